/*
 * Validates a string against encoded entries chosen by the instance's level and, on a match,
 * dispatches an Event carrying a numeric code. A static short array filled when the class loads is
 * the source for every decode. Each decode call gets an offset, length and seed formed by XORing a
 * constant with an int read through readIndex. The small static helpers each wrap one external
 * decoder or reader behind a stateFlag test, and fall back to null or zero when the test fails.
 * check runs the level bands in order, toString builds a label from a decoded prefix and the
 * level, and clears drops the table.
 */
package game3;

import game.main3.StringTable;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game3.main.ArrayUtil;
import game.main3.ValueLookup;

/**
 * Holds one level value fixed at construction; update does nothing, so an instance only acts when
 * check or toString is called.
 */
public final class KeyValidator extends Agent {
	/**
	 * Shared source array for every decode in this class; replaced by initTable and set to null by
	 * clears, after which getTable hands null to the decoders.
	 */
	private static short[] table;

	/**
	 * Never reassigned after construction; read only through levelOf, and selects which band of
	 * entries check compares against.
	 */
	private int level;

	static {
		// Registration runs before the table is filled, and both run once when the class is
		// initialised.
		Static.regClass(28);
		initTable();
	}

	/**
	 * Builds a new array on each call, so calling it again after clears restores the table that
	 * decoding reads from.
	 */
	public static void initTable() {
		table = new short[] { 1473, 1533, 6962, 1531, 1461, 1505, 1533, 1391,
				1461, 1156, 1398, 1461, 1517, 1504, 6960, 1505, 1461, 1533,
				1532, 6994, 1531, 1461, 1505, 6964, 1532, 2488, 5643, 2247,
				2184, 2272, 2253, 2250, 2241, 1331, 1306, 1301, 1308, 1371,
				1334, 1310, 1298, 1289, 1300, 822, 7567, 778, 771, 836, 815,
				773, 788, 788, 773, 919, 7470, 939, 930, 997, 900, 938, 942,
				940, 930, 932, 941, 932, 951, 932, 2494, 2313, 2443, 2432,
				2504, 2438, 2322, 2433, 2504, 2465, 2460, 2439, 1589, 1665,
				1554, 1627, 1594, 1557, 1537, 1566, 1557, 3312, 3276, 3281,
				3274, 3267, 3204, 3272, 3533, 3274, 3267, 3204, 3312, 3269,
				3277, 3286, 3269, 1502, 1386, 1529, 1456, 1503, 1534, 1508,
				1521, 1531, 1525, 1301, 6860, 1131, 1133, 1061, 1098, 1134,
				1124, 1128, 1124, 3181, 3150, 3155, 3078, 3383, 3271, 3078,
				3383, 4841, 3078, 3175, 3149, 3143, 3151, 2075, 2367, 2111,
				2166, 2078, 2105, 2104, 2099, 2892, 5269, 2610, 2612, 2684,
				2581, 2623, 2612, 2613, 2616, 2621, 2613, 1623, 1662, 1649,
				1656, 1599, 1649, 1765, 1654, 1599, 1620, 1642, 1645, 1662,
				1654, 1863, 1902, 2045, 1888, 1833, 1560, 6600, 1895, 1833,
				1862, 1915, 1894, 1898, 1889, 1888, 3024, 5139, 2734, 2727,
				2784, 2699, 2729, 2739, 2725, 2729, 2628, 5525, 2874, 2932,
				2844, 2869, 2854, 2849, 2873, 2875, 2848, 2875, 2637, 2866,
				5628, 2867, 2941, 2830, 2812, 2867, 2396, 5871, 2083, 2156,
				2077, 2105, 5819, 707, 761, 766, 760, 688, 708, 7293, 688, 731,
				761, 7249, 741, 1069, 1030, 6835, 1102, 1036, 1025, 1053, 1053,
				1102 };
	}

