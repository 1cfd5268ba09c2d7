/*
 * Stand-in for the runtime layer's TextBox (package lib), which can't be had: a plain subclass of
 * the host's javax.microedition.lcdui.TextBox.
 */
package lib;

public class TextBox extends javax.microedition.lcdui.TextBox {
    public TextBox(String title, String text, int maxSize, int constraints) {
        super(title, text, maxSize, constraints);
    }
}
