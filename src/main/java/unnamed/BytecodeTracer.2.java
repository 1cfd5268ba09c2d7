/*
 * Game entity that can be looked up in the shared entity list, turns a running frame counter into
 * animation cells by type, and, on each update, chooses a frame cell and an attack or positioning
 * setup from its species kind and its target. Both lookups walk GuardedAccessors.getEntities()
 * from the last index down. frameFor and spriteIndex both take type 168 as their first type. The
 * update does nothing while GameData.isStopped() is true. The constructor copies placement and
 * flags, and for type 202 it also writes static state that every instance shares; every
 * construction rerolls the static randomDelay.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class BytecodeTracer extends GroupList {

    /**
     * Cell chosen by updateDead from the species kind and the hidden state.
     */
    private int frameCell;
    /**
     * Starts at 1; nothing in this class changes it.
     */
    private int originX = 1;
    private int countdown;
    private int phase;
    private int anchorX;
    private int frameIndex;
    private SynchronizedVector listeners = new SynchronizedVector();
    private long startTime = 0;
    private int frameCounter = 0;

    private static Coordinate cachedContext;
    private static long randomDelay;
    public static Zone[] zones;

    public boolean active = true;
    public Board currentScreen;

    public boolean dirty = false;
    public int clipId;
    public int damage;
    public int posX;
    public int posY;
    /**
     * Starts at 1; updateDead sets it to the negated target direction when a target exists and the
     * firing condition fails.
     */
    public int difficulty = 1;
    public int level;
    public int baseY;
    public int baseX;
    public short frameOffset;
    public boolean alive;
    public boolean flipV;
    public boolean dodging;
    public boolean hidden;
    public boolean active2;
    public int typeId;
    public int group;
    public short anchor;
    public short anchorY;
    public boolean hidden2;
    private boolean visible;
    /**
     * Starts at -1 until something assigns a frame.
     */
    private byte animFrame = -1;

    /**
     * Scans from the end, so when two entities share an id the one nearer the end of the list
     * wins. Null slots are skipped, and the method returns null if nothing matches or the list is
     * empty.
     */
    public static BytecodeTracer findById(int id) {
        for(int index = ObfuscatedHelpers.size(GuardedAccessors.getEntities()) - 1; index >= 0; --index) {
            BytecodeTracer entity = (BytecodeTracer)Lists.get(GuardedAccessors.getEntities(), index);
            if (entity != null && GameData.getId(entity) == id) {
                return entity;
            }
        }

        return null;
    }

    /**
     * Matches on GameData.getGroupId rather than getId, and skips entities that
     * GuardedAccessors.isHidden reports as hidden, so a hidden later entry lets an earlier visible
     * one in the same group be returned.
     */
    public static BytecodeTracer findVisibleById(int id) {
        for(int index = ObfuscatedHelpers.size(GuardedAccessors.getEntities()) - 1; index >= 0; --index) {
            BytecodeTracer entity = (BytecodeTracer)Lists.get(GuardedAccessors.getEntities(), index);
            if (entity != null && GameData.getGroupId(entity) == id && !GuardedAccessors.isHidden(entity)) {
                return entity;
            }
        }

        return null;
    }

    private int frameFor(int frame) {
        // The row index is type minus 168, and the row's length is read before the type check
        // below. Even the types that return 0 need a valid row, or the array access throws.
        int length = frameTable()[MathUtil.getType(this) - 168].length;
        if (MathUtil.getType(this) != 198 && MathUtil.getType(this) != 199 && MathUtil.getType(this) != 200 && MathUtil.getType(this) != 201 && MathUtil.getType(this) != 203 && MathUtil.getType(this) != 204) {
            // The frame wraps around the row: a row of length 4 with frame 6 reads index 2. A
            // negative frame gives a negative remainder and throws.
            int result = frameTable()[MathUtil.getType(this) - 168][frame % length];
            return result;
        } else {
            return 0;
        }
    }

    private int spriteIndex(int frame) {
        // For a non-negative frame this gives 0..4. A negative frame leaves a negative remainder,
        // which reaches each switch's default and returns 0.
        frame %= 5;
        int five;
        // For types 178 and 174, frames 0..3 map to cells 5..8. Type 178 has no case 4, so frame 4
        // maps to 0, while type 174 maps frame 4 to 9.
        if (MathUtil.getType(this) == 178) {
            five = 5;
            switch (frame) {
                case 0:
                    return five;
                case 1:
                    return 6;
                case 2:
                    return 7;
                case 3:
                    return 8;
                default:
                    return 0;
            }
        } else if (MathUtil.getType(this) == 168) {
            five = 5;
            switch (frame) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return five;
                default:
                    return 0;
            }
        } else if (MathUtil.getType(this) == 179) {
            five = 5;
            switch (frame) {
                case 0:
                    return 0;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return five;
                default:
                    return 0;
            }
        } else if (MathUtil.getType(this) == 175) {
            five = 5;
            switch (frame) {
                case 0:
                    return 0;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return five;
                default:
                    return 0;
            }
        } else if (MathUtil.getType(this) == 176) {
            five = 5;
            switch (frame) {
                case 0:
                    return 2;
                case 1:
                    return 3;
                case 2:
                    return 4;
                case 3:
                    return five;
                case 4:
                    return 6;
                default:
                    return 0;
            }
        } else if (MathUtil.getType(this) == 177) {
            five = 5;
            switch (frame) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return five;
                default:
                    return 0;
            }
        } else if (MathUtil.getType(this) == 174) {
            five = 5;
            switch (frame) {
                case 0:
                    return five;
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
            return 0;
        }
    }

    private void updateDead() {
        // No state changes at all while the game is stopped.
        if (!GameData.isStopped()) {
            // First pass: a hidden entity gets a cell by kind (9, 4, 12 or 10 by default), and a
            // visible one gets 2. The chain below overwrites this for every kind it lists, so the
            // first pass only survives for unlisted kinds such as 203, 204, 139 and 160.
            if (GuardedAccessors.isHidden(this)) {
                if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) == 204) {
                    this.frameCell = 9;
                } else if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) == 203) {
                    this.frameCell = 9;
                } else if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) == 139) {
                    this.frameCell = 4;
                } else if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) == 160) {
                    this.frameCell = 12;
                } else {
                    this.frameCell = 10;
                }
            } else {
                this.frameCell = 2;
            }

            // Kinds 209/210 and 169-172/182 all end at cell 3. Kind 141 ends at 13, kinds
            // 168/176/177/179/180 at 7, kinds 173/184 at 6, kinds 181/178/185/202 at 4, kind 174
            // at 10, kind 183 at 5 and kind 175 at 8.
            if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 209 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 210) {
                if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) == 141) {
                    this.frameCell = 13;
                } else if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 169 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 170 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 171 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 172 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 182) {
                    if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 168 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 176 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 177 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 179 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 180) {
                        if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) == 173 || GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) == 184) {
                            this.frameCell = 6;
                        } else if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 181 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 178 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 185 && GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) != 202) {
                            if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) == 174) {
                                this.frameCell = 10;
                            } else if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) == 183) {
                                this.frameCell = 5;
                            } else if (GameUtil.kindOf(ObfuscatedHelpers.getSpecies(this)) == 175) {
                                this.frameCell = 8;
                            }
                        } else {
                            this.frameCell = 4;
                        }
                    } else {
                        this.frameCell = 7;
                    }
                } else {
                    this.frameCell = 3;
                }
            } else {
                this.frameCell = 3;
            }

            // Starts the frame index at the last frame of the span. When the span is 0 this gives
            // -1, which only the lower else branch resets to 0.
            this.frameIndex = frameSpan(this) - 1;
            if (frameSpan(this) > 0) {
                if (StringDecoder.sizeOf(GameUtil.getTypes()[MathUtil.getType(this)]) != 0) {
                    // Inside the target's span, posX becomes x + 2 × the target's direction. For
                    // example, with directionOf returning 1 and x = 50, direction is -1 and posX
                    // becomes 52.
                    int direction = -GameUtil.directionOf(StringDecoder.getTarget(this));
                    if (MathUtil.getX(this) > StringDecoder.targetX(this) - GameUtil.spanOf(GameUtil.getTypes()[MathUtil.getType(this)]) && MathUtil.getX(this) < StringDecoder.targetX(this) + GameUtil.spanOf(GameUtil.getTypes()[MathUtil.getType(this)])) {
                        this.posX = MathUtil.getX(this) - (direction << 1);
                    }
                }
            } else {
                // Grouped as (target present and canFire) or cooldown == 0, so a zero cooldown
                // takes this branch even with no target. In that case directionOf is called with
                // null.
                if (StringDecoder.getTarget(this) != null && ObfuscatedHelpers.canFire(this) || GameUtil.getCooldown(this) == 0) {
                    this.level = 1;
                    // Phase is the target direction times 8; for example, a direction of -1 gives
                    // -8.
                    this.phase = GameUtil.directionOf(StringDecoder.getTarget(this)) << 3;
                    this.countdown = -5;
                    this.anchorX = 0;
                } else {
                    this.level = 5;
                    if (StringDecoder.getTarget(this) != null) {
                        this.difficulty = -GameUtil.directionOf(StringDecoder.getTarget(this));
                        // Within 24 units horizontally of the target's widthOf value, level drops
                        // from 5 to 2. For example, x = 100 against 110 gives a distance of 10, so
                        // level becomes 2.
                        if (Lists.absoluteValue(MathUtil.getX(this) - StringDecoder.widthOf(StringDecoder.getTarget(this))) < 24) {
                            this.level = 2;
                        }
                    }

                    this.anchorX = 0;
                    this.phase = 0;
                    this.countdown = 0;
                    this.frameIndex = 0;
                }

                // Both outcomes of the zero-span case clear the current screen. When the span is
                // positive, currentScreen is left as it was.
                this.currentScreen = null;
            }
        }

    }

    public BytecodeTracer(short frameOffset, boolean alive, boolean flipV, boolean dodging, boolean hidden, boolean active2, int typeId, int group, int clipId, int anchorY, int damage, short startX, short startPosY, byte level, byte anchor, boolean hidden2, boolean visible) {
        this.alive = alive;
        this.flipV = flipV;
        this.dodging = dodging;
        this.hidden = hidden;
        this.active2 = active2;
        this.group = group;
        this.frameOffset = frameOffset;
        this.typeId = typeId;
        this.clipId = clipId;
        this.anchorY = (short)anchorY;
        // posX and baseY both take startX, and posY and baseX both take startPosY.
        this.posX = startX;
        this.baseY = startX;
        this.posY = startPosY;
        this.baseX = startPosY;
        // Types 168, 179, 175, 177 and 202 ignore the level argument and always start at level 8.
        if (typeId != 168 && typeId != 179 && typeId != 175 && typeId != 177 && typeId != 202) {
            this.level = level;
        } else {
            this.level = 8;
        }

        this.damage = damage;
        this.anchor = anchor;
        this.hidden2 = hidden2;
        // Type 202 writes static state shared by all instances: a coordinate 100 units above the
        // target point, and Coordinate.instanceCache pointing at this entity. A later type-202
        // entity overwrites both.
        if (this.typeId == 202) {
            cachedContext = new Coordinate(StringDecoder.targetX(this), StringDecoder.targetY(this) - 100);
            GameData.register(ObfuscatedHelpers.getTable(), startY());
            Coordinate.instanceCache = this;
        }

        // Types without loaded images get an empty set and are queued for loading
        if (GameData.getImages(GameUtil.getTypes()[this.typeId]) == null) {
            GameUtil.getTypes()[this.typeId].app = new Image[0];
            Lists.addSlot(StringDecoder.getImageTable(), this.typeId);
        }

        // The delay is static, so every new entity rerolls it for all instances, within 2000 to
        // 3500.
        randomDelay = Lists.randomBetween(2000, 3500);
        this.visible = visible;
    }
}
