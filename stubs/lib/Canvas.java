/*
 * Stand-in for the runtime layer's Canvas (package lib), which can't be had: a subclass of the
 * host's javax.microedition.lcdui.Canvas. The program overrides its key and paint events under a
 * changed name (leyPressed, leyReleased, PAINT); the host's events hand on to them.
 */
package lib;

import javax.microedition.lcdui.Graphics;

public abstract class Canvas extends javax.microedition.lcdui.Canvas {
    protected void leyPressed(int keyCode) {
    }

    protected void leyReleased(int keyCode) {
    }

    protected abstract void PAINT(Graphics graphics);

    protected void keyPressed(int keyCode) {
        leyPressed(keyCode);
    }

    protected void keyReleased(int keyCode) {
        leyReleased(keyCode);
    }

    protected void paint(Graphics graphics) {
        PAINT(graphics);
    }
}
