/*
 * Draws one game object for a single frame: a bobbing offset for a few types, the sprite body, an
 * optional health bar with status icons, and randomised particle effects. render is the only
 * method, and it reads nearly all state through static accessors on helper classes. The only
 * fields it assigns directly are animFrame, counter and height. Drawing runs in a fixed order, so
 * later layers paint over earlier ones: body, sprite, overlay, bar and icons, then effects.
 */
package unnamed;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

/**
 * A GroupList whose render draws the object's sprite either as one zone image or as several cell
 * pieces, depending on isGrouped.
 */
public final class BytecodeTracer extends GroupList {
   public static Zone[] frames;
   /**
    * Bob frame for types 205 to 208; it is advanced once per render call and wraps back to 0 after
    * the last frame offset.
    */
   private byte animFrame;
   public int baseY;
   /**
    * Set to the first zone image's width when the size reads 0 and the object is not grouped, or
    * fixed at 40 when it is grouped.
    */
   public int counter;
   /**
    * Set to the first zone image's height when the height offset reads 0 and the object is not
    * grouped, or fixed at 40 when it is grouped.
    */
   public int height;

   /**
    * Does nothing unless Lists.isVisible holds. Otherwise it draws every layer at MathUtil.getX
    * and a vertical position derived from the base line plus any bob offset.
    */
   public final void render(ScaledGraphics g) {
      if (Lists.isVisible(this)) {
         int baseLine = MathUtil.getBaseY(this);
         // Only these four types animate, so drawY for other types moves only when getFrameIndex
         // already returns a non-negative value.
         if (MathUtil.getType(this) == 205
            || MathUtil.getType(this) == 206
            || MathUtil.getType(this) == 207
            || MathUtil.getType(this) == 208) {
            // Moves one step past the current frame index. The test below resets it to 0 once the
            // index runs past the last entry of the frame offset table; with four offsets, index 3
            // becomes 4 and wraps to 0.
            this.animFrame = (byte)((byte)(getFrameIndex(this) + 1));
            if (getFrameIndex(this) > GameUtil.getFrameOffsets().length - 1) {
               this.animFrame = 0;
            }
         }

         int drawY = baseLine;
         // A negative frame index means no offset, so the sprite sits on the plain base line.
         if (getFrameIndex(this) >= 0) {
            drawY = baseLine + GameUtil.getFrameOffsets()[getFrameIndex(this)];
         }

         // The type is used directly as an index, so it must lie within the zone table.
         Zone zone = GameUtil.getZones()[MathUtil.getType(this)];
         // Ungrouped objects take their size from the first image of the zone, but only when size
         // or height is still 0, so values that are already set are kept. Grouped objects always
         // use 40 by 40.
         if (!GuardedAccessors.isGrouped(this)) {
            if (StringDecoder.getSize(this) == 0) {
               this.counter = getImageWidth(GameData.getImages(zone)[0]);
            }

            if (ObfuscatedHelpers.getHeightOffset(this) == 0) {
               this.height = getImageHeight(GameData.getImages(zone)[0]);
            }
         } else {
            this.counter = 40;
            this.height = 40;
         }

         // The body goes first so the sprite drawn below covers it.
         ObfuscatedHelpers.drawBody(this, g, MathUtil.getX(this), drawY, 0);

         try {
            // Transform code for the single-image paths. A positive flag or type 219 switches it
            // to 0; the grouped path applies the same flag test itself.
            int transform = 2;
            if (StringDecoder.getFlag(this) > 0) {
               transform = 0;
            }

            if (MathUtil.getType(this) == 219) {
               transform = 0;
            }

            // Every object takes the normal path except types 98 and 99 in state 1, which use the
            // timed shrink branch.
            if (MathUtil.getType(this) != 98 && MathUtil.getType(this) != 99 || GameUtil.getState(this) != 1) {
               if (GuardedAccessors.isGrouped(this)) {
                  // When the zone has no cell table, a grouped object draws no sprite at all.
                  if (ObfuscatedHelpers.getCells(ObfuscatedHelpers.getZone(this)) != null) {
                     // The cell index picks which composite frame is drawn; its pieces map one to
                     // one onto the offset and rect index arrays.
                     Cell cell = ObfuscatedHelpers.getCells(ObfuscatedHelpers.getZone(this))[getCellIndex(this)];

                     // draw each piece of the cell from its rectangle in the zone's sheet
                     for (int index = 0; index < Lists.getOffsetXs(cell).length; index++) {
                        Zone cellZone = ObfuscatedHelpers.getZone(this);
                        byte rectIndex = Lists.getRectIndices(cell)[index];
                        Rect rect = GameData.getRects(cellZone)[rectIndex];
                        // A positive flag draws each piece unflipped, with the X offset added and
                        // anchor 20. Otherwise it uses transform 2, subtracts the X offset to
                        // mirror the layout and uses anchor 24. For x 100 and offset 5, the piece
                        // lands at 105 or 95. Both paths shift Y up by one pixel.
                        if (StringDecoder.getFlag(this) > 0) {
                           drawSprite(
                              g,
                              GameData.getImages(ObfuscatedHelpers.getZone(this))[0],
                              StringDecoder.getSrcX(rect),
                              GameData.getSrcY(rect),
                              ObfuscatedHelpers.getSrcW(rect),
                              GameData.getSrcH(rect),
                              0,
                              MathUtil.getX(this) + Lists.getOffsetXs(cell)[index],
                              StringDecoder.getOffsetYs(cell)[index] + drawY - 1,
                              20
                           );
                        } else {
                           drawSprite(
                              g,
                              GameData.getImages(ObfuscatedHelpers.getZone(this))[0],
                              StringDecoder.getSrcX(rect),
                              GameData.getSrcY(rect),
                              ObfuscatedHelpers.getSrcW(rect),
                              GameData.getSrcH(rect),
                              2,
                              MathUtil.getX(this) - Lists.getOffsetXs(cell)[index],
                              StringDecoder.getOffsetYs(cell)[index] + drawY - 1,
                              24
                           );
                        }
                     }
                  }
               } else {
                  if (MathUtil.getType(this) == 168) {
                     GameUtil.getState(this);
                  }

                  // Ungrouped objects draw the whole image chosen by the cell index, from its
                  // origin at full width and height.
                  drawSprite(g, GameData.getImages(zone)[getCellIndex(this)], 0, 0, getImageWidth(GameData.getImages(zone)[getCellIndex(this)]),
                     getImageHeight(GameData.getImages(zone)[getCellIndex(this)]), transform, MathUtil.getX(this), drawY, MathUtil.getDrawFlags());
               }
            } else {
               // the sprite shrinks in steps as time passes since the start time
               long now = GameUtil.getTimeMillis();
               // The height is clipped in steps by elapsed time. For an image 50 high: under 400
               // ms it draws 50, under 800 ms it draws 50*3/5=30, under 1200 ms it draws 50/3=16,
               // and after that no sprite is drawn.
               if (now - getStartTime(this) < 400L) {
                  drawSprite(
                     g,
                     GameData.getImages(zone)[getCellIndex(this)],
                     0,
                     0,
                     getImageWidth(GameData.getImages(zone)[getCellIndex(this)]),
                     getImageHeight(GameData.getImages(zone)[getCellIndex(this)]),
                     transform,
                     MathUtil.getX(this),
                     drawY,
                     MathUtil.getDrawFlags()
                  );
               } else if (now - getStartTime(this) < 800L) {
                  drawSprite(
                     g,
                     GameData.getImages(zone)[getCellIndex(this)],
                     0,
                     0,
                     getImageWidth(GameData.getImages(zone)[getCellIndex(this)]),
                     getImageHeight(GameData.getImages(zone)[getCellIndex(this)]) * 3 / 5,
                     transform,
                     MathUtil.getX(this),
                     drawY,
                     MathUtil.getDrawFlags()
                  );
               } else if (now - getStartTime(this) < 1200L) {
                  drawSprite(
                     g,
                     GameData.getImages(zone)[getCellIndex(this)],
                     0,
                     0,
                     getImageWidth(GameData.getImages(zone)[getCellIndex(this)]),
                     getImageHeight(GameData.getImages(zone)[getCellIndex(this)]) / 3,
                     transform,
                     MathUtil.getX(this),
                     drawY,
                     MathUtil.getDrawFlags()
                  );
               }

               // Each else-if calls nextRandom again, so the three tests do not share one roll and
               // can all fail, which leaves no effect that frame.
               if (MathUtil.nextRandom() % 8 < 2) {
                  GameUtil.drawEffect(g, 457, MathUtil.getX(this), drawY, 0, MathUtil.getDrawFlags());
               } else if (MathUtil.nextRandom() % 8 < 4) {
                  GameUtil.drawEffect(g, 458, MathUtil.getX(this), drawY, 0, MathUtil.getDrawFlags());
               } else if (MathUtil.nextRandom() % 8 < 6) {
                  GameUtil.drawEffect(g, 459, MathUtil.getX(this), drawY, 0, MathUtil.getDrawFlags());
               }
            }

            // The overlay sits inside the try, so an exception in an earlier draw call also skips
            // it.
            MathUtil.drawOverlay(this, g, MathUtil.getX(this), drawY, 0);
         } catch (Exception e) {
            // A failed sprite draw is logged and the rest of render still runs, so the bar and
            // effects still appear.
            GameData.logException(e);
         }

         // The health bar shows only while the current target's entity exists, targets this
         // object, and the object is not in state 1.
         if (StringDecoder.getEntity(StringDecoder.getTarget()) != null
            && StringDecoder.isTargetOf(StringDecoder.getEntity(StringDecoder.getTarget()), this)
            && GameUtil.getState(this) != 1) {
            int barY = drawY;
            int barHeight = 4;
            if (GuardedAccessors.isGrouped(this)) {
               // The maximum is raised to the current health if needed, so the percentage never
               // goes above 100. The division below needs a non-zero maximum, and it lies outside
               // the try.
               int maxHealth = MathUtil.getMaxHealth(this);
               if (MathUtil.getMaxHealth(this) < GameUtil.getHealth(this)) {
                  maxHealth = GameUtil.getHealth(this);
               }

               // The product is taken as a long so that health times 100 cannot overflow int.
               int percent = (int)(GameUtil.getHealth(this) * 100L / maxHealth);
               int barWidth = StringDecoder.getSize(this);
               // Inside this branch isGrouped already holds, so both arms apply: the bar is always
               // 6 high and 1.5 times as wide.
               if (GameUtil.getStatusIcon(this) == 1 || GameUtil.getStatusIcon(this) == 2 || GameUtil.getStatusIcon(this) == 3) {
                  barHeight = 6;
                  barWidth += barWidth / 2;
               } else if (GuardedAccessors.isGrouped(this)) {
                  barHeight = 6;
                  barWidth += barWidth / 2;
               }

               // Two extra pixels pad the width, and the fill never drops below 2 so that a nearly
               // dead object still shows a sliver. For size 40: 40+20+2=62, and at 50 percent the
               // fill is 31.
               barWidth += 2;
               int fillWidth = barWidth * percent / 100;
               if (fillWidth < 2) {
                  fillWidth = 2;
               }

               // These two types lift the bar 20 pixels higher.
               if (MathUtil.getType(this) == 140 || MathUtil.getType(this) == 160) {
                  barY = drawY - 20;
               }

               // Types 142 and 143 get effect 988 in place of a bar. All other types get a
               // full-width background, the fill in the health colour, then a border in colour 0,
               // all left-aligned at x minus half the width minus 1.
               if (MathUtil.getType(this) != 142 && MathUtil.getType(this) != 143) {
                  GameData.setColor(g, 16777215);
                  // Bar top sits 12 pixels above the object's top, which is drawY minus the height
                  // offset.
                  StringDecoder.fillBar(g, MathUtil.getX(this) - barWidth / 2 - 1, barY - ObfuscatedHelpers.getHeightOffset(this) - 12, barWidth, barHeight);
                  GameData.setColor(g, GuardedAccessors.getHpColor(this));
                  StringDecoder.fillBar(
                     g, MathUtil.getX(this) - barWidth / 2 - 1, barY - ObfuscatedHelpers.getHeightOffset(this) - 12, fillWidth, barHeight
                  );
                  GameData.setColor(g, 0);
                  Lists.drawBorder(g, MathUtil.getX(this) - barWidth / 2 - 1, barY - ObfuscatedHelpers.getHeightOffset(this) - 12, barWidth, barHeight);
               } else {
                  GameUtil.drawEffect(g, 988, MathUtil.getX(this), barY - ObfuscatedHelpers.getHeightOffset(this), 0, 33);
               }
            } else {
               // Same bar as the grouped case, except the width starts from the plain size and the
               // widening depends on the status icon.
               int maxHealth = MathUtil.getMaxHealth(this);
               if (MathUtil.getMaxHealth(this) < GameUtil.getHealth(this)) {
                  maxHealth = GameUtil.getHealth(this);
               }

               int percent = (int)(GameUtil.getHealth(this) * 100L / maxHealth);
               int barWidth = StringDecoder.getSize(this);
               // Types above 167 start at half size. For size 30 with status icon 2: 15, plus 7
               // gives 22, padded to 24; at 75 percent the fill is 24*75/100=18.
               if (MathUtil.getType(this) > 167) {
                  barWidth = StringDecoder.getSize(this) / 2;
               }

               if (GameUtil.getStatusIcon(this) == 1 || GameUtil.getStatusIcon(this) == 2 || GameUtil.getStatusIcon(this) == 3) {
                  barHeight = 6;
                  barWidth += barWidth / 2;
               } else if (GuardedAccessors.isGrouped(this)) {
                  barHeight = 6;
                  barWidth += barWidth / 2;
               }

               barWidth += 2;
               int fillWidth = barWidth * percent / 100;
               if (fillWidth < 2) {
                  fillWidth = 2;
               }

               if (MathUtil.getType(this) == 140 || MathUtil.getType(this) == 160) {
                  barY = drawY - 20;
               }

               if (MathUtil.getType(this) != 142 && MathUtil.getType(this) != 143) {
                  GameData.setColor(g, 16777215);
                  StringDecoder.fillBar(g, MathUtil.getX(this) - barWidth / 2 - 1, barY - ObfuscatedHelpers.getHeightOffset(this) - 12, barWidth, barHeight);
                  GameData.setColor(g, GuardedAccessors.getHpColor(this));
                  StringDecoder.fillBar(
                     g, MathUtil.getX(this) - barWidth / 2 - 1, barY - ObfuscatedHelpers.getHeightOffset(this) - 12, fillWidth, barHeight
                  );
                  GameData.setColor(g, 0);
                  Lists.drawBorder(g, MathUtil.getX(this) - barWidth / 2 - 1, barY - ObfuscatedHelpers.getHeightOffset(this) - 12, barWidth, barHeight);
               } else {
                  GameUtil.drawEffect(g, 988, MathUtil.getX(this), barY - ObfuscatedHelpers.getHeightOffset(this), 0, 33);
               }
            }

            // Status icons 1 to 3 sit 26 pixels above the object top, over the bar. The icon id is
            // looked up by the status value, and status 3 reads from a separate sheet.
            if (GameUtil.getStatusIcon(this) > 0) {
               if (GameUtil.getStatusIcon(this) == 1) {
                  GuardedAccessors.drawIcon(
                     StringDecoder.getIconSheet(),
                     g,
                     GuardedAccessors.getIconIds()[GameUtil.getStatusIcon(this)],
                     MathUtil.getX(this),
                     barY - ObfuscatedHelpers.getHeightOffset(this) - 26,
                     2,
                     ObfuscatedHelpers.getIconAlpha()
                  );
               } else if (GameUtil.getStatusIcon(this) == 2) {
                  GuardedAccessors.drawIcon(
                     StringDecoder.getIconSheet(),
                     g,
                     GuardedAccessors.getIconIds()[GameUtil.getStatusIcon(this)],
                     MathUtil.getX(this),
                     barY - ObfuscatedHelpers.getHeightOffset(this) - 26,
                     2,
                     ObfuscatedHelpers.getIconAlpha()
                  );
               } else if (GameUtil.getStatusIcon(this) == 3) {
                  GuardedAccessors.drawIcon(
                     GameData.getSpecialIconSheet(),
                     g,
                     GuardedAccessors.getIconIds()[GameUtil.getStatusIcon(this)],
                     MathUtil.getX(this),
                     barY - ObfuscatedHelpers.getHeightOffset(this) - 26,
                     2,
                     ObfuscatedHelpers.getIconAlpha()
                  );
               }

               // With an icon showing, the burn effect sits at 28 above the top, stacked on the
               // icon. Without an icon it sits at 15, just over the bar.
               if (GameUtil.hasBurnEffect(this)) {
                  GameUtil.drawEffect(g, 494, MathUtil.getX(this), barY - ObfuscatedHelpers.getHeightOffset(this) - 28, 0, 33);
               }
            } else if (GameUtil.hasBurnEffect(this)) {
               GameUtil.drawEffect(g, 494, MathUtil.getX(this), barY - ObfuscatedHelpers.getHeightOffset(this) - 15, 0, 33);
            }
         } else if (GameUtil.getStatusIcon(this) > 0) {
            if (GameUtil.getStatusIcon(this) == 1) {
               GuardedAccessors.drawIcon(
                  StringDecoder.getIconSheet(),
                  g,
                  GuardedAccessors.getIconIds()[GameUtil.getStatusIcon(this)],
                  MathUtil.getX(this),
                  drawY - ObfuscatedHelpers.getHeightOffset(this) - 20,
                  2,
                  ObfuscatedHelpers.getIconAlpha()
               );
            } else if (GameUtil.getStatusIcon(this) == 2) {
               GuardedAccessors.drawIcon(
                  StringDecoder.getIconSheet(),
                  g,
                  GuardedAccessors.getIconIds()[GameUtil.getStatusIcon(this)],
                  MathUtil.getX(this),
                  drawY - ObfuscatedHelpers.getHeightOffset(this) - 20,
                  2,
                  ObfuscatedHelpers.getIconAlpha()
               );
            } else if (GameUtil.getStatusIcon(this) == 3) {
               GuardedAccessors.drawIcon(
                  GameData.getSpecialIconSheet(),
                  g,
                  GuardedAccessors.getIconIds()[GameUtil.getStatusIcon(this)],
                  MathUtil.getX(this),
                  drawY - ObfuscatedHelpers.getHeightOffset(this) - 20,
                  2,
                  ObfuscatedHelpers.getIconAlpha()
               );
            }

            if (GameUtil.hasBurnEffect(this)) {
               GameUtil.drawEffect(g, 494, MathUtil.getX(this), drawY - ObfuscatedHelpers.getHeightOffset(this) - 22, 0, 33);
            }
         } else if (GameUtil.hasBurnEffect(this)) {
            GameUtil.drawEffect(g, 494, MathUtil.getX(this), drawY - ObfuscatedHelpers.getHeightOffset(this) - 5, 0, 33);
         }

         // A fair two-way roll alternates between two effects at half the object's height.
         if (StringDecoder.hasMark(this)) {
            if (MathUtil.nextRandom() % 2 == 0) {
               GameUtil.drawEffect(g, 1082, MathUtil.getX(this), drawY - ObfuscatedHelpers.getHeightOffset(this) / 2, 0, 3);
            } else {
               GameUtil.drawEffect(g, 1084, MathUtil.getX(this), drawY - ObfuscatedHelpers.getHeightOffset(this) / 2, 0, 3);
            }
         }

         // The highlight effect is anchored at the base line, not at the top.
         if (MathUtil.isHighlighted(this)) {
            GameUtil.drawEffect(g, 290, MathUtil.getX(this), drawY, 0, 33);
         }

         if (ObfuscatedHelpers.hasGlow(this)) {
            // One roll serves all three tests, so each pair of values picks one of three effects
            // just above the top.
            int roll = MathUtil.nextRandom() % 6;
            if (roll == 0 || roll == 1) {
               GameUtil.drawEffect(g, 998, MathUtil.getX(this), drawY - ObfuscatedHelpers.getHeightOffset(this) - 5, 0, 3);
            } else if (roll == 2 || roll == 3) {
               GameUtil.drawEffect(g, 999, MathUtil.getX(this), drawY - ObfuscatedHelpers.getHeightOffset(this) - 5, 0, 3);
            } else if (roll == 4 || roll == 5) {
               GameUtil.drawEffect(g, 1000, MathUtil.getX(this), drawY - ObfuscatedHelpers.getHeightOffset(this) - 5, 0, 3);
            }
         }

         // Each roll picks one of four spots, and the four consecutive rolls within a spot cycle
         // through effects 1013 to 1016.
         if (Lists.hasSparkle(this)) {
            // one of sixteen spots and effect frames around the sprite
            int roll = MathUtil.nextRandom() % 16;
            // Rolls 0 to 3 use the left edge at three quarters of the height up, which is drawY
            // minus the height plus a quarter of it.
            if (roll == 0) {
               GameUtil.drawEffect(
                  g,
                  1013,
                  MathUtil.getX(this) - StringDecoder.getSize(this) / 2,
                  drawY - ObfuscatedHelpers.getHeightOffset(this) + ObfuscatedHelpers.getHeightOffset(this) / 4,
                  0,
                  3
               );
            } else if (roll == 1) {
               GameUtil.drawEffect(
                  g,
                  1014,
                  MathUtil.getX(this) - StringDecoder.getSize(this) / 2,
                  drawY - ObfuscatedHelpers.getHeightOffset(this) + ObfuscatedHelpers.getHeightOffset(this) / 4,
                  0,
                  3
               );
            } else if (roll == 2) {
               GameUtil.drawEffect(
                  g,
                  1015,
                  MathUtil.getX(this) - StringDecoder.getSize(this) / 2,
                  drawY - ObfuscatedHelpers.getHeightOffset(this) + ObfuscatedHelpers.getHeightOffset(this) / 4,
                  0,
                  3
               );
            } else if (roll == 3) {
               GameUtil.drawEffect(
                  g,
                  1016,
                  MathUtil.getX(this) - StringDecoder.getSize(this) / 2,
                  drawY - ObfuscatedHelpers.getHeightOffset(this) + ObfuscatedHelpers.getHeightOffset(this) / 4,
                  0,
                  3
               );
            } else if (roll == 4) {
               // Rolls 4 to 7 use the right edge at the object's top.
               GameUtil.drawEffect(
                  g, 1013, MathUtil.getX(this) + StringDecoder.getSize(this) / 2, drawY - ObfuscatedHelpers.getHeightOffset(this), 0, 3
               );
            } else if (roll == 5) {
               GameUtil.drawEffect(
                  g, 1014, MathUtil.getX(this) + StringDecoder.getSize(this) / 2, drawY - ObfuscatedHelpers.getHeightOffset(this), 0, 3
               );
            } else if (roll == 6) {
               GameUtil.drawEffect(
                  g, 1015, MathUtil.getX(this) + StringDecoder.getSize(this) / 2, drawY - ObfuscatedHelpers.getHeightOffset(this), 0, 3
               );
            } else if (roll == 7) {
               GameUtil.drawEffect(
                  g, 1016, MathUtil.getX(this) + StringDecoder.getSize(this) / 2, drawY - ObfuscatedHelpers.getHeightOffset(this), 0, 3
               );
            } else if (roll == 8) {
               // Rolls 8 to 11 use the left edge at the base line.
               GameUtil.drawEffect(g, 1013, MathUtil.getX(this) - StringDecoder.getSize(this) / 2, drawY, 0, 3);
            } else if (roll == 9) {
               GameUtil.drawEffect(g, 1014, MathUtil.getX(this) - StringDecoder.getSize(this) / 2, drawY, 0, 3);
            } else if (roll == 10) {
               GameUtil.drawEffect(g, 1015, MathUtil.getX(this) - StringDecoder.getSize(this) / 2, drawY, 0, 3);
            } else if (roll == 11) {
               GameUtil.drawEffect(g, 1016, MathUtil.getX(this) - StringDecoder.getSize(this) / 2, drawY, 0, 3);
            } else if (roll == 12) {
               // Rolls 12 to 15 use the right edge, a quarter of the height above the base.
               GameUtil.drawEffect(
                  g,
                  1013,
                  MathUtil.getX(this) + StringDecoder.getSize(this) / 2,
                  drawY - ObfuscatedHelpers.getHeightOffset(this) / 4,
                  0,
                  3
               );
            } else if (roll == 13) {
               GameUtil.drawEffect(
                  g,
                  1014,
                  MathUtil.getX(this) + StringDecoder.getSize(this) / 2,
                  drawY - ObfuscatedHelpers.getHeightOffset(this) / 4,
                  0,
                  3
               );
            } else if (roll == 14) {
               GameUtil.drawEffect(
                  g,
                  1015,
                  MathUtil.getX(this) + StringDecoder.getSize(this) / 2,
                  drawY - ObfuscatedHelpers.getHeightOffset(this) / 4,
                  0,
                  3
               );
            } else if (roll == 15) {
               GameUtil.drawEffect(
                  g,
                  1016,
                  MathUtil.getX(this) + StringDecoder.getSize(this) / 2,
                  drawY - ObfuscatedHelpers.getHeightOffset(this) / 4,
                  0,
                  3
               );
            }
         }
      }
   }

}
