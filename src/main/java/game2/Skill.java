/*
 * Skill ties a type code, which maps to a fixed cost, to a label and an effect actor found by id.
 * The first constructor resolves its effect at once, reusing the shared default effect when the id
 * matches it. refreshEffects and clearEffect walk the shared skill list in ResourceStrings to
 * resolve effects again or detach one.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.ResourceStrings;
import app.main2.StringHelper;

public final class Skill {
    public short cost;
    public int level;
    public String label;
    public Actor2 effect;
    public int duration;
    public boolean unlocked;
    public int amount;

    static {
        Static.regClass(120);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Skill(int _amount, byte _type, String _label, boolean _unlocked) {
        this.amount = _amount;
        this.unlocked = _unlocked;
        // Types 0 to 6 each select a fixed cost; any other type leaves cost at zero.
        switch (_type) {
            case 0:
                this.cost = 647;
                break;
            case 1:
                this.cost = 1182;
                break;
            case 2:
                this.cost = 1181;
                break;
            case 3:
                this.cost = 643;
                break;
            case 4:
                this.cost = 645;
                break;
            case 5:
                this.cost = 676;
                break;
            case 6:
                this.cost = 1119;
        }
        this.label = _label;
        // The default effect object is reused directly, so findEffect is called only for other
        // ids.
        if (_amount == ResourceStrings.getDefaultId(ResourceStrings.getDefaultEffect())) {
            this.effect = ResourceStrings.getDefaultEffect();
        } else {
            this.effect = ConstantAccessor.findEffect(_amount);
        }
    }

    /**
     * Here _cost is a type code for the same cost table; this form sets no effect, no amount and
     * no unlocked flag.
     */
    public Skill(byte _cost, int _id, String _level, int _duration) {
        switch (_cost) {
            case 0:
                this.cost = 647;
                break;
            case 1:
                this.cost = 1182;
                break;
            case 2:
                this.cost = 1181;
                break;
            case 3:
                this.cost = 643;
                break;
            case 4:
                this.cost = 645;
                break;
            case 5:
                this.cost = 676;
                break;
            case 6:
                this.cost = 1119;
        }
        this.label = _level;
        this.level = _id;
        this.duration = _duration;
    }

    public static void refreshEffects() {
        for (int i = 0; i < StringHelper.size(ResourceStrings.getList()); i++) {
            Skill s = (Skill) ConstantAccessor.get(ResourceStrings.getList(), i);
            // Skills whose id matches the default effect's id keep their current effect; every
            // other skill's effect is looked up again.
            if (ErrorHandler.getId(s) != ResourceStrings.getDefaultId(ResourceStrings.getDefaultEffect())) {
                s.effect = ConstantAccessor.findEffect(ErrorHandler.getId(s));
            }
        }
    }

    public static void clearEffect(int effect) {
        for (int i = 0; i < StringHelper.size(ResourceStrings.getList()); i++) {
            Skill s = (Skill) ConstantAccessor.get(ResourceStrings.getList(), i);
            // Only the first matching skill loses its effect; the method returns at once, so later
            // skills with the same id keep theirs.
            if (ErrorHandler.getId(s) == effect) {
                s.effect = null;
                return;
            }
        }
    }

    public static void clears() {
    }
}
