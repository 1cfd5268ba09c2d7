/*
 * Draws an icon frame and, while the time since a start time stays below a duration, a dark
 * 18-by-18 overlay centered on it that shrinks from the top as time passes. isActive applies the
 * same elapsed-versus-duration test without drawing, and draw clears visible once the period is
 * over. The position and width getters return defaults whenever a flag from Controls or
 * ConstantsHolder says so.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

// The CooldownIcon class draws an icon with a cooldown overlay
public final class CooldownIcon {

    // Icon state fields
    public short kind;
    public Stage info;
    public Caption[] segments;
    public int frame;
    public int ticks;
    public int delay;
    public int x, y, width, height;
    public long startTime;
    public boolean visible = false;

    // Render the cooldown icon at the given position
    public final void draw(int centerX, int centerY, ScaledGraphics graphics) {
        Strings.drawFrame(graphics, MainAccess.iconIdOf(StringTable2.stageOf(this)), centerX, centerY, 0, StringTable.drawAnchor());
        long elapsed_ms = Strings.currentTime() - Controls.startTimeOf(this);
        if (elapsed_ms < ValueLookup.durationOf(this)) {
            ValueLookup.setColor(graphics, (int) 0x333333);
            // While visible, a remainder above 2 from randomInt() % 6 switches the fill to a
            // lighter gray for that frame, which makes the overlay flicker.
            if (MainAccess.visibleOf(this) && StringTable2.randomInt() % 6 > 2) {
                ValueLookup.setColor(graphics, (int) 0x444444);
            }
            // Scales elapsed time to the 18-pixel height; e.g. 500 ms of a 1000 ms duration gives
            // 9, so the overlay starts at centerY and covers the lower 9 pixels.
            int elapsedHeight = (int) (elapsed_ms * 18L / ValueLookup.durationOf(this));
            StringTable.fillRect(graphics, centerX - 9, centerY - 9 + elapsedHeight, 18, 18 - elapsedHeight);
        } else {
            this.visible = false;
        }
    }

    public final boolean isActive() {
        boolean active = false;
        if (Strings.currentTime() - Controls.startTimeOf(this) < ValueLookup.durationOf(this)) {
            active = true;
        }
        return active;
    }

    public final int getX() {
        if (Controls.useDefaultX()) {
            return MainAccess.defaultX();
        }
        return ValueLookup.iconXOf(this);
    }

    public final int getY() {
        if (ConstantsHolder.useDefaultY()) {
            return ValueLookup.defaultY();
        }
        return Controls.iconYOf(this);
    }

    public final int getWidth() {
        if (Controls.useDefaultWidth()) {
            return StringTable.defaultWidth();
        }
        return Strings.iconWidthOf(this);
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(133);
        cinitclone();
    }

}
