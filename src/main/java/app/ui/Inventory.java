/*
 * Keeps an inventory of short item ids in the array from Drawing.getItems(), where -1 marks an
 * empty slot. Static methods add an id to the first free slot, clear an id, test whether an item
 * is present, pack ids toward the front and serialise the occupied slots. Constructing the screen
 * starts a Worker thread. refreshSelection picks a command code from 3 to 6 for slotA, based on
 * the mode and the selection, and handleCommand dispatches those codes as well as 1 and 2. Labels
 * are decoded from a shared short array through gated helpers that yield null when their
 * checkState test fails.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

public class Inventory extends BaseScreen implements Updatable {
	private static short[] encodedStrings;
	public static boolean item;
	public static short[] itembo;
	public static String[] pp;

	static {
		Static.regClass(15);
		cinitclone();
	}

	public static void cinitclone() {
		encodedStrings = new short[] { 2101, 2056, 2073, 2065, 2140, 2110, 5811, 2085, 2189, 2051, 2053, 2125,
				2105, 2079, 2060, 2051, 2058, 465, 483, 500, 487, 1320, 1333, 1316, 1324, 1317, 1316, 1325, 2034, 1999,
				2014, 2006, 1947, 2041, 6516, 2653, 2666, 2788, 2561, 5373, 2594, 2674, 2602, 5357, 2594, 2416, 2380, 2510,
				2377, 1172, 6760, 1207, 1255, 1204, 6776, 1207 };
		item = false;
		// itembo starts with 30 zero entries; themitem replaces it with a larger array when no
		// slot is free.
		itembo = new short[30];
		short[] firstData = getShorts();
		int firstKeyHash = hashOf(StringTable.firstPpKey());
		String first = decodeViaFactory(firstData, 0x1ab687 ^ hashOf(ConnectionFactory.firstPpStart()),
				0xdcdc ^ hashOf(Lookups.firstPpLength()), 0xd4a3 ^ firstKeyHash);
		short[] secondData = getShorts();
		int secondKeyHash = hashOf(StringTable2.secondPpKey());
		pp = new String[] { first,
				decodeViaDrawing(secondData, 0x1aaf19 ^ hashOf(Flags.secondPpStart()),
						0x1abda0 ^ hashOf(Flags.secondPpLength()), 0x1aa331 ^ secondKeyHash) };
		// Every slot starts out empty.
		for (int i = 0; i < Drawing.getItems().length; i++)
			Drawing.getItems()[i] = (short) -1;
	}

	public Inventory() {
		Worker.running = true;
		ConnectionFactory.startThread(new Thread(new Worker()));
	}

	public static Command2 makeItem(String text, int command) {
		return new Command2(text, Lookups.getSlot(), command, null);
	}

	/**
	 * Only slots holding a positive id are compared, so -1 and an id of 0 never match; the entry's
	 * key is first mapped through Lookups.lookupIndex.
	 */
	public static boolean locitem(Item3 entry) {
		for (int i = 0; i < Drawing.getItems().length; i++)
			if (Drawing.getItems()[i] > 0
					&& Lookups.lookupIndex(ConnectionFactory.keyOf(entry)) == Drawing.getItems()[i])
				return true;
		return false;
	}

	/**
	 * Logs a decoded line, then writes the number of non-negative slots followed by each such id
	 * in slot order, and passes the bytes with a decoded key to ConnectionFactory.printData. For
	 * slots {5, -1, 9} it writes count 2, then 5 and 9. Unlike locitem, an id of 0 counts as
	 * occupied here.
	 */
	public static void luu() {
		PrintStream out = ConnectionFactory.getOut();
		short[] logData = getShorts();
		int logKeyHash = hashOf(StringPool.saveLogKey());
		Drawing.println(out, decodeViaPool(logData, 0x1ac216 ^ hashOf(StringTable.saveLogStart()),
				0xdc07 ^ hashOf(Flags.saveLogLength()), 0x1ab844 ^ logKeyHash));
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
		try {
			int count = 0;
			for (int i = 0; i < Drawing.getItems().length; i++)
				if (Drawing.getItems()[i] >= 0)
					count++;
			// Both loops use the same >= 0 test, so the count written first matches the number of
			// ids that follow.
			StringPool.writeCount(dataoutputstream, count);
			for (int i = 0; i < Drawing.getItems().length; i++)
				if (Drawing.getItems()[i] >= 0)
					StringPool.writeShort(dataoutputstream, Drawing.getItems()[i]);
			Drawing.close(dataoutputstream);
			Drawing.closeStream(bytearrayoutputstream);
			short[] keyData = getShorts();
			int keyHash = hashOf(StringPool.saveDataKey());
			ConnectionFactory.printData(decodeViaTable(keyData, 0x1aaaeb ^ hashOf(Drawing.saveDataStart()),
					0x1ab62e ^ hashOf(StringTable.saveDataLength()), 0x1ab7e6 ^ keyHash),
					Flags.toBytes(bytearrayoutputstream));
		} catch (Exception exception) {
			// A failure at any step is logged, and the steps after it are skipped.
			Lookups.logError(exception);
		}
	}

	/**
	 * Moves each positive id into the first -1 slot at or before its index, packing ids toward the
	 * front in their order. Example: {-1, 7, -1, 3} becomes {7, -1, -1, 3} at i = 1 and {7, 3, -1,
	 * -1} at i = 3. Slots holding 0 are neither moved nor filled.
	 */
	public static void sapxep() {
		for (int i = 0; i < Drawing.getItems().length; i++) {
			if (Drawing.getItems()[i] > 0)
				for (int j = 0; j <= i; j++) {
					if (Drawing.getItems()[j] == -1) {
						Drawing.getItems()[j] = Drawing.getItems()[i];
						Drawing.getItems()[i] = -1;
						break;
					}
				}
		}
	}

	/**
	 * Adds id at most once: if the id is already present anywhere, the method returns; otherwise
	 * the id goes into the first slot holding a negative value.
	 */
	public static void themitem(short id) {
		for (int i = 0; i < Drawing.getItems().length; i++)
			if (Drawing.getItems()[i] == id)
				return;
		int slot = -1;
		for (int i = 0; i < Drawing.getItems().length; i++) {
			if (Drawing.getItems()[i] < 0) {
				slot = i;
				break;
			}
		}
		// No free slot: grow the array by ten empty slots.
		if (slot == -1) {
			// The new slot is the old length, the first of the ten added entries; a full 30-slot
			// array gives 40 entries and slot 30.
			slot = Drawing.getItems().length;
			short[] items = new short[Drawing.getItems().length + 10];
			ConnectionFactory.copyArray(items, 0, Drawing.getItems(), 0, Drawing.getItems().length);
			for (int i = Drawing.getItems().length; i < items.length; i++)
				items[i] = -1;
			itembo = items;
		}
		Drawing.getItems()[slot] = id;
	}

	/**
	 * Clears every slot equal to id, so duplicates all go; an absent id changes nothing.
	 */
	public static void xoaitem(short id) {
		for (int i = 0; i < Drawing.getItems().length; i++)
			if (Drawing.getItems()[i] == id)
				Drawing.getItems()[i] = -1;
	}

	public static Inventory create() {
		return new Inventory();
	}

	/**
	 * Delegates to Drawing.decode when StringPool.checkState() is not negative, else returns null;
	 * the other decode helpers below follow this pattern with their own gate and decoder.
	 */
	public static String decodeViaDrawing(Object data, int start, int length, int key) {
		String text;
		if (StringPool.checkState() >= 0) {
			text = Drawing.decode((short[]) data, start, length, key);
		} else {
			text = null;
		}
		return text;
	}

	/**
	 * Yields the encoded array only when StringDecoder.checkState() is not positive; otherwise
	 * callers pass null to the decoders.
	 */
	public static short[] getShorts() {
		short[] data;
		if (StringDecoder.checkState() <= 0) {
			data = encodedStrings;
		} else {
			data = null;
		}
		return data;
	}

	public static String decodeViaTable(Object data, int start, int length, int key) {
		String text;
		if (Flags.checkState() >= 0) {
			text = StringTable.decode((short[]) data, start, length, key);
		} else {
			text = null;
		}
		return text;
	}

	public static String decodeViaLookups(Object data, int start, int length, int key) {
		String text;
		if (StringTable2.checkState() <= 0) {
			text = Lookups.decode((short[]) data, start, length, key);
		} else {
			text = null;
		}
		return text;
	}

	/**
	 * Returns 0 instead of a hash when Lookups.checkState() is positive, which changes every
	 * start, length and key derived from it.
	 */
	public static int hashOf(Object value) {
		int hash;
		if (Lookups.checkState() <= 0) {
			hash = StringTable2.hashOf(value);
		} else {
			hash = 0;
		}
		return hash;
	}

	public static String decodeViaFactory(Object data, int start, int length, int key) {
		String text;
		if (Flags.checkState() >= 0) {
			text = ConnectionFactory.decode((short[]) data, start, length, key);
		} else {
			text = null;
		}
		return text;
	}

	public static String decodeViaTable2(Object data, int start, int length, int key) {
		String text;
		if (Lookups.checkState() <= 0) {
			text = StringTable2.decode((short[]) data, start, length, key);
		} else {
			text = null;
		}
		return text;
	}

	public static String decodeViaPool(Object data, int start, int length, int key) {
		String text;
		if (StringTable2.checkState() <= 0) {
			text = StringPool.decode((short[]) data, start, length, key);
		} else {
			text = null;
		}
		return text;
	}

	/**
	 * Codes 3 to 6 are those refreshSelection assigns to slotA; other codes not listed fall
	 * through to nothing.
	 */
	@Override
	public void handleCommand(int command, Object object) {

		switch (command) {
		case 4:
			Lookups.reset();
			break;
		case 6:
			Drawing.handle(StringTable.getTarget());
			break;
		case 5:
			// The held item at the selected index is mapped to its lookup index before use.
			Item3 selected = Flags.selectItems(StringTable.getItemHolder())[StringTable2.getSelected()];
			int index = Lookups.lookupIndex(ConnectionFactory.keyOf(selected));
			Lookups.useItem(index);
			break;
		case 3:
			// The selection indexes the slot array unchecked; refreshSelection assigns code 3 only
			// when that index is in range and the slot holds a positive id.
			StringTable2.useSlot(Drawing.getItems()[StringTable2.getSelected()]);
			break;
		case 2:
			Flags.doAction(Drawing.getSelection());
			break;
		case 1:
			// Builds a new list, attaches a command with code 2 labelled by a decoded title, and
			// stores the list under Lookups.getListKey().
			ItemList itemList = new ItemList();
			short[] titleData = getShorts();
			int titleKeyHash = hashOf(ConnectionFactory.titleKey());
			Lookups.attach(itemList,
					StringPool.createEnemy(decodeViaFactory(titleData, 0x1aa806 ^ hashOf(Flags.titleStart()),
							0x1aab79 ^ hashOf(StringTable2.titleLength()), 0x1ab15a ^ titleKeyHash), 2));
			ConnectionFactory.put(Lookups.getListKey(), itemList);
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing unless Drawing.isReady(). In mode 0, it chooses code 4 when the selection is
	 * out of range or the slot holds no positive id, and code 3 otherwise. In mode 1, it chooses
	 * code 6 for a null held item and code 5 otherwise. Any other mode leaves slotA as it was.
	 */
	public void refreshSelection() {

		if (Drawing.isReady()) {
			if (StringTable2.getMode() == 0) {
				if ((StringTable2.getSelected() < 0) || (StringTable2.getSelected() >= Drawing.getItems().length)
						|| Drawing.getItems()[StringTable2.getSelected()] <= 0) {
					short[] data = getShorts();
					int keyHash = hashOf(Lookups.resetCommandKey());
					slotA = StringPool.createEnemy(decodeViaDrawing(data,
							0x1aaee3 ^ hashOf(StringPool.resetCommandStart()),
							0x1ac562 ^ hashOf(ConnectionFactory.resetCommandLength()), 0x1ab3b4 ^ keyHash), 4);
				} else {
					short[] data = getShorts();
					int keyHash = hashOf(ConnectionFactory.slotCommandKey());
					slotA = StringPool.createEnemy(decodeViaTable2(data,
							0x1abe61 ^ hashOf(ConnectionFactory.slotCommandStart()),
							0x1aa7c2 ^ hashOf(Drawing.slotCommandLength()), 0x1ac3c1 ^ keyHash), 3);
				}
			} else if (StringTable2.getMode() == 1) {
				// Mode 1 indexes the held items with the selection without a range check.
				if (Flags.selectItems(StringTable.getItemHolder())[StringTable2.getSelected()] == null) {
					short[] data = getShorts();
					int keyHash = hashOf(StringPool.emptyCommandKey());
					slotA = StringPool.createEnemy(decodeViaLookups(data,
							0x1ac5b9 ^ hashOf(Drawing.emptyCommandStart()),
							0x1ab60c ^ hashOf(StringTable.emptyCommandLength()), 0x1ac1cc ^ keyHash), 6);
				} else {
					short[] data = getShorts();
					int keyHash = hashOf(StringTable.itemCommandKey());
					slotA = StringPool.createEnemy(decodeViaPool(data,
							0x1ac1cb ^ hashOf(Drawing.itemCommandStart()),
							0x1ab2c0 ^ hashOf(Flags.itemCommandLength()), 0x1ab385 ^ keyHash), 5);
				}
			}
		}
	}

	/**
	 * Resets the static fields to their unloaded values; the array from Drawing.getItems() is not
	 * touched here.
	 */
	public static void clears() {
		item = false;
		itembo = null;
		pp = null;
		encodedStrings = null;
	}
}
