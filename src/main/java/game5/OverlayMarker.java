/*
 * Draws and animates a marker sprite tied to an owner. Owner types 13, 31 and 27 get a single
 * fixed frame; every other type gets three portrait frames, a focus-animation frame and a tray
 * label. render reads position, owner, target and frame tables through static accessors, and only
 * the portrait path writes focusIndex to advance the animation step. update writes sequence 57 or
 * 62 into currentSlot when getAnimation returns null, based on the target's kind, a recipe count
 * and whether the selected entry sits at its last item, and then defers to Sprite4.update.
 * isInsideZone resets currentSlot and focusIndex across the shared sprite pool, and clears drops
 * the static entries array.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

/**
 * Overlay marker that draws portrait frames, an optional animation and a label for its owner.
 */
public final class OverlayMarker extends Sprite4 {
    /**
     * Static table shared by all markers; clears() sets it to null and nothing shown here fills
     * it.
     */
    public static Entry[] entries;
    /**
     * Per-instance entry picked from Config.getEntries() by the constructor's variant argument.
     */
    public Entry entry;

    static {
        // Registers the class under id 103 when it is first loaded, before cinitclone runs.
        Static.regClass(103);
        cinitclone();
    }

    public static void cinitclone() { }

    /**
     * Creates an overlay marker.
     *
     * @param x       value stored in state2
     * @param minX    value stored in maxX
     * @param type    value stored in columns
     * @param variant index into Config.getEntries()
     */
    public OverlayMarker(final int x, final int minX, final int type, final int variant) {
        // Arguments land in inherited fields whose names differ from the parameters: minX goes to
        // maxX, type to columns and x to state2.
        this.maxX = minX;
        this.columns = type;
        this.state2 = x;
        // variant must be a valid index into Config.getEntries(), or construction throws
        // ArrayIndexOutOfBoundsException.
        this.entry = Config.getEntries()[variant];
    }

    /**
     * Clears the current slot and focus index of every sprite in the shared pool.
     */
    public static void isInsideZone() {
        // The pool size is re-read on each pass, and each element is cast to OverlayMarker, so the
        // pool must hold only markers or the cast throws ClassCastException.
        for (int index = 0; index < StringTable.sizeOf(ConfigAccessor.getSprites()); index++) {
            final OverlayMarker sprite =
                    (OverlayMarker) GameStateGuards.getSpriteAt(ConfigAccessor.getSprites(), index);
            // Both fields are reset together, so no marker keeps a sequence or step from before.
            sprite.currentSlot = null;
            sprite.focusIndex = -1;
        }
    }

