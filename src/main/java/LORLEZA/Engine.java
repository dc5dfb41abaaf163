package LORLEZA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 *	Base class for the game.
 * Creates the rendering thread, and handles Menu, Splash and other menu "states" of the game
 * @see #run()
 */
public class Engine extends Device implements Debug, Runnable, CommandListener {
	static private boolean resumeSound = false;

	public static boolean handleEvent = false;			// event handling flag
	public static boolean running = false;				// main loop flag
	public static boolean hideNotify = false;			// flag to track hide/show state
	public static long lastTick = 0;						// time of the last tick

	// Event types
	static public final int EVENT_NONE             =  0x00;
	static public final int EVENT_FORCE_SOUND      =  0x01;		// force sound replay
	static public final int EVENT_SHOW_PAUSE_SCREEN=  0x02;		// initiate the pause screen
	static public int lastSound = -1;								// last used sound index

	static public boolean vibrateOn = true;
	static public int soundOn = 0;									// 0: off, otherwise the volume level
	private GameWorld gameWorld;
	public static Display display;
	public static LORLEZA_2 parent;
	public static Engine instance;
	public static Random random = new Random();
	public static int tick;

	private int logicCounter;
	public static Command commandSoft1, commandSoft2;

	// GAME STATES
	static public final int
    GS_UNUSED             = -1,		// A state to indicate that the state var is unused
    GS_INIT_APP           = 0,
    GS_LANGUAGE           = 1,
    GS_SPLASH             = 2,
    GS_LOADING            = 3,
    GS_PAUSE              = 4,
    GS_BRAND              = 5,
    GS_DEMO_OVER          = 6,
    GS_MENU               = 10,
    GS_COMMUNICATING      = 11,
    GS_INPUT              = 20,
    GS_AUDIO              = 50,
    GS_INGAME             = 100;

	public static int state = GS_UNUSED;						// current execution state of the engine
	public static int pauseState = 0;

	private static boolean isPainting = false;

	private static final int TEXT_SEGA = 1;
	private static final int TEXT_ROCKPOOL = 2;
	private static final int TEXT_DEBUGLOGO = 3;

	private static final int TEXT_BRANDS[][] = { { TEXT_SEGA }, { TEXT_ROCKPOOL }, { TEXT_DEBUGLOGO, TEXT_DEBUGLOGO + 1 } };
	private static final int NUM_BRANDS = TEXT_BRANDS.length;
	public long pausestart;
	private long pausestop;

	private long pausestart2;
	private long pausestop2;
	private long pausestart3;

	private static final int UP_ARROW_Y_SHIFT = 0;

	private static final int optionsYShift = 0;

	private static final int DOWN_ARROW_Y_SHIFT = 6;
	private static final int UP_DOWN_ARROW_X_SHIFT = 0;

	private static final int D_MENU_GAP_HEIGHT = 0;

	// DEBUG VARS

	private int debugTick, debugPaint;
	private long debugStartFPSTime;
	private int debugFramesRendered;
	private int debugAvgFPS;
	private static final int FPS_RECALC = 6;
	private static int garbageCollectCounter;
	private static boolean debugStepByStep_stopped, debugStepByStep_stopOnNextFrame;
	static String trace2 = null;

	// INGAME MENU FLAG
	public static boolean ingamemenu = false;


	// MENU OBJECTS:

	// Brands
	private DeviceImage imgBrand;
	private static final int BRAND_DELAY = 2000; // Delay before changing brand.

	private static boolean baseResourcesSectionLoaded;

	// MENU
	public int menuCursor;
	private int arrowHighlight;
	private static final int FRAME_ARROW_L=0;
	private static final int  FRAME_ARROW_R=2;

	final String[] _mloading = { "LOADING", "CHARGEMENT", "CARICA...", "LADEN", "CARGANDO" };
	private static final int FLAG_ENGLISH=0;
	private static final int FLAG_FRENCH=1;
	private static final int FLAG_GERMAN=2;
	private static final int FLAG_ITALIAN=3;
	private static final int FLAG_SPANISH=4;
	private static final int NUMBER_OF_LANGUAGES=5;
	private static int langSelected;

	public static boolean reverseTooltips = false;

	// Tooltip bitmasks.
	private static final int TOOLTIP_BACK = 1;
	private static final int TOOLTIP_OK = 2;
	private static final int TOOLTIP_EXIT = 4;
	private static final int TOOLTIP_YES = 8;
	private static final int TOOLTIP_NO = 16;
	private static final int TOOLTIP_START = 32;
	private static final int TOOLTIP_GETIT = 64;
	private static final int TOOLTIP_MENU = 128;

	// Menu icons.
	private static final int IMG_OK = 0;
	private static final int IMG_BACK = 1;
	private static final int IMG_ARROW_DOWN = 2;
	private static final int IMG_ARROW_UP = 3;
	private static final int IMG_PRESS = 6;
	private static final int IMG_DELETE = 7;
	private static final int IMG_TRASH = 8;

	private static int menuItemHeight;
	private static DeviceImage img_title;
	private static DeviceImage[][] img_uiArrows;
	public static DeviceImage img_backicon;

	// Menu objects
	static Menu
				menuCurrent,
				menuMain,
				menuIngame,
				menuInGameSettings,
				menuSettings,
				menuExit,
				menuScores,
				menuBackToMenuConfirmation;

	// Menu declarations.

	private Menu menuStageSelect;
	private Menu menuHowToPlay;

	private int menuId,
				menuOptions,
				menuHeight,
				menuDrawStart,
				menuDrawEnd;

	public static final int MENU_MAX_OPTIONS = 1;

	// MEMORYSTORE
	private static int runCount;
	public static final String RMS_NAME = "SONIC";
	public static final int RMS_SETTINGS = 0;

	// other
	public static String[] text;

	private boolean displayDebugInfo=false;

	public static String trace;

	private static int debugMsgTop;
	private static String[] debugMsgs;

	public static long gameSuspendedTimeMillis;

	/**
	 *	Constructor for Engine
	 *	@param parent
	 *	@see #run()
	 */
	public Engine(LORLEZA_2 parent) {
		super();
		Engine.parent = parent;
		Engine.instance = this;
		display = Display.getDisplay(parent);
		// The canvas is shown before the loop thread starts, so the first repaint has a current
		// display.
		display.setCurrent(this);
		new Thread(this).start();
	}

	public void setCommandSoftkey(int position, String commandText){
		if(position==0){
			if(commandSoft1!=null){
				this.removeCommand(commandSoft1);
			}
			commandSoft1 = new Command(commandText,Command.SCREEN, 0);
			this.addCommand(commandSoft1);
		} else {
			if(commandSoft2!=null)
				this.removeCommand(commandSoft2);

			commandSoft2 = new Command( commandText, Command.SCREEN, 0 );
			this.addCommand( commandSoft2 ) ;
		}
	}

	/**
	 *	The main game loop<br>
	 * Executes until running set to false<br>
	 *
	 * Issues ticks and repaints whilst accounting for device "hideNotify" state<br>
	 *
	 * Sleeps 60ms minus the time taken by a quick tick, otherwise 50ms
	 *
	 * @see #running 
	 * @see #hideNotify
	 * @see #tick
	 *
	 */
	public void run() {
		running = true;
		state = GS_INIT_APP;
		long takenTime;
		while(running) {
			takenTime=System.currentTimeMillis();
			try {
				// Pending OS events (hide/show) are handled before ticking. A pause requested by
				// the platform therefore takes effect before any more game logic runs.
				if(handleEvent) handleEvent();
				// While hidden, no logic or painting happens, but the loop keeps sleeping and
				// checking for events.
				if(!hideNotify) {
					deviceTick();
					tick();
					doRepaint();
				}
				takenTime=System.currentTimeMillis()-takenTime;
				if(takenTime<10) {
					// Fast ticks (under 10 ms) sleep so that each loop takes about 60 ms in all.
					// Slower ticks always sleep a fixed 50 ms, so a 40 ms tick gives a 90 ms loop.
					Thread.sleep(60-takenTime);
				} else {
					Thread.sleep(50);	// nominal time for slow ticks
				}
			} catch(Exception e) {
			}
		}
		// Reached only after exit() clears running. Sound is stopped before the MIDlet is
		// destroyed.
		Device.soundFunction(Constants.SOUND_STOP);
		parent.destroyApp(true);
		parent.notifyDestroyed();
	}

	/**
	 * Handles the logic for the various game states
	 */
	private void tick() {
		try {
		DeviceSound.update();
			switch(state) {
				case GS_INIT_APP		:initApp();break;
				case GS_SPLASH			:tickSplash();break;
				case GS_INGAME			:GameWorld.tick();break;
				case GS_MENU			:tickMenu();break;
				case GS_LANGUAGE		:tickLanguageSelect();break;
				case GS_AUDIO			:tickAudioSelect();break;
				case GS_BRAND			:tickBrand(false);break;
				case GS_DEMO_OVER: tickDemoOver(); if(GluGMGDemo.mDemo == 1) tickMenu(false); break;

				case GS_PAUSE :
					if(hasAnyKeyPressed()) {
						// Returning to the game passes the time spent suspended, so that in-game
						// timers skip the pause.
						state = pauseState;
						debugWrite("setting state to "+state);
						if(state==GS_INGAME) {
							debugWrite("resuming gameworld"+(System.currentTimeMillis()/1000));
							// resume the game if we have come from pause
							GameWorld.resume(System.currentTimeMillis()-gameSuspendedTimeMillis);
						}
					}
				break;
			}
				tick++;
		}catch(Exception e) {
		}// end try
	}


