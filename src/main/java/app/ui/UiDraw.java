/*
 * Draws framed panels, tiled buttons, a bottom status strip and soft-key labels onto a Painter,
 * reading screen size, fonts, images and mode flags from game.main helpers on each call. Image
 * draws made here go through drawRegion or drawImage at the end of the class, and each of those
 * skips drawing when its own gate says so. Touch mode turns frame corner ornaments on, the status
 * strip off, and switches soft keys to image-backed slots. cinitclone sets the static defaults and
 * clears zeroes them, so calling both in that order restores the defaults.
 */
package app.ui;

import game.main.Drawing;
import game.main.Flags;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable;
import game.main.StringTable2;

import javax.microedition.lcdui.Image;

public final class UiDraw {
   /**
    * These fields read 0 until cinitclone has run and again after clears.
    */
   public static int brownColor;
   public static int rustColor;
   public static int darkBrownColor;
   public static int orangeColor;
   public static int whiteColor;
   public static int defaultSize;

   public static void clears() {
      brownColor = 0;
      rustColor = 0;
      darkBrownColor = 0;
      orangeColor = 0;
      whiteColor = 0;
      defaultSize = 0;
   }

   static {
      // Registration runs before cinitclone, so the defaults are in place once class loading ends.
      Static.regClass(30);
      cinitclone();
   }

   public static void cinitclone() {
      brownColor = 6562304;
      rustColor = 9581056;
      darkBrownColor = 3937280;
      orangeColor = 15224576;
      whiteColor = 16777215;
      defaultSize = 24;
   }

   /**
    * Fills the area in the Flags border color, then draws three outlines from the outside in. With
    * x=10 and width=100 their left edges are 8, 9 and 10 and their left-plus-width ends are 111,
    * 110 and 109, so each ring sits one step inside the previous one on every side.
    */
   public static void drawFrame(int x, int y, int width, int height, Painter painter) {
      Lookups.setColor(painter, Flags.getBorderColor());
      StringTable.fillRect(painter, x, y, width, height);
      Lookups.setColor(painter, 0);
      StringPool.drawRect(painter, x - 2, y - 2, width + 3, height + 3);
      Lookups.setColor(painter, 13948116);
      StringPool.drawRect(painter, x - 1, y - 1, width + 1, height + 1);
      Lookups.setColor(painter, 5720393);
      StringPool.drawRect(painter, x, y, width - 1, height - 1);
      // Touch mode puts the first image at the top-left and redraws the same region at the other
      // three corners with transform codes 2, 1 and 3. The second image goes at x + width/2, four
      // above y.
      if (StringTable.isTouchMode()) {
         drawImage(painter, Flags.getImages()[0], x - 4, y - 3, 20);
         drawRegion(
            painter, Flags.getImages()[0], 0, 0, StringTable2.getIconWidth(), StringTable.getIconHeight(), 2, x + width + 4, y - 3, Lookups.getAnchorTop()
         );
         drawRegion(
            painter,
            Flags.getImages()[0],
            0,
            0,
            StringTable2.getIconWidth(),
            StringTable.getIconHeight(),
            1,
            x - 4,
            y + height + 3,
            Lookups.getAnchorBottom()
         );
         drawRegion(
            painter,
            Flags.getImages()[0],
            0,
            0,
            StringTable2.getIconWidth(),
            StringTable.getIconHeight(),
            3,
            x + width + 4,
            y + height + 3,
            Drawing.getAnchorRight()
         );
         drawImage(painter, Flags.getImages()[1], width / 2 + x, y - 4, StringTable.getIconAnchor());
      }
   }

   /**
    * Fills a strip statusHeight + 1 tall starting at screenHeight - statusHeight, then a one-row
    * line on the strip's second row. On a 320 screen with height 20, the strip starts at 300 and
    * the line is at 301.
    */
   public static void drawStatusBar(Painter painter) {
      if (!StringTable.isTouchMode()) {
         Lookups.setColor(painter, 0);
         StringTable.fillRect(painter, 0, StringPool.getScreenHeight() - StringTable.getStatusHeight(), StringPool.getScreenWidth(), StringTable.getStatusHeight() + 1);
         Lookups.setColor(painter, 8947848);
         StringTable.fillRect(painter, 0, StringPool.getScreenHeight() - (StringTable.getStatusHeight() - 1), StringPool.getScreenWidth(), 1);
      }
   }

