/*
 * Draws a cooldown icon with a dark overlay that shrinks from the top as time passes. Elapsed time
 * is ArrayUtil2.now() minus StringTable.startOf, compared against ConfigAccessor.getDuration. When
 * the duration is reached, drawProgress clears visible; isActive runs the same test without
 * changing any field.
 */
package game5;

import game5.main.ArrayUtil2;
import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.GameStateGuards;
import game5.main.MathUtil2;
import game.main4.StringTable;

/** A skill cooldown bar drawn in the UI. */
public final class Cooldown {

    public long startTime;
    public int count;
    public short duration;
    public Level2 info;

    public boolean visible = false;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public static void cinitclone() {}

    public final void drawProgress(int sx, int sy, Painter graph2D) {
        ArrayUtil2.drawIcon(graph2D, GameStateGuards.iconOf(MathUtil2.infoOf(this)),
                sx, sy, 0, Config.defaultFlags());

        long elapsed = ArrayUtil2.now() - StringTable.startOf(this);
        if (elapsed < ConfigAccessor.getDuration(this)) {
            ConfigAccessor.setColor(graph2D, 0x333333);
            // When isFlashing holds, a random remainder above 2 switches this draw to the lighter
            // shade, so the overlay flickers.
            if (GameStateGuards.isFlashing(this) && MathUtil2.random() % 6 > 2) {
                ConfigAccessor.setColor(graph2D, 0x444444);
            }
            // The 18-pixel box is dark from row barHeight downward, and multiplying before
            // dividing keeps precision. For example, 500 of 1000 gives 9, so the lower 9 rows stay
            // dark.
            int barHeight = (int) (
                    elapsed * 18 / ConfigAccessor.getDuration(this));
            Config.fillRect(graph2D,
                    sx - 9, sy - 9 + barHeight,
                    18, 18 - barHeight);
        } else {
            // Nothing in this class sets visible back to true.
            visible = false;
        }
    }
    public int width;  public int height;public int rank;


    public Label[] frames;
    public int tickRate;      public int phase;  public int step;

    /** Returns whether this cooldown is still active. */
    public final boolean isActive() {
        return ArrayUtil2.now() - StringTable.startOf(this) < ConfigAccessor.getDuration(this);
    }

 public final int getFrame() {
        if (StringTable.isTimed()) {
            return GameStateGuards.frameIndex();
        }
        return ConfigAccessor.frameOf(this);
    }

    /** Returns the current tick count. */
    public final int getTicks() {
        if (ConnectionFactory.isRunning()) {
            return ConfigAccessor.currentTicks();
        }
        return StringTable.ticksOf(this);
    }


    /**
     * Returns the current cooldown step value.
     * When in step mode, returns the default step.
     * @return the current step value
     */
  public final int getStep() {
        // StringTable.isStepMode chooses the shared default step over this cooldown's own step.
        if (StringTable.isStepMode()) {
            return Config.defaultStep();
        } else {
            return ArrayUtil2.stepFor(this);
        }
    }

    public static void clears() {}
}