	/**
	 *	Render a screen based on the current game state
	 *	@see #state
	 */
	public void paint(Graphics g) {
		// pausestart3 keeps the start time of the previous paint. The gap measured below therefore
		// spans from the last paint to the end of this one.
		pausestart3 = pausestart2;
		pausestart2 = System.currentTimeMillis();
		try {

			switch(state) {
				case GS_LOADING :
					cls(g,0x000000);
					// Before a language file is loaded, text is null. The built-in loading word
					// for the chosen language is used instead.
					FontMgr.drawString(0, g,text==null? _mloading[langSelected] : text[Text.LOADING], DEVICE_W>>1, (DEVICE_H - FontMgr.lineHeight[0])>>1, TOP | HCENTER);
					break;

				case GS_SPLASH			:paintSplash(g);break;

				case GS_LANGUAGE		:paintLanguageSelect(g);break;

				case GS_AUDIO			:paintAudioSelect(g);break;

				case GS_PAUSE:
					cls(g,0x000000);
					FontMgr.drawString(0, g, text[Text.PRESS_ANY_KEY], DEVICE_W>>1, (DEVICE_H - FontMgr.lineHeight[0])>>1, TOP | HCENTER);
				break;

				case GS_INPUT:
					cls(g,0x000000);
					InputString.paintInputString(g, 2, (DEVICE_H - FontMgr.lineHeight[1])>>1);
				break;

				case GS_INGAME			:GameWorld.paint(g);break;

				case GS_MENU			:paintMenu(g);break;

				case GS_DEMO_OVER:
					cls(g, Constants.COLOR_TITLE);
					fillStatusArea(g,0, 0, DEVICE_W, 25);
					fillStatusArea(g,0, DEVICE_H-25, DEVICE_W, 25);
					paintTooltips(g, (GluGMGDemo.demoQuit?TOOLTIP_EXIT:TOOLTIP_MENU) | (GluGMGDemo.mDemo==2?TOOLTIP_GETIT:0));
					if(GluGMGDemo.mDemo == 1) {
						paintMenu(g, false);
					} else {
						GluGMGDemo.paintDemoOver(g);
					}

				break;

				case GS_BRAND			:
					paintBrand(g);
					break;
			}
		} catch(Exception e) {

		}

		pausestop2 = System.currentTimeMillis();

		// If more than 300 ms passed between paints (for example, the device stalled or was
		// hidden), the whole gap is added to the level start time, so the level timer does not
		// count it. Example: a 2000 ms gap moves plTimeStartedMillis forward by 2000. The upper
		// bound rejects the huge first interval, when pausestart3 is still 0.
		long interval = (pausestop2 - pausestart3);
		// The non-short-circuit & evaluates both comparisons. This has the same result as && here.
		if (interval > 300 & interval < 1000000) {
			GameWorld.plTimeStartedMillis += interval;
		}
	}

    // <editor-fold defaultstate="collapsed" desc="Initialise Game/Menues">
	private void initApp() throws Exception {

		setBackLight(true);

		// Basic init.

		trace2="fonts";
		FontMgr.realise(0);
		FontMgr.realise(1);

        trace2="loadScn";
		paintLoading();
        trace2="tips";
		loadMenuResources();

        trace2="snd";
		Device.soundFunction(Constants.SOUND_INIT);

        trace2="jadPrm";
		// Setting JAR settings.
		String tooltipString = getJadValue("ms-skPos");
		// Only "1" reverses the soft key labels; any other value keeps the default sides.
		if(tooltipString != null) {
			reverseTooltips = tooltipString.equals("1");
		}

		GluGMGDemo.init();

        trace2="rms";
		loadRMS(RMS_SETTINGS);

		// The run count is raised in memory only, and is stored only when saveRMS is called.
		runCount++;

		setLanguageSelect();

	}


	/**
	 *	(Re)Initialise the gameWorld for the supplied zone/act using GameWorld.levelLoadState
	 *	@param zone
	 *	@param act
	 */
	public void initGameWorld(int zone,int act) {
		Device.soundFunction(Constants.SOUND_STOP);
		paintLoading();
			                	// Menu images are dropped before loading the level, to free heap
			                	// for the level data.
			                	unloadMenuResources();
		imgBrand = null;

		try {
			GameWorld.abandonCurrentGame();
			GameWorld.loadLevel(zone,act,GameWorld.levelLoadState);	// load gameworld specified in this level data
			if(!hideNotify)	GameWorld.tick();						// exe a tick on the gameworld if not in hidenotify mode
		} catch(Exception ex) {
			debugWrite("ex in loadLevel: "+ex.toString(),false);
		}

		// Keys pressed during loading are discarded, so they do not act in the first game frame.
		resetKeyBuffers();			// clear keys pressed before we show the gamescreen
		state = GS_INGAME;
	}

	private static void loadMenuResources() {
		try {
			img_title = new DeviceImage(R.title,"title");

			if(img_backicon == null) {
				img_backicon = new DeviceImage(R.back_icon,"backicon");
			}

			img_uiArrows = loadSprite(R.uiarrow_frames, R.uiarrow_imgs, R.unsplit_uiarrows,-1);
		} catch(Exception e) {
			debugWrite("Engine.returnFromGameWorld: "+e.toString(),false);
			e.printStackTrace();
		}
	}

	private void unloadMenuResources() {
		img_title = null;
		img_uiArrows = null;
	}


	public void returnFromGameWorld(boolean showGameWorld) {
		if(!ingamemenu) {
			System.out.println("returnFromGameWorld::gameSuspendedTimeMillis " + gameSuspendedTimeMillis);
		}
		resetKeyBuffers();
		if(showGameWorld) {
			setMenu(menuIngame);
			ingamemenu = true;
		} else {
			// Level resources are freed before the menu images are reloaded, so both never sit in
			// memory together.
			GameWorld.unloadResources(0);			// clear gameworld resources when leaving to save heap
			loadMenuResources();

			if (GluGMGDemo.mDemo > 0) {
				setDemoOver();
			} else {
				setMenu(menuMain);
				ingamemenu = false;
			}

		}
		// menuStageSelect and menuCurrent must already exist; this runs only after initMenus.
		menuCurrent.cursor = 0;
		menuCursor = 0;
		menuStageSelect.cursor = 0;
		Device.soundFunction(Constants.SOUND_STOP);
		DeviceSound.curSoundIndex=0;
		// Menu music restarts only when fully back at the main menu with sound on.
		if(!showGameWorld && !ingamemenu && soundOn != 0){
			Device.soundFunction(Constants.SOUND_PLAY, Constants.BGM_MAINTITLE);
		}
	}


	private void returnToGameWorld() {
		//return from menu
		unloadMenuResources();
		resetKeyBuffers();
		keysPressed=0;
		// The time spent in the menu is handed to the game, so its timers skip it.
		GameWorld.resume(System.currentTimeMillis()-gameSuspendedTimeMillis);
		GameWorld.repaintHud();
		state = GS_INGAME;
		GameWorld.setZoneMusic();
		ingamemenu = false;
	}
	// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Logos">
	private void setBrand() {
		menuCursor = 0;
		resetKeyBuffers();
		state = GS_BRAND;
		tickBrand(true);
	}

	private void closeBrand() {
		// Menu music is started, then stopped again straight away if sound is off.
		Device.soundFunction(Constants.SOUND_PLAY, Constants.BGM_MAINTITLE);
		if(soundOn == 0)
			Device.soundFunction(Constants.SOUND_STOP);
		imgBrand = null;
	}

	/**
	 * Handle the logic to display the current brand logo,
	 * moving on to the main menu once all brands have been shown.
	 * @param forceToMenu show the next brand without waiting for the delay
	 */
	private void tickBrand(boolean forceToMenu) {

		boolean isFinished = false;

		// Both sides are truncated to int the same way, so the difference stays correct as long as
		// the real gap fits in an int.
		if((int)System.currentTimeMillis()-logicCounter>BRAND_DELAY || forceToMenu) {

			// Fetch logo from JAR.

			try {

				// Clean up.
				imgBrand = null;

				// Load new brand.
			String[] brands = {
					"/sega_splash.png",
					"/rockpool_splash.png",
					""
			};
			// When developer credits are disabled, the third entry (index 2) is skipped by
			// advancing the cursor a second time.
			if(GluGMGDemo.mDevCreditDisable && menuCursor == 2) {
				if(++menuCursor==NUM_BRANDS+1) {
					isFinished = true;
				}
			} 
			// A logo lookup that fails by exception ends the whole brand sequence through the
			// catch below.
			byte[] tempImg = ResourceMaster.getResourceFromJar(brands[menuCursor]);
			if(tempImg != null) {
				imgBrand = new DeviceImage(tempImg, "brand");
			}

			// menuCursor has already been used to pick the logo, so after this it counts the logos
			// shown. The sequence ends once it passes NUM_BRANDS.
			if(++menuCursor==NUM_BRANDS+1) {
				isFinished = true;
			}

			logicCounter = (int)System.currentTimeMillis();

			} catch (Exception e) {
			// No further logo: finish the brand sequence.
			isFinished = true;
			}

		}

		if(isFinished) {
			resetKeyBuffers();
			closeBrand();
			setMenu(menuMain);
		}


	}

	private void paintBrand(Graphics g) {
		// menuCursor was advanced after loading, so the logo on screen is the one at menuCursor -
		// 1.
		int brand = menuCursor - 1;
		cls(g,0x000000);
		g.setColor(Constants.COLORS_BRAND_BG[brand]);
		g.fillRect(0, 0, DEVICE_W, DEVICE_H);

		// Entry 2 is drawn as bordered text from TEXT_BRANDS, not as an image.
		if(brand!=2){
			if(imgBrand != null) {
				imgBrand.drawImageClipStack(g,(DEVICE_W - imgBrand.width)>>1,(DEVICE_H - imgBrand.height)>>1);
			}
		} else {
				int[] texts = TEXT_BRANDS[brand];
				int text_nb_lines = texts.length;
				int text_h = 12;

				// The text block is centred vertically. Example: with 2 lines, (8 + 12) >> 1 = 10,
				// so the first line starts 10 pixels above the centre.
				int y = (DEVICE_H>>1) - ((8 + ((text_nb_lines-1)*text_h))>>1);

				for(int a = 0; a < text_nb_lines; a++){
					paintBorderedString(g, text[texts[a]], DEVICE_W>>1, y, TOP | HCENTER, Constants.COLORS_BRAND_TEXT[brand], Constants.COLORS_BRAND_BORDER[brand]);
					// The line step is text_h + 5, which is 17 pixels. The centring above assumes
					// 12.
					y += text_h+5;
				}
		}
	}


	public static void cls(Graphics g, int col){
		g.setColor(col);
		g.fillRect(0, 0, DEVICE_W, DEVICE_H);
	}
	
