/*
 * Stand-in for the runtime layer's MIDlet (package lib), which can't be had: a plain subclass of
 * the host's javax.microedition.midlet.MIDlet, so the program's MIDlet runs in MicroEmulator.
 */
package lib;

public abstract class MIDlet extends javax.microedition.midlet.MIDlet {
}
