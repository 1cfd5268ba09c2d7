/*
 * Keeps per-key archive entries and image frames in keyed tables, creating an empty record the
 * first time a short key is seen. Frames get images either from raw bytes given to storeImage or
 * through getRecord. getRecord reads a resource whose path is decoded from the static short array,
 * then falls back to a named image, then queues the key for fetching. The frame's delay field, in
 * whole seconds, spaces out those fallback retries. clears nulls the array and tables, and
 * cinitclone rebuilds them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class ObjectCache {
   public static SyncHashtable entryCache;
   public static SyncHashtable imageCache;
   private static short[] encodedChars;

   /**
    * Repeated calls with one key return the same Archive. Only on a miss is a new one stored and
    * the key marked in the eviction table.
    */
   public static Archive getEntry(short key) {
      Archive found = (Archive)ObfuscatedHelpers.get(StringDecoder.archiveKey(), GuardedAccessors.keyFor(key));
      Archive entry = found;
      if(found == null) {
         entry = new Archive();
         Lists.put(StringDecoder.archiveKey(), GuardedAccessors.keyFor(key), entry);
         GuardedAccessors.markKey(StringDecoder.evictionKey(), key);
      }

      return entry;
   }

   /**
    * The frame is stored before data is read, so a null array, whose length throws and is
    * swallowed, still leaves a record. Empty data stores the current second in delay instead of an
    * image, and decode failures are dropped silently.
    */
   public static void storeImage(short key, byte[] data) {
      try {
         ImageFrame found = (ImageFrame)ObfuscatedHelpers.get(StringDecoder.frameKey(), GuardedAccessors.keyFor(key));
         ImageFrame frame = found;
         if(found == null) {
            frame = new ImageFrame();
         }

         Lists.put(StringDecoder.frameKey(), GuardedAccessors.keyFor(key), frame);
         if(data.length > 0) {
            frame.image = loadBytes(data, 0, data.length);
         } else {
            frame.delay = (int)(GameUtil.nowMillis() / 1000L);
         }

         GameUtil.nowMillis();
      } catch (Exception e) {
      }
   }

   /**
    * Returns a cached frame at once only if it already holds an image. Otherwise it reads the
    * resource on every call and returns the frame even if the image stays null, or null if
    * anything throws.
    */
   public static ImageFrame getRecord(short key) {
      ImageFrame result;
      try {
         ImageFrame cached = (ImageFrame)ObfuscatedHelpers.get(StringDecoder.frameKey(), GuardedAccessors.keyFor(key));
         if(cached != null) {
            result = cached;
            if(cached == null) {
               return result;
            }

            result = cached;
            if(GameData.imageOf(cached) != null) {
               return result;
            }
         }

         ImageFrame frame = cached;
         if(cached == null) {
            frame = new ImageFrame();
            Lists.put(StringDecoder.frameKey(), GuardedAccessors.keyFor(key), frame);
         }

         // the decoded path gets the key appended before it is read
         short[] pathChars = getEncodedChars();
         // Offset, length and key for the decoder are each a fixed constant XORed with intOf of a
         // value from another class.
         int pathKey = intOf(Lists.resourcePathKey());
         frame.image = toImage(Lists.readResource(GameData.bufferToString(GameUtil.appendShort(new StringBuffer(decodeChars(pathChars,
               0xdc26 ^ intOf(GameData.resourcePathOffset()),
               0x1ac9e3 ^ intOf(ObfuscatedHelpers.resourcePathLength()), 0x1abcb7 ^ pathKey)), key))));
         result = frame;
         if(GameData.imageOf(frame) == null) {
            result = frame;
            // try again only when more than ten seconds have passed
            if(GameUtil.nowMillis() / 1000L - Lists.delayOf(frame) > 10L) {
               frame.delay = (int)(GameUtil.nowMillis() / 1000L);
               // Negative keys skip the named image and go straight to the fetch request.
               if(key >= 0) {
                  short[] nameChars = getEncodedChars();
                  int nameKey = intOf(MathUtil.imageNameKey());
                  StringBuffer name = GameUtil.appendShort(new StringBuffer(shortsToString(nameChars,
                        0x1ab2b8 ^ intOf(MathUtil.imageNameOffset()),
                        0x1ac963 ^ intOf(ObfuscatedHelpers.imageNameLength()), 0x1aa151 ^ nameKey)), key);
                  short[] suffixChars = getEncodedChars();
                  int suffixKey = intOf(GameData.imageSuffixKey());
                  frame.image = loadNamedImage(GameData.bufferToString(GameData.appendString(name,
                        readChars(suffixChars, 0x1ac234 ^ intOf(MathUtil.imageSuffixOffset()),
                        0x1ab283 ^ intOf(MathUtil.imageSuffixLength()), 0x1ab2fc ^ suffixKey))));
               }

               // The key is requested only when the fetch queue reports ready. Delay is refreshed
               // so the next request waits another ten seconds.
               if(GameData.imageOf(frame) == null && MathUtil.isReady(GuardedAccessors.fetchQueue())) {
                  GuardedAccessors.requestKey(StringDecoder.evictionKey(), key);
                  frame.delay = (int)(GameUtil.nowMillis() / 1000L);
               }

               GameUtil.nowMillis();
               result = frame;
            }
         }
      } catch (Exception e) {
         result = null;
      }

      return result;
   }

   /**
    * Returns null without decoding when MathUtil.checkC() is negative. Image.createImage throws on
    * bytes it cannot decode, which storeImage catches.
    */
   public static Image loadBytes(Object data, int offset, int length) {
      Image image;
      if(MathUtil.checkC() >= 0) {
         image = Image.createImage((byte[])data, offset, length);
      } else {
         image = null;
      }

      return image;
   }

   /**
    * Yields 0 when GuardedAccessors.checkF() is negative, which changes every XOR-derived argument
    * in getRecord.
    */
   public static int intOf(Object value) {
      int result;
      if(GuardedAccessors.checkF() >= 0) {
         result = ObfuscatedHelpers.hashOf(value);
      } else {
         result = 0;
      }

      return result;
   }

   /**
    * decodeChars, readChars and shortsToString each decode a slice of a short array through a
    * different helper and return null when their own guard is not met.
    */
   public static String decodeChars(Object chars, int offset, int length, int key) {
      String text;
      if(Crypto.checkA() < 0) {
         text = GuardedAccessors.decodeSegments((short[])chars, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static String readChars(Object chars, int offset, int length, int key) {
      String text;
      if(Lists.checkE() > 0) {
         text = GameUtil.decodeShorts((short[])chars, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static Image loadNamedImage(Object name) {
      Image image;
      if(Lists.checkE() < 0) {
         image = null;
      } else {
         String namestr;
         namestr = (String)name;
         image = main.GameCanvas.loadImage(namestr);
      }

      return image;
   }

   /**
    * Returns the shared array itself, not a copy. It is null after clears() or while
    * Crypto.checkA() is non-negative.
    */
   public static short[] getEncodedChars() {
      short[] chars;
      if(Crypto.checkA() < 0) {
         chars = encodedChars;
      } else {
         chars = null;
      }

      return chars;
   }

   public static String shortsToString(Object chars, int offset, int length, int key) {
      String tmpstr1;
      if(GameUtil.checkB() < 0) {
         tmpstr1 = null;
      } else {
         short[] shorts = (short[]) chars;
        tmpstr1 = Crypto.decodeShorts(shorts, offset, length, key);
      }

      return tmpstr1;
   }

   /**
    * Decodes only when Lists.checkE() is positive, the same condition readChars uses, whereas
    * loadNamedImage also proceeds at zero.
    */
   public static Image toImage(Object data) {
      Image image;
      if(Lists.checkE() > 0) {
         image = ImageDecoder.decode((byte[])data);
      } else {
         image = null;
      }

      return image;
   }

   static {
      Static.regClass(152);
      cinitclone();
   }

   public static void cinitclone() {
      encodedChars = new short[]{(short)3020, (short)3023, (short)3023, (short)3020, (short)3018, (short)3037, (short)2953, (short)1626, (short)1552, (short)1555, (short)1555, (short)1578, (short)1556, (short)1536, (short)1537, (short)1562, (short)1626, (short)1140, (short)1066, (short)1076, (short)1085};
      entryCache = new SyncHashtable();
      imageCache = new SyncHashtable();
   }

   public static void clears() {
      entryCache = null;
      imageCache = null;
      encodedChars = null;
   }
}