	private void setDemoOver() {
		if(GluGMGDemo.mDemo == 1) {
			setMenu(createForm(GluGMGDemo.getText((byte) 6),
					GluGMGDemo.STRING_DEMO_OVER_MSG[ GluGMGDemo._LOCALE],
					null, // previous menu
					menuMain)); // next menu
		}
		menuCursor = 0;
		state = GS_DEMO_OVER;
		resetKeyBuffers();
	}
	
	private void tickDemoOver() {
		// Key 64 on a type-2 demo opens the purchase link and quits. keyLatch bit 0x80 is read
		// directly, without consuming it.
		if(Engine.key(64) && GluGMGDemo.mDemo == 2) {
			GluGMGDemo.platRequest(GluGMGDemo.mDemoURL);
			exit();
		}
		if((Engine.keyLatch & 0x80) != 0) {
			if(GluGMGDemo.demoQuit) {
				exit();
			} else {
				setMenu(menuMain);
			}
		}
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Enable Audio Screen">
	private void setSoundEnable() {
		state = GS_AUDIO;
	}

	// </editor-fold>


	// <editor-fold defaultstate="collapsed" desc="Splash">
	private void setSplash() {
		Device.soundFunction(Constants.SOUND_PLAY, Constants.BGM_MAINTITLE);
		if(soundOn == 0)
			Device.soundFunction(Constants.SOUND_STOP);
		resetKeyBuffers();
		state = GS_SPLASH;
	}

	private void tickSplash() {
		if(hasAnyKeyPressed()) {
			closeSplash();
			setMenu(menuMain);
		}
	}

	private void paintSplash(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, DEVICE_W, DEVICE_H);
		FontMgr.drawString(0, g, "PUT SPLASH HERE", DEVICE_W>>1, 0, TOP | HCENTER);
		if((tick&4)!=0)
			FontMgr.drawString(0, g, text[Text.PRESS_ANY_KEY], DEVICE_W>>1, (DEVICE_H - (FontMgr.lineHeight[0]<<1)), TOP | HCENTER);
	}

