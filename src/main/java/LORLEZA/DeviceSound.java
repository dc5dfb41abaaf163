/*
 * Plays background music through the Mobile Media API, with one Player per MIDI resource built by
 * init. Before init has run, play's array access fails inside its try and nothing plays. play maps
 * a track index through SOUND_MAPPING to a player, stops the previous one, recreates closed
 * players, and sets loop count and volume. sound_current, curSoundIndex and listenerActive are
 * static state shared by every method. update restarts a stopped track, and the END_OF_MEDIA
 * listener chains to the SOUND_LINKAGE entry of the current index.
 */
package LORLEZA;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class DeviceSound implements Debug,Constants,PlayerListener
{	
	private static Player sound_current;
	private static Player[] sounds;
	private static VolumeControl _mPlayerVolumeControl;
	
	public static int curSoundIndex = -1;
	
	private static int[] AUDIO_FILES = 
	{
		Resources.MAINTITLE_MIDI,
		Resources.EMERALDHILL_INTRO_MIDI,
		Resources.EMERALDHILL_LOOP_MIDI,
		Resources.CASINONIGHT_LOOP_MIDI,
		Resources.HILLTOP_INTRO_MIDI,
		Resources.HILLTOP_LOOP_MIDI,
	};	

	/**
	 * Indexed by player id, not track index; looping players get loop count -1, which repeats
	 * indefinitely.
	 */
	private static boolean[] AUDIO_LOOPS = 
	{
		false,
		false,
		true,
		true,
		false,
		true
	};
	
    /**
     * Maps track index to player id; tracks 3 and 4 both start player 3, which loops.
     */
    private static int[] SOUND_MAPPING = 
	{
    	0,1,2,3,3,4,5
    };
	
	/**
	 * Indexed by Engine.soundOn to give a VolumeControl level, so soundOn 2 sets 50.
	 */
	private static final int[] _VOLUME_MAP = {0, 25, 50, 100};

	/**
	 * The only instance, registered as the listener on players.
	 */
	private static DeviceSound instance = new DeviceSound();
	
	private static boolean listenerActive;

	public static void init() 
	{
		sounds = new Player[AUDIO_FILES.length];		

		for (int i = 0; i < sounds.length; i++) 
		{
			try
			{
				sounds[i] = createPlayer(i);
			}
			catch (final Exception e){ if (LOGGING) System.out.println("Unable to create sound Exception = " + e.toString()); }
		}
		listenerActive = true;
	}

	public static void update() 
	{
		// Restarts the current track once it has stopped, except while the engine is loading or
		// paused, in the in-game menu, or hidden.
		if (!isSoundPlaying() && curSoundIndex != -1 && curSoundIndex != 0 && 
			Engine.state != Engine.GS_PAUSE && Engine.state != Engine.GS_LOADING && !Engine.ingamemenu  && !Engine.hideNotify) 
				play(curSoundIndex);
	}
	
	public static void play(final int index) 
	{
		// Out-of-range indices are ignored without changing curSoundIndex.
		if (index < 0 || index >= SOUND_MAPPING.length) return;
		
		curSoundIndex = index;
		int id = SOUND_MAPPING[curSoundIndex];

		if (id == -1) return;
		
		Engine.lastSound = index;
		
		stop();
		
		try 
		{			
			// The host closes a player that plays to its end; a closed player never starts again.
			if (sounds[id].getState() == Player.CLOSED) sounds[id] = createPlayer(id);
			sound_current = sounds[id];
			sound_current.setLoopCount(AUDIO_LOOPS[id] ? -1 : 1);
			sound_current.start();

			_mPlayerVolumeControl = (VolumeControl) ((Controllable)sound_current).getControl("VolumeControl");
			_mPlayerVolumeControl.setLevel(_VOLUME_MAP[Engine.soundOn]);
			
			//Playback link
			if (SOUND_LINKAGE[curSoundIndex] != -1) sounds[SOUND_LINKAGE[curSoundIndex]].prefetch();

		} 
		catch (final Exception e) { if (LOGGING) System.out.println("Unable to start sound"); }

		//Playback link
		if (SOUND_LINKAGE[DeviceSound.curSoundIndex] != -1 && sound_current != null) {
			// Added on each play whose track has a link, so that a later END_OF_MEDIA can chain.
			sound_current.addPlayerListener(instance);
			listenerActive = true;
	    }				
	}
	
	public static void volumeChanged()
	{
		// Restarts the current track so the new level from _VOLUME_MAP takes effect, except while
		// the in-game settings menu is shown.
		if (Engine.menuCurrent != Engine.menuInGameSettings) play(curSoundIndex);
	}

	public static void stop() 
	{
		if (sound_current != null) 
		{
			// deallocate frees the player's resources, but the Player in sounds[] is reused for
			// later plays. The host's deallocate alone leaves the track playing; stop throws on a
			// closed player, which then stays CLOSED.
			try { sound_current.stop(); sound_current.deallocate(); } catch (final Exception e) { }
			sound_current = null;
		}
	}

	private static Player createPlayer(final int id) throws Exception
	{
		return Manager.createPlayer(new ByteArrayInputStream(ResourceMaster.getResourceAsBytes(AUDIO_FILES[id])),"audio/midi");
	}
	
	public static boolean resume() {
		// Returns true when sound is off or nothing has played yet; otherwise returns whether the
		// player reached STARTED right after play.
		final int soundIndex = Engine.lastSound; 
		
		if (Engine.soundOn != 0 && soundIndex != -1){
			play(soundIndex);
			return isSoundPlaying();
		}
		else
			return true;
	}
	
	public static boolean isSoundPlaying() {
		return sound_current != null && sound_current.getState() == Player.STARTED;		
	}
	
	private DeviceSound(){	}
	
	public static void removeTrackListener()
	{
		// Requires a current player; after stop this throws NullPointerException.
		sound_current.removePlayerListener(instance);
		listenerActive = false;
	}
	
	
	public void playerUpdate(final Player player,final String event,final Object eventData) 
	{
		// Events are ignored while listenerActive is false, and the next linked play sets it
		// again.
		if (!listenerActive) return;

        if (event == PlayerListener.END_OF_MEDIA)
        {
			//Playback link
			if (SOUND_LINKAGE[curSoundIndex] != -1) play(SOUND_LINKAGE[curSoundIndex]);
        }
	}	
}
