/*
 * Stores an id, a weight, tag and code arrays, and two string arrays. The constructor fills the
 * two string arrays by decoding single strings with MathUtil2.decode, using a key from Config for
 * titles and one from ConfigAccessor for labels.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game5.main.MathUtil2;

public final class Bundle {

    public String[] tags;

    public short[] codes;

    public String[] labels;

    public int id;

    public short weight;
    public String[] titles;

    static {
        Static.regClass(9);
        cinitclone();
    }

    public static void cinitclone() {}

    public Bundle( byte id, String title,
            String label, String[] tags,short[] codes, short pow) {
        this.id= (byte) id;
        // The decode result is cast to String[]. The tags and codes arrays are kept as the
        // caller's own references.
        this.titles = (String[]) MathUtil2.decode(
                Config.cipherKey(), title,155);
        this.labels = (String[]) MathUtil2.decode(
                ConfigAccessor.labelKey(), label,155);
        this.tags = tags;
        this.codes = codes;
        this.weight = (short) pow;
    }





    /** Clears all static data. */
    public static void clears() {
   
        
    }

}
