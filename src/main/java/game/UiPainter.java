/*
 * Draws screen chrome through a Painter: bordered frames and panels, a footer strip, stacked text
 * lines, three item slots along the bottom row, and capped bars tiled from 29 by 27 pieces of one
 * frame image. Most layout branches on StringConstants.isCompact(), which switches fonts, text
 * offsets, corner ornaments and slot backgrounds. All direct image draws in the class go through
 * drawImageRegion or drawImage, which skip drawing unless a global counter allows it. The static
 * colors and row height are set by cinitclone at class load and zeroed by clears.
 */
package game;

import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;
import app.main.ConstantAccessors;

import javax.microedition.lcdui.Image;

public final class UiPainter {

    static {
        Static.regClass(30);
        cinitclone();
    }

    /**
     * Colors are packed RGB ints; they hold these values only between cinitclone and clears.
     */
    public static int frameColor;
    public static int panelColor;
    public static int shadowColor;
    public static int highlightColor;
    public static int whiteColor;
    public static int rowHeight;

    /**
     * Runs from the static initializer right after registration, and can be called again to
     * restore the defaults after clears.
     */
    public static void cinitclone() {
        frameColor = 6562304;
        panelColor = 9581056;
        shadowColor = 3937280;
        highlightColor = 15224576;
        whiteColor = 0xFFFFFF;
        rowHeight = 24;
    }

    /**
     * Fills the box in the outline color, then draws three nested outlines from the outside in:
     * black two pixels out, color 13948116 one pixel out, and 5720393 on the box edge.
     */
    public static void drawFrame(int x, int y, int width, int height, Painter painter) {
        StaticAccessors.setColor(painter, StringTable.getOutlineColor());
        StringConstants.fillRect(painter, x, y, width, height);
        StaticAccessors.setColor(painter, 0);
        GameResources.drawRect(painter, x - 2, y - 2, width + 3, height + 3);
        StaticAccessors.setColor(painter, 13948116);
        GameResources.drawRect(painter, x - 1, y - 1, width + 1, height + 1);
        StaticAccessors.setColor(painter, 5720393);
        GameResources.drawRect(painter, x, y, width - 1, height - 1);
        // Compact mode places the first icon image at each corner, 4 pixels out sideways and 3
        // vertically: as-is at the top-left with anchor 20, and with transform codes 2, 1 and 3 at
        // the other corners; the second icon sits at the top edge's midpoint, 4 pixels above it.
        if(StringConstants.isCompact()) {
            drawImage(painter, StringTable.getIconImages()[0], x - 4, y - 3, 20);
            drawImageRegion(painter, StringTable.getIconImages()[0], 0, 0, GameResources2.getIconWidth(), StringConstants.getIconHeight(), 2, x + width + 4, y - 3, StaticAccessors.getAnchorTop());
            drawImageRegion(painter, StringTable.getIconImages()[0], 0, 0, GameResources2.getIconWidth(), StringConstants.getIconHeight(), 1, x - 4, y + height + 3, StaticAccessors.getAnchorBottom());
            drawImageRegion(painter, StringTable.getIconImages()[0], 0, 0, GameResources2.getIconWidth(), StringConstants.getIconHeight(), 3, x + width + 4, y + height + 3, ConstantAccessors.getAnchorBottomRight());
            drawImage(painter, StringTable.getIconImages()[1], width / 2 + x, y - 4, StringConstants.getAnchorMiddle());
        }

    }

    /**
     * Draws nothing in compact mode. Otherwise a black strip margin+1 pixels tall starts at
     * screenHeight - margin and a 1-pixel line in color 8947848 sits one row lower; with a
     * 320-pixel screen and margin 20 the strip starts at y 300 and the line at y 301.
     */
    public static void drawFooter(Painter painter) {
        if (!StringConstants.isCompact()) {
            StaticAccessors.setColor(painter, 0);
            StringConstants.fillRect(painter, 0, GameResources.getScreenHeight() - StringConstants.getMargin(), GameResources.getScreenWidth(), StringConstants.getMargin() + 1);
            StaticAccessors.setColor(painter, 8947848);
            StringConstants.fillRect(painter, 0, GameResources.getScreenHeight() - (StringConstants.getMargin() - 1), GameResources.getScreenWidth(), 1);
        }

    }

