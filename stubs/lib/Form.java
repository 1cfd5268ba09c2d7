/*
 * Stand-in for the runtime layer's Form (package lib), which can't be had: a plain subclass of
 * the host's javax.microedition.lcdui.Form.
 */
package lib;

public class Form extends javax.microedition.lcdui.Form {
    public Form(String title) {
        super(title);
    }
}
