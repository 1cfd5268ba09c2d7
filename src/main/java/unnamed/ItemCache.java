/*
 * Keeps one static table of Marker objects keyed by the Short of GameData.keyOf. putSprite fills
 * it and getSprite reads it back by the same short key. cacheRef returns null when
 * GameUtil.isReady is not positive, or after clears has dropped the table.
 */
package unnamed;

import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.GameUtil;

public final class ItemCache {
	private static SyncHashtable cache;

	static {
		Static.regClass(82);
		cinitclone();
	}

	public static void cinitclone() {
		cache = new SyncHashtable();
	}

	public static Marker getSprite(short key) {
		return (Marker) ObfuscatedHelpers.lookup(cacheRef(), new Short(key));
	}

	public static void putSprite(Marker marker) {
		Lists.store(cacheRef(), new Short(GameData.keyOf(marker)), marker);
	}

	public static SyncHashtable cacheRef() {
		return GameUtil.isReady() > 0 ? cache : null;
	}

	public static void clears() {
		cache = null;
	}
}
