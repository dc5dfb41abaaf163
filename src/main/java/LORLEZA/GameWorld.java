package LORLEZA;

import javax.microedition.lcdui.Graphics;

/**
 * The play itself: one act of a zone, its map, rings, spikes, checkpoint and goal, the player, the
 * camera and the HUD. Engine drives it through the static members below while its state is
 * GS_INGAME.
 *
 * An act map is text, one line per row of 16 x 16 tiles: '.' is an empty cell, '0' to '9' a tile
 * of the zone's tileset (every tile is solid), 'S' the start, 'o' a ring, '^' a spike, 'C' the
 * checkpoint and 'G' the goal.
 */
public class GameWorld implements Constants {

	public static int levelLoadState;			// 0: the act's start, 1: the checkpoint
	public static long plTimeStartedMillis;	// when the act's timer started

	// Positions and speeds are fixed point, FP bits of fraction; a tile is 1 << TILE_SHIFT pixels.
	static final int FP = 8;
	static final int TILE_SHIFT = 4;
	static final int TILE = 1 << TILE_SHIFT;
	static final int PL_W = 16, PL_H = 28;
	static final int ACCEL = 96, DECEL = 128, SKID = 256, TOP_SPEED = 8 << FP;
	static final int JUMP = -12 << FP, GRAVITY = 1 << FP, MAX_FALL = 15 << FP;
	static final int KNOCKBACK_X = 4 << FP, KNOCKBACK_Y = -6 << FP;
	static final int INVULNERABLE_TICKS = 30;
	static final long TIME_LIMIT = 600000;		// 10:00
	static final int RING_BONUS = 100;
	static final int LIVES = 3;

	// Objects, by their map character.
	static final int OBJ_RING = 0, OBJ_SPIKE = 1, OBJ_CHECKPOINT = 2, OBJ_GOAL = 3;
	private static final String OBJ_CHARS = "o^CG";
	private static final int[] OBJ_FRAME = { OB_FRAMES_RING, OB_FRAME_SPIKE_UP, OB_FRAME_SAVE, OB_FRAME_SONIC_GOAL };
	private static final int[] OBJ_W = { 16, 16, 16, 32 };
	private static final int[] OBJ_H = { 16, 16, 48, 48 };

	// Play states, each shown for stateTicks ticks but PLAY.
	static final int PLAY = 0, DYING = 1, TIME_OVER = 2, GAME_OVER = 3, TALLY = 4;
	private static final int[] STATE_TICKS = { 0, 25, 40, 50, 60 };
	static int playState, stateTicks;

	private static final int[] SKY_COLORS = { 0x3070e0, 0x200840, 0xd08040 };

	static int zone, act;
	static byte[][] map;
	static int mapW, mapH;
	static int objCount;
	static int[] objType, objX, objY;
	static boolean[] objGone;

	static int plX, plY, plVX, plVY;
	static boolean onGround, jumping, facingLeft;
	static int hurtTicks;
	private static int plAnim = -1, plSeq;
	static int camX, camY;

	static int score, lives, rings;
	static int timeBonus, ringBonus;
	static long elapsedMillis;
	private static boolean hudDirty;

	private static DeviceImage[] tiles;
	private static DeviceImage[][] plFrames, objFrames;
	private static DeviceImage imgRings, imgLives;

	/**
	 * A new game: no score, three lives, from the act's start.
	 */
	public static void abandonCurrentGame() {
		score = 0;
		lives = LIVES;
		levelLoadState = 0;
	}

