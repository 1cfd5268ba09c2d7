/*
 * Checks a typed key for a KeyChecker actor and, on a match, dispatches a numbered TaskRunner
 * event. verify first tests the input against a string decoded from the shared short table. Then,
 * within the one level band that the stored level falls into, it compares the input to further
 * decoded strings and keeps the last positive match code. Every string comes from the decodeA to
 * decodeG helpers, each of which returns null unless a guard value from another class passes, and
 * every seed, index and key is a literal XORed with an intOf result. The static initializer fills
 * the table; after clears, table() hands the decoders null.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * An actor whose only state is its level; that level selects which group of candidate strings
 * verify consults, and toString prints it.
 */
public final class KeyChecker extends Actor {

	/**
	 * Shared encoded table that every decode call reads through table(); cinitclone sets it and
	 * clears nulls it.
	 */
	private static short[] shortTable3;
	/**
	 * Read through levelOf rather than directly; nothing here reassigns it after construction.
	 */
	private int level;

	public KeyChecker(int level) {
		this.level = level;
	}

	/**
	 * Does nothing unless lookup4 accepts the input against the first decoded string. The level
	 * bands tested below do not overlap, so at most one of them runs. Levels below 40, or from 80
	 * to 89, fall in no band, leave matchCode at -1 and dispatch nothing.
	 */
	public final void verify(String keyInput) {
		final int value = 0x1aaaef;
		final short[] table0 = table();
		// Each decode call takes a table, a seed, an index and a key, and each of the three ints
		// is a literal XORed with an intOf result. When intOf yields 0, the literal passes through
		// unchanged; for example, the seed here becomes 0x00dc23.
		final int t1 = intOf(GameState.check3());
		if (GameStringsKt.lookup4(
				keyInput,
				decodeF(
						table0,
						0x00dc23 ^ intOf(GameState.check4()),
						0x1aba9d ^ intOf(GameState.check13()),
						t1 ^ value))) {

			// Pick the event code matching the input for the current level range.
			int matchCode = -1;

			// The band from 40 to 49 holds seven candidates, checked in order. Each hit overwrites
			// matchCode, so input matching both the 14 and the 68 candidates ends with 68.
			if (levelOf(this) >= 40 && levelOf(this) < 50) {
				final short[] table1 = table();
				final int t2 = intOf(GameMain
						.query3());
				// compare must return a positive value to count as a match; zero or a negative
				// value leaves the previous code in place.
				if (ValueAccessors.compare(keyInput,
						decodeG(
								table1,
								0x1ab686 ^ intOf(StringTable.load2()),
								0x00dbed ^ intOf(StringTable
										.load3()), t2 ^ 0x1acaea)) > 0) {
					matchCode = 34;
				}

				final short[] table2 = table();
				final int t3 = intOf(ValueAccessors
						.read2());
				if (ValueAccessors.compare(keyInput,
						decodeB(
								table2,
								0x1ab286 ^ intOf(GameMain
										.query4()),
								0x1aaf74 ^ intOf(GameStringsKt
										.lookup11()),
								t3 ^ 0x1aad63)) > 0) {
					matchCode = 35;
				}

				final short[] table3 = table();
				final int t4 = intOf(GameState
						.check11());
				if (ValueAccessors.compare(keyInput,
						decodeB(
								table3,
								0x1ab6ea ^ intOf(GameStringsKt
										.lookup6()),
								0x1ab2f6 ^ intOf(StringTable
										.load4()),
								t4 ^ 0x1aac65)) > 0) {
					matchCode = 52;
				}

				final short[] table4 = table();
				final int t5 = intOf(StringTable
						.load5());
				if (ValueAccessors.compare(keyInput,
						decodeE(
								table4,
								0x1ab9fe ^ intOf(GameState
										.check6()),
								0x1aa6f0 ^ intOf(GameStringsKt
										.lookup7()),
								t5 ^ 0x1ab5ec)) > 0) {
					matchCode = 14;
				}

				final short[] table5 = table();
				final int t6 = intOf(GameState
						.check9());
				if (ValueAccessors.compare(keyInput,
						decodeE(
								table5,
								0x1ab747 ^ intOf(GameState
										.check10()),
								0x1abe44 ^ intOf(GameMain
										.query5()),
								t6 ^ 0x1aa6b3)) > 0) {
					matchCode = 15;
				}

				final short[] table6 = table();
				final int t7 = intOf(ValueAccessors
						.read3());
				if (ValueAccessors.compare(keyInput,
						decodeD(
								table6,
								0x1aba78 ^ intOf(GameMain
										.query7()),
								0x1ac581 ^ intOf(StaticValues
										.fetch3()),
								t7 ^ 0x1ac371)) > 0) {
					matchCode = 68;
				}

				final short[] table7 = table();
				final int t8 = intOf(GameStringsKt
						.lookup5());
				if (ValueAccessors.compare(keyInput,
						decodeF(
								table7,
								0x1ab6f8 ^ intOf(ConfigAccessor
										.config4()),
								0x1ac9b7 ^ intOf(GameMain
										.query9()),
								t8 ^ 0x1aa304)) > 0) {
					matchCode = 16;
				}
			}

			// The band from 50 to 59 has two candidates, codes 67 then 44.
			if (levelOf(this) >= 50
					&& levelOf(this) < 60) {
				final short[] table = table();
				final int ttb2 = intOf(StringTable
						.load6());
				if (ValueAccessors.compare(
						keyInput,
						decodeF(
								table,
								0x1aaeec ^ intOf(StringTable
										.load7()),
								0x1aa74e ^ intOf(ConfigAccessor
										.config5()),
								ttb2 ^ 0x1ab732)) > 0) {
					matchCode = 67;
				}

				final short[] table1 = table();
				final int t9 = intOf(StringTable
						.load8());
				if (ValueAccessors.compare(
						keyInput,
						decodeD(
								table1,
								0x1abe36 ^ intOf(StringTable
										.load9()),
								0x1ac20b ^ intOf(StringTable
										.load10()),
								t9 ^ 0x1abdc0)) > 0) {
					matchCode = 44;
				}
			}

			// The band from 60 to 69 has four candidates yielding 41, 59, 24 or 45, and the last
			// hit wins.
			if (levelOf(this) >= 60
					&& levelOf(this) < 70) {
				final short[] table = table();
				final int t10 = intOf(StringTable
						.load11());
				if (ValueAccessors.compare(
						keyInput,
						decodeD(
								table,
								0x1aa87d ^ intOf(ConfigAccessor
										.config7()),
								0x1ab6f2 ^ intOf(StringTable
										.load15()),
								t10 ^ 0x1aa71a)) > 0) {
					matchCode = 41;
				}

				final short[] table1 = table();
				final int t11 = intOf(GameMain
						.query12());
				if (ValueAccessors.compare(
						keyInput,
						decodeA(
								table1,
								0x1aae6d ^ intOf(ValueAccessors
										.read4()),
								0x1abeaa ^ intOf(GameState
										.check5()),
								t11 ^ 0x1abf77)) > 0) {
					matchCode = 59;
				}

				final short[] table2 = table();
				final int t12 = intOf(StringTable
						.load19());
				if (ValueAccessors.compare(
						keyInput,
						decodeD(
								table2,
								0x1ab2f5 ^ intOf(StaticValues
										.fetch6()),
								0x1abe25 ^ intOf(ConfigAccessor
										.config8()),
								t12 ^ 0x1aa101)) > 0) {
					matchCode = 24;
				}

				final short[] table3 = table();
				final int t13 = intOf(GameMain
						.query10());
				if (ValueAccessors.compare(
						keyInput,
						decodeB(
								table3,
								0x1ac91d ^ intOf(GameState
										.check8()),
								0x00dcd1 ^ intOf(StringTable
										.load14()),
								t13 ^ 0x1ab860)) > 0) {
					matchCode = 45;
				}
			}

			// The band from 70 to 79 has three candidates, codes 19, 36 and 54.
			if (levelOf(this) >= 70
					&& levelOf(this) < 80) {
				final short[] table = table();
				final int t14 = intOf(ConfigAccessor
						.config6());
				if (ValueAccessors.compare(
						keyInput,
						decodeD(
								table,
								0x1ab62e ^ intOf(StringTable
										.load16()),
								0x1abeac ^ intOf(StaticValues
										.fetch5()),
								t14 ^ 0x00db01)) > 0) {
					matchCode = 19;
				}

				final short[] table1 = table();
				final int t15 = intOf(StringTable
						.load17());
				if (ValueAccessors.compare(
						keyInput,
						decodeG(
								table1,
								0x00dca2 ^ intOf(StaticValues
										.fetch4()),
								0x1abab7 ^ intOf(ValueAccessors
										.read5()),
								t15 ^ 0x1acb0a)) > 0) {
					matchCode = 36;
				}

				final short[] table2 = table();
				final int t16 = intOf(ConfigAccessor
						.config9());
				if (ValueAccessors.compare(
						keyInput,
						decodeG(
								table2,
								0x1ab6a7 ^ intOf(GameMain
										.query11()),
								0x1ac51c ^ intOf(ConfigAccessor
										.config10()),
								t16 ^ 0x1ab836)) > 0) {
					matchCode = 54;
				}
			}

			// The band from 90 to 99 has one candidate, code 141.
			if (levelOf(this) >= 90
					&& levelOf(this) < 100) {
				final short[] table = table();
				final int t17 = intOf(StringTable
						.load12());
				if (ValueAccessors.compare(
						keyInput,
						decodeF(
								table,
								0x1abd55 ^ intOf(GameStringsKt
										.lookup8()),
								0x1ac60b ^ intOf(GameStringsKt
										.lookup9()),
								t17 ^ 0x1ab55e)) > 0) {
					matchCode = 141;
				}
			}

			// The band from 100 to 109 has one candidate, code 142.
			if (levelOf(this) >= 100
					&& levelOf(this) < 110) {
				final short[] table = table();
				final int t18 = intOf(StringTable
						.load13());
				if (ValueAccessors.compare(
						keyInput,
						decodeD(
								table,
								0x00dc21 ^ intOf(StringTable
										.load18()),
								0x1ac5ad ^ intOf(GameMain
										.query8()),
								t18 ^ 0x00d413)) > 0) {
					matchCode = 142;
				}
			}

			// This band is open-ended: every level from 110 up tests a single candidate for code
			// 143.
			if (levelOf(this) >= 110) {
				final short[] table = table();
				final int t19 = intOf(StaticValues
						.fetch8());
				if (ValueAccessors.compare(
						keyInput,
						decodeC(
								table,
								0x1ab2a9 ^ intOf(GameState
										.check7()),
								0x1aaecc ^ intOf(StaticValues
										.fetch7()),
								t19 ^ 0x1ac774)) > 0) {
					matchCode = 143;
				}
			}

			// GameMain.query6 runs before the event is handed to fetch9. Only one TaskRunner is created
			// per call, carrying the last code that matched.
			if (matchCode > 0) {
				// Every code assigned above is positive, so only the starting -1 skips this block.
				GameMain.query6();
				// A fresh TaskRunner carries the chosen code to StaticValues.gameA.
				StaticValues
						.gameA(new TaskRunner(matchCode));
			}
		}
	}

