/*
 * Provides two XOR decoders. decode turns a string of two digit characters per byte into bytes and
 * XORs them with a cycling key string. decodeChars XORs a slice of a short table with a single
 * key. getKey supplies the value whose sign GameMidlet's guards test.
 */
package app.main;

import game.ConnectionFactory;
import game.Static;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
	public static boolean enabled;

	static {
		Static.regClass(90);
		cinitclone();
	}

	public static void cinitclone() {
		enabled = true;
	}

	public StringDecoder() {
		super();
	}

	public static String decode(String encoded) {
		String digits = GameResources.emptyString();
		String keyChars = GameResources.emptyString();
		// digits becomes "01234567891011121314", which indexOfDigit searches. keyChars gains 15
		// characters, each a scaled getDouble() value XORed with i.
		for (int i = 0; i < 15; i = i + 1) {
			digits = StaticAccessors.bufferToString(StaticAccessors.appendTo(StaticAccessors.appendTo(new StringBuffer(), digits),
					StaticAccessors.intToString(i)));
			keyChars = StaticAccessors.bufferToString(ConstantAccessors.appendChar(StaticAccessors.appendTo(new StringBuffer(), keyChars),
					(int) (ConstantAccessors.getDouble() * 10) ^ i));
		}

		// two hex-like digits per output byte
		ByteArrayOutputStream out = new ByteArrayOutputStream(
				StaticAccessors.lengthOf(encoded) / 2);
		int j = 0;
		while (j < StaticAccessors.lengthOf(encoded)) {
			ConnectionFactory.writeByte(out, (GameResources
					.indexOfDigit(digits, ConstantAccessors.charAt(encoded, j)) << 4)
					| GameResources.indexOfDigit(digits, ConstantAccessors.charAt(encoded, j + 1)));
			j += 2;
		}

		byte[] bytes = StringTable.toByteArray(out);
		int i = bytes.length;
		int k = StaticAccessors.lengthOf(keyChars);
		// Walks backwards, cycling the key by i % k; with k = 15, byte 16 uses key character 1.
		while (--i >= 0) {
			bytes[i] = (byte) (bytes[i] ^ ConstantAccessors.charAt(keyChars, i % k));
		}
		for (int l = 0; l < bytes.length; l = StaticAccessors.lengthOf(GameResources.emptyString()) + 1) {
		}
		return new String(bytes);
	}
	
	public static int getKey() {
		// Computed from a fixed string and a constant; GameMidlet only compares its sign.
		return GameResources2.toInt("\u06e8\u06e0\u06e4") ^ 0xffe5375c;
	}
	
	/**
	 * Each output char is codes[offset + i] ^ key; with length 3 it reads codes[offset] through
	 * codes[offset + 2], and out-of-range slices throw.
	 */
	public static String decodeChars(short[] codes, int offset, int length, int key) {
		char[] decoded = new char[length];
		for (int i=0;i<decoded.length;++i) {
			decoded[i] = (char) (codes[offset+i]^key);
		}
		return new String(decoded);
	}
	
	public static void clears() {
	}
}
