/*
 * Static text and number helpers for a MIDlet game. They cover random offsets from a shared
 * Random, digit grouping, string replace and split, length-prefixed byte reads, duration text, a
 * dialog and opening a URL. Fixed text pieces such as separators and unit labels are not literals.
 * Each is decoded from the shared short table, using an offset, length and key built by XOR-ing a
 * constant with toInt of an accessor value. Both static fields are filled by cinitclone from the
 * static initializer and emptied by clears. Every getter and decoding helper is gated by a state
 * value from another class.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

/**
 * Holds no instance state; every method works on the two static fields or on its arguments.
 */
public final class StringUtil {
	/**
	 * Created in cinitclone and handed out only through getRandom.
	 */
	private static Random random;
	/**
	 * Source data for every decoded text piece in this class; callers pass it whole and pick a
	 * slice by offset and length.
	 */
	private static short[] shortTable;

	static {
		// Registration through Static.regClass runs before the fields are filled by cinitclone.
		Static.regClass(5);
		cinitclone();
	}

	/**
	 * Public so the fields can be rebuilt after clears; each call replaces both with new objects.
	 */
	public static void cinitclone() {
		shortTable = new short[] { 1489, 2531, 400, 398, 400, 473, 460, 460,
				1313, 1106, 2614, 2479, 1073, 1867, 1184 };
		random = new Random();
	}

	/**
	 * If nextInt behaves like Random.nextInt(14) and yields 0 to 13, subtracting 7 gives -7 to 6.
	 */
	public static int randomOffset() {
		return ConstantAccessors.nextInt(getRandom(), 14) - 7;
	}

	/**
	 * Draws from the shared Random returned by getRandom.
	 */
	public static int randomInt(int limit) {
		return ConstantAccessors.nextInt(getRandom(), limit);
	}

	// Inserts a separator between every three digits and keeps a leading minus sign.
	public static String decode(String source) {
		String input = source;
		String decoded = ConstantAccessor.emptyString();
		String prefix = ConstantAccessor.emptyString();
		if (ResourceStrings.stringEquals(input, ConstantAccessor.emptyString())) {
			return decoded;
		} else {
			// Reached only for non-empty input, so index 0 exists.
			if (Levels.charAt(input, 0) == '-') {
				short[] array = getShortTable();
				int key = toInt(ConstantAccessors.signPrefixKey());
				prefix = resourcesToString(array,
						0x1aa741 ^ toInt(ErrorHandler.signPrefixOffset()),
						0x1aa81b ^ toInt(Platform.signPrefixLength()),
						0xd9d8 ^ key);
				// The sign is removed so the grouping below counts digits only.
				input = ConstantAccessor.substringFrom(input, 1);
			}
			// For each character, its distance from the right end is length-1-i. A separator
			// follows the character when that distance is positive and a multiple of 3. Tracing
			// "1234567": "7", "67", "567", then "4" plus separator plus "567", and finally "1",
			// separator, "234", separator, "567".
			for (int i = ErrorHandler.length(input) - 1; i >= 0; i--) {
				if ((ErrorHandler.length(input) - 1 - i) % 3 != 0
						|| ErrorHandler.length(input) - 1 - i <= 0) {
					decoded = ErrorHandler.bufferToString(ErrorHandler.append(
							new StringBuffer(Platform.valueOfChar(Levels.charAt(
									input, i))), decoded));
				} else {
					StringBuffer sb = new StringBuffer(Platform
							.valueOfChar(Levels.charAt(input, i)));
					short[] array = getShortTable();
					int key = toInt(Levels.groupSeparatorKey());
					decoded = ErrorHandler.bufferToString(ErrorHandler.append(
							ErrorHandler.append(sb, shortsToString(array,
									0x1ab6c5 ^ toInt(Platform.groupSeparatorOffset()),
									0x1aaec0 ^ toInt(ErrorHandler.groupSeparatorLength()),
									0xd54f ^ key)), decoded));
				}
			}
			// The prefix is prepended once, after all grouping, so it never enters the digit
			// count.
			return ErrorHandler.bufferToString(ErrorHandler.append(
					new StringBuffer(ConstantAccessors.valueOf(prefix)), decoded));
		}
	}