	/**
	 * Per-tick hook from Actor; KeyChecker does no work on ticks and reacts only through verify.
	 */
	@Override
	protected final void onTick() {

	}

	/**
	 * Builds the text from a decoded prefix followed by the level from levelOf, then returns
	 * whatever GameState.check14 makes of that buffer.
	 */
	@Override
	public final String toString() {
		final int value = 0x1aa3b1;
		final short[] table = table();
		final int t20 = intOf(GameStringsKt
				.lookup10());
		return GameState.check14(StaticValues
				.appendInt(
						new StringBuffer(
								decodeG(
										table,
										0x1ac822 ^ intOf(ValueAccessors
												.read6()),
										0x1ac925 ^ intOf(ConfigAccessor
												.config3()),
										t20 ^ value)),
						levelOf(this)));
	}

	/**
	 * decodeA through decodeG share one shape: read a guard value, return null if it fails,
	 * otherwise cast container to short[] and pass all four arguments to one decoder. Once the
	 * guard passes, a container that is not a short[] throws ClassCastException. decodeA decodes
	 * through StringTable.load1 when StaticValues.flag() is zero or more.
	 */
	public static String decodeA(final Object container, int keySeed, int arrayIndex,
			final int decodingKey) {
		String result = null;
		if (StaticValues
				.flag() >= 0) {
			result = StringTable.load1(
					(short[]) container,
					keySeed,
					arrayIndex, decodingKey);
		}
		return result;
	}

