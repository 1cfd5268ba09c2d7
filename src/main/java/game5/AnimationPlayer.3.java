/*
 * Picks movement targets, headings, state values and animation frames for one animated sprite on
 * each update. chooseMove looks up the current code in Constants.codeTable(). The kind of that
 * entry decides how it sets a horizontal target (depth2), an optional vertical target (count), the
 * headings direction2 and direction, a state value in limit and a frame in animId. updateTargets
 * instead steers a quarter of the way toward a parent or next target, spawns a sprite or effect
 * when the sprite arrives, and then drops that target. Both methods write depth2, count and
 * direction2, so when both run in one update, the later call's values stand.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

/**
 * Holds the per-sprite steering state that chooseMove and updateTargets write.
 */
public final class AnimationPlayer extends SpriteManager {

    public static MoveTable[] handlers;

    private int animId;
    /**
     * Vertical heading: -1 once y passes the lower band edge and 1 once it passes the upper one,
     * so it always points back toward centerY.
     */
    private int direction;
    /**
     * Set to -5 by the start reset and to 0 by several turn and near-point branches.
     */
    private int depth;
    public int startY;

    public int index;
    /**
     * Horizontal target x: the current x plus step times stride in chooseMove, or the current x
     * plus a quarter of the gap in updateTargets.
     */
    public int depth2;
    /**
     * Vertical target y, built the same way as depth2, or taken from frameForY in the near-point
     * branch.
     */
    public int count;
    /**
     * State code; the shown code writes 1, 2, 3, 4 and 9 into it.
     */
    public int limit;
    /**
     * Horizontal heading; chooseMove writes -1 or 1, while updateTargets writes 1 or 0.
     */
    public int direction2 = 1;
    /**
     * Written only by the start reset as the row's bit value shifted left by three, so a value of
     * 3 becomes 24.
     */
    private int bias;
    private int cooldown;
    /**
     * Stamped with nowMillis whenever the one-in-range roll in cases 1 to 3 sets limit to 2.
     */
    private long elapsedTime;
    private AnimationPlayer parent;
    private Sprite4 next;
    /**
     * Set to -1 only when case 4 picks a vertical target.
     */
    private byte facing;


    // ═══════════════════════════════════════════════════════════════
    // 轨迹与动画更新
    // ═══════════════════════════════════════════════════════════════

