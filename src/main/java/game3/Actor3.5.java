/*
 * Draws one actor onto a Painter in a fixed order: the body, the main sprite frame, the overlay,
 * then a health bar and tier icon when the actor is the current target, then random extra effects.
 * Nothing is drawn unless StringPool.isActive accepts the actor. The vertical position drawY is
 * worked out once, as ArrayUtil.getY plus an optional step-table offset, and every later step
 * reuses it, so all layers move together. The type id, mode, layer and Defaults.isSpecial decide
 * between a plain single frame, a time-shrinking frame and a composite sprite made of several
 * rectangles.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

/**
 * Per-actor render state lives in flags, flags2 and animFrame, which renderSprite writes before
 * drawing; all other values come through the static accessor classes.
 */
public final class Actor3 extends SpriteGroup {
    public static Handler[] animTypes;
    public int baseX;
    /**
     * When getSize is zero, renderSprite sets this to the width of the handler's first frame; for
     * special actors it is always set to 40.
     */
    public int flags;
    /**
     * When getOffsetY is zero, renderSprite sets this to the height of the handler's first frame;
     * for special actors it is always set to 40.
     */
    public int flags2;
    /**
     * Counter written only for type ids 205 to 208; it is reset to 0 once the animation index
     * passes the end of the step table.
     */
    private byte animFrame;

