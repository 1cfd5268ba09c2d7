/*
 * Draws framed panels, tiled caption boxes and the bottom soft-key bar onto a ScaledGraphics,
 * using static methods that read screen size, fonts, images and colors from shared helper classes.
 * Most layout branches on isWideScreen: the wide layout adds image corners around frames and
 * image-backed soft-key slots, while the narrow one draws a divider strip and plain text labels.
 * Every image goes through drawRegion or drawImage, which skip the draw depending on the render
 * state or image mode, so rectangles and text still appear when images are off. Six color and size
 * defaults are static state set by cinitclone at class load and zeroed by clears.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class Painter {

    /**
     * Public defaults filled by cinitclone when the class loads and zeroed by clears.
     */
    public static int shadowColor;
    public static int faceColor;
    public static int highlightColor;
    public static int textColor;
    public static int whiteColor;
    public static int barHeight;

    /**
     * Fills the rectangle with the frame color first, then draws the same outlines and wide-screen
     * corners as drawBevelBox, so the outlines sit on top of the fill.
     */
    public static void drawFrame(int var0, int var1, int var2, int var3, ScaledGraphics var4) {
        GameData.setColor(var4, MathUtil.getFrameColor());
        StringDecoder.fillRectangle(var4, var0, var1, var2, var3);
        GameData.setColor(var4, 0);
        // Three nested outlines, each in its own color: the first starts two pixels up and left of
        // the rectangle, the next one pixel, the last at its corner.
        Lists.drawRect(var4, var0 - 2, var1 - 2, var2 + 3, var3 + 3);
        GameData.setColor(var4, 13948116);
        Lists.drawRect(var4, var0 - 1, var1 - 1, var2 + 1, var3 + 1);
        GameData.setColor(var4, 5720393);
        Lists.drawRect(var4, var0, var1, var2 - 1, var3 - 1);
        // Wide screens add four corner images from border image 0 and an ornament from border
        // image 1 on the top edge; corners sit four pixels outside left and right and three above
        // and below, e.g. x 10, y 20, w 100, h 50 puts them at x 6 and 114, y 17 and 73.
        if (StringDecoder.isWideScreen()) {
            // Anchor 20 is TOP|LEFT in lcdui Graphics terms; the other three corners reuse the
            // same image region with transform codes 2, 1 and 3 and their own anchors.
            drawImage(var4, MathUtil.getBorderImages()[0], var0 - 4, var1 - 3, 20);
            drawRegion(var4, MathUtil.getBorderImages()[0], 0, 0, ObfuscatedHelpers.getRegionWidth(), StringDecoder.getRegionHeight(), 2, var0 + var2 + 4, var1 - 3, GameData.getAnchorTop());
            drawRegion(var4, MathUtil.getBorderImages()[0], 0, 0, ObfuscatedHelpers.getRegionWidth(), StringDecoder.getRegionHeight(), 1, var0 - 4, var1 + var3 + 3, GameData.getAnchorBottom());
            drawRegion(var4, MathUtil.getBorderImages()[0], 0, 0, ObfuscatedHelpers.getRegionWidth(), StringDecoder.getRegionHeight(), 3, var0 + var2 + 4, var1 + var3 + 3, GameUtil.getAnchorRight());
            // The ornament's x is the midpoint x + w/2 with integer division, and it sits one
            // pixel higher than the corners.
            drawImage(var4, MathUtil.getBorderImages()[1], var0 + var2 / 2, var1 - 4, StringDecoder.getAnchorCenter());
        }
    }

    /**
     * Only on narrow screens: a black strip headerHeight+1 tall across the bottom, then a
     * one-pixel line in a second color one row below the strip's top; e.g. screen height 320 and
     * header 20 put the strip at y 300 and the line at y 301.
     */
    public static void drawDivider(ScaledGraphics var0) {
        if (!StringDecoder.isWideScreen()) {
            GameData.setColor(var0, 0);
            StringDecoder.fillRectangle(var0, 0, Lists.getScreenHeight() - StringDecoder.getHeaderHeight(), Lists.getScreenWidth(), StringDecoder.getHeaderHeight() + 1);
            GameData.setColor(var0, 8947848);
            StringDecoder.fillRectangle(var0, 0, Lists.getScreenHeight() - (StringDecoder.getHeaderHeight() - 1), Lists.getScreenWidth(), 1);
        }
    }

    /**
     * Draws the panel, then stacks each string one font height apart at the box's horizontal
     * midpoint, starting at top + 20 - fontHeight; e.g. y 100 and font height 12 give lines at
     * 108, 120 and 132. An empty array draws only the panel.
     */
    public static void drawTextLines(ScaledGraphics var0, int var1, int var2, int var3, int var4, String[] var5, Image var6) {
        GuardedAccessors.drawPanel(var1, var2, var3, var4, var0);
        int var7 = var2 + 20 - GuardedAccessors.getFontHeight(GameData.getFont());
        for (int var8 = 0; var8 < var5.length; var8++) {
            GameUtil.drawText(GameData.getFont(), var0, var5[var8], var1 + var3 / 2, var7, 2);
            var7 += GuardedAccessors.getFontHeight(GameData.getFont());
        }
    }

    /**
     * Draws three bottom-bar slots from the left, right and third widgets, each skipped when null.
     * Wide screens use the large font and a text offset of 3, others the default font and 1; text
     * y is screenHeight - barHeight + 4 + offset.
     */
    public static void drawItemSlots(ScaledGraphics var0, Widget var1, Widget var2, Widget var3) {
        BitmapFont var4;
        if (StringDecoder.isWideScreen()) {
            var4 = ObfuscatedHelpers.getLargeFont();
        } else {
            var4 = GameData.getFont();
        }

        int var5;
        if (StringDecoder.isWideScreen()) {
            var5 = 3;
        } else {
            var5 = 1;
        }

        if (!StringDecoder.isWideScreen()) {
            if (var1 != null) {
                GameUtil.drawText(var4, var0, GameData.getWidgetText(var1), 5, Lists.getScreenHeight() - StringDecoder.getBarHeight() + 4 + var5, 0);
            }
            if (var2 != null) {
                GameUtil.drawText(var4, var0, GameData.getWidgetText(var2), ObfuscatedHelpers.getRightX(), Lists.getScreenHeight() - StringDecoder.getBarHeight() + 4 + var5, 2);
            }
            if (var3 != null) {
                // The third slot shows its icon instead of text when it has one, five pixels in
                // from the right and 11 up from the bottom, with anchor 10 (RIGHT|VCENTER in lcdui
                // terms).
                if (GameUtil.getWidgetIcon(var3) != null) {
                    drawImage(var0, GameUtil.getWidgetIcon(var3), Lists.getScreenWidth() - 5, Lists.getScreenHeight() - 11, 10);
                } else {
                    GameUtil.drawText(var4, var0, GameData.getWidgetText(var3), Lists.getScreenWidth() - 5, Lists.getScreenHeight() - StringDecoder.getBarHeight() + 4 + var5, 1);
                }
            }
        } else {
            // On wide screens a slot also needs text that measures wider than zero. A widget with
            // a positive count and height draws itself; otherwise the hover background is drawn
            // when getSelectedSlot equals the slot index (0, 1 or 2), the normal one when it does
            // not, and the text goes over it.
            if (var1 != null && GuardedAccessors.measureText(var4, GameData.getWidgetText(var1)) > 0) {
                if (ObfuscatedHelpers.getWidgetCount(var1) > 0 && GuardedAccessors.getWidgetHeight(var1) > 0) {
                    GameUtil.drawWidget(var1, var0);
                } else {
                    if (MathUtil.getSelectedSlot() == 0) {
                        drawImage(var0, GameData.getHoverImage(), 1, Lists.getScreenHeight() - StringDecoder.getBarHeight() + 1, 0);
                    } else {
                        drawImage(var0, GameData.getNormalImage(), 1, Lists.getScreenHeight() - StringDecoder.getBarHeight() + 1, 0);
                    }
                    GameUtil.drawText(var4, var0, GameData.getWidgetText(var1), 35, Lists.getScreenHeight() - StringDecoder.getBarHeight() + 4 + var5, 2);
                }
            }
            if (var2 != null && GuardedAccessors.measureText(var4, GameData.getWidgetText(var2)) > 0) {
                if (ObfuscatedHelpers.getWidgetCount(var2) > 0 && GuardedAccessors.getWidgetHeight(var2) > 0) {
                    GameUtil.drawWidget(var2, var0);
                } else {
                    if (MathUtil.getSelectedSlot() == 1) {
                        drawImage(var0, GameData.getHoverImage(), ObfuscatedHelpers.getRightX() - 35, Lists.getScreenHeight() - StringDecoder.getBarHeight() + 1, 0);
                    } else {
                        drawImage(var0, GameData.getNormalImage(), ObfuscatedHelpers.getRightX() - 35, Lists.getScreenHeight() - StringDecoder.getBarHeight() + 1, 0);
                    }
                    GameUtil.drawText(var4, var0, GameData.getWidgetText(var2), ObfuscatedHelpers.getRightX(), Lists.getScreenHeight() - StringDecoder.getBarHeight() + 4 + var5, 2);
                }
            }
            if (var3 != null && GuardedAccessors.measureText(var4, GameData.getWidgetText(var3)) > 0) {
                if (ObfuscatedHelpers.getWidgetCount(var3) > 0 && GuardedAccessors.getWidgetHeight(var3) > 0) {
                    GameUtil.drawWidget(var3, var0);
                } else {
                    if (MathUtil.getSelectedSlot() == 2) {
                        // The third slot's background starts 71 pixels from the right edge and its
                        // text sits 35 from the right, e.g. width 240 gives 169 and 205; the left
                        // slot uses x 1 and 35, the middle one rightX-35 and rightX.
                        drawImage(var0, GameData.getHoverImage(), Lists.getScreenWidth() - 71, Lists.getScreenHeight() - StringDecoder.getBarHeight() + 1, 0);
                    } else {
                        drawImage(var0, GameData.getNormalImage(), Lists.getScreenWidth() - 71, Lists.getScreenHeight() - StringDecoder.getBarHeight() + 1, 0);
                    }
                    GameUtil.drawText(var4, var0, GameData.getWidgetText(var3), Lists.getScreenWidth() - 35, Lists.getScreenHeight() - StringDecoder.getBarHeight() + 4 + var5, 2);
                }
            }
        }
    }

    /**
     * Builds one row of 29x27 tiles from the slot image; the flag picks source rows 81, 108 and
     * 135 instead of 0, 27 and 54 for the left cap, middle and right cap. One middle tile sits at
     * x+w-58 and (w-58)/29 more run from x+29, so a width that is not a multiple of 29 leaves no
     * gap: w 150 gives tiles at 29, 58, 87 and 92 and the right cap at 121. The text is then drawn
     * at its own given position.
     */
    public static void drawCaptionBox(ScaledGraphics var0, boolean var1, int var2, int var3, int var4, int var5, int var6, String var7) {
        // The tiles are images, so this color stays in place for the text draw unless that call
        // changes it.
        GameData.setColor(var0, 0);
        if (var1) {
            drawRegion(var0, GameData.getSlotImage(), 0, 81, 29, 27, 0, var2, var3, 0);
            drawRegion(var0, GameData.getSlotImage(), 0, 135, 29, 27, 0, var2 + var4 - 29, var3, 0);
            drawRegion(var0, GameData.getSlotImage(), 0, 108, 29, 27, 0, var2 + var4 - 58, var3, 0);
            for (int var8 = 0; var8 < (var4 - 58) / 29; var8++) {
                drawRegion(var0, GameData.getSlotImage(), 0, 108, 29, 27, 0, var8 * 29 + (var2 + 29), var3, 0);
            }
        } else {
            drawRegion(var0, GameData.getSlotImage(), 0, 0, 29, 27, 0, var2, var3, 0);
            drawRegion(var0, GameData.getSlotImage(), 0, 54, 29, 27, 0, var2 + var4 - 29, var3, 0);
            drawRegion(var0, GameData.getSlotImage(), 0, 27, 29, 27, 0, var2 + var4 - 58, var3, 0);
            for (int var9 = 0; var9 < (var4 - 58) / 29; var9++) {
                drawRegion(var0, GameData.getSlotImage(), 0, 27, 29, 27, 0, var9 * 29 + (var2 + 29), var3, 0);
            }
        }
        GameUtil.drawText(GameData.getFont(), var0, var7, var5, var6, 0);
    }

    /**
     * Draws the same tile row as drawCaptionBox, then fillInner covers x+3, y+1 at size w-4 by h-4
     * before the text, so the text lands on the filled area. The tiles stay 27 pixels tall
     * whatever h is.
     */
    public static void drawTitledBox(ScaledGraphics var0, boolean var1, int var2, int var3, int var4, int var5, int var6, int var7, String var8) {
        GameData.setColor(var0, 0);
        if (var1) {
            drawRegion(var0, GameData.getSlotImage(), 0, 81, 29, 27, 0, var2, var3, 0);
            drawRegion(var0, GameData.getSlotImage(), 0, 135, 29, 27, 0, var2 + var4 - 29, var3, 0);
            drawRegion(var0, GameData.getSlotImage(), 0, 108, 29, 27, 0, var2 + var4 - 58, var3, 0);
            for (int var9 = 0; var9 < (var4 - 58) / 29; var9++) {
                drawRegion(var0, GameData.getSlotImage(), 0, 108, 29, 27, 0, var9 * 29 + (var2 + 29), var3, 0);
            }
        } else {
            drawRegion(var0, GameData.getSlotImage(), 0, 0, 29, 27, 0, var2, var3, 0);
            drawRegion(var0, GameData.getSlotImage(), 0, 54, 29, 27, 0, var2 + var4 - 29, var3, 0);
            drawRegion(var0, GameData.getSlotImage(), 0, 27, 29, 27, 0, var2 + var4 - 58, var3, 0);
            for (int var10 = 0; var10 < (var4 - 58) / 29; var10++) {
                drawRegion(var0, GameData.getSlotImage(), 0, 27, 29, 27, 0, var10 * 29 + (var2 + 29), var3, 0);
            }
        }
        GuardedAccessors.fillInner(var0, var2 + 3, var3 + 1, var4 - 4, var5 - 4);
        GameUtil.drawText(GameData.getFont(), var0, var8, var6, var7, 0);
    }

    /**
     * Draws the outlines and wide-screen corners of drawFrame without the frame-color fill, so
     * whatever is already inside stays visible.
     */
    public static void drawBevelBox(int var0, int var1, int var2, int var3, ScaledGraphics var4) {
        GameData.setColor(var4, 0);
        Lists.drawRect(var4, var0 - 2, var1 - 2, var2 + 3, var3 + 3);
        GameData.setColor(var4, 13948116);
        Lists.drawRect(var4, var0 - 1, var1 - 1, var2 + 1, var3 + 1);
        GameData.setColor(var4, 5720393);
        Lists.drawRect(var4, var0, var1, var2 - 1, var3 - 1);
        if (StringDecoder.isWideScreen()) {
            drawImage(var4, MathUtil.getBorderImages()[0], var0 - 4, var1 - 3, 20);
            drawRegion(var4, MathUtil.getBorderImages()[0], 0, 0, ObfuscatedHelpers.getRegionWidth(), StringDecoder.getRegionHeight(), 2, var0 + var2 + 4, var1 - 3, GameData.getAnchorTop());
            drawRegion(var4, MathUtil.getBorderImages()[0], 0, 0, ObfuscatedHelpers.getRegionWidth(), StringDecoder.getRegionHeight(), 1, var0 - 4, var1 + var3 + 3, GameData.getAnchorBottom());
            drawRegion(var4, MathUtil.getBorderImages()[0], 0, 0, ObfuscatedHelpers.getRegionWidth(), StringDecoder.getRegionHeight(), 3, var0 + var2 + 4, var1 + var3 + 3, GameUtil.getAnchorRight());
            drawImage(var4, MathUtil.getBorderImages()[1], var0 + var2 / 2, var1 - 4, StringDecoder.getAnchorCenter());
        }
    }

    /**
     * Fills with the frame color only, with no outline.
     */
    public static void fillRect(int var0, int var1, int var2, int var3, ScaledGraphics var4) {
        GameData.setColor(var4, MathUtil.getFrameColor());
        StringDecoder.fillRectangle(var4, var0, var1, var2, var3);
    }

    /**
     * Same as fillRect but with the dark color.
     */
    public static void fillDarkRect(int var0, int var1, int var2, int var3, ScaledGraphics var4) {
        GameData.setColor(var4, Lists.getDarkColor());
        StringDecoder.fillRectangle(var4, var0, var1, var2, var3);
    }

    // Draws the image region only while the render state is positive.
    public static void drawRegion(Object var0, Object var1, int var2, int var3, int var4, int var5, int var6, int var7, int var8, int var9) {
        // The first two parameters are cast here, so an argument that is not a ScaledGraphics or
        // an Image throws ClassCastException; the rest pass through in the order source x, y,
        // width, height, transform, destination x, y, anchor.
        if (MathUtil.getRenderState() > 0) {
            ((ScaledGraphics) var0).drawRegion8((Image) var1, var2, var3, var4, var5, var6, var7, var8, var9);
        }
    }

    // Draws the image only while the image mode is not positive.
    public static void drawImage(Object var0, Object var1, int var2, int var3, int var4) {
        // While the mode is positive, every frame corner, ornament and slot background drawn
        // through this method is skipped, but rectangles and text still draw.
        if (ObfuscatedHelpers.getImageMode() <= 0) {
            ((ScaledGraphics) var0).drawImage8((Image) var1, var2, var3, var4);
        }
    }
    /**
     * Zeroes all six statics; calling cinitclone restores the defaults.
     */
    public static void clears() {
        shadowColor = 0;
        faceColor = 0;
        highlightColor = 0;
        textColor = 0;
        whiteColor = 0;
        barHeight = 0;
    }
    static { Static.regClass(30); cinitclone();; }

	/**
	 * Runs from the static block right after Static.regClass, so the defaults are in place once
	 * the class loads; the bar height 0x18 is 24.
	 */
	public static void cinitclone() {
		shadowColor = 0x642200;
		faceColor = 0x923200;
		highlightColor = 0x3c1400;
		textColor = 0xe84f00;
		whiteColor = 0xffffff;
		barHeight = 0x18;
	}

}