	/**
	 * Loads the act and its images, puts the player at the start or, with loadState 1, at the
	 * checkpoint, and starts the timer and the zone's music.
	 */
	public static void loadLevel(int zone, int act, int loadState) throws Exception {
		unloadResources(0);
		GameWorld.zone = zone;
		GameWorld.act = act;
		levelLoadState = loadState;

		byte[] data = ResourceMaster.getResourceAsBytes(MAP_RESOURCES[zone] + act);
		int col = 0;
		mapW = mapH = objCount = 0;
		for (int i = 0; i < data.length; i++) {
			if (data[i] == '\n') {
				mapH++;
				col = 0;
			} else if (data[i] != '\r') {
				if (++col > mapW) mapW = col;
				if (OBJ_CHARS.indexOf(data[i]) >= 0) objCount++;
			}
		}
		if (col > 0) mapH++;

		map = new byte[mapH][mapW];
		objType = new int[objCount];
		objX = new int[objCount];
		objY = new int[objCount];
		objGone = new boolean[objCount];
		int startX = 0, startY = 0, checkX = -1, checkY = 0;
		int row = 0, n = 0;
		col = 0;
		for (int r = 0; r < mapH; r++) {
			for (int c = 0; c < mapW; c++) map[r][c] = -1;
		}
		for (int i = 0; i < data.length; i++) {
			char ch = (char)data[i];
			if (ch == '\n') {
				row++;
				col = 0;
				continue;
			}
			if (ch == '\r') continue;
			if (ch >= '0' && ch <= '9') map[row][col] = (byte)(ch - '0');
			int t = OBJ_CHARS.indexOf(ch);
			if (t >= 0) {
				objType[n] = t;
				objX[n] = (col << TILE_SHIFT) + ((TILE - OBJ_W[t]) >> 1);
				objY[n] = ((row + 1) << TILE_SHIFT) - OBJ_H[t];
				if (t == OBJ_CHECKPOINT) {
					checkX = col << TILE_SHIFT;
					checkY = (row + 1) << TILE_SHIFT;
				}
				n++;
			} else if (ch == 'S') {
				startX = col << TILE_SHIFT;
				startY = (row + 1) << TILE_SHIFT;
			}
			col++;
		}
		if (loadState > 0 && checkX >= 0) {
			startX = checkX;
			startY = checkY;
		}
		plX = startX << FP;
		plY = (startY - PL_H) << FP;
		plVX = plVY = 0;
		onGround = jumping = facingLeft = false;
		hurtTicks = 0;
		rings = 0;
		playState = PLAY;
		stateTicks = 0;
		elapsedMillis = 0;

		tiles = Engine.loadNonAnimatedSprite(Resources.FA_Z1TILES_SPRITE + zone, Resources.FB_Z1TILES_FRAMES + zone, Resources.FC_Z1TILES_SPR_PNG + zone, -1, TILESET_RESOURCES_PALETTE[zone]);
		plFrames = Engine.loadSprite(Resources.BA_SONIC_SPRITE, Resources.BB_SONIC_FRAMES, Resources.BB_SONIC_SPR_PNG, -1);
		objFrames = Engine.loadSprite(Resources.CA_COMMON_OBJECTS_SPRITE, Resources.CB_COMMON_OBJECTS_FRAMES, Resources.CC_COMMON_OBJECTS_SPR_PNG, -1);
		imgRings = new DeviceImage(Resources.AS_RINGS_PNG, "rings");
		imgLives = new DeviceImage(Resources.AR_LIVES_PNG, "lives");
		plAnim = Animator.createAnimator();
		plSeq = FRAMES_IDLE_RIGHT;
		Animator.reset(plAnim, plFrames[plSeq], 2);
		updateCamera();

		plTimeStartedMillis = System.currentTimeMillis();
		Engine.gameSuspendedTimeMillis = plTimeStartedMillis;
		hudDirty = true;
		setZoneMusic();
	}

	/**
	 * One step of play.
	 */
	public static void tick() throws Exception {
		long now = System.currentTimeMillis();
		// Engine keeps the time of the last tick of play.
		Engine.gameSuspendedTimeMillis = now;

		if (playState == PLAY) {
			if (Engine.key(K_SOFT_SELECT | K_SOFT_BACK)) {
				Engine.instance.returnFromGameWorld(true);
				return;
			}
			elapsedMillis = now - plTimeStartedMillis;
			if (elapsedMillis >= TIME_LIMIT) {
				elapsedMillis = TIME_LIMIT;
				setPlayState(TIME_OVER);
			} else {
				movePlayer();
				touchObjects();
				if ((plY >> FP) > (mapH << TILE_SHIFT)) kill();
			}
		} else if (playState == DYING) {
			plVY = Math.min(plVY + GRAVITY, MAX_FALL);
			plY += plVY;
		}

		if (playState != PLAY && ++stateTicks > STATE_TICKS[playState]) {
			switch (playState) {
				case TIME_OVER:
					lives--;
					// fall through
				case DYING:
					if (lives > 0) {
						loadLevel(zone, act, levelLoadState);
					} else {
						setPlayState(GAME_OVER);
					}
					break;
				default:
					// GAME OVER and the tally end the game.
					Engine.instance.returnFromGameWorld(false);
					return;
			}
		}
		animatePlayer();
		if (playState != DYING) updateCamera();
	}

