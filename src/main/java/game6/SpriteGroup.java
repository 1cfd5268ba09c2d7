/*
 * Holds a list of animated sprites, advances and prunes them on each key event, and paints them in
 * two passes. handleKey removes sprites that report finished and empties the list for two
 * particular key events. paint and paintOverlay walk the same list in order, each passing the x
 * and y offset to its own painter, and the list size is read again on every step.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.StringTable2;

public class SpriteGroup {
    public SynchronizedVector sprites = new SynchronizedVector();

    static {
        Static.regClass(87);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Example: with sprites a, b and c, if b finishes at index 1, the index goes to 0 and then
     * back to 1, so c is advanced next.
     */
    public final void handleKey(byte type, int code) {
        int index = 0;
        // The index steps back after a removal, so the sprite that shifts into the removed slot
        // is advanced next.
        while (true) {
            if (index >= Controls.size(StringTable2.spritesOf(this))) {
                break;
            }
            AnimatedSprite2 sprite = (AnimatedSprite2)MainAccess.itemAt(StringTable2.spritesOf(this), index);
            if (sprite != null) {
                Controls.advance(sprite);
                if (StringTable.isFinished(sprite)) {
                    MainAccess.removeElement(StringTable2.spritesOf(this), sprite);
                    index = index - 1;
                }
            }
            index = index + 1;
        }
        // Clearing happens after the advance loop, so sprites are still advanced once on these
        // events.
        if (type == (byte)0 && code == 14) {
            MainAccess.clearAll(StringTable2.spritesOf(this));
        }
        if (type == (byte)1 && code == 0) {
            MainAccess.clearAll(StringTable2.spritesOf(this));
        }
    }

    /**
     * The anchor argument is not passed on; each sprite gets only the graphics and the x and y
     * offset.
     */
    public final void paint(ScaledGraphics g, int x, int y, int anchor) {
        int i = 0;
        while (true) {
            if (i >= Controls.size(StringTable2.spritesOf(this))) {
                return;
            }
            AnimatedSprite2 sprite = (AnimatedSprite2)MainAccess.itemAt(StringTable2.spritesOf(this), i);
            if (sprite != null) {
                ConnectionFactory.paintSprite(sprite, g, x, y);
            }
            i = i + 1;
        }
    }

    public final void paintOverlay(ScaledGraphics g, int x, int y, int anchor) {
        int i = 0;
        while (true) {
            if (i >= Controls.size(StringTable2.spritesOf(this))) {
                return;
            }
            AnimatedSprite2 sprite = (AnimatedSprite2)MainAccess.itemAt(StringTable2.spritesOf(this), i);
            if (sprite != null) {
                StringTable2.paintOverlaySprite(sprite, g, x, y);
            }
            i = i + 1;
        }
    }

    public static void clears() { }
}