	/**
	 * Finds the first needle, copies the text before it plus the replacement, then drops
	 * everything through the needle and repeats. Replacing "-" with "+" in "a-b-c" gives "a+b+c".
	 * Search resumes past the consumed needle, so inserted replacement text is never rescanned.
	 */
	public static String replaceAll(String haystack, String needle,
			String replacement) {
		StringBuffer buffer = new StringBuffer();
		while (true) {
			int index = Platform.indexOf(haystack, needle);
			if (index == -1) {
				ErrorHandler.append(buffer, haystack);
				return ErrorHandler.bufferToString(buffer);
			}
			ErrorHandler.append(buffer, ErrorHandler.bufferToString(ErrorHandler
					.append(new StringBuffer(ConstantAccessors
							.valueOf(ConstantAccessors.substringRange(haystack,
									0, index))), replacement)));
			haystack = ConstantAccessor.substringFrom(haystack,
					index + ErrorHandler.length(needle));
		}
	}

	/**
	 * Shows the message in a dialog whose other text is a decoded label followed by the numeric
	 * message type. Two commands with empty labels are attached; they differ only in the numbers
	 * passed to Command2.
	 */
	public static void sendMessage(String message, short messageType) {
		String content = message;
		short[] table = getShortTable();
		int key = toInt(Levels.messageTextKey());
		ErrorHandler.showDialog(content, ErrorHandler.bufferToString(Levels
				.appendInt(new StringBuffer(codeTableToString(table,
						0x1aa815 ^ toInt(ConstantAccessors.messageTextOffset()),
						0x1ac1c2 ^ toInt(ConstantAccessors.messageTextLength()),
						0x1ab7c5 ^ key)), messageType)),
				new Command2(ConstantAccessor.emptyString(), Levels.commandType(),
						88827, null),
				new Command2(ConstantAccessor.emptyString(), Levels.commandType(),
						88828, null));
	}

	/**
	 * Reads a length with Platform.readInt, allocates that many bytes and fills them with
	 * readFully. Any exception is printed and null is returned. This covers a negative length or a
	 * stream too short for the buffer.
	 */
	public static byte[] readBytes(Packet packet) {
		Packet p = packet;
		byte[] msgBuffer = null;
		try {
			msgBuffer = new byte[Platform
					.readInt(ResourceStrings.packetStream(p))];
			Levels.readFully(ResourceStrings.packetStream(p),
					msgBuffer);
			return msgBuffer;
		} catch (Exception e) {
			ErrorHandler.printStackTrace(e);
			return null;
		}
	}

	/**
	 * Same length-then-bytes read as the Packet overload, taken straight from the given stream.
	 */
	public static byte[] readBytes(DataInputStream dis) {
		byte[] buffer = null;
		try {
			buffer = new byte[Platform.readInt(dis)];
			Levels.readFully(dis, buffer);
			return buffer;
		} catch (Exception e) {
			ErrorHandler.printStackTrace(e);
			return null;
		}
	}

	/**
	 * Cuts at each separator and keeps empty pieces, so split("a,,b", ",") gives "a", "" and "b".
	 * A string with no separator gives a one-element array holding the whole string.
	 */
	public static String[] split(String s, String separator) {
		ItemList vector = new ItemList();
		int index = Platform.indexOf(s, separator);
		while (index >= 0) {
			ErrorHandler.addElement(vector,
					ConstantAccessors.substringRange(s, 0, index));
			s = ConstantAccessor.substringFrom(s, index + ErrorHandler.length(separator));
			index = Platform.indexOf(s, separator);
		}
		ErrorHandler.addElement(vector, s);
		String[] result = new String[StringHelper.size(vector)];
		if (StringHelper.size(vector) > 0) {
			for (int j = 0; j < StringHelper.size(vector); j++) {
				result[j] = (String) ConstantAccessor.elementAt(vector, j);
			}
		}
		return result;
	}

