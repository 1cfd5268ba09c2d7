/*
 * Represents an icon with a cooldown. Draw paints the image for its code and, until the duration
 * since its ready time has elapsed, overlays a shrinking bar; after that it clears visible. The
 * getters return global overrides when those are active, and otherwise the icon's own level, slot
 * or delay.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public final class Icon {
    public int x;
    public int y;
    public int frame;
    public int delay;
    public int flash;
    public short code;
    public Record overlay;
    public Item3[] items;
    public boolean visible;
    public int count;
    public int rank;
    public long readyTime;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Icon() {
        this.visible = false;
    }

    public final void draw(final int n, final int n2, final ScaledPainter scaledPainter) {
        Levels.drawImage(scaledPainter, ConstantAccessor.imageFor(Platform.getCode(this)), n, n2, 0, ResourceStrings.getAnchor());
        final long elapsed = Levels.now() - StringHelper.getReadyTime(this);
        if (elapsed < ErrorHandler.getDuration(this)) {
            ErrorHandler.setColor(scaledPainter, 3355443);
            // On frames where random() % 6 exceeds 2, a flashing icon switches to the second
            // colour, so the bar flickers.
            if (ConstantAccessor.isFlashing(this) && Platform.random() % 6 > 2) {
                ErrorHandler.setColor(scaledPainter, 4473924);
            }
            // The bar shrinks from the top as time passes: with duration 1000 and elapsed 250, n3
            // is 4, so an 18-wide, 14-tall bar is drawn from n2 - 5.
            final int n3 = (int)(elapsed * 18L / ErrorHandler.getDuration(this));
            ResourceStrings.fillBar(scaledPainter, n - 9, n2 - 9 + n3, 18, 18 - n3);
        }
        else {
            this.visible = false;
        }
    }

    /**
     * Uses the same test as draw, so it turns false at the same moment draw stops painting the
     * bar.
     */
    public final boolean isCoolingDown() {
        return Levels.now() - StringHelper.getReadyTime(this) < ErrorHandler.getDuration(this);
    }

    public final int getLevel() {
        if (StringHelper.hasLevelOverride()) {
            return ConstantAccessor.maxLevel();
        }
        return ErrorHandler.levelOf(this);
    }

    public final int getSlot() {
        if (ConstantAccessors.hasSlots()) {
            return ErrorHandler.defaultSlot();
        }
        return StringHelper.slotOf(this);
    }

    public final int getDelay() {
        if (StringHelper.useDefaultDelay()) {
            return ResourceStrings.defaultDelay();
        }
        return Levels.delayOf(this);
    }

    public static void clears() {
    }
}