	/**
	 * Returns null when ValueAccessors.flag() is negative; otherwise it decodes with
	 * GameMain.query1.
	 */
	public static String decodeB(final Object container, int keySeed, int arrayIndex,
			final int decodingKey) {

		return ValueAccessors
				.flag() < 0 ? null
				: GameMain.query1(
						(short[]) container,
						keySeed,
						arrayIndex,
						decodingKey);
	}

	/**
	 * Decodes through GameStringsKt.lookup2 only when lookup1() is negative; zero or above gives
	 * null.
	 */
	public static String decodeC(final Object container, int keySeed, int arrayIndex,
			final int decodingKey) {
		return GameStringsKt
				.lookup1() >= 0 ? null
				: GameStringsKt.lookup2(
						(short[]) container,
						keySeed,
						arrayIndex,
						decodingKey);
	}

	/**
	 * Needs StaticValues.flag() strictly positive, so at a flag of zero decodeA still decodes
	 * while decodeD returns null.
	 */
	public static String decodeD(final Object container, int keySeed, int arrayIndex,
			final int decodingKey) {
		return StaticValues
				.flag() <= 0 ? null
				: ConfigAccessor.config1(
						(short[]) container,
						keySeed,
						arrayIndex,
						decodingKey);
	}

	/**
	 * Decodes via StringTable.load1, as decodeA does, but only when StringDecoder.decode1() is
	 * zero or below.
	 */
	public static String decodeE(final Object container, int keySeed, int arrayIndex,
			final int decodingKey) {
		String result = null;
		if (StringDecoder.decode1() <= 0) {
			result = StringTable.load1(
					(short[]) container,
					keySeed,
					arrayIndex,
					decodingKey);
		}

		return result;
	}

