/*
 * Simulates one creature of a numbered type per instance. The spawn point is kept as home, the
 * live position is destX and destY, moveType holds the state number and attackType the frame to
 * draw. Each tick updateState checks the type's data in the shared handlers table, delivers any
 * pending hit, then switches on the state: state 3 goes to stepAction or its own attack code,
 * state 5 to chooseMove and state 7 to updateMotion. Targets arrive beforehand through setSource,
 * setBuffer, setParent and setSource2, and drawItem then paints the frame the tick chose. Static
 * tables built in cinitclone are indexed by type less 168, and the static accessors read fields
 * only while the configuration level is above zero.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.ValueAccessors;

import javax.microedition.lcdui.Image;

/**
 * The unqualified update, renderAll and paintAll calls below are inherited from EntityList.
 * updateState ends with update, and drawItem draws the creature's frame between renderAll and
 * paintAll.
 */
public final class AnimatedSprite2 extends EntityList {

    static {
        // The static block runs once, when the class is first used, so sharedContext and the frame
        // tables exist before the first constructor or lookup. regClass is handed this class's
        // fixed number.
        Static.regClass(97);
        // Fills sharedContext and the three byte tables. clears() empties them again, and only
        // another cinitclone call rebuilds them.
        cinitclone();
    }

    /**
     * The vector that findById and findInactiveByKind search from its end. Every element read
     * there is cast to AnimatedSprite2, so anything else stored in it fails the cast.
     */
    public static SyncVector sharedContext;
    /**
     * The cell a type-202 constructor places 100 above its spawn point. getTile returns it while
     * the gate passes.
     */
    private static Cell2 cache;
    /**
     * The extra wait in milliseconds that state 2 adds to elapsed2 before a creature may leave.
     * There is one value for all creatures, and each constructor draws it again.
     */
    private static long timestamp;
    /**
     * Per-type frame rows at index type less 168. getTableValue reads them with a wrapped index
     * when a creature of type 168 or above picks a moving frame.
     */
    private static byte[][] frameTable;
    /**
     * Built in cinitclone; this class reads it only through getSequenceTableB.
     */
    private static byte[][] sequenceTableB;
    /**
     * Per-type rows of the state 9 cycle, again at index type less 168. They are indexed by the
     * global frame counter, not by anything the creature keeps.
     */
    private static byte[][] frameTable2;
    /**
     * Per-type data indexed by type: images, range, moveSpeed, speed, the idle, attack and pattern
     * rows, and the action code. Nothing here fills it, yet the constructor already reads
     * handlers[type], so it must be set before the first creature is built.
     */
    public static ModelPart[] handlers;
    /**
     * The board that emitOpcode plays most of its effects on.
     */
    public static Board defaultHolder;
    /**
     * While true, a hit is pending on current. Outside state 3, updateState applies it once, drops
     * current and clears the flag. The constructor and setSource set it.
     */
    public boolean acted;
    /**
     * The board whose direction sets the knock-back push and the facing in updateMotion, which
     * clears it once the queued moves run out. While it is null, updateState skips a creature
     * whose type has a range other than 0.
     */
    public Board owner;
    /**
     * Set by reset and cleared nowhere here. Every later state 5 tick therefore restarts the jump
     * before the movement switch, which may still change the state in the same tick.
     */
    public boolean finished;
    /**
     * Read by the AI before it slows a creature again.
     */
    public boolean slowed;
    /**
     * The frame index. It picks the row of handlers[type].attackFrames that updateState and
     * canExecute check, and the image that drawItem draws.
     */
    private int attackType;
    /**
     * The vertical direction for movement kinds 4 and 5, 1 or -1. It starts at 1, so destY grows
     * on the first vertical step.
     */
    private int drift;
    /**
     * Its meaning depends on the state. It is the fall speed in states 1 and 6, a tick counter in
     * states 2 and 4, and in state 3 the stage: 0 for the attack, 1 for the return home.
     */
    private int countdown;
    /**
     * In state 1 it is the horizontal push added each tick. In state 3 it counts the attacking
     * ticks, and passing 12 forces the hit.
     */
    private int frameSize;
    /**
     * Counted down toward 0 in state 1. The jump starts set it back to 0.
     */
    private int frameTicks;
    /**
     * One less than the number of queued moves after updateMotion. adjustStack forces it to 4, and
     * states 2, 4, 5 and 6 zero it.
     */
    private int count;
    /**
     * The queue of moves. Only its size is read here, by updateMotion and adjustStack.
     */
    private SyncVector buffer;
    /**
     * The board that phase 0 aims at and hits. It is set by setSource and dropped after a pending
     * hit is applied outside state 3.
     */
    private Board current;
    /**
     * The anchor from setBuffer. Phase 1 aims at its offsets, then enables it when in reach or
     * launches it otherwise.
     */
    private Anchor buffer2;
    /**
     * Selects what state 3 aims at: 0 for the current board, 1 for the buffered anchor. The target
     * paths copy levelA into it and use it as the attack row index.
     */
    private int phase;
    /**
     * The time taken by reset. In state 1, types 98 and 99 stop 1200 ms after it, and drawItem
     * shrinks them by the time since it.
     */
    private long startTime;
    /**
     * The index into whichever idle, attack or pattern row the current state reads. setSource
     * seeds it with a starting frame chosen by type.
     */
    private int elapsed;
    /**
     * Fixed at construction. An inactive creature is never drawn, takes frame 2 as the knock-back
     * default, and is the only kind findInactiveByKind returns.
     */
    private boolean active;
    /**
     * The time a patrol paused in state 2. It is 0 until the first pause, so before then the time
     * test in state 2 passes at once and only the tick count holds the creature.
     */
    private long elapsed2;
    /**
     * The creature to steer toward or act on. setParent sets it; it is cleared when reached or
     * when a passive attack row ends.
     */
    private AnimatedSprite2 parent;
    /**
     * The board acted on in preference to the parent. setSource2 sets it, and it is cleared the
     * same ways as the parent.
     */
    private Board lastTarget;
    /**
     * The action kind from setOperands. A negative value sends state 3 to its direct attack;
     * otherwise it is the number of the effect or sprite the action spawns.
     */
    private short kind;
    /**
     * The attack row index, copied into phase when an action starts.
     */
    private byte levelA;
    /**
     * With 0 the action spawns an Effect; with 1 it spawns an AnimatedSprite, but only when kind
     * is not negative. Other values spawn nothing.
     */
    private byte flag;
    /**
     * Set to -1 at construction and again on each vertical step of movement kind 4. It is read
     * elsewhere only through getDirection.
     */
    private byte direction;
    /**
     * Its parity adds 1 to the speed of movement kinds 4 and 5 and of patrols faster than 2. reset
     * sets it to 0.
     */
    public int lane;
    /**
     * The identifier findById matches. An id of -1 keeps a creature with no health from falling,
     * and id % 10 and id % 3 set the waits in state 2.
     */
    public int id;
    /**
     * The live position, moved by the states each tick. The spawn coordinates start it, and homeX
     * and homeY keep them.
     */
    public int destX;
    public int destY;
    /**
     * The facing. It is 1 or -1 on the patrol and chase paths but 0 or 1 on the target paths,
     * where 0 means facing left. drawItem mirrors the frame unless it is above 0.
     */
    public int stepSize = 1;
    /**
     * The state number: 0 halts updates, 1 jumps and falls, 2 waits, 3 attacks, 4 waits to rise, 5
     * moves, 6 drops to home height, 7 is knocked back, 8 stands on frame 0 and 9 plays the type's
     * cycle.
     */
    public int moveType;
    /**
     * The spawn point. It is the centre of the patrol band and the place the return trip aims for.
     */
    public int homeX;
    public int homeY;
    /**
     * The frame width, measured from the first image while it is 0. Effects are placed half a
     * width in front of the creature.
     */
    public int armor;
    /**
     * The frame height, measured the same way. Effects rise by half of it, and reset scales it
     * into the jump push.
     */
    public int experience;
    /**
     * The kind findInactiveByKind matches; state 4 waits kind2 % 5 + 40 ticks.
     */
    public short kind2;
    /**
     * Movement flags, all five cleared in state 1. Chasing needs hasGravity and canWalk with
     * canSwim off; the return home needs canSwim, hasGravity and canWalk all off.
     */
    public boolean canFly;
    public boolean canSwim;
    public boolean canJump;
    public boolean hasGravity;
    public boolean canWalk;
    /**
     * The index into handlers and, less 168, into the frame tables, so it must lie within both.
     */
    public int type;
    /**
     * columnCount and originY are passed unchanged to applyHit and spawnTyped.
     */
    public int columnCount;
    public int originY;
    /**
     * At 0 or below, with an id other than -1, the creature falls in state 1. getColor maps its
     * value to a colour.
     */
    public int health;
    /**
     * Passed to spawnTyped by a passive creature.
     */
    public short rank;
    /**
     * Passed to spawnTyped in place of rank by a creature that is not passive.
     */
    public short heightLimit;
    /**
     * Passive creatures take their frames from the type's idle, attack and pattern rows instead of
     * random picks, and they reach targets from further away.
     */
    public boolean passive;

    /**
     * Types 168, 175, 177, 179 and 202 start in move type 8 and ignore the variant; every other
     * type takes the variant as its first move type.
     */
    public AnimatedSprite2(short kind, boolean canFly, boolean canSwim, boolean canJump, boolean hasGravity,
            boolean canWalk, int type, int health, int lane, int heightLimit, int id, short spawnX, short spawnY,
            byte variant, byte rank, boolean passive, boolean active) {
        // A starting drift of 1 makes destY grow on the first vertical patrol step.
        this.drift = 1;
        // A fresh empty queue, so sizeOf reads 0 and adjustStack leaves the state alone until
        // moves are queued.
        this.buffer = new SyncVector();
        this.startTime = 0;
        this.elapsed = 0;
        // Repeats the field initialiser, so the creature faces 1 until the patrol turns it.
        this.stepSize = 1;
        // A hit counts as pending from the start, but nothing is applied while current is null;
        // the flag is then cleared on the first tick outside state 3.
        this.acted = true;
        this.finished = false;
        this.direction = -1;
        this.canFly = canFly;
        this.canSwim = canSwim;
        this.canJump = canJump;
        this.hasGravity = hasGravity;
        this.canWalk = canWalk;
        this.health = health;
        this.kind2 = kind;
        this.type = type;
        this.lane = lane;
        // The cast keeps the low 16 bits, so a heightLimit above 32767 wraps to a negative value.
        this.heightLimit = (short) heightLimit;
        // The spawn point is both the start position and home, so the first patrol band is centred
        // on it.
        this.destX = spawnX;
        this.homeX = spawnX;
        this.destY = spawnY;
        this.homeY = spawnY;
        if (type == 168 || type == 179 || type == 175 || type == 177 || type == 202) {
            this.moveType = 8;
        } else {
            this.moveType = variant;
        }
        this.id = id;
        // The byte rank widens into the short field without change.
        this.rank = rank;
        this.passive = passive;
        // Type 202 keeps a cell 100 above itself and stands as the cell's shared creature; a later
        // type-202 creature replaces both.
        if (type == 202) {
            cache = new Cell2(destX, destY - 100);
            Cell2.sharedBuffer = this;
        }
        // A type whose images are not loaded gets an empty set until they are.
        if (handlers[type].images == null) {
            handlers[type].images = new Image[0];
        }
        // The delay is shared by every creature and drawn again by each new one.
        timestamp = GameMain.randomRange(2000, 3500);
        this.active = active;
    }

