/*
 * Builds display strings for an entry chosen from a shared entry array, with a seed and a kind
 * byte kept alongside it. Text pieces come from one static short table, which the static
 * initializer fills and clears() releases. Each piece is read through a small decode helper that
 * returns null unless its guard check passes. decodeText joins a looked-up text, one decoded word
 * and an index suffix. describe picks one of five layouts from the category of this object's code,
 * and four of those layouts chain title, from, to and end pieces through a StringBuffer.
 */
package game;

import app.main.StringConstants;
import game.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class Cell3 {
	/**
	 * Once the table is null, getShortTable returns null even when its guard passes, so every
	 * later decode call gets a null data argument until cinitclone runs again.
	 */
	public static void clears() {
		shortTable = null;
	}

	/**
	 * Shared by every instance. It is replaced wholesale by each cinitclone call and is never
	 * edited in place.
	 */
	private static short[] shortTable;

	/**
	 * Only the two-argument constructor sets this. Neither constructor assigns kind, so it stays 0
	 * unless a caller writes it.
	 */
	public int seed;
	public byte kind;
	public Item4 entry;

	public Cell3() {
	}

	/**
	 * The byte index is used directly as an array subscript, so a negative value throws
	 * ArrayIndexOutOfBoundsException, and so does one at or past the array length.
	 */
	public Cell3(byte index, int seed) {
		this.seed = seed;
		this.entry = StringConstants.getEntries()[index];
	}

	public static void cinitclone() {
		// Each call allocates a new array and drops the old reference, so existing callers of
		// getShortTable keep whatever array they already fetched.
		shortTable = new short[] { (short) 0xB70,
				(short) 0x2E4,
				(short) 0x99D,
				(short) 0x995,
				(short) 0xCA5,
				(short) 0x8D9,
				(short) 0x2F0,
				(short) 0x57E,
				(short) 0xA57,
				(short) 0xA5F,
				(short) 0x9AA,
				(short) 0x5E2,
				(short) 0x640,
				(short) 0x277,
				(short) 0x27F,
				(short) 0xAB7,
				(short) 0x176,
				(short) 0xBE8,
				(short) 0x88E,
				(short) 0x886,
				(short) 0xAAB,
				(short) 0x630,
		};
	}

	static {
		// Registration runs before the table fill, so the table is still null while regClass
		// executes.
		Static.regClass(0x99);
		cinitclone();
	}

	// Each decode helper reads a slice of the encoded table when its guard allows it, otherwise null.
	public static String decodeA(Object data, int start, int count, int step) {
		// The cast on the next lines only happens when the guard passes. A non-short[] argument
		// therefore throws ClassCastException only in that case, and otherwise the method just
		// returns null.
		String output = null;
		if (StringDecoder.getLevel() <= 0) {
			output = StringConstants.decode((short[]) data, start, count, step);
		}
		return output;
	}

	public static String decodeB(Object data, int start, int count, int step) {
		String output = null;
		// The check is strict (> 0), unlike decodeA and decodeC, which accept a level of 0. A
		// guard value of 0 therefore yields null here.
		if (StringTable.guardLevel() > 0) {
			output = GameResources.decode((short[]) data, start, count, step);
		}
		return output;
	}

	public static String decodeC(Object data, int start, int count, int step) {
		String output = null;
		if (StringDecoder.getLevel() <= 0) {
			output = GameResources2.decode((short[]) data, start, count, step);
		}
		return output;
	}

	public static int asInt(Object data) {
		int output = 0;
		// A mode of 0 passes. When the mode is negative the result is 0, so every XOR-derived
		// argument falls back to its constant, e.g. start1 in decodeText becomes 0x1ab69f.
		if (GameResources.getMode() >= 0) {
			output = GameResources2.toInt(data);
		}
		return output;
	}

	public static String decodeD(Object data, int start, int count, int step) {
		String output = null;
		// Same guard as asInt, so whenever this returns null, every asInt call in the same state
		// has also returned 0.
		if (GameResources.getMode() >= 0) {
			output = StaticAccessors.decode((short[]) data, start, count, step);
		}
		return output;
	}

	public static String decodeE(Object data, int start, int count, int step) {
		String output = null;
		if (StringTable.guardLevel() > 0) {
			output = ConnectionFactory.decode((short[]) data, start, count, step);
		}
		return output;
	}

	public static short[] getShortTable() {
		short[] output = null;
		// The check here is >= 0 but decodeF's is > 0. With guardLevel2 at 0 the table is
		// returned, yet decodeF still gives null.
		if (ConstantAccessors.guardLevel2() >= 0) {
			output = shortTable;
		}
		return output;
	}

	public static String decodeF(Object data, int start, int count, int step) {
		String output = null;
		if (ConstantAccessors.guardLevel2() > 0) {
			output = ConstantAccessors.decode((short[]) data, start, count, step);
		}
		return output;
	}

	public final String decodeText() {
		// The suffix depends only on getIndex, while the word's start, count and step each come
		// from a constant XORed with asInt of its own key; key2 supplies the step.
		String text = ConstantAccessors.lookup(StringTable.code(this));
		short[] fragment = getShortTable();
		int key2 = asInt(StaticAccessors.labelStepKey());
		int start1 = 0x1ab69f ^ asInt(StringConstants.labelStartKey());
		int count1 = 0x1abadf ^ asInt(ConstantAccessors.labelCountKey());
		int step1 = 0x1ac953 ^ key2;
		// The word may be null if decodeF's guard fails. It is still handed to concat unchanged.
		String word = decodeF(fragment, start1, count1, step1);
		int offset = ConnectionFactory.getIndex(this);
		String suffix = ConnectionFactory.suffix(offset);
		return StaticAccessors.concat(text, word, suffix);
	}

	// Ranged categories append a span of numbers that ends at this entry's index.
	public final String describe() {
		String doIt;
		// Dispatch order: categories 0, 1 and 21–26 go to the final else branch (start index − 50
		// + 1); 6–9 and 19 go to index − 10 + 1; 2–5, 10–15, 17, 18 and 20 go to index − 5 + 1; 16
		// goes to index − 3 + 1; anything else gets the plain layout. For example, category 7
		// passes the first test and fails the second, so it takes the −10 branch.
		// category(code(this)) is evaluated again in each test, so the branch chosen relies on
		// those calls agreeing.
		if (StringTable.category(StringTable.code(this)) != 0
				&& StringTable.category(StringTable.code(this)) != 1
				&& StringTable.category(StringTable.code(this)) != 21
				&& StringTable.category(StringTable.code(this)) != 22
				&& StringTable.category(StringTable.code(this)) != 23
				&& StringTable.category(StringTable.code(this)) != 24
				&& StringTable.category(StringTable.code(this)) != 25
				&& StringTable.category(StringTable.code(this)) != 26) {
			if (StringTable.category(StringTable.code(this)) != 6
					&& StringTable.category(StringTable.code(this)) != 7
					&& StringTable.category(StringTable.code(this)) != 8
					&& StringTable.category(StringTable.code(this)) != 9
					&& StringTable.category(StringTable.code(this)) != 19) {
				if (StringTable.category(StringTable.code(this)) != 2
						&& StringTable.category(StringTable.code(this)) != 3
						&& StringTable.category(StringTable.code(this)) != 4
						&& StringTable.category(StringTable.code(this)) != 5
						&& StringTable.category(StringTable.code(this)) != 10
						&& StringTable.category(StringTable.code(this)) != 11
						&& StringTable.category(StringTable.code(this)) != 12
						&& StringTable.category(StringTable.code(this)) != 13
						&& StringTable.category(StringTable.code(this)) != 14
						&& StringTable.category(StringTable.code(this)) != 15
						&& StringTable.category(StringTable.code(this)) != 17
						&& StringTable.category(StringTable.code(this)) != 18
						&& StringTable.category(StringTable.code(this)) != 20) {
					if (StringTable.category(StringTable.code(this)) == 16) {
						// The index is read once here for the range start, e.g. index 9 gives 9 −
						// 3 + 1 = 7. The later trimTo call reads getIndex again for the end.
						int index = ConnectionFactory.getIndex(this);
						String text = ConstantAccessors.lookup(StringTable.code(this));
						short[] fragment = getShortTable();
						int titleStep = asInt(StaticAccessors.threeTitleStepKey());
						// The title is the looked-up text plus a decoded piece plus the index
						// suffix, passed through prepare and used to seed a new buffer.
						StringBuffer buffer = new StringBuffer(ConnectionFactory.prepare(StaticAccessors.concat(text,
								decodeE(fragment, 0x1aba2b ^ asInt(GameResources.sharedTitleKey()),
										0x1aaea3 ^ asInt(StringTable.threeTitleCountKey()), 0x1acb26 ^ titleStep),
								ConnectionFactory.suffix(ConnectionFactory.getIndex(this)))));
						short[] fromFragment = getShortTable();
						int fromStep = asInt(StringConstants.threeFromStepKey());
						// The from piece is appended, then the buffer and the start number are
						// handed to trimTo. Its result is the buffer the to step builds on.
						StringBuffer fromBuffer = ConstantAccessors.trimTo(StaticAccessors.append(buffer,
								decodeF(fromFragment, 0x1aa7bf ^ asInt(ConstantAccessors.sharedStartKey()),
										0x1ac9c2 ^ asInt(GameResources.threeFromCountKey()), 0x1ac03a ^ fromStep)),
								index - 3 + 1);
						short[] toFragment = getShortTable();
						int toStep = asInt(StringConstants.threeToStepKey());
						// This step mirrors the from step, but passes the current index rather
						// than the start number.
						StringBuffer toBuffer = ConstantAccessors.trimTo(StaticAccessors.append(fromBuffer,
								decodeB(toFragment, 0x1ac960 ^ asInt(StaticAccessors.threeToStartKey()),
										0x1ababd ^ asInt(StaticAccessors.threeToCountKey()), 0x1aa3c9 ^ toStep)),
								ConnectionFactory.getIndex(this));
						short[] endFragment = getShortTable();
						int endStep = asInt(StringConstants.threeEndStepKey());
						// The end piece is appended last, and finish turns the buffer into the
						// returned String.
						doIt = StaticAccessors.finish(StaticAccessors.append(toBuffer,
								decodeC(endFragment, 0x1aaf06 ^ asInt(ConstantAccessors.threeEndStartKey()),
										0x1abea0 ^ asInt(ConnectionFactory.threeEndCountKey()), 0x1abe13 ^ endStep)));
					} else {
						// No range here: a single concat of text, decoded title and suffix, built
						// the same way as decodeText but using decodeB.
						String text = ConstantAccessors.lookup(StringTable.code(this));
						short[] fragment = getShortTable();
						int titleStep = asInt(StringConstants.plainTitleStepKey());
						doIt = StaticAccessors.concat(text,
								decodeB(fragment, 0x1abac7 ^ asInt(ConstantAccessors.plainTitleStartKey()),
										0x1ac9c9 ^ asInt(ConnectionFactory.sharedFragmentKey()), 0x1ab4fa ^ titleStep),
								ConnectionFactory.suffix(ConnectionFactory.getIndex(this)));
					}
				} else {
					// With index 12 the range start is 12 − 5 + 1 = 8, so the span 8..12 holds
					// five numbers.
					int index = ConnectionFactory.getIndex(this);
					String text = ConstantAccessors.lookup(StringTable.code(this));
					short[] fragment = getShortTable();
					int titleStep = asInt(ConnectionFactory.fiveTitleStepKey());
					StringBuffer buffer = new StringBuffer(ConnectionFactory.prepare(StaticAccessors.concat(text,
							decodeF(fragment, 0x1aaee4 ^ asInt(StringTable.fiveTitleStartKey()),
									0x1abe5e ^ asInt(StringConstants.fiveTitleCountKey()), 0x1abfc0 ^ titleStep),
							ConnectionFactory.suffix(ConnectionFactory.getIndex(this)))));
					short[] fromFragment = getShortTable();
					int fromStep = asInt(ConnectionFactory.fiveFromStepKey());
					StringBuffer fromBuffer = ConstantAccessors.trimTo(StaticAccessors.append(buffer,
							decodeF(fromFragment, 0x1aba21 ^ asInt(StringTable.fiveFromStartKey()),
									0x1aa81c ^ asInt(StringConstants.fiveFromCountKey()), 0x1ab412 ^ fromStep)),
							index - 5 + 1);
					short[] toFragment = getShortTable();
					int toStep = asInt(ConnectionFactory.fiveToStepKey());
					StringBuffer toBuffer = ConstantAccessors.trimTo(StaticAccessors.append(fromBuffer,
							decodeF(toFragment, 0x1ac5a0 ^ asInt(GameResources.fiveToStartKey()),
									0x1aba86 ^ asInt(GameResources2.fiveToCountKey()), 0xd51d ^ toStep)),
							ConnectionFactory.getIndex(this));
					short[] endFragment = getShortTable();
					int endStep = asInt(StringTable.fiveEndStepKey());
					// sharedStartKey is also the start key of the from piece in the three layout,
					// so changing that key shifts both.
					doIt = StaticAccessors.finish(StaticAccessors.append(toBuffer,
							decodeB(endFragment, 0x1aa7b6 ^ asInt(ConstantAccessors.sharedStartKey()),
									0x1ab2dc ^ asInt(GameResources2.fiveEndCountKey()), 0x1abf74 ^ endStep)));
				}
			} else {
				int index = ConnectionFactory.getIndex(this);
				String text = ConstantAccessors.lookup(StringTable.code(this));
				short[] fragment = getShortTable();
				// sharedTitleKey also supplies the title start in the three layout. Here it is
				// used as a step key instead.
				int titleStep = asInt(GameResources.sharedTitleKey());
				StringBuffer buffer = new StringBuffer(ConnectionFactory.prepare(StaticAccessors.concat(text,
						decodeD(fragment, 0x1aba6c ^ asInt(StringConstants.tenTitleStartKey()),
								0x1ab2e2 ^ asInt(StaticAccessors.tenTitleCountKey()), 0x1abc49 ^ titleStep),
						ConnectionFactory.suffix(ConnectionFactory.getIndex(this)))));
				short[] fromFragment = getShortTable();
				int fromStep = asInt(StringTable.tenFromStepKey());
				StringBuffer fromBuffer = ConstantAccessors.trimTo(StaticAccessors.append(buffer,
						decodeC(fromFragment, 0x1ac56a ^ asInt(StaticAccessors.tenFromStartKey()),
								0x1ac603 ^ asInt(ConnectionFactory.tenFromCountKey()), 0x1ac3b4 ^ fromStep)),
						index - 10 + 1);
				short[] toFragment = getShortTable();
				int toStep = asInt(GameResources.tenToStepKey());
				StringBuffer toBuffer = ConstantAccessors.trimTo(StaticAccessors.append(fromBuffer,
						decodeA(toFragment, 0x1aaec7 ^ asInt(StringTable.tenToStartKey()),
								0x1aabda ^ asInt(StringTable.tenToCountKey()), 0x1aada4 ^ toStep)),
						ConnectionFactory.getIndex(this));
				short[] endFragment = getShortTable();
				int endStep = asInt(ConnectionFactory.tenEndStepKey());
				doIt = StaticAccessors.finish(StaticAccessors.append(toBuffer,
						decodeE(endFragment, 0x1ac238 ^ asInt(StringTable.tenEndStartKey()),
								0x1aa7b8 ^ asInt(StringTable.tenEndCountKey()), 0x1ac31e ^ endStep)));
			}
		} else {
			// The range start may be negative, e.g. index 12 gives 12 − 50 + 1 = −37. That value
			// is passed to trimTo as is.
			int index = ConnectionFactory.getIndex(this);
			String text = ConstantAccessors.lookup(StringTable.code(this));
			short[] fragment = getShortTable();
			int titleStep = asInt(ConnectionFactory.fiftyTitleStepKey());
			StringBuffer buffer = new StringBuffer(ConnectionFactory.prepare(StaticAccessors.concat(text,
					decodeD(fragment, 0x1ab655 ^ asInt(ConnectionFactory.fiftyTitleStartKey()),
							0x1ab6a3 ^ asInt(StringTable.fiftyTitleCountKey()), 0x1aa4cf ^ titleStep),
					ConnectionFactory.suffix(ConnectionFactory.getIndex(this)))));
			short[] fromFragment = getShortTable();
			// sharedFragmentKey is also the count key of the plain layout's title. Here it
			// supplies a step.
			int fromStep = asInt(ConnectionFactory.sharedFragmentKey());
			StringBuffer fromBuffer = ConstantAccessors.trimTo(StaticAccessors.append(buffer,
					decodeB(fromFragment, 0x1abeb0 ^ asInt(StaticAccessors.fiftyFromStartKey()),
							0x1aba0a ^ asInt(StaticAccessors.fiftyFromCountKey()), 0x1ac166 ^ fromStep)),
					index - 50 + 1);
			short[] toFragment = getShortTable();
			int toStep = asInt(ConstantAccessors.fiftyToStepKey());
			StringBuffer toBuffer = ConstantAccessors.trimTo(StaticAccessors.append(fromBuffer,
					decodeC(toFragment, 0x1ac912 ^ asInt(ConstantAccessors.fiftyToStartKey()),
							0x1aaafe ^ asInt(ConstantAccessors.fiftyToCountKey()), 0x1acf0e ^ toStep)),
					ConnectionFactory.getIndex(this));
			short[] endFragment = getShortTable();
			int endStep = asInt(StringConstants.fiftyEndStepKey());
			doIt = StaticAccessors.finish(StaticAccessors.append(toBuffer,
					decodeC(endFragment, 0x1ac17d ^ asInt(GameResources.fiftyEndStartKey()),
							0x1ab625 ^ asInt(GameResources2.fiftyEndCountKey()), 0xdae2 ^ endStep)));
		}

		// Every branch assigns doIt before this point, so the result is whatever the chosen layout
		// produced, which may include null pieces from failed guards.
		return doIt;
	}
}
