/*
 * A display element, a Settings2 subclass, that picks a piece for itself on update and draws the
 * piece it is given. The constructor fixes size fields and a frame from CodeTable. draw and update
 * then read shared game state through static helpers, not through fields of this class. update
 * sets currentPiece and index3 from the current code, target count and node. draw renders whatever
 * DisplayInfo.getPiece returns for this element: one fixed sprite for types 13, 31 and 27, or
 * otherwise three layered sprites plus a path marker and a frame.
 */
package game;

import game.main.ArrayUtil2;
import game.main.Audio;
import game.main.CodeTable;
import game.main.DisplayInfo;
import game.main.MathUtil2;
import game.main.StringUtil;

public final class Message2 extends Settings2 {
	/**
	 * Frame taken from CodeTable.getFrames() at the index passed to the constructor; this class
	 * never reassigns it.
	 */
	public Command3 frame3;
	/**
	 * Static array shared by all instances; clears() sets it back to null, so readers must allow
	 * for null.
	 */
	public static Command3 [] commands ;

	static {
		// Runs once, when the JVM first initializes this class, before any constructor runs; the
		// id 103 is passed as it stands.
		Static.regClass(103);
		cinitclone();
	}
	public static void cinitclone(){
	}

	/**
	 * frameIndex must lie within CodeTable.getFrames(), or the last assignment throws
	 * ArrayIndexOutOfBoundsException after the three inherited fields are already set.
	 */
	public Message2(int state, int maxWidth, int capacity, int frameIndex) {
		this.maxWidth = maxWidth;
		this.capacity = capacity;
		this.state2 = state;
		this.frame3 = CodeTable.getFrames()[frameIndex];
	}

	/**
	 * Resets every element of StringUtil.getList(), setting index3 to -1, while update only ever
	 * assigns 0. Each element is cast to Message2, so a list holding another type fails with
	 * ClassCastException.
	 */
	public static void resetAll() {
		// The size is re-read on each pass, so the loop follows the list's current length.
		for (int i = 0; i < Audio.size(StringUtil.getList()); ++i) {
			Message2 message = (Message2) DisplayInfo.getAt(StringUtil.getList(),
					i);
			message.currentPiece = null;
			message.index3 = -1;
		}

	}

