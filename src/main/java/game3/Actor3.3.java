/*
 * Runs one combat actor each tick. update() first checks that frame data exists for the actor's
 * kind. It then switches on the actor's mode to pick a frame, move the actor and play its attack.
 * Mode 1 drifts and bounces the actor until it leaves the visible area, where it is reset to mode
 * 0. Mode 2 counts steps before handing over to mode 5. Mode 3 closes on a target, fires effects
 * through ConnectionFactory, TimedEvent, Sprite2 or Missile, calls performAction or
 * dispatchCommand on the victim, and then walks back to its base. Animation data comes from the
 * static animTypes and tertiaryTable tables and from ValueLookup's type frames, indexed by sizeA
 * or kind. Unless the actor was reset off-screen, each pass ends with DisplayInfo.postUpdate.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game3.main.DisplayInfo;
import game.main3.FieldReader;
import game3.main.GameCanvas;
import game.main3.StringTable;
import game.main3.ValueLookup;

/**
 * Keeps two kinds of state: values read back through accessor calls such as getStep(this) and
 * getSpeedX(this), and the plain fields this method writes. The switch reads
 * ValueLookup.getMode(this), while the branches write the mode field.
 */
public final class Actor3 extends SpriteGroup {
    /**
     * Rows are indexed by sizeA - 168, so sizeA must be at least 168 whenever mode 9 runs. Each
     * row is a frame sequence stepped by GameCanvas.frameCount, and reading the value 1 ends it by
     * switching to mode 8.
     */
    private static byte[][] tertiaryTable;
    /**
     * Per-type animation records indexed by sizeA. attackFrames[row][step] drives flying attacks
     * and idleFrames the mode 5 loop. A non-zero speed enables the homing moves, and range bounds
     * how far x may stray from baseX before the return phase starts.
     */
    public static Handler[] animTypes;
    /**
     * Cleared whenever an attack lands or an effect is launched; nothing in update() sets it back
     * to true.
     */
    public boolean active;
    /**
     * Frame chosen this tick. Values come from kind-specific constants, random picks or rows of
     * the frame tables, depending on the mode branch.
     */
    private int frameIndex;
    /**
     * Sub-state whose meaning depends on mode. In mode 3 it is 0 while attacking and 1 while
     * returning home; in mode 4 it counts ticks; in mode 6 it is the falling speed added to y.
     */
    private int phase;
    /**
     * Horizontal speed, written from getSpeedX(this) and then boosted, damped or ramped by one. It
     * is zeroed on the off-screen reset and when an attack cycle ends.
     */
    private int dirX;
    /**
     * Set to 16 when a flagged tile bounces a mode 1 actor, then written as the idle counter minus
     * one on later ticks.
     */
    private int counter;
    /**
     * Zeroed in the off-screen reset and at the start of modes 2, 4, 5 and 6.
     */
    private int frameHeight;
    /**
     * Board used as the attack anchor. Its width and height are read as x and y coordinates for
     * spawned effects, and it receives dispatchCommand when a hit lands. It is set to null after
     * performAction in the branch that runs outside mode 3.
     */
    private Board body;
    /**
     * Marker that is flagged as selected when a countA 1 attack reaches its target; otherwise it
     * is handed to Sprite2.spawnFor.
     */
    private Marker buffer;
    /**
     * Copied from byteA on each attack tick. The value 1 selects the marker path when the target
     * mode is not 0.
     */
    private int countA;
    /**
     * Frame cursor into the current animation row; it wraps to 0 when it reaches the row length.
     */
    private int countB;
    /**
     * Cleared together with target when a flying attack animation completes.
     */
    private Actor3 parent;
    private Board target;
    /**
     * Effect id used on the last frame of a flying attack; Missile.launch fires only when it is
     * non-negative.
     */
    private short code;
    /**
     * Row of animTypes[sizeA].attackFrames that the flying attack plays.
     */
    private byte byteA;
    /**
     * Launch style at the end of a flying attack: 0 spawns a TimedEvent, 1 launches a Missile, and
     * other values fire nothing.
     */
    private byte byteB;
    public int columnCount;
    public int x;
    public int y;
    /**
     * Facing. Phase 0 of the timed attack stores 0 or 1 by anchor side, and the targeted step
     * stores 1 or -1. Spawn offsets such as (direction - 1) * 30 give 0 for 1 and -60 for -1.
     */
    public int direction = 1;
    /**
     * Mode written by the branches below; the switch handles values 1 to 9. The guard at the top
     * skips any actor whose getMode(this) is 0.
     */
    public int mode;
    /**
     * Home position. The return phase moves x and y a quarter of the gap toward it each tick, and
     * mode 6 drops y until it reaches baseY.
     */
    public int baseX;
    public int baseY;
    public int flags;
    /**
     * Varies the length of the mode 4 wait through originX % 5.
     */
    public short originX;
    /**
     * Cleared along with flagB, flagC, blocked and boss whenever mode 1 runs. flagB, blocked and
     * boss also gate the homing moves in mode 3.
     */
    public boolean attacking;
    public boolean flagB;
    public boolean flagC;
    public boolean blocked;
    public boolean boss;
    /**
     * Index into animTypes and, after subtracting 168, into tertiaryTable.
     */
    public int sizeA;
    /**
     * sizeB and sizeC are passed unchanged to dispatchCommand and to Sprite2.spawn.
     */
    public int sizeB;
    public int sizeC;
    /**
     * Passed to Sprite2.spawn for ranged follow-up projectiles; the non-ranged projectile carries
     * health instead.
     */
    public short shortC;
    public short health;
    /**
     * Selects the animated attack in mode 3 and the idle loop in mode 5, and lifts marker spawns
     * by 20.
     */
    public boolean flying;

