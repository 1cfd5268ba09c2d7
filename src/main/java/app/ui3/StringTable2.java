/*
 * Decodes five strings from one shared short array and uses them to update the navigator, pad one
 * text to width 80 and send a composed message to the shared sender. Each decode helper is a gated
 * wrapper that returns null when its state check fails, and each key is keyOf of some value XOR a
 * fixed constant. The array is filled during class initialization and dropped by clears.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main5.ArrayUtil;
import game.main5.ConstantTable;

public class StringTable2 {
	/**
	 * The first decoded string seeds the message, the fourth and third become the navigator's text
	 * and detail, and the message is sent last, after the navigator update and padding.
	 */
	public static void buildMessages() {
		// When keyOf's gate fails it returns 0, so the key equals its constant, e.g. 0 ^ 1750781 =
		// 1750781.
		String text = decodeFifth(getShortBuffer(), keyOf(StringConstants.keyB()) ^ 1750781,
				keyOf(StringTables.delay()) ^ 1751752, keyOf(ConstantTable.keyJ()) ^ 1753850);
		String message = ConstantTable
				.buildString(new StringBuilder(
						decodeFirst(getShortBuffer(),
								keyOf(StringConstants.getKeyD()) ^ 1755533, keyOf(ArrayUtil.getKeyG()) ^ 1755603,
								keyOf(StaticValues.delay()) ^ 1745345)));
		Navigator navigator = ArrayUtil.getNavigator();
		String navigatorText = decodeFourth(getShortBuffer(), keyOf(StaticAccessors.provider()) ^ 56385,
				keyOf(ConstantTable.decodeSecond()) ^ 1754501, keyOf(StaticAccessors.getKeyJ()) ^ 1756962);
		String navigatorDetail = decodeThird(getShortBuffer(), keyOf(StaticValues.keyB()) ^ 1747846,
				keyOf(StringConstants.getKey()) ^ 1747834, keyOf(StringTables.getKeyK()) ^ 1754076);
		ArrayUtil.updateNavigator(navigator, navigatorText, navigatorDetail,
				decodeFifthAlt(getShortBuffer(), keyOf(GuardedAccessors.keyJ()) ^ 1753380,
						keyOf(ConstantTable.getKeyL()) ^ 1750939, keyOf(GuardedAccessors.checkToken()) ^ 1751503));
		// The text decoded first is used only here.
		ArrayUtil.padText(text, 80, StringConstants.getKeyE());
		ArrayUtil.sendMessage(StringTables.getSender(), message);
	}

	/**
	 * Every decode wrapper forwards the buffer and keys to a different decoder class; a null
	 * result is passed on unchanged.
	 */
	public static String decodeFirst(Object buffer, int key1, int key2, int key3) {
		return ArrayUtil.signLevel() >= 0 ? StringConstants.decode((short[]) buffer, key1, key2, key3) : null;
	}

	public static String decodeThird(Object buffer, int key1, int key2, int key3) {
		return StaticValues.checkState() >= 0 ? ConstantTable.decode((short[]) buffer, key1, key2, key3) : null;
	}

	public static int keyOf(Object source) {
		// The strict > 0 differs from decodeFifth's >= 0 on the same check, so a state of exactly
		// 0 lets decodeFifth decode while every key collapses to its constant.
		return GuardedAccessors.checkState() > 0 ? StringConstants.computeKey(source) : 0;
	}

	public static String decodeFifthAlt(Object buffer, int key1, int key2, int key3) {
		// Inverted gate: decodes only when the state is zero or below.
		return StringDecoder.checkState() <= 0 ? StaticValues.decode((short[]) buffer, key1, key2, key3) : null;
	}

	public static String decodeFourth(Object buffer, int key1, int key2, int key3) {
		return ArrayUtil.signLevel() >= 0 ? StringDecoder.decode((short[]) buffer, key1, key2, key3) : null;
	}

	public static String decodeFifth(Object buffer, int key1, int key2, int key3) {
		return GuardedAccessors.checkState() >= 0 ? GuardedAccessors.decode((short[]) buffer, key1, key2, key3) : null;
	}

	/**
	 * Runs from the static initializer, so the array exists before any static method here is first
	 * called.
	 */
	public static void cinitclone() {
		shortBuffer = new short[]{975, 1015, 1014, 885, 1009, 959, 1021, 7484, 1009, 959, 654, 559, 7548, 1020, 959, 1020,
				1015, 1014, 1022, 959, 1004, 7460, 959, 1001, 895, 959, 1019, 1008, 1000, 1009, 1011, 1008, 1022, 1019,
				959, 1003, 7486, 1014, 959, 968, 1022, 1007, 977, 989, 980, 945, 975, 973, 976, 945, 959, 959, 655, 668,
				1009, 1016, 959, 1012, 882, 959, 1012, 885, 1009, 1015, 959, 966, 1008, 1002, 1003, 1002, 1021, 1018,
				933, 959, 980, 1014, 885, 1009, 959, 972, 1003, 1022, 1005, 959, 654, 7516, 959, 7544, 1009, 1016, 959,
				1015, 7494, 959, 1010, 883, 1009, 1015, 959, 1009, 1015, 886, 959, 958, 958, 1742, 1768, 1791, 1774,
				1790, 1775, 1780, 1791, 1784, 1725, 1732, 1778, 1768, 1769, 1768, 1791, 1784, 1703, 1725, 1750, 1780,
				1655, 1779, 1725, 1742, 1769, 1788, 1775, 1713, 1725, 1737, 1781, 1788, 1779, 1782, 1725, 1764, 1778,
				1768, 1725, 1771, 1784, 1775, 1764, 1725, 1776, 1768, 1790, 1781, 1922, 1827, 1959, 1953, 2025, 1981,
				1953, 6518, 2025, 1966, 1952, 6418, 1952, 2903, 2930, 2939, 2943, 2936, 1927, 1930, 2042, 1986, 1987,
				1856, 1988, 1930, 1992, 6409, 1988, 1930, 1723, 1562, 6473, 1993, 1930, 1993, 1986, 1987, 1995, 1930,
				2009, 6417, 1930, 2012, 1866, 1930, 1998, 1989, 2013, 1988, 1990, 1989, 1995, 1998, 1930, 2014, 6411,
				1987, 1930, 2045, 1995, 2010, 2020, 2024, 2017, 1924, 2042, 2040, 2021, 1924, 1930, 1930, 1930, 1930,
				1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930, 1930,
				1930, 1930, 1930, 1930, 1930, 1930, 1930, 1927, 1930, 1722, 1705, 1988, 1997, 1930, 1985, 1863, 1930,
				1985, 1856, 1988, 1986, 1930, 2035, 1989, 2015, 2014, 2015, 1992, 1999, 1936, 1930, 2017, 1987, 1856,
				1988, 1930, 2041, 2014, 1995, 2008, 1930, 1723, 6505, 1930, 6477, 1988, 1997, 1930, 1986, 6515, 1930,
				1991, 1862, 1988, 1986, 1930, 1988, 1986, 1859, 1930, 1931, 1931};
	}

	public static short[] getShortBuffer() {
		// Returns the buffer only while signState() is negative; otherwise the decoders receive
		// null.
		return StaticAccessors.signState() < 0 ? shortBuffer : null;
	}

	private static short[] shortBuffer;

 static {
		Static.regClass(111);
		cinitclone();
	}

	/**
	 * After this, getShortBuffer returns null until cinitclone runs again.
	 */
	public static void clears() {
		shortBuffer = null;
	}
}
