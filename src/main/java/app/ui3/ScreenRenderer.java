/*
 * Static helpers that paint boxes, title strips, text panels and a three-slot command bar onto a
 * ScaledGraphics. Most of them pick a layout from StringTables.isCompact(): compact mode adds
 * corner images to boxes and arrow images behind command text, while standard mode draws plain
 * text and a bottom strip. All image drawing goes through drawRegion and drawImage, which skip the
 * call unless their own gate allows it, so callers never check the gates themselves. The six
 * static fields are set by cinitclone right after the class registers with Static under id 30, and
 * clears sets them all back to zero.
 */
package app.ui3;

import game.main5.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

import javax.microedition.lcdui.Image;

public final class ScreenRenderer {
    public static int darkColor;
    public static int midColor;
    public static int borderColor;
    public static int highlightColor;
    public static int whiteColor;
    public static int rowHeight;

    static {
        Static.regClass(30);
        cinitclone();
    }

    /**
     * Runs from the static block right after registration; calling it again after clears restores
     * the load-time palette and row height.
     */
    public static void cinitclone() {
        darkColor = 6562304;
        midColor = 9581056;
        borderColor = 3937280;
        highlightColor = 15224576;
        whiteColor = 16777215;
        rowHeight = 24;
    }

    /**
     * Fills the area with the background color first, then draws the same bordered box as
     * drawSelectBox.
     */
    public static void drawBox(int x, int y, int width, int height, ScaledGraphics g) {
        int bg = ArrayUtil.getBackgroundColor();
        StaticAccessors.setColor(g, bg);
        StringTables.fillRect(g, x, y, width, height);

        // Panel border and fill
        StaticAccessors.setColor(g, 0);
        // Three nested fills, each starting one pixel further in and two pixels narrower, so the
        // earlier layers stay visible as a rim; with x 10 and width 100 the layers start at 8, 9
        // and 10 and are 103, 101 and 99 wide.
        StaticValues.fillBox(g, x - 2, y - 2, width + 3, height + 3);
        StaticAccessors.setColor(g, 13948116);
        StaticValues.fillBox(g, x - 1, y - 1, width + 1, height + 1);
        StaticAccessors.setColor(g, 5720393);
        StaticValues.fillBox(g, x, y, width - 1, height - 1);

        // Corner decorations
        if (StringTables.isCompact()) {
            drawImage(g, ArrayUtil.getImages()[0], x - 4, y - 3, 20);
            drawRegion(g, ArrayUtil.getImages()[0], 0, 0, StringConstants.getIconWidth(),
                    StringTables.getIconHeight(), 2, x + width + 4, y - 3, StaticAccessors.getRightAnchor());
            drawRegion(g, ArrayUtil.getImages()[0], 0, 0, StringConstants.getIconWidth(),
                    StringTables.getIconHeight(), 1, x - 4, y + height + 3, StaticAccessors.getBottomAnchor());
            drawRegion(g, ArrayUtil.getImages()[0], 0, 0, StringConstants.getIconWidth(),
                    StringTables.getIconHeight(), 3, x + width + 4, y + height + 3, ConstantTable.getBottomRightAnchor());
            drawImage(g, ArrayUtil.getImages()[1], width / 2 + x, y - 4, StringTables.getAnchor());
        }
    }

    /**
     * Standard mode only: a color-0 strip panelOffset + 1 tall starting panelOffset above the
     * bottom edge, with a one-pixel line one row lower; for a screen 320 tall and an offset of 20,
     * the strip starts at y 300 and the line is at y 301.
     */
    public static void drawHeaderBar(ScaledGraphics g) {
        if (!StringTables.isCompact()) {
            StaticAccessors.setColor(g, 0);
            StringTables.fillRect(g, 0, StaticValues.getScreenHeight() - StringTables.getPanelOffset(), StaticValues.getScreenWidth(), StringTables.getPanelOffset() + 1);
            StaticAccessors.setColor(g, 8947848);
            StringTables.fillRect(g, 0, StaticValues.getScreenHeight() - (StringTables.getPanelOffset() - 1), StaticValues.getScreenWidth(), 1);
        }
    }

