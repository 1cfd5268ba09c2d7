/*
 * Draws and steps one animated map unit on top of the base Unit behaviour. render exits early for
 * inactive units or state 15, and hands off to Unit.render when an action is set. Otherwise it
 * picks a layout from the template type. Types 13, 31 and 27 draw a single fixed sprite. Every
 * other type draws three slot-table parts placed through animTable, then a cycling overlay frame
 * and a text label. In several branches, a marker is drawn when the unit at targetId is targeting
 * this one. update chooses currentCell from spriteTable entries 57 or 62, using the target's path
 * and tier or a random mode, and always ends in Unit.update; isInZone resets that per-unit cell
 * state for every entry in the cell table.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ArrayUtil;
import game.main5.ConstantTable;

public final class AnimatedSprite extends Unit {
	/**
	 * Shared across all instances; clears sets it to null, and nothing else here reads or writes
	 * it.
	 */
	public static GameData[] frames;
	/**
	 * Fixed at construction to the gameDataTable entry at cellIndex.
	 */
	public GameData frame7;

	/**
	 * Copies position and state into inherited fields; cellIndex must lie inside gameDataTable or
	 * the lookup throws ArrayIndexOutOfBoundsException.
	 */
	public AnimatedSprite(int state, int posX, int posY2, int cellIndex) {
		this.posX = posX;
		this.posY2 = posY2;
		this.state = state;
		this.frame7 = StringTables.gameDataTable()[cellIndex];
	}

	/**
	 * Walks every element of cellTable and casts each to AnimatedSprite, so an element of any
	 * other type throws ClassCastException; each unit gets currentCell null and frame2 -1.
	 */
	public static void isInZone() {
		for (int i = 0; i < StringConstants.cellCount(StaticAccessors.cellTable()); i++) {
			AnimatedSprite anim = (AnimatedSprite) StaticValues.elementAt(StaticAccessors.cellTable(), i);
			anim.currentCell = null;
			anim.frame2 = -1;
		}
	}

	@Override
	public final void render(ScaledGraphics g) {
		// Nothing is drawn for an inactive unit or one in state 15.
		if (!StringConstants.isActive(this) || ConstantTable.stateOf(this) == 15) {
			return;
		}

		// Any nonzero action uses the base drawing instead of the layouts below.
		if (ArrayUtil.actionOf(this) != 0) {
			super.render(g);
			return;
		}

		// A unit without a template draws nothing at all.
		if (StaticValues.templateOf(this) != null) {
			// Only assigned in the targeted label branch, where it places the marker 2 pixels
			// above the unit's top.
			int heightOffset;
			if (StaticAccessors.typeOf(StaticValues.templateOf(this)) == 13) {
				// The marker (sprite 988) sits 1 pixel above posY minus height, and is drawn only
				// if a unit exists at targetId and targets this one.
				if (StaticValues.unitAt(StringTables.targetId()) != null && StringTables.isTargeting(StaticValues.unitAt(StringTables.targetId()), this)) {
					ConstantTable.drawSprite(g, 988, StringTables.screenX(this), StaticAccessors.posY(this) - StaticAccessors.heightOf(this) - 1, 0, 33);
				}

				ConstantTable.drawSprite(g, 1060, StringTables.screenX(this), StaticAccessors.posY(this), 0, 33);
				// Draws the current frame's image with anchor 2, raised 12 pixels plus one font
				// line above posY.
				ConstantTable.drawImage(StaticAccessors.uiLayer(), g, 
										GuardedAccessors.imageOf(StaticValues.currentFrameId()), StringTables.screenX(this), 
										StaticAccessors.posY(this) - 10 - 2 - GuardedAccessors.lineHeight(StaticAccessors.currentFont()), 2);
			} else if (StaticAccessors.typeOf(StaticValues.templateOf(this)) == 31) {
				if (StaticValues.unitAt(StringTables.targetId()) != null && StringTables.isTargeting(StaticValues.unitAt(StringTables.targetId()), this)) {
					ConstantTable.drawSprite(g, 988, StringTables.screenX(this), StaticAccessors.posY(this) - StaticAccessors.heightOf(this) - 1, 0,
											33);
				}

				ConstantTable.drawSprite(g, 1291, StringTables.screenX(this), StaticAccessors.posY(this), 0, 33);
			} else if (StaticAccessors.typeOf(StaticValues.templateOf(this)) == 27) {
				if (StaticValues.unitAt(StringTables.targetId()) != null && StringTables.isTargeting(StaticValues.unitAt(StringTables.targetId()), this)) {
					ConstantTable.drawSprite(g, 988, StringTables.screenX(this), StaticAccessors.posY(this) - StaticAccessors.heightOf(this) - 1, 0,
											33);
				}

				ConstantTable.drawSprite(g, 1224, StringTables.screenX(this), StaticAccessors.posY(this), 0, 33);
			} else {
				// The template supplies three indices into the shared slotTable, one each for
				// head, body and legs.
				SlotTable headSlots = StringConstants.slotTable()[StaticValues.headSlotOf(StaticValues.templateOf(this))];
				SlotTable torsoSlots = StringConstants.slotTable()[StringTables.bodySlotOf(StaticValues.templateOf(this))];
				SlotTable limbSlots = StringConstants.slotTable()[StringConstants.legSlotOf(StaticValues.templateOf(this))];
				// Each animTable[animIndex] row is {slot index, x offset, y offset} for head (0),
				// body (1) and limbs (2). Direction 1 adds the x offset and slot width; any other
				// direction subtracts them and draws with flags 2 and 24. Example: screenX 100,
				// head row {3, 5, 8}, slot width 4 gives headX 109 here and 91 otherwise, with
				// headY = posY - 8 + halfWidthOf(slot) in both.
				if (ConstantTable.directionOf(this) == 1) {
					int headX = StringTables.screenX(this) + ConstantTable.animTable()[StringConstants.animIndex(this)][0][1] + StaticValues.widthOf(StaticAccessors.slotsOf(headSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][0][0]]);
					int headY = StaticAccessors.posY(this) - ConstantTable.animTable()[StringConstants.animIndex(this)][0][2] + ConstantTable.halfWidthOf(StaticAccessors.slotsOf(headSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][0][0]]);
					int bodyX = StringTables.screenX(this) + ConstantTable.animTable()[StringConstants.animIndex(this)][1][1] + StaticValues.widthOf(StaticAccessors.slotsOf(torsoSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][1][0]]);
					int bodyY = StaticAccessors.posY(this) - ConstantTable.animTable()[StringConstants.animIndex(this)][1][2] + ConstantTable.halfWidthOf(StaticAccessors.slotsOf(torsoSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][1][0]]);
					int limbX = StringTables.screenX(this) + ConstantTable.animTable()[StringConstants.animIndex(this)][2][1] + StaticValues.widthOf(StaticAccessors.slotsOf(limbSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][2][0]]);
					int limbY = StaticAccessors.posY(this) - ConstantTable.animTable()[StringConstants.animIndex(this)][2][2] + ConstantTable.halfWidthOf(StaticAccessors.slotsOf(limbSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][2][0]]);
					// Parts are drawn head, body, then limbs, so later parts overlap earlier ones.
					ConstantTable.drawSprite(g, StringConstants.spriteId(StaticAccessors.slotsOf(headSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][0][0]]), headX, headY, 0, 0);
					ConstantTable.drawSprite(g, StringConstants.spriteId(StaticAccessors.slotsOf(torsoSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][1][0]]), bodyX, bodyY, 0, 0);
					ConstantTable.drawSprite(g, StringConstants.spriteId(StaticAccessors.slotsOf(limbSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][2][0]]), limbX, limbY, 0, 0);
				} else {
					int headX = StringTables.screenX(this) - ConstantTable.animTable()[StringConstants.animIndex(this)][0][1] - StaticValues.widthOf(StaticAccessors.slotsOf(headSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][0][0]]);
					int headY = StaticAccessors.posY(this) - ConstantTable.animTable()[StringConstants.animIndex(this)][0][2] + ConstantTable.halfWidthOf(StaticAccessors.slotsOf(headSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][0][0]]);
					int bodyX = StringTables.screenX(this) - ConstantTable.animTable()[StringConstants.animIndex(this)][1][1] - StaticValues.widthOf(StaticAccessors.slotsOf(torsoSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][1][0]]);
					int bodyY = StaticAccessors.posY(this) - ConstantTable.animTable()[StringConstants.animIndex(this)][1][2] + ConstantTable.halfWidthOf(StaticAccessors.slotsOf(torsoSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][1][0]]);
					int limbX = StringTables.screenX(this) - ConstantTable.animTable()[StringConstants.animIndex(this)][2][1] - StaticValues.widthOf(StaticAccessors.slotsOf(limbSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][2][0]]);
					int limbY = StaticAccessors.posY(this) - ConstantTable.animTable()[StringConstants.animIndex(this)][2][2] + ConstantTable.halfWidthOf(StaticAccessors.slotsOf(limbSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][2][0]]);
					ConstantTable.drawSprite(g, StringConstants.spriteId(StaticAccessors.slotsOf(headSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][0][0]]), headX, headY, 2, 24);
					ConstantTable.drawSprite(g, StringConstants.spriteId(StaticAccessors.slotsOf(torsoSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][1][0]]), bodyX, bodyY, 2, 24);
					ConstantTable.drawSprite(g, StringConstants.spriteId(StaticAccessors.slotsOf(limbSlots)[ConstantTable.animTable()[StringConstants.animIndex(this)][2][0]]), limbX, limbY, 2, 24);
				}

				// The overlay frame is drawn only when the frame number is non-negative and an
				// animation is attached; the action check repeats the earlier early-return
				// condition.
				if (StringConstants.frameNumber(this) >= 0 && ConstantTable.animOf(this) != null && ArrayUtil.actionOf(this) == 0) {
					ConstantTable.drawSprite(g, StaticAccessors.spriteFrame(ConstantTable.framesOf(ConstantTable.animOf(this))[StringConstants.frameNumber(this)]), 
											StringTables.screenX(this) + GuardedAccessors.yOffset(ConstantTable.framesOf(ConstantTable.animOf(this)) [StringConstants.frameNumber(this)]),
											StaticAccessors.posY(this) + ArrayUtil.heightOffset(ConstantTable.framesOf(ConstantTable.animOf(this))[StringConstants.frameNumber(this)]),
											0, 3);
					// The overlay advances on roughly half the render calls, decided by the parity
					// of nextRandom. frame2 is set to the next index, then reset to 0 when
					// frameNumber reports an index at or past the frame array's length.
					if (ArrayUtil.nextRandom() % 2 == 0) {
						frame2 = StringConstants.frameNumber(this) + 1;
						if (StringConstants.frameNumber(this) >= ConstantTable.framesOf(ConstantTable.animOf(this)).length) {
							frame2 = 0;
						}
					}
				}

				// When targeted, the label is lifted 7 pixels plus one line above the top, leaving
				// room for the marker; otherwise it sits 3 pixels plus one line above.
				if (StaticValues.unitAt(StringTables.targetId()) != null && StringTables.isTargeting(StaticValues.unitAt(StringTables.targetId()), this)) {
					GuardedAccessors.drawText(StringTables.font(), g, GuardedAccessors.labelOf(StaticValues.templateOf(this)), StringTables.screenX(this), StaticAccessors.posY(this) - StaticAccessors.heightOf(this) - GuardedAccessors.lineHeight(StaticAccessors.currentFont()) - 7, 
												2, StringConstants.textColor());
					heightOffset = StaticAccessors.posY(this) - StaticAccessors.heightOf(this) - 2;
					ConstantTable.drawSprite(g, 988, StringTables.screenX(this), heightOffset, 0, 33);
				} else {
					GuardedAccessors.drawText(StringTables.font(), g, GuardedAccessors.labelOf(StaticValues.templateOf(this)), StringTables.screenX(this), StaticAccessors.posY(this) -StaticAccessors.heightOf(this) - 3 - GuardedAccessors.lineHeight(StaticAccessors.currentFont())
												, 2, StringConstants.textColor());
				}
			}
		}
	}

	@Override
	public final void update() {
		// Cell selection happens only while no animation is attached; with one, only the base
		// update runs.
		if (ConstantTable.animOf(this) == null) {
			int orderUnit;
			// The tier rule applies only when the target's kind is 9 or 10 and its unit slot has a
			// positive tier.
			if (StaticAccessors.kindOf(StringTables.targetId()) >= 9 && StaticAccessors.kindOf(StringTables.targetId()) <= 10 && ConstantTable.tierOf(StringConstants.unitSlotOf(StringTables.targetId())) > 0) {
				orderUnit = ConstantTable.tierOf(StringConstants.unitSlotOf(StringTables.targetId()));
				// Unit type expected for each tier
				byte randomMode = (new byte[] { -1, 9, 9, 10, 10, 11, 11 })[orderUnit];
				// On a type match: with no path, the cell is 57 and the frame is 0. With a path,
				// the cell changes to 62 only once the path is finished (last index + 1 equals the
				// point count). Either way it returns, so the random-mode rule below is skipped.
				if (randomMode == StaticAccessors.typeOf(StaticValues.templateOf(this))) {
					if (StaticAccessors.pathOf(StringTables.targetId()) == null) {
						this.currentCell = StringConstants.spriteTable()[57];
						this.frame2 = 0;
						super.update();
						return;
					} else {
						if (StaticAccessors.pathOf(StringTables.targetId()) != null && StaticAccessors.pathLastIndex(StaticAccessors.pathOf(StringTables.targetId())) + 1 == ConstantTable.pathPoints(StaticAccessors.pathOf(StringTables.targetId())).length) {
							this.currentCell = StringConstants.spriteTable()[62];
							this.frame2 = 0;
						}

						super.update();
						return;
					}
				}
			}

			// prepare runs before randomMode is read.
			ConstantTable.prepare();
			orderUnit = ConstantTable.randomMode();
			// With a random-mode type match, no path gives cell 57. A path gives 62 when finished
			// and 57 otherwise. frame2 restarts at 0 in all three cases. On a mismatch, the cell
			// is left unchanged.
			if (StaticAccessors.pathOf(StringTables.targetId()) != null || orderUnit != StaticAccessors.typeOf(StaticValues.templateOf(this))) {
				if (StaticAccessors.pathOf(StringTables.targetId()) != null && orderUnit == StaticAccessors.typeOf(StaticValues.templateOf(this))) {
					if (StaticAccessors.pathLastIndex(StaticAccessors.pathOf(StringTables.targetId())) + 1 == ConstantTable.pathPoints(StaticAccessors.pathOf(StringTables.targetId())).length) {
						this.currentCell = StringConstants.spriteTable()[62];
					} else {
						this.currentCell = StringConstants.spriteTable()[57];
					}

					this.frame2 = 0;
				}
			} else {
				this.currentCell = StringConstants.spriteTable()[57];
				this.frame2 = 0;
			}
		}

		// Reached on every path that does not return early, so the base update runs exactly once
		// per call.
		super.update();
	}

	/**
	 * Drops the shared frames array.
	 */
	public static void clears() {
		frames = null;
	}

	public static void cinitclone() {
	}

	static {
		// Registers the class under id 103 when it loads, then runs the empty cinitclone hook.
		Static.regClass(103);
		cinitclone();
	}
}
