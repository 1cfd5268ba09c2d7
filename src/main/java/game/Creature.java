/*
 * Creature is a game entity that holds a spawn position, movement abilities, and per-type
 * animation and attack state. The constructor stores the spawn point as both the current and the
 * base position and picks an initial state. Type 202 also places a shared Tile2 100 units above
 * the creature and sets it as Tile2.cache. Static finders scan the global entity list from the
 * highest index down. Private helpers map the entity's type to table values, frame phases and an
 * attackType; updateMotion uses these to reset animation counters once no steps remain.
 */
package game;

import game.main.StringTable;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import javax.microedition.lcdui.Image;

public final class Creature extends Entity2 {
    private static Tile2 tile; // Tile2 reference for type 202
    /**
     * Shared by every Creature; each constructor call overwrites it with a fresh
     * StringPool.randomRange(2000, 3500) value, so the most recently built creature decides it.
     */
    private static long spawnDelay;
    public boolean acted;
    public GameState owner;
    public boolean finished;
    /**
     * Chosen by updateMotion from the activity flag and the looked-up kind; stays unchanged while
     * Lookups.isReady() is true.
     */
    private int attackType;
    private int drift;
    private int countdown;
    private int frameSize;
    private int frameTicks;
    /**
     * Set to remainingSteps minus one on each updateMotion call, and reset to 0 only on the
     * state-5 path.
     */
    private int count;
    private SyncVector buffer;
    private long startTime;
    private int elapsed;
    private boolean active;
    private byte direction;
    public int primaryValue;
    public int secondaryValue;
    public int posX;
    public int posY;
    public int facing;
    /**
     * Starts at 8 for types 168, 175, 177, 179 and 202, otherwise at the variant; updateMotion
     * later sets it to 1, 2 or 5.
     */
    public int state;
    public int baseX;
    public int baseY;
    public short kind2;
    public boolean canFly;
    public boolean canSwim;
    public boolean canJump;
    public boolean hasGravity;
    public boolean canWalk;
    public int lineCount;
    public int level;
    public short altitude;
    public short heightLimit;
    public boolean active2;

    /**
     * lineCount acts as the type index: it picks the forced initial state, the Tile2 setup, and
     * the Drawing frame slot that is checked for loaded images.
     */
    public Creature(short kind, boolean canFly, boolean canSwim, boolean canJump, boolean hasGravity, boolean canWalk,
            int lineCount, int level, int primaryValue, int heightLimit, int secondaryValue, short spawnX, short spawnY,
            byte variant, byte altitude, boolean active2, boolean active) {
        this.drift = 1;
        this.buffer = new SyncVector();
        this.startTime = 0;
        this.elapsed = 0;
        this.facing = 1;
        this.acted = true;
        this.finished = false;
        this.direction = -1;
        this.canFly = canFly;
        this.canSwim = canSwim;
        this.canJump = canJump;
        this.hasGravity = hasGravity;
        this.canWalk = canWalk;
        this.level = level;
        this.kind2 = kind;
        this.lineCount = lineCount;
        this.primaryValue = primaryValue;
        // The int is narrowed to short, so values outside -32768..32767 wrap around.
        this.heightLimit = (short) heightLimit;
        this.posX = spawnX;
        this.baseX = spawnX;
        this.posY = spawnY;
        this.baseY = spawnY;
        // These five types ignore the variant argument and always start in state 8.
        if (lineCount == 168 || lineCount == 179 || lineCount == 175 || lineCount == 177 || lineCount == 202) {
            this.state = 8;
        } else {
            this.state = variant;
        }
        this.secondaryValue = secondaryValue;
        this.altitude = altitude;
        this.active2 = active2;
        // Type 202 replaces the static tile and Tile2.cache, so only the last-built 202 creature
        // stays linked to them.
        if (lineCount == 202) {
            tile = new Tile2(StringTable.getX(this), StringTable.getY(this) - 100);
            Lookups.put(StringTable2.getDefaults(), getLimit());
            Tile2.cache = this;
        }
        // Types without loaded frames get an empty image set and are queued for loading
        if (Lookups.getEntry(Drawing.getFrames()[lineCount]) == null) {
            Drawing.getFrames()[lineCount].images = new Image[0];
            StringPool.register(StringTable.getRegistry(), lineCount);
        }
        // Runs for every construction, not only the first.
        Creature.spawnDelay = StringPool.randomRange(2000, 3500);
        this.active = active;
    }

