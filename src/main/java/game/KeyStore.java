/*
 * Keeps a static, duplicate-free list of text entries and writes it back to storage after each
 * change. add, remove and clear edit the list and then call persist, which runs save only when
 * StringTable.probeTable() is non-negative. save writes a count followed by each entry's text, and
 * cinitclone reads that same layout back when the class is loaded. snapshot returns a new list in
 * which each entry comes after a decoded prefix. The list and the encoded key table are reached
 * only through getEntries and getEncodedKeys.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class KeyStore {
   /**
    * Entries in the order they were added. Created and filled in cinitclone, and set to null by
    * clears.
    */
   private static SyncVector entries;
   /**
    * Input for the decode helpers. Every storage key and prefix is decoded from this table using
    * XOR-masked start, length and key arguments.
    */
   private static short[] encodedKeys;

   public static SyncVector snapshot() {
      SyncVector result = new SyncVector();

      // The list is not changed here. Each result item holds the buffer from
      // AccessorHub.createBuffer(index), then the decoded prefix, then the entry at that index, so
      // a two-entry list gives two items in the same order.
      for (int index = 0; index < GameResources2.size(getEntries()); index++) {
         StringBuffer buffer = new StringBuffer(AccessorHub.createBuffer(index));
         short[] table = getEncodedKeys();
         int seed = toInt(StringConstants.getSeedI());
         StaticAccessors.append(
            result,
            StaticAccessors.toText(
               StaticAccessors.appendTo(
                  StaticAccessors.appendTo(buffer, decodeViaStringDecoder(table, 0x1ac508 ^ toInt(AccessorHub.getSeedB()), 0x1aba04 ^ toInt(AccessorHub.getSeedC()), 0x1aa561 ^ seed)),
                  (String)GameResources.getItem(getEntries(), index)
               )
            )
         );
      }

      return result;
   }

   public static void add(String entry) {
      // Because of this check, adding an entry that is already present neither changes the list
      // nor writes to storage.
      if (!StringTable.containsEntry(getEntries(), entry)) {
         StaticAccessors.append(getEntries(), entry);
         persist();
      }
   }

   public static void clear() {
      // The list is written back even when it was already empty.
      GameResources.clearList(getEntries());
      persist();
   }

   // Serializes the entries and stores the resulting bytes.
   private static void save() {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(bytes);

      try {
         // The item count comes first so the load loop in cinitclone knows how many texts to read.
         // The write order must match the read order there.
         GameResources.writeCount(output, GameResources2.size(getEntries()));

         for (int index = 0; index < GameResources2.size(getEntries()); index++) {
            ConstantAccessors.writeText(output, (String)GameResources.getItem(getEntries(), index));
         }

         ConstantAccessors.flushStream(output);
         ConstantAccessors.closeStream(bytes);
         short[] table = getEncodedKeys();
         int seed = toInt(StringTable.getSeedH());
         // Both streams are flushed and closed before the bytes are taken, so the stored array
         // holds the count and every entry. Any exception is only logged, and the in-memory list
         // stays as it was.
         AccessorHub.storeData(decodeViaHub(table, 0x1ab64d ^ toInt(ConstantAccessors.getSeedF()), 0x1ab727 ^ toInt(AccessorHub.getSeedD()), 0x1aa497 ^ seed), StringTable.toByteArray(bytes));
      } catch (Exception e) {
         StaticAccessors.logError(e);
      }
   }

   public static void remove(String entry) {
      // Removing an entry that is absent does nothing and skips the write.
      if (StringTable.containsEntry(getEntries(), entry)) {
         GameResources.removeEntry(getEntries(), entry);
         persist();
      }
   }

   public static boolean contains(String entry) {
      return StringTable.containsEntry(getEntries(), entry);
   }

   /**
    * Each decode helper returns null when its guard check fails. Otherwise it passes the table and
    * the three arguments to its own decoder.
    */
   public static String decodeViaHub(Object table, int start, int length, int key) {
      return StringTable.probeTable() > 0 ? AccessorHub.decodeHub((short[])table, start, length, key) : null;
   }

   public static String decodeViaStringDecoder(Object table, int start, int length, int key) {
      return AccessorHub.check() >= 0 ? StringDecoder.decodeText((short[])table, start, length, key) : null;
   }

   public static String decodeViaStatic(Object table, int start, int length, int key) {
      return StringTable.probeTable() > 0 ? StaticAccessors.decodeStatic((short[])table, start, length, key) : null;
   }

   public static void persist() {
      if (StringTable.probeTable() >= 0) {
         save();
      }
   }

   public static SyncVector getEntries() {
      // Returns null when ConstantAccessors.probeStore() is negative.
      return ConstantAccessors.probeStore() >= 0 ? entries : null;
   }

   public static int toInt(Object value) {
      return StringDecoder.checkDecoder() < 0 ? GameResources2.toInt(value) : 0;
   }

   public static void cinitclone() {
      encodedKeys = new short[]{
         2643, 2611, 2645, 2638, 2646, 626, 636, 994, 898, 996, 1023, 999
      };
      entries = new SyncVector();
      // The list is cleared before loading, so the stored entries are the only content.
      GameResources.clearList(entries);

      // Reloads the previously stored entries.
      try {
         short[] table = getEncodedKeys();
         int seed = toInt(StringTable.getSeedG());
         ByteArrayInputStream bytes = new ByteArrayInputStream(
            GameResources.toBytes(decodeViaStatic(table, 0x1abda8 ^ toInt(StaticAccessors.getSeedA()), 0x1abe60 ^ toInt(AccessorHub.getSeedE()), 0x1ab3c2 ^ seed))
         );
         DataInputStream input = new DataInputStream(bytes);
         // Reads the count that save wrote and then that many values. If reading fails partway,
         // the entries already appended stay in the list and the error is logged.
         int count = StringTable.readCount(input);

         for (int index = 0; index < count; index++) {
            StaticAccessors.append(getEntries(), GameResources2.readValue(input));
         }

         StringConstants.closeReader(input);
         AccessorHub.closeStream(bytes);
      } catch (Exception e) {
         StaticAccessors.logError(e);
      }
   }

   public static short[] getEncodedKeys() {
      // Unlike getEntries, this needs probeStore() to be strictly positive, and returns null
      // otherwise.
      return ConstantAccessors.probeStore() > 0 ? encodedKeys : null;
   }

   public static void clears() {
      // After this, the accessors return null until cinitclone runs again.
      entries = null;
      encodedKeys = null;
   }

   static {
      // The class is registered before cinitclone, so the first use of KeyStore already sees the
      // loaded entries.
      Static.regClass(94);
      cinitclone();
   }
}
