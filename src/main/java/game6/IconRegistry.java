package game6;

import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.Strings;

// The IconRegistry class maps icon kinds to cooldown icons
public final class IconRegistry {

    // Shared icon registry
    private static SyncHashtable registry;

    // Look up an icon by its kind
    public static CooldownIcon getIcon(short kind) {
        // Kinds are boxed as Short keys, so lookups have to use the same boxed type that register
        // stores.
        return (CooldownIcon) Controls.lookup(getRegistry(), new Short(kind));
    }

    // Register a cooldown icon with the shared registry
    public static void register(CooldownIcon icon) {
        // Stores the icon under its own kind, so a later icon with the same kind takes its place.
        MainAccess.store(getRegistry(), new Short(ValueLookup.kindOf(icon)), icon);
    }

    public static SyncHashtable getRegistry() {
        SyncHashtable result = null;
        if (Strings.guardValue() > 0) {
            result = registry;
        }
        return result;
    }

    public static void cinitclone() {
        // Created here during static initialisation; clears sets it to null, so getRegistry
        // returns null after that.
        registry = new SyncHashtable();
    }

    public static void clears() {
        registry = null;
    }

    static {
        Static.regClass(82);
        cinitclone();
    }

}