    /**
     * Scans from the last index down to 0 and returns the first match, so with duplicate ids the
     * highest index wins; returns null when nothing matches. Every list element must be a
     * Creature, or the cast throws ClassCastException.
     */
    public static Creature findById(int id) {
        for (int i = StringTable2.size(ConstantLookup.getEntities()) - 1; i >= 0; --i) {
            Creature e = (Creature) StringPool.elementAt(ConstantLookup.getEntities(), i);
            if (e != null && Lookups.getId(e) == id) {
                return e;
            }
        }
        return null;
    }

    /**
     * Matches on Lookups.getKind rather than the id and skips entities for which
     * ConstantLookup.isActive is true. It returns the highest-indexed such entity, or null.
     */
    public static Creature findActiveById(int id) {
        for (int i = StringTable2.size(ConstantLookup.getEntities()) - 1; i >= 0; --i) {
            Creature e = (Creature) StringPool.elementAt(ConstantLookup.getEntities(), i);
            if (e != null && Lookups.getKind(e) == id && !ConstantLookup.isActive(e)) {
                return e;
            }
        }
        return null;
    }

    private int getTableValue(int i) {
        // The row length is read before the type checks, so even types that return 0 need type -
        // 168 to be a valid row index with a non-empty row.
        int l = getTable()[Flags.getType(this) - 168].length;
        if (Flags.getType(this) == 198) {
            return 0;
        }
        if (Flags.getType(this) == 199) {
            return 0;
        }
        if (Flags.getType(this) == 200) {
            return 0;
        }
        if (Flags.getType(this) == 201) {
            return 0;
        }
        if (Flags.getType(this) == 203) {
            return 0;
        } else if (Flags.getType(this) == 204) {
            return 0;
        } else {
            // Cycles through the row: with a row of length 4, i = 10 reads index 2. A negative i
            // would give a negative index.
            return getTable()[Flags.getType(this) - 168][i % l];
        }
    }

    // Maps a step counter to a frame index for the animated types; other types get 0
    private int getPhase(int i) {
        // Cases have no break, so an unmatched type falls through the later cases and reaches
        // return 0. Type 178 has no case-4 branch, so i % 5 == 4 gives it 0. Example: type 176
        // with i = 7 gives 7 % 5 = 2 and returns 4. A negative i matches no case and returns 0.
        switch (i % 5) {
            case 0:
                if (Flags.getType(this) == 178) {
                    return 5;
                } else if (Flags.getType(this) == 168) {
                    return 1;
                } else if (Flags.getType(this) == 179) {
                    return 0;
                } else if (Flags.getType(this) == 175) {
                    return 0;
                } else if (Flags.getType(this) == 176) {
                    return 2;
                } else if (Flags.getType(this) == 177) {
                    return 1;
                } else if (Flags.getType(this) == 174) {
                    return 5;
                }
            case 1:
                if (Flags.getType(this) == 178) {
                    return 6;
                } else if (Flags.getType(this) == 168) {
                    return 2;
                } else if (Flags.getType(this) == 179) {
                    return 2;
                } else if (Flags.getType(this) == 175) {
                    return 2;
                } else if (Flags.getType(this) == 176) {
                    return 3;
                } else if (Flags.getType(this) == 177) {
                    return 2;
                } else if (Flags.getType(this) == 174) {
                    return 6;
                }
            case 2:
                if (Flags.getType(this) == 178) {
                    return 7;
                } else if (Flags.getType(this) == 168) {
                    return 3;
                } else if (Flags.getType(this) == 179) {
                    return 3;
                } else if (Flags.getType(this) == 175) {
                    return 3;
                } else if (Flags.getType(this) == 176) {
                    return 4;
                } else if (Flags.getType(this) == 177) {
                    return 3;
                } else if (Flags.getType(this) == 174) {
                    return 7;
                }
            case 3:
                if (Flags.getType(this) == 178) {
                    return 8;
                } else if (Flags.getType(this) == 168) {
                    return 4;
                } else if (Flags.getType(this) == 179) {
                    return 4;
                } else if (Flags.getType(this) == 175) {
                    return 4;
                } else if (Flags.getType(this) == 176) {
                    return 5;
                } else if (Flags.getType(this) == 177) {
                    return 4;
                } else if (Flags.getType(this) == 174) {
                    return 8;
                }
            case 4:
                if (Flags.getType(this) == 168) {
                    return 5;
                } else if (Flags.getType(this) == 179) {
                    return 5;
                } else if (Flags.getType(this) == 175) {
                    return 5;
                } else if (Flags.getType(this) == 176) {
                    return 6;
                } else if (Flags.getType(this) == 177) {
                    return 5;
                } else if (Flags.getType(this) == 174) {
                    return 9;
                }
        }
        return 0;
    }

