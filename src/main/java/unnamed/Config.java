/*
 * Holds a tier, flags, option strings, codes and two name arrays.
 */
package unnamed;

import main.StringDecoder;
import main.GameData;
import main.MathUtil;

public final class Config {
	public int tier;
	public String[] namesB;
	public String[] namesA;
	public short flags;
	public String[] options;
	public short[] codes;

	static {
		Static.regClass(9);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Config(byte t, String n1, String n2, String[] opts, short[] c, short f) {
		tier = t;
		// Each name array comes from MathUtil.cipher with its own table, StringDecoder.tableA or
		// GameData.tableB, the given string and the same 155 argument.
		namesA = MathUtil.cipher(StringDecoder.tableA(), n1, 155);
		namesB = MathUtil.cipher(GameData.tableB(), n2, 155);
		options = opts;
		codes = c;
		flags = (short) f;
	}

	public static void clears() {
	}
}
