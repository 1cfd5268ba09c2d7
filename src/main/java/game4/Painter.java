package game4;

import app.main3.GameState;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import game4.main.GameCanvas;

import javax.microedition.lcdui.Image;

/**
 * Static drawing helpers. Colours and line height live in static fields so that clears() and
 * cinitclone() can zero them and then restore them.
 */
public final class Painter {
    public static int shadowColor;
    public static int highlightColor;
    public static int fillColor;
    public static int accentColor;
    public static int whiteColor;
    public static int lineHeight;
    public static SlotTable[] tablesC;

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
    public static void drawFrame(int x, int y, int w, int h, Graphics3 g) {
        setColor(g, getHighlight());
        fillRectOf(g, x, y, w, h);
        setColor(g, 0);
        // Three one-pixel outlines around the fill: the black box spans x-2 to x+w+1, the grey box
        // x-1 to x+w and the inner box x to x+w-1. With w=10, x=0: black -2..11, grey -1..10,
        // inner 0..9.
        drawRectOf(g, x - 2, y - 2, w + 3, h + 3);
        setColor(g, 0xD4D4D4);
        drawRectOf(g, (x - 1), (y - 1), w + 1, h + 1);
        setColor(g, 0x574949);
        drawRectOf(g, x, y, w - 1, h - 1);
        // Corner and top icons are drawn only in the wide layout. Transforms 2, 1 and 3 reuse the
        // same icon image for the other three corners.
        if (StringTable.isWideLayout()){
            drawImage(g, getIcons()[0], x - 4, y - 3, 20);
            drawRegion(g, getIcons()[0], 0, 0, getIconWidth(), getIconHeight(), 2, x + w + 4, y - 3, getTopRightAnchor());
            drawRegion(g, getIcons()[0], 0, 0, getIconWidth(), getIconHeight(), 1, x - 4, y + h + 3, getBottomLeftAnchor());
            drawRegion(g, getIcons()[0], 0, 0, getIconWidth(), getIconHeight(), 3, x + w + 4, y + h + 3, getBottomRightAnchor());
            drawImage(g, getIcons()[1], w/2 + x, y - 4, getTopCenterAnchor());
        }
    }

    public static void drawBackdrop(Graphics3 g){
        if (!StringTable.isWideLayout()){
            setColor(g, 0);
            fillRectOf(g, 0, getScreenHeight() - getHeaderHeight(), getScreenWidth(), getHeaderHeight()+1);

            setColor(g, 0x888888);
            fillRectOf(g, 0, getScreenHeight() - (getHeaderHeight()-1), getScreenWidth(), 1);

        }
    }


    public static void drawTextLines(Graphics3 g, int x, int y, int w, int h, String[] lines, Image icon) {
        drawFrame(x, y, w, h, g);

        // The first line sits one line height above y+20, and each later line moves down by one
        // line height. An empty array draws only the background.
        int textY = y + 20 - Font.heightOf(StringTable.getFont());

        for(int k = 0; k < lines.length; ++k) {
            StaticValues.drawString(StringTable.getFont(), g, lines[k], x + w / 2, textY, 2);
            textY += Font.heightOf(StringTable.getFont());
        }

    }

