/*
 * Actor3 is a sprite-group entity that holds combat stats (damage range, defense, level), its
 * current and spawn position, and its own movement and animation state. The constructor copies the
 * spawn data, forces level 8 for some subtypes and, for subtype 202, sets the shared static marker
 * and Position.owner. The two static finders scan the shared entry list from ConnectionFactory,
 * from the last index to the first. updateAnimation picks an animation type from the actor's kind,
 * then either shifts x while frames remain or, with no frames, resets motion and sets level to 5,
 * 2 or 1.
 */
package game3;

import game.main3.Accessors;
import game.main.ArrayUtil;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;
import game.main3.ValueLookup;

import javax.microedition.lcdui.Image;

public final class Actor3 extends SpriteGroup {
    /**
     * Static and shared by all actors, so the last subtype-202 actor constructed decides where the
     * marker is.
     */
    private static Position markerPosition;
    /**
     * Static: each constructor call draws a new delay between 2000 and 3500, replacing the value
     * for every actor.
     */
    private static long actionDelay;
    public static Handler[] handlers;
    public boolean active;
    public Board board;
    public boolean marked;
    private int animType;
    private int mode;
    private int velocityY;
    private int velocityX;
    private int airTicks;
    private int frameIndex;
    private SyncVector syncQueue;
    private long lastTime;
    private int counter;
    private boolean inactiveAtStart;
    /**
     * Starts at -1 from the constructor.
     */
    private byte lastState;
    public int minDamage;
    public int defense;
    public int x;
    public int y;
    /**
     * Defaults to 1 here; updateAnimation can replace it with the negated target distance.
     */
    public int direction = 1;
    public int level;
    /**
     * originX and originY keep the spawn point after x and y move.
     */
    public int originX;
    public int originY;
    public short animTable;
    public boolean hidden;
    public boolean mining;
    public boolean hpSalted;
    public boolean boss;
    public boolean hasMp;
    public int subtypeId;
    public int targetId;
    public short skillId;
    public short maxDamage;
    public boolean targetInTerrain;

    /**
     * Only the first five fields set here are fixed defaults; the rest are copied from the
     * arguments, with some of them narrowed.
     */
    public Actor3(short animTable, boolean hiddenFlag, boolean isMining, boolean hpSalted, boolean isBoss, boolean hasMp, int subtypeId, int targetId, int minDamage, int maxDamage, int defense, short x, short y, byte level, byte skillId1, boolean targetInTerrain, boolean startInactive) {
        this.mode = 1;
        this.syncQueue = new SyncVector();
        this.lastTime = 0L;
        this.counter = 0;
        this.active = true;
        this.marked = false;
        this.lastState = (byte) -1;
        this.hidden = hiddenFlag;
        this.mining = isMining;
        this.hpSalted = hpSalted;
        this.boss = isBoss;
        this.hasMp = hasMp;
        this.targetId = targetId;
        this.animTable = animTable;
        this.subtypeId = subtypeId;
        this.minDamage = minDamage;
        // Narrowing to short wraps any value outside -32768..32767.
        this.maxDamage = (short) maxDamage;
        this.x = x;
        this.originX = x;
        this.y = y;
        this.originY = y;
        // For these five subtypes the level argument is ignored and level is always 8.
        if (subtypeId == 168 || subtypeId == 179 || subtypeId == 175 || subtypeId == 177 || subtypeId == 202) {
            this.level = 8;
        } else {
            this.level = level;
        }

        this.defense = defense;
        this.skillId = (short) skillId1;
        this.targetInTerrain = targetInTerrain;
        // type 202 places a marker 100 units above itself
        if (subtypeId == 202) {
            markerPosition = new Position(StringTable.getX(this), StringTable.getY(this) - 100);
            // Position.owner is static, so each new subtype-202 actor replaces the previous owner.
            Accessors.setField(FieldReader.getField(), getSpawnY());
            Position.owner = this;
        }

        // If the subtype's template has no record, the template gets an empty frame array and is
        // then registered in the template table.
        if (Accessors.getRecord(ValueLookup.getTemplates()[subtypeId]) == null) {
            ValueLookup.getTemplates()[subtypeId].frames = new Image[0];
            StringPool.setTemplate(StringTable.getTemplateTable(), subtypeId);
        }

        actionDelay = StringPool.randomRange(2000, 3500);
        this.inactiveAtStart = startInactive;
    }

