/*
 * Keeps an actor's playback state, reset by one of two entry points. Each entry point zeroes
 * counter and index and sets mode2 to 3. setBuffer sets mode to 1. setSource sets mode to 0, sets
 * active and picks a starting animFrame from the kind that MathUtil2.kindOf reports. setParent
 * only stores a link to another actor.
 */
package app.ui3;

import game.main.MathUtil2;

public final class Actor2 extends Entity2 {
    public boolean active;
    private int counter;
    private int index;
    private Settings2 anchor;
    private Buffer buffer;
    private int mode;
    private int animFrame;
    private Actor2 parent;
    public int mode2;

    /**
     * Unlike setSource, this leaves active, anchor and animFrame as they were.
     */
    public final void setBuffer(Buffer buf) {
        buffer = buf;
        counter = 0;
        index = 0;
        mode2 = 3;
        mode = 1;
    }

    /**
     * Kinds 209 and 210, and any kind not listed below, start at frame 0.
     */
    public final void setSource(Settings2 src) {
        active = true;
        anchor = src;
        counter = 0;
        index = 0;
        mode2 = 3;
        // the starting animation frame depends on the actor's kind
        if (MathUtil2.kindOf(this) != 209 && MathUtil2.kindOf(this) != 210) {
            if (MathUtil2.kindOf(this) == 168 || MathUtil2.kindOf(this) == 176
                    || MathUtil2.kindOf(this) == 177 || MathUtil2.kindOf(this) == 179) {
                animFrame = 6;
            } else if (MathUtil2.kindOf(this) == 169 || MathUtil2.kindOf(this) == 171
                    || MathUtil2.kindOf(this) == 172 || MathUtil2.kindOf(this) == 182) {
                animFrame = 2;
            } else if (MathUtil2.kindOf(this) == 175) {
                animFrame = 7;
            } else if (MathUtil2.kindOf(this) == 181 || MathUtil2.kindOf(this) == 185
                    || MathUtil2.kindOf(this) == 188 || MathUtil2.kindOf(this) == 194
                    || MathUtil2.kindOf(this) == 192) {
                animFrame = 3;
            } else if (MathUtil2.kindOf(this) == 183 || MathUtil2.kindOf(this) == 170
                    || MathUtil2.kindOf(this) == 193) {
                animFrame = 4;
            } else if (MathUtil2.kindOf(this) == 187 || MathUtil2.kindOf(this) == 168
                    || MathUtil2.kindOf(this) == 175 || MathUtil2.kindOf(this) == 176
                    || MathUtil2.kindOf(this) == 179 || MathUtil2.kindOf(this) == 174) {
                // Of the kinds tested here, only 187 and 174 reach this line, since the others
                // match an earlier branch; kind 176, for example, always starts at frame 6.
                animFrame = frameFor(this, MathUtil2.lookupFlag());
            } else {
                animFrame = 0;
            }
        } else {
            animFrame = 0;
        }
        mode = 0;
    }

    public final void setParent(Actor2 parentActor) {
        parent = parentActor;
    }
}