    /**
     * A null item is skipped. In the wide layout, an item whose label measures zero width is
     * skipped too.
     */
    public static void drawItemIcons(Graphics3 g, Sprite2 item1, Sprite2 item2, Sprite2 item3) {
        Font font;
        if (StringTable.isWideLayout()){
            font = StringTable.getFontB();
        } else {
            font = StringTable.getFont();
        }

        // Text is pushed 3 pixels lower in the wide layout and 1 pixel otherwise.
        int padding;
        if (StringTable.isWideLayout())
            padding = 3;
        else
            padding = 1;

        if (!StringTable.isWideLayout()){
            if(item1 != null) {
                StaticValues.drawString(font, g, getLabel(item1), 5 , getScreenHeight() - getRowHeight()+4 + padding, 0);
            }
            if(item2 != null) {
                StaticValues.drawString(font, g, getLabel(item2), getRightX(), getScreenHeight() - getRowHeight()+4 + padding, 2);
            }
            if(item3 != null) {
                if (StaticValues.getSprite2Image(item3) != null){
                    drawImage(g, StaticValues.getSprite2Image(item3), (getScreenWidth() - 5), (getScreenHeight() - 11), 10);
                } else {
                    StaticValues.drawString(font, g, getLabel(item3), (getScreenWidth() - 5), getScreenHeight() - getRowHeight()+4 + padding, 1);
                }
            }
        } else {
            if (item1 != null && getTextWidth(font, getLabel(item1)) > 0 ){
                // The item is drawn as a button only when both its x and y positions are positive.
                // Otherwise a key image and its label are drawn.
                if (getPosX(item1) > 0 && getPosY(item1) > 0)
                    StaticValues.drawSprite(item1, g);
                else {
                    // The selected key image marks the slot whose position, 0, 1 or 2, equals the
                    // selected index. Every other slot gets the plain key image.
                    if (getSelectedIndex() == 0)
                        drawImage(g, GameState.altIconImage(), 1, getScreenHeight() - getRowHeight() + 1, 0);
                    else
                        drawImage(g, GameState.iconImage(), 1, getScreenHeight() - getRowHeight()+1, 0);
                    StaticValues.drawString(font, g, getLabel(item1), 35, getScreenHeight() - getRowHeight()+4 + padding, 2);
                }
            }
            if (item2 != null && getTextWidth(font, getLabel(item2)) > 0 ){
                if (getPosX(item2) > 0  && getPosY(item2) > 0)
                    StaticValues.drawSprite(item2, g);
                else {
                    if (getSelectedIndex() == 1)
                        drawImage(g, GameState.altIconImage(), getRightX() - 35, getScreenHeight() - getRowHeight()+1, 0);
                    else
                        drawImage(g, GameState.iconImage(), getRightX() - 35, getScreenHeight() - getRowHeight()+1, 0);
                    StaticValues.drawString(font, g, getLabel(item2), getRightX(), getScreenHeight() - getRowHeight()+4 + padding, 2);
                }
            }
            if (item3 != null && getTextWidth(font, getLabel(item3)) > 0 ){
                if (getPosX(item3) > 0 && getPosY(item3) > 0)
                    StaticValues.drawSprite(item3, g);
                else {
                    if (getSelectedIndex() == 2)
                        drawImage(g, GameState.altIconImage(), getScreenWidth() - 71, getScreenHeight() - getRowHeight()+1, 0);
                    else
                        drawImage(g, GameState.iconImage(), getScreenWidth() - 71, getScreenHeight() - getRowHeight()+1, 0);
                    StaticValues.drawString(font, g, getLabel(item3), getScreenWidth() - 35, getScreenHeight() - getRowHeight()+4 + padding, 2);
                }
            }
        }
    }

