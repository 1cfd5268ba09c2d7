package app.main3;

import game4.Graphics3;

/**
 * No copy holds this class; it carries the members the accessors of StringTable use.
 */
public class Palette {
    public int valueB;

    /**
     * No copy holds the body; it does nothing.
     */
    public void applyC() {
    }

    /**
     * No copy holds the body; it draws nothing.
     */
    public void applyPainter(Graphics3 painter) {
    }
}
