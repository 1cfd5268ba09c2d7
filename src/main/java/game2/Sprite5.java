/*
 * Sprite5 is an Actor2 placed at a given x and y, with a sprite id and a Level2 taken from
 * ResourceStrings.getLevels(). layoutLines draws it in one of several ways, depending on its state
 * and on the kind of its item id. Item kinds 13, 31 and 27 get single fixed sprites. Every other
 * kind gets a three-part composite, an optional looping overlay and a text label. update picks
 * currentImage from images 57 or 62 using the player's path and the current event type, then hands
 * off to the parent. The static isInZone and clears reset the shared sprite list entries and the
 * static frames array.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public final class Sprite5 extends Actor2 {

	/**
	 * Static array shared by every instance; in this class it is only ever reset to null, by
	 * clears().
	 */
	public static Level2[] frames;
	/**
	 * Set once in the constructor from the levels array. An index outside that array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Level2 frame6;

	static {
		// Runs once when the class is first loaded, passing 103 before cinitclone is called.
		Static.regClass(103);
		cinitclone();
	}

	/**
	 * Has an empty body, so the static initializer does no further setup.
	 */
	public static void cinitclone() {
	}

	public Sprite5(int x, int y, int spriteId, int index) {
		this.y = y;
		this.spriteId = spriteId;
		this.x = x;
		frame6 = ResourceStrings.getLevels()[index];
	}

	/**
	 * Resets every entry of the shared sprite list by clearing its image and setting frame to -1.
	 * The count is re-read on each pass, and any entry that is not a Sprite5 makes the cast throw
	 * ClassCastException.
	 */
	public static void isInZone() {
		for (int i = 0; i < StringHelper.getCount(ErrorHandler.getSpriteList()); i++) {
			Sprite5 locSprite = (Sprite5)  ConstantAccessor.getAt(ErrorHandler.getSpriteList(), i);
			locSprite.currentImage = null;
			locSprite.frame = -1;
		}
	}

	/**
	 * Draws nothing unless the sprite is visible and its frame state is not 15. A nonzero platform
	 * state hands drawing to the parent. Otherwise the item kind chooses which custom branch runs.
	 */
	@Override
	public final void layoutLines(Graphics3 graphics) {
		if (StringHelper.isVisible(this) 
				&& Levels.getFrameState(this) != 15) {
			if (Platform.getState(this) != 0) {
				super.layoutLines(graphics);
			} else if (ConstantAccessor.getItemId(this) == null) {
				return;
			} else if (ErrorHandler.getKind(ConstantAccessor.getItemId(this)) == 13) {
				// Sprite 988 goes one pixel above the sprite's top edge (y - height - 1), but only
				// while the player's target overlaps this sprite.
				if (ConstantAccessor.getTarget(ResourceStrings.getPlayer()) != null
						&& ResourceStrings.isOverlapping(ConstantAccessor.getTarget(ResourceStrings.getPlayer()), this)) {
					Levels.drawSprite(graphics, 988, ResourceStrings.getPosX(this), ErrorHandler.getY(this) - ErrorHandler.getHeight(this) - 1, 0, 33);
				}
				Levels.drawSprite(graphics, 1060, ResourceStrings.getPosX(this), ErrorHandler.getY(this), 0, 33);
				// The text sits 12 pixels plus one font height above y. For example, with y 200
				// and font height 10 it is drawn at 178, centred on posX with the width of the
				// selected string.
				Levels.drawFrameAt(ErrorHandler.getSheetId(), graphics, ConstantAccessors.getStringWidth(ConstantAccessor.getSelected()), ResourceStrings.getPosX(this), ErrorHandler.getY(this) - 10 - 2 - ConstantAccessors.getFontHeight(ErrorHandler.getFont()), 2);
			} else if (ErrorHandler.getKind(ConstantAccessor.getItemId(this)) == 31) {
				if (ConstantAccessor.getTarget(ResourceStrings.getPlayer()) != null
						&& ResourceStrings.isOverlapping(ConstantAccessor.getTarget(ResourceStrings.getPlayer()), this)) {
					Levels.drawSprite(graphics, 988, ResourceStrings.getPosX(this), ErrorHandler.getY(this) - ErrorHandler.getHeight(this) - 1, 0, 33);
				}
				Levels.drawSprite(graphics, 1291, ResourceStrings.getPosX(this), ErrorHandler.getY(this), 0, 33);
			} else if (ErrorHandler.getKind(ConstantAccessor.getItemId(this)) == 27) {
				if (ConstantAccessor.getTarget(ResourceStrings.getPlayer()) != null
						&& ResourceStrings.isOverlapping(ConstantAccessor.getTarget(ResourceStrings.getPlayer()), this)) {
					Levels.drawSprite(graphics, 988, ResourceStrings.getPosX(this), ErrorHandler.getY(this) - ErrorHandler.getHeight(this) - 1, 0, 33);
				}
				Levels.drawSprite(graphics, 1224, ResourceStrings.getPosX(this), ErrorHandler.getY(this), 0, 33);
			} else {
				// three body parts, each drawn from its own slot table
				SlotTable slot1 = StringHelper.getSlots()[ConstantAccessor.getSlotIndex(ConstantAccessor.getItemId(this))];
				SlotTable slot2 = StringHelper.getSlots()[ResourceStrings.getSlot3Index(ConstantAccessor.getItemId(this))];
				SlotTable slot3 = StringHelper.getSlots()[StringHelper.getSlot3Index(ConstantAccessor.getItemId(this))];
				// The frame table is indexed by animation, then part, then field. Field 0 picks
				// the image in the part's slot, field 1 is the x offset and field 2 is subtracted
				// from y. Facing 1 adds the offsets and passes 0, 0. Any other facing subtracts
				// them and passes 2, 24. For example, posX 100, table offset 4 and image offset 3
				// give 107 facing 1 and 93 otherwise.
				if (Levels.getDirection(this) == 1) {
					Levels.drawSprite(graphics, StringHelper.getImageId(ErrorHandler.getImageArray(slot1)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][0][0]]), ResourceStrings.getPosX(this) + Levels.getFrameTable()[StringHelper.getAnimIndex(this)][0][1] + ConstantAccessor.getOffsetX(ErrorHandler.getImageArray(slot1)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][0][0]]), ErrorHandler.getY(this) - Levels.getFrameTable()[StringHelper.getAnimIndex(this)][0][2] + Levels.getFrameHeight(ErrorHandler.getImageArray(slot1)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][0][0]]), 0, 0);
					Levels.drawSprite(graphics, StringHelper.getImageId(ErrorHandler.getImageArray(slot2)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][1][0]]), ResourceStrings.getPosX(this) + Levels.getFrameTable()[StringHelper.getAnimIndex(this)][1][1] + ConstantAccessor.getOffsetX(ErrorHandler.getImageArray(slot2)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][1][0]]), ErrorHandler.getY(this) - Levels.getFrameTable()[StringHelper.getAnimIndex(this)][1][2] + Levels.getFrameHeight(ErrorHandler.getImageArray(slot2)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][1][0]]), 0, 0);
					Levels.drawSprite(graphics, StringHelper.getImageId(ErrorHandler.getImageArray(slot3)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][2][0]]), ResourceStrings.getPosX(this) + Levels.getFrameTable()[StringHelper.getAnimIndex(this)][2][1] + ConstantAccessor.getOffsetX(ErrorHandler.getImageArray(slot3)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][2][0]]), ErrorHandler.getY(this) - Levels.getFrameTable()[StringHelper.getAnimIndex(this)][2][2] + Levels.getFrameHeight(ErrorHandler.getImageArray(slot3)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][2][0]]), 0, 0);
				} else {
					Levels.drawSprite(graphics, StringHelper.getImageId(ErrorHandler.getImageArray(slot1)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][0][0]]), ResourceStrings.getPosX(this) - Levels.getFrameTable()[StringHelper.getAnimIndex(this)][0][1] - ConstantAccessor.getOffsetX(ErrorHandler.getImageArray(slot1)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][0][0]]), ErrorHandler.getY(this) - Levels.getFrameTable()[StringHelper.getAnimIndex(this)][0][2] + Levels.getFrameHeight(ErrorHandler.getImageArray(slot1)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][0][0]]), 2, 24);
					Levels.drawSprite(graphics, StringHelper.getImageId(ErrorHandler.getImageArray(slot2)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][1][0]]), ResourceStrings.getPosX(this) - Levels.getFrameTable()[StringHelper.getAnimIndex(this)][1][1] - ConstantAccessor.getOffsetX(ErrorHandler.getImageArray(slot2)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][1][0]]), ErrorHandler.getY(this) - Levels.getFrameTable()[StringHelper.getAnimIndex(this)][1][2] + Levels.getFrameHeight(ErrorHandler.getImageArray(slot2)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][1][0]]), 2, 24);
					Levels.drawSprite(graphics, StringHelper.getImageId(ErrorHandler.getImageArray(slot3)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][2][0]]), ResourceStrings.getPosX(this) - Levels.getFrameTable()[StringHelper.getAnimIndex(this)][2][1] - ConstantAccessor.getOffsetX(ErrorHandler.getImageArray(slot3)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][2][0]]), ErrorHandler.getY(this) - Levels.getFrameTable()[StringHelper.getAnimIndex(this)][2][2] + Levels.getFrameHeight(ErrorHandler.getImageArray(slot3)[Levels.getFrameTable()[StringHelper.getAnimIndex(this)][2][0]]), 2, 24);
				}
				// The overlay needs a non-negative frame index and path data. Its image and
				// offsets come from the path's frame at that index.
				if (StringHelper.getFrameIdx(this) >= 0
						&& Levels.getPathData(this) != null
						&& Platform.getState(this) == 0) {
					Levels.drawSprite(graphics, ErrorHandler.getImage(Levels.getFrames(Levels.getPathData(this))[StringHelper.getFrameIdx(this)]),
							ResourceStrings.getPosX(this) + ConstantAccessors.getPixelOffset(Levels.getFrames(Levels.getPathData(this))[StringHelper.getFrameIdx(this)]),
							ErrorHandler.getY(this) + Platform.getFrameOffset(Levels.getFrames(Levels.getPathData(this))[StringHelper.getFrameIdx(this)]), 0, 3);
					// advance the overlay animation on every other tick on average, wrapping at the end
					if (Platform.nextRandom() % 2 == 0) {
						frame = StringHelper.getFrameIdx(this) + 1;
						if (StringHelper.getFrameIdx(this) >= Levels.getFrames(Levels.getPathData(this)).length)
							frame = 0;
					}
				}
				// When the player's target overlaps this sprite, the label moves up to make room
				// for sprite 988. With height 20 and font height 10, the label's y is y - 37 with
				// the highlight at y - 22, otherwise y - 33.
				if (ConstantAccessor.getTarget(ResourceStrings.getPlayer()) != null
						&& ResourceStrings.isOverlapping(ConstantAccessor.getTarget(ResourceStrings.getPlayer()), this)) {
					ConstantAccessors.drawLabel(ResourceStrings.getFontA(), graphics, ConstantAccessors.getItemKey(ConstantAccessor.getItemId(this)), ResourceStrings.getPosX(this), ErrorHandler.getY(this) - ErrorHandler.getHeight(this) - ConstantAccessors.getFontHeight(ErrorHandler.getFont()) - 7, 2, StringHelper.getColor());
					Levels.drawSprite(graphics, 988, ResourceStrings.getPosX(this), ErrorHandler.getY(this) - ErrorHandler.getHeight(this) - 2, 0, 33);
				} else {
					ConstantAccessors.drawLabel(ResourceStrings.getFontA(), graphics, ConstantAccessors.getItemKey(ConstantAccessor.getItemId(this)), ResourceStrings.getPosX(this), ErrorHandler.getY(this) - ErrorHandler.getHeight(this) - 3 - ConstantAccessors.getFontHeight(ErrorHandler.getFont()), 2, StringHelper.getColor());
				}
			}
		}
	}

	/**
	 * super.update() runs exactly once on every path, either before an early return or at the end.
	 * currentImage and frame are only changed while no path data is attached.
	 */
	@Override
	public final void update(){
		if (Levels.getPathData(this) == null) {
			// The match-index table is only consulted for player level types 9 and 10 with a
			// positive match index.
			if (ErrorHandler.getLevelType(ResourceStrings.getPlayer()) >= 9 && ErrorHandler.getLevelType(ResourceStrings.getPlayer()) <= 10 && Levels.getMatchIndex(StringHelper.getLevelOf(ResourceStrings.getPlayer())) > 0) {
				int index = Levels.getMatchIndex(StringHelper.getLevelOf(ResourceStrings.getPlayer()));
				// item kind expected for each match index
				byte[] event = new byte[]{
						-1, 9, 9, 10, 10, 11, 11 };
				// Index 0 is excluded by the check above, and an index above 6 throws
				// ArrayIndexOutOfBoundsException. For example, index 3 expects item kind 10.
				if (event[index] == ErrorHandler.getKind(ConstantAccessor.getItemId(this))) {
					if (ErrorHandler.getPathOf(ResourceStrings.getPlayer()) != null) {
						// Image 62 appears only when the path index is the last step, for example
						// index 4 of 5 steps. At any earlier step the image stays as it was, yet
						// the method still returns early.
						if (ErrorHandler.getPathOf(ResourceStrings.getPlayer()) != null
								&& ErrorHandler.getPathIndex(ErrorHandler.getPathOf(ResourceStrings.getPlayer()))+1 == Levels.getSteps(ErrorHandler.getPathOf(ResourceStrings.getPlayer())).length) {
							currentImage = StringHelper.getImages()[62];
							frame = 0;
						}
						super.update();
						return;
					}
					// A matching kind with no player path shows image 57 from frame 0.
					currentImage = StringHelper.getImages()[57];
					frame = 0;
					super.update();
					return;
				}
			}
			// Reached when the match table does not apply or its kind differs from this item's
			// kind.
			Levels.resetTimer();
			byte type = Levels.getEventType();
			// When the event type differs from the item kind, neither currentImage nor frame is
			// touched.
			if (ErrorHandler.getPathOf(ResourceStrings.getPlayer()) == null && type == ErrorHandler.getKind(ConstantAccessor.getItemId(this))) {
				currentImage = StringHelper.getImages()[57];
				frame = 0;
			} else if (ErrorHandler.getPathOf(ResourceStrings.getPlayer()) != null && type == ErrorHandler.getKind(ConstantAccessor.getItemId(this))) {
				// last step of the path shows the finished image
				if (ErrorHandler.getPathIndex(ErrorHandler.getPathOf(ResourceStrings.getPlayer()))+1 == Levels.getSteps(ErrorHandler.getPathOf(ResourceStrings.getPlayer())).length) {
					currentImage = StringHelper.getImages()[62];
				} else {
					currentImage = StringHelper.getImages()[57];
				}
				frame = 0;
			}
		}
		super.update();
	}

	/**
	 * Only the static array is released; frame6 on each instance is left as it is.
	 */
	public static void clears() {
		frames = null;
	}
}
