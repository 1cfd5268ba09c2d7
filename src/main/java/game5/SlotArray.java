/*
 * Holds a Slot array whose length comes from a type code; loading registers the class as id 17.
 */
package game5;

public final class SlotArray
{
    public Slot[] slots;
    /**
     * Code 0 gives 8 entries, 1 gives 18, 2 gives 10 and 3 gives 2; any other code leaves slots
     * null. Every entry starts null.
     */
    public SlotArray(int t)
    {
         if(t == 0)
         {
         slots = new Slot[8];
         }
         
         if(t == 1)
         {
         slots = new Slot[18];
         }
         
         if(t == 2)
         {
         slots = new Slot[10];
         }
         
         if(t == 3)
         {
         slots=new Slot[2];
         }
    }
    public static void clears()
    {
    }
    
  
    public static void cinitclone()
    {
    }
    
    
    static
    {
        Static.regClass(17);
        cinitclone();
    
    }
    
}