	private static void setPlayState(int s) {
		playState = s;
		stateTicks = 0;
		hudDirty = true;
	}

	private static void movePlayer() {
		boolean left = Engine.isPressed(K_LEFT | K_UL | K_DL);
		boolean right = Engine.isPressed(K_RIGHT | K_UR | K_DR);
		boolean jump = Engine.key(K_FIRE | K_UP | K_UL | K_UR);
		if (hurtTicks > 0) hurtTicks--;

		// A knocked-back player can't be steered until it lands.
		if (hurtTicks > 0 && !onGround) {
			left = right = jump = false;
		}
		if (right && !left) {
			facingLeft = false;
			plVX = Math.min(plVX + (plVX < 0 ? SKID : ACCEL), TOP_SPEED);
		} else if (left && !right) {
			facingLeft = true;
			plVX = Math.max(plVX - (plVX > 0 ? SKID : ACCEL), -TOP_SPEED);
		} else if (plVX > 0) {
			plVX = Math.max(0, plVX - DECEL);
		} else {
			plVX = Math.min(0, plVX + DECEL);
		}
		if (jump && onGround) {
			plVY = JUMP;
			jumping = true;
		}
		plVY = Math.min(plVY + GRAVITY, MAX_FALL);

		// Across first: a wall stops the player at its face.
		plX += plVX;
		int x = plX >> FP, y = plY >> FP;
		if (plVX > 0 && solid(x + PL_W - 1, y, x + PL_W - 1, y + PL_H - 1)) {
			x = ((x + PL_W - 1) >> TILE_SHIFT << TILE_SHIFT) - PL_W;
			plX = x << FP;
			plVX = 0;
		} else if (plVX < 0 && solid(x, y, x, y + PL_H - 1)) {
			x = ((x >> TILE_SHIFT) + 1) << TILE_SHIFT;
			plX = x << FP;
			plVX = 0;
		}

		// Then down or up: the ground holds it, a ceiling stops its rise.
		plY += plVY;
		y = plY >> FP;
		onGround = false;
		if (plVY > 0 && solid(x, y + PL_H - 1, x + PL_W - 1, y + PL_H - 1)) {
			y = ((y + PL_H - 1) >> TILE_SHIFT << TILE_SHIFT) - PL_H;
			plY = y << FP;
			plVY = 0;
			onGround = true;
			jumping = false;
		} else if (plVY < 0 && solid(x, y, x + PL_W - 1, y)) {
			plY = (((y >> TILE_SHIFT) + 1) << TILE_SHIFT) << FP;
			plVY = 0;
		}
	}

	/**
	 * Whether any tile under the pixel rectangle is solid. The map's sides are walls; above and
	 * below it is open.
	 */
	private static boolean solid(int x0, int y0, int x1, int y1) {
		for (int ty = y0 >> TILE_SHIFT; ty <= y1 >> TILE_SHIFT; ty++) {
			for (int tx = x0 >> TILE_SHIFT; tx <= x1 >> TILE_SHIFT; tx++) {
				if (tx < 0 || tx >= mapW) return true;
				if (ty >= 0 && ty < mapH && map[ty][tx] >= 0) return true;
			}
		}
		return false;
	}

