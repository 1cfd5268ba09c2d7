/*
 * Plain holder for one slot's level, kind and amount; loading registers it as id 50.
 */
package game5;

public final class Slot
{
  public byte level;
  public byte kind;
  public short amount;
 
  
    public static void clears()
    {
    
    }
    
  
    public static void cinitclone()
    {
    
    }
    
    
    static
    {
    Static.regClass(50);
    cinitclone();
    
    }

}