	/**
	 * Carries seconds into minutes, minutes into hours and hours into days. The output then takes
	 * one of three shapes: days and hours, hours and minutes, or a clock-style minutes and
	 * seconds. For 3725 seconds, min=62 and sec=5, then hour=1 and min=2, so the hours branch
	 * writes 1, a unit, 2 and a unit. A negative input skips every carry and reaches the clock
	 * branch.
	 */
	public static String formatDuration(int seconds) {
		int sec = seconds;
		int min = 0;
		int hour = 0;
		int day = 0;
		if (sec >= 60) {
			min = sec / 60;
			sec %= 60;
		}
		if (min >= 60) {
			hour = min / 60;
			min %= 60;
		}
		if (hour >= 24) {
			day = hour / 24;
			hour %= 24;
		}
		// Empty starting text for each buffer built below.
		String result = ConstantAccessor.emptyString();
		String result2;
		// Minutes and seconds are dropped in this shape.
		if (day > 0) {
			StringBuffer sb = new StringBuffer(ConstantAccessors
					.valueOf(ErrorHandler.bufferToString(Levels.appendInt(
							new StringBuffer(ConstantAccessors.valueOf(result)),
							day))));
			short[] array = getShortTable();
			int key = toInt(Levels.dayLabelKey());
			StringBuffer sb2 = Levels.appendInt(new StringBuffer(
					ConstantAccessors.valueOf(ErrorHandler.bufferToString(
							ErrorHandler.append(sb, connectionToString(array,
									0x1ac163 ^ toInt(ResourceStrings.dayLabelOffset()),
									0x1aaf43 ^ toInt(StringHelper.dayLabelLength()),
									0x1ac0c2 ^ key))))), hour);
			short[] array2 = getShortTable();
			int key2 = toInt(ConstantAccessor.hourLabelKey());
			result2 = ErrorHandler.bufferToString(ErrorHandler.append(sb2,
					shortsToString(array2,
							0x1abdea ^ toInt(StringHelper.hourLabelOffset()),
							0x1ab64b ^ toInt(Levels.hourLabelLength()),
							0x1ab99c ^ key2)));
		} else if (hour > 0) {
			StringBuffer sb = new StringBuffer(ConstantAccessors
					.valueOf(ErrorHandler.bufferToString(Levels.appendInt(
							new StringBuffer(ConstantAccessors.valueOf(result)),
							hour))));
			short[] array = getShortTable();
			int key = toInt(ConstantAccessors.hourUnitKey());
			StringBuffer sb2 = Levels.appendInt(new StringBuffer(
					ConstantAccessors.valueOf(ErrorHandler.bufferToString(
							ErrorHandler.append(sb, codeTableToString(array,
									0x1ac9e9 ^ toInt(ErrorHandler.hourUnitOffset()),
									0x1abe04 ^ toInt(ResourceStrings.hourUnitLength()),
									0x1ab945 ^ key))))), min);
			short[] array2 = getShortTable();
			int key2 = toInt(StringHelper.minuteUnitKey());
			result2 = ErrorHandler.bufferToString(ErrorHandler.append(sb2,
					levelsToString(array2,
							0x1aa72b ^ toInt(Platform.minuteUnitOffset()),
							0x1ac54c ^ toInt(ErrorHandler.minuteUnitLength()),
							0x1ab061 ^ key2)));
		} else {
			String minutes;
			// Values below 10 get decoded padding text before the number; the seconds below get
			// the same treatment.
			if (min > 9) {
				minutes = ErrorHandler.bufferToString(Levels.appendInt(
						new StringBuffer(ConstantAccessors.valueOf(result)), min));
			} else {
				StringBuffer prefixBuffer = new StringBuffer(
						ConstantAccessors.valueOf(result));
				short[] prefixArray = getShortTable();
				int prefixKey = toInt(ConstantAccessors.minutePrefixKey());
				minutes = ErrorHandler.bufferToString(Levels.appendInt(
						ErrorHandler.append(prefixBuffer, codeTableToString(prefixArray,
								0xdc6f ^ toInt(Platform.minutePrefixOffset()),
								0x1aaf01 ^ toInt(Platform.minutePrefixLength()),
								0x1ac558 ^ prefixKey)), min));
			}
			StringBuffer sb = new StringBuffer(ConstantAccessors.valueOf(minutes));
			short[] array = getShortTable();
			int key = toInt(ConstantAccessors.clockSeparatorKey());
			// Clock separator placed between the minutes and seconds parts.
			String result3 = ErrorHandler.bufferToString(ErrorHandler.append(sb,
					decoderToString(array,
							0x1abe89 ^ toInt(Levels.clockSeparatorOffset()),
							0x1ab9cc ^ toInt(Platform.clockSeparatorLength()),
							0x1ab668 ^ key)));
			if (sec > 9) {
				result2 = ErrorHandler.bufferToString(Levels.appendInt(
						new StringBuffer(ConstantAccessors.valueOf(result3)), sec));
			} else {
				StringBuffer sb2 = new StringBuffer(ConstantAccessors.valueOf(result3));
				short[] array2 = getShortTable();
				int key2 = toInt(ConstantAccessor.secondPrefixKey());
				result2 = ErrorHandler.bufferToString(Levels.appendInt(
						ErrorHandler.append(sb2, connectionToString(array2,
								0x1ab606 ^ toInt(ResourceStrings.secondPrefixOffset()),
								0x1ab265 ^ toInt(Levels.secondPrefixLength()),
								0x1aa3ec ^ key2)), sec));
			}
		}
		return result2;
	}