	@Override
	public final void draw(Graphics3 graphics) {
		// Nothing is drawn unless the element is visible and its kind is not 15. A nonzero flag
		// hands drawing to Settings2, and a zero flag with no piece draws nothing.
		if (Audio.isVisible(this)) {
			if (ArrayUtil2.getKind(this) != 15) {
				if (MathUtil2.getFlag(this) != 0) {
					super.draw(graphics);
				} else if (DisplayInfo.getPiece(this) != null) {
					// Types 13, 31 and 27 each draw one fixed sprite at the element's position.
					// Before it, sprite 988 is drawn above the head when the current selection can
					// reach this element. Only type 13 adds label text, lifted 12 pixels plus the
					// footer spacing.
					if (StringUtil.getType(DisplayInfo.getPiece(this)) == 13) {
						// The && order ensures the selection is non-null before isReachable is
						// called.
						if (DisplayInfo.getSelected(CodeTable.getCurrent()) != null && CodeTable.isReachable(DisplayInfo.getSelected(CodeTable.getCurrent()), this)) {
							ArrayUtil2.drawSprite(graphics, 988, CodeTable.getX(this), StringUtil.getY(this)
									- StringUtil.getHeight(this) - 1, 0, 33);
						}

						ArrayUtil2.drawSprite(graphics, 1060, CodeTable.getX(this),
								StringUtil.getY(this), 0, 33);
						ArrayUtil2.drawText(StringUtil.getLabel(), graphics,
								ConnectionFactory.getWidth(DisplayInfo.getFont()),
								CodeTable.getX(this), StringUtil.getY(this) - 10 - 2
										- ConnectionFactory.getSpacing(StringUtil.getFooter()), 2);
					} else if (StringUtil.getType(DisplayInfo.getPiece(this)) == 31) {
						if (DisplayInfo.getSelected(CodeTable.getCurrent()) != null && CodeTable.isReachable(DisplayInfo.getSelected(CodeTable.getCurrent()), this)) {
							ArrayUtil2.drawSprite(graphics, 988, CodeTable.getX(this), StringUtil.getY(this)
									- StringUtil.getHeight(this) - 1, 0, 33);
						}

						ArrayUtil2.drawSprite(graphics, 1291, CodeTable.getX(this),
								StringUtil.getY(this), 0, 33);
					} else if (StringUtil.getType(DisplayInfo.getPiece(this)) == 27) {
						if (DisplayInfo.getSelected(CodeTable.getCurrent()) != null && CodeTable.isReachable(DisplayInfo.getSelected(CodeTable.getCurrent()), this)) {
							ArrayUtil2.drawSprite(graphics, 988, CodeTable.getX(this), StringUtil.getY(this)
									- StringUtil.getHeight(this) - 1, 0, 33);
						}

						ArrayUtil2.drawSprite(graphics, 1224, CodeTable.getX(this),
								StringUtil.getY(this), 0, 33);
					} else {
						// Any other type is built from three frames, each chosen by a different
						// index derived from the piece. The offsets row for this element's piece
						// index gives, per layer k, the row within the frame at [k][0], an x
						// offset at [k][1] and a y offset at [k][2].
						Frame2 firstFrame = Audio.getFrameTable()[DisplayInfo.getFrameIndex(DisplayInfo
								.getPiece(this))];
						Frame2 secondFrame = Audio.getFrameTable()[CodeTable
								.getKindIndex(DisplayInfo.getPiece(this))];
						Frame2 thirdFrame = Audio.getFrameTable()[Audio
								.getIndexFor(DisplayInfo.getPiece(this))];
						// Direction 1 adds the x offset and the row width to x. Any other
						// direction subtracts them and passes 2 and 24 instead of 0 and 0 as the
						// last two arguments. For example, x 100, offset 5 and width 8 give 113 or
						// 87.
						if (ArrayUtil2.getDirection(this) == 1) {
							ArrayUtil2.drawSprite(graphics, Audio.toShort(StringUtil.getRows(firstFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][0][0]]), CodeTable.getX(this) + ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][0][1] + DisplayInfo.getWidth(StringUtil.getRows(firstFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][0][0]]), StringUtil.getY(this) - ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][0][2] + ArrayUtil2.getHalf(StringUtil.getRows(firstFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][0][0]]), 0, 0);
							ArrayUtil2.drawSprite(graphics, Audio.toShort(StringUtil.getRows(secondFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][1][0]]), CodeTable.getX(this) + ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][1][1] + DisplayInfo.getWidth(StringUtil.getRows(secondFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][1][0]]), StringUtil.getY(this) - ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][1][2] + ArrayUtil2.getHalf(StringUtil.getRows(secondFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][1][0]]), 0, 0);
							ArrayUtil2.drawSprite(graphics, Audio.toShort(StringUtil.getRows(thirdFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][2][0]]), CodeTable.getX(this) + ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][2][1] + DisplayInfo.getWidth(StringUtil.getRows(thirdFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][2][0]]), StringUtil.getY(this) - ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][2][2] + ArrayUtil2.getHalf(StringUtil.getRows(thirdFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][2][0]]), 0, 0);
						} else {
							ArrayUtil2.drawSprite(graphics, Audio.toShort(StringUtil.getRows(firstFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][0][0]]), CodeTable.getX(this) - ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][0][1] - DisplayInfo.getWidth(StringUtil.getRows(firstFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][0][0]]), StringUtil.getY(this) - ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][0][2] + ArrayUtil2.getHalf(StringUtil.getRows(firstFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][0][0]]), 2, 24);
							ArrayUtil2.drawSprite(graphics, Audio.toShort(StringUtil.getRows(secondFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][1][0]]), CodeTable.getX(this) - ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][1][1] - DisplayInfo.getWidth(StringUtil.getRows(secondFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][1][0]]), StringUtil.getY(this) - ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][1][2] + ArrayUtil2.getHalf(StringUtil.getRows(secondFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][1][0]]), 2, 24);
							ArrayUtil2.drawSprite(graphics, Audio.toShort(StringUtil.getRows(thirdFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][2][0]]), CodeTable.getX(this) - ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][2][1] - DisplayInfo.getWidth(StringUtil.getRows(thirdFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][2][0]]), StringUtil.getY(this) - ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][2][2] + ArrayUtil2.getHalf(StringUtil.getRows(thirdFrame)[ArrayUtil2.getOffsets()[Audio.getPieceIndex(this)][2][0]]), 2, 24);
						}

						// Draws the path node at the cursor, shifted by that node's own x and y
						// offsets, only when the cursor is non-negative and a path exists.
						if (Audio.getCursor(this) >= 0 && ArrayUtil2.getPath(this) != null && MathUtil2.getFlag(this) == 0) {
							ArrayUtil2.drawSprite(graphics,
									StringUtil.getItem(ArrayUtil2.getNodes(ArrayUtil2.getPath(this))[Audio.getCursor(this)]),
									CodeTable.getX(this) + ConnectionFactory.getOffset(ArrayUtil2.getNodes(ArrayUtil2.getPath(this))[Audio.getCursor(this)]),
									StringUtil.getY(this) + MathUtil2.getYOffset(ArrayUtil2.getNodes(ArrayUtil2.getPath(this))[Audio.getCursor(this)]), 0, 3);
							// advance along the path on every other random tick, wrapping at the end
							if (MathUtil2.nextRandom() % 2 == 0) {
								index3 = Audio.getCursor(this) + 1;
								if (Audio.getCursor(this) >= ArrayUtil2
										.getNodes(ArrayUtil2.getPath(this)).length) {
									index3 = 0;
								}
							}
						}

						// When the selection is non-null and reachable, the piece's frame sits 7
						// pixels above height plus footer spacing, and sprite 988 goes 2 above the
						// head. Otherwise the frame sits 3 above and no marker is drawn.
						if (DisplayInfo.getSelected(CodeTable.getCurrent()) != null && CodeTable.isReachable(DisplayInfo.getSelected(CodeTable.getCurrent()), this)) {
							ConnectionFactory.drawFrame(CodeTable.getImage(), graphics, ConnectionFactory
											.getFrame(DisplayInfo.getPiece(this)),
									CodeTable.getX(this), StringUtil.getY(this)
											- StringUtil.getHeight(this)
											- ConnectionFactory.getSpacing(StringUtil.getFooter()) - 7, 2,
									Audio.getAlpha());
							ArrayUtil2.drawSprite(graphics, 988, CodeTable.getX(this),
									StringUtil.getY(this) - StringUtil.getHeight(this) - 2, 0, 33);
						} else {
							ConnectionFactory.drawFrame(CodeTable.getImage(), graphics, ConnectionFactory
											.getFrame(DisplayInfo.getPiece(this)),
									CodeTable.getX(this), StringUtil.getY(this)
											- StringUtil.getHeight(this) - 3
											- ConnectionFactory.getSpacing(StringUtil.getFooter()), 2,
									Audio.getAlpha());
						}
					}

				}
			}
		}
	}

	@Override
	public final void update() {
		// Piece choice only happens while the element has no path; with a path, update goes
		// straight to Settings2.
		if (ArrayUtil2.getPath(this) == null) {
			// Codes 9 and 10 with at least one target take a short route. If the table entry for
			// the target count matches the piece type, the piece is set and the method returns
			// without calling refresh or nextCode.
			if (StringUtil.getCode(CodeTable.getCurrent()) >= 9
					&& StringUtil.getCode(CodeTable.getCurrent()) <= 10
					&& ArrayUtil2.getCount(Audio.getTarget(CodeTable
					.getCurrent())) > 0) {
				// targetCount must be 1 to 6 here: 0 is excluded above, and 7 or more would run
				// past the seven-entry table. For example, a count of 3 reads 10 and a count of 6
				// reads 11.
				int targetCount = ArrayUtil2.getCount(Audio.getTarget(CodeTable
						.getCurrent()));
				// piece type expected for each target count
				if ((new byte[]{-1, 9, 9, 10, 10, 11, 11})[targetCount] == StringUtil
						.getType(DisplayInfo.getPiece(this))) {
					// With a node, piece 62 is chosen only when lastIndex + 1 equals the entries
					// length; for example, 5 entries with lastIndex 4. Otherwise currentPiece and
					// index3 keep their values. Without a node, piece 57 is set.
					if (StringUtil.getNode(CodeTable.getCurrent()) != null) {
						if (StringUtil.getNode(CodeTable.getCurrent()) != null
								&& StringUtil.getLastIndex(StringUtil.getNode(CodeTable
								.getCurrent())) + 1 == ArrayUtil2
								.getEntries(StringUtil.getNode(CodeTable.getCurrent())).length) {
							this.currentPiece = Audio.getPieces()[62];
							this.index3 = 0;
						}

						super.update();
						return;
					}

					this.currentPiece = Audio.getPieces()[57];
					this.index3 = 0;
					super.update();
					return;
				}
			}

			// refresh runs before nextCode is read. A code matching the piece type picks 57 when
			// there is no node, or 62 or 57 by the same last-entry test when there is one. A
			// mismatch leaves currentPiece and index3 unchanged.
			ArrayUtil2.refresh();
			byte code = ArrayUtil2.nextCode();
			if (StringUtil.getNode(CodeTable.getCurrent()) == null
					&& code == (StringUtil.getType(DisplayInfo.getPiece(this)))) {
				this.currentPiece = Audio.getPieces()[57];
				this.index3 = 0;
			} else if (StringUtil.getNode(CodeTable.getCurrent()) != null
					&& code == (StringUtil.getType(DisplayInfo.getPiece(this)))) {
				if (StringUtil.getLastIndex(StringUtil.getNode(CodeTable
						.getCurrent())) + 1 == ArrayUtil2
						.getEntries(StringUtil.getNode(CodeTable.getCurrent())).length) {
					this.currentPiece = Audio.getPieces()[62];
				} else {
					this.currentPiece = Audio.getPieces()[57];
				}

				this.index3 = 0;
			}
		}

		// Settings2.update runs exactly once on every route, either here or just before one of the
		// early returns.
		super.update();
	}

	/**
	 * Drops the shared commands array for all instances; instance fields are not touched.
	 */
	public static void clears(){
		commands = null;
	}
}
