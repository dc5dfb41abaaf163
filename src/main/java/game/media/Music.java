/*
 * Plays MIDI background music: loadPlayers builds one Player per entry in trackResources, and
 * play, resume and requestStop then only set currentTrack and flags. A worker thread, started when
 * the static instance is built, polls those flags under the Music.class lock, releases the current
 * player, starts the player mapped from the track and sets its volume. When a track's nextTracks
 * entry is not -1, this object listens for end of media and plays that follow-on track.
 */
package game.media;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class Music
    implements Constants, Runnable, PlayerListener
{

    private static Player player;
    /**
     * Indexed by slot, parallel to trackResources and loopFlags; an entry stays null if its
     * resource fails to load, since the exception is swallowed.
     */
    private static Player players[];
    private static VolumeControl volumeControl;
    public static int currentTrack = -1;
    private static int trackResources[] = {
        89, 90, 91, 92, 93, 94
    };
    private static boolean loopFlags[] = {
        false, false, true, true, 
        false, true
    };
    /**
     * Maps a track to a player slot; tracks 3 and 4 share slot 3, so play(4) starts players[3],
     * which repeats because loopFlags[3] is true.
     */
    private static int playerIndexes[] = {
        0, 1, 2, 3, 3, 4, 5
    };
    /**
     * Indexed by Settings.volumeIndex, which must be 0..3; index 0 makes play stop the music
     * instead of starting it.
     */
    private static final int volumeLevels[] = {
        0, 25, 50, 100
    };
    private static Music instance = new Music();
    private static boolean loaded;
    private static boolean playPending;
    private static boolean stopRequested;

    private Music()
    {
        new Thread(this).start();
    }

    public static void loadPlayers()
    {
        players = new Player[trackResources.length];
        for(int i = 0; i < players.length; i++)
        {
			try {
	            players[i] = Manager.createPlayer(new ByteArrayInputStream(Resources.load(trackResources[i])), "audio/midi");
	        } catch (Exception ex) {
			}
        }

        loaded = true;
    }

    public static void play(int track)
    {
        currentTrack = track;
        // With volume off the track is still recorded, so resume can replay it later.
        if(Settings.volumeIndex != 0)
            playPending = true;
        else
            stopRequested = true;
    }

    public static void resume()
    {
        if(Settings.musicSetting != Settings.musicDefault)
            play(currentTrack);
    }

    public static synchronized void stop()
    {
        try
        {
            // Repeats deallocate until the player leaves both STARTED and PREFETCHED; a null
            // player throws, is swallowed, and the field is cleared anyway.
            while(player.getState() == Player.STARTED || player.getState() == Player.PREFETCHED)
                player.deallocate();
        }
        catch(Exception _ex) { }
        player = null;
    }

    public static void requestStop()
    {
        stopRequested = true;
    }

    public final void playerUpdate(Player source, String event, Object eventData)
    {
        if(!loaded)
            return;
        if(event == "endOfMedia")
        {
            if(nextTracks[currentTrack] != -1)
                play(nextTracks[currentTrack]);
            return;
        } else
        {
            return;
        }
    }

    public final void run()
    {
        do
        {
            // stop is static synchronized, so it takes this same lock and cannot release the
            // player partway through a start.
            synchronized(Music.class)
            {
            if(stopRequested)
            {
                if(player != null)
                {
                    player.deallocate();
                    player = null;
                }
                stopRequested = false;
            }
            if(playPending)
            {
                int track;
                // An out-of-range track is ignored, but playPending is still cleared below, so the
                // request is dropped.
                if((track = currentTrack) < playerIndexes.length)
                {
                    currentTrack = track;
                    int slot;
                    if((slot = playerIndexes[track]) != -1)
                    {
                        if(player != null)
                        {
                            player.deallocate();
                            player = null;
                        }
                        try
                        {
                            player = players[slot];
                            // Loop count -1 repeats without end; 1 plays once, so endOfMedia can
                            // fire and chain to the next track.
                            player.setLoopCount(loopFlags[slot] ? -1 : 1);
                            player.start();
                            volumeControl = (VolumeControl)((Controllable)player).getControl("VolumeControl");
                            volumeControl.setLevel(volumeLevels[Settings.volumeIndex]);
                            if(nextTracks[track] != -1)
                                players[nextTracks[track]].prefetch();
                        }
                        catch(Exception _ex) { }
                        if(nextTracks[currentTrack] != -1 && player != null)
                        {
                            player.addPlayerListener(instance);
                            loaded = true;
                        }
                    }
                }
                playPending = false;
            }
            }
            // The loop polls without sleeping, yielding only so other threads can run.
            Thread.yield();
        } while(true);
    }

}