    /**
     * Draws the marker: a fixed frame for some owner types, otherwise the portraits,
     * the focus animation and the label.
     *
     * @param painter graphics context
     */
    @Override
    public final void render(final Painter painter) {
        // Hidden markers and markers in phase 15 draw nothing at all.
        if (!StringTable.isVisible(this) || Constants.getPhase(this) == 15) {
            return;
        }
        // Any nonzero state falls back to the plain Sprite4 drawing, so the owner-specific layouts
        // below apply only in state 0.
        if (Math2.getState(this) != 0) {
            super.render(painter);
            return;
        }
        // Every branch below dereferences the owner, so a marker without one is skipped.
        if (GameStateGuards.getOwner(this) == null) {
            return;
        }
        // Owner types 13, 31 and 27 each draw one fixed frame at the marker position; all other
        // types fall through to the portrait layout.
        if (ConfigAccessor.getType(GameStateGuards.getOwner(this)) == 13) {
            if (GameStateGuards.findSprite(Config.getTarget()) != null
                    && Config.isTargeting(GameStateGuards.findSprite(Config.getTarget()), this)) {
                // When the current target's sprite exists and is targeting this marker, frame 988
                // is drawn one pixel above the marker's top edge (y minus height minus 1).
                Constants.drawFrame(painter, 988, Config.getX(this), ConfigAccessor.getY(this) - ConfigAccessor.getHeight(this) - 1, 0, 33);
            }
            Constants.drawFrame(painter, 1060, Config.getX(this), ConfigAccessor.getY(this), 0, 33);
            // The label sits 12 pixels plus the body font height above y, drawn with flag 2; for
            // example, y 200 and text height 14 give 200 - 10 - 2 - 14 = 174.
            Constants.drawText(ConfigAccessor.getFont(), painter, Accessors.toText(GameStateGuards.getLabel()), Config.getX(this), ConfigAccessor.getY(this) - 10 - 2 - Accessors.getTextHeight(ConfigAccessor.getBodyFont()), 2);
        } else {
            if (ConfigAccessor.getType(GameStateGuards.getOwner(this)) == 31) {
                if (GameStateGuards.findSprite(Config.getTarget()) != null
                        && Config.isTargeting(GameStateGuards.findSprite(Config.getTarget()), this)) {
                    Constants.drawFrame(painter, 988, Config.getX(this), ConfigAccessor.getY(this) - ConfigAccessor.getHeight(this) - 1, 0, 33);
                }
                Constants.drawFrame(painter, 1291, Config.getX(this), ConfigAccessor.getY(this), 0, 33);
                // Type 31 returns here with no label, and type 27 below also reaches the end
                // without one.
                return;
            }
            if (ConfigAccessor.getType(GameStateGuards.getOwner(this)) == 27) {
                if (GameStateGuards.findSprite(Config.getTarget()) != null
                        && Config.isTargeting(GameStateGuards.findSprite(Config.getTarget()), this)) {
                    Constants.drawFrame(painter, 988, Config.getX(this), ConfigAccessor.getY(this) - ConfigAccessor.getHeight(this) - 1, 0, 33);
                }
                Constants.drawFrame(painter, 1224, Config.getX(this), ConfigAccessor.getY(this), 0, 33);
            } else {
                // The three slots whose frames make up the portraits
                final SlotArray slotA = StringTable.getSlots()[GameStateGuards.getFirstSlotIndex(GameStateGuards.getOwner(this))];
                // Each slot index is derived from the owner, so the three SlotArrays can differ
                // between owners.
                final SlotArray slotB = StringTable.getSlots()[Config.getSecondSlotIndex(GameStateGuards.getOwner(this))];
                final SlotArray slotC = StringTable.getSlots()[StringTable.thirdSlotIndex(GameStateGuards.getOwner(this))];
                // Direction 1 draws the portraits to the right unflipped, otherwise mirrored to the left
                if (Constants.getDirection(this) == 1) {
                    // The frame table row is chosen by this marker's index; sub-rows 0, 1 and 2
                    // serve slots A, B and C, each holding the frame number, the x offset and the
                    // y offset.
                    final short frameId =
                            StringTable.frameIdOf(ConfigAccessor.getFrames(slotA)[Constants.getFrameTable()[StringTable.getIndex(this)][0][0]]);
                    final int x = Config.getX(this);
                    final int offsetX = Constants.getFrameTable()[StringTable.getIndex(this)][0][1];
                    // x is the marker x plus the table offset plus the frame's width value; y is
                    // the marker y minus the table's y offset plus the frame center. For example,
                    // x 100, offset 8 and width 12 give 120.
                    Constants.drawFrame(painter, frameId, GameStateGuards.getFrameWidth(ConfigAccessor.getFrames(slotA)[Constants.getFrameTable()[StringTable.getIndex(this)][0][0]]) + (x + offsetX), ConfigAccessor.getY(this) - Constants.getFrameTable()[StringTable.getIndex(this)][0][2] + Constants.getFrameCenter(ConfigAccessor.getFrames(slotA)[Constants.getFrameTable()[StringTable.getIndex(this)][0][0]]), 0, 0);
                    Constants.drawFrame(painter, StringTable.frameIdOf(ConfigAccessor.getFrames(slotB)[Constants.getFrameTable()[StringTable.getIndex(this)][1][0]]), Config.getX(this) + Constants.getFrameTable()[StringTable.getIndex(this)][1][1] + GameStateGuards.getFrameWidth(ConfigAccessor.getFrames(slotB)[Constants.getFrameTable()[StringTable.getIndex(this)][1][0]]), ConfigAccessor.getY(this) - Constants.getFrameTable()[StringTable.getIndex(this)][1][2] + Constants.getFrameCenter(ConfigAccessor.getFrames(slotB)[Constants.getFrameTable()[StringTable.getIndex(this)][1][0]]), 0, 0);
                    Constants.drawFrame(painter, StringTable.frameIdOf(ConfigAccessor.getFrames(slotC)[Constants.getFrameTable()[StringTable.getIndex(this)][2][0]]), Config.getX(this) + Constants.getFrameTable()[StringTable.getIndex(this)][2][1] + GameStateGuards.getFrameWidth(ConfigAccessor.getFrames(slotC)[Constants.getFrameTable()[StringTable.getIndex(this)][2][0]]), ConfigAccessor.getY(this) - Constants.getFrameTable()[StringTable.getIndex(this)][2][2] + Constants.getFrameCenter(ConfigAccessor.getFrames(slotC)[Constants.getFrameTable()[StringTable.getIndex(this)][2][0]]), 0, 0);
                } else {
                    // The mirrored layout subtracts both the offset and the width, so the same x
                    // 100, offset 8 and width 12 land at 80, and flags 2 and 24 replace 0 and 0.
                    Constants.drawFrame(painter, StringTable.frameIdOf(ConfigAccessor.getFrames(slotA)[Constants.getFrameTable()[StringTable.getIndex(this)][0][0]]), Config.getX(this) - Constants.getFrameTable()[StringTable.getIndex(this)][0][1] - GameStateGuards.getFrameWidth(ConfigAccessor.getFrames(slotA)[Constants.getFrameTable()[StringTable.getIndex(this)][0][0]]), ConfigAccessor.getY(this) - Constants.getFrameTable()[StringTable.getIndex(this)][0][2] + Constants.getFrameCenter(ConfigAccessor.getFrames(slotA)[Constants.getFrameTable()[StringTable.getIndex(this)][0][0]]), 2, 24);
                    Constants.drawFrame(painter, StringTable.frameIdOf(ConfigAccessor.getFrames(slotB)[Constants.getFrameTable()[StringTable.getIndex(this)][1][0]]), Config.getX(this) - Constants.getFrameTable()[StringTable.getIndex(this)][1][1] - GameStateGuards.getFrameWidth(ConfigAccessor.getFrames(slotB)[Constants.getFrameTable()[StringTable.getIndex(this)][1][0]]), ConfigAccessor.getY(this) - Constants.getFrameTable()[StringTable.getIndex(this)][1][2] + Constants.getFrameCenter(ConfigAccessor.getFrames(slotB)[Constants.getFrameTable()[StringTable.getIndex(this)][1][0]]), 2, 24);
                    Constants.drawFrame(painter, StringTable.frameIdOf(ConfigAccessor.getFrames(slotC)[Constants.getFrameTable()[StringTable.getIndex(this)][2][0]]), Config.getX(this) - Constants.getFrameTable()[StringTable.getIndex(this)][2][1] - GameStateGuards.getFrameWidth(ConfigAccessor.getFrames(slotC)[Constants.getFrameTable()[StringTable.getIndex(this)][2][0]]), ConfigAccessor.getY(this) - Constants.getFrameTable()[StringTable.getIndex(this)][2][2] + Constants.getFrameCenter(ConfigAccessor.getFrames(slotC)[Constants.getFrameTable()[StringTable.getIndex(this)][2][0]]), 2, 24);
                }
                // Draw the current frame of the focus animation, if any
                if (StringTable.getStep(this) >= 0
                        && Constants.getAnimation(this) != null
                        && Math2.getState(this) == 0) {
                    // Draws the animation frame at index getStep(this), shifted by that frame's
                    // own x offset and height; the step must fall within the animation's frame
                    // array.
                    Constants.drawFrame(painter, ConfigAccessor.getSpriteFrame(Constants.getFrames(Constants.getAnimation(this))[StringTable.getStep(this)]), Config.getX(this) + Accessors.getFrameOffset(Constants.getFrames(Constants.getAnimation(this))[StringTable.getStep(this)]), ConfigAccessor.getY(this) + Math2.getFrameHeight(Constants.getFrames(Constants.getAnimation(this))[StringTable.getStep(this)]), 0, 3);
                    // On even values advance to the next frame, wrapping at the end
                    if (Math2.nextRandom() % 2 == 0) {
                        // Whether the step moves depends on the parity of nextRandom, so the
                        // animation does not advance on every render.
                        this.focusIndex = StringTable.getStep(this) + 1;
                        // The bound is tested after the write, and focusIndex wraps to 0 once the
                        // step reaches the animation's frame count.
                        if (StringTable.getStep(this) >= Constants.getFrames(Constants.getAnimation(this)).length) {
                            this.focusIndex = 0;
                        }
                    }
                }
                // When targeted, the label is placed 4 pixels higher (y - height - textHeight - 7
                // rather than - 3), leaving room for frame 988 at y - height - 2.
                if (GameStateGuards.findSprite(Config.getTarget()) != null
                        && Config.isTargeting(GameStateGuards.findSprite(Config.getTarget()), this)) {
                    // The label image is picked from the tray image by the owner's frame id and
                    // drawn with flag 2 and the shared flip flag.
                    Accessors.drawOverlay(Config.getTrayImage(), painter, Accessors.getFrameId(GameStateGuards.getOwner(this)), Config.getX(this), ConfigAccessor.getY(this) - ConfigAccessor.getHeight(this) - Accessors.getTextHeight(ConfigAccessor.getBodyFont()) - 7, 2, StringTable.getFlipFlag());
                    Constants.drawFrame(painter, 988, Config.getX(this), ConfigAccessor.getY(this) - ConfigAccessor.getHeight(this) - 2, 0, 33);
                } else {
                    Accessors.drawOverlay(Config.getTrayImage(), painter, Accessors.getFrameId(GameStateGuards.getOwner(this)), Config.getX(this), ConfigAccessor.getY(this) - ConfigAccessor.getHeight(this) - 3 - Accessors.getTextHeight(ConfigAccessor.getBodyFont()), 2, StringTable.getFlipFlag());
                }
            }
        }
    }