	private static void touchObjects() {
		int x = plX >> FP, y = plY >> FP;
		for (int i = 0; i < objCount; i++) {
			int t = objType[i];
			if (objGone[i] || x + PL_W <= objX[i] || x >= objX[i] + OBJ_W[t] || y + PL_H <= objY[i] || y >= objY[i] + OBJ_H[t]) {
				continue;
			}
			switch (t) {
				case OBJ_RING:
					objGone[i] = true;
					rings++;
					hudDirty = true;
					break;
				case OBJ_SPIKE:
					if (hurtTicks == 0) hit();
					break;
				case OBJ_CHECKPOINT:
					levelLoadState = 1;
					break;
				case OBJ_GOAL:
					ringBonus = rings * RING_BONUS;
					timeBonus = (int)((TIME_LIMIT - elapsedMillis) / 1000) * 10;
					score += ringBonus + timeBonus;
					plVX = 0;
					setPlayState(TALLY);
					return;
			}
		}
	}

	/**
	 * A spike: the rings are lost and the player knocked back, or with none a life.
	 */
	private static void hit() {
		Device.vibrate(200);
		if (rings > 0) {
			rings = 0;
			hurtTicks = INVULNERABLE_TICKS;
			plVX = facingLeft ? KNOCKBACK_X : -KNOCKBACK_X;
			plVY = KNOCKBACK_Y;
			onGround = false;
			hudDirty = true;
		} else {
			kill();
		}
	}

	private static void kill() {
		lives--;
		plVX = 0;
		plVY = JUMP;
		setPlayState(DYING);
	}

	private static void animatePlayer() {
		int seq;
		if (playState == DYING) {
			seq = FRAMES_DEATH;
		} else {
			if (hurtTicks > 0 && !onGround) {
				seq = FRAME_HIT_RIGHT;
			} else if (!onGround) {
				seq = jumping ? FRAMES_JUMPING_RIGHT : FRAMES_FALLING_RIGHT;
			} else if (plVX == 0) {
				seq = FRAMES_IDLE_RIGHT;
			} else {
				seq = Math.abs(plVX) >= TOP_SPEED ? FRAMES_RUN_FAST_RIGHT : FRAMES_RUN_RIGHT;
			}
			if (facingLeft) seq += FRAME_LOOKING_LEFT - FRAME_LOOKING_RIGHT;
		}
		plSeq = seq;
		Animator.interrupt(plAnim, plFrames[seq], Math.abs(plVX) > (TOP_SPEED >> 1) ? 1 : 2);
		Animator.animate(plAnim);
	}

	private static void updateCamera() {
		camX = Math.max(0, Math.min((plX >> FP) + (PL_W >> 1) - (VIEWPORT_WIDTH >> 1), (mapW << TILE_SHIFT) - VIEWPORT_WIDTH));
		camY = Math.max(0, Math.min((plY >> FP) + (PL_H >> 1) - (VIEWPORT_HEIGHT >> 1), (mapH << TILE_SHIFT) - VIEWPORT_HEIGHT));
	}