    /**
     * Draws the panel, then one line per array entry at the panel's horizontal middle (x + width /
     * 2) with alignment code 2; an empty array draws only the panel.
     */
    public static void drawTextLines(ScaledGraphics g, int x, int y, int width, int height, String[] lines, Image bgImage) {
        GuardedAccessors.drawPanel(x, y, width, height, g);
        // The first line sits at y + 20 minus one line height, and each loop step adds the line
        // height again, so with y 50 and a line height of 14 the lines land at 56, 70 and 84.
        int lineY = y + 20 - GuardedAccessors.getLineHeight(StaticAccessors.getFont());

        for (int i = 0; i < lines.length; lineY += GuardedAccessors.getLineHeight(StaticAccessors.getFont()), i++) {
            ConstantTable.drawText(StaticAccessors.getFont(), g, lines[i], x + width / 2, lineY, 2);
        }
    }

    /**
     * Draws up to three commands in fixed slots at the bottom: left, center at
     * StringConstants.getSlotX(), and right; a null command leaves its slot empty.
     */
    public static void drawCommandBar(ScaledGraphics g, Sprite3 leftCommand, Sprite3 centerCommand, Sprite3 rightCommand) {
        BitmapFont font;
        if (StringTables.isCompact()) {
            font = StringConstants.getCompactFont();
        } else {
            font = StaticAccessors.getFont();
        }

        // The text row is screenHeight - bottomMargin + 4 + yOffset, so with a height of 320 and a
        // margin of 30 the text sits at y 297 in compact mode and at 295 in standard mode.
        int yOffset = 1;
        if (StringTables.isCompact()) {
            yOffset = 3;
        }

        if (StringTables.isCompact()) {
            // Compact mode: sprites or text with fallback images
            if (leftCommand != null && GuardedAccessors.getTextWidth(font, StaticAccessors.getSpriteImage(leftCommand)) > 0) {
                if (StringConstants.getSpriteWidth(leftCommand) > 0 && GuardedAccessors.getSpriteHeight(leftCommand) > 0) {
                    ConstantTable.drawSprite(leftCommand, g);
                } else {
                    // The plain arrow image marks the slot whose index matches ArrayUtil.getSide()
                    // (0 left, 1 center, 2 right), and the other slots get the alternate image.
                    if (ArrayUtil.getSide() == 0) {
                        drawImage(g, StaticAccessors.getArrowImage(), 1, StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 1, 0);
                    } else {
                        drawImage(g, StaticAccessors.getArrowImageAlt(), 1, StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 1, 0);
                    }
                    // Text is placed at x 35 with code 2, and the arrow starts at x 1, so the text
                    // lies over the arrow image; the center and right slots keep the same 35 or 36
                    // pixel gap between arrow and text.
                    ConstantTable.drawText(font, g, StaticAccessors.getSpriteImage(leftCommand), 35, StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 4 + yOffset, 2);
                }
            }
            if (centerCommand != null && GuardedAccessors.getTextWidth(font, StaticAccessors.getSpriteImage(centerCommand)) > 0) {
                if (StringConstants.getSpriteWidth(centerCommand) > 0 && GuardedAccessors.getSpriteHeight(centerCommand) > 0) {
                    ConstantTable.drawSprite(centerCommand, g);
                } else {
                    if (ArrayUtil.getSide() == 1) {
                        drawImage(g, StaticAccessors.getArrowImage(), StringConstants.getSlotX() - 35, StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 1, 0);
                    } else {
                        drawImage(g, StaticAccessors.getArrowImageAlt(), StringConstants.getSlotX() - 35, StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 1, 0);
                    }
                    ConstantTable.drawText(font, g, StaticAccessors.getSpriteImage(centerCommand), StringConstants.getSlotX(), StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 4 + yOffset, 2);
                }
            }
            if (rightCommand != null && GuardedAccessors.getTextWidth(font, StaticAccessors.getSpriteImage(rightCommand)) > 0) {
                if (StringConstants.getSpriteWidth(rightCommand) > 0 && GuardedAccessors.getSpriteHeight(rightCommand) > 0) {
                    ConstantTable.drawSprite(rightCommand, g);
                } else {
                    if (ArrayUtil.getSide() == 2) {
                        drawImage(g, StaticAccessors.getArrowImage(), StaticValues.getScreenWidth() - 71, StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 1, 0);
                    } else {
                        drawImage(g, StaticAccessors.getArrowImageAlt(), StaticValues.getScreenWidth() - 71, StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 1, 0);
                    }
                    ConstantTable.drawText(font, g, StaticAccessors.getSpriteImage(rightCommand), StaticValues.getScreenWidth() - 35, StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 4 + yOffset, 2);
                }
            }
        } else {
            // Standard mode
            if (leftCommand != null) {
                ConstantTable.drawText(font, g, StaticAccessors.getSpriteImage(leftCommand), 5, StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 4 + yOffset, 0);
            }
            if (centerCommand != null) {
                ConstantTable.drawText(font, g, StaticAccessors.getSpriteImage(centerCommand), StringConstants.getSlotX(), StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 4 + yOffset, 2);
            }
            if (rightCommand != null) {
                // If the right command has an icon, only the icon is drawn, 11 pixels above the
                // bottom edge, and its text is skipped.
                if (ConstantTable.getIcon(rightCommand) != null) {
                    drawImage(g, ConstantTable.getIcon(rightCommand), StaticValues.getScreenWidth() - 5, StaticValues.getScreenHeight() - 11, 10);
                } else {
                    ConstantTable.drawText(font, g, StaticAccessors.getSpriteImage(rightCommand), StaticValues.getScreenWidth() - 5, StaticValues.getScreenHeight() - StringTables.getBottomMargin() + 4 + yOffset, 1);
                }
            }
        }
    }

