package app.ui2;

import app.ui2.ArrayUtil;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main2.StringTable;
import game.main.UIResources;

import javax.microedition.lcdui.Image;

// Painting helpers for framed dialog/panel boxes and the soft-key bar.
public final class UiPainter {

    /**
     * Frame palette as 0xRRGGBB values, set by cinitclone and zeroed by clears; no method in this
     * class reads them.
     */
    public static int frameDark;
    public static int frameMid;
    public static int frameDeep;
    public static int frameLight;
    public static int frameWhite;
    public static int bevelSize;

    static {
        Static.regClass(30);
        cinitclone();
    }

    /**
     * Restores the palette and bevelSize to their start values; clears() zeroes them, so call this
     * again before reuse.
     */
    public static void cinitclone() {
        frameDark = 0x642200;
        frameMid = 0x923200;
        frameDeep = 0x3C1400;
        frameLight = 0xE84F00;
        frameWhite = 0xFFFFFF;
        bevelSize = 24;
    }

    /**
     * Fills the panel, then draws three nested one-pixel outlines from the outside in: black,
     * light grey, dark brown. The fill goes first so the outlines stay on top.
     */
    public static void drawFrame(int x, int y, int width, int height, GfxHelper g) {
        UIResources.setColor(g, Display2.panelColor());
        GameContext.fillRect(g, x, y, width, height);
        UIResources.setColor(g, 0x000000);
        // Outer ring spans x-2..x+width+1, one pixel outside the light ring drawn next.
        GameConfig.drawRect(g, x - 2, y - 2, width + 3, height + 3);
        UIResources.setColor(g, 0xD4D4D4);
        GameConfig.drawRect(g, x - 1, y - 1, width + 1, height + 1);
        UIResources.setColor(g, 0x574949);
        // The inner outline uses width-1 and height-1 so its right and bottom edges stay on the
        // last filled pixel column and row.
        GameConfig.drawRect(g, x, y, width - 1, height - 1);
        // Only the large layout adds corner art and a title ornament. Each corner reuses
        // frameImages()[0] with a different transform and is placed just outside the black ring.
        if (GameContext.isLargeLayout()) {
            drawImage(g, Display2.frameImages()[0], (x - 3) - 1, (y - 2) - 1, 4 | 16);
            drawRegion(g, Display2.frameImages()[0],
                0, 0, StringTable.cornerWidth(), GameContext.cornerHeight(),
                2, (x + width + 3) + 1, (y - 2) - 1, UIResources.topRightAnchor());
            drawRegion(g, Display2.frameImages()[0],
                0, 0, StringTable.cornerWidth(), GameContext.cornerHeight(),
                1, (x - 3) - 1, (y + height + 2) + 1, UIResources.bottomLeftAnchor());
            drawRegion(g, Display2.frameImages()[0],
                0, 0, StringTable.cornerWidth(), GameContext.cornerHeight(),
                3, (x + width + 3) + 1, (y + height + 2) + 1, ArrayUtil.bottomRightAnchor());
            // The title ornament sits on the horizontal centre of the box, above its top edge.
            drawImage(g, Display2.frameImages()[1],
                (width / 2) + x, (y - 3) - 1,
                GameContext.titleAnchor());
        }
    }

    /**
     * Only the small layout gets a black footer strip with a one-pixel grey line one row below its
     * top. The fill is one row taller than footerHeight so it reaches the bottom edge.
     */
    public static void drawFooter(GfxHelper g) {
        if (!GameContext.isLargeLayout()) {
            UIResources.setColor(g, 0x000000);
            GameContext.fillRect(g,
                0, GameConfig.screenHeight() - GameContext.footerHeight(),
                GameConfig.screenWidth(),
                GameContext.footerHeight() + 1);
            UIResources.setColor(g, 0x888888);
            GameContext.fillRect(g,
                0, GameConfig.screenHeight() - (GameContext.footerHeight() - 1),
                GameConfig.screenWidth(), 1);
        }
    }

