/*
 * Holds one creature of the game world. The constructor copies spawn parameters into fields, picks
 * type-specific defaults and loads the type's sprites the first time they are needed. The static
 * lookups scan the shared creature list from its end, either for an id or for a living member of a
 * group. Per-tick helpers turn a tick count into a move-table byte or into a five-step value
 * chosen by type id. updateAnimState picks an action code from the death state and the resolved
 * type, then either adjusts mode or resets the movement counters and sets state2 from the target's
 * direction and distance, depending on the spawn count.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import javax.microedition.lcdui.Image;

public final class Creature extends ItemList {
    /**
     * Shared by all instances; only the constructor for type 202 assigns it, placing it 100 units
     * above that creature's position.
     */
    private static Region2 region;
    /**
     * Static, so each constructed creature overwrites it with a new value from randomRange(2000,
     * 3500), and every instance sees the latest one.
     */
    private static long delay;
    public static DropEntry[] handlers;
    public boolean active;
    public Actor2 state;
    public boolean done;
    private int action;
    private int height;
    private int depth;
    private int index;
    private int counter;
    private int flags;
    private SyncVector owner;
    private long timestamp;
    private int frameCounter;
    private boolean paused;
    private byte frame;
    public int columns;
    public int rows;
    public int mode;
    public int lives;
    /**
     * Starts at 1; updateAnimState may replace it with the negated direction of the target.
     */
    public int level = 1;
    public int state2;
    public int anchorY;
    public int flags3;
    public short code;
    public boolean visible;
    public boolean frozen;
    public boolean blocked;
    public boolean airborne;
    public boolean muted;
    public int typeId;
    public int maxValue;
    public short mode2;
    public short boundY;
    public boolean facingLeft;

    public Creature(short code, boolean visible, boolean frozen, boolean blocked, boolean airborne, boolean muted,
            int typeId, int maxValue, int columns, int boundY, int rows, short mode, short lives, byte state2,
            byte mode2, boolean facingLeft, boolean paused) {
        this.height = 1;
        this.owner = new SyncVector();
        this.timestamp = 0L;
        this.frameCounter = 0;
        this.active = true;
        this.done = false;
        this.frame = -1;
        this.visible = visible;
        this.frozen = frozen;
        this.blocked = blocked;
        this.airborne = airborne;
        this.muted = muted;
        this.maxValue = maxValue;
        this.code = code;
        this.typeId = typeId;
        this.columns = columns;
        this.boundY = (short) ((short) boundY);
        this.mode = mode;
        // anchorY and flags3 keep the initial mode and lives, while mode may later be rewritten by
        // updateAnimState.
        this.anchorY = mode;
        this.lives = lives;
        this.flags3 = (int) lives;
        // Types 168, 175, 177, 179 and 202 ignore the passed state2 and start at 8; every other
        // type uses the byte argument widened to int.
        if (typeId != 168 && typeId != 179 && typeId != 175 && typeId != 177 && typeId != 202) {
            this.state2 = (int) state2;
        } else {
            this.state2 = 8;
        }

        this.rows = rows;
        this.mode2 = (short) mode2;
        this.facingLeft = facingLeft;
        // Type 202 sets up the shared region and publishes itself through Region2.sharedBuffer, so
        // a later 202 creature replaces both.
        if (typeId == 202) {
            region = new Region2(StringConstants.getX(this), StringConstants.getY(this) - 100);
            StaticAccessors.placeEntry(GameResources2.getMap(), getTileSeed());
            Region2.sharedBuffer = this;
        }

        // Load the sprites of this type on first use
        if (StaticAccessors.getImageArray(ConstantAccessors.getDefinitions()[typeId]) == null) {
            // An empty array is stored in the definition before loadSprites runs, so the
            // definition's images are no longer null while loading.
            ConstantAccessors.getDefinitions()[typeId].images = new Image[0];
            GameResources.loadSprites(StringConstants.getSpriteSet(), typeId);
        }

        delay = (long) GameResources.randomRange(2000, 3500);
        this.paused = paused;
    }

    /**
     * Walks the list from the last index down to 0 and returns the first non-null creature whose
     * id matches. With duplicate ids, the one nearest the end wins; the result is null when
     * nothing matches or the list is empty.
     */
    public static Creature findById(int id) {
        for (int index = GameResources2.size(AccessorHub.getCreatureList()) - 1; index >= 0; --index) {
            Creature creature = (Creature) GameResources.getAt(AccessorHub.getCreatureList(), index);
            if (creature != null && StaticAccessors.getId(creature) == id) {
                return creature;
            }
        }

        return null;
    }

    /**
     * Same backward scan as findById, but it matches the group id and skips creatures that
     * AccessorHub reports dead; it returns null if every member of the group is dead.
     */
    public static Creature findLiveById(int groupId) {
        for (int index = GameResources2.size(AccessorHub.getCreatureList()) - 1; index >= 0; --index) {
            Creature creature = (Creature) GameResources.getAt(AccessorHub.getCreatureList(), index);
            if (creature != null && StaticAccessors.getGroupId(creature) == groupId && !AccessorHub.isDead(creature)) {
                return creature;
            }
        }

        return null;
    }

    /**
     * Reads the move-table row at typeId - 168, so the type id must be at least 168 and have a
     * row. The row length is fetched before the exclusion check, so excluded types need a row too.
     * The tick wraps by the row length: tick 7 with length 5 reads entry 2, and a zero-length row
     * would make the modulo throw.
     */
    private int lookupFrameByte(int tick) {
        int length = getMoveTable()[StringTable.getTypeId(this) - 168].length;
        byte value;
        // Types 198 to 201, 203 and 204 always yield 0 instead of a table byte.
        if (StringTable.getTypeId(this) != 198 && StringTable.getTypeId(this) != 199
                && StringTable.getTypeId(this) != 200 && StringTable.getTypeId(this) != 201
                && StringTable.getTypeId(this) != 203 && StringTable.getTypeId(this) != 204) {
            value = getMoveTable()[StringTable.getTypeId(this) - 168][tick % length];
        } else {
            value = 0;
        }

        return value;
    }

    // Maps the tick onto a five-step cycle whose values depend on the creature type
    private int getDirectionStep(int tick) {
        // A negative tick gives a negative step that no case matches, so the method returns 0.
        // Example: type 176 with tick 12 has step 2 and returns 4.
        int step = tick % 5;
        if (StringTable.getTypeId(this) == 178) {
            // Type 178 has no case for step 4, so every fifth tick falls through to the final
            // return of 0.
            switch (step) {
                case 0:
                    return 5;
                case 1:
                    return 6;
                case 2:
                    return 7;
                case 3:
                    return 8;
                default:
                    break;
            }
        } else if (StringTable.getTypeId(this) == 168) {
            switch (step) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                default:
                    break;
            }
        } else if (StringTable.getTypeId(this) == 179) {
            switch (step) {
                case 0:
                    return 0;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                default:
                    break;
            }
        } else if (StringTable.getTypeId(this) == 175) {
            switch (step) {
                case 0:
                    return 0;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                default:
                    break;
            }
        } else if (StringTable.getTypeId(this) == 176) {
            switch (step) {
                case 0:
                    return 2;
                case 1:
                    return 3;
                case 2:
                    return 4;
                case 3:
                    return 5;
                case 4:
                    return 6;
                default:
                    break;
            }
        } else if (StringTable.getTypeId(this) == 177) {
            switch (step) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                default:
                    break;
            }
        } else if (StringTable.getTypeId(this) == 174) {
            switch (step) {
                case 0:
                    return 5;
                case 1:
                    return 6;
                case 2:
                    return 7;
                case 3:
                    return 8;
                case 4:
                    return 9;
                default:
                    break;
            }
        }
        // Reached for any type without its own table and for any unmatched step.
        return 0;
    }

    /**
     * Chooses the action in two stages: a base value from the death state, then a per-type
     * override that replaces it for the listed types whether they are dead or alive. A dead type
     * 160 keeps 12, while a dead type 174 ends at 10 and a living 183 ends at 5.
     */
    private void updateAnimState() {
        // Nothing is changed while isGameActive reports true.
        if (StaticAccessors.isGameActive()) {
            return;
        }
        int nextAction;
        // Dead creatures start from 9, 4, 12 or 10 depending on resolved type; living ones start
        // from 2.
        if (AccessorHub.isDead(this)) {
            if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) == 204) {
                nextAction = 9;
            } else if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) == 203) {
                nextAction = 9;
            } else if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) == 139) {
                nextAction = 4;
            } else if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) == 160) {
                nextAction = 12;
            } else {
                nextAction = 10;
            }

        } else {
            nextAction = 2;
        }

        this.action = nextAction;
        // Overrides by resolved type: 209 and 210 give 3, 141 gives 13, 169 to 172 and 182 give 3,
        // and 168, 176, 177, 179 and 180 give 7. Further, 173 and 184 give 6, 178, 181, 185 and
        // 202 give 4, 174 gives 10, 183 gives 5 and 175 gives 8; any other type keeps its base
        // value.
        if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 209 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 210) {
            if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) == 141) {
                this.action = 13;
            } else if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 169 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 170 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 171 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 172 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 182) {
                if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 168 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 176 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 177 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 179 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 180) {
                    if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 173 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 184) {
                        if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 181 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 178 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 185 && ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) != 202) {
                            if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) == 174) {
                                this.action = 10;
                            } else if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) == 183) {
                                this.action = 5;
                            } else if (ConstantAccessors.resolveType(GameResources2.getTypeCode(this)) == 175) {
                                this.action = 8;
                            }
                        } else {
                            this.action = 4;
                        }
                    } else {
                        this.action = 6;
                    }
                } else {
                    this.action = 7;
                }
            } else {
                this.action = 3;
            }
        } else {
            this.action = 3;
        }

        // flags holds the spawn count minus one. The idle branch below resets it to 0, while the
        // approach branch leaves it at -1 or lower.
        this.flags = getSpawnCount(this) - 1;
        if (getSpawnCount(this) > 0) {
            // Only types whose definition has non-zero flags nudge mode, and only when the pixel x
            // lies strictly within half a width of the position x. Example: pixel x 50, position x
            // 48, half width 8 and direction 1 give offset -1 and mode 52.
            if (StringConstants.getFlags(ConstantAccessors.getDefinitions()[StringTable.getTypeId(this)]) != 0) {
                int offset = -ConstantAccessors.getDirection(StringConstants.getTarget(this));
                if (StringTable.getPixelX(this) > StringConstants.getX(this) - ConstantAccessors.getHalfWidth(ConstantAccessors.getDefinitions()[StringTable.getTypeId(this)]) && StringTable.getPixelX(this) < StringConstants.getX(this) + ConstantAccessors.getHalfWidth(ConstantAccessors.getDefinitions()[StringTable.getTypeId(this)])) {
                    this.mode = StringTable.getPixelX(this) - (offset << 1);
                }
            }

        } else {
            // && binds tighter than ||, so a step of 0 enters this branch even when there is no
            // target.
            if (StringConstants.getTarget(this) != null && GameResources2.isNearby(this)
                    || ConstantAccessors.getStep(this) == 0) {
                this.state2 = 1;
                // index is the direction shifted left by 3, which is eight times the direction;
                // direction 2 gives 16.
                this.index = ConstantAccessors.getDirection(StringConstants.getTarget(this)) << 3;
                this.depth = -5;
                this.counter = 0;
            } else {
                // Otherwise state2 is 5, or 2 when a target is less than 24 pixels away
                // horizontally, and level becomes the negated target direction.
                this.state2 = 5;
                if (StringConstants.getTarget(this) != null) {
                    this.level = -ConstantAccessors.getDirection(StringConstants.getTarget(this));
                    if (GameResources.abs(StringTable.getPixelX(this) - StringConstants.getPositionX(StringConstants.getTarget(this))) < 24) {
                        this.state2 = 2;
                    }
                }

                this.counter = 0;
                this.index = 0;
                this.depth = 0;
                this.flags = 0;
            }
            // Both branches clear state when the spawn count is not positive; with a positive
            // count it is kept.
            this.state = null;
        }
    }
}
