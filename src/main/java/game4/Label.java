/*
 * Plain holder for a title, a hint and a count, registered through Static.regClass when loaded.
 */
package game4;

public final class Label {

    public String title;
    public String hint;
    public int count;
    public static void clears() {
    }
    static { Static.regClass(59); cinitclone(); }

	public static void cinitclone() {
	}

}
