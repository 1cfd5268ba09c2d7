/*
 * Models an entry in the shared unit list, mapping a byte kind code to a short id and linking to a
 * Board target by key. The keyed constructor resolves the target when the entry is created.
 * updateAll re-resolves targets across the list, and detach clears the target of one entry found
 * by key.
 */
package game3;

import game.main3.Accessors;
import game.main3.FieldReader;
import game.main3.StringPool;
import game.main3.StringTable;

public final class Unit {
    public short kind;
    public int count;
    public String name;
    public Board target;
    public int slot;
    public boolean enabled;
    public int key;

    static {
        Static.regClass(120);
        Unit.cinitclone();
    }

    public static void updateAll() {
        // Each entry whose key differs from the no-value index gets its target looked up again by
        // findUnit. An entry keyed with the no-value index is skipped and keeps its current
        // target.
        for(int i = 0; i < FieldReader.listSize(StringTable.units()); i++) {
            Unit e = (Unit)StringPool.listGet(StringTable.units(), i);
            if(Accessors.getKey(e) != StringTable.asIndex(StringTable.noValue())) {
                e.target = StringPool.findUnit(Accessors.getKey(e));
            }

        }

    }

    public static void clears() {
    }

    // maps the byte kind code to its short id
    public Unit(int key, byte kindCode, String name, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
        // Codes 0 to 6 each map to an id; with no default branch, any other code leaves kind at 0.
        switch(kindCode) {
            case 0:
                kind = 647;
                break;
            case 4:
                kind = 645;
                break;
            case 5:
                kind = 676;
                break;
            case 1:
                kind = 1182;
                break;
            case 6:
                kind = 1119;
                break;
            case 2:
                kind = 1181;
                break;
            case 3:
                kind = 643;
        }

        this.name = name;
        // A key equal to the no-value index makes target the no-value board itself instead of a
        // findUnit lookup.
        if(key == StringTable.asIndex(StringTable.noValue())) {
            target = StringTable.noValue();
        } else {
            target = StringPool.findUnit(key);
        }

    }

    /**
     * Only the first entry with a matching key loses its target, because the loop breaks right
     * after it; later entries with the same key keep theirs.
     */
    public static void detach(int key) {
        for(int i = 0; i < FieldReader.listSize(StringTable.units()); i++) {
            Unit e = (Unit)StringPool.listGet(StringTable.units(), i);
            if(Accessors.getKey(e) == key) {
                e.target = null;
                break;
            }

        }

    }

    /**
     * Uses the same code-to-id mapping as the keyed constructor, but leaves key at 0, enabled
     * false and target null.
     */
    public Unit(byte kindCode, int slot, String name, int count) {
        switch(kindCode) {
            case 0:
                this.kind = 647;
                break;
            case 5:
                this.kind = 676;
                break;
            case 1:
                this.kind = 1182;
                break;
            case 6:
                this.kind = 1119;
                break;
            case 2:
                this.kind = 1181;
                break;
            case 3:
                this.kind = 643;
                break;
            case 4:
                this.kind = 645;
                break;
            // An unknown code leaves kind at 0.
            default:
                break;
        }

        this.name = name;
        this.slot = slot;
        this.count = count;
    }

    public static void cinitclone() {
    }
}