    /**
     * Draws a box, then one centred line per string. The image argument is never used, and an
     * empty array draws only the box.
     */
    public static void drawTextLines(GfxHelper g, int x, int y, int width, int height, String[] text, Image image) {
        Config.drawBox(x, y, width, height, g);
        // The first baseline is 20 pixels below y, less one font height. With a 12-pixel font it
        // starts at y+8, and each later line moves down one font height.
        int textY = y + (13 + 7) - Config.fontHeight(UIResources.defaultFont());
        for (int i = 0; i < text.length; i++) {
            ArrayUtil.drawString(UIResources.defaultFont(), g,
                text[i], x + (width / 2), textY,
                2);
            textY += Config.fontHeight(UIResources.defaultFont());
        }
    }

    /**
     * Paints up to three soft-key labels; a null key is skipped. The small layout uses plain text.
     * The large layout draws a key background per slot, switched by selectedSoftKey() (0 left, 1
     * middle, 2 right).
     */
    public static void drawIndicators(GfxHelper g, Widget leftKey, Widget middleKey, Widget rightKey) {
        BitmapFont font;
        if (GameContext.isLargeLayout()) {
            font = StringTable.softKeyFont();
        } else {
            font = UIResources.defaultFont();
        }
        int textOffset;
        if (GameContext.isLargeLayout()) {
            textOffset = 3;
        } else {
            textOffset = 1;
        }
        // Small layout: left label is placed at x=5, middle is anchored at centerX, right is
        // anchored 4 pixels in from the right edge.
        if (!GameContext.isLargeLayout()) {
            if (leftKey != null) {
                ArrayUtil.drawString(font, g,
                    UIResources.labelOf(leftKey),
                    5, (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 4 + textOffset, 0);
            }
            if (middleKey != null) {
                ArrayUtil.drawString(font, g,
                    UIResources.labelOf(middleKey),
                    StringTable.centerX(),
                    (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 4 + textOffset, 2);
            }
            if (rightKey != null) {
                // A right key with an icon shows the icon instead of its label.
                if (ArrayUtil.iconOf(rightKey) != null) {
                    drawImage(g, ArrayUtil.iconOf(rightKey),
                        (GameConfig.screenWidth() - 1) - 4, GameConfig.screenHeight() - 11, 0 | 8 | 2);
                } else {
                    ArrayUtil.drawString(font, g,
                        UIResources.labelOf(rightKey),
                        (GameConfig.screenWidth() - 1) - 4,
                        (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 4 + textOffset, 1);
                }
            }
        } else {
            // Large layout skips a key whose label measures zero width. A key with a nonzero icon
            // size paints itself instead of using the key image.
            if (leftKey != null && Config.stringWidth(font,
                UIResources.labelOf(leftKey)) > 0) {
                if (StringTable.iconWidth(leftKey) > 0 && Config.iconHeight(leftKey) > 0) {
                    ArrayUtil.paintWidget(leftKey, g);
                } else {
                    if (Display2.selectedSoftKey() != 0) {
                        drawImage(g, UIResources.keyImage(),
                            0 + 1, (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 0 + 1, 0);
                    } else {
                        drawImage(g, UIResources.selectedKeyImage(),
                            0 + 1, (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 0 + 1, 0);
                    }
                    ArrayUtil.drawString(font, g,
                        UIResources.labelOf(leftKey),
                        (16 + 0) + 14 + 5,
                        (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 4 + textOffset, 2);
                }
            }
            if (middleKey != null && Config.stringWidth(font,
                UIResources.labelOf(middleKey)) > 0) {
                if (StringTable.iconWidth(middleKey) > 0 && Config.iconHeight(middleKey) > 0) {
                    ArrayUtil.paintWidget(middleKey, g);
                } else {
                    if (Display2.selectedSoftKey() != 1) {
                        drawImage(g, UIResources.keyImage(),
                            StringTable.centerX() - 35,
                            (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 0 + 1, 0);
                    } else {
                        drawImage(g, UIResources.selectedKeyImage(),
                            StringTable.centerX() - 35,
                            (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 0 + 1, 0);
                    }
                    ArrayUtil.drawString(font, g,
                        UIResources.labelOf(middleKey),
                        StringTable.centerX(),
                        (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 4 + textOffset, 2);
                }
            }
            if (rightKey != null && Config.stringWidth(font,
                UIResources.labelOf(rightKey)) > 0) {
                if (StringTable.iconWidth(rightKey) > 0 && Config.iconHeight(rightKey) > 0) {
                    ArrayUtil.paintWidget(rightKey, g);
                } else {
                    if (Display2.selectedSoftKey() != 2) {
                        drawImage(g, UIResources.keyImage(),
                            (GameConfig.screenWidth() - 70) + 0 + -1,
                            (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 0 + 1, 0);
                    } else {
                        drawImage(g, UIResources.selectedKeyImage(),
                            (GameConfig.screenWidth() - 70) + 0 + -1,
                            (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 0 + 1, 0);
                    }
                    ArrayUtil.drawString(font, g,
                        UIResources.labelOf(rightKey),
                        GameConfig.screenWidth() - 35,
                        (GameConfig.screenHeight() - GameContext.softKeyBarHeight()) + 4 + textOffset, 2);
                }
            }
        }
    }

    /**
     * Builds a tab strip from 29x27 slices of tabImage. Slices are laid out vertically in the
     * sheet: rows 0, 27 and 54 for inactive, rows 81, 108 and 135 for active.
     */
    public static void drawTitledPanel(GfxHelper g, boolean isActive, int x, int y,
                                       int width, int height, int textX, int textY,
                                       String label) {
        UIResources.setColor(g, 0x000000);
        if (isActive) {
            drawRegion(g, UIResources.tabImage(), 0, 81, 0x1D, 27, 0, x, y, 0);
            drawRegion(g, UIResources.tabImage(), 0, 0x87, 0x1D, 27, 0,
                (x + width) - 0x1D, y, 0);
            drawRegion(g, UIResources.tabImage(), 0, 0x6C, 0x1D, 27, 0,
                (x + width) - 2 * 0x1D, y, 0);
            // Fills whole 29-pixel slices between the left cap and the two right slices. With
            // width 100 that is (100-58)/29 = 1 slice, leaving a gap that the next-to-last slice
            // covers.
            for (int i = 0; i < (width - 2 * 0x1D) / 0x1D; i++) {
                drawRegion(g, UIResources.tabImage(), 0, 0x6C, 0x1D, 27, 0,
                    x + 0x1D + i * 0x1D, y, 0);
            }
        } else {
            drawRegion(g, UIResources.tabImage(), 0, 0, 0x1D, 27, 0, x, y, 0);
            drawRegion(g, UIResources.tabImage(), 0, 0x36, 0x1D, 27, 0,
                (x + width) - 0x1D, y, 0);
            drawRegion(g, UIResources.tabImage(), 0, 0x1B, 0x1D, 27, 0,
                (x + width) - 2 * 0x1D, y, 0);
            for (int i = 0; i < (width - 2 * 0x1D) / 0x1D; i++) {
                drawRegion(g, UIResources.tabImage(), 0, 0x1B, 0x1D, 27, 0,
                    x + 0x1D + i * 0x1D, y, 0);
            }
        }
        // Clips later drawing to the inside of the panel, inset by 3 on the left and 1 on top,
        // before the label. The clip is not restored here.
        Config.setClip(g, (x + 2) + 1, y + 1, width - 2 * 2, height - 2 * 2);
        ArrayUtil.drawString(UIResources.defaultFont(), g, label, textX, textY, 0);
    }

    /**
     * Same tab strip as drawTitledPanel, without setting a clip.
     */
    public static void drawTitleBar(GfxHelper g, boolean isActive, int x, int y,
                                    int width, int textX, int textY, String label) {
        UIResources.setColor(g, 0x000000);
        if (isActive) {
            drawRegion(g, UIResources.tabImage(), 0, 81, 0x1D, 27, 0, x, y, 0);
            drawRegion(g, UIResources.tabImage(), 0, 0x87, 0x1D, 27, 0,
                (x + width) - 0x1D, y, 0);
            drawRegion(g, UIResources.tabImage(), 0, 0x6C, 0x1D, 27, 0,
                (x + width) - 2 * 0x1D, y, 0);
            for (int i = 0; i < (width - 2 * 0x1D) / 0x1D; i++) {
                drawRegion(g, UIResources.tabImage(), 0, 0x6C, 0x1D, 27, 0,
                    x + 0x1D + i * 0x1D, y, 0);
            }
        } else {
            drawRegion(g, UIResources.tabImage(), 0, 0, 0x1D, 27, 0, x, y, 0);
            drawRegion(g, UIResources.tabImage(), 0, 0x36, 0x1D, 27, 0,
                (x + width) - 0x1D, y, 0);
            drawRegion(g, UIResources.tabImage(), 0, 0x1B, 0x1D, 27, 0,
                (x + width) - 2 * 0x1D, y, 0);
            for (int i = 0; i < (width - 2 * 0x1D) / 0x1D; i++) {
                drawRegion(g, UIResources.tabImage(), 0, 0x1B, 0x1D, 27, 0,
                    x + 0x1D + i * 0x1D, y, 0);
            }
        }
        ArrayUtil.drawString(UIResources.defaultFont(), g, label, textX, textY, 0);
    }

    /**
     * Same outlines and corner art as drawFrame, without the panel fill.
     */
    public static void drawFramedBox(int x, int y, int width, int height, GfxHelper g) {
        UIResources.setColor(g, 0);
        GameConfig.drawRect(g, x - 2, y - 2, width + 3, height + 3);
        UIResources.setColor(g, 0xD4D4D4);
        GameConfig.drawRect(g, x - 1, y - 1, width + 1, height + 1);
        UIResources.setColor(g, 0x574949);
        GameConfig.drawRect(g, x, y, width - 1, height - 1);
        if (GameContext.isLargeLayout()) {
            drawImage(g, Display2.frameImages()[0], (x - 3) - 1, (y - 2) - 1, 4 | 16);
            drawRegion(g, Display2.frameImages()[0],
                0, 0, StringTable.cornerWidth(), GameContext.cornerHeight(),
                2, (x + width + 3) + 1, (y - 2) - 1, UIResources.topRightAnchor());
            drawRegion(g, Display2.frameImages()[0],
                0, 0, StringTable.cornerWidth(), GameContext.cornerHeight(),
                1, (x - 3) - 1, (y + height + 2) + 1, UIResources.bottomLeftAnchor());
            drawRegion(g, Display2.frameImages()[0],
                0, 0, StringTable.cornerWidth(), GameContext.cornerHeight(),
                3, (x + width + 3) + 1, (y + height + 2) + 1, ArrayUtil.bottomRightAnchor());
            drawImage(g, Display2.frameImages()[1],
                (width / 2) + x, (y - 3) - 1, GameContext.titleAnchor());
        }
    }

    public static void fillPanel(int x, int y, int width, int height, GfxHelper g) {
        UIResources.setColor(g, Display2.panelColor());
        GameContext.fillRect(g, x, y, width, height);
    }

    public static void fillShadowRect(int x, int y, int width, int height, GfxHelper g) {
        UIResources.setColor(g, GameConfig.shadeColor());
        GameContext.fillRect(g, x, y, width, height);
    }

    /**
     * Draws only while imageDrawFlag() is zero or negative.
     */
    public static void drawImage(Object g, Object image, int x, int y, int anchor) {
        if (StringTable.imageDrawFlag() <= 0) {
            ((GfxHelper) g).paintImage((Image) image, x, y, anchor);
        }
    }

    public static void drawRegion(Object g, Object image, int x_src, int y_src,
                                  int width, int height, int transform,
                                  int x_dest, int y_dest, int anchor) {
        // Unlike drawImage, this draws only while regionDrawFlag() is positive.
        if (Display2.regionDrawFlag() > 0) {
            ((GfxHelper) g).paintRegion((Image) image, x_src, y_src, width, height,
                transform, x_dest, y_dest, anchor);
        }
    }

    /**
     * Zeroes all static fields; cinitclone() restores them.
     */
    public static void clears() {
        frameDark = 0;
        frameMid = 0;
        frameDeep = 0;
        frameLight = 0;
        frameWhite = 0;
        bevelSize = 0;
    }
}