    /**
     * Fills the box, then writes each string at x + width/2, starting one line height above y + 20
     * and moving down one line height per string; with y 100 and 14-pixel lines they land at 106,
     * 120 and 134. An empty array leaves just the filled box.
     */
    public static void drawTextLines(Painter painter, int x, int y, int width, int height, String[] lines, Image image) {
        AccessorHub.fillBox(x, y, width, height, painter);
        int lineY = y + 20 - AccessorHub.getLineHeight(StaticAccessors.getFont());

        for(int index = 0; index < lines.length; ++index) {
            ConstantAccessors.drawTextAt(StaticAccessors.getFont(), painter, lines[index], x + width / 2, lineY, 2);
            lineY += AccessorHub.getLineHeight(StaticAccessors.getFont());
        }

    }

    public static void drawItemIcons(Painter painter, Sprite3 leftItem, Sprite3 middleItem, Sprite3 rightItem) {
        BitmapFont font;
        if(StringConstants.isCompact()) {
            font = GameResources2.getFontSmall();
        } else {
            font = StaticAccessors.getFont();
        }

        // Labels sit at screenHeight - rowHeight + 4 + textOffset; with a 320-pixel screen and row
        // height 24 that is y 303 in compact mode and 301 otherwise.
        int textOffset;
        if(StringConstants.isCompact()) {
            textOffset = 3;
        } else {
            textOffset = 1;
        }

        boolean plainLayout;
        if(!StringConstants.isCompact()) {
            plainLayout = true;
        } else {
            plainLayout = false;
        }

        if(plainLayout) {
            // A null slot is skipped in both layouts.
            if(leftItem != null) {
                ConstantAccessors.drawTextAt(font, painter, StaticAccessors.getLabel(leftItem), 5, GameResources.getScreenHeight() - StringConstants.getRowHeight() + 4 + textOffset, 0);
            }

            if(middleItem != null) {
                ConstantAccessors.drawTextAt(font, painter, StaticAccessors.getLabel(middleItem), GameResources2.getRightX(), GameResources.getScreenHeight() - StringConstants.getRowHeight() + 4 + textOffset, 2);
            }

            if(rightItem != null) {
                // The right slot shows its icon image when it has one, anchored 5 pixels from the
                // right edge and 11 from the bottom, and its label otherwise.
                if(ConstantAccessors.getIconImage(rightItem) != null) {
                    drawImage(painter, ConstantAccessors.getIconImage(rightItem), GameResources.getScreenWidth() - 5, GameResources.getScreenHeight() - 11, 10);
                } else {
                    ConstantAccessors.drawTextAt(font, painter, StaticAccessors.getLabel(rightItem), GameResources.getScreenWidth() - 5, GameResources.getScreenHeight() - StringConstants.getRowHeight() + 4 + textOffset, 1);
                }
            }
        } else {
            // Compact layout: each slot gets a button background, highlighted when selected
            if(leftItem != null && AccessorHub.getTextWidth(font, StaticAccessors.getLabel(leftItem)) > 0) {
                // A slot whose count and maximum count are both positive is drawn as its own
                // sprite without a label; otherwise its background is getImageLeft when it is the
                // selected slot (0 left, 1 middle, 2 right) and getImageRight when not, then its
                // label. Slots whose label measures zero width draw nothing.
                if(GameResources2.getCount(leftItem) > 0 && AccessorHub.getMaxCount(leftItem) > 0) {
                    ConstantAccessors.drawSprite(leftItem, painter);
                } else {
                    if(StringTable.getSelectedSlot() == 0) {
                        drawImage(painter, StaticAccessors.getImageLeft(), 1, GameResources.getScreenHeight() - StringConstants.getRowHeight() + 1, 0);
                    } else {
                        drawImage(painter, StaticAccessors.getImageRight(), 1, GameResources.getScreenHeight() - StringConstants.getRowHeight() + 1, 0);
                    }

                    ConstantAccessors.drawTextAt(font, painter, StaticAccessors.getLabel(leftItem), 35, GameResources.getScreenHeight() - StringConstants.getRowHeight() + 4 + textOffset, 2);
                }
            }

            if(middleItem != null && AccessorHub.getTextWidth(font, StaticAccessors.getLabel(middleItem)) > 0) {
                if(GameResources2.getCount(middleItem) > 0 && AccessorHub.getMaxCount(middleItem) > 0) {
                    ConstantAccessors.drawSprite(middleItem, painter);
                } else {
                    if(StringTable.getSelectedSlot() == 1) {
                        drawImage(painter, StaticAccessors.getImageLeft(), GameResources2.getRightX() - 35, GameResources.getScreenHeight() - StringConstants.getRowHeight() + 1, 0);
                    } else {
                        drawImage(painter, StaticAccessors.getImageRight(), GameResources2.getRightX() - 35, GameResources.getScreenHeight() - StringConstants.getRowHeight() + 1, 0);
                    }

                    ConstantAccessors.drawTextAt(font, painter, StaticAccessors.getLabel(middleItem), GameResources2.getRightX(), GameResources.getScreenHeight() - StringConstants.getRowHeight() + 4 + textOffset, 2);
                }
            }

            if(rightItem != null && AccessorHub.getTextWidth(font, StaticAccessors.getLabel(rightItem)) > 0) {
                if(GameResources2.getCount(rightItem) > 0 && AccessorHub.getMaxCount(rightItem) > 0) {
                    ConstantAccessors.drawSprite(rightItem, painter);
                } else {
                    if(StringTable.getSelectedSlot() == 2) {
                        drawImage(painter, StaticAccessors.getImageLeft(), GameResources.getScreenWidth() - 71, GameResources.getScreenHeight() - StringConstants.getRowHeight() + 1, 0);
                    } else {
                        drawImage(painter, StaticAccessors.getImageRight(), GameResources.getScreenWidth() - 71, GameResources.getScreenHeight() - StringConstants.getRowHeight() + 1, 0);
                    }

                    ConstantAccessors.drawTextAt(font, painter, StaticAccessors.getLabel(rightItem), GameResources.getScreenWidth() - 35, GameResources.getScreenHeight() - StringConstants.getRowHeight() + 4 + textOffset, 2);
                }
            }
        }

    }

