/*
 * Queues keyed text entries and shows them one at a time in a bar across the top of the screen.
 * addEntry drops a key equal to the shown or a queued one, merges a key sharing an 8-character
 * prefix into an existing entry, and otherwise adds a new CacheEntry to store. update runs once
 * per tick and moves a step machine: slide the current entry in from the right, hold it, scroll it
 * out to the left, pause, then take the next queued entry. paint draws the bar and the current key
 * at the shared offset, and all three work on the same static fields.
 */
package game;

import app.main.ConstantAccessors;
import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.StringTable;

public final class CacheManager {
  public static int mode;
  /**
   * Pending entries. update takes the entry at index 0, and addEntry drops index 0 once more than
   * 10 are queued.
   */
  private static SyncVector store;
  private static CacheEntry current;
  /**
   * Display phase: 0 slides in, 2 holds, 3 scrolls out, 4 pauses and 5 fetches the next entry.
   * cinitclone starts at 5, so the first update looks for an entry.
   */
  private static int step;
  /**
   * Tick count used by steps 2 and 4, and reset to 0 on each change of step.
   */
  private static int counter;
  /**
   * X position where paint draws the current key.
   */
  private static int offset;
  /**
   * Extent of the current entry as returned by computeScore. When offset + score falls below
   * limit, the entry has scrolled fully past the left edge.
   */
  private static int score;
  /**
   * Left resting position: 2, or 1 once an entry is added on a screen 128 wide.
   */
  private static int limit;
  private static short[] keyCodes;
  
  static {
    Static.regClass(161);
    cinitclone();
    
  }
  
  /**
   * Called by the static initializer, so store and the starting step exist before any update or
   * addEntry.
   */
  public static void cinitclone() {
    keyCodes = new short[] {
        1218,  1230,  3044,  3048 };
    
    store = new SyncVector();
    step = 5;
    limit = 2;
    mode = 15;
    
  }
  
  public static void update() {
    if (StringConstants.isReady()) {
      mode = 20;
      
    }
    
    // Step 0 closes a third of the remaining gap to limit each tick, using integer division. With
    // offset 240 and limit 2, next is 240 + (-238 / 3) = 161, then 108, and so on, until the gap
    // is under 3, when offset is set to limit + 2 and the hold begins.
    if (getStep() == 0) {
      int next = getOffset() + (getLimit() - getOffset()) / 3;
      
      offset = next;
      
      if (next - getLimit() < 3) {
        offset = getLimit() + 2;
        
        step = 2;
        counter = 0;
        
      }
      
    } else {
      if (getStep() == 2) {
        // The hold lasts until counter exceeds getLength of the current entry, so longer entries
        // stay still for longer.
        int next = getCounter() + 1;
        
        counter = next;
        
        if (next > ConstantAccessors.getLength(getCurrent())) {
          step = 3;
          counter = 0;
          
        }
        
      } else {
        if (getStep() == 3) {
          // The entry moves left 6 pixels a tick once its right end is left of limit + width -
          // 160, and 2 pixels a tick before that.
          if (getOffset() + getScore() < getLimit() + GameResources.getWidth() - 160) {
            offset = getOffset() - 6;
            
          } else {
            offset = getOffset() - 2;
            
          }
          
          if (getOffset() + getScore() < getLimit()) {
            step = 4;
            counter = 0;
            
          }
          
        } else {
          if (getStep() == 4) {
            int next = getCounter() + 1;
            
            counter = next;
            
            // counter must exceed 10, so the pause lasts 11 ticks.
            if (next > 10) {
              step = 5;
              counter = 0;
              
            }
            
          } else {
            if (getStep() == 5) {
              if (GameResources2.size(getStore()) > 0) {
                CacheEntry entry = (CacheEntry)ConstantAccessors.peekItem(getStore());
                
                StringConstants.removeAt(getStore(), 0);
                
                // A popped entry whose key equals the shown one is dropped without changing step,
                // so the next tick tries the following entry.
                if (getCurrent() == null || !StringConstants.matches(StringConstants.getKey(entry), StringConstants.getKey(getCurrent()))) {
                  current = entry;
                  // current is already the new entry, so the score uses its key. offset starts at
                  // the screen width, so step 0 slides the entry in from the right edge.
                  score = AccessorHub.computeScore(getFont((entry)), StringConstants.getKey(getCurrent()));
                  
                  counter = 0;
                  step = 0;
                  offset = GameResources.getWidth();
                  
                }
                
              } else {
                // With the queue empty, paint draws nothing until addEntry adds more.
                current = null;
                
                if (StringConstants.isReady()) {
                  mode = 0;
                  
                }
                
              }
              
            }
            
          }
          
        }
        
      }
      
    }
    
  }
  
