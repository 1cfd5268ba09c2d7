/*
 * Records a unit entry with a kind code and a label, plus either a count and cost or a slot bound
 * to an actor. Static helpers walk the shared unit list: refreshAll rebinds targets by looking
 * actors up by slot again, and clearFor drops the target of the first entry holding a given slot.
 */
package game;

import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;

public final class Unit {
    public int slot;
    public boolean visible;
    public int cost;
    public short kind;
    public String label;
    public Actor2 target;
    public int count;

    static {
        Static.regClass(120);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Kind indices 0 to 6 map to the same fixed codes as Descriptor, and any other value leaves
     * kind at 0. This constructor sets no slot, visibility or target.
     */
    public Unit(byte kind, int count, String label, int cost) {
        switch (kind) {
            case 0:
                this.kind = (short) 647;
                break;
            case 1:
                this.kind = (short) 1182;
                break;
            case 2:
                this.kind = (short) 1181;
                break;
            case 3:
                this.kind = (short) 643;
                break;
            case 4:
                this.kind = (short) 645;
                break;
            case 5:
                this.kind = (short) 676;
                break;
            case 6:
                this.kind = (short) 1119;
                break;
        }
        this.label = label;
        this.count = count;
        this.cost = cost;
    }

    public Unit(int slot, byte kind, String label, boolean visible) {
        this.slot = slot;
        this.visible = visible;
        switch (kind) {
            case 0:
                this.kind = (short) 647;
                break;
            case 1:
                this.kind = (short) 1182;
                break;
            case 2:
                this.kind = (short) 1181;
                break;
            case 3:
                this.kind = (short) 643;
                break;
            case 4:
                this.kind = (short) 645;
                break;
            case 5:
                this.kind = (short) 676;
                break;
            case 6:
                this.kind = (short) 1119;
                break;
        }
        this.label = label;
        // The default actor is used directly for its own slot. Any other slot is looked up, and
        // whatever the lookup returns is stored.
        if (slot == StringConstants.idOf(StringConstants.defaultActor())) {
            target = StringConstants.defaultActor();
        } else {
            target = GameResources.findActor(slot);
        }
    }

    /**
     * Entries on the default actor's slot are skipped and keep their target. All others take a
     * fresh lookup, which replaces any target that clearFor had set to null.
     */
    public static void refreshAll() {
        for (int i = 0; i < GameResources2.sizeOf(StringConstants.listUnits()); i++) {
            Unit unit = (Unit) GameResources.getAt(StringConstants.listUnits(), i);
            if (StaticAccessors.getSlotOf(unit) != StringConstants.idOf(StringConstants.defaultActor())) {
                unit.target = GameResources.findActor(StaticAccessors.getSlotOf(unit));
            }
        }
    }

    /**
     * Stops at the first match, so when two entries share a slot only the earlier one in list
     * order loses its target. With no match, nothing changes.
     */
    public static void clearFor(int slot) {
        for (int index = 0; index < GameResources2.sizeOf(StringConstants.listUnits()); index++) {
            Unit unit = (Unit) GameResources.getAt(StringConstants.listUnits(), index);
            if (StaticAccessors.getSlotOf(unit) == slot) {
                unit.target = null;
                return;
            }
        }
    }

    public static void clears() {
    }
}
