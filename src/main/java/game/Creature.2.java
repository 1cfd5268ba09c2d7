/*
 * Draws one creature per call. drawItem skips inactive entities and builds a vertical position
 * from the base Y plus a per-direction offset. It then refreshes the cached sizes, draws the body,
 * and draws either the timed, box-composed or plain sprite plus an overlay inside a try block.
 * Next comes a health bar with icon and marker when the current target check matches, or only icon
 * and marker otherwise, followed by random aura, extra and special effects. Each later draw lands
 * on top of the earlier ones, so the order of the steps sets the layering.
 */
package game;

import game.main.StringTable;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class Creature extends EntityList {
	/**
	 * Written only by drawItem, and only for sprite ids 205–208. It is set to one past
	 * getDirection's value and reset to 0 when that index would run past the offsets table.
	 */
	private byte direction;

	/**
	 * drawItem fills width and mode from the first frame's image width and height when the getters
	 * report 0, or sets both to 40 for compound entities; baseX is not touched here.
	 */
	public int baseX, width, mode;

	/**
	 * The steps run in fixed order: body, sprite, overlay, bar and icons, then effects. A failure
	 * inside the try block is only logged, so the bar and effects below it are still drawn.
	 */
	public final void drawItem(Painter graphics) {
		if (!StringPool.isActive(this))
			return;

		int py = Flags.getBaseY(this);

		{
			// Only these four sprite ids advance the direction on each draw, so their vertical
			// offset cycles through Drawing.getOffsets() one entry per call.
			if ((Flags.getSpriteId(this) == 205)
					|| (Flags.getSpriteId(this) == 206)
					|| (Flags.getSpriteId(this) == 207)
					|| (Flags.getSpriteId(this) == 208)) {

				this.direction = (byte) (getDirection(this) + 1);
				if ((getDirection(this) > (Drawing.getOffsets().length - 1)))
					this.direction = 0;

			}
			// A negative direction adds no offset, which keeps the array index in range.
			if (getDirection(this) >= 0) {
				py += Drawing.getOffsets()[getDirection(this)];
			}
		}

		Animation3 tableSprite = Drawing.getAnimations()[Flags
				.getSpriteId(this)];

		{
			// Sizes are cached from frame 0 only when the getters report 0, so later frames with
			// other sizes never change them.
			if (!ConstantLookup.isCompound(this)) {
				if (StringTable.getWidth(this) == 0)
					this.width = imageWidth(Lookups
							.getFrames(tableSprite)[0]);

				if (StringTable2.getHeightOffset(this) == 0)
					this.mode = imageHeight(Lookups
							.getFrames(tableSprite)[0]);
			} else {
				this.width = 40;
				this.mode = 40;
			}
			StringTable2.drawBody(this, graphics, Flags.getPosX(this), py, 0);
		}

		// Everything up to the overlay is guarded, so a bad frame or rect index is logged instead
		// of aborting the whole draw.
		try {
			{
				// Transform passed to drawSprite: 2 by default, 0 when the level is positive or
				// the sprite id is 219.
				int flipped = 2;

				if (StringTable.getLevel(this) > 0)
					flipped = 0;

				if (Flags.getSpriteId(this) == 219)
					flipped = 0;

				// For sprites 98/99 in move state 1, the frame shrinks with elapsed time. It is
				// drawn at full height under 400 ms, 3/5 height under 800 ms and 1/3 height under
				// 1200 ms. For example, a 50-pixel frame goes 50, 30, 16, and after 1200 ms no
				// sprite is drawn.
				if (((Flags.getSpriteId(this) == 98)
						|| (Flags.getSpriteId(this) == 99))
						&& Drawing.getMoveState(this) == 1) {
					long time = Drawing.getTime();

					if (time - animStartTime(this) < 400L) {
						drawSprite(graphics, Lookups
								.getFrames(tableSprite)[getAnimFrame(this)], 0, 0,
								imageWidth(Lookups
										.getFrames(tableSprite)[getAnimFrame(this)]),
								imageHeight(Lookups
										.getFrames(tableSprite)[getAnimFrame(this)]),
								flipped, Flags.getPosX(this), py, Flags.getFlag());
					} else if (time - animStartTime(this) < 800L) {
						drawSprite(graphics, Lookups
								.getFrames(tableSprite)[getAnimFrame(this)], 0, 0,
								imageWidth(Lookups
										.getFrames(tableSprite)[getAnimFrame(this)]),
								imageHeight(Lookups
										.getFrames(tableSprite)[getAnimFrame(this)])
										* 3 / 5, flipped, Flags
										.getPosX(this), py, Flags.getFlag());
					} else if (time - animStartTime(this) < 1200L) {
						drawSprite(graphics, Lookups
								.getFrames(tableSprite)[getAnimFrame(this)], 0, 0,
								imageWidth(Lookups
										.getFrames(tableSprite)[getAnimFrame(this)]),
								imageHeight(Lookups
										.getFrames(tableSprite)[getAnimFrame(this)]) / 3,
								flipped, Flags.getPosX(this), py, Flags.getFlag());
					}

					// Each else-if calls nextRandom again, so every test uses a fresh value. One
					// of the three effects, or none, is drawn on each call.
					if (Flags.nextRandom() % 8 < 2) {
						Drawing.drawEffect(graphics, 457,
								Flags.getPosX(this), py, 0, Flags.getFlag());
					} else if (Flags.nextRandom() % 8 < 4) {
						Drawing.drawEffect(graphics, 458,
								Flags.getPosX(this), py, 0, Flags.getFlag());
					} else if (Flags.nextRandom() % 8 < 6) {
						Drawing.drawEffect(graphics, 459,
								Flags.getPosX(this), py, 0, Flags.getFlag());
					}
				} else if (ConstantLookup.isCompound(this)) {
					// With no box table for the frame set, the compound entity draws no sprite
					// parts at all.
					if (StringTable2.getBoxes(StringTable2.getFrameSet(this)) != null) {
						Animation2 boxArray = StringTable2
								.getBoxes(StringTable2.getFrameSet(this))[getAnimFrame(this)];

						for (int y = 0; y < StringPool
								.getCount(boxArray).length; y++) {
							Animation3 fs = StringTable2.getFrameSet(this);
							Rect cr = Lookups
									.getRects(fs)[StringPool
									.getDeltaX(boxArray)[y]];

							// A positive level draws each part unflipped with the x shift added
							// and anchor 20. Otherwise it uses transform 2, subtracts the shift
							// and uses anchor 24, mirroring the layout.
							if (StringTable.getLevel(this) > 0) {
								drawSprite(graphics, Lookups
												.getFrames(StringTable2.getFrameSet(this))[0],
										StringTable.getRectLeft(cr),
										Lookups.getRectTop(cr),
										StringTable2.getRectWidth(cr),
										Lookups.getRectHeight(cr), 0, Flags
												.getPosX(this)
												+ StringPool.getCount(boxArray)[y],
										py + StringTable.getDeltaY(boxArray)[y]
												- 1, 20);
							} else {
								drawSprite(graphics, Lookups
												.getFrames(StringTable2.getFrameSet(this))[0],
										StringTable.getRectLeft(cr),
										Lookups.getRectTop(cr),
										StringTable2.getRectWidth(cr),
										Lookups.getRectHeight(cr), 2, Flags
												.getPosX(this)
												- StringPool.getCount(boxArray)[y],
										py + StringTable.getDeltaY(boxArray)[y]
												- 1, 24);
							}
						}
					}
				} else {
					// For sprite 168 the move state is read but the result is unused. The sprite
					// is drawn the same way as any other plain sprite.
					if (Flags.getSpriteId(this) == 168) {
						Drawing.getMoveState(this);
					}

					drawSprite(graphics, Lookups
							.getFrames(tableSprite)[getAnimFrame(this)], 0, 0,
							imageWidth(Lookups.getFrames(tableSprite)[getAnimFrame(this)]),
							imageHeight(Lookups.getFrames(tableSprite)[getAnimFrame(this)]),
							flipped, Flags.getPosX(this), py, Flags.getFlag());
				}
			}

			Flags.drawOverlay(this, graphics, Flags.getPosX(this), py, 0);
		} catch (Exception e) {
			Lookups.logError(e);
		}

		// The bar only appears when a target exists for the current key, the target check passes
		// for this entity, and the move state is not 1.
		if ((StringTable.getTarget(StringTable.getTargetKey()) != null)
				&& (StringTable
						.isTargetOf(StringTable.getTarget(StringTable.getTargetKey()), this))
				&& (Drawing.getMoveState(this) != 1)) {
			if (ConstantLookup.isCompound(this)) {
				// The max is raised to the current hp when hp exceeds it, which caps health at
				// 100. The 100L makes the multiply happen in long, so large hp values cannot
				// overflow int.
				int max = Flags.getHpMax(this);

				if (Flags.getHpMax(this) < Drawing.getHp(this)) {
					max = Drawing.getHp(this);
				}

				int health = (int) (100L * Drawing.getHp(this) / max);
				int i1 = StringTable.getWidth(this);
				int k2 = 4;

				// Icon index 1–3 makes the bar 6 high and widens it by half. Within this branch
				// the last test repeats the outer compound check.
				if (Drawing.getIconIndex(this) == 1) {
					k2 = 6;
					i1 += i1 / 2;
				} else if (Drawing.getIconIndex(this) == 2) {
					k2 = 6;
					i1 += i1 / 2;
				} else if (Drawing.getIconIndex(this) == 3) {
					k2 = 6;
					i1 += i1 / 2;
				} else if (ConstantLookup.isCompound(this)) {
					k2 = 6;
					i1 += i1 / 2;
				}

				// Worked example: width 40 with icon 1 gives 60, plus 2 gives 62. With hp 30 of
				// 120, health is 25, so the filled part is 62*25/100 = 15.
				i1 += 2;

				int k3 = i1 * health / 100;

				// The fill never drops below 2 pixels, so a nearly dead entity still shows a
				// visible sliver.
				if (k3 < 2) {
					k3 = 2;
				}

				int offsety = py;

				// Sprites 140 and 160 get their bar and icons lifted 20 pixels higher.
				if ((Flags.getSpriteId(this) == 140)
						|| (Flags.getSpriteId(this) == 160)) {
					offsety -= 20;
				}

				// Sprites 142 and 143 show effect 988 in place of the three-layer bar.
				if ((Flags.getSpriteId(this) == 142)
						|| (Flags.getSpriteId(this) == 143)) {
					Drawing
							.drawEffect(graphics, 988, Flags.getPosX(this), offsety
									- StringTable2.getHeightOffset(this), 0, 33);
				} else {
					// The bar is drawn in three layers at the same rectangle: a full-width
					// background, then the fill in the entity's own color over the left k3 pixels,
					// then a frame in color 0.
					Lookups.setColor(graphics, 16777215);

					StringTable.fillRect(graphics, Flags.getPosX(this)
							- i1 / 2 - 1, offsety
							- StringTable2.getHeightOffset(this) - 12, i1, k2);

					Lookups.setColor(graphics, ConstantLookup.getColor(this));
					StringTable.fillRect(graphics, Flags.getPosX(this)
							- i1 / 2 - 1, offsety
							- StringTable2.getHeightOffset(this) - 12, k3, k2);

					Lookups.setColor(graphics, 0);
					StringPool.drawBarFrame(graphics, Flags.getPosX(this)
							- i1 / 2 - 1, offsety
							- StringTable2.getHeightOffset(this) - 12, i1, k2);
				}
				// The icon sits 26 above the bar origin. With an icon the marker goes to -28, and
				// without one it goes to -15.
				if (Drawing.getIconIndex(this) > 0) {
					if (Drawing.getIconIndex(this) == 1) {
						ConstantLookup.drawIcon(StringTable.getSmallIcon(), graphics,
								ConstantLookup.getIcons()[Drawing.getIconIndex(this)],
								Flags.getPosX(this), offsety
										- StringTable2.getHeightOffset(this) - 26, 2,
								StringTable2.getIconOffset());
					} else if (Drawing.getIconIndex(this) == 2) {
						ConstantLookup.drawIcon(StringTable.getSmallIcon(), graphics,
								ConstantLookup.getIcons()[Drawing.getIconIndex(this)],
								Flags.getPosX(this), offsety
										- StringTable2.getHeightOffset(this) - 26, 2,
								StringTable2.getIconOffset());
					} else if (Drawing.getIconIndex(this) == 3) {
						ConstantLookup.drawIcon(Lookups.getIconB(), graphics,
								ConstantLookup.getIcons()[Drawing.getIconIndex(this)],
								Flags.getPosX(this), offsety
										- StringTable2.getHeightOffset(this) - 26, 2,
								StringTable2.getIconOffset());
					}
					if (Drawing.hasMarker(this)) {
						Drawing
								.drawEffect(graphics, 494, Flags.getPosX(this), offsety
										- StringTable2.getHeightOffset(this) - 28, 0,
										33);
					}
				} else if (Drawing.hasMarker(this)) {
					Drawing.drawEffect(graphics, 494,
							Flags.getPosX(this), offsety
									- StringTable2.getHeightOffset(this) - 15, 0, 33);
				}
			} else {
				// This branch matches the compound one above, except that sprite ids above 167
				// start from half the width before widening.
				int max = Flags.getHpMax(this);

				if (Flags.getHpMax(this) < Drawing.getHp(this)) {
					max = Drawing.getHp(this);
				}

				int health = (int) (100L * Drawing.getHp(this) / max);
				int i1 = StringTable.getWidth(this);

				// Example: width 40 on sprite 170 starts at 20. With no icon that becomes 20 + 2 =
				// 22 pixels.
				if (Flags.getSpriteId(this) > 167) {
					i1 = StringTable.getWidth(this) / 2;
				}

				int k2 = 4;

				if (Drawing.getIconIndex(this) == 1) {
					k2 = 6;
					i1 += i1 / 2;
				} else if (Drawing.getIconIndex(this) == 2) {
					k2 = 6;
					i1 += i1 / 2;
				} else if (Drawing.getIconIndex(this) == 3) {
					k2 = 6;
					i1 += i1 / 2;
				} else if (ConstantLookup.isCompound(this)) {
					k2 = 6;
					i1 += i1 / 2;
				}

				i1 += 2;

				int k3 = i1 * health / 100;

				if (k3 < 2) {
					k3 = 2;
				}

				int offsety = py;

				if ((Flags.getSpriteId(this) == 140)
						|| (Flags.getSpriteId(this) == 160)) {
					offsety -= 20;
				}

				if ((Flags.getSpriteId(this) == 142)
						|| (Flags.getSpriteId(this) == 143)) {
					Drawing
							.drawEffect(graphics, 988, Flags.getPosX(this), offsety
									- StringTable2.getHeightOffset(this), 0, 33);
				} else {
					Lookups.setColor(graphics, 16777215);

					StringTable.fillRect(graphics, Flags.getPosX(this)
							- i1 / 2 - 1, offsety
							- StringTable2.getHeightOffset(this) - 12, i1, k2);

					Lookups.setColor(graphics, ConstantLookup.getColor(this));
					StringTable.fillRect(graphics, Flags.getPosX(this)
							- i1 / 2 - 1, offsety
							- StringTable2.getHeightOffset(this) - 12, k3, k2);

					Lookups.setColor(graphics, 0);
					StringPool.drawBarFrame(graphics, Flags.getPosX(this)
							- i1 / 2 - 1, offsety
							- StringTable2.getHeightOffset(this) - 12, i1, k2);
				}
				if (Drawing.getIconIndex(this) > 0) {
					if (Drawing.getIconIndex(this) == 1) {
						ConstantLookup.drawIcon(StringTable.getSmallIcon(), graphics,
								ConstantLookup.getIcons()[Drawing.getIconIndex(this)],
								Flags.getPosX(this), offsety
										- StringTable2.getHeightOffset(this) - 26, 2,
								StringTable2.getIconOffset());
					} else if (Drawing.getIconIndex(this) == 2) {
						ConstantLookup.drawIcon(StringTable.getSmallIcon(), graphics,
								ConstantLookup.getIcons()[Drawing.getIconIndex(this)],
								Flags.getPosX(this), offsety
										- StringTable2.getHeightOffset(this) - 26, 2,
								StringTable2.getIconOffset());
					} else if (Drawing.getIconIndex(this) == 3) {
						ConstantLookup.drawIcon(Lookups.getIconB(), graphics,
								ConstantLookup.getIcons()[Drawing.getIconIndex(this)],
								Flags.getPosX(this), offsety
										- StringTable2.getHeightOffset(this) - 26, 2,
								StringTable2.getIconOffset());
					}
					if (Drawing.hasMarker(this)) {
						Drawing
								.drawEffect(graphics, 494, Flags.getPosX(this), offsety
										- StringTable2.getHeightOffset(this) - 28, 0,
										33);
					}
				} else if (Drawing.hasMarker(this)) {
					Drawing.drawEffect(graphics, 494,
							Flags.getPosX(this), offsety
									- StringTable2.getHeightOffset(this) - 15, 0, 33);
				}
			}
		} else if (Drawing.getIconIndex(this) > 0) {
			if (Drawing.getIconIndex(this) == 1) {
				ConstantLookup.drawIcon(StringTable.getSmallIcon(), graphics,
						ConstantLookup.getIcons()[Drawing.getIconIndex(this)],
						Flags.getPosX(this), py
								- StringTable2.getHeightOffset(this) - 20, 2,
						StringTable2.getIconOffset());
			} else if (Drawing.getIconIndex(this) == 2) {
				ConstantLookup.drawIcon(StringTable.getSmallIcon(), graphics,
						ConstantLookup.getIcons()[Drawing.getIconIndex(this)],
						Flags.getPosX(this), py
								- StringTable2.getHeightOffset(this) - 20, 2,
						StringTable2.getIconOffset());
			} else if (Drawing.getIconIndex(this) == 3) {
				ConstantLookup.drawIcon(Lookups.getIconB(), graphics,
						ConstantLookup.getIcons()[Drawing.getIconIndex(this)],
						Flags.getPosX(this), py
								- StringTable2.getHeightOffset(this) - 20, 2,
						StringTable2.getIconOffset());
			}
			if (Drawing.hasMarker(this)) {
				Drawing.drawEffect(graphics, 494, Flags.getPosX(this),
						py - StringTable2.getHeightOffset(this) - 22, 0, 33);
			}
		} else if (Drawing.hasMarker(this)) {
			Drawing.drawEffect(graphics, 494, Flags.getPosX(this),
					py - StringTable2.getHeightOffset(this) - 5, 0, 33);
		}

		// The aura alternates at random between two effects, drawn halfway up the sprite height.
		if (StringTable.hasAura(this)) {
			if (Flags.nextRandom() % 2 == 0) {
				Drawing.drawEffect(graphics, 1082,
						Flags.getPosX(this), py
								- StringTable2.getHeightOffset(this) / 2, 0, 3);
			} else {
				Drawing.drawEffect(graphics, 1084,
						Flags.getPosX(this), py
								- StringTable2.getHeightOffset(this) / 2, 0, 3);
			}
		}

		if (Flags.isHighlighted(this))
			Drawing.drawEffect(graphics, 290, Flags.getPosX(this), py,
					0, 33);

		if (StringTable2.hasExtra(this)) {
			// Each pair of values picks one effect. Values outside 0–5 draw nothing.
			int num = Flags.nextRandom() % 6;

			if ((num == 0) || (num == 1)) {
				Drawing.drawEffect(graphics, 998, Flags.getPosX(this), py
						- StringTable2.getHeightOffset(this) - 5, 0, 3);
			} else if ((num == 2) || (num == 3)) {
				Drawing.drawEffect(graphics, 999, Flags.getPosX(this), py
						- StringTable2.getHeightOffset(this) - 5, 0, 3);
			} else if ((num == 4) || (num == 5)) {
				Drawing.drawEffect(graphics, 1000, Flags.getPosX(this),
						py - StringTable2.getHeightOffset(this) - 5, 0, 3);
			}
		}

		// Effect drawn at a randomly chosen spot around the sprite
		if (StringPool.hasSpecial(this)) {
			// The value picks the effect with num % 4 (1013–1016) and the spot with num / 4. Spots
			// 0–3 are left at three quarters up, 4–7 right at the top, 8–11 left at the base, and
			// 12–15 right at one quarter up. For example, 13 draws effect 1014 at the right side,
			// one quarter up.
			int num = Flags.nextRandom() % 16;

			if (num == 0) {
				Drawing.drawEffect(
						graphics,
						1013,
						Flags.getPosX(this) - StringTable.getWidth(this) / 2,
						py - StringTable2.getHeightOffset(this)
								+ StringTable2.getHeightOffset(this) / 4, 0, 3);
			} else if (num == 1) {
				Drawing.drawEffect(
						graphics,
						1014,
						Flags.getPosX(this) - StringTable.getWidth(this) / 2,
						py - StringTable2.getHeightOffset(this)
								+ StringTable2.getHeightOffset(this) / 4, 0, 3);
			} else if (num == 2) {
				Drawing.drawEffect(
						graphics,
						1015,
						Flags.getPosX(this) - StringTable.getWidth(this) / 2,
						py - StringTable2.getHeightOffset(this)
								+ StringTable2.getHeightOffset(this) / 4, 0, 3);
			} else if (num == 3) {
				Drawing.drawEffect(
						graphics,
						1016,
						Flags.getPosX(this) - StringTable.getWidth(this) / 2,
						py - StringTable2.getHeightOffset(this)
								+ StringTable2.getHeightOffset(this) / 4, 0, 3);
			} else if (num == 4) {
				Drawing.drawEffect(graphics, 1013, Flags.getPosX(this)
						+ StringTable.getWidth(this) / 2, py
						- StringTable2.getHeightOffset(this), 0, 3);
			} else if (num == 5) {
				Drawing.drawEffect(graphics, 1014, Flags.getPosX(this)
						+ StringTable.getWidth(this) / 2, py
						- StringTable2.getHeightOffset(this), 0, 3);
			} else if (num == 6) {
				Drawing.drawEffect(graphics, 1015, Flags.getPosX(this)
						+ StringTable.getWidth(this) / 2, py
						- StringTable2.getHeightOffset(this), 0, 3);
			} else if (num == 7) {
				Drawing.drawEffect(graphics, 1016, Flags.getPosX(this)
						+ StringTable.getWidth(this) / 2, py
						- StringTable2.getHeightOffset(this), 0, 3);
			} else if (num == 8) {
				Drawing.drawEffect(graphics, 1013, Flags.getPosX(this)
						- StringTable.getWidth(this) / 2, py, 0, 3);
			} else if (num == 9) {
				Drawing.drawEffect(graphics, 1014, Flags.getPosX(this)
						- StringTable.getWidth(this) / 2, py, 0, 3);
			} else if (num == 10) {
				Drawing.drawEffect(graphics, 1015, Flags.getPosX(this)
						- StringTable.getWidth(this) / 2, py, 0, 3);
			} else if (num == 11) {
				Drawing.drawEffect(graphics, 1016, Flags.getPosX(this)
						- StringTable.getWidth(this) / 2, py, 0, 3);
			} else if (num == 12) {
				Drawing.drawEffect(graphics, 1013, Flags.getPosX(this)
						+ StringTable.getWidth(this) / 2, py
						- StringTable2.getHeightOffset(this) / 4, 0, 3);
			} else if (num == 13) {
				Drawing.drawEffect(graphics, 1014, Flags.getPosX(this)
						+ StringTable.getWidth(this) / 2, py
						- StringTable2.getHeightOffset(this) / 4, 0, 3);
			} else if (num == 14) {
				Drawing.drawEffect(graphics, 1015, Flags.getPosX(this)
						+ StringTable.getWidth(this) / 2, py
						- StringTable2.getHeightOffset(this) / 4, 0, 3);
			} else if (num == 15) {
				Drawing.drawEffect(graphics, 1016, Flags.getPosX(this)
						+ StringTable.getWidth(this) / 2, py
						- StringTable2.getHeightOffset(this) / 4, 0, 3);
			}
		}
	}
}