    /**
     * Without a running animation, picks sequence 57 or 62 depending on the target and the
     * selected entry's position.
     */
    @Override
    public final void update() {
        // Sequence selection happens only while getAnimation returns null; otherwise only the base
        // update runs.
        if (Constants.getAnimation(this) == null) {
            // The first path needs a target kind of 9 or 10 and a positive count for the target's
            // recipe id.
            if (ConfigAccessor.getTargetKind(Config.getTarget()) >= 9
                    && ConfigAccessor.getTargetKind(Config.getTarget()) <= 10
                    && Constants.getCount(StringTable.getRecipeId(Config.getTarget())) > 0) {
                final int count = Constants.getCount(StringTable.getRecipeId(Config.getTarget()));
                // count indexes a seven-entry table, so it must be between 0 and 6; the entry must
                // equal the owner's type for this path to choose a sequence.
                if ((new byte[]{-1, 9, 9, 10, 10, 11, 11})[count] == ConfigAccessor.getType(GameStateGuards.getOwner(this))) {
                    if (ConfigAccessor.getSelectedEntry(Config.getTarget()) != null) {
                        // With a selected entry, sequence 62 is set only when it is the last item
                        // (index + 1 equals the item count, e.g. index 4 of 5 items); otherwise
                        // currentSlot keeps its value and the method still returns.
                        if (ConfigAccessor.getSelectedEntry(Config.getTarget()) != null
                                && ConfigAccessor.getIndexOf(ConfigAccessor.getSelectedEntry(Config.getTarget())) + 1
                                == Constants.getItems(ConfigAccessor.getSelectedEntry(Config.getTarget())).length) {
                            currentSlot = StringTable.getSequences()[62];
                            focusIndex = 0;
                        }
                        super.update();
                        return;
                    }
                    // With no selected entry, sequence 57 starts from step 0.
                    currentSlot = StringTable.getSequences()[57];
                    focusIndex = 0;
                    super.update();
                    return;
                }
            }
            // This path is reached when the kind, count or type tests above fail; clearPending
            // runs before the next code is read.
            Constants.clearPending();
            final byte keyCode = Constants.nextCode();
            // A code equal to the owner's type starts sequence 57 when no entry is selected, or 62
            // versus 57 by the same last-item test when one is; any other code leaves currentSlot
            // untouched.
            if (ConfigAccessor.getSelectedEntry(Config.getTarget()) == null
                    && keyCode == ConfigAccessor.getType(GameStateGuards.getOwner(this))) {
                currentSlot = StringTable.getSequences()[57];
                focusIndex = 0;
            } else if (ConfigAccessor.getSelectedEntry(Config.getTarget()) != null
                    && keyCode == ConfigAccessor.getType(GameStateGuards.getOwner(this))) {
                if (ConfigAccessor.getIndexOf(ConfigAccessor.getSelectedEntry(Config.getTarget())) + 1
                        == Constants.getItems(ConfigAccessor.getSelectedEntry(Config.getTarget())).length) {
                    currentSlot = StringTable.getSequences()[62];
                } else {
                    currentSlot = StringTable.getSequences()[57];
                }
                // Both selected-entry outcomes restart at step 0.
                focusIndex = 0;
            }
        }
        // The base update runs on every path, including when an animation is already set.
        super.update();
    }

    /**
     * Releases only the static entries reference; each instance's entry field is unaffected.
     */
    public static void clears() {
        entries = null;
    }
}