	/**
	 * The MIDlet is destroyed in the finally block, so the application exits whether or not the
	 * request succeeded. The boolean from requestPlatform is not consulted.
	 */
	public static void openUrl(final String url) {
		try {
			requestPlatform(Platform.getMidlet(), url);
		} catch (Exception e) {
			ErrorHandler.printStackTrace(e);
		} finally {
			destroyMidlet(Platform.getMidlet());
		}
	}

	/**
	 * Same steps and failure handling as readBytes(Packet).
	 */
	public static byte[] readBytes2(Packet packet) {
		Packet p = packet;
		byte[] msgBuffer = null;
		try {
			msgBuffer = new byte[Platform
					.readInt(ResourceStrings.packetStream(p))];
			Levels.readFully(ResourceStrings.packetStream(p),
					msgBuffer);
			return msgBuffer;
		} catch (Exception e) {
			ErrorHandler.printStackTrace(e);
			return null;
		}
	}

	// The decoding helpers below return null when their guard fails.
	public static String shortsToString(Object data, int offset, int length, int key) {
		String b = null;
		if (ConstantAccessor.stateValue() > 0) {
			b = StringHelper.shortsToText((short[]) data, offset, length, key);
		}
		return b;
	}

	public static String resourcesToString(Object data, int offset, int length, int key) {
		String b = null;
		if (Platform.platformState() > 0) {
			b = ResourceStrings.decodeShortRange((short[]) data, offset, length, key);
		}
		return b;
	}

	/**
	 * Returns the shared Random only while errorState is negative; callers pass the result
	 * straight to nextInt.
	 */
	public static Random getRandom() {
		Random result = null;
		if (ErrorHandler.errorState() < 0) {
			result = StringUtil.random;
		}
		return result;
	}

	/**
	 * Yields the hash of data while accessorState is positive and 0 otherwise. A 0 leaves the
	 * XOR-ed constants in callers unchanged.
	 */
	public static int toInt(Object data) {
		int b = 0;
		if (ConstantAccessors.accessorState() > 0) {
			b = StringHelper.hashCodeOf(data);
		}
		return b;
	}

	/**
	 * Unlike shortsToString, this gate passes on a zero or negative state.
	 */
	public static String decoderToString(Object data, int offset, int length, int key) {
		String b = null;
		if (StringHelper.helperState() <= 0) {
			b = StringDecoder.decodeRange((short[]) data, offset, length, key);
		}
		return b;
	}

	/**
	 * Casts data to MIDlet and data2 to String. In MIDP, platformRequest returns true when the
	 * MIDlet must exit before the request is served.
	 */
	public static boolean requestPlatform(Object data, Object data2) {
		boolean b = false;

		if (Platform.platformState() > 0) {
			b = ((MIDlet) data).platformRequest((String) data2);
		}
		return b;
	}

	/**
	 * Gate passes while errorState is zero or negative.
	 */
	public static String connectionToString(Object data, int offset, int length, int key) {
		String b = null;
		if (ErrorHandler.errorState() <= 0) {
			b = ConstantAccessors.decodeShorts((short[]) data, offset, length, key);
		}
		return b;
	}

	/**
	 * Same gate as shortsToString, but the decoding is done by ConstantAccessor.decodeCodes.
	 */
	public static String codeTableToString(Object data, int offset, int length, int key) {
		String b = null;
		if (ConstantAccessor.stateValue() > 0) {
			b = ConstantAccessor.decodeCodes((short[]) data, offset, length, key);
		}
		return b;
	}

	/**
	 * Returns the table while levelState is zero or positive, and null otherwise.
	 */
	public static short[] getShortTable() {
		short[] result = null;
		if (Levels.levelState() >= 0) {
			result = StringUtil.shortTable;
		}
		return result;
	}

	public static String levelsToString(Object data, int offset, int length, int key) {
		String b = null;
		if (ErrorHandler.errorState() <= 0) {
			b = Levels.decodeText((short[]) data, offset, length, key);
		}
		return b;
	}

	/**
	 * notifyDestroyed tells the platform the MIDlet is finished without calling its destroyApp.
	 */
	public static void destroyMidlet(Object data) {
		if (ConstantAccessors.accessorState() > 0) {
			((MIDlet) data).notifyDestroyed();
		}
	}

	/**
	 * After this, getRandom and getShortTable return null until cinitclone runs again.
	 */
	public static void clears() {
		random = null;
		shortTable = null;
	}
}
