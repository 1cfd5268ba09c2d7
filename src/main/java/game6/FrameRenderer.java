package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import javax.microedition.lcdui.Image;

/**
 * Static drawing helpers. Colours and line height live in static fields so that clears() and
 * cinitclone() can zero them and then restore them.
 */
public final class FrameRenderer {
    public static int shadowColor;
    public static int highlightColor;
    public static int fillColor;
    public static int accentColor;
    public static int whiteColor;
    public static int lineHeight;

    static {
        // Registration with Static comes before the fields are set, so the class is registered
        // even if cinitclone() were to fail.
        Static.regClass(30);
        cinitclone();
    }

    /**
     * Restores the startup values that clears() zeroes. Call it again after clears() before
     * drawing with these fields.
     */
    public static void cinitclone() {
        shadowColor = 6562304;
        highlightColor = 9581056;
        fillColor = 3937280;
        accentColor = 15224576;
        whiteColor = 0xFFFFFF;
        lineHeight = 24;
    }

    /**
     * Fills the highlight box, then draws the same bordered frame as drawFrameBorder.
     */
    public static void drawFrame(int x, int y, int w, int h, ScaledGraphics g) {
        ValueLookup.setColor(g, StringTable2.getHighlight());
        StringTable.drawBox(g, x, y, w, h);
        ValueLookup.setColor(g, 0);
        // Order matters because each fill paints over the previous one. The black box spans x-2 to
        // x+w+1 and the grey box spans x-1 to x+w. The inner box stops at x+w-1, leaving one-pixel
        // grey and black rings. With w=10, x=0: black -2..11, grey -1..10, inner 0..9.
        MainAccess.fillBox(g, x - 2, y - 2, w + 3, h + 3);
        ValueLookup.setColor(g, 0xD4D4D4);
        MainAccess.fillBox(g, (x - 1), (y - 1), w + 1, h + 1);
        ValueLookup.setColor(g, 0x574949);
        MainAccess.fillBox(g, x, y, w - 1, h - 1);
        // Corner and top icons are drawn only in compact mode. Transforms 2, 1 and 3 reuse the
        // same icon image for the other three corners.
        if (StringTable.isCompact()){
            drawImage(g, StringTable2.getIcons()[0], x - 4, y - 3, 20);
            drawRegion(g, StringTable2.getIcons()[0], 0, 0, Controls.getIconFrame(), StringTable.getIconSize(), 2, x + w + 4, y - 3, ValueLookup.getRightOffset());
            drawRegion(g, StringTable2.getIcons()[0], 0, 0, Controls.getIconFrame(), StringTable.getIconSize(), 1, x - 4, y + h + 3, ValueLookup.getLeftOffset());
            drawRegion(g, StringTable2.getIcons()[0], 0, 0, Controls.getIconFrame(), StringTable.getIconSize(), 3, x + w + 4, y + h + 3, Strings.getBorderIcon());
            drawImage(g, StringTable2.getIcons()[1], w/2 + x, y - 4, StringTable.getPadding());
        }
    }

    public static void drawBackdrop(ScaledGraphics g){
        if (!StringTable.isCompact()){
            ValueLookup.setColor(g, 0);
            StringTable.drawBox(g, 0, MainAccess.getScreenHeight() - StringTable.getHeaderHeight(), MainAccess.getScreenWidth(), StringTable.getHeaderHeight()+1);

            ValueLookup.setColor(g, 0x888888);
            StringTable.drawBox(g, 0, MainAccess.getScreenHeight() - (StringTable.getHeaderHeight()-1), MainAccess.getScreenWidth(), 1);

        }
    }


    public static void drawTextLines(ScaledGraphics g, int x, int y, int w, int h, String[] lines, Image icon) {
        ConstantsHolder.drawBackground(x, y, w, h, g);

        // The first line sits one line height above y+20, and each later line moves down by one
        // line height. An empty array draws only the background.
        int textY = y + 20 - ConstantsHolder.getLineHeight(ValueLookup.getFont());

        for(int k = 0; k < lines.length; ++k) {
            Strings.drawText(ValueLookup.getFont(), g, lines[k], x + w / 2, textY, 2);
            textY += ConstantsHolder.getLineHeight(ValueLookup.getFont());
        }

    }