	/**
	 * Uses the same guard as decodeC, lookup1() negative, but decodes with GameMain.query1, as
	 * decodeB does.
	 */
	public static String decodeF(final Object container, int keySeed, int arrayIndex,
			final int decodingKey) {
		return GameStringsKt.lookup1() >= 0 ? null
				: GameMain.query1(
						(short[]) container,
						keySeed,
						arrayIndex,
						decodingKey);
	}

	/**
	 * Uses the same config2() test as intOf. Whenever intOf returns 0, decodeG returns null, so a
	 * decodeG result is only ever built from seeds that went through lookup3.
	 */
	public static String decodeG(final Object container, int keySeed, int arrayIndex,
			final int decodingKey) {
		return ConfigAccessor.config2() <= 0 ? null
				: GameState
						.check2(
								(short[]) container,
								keySeed,
								arrayIndex,
								decodingKey);
	}

	/**
	 * Returns the stored level when GameState.check1() is zero or below, and 0 otherwise; a level
	 * of 0 matches no band in verify. Only in the first case is the argument cast to KeyChecker,
	 * and any other object then throws ClassCastException.
	 */
	public static int levelOf(final Object member) {
		return GameState.check1() <= 0 ? ((KeyChecker) member).level : 0;
	}

	/**
	 * Returns 0 when config2() is zero or below; otherwise it returns lookup3's int for the given
	 * object. verify passes it the results of its many accessor calls.
	 */
	public static int intOf(final Object member) {
		return ConfigAccessor.config2() <= 0 ? 0
				: GameStringsKt.lookup3(member);
	}

	/**
	 * Hands out the shared table only while GameMain.query2() is positive; otherwise the decoders
	 * receive null.
	 */
	public static short[] table() {
		return GameMain.query2() <= 0 ? null : shortTable3;
	}

	static {
		// Calls regClass with 28 and then fills the table, so class initialization has the table
		// ready before any instance or static call uses it.
		Static.regClass(28);
		cinitclone();
	}

