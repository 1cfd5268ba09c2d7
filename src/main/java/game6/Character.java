/*
 * Animates and draws a small effect whose state picks both how often frames step and which sprite
 * sheet is used. advance moves the animation on, and draw reads the same state and frame index to
 * cut one cell from a vertical strip image. The static accessors return a field of the given
 * object only when a global flag check passes and return 0 otherwise, and every read inside
 * advance and draw goes through them.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringDecoder;
import game.main6.StringTable2;
import game.main6.ValueLookup;

import javax.microedition.lcdui.Image;

public final class Character {
    /**
     * State 0 steps a frame on every advance, states 1 to 5 step on every second advance, and any
     * other value neither animates nor draws.
     */
    private int state;
    private int tick = 0;
    /**
     * Row of the current cell in the strip; advance only ever increases it, and draw multiplies it
     * by the cell height to get the source y.
     */
    public int frameIndex = 0;
    private int x;
    private int y;

    static {
        Static.regClass(142);
        cinitclone();
    }

    public static void cinitclone() { }

    public Character(int x, int y, int state) {
        this.x = x;
        this.y = y;
        this.state = state;
    }

    /**
     * Example for state 1: tick goes from 0 to 1, which is odd, so the frame stays; on the next
     * call tick becomes 2 and the frame index rises by one.
     */
    public final void advance() {
        if (Character.getState(this) == 1) {
            tick = Character.getTick(this) + 1;
            if (Character.getTick(this) % 2 == 0) {
                frameIndex = ConnectionFactory.frameIndexOf(this) + 1;
            }
        } else if (Character.getState(this) == 0) {
            frameIndex = ConnectionFactory.frameIndexOf(this) + 1;
        } else if (Character.getState(this) == 2 || Character.getState(this) == 3 || Character.getState(this) == 4 || Character.getState(this) == 5) {
            tick = Character.getTick(this) + 1;
            if (Character.getTick(this) % 2 == 0) {
                frameIndex = ConnectionFactory.frameIndexOf(this) + 1;
            }
        }
    }

    /**
     * States 2 to 5 are drawn 20 right and 4 down with anchor TOP|LEFT (20), while state 1 uses
     * BOTTOM|HCENTER (33). Example: state 3 at frame 2 reads the 8 by 8 cell at source y 2<<3 =
     * 16.
     */
    public final void draw(ScaledGraphics g) {
        if (Character.getState(this) == 0) {
            Character.drawFrame(g, ConnectionFactory.icon0(), 0, ConnectionFactory.frameIndexOf(this) * 3, 3, 3, 0, Character.getX(this), Character.getY(this), 0);
        } else if (Character.getState(this) == 1) {
            Character.drawFrame(g, ValueLookup.icon1(), 0, ConnectionFactory.frameIndexOf(this) * 20, 20, 20, 0, Character.getX(this), Character.getY(this), 33);
        } else if (Character.getState(this) == 2) {
            Character.drawFrame(g, ConnectionFactory.icon2(), 0, ConnectionFactory.frameIndexOf(this) * 15, 14, 15, 0, Character.getX(this) + 20, Character.getY(this) + 4, 20);
        } else if (Character.getState(this) == 3) {
            Character.drawFrame(g, MainAccess.icon3(), 0, ConnectionFactory.frameIndexOf(this) << 3, 8, 8, 0, Character.getX(this) + 20, Character.getY(this) + 4, 20);
        } else if (Character.getState(this) == 4) {
            Character.drawFrame(g, Controls.icon4(), 0, ConnectionFactory.frameIndexOf(this) << 3, 8, 8, 0, Character.getX(this) + 20, Character.getY(this) + 4, 20);
        } else if (Character.getState(this) == 5) {
            Character.drawFrame(g, StringTable2.icon5(), 0, ConnectionFactory.frameIndexOf(this) * 14, 14, 14, 0, Character.getX(this) + 20, Character.getY(this) + 4, 20);
        }
    }

    public static int getY(Object target) {
        if (Controls.flagA() <= 0) {
            return ((Character)target).y;
        }
        return 0;
    }

    public static int getX(Object target) {
        if (StringDecoder.flagB() < 0) {
            return ((Character)target).x;
        }
        return 0;
    }

    public static int getTick(Object target) {
        if (MainAccess.flagC() >= 0) {
            return ((Character)target).tick;
        }
        return 0;
    }

    /**
     * Passes the region arguments unchanged to ScaledGraphics.drawRegion7, and nothing is drawn
     * while MainAccess.flagC() is negative.
     */
    public static void drawFrame(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (MainAccess.flagC() >= 0) {
            ((ScaledGraphics)graphics).drawRegion7((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static int getState(Object target) {
        if (Controls.flagA() <= 0) {
            return ((Character)target).state;
        }
        return 0;
    }

    public static void clears() { }
}
