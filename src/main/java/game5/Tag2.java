/*
 * Plain holder of a name and a count, registered with Static.regClass on class load.
 */
package game5;

public final class Tag2 {

    public int count;  public String name;

    static {
        Static.regClass(42);
        cinitclone();
    }

    public static void cinitclone() {}

    /** Clears all static data. */
    public static void clears() {
      
    }

}
