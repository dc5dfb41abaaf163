/*
 * Runs five kinds of actor chosen by a type code (17, 73, 75, 92, 157): the constructor stores the
 * code in animType and handleInput runs the matching init method. After that, each update call
 * dispatches on the same code to a state machine for that type, keyed by mode and sometimes
 * subMode. The init methods bind frame data from FrameTable, one of the rectangle tables and a row
 * of ScreenFactory.frameSeqs, and the update code then uses that row as per-actor counters. Type
 * 17 lays out a row of 16-pixel segments whose heights are recomputed while the player or another
 * sprite rides on them. Type 92 bounces, 157 walks and fires, 75 patrols and launches a piece, and
 * 73 only runs checkCull.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ActorSprite extends SpriteObject {
    /**
     * Single rectangle row used by type 17; the last two values are minus half the width and minus
     * half the height (16 gives -8).
     */
    private static final int[][] hitBoxes = {{0, 0, 0, 16, 16, -8, -8}};
    /**
     * Shared by all type-17 actors and loaded only when first needed, in initIdle; hashTable2
     * below works the same way.
     */
    private static byte[] hashTable;
    private static int[] hashTable2;
    /**
     * Frame data given to setFrameData when a type-92 actor first updates.
     */
    private static final int[] sequenceA = {132, 4, 16, 9};
    private static final int[][] frameRects = {
        {0, 0, 0, 32, 32, -16, -16},
        {0, 0, 32, 32, 32, -16, -16},
    };
    /**
     * Script that runScript steps through for type 92.
     */
    private static final int[][] stepTable = {
        {8, 0, 1, -1}, {4, 0, 1, -1}, {8, 0, -1},
    };
    private static final int[][] frameTable2 = {
        {0, 0, 0, 32, 48, -16, -24},
        {0, 32, 0, 32, 48, -16, -24},
        {0, 64, 0, 32, 48, -16, -24},
        {0, 96, 32, 16, 16, -8, -8},
    };
    /**
     * Script that runScript steps through for type 157 in modes 2 and 4.
     */
    private static final int[][] timingTable = {{6, 0, 1}, {20, 2}};
    /**
     * Frame data given to setFrameData when a type-157 actor first updates.
     */
    private static final int[] sequenceB = {132, 5, 12, 9};
    // {vertical speed, duration} per movement phase
    private static final int[][] phaseTable = {
        {-256, 32},
        {256, 24},
        {-256, 16},
        {256, 40},
        {-256, 32},
        {256, 16},
    };
    /**
     * Frame data given to each projectile that spawnProjectile sets up.
     */
    private static int[] spawnFrame = {132, 5, 8, 139};
    /**
     * Rectangles for type 75; the piece launched in updateShoot starts on frameNo 6.
     */
    private static final int[][] pieceFrames = {
        {0, 0, 0, 48, 16, -24, -8},
        {0, 0, 0, 48, 16, -24, -8},
        {0, 48, 0, 48, 16, -24, -8},
        {0, 0, 16, 48, 32, -24, -8},
        {0, 0, 16, 48, 32, -24, -8},
        {0, 48, 16, 48, 32, -24, -8},
        {0, 96, 16, 16, 16, -8, -8},
        {0, 96, 32, 16, 16, -8, -8},
    };
    /**
     * Script that runScript steps through for type 75 in modes 2 and 6.
     */
    private static final int[][] attackSequence = {
        {4, 0, 1, -1}, {4, 2, 2, -1}, {4, 6, 7, -1}, {4, 3, 4, 3, 4, 3, 4, 3, 4, 3, 4, -3, 0},
    };
    /**
     * Frame data given to setFrameData when a type-75 actor first updates.
     */
    private static final int[] sequenceC = {132, 4, 16, 9};
    /**
     * One 64 by 128 rectangle, the only frame of a type-73 actor.
     */
    private static final int[][] idleFrames = {{0, 0, 0, 64, 128, -32, -64}};

    /**
     * state is set to 4 before handleInput so that every type starts from that state.
     */
    public ActorSprite(int animType, int frameId) {
        this.state = 4;
        handleInput(animType, frameId);
    }

    /**
     * animType holds the type code for the actor's whole life, and update switches on it each
     * frame. An unknown code runs no init, so no frame data is bound, and update then does nothing
     * for it.
     */
    @Override
    public final void handleInput(int animType, int frameId) {
        this.animType = animType;
        switch (this.animType) {
            case 17:
                initIdle(frameId);
                return;
            case 73:
                initPassive();
                return;
            case 75:
                initRunner(frameId);
                return;
            case 92:
                initTable(frameId);
                return;
            case 157:
                initHopper(frameId);
                return;
            default:
                return;
        }
    }

    @Override
    public final void update(ScreenFactory facade) {
        switch (this.animType) {
            case 17:
                updateWalk(facade);
                return;
            case 75:
                updateShoot(facade);
                return;
            case 92:
                updateCharge();
                return;
            case 157:
                updateAttack(facade);
                return;
            case 73:
                updateStill(facade);
                return;
            default:
                return;
        }
    }

    @Override
    public final void draw(Graphics g) {
    }

    /**
     * Types 17, 92, 157 and 75 all take their counters from the shared ScreenFactory.frameSeqs row
     * given by frameId. For type 17, slot 0 is the resting y, slot 1 the depth (0 to 64), slot 2
     * the current segment index, slot 3 the target index and slot 4 the segment count. mode 0
     * makes the first update build the segment row.
     */
    private void initIdle(int frameId) {
        if (hashTable == null) {
            hashTable = ResourceLoader.loadBytes("/hashitbl.bin");
        }
        if (hashTable2 == null) {
            hashTable2 = ResourceLoader.loadInts("/hashitbl2.bin");
        }
        this.frames = FrameTable.getFrames(17);
        this.frameTable = hitBoxes;
        this.frameSeq = ScreenFactory.frameSeqs[frameId];
        ResourceLoader.loadFrameValues(this.frameSeq, 0, 5);
        this.mode = 0;
    }

    /**
     * Places frameSeq[4] segments 16 pixels apart from originX, all at baseY, and zeroes their
     * other two slots. For example, 4 segments from originX 100 sit at x 100, 116, 132 and 148.
     */
    private void initSegments(int baseY, int originX) {
        this.renderFlags |= 64;
        this.segmentCount = this.frameSeq[4];
        this.frameNo = -1;
        this.subSprites = new int[this.frameSeq[4]][4];
        int segX = originX;
        for (int s = 0; s < this.frameSeq[4]; s++) {
            this.subSprites[s][0] = segX;
            this.subSprites[s][1] = baseY;
            this.subSprites[s][2] = 0;
            this.subSprites[s][3] = 0;
            segX += 16;
        }
    }

    /**
     * Mode 0 runs once to build the row. Mode 2 then runs every frame: it updates the depth,
     * recomputes the segment heights and hands riders to drawPair.
     */
    private void updateWalk(ScreenFactory facade) {
        switch (this.mode) {
            case 0:
                this.mode += 2;
                // The segment count comes from the low byte of frameTimer, and the row is centred
                // on x. With a count of 5, the row starts at x - (5 >> 1 << 4) = x - 32.
                this.frameSeq[4] = this.frameTimer & 255;
                this.seed = 17334;
                this.drawOffset = 3;
                this.renderFlags = 4;
                this.boundXAlt = 128;
                // The resting y is kept here because updateSegments adds every offset to this
                // baseline, not to the current y.
                this.frameSeq[0] = this.y;
                initSegments(this.y, this.x - ((this.frameTimer & 255) >> 1 << 4));
                return;
            case 2:
                // Bits 8 and 16 of direction are the attachment flags that tryAttach tests for the
                // player and for the other sprite.
                if ((this.direction & 24) != 0) {
                    // While the other sprite rides, frameSeq[2] moves one step per frame toward
                    // frameSeq[3], the segment index that tryAttach recorded for it.
                    if ((this.direction & 16) != 0 && this.frameSeq[2] != this.frameSeq[3]) {
                        if (this.frameSeq[3] <= this.frameSeq[2]) {
                            this.frameSeq[2] -= 1;
                        } else {
                            this.frameSeq[2] += 1;
                        }
                    }
                    // The depth rises by 4 per frame to 64 while something rides and falls by 4 to
                    // 0 once nothing does. Segment heights are recomputed only on frames where the
                    // depth changes or a rider is attached.
                    if (this.frameSeq[1] != 64) {
                        this.frameSeq[1] += 4;
                    }
                    updateSegments();
                } else if (this.frameSeq[1] != 0) {
                    this.frameSeq[1] -= 4;
                    updateSegments();
                }
                // The offset count*8 + 8 and the row width count*16 go to tryAttach. With 5
                // segments these are 48 and 80.
                drawPair(facade, (this.frameSeq[4] << 3) + 8, this.frameSeq[4] << 4, 8, this.x);
                return;
            default:
                return;
        }
    }

    /**
     * Sets each segment's y to frameSeq[0] + ((entry + 1) * b * scale >> 16), where scale comes
     * from ResourceLoader.lookupScale on the depth. Segments 0 through frameSeq[2] read hashTable2
     * forward, and the rest read it backward, so all frameSeq[4] segments are written when
     * frameSeq[2] is below the count.
     */
    private void updateSegments() {
        int scale = ResourceLoader.lookupScale(this.frameSeq[1]);
        int countOffset = this.frameSeq[4] << 4;
        int last = this.frameSeq[2];
        byte b = hashTable[Byte.MIN_VALUE + (this.frameSeq[2] + countOffset)];
        int hashTable2Off = (this.frameSeq[2] + countOffset & 15) << 4;
        int segment = 0;
        // The forward pass starts at entry ((frameSeq[2] + count*16) & 15) << 4, which selects a
        // block of 16 entries.
        for (int t = 0; t < last + 1; t++) {
            int entry = hashTable2[hashTable2Off++] + 1;
            this.subSprites[segment++][1] = (entry * b * scale >> 16) + this.frameSeq[0];
        }
        int forwardCount = last + 1;
        int count = this.frameSeq[4];
        int backwardCount = count - forwardCount;
        // The backward pass covers the remaining count - frameSeq[2] - 1 segments, starting at
        // entry 17*backwardCount - 1. With 5 segments and frameSeq[2] = 1, the forward pass writes
        // segments 0 and 1, backwardCount is 3, and segments 2 to 4 read entries 50, 49 and 48.
        if (backwardCount >= 0) {
            int entryIndex = backwardCount << 4;
            entryIndex += backwardCount;
            int lastBackward = backwardCount - 1;
            if (lastBackward >= 0) {
                int t = 0;
                while (t < lastBackward + 1) {
                    int entry = hashTable2[--entryIndex] + 1;
                    this.subSprites[segment++][1] = (entry * b * scale >> 16) + this.frameSeq[0];
                    t++;
                }
            }
        }
    }

    /**
     * The other sprite is handled before the player.
     */
    private void drawPair(ScreenFactory facade, int offset, int limit, int slotOffset, int retval) {
        tryAttach(facade, 1, offset, limit, slotOffset, retval);
        tryAttach(facade, 0, offset, limit, slotOffset, retval);
    }

    /**
     * When a rider is already attached (flag set in this.direction), its bit 2 is clear and dist =
     * rider x - x + offset lies in [0, limit), the segment index dist >> 4 is stored in
     * frameSeq[slotIdx]. The rider's y is then set from that segment's y minus 8 and its boundY.
     * Otherwise bit 8 of the rider's direction and this actor's flag are both cleared. For
     * example, with x 200, offset 48 and rider x 180, dist is 28 and the rider is on segment 1.
     */
    private int tryAttach(ScreenFactory facade, int type, int offset, int limit, int slotOffset, int retval) {
        SpriteObject so;
        int slotIdx;
        int flag;
        if (type == 0) {
            so = ScreenFactory.findPlayer();
            slotIdx = 2;
            flag = 8;
        } else {
            so = ScreenFactory.findOther();
            // findOther may return null, and that case is skipped with no state change.
            if (so == null) {
                return 0;
            }
            slotIdx = 3;
            flag = 16;
        }
        if ((this.direction & flag) != 0) {
            if ((so.direction & 2) == 0) {
                int dist = (so.x - this.x) + offset;
                if (dist >= 0 && limit > dist) {
                    this.frameSeq[slotIdx] = dist >> 4;
                    so.y = (subSprites[this.frameSeq[slotIdx]][1] - 8) - so.boundY;
                    return 0;
                }
            }
            so.direction &= -9;
            this.direction &= ~flag;
            return 0;
        }
        ((GameData) facade).attachSprite(this.x, this.y, offset, limit, slotOffset, flag, this, so);
        if ((this.direction & flag) != 0) {
            int dist = (so.x - this.x) + offset;
            this.frameSeq[slotIdx] = dist >> 4;
            return retval;
        }
        return retval;
    }

    /**
     * Type 92 reads its counters from the shared frameSeqs row; slot 0 later holds its resting y.
     */
    private void initTable(int frameSeqIdx) {
        this.frames = FrameTable.getFrames(92);
        this.frameTable = frameRects;
        this.frameSeq = ScreenFactory.frameSeqs[frameSeqIdx];
        ResourceLoader.loadFrameValues(this.frameSeq, 0, 1);
    }

    /**
     * Type 92 bounces. fallTimer starts at -1024 and grows by 24 per frame after applyPosition.
     * When y passes below the resting y in frameSeq[0], y is clamped there and fallTimer is reset
     * to -1280. stance is 1 when y is 192 or more above the resting y, otherwise 0 while fallTimer
     * is negative and 2 once it reaches 0.
     */
    private void updateCharge() {
        switch (this.mode) {
            case 0:
                setFrameData(sequenceA);
                this.mode = 2;
                this.renderFlags = 4;
                this.drawOffset = 4;
                this.angle = 9;
                this.boundXAlt = 16;
                this.fallTimer = -1024;
                this.frameSeq[0] = this.y;
            // There is no break above, so the first call also runs one mode-2 step.
            case 2:
                runScript(stepTable);
                applyPosition();
                this.fallTimer += 24;
                if (this.y > this.frameSeq[0]) {
                    this.y = this.frameSeq[0];
                    this.fallTimer = -1280;
                }
                this.stance = 1;
                if (this.y > this.frameSeq[0] - 192) {
                    this.stance = 0;
                    if (this.fallTimer >= 0) {
                        this.stance = 2;
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * For type 157, frameSeq[0] is a countdown, frameSeq[1] the phaseTable index and frameSeq[2]
     * the cooldown before a shot.
     */
    private void initHopper(int frameSeqIdx) {
        this.frameSeq = ScreenFactory.frameSeqs[frameSeqIdx];
        ResourceLoader.loadFrameValues(this.frameSeq, 0, 3);
        this.frames = FrameTable.getFrames(157);
        this.frameTable = frameTable2;
        this.boundYAlt = 8;
        this.boundXAlt = 8;
    }

    /**
     * Mode 2 runs timingTable and counts frameSeq[0] down from 18, and when it runs out mode 4
     * plays one phaseTable row. Near the player a cooldown runs instead, and at zero mode 6 winds
     * up and fires. Mode 8 belongs to projectiles: they fall, with fallTimer growing by 32 per
     * frame, until renderFlags bit 128 clears and they are removed.
     */
    private void updateAttack(ScreenFactory facade) {
        switch (this.mode) {
            case 0:
                setFrameData(sequenceB);
                this.drawOffset = 4;
                this.angle = 9;
                this.frameSeq[0] = 18;
                this.mode = 2;
                return;
            case 2:
                runScript(timingTable);
                int flags = ((GameData) facade).getGroundFlags(this);
                // Direction bit 1 is set when the low byte of getGroundFlags is zero and cleared
                // otherwise.
                if ((flags & 255) == 0) {
                    this.direction |= 1;
                } else {
                    this.direction &= -2;
                }
                SpriteObject player = ScreenFactory.findPlayer();
                int spawnDist = this.x - player.x;
                // Only when the player is less than 96 pixels away on either side does the
                // cooldown tick. At zero it starts the wind-up and resets the cooldown to 32.
                if (spawnDist > -96 && spawnDist < 96) {
                    if (this.frameSeq[2] > 0) {
                        this.frameSeq[2] -= 1;
                    } else {
                        this.mode = 6;
                        this.subMode = 0;
                        this.frameNo = 1;
                        this.frameSeq[0] = 8;
                        this.frameSeq[2] = 32;
                        checkCull(facade);
                        return;
                    }
                }
                this.frameSeq[0] -= 1;
                // Starting from 18, the count goes below zero on the 19th frame.
                if (this.frameSeq[0] < 0) {
                    this.mode = 4;
                    nextPhase();
                }
                checkCull(facade);
                return;
            // Moves for the duration that nextPhase stored, then returns to mode 2 with a fresh
            // count of 18.
            case 4:
                this.frameSeq[0] -= 1;
                if (this.frameSeq[0] > 0) {
                    applyPosition();
                    runScript(timingTable);
                } else {
                    this.mode = 2;
                    this.frameSeq[0] = 18;
                }
                checkCull(facade);
                return;
            // subMode 0 shows frameNo 1 until the count of 8 goes below zero, then fires and
            // switches to frameNo 0. subMode 2 waits the same length and then starts a phase, and
            // the 8 written there is replaced by the phase duration.
            case 6:
                switch (this.subMode) {
                    case 0:
                        this.frameSeq[0] -= 1;
                        if (this.frameSeq[0] < 0) {
                            this.subMode = 2;
                            this.frameSeq[0] = 8;
                            this.frameNo = 0;
                            spawnProjectile(facade);
                            return;
                        }
                        return;
                    case 2:
                        this.frameSeq[0] -= 1;
                        if (this.frameSeq[0] < 0) {
                            this.subMode = 0;
                            this.mode = 4;
                            this.frameSeq[0] = 8;
                            nextPhase();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 8:
                if ((this.renderFlags & 128) == 0) {
                    remove(facade);
                    return;
                } else {
                    this.fallTimer += 32;
                    applyPosition();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * frameSeq[1] wraps from 6 back to 0 before use, so rows 0 to 5 repeat in order. For example,
     * index 1 sets fallTimer to 256 and the count to 24, and leaves the index at 2.
     */
    private void nextPhase() {
        if (this.frameSeq[1] >= 6) {
            this.frameSeq[1] = 0;
        }
        this.fallTimer = phaseTable[this.frameSeq[1]][0];
        this.frameSeq[0] = phaseTable[this.frameSeq[1]][1];
        this.frameSeq[1] += 1;
    }

    /**
     * Only acts if ScreenFactory.findSprite returns a type-157 sprite. With renderFlags bit 1
     * clear, that sprite starts 11 pixels right of x and 13 above with jumpY +256; with the bit
     * set, 11 left with jumpY -256.
     */
    private void spawnProjectile(ScreenFactory facade) {
        SpriteObject proj = ScreenFactory.findSprite(157);
        if (proj != null) {
            boolean rightSide = (this.renderFlags & 1) == 0;
            proj.frameTimer = 32;
            proj.x = this.x + (rightSide ? 11 : -11);
            proj.y = this.y - 13;
            proj.jumpY = rightSide ? 256 : -256;
            proj.fallTimer = -256;
            proj.setFrameData(spawnFrame);
            proj.mode = 8;
            proj.frameNo = 3;
        }
    }

    /**
     * For type 75, frameSeq[1] is the walk budget, [2] the pause count, [3] the proximity latch
     * and [4] the attack count.
     */
    private void initRunner(int frameSeqIdx) {
        this.frames = FrameTable.getFrames(75);
        this.frameTable = pieceFrames;
        this.frameSeq = ScreenFactory.frameSeqs[frameSeqIdx];
        ResourceLoader.loadFrameValues(this.frameSeq, 0, 5);
    }

    /**
     * Mode 2, subMode 0 patrols and watches for a target, and subMode 2 runs the attack, which
     * launches a type-75 piece. Mode 6 is used by that launched piece: it moves, runs its script
     * and calls tryRemove each frame.
     */
    private void updateShoot(ScreenFactory facade) {
        switch (this.mode) {
            case 0:
                setFrameData(sequenceC);
                this.renderFlags = 4;
                this.angle = 10;
                this.drawOffset = 4;
                this.mode = 2;
                this.frameSeq[1] = 256;
                this.frameSeq[3] = 0;
                this.jumpY = (this.renderFlags & 1) == 0 ? 256 : -256;
                this.fallTimer = 0;
                if ((this.renderFlags & 1) == 0) {
                    this.direction &= -2;
                    return;
                } else {
                    this.direction |= 1;
                    return;
                }
            case 2:
                switch (this.subMode) {
                    // While frameSeq[2] is negative the actor walks, spending one unit of the
                    // 256-unit budget per frame. When the budget is used up the count is set to 30
                    // and the actor stops. At 15 it turns: jumpY and direction bit 1 flip, and the
                    // budget and latch reset. Walking resumes once the count goes below zero.
                    case 0:
                        checkProximity(facade);
                        this.frameSeq[2] -= 1;
                        if (this.frameSeq[2] == 15) {
                            this.frameSeq[3] = 0;
                            this.jumpY = -this.jumpY;
                            this.direction ^= 1;
                            this.frameSeq[1] = 256;
                            break;
                        } else if (this.frameSeq[2] >= 0) {
                            break;
                        } else {
                            this.frameSeq[1] -= 1;
                            if (this.frameSeq[1] > 0) {
                                applyPosition();
                                break;
                            } else {
                                this.frameSeq[2] = 30;
                                break;
                            }
                        }
                    // frameSeq[4] counts down from 50. At 20 a type-75 sprite, if one is returned,
                    // is placed 24 pixels below and 13 pixels behind the actor's facing side and
                    // set moving with speeds of 384. Below zero the actor goes back to patrolling.
                    case 2:
                        this.frameSeq[4] -= 1;
                        if (this.frameSeq[4] == 20) {
                            SpriteObject piece = ScreenFactory.findSprite(75);
                            if (piece != null) {
                                piece.animType = 75;
                                piece.mode = 6;
                                piece.drawOffset = 4;
                                piece.angle = 152;
                                piece.boundXAlt = 16;
                                piece.direction = this.direction;
                                piece.renderFlags = this.renderFlags;
                                piece.frameNo = 6;
                                piece.stance = 2;
                                boolean rightSide = (this.renderFlags & 1) == 0;
                                piece.x = this.x + (rightSide ? -13 : 13);
                                piece.y = this.y + 24;
                                piece.jumpY = rightSide ? 384 : -384;
                                piece.fallTimer = 384;
                            }
                        }
                        if (this.frameSeq[4] >= 0) {
                            break;
                        } else {
                            this.subMode = 0;
                            break;
                        }
                }
                // Runs after either subMode, so the script advances every frame in mode 2.
                runScript(attackSequence);
                return;
            case 4:
                return;
            case 6:
                applyPosition();
                runScript(attackSequence);
                tryRemove(facade);
                return;
            default:
                return;
        }
    }

    /**
     * Triggers at most once per walk leg, because frameSeq[3] latches to 1 and is cleared only
     * when the actor turns. The target is the player while key bit 1 is held, otherwise the other
     * sprite, or the player when findOther returns null. It needs a horizontal distance of 40 to
     * 48 inclusive, with the target at greater x when renderFlags bit 1 is clear or at lesser or
     * equal x when it is set.
     */
    private void checkProximity(ScreenFactory facade) {
        if (this.frameSeq[3] != 0) {
            return;
        }
        SpriteObject so;
        if ((GameCanvas.keysHeld & 1) != 0) {
            so = ScreenFactory.findPlayer();
        } else {
            so = ScreenFactory.findOther();
            if (so == null) {
                so = ScreenFactory.findPlayer();
            }
        }
        int dist = Math.abs(this.x - so.x);
        if (40 <= dist && dist <= 48) {
            boolean ok = false;
            if (this.x < so.x) {
                if ((this.renderFlags & 1) == 0) {
                    ok = true;
                }
            } else if ((this.renderFlags & 1) != 0) {
                ok = true;
            }
            if (ok) {
                this.frameSeq[3] = 1;
                this.subMode = 2;
                this.stance = 3;
                this.frameSeq[4] = 50;
            }
        }
    }

    /**
     * Type 73 gets its own one-int frameSeq instead of a shared ScreenFactory row.
     */
    private void initPassive() {
        this.frames = FrameTable.getFrames(73);
        this.frameTable = idleFrames;
        this.frameSeq = new int[1];
    }

    /**
     * Mode 0 falls through, so culling is also checked on the first frame.
     */
    private void updateStill(ScreenFactory facade) {
        switch (this.mode) {
            case 0:
                this.renderFlags |= 20;
                this.boundXAlt = 32;
                this.boundYAlt = 64;
                this.mode = 2;
            case 2:
                checkCull(facade);
                return;
            default:
                return;
        }
    }

    /**
     * Preload the animation types used by this handler's sprites.
     */
    public static void preloadResources() {
        FrameTable.preload(75);
        FrameTable.preload(157);
        FrameTable.preload(92);
        FrameTable.preload(17);
        FrameTable.preload(73);
        FrameTable.preload(24);
    }

    /**
     * Release FrameTable entries for the animation types
     * used by this handler's sprites.
     */
    public static void releaseResources2() {
        FrameTable.release(17);
        FrameTable.release(92);
        FrameTable.release(157);
        FrameTable.release(75);
        FrameTable.release(73);
        FrameTable.release(24);
        // Dropping the tables makes the next type-17 initIdle load them again.
        hashTable2 = null;
        hashTable = null;
    }
}
