/*
 * Runs on its own thread to classify six board rows, one per second. It first sends a decoded
 * header message. Each pass then waits, reads the board's cell array, picks state 0, 1 or 2, sends
 * a decoded prefix joined with that state's name, and applies the state to the board. Each static
 * accessor returns its value only when its guard call passes and otherwise gives null or 0; run
 * reaches board, cells and encoded data only through them.
 */
package unnamed;

import main.Crypto;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class BoardUpdater implements Runnable {
   /**
    * Shared table that decodeString reads slices from; filled by cinitclone and set to null by
    * clears.
    */
   private static short[] encoded;
   private Board2 board;

   static {
      Static.regClass(48);
      cinitclone();
   }

   public static void cinitclone() {
      encoded = new short[]{632, 597, 7419, 584, 540, 593, 605, 3097, 3124, 4762, 3113, 3197, 3120, 3132, 3175, 3197};
   }

   BoardUpdater(Board2 board) {
      this.board = board;
   }

   /**
    * Forwards the state only when guardState is non-negative; otherwise the call has no effect.
    */
   public static void applyBoardState(Object board, byte state) {
      if (GuardedAccessors.guardState() >= 0) {
         Board2.applyState((Board2) board, state);
      }
   }

   public static String decodeString(Object data, int offset, int length, int key) {
      String text;
      if (Lists.guardFlag() > 0) {
         text = StringDecoder.decode((short[]) data, offset, length, key);
      } else {
         text = null;
      }
      return text;
   }

   public static Board2 getBoard(Object updater) {
      Board2 result;
      if (GameData.guardLevel() <= 0) {
         result = ((BoardUpdater) updater).board;
      } else {
         result = null;
      }
      return result;
   }

   public static short[] getEncoded() {
      short[] result;
      if (MathUtil.guardSign() > 0) {
         result = BoardUpdater.encoded;
      } else {
         result = null;
      }
      return result;
   }

   public static int[] getCells(Object board) {
      int[] cells;
      if (MathUtil.guardSign() >= 0) {
         cells = ((Board2) board).ch;
      } else {
         cells = null;
      }
      return cells;
   }

   /**
    * Yields the hash of source only when guardCheck is negative, else 0, in which case the XOR in
    * run leaves its constant unchanged.
    */
   public static int keyOf(Object source) {
      int key;
      if (Crypto.guardCheck() < 0) {
         key = ObfuscatedHelpers.hashOf(source);
      } else {
         key = 0;
      }
      return key;
   }

   @Override
   public final void run() {
      short[] data = getEncoded();
      // Offset, length and key for the header text are each a constant XORed with keyOf of a
      // separate value.
      int headerKey = keyOf(Lists.headerKey());
      GuardedAccessors.sendMessage(decodeString(data, 0x1aaba0 ^ keyOf(GuardedAccessors.headerOffsetKey()),
            0x1abe85 ^ keyOf(MathUtil.headerLengthKey()), 0x1ac715 ^ headerKey), StringDecoder.key());
      for (int row = 0; row < 6; row++) {
         try {
            if (false) {
               throw (InterruptedException) null;
            }
            GameData.sleep(1000L);
         } catch (InterruptedException e) {
            GameData.logError(e);
         }
         // A cell counts as filled when its top byte is set.
         int state;
         // Index row*10+120 is checked first, so row 3 reads index 150; a set top byte there
         // forces state 2 and skips both counts.
         if (getCells(getBoard(this))[row * 10 + 120] >>> 24 == 0) {
            int rowCount = 0;
            for (int col = 0; col < 10; col++) {
               // Counts filled cells at indices row*10 through row*10+9.
               if (getCells(getBoard(this))[row * 10 + col] >>> 24 != 0) {
                  rowCount++;
               }
            }
            int sampleCount = 0;
            for (int step = 0; step < 10; step++) {
               // Samples every 60th index starting at row*10, so row 0 reads 0, 60, ..., 540, and
               // row 5 reaches index 590.
               if (getCells(getBoard(this))[row * 10 + step * 60] >>> 24 != 0) {
                  sampleCount++;
               }
            }
            // State 1 when fewer row cells than sampled cells are filled, e.g. 3 against 5; equal
            // counts, including 0 and 0, give state 0.
            state = rowCount < sampleCount ? 1 : 0;
         } else {
            state = 2;
         }
         short[] prefixData = getEncoded();
         int prefixKey = keyOf(ObfuscatedHelpers.prefixKey());
         // The message is the decoded prefix followed by the name at index state, so stateNames
         // needs at least three entries.
         GuardedAccessors.sendMessage(GameData.bufferToString(GameData.appendTo(new StringBuffer(decodeString(prefixData,
               0x1ab304 ^ keyOf(GameUtil.prefixOffsetKey()),
               0x1abe36 ^ keyOf(Lists.prefixLengthKey()), 0x1abe80 ^ prefixKey)),
               GuardedAccessors.stateNames(getBoard(this))[state])), StringDecoder.key());
         // Applied after the message is sent, once per row pass.
         applyBoardState(getBoard(this), (byte) state);
      }
   }

   public static void clears() {
      encoded = null;
   }
}
