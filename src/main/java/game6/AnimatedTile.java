/*
 * Draws and animates a tile-style actor built on Mover. The constructor binds each instance to one
 * entry of the shared tile-set array. draw either hands off to Mover or, by the type code of the
 * instance's type reference, paints fixed cells or a three-part composite with an overlay sequence
 * and a marker. tick picks a frame code from the context, a level key and polled input, writing
 * currentFrame2 and frameIndex before Mover.tick runs. isInsideBounds resets those two fields on
 * every listed instance.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class AnimatedTile extends Mover {

	/**
	 * Taken from StringTable.getTileSets() at construction; the index must be in range or the
	 * constructor throws ArrayIndexOutOfBoundsException.
	 */
	public LevelData2 tileSet;
	/**
	 * Static and shared by all instances; within this class only clears() writes it.
	 */
	public static LevelData2[] tileCache;

	/**
	 * The array element is read once, so replacing that entry in the table later does not change
	 * existing instances.
	 */
	public AnimatedTile(int state, int cols, int defaultSlots, int tileSetIndex) {
		this.cols = cols;
		this.defaultSlots = defaultSlots;
		this.state = state;
		this.tileSet = StringTable.getTileSets()[tileSetIndex];
	}

	/**
	 * Walks the list from ValueLookup.getList() and clears each entry's frame state; each entry
	 * must be an AnimatedTile or the cast throws ClassCastException.
	 */
	public static void isInsideBounds() {
		for(int i = 0; i < Controls.sizeOf(ValueLookup.getList()); ++i) {
			AnimatedTile t = (AnimatedTile)MainAccess.getAt(ValueLookup.getList(), i);
			// A null frame with index -1 leaves the entry with no frame until tick assigns a frame
			// code again.
			t.currentFrame2 = null;
			t.frameIndex = -1;
		}
	}

	@Override
	public final void draw(ScaledGraphics graphics) {
		// Inactive instances and those on layer 15 draw nothing.
		if(Controls.isActive(this) && Strings.getLayer(this) != 15) {
			// A nonzero mode hands drawing to Mover; in mode 0 an instance with no type reference
			// draws nothing.
			if(StringTable2.getMode(this) != 0) {
				super.draw(graphics);
			} else if(MainAccess.getTypeRef(this) != null) {
				// Type codes 13, 31 and 27 each draw a fixed cell at the base position, preceded
				// by cell 988 one pixel above the top edge when this instance matches the
				// context's current object; code 13 also draws an icon placed a line height plus
				// 12 pixels above the bottom.
				if(ValueLookup.getTypeCode(MainAccess.getTypeRef(this)) == 13) {
					if(MainAccess.getCurrent(StringTable.getContext()) != null && StringTable.matches(MainAccess.getCurrent(StringTable.getContext()), this)) {
						Strings.drawCell(graphics, 988, StringTable.getX(this), ValueLookup.getBottom(this) - ValueLookup.getHeight(this) - 1, 0, 33);
					}

					Strings.drawCell(graphics, 1060, StringTable.getX(this), ValueLookup.getBottom(this), 0, 33);
					Strings.drawIcon(ValueLookup.getIconSet(), graphics, ConstantsHolder.getIconId(MainAccess.getIconRef()), StringTable.getX(this), ValueLookup.getBottom(this) - 10 - 2 - ConstantsHolder.getLineHeight(ValueLookup.getFont()), 2);
				} else if(ValueLookup.getTypeCode(MainAccess.getTypeRef(this)) == 31) {
					if(MainAccess.getCurrent(StringTable.getContext()) != null && StringTable.matches(MainAccess.getCurrent(StringTable.getContext()), this)) {
						Strings.drawCell(graphics, 988, StringTable.getX(this), ValueLookup.getBottom(this) - ValueLookup.getHeight(this) - 1, 0, 33);
					}

					Strings.drawCell(graphics, 1291, StringTable.getX(this), ValueLookup.getBottom(this), 0, 33);
				} else if(ValueLookup.getTypeCode(MainAccess.getTypeRef(this)) == 27) {
					if(MainAccess.getCurrent(StringTable.getContext()) != null && StringTable.matches(MainAccess.getCurrent(StringTable.getContext()), this)) {
						Strings.drawCell(graphics, 988, StringTable.getX(this), ValueLookup.getBottom(this) - ValueLookup.getHeight(this) - 1, 0, 33);
					}

					Strings.drawCell(graphics, 1224, StringTable.getX(this), ValueLookup.getBottom(this), 0, 33);
				} else {
					// Any other type code builds a composite from three frame tables, each picked
					// by a different index read from the type reference.
					SlotTable s1 = Controls.getFrames()[MainAccess.getSlotIndex(MainAccess.getTypeRef(this))];
					SlotTable s2 = Controls.getFrames()[StringTable.getSlotIndex(MainAccess.getTypeRef(this))];
					SlotTable s3 = Controls.getFrames()[Controls.getLayerIndex(MainAccess.getTypeRef(this))];
					// facing 1 draws the three parts to the right, otherwise mirrored to the left
					if(Strings.getFacing(this) == 1) {
						// Each part reads a variant row: column 0 picks the slot, column 1 is an x
						// offset, column 2 lifts it above the bottom, and the slot's offset and
						// baseline are added. With x 100, variant x offset 4 and slot offset 2,
						// the first part lands at x 106.
						short idx1 = Controls.toShort(ValueLookup.getSlots(s1)[Strings.getVariantTable()[Controls.getVariantIndex(this)][0][0]]);
						int baseX1 = StringTable.getX(this);
						int offX1 = Strings.getVariantTable()[Controls.getVariantIndex(this)][0][1];
						Strings.drawCell(graphics, idx1, MainAccess.getOffset(ValueLookup.getSlots(s1)[Strings.getVariantTable()[Controls.getVariantIndex(this)][0][0]]) + (baseX1 + offX1), ValueLookup.getBottom(this) - Strings.getVariantTable()[Controls.getVariantIndex(this)][0][2] + Strings.getSpriteSheetBaseline(ValueLookup.getSlots(s1)[Strings.getVariantTable()[Controls.getVariantIndex(this)][0][0]]), 0, 0);
						Strings.drawCell(graphics, Controls.toShort(ValueLookup.getSlots(s2)[Strings.getVariantTable()[Controls.getVariantIndex(this)][1][0]]), StringTable.getX(this) + Strings.getVariantTable()[Controls.getVariantIndex(this)][1][1] + MainAccess.getOffset(ValueLookup.getSlots(s2)[Strings.getVariantTable()[Controls.getVariantIndex(this)][1][0]]), ValueLookup.getBottom(this) - Strings.getVariantTable()[Controls.getVariantIndex(this)][1][2] + Strings.getSpriteSheetBaseline(ValueLookup.getSlots(s2)[Strings.getVariantTable()[Controls.getVariantIndex(this)][1][0]]), 0, 0);
						Strings.drawCell(graphics, Controls.toShort(ValueLookup.getSlots(s3)[Strings.getVariantTable()[Controls.getVariantIndex(this)][2][0]]), StringTable.getX(this) + Strings.getVariantTable()[Controls.getVariantIndex(this)][2][1] + MainAccess.getOffset(ValueLookup.getSlots(s3)[Strings.getVariantTable()[Controls.getVariantIndex(this)][2][0]]), ValueLookup.getBottom(this) - Strings.getVariantTable()[Controls.getVariantIndex(this)][2][2] + Strings.getSpriteSheetBaseline(ValueLookup.getSlots(s3)[Strings.getVariantTable()[Controls.getVariantIndex(this)][2][0]]), 0, 0);
					} else {
						// The mirrored branch subtracts both x offsets instead, so the same
						// numbers give x 94, and it passes 2 and 24 in place of 0 and 0.
						Strings.drawCell(graphics, Controls.toShort(ValueLookup.getSlots(s1)[Strings.getVariantTable()[Controls.getVariantIndex(this)][0][0]]), StringTable.getX(this) - Strings.getVariantTable()[Controls.getVariantIndex(this)][0][1] - MainAccess.getOffset(ValueLookup.getSlots(s1)[Strings.getVariantTable()[Controls.getVariantIndex(this)][0][0]]), ValueLookup.getBottom(this) - Strings.getVariantTable()[Controls.getVariantIndex(this)][0][2] + Strings.getSpriteSheetBaseline(ValueLookup.getSlots(s1)[Strings.getVariantTable()[Controls.getVariantIndex(this)][0][0]]), 2, 24);
						Strings.drawCell(graphics, Controls.toShort(ValueLookup.getSlots(s2)[Strings.getVariantTable()[Controls.getVariantIndex(this)][1][0]]), StringTable.getX(this) - Strings.getVariantTable()[Controls.getVariantIndex(this)][1][1] - MainAccess.getOffset(ValueLookup.getSlots(s2)[Strings.getVariantTable()[Controls.getVariantIndex(this)][1][0]]), ValueLookup.getBottom(this) - Strings.getVariantTable()[Controls.getVariantIndex(this)][1][2] + Strings.getSpriteSheetBaseline(ValueLookup.getSlots(s2)[Strings.getVariantTable()[Controls.getVariantIndex(this)][1][0]]), 2, 24);
						Strings.drawCell(graphics, Controls.toShort(ValueLookup.getSlots(s3)[Strings.getVariantTable()[Controls.getVariantIndex(this)][2][0]]), StringTable.getX(this) - Strings.getVariantTable()[Controls.getVariantIndex(this)][2][1] - MainAccess.getOffset(ValueLookup.getSlots(s3)[Strings.getVariantTable()[Controls.getVariantIndex(this)][2][0]]), ValueLookup.getBottom(this) - Strings.getVariantTable()[Controls.getVariantIndex(this)][2][2] + Strings.getSpriteSheetBaseline(ValueLookup.getSlots(s3)[Strings.getVariantTable()[Controls.getVariantIndex(this)][2][0]]), 2, 24);
					}

					// overlay animation, advanced every second tick and wrapped at the end
					if(Controls.getSequenceIndex(this) >= 0 && Strings.getTileSet(this) != null && StringTable2.getMode(this) == 0) {
						// The overlay frame comes from the sequence index; its icon width shifts x
						// and its y offset shifts the bottom.
						Strings.drawCell(graphics, ValueLookup.getTileIndex(Strings.getTileFrames(Strings.getTileSet(this))[Controls.getSequenceIndex(this)]), StringTable.getX(this) + ConstantsHolder.getIconWidth(Strings.getTileFrames(Strings.getTileSet(this))[Controls.getSequenceIndex(this)]), ValueLookup.getBottom(this) + StringTable2.getOffsetY(Strings.getTileFrames(Strings.getTileSet(this))[Controls.getSequenceIndex(this)]), 0, 3);
						// On even ticks frameIndex is bumped; the wrap check then rereads the
						// sequence index and compares it with the frame array length.
						if(StringTable2.getTick() % 2 == 0) {
							this.frameIndex = Controls.getSequenceIndex(this) + 1;
							if(Controls.getSequenceIndex(this) >= Strings.getTileFrames(Strings.getTileSet(this)).length) {
								this.frameIndex = 0;
							}
						}
					}

					// A matching instance gets its frame 7 pixels plus a line height above the
					// top, with cell 988 two pixels above the top; otherwise the frame sits 3
					// pixels plus a line height above the top.
					if(MainAccess.getCurrent(StringTable.getContext()) != null && StringTable.matches(MainAccess.getCurrent(StringTable.getContext()), this)) {
						ConstantsHolder.drawFrame(StringTable.getSpriteSheet(), graphics, ConstantsHolder.getFrameId(MainAccess.getTypeRef(this)), StringTable.getX(this), ValueLookup.getBottom(this) - ValueLookup.getHeight(this) - ConstantsHolder.getLineHeight(ValueLookup.getFont()) - 7, 2, Controls.getAlpha());
						Strings.drawCell(graphics, 988, StringTable.getX(this), ValueLookup.getBottom(this) - ValueLookup.getHeight(this) - 2, 0, 33);
					} else {
						ConstantsHolder.drawFrame(StringTable.getSpriteSheet(), graphics, ConstantsHolder.getFrameId(MainAccess.getTypeRef(this)), StringTable.getX(this), ValueLookup.getBottom(this) - ValueLookup.getHeight(this) - 3 - ConstantsHolder.getLineHeight(ValueLookup.getFont()), 2, Controls.getAlpha());
					}
				}
			}

		}
	}

	@Override
	public final void tick() {
		// Frames are chosen here only without a tile set; with one, only Mover.tick runs.
		if(Strings.getTileSet(this) == null) {
			// Context types 9 and 10 with a positive level index take a separate path that returns
			// early and skips the input polling below.
			if(ValueLookup.getContextType(StringTable.getContext()) >= 9 && ValueLookup.getContextType(StringTable.getContext()) <= 10 && Strings.getIndexFor(Controls.getLevelKey(StringTable.getContext())) > 0) {
				int musicId = Strings.getIndexFor(Controls.getLevelKey(StringTable.getContext()));
				// type code expected for each index
				byte[] idToIndex = new byte[]{-1, 9, 9, 10, 10, 11, 11};
				if(idToIndex[musicId] == ValueLookup.getTypeCode(MainAccess.getTypeRef(this))) {
					// With no item the tile plays code 57; with an item it switches to code 62
					// only on the item's last frame, e.g. frame index 4 of a 5-entry sequence
					// gives 4 + 1 == 5, and otherwise keeps its current frame.
					if(ValueLookup.getItem(StringTable.getContext()) != null) {
						if(ValueLookup.getItem(StringTable.getContext()) != null && ValueLookup.getFrameIndex(ValueLookup.getItem(StringTable.getContext())) + 1 == Strings.getFrameSequence(ValueLookup.getItem(StringTable.getContext())).length) {
							this.currentFrame2 = Controls.getFrameCodes()[62];
							this.frameIndex = 0;
						}
					} else {
						this.currentFrame2 = Controls.getFrameCodes()[57];
						this.frameIndex = 0;
					}

					// Mover.tick still runs on this path; the return keeps it from running a
					// second time.
					super.tick();
					return;
				}
			}

			// Polls, then reads one input byte; only a byte equal to this instance's type code
			// changes the frame.
			Strings.pollInput();
			byte curr = Strings.readInput();
			if(ValueLookup.getItem(StringTable.getContext()) == null && curr == ValueLookup.getTypeCode(MainAccess.getTypeRef(this))) {
				this.currentFrame2 = Controls.getFrameCodes()[57];
				this.frameIndex = 0;
			} else if(ValueLookup.getItem(StringTable.getContext()) != null && curr == ValueLookup.getTypeCode(MainAccess.getTypeRef(this))) {
				// Same last-frame rule as the level path, but an item not yet on its last frame
				// falls back to code 57, and frameIndex resets to 0 in both cases.
				if(ValueLookup.getFrameIndex(ValueLookup.getItem(StringTable.getContext())) + 1 == Strings.getFrameSequence(ValueLookup.getItem(StringTable.getContext())).length) {
					this.currentFrame2 = Controls.getFrameCodes()[62];
				} else {
					this.currentFrame2 = Controls.getFrameCodes()[57];
				}

				this.frameIndex = 0;
			}
		}

		// Called after the frame fields are written, so they already hold the new values when
		// Mover.tick runs.
		super.tick();
	}

	static {
		// Registers 103 with Static on first class initialisation, then calls cinitclone, whose
		// body is empty.
		Static.regClass(103);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Drops the shared cache; each instance's own tileSet field is left as it is.
	 */
	public static void clears() {
		tileCache = null;
	}
}
