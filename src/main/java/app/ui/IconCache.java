/*
 * Keeps StatusIcon objects in a static ResourceCache keyed by each icon's frame number as a Short,
 * so addIcon stores an icon and getIcon finds it under the same key.
 */
package app.ui;

import game.main.Drawing;
import game.main.Lookups;
import game.main.StringPool;
import game.main.StringTable2;

public final class IconCache {

  private static ResourceCache cache;
  static {
    Static.regClass(82);
    IconCache.cinitclone();
  }
  
  public static void cinitclone() {
    IconCache.cache = new ResourceCache();
  }
  
  public static StatusIcon getIcon(short _key) {
    StatusIcon icon = (StatusIcon) StringTable2.get(getCache(), new Short(_key));
    return icon;
  }
  
  public static void addIcon(StatusIcon _icon) {
    StringPool.put(getCache(), new Short(Lookups.getFrame(_icon)), _icon);
  }
  
  public static ResourceCache getCache() {
    ResourceCache _cache = Drawing.guardG() > 0 ? IconCache.cache : null;
    return _cache;
  }
  
  public static void clears() {
    // After clears the cache is null until cinitclone runs again.
    cache = null;
  }
}
