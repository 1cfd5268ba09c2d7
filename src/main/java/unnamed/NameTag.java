/*
 * Builds and caches a display string for an id under a key. On the first call, resolveText joins
 * the key's name, a string from decodeWith and the id. After that it returns the stored text. The
 * static helpers return their result only when a gate call has the required sign, and 0 or null
 * otherwise.
 */
package unnamed;

import main.Crypto;
import main.GameData;
import main.Lists;
import main.ObfuscatedHelpers;
import main.StringDecoder;
import main.MathUtil;
import main.GameUtil;

public final class NameTag {
	public int id;
	public Badge detail;
	private String text;
	/**
	 * Input for decodeWith, handed out by fallbackKeys only when Crypto.cryptoLevel is negative.
	 * clears sets it to null.
	 */
	private static short[] shortKeys;

	static {
		Static.regClass(31);
		cinitclone();
	}

	public static void cinitclone() {
		shortKeys = new short[] { (short) 1907, (short) 3260 };
	}

	/**
	 * Callers XOR this hash with fixed constants to form the three decodeWith arguments.
	 */
	public static int hashOf(Object obj) {
		return GameData.stateCode() <= 0 ? ObfuscatedHelpers.identityHash(obj) : 0;
	}

	public static String textOf(Object obj) {
		return ObfuscatedHelpers.modeCode() <= 0 ? ((NameTag) obj).text : null;
	}

	public static String decodeWith(Object shorts, int k0, int k1, int k2) {
		return GameData.stateCode() < 0 ? ObfuscatedHelpers.decodeShorts((short[]) shorts, k0, k1, k2) : null;
	}

	public static short[] fallbackKeys() {
		return Crypto.cryptoLevel() >= 0 ? null : shortKeys;
	}

	public String resolveText() {
		// Text is built once. Later calls go straight to the return, so a later change of id or
		// key does not alter the string.
		if (textOf(this) == null) {
			// kinds 62, 64 and 70 show their value in seconds
			if (MathUtil.kindOf(GameUtil.getKey(this)) != 62
					&& MathUtil.kindOf(GameUtil.getKey(this)) != 64
					&& MathUtil.kindOf(GameUtil.getKey(this)) != 70)
				text = GameData.combine(ObfuscatedHelpers.nameFor(GameUtil.getKey(this)),
						decodeWith(fallbackKeys(), hashOf(GameUtil.keyC()) ^ 0x1ac245,
								hashOf(StringDecoder.keyD()) ^ 0x1abe7f, hashOf(GameData.keyF()) ^ 0x1ac2b7),
						ConnectionFactory.toLabel(Lists.getId(this)));
			else {
				// The id is read as thousandths, so an id of 2500 is shown as 2.5.
				float seconds = Lists.getId(this) / 1.0e+03f;
				text = GameData.combine(ObfuscatedHelpers.nameFor(GameUtil.getKey(this)),
						decodeWith(fallbackKeys(), hashOf(ConnectionFactory.keyA()) ^ 0x1abea0,
								hashOf(StringDecoder.keyE()) ^ 0x1aab61, hashOf(StringDecoder.keyB()) ^ 0x1abf9a),
						GameUtil.formatFloat(seconds));
			}
		}
		return textOf(this);
	}

	public static void clears() {
		shortKeys = null;
	}
}
