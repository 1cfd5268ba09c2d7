/*
 * Holds two strings, sv and ten, decoded once from a shared short array when the class loads, and
 * an int pr set to 14444. The static block registers the class and then runs cinitclone. For each
 * string, cinitclone XORs fixed constants with hashOf results to form a start, a length and a key,
 * and hands the array and those values to a decode helper. Each helper, and hashOf, delegates only
 * when its checkState test passes and otherwise yields null or 0. clears drops all four fields
 * back to null or zero.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public class Config {
	private static short[] encodedStrings;
	public static String sv;
	public static String ten;
	public static int pr;

	static {
		Static.regClass(137);
		cinitclone();
	}

	// Decodes the protected strings and sets the default values.
	public static void cinitclone() {
		encodedStrings = new short[] { 1056, 1061, 1077, 1063, 1063, 1149, 1063, 1074, 1086, 1080, 1081, 1087,
				1087, 1149, 1072, 1084, 1086, 547, 574, 546, 562, 555, 569, 569 };
		// getShorts yields the encoded array only when Lookups.checkState() is negative, so
		// otherwise the decoder receives null.
		short[] svData = getShorts();
		int svKeyHash = hashOf(StringTable.svKey());
		sv = decodeViaFactory(svData, 0x1aaf7a ^ hashOf(Lookups.svStart()), 0x1aae9b ^ hashOf(Flags.svLength()),
				0x1aaf10 ^ svKeyHash);
		short[] tenData = getShorts();
		int tenKeyHash = hashOf(StringTable.tenKey());
		ten = decodeViaDrawing(tenData, 0x1ab694 ^ hashOf(StringPool.tenStart()),
				0x1aaba7 ^ hashOf(ConnectionFactory.tenLength()), 0x1abc32 ^ tenKeyHash);
		pr = 14444;
	}

	/**
	 * When ConnectionFactory.checkState() is not positive this yields 0, and each XORed start,
	 * length or key falls back to its bare constant.
	 */
	public static int hashOf(Object value) {
		int hash;
		if (ConnectionFactory.checkState() > 0) {
			hash = StringTable2.hashOf(value);
		} else {
			hash = 0;
		}
		return hash;
	}

	public static short[] getShorts() {
		short[] data;
		if (Lookups.checkState() < 0) {
			data = encodedStrings;
		} else {
			data = null;
		}
		return data;
	}

	public static String decodeViaFactory(Object data, int start, int length, int key) {
		String text;
		if (ConnectionFactory.checkState() > 0) {
			text = ConnectionFactory.decode((short[]) data, start, length, key);
		} else {
			text = null;
		}
		return text;
	}

	public static String decodeViaDrawing(Object data, int start, int length, int key) {
		String text;
		if (Drawing.checkState() > 0) {
			text = Drawing.decode((short[]) data, start, length, key);
		} else {
			text = null;
		}
		return text;
	}

	public static void clears() {
		pr = 0;
		encodedStrings = null;
		sv = null;
		ten = null;
	}
}