    /**
     * Scans from the last entry down and skips null entries, so when two actors share an id, the
     * one at the higher index is returned; null if none matches.
     */
    public static Actor3 findById(int id) {
        Actor3 actor;
        for (int i = FieldReader.size(ConnectionFactory.getEntries()) - 1; i >= 0; --i) {
            actor = (Actor3) StringPool.getEntry(ConnectionFactory.getEntries(), i);
            if (actor != null && Accessors.getId(actor) == id) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Unlike findById, this matches on Accessors.getCode, not getId, and passes over actors that
     * ConnectionFactory reports as inactive.
     */
    public static Actor3 findAliveById(int id) {
        Actor3 actor;
        for (int i = FieldReader.size(ConnectionFactory.getEntries()) - 1; i >= 0; --i) {
            actor = (Actor3) StringPool.getEntry(ConnectionFactory.getEntries(), i);
            if (actor != null && Accessors.getCode(actor) == id && !ConnectionFactory.isInactive(actor)) {
                return actor;
            }
        }
        return null;
    }

    /**
     * The table row is picked by type minus 168, so the type must be at least 168 and within the
     * table count. The index wraps by the row length: for a row of length 4, index 9 reads entry
     * 1. The byte is widened to int with its sign kept.
     */
    private int getTableValue(int index) {
        // The length is read before the type check, so a row must exist even for the types that
        // return 0.
        int length = getTables()[ArrayUtil.getType(this) - 168].length;
        byte value;
        if (ArrayUtil.getType(this) == 198 || ArrayUtil.getType(this) == 199 || ArrayUtil.getType(this) == 200 || ArrayUtil.getType(this) == 201 || ArrayUtil.getType(this) == 203 || ArrayUtil.getType(this) == 204) {
            value = 0;
        } else {
            value = getTables()[ArrayUtil.getType(this) - 168][index % length];
        }

        return value;
    }

    /**
     * Maps the frame index, taken modulo 5, to a per-type offset. For type 174 with frameIndex 7,
     * step is 2 and the result is 7. A negative frameIndex gives a negative step, which falls to
     * the default 0.
     */
    private int getFrameOffset(int frameIndex) {
        int step = frameIndex % 5;
        // Type 178 lists only four steps, so step 4 falls to the default and returns 0.
        if (ArrayUtil.getType(this) == 178) {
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
                    return 0;
            }
        } else if (ArrayUtil.getType(this) == 168) {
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
                    return 0;
            }
        } else if (ArrayUtil.getType(this) == 179) {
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
                    return 0;
            }
        } else if (ArrayUtil.getType(this) == 175) {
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
                    return 0;
            }
        } else if (ArrayUtil.getType(this) == 176) {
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
                    return 0;
            }
        } else if (ArrayUtil.getType(this) == 177) {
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
                    return 0;
            }
        } else if (ArrayUtil.getType(this) == 174) {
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
                    return 0;
            }
        } else {
            // Types without a sequence of their own always return 0.
            return 0;
        }
    }

    /**
     * Does nothing while Accessors.isReady() is true. Otherwise it sets animType first, then
     * frameIndex, then either position or motion state.
     */
    private void updateAnimation() {
        if (!Accessors.isReady()) {
            int _animType;
            // This base choice is kept only when the kind is missing from the override chain
            // below.
            if (ConnectionFactory.isInactive(this)) {
                if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 204) {
                    _animType = 9;
                } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 203) {
                    _animType = 9;
                } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 139) {
                    _animType = 4;
                } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 160) {
                    _animType = 12;
                } else {
                    _animType = 10;
                }
            } else {
                _animType = 2;
            }

            this.animType = _animType;
            // Listed kinds overwrite the base value whether the actor is active or not. An active
            // kind 174 actor gets 10 here instead of the base 2.
            if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 209 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 210) {
                this.animType = 3;
            } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 141) {
                this.animType = 13;
            } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 169 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 170 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 171 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 172 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 182) {
                this.animType = 3;
            } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 168 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 176 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 177 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 179 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 180) {
                this.animType = 7;
            } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 173 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 184) {
                this.animType = 6;
            } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 181 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 178 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 185 || ValueLookup.lookupKind(FieldReader.getKind(this)) == 202) {
                this.animType = 4;
            } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 174) {
                this.animType = 10;
            } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 183) {
                this.animType = 5;
            } else if (ValueLookup.lookupKind(FieldReader.getKind(this)) == 175) {
                this.animType = 8;
            }

            // Points at the last frame; with no frames this is -1.
            this.frameIndex = countFrames(this) - 1;
            if (countFrames(this) > 0) {
                if (StringTable.getAnimFlags(ValueLookup.getTemplates()[ArrayUtil.getType(this)]) != 0) {
                    int _moveSpeed = -ValueLookup.getDistance(StringTable.getTarget(this));
                    // The shift is applied only while posX is within the template radius on either
                    // side of x, checked with strict bounds.
                    if (ArrayUtil.getPosX(this) > StringTable.getX(this) - ValueLookup.getRadius(ValueLookup.getTemplates()[ArrayUtil.getType(this)]) && ArrayUtil.getPosX(this) < StringTable.getX(this) + ValueLookup.getRadius(ValueLookup.getTemplates()[ArrayUtil.getType(this)])) {
                        // Since _moveSpeed is the negated distance, x becomes posX plus twice the
                        // distance: a distance of 3 gives posX + 6.
                        this.x = ArrayUtil.getPosX(this) - (_moveSpeed << 1);
                    }
                }
            } else {
                // Reached only when there are no frames. With no target, or when the actor is not
                // visible, and a non-zero state, the actor stops.
                if ((StringTable.getTarget(this) == null || !FieldReader.isVisible(this)) && ValueLookup.getState(this) != 0) {
                    this.level = 5;
                    if (StringTable.getTarget(this) != null) {
                        // Faces opposite the sign of the target distance, and drops level from 5
                        // to 2 when within 24 units horizontally of the target.
                        this.direction = -ValueLookup.getDistance(StringTable.getTarget(this));
                        if (StringPool.absValue(ArrayUtil.getPosX(this) - StringTable.getXOf(StringTable.getTarget(this))) < 24) {
                            this.level = 2;
                        }
                    }

                    this.airTicks = 0;
                    this.velocityX = 0;
                    this.velocityY = 0;
                    this.frameIndex = 0;
                } else {
                    this.level = 1;
                    // Horizontal speed is the target distance times 8, so a distance of 2 gives
                    // 16; vertical speed starts at -5.
                    this.velocityX = ValueLookup.getDistance(StringTable.getTarget(this)) << 3;
                    this.velocityY = -5;
                    this.airTicks = 0;
                }

                // Cleared in both no-frame branches, after motion has been set.
                this.board = null;
            }
        }

    }
}