	private void closeSplash() {
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Select Language">
	private void setLanguageSelect() {

		paintLoading();
		menuCursor = 0;
		state = GS_LANGUAGE;

	}

	private void paintAudioSelect(Graphics g) {
		String[] audioText = {"Enable Audio?", "Activer l'Audio?", "Attivare Audio?", "Erlauben Sie Ton?", "¿Permitir Sonido?"};
		String[] buttonLeftText = {"Yes", "Oui", "Sì", "Ja", "Sí"};
		String[] buttonRightText = {"No", "Non", "No", "Nein", "No"};

		int y;

		Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);

		int txtHeight = font.getHeight();

		g.setColor(0xffffff);
		g.fillRect(0, 0, DEVICE_W, DEVICE_H);
		y = 105;

		// Draw image
		int image_w = 64;
		int x = (DEVICE_W-image_w)>>1;
		int rndSize = 16;
		g.setColor(0x505050);
		g.fillRoundRect(x-1, y-1, image_w+2, image_w+2, rndSize, rndSize);
		g.setColor(0xffffff);
		g.fillRoundRect(x, y, image_w, image_w, rndSize, rndSize);
		g.setColor(0x58b4);
		g.fillRoundRect(x+2, y+2, image_w-4, image_w-4, rndSize, rndSize);

		// Note symbol: shadow first, then the white symbol on top.
		g.setColor(0x505050);
		y+=2;
		g.fillArc(x+12, y+36, rndSize, rndSize, 0, 360);
		g.fillArc(x+36, y+32, rndSize, rndSize, 0, 360);
		g.fillRect(x+24, y+12,4, 34);
		g.fillRect(x+24, y+12, 24, 4);
		g.fillRect(x+48, y+12, 4, 26);
		g.setColor(0xffffff);
		x-=2;
		y-=2;
		g.fillArc(x+12, y+36, rndSize, rndSize, 0, 360);
		g.fillArc(x+36, y+32, rndSize, rndSize, 0, 360);
		g.fillRect(x+24, y+12,4, 34);
		g.fillRect(x+24, y+12, 24, 4);
		g.fillRect(x+48, y+12, 4, 26);

		y+=8+64;

		// Draw text
		g.setFont(font);
		g.setColor(0x0);
		int length = g.getFont().stringWidth(audioText[langSelected]);
		g.drawString(audioText[langSelected], (DEVICE_W-length)>>1, y, Graphics.TOP | Graphics.LEFT);

		y = DEVICE_H-txtHeight-3;
		g.setColor(0x0);

		if(reverseTooltips) {
			g.drawString(buttonRightText[langSelected], 4, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(buttonLeftText[langSelected], DEVICE_W-g.getFont().stringWidth(text[Text.YES])-4, y, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawString(buttonLeftText[langSelected], 4, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(buttonRightText[langSelected], DEVICE_W-g.getFont().stringWidth(text[Text.NO])-4, y, Graphics.TOP | Graphics.LEFT);
		}

	}

	private void paintLanguageSelect(Graphics g) {

		String[] title = {"English", "Français", "Italiano", "Deutsch", "Español"};
		String[] rightTooltip = {"Select", "Sélect.", "Seleziona", "Wählen", "Selec."};
		String[] leftTooltip = {"Exit", "Quitter", "Esci", "Ende", "Salir"};

		Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);

		int txtHeight = font.getHeight();
		g.setColor(0xffffff);
		g.fillRect(0, 0, DEVICE_W, DEVICE_H);
	    int x = 8;
		int w = (DEVICE_W-(x<<1));
		int y = 113;

    	int hgap = 4;
    	int selY = y;

		g.setFont(font);

    	for(int a = FLAG_ENGLISH; a <= FLAG_SPANISH; a++){
    		int length;

			String tempText = title[a];
    		length=g.getFont().stringWidth(tempText);

       		if(menuCursor == a) {
       			g.setColor(0x505050);
				g.fillRoundRect(x, selY-3, w, txtHeight+6, 16, 16);
				g.setColor(0xffffff);
				g.fillRoundRect(x+1, selY-3+1, w-2, txtHeight+4, 16, 16);
				g.setColor(0x58b4);
				g.fillRoundRect(x+2, selY-3+2, w-4, txtHeight+2, 16, 16);

       			g.setColor(0xffff00);
       		} else {
       			g.setColor(0x0);
       		}

			g.drawString(tempText, (DEVICE_W-length)>>1, selY+FRAME_ARROW_L, Graphics.TOP | Graphics.LEFT);
			selY += txtHeight+hgap;

    	}

		int ty = DEVICE_H-txtHeight-3;
		g.setColor(0x0);

		if(reverseTooltips) {
			// The menuCursor here indexes the tooltip arrays, so they must stay
			// NUMBER_OF_LANGUAGES long.
			g.drawString(leftTooltip[menuCursor], 4, ty, Graphics.TOP | Graphics.LEFT);
			g.drawString(rightTooltip[menuCursor], DEVICE_W-g.getFont().stringWidth(rightTooltip[menuCursor])-4, ty, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawString(rightTooltip[menuCursor], 4, ty, Graphics.TOP | Graphics.LEFT);
			g.drawString(leftTooltip[menuCursor], DEVICE_W-g.getFont().stringWidth(leftTooltip[menuCursor])-4, ty, Graphics.TOP | Graphics.LEFT);
		}

	}


	// This method decides whether or not to proceed based on whether user enables audio.
	private void tickAudioSelect() {
		if(key(Constants.K_FIRE) || key(Constants.K_SOFT_SELECT)) {
			// Choosing yes keeps a stored volume, and defaults to level 2 only when sound was off.
			if (soundOn==0)
				soundOn = 2;

			initSettingsMenu();
			setBrand();

		} else if (key(Constants.K_SOFT_BACK)) {
			soundOn = 0;
			initSettingsMenu();
			setBrand();

		}
	}

	private void tickLanguageSelect() {
		if(arrowHighlight > 0)
			arrowHighlight--;
		else if(arrowHighlight < 0)
			arrowHighlight++;

		if(key(Constants.K_UP)) {
			menuCursor--;
				if(menuCursor<0)
					menuCursor = NUMBER_OF_LANGUAGES-1;
				arrowHighlight = 2;
		} else if(key(Constants.K_DOWN)) {
			menuCursor++;
				if(menuCursor > NUMBER_OF_LANGUAGES-1) {
					menuCursor = 0;
				}
				arrowHighlight = -2;

		} else if(key(Constants.K_SOFT_BACK)) {
			exit();
		} else if(key(Constants.K_FIRE) | key(Constants.K_SOFT_SELECT)) {
			// The chosen language also sets the demo locale. Its text file must be loaded before
			// the menus are built from text[].
			langSelected = menuCursor;
			GluGMGDemo._LOCALE = (byte) langSelected;
			initLanguage(Constants.language_file[menuCursor]);
			setSoundEnable();

		}
	}

	private void initLanguage(String inc_filename) {
		paintLoading();
		trace2 = "initlang_txt";
		initText("/"+inc_filename);

		try {
			Device.deviceFunction(Constants.DEVICE_INIT_FONT, text[Text.USE_BITMAP_FONT]);
		} catch(Exception e) {

		}

		trace2 = "initlang_hs";

		trace2 = "initlang_menus";
		initMenus();
	}

	private void paintTooltips(Graphics g, int aFlag) {
			int yM = DEVICE_H-2;
			int xM = 2;
			int xR = DEVICE_W-2;
			if(reverseTooltips) {
				if((aFlag&TOOLTIP_BACK)!=0)paintBorderedString(g,text[Text.BACK] , xM, yM, BOTTOM | Graphics.LEFT);
				if((aFlag&TOOLTIP_EXIT)!=0)paintBorderedString(g,text[Text.EXIT],xM,yM,BOTTOM | Graphics.LEFT);
				if((aFlag&TOOLTIP_OK)!=0)paintBorderedString(g,text[Text.OK], xR, yM, BOTTOM | Graphics.RIGHT);
				if((aFlag&TOOLTIP_YES)!=0)paintBorderedString(g,text[Text.YES], xR, yM, BOTTOM | Graphics.RIGHT);
				if((aFlag&TOOLTIP_NO)!=0)paintBorderedString(g,text[Text.NO], xM, yM, BOTTOM | Graphics.LEFT);
				if((aFlag&TOOLTIP_START)!=0)paintBorderedString(g,GluGMGDemo.getText((byte) 2), xR, yM, BOTTOM | Graphics.RIGHT);
				if((aFlag&TOOLTIP_GETIT)!=0)paintBorderedString(g,GluGMGDemo.getText((byte) 3), xR, yM, BOTTOM | Graphics.RIGHT);
				if((aFlag&TOOLTIP_MENU)!=0)paintBorderedString(g, GluGMGDemo.getText((byte) 4),xM,yM,BOTTOM | Graphics.LEFT);
			} else {
				if((aFlag&TOOLTIP_BACK)!=0)paintBorderedString(g,text[Text.BACK],xR, yM, BOTTOM | Graphics.RIGHT);
				if((aFlag&TOOLTIP_EXIT)!=0)paintBorderedString(g,text[Text.EXIT],xR,yM,BOTTOM | Graphics.RIGHT);
				if((aFlag&TOOLTIP_OK)!=0)paintBorderedString(g,text[Text.OK],xM,yM,BOTTOM | Graphics.LEFT);
				if((aFlag&TOOLTIP_YES)!=0)paintBorderedString(g,text[Text.YES], xM, yM, BOTTOM | Graphics.LEFT);
				if((aFlag&TOOLTIP_NO)!=0)paintBorderedString(g,text[Text.NO], xR, yM, BOTTOM | Graphics.RIGHT);
				if((aFlag&TOOLTIP_START)!=0)paintBorderedString(g,GluGMGDemo.getText((byte) 2), xM, yM, BOTTOM | Graphics.LEFT);
				if((aFlag&TOOLTIP_GETIT)!=0)paintBorderedString(g,GluGMGDemo.getText((byte) 3), xM, yM, BOTTOM | Graphics.LEFT);
				if((aFlag&TOOLTIP_MENU)!=0)paintBorderedString(g, GluGMGDemo.getText((byte) 4),xR,yM,BOTTOM | Graphics.RIGHT);
			}
	}

	private void paintLoading() {
		state = GS_LOADING;
		// The state is set to loading before a forced, synchronous repaint, so that the screen
		// shows before the slow work that follows. The caller sets the next state afterwards.
		doRepaint();							// manual repaint so the loading screen is seen before the heavy work starts
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Menu/Tooltips">

	/**
	 * Initiater for all the menus.
	 */
	private void initMenus() {
		menuItemHeight = FontMgr.lineHeight[1];
		String[] yesNo = {text[Text.YES],text[Text.NO]};
		String[] noYes = {text[Text.NO],text[Text.YES]};

		String[] main;
		if (GluGMGDemo.mDemo > 0  || GluGMGDemo.mUpsell > 0) {
			main = GluGMGDemo.getMainMenu();
		} else {
			main = new String[] {text[Text.STAGE_SELECT],text[Text.HOW_TO_PLAY], text[Text.SETTINGS], text[Text.ABOUT] };
		}

		if (GluGMGDemo.mDemo > 0) {
			GluGMGDemo.setExitDemoText();
		}

		String[] ingame = {text[Text.RESUME], text[Text.SETTINGS], text[Text.BACK_TO_TITLE]};


		menuMain = new Menu(null, main, Menu.MENU_ROOT);
		if(langSelected == FLAG_SPANISH)
			menuExit = new Menu("¿"+text[Text.EXIT]+"?", noYes, Menu.MENU_SUB);
		else
			menuExit = new Menu(text[Text.EXIT]+"?", noYes, Menu.MENU_SUB);
		menuStageSelect = new Menu(text[Text.STAGE_SELECT], null, Menu.MENU_STAGE_SELECT);
		menuIngame = new Menu(null, ingame, Menu.MENU_SUB);
		if(langSelected == FLAG_SPANISH)
			menuBackToMenuConfirmation = new Menu("¿"+text[Text.BACK_TO_TITLE]+"?", noYes, Menu.MENU_SUB);
		else
			menuBackToMenuConfirmation = new Menu(text[Text.BACK_TO_TITLE]+"?", noYes, Menu.MENU_SUB);

		menuHowToPlay = createForm(text[Text.HOW_TO_PLAY], text[Text.INSTRUCTIONS], menuMain, null);

		initSettingsMenu();
	}

	/**
	 *	Update the Sound/Vibration setting menu options
	 */
	private void initSettingsMenu() {
		String[] settings = null;
		// Labels depend on the current sound and vibration values, so both settings menus are
		// rebuilt whenever those values change outside the menu.
		settings = new String[] {text[Text.SOUND_OFF+soundOn], text[vibrateOn ? Text.VIBRATE_ON : Text.VIBRATE_OFF] };
		menuSettings = new Menu(text[Text.SETTINGS],settings, Menu.MENU_SUB);
		menuInGameSettings = new Menu(text[Text.SETTINGS],settings, Menu.MENU_SUB);
	}


	// Switch to the given menu.
	private void setMenu(Menu m) {
		if(m==null)
			return;

		// Root menus never get a back link. When navigating back to a menu's own previous,
		// the link is not rewritten, which keeps Back from looping between two menus.
		if(m.type != Menu.MENU_ROOT && menuCurrent!=null)
			if(m!=menuCurrent.previous)
				m.previous = menuCurrent;

		menuCurrent = m;

		if(menuCurrent.type == Menu.MENU_FORM || menuCurrent.type == Menu.MENU_SUB) {
			// Lists and forms show at most 5 rows. A title takes one of those rows in the height.
			// Example: 5 options with a title and lineHeight 10 give (5 - 1) * 12 - 2 = 46.
			menuOptions = Math.min(menuCurrent.length(), 5);
			menuHeight = ((menuOptions-(menuCurrent.title==null ? 0 : 1))*(FontMgr.lineHeight[1]+2))-2;
		} else {
			menuOptions = Math.min(menuCurrent.length(), MENU_MAX_OPTIONS);
			menuHeight = (menuOptions*(menuItemHeight+2))-2;
		}

		menuCursor = menuCurrent.cursor;
		updateMenuDrawPoints();

		resetKeyBuffers();
		state = GS_MENU;
	}

	private void paintMenu(Graphics g) {
		paintMenu(g, true);
	}

	private void paintMenu(Graphics g, boolean includeBG){
		if(includeBG) {

			cls(g, Constants.COLOR_TITLE);
			fillStatusArea(g,0, 0, DEVICE_W, 25);
			fillStatusArea(g,0, DEVICE_H-25, DEVICE_W, 25);

			int flags = 0;
			if (GluGMGDemo.mDemo > 0 && menuCurrent == menuStageSelect) {
				paintTooltips(g, TOOLTIP_START | TOOLTIP_BACK);
			} else {
				if(menuCurrent.previous != null) flags |= TOOLTIP_BACK;

				if(menuCurrent.next != null || menuCurrent.type != Menu.MENU_FORM) flags |= TOOLTIP_OK;

				if(menuCurrent == menuMain) {
					flags |= TOOLTIP_EXIT;
					if (GluGMGDemo.mDemo > 0) {
						paintBorderedString(g, GluGMGDemo.getText((byte) 5), DEVICE_W >> 1, 2, TOP | HCENTER);
					}
				}
				paintTooltips(g, flags);
			}
		}
		
		// menu content is drawn between the two status bars
		g.translate(0,25);
		g.setClip(0,0,DEVICE_W,256);

		if(menuCurrent.type == Menu.MENU_ROOT) {
			img_title.drawImageNoClipping(g, (DEVICE_W-img_title.width) >> 1, (256-FontMgr.lineHeight[0]-img_title.height) >> 1);
			int titleY = 256-FontMgr.lineHeight[0];
			// Matched by reference to highlight the upsell item in its own colours.
			if( menuCurrent.text[menuCurrent.cursor] == GluGMGDemo.getText((byte) 13)) {
				paintBorderedString(g, menuCurrent.text[menuCurrent.cursor], DEVICE_W>>1, titleY - 2 - UP_ARROW_Y_SHIFT, TOP | HCENTER, 0xff9c6b, 0x120154);
			} else {
				paintBorderedString(g, menuCurrent.text[menuCurrent.cursor], DEVICE_W>>1, titleY - 2 - UP_ARROW_Y_SHIFT, TOP | HCENTER);
			}
			img_uiArrows[FRAME_ARROW_L][0].drawImageClipStack(g, 3, (titleY+1 - UP_ARROW_Y_SHIFT));
			img_uiArrows[1][0].drawImageClipStack(g, DEVICE_W-10-img_uiArrows[1][0].width+7, (titleY+1 - UP_ARROW_Y_SHIFT));
		} else if(menuCurrent.type == Menu.MENU_STAGE_SELECT) {
			if(GluGMGDemo.mDemo > 0) {
				GluGMGDemo.paintDemoStart(g);
			} else {
				// The stage cursor encodes zone * 2 + act, and acts are shown starting from 1.
				paintZoneScreen(g, menuCurrent.cursor/2, 1+(menuCurrent.cursor%2), true);
			}
		} else if(menuCurrent.type == Menu.MENU_SUB || menuCurrent.type == Menu.MENU_FORM) {

				g.setColor(0x000000);
				g.fillRect(0,0,DEVICE_W,256);
			if(menuCurrent.title != null)
				paintDropString(g, menuCurrent.title, DEVICE_W>>1, 5, TOP | HCENTER, 0xeeeeee, 0x155600);

			// Centres the visible rows in the 256-pixel area. The >> binds after the subtraction,
			// giving (256 - menuHeight) / 2.
			int y = (256 - menuHeight>>1)-UP_ARROW_Y_SHIFT;

			if(menuDrawStart>0) {
				img_uiArrows[IMG_ARROW_UP][0].drawImageAndRestoreClip(g, DEVICE_W>>1, y-4-UP_DOWN_ARROW_X_SHIFT-img_uiArrows[IMG_ARROW_UP][0].height);
			}

			for(int menuIndex = menuDrawStart; menuIndex < menuDrawEnd; menuIndex++) {
				if (menuCurrent.type == Menu.MENU_FORM || menuIndex != menuCurrent.cursor) {
					g.setColor(0x5a5a5a);
					FontMgr.drawString(1, g, menuCurrent.text[menuIndex], DEVICE_W>>1, y, TOP | HCENTER);
				} else {
					g.setColor(0xffffff);

					FontMgr.drawString(1, g, menuCurrent.text[menuIndex], DEVICE_W>>1, y, TOP | HCENTER);

				}

				y += (menuItemHeight+2)-D_MENU_GAP_HEIGHT;
			}
			if( menuDrawEnd < menuCurrent.length()) {
				//Arrow
				img_uiArrows[IMG_ARROW_DOWN][0].drawImageAndRestoreClip(g,DEVICE_W>>1, y+DOWN_ARROW_Y_SHIFT+UP_DOWN_ARROW_X_SHIFT);
			}
		}

		// undo the translation made at the start of this method
	g.translate(0,-25);
	}

	// Fills the area with alternating one-pixel lines of the two status bar colours.
	public static void fillStatusArea(Graphics g,int x, int y, int w,int h) {
		// Rows are painted bottom-up, alternating the two status bar colours one pixel at a time.
		boolean b = false;
		int _gridSize = 1;
		while (--h >= 0) {
			g.setColor(b ? (Constants.COLOR_STATUSBAR[1]) : Constants.COLOR_STATUSBAR[0]);
			g.fillRect(x, y+h, w, _gridSize);
			b = !b;
		}

	}
	
	public static void paintZoneScreen(Graphics g, int zone, int act, boolean drawArrows){
		if(drawArrows) {
			g.setColor(0x000000);
			g.fillRect(0, 0, DEVICE_W, 256);
		} else {
			g.setColor(0x000000);
			g.fillRect(0, 0, DEVICE_W, DEVICE_H);
		}

		int startS = (256>>1);
		
		// With arrows, the zone name is indented past the left arrow by 10 pixels on each side of
		// it.
		int indent2 = drawArrows ? 10 + img_uiArrows[FRAME_ARROW_L][0].width+10 : 20;
		paintDropString(g,text[Text.EMERALD_HILL+(zone)], indent2, startS-16, TOP | Graphics.LEFT, 0xeeeeee, 0x155600);
		paintDropString(g,text[Text.ZONE], DEVICE_W>>1, startS, TOP | HCENTER, 0xeeeeee, 0x155600);
		
		if(drawArrows){
			img_uiArrows[FRAME_ARROW_L][0].drawImageClipStack(g, 10, startS);
			img_uiArrows[1][0].drawImageClipStack(g, DEVICE_W-10-img_uiArrows[1][0].width, startS);
		}
		
		startS+=16;
		paintDropString(g,text[Text.ACT] + " " + act, DEVICE_W-indent2, startS, TOP | Graphics.RIGHT, 0xeeeeee, 0x155600);
	}

	private void tickMenu() {
		tickMenu(true);
	}

	private void tickMenu(boolean ignoreContinueGame) {
		int _leftKey = 0, _rightKey = 0;
		if(menuCurrent.type == Menu.MENU_ROOT || (menuCurrent.type == Menu.MENU_STAGE_SELECT && GluGMGDemo.mDemo == 0)) {
			if(key(Constants.K_LEFT)) {
				_leftKey = 1;
			}
		} else if(menuCurrent.type == Menu.MENU_SUB) {
			if(key(Constants.K_UP)) {
				_leftKey = 1;
			}
		} else if(menuCurrent.type == Menu.MENU_FORM) {
			// Forms scroll while the key is held (isPressed). Menus move once per press (key).
			if(isPressed(Constants.K_UP)) {
				_leftKey = 1;
			}
		}

		if(menuCurrent.type == Menu.MENU_ROOT || (menuCurrent.type == Menu.MENU_STAGE_SELECT  && GluGMGDemo.mDemo == 0)) {
			if(key(Constants.K_RIGHT)) {
				_rightKey = 1;
			}
		} else if(menuCurrent.type == Menu.MENU_SUB) {
			if(key(Constants.K_DOWN)) {
				_rightKey = 1;
			}
		} else if(menuCurrent.type == Menu.MENU_FORM) {
			if(isPressed(Constants.K_DOWN)) {
				_rightKey = 1;
			}
		}

		boolean menuMoved = false;
		if(_leftKey == 1) {
			menuCurrent.cursor--;
			if(menuCurrent.cursor < 0) {
				// Forms stop at the top, while other menus wrap around to the last item.
				if( menuCurrent.type == Menu.MENU_FORM ) {
					menuCurrent.cursor = 0;
				} else {
					releaseKey(Constants.K_UP);
					menuCurrent.cursor = menuCurrent.length() - 1;
					menuMoved = true;
				}
			} else {
				menuMoved = true;
			}
		}
		if(_rightKey == 1) {
			int items = menuCurrent.length();

			if(menuCurrent.type == Menu.MENU_FORM){
				// A form's cursor can go no further than length - 5. At most, the last five lines
				// are then shown together, and the view does not scroll past the end.
				items = items-4;
				menuCurrent.cursor++;
				if(menuCurrent.cursor >= items) {
					menuCurrent.cursor = items-1;
				} else {
					menuMoved = true;
				}
			} else {
				releaseKey(Constants.K_DOWN);
				menuCurrent.cursor++;
				if(menuCurrent.cursor >= items) {
					menuCurrent.cursor = 0;
				}
				menuMoved = true;
			}
		} else if(key(Constants.K_FIRE) || key(Constants.K_SOFT_SELECT)){
			// For the demo-over screen this is false. The menu is drawn and can move, but select
			// and back are handled by tickDemoOver instead.
			if(ignoreContinueGame) {
				if(menuCurrent.next != null) {
					menuCurrent.next.cursor = 0;
					setMenu(menuCurrent.next);
				} else {
					doMenuAction(menuCurrent, menuCurrent.cursor);
				}
			}
		}	else  if(key(Constants.K_SOFT_BACK)) {
			if(ignoreContinueGame) {
				if(menuCurrent == menuMain) {
					setMenu(menuExit);
				} else if(menuCurrent == menuIngame) {
					returnToGameWorld();
				} else if(menuCurrent.previous != null) {
					menuCurrent.cursor = 0;
					setMenu(menuCurrent.previous);
				}
			}
		}
		if(menuMoved) {
			updateMenuDrawPoints();
		}
	}

	private void updateMenuDrawPoints() {
		if( menuCurrent.type == Menu.MENU_FORM) {
			// Forms scroll by their top line, so the cursor is the first line shown, and at most 5
			// lines are drawn.
			menuDrawStart = menuCurrent.cursor;
			menuDrawEnd = Math.min(menuDrawStart+5,menuCurrent.length());
		} else {
			// Keeps the cursor near the middle of the visible window and clamps the window at both
			// ends. Example: with 10 items, 5 visible and cursor 9, the window becomes items
			// 5..10.
			menuDrawStart = Math.max(0, menuCurrent.cursor-(menuOptions>>1));
			menuDrawEnd = menuDrawStart+menuOptions;
			if(menuDrawEnd >= menuCurrent.length()) {
				menuDrawEnd = menuCurrent.length();
				menuDrawStart = Math.max(0, menuDrawEnd-menuOptions);
			}
		}
	}

	private void doMenuAction(Menu menuCurrent, int menuCursor) {
		String itemTxt = null;
		if(menuCurrent.type != Menu.MENU_STAGE_SELECT)
			itemTxt = menuCurrent.text[menuCursor];

		// Main menu
		if(menuCurrent == menuMain) {
			// Items are matched by reference (==). This works only because the menu holds the very
			// String objects taken from text[] or GluGMGDemo.getText, so any rebuilt or copied
			// label would no longer match.
			if(itemTxt == text[Text.STAGE_SELECT]) {
				setMenu(menuStageSelect);
			} else if(itemTxt == GluGMGDemo.getText((byte) 1)) {
				setMenu(menuStageSelect);
			} else if(itemTxt == GluGMGDemo.getText((byte) 0)) {
				GluGMGDemo.platRequest(GluGMGDemo.mDemoURL);
				exit();
			} else if(itemTxt == GluGMGDemo.getText((byte) 13)) {
				if(GluGMGDemo.mUpsell == 2) {
					GluGMGDemo.platRequest(GluGMGDemo.mUpsellURL);
					exit();
				} else {
					setMenu(createForm(GluGMGDemo.getText((byte) 13),
					GluGMGDemo.STRING_GMG_NOBROWSE_MSG[GluGMGDemo._LOCALE],
					menuCurrent, // previous menu
					null)); // next menu
				}
			}else if(itemTxt == text[Text.HOW_TO_PLAY]) {
				// How to Play
				setMenu(menuHowToPlay);
			}else if(itemTxt == text[Text.SETTINGS]) {
				// Options
				setMenu(menuSettings);
			} else if(itemTxt == text[Text.ABOUT]) {
				String version = getJadValue("MIDlet-Version");
				if(version == null)
					version = "?";
				String name = getJadValue("MIDlet-Name");
				if (name == null)
					name = "?";
				setMenu(createForm(text[Text.ABOUT], getText(Text.ABOUT_TEXT, new String[] { name, version } ), menuCurrent, null));
			}

		} else if(menuCurrent == menuStageSelect) { // Start Game.
			int zoneact = Engine.menuCurrent.cursor; // Get zone/act from menuCursor.
			if(GluGMGDemo.mDemo > 0) {
				// force demo zone/act
				zoneact = 0;
				GluGMGDemo.demoQuit = false;
			}
			// Each zone has two acts, so the cursor encodes zone * 2 + act. For example, cursor 3
			// is zone 1, act 1.
			initGameWorld(zoneact / 2, zoneact % 2); // launch the game.

		} else if( menuCurrent == menuSettings || menuCurrent == menuIngame || menuCurrent == menuInGameSettings) {
			if(itemTxt == text[Text.SOUND_OFF+soundOn]) {
				// cycle the sound level
				soundOn++;
				if(soundOn > 3)
					soundOn = 0;
				DeviceSound.volumeChanged();
				// The label is swapped in place, so the next press compares against the new
				// String.
				menuCurrent.updateItem(text[Text.SOUND_OFF+soundOn]);
			} else if(itemTxt == text[Text.VIBRATE_OFF]) {
				vibrateOn = true;
			    menuCurrent.updateItem(text[Text.VIBRATE_ON]);

				if(menuCurrent!=menuInGameSettings) {
					Device.vibrate(250);
				}

			} else if(itemTxt == text[Text.VIBRATE_ON]) {
				vibrateOn = false;
				menuCurrent.updateItem(text[Text.VIBRATE_OFF]);

			} else if(itemTxt == text[Text.BACK_TO_TITLE]) { // Back to main menu.
				setMenu(menuBackToMenuConfirmation);
				this.menuCursor = 0;
				Engine.menuCurrent.cursor = 0;
			} else if(itemTxt == text[Text.SETTINGS]) {
				setMenu(menuInGameSettings); // Display settings menu.

			} else if(itemTxt == text[Text.RESUME]) {
				returnToGameWorld();

			}
		}

		else if(menuCurrent == menuBackToMenuConfirmation) {
			if(itemTxt == text[Text.YES]) {		// YES
				GameWorld.abandonCurrentGame();
				GameWorld.unloadResources(0);			// clear gameworld resources when leaving to save heap
				loadMenuResources();
				
				if (GluGMGDemo.mDemo > 0) {
					GluGMGDemo.demoQuit = true;
					// In the demo, the Exit label is replaced so that the demo-over screen offers
					// to quit.
					text[9] = GluGMGDemo.getText((byte) 11);
					setDemoOver();
				} else {
					setMenu(menuMain);
				}
				ingamemenu = false;
				Device.soundFunction(Constants.SOUND_PLAY, Constants.BGM_MAINTITLE);
				if(soundOn == 0)
					Device.soundFunction(Constants.SOUND_STOP);
			} else {
				setMenu(menuIngame);
			}
		} else
		if(menuCurrent == menuExit) {
			if(itemTxt == text[Text.YES]) {
				exit();
			} else if(itemTxt == text[Text.NO]) {
				setMenu(menuMain);
			}
		}
		// end menu handling code.
	}



	// </editor-fold>


	private static Menu createForm(String title, String text_, Menu prev, Menu next) {
		// Form text is wrapped to 236 pixels in font 1.
		Menu m = new Menu(title, getStrings(text_, 236, 1), Menu.MENU_FORM);
		m.previous = prev;
		m.next = next;
		return m;
	}

	public void commandAction(Command c, Displayable s){

	}

    // <editor-fold defaultstate="collapsed" desc="Honkin RMS Methods">

	/**
	 *  Handle RMS Loading for custom data records
	 *	@param index
	 */
	public void loadRMS(int index) {

		String storeName = RMS_NAME;

		try {
			RecordStore rs = RecordStore.openRecordStore(storeName, true);
			// Record ids in a RecordStore start at 1, so index n is record n + 1.
			if(rs.getNumRecords() > index) { // check the record to be read exists
				byte[] data = rs.getRecord(1+index);
				ByteArrayInputStream baip = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(baip);
				// read the settings record
				if(index == RMS_SETTINGS) {
					// The field order must match saveRMS exactly: int runCount, int soundOn,
					// boolean vibrateOn.
					runCount = dis.readInt();
					soundOn = dis.readInt();
					vibrateOn = dis.readBoolean();

				}
				dis.close();
				baip.close();
			}
			rs.closeRecordStore();
    	} catch (Exception e) {}
	}

	/**
	 *	Method to save custom data to RMS date. Index corresponds to the app Index defined for the record
	 *	@param index
	 */
    public static boolean saveRMS(int index) {
        try {
            String storeName = RMS_NAME;

            RecordStore rs = RecordStore.openRecordStore(storeName, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            if(index == RMS_SETTINGS) {
            	dos.writeInt(runCount);
            	dos.writeInt(soundOn);
            	dos.writeBoolean(vibrateOn);
            }

            byte[] data = baos.toByteArray();
            dos.close();
            baos.close();
            // A new record is appended only when the store has no more than index records. Record
            // id index + 1 therefore lines up only if lower indices were saved first.
            if(rs.getNumRecords() <= index) {
                rs.addRecord(data, 0, data.length); // Bytes
            } else {
                rs.setRecord(1+index, data, 0, data.length);
            }
            rs.closeRecordStore();
            return true;
        } catch(Exception e) {
            return false;
        }
    }
    /**
     * Deletes the record store with the given name.
     * @param name the name of the record store.
     */
    private static void deleteRMS(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {}
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Honkin Text Handlers">
    public static void initText(String filename) {
            DataInputStream stream = null;

            try {
                    InputStream is = instance.getClass().getResourceAsStream(filename);
                        stream = new DataInputStream(is);

                    // The file format is an int count followed by that many UTF strings. A read
                    // error leaves text as far as it got.
                    text = new String[stream.readInt()];

                    for (int i = 0; i < text.length; i++) {
                        text[i] = stream.readUTF();
                    }

            } catch (Exception e) {
                    trace2 = "initText["+filename+" : "+e.toString()+"]";
                    debugWrite(trace2,false);

            } finally {
                    try { stream.close(); } catch (Exception e) {}
            }

    }
    public static String getText(int id) {
            // An id past the end gives a placeholder string instead of an exception.
            if(id<text.length) {
                return text[id];
            } else {
                return "No text: " + id;
            }
    }

    public static String getText(int id, String[] inserts) {
        String str = new String(getText(id));

        if (inserts.length == 1)
            str = replaceText(str, "%U", inserts[0]);
        else
            for (int i =0; i < inserts.length; i++) {
                // Each call replaces only the first "%U", so the inserts fill the placeholders
                // left to right. For example, "%U v%U" with {name, ver} gives "name vver".
                str = replaceText(str, "%U", inserts[i]);
            }
        return str;
    }

    /**
     * Replaces only the first occurrence. If none is found, s is returned unchanged.
     */
    public static String replaceText(String s, String from, String to) {
        String fromStr = "";
        int replaceIndex = 0;

        replaceIndex = s.indexOf(from);
        if (replaceIndex != -1) {

            // Replace it.
            fromStr = s.substring(0, replaceIndex);
            fromStr += to;
            fromStr += s.substring(replaceIndex + from.length());
            s = fromStr;

        }

        return s;
    }

    /**
     * Splits text into lines no wider than xline pixels in the given font. '|' forces a line
     * break, and a single word too wide to fit is cut at the widest prefix that does fit.
     */
    public static String[] getStrings(String str, int xline, int fontID) {

        int i = 0;

        Vector vct = new Vector();
        String strTmp = null, strTmpLast;
        int lastSpaceIndex = 0;
        int nlIndex;

        int len = str.length();

        int next;
        do {

            lastSpaceIndex = i; // last word to include.
            nlIndex = str.indexOf('|', i);

            do {

                next = lastSpaceIndex;

                strTmpLast = strTmp;

                lastSpaceIndex = getWordIndex(str, lastSpaceIndex);

                // A '|' before the next word end limits this line at the marker.
                if (nlIndex > -1 && nlIndex < lastSpaceIndex) // check if theres a | before the next space.
                    lastSpaceIndex = nlIndex; // use that as next.

                strTmp = str.substring(i, lastSpaceIndex).trim();

                if(FontMgr.stringWidth(fontID, strTmp) > xline) { // if we set it here we'll have to remove it next line.

                        // The last time was the final one that fit.
                        // SO: if there is no next, break up the word itself.
                        // Else, print out what will fit, then this thing will roll over.
                        if (next == i) { // Failed to fit first word.

                            for (int x = strTmp.length()-1; x > 0; x--) {
                                String strCut = strTmp.substring(0, x);
                                if (FontMgr.stringWidth(fontID, strCut) <= xline) {
                                    lastSpaceIndex = next + x; // Last message to stick in this line.
                                    strTmp = strCut;
                                    break;
                                }
                            }

                            break; // will exit the main loop.

                        } else {

                            // The last word did not fit, so the line keeps the words before it.
                            // The next line restarts at that word.
                            lastSpaceIndex = next; // we'll pick it up from here.
                            strTmp = strTmpLast;
                            break; // will exit the main loop.

                        }

                }

                // Step past the '|' so it is not copied into the next line.
                if(lastSpaceIndex==nlIndex) {
					lastSpaceIndex++;
					break;
				}

                // else the string fits, we'll loop around and go to the next attempt

            } while (lastSpaceIndex < len);

            vct.addElement(strTmp);
            i = lastSpaceIndex;

        } while (i < len);

        String[] stringArray = new String[vct.size()];
        vct.copyInto(stringArray);

        return stringArray;
    }

    private static int getWordIndex(String strTmp, int i) {

        // CJK and full-width characters break after every character, since they are not separated
        // by spaces.
        if(charIsWord(strTmp.charAt(i)))
            return i+1;
        
        int space;
        while(true) {
			space = strTmp.indexOf(' ', i);
			// A space at index 0 advances i until the search finds no space at 0.
			if(space==0) i++;
			else break;
		}
        
        if(space==-1)
            space = strTmp.length();
        else space++;
        for(int e = i+1; e < space; e++) {
            if(charIsWord(strTmp.charAt(e)))
                return e;
        }
        return space;

    }

    // CJK and full-width characters are each treated as a word of their own.
    private static boolean charIsWord(int i) {
        // The ranges cover CJK radicals through Hangul's start, compatibility ideographs, and
        // full-width forms.
        return (i >= 0x2e80 && i < 0xac00) || (i >= 0xf900 && i < 0xfb00) || (i >= 0xff00 && i < 0xffe0);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Lotta Other Stuff">

	/**
     * @param property
     * @return Property contained in the Manifest file.
     */
    public static String getJadValue(String property) {
        String _s = parent.getAppProperty(property);
        // Values are trimmed, and a missing property gives null.
        return _s!=null ? _s.trim() : null;
    }

    public static int rnd(int i) {
        // The result can be negative, ranging over -(i - 1)..i - 1. Use rndPositive for 0..i - 1.
        return random.nextInt()%i;
    }

    public static int rndPositive(int i) {
        return Math.abs(random.nextInt()%i);
    }

    // <editor-fold defaultstate="collapsed" desc="String Handlers">
    public static void paintString(String str, Graphics g, int x, int y, int anchor) {
    }

    public static void paintString(String str, Graphics g, int x, int y, int anchor, int col) {
    }

    // String draw with optional switch to the standard font.
    public static void paintString(Graphics g, String str, int x, int y, int anchor, int col, boolean isBigFont) {
        
        if(isBigFont)
        {
            g.setFont(Device.FONT);
        }

        g.setColor(col);
        g.drawString(str, x, y, anchor);
    }

    public static void paintString(Graphics g, String str, int x, int y, int anchor, int col) {
        paintString(g, str, x, y, anchor, col, true);
    }

    public static void paintBorderedString(Graphics g, int stringID, int TX, int TY,int anchor) {
        paintBorderedString(g, Engine.text[stringID], TX, TY, anchor, 0xeeeeee, 0x120154);
    }

        
    public static void paintBorderedString(Graphics g, String text, int TX, int TY,int anchor) {
        paintBorderedString(g,text,TX, TY, anchor, 0xeeeeee, 0x120154);
    }

    // outline in colour b, text in colour c
    public static void paintBorderedString(Graphics g, String text, int TX, int TY,int anchor, int c, int b) {
        // Four one-pixel offsets in colour b form the outline, and the text in colour c is drawn
        // last, on top.
        paintString(g,text,TX+1,TY,anchor,b);
        paintString(g,text,TX-1,TY,anchor,b);
        paintString(g,text,TX,TY+1,anchor,b);
        paintString(g,text,TX,TY-1,anchor,b);
        paintString(g,text,TX,TY,anchor,c);
    }

    public static void paintDropString(Graphics g, String text, int TX, int TY,int anchor, int c, int b) {

        // This screen switches to FONT_NB and restores Device.FONT afterwards. The other paths
        // draw with Device.FONT.
        if(langSelected == FLAG_SPANISH && menuCurrent == menuBackToMenuConfirmation) {

        	// The Spanish back-to-menu confirmation screen uses the alternate font.
        	g.setFont(Device.FONT_NB);
        	paintString(g,text,TX+2,TY+2,anchor,b, false);
        	paintString(g,text,TX+1,TY+1,anchor,0x000000, false);
        	paintString(g,text,TX,TY,anchor,c, false);
        	g.setFont(Device.FONT); // usual sonic font
        } else {
        	paintString(g,text,TX+2,TY+2,anchor,b);
        	paintString(g,text,TX+1,TY+1,anchor,0x000000);
        	paintString(g,text,TX,TY,anchor,c);
        }

    }
    // </editor-fold>
    public static void paintDebug(Graphics g) {
    }


    public static void debugWrite(String s, boolean a) {
    }


    public static void debugWrite(String message) {
    }

    public static void clearDebug() {
    }

    private void paintDebugPanel(Graphics g) {
    	int debugLines = 4;
    	int _y = 0;
    	int t = FontMgr.lineHeight[1];
		g.setClip(0, 0,DEVICE_W,DEVICE_H);
		g.setColor(0xd4d0c8);
		g.fillRect(0, 0, DEVICE_W, debugLines*t);
		g.setColor(0,0,0);
		FontMgr.drawString(1, g, "AVG FPS: "+debugAvgFPS, 0, _y, TOP | LEFT);
		_y+=t;
		FontMgr.drawString(1, g, "TICK: "+debugTick, 0, _y, TOP | LEFT);
		_y+=t;
		FontMgr.drawString(1, g, "PAINT: "+debugPaint, 0, _y, TOP | LEFT);
		_y+=t;
		FontMgr.drawString(1, g, "MEM: "+getFreeMemory(), 0, _y, TOP | LEFT);
    }

    public static String getFreeMemory(){
    	 // Collects garbage first, so that the free figure shows memory actually reclaimable.
    	 System.gc();
		 return (Runtime.getRuntime().freeMemory()>>10)+" K";
	}

    public static String getTotalMemory(){
		return (Runtime.getRuntime().totalMemory()>>10)+" K";
	}

    public static void clipRect(Graphics g, int x, int y, int w, int h) {
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();

        int nx = Math.max(x, cx);
        int ny = Math.max(y, cy);
        // Intersects the request with the current clip. If the two do not overlap, the width or
        // height comes out zero or negative.
        w = Math.min(x + w, cx + cw) - nx;
        h = Math.min(y + h, cy + ch) - ny;

        g.setClip(nx, ny, w, h);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Input handling">

    /**
     * Key bitmasks: keysPressed holds the keys currently held down, keyLatch the presses not yet consumed
     * and keyUnmapped the last raw key code.
     */
    private static int keysPressed;
    public static int keyLatch, keyUnmapped;

    /** Whether any key in the mask is currently held down. */
    public static boolean isPressed(int keyMask) {
    	return (keysPressed & keyMask) != 0;
    }
    /** Whether any key in the mask was pressed; consumes all latched presses if so. */
    public static boolean key(int keyMask) {
        // A match clears every latched key, not just the ones asked for. A second key() check in
        // the same tick therefore returns false even if that key was pressed too.
        synchronized (instance) {
        if ((keyLatch & keyMask) != 0) {
            keyLatch = 0;
            return true;
        }
        }
        return false;
    }

    public static void releaseKey(int key) {
    	// Only the given keys are dropped from the latch; others stay pending for later checks.
    	synchronized (instance) { keyLatch &= ~key; }
    }

    /** Returns false unless any single key event has not been consumed yet.  Similar to key(), but will accept any unused key press. */
    public static boolean hasAnyKeyPressed() {
        synchronized (instance) {
        if (keyLatch != 0) {
            keyLatch = 0;
            return true;
        }
        }
        return false;
    }

    public static void resetKeyBuffers() {
        // keysPressed is left as it is, so keys physically held still show through isPressed().
        keyLatch = keyUnmapped = 0;
    }

	public synchronized void keyPressed(int key) {
		try {
			int keysPressedVal = getKeyMap(key);
			// keysPressed tracks keys held down, while keyLatch keeps each press until it is
			// consumed. A quick press and release is therefore still seen by key().
			keysPressed |= keysPressedVal;
			keyLatch |= keysPressedVal;
			keyUnmapped = key;
		} catch(Exception e) {

		}
	}

    public synchronized void keyReleased(int key) {
        try {
			int keysPressedVal = getKeyMap(key);
			// Release clears only the held state; an unconsumed latched press stays.
			keysPressed &= ~keysPressedVal;
		} catch(Exception e) {

		}
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Threading : run()/ doRepaint(), OS Event Handlers">
    /**
     * MIDlet and thread housekeeping.
     */
    public static void doRepaint() {
		instance.repaint();
		// serviceRepaints blocks until paint has finished, so game logic and painting never
		// overlap.
		instance.serviceRepaints();
    }


    public static void handleEvent() {
    	handleEvent = false;
    	resetKeyBuffers();
    	// Held keys are cleared too, because release events may be lost while the app is hidden.
    	keysPressed = 0;

    	if (state == GS_PAUSE) {
		}
    	else {
			Device.soundFunction(Constants.SOUND_STOP);
			// Pausing needs the language text to paint the pause screen. Before a language is
			// chosen, the state is left unchanged.
			if (text!=null) {
				// The interrupted state is saved so that the pause screen can return to it on any
				// key.
				pauseState = state;
				state = GS_PAUSE;
			}
    	}


	}


    // Replace the PLTE (palette) chunk of a PNG image with the given one.
    public static byte[] insertPLTE(byte[] png, byte[] plte) {
        // Find PLTE's length.
    	int lengthPointer = 33;
        // Search for the "PLTE" type tag; the chunk's four-byte length field sits just before it.
        // If no tag is found, 33 is kept, which is where the first chunk after the 8-byte PNG
        // signature and the 25-byte IHDR chunk begins.
        for(int i = 0; i < png.length-4; i++) {
        	if (png[i]=='P' &&png[i+1]=='L' && png[i+2]=='T' && png[i+3]=='E') {
        		lengthPointer = i-4;
        		break;
        	}
        }
        // Big-endian 32-bit chunk length, as PNG stores it. This counts only the data bytes, not
        // the length, type or CRC fields.
        int byteCount =
            ((0xFF & png[lengthPointer]) << (8*3)) |
            ((0xFF & png[lengthPointer+1]) << (8*2)) |
            ((0xFF & png[lengthPointer+2]) << (8*1)) |
            ((0xFF & png[lengthPointer+3]) << (8*0));

        byteCount &= 0xFFFFFFFF;

        // Skip over PLTE chunk.
        lengthPointer += 12 + byteCount;

        // Create a new array and insert the PLTE.
        byte[] pngAndPLTE = new byte[png.length - 12 - byteCount + plte.length];

        // Copy PNG's header and IHDR chunk.
        System.arraycopy(png, 0, pngAndPLTE, 0, lengthPointer - byteCount - 12);

        // Copy PLTE chunk.
        System.arraycopy(plte, 0, pngAndPLTE, lengthPointer - byteCount - 12, plte.length);

        // Copy PNG's remaining chunks.
        System.arraycopy(png, lengthPointer, pngAndPLTE, lengthPointer - byteCount - 12 + plte.length, png.length - lengthPointer);

        return pngAndPLTE;
    }

   /**
	* Method to load sprite files from an array of resource files (not Texture or Animation files).
	* @param spriteFileId the id's of the non-animated sprite file resources (NOT a .tan* type file).
	* @param frameFileId the id's of the non-animated frame link file resources (NOT a .tan* type file).
	* @param unsplitImgId the id of the unsplit image resource file in which the linked sprites make up the non-animated segments for.
	*                     only use -1 if the split imgs are NOT in a file and will be passed as individual imgs. In this case
	*                     the firstSplitImgId must be given because the images must be in the resources in order followed by IDs
	* @param firstSplitImgId the first id of the split images (where subsequent images in resources must follow on from this id
	*                     in the correct order as in the spriteFileId's binary file)
	* @return the array of Sprites
	* @throws Exception .
	*/
	public static DeviceImage[] loadNonAnimatedSprite(int spriteFileId, int frameFileId, int unsplitImgId, int firstSplitImgId) throws Exception {
		return (DeviceImage[])loadSprite(spriteFileId, frameFileId, unsplitImgId,firstSplitImgId,false);
	}

	/**
	* Method to load sprite files from an array of resource files (not Texture or Animation files).
	* @param spriteFileId the id's of the non-animated sprite file resources (NOT a .tan* type file).
	* @param frameFileId the id's of the non-animated frame link file resources (NOT a .tan* type file).
	* @param unsplitImgId the id of the unsplit image resource file in which the linked sprites make up the non-animated segments for.
	*                     only use -1 if the split imgs are NOT in a file and will be passed as individual imgs. In this case
	*                     the firstSplitImgId must be given because the images must be in the resources in order followed by IDs
	*                     in the correct order as in the spriteFileId's binary file)
	* @param imgType the image file's resource type. if not given then the resource header determines
	*                  what the image type is.
	* @return the array of Sprites
	* @throws Exception .
	*/
	public static DeviceImage[] loadNonAnimatedSprite(int spriteFileId, int frameFileId, int unsplitImgId,int firstSplitImgId, int imgType) throws Exception {
		return (DeviceImage[])loadSprite(spriteFileId, frameFileId, unsplitImgId,firstSplitImgId,imgType,false);
	}

	/**
	* Method to load sprite files from an array of resource files (not Texture or Animation files).
	* @param spriteFileId the id's of the non-animated sprite file resources (NOT a .tan* type file).
	* @param frameFileId the id's of the non-animated frame link file resources (NOT a .tan* type file).
	* @param unsplitImgId the id of the unsplit image resource file in which the linked sprites make up the non-animated segments for.
	*                     only use -1 if the split imgs are NOT in a file and will be passed as individual imgs. In this case
	*                     the firstSplitImgId must be given because the images must be in the resources in order followed by IDs
	*                     in the correct order as in the spriteFileId's binary file)
	* @return the array of Sprites
	* @throws Exception .
	*/
	public static DeviceImage[][] loadSprite(int spriteFileId, int frameFileId, int unsplitImgId,int firstSplitImgId) throws Exception {
		return (DeviceImage[][])loadSprite(spriteFileId, frameFileId, unsplitImgId,firstSplitImgId,true);
	}

   /**
	* Method to load sprite files from an array of resource files (not Texture or Animation files).
	* @param spriteFileId the id's of the non-animated sprite file resources (NOT a .tan* type file).
	* @param frameFileId the id's of the non-animated frame link file resources (NOT a .tan* type file).
	* @param unsplitImgId the id of the unsplit image resource file in which the linked sprites make up the non-
	*                     animated segments for. Pass -1 for this parameter if the split images were passed as
	*                     seperate resources. In this case the firstSplitImgId must not be -1
	* @param firstSplitImgId the first id of the split images (where subsequent images in resources must follow on from this id
	*                     only use this parameter when unsplitImgId is -1. In this case
	*                     in the correct order as in the spriteFileId's binary file)
	* @return
	* @throws Exception .
	*/
	public static Object loadSprite(int spriteFileId, int frameFileId, int unsplitImgId,int firstSplitImgId, boolean multipleFrames) throws Exception{
		return loadSprite(spriteFileId, frameFileId, unsplitImgId,firstSplitImgId, -1, multipleFrames);
	}


   /**
	* Method to load sprite files from an array of resource files (not Texture or Animation files).
	* @param spriteFileId the id's of the non-animated sprite file resources (NOT a .tan* type file).
	* @param frameFileId the id's of the non-animated frame link file resources (NOT a .tan* type file).
	* @param unsplitImgId the id of the unsplit image resource file in which the linked sprites make up the non-
	*                     animated segments for. Pass -1 for this parameter if the split images were passed as
	*                     seperate resources. In this case the firstSplitImgId must not be -1
	* @param firstSplitImgId the first id of the split images (where subsequent images in resources must follow on from this id
	*                     only use this parameter when unsplitImgId is -1. In this case
	*                     in the correct order as in the spriteFileId's binary file)
	* @param imgType the image type to use; -1 lets the resource header determine it
	* @param multipleFrames whether to get each frame calculation of sprites from the frames file (ie, whether each frame is
	* 						composed of set array of one or more sprites). 
	* @return the array of frames (of an array of sprites that are in that frame) OR a singular array of sprites (if the multipleFrames=false)
	* @throws Exception .
	*/
	public static Object loadSprite(int spriteFileId, int frameFileId, int unsplitImgId,int firstSplitImgId, int imgType, boolean multipleFrames) throws Exception {
		Object imgset = null;
		try {
			// load up the file in the engine -- sprites first
			byte[] imgIndex = ResourceMaster.getResourceAsBytes(spriteFileId);
			byte[] frameIndex = ResourceMaster.getResourceAsBytes(frameFileId);
			// read positional information from the file for each sub-image
			int p=0;
			int total =imgIndex[p++] & 0xFF;
			byte frWidth = imgIndex[p++];
			byte frHeight = imgIndex[p++];
	
			// make the array of split images
			DeviceImage[] imgs;
			imgs = new DeviceImage[total];

			if(unsplitImgId!=-1) {
				// we load from a seperate 'unsplit' image file
				// first load the total unsplit image
				DeviceImage unsplitImg = new DeviceImage(unsplitImgId,imgType,"unsplit image for SpriteID "+spriteFileId);
				// now split the image according to the sprite file
				int imgNum=0;
				for (int i=0; i<total; i++) {
					// read positional information
					int rx = imgIndex[p++] & 0xFF;
					int ry = imgIndex[p++] & 0xFF;
					int rw = imgIndex[p++] & 0xFF;
					int rh = imgIndex[p++] & 0xFF;
					// The offsets are read as signed bytes, because a sprite may sit left of or
					// above its frame origin. For example, a stored -3 becomes -6.
					int ox = imgIndex[p++];
					int oy = imgIndex[p++];
					// Doubling happens after reading all six values. The sub-image is then cut
					// from the unsplit image at full scale.
					rx<<=1;
					ry<<=1;
					rw<<=1;
					rh<<=1;
					ox<<=1;
					oy<<=1;
					// The doubled offset is narrowed back to a byte. Only stored offsets in
					// -64..63 survive doubling without wrapping.
					byte iox = (byte)ox;
					byte ioy = (byte)oy;
					// create the sub-image
					DeviceImage img = new DeviceImage(unsplitImg, rx, ry, rw, rh, true);
					img.offset_x = iox;
					img.offset_y = ioy;
					img.frameWidth = (byte)(frWidth);
					img.frameHeight = (byte)(frHeight);
					imgs[imgNum++] = img;
				}
			} else { // use a run of resource images starting at firstSplitImgId
				int imgNum=0;
				for(int i = 0; i < total; i++) {
					// Split images come from their own resources, so the four rectangle bytes are
					// skipped. Only the offsets are used, and they are not doubled here.
					p+=4;
					byte _ox=imgIndex[p++];
					byte _oy=imgIndex[p++];
					DeviceImage img = new DeviceImage(firstSplitImgId+i, imgType, "split image "+i+" for SpriteID "+spriteFileId);
					img.offset_x = _ox;
					img.offset_y = _oy;
					img.frameWidth = (byte)(frWidth);
					img.frameHeight = (byte)(frHeight);
					imgs[imgNum++] = img;
				}
			}// end loading unsplit images
	
			// next we load up the frames file for this sprite, first read the frame count
			p = 0;
			// Frame and sequence counts are signed bytes, so a frames file can describe at most
			// 127 sequences.
			int frames = frameIndex[p++];
			// read through the sequences
			byte[][] sequence = new byte[frames][];
			for (int i=0; i<frames; i++) {
				// read this sequence index
				int seq = frameIndex[p++];
				int sCount = frameIndex[p++];
				// A single-sprite load needs exactly one image per sequence, because the caller
				// expects a flat DeviceImage[] with no frame grouping.
				if(sCount!=1 && !multipleFrames) {
					throw new Exception("\"frameCount != 1 && !multipleFrames\" in Engine.loadSprite frames file ("+frameFileId+")");
				}
				// Each sequence is stored as (image index, counter) byte pairs. For example, 3
				// entries take 6 bytes.
				sequence[seq] = new byte[sCount<<1];
				for (int j=0; j<sCount; j++) {
					// get the image index
					int imgIndx = frameIndex[p++];
					// get the counter value
					int cntr = frameIndex[p++];
					// store the pair in the sequence
					sequence[seq][j<<1] = (byte)imgIndx;
					sequence[seq][(j<<1)+1] = (byte)cntr;
				}
			}

            if( multipleFrames ) {
				// make an array of frames (Sprites)
				DeviceImage[][] _frames = new DeviceImage[frames][];
				// now assemble the sequences of images
				for (int i=0; i<frames; i++) {
					int sc = sequence[i].length>>1;
					// make a sequence/array of animation frame images
					_frames[i] = new DeviceImage[sc];
					int s=0;
					// composite this frame/sequence in order
					for (int j=0; j<sc; j++) {
						// the image index
						int indx = sequence[i][s++];
						// the counter value
						byte cnt = sequence[i][s++];
						// A zero counter reuses the shared split image. Any other counter builds a
						// new DeviceImage from it.
						if (cnt == 0) {
						   _frames[i][j] = imgs[indx];
						} else {
						   _frames[i][j] = new DeviceImage(imgs[indx], cnt);
						}
					}
				}
				imgset = _frames;
			} else { // not multipleFrames
				DeviceImage[] _frames = new DeviceImage[frames];
				for(int i = 0; i < frames; i++) {
					int s=0;
					int indx = sequence[i][s++];
					byte cnt = sequence[i][s++];
					if(cnt == 0) {
						_frames[i] = imgs[indx];
					} else {
						_frames[i] = new DeviceImage(imgs[indx], cnt);
					}
				}
				imgset = _frames;
			}
		} catch(Exception e) {
			// The ids are masked to 16 bits so that negative ids, such as -1, print as unsigned
			// values.
			System.out.println("Exception in loadSprite(spriteFileId="+(spriteFileId&0xFFFF)+", framesFileId="+(frameFileId&0xFFFF)+", unSplitImgId="+(unsplitImgId&0xFFFF)+", firstSplitImgId="+(firstSplitImgId&0xFFFF)+")");
			e.printStackTrace();
		}
		return imgset;
	}
    public void exit() {
        running = false;
    }

    // </editor-fold>
}
