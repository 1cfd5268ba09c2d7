/*
 * Runs a polling thread that, while StringDecoder reports running, waits 100 ms and then scans the
 * board's cells. For each cell that Lists.isReady accepts, it stamps the end time and sends the
 * cell's description to the sink. Class initialization prints a text decoded from dataTable, then
 * decodes a byte payload from the same table into a count followed by that many shorts, which go
 * into the item buffer.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public class DataLoaderThread extends Thread {
   /**
    * Only clears() sets this field; the run loop tests StringDecoder.isRunning(), not this flag.
    */
   public static boolean running;
   private static short[] dataTable;

   static {
      Static.regClass(36);
      cinitclone();
   }

   public static DataLoaderThread create() {
      return new DataLoaderThread();
   }

   public void run() {
      while(StringDecoder.isRunning()) {
         try {
            // The pause comes before each scan, so scans are at least 100 ms apart plus the time a
            // scan takes.
            ObfuscatedHelpers.pause(100L);
            if (MathUtil.getItems() != null) {
               // The cell array is fetched again for the bound and for each index, so each access
               // sees the board as it is at that moment.
               for(int i = 0; i < MathUtil.getCells(StringDecoder.getBoard()).length; ++i) {
                  Building cell = MathUtil.getCells(StringDecoder.getBoard())[i];
                  if (Lists.isReady(cell)) {
                     // The end time is stamped before the description is built, so the sent text
                     // is made after the stamp.
                     cell.endTime = GameUtil.nowTime();
                     StringDecoder.send(StringDecoder.getSink(), Lists.describe(cell));
                  }
               }
            }
         } catch (Exception e) {
        	 // Any exception ends the current scan only; the outer loop goes on while running.
        	 ; 
         }
      }

   }

   public static void cinitclone() {
      // The table is rebuilt on each call, so calling this after clears() makes getDataTable
      // usable again.
      dataTable = new short[]{2293, 2262, 2264, 2269, 1481, 1492, 1477, 1485, 1476, 1477, 1484};
      PrintStream out = GuardedAccessors.out();
      short[] textChars = getDataTable();
      int textKey = intOf(GameData.seedX());
      // Start, length and key are each a constant XORed with intOf of a seed; when intOf yields 0,
      // the constant is used alone.
      GameUtil.print(out, decodeText(textChars, 0x1ab69e ^ intOf(GameUtil.seedY()), 0x1ab260 ^ intOf(GameUtil.seedZ()), 0x1abeff ^ textKey));

      try {
         short[] dataChars = getDataTable();
         int dataKey = intOf(Lists.seedW());
         ByteArrayInputStream bytes = new ByteArrayInputStream(Lists.toBytes(decodeBytes(dataChars, 0x1aa742 ^ intOf(Lists.seedV()), 0x1abe99 ^ intOf(MathUtil.seedU()), 0x1acd6c ^ dataKey)));
         DataInputStream input = new DataInputStream(bytes);
         int count = MathUtil.readCount(input);
         // The new array's size is rounded up past count to a multiple of ten: count 23 gives
         // (2+1)*10 = 30, and count 20 also gives 30.
         if (GameUtil.getItemBuffer().length < count) {
            ItemManager.itembo = new short[(count / 10 + 1) * 10];
         }

         // Shorts are read in stream order into slots 0 to count-1.
         for(int index = 0; index < count; ++index) {
            GameUtil.getItemBuffer()[index] = MathUtil.readShort(input);
         }

         GuardedAccessors.close(bytes);
         MathUtil.closeStream(input);
      } catch (Exception e) {
         // A failure here leaves any shorts already written in the buffer.
         ;
      }

   }

   // The accessors below only answer while the guard state allows it.
   public static String decodeText(Object table, int start, int length, int key) {
      String text;
      if (GameUtil.guardState() > 0) {
         text = StringDecoder.decode((short[]) table, start, length, key);
      } else {
         text = null;
      }
      return text;
   }

   public static int intOf(Object value) {
      int result;
      if (MathUtil.guardState() >= 0) {
         result = ObfuscatedHelpers.toInt(value);
      } else {
         result = 0;
      }
      return result;
   }

   public static short[] getDataTable() {
      short[] table;
      if (ObfuscatedHelpers.guardState() < 0) {
         table = dataTable;
      } else {
         table = null;
      }
      return table;
   }

   public static String decodeBytes(Object table, int start, int length, int key) {
      String text;
      if (GameData.guardState() <= 0) {
         text = GameData.decode((short[]) table, start, length, key);
      } else {
         text = null;
      }
      return text;
   }

   /**
    * After this, getDataTable returns null until cinitclone runs again.
    */
   public static void clears() {
      running = false;
      dataTable = null;
   }
}