    /**
     * Scans from the last creature to the first, so the latest added of a repeated id wins.
     */
    public static AnimatedSprite2 findById(int id) {
        // For an empty vector the loop starts at -1 and the method returns null at once.
        for (int i = GameStringsKt.sizeOf(sharedContext) - 1; i >= 0; --i) {
            AnimatedSprite2 e = (AnimatedSprite2) GameMain.getAt(sharedContext, i);
            // Null slots are skipped, and the first match counted from the end is returned.
            if (e != null && e.id == id) {
                return e;
            }
        }
        return null;
    }

    /**
     * Matches the kind, not the id, and only a creature that is not active.
     */
    public static AnimatedSprite2 findInactiveByKind(int kind) {
        for (int i = GameStringsKt.sizeOf(sharedContext) - 1; i >= 0; --i) {
            AnimatedSprite2 e = (AnimatedSprite2) GameMain.getAt(sharedContext, i);
            // The int argument is compared with the short kind2 after widening, so a value outside
            // the short range never matches.
            if (e != null && e.kind2 == kind && !e.active) {
                return e;
            }
        }
        return null;
    }

    /**
     * The frame table's row of this type (type 168 is row 0), entry i wrapped by the row length;
     * types 198 to 201, 203 and 204 give 0. The row is read before those checks.
     */
    private int getTableValue(int i) {
        // Precondition: type must lie from 168 to 220, the table's 53 rows, or this index fails
        // before the type checks are reached.
        int rowLength = frameTable[type - 168].length;
        if (type == 198 || type == 199 || type == 200 || type == 201 || type == 203 || type == 204) {
            return 0;
        }
        // Example: type 168 reads the row 3, 4, 5, 6; i = 6 gives 6 % 4 = 2 and frame 5. A
        // negative i leaves a negative remainder, which is not a valid index.
        return frameTable[type - 168][i % rowLength];
    }

    /**
     * Maps a step counter to a frame for the animated types; the cases fall through, so a type a
     * case does not name goes on to the next, and a type none names gives 0.
     */
    private int getPhase(int i) {
        // The Java remainder keeps the sign of i, so a negative i matches no case and the method
        // gives 0. Example: type 176 with i = 7 enters case 2 and gives 4.
        switch (i % 5) {
            case 0:
                if (type == 178) {
                    return 5;
                } else if (type == 168) {
                    return 1;
                } else if (type == 179) {
                    return 0;
                } else if (type == 175) {
                    return 0;
                } else if (type == 176) {
                    return 2;
                } else if (type == 177) {
                    return 1;
                } else if (type == 174) {
                    return 5;
                }
            case 1:
                if (type == 178) {
                    return 6;
                } else if (type == 168) {
                    return 2;
                } else if (type == 179) {
                    return 2;
                } else if (type == 175) {
                    return 2;
                } else if (type == 176) {
                    return 3;
                } else if (type == 177) {
                    return 2;
                } else if (type == 174) {
                    return 6;
                }
            case 2:
                if (type == 178) {
                    return 7;
                } else if (type == 168) {
                    return 3;
                } else if (type == 179) {
                    return 3;
                } else if (type == 175) {
                    return 3;
                } else if (type == 176) {
                    return 4;
                } else if (type == 177) {
                    return 3;
                } else if (type == 174) {
                    return 7;
                }
            case 3:
                if (type == 178) {
                    return 8;
                } else if (type == 168) {
                    return 4;
                } else if (type == 179) {
                    return 4;
                } else if (type == 175) {
                    return 4;
                } else if (type == 176) {
                    return 5;
                } else if (type == 177) {
                    return 4;
                } else if (type == 174) {
                    return 8;
                }
            // Type 178 has no entry here, so for it a remainder of 4 gives 0.
            case 4:
                if (type == 168) {
                    return 5;
                } else if (type == 179) {
                    return 5;
                } else if (type == 175) {
                    return 5;
                } else if (type == 176) {
                    return 6;
                } else if (type == 177) {
                    return 5;
                } else if (type == 174) {
                    return 9;
                }
        }
        return 0;
    }

    /**
     * Starts an attack on the anchor: phase 1, state 3 and countdown 0, so the next state 3 tick
     * aims at the anchor's offsets. Zeroing frameSize restarts the 12-tick limit.
     */
    public final void setBuffer(Anchor entry) {
        this.buffer2 = entry;
        this.phase = 1;
        this.moveType = 3;
        this.frameSize = this.countdown = 0;
    }

    /**
     * Sets the board the creature acts on, and the first frame of its action by type.
     */
    public final void setSource(Board state) {
        // State 3 reads current in phase 0 on both of its paths, so it must be non-null before
        // that state runs.
        this.current = state;
        // Zeroing frameSize and countdown restarts the attack stage and its 12-tick limit.
        this.frameSize = 0;
        this.countdown = 0;
        this.moveType = 3;
        // Setting acted makes the hit reach current once the creature leaves state 3.
        this.acted = true;
        // The first matching test wins, so types 168, 175, 176 and 179 take earlier branches and
        // only 187 and 174 reach the random branch. For example, type 174 with a random value of
        // 10 takes getPhase case 0 and starts on frame 5.
        if (type == 209 || type == 210) {
            this.elapsed = 0;
        } else if (type == 168 || type == 176 || type == 177 || type == 179) {
            this.elapsed = 6;
        } else if (type == 169 || type == 171 || type == 172 || type == 182) {
            this.elapsed = 2;
        } else if (type == 175) {
            this.elapsed = 7;
        } else if (type == 181 || type == 185 || type == 188 || type == 194 || type == 192) {
            this.elapsed = 3;
        } else if (type == 183 || type == 170 || type == 193) {
            this.elapsed = 4;
        } else if (type == 187 || type == 168 || type == 175 || type == 176 || type == 179 || type == 174) {
            this.elapsed = getPhase(ValueAccessors.nextRandom());
        } else {
            this.elapsed = 0;
        }
        // Phase 0 aims the coming attack at current.
        this.phase = 0;
    }

    /**
     * Steering and the target action aim at this creature's position until it is reached.
     */
    public final void setParent(AnimatedSprite2 parent) {
        this.parent = parent;
    }

    /**
     * kind, levelA and flag choose what the action spawns and which attack row it plays.
     */
    public final void setOperands(short kind, byte levelA, byte flag) {
        this.kind = kind;
        this.levelA = levelA;
        this.flag = flag;
    }

    /**
     * Sets the last target, which steering and stepAction both prefer over the parent.
     */
    public final void setSource2(Board state) {
        this.lastTarget = state;
    }

    /**
     * State 7: picks the knock-back frame by type and steps along the queued moves; with none left
     * the creature jumps toward its owner (state 1) or stands (state 5 or 2). Nothing happens while
     * the game is paused.
     */
    private void updateMotion() {
        // Paused ticks leave the frame and the move count as they were.
        if (Board.paused) {
            return;
        }
        // The first pass sets a default from the active flag; the chain below overrides it for the
        // types it names.
        if (active) {
            if (type == 204) {
                this.attackType = 9;
            } else if (type == 203) {
                this.attackType = 9;
            } else if (type == 139) {
                this.attackType = 4;
            } else if (type == 160) {
                this.attackType = 12;
            } else {
                this.attackType = 10;
            }
        } else {
            this.attackType = 2;
        }
        // Example: an active type 173 gets 10 from the first pass, then 6 from this chain. An
        // inactive type 200, which the chain does not name, keeps 2.
        if (type != 209 && type != 210) {
            if (type == 141) {
                this.attackType = 13;
            } else if (type != 169 && type != 170 && type != 171 && type != 172 && type != 182) {
                if (type != 168 && type != 176 && type != 177 && type != 179 && type != 180) {
                    if (type != 173 && type != 184) {
                        if (type != 181 && type != 178 && type != 185 && type != 202) {
                            if (type == 174) {
                                this.attackType = 10;
                            } else if (type == 183) {
                                this.attackType = 5;
                            } else if (type == 175) {
                                this.attackType = 8;
                            }
                        } else {
                            this.attackType = 4;
                        }
                    } else {
                        this.attackType = 6;
                    }
                } else {
                    this.attackType = 7;
                }
            } else {
                this.attackType = 3;
            }
        } else {
            this.attackType = 3;
        }
        // count is one less than the queued moves, so it is -1 with none left.
        this.count = GameStringsKt.sizeOf(buffer) - 1;
        if (GameStringsKt.sizeOf(buffer) > 0) {
            // Only a moving type drifts here. owner must then be set, because its direction is
            // read.
            if (handlers[type].moveSpeed != 0) {
                // Moves 2 away from the owner's side while within the range of home.
                int oppositeDirection = -owner.direction;
                if (destX > homeX - handlers[type].range && destX < homeX + handlers[type].range) {
                    // The shift doubles the direction. With an owner direction of 1,
                    // oppositeDirection is -1 and destX grows by 2 each tick while inside the
                    // band.
                    this.destX = destX - (oppositeDirection << 1);
                }
            }
        } else {
            // An owner that walks, or a state of 0, starts the jump in state 1.
            if ((owner != null && canWalk) || moveType == 0) {
                this.moveType = 1;
                // The push is eight times the owner's direction, so a direction of -1 gives -8,
                // which state 1 adds to destX on each tick.
                this.frameSize = owner.direction << 3;
                // State 1 adds one to the countdown and then adds the countdown to destY. Starting
                // from -5, the creature moves 4, 3, 2 and 1 up, 10 in all, and then falls.
                this.countdown = -5;
                this.frameTicks = 0;
            } else {
                this.moveType = 5;
                if (owner != null) {
                    // Faces away from the owner's side; closer than 24 stands in state 2.
                    this.stepSize = -owner.direction;
                    // The facing is set first, so an owner closer than 24 still turns the
                    // creature.
                    if (StaticValues.abs(destX - owner.x) < 24) {
                        this.moveType = 2;
                    }
                }
                // All counters restart, so state 5 or state 2 begins from zero.
                this.frameTicks = this.frameSize = this.countdown = 0;
                this.count = 0;
            }
            // The owner link is cleared only once the moves have run out.
            this.owner = null;
        }
    }