    private void updateMotion() {
        // While Lookups.isReady() is true, nothing changes, including attackType, count and state.
        if (Lookups.isReady()) {
            return;
        }
        // This first pass sets a default from the activity flag. The kind checks below overwrite
        // it for the listed kinds and keep it for all others.
        if (ConstantLookup.isActive(this)) {
            if (Drawing.lookupKind(StringTable2.getTypeId(this)) == 204) {
                this.attackType = 9;
            } else if (Drawing.lookupKind(StringTable2.getTypeId(this)) == 203) {
                this.attackType = 9;
            } else if (Drawing.lookupKind(StringTable2.getTypeId(this)) == 139) {
                this.attackType = 4;
            } else if (Drawing.lookupKind(StringTable2.getTypeId(this)) == 160) {
                this.attackType = 12;
            } else {
                this.attackType = 10;
            }
        } else {
            this.attackType = 2;
        }
        // Kind mapping: 209, 210 and 169 to 172 or 182 give 3; 141 gives 13; 168, 176, 177, 179
        // and 180 give 7; 173 and 184 give 6; 181, 178, 185 and 202 give 4; 174 gives 10; 183
        // gives 5; 175 gives 8.
        if (Drawing.lookupKind(StringTable2.getTypeId(this)) != 209 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 210) {
            if (Drawing.lookupKind(StringTable2.getTypeId(this)) == 141) {
                this.attackType = 13;
            } else if (Drawing.lookupKind(StringTable2.getTypeId(this)) != 169 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 170 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 171 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 172 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 182) {
                if (Drawing.lookupKind(StringTable2.getTypeId(this)) != 168 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 176 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 177 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 179 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 180) {
                    if (Drawing.lookupKind(StringTable2.getTypeId(this)) != 173 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 184) {
                        if (Drawing.lookupKind(StringTable2.getTypeId(this)) != 181 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 178 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 185 && Drawing.lookupKind(StringTable2.getTypeId(this)) != 202) {
                            if (Drawing.lookupKind(StringTable2.getTypeId(this)) == 174) {
                                this.attackType = 10;
                            } else if (Drawing.lookupKind(StringTable2.getTypeId(this)) == 183) {
                                this.attackType = 5;
                            } else if (Drawing.lookupKind(StringTable2.getTypeId(this)) == 175) {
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
        // remainingSteps is called again in the next line; the branch depends on that second
        // result.
        this.count = remainingSteps(this) - 1;
        if (remainingSteps(this) > 0) {
            if (StringTable.getFrameCount(Drawing.getFrames()[Flags.getType(this)]) != 0) {
                // Offset is the negated side of the target. A side of 1 gives l = -1, so posX
                // becomes centerX + 2.
                int l = -Drawing.sideOf(StringTable.getTarget(this));
                // The nudge applies only when centerX lies strictly inside the frame's half-width
                // span around the X position, and only for types with at least one frame.
                if (Flags.centerX(this) > StringTable.getX(this) - Drawing.halfWidth(Drawing.getFrames()[Flags.getType(this)]) && Flags.centerX(this) < StringTable.getX(this) + Drawing.halfWidth(Drawing.getFrames()[Flags.getType(this)])) {
                    this.posX = Flags.centerX(this) - (l << 1);
                }
            }
        } else {
            // Chosen when a target is present and armed, or when Drawing.getState reports 0.
            if ((StringTable.getTarget(this) != null && StringTable2.isArmed(this)) || Drawing.getState(this) == 0) {
                this.state = 1;
                // Shifting by 3 multiplies the target side by 8; a side of -1 gives frameSize -8.
                this.frameSize = Drawing.sideOf(StringTable.getTarget(this)) << 3;
                // On this path count keeps remainingSteps - 1, which is at most -1 here.
                this.countdown = -5;
                this.frameTicks = 0;
            } else {
                this.state = 5;
                if (StringTable.getTarget(this) != null) {
                    this.facing = -Drawing.sideOf(StringTable.getTarget(this));
                    // Within 24 horizontal units of the target, state 2 replaces state 5.
                    if (StringPool.abs(Flags.centerX(this) - StringTable.targetX(StringTable.getTarget(this))) < 24) {
                        this.state = 2;
                    }
                }
                this.frameTicks = this.frameSize = this.countdown = 0;
                this.count = 0;
            }
            // The owner link is dropped on both no-steps paths.
            this.owner = null;
        }
    }

}