    /**
     * Tiles come from the first column of the frame image: unselected pieces from rows 0 (left
     * cap), 27 (middle) and 54 (right cap), selected ones from rows 81, 108 and 135.
     */
    public static void drawCappedBarLabel(Painter painter, boolean selected, int x, int y, int width, int height, int textX, int textY, String text) {
        StaticAccessors.setColor(painter, 0);
        int tile;
        if(selected) {
            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);

            // This extra middle tile, placed just before the right cap, fills the gap the floored
            // tile count leaves: for width 150 the loop draws 3 tiles ending at x + 116, this one
            // spans x + 92 to x + 121, and the cap starts at x + 121.
            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 108, 29, 27, 0, x + (width - 29) - 29, y, 0);

            // Widths below 87 give no loop tiles, leaving only the caps and the extra tile.
            for(tile = 0; tile < (width - 58) / 29; ++tile) {
                drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 108, 29, 27, 0, tile * 29 + (x + 29), y, 0);
            }
        } else {
            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);

            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 27, 29, 27, 0, x + (width - 29) - 29, y, 0);

            for(tile = 0; tile < (width - 58) / 29; ++tile) {
                drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 27, 29, 27, 0, tile * 29 + (x + 29), y, 0);
            }
        }

        // The interior is filled after the tiles and before the text, so the text drawn at textX,
        // textY with anchor 0 is not covered.
        AccessorHub.fillInner(painter, x + 3, y + 1, width - 4, height - 4);
        tile = textX;
        ConstantAccessors.drawTextAt(StaticAccessors.getFont(), painter, text, tile, textY, 0);
    }

    /**
     * Same tiling as drawCappedBarLabel but without the interior fill, so the tile art stays
     * behind the text; the bar's height is fixed by the 27-pixel tiles.
     */
    public static void drawCappedBar(Painter painter, boolean selected, int x, int y, int width, int textX, int textY, String text) {
        StaticAccessors.setColor(painter, 0);
        int tile;
        if(selected) {
            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);

            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 108, 29, 27, 0, x + (width - 29) - 29, y, 0);

            for(tile = 0; tile < (width - 58) / 29; ++tile) {
                drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 108, 29, 27, 0, tile * 29 + (x + 29), y, 0);
            }
        } else {
            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);

            drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 27, 29, 27, 0, x + (width - 29) - 29, y, 0);

            for(tile = 0; tile < (width - 58) / 29; ++tile) {
                drawImageRegion(painter, StaticAccessors.getFrameImage(), 0, 27, 29, 27, 0, tile * 29 + (x + 29), y, 0);
            }
        }

        tile = textX;
        ConstantAccessors.drawTextAt(StaticAccessors.getFont(), painter, text, tile, textY, 0);
    }

    /**
     * Same outlines and compact-mode ornaments as drawFrame with the interior left unfilled, so
     * border changes belong in both methods.
     */
    public static void drawPanel(int x, int y, int width, int height, Painter painter) {
        StaticAccessors.setColor(painter, 0);
        GameResources.drawRect(painter, x - 2, y - 2, width + 3, height + 3);
        StaticAccessors.setColor(painter, 13948116);
        GameResources.drawRect(painter, x - 1, y - 1, width + 1, height + 1);
        StaticAccessors.setColor(painter, 5720393);
        GameResources.drawRect(painter, x, y, width - 1, height - 1);
        if(StringConstants.isCompact()) {
            drawImage(painter, StringTable.getIconImages()[0], x - 4, y - 3, 20);
            drawImageRegion(painter, StringTable.getIconImages()[0], 0, 0, GameResources2.getIconWidth(), StringConstants.getIconHeight(), 2, x + width + 4, y - 3, StaticAccessors.getAnchorTop());
            drawImageRegion(painter, StringTable.getIconImages()[0], 0, 0, GameResources2.getIconWidth(), StringConstants.getIconHeight(), 1, x - 4, y + height + 3, StaticAccessors.getAnchorBottom());
            drawImageRegion(painter, StringTable.getIconImages()[0], 0, 0, GameResources2.getIconWidth(), StringConstants.getIconHeight(), 3, x + width + 4, y + height + 3, ConstantAccessors.getAnchorBottomRight());
            drawImage(painter, StringTable.getIconImages()[1], width / 2 + x, y - 4, StringConstants.getAnchorMiddle());
        }

    }

    /**
     * Uses the same outline-color fill that drawFrame starts with.
     */
    public static void fillRect(int x, int y, int width, int height, Painter painter) {
        StaticAccessors.setColor(painter, StringTable.getOutlineColor());
        StringConstants.fillRect(painter, x, y, width, height);
    }

    public static void fillRectDark(int x, int y, int width, int height, Painter painter) {
        StaticAccessors.setColor(painter, GameResources.getDarkColor());
        StringConstants.fillRect(painter, x, y, width, height);
    }

    /**
     * Draws only while StringTable.getDrawLevel() is above 0, so at 0 every bar tile and the three
     * mirrored corner ornaments are skipped; the casts throw ClassCastException for other types.
     */
    public static void drawImageRegion(Object painter, Object image, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int destX, int destY, int anchor) {
        if(StringTable.getDrawLevel() > 0) {
            ((Painter)painter).drawImage((Image) image, srcX, srcY, srcWidth, srcHeight, transform, destX, destY, anchor);
        }

    }

    /**
     * Unlike drawImageRegion, draws only while GameResources2.getRenderCount() is 0 or less.
     */
    public static void drawImage(Object painter, Object image, int x, int y, int anchor) {
        if(GameResources2.getRenderCount() <= 0) {
            ((Painter)painter).drawImage((Image) image, x, y, anchor);
        }

    }

    /**
     * Zeroes all six fields that cinitclone sets.
     */
    public static void clears() {
        frameColor = 0;
        panelColor = 0;
        shadowColor = 0;
        highlightColor = 0;
        whiteColor = 0;
        rowHeight = 0;
    }

}
