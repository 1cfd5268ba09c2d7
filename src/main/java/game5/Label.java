/*
 * Builds a label's text on the first call to resolve and caches it in text. ConfigAccessor.combine
 * joins three parts: a key name for the entry's code, a string decoded from the static k array,
 * and a formatted index value. Each static accessor wraps its read in a check() call that decides
 * whether the real value or 0/null comes back.
 */
package game5;

import game5.main.ArrayUtil2;
import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.GameStateGuards;
import game5.main.MathUtil2;
import game.main4.StringDecoder;
import game.main4.StringTable;

/**
 Text label built on first use from encoded string data.
 */
public final class Label {

    // Encoded string data
    private static short[] k;

    // Cached text
    private String text;

    public Tag2 entry;

    public int index;

    static {
        Static.regClass(31);
        cinitclone();
    }

    public static void cinitclone() {
        k = new short[]{1907, 3260};
    }

    /** Returns the raw index of the given object, or 0. */
    public static int buildString(Object obj) {
        return ConfigAccessor.check() <= 0 ? StringTable.rawIndex(obj) : 0;
    }
    
    /** Returns the cached text. */
    public static String buildString2(Object obj) {
        return StringTable.check() > 0 ? null : ((Label) obj).text;
    }
    
    /** Decodes a string from the given encoded data. */
    public static String getShortArray(Object obj, int start, int length, int key) {
        return ConfigAccessor.check() < 0 ? StringTable.shortsToString((short[]) obj, start, length, key) : null;
    }
    
    /** Returns the encoded string data. */
    public static short[] getKHelper() {
        return StringDecoder.check() < 0 ? Label.k : null;
    }

 public final String resolve(){
        
        // Text is built only while the cache is empty, so later calls go straight to the cached
        // value.
        if( buildString2(this) == null ) {
            // For normalized codes 62, 64 and 70, the index is treated as milliseconds and shown
            // as a time. For example, 2500 becomes 2.5 seconds for toTime.
            if( MathUtil2.normalize(ArrayUtil2.codeOf(this))== 62
                    || MathUtil2.normalize(ArrayUtil2.codeOf(this))== 64
                    || MathUtil2.normalize(ArrayUtil2.codeOf(this))== 70 ) {
                float seconds = (float)(GameStateGuards.indexOf(this)/ 1000.0f) ;
               String m1 = StringTable.keyName(ArrayUtil2.codeOf(this));
               short[] m2 = getKHelper();
                
                // Each buildString result is XORed with its constant to give the start, length and
                // key that getShortArray uses to decode from k.
                int arg1 = (buildString(ConnectionFactory.mask()) ^ 0x1abea0);
                int arg2 = (buildString(Config.keyD()) ^ 0x1aab61);
                int arg3 = (buildString(Config.keyC()) ^ 0x1abf9a);
                
                String m3 = ArrayUtil2.toTime(seconds);
                text= ConfigAccessor.combine(m1
                        , getShortArray(m2, arg1,arg2,arg3),m3
                );
            } else {
                String m1 = StringTable.keyName(ArrayUtil2.codeOf(this));
               short[] m2 = getKHelper();
                
                 int arg1 =  (buildString(ArrayUtil2.keyA()) ^ 0x1ac245);
               int arg2 =(buildString(Config.keyB()) ^ 0x1abe7f) ;
               int arg3 =(buildString( ConfigAccessor.keyId()) ^ 0x1ac2b7);
                String m3 =ConnectionFactory.formatIndex( GameStateGuards.indexOf(this) );
                           
                           text=ConfigAccessor.combine( m1
                        , getShortArray( m2, arg1, arg2, arg3),m3
                           );
            }
        }
        // The result is read back through buildString2, which returns null whenever
        // StringTable.check() is positive, even after text was set.
        return  buildString2( this) ;
    }

    /** Clears all static data. */
    public static void clears() {
        // After this, getKHelper returns null until cinitclone runs again.
        k = null;
    }
}
