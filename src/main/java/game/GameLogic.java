/*
 * Defines a screen whose per-frame tick, once the shared frame count passes 5, decodes one entry
 * from a static short table. It then branches on whether GameResources.find locates that entry,
 * handing control to either a primary or a fallback target. cinitclone fills the table during
 * class initialisation, and clears discards it.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

final
public class GameLogic extends BaseScreen {

	/**
	 * Set to one more than StringTable.frameCount(), not incremented from its own previous value.
	 */
	public static int frameCount;
	// encoded string data, decoded through readEntry
	private static short[] keyTable;
	
	static 
	{ 
		Static.regClass(79); 
		cinitclone();
	}

	public static void cinitclone() {
		keyTable = new short[] { 587, 588, 582, 622, 579, 588, 581, 599, 579, 581, 583 };
	}

		/**
		 * Yields null whenever the AccessorHub guard is not positive, so callers must handle a
		 * missing entry.
		 */
		public static String readEntry(final Object keys, final int index, final int xorKey, final int protectedMaxLen) {
			return AccessorHub.guard() > 0 ? StringConstants.decode((short[]) keys, index, xorKey, protectedMaxLen) : null;
	}
	
		public static int sizeOf(final Object data) {
		
			return GameResources2.guard() <= 0 ? GameResources2.intOf(data) : 0;
	}



public static 
	short[] getKeyTable()
{
	return AccessorHub.guard() > 0 ? keyTable : null;
}

	@Override
	public final void tick() 
{
	final int count = StringTable.frameCount();
	frameCount = count + 1;
	// after a few frames, choose the next target depending on the decoded entry
	if (count > 5) {
		final short[] keys = getKeyTable();
		final int lengthValue = sizeOf(StringTable.lengthSeed());
		// The index, key and maximum length are each the XOR of a fixed constant with a size
		// derived from a seed object. A non-negative find result selects the primary target;
		// either way StringConstants is reset first.
		if (GameResources.find(readEntry(keys, 0x001ABAA3 ^ sizeOf(ConstantAccessors.indexSeed()), 0x001AB316 ^ sizeOf(GameResources.keySeed()), 0x001AB520 ^ lengthValue)) >= 0) {
			StringConstants.reset();
			GameResources2.setTarget(AccessorHub.primaryTarget());
		} else {
			StringConstants.reset();
			GameResources.setTarget(StaticAccessors.fallbackTarget());
		}
	}
}

	/**
	 * After this call, getKeyTable returns null until cinitclone runs again.
	 */
	public static void clears() {
		frameCount = 0;
		keyTable = null;
	}
}
