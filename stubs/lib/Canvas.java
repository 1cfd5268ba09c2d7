/*
 * Stand-in for the runtime layer's Canvas (package lib), which can't be had: a plain subclass of
 * the host's javax.microedition.lcdui.Canvas.
 */
package lib;

public abstract class Canvas extends javax.microedition.lcdui.Canvas {
}