    // Per-tick update: picks the frame, moves the actor and spawns the effects of its attacks.
    public final void update() {
        // mirror flag passed to spawned effects: -1 unless the actor faces right
        int facing = -1;
        // Nothing runs unless three things hold. The kind must have a frame entry with a non-null
        // array. The actor must be ranged, or its slot must index a non-null element of that
        // array. getMode(this) must be non-zero. The slot bound is tested before the element is
        // read, so an out-of-range slot cannot throw.
        if(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)] != null && Accessors.toArray(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]) != null && (ConnectionFactory.isRanged(this) || (this.getSlot(this) < Accessors.toArray(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]).length && Accessors.toArray(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)])[this.getSlot(this)] != null)) && ValueLookup.getMode(this) != 0) {
            // Kinds 168, 179 and 175 without a target are parked in mode 8, which only shows frame
            // 0.
            if(this.getTarget(this) == null && (ArrayUtil.getKind(this) == 168 || ArrayUtil.getKind(this) == 179 || ArrayUtil.getKind(this) == 175)) {
                this.mode = 8;
            }

            // The body runs only when the first run is over or hp is already gone. It also needs a
            // rider, or a zero radius in the type frames.
            if((!Accessors.isFirstRun() || ValueLookup.getHp(this) <= 0) && (this.getRider(this) != null || ValueLookup.getRadius(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]) == 0)) {
                // Outside mode 3, an awake actor with a target calls performAction with its slot,
                // type flags, ranged flag and command code, then drops body. active is cleared
                // even when there is no target.
                if(ValueLookup.getMode(this) != 3 && ArrayUtil.isAwake(this)) {
                    if(this.getTarget(this) != null) {
                        ArrayUtil.performAction(this.getTarget(this), ArrayUtil.getSlotIndex(this), FieldReader.getTypeFlags(this), ConnectionFactory.isRanged(this), ValueLookup.getCodeOf(FieldReader.getCommand(this)));
                        this.body = null;
                    }

                    this.active = false;
                }

                // A dead actor whose move range is not -1 is put into mode 1 before the switch.
                if(ValueLookup.getHp(this) <= 0 && Accessors.getMoveRange(this) != -1) {
                    this.mode = 1;
                }

                // The label lets nested branches inside cases 3 to 9 leave the whole switch, not
                // just an inner block.
                label805:
                switch(ValueLookup.getMode(this)) {
                // Mode 1 clears the combat flags, then moves the actor by its step and speed,
                // bouncing on flagged tiles, until it leaves the visible area.
                case 1:
                    this.attacking = false;
                    this.flagB = false;
                    this.flagC = false;
                    this.blocked = false;
                    this.boss = false;
                    // Kinds 98 and 99 skip movement. They stay in mode 1 until more than 1200
                    // clock units have passed since their start time, then go to mode 0.
                    if(ArrayUtil.getKind(this) == 98 || ArrayUtil.getKind(this) == 99) {
                        if(ValueLookup.getClock() - this.getStartTime(this) > 1200L) {
                            this.mode = 0;
                        }
                        break;
                    }

                    // y is recomputed each tick from getPosY() plus the step rather than
                    // accumulated in the field.
                    this.phase = this.getStep(this) + 1;
                    this.y = ArrayUtil.getPosY(this) + this.getStep(this);
                    // Speed changes follow the current board's unit when a board is loaded,
                    // otherwise the player's unit. A loaded board without a unit leaves the speed
                    // as it is.
                    if(StringTable.getCurrentBoard() != null) {
                        if(FieldReader.getUnitOf(StringTable.getCurrentBoard()) != null) {
                            // If that unit's distance is above 72 and nextRandom() % 9 is 0, the
                            // speed grows by 5 in its own direction. Otherwise, when nextRandom()
                            // % 2 is 0, it eases toward zero by 1. Speeds from -1 to 1 are never
                            // changed. For example, speed 3 becomes 8 on a boost or 2 when damped.
                            if(ConnectionFactory.getDistance(ArrayUtil.getSpeed(FieldReader.getUnitOf(StringTable.getCurrentBoard()))) > 72) {
                                if(ArrayUtil.nextRandom() % 9 == 0) {
                                    if(this.getSpeedX(this) > 1) {
                                        this.dirX = this.getSpeedX(this) + 5;
                                    } else if(this.getSpeedX(this) < -1) {
                                        this.dirX = this.getSpeedX(this) - 5;
                                    }
                                }
                            } else if(ArrayUtil.nextRandom() % 2 == 0) {
                                if(this.getSpeedX(this) > 1) {
                                    this.dirX = this.getSpeedX(this) - 1;
                                } else if(this.getSpeedX(this) < -1) {
                                    this.dirX = this.getSpeedX(this) + 1;
                                }
                            }
                        }
                    } else if(StringTable.getPlayer() != null && FieldReader.getUnitOf(StringTable.getPlayer()) != null) {
                        if(ConnectionFactory.getDistance(ArrayUtil.getSpeed(FieldReader.getUnitOf(StringTable.getPlayer()))) > 72) {
                            if(ArrayUtil.nextRandom() % 9 == 0) {
                                if(this.getSpeedX(this) > 1) {
                                    this.dirX = this.getSpeedX(this) + 5;
                                } else if(this.getSpeedX(this) < -1) {
                                    this.dirX = this.getSpeedX(this) - 5;
                                }
                            }
                        } else if(ArrayUtil.nextRandom() % 2 == 0) {
                            if(this.getSpeedX(this) > 1) {
                                this.dirX = this.getSpeedX(this) - 1;
                            } else if(this.getSpeedX(this) < -1) {
                                this.dirX = this.getSpeedX(this) + 1;
                            }
                        }
                    }

                    // x is recomputed from getPosX() plus the horizontal speed.
                    this.x = ArrayUtil.getPosX(this) + this.getSpeedX(this);
                    // Mode 1 frame by kind. 209 and 210 use 6. 168, 176, 177, 179, 180 and 191 use
                    // 7. 178, 181, 183, 185, 188, 192 and 194 use 4. The rest follow the chain
                    // below, which ends in 10 for ranged actors and 2 otherwise; kind 187, for
                    // example, gets 9.
                    if(ArrayUtil.getKind(this) != 209 && ArrayUtil.getKind(this) != 210) {
                        if(ArrayUtil.getKind(this) == 168 || ArrayUtil.getKind(this) == 176 || ArrayUtil.getKind(this) == 177 || ArrayUtil.getKind(this) == 179 || ArrayUtil.getKind(this) == 180 || ArrayUtil.getKind(this) == 191) {
                            this.frameIndex = 7;
                        } else if(ArrayUtil.getKind(this) != 178 && ArrayUtil.getKind(this) != 181 && ArrayUtil.getKind(this) != 183 && ArrayUtil.getKind(this) != 185 && ArrayUtil.getKind(this) != 188 && ArrayUtil.getKind(this) != 192 && ArrayUtil.getKind(this) != 194) {
                            if(ArrayUtil.getKind(this) == 173 || ArrayUtil.getKind(this) == 184) {
                                this.frameIndex = 6;
                            } else if(ArrayUtil.getKind(this) == 175) {
                                this.frameIndex = 8;
                            } else if(ArrayUtil.getKind(this) == 170 || ArrayUtil.getKind(this) == 195 || ArrayUtil.getKind(this) == 196 || ArrayUtil.getKind(this) == 197 || ArrayUtil.getKind(this) == 186 || ArrayUtil.getKind(this) == 189 || ArrayUtil.getKind(this) == 190) {
                                this.frameIndex = 3;
                            } else if(ArrayUtil.getKind(this) == 187) {
                                this.frameIndex = 9;
                            } else if(ArrayUtil.getKind(this) == 193) {
                                this.frameIndex = 5;
                            } else if(ArrayUtil.getKind(this) == 174) {
                                this.frameIndex = 10;
                            } else if(ConnectionFactory.isRanged(this)) {
                                this.frameIndex = 10;
                            } else {
                                this.frameIndex = 2;
                            }
                        } else {
                            this.frameIndex = 4;
                        }
                    } else {
                        this.frameIndex = 6;
                    }

                    // On-screen test. Tile counts are multiplied by 24 to compare with positions,
                    // so with 10 tile rows the actor stays in play while y is at most 240 and x
                    // lies between the min and max columns.
                    if(ArrayUtil.getPosY(this) <= DisplayInfo.getHeightTiles() * 24 && ArrayUtil.getPosX(this) >= ConnectionFactory.getMinCol() * 24 && ArrayUtil.getPosX(this) <= ConnectionFactory.getMaxCol() * 24) {
                        // A tile with flag bit 2 reverses the vertical step while the idle counter
                        // is 0. The reversed step is capped at -4, so step 7 becomes -4 and step 3
                        // becomes -3, and the counter is set to 16.
                        if(this.getIdleCounter(this) == 0 && (DisplayInfo.getTileFlags(ArrayUtil.getPosX(this), ArrayUtil.getPosY(this)) & 2) == 2) {
                            this.phase = this.getStep(this) > 4?-4:-this.getStep(this);
                            this.counter = 16;
                        }

                        if(this.getIdleCounter(this) > 0) {
                            this.counter = this.getIdleCounter(this) - 1;
                        }
                        break;
                    } else {
                        this.phase = 0;
                        this.dirX = 0;
                        this.y = 0;
                        this.x = 0;
                        this.columnCount = FieldReader.getColumnOf(FieldReader.getCommand(this));
                        this.mode = 0;
                        // Kinds below 168 rest on frame 0; the others pick from slot table row
                        // kind - 168. One random value is discarded first; with a row of length 3
                        // and a roll of 7, the frame is row[1].
                        if(ArrayUtil.getKind(this) < 168) {
                            this.frameIndex = 0;
                        } else {
                            ArrayUtil.nextRandom();
                            int roll = ArrayUtil.nextRandom();
                            int length = getSlotTable()[ArrayUtil.getKind(this) - 168].length;
                            this.frameIndex = getSlotTable()[ArrayUtil.getKind(this) - 168][roll % length];
                        }

                        this.frameHeight = 0;
                        return;
                    }
                // Mode 2 picks a frame by type class and counts steps. It moves on to mode 5 once
                // the step passes a threshold taken from the move range.
                case 2:
                    this.frameHeight = 0;
                    // Classes 0 to 3 and 4 to 5 are handled; any other class leaves frameIndex and
                    // phase unchanged.
                    switch(StringTable.getTypeClass(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)])) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // Frame by kind. 209, 210, 173, 175, 176, 177, 179, 180, 181, 183, 184 and
                        // 185 use 1. 168 uses 6, 174 uses 4, and all others use 0.
                        if(ArrayUtil.getKind(this) != 209 && ArrayUtil.getKind(this) != 210) {
                            if(ArrayUtil.getKind(this) != 173 && ArrayUtil.getKind(this) != 175 && ArrayUtil.getKind(this) != 176 && ArrayUtil.getKind(this) != 177 && ArrayUtil.getKind(this) != 179 && ArrayUtil.getKind(this) != 180 && ArrayUtil.getKind(this) != 181 && ArrayUtil.getKind(this) != 183 && ArrayUtil.getKind(this) != 184 && ArrayUtil.getKind(this) != 185) {
                                if(ArrayUtil.getKind(this) != 168 && ArrayUtil.getKind(this) != 179) {
                                    if(ArrayUtil.getKind(this) == 174) {
                                        this.frameIndex = 4;
                                    } else {
                                        this.frameIndex = 0;
                                    }
                                } else {
                                    this.frameIndex = 6;
                                }
                            } else {
                                this.frameIndex = 1;
                            }
                        } else {
                            this.frameIndex = 1;
                        }

                        this.phase = this.getStep(this) + 1;
                        // Needs both a step past moveRange % 10 + 10 and the cooldown plus delay
                        // to have passed on the clock. A move range of 37 gives a threshold of 17,
                        // so step 18 is the first that qualifies.
                        if(this.getStep(this) > Accessors.getMoveRange(this) % 10 + 10 && ValueLookup.getClock() - (this.getCooldown(this) + this.getDelay()) >= 0L) {
                            this.mode = 5;
                        }

                        if(ConnectionFactory.isRanged(this)) {
                            // Ranged actors override the kind frame: frame 1 only when
                            // nextRandom() % 101 is at most 1, else frame 0.
                            this.frameIndex = ArrayUtil.nextRandom() % 101 > 1?0:1;
                        }
                        break;
                    case 4:
                    case 5:
                        if(!ConnectionFactory.isRanged(this)) {
                            if(ArrayUtil.getKind(this) < 168) {
                                // Remainders 2 and 3 give frame 0; 0 and 1 give frame 1.
                                this.frameIndex = ArrayUtil.nextRandom() % 4 > 1?0:1;
                            } else {
                                this.frameIndex = this.chooseSlot(this, ArrayUtil.nextRandom());
                            }
                        } else {
                            // Ranged actors read the type's frame table at index countB, which
                            // this branch does not advance.
                            this.frameIndex = ConnectionFactory.getFrameTable(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)])[this.getCountB(this)];
                        }

                        this.phase = this.getStep(this) + 1;
                        // Classes 4 and 5 leave sooner. A move range of 37 gives 37 % 3 = 1, so
                        // step 2 triggers mode 5.
                        if(this.getStep(this) > Accessors.getMoveRange(this) % 3) {
                            this.mode = 5;
                        }
                    }
                    break;
                // Mode 3 is the attack. Linked actors, with a leader or follower, delegate to
                // updateState. Otherwise a non-negative timer runs the animTypes-driven attack on
                // body, and a negative timer runs the target-driven attack.
                case 3:
                    if(this.getLeader(this) != null || this.getFollower(this) != null) {
                        this.updateState();
                        break;
                    }

                    if(this.getTimer(this) >= 0) {
                        if(this.phase == 0) {
                            // body's width and height serve as the anchor point: effects spawn
                            // there and x homes toward it.
                            int anchorX = this.body.width;
                            int anchorY = this.body.height;
                            this.countA = this.byteA;
                            // 0 when x is at or right of the anchor and 1 when left of it. Only
                            // the latter turns facing to 1 below.
                            this.direction = this.x >= anchorX?0:1;
                            if(this.flying) {
                                // Flying actors step countB through attackFrames[countA]. With a
                                // row of 4, countB goes 1, 2, 3, and the effect fires at 3. Then 4
                                // wraps to 0 and ends the attack in mode 2.
                                ++this.countB;
                                if(this.countB >= animTypes[this.sizeA].attackFrames[this.countA].length) {
                                    this.countB = 0;
                                    this.mode = 2;
                                    this.parent = null;
                                    this.target = null;
                                    this.phase = 0;
                                    this.dirX = 0;
                                }

                                // Tested after the wrap, so the effect fires once per cycle on the
                                // last frame. With a one-frame row, countB is 0 after the wrap and
                                // still matches.
                                if(this.countB == animTypes[this.sizeA].attackFrames[this.countA].length - 1) {
                                    if(this.byteB == 0) {
                                        if(this.direction != 0) {
                                            facing = 1;
                                        }

                                        TimedEvent.spawnFacing(this.code, anchorX, anchorY, 1, (byte)facing);
                                    } else if(this.byteB == 1 && this.code >= 0) {
                                        // The missile direction is -1 when direction is 0 and 1
                                        // otherwise, matching the facing passed to spawnFacing.
                                        Missile.launch(this.code, anchorX, anchorY, (byte)1, (short)-1, this.direction == 0?-1:1);
                                    }
                                }

                                // countA was just copied from byteA, so this reads the same row
                                // the wrap test used.
                                this.frameIndex = animTypes[this.sizeA].attackFrames[this.byteA][this.countB];
                            } else {
                                // Without flying, the effect is spawned on every tick spent in
                                // phase 0.
                                if(this.direction != 0) {
                                    facing = 1;
                                }

                                TimedEvent.spawnFacing(this.code, anchorX, anchorY, 1, (byte)facing);
                            }

                            // With speed set, flagB clear, and both blocked and boss set, x closes
                            // a third of the gap to the anchor each tick; x 100 with anchor 160
                            // gives x 120.
                            if(animTypes[this.sizeA].speed != 0 && !this.flagB && this.blocked && this.boss) {
                                this.x += (anchorX - this.x) / 3;
                            }

                            // Straying more than range from baseX on either side ends the attack
                            // phase and starts the return.
                            if(this.x > this.baseX + animTypes[this.sizeA].range) {
                                this.phase = 1;
                            }

                            if(this.x < this.baseX - animTypes[this.sizeA].range) {
                                this.phase = 1;
                            }
                            break;
                        }

                        // The return phase closes a quarter of the gap to the base each tick,
                        // truncated toward zero. x 40 returning to base 0 goes 30, 23, 18, 14, 11,
                        // 9, 7, 6, 5, 4. Gaps under 4 no longer move, which the under-5 arrival
                        // test covers. Arrival resets countB, phase and dirX and goes to mode 2.
                        if(this.phase == 1) {
                            if(animTypes[this.sizeA].speed != 0 && !this.flagB && !this.blocked && !this.boss) {
                                this.x += (this.baseX - this.x) / 4;
                                this.y += (this.baseY - this.y) / 4;
                            }

                            if(GeoMath.abs(this.baseX - this.x) < 5 && GeoMath.abs(this.baseY - this.y) < 5) {
                                this.mode = 2;
                                this.countB = 0;
                                this.phase = 0;
                                this.dirX = 0;
                            }
                        }
                        break;
                    }

                    // With a negative timer the frame is first chosen by kind. 209, 210, 176, 177
                    // and 179 use 6, and 175 uses 7. A group including 173, 180 and 202 uses 3,
                    // and 193 uses 4. 187, 168 and 174 delegate to chooseFrame.
                    if(ArrayUtil.getKind(this) != 209 && ArrayUtil.getKind(this) != 210) {
                        if(ArrayUtil.getKind(this) == 176 || ArrayUtil.getKind(this) == 177 || ArrayUtil.getKind(this) == 179) {
                            this.frameIndex = 6;
                        } else if(ArrayUtil.getKind(this) == 175) {
                            this.frameIndex = 7;
                        } else if(ArrayUtil.getKind(this) == 180 || ArrayUtil.getKind(this) == 181 || ArrayUtil.getKind(this) == 183 || ArrayUtil.getKind(this) == 184 || ArrayUtil.getKind(this) == 173 || ArrayUtil.getKind(this) == 188 || ArrayUtil.getKind(this) == 192 || ArrayUtil.getKind(this) == 194 || ArrayUtil.getKind(this) == 202) {
                            this.frameIndex = 3;
                        } else if(ArrayUtil.getKind(this) == 193) {
                            this.frameIndex = 4;
                        } else if(ArrayUtil.getKind(this) == 187) {
                            this.frameIndex = this.chooseFrame(this, ArrayUtil.nextRandom());
                        } else if(ArrayUtil.getKind(this) != 168 && ArrayUtil.getKind(this) != 175 && ArrayUtil.getKind(this) != 176 && ArrayUtil.getKind(this) != 179 && ArrayUtil.getKind(this) != 174) {
                            // For other kinds, frame 1 when nextRandom() % 4 is at most 1, else 3
                            // for class 5 types and 0 otherwise.
                            this.frameIndex = ArrayUtil.nextRandom() % 4 > 1?(StringTable.getTypeClass(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]) == 5?3:0):1;
                        } else {
                            this.frameIndex = this.chooseFrame(this, ArrayUtil.nextRandom());
                        }
                    } else {
                        this.frameIndex = 6;
                    }

                    // The targeted step runs only when getStep() is 0. Target mode 0 aims at
                    // getTarget(), 1 at the alternate target, and any other mode aims at 0, 0.
                    if(this.getStep(this) == 0) {
                        int targetX;
                        int targetY;
                        if(this.getTargetMode(this) == 0) {
                            targetX = StringTable.getTargetX(this.getTarget(this));
                            targetY = Accessors.getTargetY(this.getTarget(this));
                        } else if(this.getTargetMode(this) == 1) {
                            targetX = StringTable.getAltX(this.getAltTarget(this));
                            targetY = FieldReader.getAltY(this.getAltTarget(this));
                        } else {
                            targetY = 0;
                            targetX = 0;
                        }

                        // Inside 24 pixels horizontally or 5 vertically, or for class 0 types, the
                        // attacker switches to its close-range frame.
                        if(DisplayInfo.absValue(targetX - ArrayUtil.getPosX(this)) < 24 || DisplayInfo.absValue(targetY - ArrayUtil.getPosY(this)) < 5 || StringTable.getTypeClass(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]) == 0) {
                            if(ArrayUtil.getKind(this) != 168 && ArrayUtil.getKind(this) != 176 && ArrayUtil.getKind(this) != 177 && ArrayUtil.getKind(this) != 179) {
                                if(ArrayUtil.getKind(this) == 175) {
                                    this.frameIndex = 7;
                                } else if(ArrayUtil.getKind(this) != 180 && ArrayUtil.getKind(this) != 181 && ArrayUtil.getKind(this) != 183 && ArrayUtil.getKind(this) != 184 && ArrayUtil.getKind(this) != 173 && ArrayUtil.getKind(this) != 202) {
                                    if(ArrayUtil.getKind(this) != 187 && ArrayUtil.getKind(this) != 168 && ArrayUtil.getKind(this) != 179 && ArrayUtil.getKind(this) != 174) {
                                        // Types whose frame array has exactly three entries use
                                        // frame 0; others use 3.
                                        this.frameIndex = Accessors.toArray(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]).length == 3?0:3;
                                    } else {
                                        this.frameIndex = this.chooseFrame(this, ArrayUtil.nextRandom());
                                    }
                                } else {
                                    this.frameIndex = 3;
                                }
                            } else {
                                this.frameIndex = 6;
                            }
                        }

                        // Ranged actors advance countB each tick. At least 48 away horizontally
                        // and 10 vertically they play row 1 of the type frames, otherwise row 0,
                        // wrapping to 0 at the end of the row.
                        if(ConnectionFactory.isRanged(this)) {
                            if(DisplayInfo.absValue(targetX - ArrayUtil.getPosX(this)) < 48 || DisplayInfo.absValue(targetY - ArrayUtil.getPosY(this)) < 10 || StringTable.getTypeClass(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]) == 0) {
                                this.frameIndex = Accessors.toArray(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]).length == 3?0:3;
                            }

                            this.countB = this.getCountB(this) + 1;
                            if(DisplayInfo.absValue(targetX - ArrayUtil.getPosX(this)) >= 48 && DisplayInfo.absValue(targetY - ArrayUtil.getPosY(this)) >= 10) {
                                if(this.getCountB(this) >= Accessors.getFrames(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)])[1].length) {
                                    this.countB = 0;
                                }

                                this.frameIndex = Accessors.getFrames(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)])[1][this.getCountB(this)];
                            } else {
                                if(this.getCountB(this) >= Accessors.getFrames(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)])[0].length) {
                                    this.countB = 0;
                                }

                                this.frameIndex = Accessors.getFrames(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)])[0][this.getCountB(this)];
                            }
                        }

                        // Slots 3, 6 and 7 set the return phase unconditionally after this step.
                        if(this.getSlot(this) == 3 || this.getSlot(this) == 6 || this.getSlot(this) == 7) {
                            this.phase = 1;
                        }

                        // Mobile, flipped, visible actors of a non-zero class close a third of the
                        // horizontal gap to the target each tick.
                        if(StringTable.getTypeClass(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]) != 0 && !StringTable.isStatic(this) && ArrayUtil.isFlipped(this) && FieldReader.isVisible(this)) {
                            this.x = ArrayUtil.getPosX(this) + (targetX - ArrayUtil.getPosX(this)) / 3;
                        }

                        // Leaving getBoundX() plus or minus the type radius sends the actor into
                        // the return phase.
                        if(ArrayUtil.getPosX(this) > StringTable.getBoundX(this) + ValueLookup.getRadius(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)])) {
                            this.phase = 1;
                        }

                        if(ArrayUtil.getPosX(this) < StringTable.getBoundX(this) - ValueLookup.getRadius(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)])) {
                            this.phase = 1;
                        }

                        // Classes 4 and 5 close a twentieth of the vertical gap; a gap of 100
                        // moves y by 5.
                        if((StringTable.getTypeClass(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]) == 4 || StringTable.getTypeClass(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]) == 5) && !StringTable.isStatic(this)) {
                            this.y = ArrayUtil.getPosY(this) + (targetY - ArrayUtil.getPosY(this)) / 20;
                        }

                        // Horizontal speed ramps up by one per step, and a speed above 12 is one
                        // of the triggers below.
                        this.dirX = this.getSpeedX(this) + 1;
                        // Any one of these triggers a hit and starts the return phase: a ranged
                        // actor within 48 by 15, any actor within 12 by 12, speed above 12, or
                        // step 1. Commands 166 and 167 also trigger when countB reaches two before
                        // the end of row 0.
                        if(ConnectionFactory.isRanged(this) && DisplayInfo.absValue(targetX - ArrayUtil.getPosX(this)) < 48 && DisplayInfo.absValue(targetY - ArrayUtil.getPosY(this)) < 15 || DisplayInfo.absValue(targetX - ArrayUtil.getPosX(this)) < 12 && DisplayInfo.absValue(targetY - ArrayUtil.getPosY(this)) < 12 || this.getSpeedX(this) > 12 || this.getStep(this) == 1 || ValueLookup.getTypeFrames() != null && Accessors.getFrames(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)]) != null && this.getCountB(this) == Accessors.getFrames(ValueLookup.getTypeFrames()[ArrayUtil.getKind(this)])[0].length - 2 && (ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 166 || ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 167)) {
                            this.phase = 1;
                            // In target mode 0 there are three outcomes. A ranged actor within 48
                            // by 15 applies performAction and spawns the command's impact effects.
                            // Anything else beyond 24 or 15 launches a projectile. The remaining
                            // close non-ranged case dispatches straight to body.
                            if(this.getTargetMode(this) == 0) {
                                if(ConnectionFactory.isRanged(this) && DisplayInfo.absValue(targetX - ArrayUtil.getPosX(this)) < 48 && DisplayInfo.absValue(targetY - ArrayUtil.getPosY(this)) < 15) {
                                    ArrayUtil.performAction(this.getTarget(this), ArrayUtil.getSlotIndex(this), FieldReader.getTypeFlags(this), ConnectionFactory.isRanged(this), ValueLookup.getCodeOf(FieldReader.getCommand(this)));
                                    this.active = false;
                                    // Impact effects by command code. Most use one pattern: send
                                    // when the target is to the right, otherwise sendMirrored with
                                    // -1. Codes not matched below spawn nothing beyond the action.
                                    if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 210) {
                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                            ConnectionFactory.send(142, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 1);
                                        } else {
                                            ConnectionFactory.sendMirrored(142, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 1, (byte)-1);
                                        }
                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 209) {
                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                            ConnectionFactory.send(108, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 1);
                                        } else {
                                            ConnectionFactory.sendMirrored(108, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 1, (byte)-1);
                                        }
                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 114) {
                                        FieldReader.spawnEffect(79, this.getTarget(this), 3);
                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 115) {
                                        // Code 115 flags a hit only for the player but resets
                                        // frameCounter in every case. It then sends effect 81
                                        // three times, 40 apart, centred on the target's x at the
                                        // board's y plus the offset.
                                        if(this.getTarget(this) == StringTable.getPlayer()) {
                                            GameScreen.hitFlag = 1;
                                        }

                                        GameScreen.frameCounter = 0;
                                        ConnectionFactory.send(81, StringTable.getTargetX(this.getTarget(this)), StringTable.getBoardY(this) + ValueLookup.getOffset(), 2);
                                        ConnectionFactory.send(81, StringTable.getTargetX(this.getTarget(this)) - 40, StringTable.getBoardY(this) + ValueLookup.getOffset(), 2);
                                        ConnectionFactory.send(81, StringTable.getTargetX(this.getTarget(this)) + 40, StringTable.getBoardY(this) + ValueLookup.getOffset(), 2);
                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 116) {
                                        // Code 116 picks effect 86 or 88 by side instead of
                                        // mirroring, at half the actor's height plus 5. It then
                                        // sends three 87 effects at plus and minus 40 around the
                                        // target's vertical centre.
                                        if(this.getTarget(this) == StringTable.getPlayer()) {
                                            GameScreen.hitFlag = 1;
                                            GameScreen.frameCounter = 0;
                                        }

                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                            ConnectionFactory.send(86, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this) - FieldReader.getHeight(this) / 2 + 5, 1);
                                        } else {
                                            ConnectionFactory.send(88, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this) - FieldReader.getHeight(this) / 2 + 5, 1);
                                        }

                                        ConnectionFactory.send(87, StringTable.getTargetX(this.getTarget(this)), Accessors.getTargetY(this.getTarget(this)) - Accessors.getTargetHeight(this.getTarget(this)) / 2, 2);
                                        ConnectionFactory.send(87, StringTable.getTargetX(this.getTarget(this)) - 40, Accessors.getTargetY(this.getTarget(this)) - Accessors.getTargetHeight(this.getTarget(this)) / 2, 2);
                                        ConnectionFactory.send(87, StringTable.getTargetX(this.getTarget(this)) + 40, Accessors.getTargetY(this.getTarget(this)) - Accessors.getTargetHeight(this.getTarget(this)) / 2, 2);
                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 138) {
                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                            ConnectionFactory.send(89, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this) - FieldReader.getHeight(this) / 2 - 5, 1);
                                        } else {
                                            ConnectionFactory.sendMirrored(89, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this) - FieldReader.getHeight(this) / 2 - 5, 1, (byte)-1);
                                        }

                                        FieldReader.spawnEffect(90, this.getTarget(this), 2);
                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 139) {
                                        if(this.getTarget(this) == StringTable.getPlayer()) {
                                            GameScreen.hitFlag = 1;
                                            GameScreen.frameCounter = 0;
                                        }

                                        FieldReader.spawnEffect(91, this.getTarget(this), 2);
                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) != 140 && ValueLookup.getCodeOf(FieldReader.getCommand(this)) != 161) {
                                        if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) != 141 && ValueLookup.getCodeOf(FieldReader.getCommand(this)) != 162) {
                                            if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) != 144 && ValueLookup.getCodeOf(FieldReader.getCommand(this)) != 163) {
                                                if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 160) {
                                                    if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                        // The muzzle point is half the half-width ahead of
                                                        // the actor, on the target's side, and 5 above its
                                                        // y.
                                                        ConnectionFactory.send(123, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this) - 5, 1);
                                                    } else {
                                                        ConnectionFactory.sendMirrored(123, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this) - 5, 1, (byte)-1);
                                                    }

                                                    FieldReader.spawnEffect(91, this.getTarget(this), 1);
                                                } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) != 164 && ValueLookup.getCodeOf(FieldReader.getCommand(this)) != 165) {
                                                    if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 167) {
                                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                            ConnectionFactory.send(125, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1);
                                                        } else {
                                                            ConnectionFactory.sendMirrored(125, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1, (byte)-1);
                                                        }
                                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 166) {
                                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                            ConnectionFactory.send(108, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1);
                                                        } else {
                                                            ConnectionFactory.sendMirrored(108, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1, (byte)-1);
                                                        }
                                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 198) {
                                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                            ConnectionFactory.send(143, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1);
                                                        } else {
                                                            ConnectionFactory.sendMirrored(143, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1, (byte)-1);
                                                        }
                                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 199) {
                                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                            ConnectionFactory.send(144, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1);
                                                        } else {
                                                            ConnectionFactory.sendMirrored(144, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1, (byte)-1);
                                                        }
                                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 200) {
                                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                            ConnectionFactory.send(142, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1);
                                                        } else {
                                                            ConnectionFactory.sendMirrored(142, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1, (byte)-1);
                                                        }
                                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 201) {
                                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                            ConnectionFactory.send(144, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1);
                                                        } else {
                                                            ConnectionFactory.sendMirrored(144, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1, (byte)-1);
                                                        }
                                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 203) {
                                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                            ConnectionFactory.send(159, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1);
                                                            ConnectionFactory.send(156, StringTable.getTargetX(this.getTarget(this)), Accessors.getTargetY(this.getTarget(this)), 1);
                                                        } else {
                                                            ConnectionFactory.sendMirrored(159, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1, (byte)-1);
                                                            ConnectionFactory.send(156, StringTable.getTargetX(this.getTarget(this)), Accessors.getTargetY(this.getTarget(this)), -1);
                                                        }
                                                    } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 204) {
                                                        if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                            ConnectionFactory.send(159, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1);
                                                            ConnectionFactory.send(173, StringTable.getTargetX(this.getTarget(this)), Accessors.getTargetY(this.getTarget(this)), 1);
                                                        } else {
                                                            ConnectionFactory.sendMirrored(159, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1, (byte)-1);
                                                            ConnectionFactory.send(173, StringTable.getTargetX(this.getTarget(this)), Accessors.getTargetY(this.getTarget(this)), -1);
                                                        }
                                                    }
                                                } else {
                                                    if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                        ConnectionFactory.send(125, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1);
                                                    } else {
                                                        ConnectionFactory.sendMirrored(125, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1, (byte)-1);
                                                    }

                                                    FieldReader.spawnEffect(90, this.getTarget(this), 1);
                                                }
                                            } else {
                                                // Codes 144 and 163 share this burst with 140 and
                                                // 161. Effect 112 lands on the target, two 109
                                                // effects sit 40 either side and 40 above, and two
                                                // more sit 20 either side at the target's y.
                                                if(this.getTarget(this) == StringTable.getPlayer()) {
                                                    GameScreen.hitFlag = 1;
                                                    GameScreen.frameCounter = 0;
                                                }

                                                FieldReader.spawnEffect(112, this.getTarget(this), 2);
                                                ConnectionFactory.send(109, StringTable.getTargetX(this.getTarget(this)) - 40, Accessors.getTargetY(this.getTarget(this)) - 40, 1);
                                                ConnectionFactory.send(109, StringTable.getTargetX(this.getTarget(this)) + 40, Accessors.getTargetY(this.getTarget(this)) - 40, 1);
                                                ConnectionFactory.send(109, StringTable.getTargetX(this.getTarget(this)) - 20, Accessors.getTargetY(this.getTarget(this)), 2);
                                                ConnectionFactory.send(109, StringTable.getTargetX(this.getTarget(this)) + 20, Accessors.getTargetY(this.getTarget(this)), 2);
                                            }
                                        } else {
                                            // Codes 141 and 162 add effect 122, mirrored by the
                                            // actor's own facing value.
                                            if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                ConnectionFactory.send(108, ArrayUtil.getPosX(this) + StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1);
                                            } else {
                                                ConnectionFactory.sendMirrored(108, ArrayUtil.getPosX(this) - StringTable.getHalfWidth(this) / 2, ArrayUtil.getPosY(this), 1, (byte)-1);
                                            }

                                            ConnectionFactory.sendMirrored(122, ArrayUtil.getPosX(this), ArrayUtil.getPosY(this), 1, (byte)StringTable.getFacing(this));
                                            FieldReader.spawnEffect(91, this.getTarget(this), 1);
                                        }
                                    } else {
                                        if(this.getTarget(this) == StringTable.getPlayer()) {
                                            GameScreen.hitFlag = 1;
                                            GameScreen.frameCounter = 0;
                                        }

                                        FieldReader.spawnEffect(112, this.getTarget(this), 2);
                                        ConnectionFactory.send(109, StringTable.getTargetX(this.getTarget(this)) - 40, Accessors.getTargetY(this.getTarget(this)) - 40, 1);
                                        ConnectionFactory.send(109, StringTable.getTargetX(this.getTarget(this)) + 40, Accessors.getTargetY(this.getTarget(this)) - 40, 1);
                                        ConnectionFactory.send(109, StringTable.getTargetX(this.getTarget(this)) - 20, Accessors.getTargetY(this.getTarget(this)), 2);
                                        ConnectionFactory.send(109, StringTable.getTargetX(this.getTarget(this)) + 20, Accessors.getTargetY(this.getTarget(this)), 2);
                                    }
                                } else if(DisplayInfo.absValue(targetX - ArrayUtil.getPosX(this)) >= 24 || DisplayInfo.absValue(targetY - ArrayUtil.getPosY(this)) >= 15) {
                                    if(ConnectionFactory.isRanged(this)) {
                                        // Far ranged attacks: 210 and 209 spawn 178 and 179 at the
                                        // target. 114 and 115 fire a Sprite2 projectile, and 116
                                        // applies effect 84 and dispatches to the target. All
                                        // others branch on getHandler().kind.
                                        if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 210) {
                                            if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                ConnectionFactory.send(178, StringTable.getTargetX(this.getTarget(this)), Accessors.getTargetY(this.getTarget(this)), 1);
                                            } else {
                                                ConnectionFactory.sendMirrored(178, StringTable.getTargetX(this.getTarget(this)), Accessors.getTargetY(this.getTarget(this)), 1, (byte)-1);
                                            }
                                        } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 209) {
                                            if(StringTable.getTargetX(this.getTarget(this)) > ArrayUtil.getPosX(this)) {
                                                ConnectionFactory.send(179, StringTable.getTargetX(this.getTarget(this)), Accessors.getTargetY(this.getTarget(this)), 1);
                                            } else {
                                                ConnectionFactory.sendMirrored(179, StringTable.getTargetX(this.getTarget(this)), Accessors.getTargetY(this.getTarget(this)), 1, (byte)-1);
                                            }
                                        } else if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) != 114 && ValueLookup.getCodeOf(FieldReader.getCommand(this)) != 115) {
                                            if(ValueLookup.getCodeOf(FieldReader.getCommand(this)) == 116) {
                                                FieldReader.spawnEffect(84, this.getTarget(this), 2);
                                                this.active = false;
                                                this.getTarget(this).dispatchCommand(ArrayUtil.getSlotIndex(this), FieldReader.getTypeFlags(this), ConnectionFactory.isRanged(this), ValueLookup.getCodeOf(FieldReader.getCommand(this)));
                                            } else if(this.getHandler().kind == 138) {
                                                // hitFlag and frameCounter are set only when body is
                                                // the Board singleton.
                                                if(this.body == Board.getInstance()) {
                                                    GameScreen.hitFlag = 1;
                                                    GameScreen.frameCounter = 0;
                                                }

                                                TimedEvent.spawnOn(83, this.body, 2);
                                                this.active = false;
                                                this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                            } else if(this.getHandler().kind == 139) {
                                                // With direction 1 the spawn sits at x; with -1 it
                                                // sits 60 to the left. Either way it is 30 above.
                                                Sprite2.spawn(this.x + (this.direction - 1) * 30, this.y - 30, this.flying, this.shortC, this.getHandler().kind, this.sizeB, this.sizeC, this.body);
                                            } else if(this.getHandler().kind != 140 && this.getHandler().kind != 161) {
                                                if(this.getHandler().kind == 141 || this.getHandler().kind == 162) {
                                                    if(this.body == Board.getInstance()) {
                                                        GameScreen.hitFlag = 1;
                                                        GameScreen.frameCounter = 0;
                                                    }

                                                    TimedEvent.spawnOn(121, this.body, 1);
                                                    this.active = false;
                                                    this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                } else if(this.getHandler().kind == 144 || this.getHandler().kind == 163) {
                                                    // Same spawn as 139 but offset by 15 per step of
                                                    // direction and 20 above: x when facing 1, x - 30
                                                    // when facing -1.
                                                    Sprite2.spawn(this.x + (this.direction - 1) * 15, this.y - 20, this.flying, this.shortC, this.getHandler().kind, this.sizeB, this.sizeC, this.body);
                                                } else if(this.getHandler().kind == 160) {
                                                    TimedEvent.spawnOn(124, this.body, 2);
                                                    this.active = false;
                                                    this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                } else if(this.getHandler().kind != 164 && this.getHandler().kind != 165) {
                                                    if(this.getHandler().kind == 167) {
                                                        // Kinds 167, 166 and 198 to 201 place one effect 5
                                                        // either side of the anchor and one on body, then
                                                        // dispatch. 203 and 204 add a second effect on body.
                                                        TimedEvent.spawnAt(112, this.body.width + 5, this.body.height, 1);
                                                        TimedEvent.spawnAt(112, this.body.width - 5, this.body.height, 1);
                                                        TimedEvent.spawnOn(112, this.body, 1);
                                                        this.active = false;
                                                        this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                    } else if(this.getHandler().kind == 166) {
                                                        TimedEvent.spawnAt(92, this.body.width + 5, this.body.height, 1);
                                                        TimedEvent.spawnAt(92, this.body.width - 5, this.body.height, 1);
                                                        TimedEvent.spawnOn(92, this.body, 1);
                                                        this.active = false;
                                                        this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                    } else if(this.getHandler().kind == 198) {
                                                        TimedEvent.spawnAt(142, this.body.width + 5, this.body.height, 1);
                                                        TimedEvent.spawnAt(142, this.body.width - 5, this.body.height, 1);
                                                        TimedEvent.spawnOn(142, this.body, 1);
                                                        this.active = false;
                                                        this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                    } else if(this.getHandler().kind == 199) {
                                                        TimedEvent.spawnAt(143, this.body.width + 5, this.body.height, 1);
                                                        TimedEvent.spawnAt(143, this.body.width - 5, this.body.height, 1);
                                                        TimedEvent.spawnOn(143, this.body, 1);
                                                        this.active = false;
                                                        this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                    } else if(this.getHandler().kind == 200) {
                                                        TimedEvent.spawnAt(144, this.body.width + 5, this.body.height, 1);
                                                        TimedEvent.spawnAt(144, this.body.width - 5, this.body.height, 1);
                                                        TimedEvent.spawnOn(144, this.body, 1);
                                                        this.active = false;
                                                        this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                    } else if(this.getHandler().kind == 201) {
                                                        TimedEvent.spawnAt(108, this.body.width + 5, this.body.height, 1);
                                                        TimedEvent.spawnAt(108, this.body.width - 5, this.body.height, 1);
                                                        TimedEvent.spawnOn(108, this.body, 1);
                                                        this.active = false;
                                                        this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                    } else if(this.getHandler().kind == 203) {
                                                        TimedEvent.spawnAt(149, this.body.width + 5, this.body.height, 1);
                                                        TimedEvent.spawnAt(149, this.body.width - 5, this.body.height, 1);
                                                        TimedEvent.spawnOn(149, this.body, 1);
                                                        TimedEvent.spawnOn(156, this.body, 1);
                                                        this.active = false;
                                                        this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                    } else if(this.getHandler().kind == 204) {
                                                        TimedEvent.spawnAt(153, this.body.width + 5, this.body.height, 1);
                                                        TimedEvent.spawnAt(153, this.body.width - 5, this.body.height, 1);
                                                        TimedEvent.spawnOn(153, this.body, 1);
                                                        TimedEvent.spawnOn(173, this.body, 1);
                                                        this.active = false;
                                                        this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                    }
                                                } else {
                                                    TimedEvent.spawnOn(126, this.body, 1);
                                                    this.active = false;
                                                    this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                                }
                                            } else {
                                                // Kinds 140 and 161 end here: effect 110 on body,
                                                // with effect 104 at 20 either side.
                                                if(this.body == Board.getInstance()) {
                                                    GameScreen.hitFlag = 1;
                                                    GameScreen.frameCounter = 0;
                                                }

                                                TimedEvent.spawnOn(110, this.body, 2);
                                                TimedEvent.spawnAt(104, this.body.width - 20, this.body.height, 2);
                                                TimedEvent.spawnAt(104, this.body.width + 20, this.body.height, 2);
                                                this.active = false;
                                                this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                            }
                                        } else {
                                            Sprite2.spawn(this.x + (this.direction - 1) * 15, this.y - 20, this.flying, this.shortC, this.getHandler().kind, this.sizeB, this.sizeC, this.body);
                                        }
                                    } else {
                                        // Non-ranged projectile: 5 left of x, shifted vertically
                                        // by 10 per unit of direction, and carrying health instead
                                        // of shortC.
                                        Sprite2.spawn(this.x - 5, this.y + this.direction * 10, this.flying, this.health, this.getHandler().kind, this.sizeB, this.sizeC, this.body);
                                    }

                                    // Cleared again for every launch path, including the Sprite2
                                    // spawns that do not clear it themselves.
                                    this.active = false;
                                } else {
                                    // A close non-ranged hit only dispatches the command and
                                    // spawns no effect.
                                    this.body.dispatchCommand(this.sizeB, this.sizeC, this.flying, this.getHandler().kind);
                                    this.active = false;
                                }
                            } else if(this.countA == 1) {
                                if(GeoMath.abs(targetX - this.x) < 24 && GeoMath.abs(targetY - this.y) < 15) {
                                    this.buffer.selected = true;
                                } else if(this.flying) {
                                    Sprite2.spawnFor(this.x - 5, this.y + this.direction * 10 - 20, this.buffer);
                                } else {
                                    Sprite2.spawnFor(this.x - 5, this.y + this.direction * 10, this.buffer);
                                }

                                this.active = false;
                            }
                        }

                        // Facing is refreshed after every targeted step, whatever the hit result:
                        // 1 when the target is to the right, -1 otherwise.
                        this.direction = ArrayUtil.getPosX(this) < targetX?1:-1;
                        break label805;
                    }

                    // Same return as the timed attack, except that countB is not cleared on
                    // arrival.
                    if(this.phase == 1) {
                        if(animTypes[this.sizeA].speed != 0 && !this.flagB && !this.blocked && !this.boss) {
                            this.x += (this.baseX - this.x) / 4;
                            this.y += (this.baseY - this.y) / 4;
                        }

                        if(GeoMath.abs(this.baseX - this.x) < 5 && GeoMath.abs(this.baseY - this.y) < 5) {
                            this.mode = 2;
                            this.phase = 0;
                            this.dirX = 0;
                        }
                    }
                    break label805;
                // Mode 4 holds frame 0 until phase exceeds originX % 5 + 40, then lifts y by 2 and
                // enters mode 5. originX 12 gives 42. A negative originX gives a negative
                // remainder in Java, so -3 gives 37.
                case 4:
                    this.frameHeight = 0;
                    this.frameIndex = 0;
                    ++this.phase;
                    if(this.phase > this.originX % 5 + 40) {
                        this.y -= 2;
                        this.mode = 5;
                        this.phase = 0;
                    }
                    break label805;
                case 5:
                    // Flying actors step the idle loop once every fourth canvas frame, wrapping
                    // after the last idleFrames index.
                    if(GameCanvas.frameCount % 4 == 0 && this.flying) {
                        ++this.countB;
                        if(this.countB > animTypes[this.sizeA].idleFrames.length - 1) {
                            this.countB = 0;
                        }
                    }

                    this.frameHeight = 0;
                    // mutate() carries the mode 5 behaviour; this case only drives the idle frame
                    // cursor.
                    this.mutate();
                    break label805;
                // Mode 6 falls with growing speed: phase 1, 2, 3 and so on is added to y, so four
                // ticks drop 1+2+3+4 = 10. y is then clamped to baseY and mode 5 resumes.
                case 6:
                    this.frameHeight = 0;
                    ++this.phase;
                    this.y += this.phase;
                    if(this.y >= this.baseY) {
                        this.y = this.baseY;
                        this.phase = 0;
                        this.mode = 5;
                    }
                    break label805;
                case 7:
                    this.updateAnimation();
                    break label805;
                case 8:
                    this.frameIndex = 0;
                    break label805;
                // Mode 9 plays tertiaryTable row sizeA - 168, keyed to frameCount; frameCount 14
                // with a row of 6 reads index 2. Reading frame 1 parks the actor in mode 8, and
                // the case then falls into default, which only breaks.
                case 9:
                    this.frameIndex = tertiaryTable[this.sizeA - 168][GameCanvas.frameCount % tertiaryTable[this.sizeA - 168].length];
                    if(this.frameIndex == 1) {
                        this.mode = 8;
                    }
                default:
                    break;
                }

                // Dead timed actors register with the ConnectionFactory instance. This runs for
                // every mode except the off-screen reset, which returned earlier.
                if(this.isTimed(this) && ValueLookup.getHp(this) <= 0) {
                    DisplayInfo.register(ConnectionFactory.getInstance(), this);
                }

                // Called after the switch, passing the mode that getMode(this) reports once this
                // tick's branch has run.
                DisplayInfo.postUpdate(this, (byte)1, ValueLookup.getMode(this));
            }
        }
    }
}