    /**
     * Every step sits inside the isActive check, so an inactive actor draws nothing and none of
     * its fields change.
     */
    public final void renderSprite(Painter painter) {
        if (StringPool.isActive(this)) {
            // Shared by every draw call below, so the body, frame, bar, icons and effects all get
            // the same step offset.
            int drawY = ArrayUtil.getY(this);
            // Only these four type ids advance animFrame here; it becomes one more than the
            // current getAnimIndex value.
            if (ArrayUtil.getTypeId(this) == 205 || ArrayUtil.getTypeId(this) == 206 || ArrayUtil.getTypeId(this) == 207 || ArrayUtil.getTypeId(this) == 208) {
                this.animFrame = (byte)((byte)(getAnimIndex(this) + 1));
                // This check comes after the write: if getAnimIndex is now beyond the last index
                // of the step table, animFrame goes back to 0, which keeps the table lookup below
                // within bounds.
                if (getAnimIndex(this) > ValueLookup.getStepTable().length - 1) {
                    this.animFrame = (byte)0;
                }
            }

            // A negative index leaves drawY at the plain y. For example, index 2 with a table
            // entry of -3 lowers drawY by 3.
            if (getAnimIndex(this) >= 0) {
                drawY += ValueLookup.getStepTable()[getAnimIndex(this)];
            }

            // Handler for this type id; its frame id list supplies the frames used for both sizing
            // and drawing.
            Handler handler = ValueLookup.getHandlerTable()[ArrayUtil.getTypeId(this)];
            // Sizes are filled in only when they are still zero, so a size that is already set is
            // kept; special actors instead always get 40 by 40.
            if (!Defaults.isSpecial(this)) {
                if (StringTable.getSize(this) == 0) {
                    this.flags = getFrameWidth(Accessors.getFrameIds(handler)[0]);
                }

                if (FieldReader.getOffsetY(this) == 0) {
                    this.flags2 = getFrameHeight(Accessors.getFrameIds(handler)[0]);
                }
            } else {
                this.flags = 40;
                this.flags2 = 40;
            }

            // The body is drawn first so the sprite frame paints over it.
            FieldReader.drawBody(this, painter, ArrayUtil.getX(this), drawY, 0);

            // An exception from frame or overlay drawing is logged and then swallowed, so the
            // health bar, icons and effects below are still drawn for this actor.
            try {
                int transform;
                // Transform 0 is used for a positive layer and 2 otherwise; type id 219 always
                // gets 0, whatever its layer.
                if (StringTable.getLayer(this) > 0) {
                    transform = 0;
                } else {
                    transform = 2;
                }

                if (ArrayUtil.getTypeId(this) == 219) {
                    transform = 0;
                }

                if ((ArrayUtil.getTypeId(this) == 98 || ArrayUtil.getTypeId(this) == 99) && ValueLookup.getMode(this) == 1) {
                    // The frame shrinks in steps as time passes since the start time
                    long now = ValueLookup.getTime();
                    // Elapsed time sets the drawn height, with the width kept full and the crop
                    // starting at 0,0: below 400 the full height, below 800 three fifths, below
                    // 1200 one third, and from 1200 onward no frame at all. For example, a height
                    // of 50 draws 50 rows, then 30, then 16.
                    if (now - getStartTime(this) < 400L) {
                        drawFrame(painter, Accessors.getFrameIds(handler)[getFrameIndex(this)], 0, 0, getFrameWidth(Accessors.getFrameIds(handler)[getFrameIndex(this)]), getFrameHeight(Accessors.getFrameIds(handler)[getFrameIndex(this)]), transform, ArrayUtil.getX(this), drawY, ArrayUtil.getColor());
                    } else if (now - getStartTime(this) < 800L) {
                        drawFrame(painter, Accessors.getFrameIds(handler)[getFrameIndex(this)], 0, 0, getFrameWidth(Accessors.getFrameIds(handler)[getFrameIndex(this)]), getFrameHeight(Accessors.getFrameIds(handler)[getFrameIndex(this)]) * 3 / 5, transform, ArrayUtil.getX(this), drawY, ArrayUtil.getColor());
                    } else if (now - getStartTime(this) < 1200L) {
                        drawFrame(painter, Accessors.getFrameIds(handler)[getFrameIndex(this)], 0, 0, getFrameWidth(Accessors.getFrameIds(handler)[getFrameIndex(this)]), getFrameHeight(Accessors.getFrameIds(handler)[getFrameIndex(this)]) / 3, transform, ArrayUtil.getX(this), drawY, ArrayUtil.getColor());
                    }

                    // Each test calls nextRandom again, so the three branches do not split one
                    // roll into fixed shares, and sometimes no effect is drawn.
                    if (ArrayUtil.nextRandom() % 8 < 2) {
                        ValueLookup.drawEffect(painter, 457, ArrayUtil.getX(this), drawY, 0, ArrayUtil.getColor());
                    } else if (ArrayUtil.nextRandom() % 8 < 4) {
                        ValueLookup.drawEffect(painter, 458, ArrayUtil.getX(this), drawY, 0, ArrayUtil.getColor());
                    } else if (ArrayUtil.nextRandom() % 8 < 6) {
                        ValueLookup.drawEffect(painter, 459, ArrayUtil.getX(this), drawY, 0, ArrayUtil.getColor());
                    }
                } else {
                    if (Defaults.isSpecial(this)) {
                        // Composite sprite: each part is cut from the handler's first frame
                        if (FieldReader.getAnimArray(FieldReader.getHandler(this)) != null) {
                            // The frame index picks the layout; x offsets, y offsets and rect
                            // indices are read at the same part index, and the loop runs over the
                            // length of the x offset array.
                            FrameLayout layout = FieldReader.getAnimArray(FieldReader.getHandler(this))[getFrameIndex(this)];

                            for (int part = 0; part < StringPool.getXOffsets(layout).length; ++part) {
                                Handler partHandler = FieldReader.getHandler(this);
                                byte rectIndex = StringPool.getRectIndices(layout)[part];
                                FrameRect rect = Accessors.getRects(partHandler)[rectIndex];
                                // With a positive layer the offsets are added, with transform 0
                                // and a last argument of 20; otherwise they are subtracted, with
                                // transform 2 and 24, which places the parts mirrored about the
                                // actor's x. Every part is drawn one pixel above drawY plus its y
                                // offset.
                                if (StringTable.getLayer(this) > 0) {
                                    drawFrame(painter, Accessors.getFrameIds(FieldReader.getHandler(this))[0], StringTable.getRectX(rect), Accessors.getRectY(rect), FieldReader.getRectWidth(rect), Accessors.getRectHeight(rect), 0, ArrayUtil.getX(this) + StringPool.getXOffsets(layout)[part], StringTable.getYOffsets(layout)[part] + drawY - 1, 20);
                                } else {
                                    drawFrame(painter, Accessors.getFrameIds(FieldReader.getHandler(this))[0], StringTable.getRectX(rect), Accessors.getRectY(rect), FieldReader.getRectWidth(rect), Accessors.getRectHeight(rect), 2, ArrayUtil.getX(this) - StringPool.getXOffsets(layout)[part], StringTable.getYOffsets(layout)[part] + drawY - 1, 24);
                                }
                            }
                        }
                    } else {
                        if (ArrayUtil.getTypeId(this) == 168) {
                            ValueLookup.getMode(this);
                        }

                        // Plain case: the whole current frame is drawn, starting from its corner
                        // at 0,0 with its full width and height.
                        drawFrame(painter, Accessors.getFrameIds(handler)[getFrameIndex(this)], 0, 0, getFrameWidth(Accessors.getFrameIds(handler)[getFrameIndex(this)]), getFrameHeight(Accessors.getFrameIds(handler)[getFrameIndex(this)]), transform, ArrayUtil.getX(this), drawY, ArrayUtil.getColor());
                    }
                }

                // The overlay is drawn last inside the try block, so it lies on top of whichever
                // frame branch ran.
                ArrayUtil.drawOverlay(this, painter, ArrayUtil.getX(this), drawY, 0);
            } catch (Exception e) {
                Accessors.logError(e);
            }

            // Health bar and tier icon above the current target
            if (StringTable.lookup(StringTable.getTarget()) != null && StringTable.matches(StringTable.lookup(StringTable.getTarget()), this) && ValueLookup.getMode(this) != 1) {
                // Reached only when the target lookup is not null, matches this actor and the mode
                // is not 1; barY anchors the bar, the tier icon and the mark.
                int barY;
                // The special and non-special branches follow the same arithmetic, except that the
                // non-special branch halves the base width for type ids above 167.
                if (Defaults.isSpecial(this)) {
                    int maxHp = ArrayUtil.getMaxHp(this);
                    // Raising maxHp to hp when hp is higher caps percent at 100, so the fill never
                    // gets wider than the bar.
                    if (ArrayUtil.getMaxHp(this) < ValueLookup.getHp(this)) {
                        maxHp = ValueLookup.getHp(this);
                    }

                    // The long multiply keeps hp * 100 from overflowing int. For example, hp 30
                    // with maxHp 60 gives 50.
                    int percent = (int)(ValueLookup.getHp(this) * 100L / maxHp);
                    int baseWidth = StringTable.getSize(this);
                    int barHeight = 4;
                    int innerWidth;
                    // Tiers 1 to 3 get a bar that is half as wide again and 6 high instead of 4.
                    // For example, base 20 becomes inner 30.
                    if (ValueLookup.getTier(this) == 1 || ValueLookup.getTier(this) == 2 || ValueLookup.getTier(this) == 3) {
                        barHeight = 6;
                        innerWidth = baseWidth + baseWidth / 2;
                    } else {
                        innerWidth = baseWidth;
                        if (Defaults.isSpecial(this)) {
                            barHeight = 6;
                            innerWidth = baseWidth + baseWidth / 2;
                        }
                    }

                    // Two is added for the border. For example, inner 20 gives barWidth 22, and at
                    // 50 percent fillWidth 11; at 0 hp the fill is still drawn 2 wide.
                    int barWidth = innerWidth + 2;
                    int fillWidth = barWidth * percent / 100;
                    if (fillWidth < 2) {
                        fillWidth = 2;
                    }

                    // Type ids 140 and 160 put the bar 20 pixels higher.
                    if (ArrayUtil.getTypeId(this) == 140 || ArrayUtil.getTypeId(this) == 160) {
                        barY = drawY - 20;
                    } else {
                        barY = drawY;
                    }

                    // Type ids 142 and 143 show effect 988 in place of the bar.
                    if (ArrayUtil.getTypeId(this) == 142 || ArrayUtil.getTypeId(this) == 143) {
                        ValueLookup.drawEffect(painter, 988, ArrayUtil.getX(this), barY - FieldReader.getOffsetY(this), 0, 33);
                    } else {
                        // The order matters: the full-width background is drawn first, then the
                        // fill over it, then the border on top. The left edge is x - barWidth/2 -
                        // 1; for example, x 100 with barWidth 22 gives 88.
                        Accessors.setColor(painter, 16777215);
                        StringTable.fillBar(painter, ArrayUtil.getX(this) - barWidth / 2 - 1, barY - FieldReader.getOffsetY(this) - 12, barWidth, barHeight);
                        Accessors.setColor(painter, Defaults.getBarColor(this));
                        StringTable.fillBar(painter, ArrayUtil.getX(this) - barWidth / 2 - 1, barY - FieldReader.getOffsetY(this) - 12, fillWidth, barHeight);
                        Accessors.setColor(painter, 0);
                        StringPool.drawBorder(painter, ArrayUtil.getX(this) - barWidth / 2 - 1, barY - FieldReader.getOffsetY(this) - 12, barWidth, barHeight);
                    }
                } else {
                    int maxHp = ArrayUtil.getMaxHp(this);
                    if (ArrayUtil.getMaxHp(this) < ValueLookup.getHp(this)) {
                        maxHp = ValueLookup.getHp(this);
                    }

                    int percent = (int)(ValueLookup.getHp(this) * 100L / maxHp);
                    int baseWidth = StringTable.getSize(this);
                    // For example, a size of 40 becomes a base width of 20, then 30 for tiers 1 to
                    // 3.
                    if (ArrayUtil.getTypeId(this) > 167) {
                        baseWidth = StringTable.getSize(this) / 2;
                    }

                    int barHeight = 4;
                    int innerWidth;
                    if (ValueLookup.getTier(this) == 1 || ValueLookup.getTier(this) == 2 || ValueLookup.getTier(this) == 3) {
                        barHeight = 6;
                        innerWidth = baseWidth + baseWidth / 2;
                    } else {
                        innerWidth = baseWidth;
                        if (Defaults.isSpecial(this)) {
                            barHeight = 6;
                            innerWidth = baseWidth + baseWidth / 2;
                        }
                    }

                    int barWidth = innerWidth + 2;
                    int fillWidth = barWidth * percent / 100;
                    if (fillWidth < 2) {
                        fillWidth = 2;
                    }

                    if (ArrayUtil.getTypeId(this) == 140 || ArrayUtil.getTypeId(this) == 160) {
                        barY = drawY - 20;
                    } else {
                        barY = drawY;
                    }

                    if (ArrayUtil.getTypeId(this) == 142 || ArrayUtil.getTypeId(this) == 143) {
                        ValueLookup.drawEffect(painter, 988, ArrayUtil.getX(this), barY - FieldReader.getOffsetY(this), 0, 33);
                    } else {
                        Accessors.setColor(painter, 16777215);
                        StringTable.fillBar(painter, ArrayUtil.getX(this) - barWidth / 2 - 1, barY - FieldReader.getOffsetY(this) - 12, barWidth, barHeight);
                        Accessors.setColor(painter, Defaults.getBarColor(this));
                        StringTable.fillBar(painter, ArrayUtil.getX(this) - barWidth / 2 - 1, barY - FieldReader.getOffsetY(this) - 12, fillWidth, barHeight);
                        Accessors.setColor(painter, 0);
                        StringPool.drawBorder(painter, ArrayUtil.getX(this) - barWidth / 2 - 1, barY - FieldReader.getOffsetY(this) - 12, barWidth, barHeight);
                    }
                }

                // The tier is also used as the icon index. Tiers 1 and 2 use the main icon set and
                // tier 3 uses the alt set; any tier above 3 draws no icon but can still draw the
                // mark. The mark goes at 28 above the bar line when a tier is set, and at 15
                // otherwise.
                if (ValueLookup.getTier(this) > 0) {
                    if (ValueLookup.getTier(this) == 1) {
                        Defaults.drawIcon(StringTable.getIconSet(), painter, Defaults.getIcons()[ValueLookup.getTier(this)], ArrayUtil.getX(this), barY - FieldReader.getOffsetY(this) - 26, 2, FieldReader.getTextColor());
                    } else if (ValueLookup.getTier(this) == 2) {
                        Defaults.drawIcon(StringTable.getIconSet(), painter, Defaults.getIcons()[ValueLookup.getTier(this)], ArrayUtil.getX(this), barY - FieldReader.getOffsetY(this) - 26, 2, FieldReader.getTextColor());
                    } else if (ValueLookup.getTier(this) == 3) {
                        Defaults.drawIcon(Accessors.getAltIconSet(), painter, Defaults.getIcons()[ValueLookup.getTier(this)], ArrayUtil.getX(this), barY - FieldReader.getOffsetY(this) - 26, 2, FieldReader.getTextColor());
                    }

                    if (ValueLookup.hasMark(this)) {
                        ValueLookup.drawEffect(painter, 494, ArrayUtil.getX(this), barY - FieldReader.getOffsetY(this) - 28, 0, 33);
                    }
                } else if (ValueLookup.hasMark(this)) {
                    ValueLookup.drawEffect(painter, 494, ArrayUtil.getX(this), barY - FieldReader.getOffsetY(this) - 15, 0, 33);
                }
            } else if (ValueLookup.getTier(this) > 0) {
                if (ValueLookup.getTier(this) == 1) {
                    Defaults.drawIcon(StringTable.getIconSet(), painter, Defaults.getIcons()[ValueLookup.getTier(this)], ArrayUtil.getX(this), drawY - FieldReader.getOffsetY(this) - 20, 2, FieldReader.getTextColor());
                } else if (ValueLookup.getTier(this) == 2) {
                    Defaults.drawIcon(StringTable.getIconSet(), painter, Defaults.getIcons()[ValueLookup.getTier(this)], ArrayUtil.getX(this), drawY - FieldReader.getOffsetY(this) - 20, 2, FieldReader.getTextColor());
                } else if (ValueLookup.getTier(this) == 3) {
                    Defaults.drawIcon(Accessors.getAltIconSet(), painter, Defaults.getIcons()[ValueLookup.getTier(this)], ArrayUtil.getX(this), drawY - FieldReader.getOffsetY(this) - 20, 2, FieldReader.getTextColor());
                }

                if (ValueLookup.hasMark(this)) {
                    ValueLookup.drawEffect(painter, 494, ArrayUtil.getX(this), drawY - FieldReader.getOffsetY(this) - 22, 0, 33);
                }
            } else if (ValueLookup.hasMark(this)) {
                ValueLookup.drawEffect(painter, 494, ArrayUtil.getX(this), drawY - FieldReader.getOffsetY(this) - 5, 0, 33);
            }

            // An even or odd random value picks one of two effects, drawn at half the y offset
            // above drawY.
            if (StringTable.hasHalo(this)) {
                if (ArrayUtil.nextRandom() % 2 == 0) {
                    ValueLookup.drawEffect(painter, 1082, ArrayUtil.getX(this), drawY - FieldReader.getOffsetY(this) / 2, 0, 3);
                } else {
                    ValueLookup.drawEffect(painter, 1084, ArrayUtil.getX(this), drawY - FieldReader.getOffsetY(this) / 2, 0, 3);
                }
            }

            // Drawn at the base position, with no y offset.
            if (ArrayUtil.hasEffect(this)) {
                ValueLookup.drawEffect(painter, 290, ArrayUtil.getX(this), drawY, 0, 33);
            }

            // Each of the three effects covers two of the six remainders, so each is picked with
            // the same chance.
            if (FieldReader.hasAura(this)) {
                switch(ArrayUtil.nextRandom() % 6) {
                case 1:
                case 0:
                    ValueLookup.drawEffect(painter, 998, ArrayUtil.getX(this), drawY - FieldReader.getOffsetY(this) - 5, 0, 3);
                    break;
                case 2:
                case 3:
                    ValueLookup.drawEffect(painter, 999, ArrayUtil.getX(this), drawY - FieldReader.getOffsetY(this) - 5, 0, 3);
                    break;
                case 4:
                case 5:
                    ValueLookup.drawEffect(painter, 1000, ArrayUtil.getX(this), drawY - FieldReader.getOffsetY(this) - 5, 0, 3);
                }
            }

            // Sparkles placed at one of four spots around the sprite
            if (StringPool.hasSpecialEffect(this)) {
                // Cases 0 to 3 are left at three quarters of the offset up, 4 to 7 right at the
                // full offset, 8 to 11 left at drawY, and 12 to 15 right at one quarter up; inside
                // each group the four effects rotate. For example, drawY 100 with offset 40 gives
                // heights of 70, 60, 100 and 90.
                switch(ArrayUtil.nextRandom() % 16) {
                case 0:
                    ValueLookup.drawEffect(painter, 1013, ArrayUtil.getX(this) - StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this) + FieldReader.getOffsetY(this) / 4, 0, 3);
                    break;
                case 1:
                    ValueLookup.drawEffect(painter, 1014, ArrayUtil.getX(this) - StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this) + FieldReader.getOffsetY(this) / 4, 0, 3);
                    break;
                case 2:
                    ValueLookup.drawEffect(painter, 1015, ArrayUtil.getX(this) - StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this) + FieldReader.getOffsetY(this) / 4, 0, 3);
                    break;
                case 3:
                    ValueLookup.drawEffect(painter, 1016, ArrayUtil.getX(this) - StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this) + FieldReader.getOffsetY(this) / 4, 0, 3);
                    break;
                case 4:
                    ValueLookup.drawEffect(painter, 1013, ArrayUtil.getX(this) + StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this), 0, 3);
                    break;
                case 5:
                    ValueLookup.drawEffect(painter, 1014, ArrayUtil.getX(this) + StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this), 0, 3);
                    break;
                case 6:
                    ValueLookup.drawEffect(painter, 1015, ArrayUtil.getX(this) + StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this), 0, 3);
                    break;
                case 7:
                    ValueLookup.drawEffect(painter, 1016, ArrayUtil.getX(this) + StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this), 0, 3);
                    break;
                case 8:
                    ValueLookup.drawEffect(painter, 1013, ArrayUtil.getX(this) - StringTable.getSize(this) / 2, drawY, 0, 3);
                    break;
                case 9:
                    ValueLookup.drawEffect(painter, 1014, ArrayUtil.getX(this) - StringTable.getSize(this) / 2, drawY, 0, 3);
                    break;
                case 10:
                    ValueLookup.drawEffect(painter, 1015, ArrayUtil.getX(this) - StringTable.getSize(this) / 2, drawY, 0, 3);
                    break;
                case 11:
                    ValueLookup.drawEffect(painter, 1016, ArrayUtil.getX(this) - StringTable.getSize(this) / 2, drawY, 0, 3);
                    break;
                case 12:
                    ValueLookup.drawEffect(painter, 1013, ArrayUtil.getX(this) + StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this) / 4, 0, 3);
                    break;
                case 13:
                    ValueLookup.drawEffect(painter, 1014, ArrayUtil.getX(this) + StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this) / 4, 0, 3);
                    break;
                case 14:
                    ValueLookup.drawEffect(painter, 1015, ArrayUtil.getX(this) + StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this) / 4, 0, 3);
                    break;
                case 15:
                    ValueLookup.drawEffect(painter, 1016, ArrayUtil.getX(this) + StringTable.getSize(this) / 2, drawY - FieldReader.getOffsetY(this) / 4, 0, 3);
                }
            }

        }
    }

}
