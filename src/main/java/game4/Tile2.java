/*
 * Draws and animates a board entity whose look depends on its target's code. Codes 13, 31 and 27
 * get one fixed sprite. Any other code gets a three-layer sprite built from per-index offset
 * tables, then an optional overlay sequence and a name label. While getSequence returns null,
 * update picks a start animation, slot 57 or 62 of the anims table, from the current board's stage
 * and slot count or from a rolled code, then calls Board.update. clearAll resets the animation
 * state of every listed entry, and clears drops the shared static array.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

public final class Tile2 extends Board {
	/**
	 * Shared by all instances; in this class only clears touches it, setting it to null.
	 */
	public static Stats[] GameScreen;
	/**
	 * Taken from StringTable.getCommands() by the constructor's index, so that index must lie
	 * within that array or construction throws ArrayIndexOutOfBoundsException.
	 */
	public Stats bufferIds;
	
	static {
		// Runs once, when the class is first initialized, before initStatics.
		Static.regClass(103);
		initStatics();
	}
	public static void initStatics() {
	}
	/**
	 * Stores three fields inherited from Board, then looks up bufferIds.
	 */
	public Tile2(int speed, int marker, int paddingLeft, int index) {
		this.marker = marker;
		this.paddingLeft = paddingLeft;
		this.speed = speed;

		bufferIds = StringTable.getCommands()[index];
	}
	public static void clearAll() {
		// The bound is read again from GameState.getEntries() on each pass.
		for (int i = 0; i < GameStringsKt.lengthOf(GameState.getEntries()); i++) {
			// Every entry in the list must be a Tile2, or the cast throws ClassCastException.
			Board entry = (Tile2)GameMain.getAt(GameState.getEntries(), i);
			// Dropping the frame and moving the cursor to -1 puts it below 0, the start position
			// that update and the overlay use.
			entry.currentFrame = null;
			entry.cursorIndex = -1;
		}
	}
	@Override
	public final void paint(Graphics3 g) {
		// Entities that are not visible, or are of kind 15, are never drawn here, not even by the
		// base class.
		if ((!GameStringsKt.isVisible(this))||(StaticValues.getKind(this) == 15)) {
			return;
		}
		
		// A non-zero mode uses the base class rendering
		if (ValueAccessors.getMode(this) != 0) {
			super.paint(g);
			return;
		}
		
		// With mode 0 and no target, nothing is drawn.
		if (GameMain.getTarget(this) == null) {
			return;
		}
		
		// Code 13: fixed sprite plus a text line above it
		if (GameState.getCode(GameMain.getTarget(this)) == 13) {
			// Highlight if this is the focused entity
			if ((GameMain.lookup(StringTable.getCurrentBoard()) != null) && (StringTable.safeEquals(GameMain.lookup(StringTable.getCurrentBoard()), this))) {
				// The focus marker sits one pixel above the entity's top edge and is drawn before
				// the main sprite.
				StaticValues.drawSpriteFrame(g, 988, StringTable.getTile2B(this), GameState.getY(this) - GameState.getHeight(this) - 1, 0, 33);
			}
			
			StaticValues.drawSpriteFrame(g, 1060, StringTable.getTile2B(this), GameState.getY(this), 0, 33);
			// The text sits 12 pixels plus one line height above the sprite's y. For example, y
			// 100 with a line height of 8 puts it at 80.
			StaticValues.drawString(GameState.getScreen(), g, ConfigAccessor.measure(GameMain.getSelected()), StringTable.getTile2B(this), GameState.getY(this) - 10 - 2 - ConfigAccessor.lineHeight(GameState.getFont()), 2);
			return;
		}
		
		// Code 31: fixed sprite
		if (GameState.getCode(GameMain.getTarget(this)) == 31) {
			// Highlight if this is the focused entity
			if ((GameMain.lookup(StringTable.getCurrentBoard()) != null) && (StringTable.safeEquals(GameMain.lookup(StringTable.getCurrentBoard()), this))) {
				StaticValues.drawSpriteFrame(g, 988, StringTable.getTile2B(this), GameState.getY(this) - GameState.getHeight(this) - 1, 0, 33);
			}
			
			StaticValues.drawSpriteFrame(g, 1291, StringTable.getTile2B(this), GameState.getY(this), 0, 33);
			return;
		}
		
		// Code 27: fixed sprite
		if (GameState.getCode(GameMain.getTarget(this)) == 27) {
			// Highlight if this is the focused entity
			if ((GameMain.lookup(StringTable.getCurrentBoard()) != null) && (StringTable.safeEquals(GameMain.lookup(StringTable.getCurrentBoard()), this))) {
				StaticValues.drawSpriteFrame(g, 988, StringTable.getTile2B(this), GameState.getY(this) - GameState.getHeight(this) - 1, 0, 33);
			}
			
			StaticValues.drawSpriteFrame(g, 1224, StringTable.getTile2B(this), GameState.getY(this), 0, 33);
			return;
		}
		
		// Standard entity rendering - composite 3-layer sprite
		SlotTable frame0 = GameStringsKt.getFrames()[GameMain.getFrameIndex(GameMain.getTarget(this))];
		// The row getBoardCe()[getIndex(this)][n] gives [0] the tile slot within frame n, [1] an x
		// offset and [2] a y offset.
		SlotTable frame1 = GameStringsKt.getFrames()[StringTable.getFrameId(GameMain.getTarget(this))];
		// X is tile2B plus the offset and tile width in phase 1, and tile2B minus both otherwise.
		// For example, tile2B 50, offset 4 and width 6 give 60 or 40. Y is y minus [2], plus the
		// tile's halfWidth value.
		SlotTable frame2 = GameStringsKt.getFrames()[GameStringsKt.getSpriteIndex(GameMain.getTarget(this))];
		
		// Phase 1 adds the x offsets; otherwise they are subtracted and the sprites drawn mirrored
		if (StaticValues.getPhase(this) == 1) {
			// Layer 0
			StaticValues.drawSpriteFrame(
				g,
				GameStringsKt.getTileId(GameState.getTiles(frame0)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][0][0]]),
				(StringTable.getTile2B(this) + StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][0][1]) + GameMain.getWidth(GameState.getTiles(frame0)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][0][0]]),
				(GameState.getY(this) - StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][0][2]) + StaticValues.halfWidth(GameState.getTiles(frame0)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][0][0]]),
				0, 0
			);
			
			// Layer 1
			StaticValues.drawSpriteFrame(
				g,
				GameStringsKt.getTileId(GameState.getTiles(frame1)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][1][0]]),
				(StringTable.getTile2B(this) + StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][1][1]) + GameMain.getWidth(GameState.getTiles(frame1)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][1][0]]),
				(GameState.getY(this) - StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][1][2]) + StaticValues.halfWidth(GameState.getTiles(frame1)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][1][0]]),
				0, 0
			);
			
			// Layer 2
			StaticValues.drawSpriteFrame(
				g,
				GameStringsKt.getTileId(GameState.getTiles(frame2)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][2][0]]),
				(StringTable.getTile2B(this) + StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][2][1]) + GameMain.getWidth(GameState.getTiles(frame2)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][2][0]]),
				(GameState.getY(this) - StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][2][2]) + StaticValues.halfWidth(GameState.getTiles(frame2)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][2][0]]),
				0, 0
			);
		} else {
			// Layer 0
			StaticValues.drawSpriteFrame(
				g,
				GameStringsKt.getTileId(GameState.getTiles(frame0)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][0][0]]),
				(StringTable.getTile2B(this) - StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][0][1]) - GameMain.getWidth(GameState.getTiles(frame0)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][0][0]]),
				(GameState.getY(this) - StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][0][2]) + StaticValues.halfWidth(GameState.getTiles(frame0)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][0][0]]),
				2, 24
			);
			
			// Layer 1
			StaticValues.drawSpriteFrame(
				g,
				GameStringsKt.getTileId(GameState.getTiles(frame1)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][1][0]]),
				(StringTable.getTile2B(this) - StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][1][1]) - GameMain.getWidth(GameState.getTiles(frame1)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][1][0]]),
				(GameState.getY(this) - StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][1][2]) + StaticValues.halfWidth(GameState.getTiles(frame1)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][1][0]]),
				2, 24
			);
			
			// Layer 2
			StaticValues.drawSpriteFrame(
				g,
				GameStringsKt.getTileId(GameState.getTiles(frame2)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][2][0]]),
				(StringTable.getTile2B(this) - StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][2][1]) - GameMain.getWidth(GameState.getTiles(frame2)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][2][0]]),
				(GameState.getY(this) - StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][2][2]) + StaticValues.halfWidth(GameState.getTiles(frame2)[StaticValues.getBoardCe()[GameStringsKt.getIndex(this)][2][0]]),
				2, 24
			);
		}
		
		// Overlay animation from the sequence, advanced every second tick
		if ((GameStringsKt.getCurrentIndex(this) >= 0) && (StaticValues.getSequence(this) != null) && (ValueAccessors.getMode(this) == 0)) {
			// The overlay is drawn after all three layers, shifted by the current sequence
			// element's own x and y offsets.
			StaticValues.drawSpriteFrame(
				g,
				GameState.getSpriteId(StaticValues.getData(StaticValues.getSequence(this))[GameStringsKt.getCurrentIndex(this)]),
				StringTable.getTile2B(this) + ConfigAccessor.getOffsetX(StaticValues.getData(StaticValues.getSequence(this))[GameStringsKt.getCurrentIndex(this)]),
				GameState.getY(this) + ValueAccessors.getOffsetY(StaticValues.getData(StaticValues.getSequence(this))[GameStringsKt.getCurrentIndex(this)]),
				0,
				3
			);
			
			// The cursor moves only on even ticks, so each overlay frame stays for two ticks.
			if (ValueAccessors.getTick() % 2 == 0) {
				cursorIndex = GameStringsKt.getCurrentIndex(this) + 1;
				// With 4 frames and index 3 on an even tick, cursorIndex becomes 4. If
				// getCurrentIndex then reports 4, the cursor wraps to 0.
				if (GameStringsKt.getCurrentIndex(this) >= StaticValues.getData(StaticValues.getSequence(this)).length) {
					cursorIndex = 0;
				}
			}
		}
		
		// Name label, with a highlight when this is the focused entity
		if ((GameMain.lookup(StringTable.getCurrentBoard()) != null) && (StringTable.safeEquals(GameMain.lookup(StringTable.getCurrentBoard()), this))) {
			// The label for the focused entity sits 7 pixels above the top instead of 3, which
			// leaves room for the marker drawn below.
			ConfigAccessor.drawLabel(
				StringTable.getFont(),
				g,
				ConfigAccessor.getText(GameMain.getTarget(this)),
				StringTable.getTile2B(this),
				(GameState.getY(this) - GameState.getHeight(this) - 7) - ConfigAccessor.lineHeight(GameState.getFont()),
				2,
				GameStringsKt.getColor()
			);
			// The marker is drawn after the label, 2 pixels above the entity's top.
			StaticValues.drawSpriteFrame(g, 988, StringTable.getTile2B(this), GameState.getY(this) - GameState.getHeight(this) - 2, 0, 33);
		} else {
			ConfigAccessor.drawLabel(
				StringTable.getFont(),
				g,
				ConfigAccessor.getText(GameMain.getTarget(this)),
				StringTable.getTile2B(this),
				((GameState.getY(this) - GameState.getHeight(this)) - 3) - ConfigAccessor.lineHeight(GameState.getFont()),
				2,
				GameStringsKt.getColor()
			);
		}
	}
	@Override
	public final void update() {
		// A start animation is chosen only when there is no sequence. Otherwise control goes
		// straight to Board.update.
		if (StaticValues.getSequence(this) == null) {
			// This path applies only in stages 9 and 10, and only when the board's slot holds at
			// least one item.
			if ((GameState.getStage(StringTable.getCurrentBoard()) >= 9) && (GameState.getStage(StringTable.getCurrentBoard()) <= 10) && (StaticValues.getCount(GameStringsKt.getSlot(StringTable.getCurrentBoard())) > 0)) {
				int slotCount = StaticValues.getCount(GameStringsKt.getSlot(StringTable.getCurrentBoard()));
				byte expectedCode;
				// The slot count selects the code to match: counts 1 and 2 map to 9, 3 and 4 to
				// 10, and 5 and 6 to 11. A count above 6 throws ArrayIndexOutOfBoundsException.
				byte[] codeArray = {-1, 9, 9, 10, 10, 11, 11};
				expectedCode = codeArray[slotCount];
				if (expectedCode == GameState.getCode(GameMain.getTarget(this))) {
					if (GameState.getEntry(StringTable.getCurrentBoard()) != null) {
						// Animation 62 starts only when the entry's index is on the last path
						// scene. Otherwise currentFrame is left unchanged.
						if ((GameState.getEntry(StringTable.getCurrentBoard()) != null) && ((GameState.getIndexOf(GameState.getEntry(StringTable.getCurrentBoard())) + 1) == StaticValues.getPathScenes(GameState.getEntry(StringTable.getCurrentBoard())).length)) {
							currentFrame = GameStringsKt.getAnims()[62];
							cursorIndex = 0;
						}
						// Returning here skips the random roll below.
						super.update();
						return;
					}
					// With no entry on the board, a matching code always restarts animation 57.
					currentFrame = GameStringsKt.getAnims()[57];
					cursorIndex = 0;
					super.update();
					return;
				}
			}
			
			// The roll is made before getRolledCode reads it. A stage match that fails the code
			// check also ends up here.
			StaticValues.random();
			byte code = StaticValues.getRolledCode();
			// Overall, a rolled code equal to the target's code starts 62 when the entry is on its
			// last scene, and 57 otherwise, including when there is no entry. A different code
			// leaves the animation as it is.
			if ((GameState.getEntry(StringTable.getCurrentBoard()) != null) || (code != GameState.getCode(GameMain.getTarget(this)))) {
				if ((GameState.getEntry(StringTable.getCurrentBoard()) != null) && (code == GameState.getCode(GameMain.getTarget(this)))) {
					if ((GameState.getIndexOf(GameState.getEntry(StringTable.getCurrentBoard())) + 1) == StaticValues.getPathScenes(GameState.getEntry(StringTable.getCurrentBoard())).length) {
						currentFrame = GameStringsKt.getAnims()[62];
					} else {
						currentFrame = GameStringsKt.getAnims()[57];
					}
					cursorIndex = 0;
				}
			} else {
				currentFrame = GameStringsKt.getAnims()[57];
				cursorIndex = 0;
			}
		}
		// Every path that has no early return reaches the base update exactly once.
		super.update();
	}
	public static void clears() {
		// Drops the shared array for all instances at once.
		GameScreen = null;
	}
}