	/**
	 * Any int is accepted; a level below 40 makes check post nothing, because no band runs and the
	 * code stays -1.
	 */
	public KeyValidator(int level) {
		this.level = level;
	}

	/**
	 * Decodes only when ValueLookup.stateFlag() is zero or positive; otherwise null is returned
	 * and the cast of data is skipped.
	 */
	public static String decodeA(Object data, int offset, int length, int seed) {
		String s;
		if (ValueLookup.stateFlag() >= 0) {
			s = StringTable.decode((short[]) data, offset, length, seed);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Same guard shape as decodeA, but keyed on ArrayUtil.stateFlag() and delegating to
	 * StringPool.
	 */
	public static String decodeB(Object data, int offset, int length, int seed) {
		String s;
		if (ArrayUtil.stateFlag() >= 0) {
			s = StringPool.decode((short[]) data, offset, length, seed);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Inverted guard: decodes only when FieldReader.stateFlag() is strictly negative, and returns
	 * null for zero or positive.
	 */
	public static String decodeC(Object data, int offset, int length, int seed) {
		String s;
		if (FieldReader.stateFlag() < 0) {
			s = FieldReader.decode((short[]) data, offset, length, seed);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Casts the argument to KeyValidator on the guarded path. Returns 0 when Accessors.stateFlag()
	 * is positive, which puts the instance below every band threshold in check.
	 */
	public static int levelOf(Object o) {
		int v;
		if (Accessors.stateFlag() <= 0) {
			v = ((KeyValidator) o).level;
		} else {
			v = 0;
		}
		return v;
	}

	/**
	 * Requires a strictly positive ValueLookup.stateFlag(), so a flag of zero yields null here but
	 * a decoded string in decodeA.
	 */
	public static String decodeD(Object data, int offset, int length, int seed) {
		String s;
		if (ValueLookup.stateFlag() > 0) {
			s = Defaults.decode((short[]) data, offset, length, seed);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Returns the shared array itself rather than a copy, and only while StringPool.stateFlag() is
	 * strictly positive; otherwise it returns null.
	 */
	public static short[] getTable() {
		short[] table;
		if (StringPool.stateFlag() > 0) {
			table = KeyValidator.table;
		} else {
			table = null;
		}
		return table;
	}

	/**
	 * Converts an object to an int through FieldReader.intOf when Defaults.stateFlag() is
	 * positive. Every offset, length and seed in check passes through here, and a fallback of 0
	 * leaves only the XOR constants.
	 */
	public static int readIndex(Object o) {
		int i;
		if (Defaults.stateFlag() > 0) {
			i = FieldReader.intOf(o);
		} else {
			i = 0;
		}
		return i;
	}

	/**
	 * Decodes when StringDecoder.stateFlag() is zero or negative, the opposite sense of most other
	 * guards here.
	 */
	public static String decodeE(Object data, int offset, int length, int seed) {
		String s;
		if (StringDecoder.stateFlag() <= 0) {
			s = StringDecoder.decode((short[]) data, offset, length, seed);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Shares decodeC's negative FieldReader test but delegates to ValueLookup.decode.
	 */
	public static String decodeF(Object data, int offset, int length, int seed) {
		String s;
		if (FieldReader.stateFlag() < 0) {
			s = ValueLookup.decode((short[]) data, offset, length, seed);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Decodes through Accessors when Defaults.stateFlag() is positive; otherwise returns null.
	 */
	public static String decodeG(Object data, int offset, int length, int seed) {
		String s;
		if (Defaults.stateFlag() > 0) {
			s = Accessors.decode((short[]) data, offset, length, seed);
		} else {
			s = null;
		}
		return s;
	}

	// Matches the input against encoded strings for the current level range
	// and posts an event carrying the code of the last match.
	public final void check(String s) {
		// The outer test gates the whole method, so input that fails FieldReader.matches against
		// the header entry posts nothing.
		short[] codes = getTable();
		int key = readIndex(Accessors.headerSeed());
		if (FieldReader.matches(s, decodeF(codes, 0xdc23
				^ readIndex(Accessors.headerOffset()), 0x1aba9d
				^ readIndex(Accessors.headerLength()), 0x1aaaef ^ key))) {
			// -1 marks no match. Each band's result starts from the previous band's value, so the
			// final code is passed down the chain.
			int noCode = -1;
			int codeAt40 = noCode;
			// Bands are half-open ranges such as [40,50), so at most one band's tests run for a
			// given level. Within a band every entry is tested and a later hit overwrites an
			// earlier one: at level 45, input holding both the 34 and 16 entries ends with 16.
			if (levelOf(this) >= 40) {
				codeAt40 = noCode;
				if (levelOf(this) < 50) {
					short[] codes34 = getTable();
					int seed34 = readIndex(StringPool.seedFor34());
					codeAt40 = noCode;
					if (ArrayUtil.indexOf(s, decodeG(codes34, 0x1ab686
							^ readIndex(StringTable.offsetFor34()),
							0xdbed
									^ readIndex(StringTable.lengthFor34()),
							0x1acaea ^ seed34)) > 0) {
						codeAt40 = 34;
					}
					short[] codes35 = getTable();
					int seed35 = readIndex(ArrayUtil.seedFor35());
					if (ArrayUtil.indexOf(s, decodeB(codes35, 0x1ab286
							^ readIndex(StringPool.offsetFor35()),
							0x1aaf74
									^ readIndex(FieldReader.lengthFor35()),
							0x1aad63 ^ seed35)) > 0) {
						codeAt40 = 35;
					}
					short[] codes52 = getTable();
					int seed52 = readIndex(Accessors.seedFor52());
					if (ArrayUtil.indexOf(s, decodeB(codes52, 0x1ab6ea
							^ readIndex(FieldReader.offsetFor52()),
							0x1ab2f6
									^ readIndex(StringTable.lengthFor52()),
							0x1aac65 ^ seed52)) > 0) {
						codeAt40 = 52;
					}
					short[] codes14 = getTable();
					int seed14 = readIndex(StringTable.seedFor14());
					if (ArrayUtil.indexOf(s, decodeE(codes14, 0x1ab9fe
							^ readIndex(Accessors.offsetFor14()),
							0x1aa6f0
									^ readIndex(FieldReader.lengthFor14()),
							0x1ab5ec ^ seed14)) > 0) {
						codeAt40 = 14;
					}
					short[] codes15 = getTable();
					int seed15 = readIndex(Accessors.seedFor15());
					if (ArrayUtil.indexOf(s, decodeE(codes15, 0x1ab747
							^ readIndex(Accessors.offsetFor15()),
							0x1abe44
									^ readIndex(StringPool.lengthFor15()),
							0x1aa6b3 ^ seed15)) > 0) {
						codeAt40 = 15;
					}
					short[] codes68 = getTable();
					int seed68 = readIndex(ArrayUtil.seedFor68());
					if (ArrayUtil.indexOf(s, decodeD(codes68, 0x1aba78
							^ readIndex(StringPool.offsetFor68()),
							0x1ac581
									^ readIndex(ValueLookup.lengthFor68()),
							0x1ac371 ^ seed68)) > 0) {
						codeAt40 = 68;
					}
					short[] codes16 = getTable();
					int seed16 = readIndex(FieldReader.seedFor16());
					if (ArrayUtil.indexOf(s, decodeF(codes16, 0x1ab6f8
							^ readIndex(Defaults.offsetFor16()),
							0x1ac9b7
									^ readIndex(StringPool.lengthFor16()),
							0x1aa304 ^ seed16)) > 0) {
						codeAt40 = 16;
					}
				}
			}
			// Band for levels 50 to 59.
			int codeAt50 = codeAt40;
			if (levelOf(this) >= 50) {
				codeAt50 = codeAt40;
				if (levelOf(this) < 60) {
					short[] codes67 = getTable();
					int seed67 = readIndex(StringTable.seedFor67());
					if (ArrayUtil.indexOf(s, decodeF(codes67, 0x1aaeec
							^ readIndex(StringTable.offsetFor67()),
							0x1aa74e
									^ readIndex(Defaults.lengthFor67()),
							0x1ab732 ^ seed67)) > 0) {
						// Written to codeAt40, which is copied into codeAt50 just below, before
						// the 44 test; at level 55, input holding both entries ends with 44.
						codeAt40 = 67;
					}
					short[] codes44 = getTable();
					int seed44 = readIndex(StringTable.seedFor44());
					codeAt50 = codeAt40;
					if (ArrayUtil.indexOf(s, decodeD(codes44, 0x1abe36
							^ readIndex(StringTable.offsetFor44()),
							0x1ac20b
									^ readIndex(StringTable.lengthFor44()),
							0x1abdc0 ^ seed44)) > 0) {
						codeAt50 = 44;
					}
				}
			}
			// Band for levels 60 to 69; the last of 41, 59, 24 and 45 found wins.
			int codeAt60 = codeAt50;
			if (levelOf(this) >= 60) {
				codeAt60 = codeAt50;
				if (levelOf(this) < 70) {
					short[] codes41 = getTable();
					int seed41 = readIndex(StringTable.seedFor41());
					codeAt60 = codeAt50;
					if (ArrayUtil.indexOf(s, decodeD(codes41, 0x1aa87d
							^ readIndex(Defaults.offsetFor41()),
							0x1ab6f2
									^ readIndex(StringTable.lengthFor41()),
							0x1aa71a ^ seed41)) > 0) {
						codeAt60 = 41;
					}
					short[] codes59 = getTable();
					int seed59 = readIndex(StringPool.seedFor59());
					if (ArrayUtil.indexOf(s, decodeA(codes59, 0x1aae6d
							^ readIndex(ArrayUtil.offsetFor59()),
							0x1abeaa
									^ readIndex(Accessors.lengthFor59()),
							0x1abf77 ^ seed59)) > 0) {
						codeAt60 = 59;
					}
					short[] codes24 = getTable();
					int seed24 = readIndex(StringTable.seedFor24());
					if (ArrayUtil.indexOf(s, decodeD(codes24, 0x1ab2f5
							^ readIndex(ValueLookup.offsetFor24()),
							0x1abe25
									^ readIndex(Defaults.lengthFor24()),
							0x1aa101 ^ seed24)) > 0) {
						codeAt60 = 24;
					}
					short[] codes45 = getTable();
					int seed45 = readIndex(StringPool.seedFor45());
					if (ArrayUtil.indexOf(s, decodeB(codes45, 0x1ac91d
							^ readIndex(Accessors.offsetFor45()),
							0xdcd1
									^ readIndex(StringTable.lengthFor45()),
							0x1ab860 ^ seed45)) > 0) {
						codeAt60 = 45;
					}
				}
			}
			// Band for levels 70 to 79.
			int codeAt70 = codeAt60;
			if (levelOf(this) >= 70) {
				codeAt70 = codeAt60;
				if (levelOf(this) < 80) {
					short[] codes19 = getTable();
					int seed19 = readIndex(Defaults.seedFor19());
					if (ArrayUtil.indexOf(s, decodeD(codes19, 0x1ab62e
							^ readIndex(StringTable.offsetFor19()),
							0x1abeac
									^ readIndex(ValueLookup.lengthFor19()),
							0xdb01 ^ seed19)) > 0) {
						// Written to codeAt60 and then copied into codeAt70, so a later 36 or 54
						// hit overrides it.
						codeAt60 = 19;
					}
					short[] codes36 = getTable();
					int seed36 = readIndex(StringTable.seedFor36());
					codeAt70 = codeAt60;
					if (ArrayUtil.indexOf(s, decodeG(codes36, 0xdca2
							^ readIndex(ValueLookup.offsetFor36()),
							0x1abab7
									^ readIndex(ArrayUtil.lengthFor36()),
							0x1acb0a ^ seed36)) > 0) {
						codeAt70 = 36;
					}
					short[] codes54 = getTable();
					int seed54 = readIndex(Defaults.seedFor54());
					if (ArrayUtil.indexOf(s, decodeG(codes54, 0x1ab6a7
							^ readIndex(StringPool.offsetFor54()),
							0x1ac51c
									^ readIndex(Defaults.lengthFor54()),
							0x1ab836 ^ seed54)) > 0) {
						codeAt70 = 54;
					}
				}
			}
			// Band for levels 90 to 99. A level from 80 to 89 runs no band at all and keeps -1.
			int codeAt90 = codeAt70;
			if (levelOf(this) >= 90) {
				codeAt90 = codeAt70;
				if (levelOf(this) < 100) {
					short[] codes141 = getTable();
					int seed141 = readIndex(StringTable.seedFor141());
					codeAt90 = codeAt70;
					if (ArrayUtil.indexOf(s, decodeF(codes141, 0x1abd55
							^ readIndex(FieldReader.offsetFor141()),
							0x1ac60b
									^ readIndex(FieldReader.lengthFor141()),
							0x1ab55e ^ seed141)) > 0) {
						codeAt90 = 141;
					}
				}
			}
			// Band for levels 100 to 109, testing one entry only.
			int codeAt100 = codeAt90;
			if (levelOf(this) >= 100) {
				codeAt100 = codeAt90;
				if (levelOf(this) < 110) {
					short[] codes142 = getTable();
					int seed142 = readIndex(StringTable.seedFor142());
					codeAt100 = codeAt90;
					if (ArrayUtil.indexOf(s, decodeD(codes142, 0xdc21
							^ readIndex(StringTable.offsetFor142()),
							0x1ac5ad
									^ readIndex(StringPool.lengthFor142()),
							0xd413 ^ seed142)) > 0) {
						codeAt100 = 142;
					}
				}
			}
			// No upper bound, so any level of 110 or more tests the 143 entry.
			int code = codeAt100;
			if (levelOf(this) >= 110) {
				short[] codes143 = getTable();
				int seed143 = readIndex(ValueLookup.seedFor143());
				code = codeAt100;
				if (ArrayUtil.indexOf(s, decodeC(codes143, 0x1ab2a9
						^ readIndex(Accessors.offsetFor143()),
						0x1aaecc
								^ readIndex(ValueLookup.lengthFor143()),
						0x1ac774 ^ seed143)) > 0) {
					code = 143;
				}
			}
			// Only a positive code is posted, so -1 from a low level or from no match sends
			// nothing; prepareDispatch is called immediately before each dispatch.
			if (code > 0) {
				StringPool.prepareDispatch();
				ValueLookup.dispatch(new Event(code));
			}
		}
	}

	/**
	 * The override is empty, so this type adds no behaviour to Agent's update.
	 */
	@Override
	protected final void update() {

	}

	@Override
	public final String toString() {
		// Uses its own seed, offset and length readers, separate from check, to decode a label
		// prefix and then appends levelOf(this) to it.
		short[] codes = getTable();
		int key = readIndex(FieldReader.labelSeed());
		return Accessors
				.asString(ValueLookup.append(new StringBuffer(
						decodeG(codes, 0x1ac822
								^ readIndex(ArrayUtil.labelOffset()),
								0x1ac925
										^ readIndex(Defaults.labelLength()),
								0x1aa3b1 ^ key)), levelOf(this)));
	}

	/**
	 * After this call getTable returns null until initTable is called again, so every later decode
	 * receives a null array.
	 */
	public static void clears() {
		table = null;
	}
}
