/*
 * Plain holder for an animation: a short index sequence, Rect frames and Sprites, with start and
 * last times.
 */
package game3;

import game.main3.ValueLookup;

public final class SpriteSequence {

    public long startTime = 0;

    /**
     * Set from ValueLookup.now() at construction, while startTime starts at zero.
     */
    public long lastTime = ValueLookup.now();

    public short[] sequence;

    public Rect[] frames;

    public Sprite[] sprites;

    static {
        Static.regClass(52);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
