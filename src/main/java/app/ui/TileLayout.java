/*
 * Moves a cursor toward a base point taken from the source's sprite or frame and draws a
 * directional image at the cursor. reposition recomputes the base each call, snaps the cursor when
 * an axis gap is 1 to 4, otherwise steps it by the whole, half or a quarter of the gap with a
 * carried remainder, and counts pending down. When the source has neither sprite nor frame, the
 * count read from StringPool is zero, or the cursor is inside the box around the base, it zeroes
 * all state and releases the source's cell. drawSprite maps the cursor-to-base direction to one of
 * sixteen sectors that choose the image and a step value.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class TileLayout {

    /**
     * Set to the StringPool count minus one on each reposition call where that count is positive.
     */
    public int pending;
    public int cursorX;
    public int cursorY;
    /**
     * Target point recomputed by reposition from the sprite or frame; zeroed on reset.
     */
    private int baseX;
    private int baseY;
    /**
     * Last gap scaled by 4, added into the carry each step.
     */
    private int shiftX;
    private int shiftY;
    /**
     * Fixed-point carry holding the low shift bits left after each step, so fractional movement is
     * kept between calls.
     */
    private int subX;
    private int subY;
    private GameState source;
    private SpriteFrame2 target;
    /**
     * Image index into the target's images per sector; only entries 0 to 15 are reached.
     */
    private static byte[] data;
    /**
     * Ascending sector bounds; sector i covers thresholds[i] to thresholds[i+1] inclusive, giving
     * 17 intervals from 18 values.
     */
    private static int[] thresholds;
    /**
     * Per-sector value passed as drawFrame's fifth argument.
     */
    private static int[] steps;


    public TileLayout(GameState source, SpriteFrame2 target) {
        this.pending = 0;
        this.baseX = 0;
        this.baseY = 0;
        this.shiftX = 0;
        this.shiftY = 0;
        this.subX = 0;
        this.subY = 0;
        this.target = null;
        this.source = source;
        this.target = target;
    }

    public final void reposition() {
        TileLayout self = this;
        // With neither sprite nor frame the easing block is skipped and the state is reset at
        // once.
        if(StringTable.getSprite(TileLayout.getSource(self)) != null || StringTable2.getFrame(TileLayout.getSource(self)) != null) {
            // The base is the width and the height less a quarter of the vertical span; a sprite
            // wins over a frame when both exist.
            if(StringTable.getSprite(TileLayout.getSource(self)) != null) {
                this.baseX = Flags.getWidth(StringTable.getSprite(TileLayout.getSource(self)));
                this.baseY = Flags.getHeight(StringTable.getSprite(TileLayout.getSource(self))) - StringTable2.getSpanY(StringTable.getSprite(TileLayout.getSource(self))) / 4;
            } else if(StringTable2.getFrame(TileLayout.getSource(self)) != null) {
                this.baseX = StringTable.getWidth(StringTable2.getFrame(TileLayout.getSource(self)));
                this.baseY = Lookups.getHeight(StringTable2.getFrame(TileLayout.getSource(self))) - Lookups.getSpanY(StringTable2.getFrame(TileLayout.getSource(self))) / 4;
            }

            int dx = TileLayout.getBaseX(self) - ConstantLookup.getCursorX(self);
            int dy = TileLayout.getBaseY(self) - StringTable2.getCursorY(self);
            // Kept as 4, a quarter step, when the summed gap is 60 or more.
            int shift = 4;
            // The 30 test runs first, so a sum below 30 takes the shift-2 branch and a sum
            // from 30 to 59 takes the shift-3 branch. The sum is of absolute gaps, so direction
            // does not matter.
            if(Math.abs(dx) + Math.abs(dy) < 30) {
                // Shift 2 undoes the scaling by 4, so the whole gap closes in one call: gap 20
                // gives 80 >> 2 = 20.
                shift = 2;
            } else if(Math.abs(dx) + Math.abs(dy) < 60) {
                shift = 3;
            }

            int delta;
            if(ConstantLookup.getCursorX(self) != TileLayout.getBaseX(self)) {
                // Gaps of 1 to 4 in either direction snap straight to the base instead of easing.
                if(dx > 0 && dx < 5) {
                    this.cursorX = TileLayout.getBaseX(self);
                } else if(dx < 0 && dx > -5) {
                    this.cursorX = TileLayout.getBaseX(self);
                } else {
                    delta = TileLayout.getBaseX(self) - ConstantLookup.getCursorX(self);
                    // The gap is scaled by 4 and added to a fixed-point accumulator; shifting
                    // right by 3 or 4 turns that into a half or a quarter of the gap per call,
                    // with the low shift bits carried over. Example: gap 40, shift 4, subX 0 gives
                    // 160, a step of 10 and a carry of 0.
                    this.shiftX = delta << 2;
                    this.subX = TileLayout.getSubX(self) + TileLayout.getShiftX(self);
                    this.cursorX = ConstantLookup.getCursorX(self) + (TileLayout.getSubX(self) >> shift);
                    this.subX = TileLayout.getSubX(self) & ((1 << shift) - 1);
                }
            }

            int origin;
            if(StringTable2.getCursorY(self) != TileLayout.getBaseY(self)) {
                if(dy > 0 && dy < 5) {
                    this.cursorY = TileLayout.getBaseY(self);
                } else if(dy < 0 && dy > -5) {
                    this.cursorY = TileLayout.getBaseY(self);
                } else {
                    // Same scaling, carry and shift as the horizontal axis, with the shift chosen
                    // from the combined gap.
                    delta = TileLayout.getBaseY(self) - StringTable2.getCursorY(self);
                    this.shiftY = delta << 2;
                    this.subY = TileLayout.getSubY(self) + TileLayout.getShiftY(self);
                    origin = StringTable2.getCursorY(self);
                    this.cursorY = origin + (TileLayout.getSubY(self) >> shift);
                    this.subY = TileLayout.getSubY(self) & ((1 << shift) - 1);
                }
            }

            // Bounds of the target area around the base position
            int minX = 0;
            // Each bound is the base plus or minus a quarter of the span: span 40 gives base minus
            // 10 to base plus 10.
            int maxX = 0;
            int minY = 0;
            int maxY = 0;
            if(StringTable.getSprite(TileLayout.getSource(self)) != null) {
                minX = TileLayout.getBaseX(self) - StringTable.getSpanX(StringTable.getSprite(TileLayout.getSource(self))) / 4;
                origin = TileLayout.getBaseX(self);
                maxX = origin + StringTable.getSpanX(StringTable.getSprite(TileLayout.getSource(self))) / 4;
                minY = TileLayout.getBaseY(self) - StringTable2.getSpanY(StringTable.getSprite(TileLayout.getSource(self))) / 4;
                origin = TileLayout.getBaseY(self);
                maxY = origin + StringTable2.getSpanY(StringTable.getSprite(TileLayout.getSource(self))) / 4;
            } else if(StringTable2.getFrame(TileLayout.getSource(self)) != null) {
                minX = TileLayout.getBaseX(self) - StringTable2.getSpanX(StringTable2.getFrame(TileLayout.getSource(self))) / 4;
                origin = TileLayout.getBaseX(self);
                maxX = origin + StringTable2.getSpanX(StringTable2.getFrame(TileLayout.getSource(self))) / 4;
                minY = TileLayout.getBaseY(self) - Lookups.getSpanY(StringTable2.getFrame(TileLayout.getSource(self))) / 4;
                origin = TileLayout.getBaseY(self);
                maxY = origin + Lookups.getSpanY(StringTable2.getFrame(TileLayout.getSource(self))) / 4;
            }

            // Counts down by one per call while the count is positive.
            if(StringPool.getPendingCount(self) > 0) {
                this.pending = StringPool.getPendingCount(self) - 1;
            }

            // Keep the state while steps remain and the cursor is outside the bounds
            if(StringPool.getPendingCount(self) != 0 && (ConstantLookup.getCursorX(self) < minX || ConstantLookup.getCursorX(self) > maxX || StringTable2.getCursorY(self) < minY || StringTable2.getCursorY(self) > maxY)) {
                return;
            }
        }

        // The cell buffer is dropped and every position and carry zeroed before Lookups.clearCell;
        // unload runs only when ConstantLookup reports the source loaded.
        TileLayout.getSource(self).cellBuffer = null;
        this.cursorX = 0;
        this.cursorY = 0;
        this.baseX = 0;
        this.baseY = 0;
        this.shiftX = 0;
        this.shiftY = 0;
        this.subX = 0;
        this.subY = 0;
        Lookups.clearCell(TileLayout.getSource(self));
        if(ConstantLookup.isLoaded(TileLayout.getSource(self))) {
            ConstantLookup.unload(TileLayout.getSource(self));
        }

    }

    public final void drawSprite(Painter painter) {
        int angle = 0;

        int index;
        int found;
        search: {
            // The vertical difference is negated, so a base with smaller y than the cursor gives a
            // positive second argument.
            angle = StringTable.getAngle(TileLayout.getBaseX(this) - ConstantLookup.getCursorX(this), -(TileLayout.getBaseY(this) - StringTable2.getCursorY(this)));

            // Find the angle range the direction falls into
            for(index = 0; index < TileLayout.getThresholds().length - 1; ++index) {
                if(angle >= TileLayout.getThresholds()[index] && angle <= TileLayout.getThresholds()[index + 1]) {
                    found = index;
                    break search;
                }
            }

            // An angle outside every interval falls back to sector 0.
            found = 0;
        }

        index = found;
        // Index 16 covers 345 to 370 and folds into sector 0, keeping the index within the 16
        // entries of steps.
        if(found >= 16) {
            index = 0;
        }

        try {
            // Any exception from indexing the images or drawing is caught, so nothing is drawn on
            // that call.
            Drawing.drawFrame(painter, StringTable.getImages(TileLayout.getTarget(this))[TileLayout.getData()[index]], ConstantLookup.getCursorX(this), StringTable2.getCursorY(this), TileLayout.getSteps()[index], 3);
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * Returns subX only while Lookups.getFlagC() is negative, else 0; each accessor below follows
     * this pattern with its own flag test, returning 0 or null when the test fails.
     */
    public static int getSubX(Object layout) {
        if(Lookups.getFlagC() < 0) {
            return ((TileLayout)layout).subX;
        } else {
            return 0;
        }
    }

    public static int getSubY(Object layout) {
        if(Flags.getFlagA() >= 0) {
            return ((TileLayout)layout).subY;
        } else {
            return 0;
        }
    }

    public static int[] getSteps() {
        if(Flags.getFlagA() >= 0) {
            return TileLayout.steps;
        } else {
            return null;
        }
    }

    public static byte[] getData() {
        if(Lookups.getFlagC() <= 0) {
            return TileLayout.data;
        } else {
            return null;
        }
    }

    public static GameState getSource(Object layout) {
        if(Drawing.getFlagD() >= 0) {
            return ((TileLayout)layout).source;
        } else {
            return null;
        }
    }

    public static int getShiftY(Object layout) {
        if(Flags.getFlagA() >= 0) {
            return ((TileLayout)layout).shiftY;
        } else {
            return 0;
        }
    }

    public static SpriteFrame2 getTarget(Object layout) {
        if(StringTable2.getFlagB() <= 0) {
            return ((TileLayout)layout).target;
        } else {
            return null;
        }
    }

    public static int getBaseX(Object layout) {
        if(StringTable2.getFlagB() < 0) {
            return ((TileLayout)layout).baseX;
        } else {
            return 0;
        }
    }

    public static int getShiftX(Object layout) {
        if(StringDecoder.getFlagF() < 0) {
            return ((TileLayout)layout).shiftX;
        } else {
            return 0;
        }
    }

    /**
     * Needs Flags.getFlagA() strictly positive, whereas getSteps and getSubY also accept zero.
     */
    public static int[] getThresholds() {
        if(Flags.getFlagA() > 0) {
            return TileLayout.thresholds;
        } else {
            return null;
        }
    }

    public static int getBaseY(Object layout) {
        if(StringPool.getFlagE() > 0) {
            return ((TileLayout)layout).baseY;
        } else {
            return 0;
        }
    }

    /**
     * Drops all three tables; cinitclone must run again before drawSprite can index them.
     */
    public static void clears() {
        data = null;
        thresholds = null;
        steps = null;
    }

    static {
        Static.regClass(21);
        cinitclone();
    }

    /**
     * Called by the static block after Static.regClass(21), and restores the tables if called
     * after clears.
     */
    public static void cinitclone() {
        data = new byte[] {0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
        thresholds = new int[] {0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
        steps = new int[] {0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
    }
}