    /**
     * Builds a strip 27 pixels tall from 29 by 27 tiles in the slot image: a left cap at x, a
     * right cap at x + width - 29, and middle tiles between them. The isScrolling flag picks the
     * second set of tile rows (81, 108, 135 instead of 0, 27, 54).
     */
    public static void drawPanelTitle(ScaledGraphics g, boolean isScrolling, int x, int y, int width, int textX, int textY, String title) {
        StaticAccessors.setColor(g, 0);
        if (isScrolling) {
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
            // The extra middle tile at width - 58 covers what integer division leaves; with a
            // width of 150 the loop draws 3 tiles ending at x + 116, this tile covers x + 92 to x
            // + 121, and the right cap starts at x + 121.
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

            // For widths under 87 the loop draws no tiles, and the caps and the extra tile simply
            // overlap.
            for (int i = 0; i < (width - 58) / 29; i++) {
                drawRegion(g, StaticAccessors.getSlotImage(), 0, 108, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        } else {
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);

            for (int i = 0; i < (width - 58) / 29; i++) {
                drawRegion(g, StaticAccessors.getSlotImage(), 0, 27, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        }

        ConstantTable.drawText(StaticAccessors.getFont(), g, title, textX, textY, 0);
    }

    /**
     * Same strip as drawPanelTitle, plus a frame inset 3 pixels on the left and 1 from the top,
     * drawn before the title so the title lands on top of it.
     */
    public static void drawTitledPanel(ScaledGraphics g, boolean isScrolling, int x, int y, int width, int height, int textX, int textY, String title) {
        StaticAccessors.setColor(g, 0);
        if (isScrolling) {
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

            for (int i = 0; i < (width - 58) / 29; i++) {
                drawRegion(g, StaticAccessors.getSlotImage(), 0, 108, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        } else {
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(g, StaticAccessors.getSlotImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);

            for (int i = 0; i < (width - 58) / 29; i++) {
                drawRegion(g, StaticAccessors.getSlotImage(), 0, 27, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        }

        GuardedAccessors.drawFrame(g, x + 3, y + 1, width - 4, height - 4);
        ConstantTable.drawText(StaticAccessors.getFont(), g, title, textX, textY, 0);
    }

    /**
     * Same border layers and compact corner images as drawBox, but without the background fill
     * first, so whatever lies under the box stays visible around its rim.
     */
    public static void drawSelectBox(int x, int y, int width, int height, ScaledGraphics g) {
        StaticAccessors.setColor(g, 0);
        StaticValues.fillBox(g, x - 2, y - 2, width + 3, height + 3);
        StaticAccessors.setColor(g, 13948116);
        StaticValues.fillBox(g, x - 1, y - 1, width + 1, height + 1);
        StaticAccessors.setColor(g, 5720393);
        StaticValues.fillBox(g, x, y, width - 1, height - 1);

        if (StringTables.isCompact()) {
            drawImage(g, ArrayUtil.getImages()[0], x - 4, y - 3, 20);
            drawRegion(g, ArrayUtil.getImages()[0], 0, 0, StringConstants.getIconWidth(), StringTables.getIconHeight(), 2, x + width + 4, y - 3, StaticAccessors.getRightAnchor());
            drawRegion(g, ArrayUtil.getImages()[0], 0, 0, StringConstants.getIconWidth(), StringTables.getIconHeight(), 1, x - 4, y + height + 3, StaticAccessors.getBottomAnchor());
            drawRegion(g, ArrayUtil.getImages()[0], 0, 0, StringConstants.getIconWidth(), StringTables.getIconHeight(), 3, x + width + 4, y + height + 3, ConstantTable.getBottomRightAnchor());
            drawImage(g, ArrayUtil.getImages()[1], width / 2 + x, y - 4, StringTables.getAnchor());
        }
    }

    /**
     * Fills with the background color from ArrayUtil, the same fill drawBox starts with.
     */
    public static void drawFilledRect(int x, int y, int width, int height, ScaledGraphics g) {
        StaticAccessors.setColor(g, ArrayUtil.getBackgroundColor());
        StringTables.fillRect(g, x, y, width, height);
    }

    /**
     * Fills with the highlight color from StaticValues, not with the highlightColor field.
     */
    public static void drawFilledRectAlt(int x, int y, int width, int height, ScaledGraphics g) {
        StaticAccessors.setColor(g, StaticValues.getHighlightColor());
        StringTables.fillRect(g, x, y, width, height);
    }

    /**
     * Takes Object arguments and casts them to ScaledGraphics and Image, so a wrong type throws
     * ClassCastException; it draws only while ArrayUtil.isDrawable() is positive.
     */
    public static void drawRegion(Object g, Object image, int srcX, int srcY, int width, int height, int flip, int destX, int destY, int anchor) {
        if (ArrayUtil.isDrawable() > 0) {
            ((ScaledGraphics) g).drawRegion6((Image) image, srcX, srcY, width, height, flip, destX, destY, anchor);
        }
    }

    /**
     * Uses a different gate from drawRegion: it draws only while StringConstants.getImageMode() is
     * zero or negative.
     */
    public static void drawImage(Object g, Object image, int x, int y, int anchor) {
        if (StringConstants.getImageMode() <= 0) {
            ((ScaledGraphics) g).drawImage6((Image) image, x, y, anchor);
        }
    }

    /**
     * Resets every color and rowHeight to zero until cinitclone runs again.
     */
    public static void clears() {
        darkColor = 0;
        midColor = 0;
        borderColor = 0;
        highlightColor = 0;
        whiteColor = 0;
        rowHeight = 0;
    }
}