    /**
     * A null item is skipped. In compact mode, an item whose label measures zero width is skipped
     * too.
     */
    public static void drawItemIcons(ScaledGraphics g, Button item1, Button item2, Button item3) {
        Font f;
        if (StringTable.isCompact()){
            f = Controls.getBigFont();
        } else {
            f = ValueLookup.getFont();
        }

        // Text is pushed 3 pixels lower in compact mode and 1 pixel otherwise.
        int d; // Padding
        if (StringTable.isCompact())
            d = 3;
        else
            d = 1;

        if (!StringTable.isCompact()){
            if(item1 != null) {
                Strings.drawText(f, g, ValueLookup.getLabel(item1), 5 , MainAccess.getScreenHeight() - StringTable.getRowHeight()+4 + d, 0);
            }
            if(item2 != null) {
                Strings.drawText(f, g, ValueLookup.getLabel(item2), Controls.getRightX(), MainAccess.getScreenHeight() - StringTable.getRowHeight()+4 + d, 2);
            }
            if(item3 != null) {
                if (Strings.getIcon(item3) != null){
                    drawImage(g, Strings.getIcon(item3), (MainAccess.getScreenWidth() - 5), (MainAccess.getScreenHeight() - 11), 10);
                } else {
                    Strings.drawText(f, g, ValueLookup.getLabel(item3), (MainAccess.getScreenWidth() - 5), MainAccess.getScreenHeight() - StringTable.getRowHeight()+4 + d, 1);
                }
            }
        } else {
            if (item1 != null && ConstantsHolder.getTextWidth(f, ValueLookup.getLabel(item1)) > 0 ){
                // The item is drawn as a button only when both counts are positive. Otherwise an
                // arrow and its label are drawn.
                if (Controls.getCount(item1) > 0 && ConstantsHolder.getItemCount(item1) > 0)
                    Strings.drawButton(item1, g);
                else {
                    // The left arrow marks the slot whose position, 0, 1 or 2, equals the selected
                    // index. Every other slot gets the right arrow.
                    if (StringTable2.getSelectedIndex() == 0)
                        drawImage(g, ValueLookup.getArrowLeft(), 1, MainAccess.getScreenHeight() - StringTable.getRowHeight() + 1, 0);
                    else
                        drawImage(g, ValueLookup.getArrowRight(), 1, MainAccess.getScreenHeight() - StringTable.getRowHeight()+1, 0);
                    Strings.drawText(f, g, ValueLookup.getLabel(item1), 35, MainAccess.getScreenHeight() - StringTable.getRowHeight()+4 + d, 2);
                }
            }
            if (item2 != null && ConstantsHolder.getTextWidth(f, ValueLookup.getLabel(item2)) > 0 ){
                if (Controls.getCount(item2) > 0  && ConstantsHolder.getItemCount(item2) > 0)
                    Strings.drawButton(item2, g);
                else {
                    if (StringTable2.getSelectedIndex() == 1)
                        drawImage(g, ValueLookup.getArrowLeft(), Controls.getRightX() - 35, MainAccess.getScreenHeight() - StringTable.getRowHeight()+1, 0);
                    else
                        drawImage(g, ValueLookup.getArrowRight(), Controls.getRightX() - 35, MainAccess.getScreenHeight() - StringTable.getRowHeight()+1, 0);
                    Strings.drawText(f, g, ValueLookup.getLabel(item2), Controls.getRightX(), MainAccess.getScreenHeight() - StringTable.getRowHeight()+4 + d, 2);
                }
            }
            if (item3 != null && ConstantsHolder.getTextWidth(f, ValueLookup.getLabel(item3)) > 0 ){
                if (Controls.getCount(item3) > 0 && ConstantsHolder.getItemCount(item3) > 0)
                    Strings.drawButton(item3, g);
                else {
                    if (StringTable2.getSelectedIndex() == 2)
                        drawImage(g, ValueLookup.getArrowLeft(), MainAccess.getScreenWidth() - 71, MainAccess.getScreenHeight() - StringTable.getRowHeight()+1, 0);
                    else
                        drawImage(g, ValueLookup.getArrowRight(), MainAccess.getScreenWidth() - 71, MainAccess.getScreenHeight() - StringTable.getRowHeight()+1, 0);
                    Strings.drawText(f, g, ValueLookup.getLabel(item3), MainAccess.getScreenWidth() - 35, MainAccess.getScreenHeight() - StringTable.getRowHeight()+4 + d, 2);
                }
            }
        }
    }

    /**
     * The panel is built from 29x27 tiles out of the icon sheet. Highlighted panels use source
     * rows 81, 108 and 135, plain ones 0, 27 and 54.
     */
    public static void drawPanel(ScaledGraphics graphics, boolean highlighted, int x, int y, int w, int h, int iconX, int iconY, String label){
        ValueLookup.setColor(graphics, 0);

        if (highlighted){
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 135, 29, 27, 0, x + w - 29, y, 0);
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 108, 29, 27, 0, x + w - 58, y, 0);