	/**
	 * Allocates a new array and replaces the field, so calling it after clears restores the table.
	 */
	public static void cinitclone() {
		shortTable3 = new short[]{(short) 1473, (short) 1533, (short) 6962, (short) 1531, (short) 1461,
				(short) 1505,
				(short) 1533, (short) 1391, (short) 1461, (short) 1156, (short) 1398, (short) 1461, (short) 1517,
				(short) 1504,
				(short) 6960, (short) 1505, (short) 1461, (short) 1533, (short) 1532, (short) 6994, (short) 1531,
				(short) 1461,
				(short) 1505, (short) 6964, (short) 1532, (short) 2488, (short) 5643, (short) 2247, (short) 2184,
				(short) 2272,
				(short) 2253, (short) 2250, (short) 2241, (short) 1331, (short) 1306, (short) 1301, (short) 1308,
				(short) 1371,
				(short) 1334, (short) 1310, (short) 1298, (short) 1289, (short) 1300, (short) 822, (short) 7567,
				(short) 778,
				(short) 771, (short) 836, (short) 815, (short) 773, (short) 788, (short) 788, (short) 773, (short) 919,
				(short) 7470,
				(short) 939, (short) 930, (short) 997, (short) 900, (short) 938, (short) 942, (short) 940, (short) 930,
				(short) 932,
				(short) 941, (short) 932, (short) 951, (short) 932, (short) 2494, (short) 2313, (short) 2443,
				(short) 2432,
				(short) 2504, (short) 2438, (short) 2322, (short) 2433, (short) 2504, (short) 2465, (short) 2460,
				(short) 2439,
				(short) 1589, (short) 1665, (short) 1554, (short) 1627, (short) 1594, (short) 1557, (short) 1537,
				(short) 1566,
				(short) 1557, (short) 3312, (short) 3276, (short) 3281, (short) 3274, (short) 3267, (short) 3204,
				(short) 3272,
				(short) 3533, (short) 3274, (short) 3267, (short) 3204, (short) 3312, (short) 3269, (short) 3277,
				(short) 3286,
				(short) 3269, (short) 1502, (short) 1386, (short) 1529, (short) 1456, (short) 1503, (short) 1534,
				(short) 1508,
				(short) 1521, (short) 1531, (short) 1525, (short) 1301, (short) 6860, (short) 1131, (short) 1133,
				(short) 1061,
				(short) 1098, (short) 1134, (short) 1124, (short) 1128, (short) 1124, (short) 3181, (short) 3150,
				(short) 3155,
				(short) 3078, (short) 3383, (short) 3271, (short) 3078, (short) 3383, (short) 4841, (short) 3078,
				(short) 3175,
				(short) 3149, (short) 3143, (short) 3151, (short) 2075, (short) 2367, (short) 2111, (short) 2166,
				(short) 2078,
				(short) 2105, (short) 2104, (short) 2099, (short) 2892, (short) 5269, (short) 2610, (short) 2612,
				(short) 2684,
				(short) 2581, (short) 2623, (short) 2612, (short) 2613, (short) 2616, (short) 2621, (short) 2613,
				(short) 1623,
				(short) 1662, (short) 1649, (short) 1656, (short) 1599, (short) 1649, (short) 1765, (short) 1654,
				(short) 1599,
				(short) 1620, (short) 1642, (short) 1645, (short) 1662, (short) 1654, (short) 1863, (short) 1902,
				(short) 2045,
				(short) 1888, (short) 1833, (short) 1560, (short) 6600, (short) 1895, (short) 1833, (short) 1862,
				(short) 1915,
				(short) 1894, (short) 1898, (short) 1889, (short) 1888, (short) 3024, (short) 5139, (short) 2734,
				(short) 2727,
				(short) 2784, (short) 2699, (short) 2729, (short) 2739, (short) 2725, (short) 2729, (short) 2628,
				(short) 5525,
				(short) 2874, (short) 2932, (short) 2844, (short) 2869, (short) 2854, (short) 2849, (short) 2873,
				(short) 2875,
				(short) 2848, (short) 2875, (short) 2637, (short) 2866, (short) 5628, (short) 2867, (short) 2941,
				(short) 2830,
				(short) 2812, (short) 2867, (short) 2396, (short) 5871, (short) 2083, (short) 2156, (short) 2077,
				(short) 2105,
				(short) 5819, (short) 707, (short) 761, (short) 766, (short) 760, (short) 688, (short) 708,
				(short) 7293,
				(short) 688, (short) 731, (short) 761, (short) 7249, (short) 741, (short) 1069, (short) 1030,
				(short) 6835,
				(short) 1102, (short) 1036, (short) 1025, (short) 1053, (short) 1053, (short) 1102};
	}

	/**
	 * Drops the table; afterwards table() returns null until cinitclone runs again.
	 */
	public static void clears() {
		shortTable3 = null;
	}
}
