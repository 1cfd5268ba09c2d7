/*
 * Holds per-entry state for an animated item and reads its position, opcode, kind and stage
 * through static accessor classes. isCandidate checks that the entry lies inside a screen window
 * and maps to a filled handler cell and row. getColor and emitOpcode turn the stage or opcode into
 * a colour or an emitted event. reset stamps the time and reinitialises the animation counters,
 * and clears empties every static field.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringTable;

public final class AnimatedSprite2 extends ItemList {
	private int flags;
	private short flags2;
	private byte kindB;
	private byte direction;
	private int depth;
	private int index;
	private int counter;
	private long timestamp;
	private Actor2 lastTarget;

	public boolean done;
	public int columns;
	public int offsetX;
	public int offsetY;
	public int scale = 1;
	public int state2;

	public static SyncVector shared;

	private static Region2 cache;
	private static long lastTime;
	private static byte[][] codeBuffer, frameTableB, frameTable;
	public static DropEntry[] handlers;
	public static Actor2 defaults;

	/**
	 * Stores the three values as given, with no range checks.
	 */
	public final void setOperands(short value, byte dir, byte kind) {
		flags2 = value;
		direction = dir;
		kindB = kind;
	}

	/**
	 * Fields change only when the count is above zero; otherwise they keep their earlier values.
	 */
	public final void adjustLimits() {
		boolean bb = ConstantAccessors.getCount(this) > 0;
		if (bb) {
			flags = 4;
			state2 = 7;
		}
	}

	public final void setTarget(Actor2 target) {
		lastTarget = target;
	}

	/**
	 * The opcode indexes the cell table directly, so an empty slot yields null and an opcode past
	 * the table's end throws.
	 */
	public final DropEntry currentHandler() {
		return ConstantAccessors.getCells()[StringTable.getOpcode(this)];
	}

	public final boolean isCandidate() {
		boolean bb = false;
		// Rejects when X is outside [minX, minX+span], Y is outside [baseY, baseY+size+30], or the
		// opcode has no cell; with baseY 100 and size 50, Y 180 passes and Y 181 fails.
		boolean bb2 = StringTable.getX(this) < StringTable.getMinX()
				|| StringTable.getX(this) > StringTable.getMinX() + StringTable.getSpan()
				|| StringTable.getY(this) < ConstantAccessors.getBaseY()
				|| StringTable.getY(this) > ConstantAccessors.getBaseY() + StringConstants.getSize() + 30
				|| ConstantAccessors.getCells()[StringTable.getOpcode(this)] == null;
		if (bb2)
			return bb;
		// Locked entries skip the row and type checks
		if (!AccessorHub.isLocked(this)) {
			// Checking the length first keeps the row lookup below from reading past the array.
			if (getSubIndex(this) >= StaticAccessors.getCellRows(ConstantAccessors.getCells()[StringTable.getOpcode(this)]).length)
				return bb;
			if (StaticAccessors.getCellRows(ConstantAccessors.getCells()[StringTable.getOpcode(this)])[getSubIndex(this)] == null)
				return bb;

			bb2 = StringTable.getOpcode(this) == 179 || StringTable.getOpcode(this) == 175
					|| StringTable.getOpcode(this) == 202;
			if (bb2 && ConstantAccessors.getKind(this) == 8) {
				return bb;
			}

			bb2 = StringTable.getOpcode(this) == 176 && getSubIndex(this) == 1;
			if (bb2)
				return bb;
			bb2 = StringTable.getOpcode(this) == 176 && getSubIndex(this) == 0;
			if (bb2)
				return bb;
		}

		// Once all checks pass, the result rests only on the kind being nonzero.
		return ConstantAccessors.getKind(this) != 0;
	}

	// RGB colour for the current stage
	public final int getColor() {
		// Only stages 2 and 3 get their own colours; stages 0, 1 and 4 or more all fall through to
		// red.
		if (GameResources2.getStage(this) > 1) {
			if (GameResources2.getStage(this) == 2)
				return 0x80FF;
			if (GameResources2.getStage(this) == 3)
				return 0x719563;
		}
		return 0xFF0000;
	}

	public final void reset() {
		columns = 0;
		timestamp = ConstantAccessors.nowMillis();
		// With a shared value present, only columns, timestamp and done are set, and the counters
		// keep their earlier values.
		if (StringConstants.getShared(this) != null) {
			done = true;
			return;
		}
		done = true;
		columns = 0;
		state2 = 1;
		depth = -5;
		// Unary minus binds before the shift, so a length of 3 gives -12.
		index = -StringConstants.getLength(this) << 2;
		counter = 0;
	}

	public final void emitOpcode() {
		// Each matching branch emits once and returns, so a call emits at most one event; opcodes
		// 164 to 166 send getValue instead of the current id.
		if (StringTable.getOpcode(this) == 116) {
			GameResources2.emit(84, StringConstants.getCurrentId(), 1);
			return;
		}
		if (StringTable.getOpcode(this) == 115) {
			GameResources2.emit(81, StringConstants.getCurrentId(), 1);
			return;
		}
		if (StringTable.getOpcode(this) == 138) {
			GameResources2.emit(90, StringConstants.getCurrentId(), 1);
			return;
		}
		if (StringTable.getOpcode(this) == 139) {
			GameResources2.emit(91, StringConstants.getCurrentId(), 1);
			return;
		}
		if (StringTable.getOpcode(this) == 140 || StringTable.getOpcode(this) == 161) {
			GameResources2.emit(110, StringConstants.getCurrentId(), 2);
			return;
		}
		if (StringTable.getOpcode(this) == 141 || StringTable.getOpcode(this) == 162) {
			GameResources2.emit(121, StringConstants.getCurrentId(), 1);
			return;
		}
		if (StringTable.getOpcode(this) == 144 || StringTable.getOpcode(this) == 163) {
			GameResources2.emit(121, StringConstants.getCurrentId(), 1);
			return;
		}
		if (StringTable.getOpcode(this) == 160) {
			GameResources2.emit(124, StringConstants.getCurrentId(), 1);
			return;
		}
		if (StringTable.getOpcode(this) == 164 || StringTable.getOpcode(this) == 165) {
			GameResources2.emit(126, getValue(this), 1);
			return;
		}
		if (StringTable.getOpcode(this) == 166) {
			GameResources2.emit(103, getValue(this), 1);
			return;
		}
		if (StringTable.getOpcode(this) != 166) {
			return;
		}
		GameResources2.emit(105, getValue(this), 1);
	}

	/**
	 * Later reads of these statics see null or zero until they are assigned again.
	 */
	public static void clears() {
		shared = null;
		cache = null;
		lastTime = 0L;
		codeBuffer = null;
		frameTableB = null;
		frameTable = null;
		handlers = null;
		defaults = null;
	}
}
