/*
 * Renders one creature in a single call. It draws the body, then the sprite, then a shadow, then
 * overlays such as the targeted health bar, level and boss icons, and random flicker effects. The
 * sprite is either a whole frame from the kind's frame set or a large form pieced together from
 * rectangles of a sheet. Every position derives from the draw x and a drawY computed once from the
 * base y plus an optional offset from a shared table. Sprite drawing sits in a try block, so a
 * failure there is logged and the overlays still run. Overlay choices come from
 * ArrayUtil.nextRandom, so they vary from call to call.
 */
package game;

import game.main5.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

/**
 * State is read through static helpers that take this. The class writes only animFrame, counter2
 * and height itself, and render is the only method that writes them.
 */
public final class Creature extends SpriteGroup {
    public static Item3[] textures;
    /**
     * Step counter for the vertical offset table, written only for kinds 205 to 208. It is held in
     * a byte, so it would wrap to -128 after 127. The table reset below keeps it well under that.
     */
    private byte animFrame;
    /**
     * Width in pixels, taken from the kind's first frame image when StringTables.getSpriteSize
     * returns 0, and set to 40 in large form.
     */
    public int counter2;
    /**
     * Height in pixels, taken from the first frame image when StringConstants.getOffsetY returns
     * 0, and set to 40 in large form.
     */
    public int height;

