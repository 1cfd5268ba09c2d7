/*
 * Keeps two id-keyed stores: getPage returns a ChunkBuffer, creating and registering it on first
 * request, and getText and updateEntry manage ImageFrame entries that hold an image and a
 * timestamp in seconds. getText returns a cached frame when it already has an image. Otherwise it
 * decodes one from bytes loaded under a name built from keyTable and the id. If that fails and
 * more than ten seconds have passed since the frame's timestamp, it tries a second name-built
 * load. Each small static wrapper runs its real call only when a global mode or flag check passes,
 * and returns null or 0 otherwise.
 */
package app.ui2;

import game.main2.Constants;
import game.main2.ConfigAccess;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main.GameScreen;
import game.main2.StringDecoder;
import game.main2.StringTable;

import javax.microedition.lcdui.Image;

/**
 * Caches pages and images by id
 */
public final class RecordCache {
	
	private static short [] keyTable;
	public static SyncHashtable pageCache;
	public static SyncHashtable textCache;
	
	static {
		Static.regClass (152);
		cinitclone ();
	}

	public static void cinitclone () {
		keyTable = new short[]{3020, 3023, 3023, 3020, 3018, 3037, 2953, 1626, 1552, 1555, 1555, 1578, 1556, 1536, 1537,
				1562, 1626, 1140, 1066, 1076, 1085};
		pageCache = new SyncHashtable();
		textCache = new SyncHashtable();
	}

    /**
     * Get a page
     */
    public static ChunkBuffer getPage(short id) {
      // Lookup and store both use Config.toKey(id), so they find the same entry; on creation the
      // id is also added to the page key list.
      Object item = StringTable.get (GameContext.pageTable (), Config.toKey (id));
if (item == null) {
    item = new ChunkBuffer ();
    GameConfig.put (GameContext.pageTable (), Config.toKey (id), item);
    Config.addKey (GameContext.pageKeys (), id);
} 
      
      return (ChunkBuffer) item;
    } // getPage
  
    public static void updateEntry(short id, final byte[] data) {
      try {
 ImageFrame img = (ImageFrame) StringTable.get (GameContext.textTable (), Config.toKey (id));

if (img == null) {
	img = new ImageFrame();
}    
	// The frame is stored before its image is built, so a decode that throws still leaves an entry
	// holding its earlier image.
	GameConfig.put (GameContext.textTable (), Config.toKey (id), img);
	   // Empty data stores no image but stamps the current second, which getText's ten-second
	   // retry check compares against.
	   if (data.length > 0) {
         img.image = createImage (data, 0, data.length);
       } else {
	      img.time = (int) (ConfigAccess.now () / 1000); 
       } // if
       ConfigAccess.now ();
       } catch (Exception e) { 
           } // catch
      } // updateEntry
    /**
     * Fetch an entry
     */
    public static ImageFrame getText (short id) {
    ImageFrame result;
    try {
var img = (ImageFrame) StringTable.get (GameContext.textTable (), Config.toKey (id));

// Only a frame that already has an image returns early; a frame without one goes through a fresh
// load on every call.
if (img != null && Constants.getImage (img) != null) {
	return img;
} // if
if (img == null) {
	img = new ImageFrame ();
	GameConfig.put (GameContext.textTable (), Config.toKey (id), img);
} // if
short [] keys = loadKeys ();
int limit = toInt (GameConfig.getLimit ());
// The name is decoded from keyTable with three seeds, each a constant XORed with a runtime value,
// and then combined with the id by ConfigAccess.wrap.
img.image = decodeImage (GameConfig.loadBytes (Constants.asString (ConfigAccess.wrap (new StringBuffer (decodeKey (keys, 0xdc26 ^ toInt (Constants.seedA ()), 0x1ac9e3 ^ toInt (StringTable.seedB ()), 0x1abcb7 ^ limit)), id))));
result = img;
// retry at most once every ten seconds
if (Constants.getImage (img) == null && ConfigAccess.now () / 1000 - GameConfig.getTime (img) > 10) {
                    // Stamping before the fallback spaces out the attempts: with a stamp at second
                    // 100, the next try can come at second 111, since 110 - 100 is not greater
                    // than 10.
                    img.time = (int) (ConfigAccess.now () / 1000);
					    // The fallback name path runs only for non-negative ids.
					    if (id >= 0) {
			short [] nameKeys = loadKeys ();
			int nameSeed = toInt (Display2.seedH ());
			StringBuffer str = ConfigAccess.wrap (new StringBuffer (decodeApp (nameKeys, 0x1ab2b8 ^ toInt (Display2.seedE ()), 0x1ac963 ^ toInt (StringTable.seedC ()), 0x1aa151 ^ nameSeed)), id);
			short [] tailKeys = loadKeys ();
			int tailSeed = toInt (Constants.seedD ());
			img.image = loadImage (Constants.asString (Constants.append (str, decodeChunk (tailKeys, 0x1ac234 ^ toInt (Display2.seedF ()), 0x1ab283 ^ toInt (Display2.seedG ()), 0x1ab2fc ^ tailSeed))));
		} // if
		// If the image is still missing and the last key is stale, the id leaves the page key list
		// and the stamp is renewed.
		if (Constants.getImage (img) == null && Display2.isStale (Config.lastKey ())) {
			Config.removeKey (GameContext.pageKeys (), id); 
			img.time = (int) (ConfigAccess.now () / 1000);
		} // if
        ConfigAccess.now ();
        result = img;
} // if
      } catch (Exception e) {
      	// Any exception makes getText return null instead of a frame, so callers must handle null.
      	result = null;
      } // catch	
    return result;
    } // getText

    public static Image decodeImage (Object o) {
      return GameConfig.getFlag () > 0 ? ImageCodec.decode ((byte []) o) : null;
    } // decodeImage
    
    public static String decodeApp(Object a, int b, int c, int d) {
      return ConfigAccess.checkMode2 () >= 0 ? StringDecoder.decode ((short []) a, b, c, d) : null;
    } // decodeApp
    
    public static Image createImage (Object a, int b, int c) {
      return Display2.checkMode () >= 0 ? Image.createImage ((byte []) a, b, c) : null;
    } // createImage
    
    public static String decodeChunk(Object a, int b, int c, int d) {
        return GameConfig.getFlag () > 0 ? ConfigAccess.decodeChunk ((short []) a, b, c, d) : null;    
    } // decodeChunk    
    
    public static Image loadImage (Object a) 
    {
    return GameConfig.getFlag () >= 0 ? GameScreen.loadImage ((String) a) : null; 
    } // loadImage
    
    /**
     * Every decode call gets this same shared array; after clears it is null.
     */
    public static short [] loadKeys () {
        return StringDecoder.getMode () < 0 ? keyTable : null;
    } // loadKeys 
    
    public static int toInt (Object o) {
      // Returns 0 without converting when Config.checkMode3() is negative.
      return Config.checkMode3 () < 0 ? 0 : StringTable.toInt (o);
    } // toInt 
    
    public static String decodeKey(Object a, int b, int c, int d) {
      return StringDecoder.getMode () < 0 ? Config.decodeKey ((short []) a, b, c, d) : null;
    } // decodeKey 
    
    /**
     * Shutdown the module
     */
static public void clears() {
  // Only cinitclone assigns these fields again.
  pageCache = textCache = null;
  keyTable = null;	
} // cleanup  

} //  RecordCache
