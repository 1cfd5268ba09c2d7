/*
 * Creature draws one on-screen creature each call of render. The body is drawn first: a vertical
 * offset comes from a shared frame-offset table, and the sprite is sized from its drop entry (or
 * fixed at 40 for special creatures). A shadow goes down, then the body in one of three ways (a
 * multipart frame layout for special creatures, a time-shrinking sprite for types 98 and 99 in
 * mode 1, or a single sprite), then an overlay. Errors in the body step are logged and do not stop
 * the rest. After that come a value bar, status icons and a mark when the current target can
 * target this creature, and finally random flavour effects.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class Creature extends Entity2 {
    public static DropEntry[] handlers;
    /**
     * Written only by render for types 205 to 208: it gets the animation index plus one, and is
     * set back to zero when that index lies past the last frame-offset entry.
     */
    private byte frame;
    public int anchorY;
    /**
     * Set by render: the width of the drop entry's first sprite while body size is 0, or 40 for
     * special creatures.
     */
    public int counter2;
    /**
     * Set by render: the height of the drop entry's first sprite while the height offset is 0, or
     * 40 for special creatures.
     */
    public int iconHeight;

    // Draws the creature with its health bar, status icons and effects while it is on screen.
    public final void render(Painter g) {
        // Off screen, nothing is drawn at all, including the bar, icons and effects.
        if (GameResources.isOnScreen(this)) {
            int y0 = StringTable.getBaseY(this);

            if (StringTable.getTypeId(this) == 205 || StringTable.getTypeId(this) == 206 || StringTable.getTypeId(this) == 207 || StringTable.getTypeId(this) == 208) {
                // The reset below tests the animation index itself, not the new frame value, so
                // frame is zeroed only when the index already lies past the table's last entry.
                this.frame = (byte) (getAnimIndex(this) + 1);
                if (getAnimIndex(this) > ConstantAccessors.getFrameOffsets().length - 1) {
                    this.frame = (byte) 0;
                }
            }

            int y = y0;
            // A negative animation index leaves y at the base; otherwise the table entry shifts
            // it, e.g. base 100 with an entry of -3 gives y = 97.
            if (getAnimIndex(this) >= 0) {
                y = y0 + ConstantAccessors.getFrameOffsets()[getAnimIndex(this)];
            }

            // The drop entry is indexed directly by type id, so every type id must be inside the
            // drop entry table.
            DropEntry mt = ConstantAccessors.getDropEntries()[StringTable.getTypeId(this)];
            if (!AccessorHub.isSpecial(this)) {
                // The first sprite's width is stored only while body size reads 0; any nonzero
                // size leaves counter2 unchanged, and the same holds for iconHeight with the
                // height offset below.
                if (StringConstants.getBodySize(this) == 0) {
                    this.counter2 = this.spriteWidth(StaticAccessors.getSpriteIds(mt)[0]);
                }

                if (GameResources2.getHeightOffset(this) == 0) {
                    this.iconHeight = this.spriteHeight(StaticAccessors.getSpriteIds(mt)[0]);
                }
            } else {
                // Special creatures always get a fixed 40 by 40 size, whatever their sprites
                // measure.
                this.counter2 = 40;
                this.iconHeight = 40;
            }

            // The shadow is drawn before the body so that the body covers it.
            GameResources2.drawShadow(this, g, StringTable.getX(this), y, 0);

            try {
                int artDir;
                // A positive bonus selects direction 0 and anything else selects 2. Type 219 is
                // forced to 0 either way.
                if (StringConstants.getBonus(this) > 0) {
                    artDir = 0;
                } else {
                    artDir = 2;
                }

                if (StringTable.getTypeId(this) == 219) {
                    artDir = 0;
                }

                // Java binds && tighter than ||, so this reads (type not 98 and not 99) or mode
                // not 1. The else branch therefore runs only for type 98 or 99 while mode is 1.
                if (StringTable.getTypeId(this) != 98 && StringTable.getTypeId(this) != 99 || ConstantAccessors.getMode(this) != 1) {
                    FrameLayout frames;
                    DropEntry drop;
                    byte frameIndex;
                    FrameRegion regions;
                    if (AccessorHub.isSpecial(this)) {
                        // A special creature whose drop has no layouts draws no body, though the
                        // overlay and bar still follow.
                        if (GameResources2.getLayouts(GameResources2.getDrop(this)) != null) {
                            // The layout for the current frame index gives, for each part i, an x
                            // offset, a y offset and a region index into the drop's regions.
                            frames = GameResources2.getLayouts(GameResources2.getDrop(this))[this.getFrameIndex(this)];

                            // The loop bound comes from the x-offset array, so the index and
                            // y-offset arrays must be at least that long.
                            for (int i = 0; i < GameResources.getOffsetsX(frames).length; ++i) {
                                drop = GameResources2.getDrop(this);
                                frameIndex = GameResources.getIndices(frames)[i];
                                regions = StaticAccessors.getRegions(drop)[frameIndex];

                                // With a positive bonus, parts are added to the creature's x with
                                // direction 0 and anchor 20. Otherwise the x offsets are
                                // subtracted, with direction 2 and anchor 24, which mirrors the
                                // layout around the same x. Both cases draw one pixel above y.
                                if (StringConstants.getBonus(this) > 0) {
                                    drawPart(g, StaticAccessors.getSpriteIds(GameResources2.getDrop(this))[0], StringConstants.getRegionX(regions), StaticAccessors.getRegionY(regions), GameResources2.getRegionWidth(regions), StaticAccessors.getRegionHeight(regions), 0, StringTable.getX(this) + GameResources.getOffsetsX(frames)[i], StringConstants.getOffsetsY(frames)[i] + y - 1, 20);
                                } else {
                                    drawPart(g, StaticAccessors.getSpriteIds(GameResources2.getDrop(this))[0], StringConstants.getRegionX(regions), StaticAccessors.getRegionY(regions), GameResources2.getRegionWidth(regions), StaticAccessors.getRegionHeight(regions), 2, StringTable.getX(this) - GameResources.getOffsetsX(frames)[i], StringConstants.getOffsetsY(frames)[i] + y - 1, 24);
                                }
                            }
                        }
                    } else {
                        if (StringTable.getTypeId(this) == 168) {
                            ConstantAccessors.getMode(this);
                        }

                        // Draws the whole sprite for the current frame from region origin 0,0 at
                        // full size, using the global light level.
                        this.drawPart(g, StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)], 0, 0, this.spriteWidth(StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)]), this.spriteHeight(StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)]), artDir, StringTable.getX(this), y, StringTable.getLightLevel());
                    }
                } else {
                    // types 98 and 99 in mode 1: drawn shorter as time passes, with a cycling effect on top
                    long currentTime = ConstantAccessors.getTimeMillis();
                    // Elapsed time since start picks the height: under 400 ms the full sprite,
                    // under 800 ms three fifths, under 1200 ms one third, and from 1200 ms on no
                    // body at all. A 50-pixel sprite gives 50, 30, then 16.
                    if (currentTime - getStartTime(this) < 400L) {
                        this.drawPart(g, StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)], 0, 0, this.spriteWidth(StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)]), this.spriteHeight(StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)]), artDir, StringTable.getX(this), y, StringTable.getLightLevel());
                    } else if (currentTime - getStartTime(this) < 800L) {
                        this.drawPart(g, StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)], 0, 0, this.spriteWidth(StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)]), this.spriteHeight(StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)]) * 3 / 5, artDir, StringTable.getX(this), y, StringTable.getLightLevel());
                    } else if (currentTime - getStartTime(this) < 1200L) {
                        this.drawPart(g, StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)], 0, 0, this.spriteWidth(StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)]), this.spriteHeight(StaticAccessors.getSpriteIds(mt)[this.getFrameIndex(this)]) / 3, artDir, StringTable.getX(this), y, StringTable.getLightLevel());
                    }

                    // Each test draws a fresh random number, so the three effects are not chosen
                    // from one roll. A frame may also show none of them.
                    if (StringTable.randomInt() % 8 < 2) {
                        ConstantAccessors.drawEffect(g, 457, StringTable.getX(this), y, 0, StringTable.getLightLevel());
                    } else if (StringTable.randomInt() % 8 < 4) {
                        ConstantAccessors.drawEffect(g, 458, StringTable.getX(this), y, 0, StringTable.getLightLevel());
                    } else if (StringTable.randomInt() % 8 < 6) {
                        ConstantAccessors.drawEffect(g, 459, StringTable.getX(this), y, 0, StringTable.getLightLevel());
                    }
                }

                // The overlay sits on top of whichever body was drawn and is inside the try, so a
                // failure there is also only logged.
                StringTable.drawOverlay(this, g, StringTable.getX(this), y, 0);
            } catch (Exception e) {
                // Any exception from shadowless body drawing is logged and swallowed, so the bar,
                // icons and effects below are still drawn.
                StaticAccessors.logError(e);
            }

            // The bar is shown only when the current target resolves to a non-null value, that
            // target can target this creature, and mode is not 1; otherwise the icon branches
            // further down run.
            if (StringConstants.lookup(StringConstants.getCurrentTarget()) != null
                    && StringConstants.canTarget(StringConstants.lookup(StringConstants.getCurrentTarget()), this)
                    && ConstantAccessors.getMode(this) != 1) {
                int y2;
                if (AccessorHub.isSpecial(this)) {
                    // The divisor is the larger of the maximum and current values, so percent
                    // stays at most 100. Max 80 with current 100 gives 100; max 200 with current
                    // 50 gives 25.
                    int barPx = StringTable.getMaxValue(this);
                    if (StringTable.getMaxValue(this) < ConstantAccessors.getCurrentValue(this)) {
                        barPx = ConstantAccessors.getCurrentValue(this);
                    }

                    // The multiplication is done in long so that current times 100 cannot overflow
                    // int before the division.
                    int percent = (int) ((long) ConstantAccessors.getCurrentValue(this) * 100L / (long) barPx);
                    int w = StringConstants.getBodySize(this);
                    int h = 4;
                    // This branch runs only for special creatures, so the inner test always holds.
                    // The bar is 6 high and widened by half whatever the status: body size 20
                    // becomes 30, then 32 after the border allowance.
                    if (ConstantAccessors.getStatus(this) != 1 && ConstantAccessors.getStatus(this) != 2 && ConstantAccessors.getStatus(this) != 3) {
                        if (AccessorHub.isSpecial(this)) {
                            h = 6;
                            w += w / 2;
                        }
                    } else {
                        h = 6;
                        w += w / 2;
                    }

                    w += 2;
                    // The fill is a share of the full bar width: width 32 at 25 percent gives 8. x
                    // centres the bar on the creature, here X - 16 - 1.
                    int fillWidth = w * percent / 100;
                    int x = StringTable.getX(this) - w / 2 - 1;
                    // A minimum fill of 2 pixels keeps a sliver of tint visible even at zero
                    // percent.
                    if (fillWidth < 2) {
                        fillWidth = 2;
                    }

                    y2 = y;
                    // Types 140 and 160 have their bar and icons raised 20 pixels above y.
                    if (StringTable.getTypeId(this) == 140 || StringTable.getTypeId(this) == 160) {
                        y2 = y - 20;
                    }

                    // Types 142 and 143 show effect 988 instead of a bar.
                    if (StringTable.getTypeId(this) != 142 && StringTable.getTypeId(this) != 143) {
                        // The order matters: the full-width background comes first, then the
                        // tinted fill on top, then the border over the same rectangle in colour 0.
                        // All three sit 12 pixels above y2 minus the height offset.
                        StaticAccessors.setColor(g, 16777215);
                        StringConstants.fillBar(g, x, y2 - GameResources2.getHeightOffset(this) - 12, w, h);
                        StaticAccessors.setColor(g, AccessorHub.getTintColor(this));
                        StringConstants.fillBar(g, x, y2 - GameResources2.getHeightOffset(this) - 12, fillWidth, h);
                        StaticAccessors.setColor(g, 0);
                        GameResources.drawBorder(g, x, y2 - GameResources2.getHeightOffset(this) - 12, w, h);
                    } else {
                        ConstantAccessors.drawEffect(g, 988, StringTable.getX(this), y2 - GameResources2.getHeightOffset(this), 0, 33);
                    }
                } else {
                    int barPx = StringTable.getMaxValue(this);
                    if (StringTable.getMaxValue(this) < ConstantAccessors.getCurrentValue(this)) {
                        barPx = ConstantAccessors.getCurrentValue(this);
                    }

                    int percent = (int) ((long) ConstantAccessors.getCurrentValue(this) * 100L / (long) barPx);
                    int w = StringConstants.getBodySize(this);
                    // For non-special creatures, types above 167 use half the body size: size 40
                    // on type 170 gives 20, and 22 with status 0.
                    if (StringTable.getTypeId(this) > 167) {
                        w = StringConstants.getBodySize(this) / 2;
                    }

                    int h = 4;
                    if (ConstantAccessors.getStatus(this) != 1 && ConstantAccessors.getStatus(this) != 2 && ConstantAccessors.getStatus(this) != 3) {
                        // Here the creature is not special, so only status 1 to 3 makes the bar 6
                        // high and half again as wide.
                        if (AccessorHub.isSpecial(this)) {
                            h = 6;
                            w += w / 2;
                        }
                    } else {
                        h = 6;
                        w += w / 2;
                    }

                    w += 2;
                    // Same fill rule as the special branch: width 22 at 50 percent fills 11
                    // pixels, and never fewer than 2.
                    int fillWidth = w * percent / 100;
                    int x = StringTable.getX(this) - w / 2 - 1;
                    if (fillWidth < 2) {
                        fillWidth = 2;
                    }

                    y2 = y;
                    if (StringTable.getTypeId(this) == 140 || StringTable.getTypeId(this) == 160) {
                        y2 = y - 20;
                    }

                    if (StringTable.getTypeId(this) != 142 && StringTable.getTypeId(this) != 143) {
                        StaticAccessors.setColor(g, 16777215);
                        StringConstants.fillBar(g, x, y2 - GameResources2.getHeightOffset(this) - 12, w, h);
                        StaticAccessors.setColor(g, AccessorHub.getTintColor(this));
                        StringConstants.fillBar(g, x, y2 - GameResources2.getHeightOffset(this) - 12, fillWidth, h);
                        StaticAccessors.setColor(g, 0);
                        GameResources.drawBorder(g, x, y2 - GameResources2.getHeightOffset(this) - 12, w, h);
                    } else {
                        ConstantAccessors.drawEffect(g, 988, StringTable.getX(this), y2 - GameResources2.getHeightOffset(this), 0, 33);
                    }
                }

                // With the bar shown, the status icon goes 26 pixels above y2 less the height
                // offset. Statuses 1 and 2 use one image and status 3 uses the alternate one, with
                // the icon picked by status index. The mark effect goes 28 above, or 15 above when
                // there is no status.
                if (ConstantAccessors.getStatus(this) > 0) {
                    if (ConstantAccessors.getStatus(this) == 1) {
                        AccessorHub.drawIcon(StringConstants.getIconImage(), g, AccessorHub.getIcons()[ConstantAccessors.getStatus(this)], StringTable.getX(this), y2 - GameResources2.getHeightOffset(this) - 26, 2, GameResources2.getIconFlags());
                    } else if (ConstantAccessors.getStatus(this) == 2) {
                        AccessorHub.drawIcon(StringConstants.getIconImage(), g, AccessorHub.getIcons()[ConstantAccessors.getStatus(this)], StringTable.getX(this), y2 - GameResources2.getHeightOffset(this) - 26, 2, GameResources2.getIconFlags());
                    } else if (ConstantAccessors.getStatus(this) == 3) {
                        AccessorHub.drawIcon(StaticAccessors.getAltIconImage(), g, AccessorHub.getIcons()[ConstantAccessors.getStatus(this)], StringTable.getX(this), y2 - GameResources2.getHeightOffset(this) - 26, 2, GameResources2.getIconFlags());
                    }

                    if (ConstantAccessors.isMarked(this)) {
                        ConstantAccessors.drawEffect(g, 494, StringTable.getX(this), y2 - GameResources2.getHeightOffset(this) - 28, 0, 33);
                    }
                } else if (ConstantAccessors.isMarked(this)) {
                    ConstantAccessors.drawEffect(g, 494, StringTable.getX(this), y2 - GameResources2.getHeightOffset(this) - 15, 0, 33);
                }
            } else if (ConstantAccessors.getStatus(this) > 0) {
                if (ConstantAccessors.getStatus(this) == 1) {
                    AccessorHub.drawIcon(StringConstants.getIconImage(), g, AccessorHub.getIcons()[ConstantAccessors.getStatus(this)], StringTable.getX(this), y - GameResources2.getHeightOffset(this) - 20, 2, GameResources2.getIconFlags());
                } else if (ConstantAccessors.getStatus(this) == 2) {
                    AccessorHub.drawIcon(StringConstants.getIconImage(), g, AccessorHub.getIcons()[ConstantAccessors.getStatus(this)], StringTable.getX(this), y - GameResources2.getHeightOffset(this) - 20, 2, GameResources2.getIconFlags());
                } else if (ConstantAccessors.getStatus(this) == 3) {
                    AccessorHub.drawIcon(StaticAccessors.getAltIconImage(), g, AccessorHub.getIcons()[ConstantAccessors.getStatus(this)], StringTable.getX(this), y - GameResources2.getHeightOffset(this) - 20, 2, GameResources2.getIconFlags());
                }

                if (ConstantAccessors.isMarked(this)) {
                    ConstantAccessors.drawEffect(g, 494, StringTable.getX(this), y - GameResources2.getHeightOffset(this) - 22, 0, 33);
                }
            } else if (ConstantAccessors.isMarked(this)) {
                ConstantAccessors.drawEffect(g, 494, StringTable.getX(this), y - GameResources2.getHeightOffset(this) - 5, 0, 33);
            }

            // The sparkle flag alternates between two effects on the parity of a random number, at
            // half the height offset above y.
            if (StringConstants.hasSparkleFlag(this)) {
                if (StringTable.randomInt() % 2 == 0) {
                    ConstantAccessors.drawEffect(g, 1082, StringTable.getX(this), y - GameResources2.getHeightOffset(this) / 2, 0, 3);
                } else {
                    ConstantAccessors.drawEffect(g, 1084, StringTable.getX(this), y - GameResources2.getHeightOffset(this) / 2, 0, 3);
                }
            }

            // The glow effect is anchored at the body's y, not lifted by the height offset.
            if (StringTable.isGlowing(this)) {
                ConstantAccessors.drawEffect(g, 290, StringTable.getX(this), y, 0, 33);
            }

            if (GameResources2.isBlinking(this)) {
                // Remainders 0 and 1 draw 998, 2 and 3 draw 999, and 4 and 5 draw 1000, all 5
                // pixels above the top. A negative remainder matches no case and draws nothing.
                int rn = StringTable.randomInt() % 6;
                if (rn != 0 && rn != 1) {
                    if (rn != 2 && rn != 3) {
                        if (rn == 4 || rn == 5) {
                            ConstantAccessors.drawEffect(g, 1000, StringTable.getX(this), y - GameResources2.getHeightOffset(this) - 5, 0, 3);
                        }
                    } else {
                        ConstantAccessors.drawEffect(g, 999, StringTable.getX(this), y - GameResources2.getHeightOffset(this) - 5, 0, 3);
                    }
                } else {
                    ConstantAccessors.drawEffect(g, 998, StringTable.getX(this), y - GameResources2.getHeightOffset(this) - 5, 0, 3);
                }
            }

            if (GameResources.hasSparkle(this)) {
                // The sixteen cases cycle four effect ids over four spots: left edge at three
                // quarters up (0 to 3), right edge at the top (4 to 7), left edge at the base (8
                // to 11), and right edge a quarter up (12 to 15). With height offset 40 and y 100,
                // those heights are 70, 60, 100 and 90.
                int rn2 = StringTable.randomInt() % 16;
                if (rn2 == 0) {
                    ConstantAccessors.drawEffect(g, 1013, StringTable.getX(this) - StringConstants.getBodySize(this) / 2, GameResources2.getHeightOffset(this) / 4 + (y - GameResources2.getHeightOffset(this)), 0, 3);
                } else if (rn2 == 1) {
                    ConstantAccessors.drawEffect(g, 1014, StringTable.getX(this) - StringConstants.getBodySize(this) / 2, GameResources2.getHeightOffset(this) / 4 + (y - GameResources2.getHeightOffset(this)), 0, 3);
                } else if (rn2 == 2) {
                    ConstantAccessors.drawEffect(g, 1015, StringTable.getX(this) - StringConstants.getBodySize(this) / 2, GameResources2.getHeightOffset(this) / 4 + (y - GameResources2.getHeightOffset(this)), 0, 3);
                } else if (rn2 == 3) {
                    ConstantAccessors.drawEffect(g, 1016, StringTable.getX(this) - StringConstants.getBodySize(this) / 2, GameResources2.getHeightOffset(this) / 4 + (y - GameResources2.getHeightOffset(this)), 0, 3);
                } else if (rn2 == 4) {
                    ConstantAccessors.drawEffect(g, 1013, StringTable.getX(this) + StringConstants.getBodySize(this) / 2, y - GameResources2.getHeightOffset(this), 0, 3);
                } else if (rn2 == 5) {
                    ConstantAccessors.drawEffect(g, 1014, StringTable.getX(this) + StringConstants.getBodySize(this) / 2, y - GameResources2.getHeightOffset(this), 0, 3);
                } else if (rn2 == 6) {
                    ConstantAccessors.drawEffect(g, 1015, StringTable.getX(this) + StringConstants.getBodySize(this) / 2, y - GameResources2.getHeightOffset(this), 0, 3);
                } else if (rn2 == 7) {
                    ConstantAccessors.drawEffect(g, 1016, StringTable.getX(this) + StringConstants.getBodySize(this) / 2, y - GameResources2.getHeightOffset(this), 0, 3);
                } else if (rn2 == 8) {
                    ConstantAccessors.drawEffect(g, 1013, StringTable.getX(this) - StringConstants.getBodySize(this) / 2, y, 0, 3);
                } else if (rn2 == 9) {
                    ConstantAccessors.drawEffect(g, 1014, StringTable.getX(this) - StringConstants.getBodySize(this) / 2, y, 0, 3);
                } else if (rn2 == 10) {
                    ConstantAccessors.drawEffect(g, 1015, StringTable.getX(this) - StringConstants.getBodySize(this) / 2, y, 0, 3);
                } else if (rn2 == 11) {
                    ConstantAccessors.drawEffect(g, 1016, StringTable.getX(this) - StringConstants.getBodySize(this) / 2, y, 0, 3);
                } else if (rn2 == 12) {
                    ConstantAccessors.drawEffect(g, 1013, StringTable.getX(this) + StringConstants.getBodySize(this) / 2, y - GameResources2.getHeightOffset(this) / 4, 0, 3);
                } else if (rn2 == 13) {
                    ConstantAccessors.drawEffect(g, 1014, StringTable.getX(this) + StringConstants.getBodySize(this) / 2, y - GameResources2.getHeightOffset(this) / 4, 0, 3);
                } else if (rn2 == 14) {
                    ConstantAccessors.drawEffect(g, 1015, StringTable.getX(this) + StringConstants.getBodySize(this) / 2, y - GameResources2.getHeightOffset(this) / 4, 0, 3);
                } else if (rn2 == 15) {
                    ConstantAccessors.drawEffect(g, 1016, StringTable.getX(this) + StringConstants.getBodySize(this) / 2, y - GameResources2.getHeightOffset(this) / 4, 0, 3);
                }
            }
        }

    }
}
