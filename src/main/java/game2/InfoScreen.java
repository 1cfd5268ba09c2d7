/*
 * Shows a message as word-wrapped lines in a box above the footer, with a text-entry layer and up
 * to three buttons along the bottom. The constructor sizes the layer from the margin. show()
 * resets the layer, wraps the text, positions the buttons and registers the screen in
 * GameCanvas.infoScreen. draw() paints the text box, then the layer, then the base view.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;
import app.main2.GameCanvas;

import javax.microedition.lcdui.Image;

public final class InfoScreen extends BaseView {

    public TextEntry layer;
    private String[] labels;
    /**
     * Horizontal inset on each side of the text box; screens 176 or narrower use 10 instead.
     */
    private int margin = 40;

    public InfoScreen() {
        if (ConstantAccessor.screenWidth() <= 176) {
            this.margin = 10;
        }

        this.layer = new TextEntry();
        // With width 240 and margin 40, offsetX is 50 and scrollY is 240 - 100 = 140, leaving the
        // same inset on both sides.
        ErrorHandler.getLayer(this).offsetX = getMargin(this) + 10;
        ErrorHandler.getLayer(this).offsetY = ConstantAccessor.screenHeight() - ErrorHandler.getBarHeight() - 43;
        ErrorHandler.getLayer(this).scrollY = ConstantAccessor.screenWidth() - (getMargin(this) + 10) * 2;
        ErrorHandler.getLayer(this).dirtyMark = ErrorHandler.getBarHeight() + 1 + 1;
        ErrorHandler.getLayer(this).needsRepaint = true;
        cachedView = StringHelper.createSubView(ErrorHandler.getLayer(this));
    }

    @Override
    public final void release() {
        // The layer is released before the base view releases its own state.
        ResourceStrings.releaseLayer(ErrorHandler.getLayer(this));
        super.release();
    }

    @Override
    public final void handleKey(final int i) {
        // The layer sees each key before the base view does.
        Levels.handleLayerKey(ErrorHandler.getLayer(this), i);
        super.handleKey(i);
    }

    public final void show(final String text, final Actor view, final int mode) {
        try {
            // The layer is reset to the default mode first, so each show starts from that mode
            // before the requested one is applied.
            ConstantAccessor.resetLayer(ErrorHandler.getLayer(this), ConstantAccessor.getDefaultMode());
            ConstantAccessor.setMode(ErrorHandler.getLayer(this), mode);
            // The wrap width is the screen width minus twice the margin (<< 1 doubles it), so
            // width 240 with margin 40 wraps at 160.
            this.labels = Platform.wrapText(ErrorHandler.getFont(), text, ConstantAccessor.screenWidth() - (getMargin(this) << 1));
            this.activeView = new Actor(Levels.getStartX(), Levels.getStartY(), 8882, null);
            this.nextView = view;
            // Each button is moved only if present; all sit 26 pixels above the bottom, at offsets
            // -160, -35 and +88 from the horizontal centre.
            if (ErrorHandler.getLeftButton(this) != null) {
                ErrorHandler.getLeftButton(this).x = ConstantAccessor.screenWidth() / 2 - 160;
                ErrorHandler.getLeftButton(this).y = ConstantAccessor.screenHeight() - 13 - 13;
            }
            if (StringHelper.getMiddleButton(this) != null) {
                StringHelper.getMiddleButton(this).x = ConstantAccessor.screenWidth() / 2 - 35;
                StringHelper.getMiddleButton(this).y = ConstantAccessor.screenHeight() - 13 - 13;
            }
            if (ResourceStrings.getRightButton(this) != null) {
                ResourceStrings.getRightButton(this).x = ConstantAccessor.screenWidth() / 2 + 88;
                ResourceStrings.getRightButton(this).y = ConstantAccessor.screenHeight() - 13 - 13;
            }
            // If any earlier step throws, this assignment is skipped and ErrorHandler.handle
            // receives the exception.
            GameCanvas.infoScreen = this;
        } catch (Exception ex) {
            ErrorHandler.handle(ex);
        }
    }

    @Override
    public final void draw(final Graphics3 g) {
        ResourceStrings.prepareDraw();
        // The box starts 77 pixels plus the footer height above the bottom and is 69 pixels tall.
        drawInfo(g, getMargin(this), ConstantAccessor.screenHeight() - 77 - ResourceStrings.getFooterHeight(), ConstantAccessor.screenWidth() - (getMargin(this) << 1), 69, getLabels(this), null);
        ConnectionFactory.paintLayer(ErrorHandler.getLayer(this), g);
        super.draw(g);
    }

    // Draws the wrapped text lines inside the info box.
    public static void drawInfo(final Object g, final int cx, final int cy, final int boxWidth, final int boxHeight, final Object labels, final Object caption) {
        if (ConnectionFactory.getStatus() >= 0) {
            PanelDrawer.drawTextLines((Graphics3) g, cx, cy, boxWidth, boxHeight, (String[]) labels, (Image) caption);
        }
    }

    public static int getMargin(final Object object) {
        int margin = 0;
        // The stored margin is returned only while StringDecoder.getStatus() is negative;
        // otherwise the result is 0.
        if (StringDecoder.getStatus() < 0) {
            margin = ((InfoScreen) object).margin;
        }
        return margin;
    }

    public static String[] getLabels(final Object object) {
        String[] labels = null;
        if (StringDecoder.getStatus() < 0) {
            labels = ((InfoScreen) object).labels;
        }
        return labels;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        // Class registration with id 25 runs before cinitclone, which has an empty body.
        Static.regClass(25);
        cinitclone();
    }
}
