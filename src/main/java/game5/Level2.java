/*
 * Plain data holder for names, a title, grid sizes, a kind and Cooldown markers. It has no
 * behaviour beyond registering itself when loaded.
 */
package game5;

public final class Level2 {

    public String[] names;      public int spacing;
 public int columns; public byte kind;


    public String title;

   
    public Cooldown[] markers;
   

   
 
    public int rows;

    static {
        Static.regClass(74);
        cinitclone();
    }

    public static void cinitclone() {}

    /** Clears all static data. */
    public static void clears() {
     
        
    }

}
