/*
 * Keeps a growing list of text lines. Each message is word-wrapped at width 160 and each wrapped
 * piece is appended as one line, optionally behind a prefix decoded from a small static short
 * table. Before appending, both add methods check whether the current view shows this buffer with
 * its scroll index on the last line. If it does, they scroll the view from getChatView to the end
 * afterwards. A trim step then removes items while more than 50 remain.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

public final class LineBuffer {
	/**
	 * Starts empty in the constructor and only grows through the add methods.
	 */
	public ItemList lines;
	public String text;
	public long seed;
	public int maxWidth;
	/**
	 * Encoded source for the two prefixes in addLinePair; it is filled by cinitclone and released
	 * by clears.
	 */
	private static short[] shortTable;

	public LineBuffer(final String text, final int maxWidth) {
		super();
		this.lines = new ItemList();
		this.seed = 0L;
		this.text = text;
		this.maxWidth = maxWidth;
	}

	/**
	 * Removes items repeatedly until no more than 50 remain, so the list is cut back fully even
	 * when one message added several lines.
	 */
	private void trimLines() {
		while (FieldReader.size(Accessors.getLines(this)) > 50) {
			StringTable.removeItems(Accessors.getLines(this), 1);
		}

	}

	/**
	 * Runs the trim only when FieldReader.stateFlag() is negative; otherwise the list is left
	 * unchanged.
	 */
	public static void trimLinesIfNeeded(final Object buffer) {
		if (FieldReader.stateFlag() < 0) {
			((LineBuffer) buffer).trimLines();
		}

	}

	/**
	 * Hands table, offset, length and key to ConnectionFactory.decodeShorts when
	 * Accessors.stateFlag() is zero or negative, and returns null otherwise.
	 */
	public static String readShortString(final Object table, final int offset, final int length, final int key) {
		return Accessors.stateFlag() <= 0 ? ConnectionFactory
				.decodeShorts((short[]) table, offset, length, key)
				: null;
	}

	/**
	 * Same shape as readShortString, but decodes through ValueLookup.unpackShorts and requires
	 * StringPool.stateFlag() to be zero or positive.
	 */
	public static String readShortText(final Object table, final int offset, final int length, final int key) {
		return StringPool.stateFlag() >= 0 ? ValueLookup
				.unpackShorts((short[]) table, offset, length, key)
				: null;
	}

	public final void addLine(final String message) {
		int index = 0;
		int followTail;
		// The tail check must run before anything is appended, because once lines are added the
		// size grows and the scroll index no longer equals the last index.
		if (StringTable.isVisible()
				&& Accessors.getActiveBuffer(
						ArrayUtil.getCurrent()) == this
				&& FieldReader.getScrollIndex() == FieldReader
						.size(Accessors.getLines(this))
								- 1) {
			followTail = 1;
		} else {
			followTail = 0;
		}

		ItemList wrapped = Accessors.wrapText(
				Accessors.getFont(), message, 160);

		while (index < FieldReader.size(wrapped)) {
			Accessors.addItem(
					Accessors.getLines(this),
					StringPool.itemAt(wrapped, index));
			++index;
		}

		if (followTail != 0) {
			Accessors.scrollToEnd(ValueLookup.getChatView());
		}

		// Trimming comes after appending: a list of 49 lines given a three-piece message reaches
		// 52, then drops back to 50 when the trim runs.
		trimLinesIfNeeded(this);
	}

	/**
	 * Appends a header line made of a decoded prefix followed by name, then each wrapped piece of
	 * message behind a second decoded prefix, with the same tail-following and trim steps as
	 * addLine.
	 */
	public final void addLinePair(final String name, final String message) {
		int index = 0;
		boolean followTail;
		if (StringTable.isVisible()
				&& Accessors.getActiveBuffer(ArrayUtil.getCurrent()) == this
				&& FieldReader.getScrollIndex() == FieldReader
						.size(Accessors.getLines(this)) - 1) {
			followTail = true;
		} else {
			followTail = false;
		}

		ItemList target = Accessors.getLines(this);
		short[] table = getShortTable();
		// Offset, length and key are each a constant XORed with an int read from a holder object,
		// so the decoded span depends on those holders' current values.
		int key = intFieldOf(Accessors.keySource());
		Accessors
				.addItem(
						target, Accessors.bufferToString(Accessors.appendText(
								new StringBuffer(readShortString(
										table,
										0x1ac90f ^ intFieldOf(FieldReader.offsetSource()),
										0x1ac165 ^ intFieldOf(Accessors.lengthSource()),
										0x1acdeb ^ key)),
								name)));
		ItemList wrapped = Accessors.wrapText(
				Accessors.getFont(), message, 160);

		while (index < FieldReader.size(wrapped)) {
			ItemList lineTarget = Accessors.getLines(this);
			short[] lineTable = getShortTable();
			// The table and key are fetched again on every pass, so each wrapped piece gets its
			// prefix decoded afresh.
			int lineKey = intFieldOf(ArrayUtil.keySource());
			Accessors
					.addItem(
							lineTarget,
							Accessors.bufferToString(StringTable
									.appendItem(new StringBuffer(readShortText(lineTable,
											0x1aae87
													^ intFieldOf(StringPool.offsetSource()),
											0x1ac50a
													^ intFieldOf(StringTable.lengthSource()),
											0x1ab6bf
													^ lineKey)),
											StringPool.itemAt(wrapped, index))));
			++index;
		}

		if (followTail) {
			Accessors.scrollToEnd(ValueLookup.getChatView());
		}

		trimLinesIfNeeded(this);
	}

	/**
	 * Reads through FieldReader.readInt when ConnectionFactory.stateFlag() is zero or positive;
	 * the 0 it returns otherwise leaves the XOR constants in addLinePair unchanged.
	 */
	public static int intFieldOf(final Object holder) {
		return ConnectionFactory.stateFlag() >= 0 ? FieldReader.readInt(holder) : 0;
	}

	public static short[] getShortTable() {
		return FieldReader.stateFlag() <= 0 ? shortTable : null;
	}

	/**
	 * Stores the five fixed values that the prefix decoding reads.
	 */
	public static void cinitclone() {
		shortTable = new short[] { (short) 1263, (short) 1215, (short) 1228, (short) 3194, (short) 3113 };
	}

	public static void clears() {
		shortTable = null;
	}

	static {
		// Registration with 70 happens before the table is filled.
		Static.regClass(70);
		cinitclone();
	}

}