    /**
     * 根据当前动作代码选择移动目标与动画
     */
    private void chooseMove() {
        // Every exception is swallowed, so a failure part way through keeps whatever fields were
        // already written, for example a new depth2 with the old animId.
        try {

            // All work happens in the not-ready branch; a ready accessor makes this call a no-op.
            if (!ConfigAccessor.isReady()) {
                // The start reset runs before movement selection, so the same call can overwrite
                // it; case 0 with code 176 turns limit 1 into 9.
                if (StringTable.isStarting(this)) {
                    this.limit = 1;
                    this.bias = Constants.bitsOf(Config.rowOf(this)) << 3;
                    this.depth = -5;
                    this.cooldown = 0;
                }
                // While paused, only the start reset can take effect.
                if (!Math2.isPaused(this)) {
                    if (Config.isLocked(this) || StringTable.isIdle(this)) {
                        this.animId = 0;
                    } else {
                        // Entry kinds 0 to 5 have branches; any other kind reaches default and
                        // leaves every field unchanged.
                        int symbolKind = Config.codeKind(Constants.codeTable()[Math2.getCode(this)]);
                        switch (symbolKind) {
                            case 0:
                                if (Math2.getCode(this) == 176) {
                                    this.limit = 9;
                                }
                                this.animId = 0;
                                break;
                            case 1:
                            case 2:
                            case 3: {
                                byte baseStep = Config.codeByte(Constants.codeTable()[Math2.getCode(this)]);
                                byte step;
                                // With a base step of 1, an odd roll breaks out of the switch, so
                                // depth2, limit and animId keep their previous values for this
                                // call.
                                if (Config.codeByte(Constants.codeTable()[Math2.getCode(this)]) == 1) {
                                    if (Math2.randomValue() % 2 == 1) {
                                        break;
                                    }
                                    step = baseStep;
                                } else if (baseStep > 2) {
                                    step = (byte) (baseStep + ConfigAccessor.rollParity(this) % 2);
                                } else {
                                    step = baseStep;
                                    if (Math2.randomValue() % 2 == 1) {
                                        step = (byte) (baseStep - 1);
                                    }
                                }

                                // Example: x 100, stride 4 and step 3 give a target of 112.
                                this.depth2 = Math2.getX(this) +
                                        step * Config.getStride(this);
                                // The roll must land exactly on a third of the entry size; with
                                // size 9, only a roll of 3 sets limit 2 and stamps the time.
                                if (GameStateGuards.randomInRange(0, Constants.sizeOf(Constants.codeTable()[Math2.getCode(this)])) == Constants.sizeOf(Constants.codeTable()[Math2.getCode(this)]) / 3) {
                                    this.limit = 2;
                                    this.elapsedTime = Constants.nowMillis();
                                }

                                // The band is centerX plus or minus the entry size; with centerX
                                // 160 and size 30, x 200 turns to -1, x 120 turns to 1, and x 150
                                // keeps its heading.
                                if (Math2.getX(this) > Config.getCenterX(this) + Constants.sizeOf(Constants.codeTable()[Math2.getCode(this)])) {
                                    this.direction2 = -1;
                                    if (Math2.getCode(this) == 168 || Math2.getCode(this) == 177) {
                                        this.limit = 9;
                                        this.depth = 0;
                                    }
                                } else if (Math2.getX(this) < Config.getCenterX(this) - Constants.sizeOf(Constants.codeTable()[Math2.getCode(this)])) {
                                    this.direction2 = 1;
                                    if (Math2.getCode(this) == 168 || Math2.getCode(this) == 177) {
                                        this.limit = 9;
                                        this.depth = 0;
                                    }
                                }

                                // An unfinished sprite gets frame 0 or 1 by roll for codes below
                                // 168 and a frame from pickFrame otherwise; a finished one takes
                                // the entry's frame list at frameOffset.
                                if (!Accessors.isFinished(this)) {
                                    if (Math2.getCode(this) < 168) {
                                        int frame = 0;
                                        if (Math2.randomValue() % 4 <= 1) {
                                            frame = 1;
                                        }

                                        this.animId = frame;
                                    } else {
                                        this.animId = pickFrame(this, Math2.randomValue());
                                    }
                                } else {
                                    this.animId = Accessors.framesOf(Constants.codeTable()[Math2.getCode(this)])[frameOffset(this)];
                                }
                                break;
                            }
                            case 4: {
                                // Unlike cases 1 to 3, this step is always the base step plus a
                                // parity bit, and no roll skips the update.
                                byte step = (byte) (Config.codeByte(Constants.codeTable()[Math2.getCode(this)]) + ConfigAccessor.rollParity(this) % 2);
                                this.depth2 = Math2.getX(this) + Config.getStride(this) * step;
                                // Codes 205 to 208 never get a vertical target here; other codes
                                // need a roll above 2.
                                if (Math2.randomValue() % 10 > 2 && Math2.getCode(this) != 205 && Math2.getCode(this) != 206 && Math2.getCode(this) != 207 && Math2.getCode(this) != 208) {
                                    this.facing = (byte) -1;
                                    this.count = Math2.getY(this) + step * stepScale(this);
                                }

                                if (Math2.getX(this) > Config.getCenterX(this) + Constants.sizeOf(Constants.codeTable()[Math2.getCode(this)])) {
                                    this.direction2 = -1;
                                    if (Math2.getCode(this) == 179 || Math2.getCode(this) == 175) {
                                        this.limit = 9;
                                    }

                                    // Any turn resets depth here; in cases 1 to 3, only codes 168
                                    // and 177 do.
                                    this.depth = 0;
                                } else if (Math2.getX(this) < Config.getCenterX(this) - Constants.sizeOf(Constants.codeTable()[Math2.getCode(this)])) {
                                    this.direction2 = 1;
                                    if (Math2.getCode(this) == 179 || Math2.getCode(this) == 175) {
                                        this.limit = 9;
                                    }

                                    this.depth = 0;
                                }

                                // The lower edge is fixed at centerY plus 24, while the upper edge
                                // is centerY minus 20 plus a roll remainder; with centerY 100 and
                                // a remainder of 3, y must drop below 77 to turn to 1.
                                if (Math2.getY(this) > Config.getCenterY(this) + 24) {
                                    this.direction = -1;
                                } else if (Math2.getY(this) < Config.getCenterY(this) - (Math2.randomValue() % 10 + 20)) {
                                    this.direction = 1;
                                }

                                if (!Accessors.isFinished(this)) {
                                    if (Math2.getCode(this) < 168) {
                                        int frame = 1;
                                        if (Math2.randomValue() % 4 > 1) {
                                            frame = 0;
                                        }

                                        this.animId = frame;
                                    } else {
                                        this.animId = pickFrame(this, Math2.randomValue());
                                    }
                                } else {
                                    this.animId = Accessors.framesOf(Constants.codeTable()[Math2.getCode(this)])[frameOffset(this)];
                                }
                                break;
                            }
                            case 5: {
                                byte step = (byte) (Config.codeByte(Constants.codeTable()[Math2.getCode(this)]) + ConfigAccessor.rollParity(this) % 2);
                                this.depth2 = Math2.getX(this) + Config.getStride(this) * step;
                                // The vertical step adds a second parity bit from a combined roll,
                                // so it can exceed the horizontal step by one.
                                byte stepY = (byte) (step + (Math2.randomValue() + ConfigAccessor.rollParity(this)) % 2);
                                if (Math2.randomValue() % 10 > 2) {
                                    this.count = Math2.getY(this) + stepY * stepScale(this);
                                }

                                if (Math2.getX(this) > Config.getCenterX(this) + Constants.sizeOf(Constants.codeTable()[Math2.getCode(this)])) {
                                    this.direction2 = -1;
                                    // A turn sets limit 2 for most codes and 9 for codes 179 and
                                    // 175.
                                    if (Math2.getCode(this) != 179 && Math2.getCode(this) != 175) {
                                        this.limit = 2;
                                    } else {
                                        this.limit = 9;
                                    }

                                    this.depth = 0;
                                } else if (Math2.getX(this) < Config.getCenterX(this) - Constants.sizeOf(Constants.codeTable()[Math2.getCode(this)])) {
                                    this.direction2 = 1;
                                    if (Math2.getCode(this) != 179 && Math2.getCode(this) != 175) {
                                        this.limit = 2;
                                    } else {
                                        this.limit = 9;
                                    }

                                    this.depth = 0;
                                }

                                if (Math2.getY(this) > Config.getCenterY(this) + 24) {
                                    this.direction = -1;
                                } else if (Math2.getY(this) < Config.getCenterY(this) - (Math2.randomValue() % 10 + 20)) {
                                    this.direction = 1;
                                }

                                // Near the point at radius 2, the vertical heading is forced to -1
                                // on every call; a roll above 5 also replaces count with frameForY
                                // and sets limit 4.
                                if (Accessors.isNear(Math2.getX(this), Math2.getY(this), 2)) {
                                    if (Math2.randomValue() % 10 > 5) {
                                        this.count = ConfigAccessor.frameForY(Math2.getY(this));
                                        this.limit = 4;
                                        this.depth = 0;
                                    }

                                    this.direction = -1;
                                }

                                // In this kind, codes below 168 alternate between frames 1 and 3
                                // instead of 0 and 1.
                                if (!Accessors.isFinished(this)) {
                                    if (Math2.getCode(this) < 168) {
                                        int frame = 1;
                                        if (Math2.randomValue() % 4 > 1) {
                                            frame = 3;
                                        }

                                        this.animId = frame;
                                    } else {
                                        this.animId = pickFrame(this, Math2.randomValue());
                                    }
                                } else {
                                    this.animId = Accessors.framesOf(Constants.codeTable()[Math2.getCode(this)])[frameOffset(this)];
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 更新目标轨迹
     */
    private void updateTargets() {
        // dx is shared by both target blocks below.
        int dx;
        // The parent block runs first; if the next block also runs, its depth2, count and
        // direction2 replace these.
        if (parentTarget(this) != null) {
            // A finished sprite only gets limit 3 and keeps its target, so the block repeats on
            // later calls.
            if (Accessors.isFinished(this)) {
                this.limit = 3;
            } else {
                dx = Math2.getX(parentTarget(this)) - Math2.getX(this);
                int dy = Math2.getY(parentTarget(this)) - Math2.getY(this);
                // Integer division truncates toward zero: a gap of 40 moves the target 10, a gap
                // of -10 moves it -2, and gaps under 4 do not move it.
                this.depth2 = Math2.getX(this) + dx / 4;
                this.count = Math2.getY(this) + dy / 4;
                this.direction2 = Math2.getX(this) < Math2.getX(parentTarget(this)) ? 1 : 0;
                // Because && binds tighter than ||, kinds 0 and 1 count as arrived at any
                // distance; other kinds need both gaps under 20.
                if (Constants.kindOf(parentTarget(this)) == 1 || Constants.kindOf(parentTarget(this)) == 0 || GameStateGuards.absValue(dx) < 20 && GameStateGuards.absValue(dy) < 20) {
                    if (targetMode(this) == 0) {
                        // An argument of -1 is replaced by sprite id 59.
                        short spriteId = pendingArg(this) == -1 ? 59 : pendingArg(this);
                        // The last argument is -1 when stride is 0 and 1 otherwise.
                        Accessors.spawnSprite(spriteId, Math2.getX(parentTarget(this)), Math2.getY(parentTarget(this)), Config.getStride(this) == 0 ? -1 : 1);
                    } else if (targetMode(this) == 1 && pendingArg(this) >= 0) {
                        GameStateGuards.spawnEffect(pendingArg(this), Math2.getX(parentTarget(this)), Math2.getY(parentTarget(this)), (byte) 1, (short) -1, Config.getStride(this) == 0 ? -1 : 1);
                    }

                    // Cleared on arrival whether or not anything was spawned.
                    this.parent = null;
                }
            }
        }

        // Mirrors the parent block but reads targetX and targetY and treats types 5 and 14 as
        // arrived at any distance.
        if (nextTarget(this) != null) {
            if (Accessors.isFinished(this)) {
                this.limit = 3;
            } else {
                dx = Config.targetX(nextTarget(this)) - Math2.getX(this);
                int dy = ConfigAccessor.targetY(nextTarget(this)) - Math2.getY(this);
                this.depth2 = Math2.getX(this) + dx / 4;
                this.count = Math2.getY(this) + dy / 4;
                this.direction2 = Math2.getX(this) < Config.targetX(nextTarget(this)) ? 1 : 0;
                if (Constants.typeOf(nextTarget(this)) == 5 || Constants.typeOf(nextTarget(this)) == 14 || GameStateGuards.absValue(dx) < 20 && GameStateGuards.absValue(dy) < 20) {
                    if (targetMode(this) == 0) {
                        short spriteId = pendingArg(this) == -1 ? 59 : pendingArg(this);
                        Accessors.spawnSprite(spriteId, Config.targetX(nextTarget(this)), ConfigAccessor.targetY(nextTarget(this)), Config.getStride(this) == 0 ? -1 : 1);
                    } else if (targetMode(this) == 1 && pendingArg(this) >= 0) {
                        GameStateGuards.spawnEffect(pendingArg(this), Config.targetX(nextTarget(this)), ConfigAccessor.targetY(nextTarget(this)), (byte) 1, (short) -1, Config.getStride(this) == 0 ? -1 : 1);
                    }

                    // Cleared on arrival, just like the parent field.
                    this.next = null;
                }
            }
        }

    }
}