            // The first tile sits at x and the last at x+w-29, with a middle tile at x+w-58. Whole
            // middle tiles fill from x+29. With w=145, three tiles land at x+29, x+58 and x+87,
            // and the tile at x+87 overlaps the one at x+w-58. If w is under 87, no loop tiles are
            // drawn.
            for (int n = 0; n < (w - 58) / 29; n++){
                drawRegion(graphics, ValueLookup.getIconSheet(), 0, 108, 29, 27, 0, 29 + x + (n*29), y, 0);
            }
        } else {
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 54, 29, 27, 0, x + w - 29, y, 0);
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 27, 29, 27, 0, x + w - 58, y, 0);

            for (int n = 0; n < (w - 58) / 29; n++){
                drawRegion(graphics, ValueLookup.getIconSheet(), 0, 27, 29, 27, 0, 29 + x + (n*29), y, 0);
            }
        }

        // The inner rectangle is inset 3 pixels on the left and 1 at the top, and its width and
        // height each shrink by 4.
        ConstantsHolder.drawFrameRect(graphics, x + 3, y + 1, w - 4, h - 4);

        Strings.drawText(ValueLookup.getFont(), graphics, label, iconX, iconY, 0);
    }

    /**
     * Same tile row as drawPanel, without the inner rectangle and without a height.
     */
    public static void drawTitledPanel(ScaledGraphics graphics, boolean highlighted, int x, int y, int w, int iconX, int iconY, String label){
        ValueLookup.setColor(graphics, 0);

        if (highlighted){
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 135, 29, 27, 0, x + w - 29, y, 0);
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 108, 29, 27, 0, x + w - 58, y, 0);

            for (int n = 0; n < (w - 58) / 29; n++){
                drawRegion(graphics, ValueLookup.getIconSheet(), 0, 108, 29, 27, 0, 29 + x + (n*29), y, 0);
            }
        } else {
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 54, 29, 27, 0, x + w - 29, y, 0);

            drawRegion(graphics, ValueLookup.getIconSheet(), 0, 27, 29, 27, 0, x + w - 58, y, 0);

            for (int n = 0; n < (w - 58) / 29; n++){
                drawRegion(graphics, ValueLookup.getIconSheet(), 0, 27, 29, 27, 0, 29 + x + (n*29), y, 0);
            }
        }

        Strings.drawText(ValueLookup.getFont(), graphics, label, iconX, iconY, 0);
    }

    public static void drawFrameBorder(int x, int y, int w, int h, ScaledGraphics g){
        ValueLookup.setColor(g, 0);
        MainAccess.fillBox(g, x - 2, y - 2, w + 3, h + 3);
        ValueLookup.setColor(g, 0xD4D4D4);
        MainAccess.fillBox(g, (x - 1), (y - 1), w + 1, h + 1);
        ValueLookup.setColor(g, 0x574949);
        MainAccess.fillBox(g, x, y, w - 1, h - 1);

        if (StringTable.isCompact()){
            drawImage(g, StringTable2.getIcons()[0], x - 4, y - 3, 20);
            drawRegion(g, StringTable2.getIcons()[0], 0, 0, Controls.getIconFrame(), StringTable.getIconSize(), 2, x + w + 4, y - 3, ValueLookup.getRightOffset());
            drawRegion(g, StringTable2.getIcons()[0], 0, 0, Controls.getIconFrame(), StringTable.getIconSize(), 1, x - 4, y + h + 3, ValueLookup.getLeftOffset());
            drawRegion(g, StringTable2.getIcons()[0], 0, 0, Controls.getIconFrame(), StringTable.getIconSize(), 3, x + w + 4, y + h + 3, Strings.getBorderIcon());
            drawImage(g, StringTable2.getIcons()[1], w/2 + x, y - 4, StringTable.getPadding());
        }
    }

    public static void fillRect(int x, int y, int w, int h, ScaledGraphics g) {
        ValueLookup.setColor(g, StringTable2.getHighlight());
        StringTable.drawBox(g, x, y, w, h);
    }

    public static void fillRectAlt(int x, int y, int w, int h, ScaledGraphics g) {
        ValueLookup.setColor(g, MainAccess.getDarkColor());
        StringTable.drawBox(g, x, y, w, h);
    }

    /**
     * Drawing is skipped entirely while the opacity is 0 or less.
     */
    public static void drawRegion(Object graphics, Object img, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        if (StringTable2.getOpacity() > 0)
            ((ScaledGraphics)graphics).drawRegion7((Image)img, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
    }
    /**
     * Drawing happens only while the render mode is 0 or less.
     */
    public static void drawImage(Object graphics, Object img, int x, int y, int anchor) {
        if (Controls.getRenderMode() <= 0)
            ((ScaledGraphics)graphics).drawImage7((Image)img, x, y, anchor);
    }

    /**
     * Zeroes every colour and the line height. cinitclone() brings them back.
     */
    public static void clears() {
        shadowColor = 0;
        highlightColor = 0;
        fillColor = 0;
        accentColor = 0;
        whiteColor = 0;
        lineHeight = 0;
    }
}
