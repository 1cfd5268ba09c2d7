/*
 * At class load, registers the class and fills the static fields. The strings sv and ten are each
 * produced from the same short table s with three integer keys, and pr is set to a fixed number.
 * Each helper returns its value only when its guard call passes, and otherwise returns null or
 * zero. clears releases every field, and sv and ten then stay null until cinitclone runs again.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game5.main.GameAccess;

public class Constants {
	public static int pr;
	private static short[] s;
	public static String sv;
	public static String ten;

	static {
		Static.regClass(137);
		cinitclone();
	}

	public static void cinitclone() {
		s = new short[] { 1056, 1061, 1077, 1063, 1063, 1149, 1063, 1074, 1086, 1080, 1081, 1087, 1087, 1149, 1072, 1084,
				1086, 547, 574, 546, 562, 555, 569, 569 };
		// Both strings read the same table, and each key is a constant XORed with a seed that
		// decodeInt turns into an int.
		final short t[] = getSvBytes();
		final int svKey = decodeInt(Config.svKey3Seed());
		sv = decodeText(t, 0x1aaf7a ^ decodeInt(ConfigAccessor.svKey1Seed()),
				0x1aae9b ^ decodeInt(Math2.svKey2Seed()),
				0x1aaf10 ^ svKey);
		final short u[] = getSvBytes();
		final int tenKey = decodeInt(Config.tenKey3Seed());
		ten = decodeTitle(u, 0x1ab694 ^ decodeInt(GameStateGuards.tenKey1Seed()),
				0x1aaba7 ^ decodeInt(Accessors.tenKey2Seed()),
				0x1abc32 ^ tenKey);
		pr = 14444;
	}

	public static int decodeInt(Object obj) {
		int ret = 0;
		if (Accessors.guard() > 0) {
			ret = StringTable.seedValue(obj);
		}
		return ret;
	}

	public static short[] getSvBytes() {
		short[] ret = null;
		if (ConfigAccessor.guard() < 0) {
			ret = s;
		}
		return ret;
	}

	public static String decodeText(Object obj, int key1, int key2, int key3) {
		String ret = null;
		if (Accessors.guard() > 0) {
			ret = Accessors.decode((short[]) obj, key1, key2, key3);
		}
		return ret;
	}

	public static String decodeTitle(Object obj, int key1, int key2, int key3) {
		String ret = null;
		if (GameAccess.guard() > 0) {
			ret = GameAccess.decode((short[]) obj, key1, key2, key3);
		}
		return ret;
	}

	public static void clears() {
		pr = 0;
		s = null;
		sv = null;
		ten = null;
	}
}
