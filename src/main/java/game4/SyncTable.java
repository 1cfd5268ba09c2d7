/*
 * A Hashtable whose clear, get, put and remove are final and synchronized, each passing straight
 * to the inherited method; loading the class registers it with Static as id 122.
 */
package game4;

import java.util.Hashtable;

public final class SyncTable extends Hashtable
{
  public final synchronized void clear() {
    super.clear();
  }
  
  public final synchronized Object get(Object key) {
    return super.get(key);
  }
  
  public final synchronized Object put(Object key, Object value) {
    return super.put(key, value);
  }
  
  public final synchronized Object remove(Object key) {
    return super.remove(key);
  }
  
       
    public static void clears()
    {
    }
    
  
    public static void cinitclone()
    {
    }
    
    
    static
    {
        Static.regClass(122);
        cinitclone();
    
    }
}
