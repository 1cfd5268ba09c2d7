/*
 * Static helpers that paint UI chrome onto a Painter: filled and outlined boxes, the bottom bar
 * with its soft-key labels, tab panels built from 29x27 image cells, and rows of text. Most
 * methods branch on StringTable.isSkinned(). The skinned look adds corner ornaments, key
 * background images and the skin font, while the plain look draws only flat fills and text. Every
 * image call in this class goes through drawRegion or drawImage, which check global flags first,
 * so those flags can suppress each image painted here. cinitclone sets the colour and margin
 * fields on class load, and clears zeroes them.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil2;
import game.main3.FieldReader;
import game3.main.MathUtil2;
import game.main3.StringPool;
import game.main3.StringTable;

import javax.microedition.lcdui.Image;

public final class UiPainter {

   /**
    * These colour values come from cinitclone at class load and are reset to 0 by clears. None of
    * the drawing methods here read them.
    */
   public static int shadowColor;
   public static int panelColor;
   public static int borderColor;
   public static int highlightColor;
   public static int whiteColor;


   /**
    * 24 after cinitclone, 0 after clears.
    */
   public static int boxMargin;


   /**
    * Fills the area with MathUtil2.fillColor(), then draws the same outlines and skinned ornaments
    * as drawBorderedBox. The outlines start at offsets -2, -1 and 0 from x,y, so the frame reaches
    * two pixels outside the fill.
    */
   public static void drawFrame(int x, int y, int width, int height, Painter g) {
      Accessors.setColor(g, MathUtil2.fillColor());
      StringTable.fillRect(g, x, y, width, height);
      Accessors.setColor(g, 0);
      StringPool.drawRect(g, x - 2, y - 2, width + 3, height + 3);
      Accessors.setColor(g, 13948116);
      StringPool.drawRect(g, x - 1, y - 1, width + 1, height + 1);
      Accessors.setColor(g, 5720393);
      StringPool.drawRect(g, x, y, width - 1, height - 1);
      if(StringTable.isSkinned()) {
         // corner ornaments, mirrored for each corner, plus the top centre piece
         drawImage(g, MathUtil2.frameImages()[0], x - 4, y - 3, 20);
         // Transforms 2, 1 and 3 reuse the one corner image for the other three corners. Only its
         // cornerWidth by cornerHeight region from the origin is drawn.
         drawRegion(g, MathUtil2.frameImages()[0], 0, 0, FieldReader.cornerWidth(), StringTable.cornerHeight(), 2, x + width + 4, y - 3, Accessors.topRightAnchor());
         drawRegion(g, MathUtil2.frameImages()[0], 0, 0, FieldReader.cornerWidth(), StringTable.cornerHeight(), 1, x - 4, y + height + 3, Accessors.bottomLeftAnchor());
         drawRegion(g, MathUtil2.frameImages()[0], 0, 0, FieldReader.cornerWidth(), StringTable.cornerHeight(), 3, x + width + 4, y + height + 3, ArrayUtil2.bottomRightAnchor());
         // The top piece sits 4 pixels above y at the horizontal centre x + width/2.
         drawImage(g, MathUtil2.frameImages()[1], width / 2 + x, y - 4, StringTable.centerAnchor());
      }
   }

   /**
    * Paints a bar only in the unskinned look; with a skin it draws nothing. Example: with screen
    * height 320 and bar height 20, it fills from row 300 with height 21, then draws a one-pixel
    * line at row 301.
    */
   public static void drawBottomBar(Painter g) {
      if(!StringTable.isSkinned()) {
         Accessors.setColor(g, 0);
         StringTable.fillRect(g, 0, StringPool.screenHeight() - StringTable.barHeight(), StringPool.screenWidth(), StringTable.barHeight() + 1);
         Accessors.setColor(g, 8947848);
         StringTable.fillRect(g, 0, StringPool.screenHeight() - (StringTable.barHeight() - 1), StringPool.screenWidth(), 1);
      }

   }

   /**
    * ConnectionFactory.drawBox draws the box first, then the text lines are drawn over it. height
    * is passed only to the box, so the number of lines is not limited by it.
    */
   public static void drawTextLines(Painter g, int x, int y, int width, int height, String[] lines, Image image) {
      ConnectionFactory.drawBox(x, y, width, height, g);
      // Each line is centred on x + width/2, and each following line steps down by one line
      // height. With a line height of 12, the lines land at y+8, y+20 and y+32.
      int lineY = y + 20 - ConnectionFactory.lineHeight(Accessors.defaultFont());

      for(int line = 0; line < lines.length; ++line) {
         ArrayUtil2.drawText(Accessors.defaultFont(), g, lines[line], x + width / 2, lineY, 2);
         lineY += ConnectionFactory.lineHeight(Accessors.defaultFont());
      }

   }

   // Draws the left, centre and right soft key labels at the bottom of the screen.
   public static void drawStatusIcons(Painter g, Widget left, Widget center, Widget right) {
      BitmapFont font = null;
      if(StringTable.isSkinned()) {
         font = FieldReader.skinFont();
      } else {
         font = Accessors.defaultFont();
      }

      // The skinned offset of 3 against 1 puts every label two pixels lower.
      int textOffset;
      if(StringTable.isSkinned()) {
         textOffset = 3;
      } else {
         textOffset = 1;
      }

      // Unskinned keys are plain text: left at x 5, centre at the screen centre, and right at
      // screenWidth - 5. All sit at y = screenHeight - softKeyHeight + 5, which is 305 for a
      // screen height of 320 and a softKeyHeight of 20.
      if(!StringTable.isSkinned()) {
         if(left != null) {
            ArrayUtil2.drawText(font, g, Accessors.getLabel(left), 5, StringPool.screenHeight() - StringTable.softKeyHeight() + 4 + textOffset, 0);
         }

         if(center != null) {
            ArrayUtil2.drawText(font, g, Accessors.getLabel(center), FieldReader.screenCenterX(), StringPool.screenHeight() - StringTable.softKeyHeight() + 4 + textOffset, 2);
         }

         if(right != null) {
            // The right key draws its icon instead of the label when getIcon returns one. The icon
            // is placed 11 pixels above the bottom edge, not on the label line.
            if(ArrayUtil2.getIcon(right) != null) {
               drawImage(g, ArrayUtil2.getIcon(right), StringPool.screenWidth() - 5, StringPool.screenHeight() - 11, 10);
            } else {
               ArrayUtil2.drawText(font, g, Accessors.getLabel(right), StringPool.screenWidth() - 5, StringPool.screenHeight() - StringTable.softKeyHeight() + 4 + textOffset, 1);
            }
         }
      } else {
         // A skinned key is drawn only when its label measures wider than 0 in the font, so an
         // empty label hides the key. A widget whose icon width and height are both positive draws
         // itself. Otherwise a key background is painted, using the selected image when
         // MathUtil2.selectedSoftKey() equals this key's index (0 left, 1 centre, 2 right), and
         // then the label is drawn with anchor 2.
         if(left != null && ConnectionFactory.stringWidth(font, Accessors.getLabel(left)) > 0) {
            if(FieldReader.getIconWidth(left) > 0 && ConnectionFactory.getIconHeight(left) > 0) {
               ArrayUtil2.drawWidget(left, g);
            } else {
               if(MathUtil2.selectedSoftKey() == 0) {
                  drawImage(g, Accessors.selectedKeyImage(), 1, StringPool.screenHeight() - StringTable.softKeyHeight() + 1, 0);
               } else {
                  drawImage(g, Accessors.keyImage(), 1, StringPool.screenHeight() - StringTable.softKeyHeight() + 1, 0);
               }

               // The left background starts at x 1 and the label at x 35. With screen height 320
               // and softKeyHeight 20, the background top is 301 and the label y is 307.
               ArrayUtil2.drawText(font, g, Accessors.getLabel(left), 35, StringPool.screenHeight() - StringTable.softKeyHeight() + 4 + textOffset, 2);
            }
         }

         if(center != null && ConnectionFactory.stringWidth(font, Accessors.getLabel(center)) > 0) {
            if(FieldReader.getIconWidth(center) > 0 && ConnectionFactory.getIconHeight(center) > 0) {
            	ArrayUtil2.drawWidget(center, g);
            } else {
               if(MathUtil2.selectedSoftKey() == 1) {
                  // The centre background starts 35 pixels left of screenCenterX, which is where
                  // the label goes.
                  drawImage(g, Accessors.selectedKeyImage(), FieldReader.screenCenterX() - 35, StringPool.screenHeight() - StringTable.softKeyHeight() + 1, 0);
               } else {
                  drawImage(g, Accessors.keyImage(), FieldReader.screenCenterX() - 35, StringPool.screenHeight() - StringTable.softKeyHeight() + 1, 0);
               }

               ArrayUtil2.drawText(font, g, Accessors.getLabel(center), FieldReader.screenCenterX(), StringPool.screenHeight() - StringTable.softKeyHeight() + 4 + textOffset, 2);
            }
         }

         if(right != null && ConnectionFactory.stringWidth(font, Accessors.getLabel(right)) > 0) {
            if(FieldReader.getIconWidth(right) > 0 && ConnectionFactory.getIconHeight(right) > 0) {
            	ArrayUtil2.drawWidget(right, g);
            } else {
               if(MathUtil2.selectedSoftKey() == 2) {
                  // The right background starts 71 pixels from the right edge and its label 35
                  // from it. On a screen 240 wide, these are x 169 and x 205.
                  drawImage(g, Accessors.selectedKeyImage(), StringPool.screenWidth() - 71, StringPool.screenHeight() - StringTable.softKeyHeight() + 1, 0);
               } else {
                  drawImage(g, Accessors.keyImage(), StringPool.screenWidth() - 71, StringPool.screenHeight() - StringTable.softKeyHeight() + 1, 0);
               }

               ArrayUtil2.drawText(font, g, Accessors.getLabel(right), StringPool.screenWidth() - 35, StringPool.screenHeight() - StringTable.softKeyHeight() + 4 + textOffset, 2);
            }
         }
      }

   }

   /**
    * Builds a tab from 29x27 cells of Accessors.tabImage(). Unselected left, middle and right
    * cells come from source rows 0, 27 and 54, and selected ones from rows 81, 108 and 135.
    * ConnectionFactory.setClip is called before the text is drawn and is not undone here.
    */
   public static void drawTitledPanel(Painter g, boolean selected, int x, int y, int width, int height, int textX, int textY, String text) {
      Accessors.setColor(g, 0);
      int tile;
      if(selected) {
         drawRegion(g, Accessors.tabImage(), 0, 81, 29, 27, 0, x, y, 0);
         drawRegion(g, Accessors.tabImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(g, Accessors.tabImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

         // Middle cells run from x+29 in steps of 29. The extra middle cell at x+width-58 covers
         // any remainder. Example: width 150 gives 92/29 = 3 cells at x+29, x+58 and x+87, plus
         // one at x+92, with the right cap at x+121. Widths under 87 give no loop cells.
         for(tile = 0; tile < (width - 58) / 29; ++tile) {
            drawRegion(g, Accessors.tabImage(), 0, 108, 29, 27, 0, tile * 29 + (x + 29), y, 0);
         }
      } else {
         drawRegion(g, Accessors.tabImage(), 0, 0, 29, 27, 0, x, y, 0);
         drawRegion(g, Accessors.tabImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(g, Accessors.tabImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);

         for(tile = 0; tile < (width - 58) / 29; ++tile) {
            drawRegion(g, Accessors.tabImage(), 0, 27, 29, 27, 0, tile * 29 + (x + 29), y, 0);
         }
      }

      // The clip is inset 3 pixels on the left and 1 at the top, with width and height each
      // reduced by 4.
      ConnectionFactory.setClip(g, x + 3, y + 1, width - 4, height - 4);
      ArrayUtil2.drawText(Accessors.defaultFont(), g, text, textX, textY, 0);
   }

   /**
    * Uses the same tab cells and text as drawTitledPanel, but takes no height and sets no clip.
    */
   public static void drawLabeledPanel(Painter g, boolean selected, int x, int y, int width, int textX, int textY, String text) {
      Accessors.setColor(g, 0);
      int tile;
      if(selected) {
         drawRegion(g, Accessors.tabImage(), 0, 81, 29, 27, 0, x, y, 0);
         drawRegion(g, Accessors.tabImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(g, Accessors.tabImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

         for(tile = 0; tile < (width - 58) / 29; ++tile) {
            drawRegion(g, Accessors.tabImage(), 0, 108, 29, 27, 0, tile * 29 + (x + 29), y, 0);
         }
      } else {
         drawRegion(g, Accessors.tabImage(), 0, 0, 29, 27, 0, x, y, 0);
         drawRegion(g, Accessors.tabImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
         drawRegion(g, Accessors.tabImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);

         for(tile = 0; tile < (width - 58) / 29; ++tile) {
            drawRegion(g, Accessors.tabImage(), 0, 27, 29, 27, 0, tile * 29 + (x + 29), y, 0);
         }
      }

      ArrayUtil2.drawText(Accessors.defaultFont(), g, text, textX, textY, 0);
   }

   /**
    * Draws the outlines in colours 0, 13948116 and 5720393 from outermost to innermost, plus
    * ornaments when skinned. The inside is left unpainted, so callers that need a background fill
    * it first, as drawFrame does.
    */
   public static void drawBorderedBox(int x, int y, int width, int height, Painter g) {
      Accessors.setColor(g, 0);
      StringPool.drawRect(g, x - 2, y - 2, width + 3, height + 3);
      Accessors.setColor(g, 13948116);
      StringPool.drawRect(g, x - 1, y - 1, width + 1, height + 1);
      Accessors.setColor(g, 5720393);
      StringPool.drawRect(g, x, y, width - 1, height - 1);
      if(StringTable.isSkinned()) {
         drawImage(g, MathUtil2.frameImages()[0], x - 4, y - 3, 20);
         drawRegion(g, MathUtil2.frameImages()[0], 0, 0, FieldReader.cornerWidth(), StringTable.cornerHeight(), 2, x + width + 4, y - 3, Accessors.topRightAnchor());
         drawRegion(g, MathUtil2.frameImages()[0], 0, 0, FieldReader.cornerWidth(), StringTable.cornerHeight(), 1, x - 4, y + height + 3, Accessors.bottomLeftAnchor());
         drawRegion(g, MathUtil2.frameImages()[0], 0, 0, FieldReader.cornerWidth(), StringTable.cornerHeight(), 3, x + width + 4, y + height + 3, ArrayUtil2.bottomRightAnchor());
         drawImage(g, MathUtil2.frameImages()[1], width / 2 + x, y - 4, StringTable.centerAnchor());
      }

   }

   /**
    * Uses the colour from MathUtil2.fillColor(). fillAltBox below is identical except that it
    * takes StringPool.altFillColor().
    */
   public static void fillBox(int x, int y, int width, int height, Painter g) {
      Accessors.setColor(g, MathUtil2.fillColor());
      StringTable.fillRect(g, x, y, width, height);
   }

   public static void fillAltBox(int x, int y, int width, int height, Painter g) {
      Accessors.setColor(g, StringPool.altFillColor());
      StringTable.fillRect(g, x, y, width, height);
   }

   // Only draws while the region flag is positive.
   public static void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if(MathUtil2.drawRegionFlag() > 0) {
         ((Painter)painter).drawRegion((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }

   }

   // Only draws while the image flag is zero or negative.
   public static void drawImage(Object painter, Object image, int x, int y, int anchor) {
      if(FieldReader.drawImageFlag() <= 0) {
         ((Painter)painter).drawImage((Image)image, x, y, anchor);
      }

   }

   /**
    * Zeroes every static field. Calling cinitclone afterwards restores the starting values.
    */
   public static void clears() {
      shadowColor = 0;
      panelColor = 0;
      borderColor = 0;
      highlightColor = 0;
      whiteColor = 0;
      boxMargin = 0;
   }

   static {
      // Registration with Static runs before cinitclone assigns the field values.
      Static.regClass(30);
      cinitclone();
   }

   public static void cinitclone()
   {
       shadowColor = 6562304;
       panelColor = 9581056;
       borderColor = 3937280;
       highlightColor = 15224576;
       whiteColor = 16777215;
       boxMargin = 24;

   }
}
