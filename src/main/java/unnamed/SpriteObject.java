/*
 * Base for game objects that store each coordinate as a whole part and a 16-bit fraction, step an
 * animation script into a frame number, and draw that frame plus optional extra parts through
 * ScreenFactory. Movement adds velocity fields shifted left by 8 to the packed position, so one
 * velocity unit is 1/256 of a pixel. The cull methods clear the object's World.slotInUse entry,
 * may clear a bit in World.spawnTable, and pass the object to World.removeObject once it leaves
 * the world or the band around the camera. Static members map type codes to factory methods and
 * load or release asset groups.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class SpriteObject {

    public abstract void update(ScreenFactory factory);

    public abstract void draw(Graphics g);

    public abstract void handleInput(int k, int action);

    /**
     * Only the four references are cleared; primitive fields keep their values, so reset is needed
     * for a full wipe.
     */
    public final void releaseResources() {
        frames = null;
        frameTable = null;
        target = null;
        owner = null;
    }

    /**
     * Restores spawn defaults, including listIndex -1 and drawEnabled and collidable true, but
     * leaves state, maxSpeed, loopCount, spareN, spareP, sideFlags, downFlags, dxToNearest and
     * dyToNearest as they were.
     */
    public final void reset() {
        releaseResources();
        animType = 0;
        renderFlags = 0;
        frameTimer = 0;
        energy = 0;
        pauseTimer = 0;
        cooldown = 0;
        active = false;
        lifeTime = 0;
        phase = 0;
        drawOffset = 0;
        angle = 0;
        frameNo = 0;
        jumpY = 0;
        fallTimer = 0;
        boundY = 0;
        boundX = 0;
        boundXAlt = 0;
        boundYAlt = 0;
        stepCount = 0;
        waitCounter = 0;
        frameSeq = null;
        direction = 0;
        drawEnabled = true;
        posXFrac = 0;
        posX = 0;
        posY = 0;
        posYFrac = 0;
        colorIndex = 0;
        subSprites = null;
        seqIndex = 0;
        seqTimer = 0;
        spareE = 0;
        spareF = 0;
        spareG = 0;
        jumpCount = 0;
        stunTimer = 0;
        hurtTimer = 0;
        seqId = 0;
        lastSeqId = 0;
        spareQ = 0;
        spareR = 0;
        mirror = 0;
        dead = false;
        spareT = 0;
        spareU = 0;
        spareV = 0;
        spareW = 0;
        gridSlot = 0;
        listIndex = -1;
        spareO = 0;
        spareZ = 0;
        slotA = 0;
        slotB = 0;
        spareM = 0;
        collidable = true;
    }

    /**
     * Several codes share one factory method, which is also passed the code; any code not listed
     * falls to default and yields null, so callers must check the result.
     */
    public static SpriteObject create(int type, int arg) {
        SpriteObject result = null;

        switch (type) {
            case 1:
            case 2:
            case 5:
                result = ScreenFactory.createType1(type, arg);
                break;

            case 3:
            case 6:
            case 13:
            case 21:
            case 24:
            case 25:
            case 28:
            case 31:
            case 38:
            case 45:
            case 46:
            case 49:
            case 50:
            case 54:
            case 62:
            case 64:
            case 65:
            case 88:
            case 107:
            case 114:
            case 116:
            case 121:
            case 122:
            case 132:
                result = ScreenFactory.createType3(type, arg);
                break;

            case 8:
            case 10:
            case 37:
            case 39:
            case 40:
            case 41:
            case 52:
            case 53:
            case 55:
            case 56:
            case 57:
            case 58:
            case 126:
            case 221:
            case 223:
            case 224:
                result = ScreenFactory.createType8(type, arg);
                break;

            case 11:
            case 27:
            case 29:
            case 30:
            case 120:
            case 123:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
                result = ScreenFactory.createType11(type, arg);
                break;

            case 17:
            case 73:
            case 75:
            case 92:
            case 157:
                result = ScreenFactory.createType17(type, arg);
                break;

            case 20:
            case 22:
            case 47:
            case 48:
            case 146:
            case 147:
            case 149:
            case 150:
            case 151:
                result = ScreenFactory.createType20(type, arg);
                break;

            case 32:
            case 81:
            case 82:
            case 86:
            case 93:
            case 137:
            case 222:
                result = ScreenFactory.createType32(type, arg);
                break;

            case 34:
            case 35:
            case 36:
            case 43:
            case 130:
            case 131:
            case 140:
            case 141:
            case 142:
            case 143:
            case 145:
                result = ScreenFactory.createType34(type, arg);
                break;

            case 68:
            case 133:
            case 134:
            case 200:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
            case 216:
            case 220:
                result = ScreenFactory.createType68(type, arg);
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Nothing is drawn without both frames and frameTable. The main frame needs frameNo inside
     * frameTable and drawEnabled, but subSprites rows are drawn regardless, using [0] and [1] as
     * position and [3] as frame with no range check. Bit 0x80 of renderFlags is not consulted
     * here.
     */
    public final void drawFrame(ScreenFactory factory) {
        if (frames == null || frameTable == null) {
            return;
        }
        if (frameNo >= 0 && frameNo < frameTable.length && drawEnabled) {
            factory.drawSprite(frames, frameTable, frameNo, renderFlags, posX, posY, drawOffset, mirror, colorIndex);
        }
        if (subSprites != null) {
            for (int i = 0; i < subSprites.length; i++) {
                factory.drawSprite(frames, frameTable,
                        subSprites[i][3],
                        renderFlags,
                        subSprites[i][0],
                        subSprites[i][1],
                        drawOffset,
                        mirror,
                        colorIndex);
            }

        }
    }

    public final void fall() {
        // Raises fallTimer by 54 on every call, so the Y speed grows by 54 units, each 1/256 of a
        // pixel.
        fallTimer += 54;
        applyPosition();
    }

    /**
     * Example: posYFrac 60000 and fallTimer 54 give 60000 + 13824 = 73824, which carries 1 into
     * posY and leaves a fraction of 8288.
     */
    public final void applyPosition() {
        setPackedXZ(getPackedXZ() + (jumpY << 8));
        setPackedYA(getPackedYA() + (fallTimer << 8));
    }

    // position in the high 16 bits, fraction in the low 16 bits
    public final int getPackedXZ() {
        // Masking the fraction keeps a negative posXFrac from overwriting the whole part in the
        // high half.
        return (posX << 16) | (posXFrac & 65535);
    }

    /**
     * Both halves are masked to 16 bits, so a negative packed value wraps; -1 gives posX 65535,
     * which the cull checks treat as outside the world.
     */
    public final void setPackedXZ(int v) {
        posX = v >> 16 & 65535;
        posXFrac = v & 65535;
    }

    public final int getPackedYA() {
        return (posY << 16) | (posYFrac & 65535);
    }

    public final void setPackedYA(int v) {
        posY = v >> 16 & 65535;
        posYFrac = v & 65535;
    }

    /**
     * Loads the three base groups; resetStatics releases them together with the group loaded by
     * initHelper.
     */
    public static final void initRenderers() {
        CoreAssets.load();
        CommonAssets.load();
        SharedAssets.load();
    }

    /**
     * Code 15 falls through and loads both its own group and the type 12 group; codes other than
     * 0, 7, 12, 13 and 15 load nothing.
     */
    public static final void initByType(int type) {
        switch (type) {
            case 15:
                Type15Assets.load();
                // fall through

            case 12:
                Type12Assets.load();
                break;

            case 13:
                Type13Assets.load();
                break;

            case 7:
                Type7Assets.load();
                break;

            case 0:
                Type0Assets.load();
                break;
        }
    }

    /**
     * Releases one group per code; the type 12 group, also loaded for code 15, is released only
     * for code 12.
     */
    public static final void resetByType(int type) {
        switch (type) {
            case 12:
                Type12Assets.release();
                break;

            case 15:
                Type15Assets.release();
                break;

            case 13:
                Type13Assets.release();
                break;

            case 7:
                Type7Assets.release();
                break;

            case 0:
                Type0Assets.release();
                break;
        }
    }

    public static final void initHelper() {
        ExtraAssets.load();
    }

    /**
     * Each script row is one sequence: entry 0 is the tick count per step, later entries are frame
     * numbers or negative commands read at seqIndex + 1, and seqIndex cycles modulo the row length
     * minus 1. A changed seqId restarts at its row's first frame. Between steps the current entry
     * is re-read as frameNo every tick.
     */
    public final void runScript(int script[][]) {
        if (seqId != lastSeqId) {
            lastSeqId = seqId;
            seqIndex = 0;
            seqTimer = script[seqId][0];
            frameNo = script[seqId][1];
        }
        seqTimer--;
        if (seqTimer <= 0) {
            seqTimer = script[seqId][0];
            seqIndex = (seqIndex + 1) % (script[seqId].length - 1);
            switch (script[seqId][seqIndex + 1]) {
                // Codes -7, -6 and -5 adjust hurtTimer or stunTimer and then set seqId to -1.
                case -7:
                    hurtTimer += 2;
                    seqId = -1;
                    break;

                case -6:
                    stunTimer += 2;
                    seqId = -1;
                    break;

                case -5:
                    stunTimer = 0;
                    seqId = -1;
                    break;

                case -4:
                    // The second advance sets no frame now; on the next call the else branch shows
                    // the entry following the -4.
                    jumpCount += 2;
                    seqIndex = (seqIndex + 1) % (script[seqId].length - 1);
                    break;

                case -3:
                    // The entry after -3 names the target row; lastSeqId is synced so the restart
                    // block at the top does not run again next call.
                    seqId = script[seqId][seqIndex + 2];
                    lastSeqId = seqId;
                    seqIndex = 0;
                    seqTimer = script[seqId][0];
                    frameNo = script[seqId][1];
                    break;

                case -2:
                    // Example: row {4, 10, 11, -2, 2} shows 10, then 11; at seqIndex 2 the entry
                    // is -2, seqIndex drops by 2 to 0 and frameNo returns to 10, so the pair
                    // repeats every 4 ticks each.
                    seqIndex -= script[seqId][seqIndex + 2];
                    frameNo = script[seqId][seqIndex + 1];
                    break;

                case -1:
                    seqIndex = 0;
                    frameNo = script[seqId][seqIndex + 1];
                    break;

                default:
                    frameNo = script[seqId][seqIndex + 1];
                    break;
            }
            // Masking with 252 keeps only bits 2 to 7 and drops everything above, then the low two
            // bits take direction's low two bits.
            renderFlags = renderFlags & 252 | direction & 3;
        } else {
            renderFlags = renderFlags & 252 | direction & 3;
            frameNo = script[seqId][seqIndex + 1];
        }
    }

    /**
     * Needs at least four entries; renderFlags is replaced whole, including the direction and
     * visibility bits.
     */
    public void setFrameData(int d[]) {
        renderFlags = d[0];
        drawOffset = d[1];
        boundXAlt = d[2];
        angle = d[3];
    }

    /**
     * Removal goes through ScreenFactory.removeObject, while the cull methods use
     * World.removeObject.
     */
    public final void remove(ScreenFactory factory) {
        if (listIndex >= 0) {
            World.slotInUse[listIndex] = false;
        }
        ScreenFactory.removeObject(this);
    }

    public final boolean tryRemove(ScreenFactory factory) {
        return checkCull(factory);
    }

    public final boolean checkCull(ScreenFactory factory) {
        // Any position outside 0..16384 by 0..2048 is removed at once, whatever gridSlot or
        // collidable hold.
        if (posX < 0 || posX > 16384 || posY < 0 || posY > 2048) {
            if (listIndex >= 0) {
                World.slotInUse[listIndex] = false;
            }
            World.removeObject(this);
            return true;
        }
        // Clearing the low 7 bits rounds down to a multiple of 128. Example: cameraX 1000 gives
        // viewCellX 896 and a kept band from 640 up to but excluding 1536, so posX 1600 (cell
        // 1536) is removed while posX 1535 (cell 1408) stays.
        int cellX = posX & 0xff80;
        int viewCellX = ScreenFactory.cameraX & 0xff80;
        if ((cellX < viewCellX - 256 || cellX >= viewCellX + 256 + 384) && collidable && gridSlot > 0) {
            // Objects with a positive gridSlot clear bit 7 of spawnTable[gridSlot + 2] first; a
            // negative gridSlot or collidable false exempts an object from band removal.
            World.spawnTable[gridSlot + 2] &= 127;
            if (listIndex >= 0) {
                World.slotInUse[listIndex] = false;
            }
            World.removeObject(this);
            return true;
        }
        if ((cellX < viewCellX - 256 || cellX >= viewCellX + 256 + 384) && collidable && gridSlot == 0) {
            if (listIndex >= 0) {
                World.slotInUse[listIndex] = false;
            }
            World.removeObject(this);
            return true;
        } else {
            return false;
        }
    }

    public final void updateClip() {
        // With neither bit 2 nor bit 3 set the object is always marked visible; otherwise the
        // larger bound on each axis widens the box tested against a 320 by 320 view at
        // World.cameraX and World.cameraY.
        if ((renderFlags & 12) == 0) {
            renderFlags |= 0x80;
            return;
        }
        int clipMarginX = Math.max(boundX, boundXAlt);
        int clipMarginY = Math.max(boundY, boundYAlt);

        if (World.scrollMode != 65280) {
            if (posX + clipMarginX >= World.cameraX
                    && posX - clipMarginX <= World.cameraX + 320 + 0
                    && posY + clipMarginY >= World.cameraY
                    && posY - clipMarginY <= World.cameraY + 320) {
                renderFlags |= 0x80;
            } else {
                // -129 is the complement of 0x80, so only the visibility bit is cleared.
                renderFlags &= -129;
            }
        } else {
            // vertically wrapping level: also test the view shifted by one wrap height
            if (posX + clipMarginX >= World.cameraX
                    && posX - clipMarginX <= World.cameraX + 320 + 0) {
                // The camera Y is reduced modulo 2048. Example: cameraY 2040 gives a view of
                // 2040..2360; posY 20 with margin 8 spans 12..28, failing the first test but
                // passing the one shifted by -2048 (-8..312), so the object is marked visible.
                int awm = World.cameraY & 0x7FF;
                int awmEnd = awm + 320;
                int posYTop = posY + clipMarginY;
                int posYBot = posY - clipMarginY;
                if (posYTop >= awm && posYBot <= awmEnd
                        || posYTop >= awm - 2048 && posYBot <= awmEnd - 2048
                        || posYTop >= awm + 2048 && posYBot <= awmEnd + 2048) {
                    renderFlags |= 0x80;
                    return;
                }
            }
            renderFlags &= -129;
        }
    }

    public static void resetStatics() {
        CoreAssets.release();
        CommonAssets.release();
        SharedAssets.release();
        ExtraAssets.release();
    }

    public final boolean checkCullX(ScreenFactory factory) {
        return checkCullAt(factory, posX);
    }

    /**
     * Unlike checkCull, the world bound is tested on cullX rounded to 128, leaving the world
     * clears the spawnTable bit when gridSlot is positive, and the band test removes only objects
     * with gridSlot 0; returns true when removed.
     */
    public final boolean checkCullAt(ScreenFactory factory, int cullX) {

        int viewCellX = ScreenFactory.cameraX & 0xff80;
        int cellX = cullX & 0xff80;
        if (cellX < 0 || cellX > 16384 || posY < 0 || posY > 2048) {
            if (gridSlot > 0) {
                World.spawnTable[gridSlot + 2] &= 127;
            }
            if (listIndex >= 0) {
                World.slotInUse[listIndex] = false;
            }
            World.removeObject(this);
            return true;
        }
        if ((cellX < viewCellX - 256 || cellX >= viewCellX + 256 + 384) && collidable && gridSlot == 0) {
            if (listIndex >= 0) {
                World.slotInUse[listIndex] = false;
            }
            World.removeObject(this);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The primary target must be non-null. The secondary replaces it only when its absolute X
     * distance, compared on the low 16 bits, is strictly smaller, so ties keep the primary.
     * dxToNearest and dyToNearest end as this object minus the chosen target, with sideFlags and
     * downFlags set to 2 when those differences are negative.
     */
    public final SpriteObject findNearest(ScreenFactory factory) {
        sideFlags = 0;
        downFlags = 0;
        SpriteObject nearest = ScreenFactory.primaryTarget();
        dxToNearest = posX - nearest.posX;
        int primaryDistance = dxToNearest;
        if (primaryDistance < 0) {
            primaryDistance = -primaryDistance;
        }
        SpriteObject shadow = ScreenFactory.secondaryTarget();
        if (shadow != null) {
            // dyToNearest briefly holds the secondary target's X difference and is overwritten
            // with the Y difference below.
            dyToNearest = posX - shadow.posX;
            int secondaryDistance = dyToNearest;
            if (secondaryDistance < 0) {
                secondaryDistance = -secondaryDistance;
            }
            if ((secondaryDistance & 65535) < (primaryDistance & 65535)) {
                nearest = shadow;
                dxToNearest = dyToNearest;
            }
        }

        if (dxToNearest < 0) {
            sideFlags += 2;
        }
        dyToNearest = posY - nearest.posY;
        if (dyToNearest < 0) {
            downFlags += 2;
        }
        return nearest;
    }

    public int          state;
    public int          animType;
    /**
     * Bits 0 and 1 hold direction from runScript, bits 2 and 3 switch on the clip test, and bit
     * 0x80 is the visibility result of updateClip.
     */
    public int          renderFlags;
    public int          frameTimer;
    public int          energy;
    public Image        frames[];
    public int          frameTable[][];
    public int          pauseTimer;
    public int          cooldown;
    public boolean      active;
    public int          lifeTime;
    public int          phase;
    public int          maxSpeed;
    public int          loopCount;
    public int          drawOffset;
    public int          angle;
    public int          frameNo;
    public int          jumpY;
    public int          fallTimer;
    public int          boundY;
    public int          boundX;
    public int          boundXAlt;
    public int          boundYAlt;
    public int          stepCount;
    public int          waitCounter;
    public int          frameSeq[];
    public int          direction;
    public boolean      drawEnabled;
    /**
     * After setPackedXZ this lies in 0..65535; the cull checks treat anything above 16384 as
     * outside the world.
     */
    public int          posX;
    public int          posY;
    public int          posXFrac;
    public int          posYFrac;
    public int          colorIndex;
    /**
     * Each row gives a part's x at [0], y at [1] and frame index at [3].
     */
    public int          subSprites[][];
    public int          seqIndex;
    public int          seqTimer;
    public int          spareE;
    public int          spareF;
    public int          spareG;
    public int          jumpCount;
    public int          stunTimer;
    public int          hurtTimer;
    public int          seqId;
    public int          lastSeqId;
    public int          spareM;
    public int          spareN;
    public int          spareO;
    public int          spareP;
    public int          spareQ;
    public int          spareR;
    public int          mirror;
    public int          spareT;
    public int          spareU;
    public int          spareV;
    public int          spareW;
    public boolean      dead;
    /**
     * Zero means no spawnTable entry; a positive value indexes spawnTable for the cull methods.
     */
    public int          gridSlot;
    public SpriteObject target;
    /**
     * -1 means the object holds no World.slotInUse entry.
     */
    public int          listIndex;
    public int          spareZ;
    public int          slotA;
    public int          slotB;
    public boolean      collidable;
    public Object       owner;
    public int          sideFlags;
    public int          downFlags;
    public int          dxToNearest;
    public int          dyToNearest;

    {
        // maxSpeed, loopCount and state get their starting values only here, since reset does not
        // touch them.
        maxSpeed = 30;
        loopCount = 0;
        active = false;
        listIndex = -1;
        drawEnabled = true;
        collidable = true;
        state = 0;
    }
}
