/*
 * Describes a typed spec with codes, tags and a short value; the constructor builds its label and
 * caption arrays by passing the given strings to Platform.decode with the name and caption tables,
 * using 155 as the last argument.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ErrorHandler;
import app.main2.Platform;

public final class Spec
{
    public int type;
    public short[] codes;
    public String[] label;
    public String[] caption;
    public String[] tags;
    public short value;

    public Spec(final byte b, final String s, final String s2, final String[] tags, final short[] codes, final short value) {
        this.type = b;
        this.label = Platform.decode(ResourceStrings.nameTable(), s, 155);
        this.caption = Platform.decode(ErrorHandler.captionTable(), s2, 155);
        this.tags = tags;
        this.codes = codes;
        this.value = value;
    }

    static {
        Static.regClass(9);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
