/*
 * Holds one positioned, typed text definition: coordinates, size, a text and a tag, all set once
 * by the constructor and kept as public mutable fields.
 */
package game2;

public final class Def
{
    public int x;
    public int y;
    public int type;
    public String text;
    public String tag;
    public int width;
    public int height;

    /**
     * The byte type is sign-extended into the int field, so a negative byte stays negative.
     */
    public Def(final byte b, final int x, final int y, final String text, final String tag, final int width, final int height) {
        this.x = x;
        this.y = y;
        this.type = b;
        this.text = text;
        this.tag = tag;
        this.width = width;
        this.height = height;
    }

    static {
        Static.regClass(20);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