    /**
     * State 5: picks the next step and attack frame by the type's movement kind: 0 stands, 1 to 3
     * patrol home, 4 and 5 also move up and down. An exception drops the rest of the tick.
     */
    private void chooseMove() {
        // The catch takes any exception, such as an index past a row, and keeps the fields already
        // changed in this tick.
        try {
            if (!Board.paused) {
                // A creature just reset starts its jump again.
                if (finished) {
                    moveType = 1;
                    // With a facing of 1 the jump pushes 8 per tick in state 1, and with -1 it
                    // pushes -8.
                    frameSize = stepSize << 3;
                    countdown = -5;
                    frameTicks = 0;
                }
                // Movement kinds other than 0 to 5 change nothing here.
                switch (handlers[type].moveSpeed) {
                    case 0:
                        // Only type 176 goes to state 9 while standing.
                        if (type == 176) {
                            moveType = 9;
                        }
                        attackType = 0;
                        break;
                    case 1:
                    case 2:
                    case 3:
                        byte speed;
                        {
                            // speed is a local byte copy, so the adjustments below change only
                            // this step and leave the type's data alone.
                            speed = handlers[type].speed;
                            if (handlers[type].speed == 1) {
                                // Half the time a speed-1 patrol skips the whole step.
                                if (ValueAccessors.nextRandom() % 2 == 1) {
                                    // This break leaves the whole switch, so the tick keeps its
                                    // position, its state and its frame.
                                    break;
                                }
                            } else if (speed > 2) {
                                // The lane's parity adds one to the speed.
                                speed = (byte) (speed + lane % 2);
                            } else if (ValueAccessors.nextRandom() % 2 == 1) {
                                // A speed of 2 or less, other than 1, drops by one when the random
                                // value is odd.
                                speed = (byte) (speed - 1);
                            }
                            destX = destX + speed * stepSize;
                            // Now and then the patrol pauses in state 2 from this time on.
                            if (GameMain.randomRange(0, handlers[type].range) == handlers[type].range / 3) {
                                moveType = 2;
                                elapsed2 = StaticValues.currentTimeMillis();
                            }
                            // The patrol band is home plus or minus the range; crossing an edge
                            // turns back, and types 168 and 177 go to state 9.
                            if (destX > homeX + handlers[type].range) {
                                // The turn comes after the step, so the creature can stand up to
                                // one step outside the band for a tick.
                                stepSize = -1;
                                if (type == 168 || type == 177) {
                                    moveType = 9;
                                    countdown = 0;
                                }
                            } else if (destX < homeX - handlers[type].range) {
                                stepSize = 1;
                                if (type == 168 || type == 177) {
                                    moveType = 9;
                                    countdown = 0;
                                }
                            }
                            if (!passive) {
                                if (type < 168) {
                                    // A remainder of 2 or 3 gives frame 0; any other remainder
                                    // gives frame 1.
                                    attackType = ValueAccessors.nextRandom() % 4 > 1 ? 0 : 1;
                                } else {
                                    attackType = getTableValue(ValueAccessors.nextRandom());
                                }
                            } else {
                                // A passive creature takes its frame from the idle row.
                                attackType = handlers[type].idleFrames[elapsed];
                                break;
                            }
                        }
                        break;
                    case 4:
                        byte speed2;
                        {
                            // Kind 4 moves horizontally on every tick, at the type's speed plus
                            // the lane's parity.
                            speed2 = (byte) (handlers[type].speed + lane % 2);
                            destX = destX + stepSize * speed2;
                            // About 7 times in 10 it also moves vertically; types 205 to 208
                            // never do here.
                            if (ValueAccessors.nextRandom() % 10 > 2 && type != 205 && type != 206 && type != 207 && type != 208) {
                                // direction is only ever set to -1 in this class.
                                direction = -1;
                                destY = destY + speed2 * drift;
                            }
                            if (destX > homeX + handlers[type].range) {
                                stepSize = -1;
                                if (type == 179 || type == 175) {
                                    moveType = 9;
                                }
                                // Unlike kinds 1 to 3, every type of this kind resets countdown at
                                // an edge.
                                countdown = 0;
                            } else if (destX < homeX - handlers[type].range) {
                                stepSize = 1;
                                if (type == 179 || type == 175) {
                                    moveType = 9;
                                }
                                countdown = 0;
                            }
                            // Above home y + 24 it turns up; below home y less 20 to 29 it turns
                            // down.
                            if (destY > homeY + 24) {
                                drift = -1;
                            } else if (destY < homeY - (ValueAccessors.nextRandom() % 10 + 20)) {
                                drift = 1;
                            }
                            if (!passive) {
                                if (type < 168) {
                                    attackType = ValueAccessors.nextRandom() % 4 > 1 ? 0 : 1;
                                } else {
                                    attackType = getTableValue(ValueAccessors.nextRandom());
                                }
                            } else {
                                attackType = handlers[type].idleFrames[elapsed];
                                break;
                            }
                        }
                        break;
                    case 5:
                        byte speed3;
                        {
                            speed3 = (byte) (handlers[type].speed + lane % 2);
                            destX = destX + stepSize * speed3;
                            // The vertical step is the speed plus a random 0 or 1.
                            byte vertOffset = (byte) (speed3 + (ValueAccessors.nextRandom() + lane) % 2);
                            // Unlike kind 4, every type of kind 5 may move vertically, by the
                            // offset drawn above.
                            if (ValueAccessors.nextRandom() % 10 > 2) {
                                destY = destY + vertOffset * drift;
                            }
                            // At either edge types 179 and 175 go to state 9, the others to 2.
                            if (destX > homeX + handlers[type].range) {
                                stepSize = -1;
                                if (type == 179 || type == 175) {
                                    moveType = 9;
                                } else {
                                    // Other types pause in state 2 at a band edge, which kind 4
                                    // never does.
                                    moveType = 2;
                                }
                                countdown = 0;
                            } else if (destX < homeX - handlers[type].range) {
                                stepSize = 1;
                                if (type == 179 || type == 175) {
                                    moveType = 9;
                                } else {
                                    moveType = 2;
                                }
                                countdown = 0;
                            }
                            if (destY > homeY + 24) {
                                drift = -1;
                            } else if (destY < homeY - (ValueAccessors.nextRandom() % 10 + 20)) {
                                drift = 1;
                            }
                            if (!passive) {
                                if (type < 168) {
                                    // Kind 5 picks frame 3 where the other kinds pick 0.
                                    attackType = ValueAccessors.nextRandom() % 4 > 1 ? 3 : 1;
                                } else {
                                    attackType = getTableValue(ValueAccessors.nextRandom());
                                }
                            } else {
                                attackType = handlers[type].idleFrames[elapsed];
                                break;
                            }
                        }
                        break;
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Moves a quarter of the way toward the parent, then toward the last target, and acts on one
     * once it is close or of a kind that is reached at any distance; a passive creature goes to
     * state 3 instead. No copy calls it.
     */
    private void steerTowardTarget() {
        if (parent != null) {
            if (passive) {
                moveType = 3;
            } else {
                int deltaX = parent.destX - destX;
                int deltaY = parent.destY - destY;
                // Integer division rounds toward zero. A gap of 80 closes by 20, but a gap of 3
                // does not close at all, so the 20-pixel test below is what ends the approach.
                destX = destX + deltaX / 4;
                destY = destY + deltaY / 4;
                // Here the facing is 0 or 1: 0 with the parent at or to the left.
                stepSize = destX >= parent.destX ? 0 : 1;
                // A parent of type 0 or 1 counts as reached at any distance.
                if (parent.type == 1 || parent.type == 0 || StaticValues.abs(deltaX) < 20 && StaticValues.abs(deltaY) < 20) {
                    if (flag == 1 && kind >= 0) {
                        // A facing of 0 spawns the sprite with direction -1; any other facing
                        // spawns it with 1.
                        AnimatedSprite.spawn(kind, parent.destX, parent.destY, (byte) 1, (short) -1, stepSize == 0 ? -1 : 1);
                    }
                    // Clearing the parent ends the approach; with no last target, nothing steers
                    // on the next tick.
                    parent = null;
                }
            }
        }
        // Runs in the same call even when the parent was handled above, so both can move the
        // creature in one tick.
        if (lastTarget != null) {
            if (passive) {
                moveType = 3;
            } else {
                int deltaX = lastTarget.x - destX;
                int deltaY = lastTarget.y - destY;
                destX = destX + deltaX / 4;
                destY = destY + deltaY / 4;
                stepSize = destX >= lastTarget.x ? 0 : 1;
                // Kinds 5 and 14 are reached at any distance.
                if (lastTarget.kind == 5 || lastTarget.kind == 14 || StaticValues.abs(deltaX) < 20 && StaticValues.abs(deltaY) < 20) {
                    if (flag == 1 && kind >= 0) {
                        AnimatedSprite.spawn(kind, lastTarget.x, lastTarget.y, (byte) 1, (short) -1, stepSize == 0 ? -1 : 1);
                    }
                    lastTarget = null;
                }
            }
        }
    }

    /**
     * The action toward the parent or the last target (countdown 0), then the return to home
     * (countdown 1). Any other countdown does nothing.
     */
    private void stepAction() {
        // dir stays -1 unless the facing is not 0 when the effect fires.
        int dir = -1;
        int targetX;
        int targetY;
        if (countdown == 0) {
            if (parent != null) {
                targetX = parent.destX;
                targetY = parent.destY;
            } else {
                // With no parent the target is (0, 0), unless a last target replaces it.
                targetX = 0;
                targetY = 0;
            }
            // The last target takes priority over the parent.
            if (lastTarget != null) {
                targetX = lastTarget.x;
                targetY = lastTarget.y;
            }
            // levelA picks the attack row for the whole action.
            phase = levelA;
            // An equal x counts as facing left (0).
            stepSize = destX >= targetX ? 0 : 1;
            if (passive) {
                // Only passive creatures advance through the attack row; others keep their current
                // frame.
                elapsed = elapsed + 1;
                // The end of the phase's row ends the action: state 2, targets cleared.
                if (elapsed >= handlers[type].attackFrames[phase].length) {
                    elapsed = 0;
                    moveType = 2;
                    parent = null;
                    lastTarget = null;
                    countdown = 0;
                    frameSize = 0;
                }
                // The effect fires on the second-to-last frame; a kind of -1 fires effect 59.
                if (elapsed == handlers[type].attackFrames[phase].length - 2) {
                    if (flag == 0) {
                        short effect;
                        if (kind == -1) {
                            effect = 59;
                        } else {
                            effect = kind;
                        }
                        if (stepSize != 0) {
                            dir = 1;
                        }
                        // The effect is spawned at the target, not at the creature.
                        Effect.spawnWithDirection(effect, targetX, targetY, 1, (byte) dir);
                    } else if (flag == 1 && kind >= 0) {
                        if (stepSize == 0) {
                            dir = -1;
                        } else {
                            dir = 1;
                        }
                        AnimatedSprite.spawn(kind, targetX, targetY, (byte) 1, (short) -1, dir);
                    }
                }
                // levelA equals phase here, so this reads the same row the checks above used.
                attackType = handlers[type].attackFrames[levelA][elapsed];
            }
            if (handlers[type].moveSpeed != 0 && !canSwim && hasGravity && canWalk) {
                // Moves a third of the way to the target on each tick.
                destX = destX + (targetX - destX) / 3;
            }
            // Straying more than the range from home starts the return.
            if (destX > homeX + handlers[type].range) {
                countdown = 1;
            }
            if (destX < homeX - handlers[type].range) {
                countdown = 1;
            }
        } else if (countdown == 1) {
            // Only a creature with canSwim, hasGravity and canWalk all off moves home here. Any
            // other creature stays where it is until it is back within 4 of home.
            if (handlers[type].moveSpeed != 0 && !canSwim && !hasGravity && !canWalk) {
                // The return covers a quarter of the distance on each axis per tick.
                destX = destX + ((homeX - destX) / 4);
                // Example: home 100 and destX 140 step to 130, 123, 118 and so on, since each
                // quarter is rounded toward zero.
                destY = destY + ((homeY - destY) / 4);
            }
            // Within 4 of home on both axes the creature is back.
            if (StaticValues.abs(homeX - destX) < 5 && StaticValues.abs(homeY - destY) < 5) {
                moveType = 2;
                elapsed = 0;
                countdown = 0;
                frameSize = 0;
            }
        }
    }

    /**
     * The per-tick update of the creature's state machine, movement and attacks.
     */
    public final void updateState() {
        // A type with no frame data or no attack rows is skipped for the whole tick.
        if (handlers[type] == null || handlers[type].attackFrames == null) {
            return;
        }
        // A creature that is not passive also needs a row at its attack frame.
        if (!passive && (attackType >= handlers[type].attackFrames.length
                || handlers[type].attackFrames[attackType] == null)) {
            return;
        }
        // State 0 does nothing, not even the state report at the end.
        if (moveType != 0) {
            // These three types have no idle fallback: without a target they park in state 8.
            if (current == null && (type == 168 || type == 179 || type == 175)) {
                // These types then hold frame 0 in state 8 until setSource gives them a target.
                moveType = 8;
            }
            // While paused, a creature with health left is frozen for this tick.
            if (Board.paused && health > 0) {
                return;
            }
            // A creature with no owner is only updated when its type's range is 0.
            if (owner == null && handlers[type].range != 0) {
                return;
            }
            // Outside state 3 a pending hit on the target is delivered once and the target dropped.
            if (moveType != 3 && acted) {
                if (current != null) {
                    // getHandler().actionId tells applyHit which action landed.
                    current.applyHit(columnCount, originY, passive, getHandler().actionId);
                    current = null;
                }
                acted = false;
            }
            // With no health left and an id, the creature falls (state 1); the switch may still
            // change the state in the same tick.
            if (health <= 0 && id != -1) {
                // A creature with an id of -1 keeps its state even with no health.
                moveType = 1;
            }
            switch (moveType) {
                case 1:
                    canFly = false;
                    canSwim = false;
                    canJump = false;
                    hasGravity = false;
                    canWalk = false;
                    // Types 98 and 99 skip the fall and only wait out their 1200 ms fade.
                    if (type != 98 && type != 99) {
                        // The fall speeds up: the countdown grows by one each tick.
                        countdown = countdown + 1;
                        // The speed grows by one each tick, so a fall started from -5 changes
                        // destY by -4, -3, -2, -1, 0, then 1, 2 and so on.
                        destY = destY + countdown;
                        // The player's mount pushes a falling creature away faster than 72;
                        // otherwise the speed is pulled toward zero.
                        Board holder = Board.current();
                        if (holder != null && holder.carried != null) {
                            // The mount's speed is compared by absolute value, so either direction
                            // counts.
                            if (StaticValues.abs(holder.carried.speed) > 72) {
                                if (ValueAccessors.nextRandom() % 9 == 0) {
                                    if (frameSize > 1) {
                                        // A push already beyond 1 in either direction grows by 5
                                        // on the ticks whose random value divides by 9. Pushes
                                        // from -1 to 1 stay as they are.
                                        frameSize = frameSize + 5;
                                    } else if (frameSize < -1) {
                                        frameSize = frameSize - 5;
                                    }
                                }
                            } else if (ValueAccessors.nextRandom() % 2 == 0) {
                                if (frameSize > 1) {
                                    // A push of 8 shrinks by one on ticks with an even random
                                    // value and stops at 1.
                                    frameSize = frameSize - 1;
                                } else if (frameSize < -1) {
                                    frameSize = frameSize + 1;
                                }
                            }
                        }
                        destX = destX + frameSize;
                        // The falling frame by type; the first test that matches wins.
                        if (type == 209 || type == 210) {
                            attackType = 6;
                        } else if (type == 168 || type == 176 || type == 177 || type == 179 || type == 180 || type == 191) {
                            attackType = 7;
                        } else if (type == 178 || type == 181 || type == 183 || type == 185 || type == 188 || type == 192 || type == 194) {
                            attackType = 4;
                        } else if (type == 173 || type == 184) {
                            attackType = 6;
                        } else if (type == 175) {
                            attackType = 8;
                        } else if (type == 170 || type == 195 || type == 196 || type == 197 || type == 186 || type == 189 || type == 190) {
                            attackType = 3;
                        } else if (type == 187) {
                            attackType = 9;
                        } else if (type == 193) {
                            attackType = 5;
                        } else if (type == 174) {
                            attackType = 10;
                        } else if (passive) {
                            attackType = 10;
                        } else {
                            attackType = 2;
                        }
                        // frameTicks only counts down while falling; reaching 0 changes nothing
                        // here.
                        if (frameTicks > 0) {
                            frameTicks = frameTicks - 1;
                        }
                    } else if (StaticValues.currentTimeMillis() - startTime > 1200L) {
                        // Types 98 and 99 fade out and stop 1200 ms after they started.
                        moveType = 0;
                    }
                    break;
                case 2:
                    count = 0;
                    // Movement kinds 0 to 3 and kinds 4 and 5 use different attack rules.
                    switch (handlers[type].moveSpeed) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            // Type 179 already matches the list above, so only 168 reaches the
                            // frame 6 test.
                            if (type == 209 || type == 210) {
                                attackType = 1;
                            } else if (type == 173 || type == 175 || type == 176 || type == 177 || type == 179 || type == 180 || type == 181 || type == 183 || type == 184 || type == 185) {
                                attackType = 1;
                            } else if (type == 168 || type == 179) {
                                attackType = 6;
                            } else if (type == 174) {
                                attackType = 4;
                            } else {
                                attackType = 0;
                            }
                            countdown = countdown + 1;
                            // Leaves for state 5 once the count passes a threshold taken from the
                            // id and the spawn time plus the shared delay has come.
                            if (countdown > id % 10 + 10 && StaticValues.currentTimeMillis() - (elapsed2 + timestamp) >= 0L) {
                                moveType = 5;
                            }
                            if (passive) {
                                // A remainder above 1, which most values give, selects frame 0.
                                attackType = (ValueAccessors.nextRandom() % 101 > 1 ? 0 : 1);
                            }
                            break;
                        case 4:
                        case 5:
                            if (!passive) {
                                if (type < 168) {
                                    attackType = (ValueAccessors.nextRandom() % 4 > 1 ? 0 : 1);
                                } else {
                                    attackType = getTableValue(ValueAccessors.nextRandom());
                                }
                            } else {
                                attackType = handlers[type].idleFrames[elapsed];
                            }
                            countdown = countdown + 1;
                            // Example: id 7 leaves once countdown passes 1, that is, on its second
                            // tick here.
                            if (countdown > id % 3) {
                                moveType = 5;
                            }
                            break;
                    }
                    break;
                case 3:
                    // With a parent or a last target, the action runs in stepAction instead.
                    if (parent != null || lastTarget != null) {
                        stepAction();
                        break;
                    }
                    // A creature with no action kind attacks directly; one with a kind runs the
                    // handler-table path below.
                    if (kind < 0) {
                        if (type == 209 || type == 210) {
                            attackType = 6;
                        } else if (type == 176 || type == 177 || type == 179) {
                            attackType = 6;
                        } else if (type == 175) {
                            attackType = 7;
                        } else if (type == 180 || type == 181 || type == 183 || type == 184 || type == 173 || type == 188 || type == 192 || type == 194 || type == 202) {
                            attackType = 3;
                        } else if (type == 193) {
                            attackType = 4;
                        } else if (type == 187 || type == 168 || type == 175 || type == 176 || type == 179 || type == 174) {
                            // Only types 187, 168 and 174 reach this test; the other types it
                            // names matched earlier.
                            attackType = getPhase(ValueAccessors.nextRandom());
                        } else if (ValueAccessors.nextRandom() % 4 > 1) {
                            if (handlers[type].moveSpeed == 5) {
                                attackType = 3;
                            } else {
                                attackType = 0;
                            }
                        } else {
                            attackType = 1;
                        }
                        // The attack is resolved only at countdown 0: phase 0 aims at the current
                        // target, phase 1 at the buffered item, any other phase at (0, 0).
                        if (countdown == 0) {
                            int targetX;
                            int targetY;
                            if (phase == 0) {
                                // Phase 0 needs current to be set, and phase 1 needs the anchor
                                // from setBuffer.
                                targetX = current.x;
                                targetY = current.y;
                            } else if (phase == 1) {
                                targetX = buffer2.offsetX;
                                targetY = buffer2.offsetY;
                            } else {
                                targetY = 0;
                                targetX = 0;
                            }
                            // Any one test is enough: close in x, close in y, or a creature of
                            // movement kind 0.
                            if (StaticValues.abs(targetX - destX) < 24 || StaticValues.abs(targetY - destY) < 5 || handlers[type].moveSpeed == 0) {
                                if (type == 168 || type == 176 || type == 177 || type == 179) {
                                    attackType = 6;
                                } else if (type == 175) {
                                    attackType = 7;
                                } else if (type == 180 || type == 181 || type == 183 || type == 184 || type == 173 || type == 202) {
                                    attackType = 3;
                                } else if (type == 187 || type == 168 || type == 179 || type == 174) {
                                    attackType = getPhase(ValueAccessors.nextRandom());
                                } else if (handlers[type].attackFrames.length == 3) {
                                    attackType = 0;
                                } else {
                                    attackType = 3;
                                }
                            }
                            // Passive creatures use the wider reach of 48 in x or 10 in y.
                            if (passive && (StaticValues.abs(targetX - destX) < 48 || StaticValues.abs(targetY - destY) < 10 || handlers[type].moveSpeed == 0)) {
                                if (handlers[type].attackFrames.length == 3) {
                                    attackType = 0;
                                } else {
                                    attackType = 3;
                                }
                            }
                            if (passive) {
                                // A passive creature walks a pattern row: row 0 within 48 in x or
                                // 10 in y, row 1 otherwise; the index wraps past the row end.
                                elapsed = elapsed + 1;
                                if (StaticValues.abs(targetX - destX) < 48 || StaticValues.abs(targetY - destY) < 10) {
                                    if (elapsed >= handlers[type].attackPatterns[0].length) {
                                        elapsed = 0;
                                    }
                                    attackType = handlers[type].attackPatterns[0][elapsed];
                                } else {
                                    if (elapsed >= handlers[type].attackPatterns[1].length) {
                                        elapsed = 0;
                                    }
                                    attackType = handlers[type].attackPatterns[1][elapsed];
                                }
                            }
                            // Frames 3, 6 and 7 always go straight to the return after this attack.
                            if (attackType == 3 || attackType == 6 || attackType == 7) {
                                countdown = 1;
                            }
                            if (handlers[type].moveSpeed != 0 && !canSwim && hasGravity && canWalk) {
                                // Closes a third of the horizontal gap on each tick.
                                destX = destX + (targetX - destX) / 3;
                            }
                            // Straying more than the range from home forces the return.
                            if (destX > homeX + handlers[type].range) {
                                countdown = 1;
                            }
                            if (destX < homeX - handlers[type].range) {
                                countdown = 1;
                            }
                            if ((handlers[type].moveSpeed == 4 || handlers[type].moveSpeed == 5) && !canSwim) {
                                // Only movement kinds 4 and 5 follow the target vertically.
                                destY = destY + (targetY - destY) / 20;
                            }
                            frameSize = frameSize + 1;
                            // The hit lands when close enough, after 12 attacking ticks, or when
                            // the pattern row is two short of its end for action codes 166 and 167.
                            if (passive && StaticValues.abs(targetX - destX) < 48 && StaticValues.abs(targetY - destY) < 15 || StaticValues.abs(targetX - destX) < 12 && StaticValues.abs(targetY - destY) < 12 || frameSize > 12 || countdown == 1 || handlers != null && handlers[type].attackPatterns != null && elapsed == handlers[type].attackPatterns[0].length - 2 && (getHandler().actionId == 166 || getHandler().actionId == 167)) {
                                countdown = 1;
                                if (phase == 0) {
                                    // A passive creature within 48 by 15 hits at once, ahead of
                                    // the missile paths below.
                                    if (passive && StaticValues.abs(targetX - destX) < 48 && StaticValues.abs(targetY - destY) < 15) {
                                        // A passive creature in reach applies the hit at once,
                                        // then plays the effects of its action code.
                                        current.applyHit(columnCount, originY, passive, getHandler().actionId);
                                        acted = false;
                                        int code = getHandler().actionId;
                                        // The effects face the target: one to the left is spawned
                                        // mirrored.
                                        if (code == 210) {
                                            if (current.x > destX) {
                                                Effect.spawn(142, destX, destY, 1);
                                            } else {
                                                Effect.spawnWithDirection(142, destX, destY, 1, (byte) -1);
                                            }
                                        } else if (code == 209) {
                                            if (current.x > destX) {
                                                Effect.spawn(108, destX, destY, 1);
                                            } else {
                                                Effect.spawnWithDirection(108, destX, destY, 1, (byte) -1);
                                            }
                                        } else if (code == 114) {
                                            Effect.spawnOn(79, current, 3);
                                        } else if (code == 115) {
                                            Effect.spawn(81, current.x, homeY, 2);
                                            Effect.spawn(81, current.x - 40, homeY, 2);
                                            Effect.spawn(81, current.x + 40, homeY, 2);
                                        } else if (code == 116) {
                                            if (current.x > destX) {
                                                // The effect sits half the creature's height above
                                                // its position, then 5 lower.
                                                Effect.spawn(86, destX, destY - experience / 2 + 5, 1);
                                            } else {
                                                Effect.spawn(88, destX, destY - experience / 2 + 5, 1);
                                            }
                                            // Three copies are spawned: at the target and 40 to
                                            // either side, each half the target's height up.
                                            Effect.spawn(87, current.x, current.y - current.height / 2, 2);
                                            Effect.spawn(87, current.x - 40, current.y - current.height / 2, 2);
                                            Effect.spawn(87, current.x + 40, current.y - current.height / 2, 2);
                                        } else if (code == 138) {
                                            if (current.x > destX) {
                                                Effect.spawn(89, destX + armor / 2, destY - experience / 2 - 5, 1);
                                            } else {
                                                Effect.spawnWithDirection(89, destX - armor / 2, destY - experience / 2 - 5, 1, (byte) -1);
                                            }
                                            Effect.spawnOn(90, current, 2);
                                        } else if (code == 139) {
                                            Effect.spawnOn(91, current, 2);
                                        } else if (code == 140 || code == 161 || code == 144 || code == 163) {
                                            Effect.spawnOn(112, current, 2);
                                            Effect.spawn(109, current.x - 40, current.y - 40, 1);
                                            Effect.spawn(109, current.x + 40, current.y - 40, 1);
                                            Effect.spawn(109, current.x - 20, current.y, 2);
                                            Effect.spawn(109, current.x + 20, current.y, 2);
                                        } else if (code == 141 || code == 162) {
                                            if (current.x > destX) {
                                                Effect.spawn(108, destX + armor / 2, destY, 1);
                                            } else {
                                                Effect.spawnWithDirection(108, destX - armor / 2, destY, 1, (byte) -1);
                                            }
                                            // The current facing is passed as the effect's
                                            // direction byte.
                                            Effect.spawnWithDirection(122, destX, destY, 1, (byte) stepSize);
                                            Effect.spawnOn(91, current, 1);
                                        } else if (code == 160) {
                                            if (current.x > destX) {
                                                Effect.spawn(123, destX + armor / 2, destY - 5, 1);
                                            } else {
                                                Effect.spawnWithDirection(123, destX - armor / 2, destY - 5, 1, (byte) -1);
                                            }
                                            Effect.spawnOn(91, current, 1);
                                        } else if (code == 164 || code == 165 || code == 167 || code == 166 || code == 198 || code == 199 || code == 200 || code == 201) {
                                            // The effect of each code, spawned at half the width in
                                            // front; 164 and 165 also hit the target.
                                            int effect = code == 166 ? 108 : code == 198 ? 143 : code == 199 || code == 201 ? 144 : code == 200 ? 142 : 125;
                                            if (current.x > destX) {
                                                Effect.spawn(effect, destX + armor / 2, destY, 1);
                                            } else {
                                                Effect.spawnWithDirection(effect, destX - armor / 2, destY, 1, (byte) -1);
                                            }
                                            if (code == 164 || code == 165) {
                                                Effect.spawnOn(90, current, 1);
                                            }
                                        } else if (code == 203 || code == 204) {
                                            // Code 203 marks the target with 156 and 204 with 173;
                                            // the mark's last argument is 1 or -1 by side.
                                            int mark = code == 203 ? 156 : 173;
                                            if (current.x > destX) {
                                                Effect.spawn(159, destX + armor / 2, destY, 1);
                                                Effect.spawn(mark, current.x, current.y, 1);
                                            } else {
                                                Effect.spawnWithDirection(159, destX - armor / 2, destY, 1, (byte) -1);
                                                Effect.spawn(mark, current.x, current.y, -1);
                                            }
                                        }
                                    } else if (StaticValues.abs(targetX - destX) >= 24 || StaticValues.abs(targetY - destY) >= 15) {
                                        if (passive) {
                                            int code = getHandler().actionId;
                                            // Codes 210 and 209 only play an effect on the target
                                            // here; no hit and no missile follow.
                                            if (code == 210 || code == 209) {
                                                int effect = code == 210 ? 178 : 179;
                                                if (current.x > destX) {
                                                    Effect.spawn(effect, current.x, current.y, 1);
                                                } else {
                                                    Effect.spawnWithDirection(effect, current.x, current.y, 1, (byte) -1);
                                                }
                                            } else if (code != 114 && code != 115) {
                                                if (code == 139) {
                                                    // With facing 1 the missile starts at destX, and
                                                    // with -1 at destX less 60, both 30 above.
                                                    Creature.spawnTyped(destX + (stepSize - 1) * 30, destY - 30, passive, rank, code, columnCount, originY, current);
                                                } else if (code == 144 || code == 163) {
                                                    // Facing 1 starts at destX, facing -1 at destX less
                                                    // 30, both 20 above.
                                                    Creature.spawnTyped(destX + (stepSize - 1) * 15, destY - 20, passive, rank, code, columnCount, originY, current);
                                                } else if (code == 116 || code == 138 || code == 140 || code == 161 || code == 141 || code == 162 || code == 160 || code == 164 || code == 165
                                                        || code == 166 || code == 167 || (code >= 198 && code <= 201) || code == 203 || code == 204) {
                                                    // The effect on the target of each code, then the
                                                    // hit.
                                                    if (code == 116) {
                                                        Effect.spawnOn(84, current, 2);
                                                    } else if (code == 138) {
                                                        Effect.spawnOn(83, current, 2);
                                                    } else if (code == 140 || code == 161) {
                                                        Effect.spawnOn(110, current, 2);
                                                        Effect.spawn(104, current.x - 20, current.y, 2);
                                                        Effect.spawn(104, current.x + 20, current.y, 2);
                                                    } else if (code == 141 || code == 162) {
                                                        Effect.spawnOn(121, current, 1);
                                                    } else if (code == 160) {
                                                        Effect.spawnOn(124, current, 2);
                                                    } else if (code == 164 || code == 165) {
                                                        Effect.spawnOn(126, current, 1);
                                                    } else {
                                                        // The chain maps 167 to 112, 166 to 92, 198 to 142,
                                                        // 199 to 143, 200 to 144, 201 to 108, 203 to 149 and
                                                        // 204 to 153.
                                                        int effect = code == 167 ? 112 : code == 166 ? 92 : code == 198 ? 142 : code == 199 ? 143
                                                                : code == 200 ? 144 : code == 201 ? 108 : code == 203 ? 149 : 153;
                                                        Effect.spawn(effect, current.x + 5, current.y, 1);
                                                        Effect.spawn(effect, current.x - 5, current.y, 1);
                                                        // Three copies: 5 to each side of the target and one
                                                        // on it.
                                                        Effect.spawnOn(effect, current, 1);
                                                        if (code == 203) {
                                                            Effect.spawnOn(156, current, 1);
                                                        } else if (code == 204) {
                                                            Effect.spawnOn(173, current, 1);
                                                        }
                                                    }
                                                    acted = false;
                                                    // The hit is applied after the effects and passes
                                                    // the code already read.
                                                    current.applyHit(columnCount, originY, passive, code);
                                                }
                                            } else {
                                                // Codes 114 and 115 launch a missile instead of
                                                // hitting directly.
                                                Creature.spawnTyped(destX + (stepSize - 1) * 15, destY - 20, passive, rank, code, columnCount, originY, current);
                                            }
                                        } else {
                                            // The missile starts 5 to the left, offset by the
                                            // facing times 10, with heightLimit as its trail.
                                            Creature.spawnTyped(destX - 5, destY + stepSize * 10, passive, heightLimit, getHandler().actionId, columnCount, originY, current);
                                        }
                                        // A missile path clears the pending hit, so the later hit
                                        // comes from the missile, not from updateState.
                                        acted = false;
                                    } else {
                                        // In reach on this path the hit is applied with no effect.
                                        current.applyHit(columnCount, originY, passive, getHandler().actionId);
                                        acted = false;
                                    }
                                } else if (phase == 1) {
                                    // The buffered item is enabled in place within 24 by 15,
                                    // otherwise launched, 20 higher for a passive creature.
                                    if (StaticValues.abs(targetX - destX) < 24 && StaticValues.abs(targetY - destY) < 15) {
                                        buffer2.active = true;
                                    } else if (passive) {
                                        // The launch point is 5 left of the creature and 10 down
                                        // or up by facing; for a passive creature it is 20 higher.
                                        Creature.spawn(destX - 5, destY + stepSize * 10 - 20, buffer2);
                                    } else {
                                        Creature.spawn(destX - 5, destY + stepSize * 10, buffer2);
                                    }
                                    acted = false;
                                }
                            }
                            // The facing is refreshed after the attack.
                            stepSize = (destX < targetX ? 1 : -1);
                        } else if (countdown == 1) {
                            // The return moves a quarter of the way home on each tick.
                            if (handlers[type].moveSpeed != 0 && !canSwim && !hasGravity && !canWalk) {
                                destX += (homeX - destX) / 4;
                                destY += (homeY - destY) / 4;
                            }
                            // Once back, state 2 waits before patrolling again.
                            if (StaticValues.abs(homeX - destX) < 5 && StaticValues.abs(homeY - destY) < 5) {
                                moveType = 2;
                                countdown = 0;
                                frameSize = 0;
                            }
                        }
                    } else {
                        // The handler-table path anchors on the current target; the facing is 0 or
                        // 1 here.
                        if (countdown == 0) {
                            // This path needs current to be set even when the kind is the only
                            // reason it runs.
                            int anchorX = current.x;
                            int anchorY = current.y;
                            // levelA picks the row for the whole attack.
                            phase = levelA;
                            stepSize = (destX >= anchorX ? 0 : 1);
                            if (passive) {
                                elapsed++;
                                // The end of the attack row ends the attack: back to state 2.
                                if (elapsed >= handlers[type].attackFrames[phase].length) {
                                    elapsed = 0;
                                    moveType = 2;
                                    parent = null;
                                    lastTarget = null;
                                    countdown = 0;
                                    frameSize = 0;
                                }
                                // The effect or the sprite fires on the last frame of the row.
                                if (elapsed == handlers[type].attackFrames[phase].length - 1) {
                                    if (flag == 0) {
                                        // A facing of 0 spawns the effect with direction -1.
                                        Effect.spawnWithDirection(kind, anchorX, anchorY, 1, (byte) (stepSize == 0 ? -1 : 1));
                                    } else if (flag == 1 && kind >= 0) {
                                        AnimatedSprite.spawn(kind, anchorX, anchorY, (byte) 1, (short) -1, (stepSize == 0 ? -1 : 1));
                                    }
                                }
                                attackType = handlers[type].attackFrames[levelA][elapsed];
                            } else {
                                // A creature that is not passive spawns the effect on every
                                // countdown-0 tick until it starts the return.
                                Effect.spawnWithDirection(kind, anchorX, anchorY, 1, (byte) (stepSize == 0 ? -1 : 1));
                            }
                            // Chasing needs gravity and walking both set.
                            if (handlers[type].moveSpeed != 0 && !canSwim && hasGravity && canWalk) {
                                // Example: anchorX 60 and destX 0 move destX to 20.
                                destX += (anchorX - destX) / 3;
                            }
                            if (destX > homeX + handlers[type].range) {
                                countdown = 1;
                            }
                            if (destX < homeX - handlers[type].range) {
                                countdown = 1;
                            }
                        } else if (countdown == 1) {
                            // Only a creature with canSwim, hasGravity and canWalk all off moves
                            // home.
                            if (handlers[type].moveSpeed != 0 && !canSwim && !hasGravity && !canWalk) {
                                destX += (homeX - destX) / 4;
                                destY += (homeY - destY) / 4;
                            }
                            if (StaticValues.abs(homeX - destX) < 5 && StaticValues.abs(homeY - destY) < 5) {
                                moveType = 2;
                                elapsed = 0;
                                countdown = 0;
                                frameSize = 0;
                            }
                        }
                    }
                    break;
                case 4:
                    count = 0;
                    attackType = 0;
                    countdown++;
                    // Waits kind2 % 5 + 40 ticks, then rises 2 and goes on to state 5.
                    if (countdown > ((int) kind2 % 5 + 40)) {
                        destY -= 2;
                        moveType = 5;
                        countdown = 0;
                    }
                    break;
                case 5:
                    // The idle row advances on every fourth frame and wraps at its end.
                    if (game4.main.GameCanvas.frameCounter % 4 == 0 && passive) {
                        elapsed++;
                        if (elapsed > handlers[type].idleFrames.length - 1) {
                            elapsed = 0;
                        }
                    }
                    count = 0;
                    chooseMove();
                    break;
                case 6:
                    count = 0;
                    countdown++;
                    // The fall speeds up by one each tick and lands on the home y.
                    destY += countdown;
                    if (destY >= homeY) {
                        destY = homeY;
                        countdown = 0;
                        moveType = 5;
                    }
                    break;
                case 7:
                    updateMotion();
                    break;
                case 8:
                    // State 8 holds frame 0 and moves nothing.
                    attackType = 0;
                    break;
                case 9: {
                    // The frame follows the global frame counter, so every creature of a type is
                    // in step; reaching frame 1 ends the cycle in state 8.
                    int tick = game4.main.GameCanvas.frameCounter;
                    // Each type that can enter state 9 (168, 175, 176, 177, 179) has the
                    // five-entry row 5, 4, 3, 2, 1. For example, a counter of 9 gives 9 % 5 = 4,
                    // frame 1, and the creature returns to state 8.
                    int frameCount = frameTable2[type - 168].length;
                    attackType = frameTable2[type - 168][tick % frameCount];
                    if (attackType == 1) {
                        moveType = 8;
                    }
                    break;
                }
            }
            // Updates the creature's own entities (scene type 1, the state as level); the early
            // returns above skip it.
            update((byte) 1, moveType);
        }
    }

    /**
     * Draws the creature at its position: its own entities' body layer, then its frame, then their
     * overlay layer. Types 98 and 99 in state 1 shrink over 1200 ms and flicker. An inactive
     * creature draws nothing.
     */
    public final void drawItem(Graphics3 graphics) {
        if (!active) {
            return;
        }
        int py = destY;
        // The type's data supplies both the images and the size fallback.
        ModelPart tableSprite = handlers[type];
        // A size of 0 takes the first frame's size.
        if (armor == 0) {
            // imageWidth returns 0 while the gate fails, so the size stays 0 and is measured again
            // on the next draw.
            this.armor = imageWidth(tableSprite.images[0]);
        }
        if (experience == 0) {
            this.experience = imageHeight(tableSprite.images[0]);
        }
        // renderAll draws before the frame, so the frame covers it; paintAll draws afterwards,
        // over the frame.
        renderAll(graphics, destX, py, 0);
        try {
            // Frames are mirrored unless the creature faces right or is of type 219.
            int flipped = 2;
            if (stepSize > 0) {
                flipped = 0;
            }
            if (type == 219) {
                flipped = 0;
            }
            if ((type == 98 || type == 99) && moveType == 1) {
                // Full height under 400 ms, 3/5 under 800 ms, 1/3 under 1200 ms, then no frame.
                long time = StaticValues.currentTimeMillis();
                // attackType must index the type's images.
                Image frame = tableSprite.images[attackType];
                if (time - startTime < 400L) {
                    drawRegion(graphics, frame, 0, 0, imageWidth(frame), imageHeight(frame), flipped, destX, py, 33);
                } else if (time - startTime < 800L) {
                    // Example: a 20-pixel frame draws 12 rows between 400 and 800 ms and 6 rows
                    // after that.
                    drawRegion(graphics, frame, 0, 0, imageWidth(frame), imageHeight(frame) * 3 / 5, flipped, destX, py, 33);
                } else if (time - startTime < 1200L) {
                    drawRegion(graphics, frame, 0, 0, imageWidth(frame), imageHeight(frame) / 3, flipped, destX, py, 33);
                }
                // Each test draws a new random value, so the three sparks are not equal thirds.
                if (ValueAccessors.nextRandom() % 8 < 2) {
                    StaticValues.drawSpriteFrame(graphics, 457, destX, py, 0, 33);
                } else if (ValueAccessors.nextRandom() % 8 < 4) {
                    StaticValues.drawSpriteFrame(graphics, 458, destX, py, 0, 33);
                } else if (ValueAccessors.nextRandom() % 8 < 6) {
                    StaticValues.drawSpriteFrame(graphics, 459, destX, py, 0, 33);
                }
            } else {
                Image frame = tableSprite.images[attackType];
                drawRegion(graphics, frame, 0, 0, imageWidth(frame), imageHeight(frame), flipped, destX, py, 33);
            }
            paintAll(graphics, destX, py, 0);
        } catch (Exception e) {
            GameState.logError(e);
        }
    }

    /**
     * Queued moves force count 4 and state 7 (the knock-back of updateMotion); with none the fields
     * are left as they are.
     */
    public final void adjustStack() {
        // The queue count is read again by updateMotion on the next state 7 tick.
        if (GameStringsKt.sizeOf(buffer) > 0) {
            this.count = 4;
            this.moveType = 7;
        }
    }

    /**
     * True when the creature lies inside the view (30 more below it), its type is loaded, its frame
     * row is there unless it is passive, and its state is not 0. Types 179, 175 and 202 are refused
     * in state 8, type 176 in frames 0 and 1.
     */
    public final boolean canExecute() {
        boolean notExecutable = false;
        boolean executable;
        // The checks run left edge, right edge, top, then the bottom with 30 more rows allowed;
        // any failure returns false.
        if (destX < MapView.viewX) {
            executable = notExecutable;
        } else {
            executable = notExecutable;
            if (destX <= MapView.viewX + MapView.tileWidth()) {
                executable = notExecutable;
                if (destY >= MapView.viewY) {
                    executable = notExecutable;
                    if (destY <= MapView.viewY + MapView.tileHeight() + 30) {
                        executable = notExecutable;
                        if (handlers[type] != null) {
                            // Passive creatures skip the frame row checks and the per-type
                            // refusals below.
                            if (!passive) {
                                executable = notExecutable;
                                if (attackType >= handlers[type].attackFrames.length) {
                                    return executable;
                                }
                                executable = notExecutable;
                                if (handlers[type].attackFrames[attackType] == null) {
                                    return executable;
                                }
                                if (type == 179 || type == 175 || type == 202) {
                                    if (moveType == 8) {
                                        return notExecutable;
                                    }
                                } else if (type == 176) {
                                    executable = notExecutable;
                                    if (attackType == 1) {
                                        return executable;
                                    }
                                    executable = notExecutable;
                                    if (attackType == 0) {
                                        return executable;
                                    }
                                }
                            }
                            executable = notExecutable;
                            // Every check passed; only state 0 still refuses.
                            if (moveType != 0) {
                                executable = true;
                            }
                        }
                    }
                }
            }
        }
        return executable;
    }

    /**
     * The colour by health: 2 blue (0x0080FF), 3 green (0x719563), any other red (0xFF0000).
     */
    public final int getColor() {
        if (health > 1) {
            if (health == 2) {
                return 33023;
            }
            if (health == 3) {
                return 7443811;
            }
        }
        return 16711680;
    }

    /**
     * Takes the time and marks the creature finished; one with no owner also starts its jump again
     * from lane 0.
     */
    public final void reset() {
        // lane is zeroed in both branches. Only a creature without an owner restarts its jump
        // here; with an owner, chooseMove restarts it through finished.
        this.lane = 0;
        // The timestamp starts the 1200 ms fade of types 98 and 99 in state 1 and in drawItem.
        this.startTime = StaticValues.currentTimeMillis();
        if (owner != null) {
            this.finished = true;
        } else {
            this.finished = true;
            this.lane = 0;
            this.moveType = 1;
            this.countdown = -5;
            // Unary minus binds before the shift: a height of 3 gives -12.
            this.frameSize = -experience << 2;
            this.frameTicks = 0;
        }
    }

    /**
     * Plays the effect of the creature's type on the default board, or on the last target for types
     * 164 to 166.
     */
    public final void emitOpcode() {
        // defaultHolder must be set for the types that play on it, and types 164 to 166 need
        // lastTarget.
        if (type == 116) {
            Effect.spawnOn(84, defaultHolder, 1);
        } else if (type == 115) {
            Effect.spawnOn(81, defaultHolder, 1);
        } else if (type == 138) {
            Effect.spawnOn(90, defaultHolder, 1);
        } else if (type == 139) {
            Effect.spawnOn(91, defaultHolder, 1);
        } else if (type == 140 || type == 161) {
            Effect.spawnOn(110, defaultHolder, 2);
        } else if (type == 141 || type == 162) {
            // Types 144 and 163 play the same effect as 141 and 162.
            Effect.spawnOn(121, defaultHolder, 1);
        } else if (type == 144 || type == 163) {
            Effect.spawnOn(121, defaultHolder, 1);
        } else if (type == 160) {
            Effect.spawnOn(124, defaultHolder, 1);
        } else if (type == 164 || type == 165) {
            Effect.spawnOn(126, lastTarget, 1);
        } else if (type == 166) {
            Effect.spawnOn(103, lastTarget, 1);
        } else if (type == 166) {
            Effect.spawnOn(105, lastTarget, 1);
        }
    }

    /**
     * The type's ModelPart; its actionId is the code that hits pass to applyHit and spawnTyped.
     */
    public final ModelPart getHandler() {
        return handlers[type];
    }

    // Accessors of the creature's fields and tables; each reads only while its gate passes.
    public static int imageHeight(Object image) {
        // At a level of 0 or below this reports 0, which drawItem takes as a size not yet
        // measured.
        return ConfigAccessor.level() > 0 ? Graphics3.getScaledHeight((Image) image) : 0;
    }

    public static int getCount(Object creature) {
        // The argument is cast without a check, so it must be a creature; the other per-creature
        // accessors below cast the same way.
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).count : 0;
    }

    public static long getStartTime(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).startTime : 0L;
    }

    public static int imageWidth(Object image) {
        return ConfigAccessor.level() > 0 ? Graphics3.getScaledWidth((Image) image) : 0;
    }

    public static int getDrift(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).drift : 0;
    }