  /**
   * An entry can be merged into the shown one only while step is below 3, that is, before it
   * starts scrolling out. Otherwise the item returned by takeItem is the only merge target.
   */
  public static void addEntry(String key, int value, BitmapFont font) {
    boolean skip = false;
    
    if (getCurrent() != null && StringConstants.getKey(getCurrent()) != null && StringConstants.matches(key, StringConstants.getKey(getCurrent()))) {
      skip = true;
      
    } else {
      // takeItem gives the only queued entry compared here, so a duplicate elsewhere in store is
      // still added.
      if (GameResources2.size(getStore()) > 0 && StringConstants.matches(key, StringConstants.getKey((CacheEntry)StringConstants.takeItem(getStore())))) {
        skip = true;
        
      } else {
        if (StaticAccessors.length(key) >= 8) {
          int i;
          
          if (getCurrent() == null || StringConstants.getKey(getCurrent()) == null || getStep() >= 3 || StaticAccessors.length(StringConstants.getKey(getCurrent())) < 8 || !StringConstants.matches(AccessorHub.substring((key), 0, 8), AccessorHub.substring(StringConstants.getKey(getCurrent()), 0, 8))) {
            if (GameResources2.size(getStore()) > 0) {
              String entry = StringConstants.getKey((CacheEntry)StringConstants.takeItem(getStore()));
              
              if (StaticAccessors.length(entry) >= 8 && StringConstants.matches(AccessorHub.substring((key), 0, 8), AccessorHub.substring((entry), 0, 8))) {
                // Characters 0 to 7 already match, so the scan starts at 7 and stops at the first
                // differing index or at the end of the shorter string. For key "ABCDEFGH12" and
                // entry "ABCDEFGH1", it stops at 9 and the suffix is "2".
                i = 7;
                
                while (i < StaticAccessors.length(key) && i < StaticAccessors.length(entry) && ConstantAccessors.charAt(key, i) == ConstantAccessors.charAt(entry, i)) {
                  i++;
                  
                }
                
                String suffix = AccessorHub.substring((key), i, StaticAccessors.length(key));
                
                StringBuffer buffer = new StringBuffer(AccessorHub.copyOf((entry)));
                
                short[] keys = getKeys();
                
                int tagHash = hashOf(StringConstants.getTag());
                
                ((CacheEntry)StringConstants.takeItem(getStore())).text = StaticAccessors.finish(StaticAccessors.append(StaticAccessors.append(buffer, decodeKey(keys, 0x1ac5a4 ^ hashOf(StringTable.getSeedPart()), 0x1abae2 ^ hashOf(GameResources.getSalt()), 0x1ab568 ^ tagHash)), suffix));
                
                skip = true;
                
              }
              
            }
            
          } else {
            // Same 8-character prefix as the shown entry: append the differing tail to its text
            i = 7;
            
            while (i < StaticAccessors.length(key) && i < StaticAccessors.length(StringConstants.getKey(getCurrent())) && ConstantAccessors.charAt(key, i) == ConstantAccessors.charAt(StringConstants.getKey(getCurrent()), i)) {
              i++;
              
            }
            
            String suffix = AccessorHub.substring((key), i, StaticAccessors.length(key));
            
            CacheEntry entry = getCurrent();
            
            StringBuffer buffer = new StringBuffer(AccessorHub.copyOf(StringConstants.getKey(getCurrent())));
            
            short[] keys = getKeys();
            
            int seedHash = hashOf(GameResources.getSeed());
            
            entry.text = StaticAccessors.finish(StaticAccessors.append(StaticAccessors.append(buffer, decodeText(keys, 0x1ac96a ^ hashOf(StaticAccessors.getKeySeed()), 0x1aaafc ^ hashOf(ConstantAccessors.getKeyPart()), 0x1ac1c7 ^ seedHash)), suffix));
            // The entry is rescored and sent back to the hold step with counter 0, so the extended
            // entry stays up for a full hold again.
            score = AccessorHub.computeScore(getFont((entry)), StringConstants.getKey(getCurrent()));
            
            step = 2;
            counter = 0;
            
            skip = true;
            
          }
          
        }
        
      }
      
    }
    
    if (!skip) {
      if (GameResources.getWidth() == 128) {
        limit = 1;
        
      }
      
      // The size is checked before adding, so store holds at most 11 entries, and index 0 is
      // dropped first.
      if (GameResources2.size(getStore()) > 10) {
        StringConstants.removeAt(getStore(), 0);
        
      }
      
      StaticAccessors.add(getStore(), new CacheEntry(key, font, value));
      
    }
    
  }
  