    // Draws the creature: its body, health bar, level and boss icons and status effects.
    public final void render(ScaledGraphics g) {
        // Nothing at all is drawn, and animFrame does not advance, for a creature that is not
        // visible.
        if (StaticValues.isVisible(this)) {
            int baseY = ArrayUtil.getBaseY(this);

            // These kinds step through the vertical offset table, wrapping at its end.
            if (ArrayUtil.getKind(this) == 205 || ArrayUtil.getKind(this) == 206 || ArrayUtil.getKind(this) == 207 || ArrayUtil.getKind(this) == 208) {
                this.animFrame = (byte) ((byte) (getAnimStep(this) + 1));
                // The test is "greater than length - 1", so reaching the length itself resets the
                // step. With a 4-entry table the steps run 1, 2, 3, then 4 resets to 0. No index
                // past the end is ever used below.
                if (getAnimStep(this) > ConstantTable.getOffsets().length - 1) {
                    this.animFrame = (byte) 0;
                }
            }

            int drawY = baseY;

            // A negative step leaves drawY at baseY. Otherwise the table entry is added: with
            // baseY 100 and an entry of -3, drawY is 97.
            if (getAnimStep(this) >= 0) {
                drawY = baseY + ConstantTable.getOffsets()[getAnimStep(this)];
            }

            // The kind is used directly as an index, so it must lie within the frames table.
            Item3 item = ConstantTable.getFrames()[ArrayUtil.getKind(this)];

            // The large form ignores image sizes and uses a fixed 40 by 40 box.
            if (!GuardedAccessors.isLargeForm(this)) {
                // The size is filled only while the getter reports 0, so a value that is already
                // set is kept.
                if (StringTables.getSpriteSize(this) == 0) {
                    this.counter2 = imageWidth(StaticAccessors.getImageArray(item)[0]);
                }

                if (StringConstants.getOffsetY(this) == 0) {
                    this.height = imageHeight(StaticAccessors.getImageArray(item)[0]);
                }
            } else {
                this.counter2 = 40;
                this.height = 40;
            }

            // The body is drawn first, so every later layer paints over it.
            StringConstants.drawBody(this, g, ArrayUtil.getDrawX(this), drawY, 0);

            try {
                int xFlipFlag;
                // The transform argument is 0 when the sprite flag is positive and 2 otherwise.
                // Kind 219 always uses 0, whatever the flag is.
                if (StringTables.getSpriteFlag(this) > 0) {
                    xFlipFlag = 0;
                } else {
                    xFlipFlag = 2;
                }
                if (ArrayUtil.getKind(this) == 219) {
                    xFlipFlag = 0;
                }

                // By operator precedence this reads (kind is neither 98 nor 99) or (state is not
                // 1). The shrinking branch below therefore runs only for kind 98 or 99 in state 1.
                if ((ArrayUtil.getKind(this) != 98 && ArrayUtil.getKind(this) != 99 || ConstantTable.getState(this) != 1)) {
                    if (GuardedAccessors.isLargeForm(this)) {
                        // The large form is assembled from rectangles of the item's sheet placed at per-frame points.
                        if (StringConstants.getPointsArray(StringConstants.getItem(this)) != null) {
                            // getFrameIndex selects which set of part positions is used for this
                            // frame.
                            PartFrame partFrame = StringConstants.getPointsArray(StringConstants.getItem(this))[getFrameIndex(this)];

                            // Entry i gives a rectangle index, an x offset from getPointCount and
                            // a y offset from getPointOffsets. The loop length comes from the x
                            // offset array.
                            for (int i = 0; i < StaticValues.getPointCount(partFrame).length; i++) {
                                Item3 partItem = StringConstants.getItem(this);
                                byte rectIndex = StaticValues.getPointBytes(partFrame)[i];
                                Rect rect = StaticAccessors.getRectArray(partItem)[rectIndex];
                                // The two branches mirror each other: a positive flag adds the x
                                // offset with transform 0, otherwise the offset is subtracted with
                                // transform 2. The two calls also differ in their final argument.
                                if (StringTables.getSpriteFlag(this) > 0) {
                                    // The y is the part's offset plus drawY minus 1, so the parts
                                    // sit one pixel above drawY.
                                    drawLayer(g, StaticAccessors.getImageArray(StringConstants.getItem(this))[0], StringTables.getRectX(rect), StaticAccessors.getRectY(rect), StringConstants.getRectW(rect), StaticAccessors.getRectH(rect), 0, ArrayUtil.getDrawX(this) + StaticValues.getPointCount(partFrame)[i], StringTables.getPointOffsets(partFrame)[i] + drawY - 1, 0x14);
                                } else {
                                    drawLayer(g, StaticAccessors.getImageArray(StringConstants.getItem(this))[0], StringTables.getRectX(rect), StaticAccessors.getRectY(rect), StringConstants.getRectW(rect), StaticAccessors.getRectH(rect), 2, ArrayUtil.getDrawX(this) - StaticValues.getPointCount(partFrame)[i], StringTables.getPointOffsets(partFrame)[i] + drawY - 1, 0x18);
                                }
                            }
                        }
                    } else {
                        if (ArrayUtil.getKind(this) == 168) {
                            ConstantTable.getState(this);
                        }
                        // The current frame is drawn whole: the source is at 0,0 with the image's
                        // full width and height, tinted with ArrayUtil.getTint.
                        drawLayer(g, StaticAccessors.getImageArray(item)[getFrameIndex(this)], 0, 0, imageWidth(StaticAccessors.getImageArray(item)[getFrameIndex(this)]), imageHeight(StaticAccessors.getImageArray(item)[getFrameIndex(this)]), xFlipFlag, ArrayUtil.getDrawX(this), drawY, ArrayUtil.getTint());
                    }
                } else {
                    // The sprite is cut shorter as time passes, with flickering effects on top.
                    long now = ConstantTable.getTimeMillis();
                    // The elapsed time since getLastTime picks how much of the frame to show.
                    // Under 400 ms the full height is shown. Under 800 ms it is 3/5: a 50-pixel
                    // frame shows 30 rows. Under 1200 ms it is 1/3: 50 / 3 is 16 rows. From 1200
                    // ms on the frame is not drawn. The source starts at row 0, so the top rows
                    // are the ones kept.
                    if (now - getLastTime(this) < 400L) {
                        drawLayer(g, StaticAccessors.getImageArray(item)[getFrameIndex(this)], 0, 0, imageWidth(StaticAccessors.getImageArray(item)[getFrameIndex(this)]), imageHeight(StaticAccessors.getImageArray(item)[getFrameIndex(this)]), xFlipFlag, ArrayUtil.getDrawX(this), drawY, ArrayUtil.getTint());
                    } else {
                        if (now - getLastTime(this) < 800L) {
                            drawLayer(g, StaticAccessors.getImageArray(item)[getFrameIndex(this)], 0, 0, imageWidth(StaticAccessors.getImageArray(item)[getFrameIndex(this)]), imageHeight(StaticAccessors.getImageArray(item)[getFrameIndex(this)]) * 3 / 5, xFlipFlag, ArrayUtil.getDrawX(this), drawY, ArrayUtil.getTint());
                        } else {
                            if (now - getLastTime(this) < 1200L) {
                                drawLayer(g, StaticAccessors.getImageArray(item)[getFrameIndex(this)], 0, 0, imageWidth(StaticAccessors.getImageArray(item)[getFrameIndex(this)]), imageHeight(StaticAccessors.getImageArray(item)[getFrameIndex(this)]) / 3, xFlipFlag, ArrayUtil.getDrawX(this), drawY, ArrayUtil.getTint());
                            }
                        }
                    }
                    // Each test calls nextRandom again, so the three checks are not ranges of a
                    // single value. The call can also fall through and draw none of effects 457 to
                    // 459.
                    if (ArrayUtil.nextRandom() % 8 < 2) {
                        ConstantTable.drawEffect(g, 457, ArrayUtil.getDrawX(this), drawY, 0, ArrayUtil.getTint());
                    } else {
                        if (ArrayUtil.nextRandom() % 8 < 4) {
                            ConstantTable.drawEffect(g, 458, ArrayUtil.getDrawX(this), drawY, 0, ArrayUtil.getTint());
                        } else {
                            if (ArrayUtil.nextRandom() % 8 < 6) {
                                ConstantTable.drawEffect(g, 459, ArrayUtil.getDrawX(this), drawY, 0, ArrayUtil.getTint());
                            }
                        }
                    }
                }
                // The shadow is inside the try block, so an exception in sprite drawing skips it.
                ArrayUtil.drawShadow(this, g, ArrayUtil.getDrawX(this), drawY, 0);
            } catch (Exception e) {
                // The exception is only logged, and the overlays below still render.
                StaticAccessors.logException(e);
            }

            // Health bar for the targeted creature.
            if (StringTables.lookupById(StringTables.getSelectedId()) != null && StringTables.isTargetOf(StringTables.lookupById(StringTables.getSelectedId()), this) && ConstantTable.getState(this) != 1) {
                int barY;

                // The two branches match, except that the small form halves the base width for
                // kinds above 167.
                if (GuardedAccessors.isLargeForm(this)) {
                    int maxHp = ArrayUtil.getMaxHp(this);
                    // Raising maxHp to the current hp caps the percentage at 100. With hp 150 and
                    // max 120, maxHp becomes 150 and the result is 100.
                    if (ArrayUtil.getMaxHp(this) < ConstantTable.getHp(this)) {
                        maxHp = ConstantTable.getHp(this);
                    }

                    // The 100L makes the product a long, so a large hp cannot overflow an int.
                    // With hp 37 and maxHp 120 this gives 3700 / 120 = 30.
                    int lifePercent = (int) (100L * ConstantTable.getHp(this) / maxHp);

                    int hpBarWidth = StringTables.getSpriteSize(this);

                    int barHeight = 4;
                    int barWidth;

                    // Levels 1 to 3 widen the bar by half and make it 6 pixels tall. A sprite size
                    // of 32 gives 48, and then 50 after the +2 below.
                    if (ConstantTable.getLevel(this) == 1 || ConstantTable.getLevel(this) == 2 || ConstantTable.getLevel(this) == 3) {
                        barWidth = hpBarWidth + hpBarWidth / 2;
                        barHeight = 6;
                    } else {
                        barWidth = hpBarWidth;
                        // This branch is reached only when isLargeForm was true, so here other
                        // levels are widened the same way.
                        if (GuardedAccessors.isLargeForm(this)) {
                            barHeight = 6;
                            barWidth = hpBarWidth + hpBarWidth / 2;
                        }
                    }

                    barWidth += 2;

                    // Continuing the example, 50 * 30 / 100 gives a fill of 15 pixels.
                    int filledWidth = barWidth * lifePercent / 100;

                    int fillWidth = filledWidth;
                    // The fill never drops below 2 pixels, so even 0 hp leaves a visible sliver.
                    if (filledWidth < 2) {
                        fillWidth = 2;
                    }

                    barY = drawY;
                    // Kinds 140 and 160 raise the bar by 20 pixels. barY is reused below for the
                    // icon positions.
                    if (ArrayUtil.getKind(this) == 140 || ArrayUtil.getKind(this) == 160) {
                        barY = drawY - 20;
                    }

                    // Kinds 142 and 143 get effect 988 at the bar row instead of a drawn bar.
                    if (ArrayUtil.getKind(this) == 142 || ArrayUtil.getKind(this) == 143) {
                        ConstantTable.drawEffect(g, 988, ArrayUtil.getDrawX(this), barY - StringConstants.getOffsetY(this), 0, 33);
                    } else {
                        // The order matters: a white background at full width, then the fill in
                        // the creature's text color, then a black outline drawn last so it stays
                        // on top.
                        StaticAccessors.setDrawColor(g, 16777215);
                        // The bar is centred on the draw x and sits 12 pixels above the sprite
                        // top, which is drawY minus the offset height. With drawX 100 and barWidth
                        // 50, the left edge is 100 - 25 - 1 = 74.
                        StringTables.fillBar(g, ArrayUtil.getDrawX(this) - barWidth / 2 - 1, barY - StringConstants.getOffsetY(this) - 12, barWidth, barHeight);
                        StaticAccessors.setDrawColor(g, GuardedAccessors.getTextColor(this));
                        StringTables.fillBar(g, ArrayUtil.getDrawX(this) - barWidth / 2 - 1, barY - StringConstants.getOffsetY(this) - 12, fillWidth, barHeight);
                        StaticAccessors.setDrawColor(g, 0);
                        StaticValues.drawBar(g, ArrayUtil.getDrawX(this) - barWidth / 2 - 1, barY - StringConstants.getOffsetY(this) - 12, barWidth, barHeight);
                    }
                } else {
                    int maxHp = ArrayUtil.getMaxHp(this);
                    if (ArrayUtil.getMaxHp(this) < ConstantTable.getHp(this)) {
                        maxHp = ConstantTable.getHp(this);
                    }

                    int lifePercent = (int) (100L * ConstantTable.getHp(this) / maxHp);

                    int hpBarWidth = StringTables.getSpriteSize(this);

                    // Kinds above 167 start from half the sprite size, so their bar is narrower.
                    if (ArrayUtil.getKind(this) > 167) {
                        hpBarWidth = StringTables.getSpriteSize(this) / 2;
                    }

                    int barHeight = 4;
                    int barWidth;

                    if (ConstantTable.getLevel(this) == 1 || ConstantTable.getLevel(this) == 2 || ConstantTable.getLevel(this) == 3) {
                        barWidth = hpBarWidth + hpBarWidth / 2;
                        barHeight = 6;
                    } else {
                        barWidth = hpBarWidth;
                        if (GuardedAccessors.isLargeForm(this)) {
                            barHeight = 6;
                            barWidth = hpBarWidth + hpBarWidth / 2;
                        }
                    }

                    barWidth += 2;

                    int filledWidth = barWidth * lifePercent / 100;

                    int fillWidth = filledWidth;
                    if (filledWidth < 2) {
                        fillWidth = 2;
                    }

                    barY = drawY;
                    if (ArrayUtil.getKind(this) == 140 || ArrayUtil.getKind(this) == 160) {
                        barY = drawY - 20;
                    }

                    if (ArrayUtil.getKind(this) == 142 || ArrayUtil.getKind(this) == 143) {
                        ConstantTable.drawEffect(g, 988, ArrayUtil.getDrawX(this), barY - StringConstants.getOffsetY(this), 0, 33);
                    } else {
                        StaticAccessors.setDrawColor(g, 16777215);
                        StringTables.fillBar(g, ArrayUtil.getDrawX(this) - barWidth / 2 - 1, barY - StringConstants.getOffsetY(this) - 12, barWidth, barHeight);
                        StaticAccessors.setDrawColor(g, GuardedAccessors.getTextColor(this));
                        StringTables.fillBar(g, ArrayUtil.getDrawX(this) - barWidth / 2 - 1, barY - StringConstants.getOffsetY(this) - 12, fillWidth, barHeight);
                        StaticAccessors.setDrawColor(g, 0);
                        StaticValues.drawBar(g, ArrayUtil.getDrawX(this) - barWidth / 2 - 1, barY - StringConstants.getOffsetY(this) - 12, barWidth, barHeight);
                    }
                }

                // The level icon is drawn 26 pixels above the sprite top, clearing the bar. The
                // icon index is the level itself. Levels 1 and 2 draw from getHpIcon and level 3
                // from getSpecialImages. Other levels above 3 draw no icon.
                if (ConstantTable.getLevel(this) > 0) {
                    if (ConstantTable.getLevel(this) == 1) {
                        GuardedAccessors.drawIconAt(StringTables.getHpIcon(), g, GuardedAccessors.getIconImages()[ConstantTable.getLevel(this)], ArrayUtil.getDrawX(this), barY - StringConstants.getOffsetY(this) - (12 + 14), 2, StringConstants.getIconAlpha());
                    } else {
                        if (ConstantTable.getLevel(this) == 2) {
                            GuardedAccessors.drawIconAt(StringTables.getHpIcon(), g, GuardedAccessors.getIconImages()[ConstantTable.getLevel(this)], ArrayUtil.getDrawX(this), barY - StringConstants.getOffsetY(this) - (12 + 14), 2, StringConstants.getIconAlpha());
                        } else {
                            if (ConstantTable.getLevel(this) == 3) {
                                GuardedAccessors.drawIconAt(StaticAccessors.getSpecialImages(), g, GuardedAccessors.getIconImages()[ConstantTable.getLevel(this)], ArrayUtil.getDrawX(this), barY - StringConstants.getOffsetY(this) - (12 + 14), 2, StringConstants.getIconAlpha());
                            }
                        }
                    }

                    // The boss mark goes 28 pixels above the sprite top when a level icon is
                    // present and 15 pixels when it is not.
                    if (ConstantTable.isBoss(this)) {
                        ConstantTable.drawEffect(g, 494, ArrayUtil.getDrawX(this), barY - StringConstants.getOffsetY(this) - 28, 0, 33);
                    }
                } else {
                    if (ConstantTable.isBoss(this)) {
                        ConstantTable.drawEffect(g, 494, ArrayUtil.getDrawX(this), barY - StringConstants.getOffsetY(this) - 15, 0, 33);
                    }
                }
            } else {
                // Without a bar, the icons sit 20 pixels above the sprite top, 6 pixels lower than
                // when the bar is shown.
                if (ConstantTable.getLevel(this) > 0) {
                    if (ConstantTable.getLevel(this) == 1) {
                        GuardedAccessors.drawIconAt(StringTables.getHpIcon(), g, GuardedAccessors.getIconImages()[ConstantTable.getLevel(this)], ArrayUtil.getDrawX(this), drawY - StringConstants.getOffsetY(this) - (12 + 8), 2, StringConstants.getIconAlpha());
                    } else {
                        if (ConstantTable.getLevel(this) == 2) {
                            GuardedAccessors.drawIconAt(StringTables.getHpIcon(), g, GuardedAccessors.getIconImages()[ConstantTable.getLevel(this)], ArrayUtil.getDrawX(this), drawY - StringConstants.getOffsetY(this) - (12 + 8), 2, StringConstants.getIconAlpha());
                        } else {
                            if (ConstantTable.getLevel(this) == 3) {
                                GuardedAccessors.drawIconAt(StaticAccessors.getSpecialImages(), g, GuardedAccessors.getIconImages()[ConstantTable.getLevel(this)], ArrayUtil.getDrawX(this), drawY - StringConstants.getOffsetY(this) - (12 + 8), 2, StringConstants.getIconAlpha());
                            }
                        }
                    }

                    // The boss mark goes 22 pixels above the sprite top with a level icon, or 5
                    // pixels without one.
                    if (ConstantTable.isBoss(this)) {
                        ConstantTable.drawEffect(g, 494, ArrayUtil.getDrawX(this), drawY - StringConstants.getOffsetY(this) - (12 + 10), 0, 33);
                    }
                } else {
                    if (ConstantTable.isBoss(this)) {
                        ConstantTable.drawEffect(g, 494, ArrayUtil.getDrawX(this), drawY - StringConstants.getOffsetY(this) - 5, 0, 33);
                    }
                }
            }

            // The aura alternates between effects 1082 and 1084 at random, drawn halfway up the
            // sprite.
            if (StringTables.hasAura(this)) {
                if (ArrayUtil.nextRandom() % 2 == 0) {
                    ConstantTable.drawEffect(g, 1082, ArrayUtil.getDrawX(this), drawY - StringConstants.getOffsetY(this) / 2, 0, 3);
                } else {
                    ConstantTable.drawEffect(g, 1084, ArrayUtil.getDrawX(this), drawY - StringConstants.getOffsetY(this) / 2, 0, 3);
                }
            }

            // The highlight effect is anchored at drawY itself, not at the sprite top.
            if (ArrayUtil.isHighlighted(this)) {
                ConstantTable.drawEffect(g, 290, ArrayUtil.getDrawX(this), drawY, 0, 33);
            }

            if (StringConstants.isSelected(this)) {
                // Each pair of r values picks one of effects 998, 999 or 1000, drawn 5 pixels
                // above the sprite top. A negative remainder would draw nothing.
                int r = ArrayUtil.nextRandom() % 6;

                if (r == 0 || r == 1) {
                    ConstantTable.drawEffect(g, 998, ArrayUtil.getDrawX(this), drawY - StringConstants.getOffsetY(this) - 5, 0, 3);
                } else {
                    if (r == 2 || r == 3) {
                        ConstantTable.drawEffect(g, 999, ArrayUtil.getDrawX(this), drawY - StringConstants.getOffsetY(this) - 5, 0, 3);
                    } else {
                        if (r == 4 || r == 5) {
                            ConstantTable.drawEffect(g, 1000, ArrayUtil.getDrawX(this), drawY - StringConstants.getOffsetY(this) - 5, 0, 3);
                        }
                    }
                }
            }

            // One of four effect frames at one of four spots around the sprite, picked at random.
            if (StaticValues.hasSpecialFx(this)) {
                // The effect frame is 1013 plus effectSlot % 4, and effectSlot / 4 picks the spot.
                // Slot 6, for example, draws 1015 at the right top corner.
                int effectSlot = ArrayUtil.nextRandom() % 16;

                // Slots 0 to 3 are at the left edge, a quarter of the offset height below the
                // sprite top.
                if (effectSlot == 0) {
                    ConstantTable.drawEffect(g, 1013, ArrayUtil.getDrawX(this) - StringTables.getSpriteSize(this) / 2, StringConstants.getOffsetY(this) / 4 + (drawY - StringConstants.getOffsetY(this)), 0, 3);
                } else {
                    if (effectSlot == 1) {
                        ConstantTable.drawEffect(g, 1014, ArrayUtil.getDrawX(this) - StringTables.getSpriteSize(this) / 2, StringConstants.getOffsetY(this) / 4 + (drawY - StringConstants.getOffsetY(this)), 0, 3);
                    } else {
                        if (effectSlot == 2) {
                            ConstantTable.drawEffect(g, 1015, ArrayUtil.getDrawX(this) - StringTables.getSpriteSize(this) / 2, StringConstants.getOffsetY(this) / 4 + (drawY - StringConstants.getOffsetY(this)), 0, 3);
                        } else {
                            if (effectSlot == 3) {
                                ConstantTable.drawEffect(g, 1016, ArrayUtil.getDrawX(this) - StringTables.getSpriteSize(this) / 2, StringConstants.getOffsetY(this) / 4 + (drawY - StringConstants.getOffsetY(this)), 0, 3);
                            } else {
                                if (effectSlot == 4) {
                                    // Slots 4 to 7 are at the right edge, level with the sprite
                                    // top.
                                    ConstantTable.drawEffect(g, 1013, ArrayUtil.getDrawX(this) + StringTables.getSpriteSize(this) / 2, drawY - StringConstants.getOffsetY(this), 0, 3);
                                } else {
                                    if (effectSlot == 5) {
                                        ConstantTable.drawEffect(g, 1014, ArrayUtil.getDrawX(this) + StringTables.getSpriteSize(this) / 2, drawY - StringConstants.getOffsetY(this), 0, 3);
                                    } else {
                                        if (effectSlot == 6) {
                                            ConstantTable.drawEffect(g, 1015, ArrayUtil.getDrawX(this) + StringTables.getSpriteSize(this) / 2, drawY - StringConstants.getOffsetY(this), 0, 3);
                                        } else {
                                            if (effectSlot == 7) {
                                                ConstantTable.drawEffect(g, 1016, ArrayUtil.getDrawX(this) + StringTables.getSpriteSize(this) / 2, drawY - StringConstants.getOffsetY(this), 0, 3);
                                            } else {
                                                if (effectSlot == 8) {
                                                    // Slots 8 to 11 are at the left edge at drawY, the
                                                    // bottom of the sprite.
                                                    ConstantTable.drawEffect(g, 1013, ArrayUtil.getDrawX(this) - StringTables.getSpriteSize(this) / 2, drawY, 0, 3);
                                                } else {
                                                    if (effectSlot == 9) {
                                                        ConstantTable.drawEffect(g, 1014, ArrayUtil.getDrawX(this) - StringTables.getSpriteSize(this) / 2, drawY, 0, 3);
                                                    } else {
                                                        if (effectSlot == 10) {
                                                            ConstantTable.drawEffect(g, 1015, ArrayUtil.getDrawX(this) - StringTables.getSpriteSize(this) / 2, drawY, 0, 3);
                                                        } else {
                                                            if (effectSlot == 11) {
                                                                ConstantTable.drawEffect(g, 1016, ArrayUtil.getDrawX(this) - StringTables.getSpriteSize(this) / 2, drawY, 0, 3);
                                                            } else {
                                                                if (effectSlot == 12) {
                                                                    // Slots 12 to 15 are at the right edge, a quarter of
                                                                    // the offset height above drawY.
                                                                    ConstantTable.drawEffect(g, 1013, ArrayUtil.getDrawX(this) + StringTables.getSpriteSize(this) / 2, drawY - StringConstants.getOffsetY(this) / 4, 0, 3);
                                                                } else {
                                                                    if (effectSlot == 13) {
                                                                        ConstantTable.drawEffect(g, 1014, ArrayUtil.getDrawX(this) + StringTables.getSpriteSize(this) / 2, drawY - StringConstants.getOffsetY(this) / 4, 0, 3);
                                                                    } else {
                                                                        if (effectSlot == 14) {
                                                                            ConstantTable.drawEffect(g, 1015, ArrayUtil.getDrawX(this) + StringTables.getSpriteSize(this) / 2, drawY - StringConstants.getOffsetY(this) / 4, 0, 3);
                                                                        } else {
                                                                            if (effectSlot == 15) {
                                                                                ConstantTable.drawEffect(g, 1016, ArrayUtil.getDrawX(this) + StringTables.getSpriteSize(this) / 2, drawY - StringConstants.getOffsetY(this) / 4, 0, 3);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
