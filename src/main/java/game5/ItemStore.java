/*
 * Keeps the player's item list as short ids in GameAccess.itemSlots(), where -1 marks a free slot,
 * and drives the item and field screens. Class load decodes two strings into pp and marks every
 * slot free. themitem adds an id, xoaitem removes one, sapxep compacts the list and luu writes it
 * as a record. refreshSelection picks the left command from the tab and selection, and onMessage
 * carries out the command number it receives.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game5.main.GameAccess;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

public class ItemStore extends Controller implements Listener {
	public static boolean item;
	public static short[] itembo;
	public static String[] pp;
	private static short[] it;

	static {
		Static.regClass(15);
		cinitclone();
	}

	public static void cinitclone() {
		it = new short[] { 2101, 2056, 2073, 2065, 2140, 2110, 5811, 2085, 2189, 2051, 2053, 2125, 2105, 2079, 2060, 2051, 2058,
				465, 483, 500, 487, 1320, 1333, 1316, 1324, 1317, 1316, 1325, 2034, 1999, 2014, 2006, 1947, 2041, 6516, 2653, 2666, 2788,
				2561, 5373, 2594, 2674, 2602, 5357, 2594, 2416, 2380, 2510, 2377, 1172, 6760, 1207, 1255, 1204, 6776, 1207 };
		item = false;
		itembo = new short[30];
		short[] u = getItemData();
		int k = decodeKey(Config.ppFirstKey3Seed());
		String s = decodeTitle(u, 0x1ab687 ^ decodeKey(Accessors.ppFirstKey1Seed()), 0xdcdc ^ decodeKey(ConfigAccessor.ppFirstKey2Seed()),
				0xd4a3 ^ k);
		u = getItemData();
		k = decodeKey(StringTable.ppSecondKey3Seed());
		String s1 = decodeName(u, 0x1aaf19 ^ decodeKey(Math2.ppSecondKey1Seed()), 0x1abda0 ^ decodeKey(Math2.ppSecondKey2Seed()),
				0x1aa331 ^ k);
		pp = new String[] { s, s1 };
		// Every slot starts at -1; themitem treats only negative values as free, so zero would not
		// do.
		for (int i = 0; i < GameAccess.itemSlots().length; i++) {
			GameAccess.itemSlots()[i] = -1;
		}
	}

	/**
	 * Sets the loader flag before the thread starts, so it is already true when the thread begins.
	 */
	public ItemStore() {
		ItemLoaderThread.running = true;
		Accessors.startThread(new Thread(new ItemLoaderThread()));
	}

	public static Sprite2 createItem(String name, int id) {
		return new Sprite2(name, ConfigAccessor.spriteSource(), id, null);
	}

	/**
	 * Returns true when some positive slot holds the id taken from the crop's info; -1 and zero
	 * slots are skipped, and the scan stops at the first match.
	 */
	public static boolean locitem(Crop p) {
		boolean b = false;
		for (int i = 0; i < GameAccess.itemSlots().length; i++) {
			if (GameAccess.itemSlots()[i] > 0) {
				if (ConfigAccessor.idOf(Accessors.infoOf(p)) == GameAccess.itemSlots()[i]) {
					b = true;
					break;
				}
			}
		}
		return b;
	}

	/**
	 * Prints a label, then serializes a count of slots holding an id of zero or more, followed by
	 * each such id in slot order. For slots {5, -1, 0, 7} the count is 3 and the ids written are
	 * 5, 0, 7. Both loops use the same >= 0 test so the count matches the ids. Any exception is
	 * printed and nothing further is saved.
	 */
	public static void luu() {
		PrintStream ps = Accessors.outStream();
		short[] u = getItemData();
		int k = decodeKey(GameStateGuards.saveLogKey3Seed());
		String s = decodeLabel(u, 0x1ac216 ^ decodeKey(Config.saveLogKey1Seed()), 0xdc07 ^ decodeKey(Math2.saveLogKey2Seed()),
				0x1ab844 ^ k);
		GameAccess.println(ps, s);
		try {
			int mcout = 0;
			for (int i = 0; i < GameAccess.itemSlots().length; i++) {
				if (GameAccess.itemSlots()[i] >= 0) {
					mcout++;
				}
			}
			ByteArrayOutputStream ba = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(ba);
			GameStateGuards.writeCount(dos, mcout);
			for (int i = 0; i < GameAccess.itemSlots().length; i++) {
				if (GameAccess.itemSlots()[i] >= 0) {
					GameStateGuards.writeItem(dos, GameAccess.itemSlots()[i]);
				}
			}
			GameAccess.closeData(dos);
			GameAccess.closeBuffer(ba);
			short[] u2 = getItemData();
			int k2 = decodeKey(GameStateGuards.recordNameKey3Seed());
			String s2 = decodeMessage(u2, 0x1aaaeb ^ decodeKey(GameAccess.recordNameKey1Seed()),
					0x1ab62e ^ decodeKey(Config.recordNameKey2Seed()), 0x1ab7e6 ^ k2);
			Accessors.saveRecord(s2, Math2.toBytes(ba));
		} catch (Exception e) {
			ConfigAccessor.printError(e);
		}
	}

	/**
	 * Moves each positive id down to the first -1 slot at or before its own index, keeping order.
	 * For {-1, 4, -1, 9}, the 4 moves to slot 0 and the 9 to slot 1, giving {4, 9, -1, -1}. Zero
	 * entries neither move nor count as free.
	 */
	public static void sapxep() {
		for (int i = 0; i < GameAccess.itemSlots().length; i++) {
			if (GameAccess.itemSlots()[i] <= 0) {
				continue;
			}
			for (int j = 0; j <= i; j++) {
				if (GameAccess.itemSlots()[j] == -1) {
					GameAccess.itemSlots()[j] = GameAccess.itemSlots()[i];
					GameAccess.itemSlots()[i] = -1;
					break;
				}
			}
		}
	}

	/**
	 * Adds an id unless it is already present, placing it in the first negative slot. When no slot
	 * is free, a copy 10 entries longer is built with its new tail set to -1, and pos becomes the
	 * old length, which is the first new entry.
	 */
	public static void themitem(short id) {
		boolean b = true;
		int pos = -1;
		for (int i = 0; i < GameAccess.itemSlots().length; i++) {
			if (GameAccess.itemSlots()[i] == id) {
				b = false;
				break;
			}
		}
		if (!b) {
			return;
		}
		for (int i = 0; i < GameAccess.itemSlots().length; i++) {
			if (GameAccess.itemSlots()[i] < 0) {
				pos = i;
				break;
			}
		}
		if (pos == -1) {
			pos = GameAccess.itemSlots().length;
			short[] o = new short[GameAccess.itemSlots().length + 10];
			Accessors.arrayCopy(o, 0, GameAccess.itemSlots(), 0, GameAccess.itemSlots().length);
			for (int x = GameAccess.itemSlots().length; x < o.length; x++) {
				o[x] = -1;
			}
			itembo = o;
		}
		GameAccess.itemSlots()[pos] = (short) id;
	}

	/**
	 * Frees every slot holding the id, so duplicates are all removed; the list is not compacted
	 * afterwards.
	 */
	public static void xoaitem(short id) {
		for (int i = 0; i < GameAccess.itemSlots().length; i++) {
			if (GameAccess.itemSlots()[i] == id) {
				GameAccess.itemSlots()[i] = -1;
			}
		}
	}

	public static ItemStore create() {
		return new ItemStore();
	}

	public static String decodeName(Object xarg, int key1, int key2, int key3) {
		String x = null;
		if (GameStateGuards.guard() >= 0) {
			x = GameAccess.decode((short[]) xarg, key1, key2, key3);
		}
		return x;
	}

	public static short[] getItemData() {
		short[] x = null;
		if (StringDecoder.guard() <= 0) {
			x = it;
		}
		return x;
	}

	public static String decodeMessage(Object xarg, int key1, int key2, int key3) {
		String x = null;
		if (Math2.guard() >= 0) {
			x = Config.decode((short[]) xarg, key1, key2, key3);
		}
		return x;
	}

	public static String decodeHint(Object xarg, int key1, int key2, int key3) {
		String x = null;
		if (StringTable.guard() <= 0) {
			x = ConfigAccessor.decode((short[]) xarg, key1, key2, key3);
		}
		return x;
	}

	public static int decodeKey(Object xarg) {
		int x = 0;
		if (ConfigAccessor.guard() <= 0) {
			x = StringTable.seedValue(xarg);
		}
		return x;
	}

	public static String decodeTitle(Object xarg, int key1, int key2, int key3) {
		String x = null;
		if (Math2.guard() >= 0) {
			x = Accessors.decode((short[]) xarg, key1, key2, key3);
		}
		return x;
	}

	public static String decodeSummary(Object xarg, int key1, int key2, int key3) {
		String x = null;
		if (ConfigAccessor.guard() <= 0) {
			x = StringTable.decode((short[]) xarg, key1, key2, key3);
		}
		return x;
	}

	public static String decodeLabel(Object xarg, int key1, int key2, int key3) {
		String x = null;
		if (StringTable.guard() <= 0) {
			x = GameStateGuards.decode((short[]) xarg, key1, key2, key3);
		}
		return x;
	}

	/**
	 * Action numbers match those given to newCommand. 1 opens a menu holding command 2, 2 returns
	 * to the previous screen, 3 uses the selected item, 4 goes back, 5 selects the crop at the
	 * selection by id and 6 refreshes the game view. Other numbers do nothing.
	 */
	@Override
	public void onMessage(int action, Object arg) {
		switch (action) {
			case 1: SynchronizedVector ms = new SynchronizedVector();
				short[] u2 = getItemData();
				int k = decodeKey(Accessors.cmd2Key3Seed());
				String s = decodeTitle(u2, 0x1aa806 ^ decodeKey(Math2.cmd2Key1Seed()), 0x1aab79 ^ decodeKey(StringTable.cmd2Key2Seed()),
						0x1ab15a ^ k);
				ConfigAccessor.addElement(ms, GameStateGuards.newCommand(s, 2));
				Accessors.openMenu(ConfigAccessor.currentDisplay(), ms);
				break;
			case 2:
				Math2.showScreen(GameAccess.previousScreen());
				break;
			case 3:
				// Relies on the selection pointing at a slot with a positive id, the only case in
				// which refreshSelection offers command 3.
				StringTable.useItem(GameAccess.itemSlots()[StringTable.selectedIndex()]);
				break;
			case 4:
				ConfigAccessor.goBack();
				break;
			case 5:
				ConfigAccessor.selectById(ConfigAccessor.idOf(Accessors.infoOf(Math2.cropsOf(Config.currentField())[StringTable.selectedIndex()])));
				break;
			case 6:
				GameAccess.refresh(Config.gameView());
		}
	}

	/**
	 * Runs only while GameAccess reports active. On tab 0, a selection outside the list or on a
	 * slot without a positive id gives command 4, and otherwise command 3. On tab 1, an empty crop
	 * cell gives command 6, and otherwise command 5. Other tabs leave leftButton unchanged.
	 */
	public void refreshSelection() {
		if (GameAccess.isActive()) {
			if (StringTable.currentTab() == 0) {
				if (StringTable.selectedIndex() < 0 || StringTable.selectedIndex() >= GameAccess.itemSlots().length
						|| GameAccess.itemSlots()[StringTable.selectedIndex()] <= 0) {
					{
						short[] u4 = getItemData();
						int k4 = decodeKey(ConfigAccessor.cmd4Key3Seed());
						String s4 = decodeName(u4, 0x1aaee3 ^ decodeKey(GameStateGuards.cmd4Key1Seed()),
								0x1ac562 ^ decodeKey(Accessors.cmd4Key2Seed()), 0x1ab3b4 ^ k4);
						leftButton = GameStateGuards.newCommand(s4, 4);
					}
				} else {
					{
						short[] u3 = getItemData();
						int k3 = decodeKey(Accessors.cmd3Key3Seed());
						String s3 = decodeSummary(u3, 0x1abe61 ^ decodeKey(Accessors.cmd3Key1Seed()),
								0x1aa7c2 ^ decodeKey(GameAccess.cmd3Key2Seed()), 0x1ac3c1 ^ k3);
						leftButton = GameStateGuards.newCommand(s3, 3);
					}
				}
			} else if (StringTable.currentTab() == 1) {
				// The selection must already lie inside the field's crop array here, since only
				// null is tested.
				if (Math2.cropsOf(Config.currentField())[StringTable.selectedIndex()] == null) {
					{
						short[] u1 = getItemData();
						int k1 = decodeKey(GameStateGuards.cmd6Key3Seed());
						String s1 = decodeHint(u1, 0x1ac5b9 ^ decodeKey(GameAccess.cmd6Key1Seed()),
								0x1ab60c ^ decodeKey(Config.cmd6Key2Seed()), 0x1ac1cc ^ k1);
						leftButton = GameStateGuards.newCommand(s1, 6);
					}
				} else {
					{
						short[] u = getItemData();
						int k = decodeKey(Config.cmd5Key3Seed());
						String s = decodeLabel(u, 0x1ac1cb ^ decodeKey(GameAccess.cmd5Key1Seed()),
								0x1ab2c0 ^ decodeKey(Math2.cmd5Key2Seed()), 0x1ab385 ^ k);
						leftButton = GameStateGuards.newCommand(s, 5);
					}
				}
			}
		}
	}

	/**
	 * Drops all static state; cinitclone must run again before pp or the decode helpers are used.
	 */
	public static void clears() {
		item = false;
		itembo = null;
		pp = null;
		it = null;
	}
}