  /**
   * The screen fill comes first, then the frame or the background, chosen by isReady, then the bar
   * fill, so the key drawn at (offset, 5) lands on top.
   */
  public static void paint(Painter paint) {
    GameResources.reset();
    
    int width = GameResources.getWidth();
    
    if (getCurrent() != null) {
      AccessorHub.fillRect(paint, 0, 0, GameResources.getWidth(), GameResources.getHeight());
      
      if (!StringConstants.isReady()) {
        AccessorHub.drawFrame(-6, -4, width + 10, ConstantAccessors.getBarHeight() + 8, paint);
        
      } else {
        StaticAccessors.fillBackground(paint, 0);
        
        StringConstants.drawBackground(paint, 0, 0, width, ConstantAccessors.getBarHeight());
        
      }
      
      AccessorHub.fillRect(paint, 0, 0, width, ConstantAccessors.getBarHeight() + 5);
      
      ConstantAccessors.drawText(getFont(getCurrent()), paint, StringConstants.getKey(getCurrent()), getOffset(), 5, 0);
      
    }
    
  }
  
  public static short[] getKeys() {
    if (StringTable.getIndex() >= 0) {
      return keyCodes;
      
    }
    
    return null;
    
  }
  
  /**
   * Callers build the three int arguments by XOR-ing fixed constants with hashOf results.
   */
  public static String decodeKey(Object data, int start, int length, int key) {
    if (StaticAccessors.getLevel() > 0) {
      return null;
      
    }
    
    return StringDecoder.decode((short[])data, start, length, key);
    
  }
  
  public static SyncVector getStore() {
    if (StaticAccessors.getLevel() >= 0) {
      return null;
      
    }
    
    return store;
    
  }
  
  public static String decodeText(Object data, int start, int length, int key) {
    if (GameResources2.getOffsetState() >= 0) {
      return null;
      
    }
    
    return AccessorHub.decodeChars((short[])data, start, length, key);
    
  }
  
  public static int getCounter() {
    if (ConstantAccessors.getPhase() <= 0) {
      return 0;
      
    }
    
    return counter;
    
  }
  
  public static CacheEntry getCurrent() {
    if (StaticAccessors.getLevel() > 0) {
      return null;
      
    }
    
    return current;
    
  }
  
  public static int getLimit() {
    if (AccessorHub.getState() < 0) {
      return 0;
      
    }
    
    return limit;
    
  }
  
  public static int getStep() {
    if (ConstantAccessors.getPhase() <= 0) {
      return 0;
      
    }
    
    return step;
    
  }
  
  public static int getScore() {
    if (AccessorHub.getState() < 0) {
      return 0;
      
    }
    
    return score;
    
  }
  
  public static int getOffset() {
    if (GameResources2.getOffsetState() <= 0) {
      return offset;
      
    }
    
    return 0;
    
  }
  
  public static int hashOf(Object value) {
    if (GameResources.getFlag() < 0) {
      return 0;
      
    }
    
    return GameResources2.hash(value);
    
  }
  
  public static BitmapFont getFont(Object entry) {
    if (ConstantAccessors.getPhase() <= 0) {
      return null;
      
    }
    
    return ((CacheEntry)entry).font;
    
  }
  
  /**
   * Every field, including store and keyCodes, is set back to zero or null, and cinitclone sets
   * them up again.
   */
  public static void clears() {
    mode = 0;
    store = null;
    current = null;
    step = 0;
    counter = 0;
    offset = 0;
    score = 0;
    limit = 0;
    keyCodes = null;
    
  }
  
  
}
