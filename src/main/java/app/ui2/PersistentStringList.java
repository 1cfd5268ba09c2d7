/*
 * Keeps one shared list of strings. The list is loaded from saved bytes when the class initializes
 * and is written back after each change. Loading reads a count and then that many items.
 * writeToStream writes the list size and then each entry in order, and hands the bytes to
 * ConnectionFactory.saveBytes. add, remove and reset all go through save, which writes only when
 * MathUtil2.depthB() is not negative.
 */
package app.ui2;

import app.main.GameContext;
import app.main.ArrayUtil;
import app.main.DisplayInfo;
import app.main.StringUtil;
import app.main.Audio;
import app.main.MathUtil2;
import app.main.ArrayUtil2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class PersistentStringList {
	/**
	 * One list shared by all callers; clears() sets it to null, and after that getEntries()
	 * returns null.
	 */
	private static ItemList entries;
	
	private static short[] encodedNames;

	static {
		Static.regClass(94);
		cinitclone();
	}
	
	public static void cinitclone() {
		// The decode helpers read from this table, using an offset, length and key that are each
		// built by XORing a constant with an intOf result.
		app.ui2.PersistentStringList.encodedNames = new short[] {2643, 2611, 2645, 2638, 2646, 626, 636, 994, 898
			, 996, 1023, 999};
		app.ui2.PersistentStringList.entries = new ItemList();
		// Emptied first so that the list holds only what the saved data supplies.
		DisplayInfo.clearList(app.ui2.PersistentStringList.entries);
		// load the saved entries
		try
		{
			short[] table = getEncodedNames();
			// intOf gives 0 unless ArrayUtil.rank() is negative, and then each XOR below leaves
			// its constant unchanged.
			int key = intOf(MathUtil2.sizeA());
			byte[] data = DisplayInfo.toBytes(decodeText(table, 0x1abda8 ^ intOf(StringUtil.keyE()), 0x1abe60 ^ intOf(ConnectionFactory.keyA()), 0x1ab3c2 ^ key));
			ByteArrayInputStream bytesIn = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(bytesIn);
			// The stored count comes first, and each loop pass reads one item, so the list gets
			// exactly that many entries unless a read throws.
			int count = MathUtil2.readCount(in);
			int index = 0;
			while (index < count)
			{
				StringUtil.addItem(getEntries(), Audio.readItem(in));
				index++;
			}
			GameContext.closeData(in);
			ConnectionFactory.closeStream(bytesIn);
		}
		catch (Exception e)
		{
			// A failed load is only logged, so entries added before the failure stay in the list
			// and class initialization still completes.
			StringUtil.logError(e);
		}
	}
	
	public static void clears() {
		app.ui2.PersistentStringList.entries = null;
		app.ui2.PersistentStringList.encodedNames = null;
	}

	private static void writeToStream() {
		ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytesOut);
		try
		{
			// The size goes first, matching the count-then-items order that the static loader
			// reads back.
			DisplayInfo.writeCount(out, Audio.sizeOf(getEntries()));
			int index = 0;
			while (index < Audio.sizeOf(getEntries()))
			{
				String entry = (String) DisplayInfo.getAt(getEntries(), index);
				ArrayUtil2.writeString(out, entry);
				index++;
			}
			// Both streams are closed before toBytesOf reads bytesOut; closing the
			// DataOutputStream flushes it, and closing a ByteArrayOutputStream keeps its buffer.
			ArrayUtil2.closeOutput(out);
			ArrayUtil2.closeBytes(bytesOut);
			short[] table = getEncodedNames();
			int key = intOf(MathUtil2.sizeE());
			ConnectionFactory.saveBytes(decodeSlice(table, 0x1ab64d ^ intOf(ArrayUtil2.offsetSeed()), 0x1ab727 ^ intOf(ConnectionFactory.lengthSeed()), 0x1aa497 ^ key), MathUtil2.toBytesOf(bytesOut));
		}
		catch (Exception e)
		{
			StringUtil.logError(e);
		}
	 }
	       
	public static void save() {
		// When depthB() is negative, changes stay in memory only and nothing is written.
		if (MathUtil2.depthB() >= 0)
		{
			writeToStream();
		}
	}

	public static void add(String entry) {
		// Duplicates are ignored, and save runs only when the list actually grew.
		if (!MathUtil2.containsIn(getEntries(), entry))
		{
		    StringUtil.addItem(getEntries(), entry);
			save();
		}
	}

	public static void reset() {
		DisplayInfo.clearList(getEntries());
		save();
	}

	public static ItemList buildList() {
		ItemList result = new ItemList();
		int index = 0;
		while (index < Audio.sizeOf(getEntries()))
		{
			// The initial capacity is a sizing hint; appendTo still grows the buffer as needed.
			StringBuffer line = new StringBuffer(ConnectionFactory.capacityOf(index));
			short[] table = getEncodedNames();
			int key = intOf(GameContext.lengthKey());
			// The prefix is decoded again on every pass and placed in front of each entry.
			String part = decodeChars(table, 0x1ac508 ^ intOf(ConnectionFactory.keyB()), 0x1aba04 ^ intOf(ConnectionFactory.keyC()), 0x1aa561 ^ key);
			line = StringUtil.appendTo(line, part);
			String entry = (String) DisplayInfo.getAt(getEntries(), index);
			StringBuffer full = StringUtil.appendTo(line, entry);
		    // The result has one string per entry, in the same order; for example, two entries
		    // give two prefixed strings.
		    StringUtil.addItem(result, StringUtil.wrap(full));
			index++;
		}
		return result;
	}

	public static void remove(String entry) {
		// Removing an absent entry does nothing and does not trigger a save.
		if (MathUtil2.containsIn(getEntries(), entry))
		{
		    DisplayInfo.removeFrom(getEntries(), entry);
			save();
		}
	}

	public static boolean contains(String entry) {
		return MathUtil2.containsIn(getEntries(), entry);
	}

	public static String decodeSlice(Object table, int offset, int length, int key) {
		return MathUtil2.depthB() > 0 ? ConnectionFactory.decodeSlice((short[])table, offset, length, key) : null;
	}

	public static String decodeText(Object table, int offset, int length, int key) {
		return MathUtil2.depthB() > 0 ? StringUtil.decodeText((short[])table, offset, length, key) : null;
	}

	public static short[] getEncodedNames() {
		// Returns null whenever ArrayUtil2.guard() is not positive.
		return ArrayUtil2.guard() > 0 ? encodedNames : null;
	}

	public static String decodeChars(Object table, int offset, int length, int key) {
		return ConnectionFactory.flag() >= 0 ? ArrayUtil.decodeChars((short[])table, offset, length, key) : null;
	}

	public static ItemList getEntries() {
		// Unlike getEncodedNames, this also passes entries through when guard() is zero.
		return ArrayUtil2.guard() >= 0 ? entries : null;
	}

	public static int intOf(Object value) {
		// Returns 0 unless ArrayUtil.rank() is negative.
		return ArrayUtil.rank() < 0 ? Audio.intFrom(value) : 0;
	}
}