   /**
    * Builds the button from 29x27 tiles of the button image: a left cap at x, a right cap ending
    * at x + width, and middle tiles between. Pressed takes source rows 81, 135 and 108 where
    * unpressed takes 0, 54 and 27. The text is drawn last, at textX, textY, independent of x and
    * y.
    */
   public static void drawButton(Painter painter, boolean pressed, int x, int y, int width, int textX, int textY, String text) {
      Lookups.setColor(painter, 0);
      if (pressed) {
         drawRegion(painter, Lookups.getButtonImage(), 0, 81, 29, 27, 0, x, y, 0);
         drawRegion(painter, Lookups.getButtonImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(painter, Lookups.getButtonImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

         // Loop tiles start at x + 29, (width - 58) / 29 of them; the extra tile at x + width - 58
         // covers the remainder. For width 150 the loop tiles end at x + 116 and the extra tile
         // spans x + 92 to x + 121, where the right cap starts, so no gap is left. Widths under 87
         // give no loop tiles.
         for (int tile = 0; tile < (width - 58) / 29; tile++) {
            drawRegion(painter, Lookups.getButtonImage(), 0, 108, 29, 27, 0, tile * 29 + (x + 29), y, 0);
         }
      } else {
         drawRegion(painter, Lookups.getButtonImage(), 0, 0, 29, 27, 0, x, y, 0);
         drawRegion(painter, Lookups.getButtonImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(painter, Lookups.getButtonImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);

         for (int tile = 0; tile < (width - 58) / 29; tile++) {
            drawRegion(painter, Lookups.getButtonImage(), 0, 27, 29, 27, 0, tile * 29 + (x + 29), y, 0);
         }
      }

      Drawing.drawText(Lookups.getFont(), painter, text, textX, textY, 0);
   }

   /**
    * Draws the same background as drawButton, then fills the inner area at x + 3, y + 1, width - 4
    * by height - 4 before the text, so the text lands on the fill. height sizes only that fill,
    * not the 27-row tiles.
    */
   public static void drawTitledButton(Painter painter, boolean pressed, int x, int y, int width, int height, int textX, int textY, String text) {
      Lookups.setColor(painter, 0);
      if (pressed) {
         drawRegion(painter, Lookups.getButtonImage(), 0, 81, 29, 27, 0, x, y, 0);
         drawRegion(painter, Lookups.getButtonImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(painter, Lookups.getButtonImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

         for (int tile = 0; tile < (width - 58) / 29; tile++) {
            drawRegion(painter, Lookups.getButtonImage(), 0, 108, 29, 27, 0, tile * 29 + (x + 29), y, 0);
         }
      } else {
         drawRegion(painter, Lookups.getButtonImage(), 0, 0, 29, 27, 0, x, y, 0);
         drawRegion(painter, Lookups.getButtonImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(painter, Lookups.getButtonImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);

         for (int tile = 0; tile < (width - 58) / 29; tile++) {
            drawRegion(painter, Lookups.getButtonImage(), 0, 27, 29, 27, 0, tile * 29 + (x + 29), y, 0);
         }
      }

      ConstantLookup.fillInner(painter, x + 3, y + 1, width - 4, height - 4);
      Drawing.drawText(Lookups.getFont(), painter, text, textX, textY, 0);
   }

   /**
    * After the panel fill, the first line sits at y + 20 - lineHeight and each next line one
    * lineHeight lower. With y=50 and lineHeight 16, lines land at 54, 70 and 86. height goes only
    * to fillPanel, so a long array is not cut to the panel. A null array throws
    * NullPointerException; an empty one draws only the panel.
    */
   public static void drawTextLines(Painter painter, int x, int y, int width, int height, String[] lines, Image image) {
      ConstantLookup.fillPanel(x, y, width, height, painter);
      int lineY = y + 20 - ConstantLookup.getLineHeight(Lookups.getFont());

      for (int i = 0; i < lines.length; i++) {
         Drawing.drawText(Lookups.getFont(), painter, lines[i], x + width / 2, lineY, 2);
         lineY += ConstantLookup.getLineHeight(Lookups.getFont());
      }
   }

   public static void drawItemIcons(Painter painter, Sprite left, Sprite middle, Sprite right) {
      // Touch mode uses the symbol font and a text offset of 3; otherwise it uses the Lookups font
      // and 1. Labels sit at screenHeight - barHeight + 4 + offset, which is 301 on a 320 screen
      // with a 24 bar outside touch mode.
      BitmapFont font;
      if (StringTable.isTouchMode()) {
         font = StringTable2.getSymbolFont();
      } else {
         font = Lookups.getFont();
      }

      int textOffset;
      if (StringTable.isTouchMode()) {
         textOffset = 3;
      } else {
         textOffset = 1;
      }

      // Outside touch mode, only labels are drawn: left at x 5, middle at getRightEdge(), right at
      // screenWidth - 5. A null sprite skips its slot.
      if (!StringTable.isTouchMode()) {
         if (left != null) {
            Drawing.drawText(font, painter, Lookups.getSpriteText(left), 5, StringPool.getScreenHeight() - StringTable.getBarHeight() + 4 + textOffset, 0);
         }

         if (middle != null) {
            Drawing.drawText(
               font,
               painter,
               Lookups.getSpriteText(middle),
               StringTable2.getRightEdge(),
               StringPool.getScreenHeight() - StringTable.getBarHeight() + 4 + textOffset,
               2
            );
         }

         if (right != null) {
            // A right sprite that has an image shows that image in place of its text.
            if (Drawing.getSpriteImage(right) != null) {
               drawImage(painter, Drawing.getSpriteImage(right), StringPool.getScreenWidth() - 5, StringPool.getScreenHeight() - 11, 10);
            } else {
               Drawing.drawText(
                  font, painter, Lookups.getSpriteText(right), StringPool.getScreenWidth() - 5, StringPool.getScreenHeight() - StringTable.getBarHeight() + 4 + textOffset, 1
               );
            }
         }
      } else {
         // In touch mode, a slot draws only when its sprite is non-null and its text has positive
         // width. A sprite with positive width and height draws itself. Otherwise a background
         // goes under the text: the selected image when Flags.getSide() matches the slot (0 left,
         // 1 middle, 2 right), the unselected one otherwise.
         if (left != null && ConstantLookup.getTextWidth(font, Lookups.getSpriteText(left)) > 0) {
            if (StringTable2.getSpriteWidth(left) > 0 && ConstantLookup.getSpriteHeight(left) > 0) {
               Drawing.drawSprite(left, painter);
            } else {
               if (Flags.getSide() == 0) {
                  drawImage(painter, Lookups.getSelectedImage(), 1, StringPool.getScreenHeight() - StringTable.getBarHeight() + 1, 0);
               } else {
                  drawImage(painter, Lookups.getUnselectedImage(), 1, StringPool.getScreenHeight() - StringTable.getBarHeight() + 1, 0);
               }

               Drawing.drawText(font, painter, Lookups.getSpriteText(left), 35, StringPool.getScreenHeight() - StringTable.getBarHeight() + 4 + textOffset, 2);
            }
         }

         if (middle != null && ConstantLookup.getTextWidth(font, Lookups.getSpriteText(middle)) > 0) {
            if (StringTable2.getSpriteWidth(middle) > 0 && ConstantLookup.getSpriteHeight(middle) > 0) {
               Drawing.drawSprite(middle, painter);
            } else {
               if (Flags.getSide() == 1) {
                  // The middle background starts 35 left of the edge its text is drawn at.
                  drawImage(painter, Lookups.getSelectedImage(), StringTable2.getRightEdge() - 35, StringPool.getScreenHeight() - StringTable.getBarHeight() + 1, 0);
               } else {
                  drawImage(
                     painter, Lookups.getUnselectedImage(), StringTable2.getRightEdge() - 35, StringPool.getScreenHeight() - StringTable.getBarHeight() + 1, 0
                  );
               }

               Drawing.drawText(
                  font,
                  painter,
                  Lookups.getSpriteText(middle),
                  StringTable2.getRightEdge(),
                  StringPool.getScreenHeight() - StringTable.getBarHeight() + 4 + textOffset,
                  2
               );
            }
         }

         if (right != null && ConstantLookup.getTextWidth(font, Lookups.getSpriteText(right)) > 0) {
            if (StringTable2.getSpriteWidth(right) > 0 && ConstantLookup.getSpriteHeight(right) > 0) {
               Drawing.drawSprite(right, painter);
            } else {
               if (Flags.getSide() == 2) {
                  // The right background starts at screenWidth - 71, and its text at screenWidth -
                  // 35.
                  drawImage(painter, Lookups.getSelectedImage(), StringPool.getScreenWidth() - 71, StringPool.getScreenHeight() - StringTable.getBarHeight() + 1, 0);
               } else {
                  drawImage(painter, Lookups.getUnselectedImage(), StringPool.getScreenWidth() - 71, StringPool.getScreenHeight() - StringTable.getBarHeight() + 1, 0);
               }

               Drawing.drawText(
                  font, painter, Lookups.getSpriteText(right), StringPool.getScreenWidth() - 35, StringPool.getScreenHeight() - StringTable.getBarHeight() + 4 + textOffset, 2
               );
            }
         }
      }
   }

   /**
    * Draws the same outlines and touch ornaments as drawFrame but without the fill, so a layout
    * change in one must be matched in the other to keep the frames alike.
    */
   public static void drawPlainFrame(int x, int y, int width, int height, Painter painter) {
      Lookups.setColor(painter, 0);
      StringPool.drawRect(painter, x - 2, y - 2, width + 3, height + 3);
      Lookups.setColor(painter, 13948116);
      StringPool.drawRect(painter, x - 1, y - 1, width + 1, height + 1);
      Lookups.setColor(painter, 5720393);
      StringPool.drawRect(painter, x, y, width - 1, height - 1);
      if (StringTable.isTouchMode()) {
         drawImage(painter, Flags.getImages()[0], x - 4, y - 3, 20);
         drawRegion(
            painter, Flags.getImages()[0], 0, 0, StringTable2.getIconWidth(), StringTable.getIconHeight(), 2, x + width + 4, y - 3, Lookups.getAnchorTop()
         );
         drawRegion(
            painter,
            Flags.getImages()[0],
            0,
            0,
            StringTable2.getIconWidth(),
            StringTable.getIconHeight(),
            1,
            x - 4,
            y + height + 3,
            Lookups.getAnchorBottom()
         );
         drawRegion(
            painter,
            Flags.getImages()[0],
            0,
            0,
            StringTable2.getIconWidth(),
            StringTable.getIconHeight(),
            3,
            x + width + 4,
            y + height + 3,
            Drawing.getAnchorRight()
         );
         drawImage(painter, Flags.getImages()[1], width / 2 + x, y - 4, StringTable.getIconAnchor());
      }
   }

   /**
    * Same fill that drawFrame starts with, in the Flags border color.
    */
   public static void fillRect(int x, int y, int width, int height, Painter painter) {
      Lookups.setColor(painter, Flags.getBorderColor());
      StringTable.fillRect(painter, x, y, width, height);
   }

   /**
    * Like fillRect, but in StringPool's shadow color.
    */
   public static void fillBackground(int x, int y, int width, int height, Painter painter) {
      Lookups.setColor(painter, StringPool.getShadowColor());
      StringTable.fillRect(painter, x, y, width, height);
   }

   /**
    * Casts target to Painter and image to Image, so other types throw ClassCastException. Nothing
    * is drawn while Flags.getVisibleCount() is 0 or less.
    */
   public static void drawRegion(Object target, Object image, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int x, int y, int anchor) {
      if (Flags.getVisibleCount() > 0) {
         ((Painter)target).drawRegion((Image)image, srcX, srcY, srcWidth, srcHeight, transform, x, y, anchor);
      }
   }

   /**
    * Draws only while StringTable2.getDrawFlag() is 0 or less, a different gate from drawRegion's;
    * the casts throw the same way.
    */
   public static void drawImage(Object target, Object image, int x, int y, int anchor) {
      if (StringTable2.getDrawFlag() <= 0) {
         ((Painter)target).drawImage((Image)image, x, y, anchor);
      }
   }
}
