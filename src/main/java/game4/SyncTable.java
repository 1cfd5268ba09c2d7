package game4;

import java.util.Hashtable;

/**
 * Hashtable is already synchronized, and these overrides keep that same locking on get, put,
 * remove and clear.
 */
public final class SyncTable extends Hashtable
{
  public final synchronized void clear() {
    super.clear();
  }
  
  public final synchronized Object get(Object paramObject) {
    return super.get(paramObject);
  }
  
  public final synchronized Object put(Object paramObject1, Object paramObject2) {
    return super.put(paramObject1, paramObject2);
  }
  
  public final synchronized Object remove(Object paramObject) {
    return super.remove(paramObject);
  }
  
       
    public static void clears()
    {
    }
    
  
    public static void cinitclone()
    {
    }
    
    
    static
    {
        // Registers under id 122. clears and cinitclone do nothing here.
        Static.regClass(122);
        cinitclone();
    
    }
}