    public static SyncVector getItems(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).buffer : null;
    }

    public static long getBaseTime() {
        return ConfigAccessor.level() > 0 ? timestamp : 0L;
    }

    /**
     * Returns the phase field, unlike the instance getPhase(int), which maps a counter to a frame
     * and is reached through getPhaseOf.
     */
    public static int getPhase(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).phase : 0;
    }

    public static byte getFlag(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).flag : 0;
    }

    /**
     * Draws a region of the image; nothing is drawn while the gate fails.
     */
    public static void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (ConfigAccessor.level() > 0) {
            ((Graphics3) painter).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static int getFrameTicks(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).frameTicks : 0;
    }

    public static AnimatedSprite2 getParent(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).parent : null;
    }

    public static int getCountdown(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).countdown : 0;
    }

    public static int getAttackType(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).attackType : 0;
    }

    public static byte getDirection(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).direction : 0;
    }

    public static Anchor getBuffer(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).buffer2 : null;
    }

    public static Cell2 getTile() {
        return ConfigAccessor.level() > 0 ? cache : null;
    }

    public static int getFrameSize(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).frameSize : 0;
    }

    public static byte getLevelA(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).levelA : 0;
    }

    /**
     * Gives callers the private table lookup, with the same rules on type and i.
     */
    public static int getTableValueOf(Object creature, int i) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).getTableValue(i) : 0;
    }

    public static short getKind(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).kind : 0;
    }

    public static int getPhaseOf(Object creature, int i) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).getPhase(i) : 0;
    }

    public static byte[][] getSequenceTableB() {
        return ConfigAccessor.level() > 0 ? sequenceTableB : null;
    }

    public static int getElapsed(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).elapsed : 0;
    }

    public static byte[][] getFrameTable() {
        return ConfigAccessor.level() > 0 ? frameTable : null;
    }

    public static Board getState(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).current : null;
    }

    public static Board getSource(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).lastTarget : null;
    }

    public static long getElapsed2(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).elapsed2 : 0L;
    }

    public static boolean isActive(Object creature) {
        return ConfigAccessor.level() > 0 ? ((AnimatedSprite2) creature).active : false;
    }

    /**
     * Afterwards handlers is null, so constructing or updating a creature fails until it is filled
     * again. cinitclone rebuilds only the vector and the three tables.
     */
    public static void clears() {
        sharedContext = null;
        cache = null;
        timestamp = 0L;
        frameTable = null;
        sequenceTableB = null;
        frameTable2 = null;
        handlers = null;
        defaultHolder = null;
    }

    // Builds the shared context and the static frame tables.
    public static void cinitclone() {
        // A new vector replaces any earlier one, so creatures stored before are no longer
        // searched.
        sharedContext = new SyncVector();
        // The frameTable rows belong to types in order from 168, so this first row is type 168's.
        byte[] row0 = new byte[]{3, 4, 5, 6};
        // A one-element array, holding the single frame 0.
        byte[] row1 = new byte[1];
        byte[] row2 = new byte[]{2, 2, 2, 2, 3, 3, 3, 3};
        byte[] row3 = new byte[2];
        row3[1] = 1;
        byte[] row4 = new byte[2];
        row4[1] = 1;
        byte[] row5 = new byte[]{3, 4, 5};
        byte[] row6 = new byte[1];
        byte[] row7 = new byte[]{3, 3, 4, 4, 5, 5};
        byte[] row8 = new byte[1];
        byte[] row9 = new byte[5];
        row9[1] = 1;
        row9[2] = 2;
        row9[3] = 3;
        row9[4] = 4;
        byte[] row10 = new byte[1];
        byte[] row11 = new byte[2];
        row11[1] = 1;
        byte[] row12 = new byte[2];
        row12[1] = 1;
        byte[] row13 = new byte[]{3, 3, 4, 4, 5, 5};
        byte[] row14 = new byte[3];
        row14[1] = 1;
        row14[2] = 2;
        byte[] row15 = new byte[3];
        row15[1] = 1;
        row15[2] = 2;
        byte[] row16 = new byte[3];
        row16[1] = 1;
        row16[2] = 2;
        byte[] row17 = new byte[3];
        row17[1] = 1;
        row17[2] = 2;
        byte[] row18 = new byte[3];
        row18[1] = 1;
        row18[2] = 2;
        byte[] row19 = new byte[3];
        row19[1] = 1;
        row19[2] = 2;
        byte[] row20 = new byte[4];
        row20[1] = 1;
        row20[2] = 2;
        row20[3] = 3;
        byte[] row21 = new byte[3];
        row21[1] = 1;
        row21[2] = 2;
        byte[] row22 = new byte[3];
        row22[1] = 1;
        row22[2] = 2;
        byte[] row23 = new byte[3];
        row23[1] = 1;
        row23[2] = 2;
        byte[] row24 = new byte[3];
        row24[1] = 1;
        row24[2] = 2;
        byte[] row25 = new byte[1];
        byte[] row26 = new byte[1];
        byte[] row27 = new byte[1];
        byte[] row28 = new byte[1];
        byte[] row29 = new byte[3];
        row29[1] = 1;
        row29[2] = 2;
        byte[] row30 = new byte[1];
        byte[] row31 = new byte[1];
        byte[] row32 = new byte[6];
        row32[2] = 1;
        row32[3] = 1;
        row32[4] = 2;
        row32[5] = 2;
        byte[] row33 = new byte[10];
        row33[2] = 1;
        row33[3] = 1;
        row33[4] = 2;
        row33[5] = 2;
        row33[6] = 3;
        row33[7] = 3;
        row33[8] = 4;
        row33[9] = 4;
        byte[] row34 = new byte[8];
        row34[2] = 1;
        row34[3] = 1;
        row34[4] = 2;
        row34[5] = 2;
        row34[6] = 3;
        row34[7] = 3;
        byte[] row35 = new byte[8];
        row35[2] = 1;
        row35[3] = 1;
        row35[4] = 2;
        row35[5] = 2;
        row35[6] = 3;
        row35[7] = 3;
        byte[] row36 = new byte[8];
        row36[2] = 1;
        row36[3] = 1;
        row36[4] = 2;
        row36[5] = 2;
        row36[6] = 3;
        row36[7] = 3;
        byte[] row37 = new byte[8];
        row37[2] = 1;
        row37[3] = 1;
        row37[4] = 2;
        row37[5] = 2;
        row37[6] = 3;
        row37[7] = 3;
        byte[] row38 = new byte[8];
        row38[2] = 1;
        row38[3] = 1;
        row38[4] = 2;
        row38[5] = 2;
        row38[6] = 3;
        row38[7] = 3;
        byte[] row39 = new byte[8];
        row39[2] = 1;
        row39[3] = 1;
        row39[4] = 2;
        row39[5] = 2;
        row39[6] = 3;
        row39[7] = 3;
        byte[] row40 = new byte[8];
        row40[2] = 1;
        row40[3] = 1;
        row40[4] = 2;
        row40[5] = 2;
        row40[6] = 3;
        row40[7] = 3;
        byte[] row41 = new byte[8];
        row41[2] = 1;
        row41[3] = 1;
        row41[4] = 2;
        row41[5] = 2;
        row41[6] = 3;
        row41[7] = 3;
        byte[] row42 = new byte[8];
        row42[2] = 1;
        row42[3] = 1;
        row42[4] = 2;
        row42[5] = 2;
        row42[6] = 3;
        row42[7] = 3;
        byte[] row43 = new byte[8];
        row43[2] = 1;
        row43[3] = 1;
        row43[4] = 2;
        row43[5] = 2;
        row43[6] = 3;
        row43[7] = 3;
        byte[] row44 = new byte[8];
        row44[2] = 1;
        row44[3] = 1;
        row44[4] = 2;
        row44[5] = 2;
        row44[6] = 3;
        row44[7] = 3;
        byte[] row45 = new byte[8];
        row45[2] = 1;
        row45[3] = 1;
        row45[4] = 2;
        row45[5] = 2;
        row45[6] = 3;
        row45[7] = 3;
        byte[] row46 = new byte[2];
        row46[1] = 1;
        byte[] row47 = new byte[2];
        row47[1] = 1;
        // The 53 rows cover types 168 to 220 by position. Literal rows sit between named ones, so
        // a row's position, not its name, sets its type.
        frameTable = new byte[][]{row0, row1, row2, row3, row4, row5, row6, row7, row8, {3, 4, 5}, row9,
                {3, 4, 5}, {4, 5, 6}, row10, row11, row12, row13, row14, row15, {5, 6, 7, 8}, row16,
                row17, row18, {3, 4, 5, 6}, row19, row20, row21, row22, row23, row24, row25, row26, row27, row28,
                row29, row30, row31, row32, row33, row34, row35, row36, row37, row38, row39, row40, row41, row42,
                row43, row44, row45, row46, row47};
        // The sequenceTableB rows repeat 0, 0, 1, 1, 2, 2, 3, 3, holding each value for two
        // entries.
        byte[] row48 = new byte[8];
        row48[2] = 1;
        row48[3] = 1;
        row48[4] = 2;
        row48[5] = 2;
        row48[6] = 3;
        row48[7] = 3;
        byte[] row49 = new byte[8];
        row49[2] = 1;
        row49[3] = 1;
        row49[4] = 2;
        row49[5] = 2;
        row49[6] = 3;
        row49[7] = 3;
        byte[] row50 = new byte[8];
        row50[2] = 1;
        row50[3] = 1;
        row50[4] = 2;
        row50[5] = 2;
        row50[6] = 3;
        row50[7] = 3;
        byte[] row51 = new byte[8];
        row51[2] = 1;
        row51[3] = 1;
        row51[4] = 2;
        row51[5] = 2;
        row51[6] = 3;
        row51[7] = 3;
        byte[] row52 = new byte[8];
        row52[2] = 1;
        row52[3] = 1;
        row52[4] = 2;
        row52[5] = 2;
        row52[6] = 3;
        row52[7] = 3;
        byte[] row53 = new byte[8];
        row53[2] = 1;
        row53[3] = 1;
        row53[4] = 2;
        row53[5] = 2;
        row53[6] = 3;
        row53[7] = 3;
        byte[] row54 = new byte[8];
        row54[2] = 1;
        row54[3] = 1;
        row54[4] = 2;
        row54[5] = 2;
        row54[6] = 3;
        row54[7] = 3;
        byte[] row55 = new byte[8];
        row55[2] = 1;
        row55[3] = 1;
        row55[4] = 2;
        row55[5] = 2;
        row55[6] = 3;
        row55[7] = 3;
        byte[] row56 = new byte[8];
        row56[2] = 1;
        row56[3] = 1;
        row56[4] = 2;
        row56[5] = 2;
        row56[6] = 3;
        row56[7] = 3;
        byte[] row57 = new byte[8];
        row57[2] = 1;
        row57[3] = 1;
        row57[4] = 2;
        row57[5] = 2;
        row57[6] = 3;
        row57[7] = 3;
        byte[] row58 = new byte[8];
        row58[2] = 1;
        row58[3] = 1;
        row58[4] = 2;
        row58[5] = 2;
        row58[6] = 3;
        row58[7] = 3;
        byte[] row59 = new byte[8];
        row59[2] = 1;
        row59[3] = 1;
        row59[4] = 2;
        row59[5] = 2;
        row59[6] = 3;
        row59[7] = 3;
        byte[] row60 = new byte[8];
        row60[2] = 1;
        row60[3] = 1;
        row60[4] = 2;
        row60[5] = 2;
        row60[6] = 3;
        row60[7] = 3;
        byte[] row61 = new byte[8];
        row61[2] = 1;
        row61[3] = 1;
        row61[4] = 2;
        row61[5] = 2;
        row61[6] = 3;
        row61[7] = 3;
        byte[] row62 = new byte[8];
        row62[2] = 1;
        row62[3] = 1;
        row62[4] = 2;
        row62[5] = 2;
        row62[6] = 3;
        row62[7] = 3;
        byte[] row63 = new byte[8];
        row63[2] = 1;
        row63[3] = 1;
        row63[4] = 2;
        row63[5] = 2;
        row63[6] = 3;
        row63[7] = 3;
        byte[] row64 = new byte[8];
        row64[2] = 1;
        row64[3] = 1;
        row64[4] = 2;
        row64[5] = 2;
        row64[6] = 3;
        row64[7] = 3;
        byte[] row65 = new byte[8];
        row65[2] = 1;
        row65[3] = 1;
        row65[4] = 2;
        row65[5] = 2;
        row65[6] = 3;
        row65[7] = 3;
        byte[] row66 = new byte[8];
        row66[2] = 1;
        row66[3] = 1;
        row66[4] = 2;
        row66[5] = 2;
        row66[6] = 3;
        row66[7] = 3;
        byte[] row67 = new byte[8];
        row67[2] = 1;
        row67[3] = 1;
        row67[4] = 2;
        row67[5] = 2;
        row67[6] = 3;
        row67[7] = 3;
        byte[] row68 = new byte[8];
        row68[2] = 1;
        row68[3] = 1;
        row68[4] = 2;
        row68[5] = 2;
        row68[6] = 3;
        row68[7] = 3;
        byte[] row69 = new byte[8];
        row69[2] = 1;
        row69[3] = 1;
        row69[4] = 2;
        row69[5] = 2;
        row69[6] = 3;
        row69[7] = 3;
        byte[] row70 = new byte[8];
        row70[2] = 1;
        row70[3] = 1;
        row70[4] = 2;
        row70[5] = 2;
        row70[6] = 3;
        row70[7] = 3;
        byte[] row71 = new byte[8];
        row71[2] = 1;
        row71[3] = 1;
        row71[4] = 2;
        row71[5] = 2;
        row71[6] = 3;
        row71[7] = 3;
        byte[] row72 = new byte[8];
        row72[2] = 1;
        row72[3] = 1;
        row72[4] = 2;
        row72[5] = 2;
        row72[6] = 3;
        row72[7] = 3;
        byte[] row73 = new byte[8];
        row73[2] = 1;
        row73[3] = 1;
        row73[4] = 2;
        row73[5] = 2;
        row73[6] = 3;
        row73[7] = 3;
        byte[] row74 = new byte[8];
        row74[2] = 1;
        row74[3] = 1;
        row74[4] = 2;
        row74[5] = 2;
        row74[6] = 3;
        row74[7] = 3;
        byte[] row75 = new byte[8];
        row75[2] = 1;
        row75[3] = 1;
        row75[4] = 2;
        row75[5] = 2;
        row75[6] = 3;
        row75[7] = 3;
        byte[] row76 = new byte[8];
        row76[2] = 1;
        row76[3] = 1;
        row76[4] = 2;
        row76[5] = 2;
        row76[6] = 3;
        row76[7] = 3;
        byte[] row77 = new byte[8];
        row77[2] = 1;
        row77[3] = 1;
        row77[4] = 2;
        row77[5] = 2;
        row77[6] = 3;
        row77[7] = 3;
        byte[] row78 = new byte[8];
        row78[2] = 1;
        row78[3] = 1;
        row78[4] = 2;
        row78[5] = 2;
        row78[6] = 3;
        row78[7] = 3;
        byte[] row79 = new byte[8];
        row79[2] = 1;
        row79[3] = 1;
        row79[4] = 2;
        row79[5] = 2;
        row79[6] = 3;
        row79[7] = 3;
        byte[] row80 = new byte[8];
        row80[2] = 1;
        row80[3] = 1;
        row80[4] = 2;
        row80[5] = 2;
        row80[6] = 3;
        row80[7] = 3;
        byte[] row81 = new byte[8];
        row81[2] = 1;
        row81[3] = 1;
        row81[4] = 2;
        row81[5] = 2;
        row81[6] = 3;
        row81[7] = 3;
        byte[] row82 = new byte[8];
        row82[2] = 1;
        row82[3] = 1;
        row82[4] = 2;
        row82[5] = 2;
        row82[6] = 3;
        row82[7] = 3;
        byte[] row83 = new byte[8];
        row83[2] = 1;
        row83[3] = 1;
        row83[4] = 2;
        row83[5] = 2;
        row83[6] = 3;
        row83[7] = 3;
        byte[] row84 = new byte[8];
        row84[2] = 1;
        row84[3] = 1;
        row84[4] = 2;
        row84[5] = 2;
        row84[6] = 3;
        row84[7] = 3;
        byte[] row85 = new byte[8];
        row85[2] = 1;
        row85[3] = 1;
        row85[4] = 2;
        row85[5] = 2;
        row85[6] = 3;
        row85[7] = 3;
        byte[] row86 = new byte[8];
        row86[2] = 1;
        row86[3] = 1;
        row86[4] = 2;
        row86[5] = 2;
        row86[6] = 3;
        row86[7] = 3;
        byte[] row87 = new byte[8];
        row87[2] = 1;
        row87[3] = 1;
        row87[4] = 2;
        row87[5] = 2;
        row87[6] = 3;
        row87[7] = 3;
        byte[] row88 = new byte[8];
        row88[2] = 1;
        row88[3] = 1;
        row88[4] = 2;
        row88[5] = 2;
        row88[6] = 3;
        row88[7] = 3;
        byte[] row89 = new byte[8];
        row89[2] = 1;
        row89[3] = 1;
        row89[4] = 2;
        row89[5] = 2;
        row89[6] = 3;
        row89[7] = 3;
        byte[] row90 = new byte[8];
        row90[2] = 1;
        row90[3] = 1;
        row90[4] = 2;
        row90[5] = 2;
        row90[6] = 3;
        row90[7] = 3;
        byte[] row91 = new byte[8];
        row91[2] = 1;
        row91[3] = 1;
        row91[4] = 2;
        row91[5] = 2;
        row91[6] = 3;
        row91[7] = 3;
        byte[] row92 = new byte[8];
        row92[2] = 1;
        row92[3] = 1;
        row92[4] = 2;
        row92[5] = 2;
        row92[6] = 3;
        row92[7] = 3;
        byte[] row93 = new byte[8];
        row93[2] = 1;
        row93[3] = 1;
        row93[4] = 2;
        row93[5] = 2;
        row93[6] = 3;
        row93[7] = 3;
        byte[] row94 = new byte[8];
        row94[2] = 1;
        row94[3] = 1;
        row94[4] = 2;
        row94[5] = 2;
        row94[6] = 3;
        row94[7] = 3;
        byte[] row95 = new byte[8];
        row95[2] = 1;
        row95[3] = 1;
        row95[4] = 2;
        row95[5] = 2;
        row95[6] = 3;
        row95[7] = 3;
        byte[] row96 = new byte[8];
        row96[2] = 1;
        row96[3] = 1;
        row96[4] = 2;
        row96[5] = 2;
        row96[6] = 3;
        row96[7] = 3;
        byte[] row97 = new byte[8];
        row97[2] = 1;
        row97[3] = 1;
        row97[4] = 2;
        row97[5] = 2;
        row97[6] = 3;
        row97[7] = 3;
        byte[] row98 = new byte[8];
        row98[2] = 1;
        row98[3] = 1;
        row98[4] = 2;
        row98[5] = 2;
        row98[6] = 3;
        row98[7] = 3;
        // 52 rows; the last holds a single 0.
        sequenceTableB = new byte[][]{row48, row49, row50, row51, row52, row53, row54, row55, row56, row57, row58,
                row59, row60, row61, row62, row63, row64, row65, row66, row67, row68, row69, row70, row71, row72,
                row73, row74, row75, row76, row77, row78, row79, row80, row81, row82, row83, row84, row85, row86,
                row87, row88, row89, row90, row91, row92, row93, row94, row95, row96, row97, row98, new byte[1]};
        // In frameTable2 the five-entry countdown rows serve types that enter state 9, and an
        // empty row marks a type with no cycle.
        byte[] row99 = new byte[]{5, 4, 3, 2, 1};
        byte[] row100 = new byte[0];
        byte[] row101 = new byte[0];
        byte[] row102 = new byte[0];
        byte[] row103 = new byte[]{5, 4, 3, 2, 1};
        byte[] row104 = new byte[]{5, 4, 3, 2, 1};
        byte[] row105 = new byte[0];
        byte[] row106 = new byte[]{5, 4, 3, 2, 1};
        byte[] row107 = new byte[0];
        byte[] row108 = new byte[0];
        byte[] row109 = new byte[0];
        byte[] row110 = new byte[0];
        byte[] row111 = new byte[0];
        byte[] row112 = new byte[0];
        byte[] row113 = new byte[0];
        byte[] row114 = new byte[0];
        byte[] row115 = new byte[0];
        byte[] row116 = new byte[0];
        byte[] row117 = new byte[0];
        byte[] row118 = new byte[0];
        byte[] row119 = new byte[0];
        byte[] row120 = new byte[0];
        byte[] row121 = new byte[0];
        byte[] row122 = new byte[0];
        byte[] row123 = new byte[0];
        byte[] row124 = new byte[0];
        byte[] row125 = new byte[0];
        byte[] row126 = new byte[0];
        byte[] row127 = new byte[0];
        byte[] row128 = new byte[0];
        byte[] row129 = new byte[0];
        byte[] row130 = new byte[0];
        byte[] row131 = new byte[0];
        byte[] row132 = new byte[8];
        row132[2] = 1;
        row132[3] = 1;
        row132[4] = 2;
        row132[5] = 2;
        row132[6] = 3;
        row132[7] = 3;
        byte[] row133 = new byte[8];
        row133[2] = 1;
        row133[3] = 1;
        row133[4] = 2;
        row133[5] = 2;
        row133[6] = 3;
        row133[7] = 3;
        byte[] row134 = new byte[8];
        row134[2] = 1;
        row134[3] = 1;
        row134[4] = 2;
        row134[5] = 2;
        row134[6] = 3;
        row134[7] = 3;
        byte[] row135 = new byte[8];
        row135[2] = 1;
        row135[3] = 1;
        row135[4] = 2;
        row135[5] = 2;
        row135[6] = 3;
        row135[7] = 3;
        byte[] row136 = new byte[8];
        row136[2] = 1;
        row136[3] = 1;
        row136[4] = 2;
        row136[5] = 2;
        row136[6] = 3;
        row136[7] = 3;
        byte[] row137 = new byte[8];
        row137[2] = 1;
        row137[3] = 1;
        row137[4] = 2;
        row137[5] = 2;
        row137[6] = 3;
        row137[7] = 3;
        byte[] row138 = new byte[8];
        row138[2] = 1;
        row138[3] = 1;
        row138[4] = 2;
        row138[5] = 2;
        row138[6] = 3;
        row138[7] = 3;
        byte[] row139 = new byte[8];
        row139[2] = 1;
        row139[3] = 1;
        row139[4] = 2;
        row139[5] = 2;
        row139[6] = 3;
        row139[7] = 3;
        byte[] row140 = new byte[8];
        row140[2] = 1;
        row140[3] = 1;
        row140[4] = 2;
        row140[5] = 2;
        row140[6] = 3;
        row140[7] = 3;
        byte[] row141 = new byte[8];
        row141[2] = 1;
        row141[3] = 1;
        row141[4] = 2;
        row141[5] = 2;
        row141[6] = 3;
        row141[7] = 3;
        byte[] row142 = new byte[1];
        // 52 rows cover types 168 to 219 by position: row99 is type 168, row103 type 175, row104
        // type 176, the literal row type 177 and row106 type 179.
        frameTable2 = new byte[][]{row99, row100, new byte[0], row101, row102, new byte[0], new byte[0], row103,
                row104, {5, 4, 3, 2, 1}, row105, row106, row107, row108, new byte[0], row109, row110, row111, row112,
                row113, row114, row115, row116, row117, row118, row119, row120, row121, row122, row123, new byte[0],
                new byte[0], row124, row125, row126, row127, row128, new byte[0], row129, row130, row131, row132,
                row133, row134, row135, row136, row137, row138, row139, row140, row141, row142};
    }

}
