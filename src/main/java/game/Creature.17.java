/*
 * Draws one creature each frame, and only while GameStateGuards.isActive passes. It works out a
 * vertical draw position from a per-frame offset table and refreshes phase and height from the
 * sprite's first frame. It then draws the body and the sprite by one of three paths: split frame
 * parts, a plain frame, or a timed shrinking frame with random effects. When the creature matches
 * the current target entry it draws a health bar with a level icon above it, and otherwise only
 * the icon. Random particle effects follow for the bonus, frozen, spark and effect states. Later
 * draws land on top of earlier ones.
 */
package game;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

/**
 * Sprite-managed creature whose render2 writes facing, phase and height as side effects of
 * drawing.
 */
public final class Creature extends SpriteManager {
    /**
     * Set only for type ids 205 to 208, to the frame number plus one; frames past the offset table
     * reset it to 0.
     */
    private byte facing;
    /**
     * Static, so one array is shared by every creature instance.
     */
    public static MoveTable[] handlers;
    public int index;
    /**
     * Written by render2 with the width of the first frame of the type's move table, or with 40
     * when the creature is disabled.
     */
    public int phase;
    /**
     * Written by render2 with the first frame's height, or with 40 when disabled.
     */
    public int height;

    public final void render2(Painter g) {
        // When the guard fails nothing is drawn at all, including the bar and the effects.
        if (GameStateGuards.isActive(this)) {
            int iY = Math2.getY(this);
            if (Math2.getTypeId(this) == 205 || Math2.getTypeId(this) == 206 || Math2.getTypeId(this) == 207 || Math2.getTypeId(this) == 208) {
                this.facing = (byte) (getFrame2(this) + 1);
                // The test is against length minus one. With four offsets, frame 3 gives facing 4
                // and frame 4 gives facing 0.
                if (getFrame2(this) > Constants.getFrameOffsets().length - 1) {
                    this.facing = 0;
                }
            }
            // The bounds check keeps negative or oversized frame numbers from indexing the table;
            // such frames draw with no vertical offset.
            if (getFrame2(this) >= 0 && getFrame2(this) < Constants.getFrameOffsets().length) {
                iY += Constants.getFrameOffsets()[getFrame2(this)];
            }
            // The move table is picked by type id. This lookup sits outside the try, so an
            // out-of-range id throws out of render2.
            MoveTable handler = Constants.getMoveTables()[Math2.getTypeId(this)];
            // The width is filled only when Config.getSize reports 0, and the height only when
            // StringTable.getOffsetY reports 0. Disabled creatures always get a fixed 40 by 40.
            if (!Accessors.isDisabled(this)) {
                if (Config.getSize(this) == 0) {
                    this.phase = frameWidth(ConfigAccessor.getFrames(handler)[0]);
                }
                if (StringTable.getOffsetY(this) == 0) {
                    this.height = frameHeight(ConfigAccessor.getFrames(handler)[0]);
                }
            } else {
                this.phase = 40;
                this.height = 40;
            }
            // The body is drawn before the try block, so an exception here is not logged by the
            // catch below.
            StringTable.drawBody(this, g, Math2.getX(this), iY, 0);
            try {
                // Layer 0 is used when the slot is positive and 2 otherwise, and type 219 is
                // forced to 0. The layer is used only by the plain and timed frame paths.
                int iLayer;
                if (Config.getSlot(this) > 0) {
                    iLayer = 0;
                } else {
                    iLayer = 2;
                }
                if (Math2.getTypeId(this) == 219) {
                    iLayer = 0;
                }
                // The normal paths run unless the type is 98 or 99 with status 1; that case falls
                // through to the timed path.
                if (Math2.getTypeId(this) != 98 && Math2.getTypeId(this) != 99 || Constants.getStatus(this) != 1) {
                    if (Accessors.isDisabled(this)) {
                        // Disabled creatures are drawn piece by piece from frame parts, and
                        // nothing is drawn when the parts array is null.
                        if (StringTable.getFramePartsArray(StringTable.getMoveTable(this)) != null) {
                            FramePart part = StringTable.getFramePartsArray(StringTable.getMoveTable(this))[getFrameSlot(this)];
                            Bounds bounds;
                            // The loop length comes from the x offsets, so the y offsets and the
                            // bounds indices must be at least as long for the same part.
                            for (int i24 = 0; i24 < GameStateGuards.getOffsetsX(part).length; ++i24) {
                                bounds = ConfigAccessor.getBoundsArray(StringTable.getMoveTable(this))[GameStateGuards.getIndices(part)[i24]];
                                // With a positive slot each part is placed at x plus its offset,
                                // using arguments 0 and 20. Otherwise the offset is subtracted,
                                // flipping the layout around the creature's x, using 2 and 24.
                                // Both raise each part by one pixel.
                                if (Config.getSlot(this) > 0) {
                                    drawFrame(g, ConfigAccessor.getFrames(StringTable.getMoveTable(this))[0], Config.boundsLeft(bounds), ConfigAccessor.boundsTop(bounds), StringTable.boundsWidth(bounds), ConfigAccessor.boundsHeight(bounds), 0, Math2.getX(this) + GameStateGuards.getOffsetsX(part)[i24], iY + Config.getOffsetsY(part)[i24] - 1, 20);
                                    continue;
                                }
                                drawFrame(g, ConfigAccessor.getFrames(StringTable.getMoveTable(this))[0], Config.boundsLeft(bounds), ConfigAccessor.boundsTop(bounds), StringTable.boundsWidth(bounds), ConfigAccessor.boundsHeight(bounds), 2, Math2.getX(this) - GameStateGuards.getOffsetsX(part)[i24], iY + Config.getOffsetsY(part)[i24] - 1, 24);
                            }
                        }
                    } else {
                        if (Math2.getTypeId(this) == 168) {
                            Constants.getStatus(this);
                        }
                        // The plain path draws the whole current frame from the type's table at
                        // the creature's position.
                        drawFrame(g, ConfigAccessor.getFrames(handler)[getFrameSlot(this)], 0, 0, frameWidth(ConfigAccessor.getFrames(handler)[getFrameSlot(this)]), frameHeight(ConfigAccessor.getFrames(handler)[getFrameSlot(this)]), iLayer, Math2.getX(this), iY, Math2.getAlpha());
                    }
                } else {
                    // Timed path: the elapsed time since spawn picks how much of the frame is
                    // drawn. Under 400 draws the full height, under 800 three fifths, under 1200
                    // one third, and later nothing. For example, 500 elapsed on a 50-pixel frame
                    // draws 30 rows.
                    long iTick = Constants.getTime();
                    if (iTick - getSpawnTime(this) < 400L) {
                        drawFrame(g, ConfigAccessor.getFrames(handler)[getFrameSlot(this)], 0, 0, frameWidth(ConfigAccessor.getFrames(handler)[getFrameSlot(this)]), frameHeight(ConfigAccessor.getFrames(handler)[getFrameSlot(this)]), iLayer, Math2.getX(this), iY, Math2.getAlpha());
                    } else if (iTick - getSpawnTime(this) < 800L) {
                        drawFrame(g, ConfigAccessor.getFrames(handler)[getFrameSlot(this)], 0, 0, frameWidth(ConfigAccessor.getFrames(handler)[getFrameSlot(this)]), frameHeight(ConfigAccessor.getFrames(handler)[getFrameSlot(this)]) * 3 / 5, iLayer, Math2.getX(this), iY, Math2.getAlpha());
                    } else if (iTick - getSpawnTime(this) < 1200L) {
                        drawFrame(g, ConfigAccessor.getFrames(handler)[getFrameSlot(this)], 0, 0, frameWidth(ConfigAccessor.getFrames(handler)[getFrameSlot(this)]), frameHeight(ConfigAccessor.getFrames(handler)[getFrameSlot(this)]) / 3, iLayer, Math2.getX(this), iY, Math2.getAlpha());
                    }
                    // Each test calls nextInt again, so every branch checks a fresh draw, and one
                    // of three effects or none plays per frame.
                    if (Math2.nextInt() % 8 < 2) {
                        Constants.playEffect(g, 457, Math2.getX(this), iY, 0, Math2.getAlpha());
                    } else if (Math2.nextInt() % 8 < 4) {
                        Constants.playEffect(g, 458, Math2.getX(this), iY, 0, Math2.getAlpha());
                    } else if (Math2.nextInt() % 8 < 6) {
                        Constants.playEffect(g, 459, Math2.getX(this), iY, 0, Math2.getAlpha());
                    }
                }
                // The overlay is drawn after whichever sprite path ran, still inside the try.
                Math2.drawOverlay(this, g, Math2.getX(this), iY, 0);
            } catch (Exception e) {
                // An exception from the sprite step is logged, and drawing goes on with the bar
                // and the effects.
                ConfigAccessor.logError(e);
            }
            // The bar appears only when a current target entry exists, matches this creature, and
            // status is not 1. Otherwise only the level icon and the ring effect are drawn, at
            // smaller offsets.
            if (Config.getEntry(Config.getCurrentTarget()) != null && Config.isMatch(Config.getEntry(Config.getCurrentTarget()), this) && Constants.getStatus(this) != 1) {
                int barY;
                if (Accessors.isDisabled(this)) {
                    // The divisor is the larger of hp and max hp, so the ratio is capped at 100.
                    // For example, hp 50 with max 100 gives 50. Hp 200 with max 100 gives 100.
                    int i27 = Math2.getHp(this);
                    if (Math2.getHp(this) < Constants.getMaxHp(this)) {
                        i27 = Constants.getMaxHp(this);
                    }
                    // The long multiply keeps hp times 100 from overflowing int, and a zero
                    // divisor yields 0 percent.
                    int i28 = i27 == 0 ? 0 : (int) (Math2.getHp(this) * 100L / i27);
                    // The width starts from size. Levels 1 to 3, or a disabled creature, widen it
                    // by half and raise the thickness from 4 to 6, then 2 pixels are added. For
                    // example, size 20 at level 2 gives 30, then 32; at 50 percent the fill is 16.
                    int i29 = Config.getSize(this);
                    int i30 = 4;
                    if (Constants.getLevel(this) == 1 || Constants.getLevel(this) == 2 || Constants.getLevel(this) == 3) {
                        i29 += i29 / 2;
                        i30 = 6;
                    } else if (Accessors.isDisabled(this)) {
                        i29 += i29 / 2;
                        i30 = 6;
                    }
                    i29 += 2;
                    int i31 = i29 * i28 / 100;
                    // The fill never drops below 2 pixels, so zero hp still shows a sliver.
                    if (i31 < 2) {
                        i31 = 2;
                    }
                    // Types 140 and 160 raise the bar 20 pixels.
                    if (Math2.getTypeId(this) == 140 || Math2.getTypeId(this) == 160) {
                        barY = iY - 20;
                    } else {
                        barY = iY;
                    }
                    // Types 142 and 143 play an effect in place of the drawn bar.
                    if (Math2.getTypeId(this) == 142 || Math2.getTypeId(this) == 143) {
                        Constants.playEffect(g, 988, Math2.getX(this), barY - StringTable.getOffsetY(this), 0, 33);
                    } else {
                        // The order matters: a white full-width base, then the fill in the
                        // creature's color, then a black outline over the same rectangle.
                        ConfigAccessor.setColor(g, 0xFFFFFF);
                        // The bar is centred on x, with its left edge at x minus half the width
                        // minus 1, and 12 pixels above barY less the offset.
                        Config.fillBar(g, Math2.getX(this) - i29 / 2 - 1, barY - StringTable.getOffsetY(this) - 12, i29, i30);
                        ConfigAccessor.setColor(g, Accessors.getColor(this));
                        Config.fillBar(g, Math2.getX(this) - i29 / 2 - 1, barY - StringTable.getOffsetY(this) - 12, i31, i30);
                        ConfigAccessor.setColor(g, 0);
                        GameStateGuards.drawRing(g, Math2.getX(this) - i29 / 2 - 1, barY - StringTable.getOffsetY(this) - 12, i29, i30);
                    }
                } else {
                    // This repeats the bar above, except that types above 167 start from half the
                    // size. For example, size 40 for type 170 at level 0 gives 20 plus 2, a bar 22
                    // wide and 4 tall.
                    int i31 = Math2.getHp(this);
                    if (Math2.getHp(this) < Constants.getMaxHp(this)) {
                        i31 = Constants.getMaxHp(this);
                    }
                    int i26 = i31 == 0 ? 0 : (int) (Math2.getHp(this) * 100L / i31);
                    int i25 = Config.getSize(this);
                    if (Math2.getTypeId(this) > 167) {
                        i25 = Config.getSize(this) / 2;
                    }
                    int s1 = 4;
                    if (Constants.getLevel(this) == 1 || Constants.getLevel(this) == 2 || Constants.getLevel(this) == 3) {
                        i25 += i25 / 2;
                        s1 = 6;
                    } else if (Accessors.isDisabled(this)) {
                        i25 += i25 / 2;
                        s1 = 6;
                    }
                    i25 += 2;
                    int m = i25 * i26 / 100;
                    if (m < 2) {
                        m = 2;
                    }
                    if (Math2.getTypeId(this) == 140 || Math2.getTypeId(this) == 160) {
                        barY = iY - 20;
                    } else {
                        barY = iY;
                    }
                    if (Math2.getTypeId(this) == 142 || Math2.getTypeId(this) == 143) {
                        Constants.playEffect(g, 988, Math2.getX(this), barY - StringTable.getOffsetY(this), 0, 33);
                    } else {
                        ConfigAccessor.setColor(g, 0xFFFFFF);
                        Config.fillBar(g, Math2.getX(this) - i25 / 2 - 1, barY - StringTable.getOffsetY(this) - 12, i25, s1);
                        ConfigAccessor.setColor(g, Accessors.getColor(this));
                        Config.fillBar(g, Math2.getX(this) - i25 / 2 - 1, barY - StringTable.getOffsetY(this) - 12, m, s1);
                        ConfigAccessor.setColor(g, 0);
                        GameStateGuards.drawRing(g, Math2.getX(this) - i25 / 2 - 1, barY - StringTable.getOffsetY(this) - 12, i25, s1);
                    }
                }
                // With a bar, the level icon sits 26 pixels above the bar line and the ring effect
                // 28. Without a level the ring sits 15 above. The icon index is looked up by
                // level, so the indices array must reach index 3.
                if (Constants.getLevel(this) > 0) {
                    if (Constants.getLevel(this) == 1) {
                        Accessors.drawIcon(Config.getIconSheet(), g, Accessors.getIconIndices()[Constants.getLevel(this)], Math2.getX(this), barY - StringTable.getOffsetY(this) - 26, 2, StringTable.getTint());
                    } else if (Constants.getLevel(this) == 2) {
                        Accessors.drawIcon(Config.getIconSheet(), g, Accessors.getIconIndices()[Constants.getLevel(this)], Math2.getX(this), barY - StringTable.getOffsetY(this) - 26, 2, StringTable.getTint());
                    } else if (Constants.getLevel(this) == 3) {
                        // Level 3 takes its icon from the alternate sheet, while levels 1 and 2
                        // use the main sheet.
                        Accessors.drawIcon(ConfigAccessor.getAltIconSheet(), g, Accessors.getIconIndices()[Constants.getLevel(this)], Math2.getX(this), barY - StringTable.getOffsetY(this) - 26, 2, StringTable.getTint());
                    }
                    if (Constants.hasRing(this)) {
                        Constants.playEffect(g, 494, Math2.getX(this), barY - StringTable.getOffsetY(this) - 28, 0, 33);
                    }
                } else if (Constants.hasRing(this)) {
                    Constants.playEffect(g, 494, Math2.getX(this), barY - StringTable.getOffsetY(this) - 15, 0, 33);
                }
            } else if (Constants.getLevel(this) > 0) {
                if (Constants.getLevel(this) == 1) {
                    Accessors.drawIcon(Config.getIconSheet(), g, Accessors.getIconIndices()[Constants.getLevel(this)], Math2.getX(this), iY - StringTable.getOffsetY(this) - 20, 2, StringTable.getTint());
                } else if (Constants.getLevel(this) == 2) {
                    Accessors.drawIcon(Config.getIconSheet(), g, Accessors.getIconIndices()[Constants.getLevel(this)], Math2.getX(this), iY - StringTable.getOffsetY(this) - 20, 2, StringTable.getTint());
                } else if (Constants.getLevel(this) == 3) {
                    Accessors.drawIcon(ConfigAccessor.getAltIconSheet(), g, Accessors.getIconIndices()[Constants.getLevel(this)], Math2.getX(this), iY - StringTable.getOffsetY(this) - 20, 2, StringTable.getTint());
                }
                if (Constants.hasRing(this)) {
                    Constants.playEffect(g, 494, Math2.getX(this), iY - StringTable.getOffsetY(this) - 22, 0, 33);
                }
            } else if (Constants.hasRing(this)) {
                Constants.playEffect(g, 494, Math2.getX(this), iY - StringTable.getOffsetY(this) - 5, 0, 33);
            }
            // An even draw picks the first bonus effect and any other draw the second, both at
            // half the offset height.
            if (Config.hasBonus(this)) {
                if (Math2.nextInt() % 2 == 0) {
                    Constants.playEffect(g, 1082, Math2.getX(this), iY - StringTable.getOffsetY(this) / 2, 0, 3);
                } else {
                    Constants.playEffect(g, 1084, Math2.getX(this), iY - StringTable.getOffsetY(this) / 2, 0, 3);
                }
            }
            if (Math2.isFrozen(this)) {
                Constants.playEffect(g, 290, Math2.getX(this), iY, 0, 33);
            }
            if (StringTable.hasSpark(this)) {
                // The remainder picks one of three effects in pairs, and only remainders 0 to 5
                // play anything.
                int i30 = Math2.nextInt() % 6;
                if (i30 == 0 || i30 == 1) {
                    Constants.playEffect(g, 998, Math2.getX(this), iY - StringTable.getOffsetY(this) - 5, 0, 3);
                } else if (i30 == 2 || i30 == 3) {
                    Constants.playEffect(g, 999, Math2.getX(this), iY - StringTable.getOffsetY(this) - 5, 0, 3);
                } else if (i30 == 4 || i30 == 5) {
                    Constants.playEffect(g, 1000, Math2.getX(this), iY - StringTable.getOffsetY(this) - 5, 0, 3);
                }
            }
            if (GameStateGuards.hasEffect(this)) {
                // Sixteen cases cycle four effect ids over four spots: left side a quarter below
                // the top, right side at the top, left side at the base, and right side a quarter
                // above the base.
                int i31 = Math2.nextInt() % 16;
                if (i31 == 0) {
                    Constants.playEffect(g, 1013, Math2.getX(this) - Config.getSize(this) / 2, StringTable.getOffsetY(this) / 4 + (iY - StringTable.getOffsetY(this)), 0, 3);
                } else if (i31 == 1) {
                    Constants.playEffect(g, 1014, Math2.getX(this) - Config.getSize(this) / 2, StringTable.getOffsetY(this) / 4 + (iY - StringTable.getOffsetY(this)), 0, 3);
                } else if (i31 == 2) {
                    Constants.playEffect(g, 1015, Math2.getX(this) - Config.getSize(this) / 2, StringTable.getOffsetY(this) / 4 + (iY - StringTable.getOffsetY(this)), 0, 3);
                } else if (i31 == 3) {
                    Constants.playEffect(g, 1016, Math2.getX(this) - Config.getSize(this) / 2, StringTable.getOffsetY(this) / 4 + (iY - StringTable.getOffsetY(this)), 0, 3);
                } else if (i31 == 4) {
                    Constants.playEffect(g, 1013, Math2.getX(this) + Config.getSize(this) / 2, iY - StringTable.getOffsetY(this), 0, 3);
                } else if (i31 == 5) {
                    Constants.playEffect(g, 1014, Math2.getX(this) + Config.getSize(this) / 2, iY - StringTable.getOffsetY(this), 0, 3);
                } else if (i31 == 6) {
                    Constants.playEffect(g, 1015, Math2.getX(this) + Config.getSize(this) / 2, iY - StringTable.getOffsetY(this), 0, 3);
                } else if (i31 == 7) {
                    Constants.playEffect(g, 1016, Math2.getX(this) + Config.getSize(this) / 2, iY - StringTable.getOffsetY(this), 0, 3);
                } else if (i31 == 8) {
                    Constants.playEffect(g, 1013, Math2.getX(this) - Config.getSize(this) / 2, iY, 0, 3);
                } else if (i31 == 9) {
                    Constants.playEffect(g, 1014, Math2.getX(this) - Config.getSize(this) / 2, iY, 0, 3);
                } else if (i31 == 10) {
                    Constants.playEffect(g, 1015, Math2.getX(this) - Config.getSize(this) / 2, iY, 0, 3);
                } else if (i31 == 11) {
                    Constants.playEffect(g, 1016, Math2.getX(this) - Config.getSize(this) / 2, iY, 0, 3);
                } else if (i31 == 12) {
                    Constants.playEffect(g, 1013, Math2.getX(this) + Config.getSize(this) / 2, iY - StringTable.getOffsetY(this) / 4, 0, 3);
                } else if (i31 == 13) {
                    Constants.playEffect(g, 1014, Math2.getX(this) + Config.getSize(this) / 2, iY - StringTable.getOffsetY(this) / 4, 0, 3);
                } else if (i31 == 14) {
                    Constants.playEffect(g, 1015, Math2.getX(this) + Config.getSize(this) / 2, iY - StringTable.getOffsetY(this) / 4, 0, 3);
                } else if (i31 == 15) {
                    Constants.playEffect(g, 1016, Math2.getX(this) + Config.getSize(this) / 2, iY - StringTable.getOffsetY(this) / 4, 0, 3);
                }
            }
        }
    }
}