	/**
	 * The status bars with the HUD, the map in the viewport, its objects and the player, and the
	 * tally, TIME OVER or GAME OVER over them.
	 */
	public static void paint(Graphics g) {
		if (hudDirty || Device.ALWAYS_PAINT_HUD) {
			paintHud(g);
			hudDirty = false;
		}

		g.setClip(VIEWPORT_X, VIEWPORT_Y, VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
		g.setColor(SKY_COLORS[zone]);
		g.fillRect(VIEWPORT_X, VIEWPORT_Y, VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
		int ox = VIEWPORT_X - camX, oy = VIEWPORT_Y - camY;

		for (int ty = camY >> TILE_SHIFT; ty <= (camY + VIEWPORT_HEIGHT - 1) >> TILE_SHIFT && ty < mapH; ty++) {
			for (int tx = camX >> TILE_SHIFT; tx <= (camX + VIEWPORT_WIDTH - 1) >> TILE_SHIFT && tx < mapW; tx++) {
				if (map[ty][tx] >= 0) tiles[map[ty][tx]].drawImageClipStack(g, ox + (tx << TILE_SHIFT), oy + (ty << TILE_SHIFT));
			}
		}

		for (int i = 0; i < objCount; i++) {
			int t = objType[i];
			if (objGone[i] || objX[i] + OBJ_W[t] < camX || objX[i] > camX + VIEWPORT_WIDTH) continue;
			int frame = (t == OBJ_CHECKPOINT && levelLoadState > 0) ? OB_FRAME_ACTIVE_SAVE : OBJ_FRAME[t];
			objFrames[frame][0].drawImageClipStack(g, ox + objX[i], oy + objY[i]);
		}

		// The player blinks while it can't be hurt.
		if ((hurtTicks & 2) == 0) {
			plFrames[plSeq][Animator.frame[plAnim]].drawImageClipStack(g, ox + (plX >> FP), oy + (plY >> FP));
		}

		int cx = VIEWPORT_X + (VIEWPORT_WIDTH >> 1);
		int y = VIEWPORT_Y + 60;
		if (playState == TALLY) {
			paintLine(g, Engine.getText(Text.SONIC_HAS_PASSED), cx, y);
			paintLine(g, Engine.getText(Text.ACT) + " " + (act + 1), cx, y + 20);
			paintLine(g, Engine.getText(Text.TIME_BONUS) + " " + timeBonus, cx, y + 60);
			paintLine(g, Engine.getText(Text.RING_BONUS) + " " + ringBonus, cx, y + 80);
			paintLine(g, Engine.getText(Text.SCORE) + " " + score, cx, y + 100);
		} else if (playState == TIME_OVER) {
			paintLine(g, Engine.getText(Text.TIME_OVER), cx, y + 40);
		} else if (playState == GAME_OVER) {
			paintLine(g, Engine.getText(Text.GAME_OVER), cx, y + 40);
		}
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}

	private static void paintLine(Graphics g, String s, int x, int y) {
		Engine.paintDropString(g, s, x, y, Graphics.TOP | Graphics.HCENTER, 0xeeeeee, 0x155600);
	}

	/**
	 * Score and time in the top bar, rings and lives in the bottom one.
	 */
	private static void paintHud(Graphics g) {
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		int bottom = VIEWPORT_Y + VIEWPORT_HEIGHT;
		Engine.fillStatusArea(g, 0, 0, SCREEN_WIDTH, VIEWPORT_Y);
		Engine.fillStatusArea(g, 0, bottom, SCREEN_WIDTH, SCREEN_HEIGHT - bottom);

		int secs = (int)(elapsedMillis / 1000);
		Engine.paintBorderedString(g, Engine.getText(Text.SCORE) + " " + score, 4, 6, Graphics.TOP | Graphics.LEFT);
		Engine.paintBorderedString(g, (secs / 60) + ":" + (secs % 60 < 10 ? "0" : "") + (secs % 60), SCREEN_WIDTH - 4, 6, Graphics.TOP | Graphics.RIGHT);

		imgRings.drawImageClipStack(g, 4, bottom + 4);
		Engine.paintBorderedString(g, "" + rings, 24, bottom + 6, Graphics.TOP | Graphics.LEFT);
		imgLives.drawImageClipStack(g, SCREEN_WIDTH - 44, bottom + 4);
		Engine.paintBorderedString(g, "x " + lives, SCREEN_WIDTH - 4, bottom + 6, Graphics.TOP | Graphics.RIGHT);
	}

	/**
	 * Goes on with the timer from where it stood at the last tick of play. Engine passes the time
	 * the game stood still, but its paints may already have skipped part of it.
	 */
	public static void resume(long millis) {
		plTimeStartedMillis = System.currentTimeMillis() - elapsedMillis;
	}

	/**
	 * Marks the HUD to be drawn again.
	 */
	public static void repaintHud() {
		hudDirty = true;
	}

	/**
	 * With sound on, plays the zone's intro; DeviceSound links it to its loop.
	 */
	public static void setZoneMusic() {
		if (Engine.soundOn != 0) {
			Device.soundFunction(SOUND_PLAY, BGM_EMERALDHILL_INTRO + 2 * zone);
		}
	}

	/**
	 * Drops the act's map, images and animators.
	 */
	public static void unloadResources(int which) {
		map = null;
		objType = objX = objY = null;
		objGone = null;
		objCount = 0;
		tiles = null;
		plFrames = objFrames = null;
		imgRings = imgLives = null;
		Animator.releaseResources();
		plAnim = -1;
	}
}