    /**
     * The panel is built from 29x27 tiles out of the icon sheet. Highlighted panels use source
     * rows 81, 108 and 135, plain ones 0, 27 and 54.
     */
    public static void drawPanel(Graphics3 graphics, boolean highlighted, int x, int y, int w, int h, int iconX, int iconY, String label){
        setColor(graphics, 0);

        if (highlighted){
            drawRegion(graphics, GameState.getIconSheet(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(graphics, GameState.getIconSheet(), 0, 135, 29, 27, 0, x + w - 29, y, 0);
            drawRegion(graphics, GameState.getIconSheet(), 0, 108, 29, 27, 0, x + w - 58, y, 0);

            // The first tile sits at x and the last at x+w-29, with a middle tile at x+w-58. Whole
            // middle tiles fill from x+29. With w=145, three tiles land at x+29, x+58 and x+87,
            // and the tile at x+87 overlaps the one at x+w-58. If w is under 87, no loop tiles are
            // drawn.
            for (int n = 0; n < (w - 58) / 29; n++){
                drawRegion(graphics, GameState.getIconSheet(), 0, 108, 29, 27, 0, 29 + x + (n*29), y, 0);
            }
        } else {
            drawRegion(graphics, GameState.getIconSheet(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(graphics, GameState.getIconSheet(), 0, 54, 29, 27, 0, x + w - 29, y, 0);
            drawRegion(graphics, GameState.getIconSheet(), 0, 27, 29, 27, 0, x + w - 58, y, 0);

            for (int n = 0; n < (w - 58) / 29; n++){
                drawRegion(graphics, GameState.getIconSheet(), 0, 27, 29, 27, 0, 29 + x + (n*29), y, 0);
            }
        }

        // The clip rectangle is inset 3 pixels on the left and 1 at the top, and its width and
        // height each shrink by 4. It is left set after return.
        setClip(graphics, x + 3, y + 1, w - 4, h - 4);

        StaticValues.drawString(StringTable.getFont(), graphics, label, iconX, iconY, 0);
    }

    /**
     * Same tile row as drawPanel, without the inner rectangle and without a height.
     */
    public static void drawTitledPanel(Graphics3 graphics, boolean highlighted, int x, int y, int w, int iconX, int iconY, String label){
        setColor(graphics, 0);

        if (highlighted){
            drawRegion(graphics, GameState.getIconSheet(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(graphics, GameState.getIconSheet(), 0, 135, 29, 27, 0, x + w - 29, y, 0);
            drawRegion(graphics, GameState.getIconSheet(), 0, 108, 29, 27, 0, x + w - 58, y, 0);

            for (int n = 0; n < (w - 58) / 29; n++){
                drawRegion(graphics, GameState.getIconSheet(), 0, 108, 29, 27, 0, 29 + x + (n*29), y, 0);
            }
        } else {
            drawRegion(graphics, GameState.getIconSheet(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(graphics, GameState.getIconSheet(), 0, 54, 29, 27, 0, x + w - 29, y, 0);

            drawRegion(graphics, GameState.getIconSheet(), 0, 27, 29, 27, 0, x + w - 58, y, 0);

            for (int n = 0; n < (w - 58) / 29; n++){
                drawRegion(graphics, GameState.getIconSheet(), 0, 27, 29, 27, 0, 29 + x + (n*29), y, 0);
            }
        }

        StaticValues.drawString(StringTable.getFont(), graphics, label, iconX, iconY, 0);
    }

    public static void drawFrameBorder(int x, int y, int w, int h, Graphics3 g){
        setColor(g, 0);
        drawRectOf(g, x - 2, y - 2, w + 3, h + 3);
        setColor(g, 0xD4D4D4);
        drawRectOf(g, (x - 1), (y - 1), w + 1, h + 1);
        setColor(g, 0x574949);
        drawRectOf(g, x, y, w - 1, h - 1);

        if (StringTable.isWideLayout()){
            drawImage(g, getIcons()[0], x - 4, y - 3, 20);
            drawRegion(g, getIcons()[0], 0, 0, getIconWidth(), getIconHeight(), 2, x + w + 4, y - 3, getTopRightAnchor());
            drawRegion(g, getIcons()[0], 0, 0, getIconWidth(), getIconHeight(), 1, x - 4, y + h + 3, getBottomLeftAnchor());
            drawRegion(g, getIcons()[0], 0, 0, getIconWidth(), getIconHeight(), 3, x + w + 4, y + h + 3, getBottomRightAnchor());
            drawImage(g, getIcons()[1], w/2 + x, y - 4, getTopCenterAnchor());
        }
    }

    public static void fillRect(int x, int y, int w, int h, Graphics3 g) {
        setColor(g, getHighlight());
        fillRectOf(g, x, y, w, h);
    }

    public static void fillRectAlt(int x, int y, int w, int h, Graphics3 g) {
        setColor(g, getDarkColor());
        fillRectOf(g, x, y, w, h);
    }

    /**
     * Drawing is skipped entirely while the opacity is 0 or less.
     */
    public static void drawRegion(Object graphics, Object img, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        if (StaticValues.guard() > 0)
            ((Graphics3)graphics).drawRegion((Image)img, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
    }
    /**
     * Drawing happens only while the render mode is 0 or less.
     */
    public static void drawImage(Object graphics, Object img, int x, int y, int anchor) {
        if (StringDecoder.guard() <= 0)
            ((Graphics3)graphics).drawImage((Image)img, x, y, anchor);
    }

    /**
     * Helpers of the drawing code. Each one does its work or returns its value only when its guard
     * check passes; otherwise it returns 0 or null, or does nothing.
     */
    public static void setColor(Object graphics, int color) {
        if (StaticValues.guard() > 0)
            ((Graphics3)graphics).setColor(color);
    }

    public static void fillRectOf(Object graphics, int x, int y, int w, int h) {
        if (StaticValues.guard() > 0)
            ((Graphics3)graphics).fillRect(x, y, w, h);
    }

    public static void drawRectOf(Object graphics, int x, int y, int w, int h) {
        if (StaticValues.guard() > 0)
            ((Graphics3)graphics).drawRect(x, y, w, h);
    }

    public static void setClip(Object graphics, int x, int y, int w, int h) {
        if (StaticValues.guard() > 0)
            ((Graphics3)graphics).setClip(x, y, w, h);
    }

    public static Image[] getIcons() {
        return StaticValues.guard() > 0 ? GameCanvas.buttonImages : null;
    }

    public static int getIconWidth() {
        return StaticValues.guard() > 0 ? GameCanvas.iconWidth : 0;
    }

    public static int getIconHeight() {
        return StaticValues.guard() > 0 ? GameCanvas.iconHeight : 0;
    }

    /**
     * Anchors of the corner and top icons: top right, bottom left, bottom right and top centre.
     */
    public static int getTopRightAnchor() {
        return StaticValues.guard() > 0 ? LayoutConstants.boardX : 0;
    }

    public static int getBottomLeftAnchor() {
        return StaticValues.guard() > 0 ? LayoutConstants.gridWidth : 0;
    }

    public static int getBottomRightAnchor() {
        return StaticValues.guard() > 0 ? LayoutConstants.gridHeight : 0;
    }

    public static int getTopCenterAnchor() {
        return StaticValues.guard() > 0 ? LayoutConstants.panelX : 0;
    }

    public static int getScreenWidth() {
        return StaticValues.guard() > 0 ? GameCanvas.screenWidth : 0;
    }

    public static int getScreenHeight() {
        return StaticValues.guard() > 0 ? GameCanvas.screenHeight : 0;
    }

    /**
     * Height of the soft-key bar at the bottom of the screen.
     */
    public static int getHeaderHeight() {
        return StaticValues.guard() > 0 ? lineHeight : 0;
    }

    public static int getRowHeight() {
        return StaticValues.guard() > 0 ? lineHeight : 0;
    }

    public static int getRightX() {
        return StaticValues.guard() > 0 ? GameCanvas.halfWidth : 0;
    }

    public static int getSelectedIndex() {
        return StaticValues.guard() > 0 ? GameCanvas.selectedIndex : 0;
    }

    public static String getLabel(Object item) {
        return StaticValues.guard() > 0 ? ((Sprite2)item).label : null;
    }

    public static int getPosX(Object item) {
        return StaticValues.guard() > 0 ? ((Sprite2)item).posX : 0;
    }

    public static int getPosY(Object item) {
        return StaticValues.guard() > 0 ? ((Sprite2)item).posY : 0;
    }

    public static int getTextWidth(Object font, Object text) {
        return StaticValues.guard() > 0 ? ((Font)font).stringWidth((String)text) : 0;
    }

    public static int getHighlight() {
        return StaticValues.guard() > 0 ? highlightColor : 0;
    }

    public static int getDarkColor() {
        return StaticValues.guard() > 0 ? fillColor : 0;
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
