/*
 * Draws interface chrome onto a ScaledPainter: filled and outlined boxes, a bottom footer strip,
 * centred text lines, three bottom slot labels and panel headers tiled from one strip image. Every
 * method is static, so the class carries no per-call state; the shared colour fields are assigned
 * by cinitclone and zeroed by clears. ResourceStrings.isTouchEnabled steers several methods: in
 * touch mode framed boxes gain corner and top icons, the footer is skipped, and slots draw as
 * actors or arrow-plus-label pairs. Image drawing goes through drawRegion and drawImage, which
 * cast their arguments to ScaledPainter and Image and draw only when their platform check passes.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

import javax.microedition.lcdui.Image;

public final class PanelDrawer {
    public static int colorShadow;
    public static int colorFrame;
    public static int colorPanel;
    public static int colorHighlight;
    public static int colorWhite;
    public static int rowHeight;  //0x00000018


    static {
        // Runs Static.regClass and then cinitclone at class load, so the colour and row-height
        // fields already hold their values before any caller reads them.
        Static.regClass(30);
        cinitclone();
    }

    public static void cinitclone() {
        colorShadow = 6562304;
        colorFrame = 9581056;
        colorPanel = 3937280;
        colorHighlight = 15224576;
        colorWhite = 16777215;
        rowHeight = 24;
    }


    public PanelDrawer() {
    }


    /**
     * Fills the area with Platform.getFillColor, then draws three outlines in three colours. In
     * touch mode it also adds icons at the four corners and one centred on the top edge.
     */
    public static void drawFramedBox(int x, int y, int width, int height, ScaledPainter graphics) {
        // The fill comes first so the outlines drawn after it stay visible on top.
        ErrorHandler.setColor(graphics, Platform.getFillColor());
        ResourceStrings.fillRect(graphics, x, y, width, height);
        ErrorHandler.setColor(graphics, 0);
        // Each outline starts one pixel further up and left than the next inner one and is two
        // units wider, so the three rings nest one pixel apart. With x=10 and width=20 the
        // outlines start at x 8, 9 and 10, with widths 23, 21 and 19.
        ConstantAccessor.drawRect(graphics, x - 2, y - 2, width + 3, height + 3);
        ErrorHandler.setColor(graphics, 0xd4d4d4);
        ConstantAccessor.drawRect(graphics, x - 1, y - 1, width + 1, height + 1);
        ErrorHandler.setColor(graphics, 0x574949);
        ConstantAccessor.drawRect(graphics, x, y, width - 1, height - 1);

        if (ResourceStrings.isTouchEnabled()) {
            // The top-left corner draws icon image 0 as a whole. The other three corners draw the
            // same region of that image with transform codes 2, 1 and 3 and their own anchors, so
            // a single image serves all four corners.
            drawImage(graphics, Platform.getIconImages()[0], x - 4, y - 3, 20);
            drawRegion(graphics, Platform.getIconImages()[0], 0, 0, StringHelper.getIconWidth(), ResourceStrings.getIconHeight(), 2, x + width + 4, y - 3, ErrorHandler.getIconAnchor());
            drawRegion(graphics, Platform.getIconImages()[0], 0, 0, StringHelper.getIconWidth(), ResourceStrings.getIconHeight(), 1, x - 4, y + height + 3, ErrorHandler.getIconAnchorAlt());
            drawRegion(graphics, Platform.getIconImages()[0], 0, 0, StringHelper.getIconWidth(), ResourceStrings.getIconHeight(), 3, x + width + 4, y + height + 3, Levels.getIconAnchorEnd());

            // Icon image 1 is placed at the horizontal midpoint of the box, 4 pixels above its top
            // edge.
            drawImage(graphics, Platform.getIconImages()[1], width / 2 + x, y - 4, ResourceStrings.getStatusAnchor());
        }
    }


    /**
     * Draws only when touch is off. It paints a black strip of footer height plus one across the
     * bottom, then a one-pixel line in a second colour just below the strip's top.
     */
    public static void drawFooter(ScaledPainter graphics) {
        if (!ResourceStrings.isTouchEnabled()) {
            ErrorHandler.setColor(graphics, 0);
            // With a screen height of 320 and a footer height of 20, the strip starts at y=300 and
            // is 21 rows tall.
            ResourceStrings.fillRect(graphics, 0, ConstantAccessor.getScreenHeight() - ResourceStrings.getFooterHeight(), ConstantAccessor.getScreenWidth(), ResourceStrings.getFooterHeight() + 1);

            ErrorHandler.setColor(graphics, 8947848);
            // Using footerHeight-1 puts this line one row below the strip's top edge, at y=301 in
            // the example above.
            ResourceStrings.fillRect(graphics, 0, ConstantAccessor.getScreenHeight() - (ResourceStrings.getFooterHeight() - 1), ConstantAccessor.getScreenWidth(), 1);
        }
    }


    /**
     * Paints a panel background, then draws each string centred on x+width/2, one font height
     * apart. An empty array draws only the background; a null array throws NullPointerException
     * when the loop reads its length.
     */
    public static void drawTextLines(ScaledPainter graphics, int x, int y, int width, int height, String[] lines, Image image) {
        ConnectionFactory.drawPanelBackground(x, y, width, height, graphics);

        // The first line starts at y+20 minus one font height and each later line moves down one
        // font height. With y=100 and a font height of 12, the lines sit at 108, 120 and 132.
        int lineY = y + 20 - ConnectionFactory.getFontHeight(ErrorHandler.getFont());

        for (int i = 0; i < lines.length; i++) {
            Levels.drawText(ErrorHandler.getFont(), graphics, lines[i], x + width / 2, lineY, 2);

            lineY += ConnectionFactory.getFontHeight(ErrorHandler.getFont());
        }
    }


    /**
     * Draws up to three bottom slots: left, at StringHelper.getRightEdge, and right. A null slot
     * is skipped. Touch mode uses the touch font and a yOffset of 3; otherwise the text font and a
     * yOffset of 1.
     */
    public static void drawSlotIcons(ScaledPainter graphics, Actor slotA, Actor slotB, Actor slotC) {
        BitmapFont font;
        if (ResourceStrings.isTouchEnabled()) {
            font = StringHelper.getTouchFont();
        } else {
            font = ErrorHandler.getFont();
        }

        int yOffset;
        if (ResourceStrings.isTouchEnabled()) {
            yOffset = 3;
        } else {
            yOffset = 1;
        }

        // Without touch, each slot is just its label text, on a line at screenHeight -
        // bottomMargin + 4 + yOffset; with a height of 320 and a margin of 20 that is 305. The
        // last drawText argument differs per slot: 0, 2 and 1.
        if (!ResourceStrings.isTouchEnabled()) {
            if (slotA != null) {
                Levels.drawText(font, graphics, ErrorHandler.getLabel(slotA), 5, ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 4 + yOffset, 0);
            }

            if (slotB != null) {
                Levels.drawText(font, graphics, ErrorHandler.getLabel(slotB), StringHelper.getRightEdge(), ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 4 + yOffset, 2);
            }

            if (slotC != null) {
                // The right slot shows its actor icon when it has one, anchored 5 pixels in from
                // the right and 11 up from the bottom, and falls back to text otherwise.
                if (Levels.getActorIcon(slotC) != null) {
                    drawImage(graphics, Levels.getActorIcon(slotC), ConstantAccessor.getScreenWidth() - 5, ConstantAccessor.getScreenHeight() - 11, 10);
                } else {
                    Levels.drawText(font, graphics, ErrorHandler.getLabel(slotC), ConstantAccessor.getScreenWidth() - 5, ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 4 + yOffset, 1);
                }
            }
        } else {
            // In touch mode a slot whose label measures zero width is skipped entirely, so an
            // empty label draws no arrow either.
            if (slotA != null && ConnectionFactory.getTextWidth(font, ErrorHandler.getLabel(slotA)) > 0) {
                // A slot with both a positive actor count and a positive stack draws itself
                // through Levels.drawActor. Otherwise it draws an arrow plus its label.
                if (StringHelper.getActorCount(slotA) > 0 && ConnectionFactory.getActorStack(slotA) > 0) {
                    Levels.drawActor(slotA, graphics);
                } else {
                    // The left arrow marks the slot whose index (0, 1 or 2) equals
                    // Platform.getSelectedSlot. Every other slot gets the right arrow.
                    if (Platform.getSelectedSlot() == 0) {
                        drawImage(graphics, ErrorHandler.getLeftArrow(), 1, ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 1, 0);
                    } else {
                        drawImage(graphics, ErrorHandler.getRightArrow(), 1, ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 1, 0);
                    }

                    Levels.drawText(font, graphics, ErrorHandler.getLabel(slotA), 35, ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 4 + yOffset, 2);
                }
            }

            if (slotB != null && ConnectionFactory.getTextWidth(font, ErrorHandler.getLabel(slotB)) > 0) {
                if (StringHelper.getActorCount(slotB) > 0 && ConnectionFactory.getActorStack(slotB) > 0) {
                    Levels.drawActor(slotB, graphics);
                } else {
                    if (Platform.getSelectedSlot() == 1) {
                        drawImage(graphics, ErrorHandler.getLeftArrow(), StringHelper.getRightEdge() - 35, ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 1, 0);
                    } else {
                        drawImage(graphics, ErrorHandler.getRightArrow(), StringHelper.getRightEdge() - 35, ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 1, 0);
                    }

                    Levels.drawText(font, graphics, ErrorHandler.getLabel(slotB), StringHelper.getRightEdge(), ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 4 + yOffset, 2);
                }
            }

            if (slotC != null && ConnectionFactory.getTextWidth(font, ErrorHandler.getLabel(slotC)) > 0) {
                if (StringHelper.getActorCount(slotC) > 0 && ConnectionFactory.getActorStack(slotC) > 0) {
                    Levels.drawActor(slotC, graphics);
                } else {
                    if (Platform.getSelectedSlot() == 2) {
                        drawImage(graphics, ErrorHandler.getLeftArrow(), ConstantAccessor.getScreenWidth() - 71, ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 1, 0);
                    } else {
                        drawImage(graphics, ErrorHandler.getRightArrow(), ConstantAccessor.getScreenWidth() - 71, ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 1, 0);
                    }

                    Levels.drawText(font, graphics, ErrorHandler.getLabel(slotC), ConstantAccessor.getScreenWidth() - 35, ConstantAccessor.getScreenHeight() - ResourceStrings.getBottomMargin() + 4 + yOffset, 2);
                }
            }
        }
    }


    /**
     * Draws a one-row header 27 pixels tall from 29x27 tiles cut from the panel image at source x
     * 0, then draws the text at labelX and labelY. The normal state uses source rows 0, 27 and 54
     * for the left cap, middle and right cap. The highlighted state uses the same layout shifted
     * down by 81.
     */
    public static void drawLabeledPanel(ScaledPainter graphics, boolean highlighted, int x, int y, int width, int labelX, int labelY, String text) {
        ErrorHandler.setColor(graphics, 0);

        if (highlighted) {
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
            // This extra middle tile sits just left of the right cap and covers the gap that the
            // integer division in the loop leaves. With width 150 the loop draws 3 tiles ending at
            // x+116, and this tile covers x+92 to x+121. With width 145 it lands exactly on the
            // last loop tile.
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

            // Draws (width-58)/29 middle tiles starting at x+29. If width is below 87 the count is
            // 0, so only the two caps and the fixed middle tile appear, overlapping when width is
            // under 87.
            for (int i = 0; i < (width - 58) / 29; i++) {
                drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 108, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        } else {
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);

            for (int i = 0; i < (width - 58) / 29; i++) {
                drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 27, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        }

        Levels.drawText(ErrorHandler.getFont(), graphics, text, labelX, labelY, 0);
    }


    /**
     * Tiles the same header as drawLabeledPanel, fills an inner rectangle below it, then draws the
     * text.
     */
    public static void drawTitledPanel(ScaledPainter graphics, boolean highlighted, int x, int y, int width, int height, int labelX, int labelY, String text) {
        ErrorHandler.setColor(graphics, 0);

        if (highlighted) {
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

            for (int i = 0; i < (width - 58) / 29; i++) {
                drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 108, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        } else {
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);

            for (int i = 0; i < (width - 58) / 29; i++) {
                drawRegion(graphics, ErrorHandler.getPanelImage(), 0, 27, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        }

        // The fill starts only one row below y, so it covers most of the tile row. It must follow
        // the tiling and come before the text, or the text would be painted over.
        ConnectionFactory.fillInnerRect(graphics, x + 3, y + 1, width - 4, height - 4);

        Levels.drawText(ErrorHandler.getFont(), graphics, text, labelX, labelY, 0);
    }


    /**
     * Same outlines and touch-mode icons as drawFramedBox but with no fill, so whatever was
     * already drawn inside stays visible.
     */
    public static void drawFramedIconBox(int x, int y, int width, int height, ScaledPainter graphics) {
        ErrorHandler.setColor(graphics, 0);
        ConstantAccessor.drawRect(graphics, x - 2, y - 2, width + 3, height + 3);
        ErrorHandler.setColor(graphics, 0xd4d4d4);
        ConstantAccessor.drawRect(graphics, x - 1, y - 1, width + 1, height + 1);
        ErrorHandler.setColor(graphics, 0x574949);
        ConstantAccessor.drawRect(graphics, x, y, width - 1, height - 1);

        if (ResourceStrings.isTouchEnabled()) {
            drawImage(graphics, Platform.getIconImages()[0], x - 4, y - 3, 20);
            drawRegion(graphics, Platform.getIconImages()[0], 0, 0, StringHelper.getIconWidth(), ResourceStrings.getIconHeight(), 2, x + width + 4, y - 3, ErrorHandler.getIconAnchor());
            drawRegion(graphics, Platform.getIconImages()[0], 0, 0, StringHelper.getIconWidth(), ResourceStrings.getIconHeight(), 1, x - 4, y + height + 3, ErrorHandler.getIconAnchorAlt());
            drawRegion(graphics, Platform.getIconImages()[0], 0, 0, StringHelper.getIconWidth(), ResourceStrings.getIconHeight(), 3, x + width + 4, y + height + 3, Levels.getIconAnchorEnd());

            drawImage(graphics, Platform.getIconImages()[1], width / 2 + x, y - 4, ResourceStrings.getStatusAnchor());
        }
    }


    /**
     * Does only the fill step of drawFramedBox, with no outlines or icons.
     */
    public static void fillBox(int x, int y, int width, int height, ScaledPainter graphics) {
        ErrorHandler.setColor(graphics, Platform.getFillColor());
        ResourceStrings.fillRect(graphics, x, y, width, height);
    }


    /**
     * Fills with ConstantAccessor.getHighlightColor instead of the platform fill colour.
     */
    public static void drawFilledRect(int x, int y, int width, int height, ScaledPainter graphics) {
        ErrorHandler.setColor(graphics, ConstantAccessor.getHighlightColor());

        ResourceStrings.fillRect(graphics, x, y, width, height);
    }

    /**
     * Zeroes every field that cinitclone sets; calling cinitclone afterwards restores their
     * values.
     */
    public static void clears() {
        colorShadow = 0;
        colorFrame = 0;
        colorPanel = 0;
        colorHighlight = 0;
        colorWhite = 0;
        rowHeight = 0;
    }

    /**
     * Forwards the source region, transform, destination and anchor unchanged. A first argument
     * that is not a ScaledPainter, or a second that is not an Image, throws ClassCastException.
     */
    public static void drawRegion(Object arg0, Object arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9) {
        // Nothing is drawn unless Platform.getRenderFlag is positive.
        if (Platform.getRenderFlag() > 0) {
            ((ScaledPainter) arg0).drawRegionScaled((Image) arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
        }
    }

    /**
     * Forwards position and anchor to drawImageScaled after the same casts as drawRegion.
     */
    public static void drawImage(Object arg0, Object arg1, int arg2, int arg3, int arg4) {
        // Draws only when StringHelper.getScale is zero or negative; a positive value skips the
        // image.
        if (StringHelper.getScale() <= 0) {
            ((ScaledPainter) arg0).drawImageScaled((Image) arg1, arg2, arg3, arg4);
        }
    }
}
