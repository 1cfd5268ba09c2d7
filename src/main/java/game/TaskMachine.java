/*
 * Drives a unit through a numbered sequence of steps, with one step run by each call to reset.
 * state6 holds the next step. Steps move the unit with moveUnit until GameResources reports the
 * target touch position, then start a timer or send text through a PacketSender. The two-list
 * constructor starts at step 0 and works through queued value pairs taken from the end of primary
 * and secondary. The single-code constructor starts at step 1 and waits in place. Field reads go
 * through static accessors that return 0 or null when their guard check fails.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

public final class TaskMachine extends Unit3 {
   private static short[] encodedTable;
   /**
    * Next step for reset. Values 0 to 5 are handled, and the branches set only these values.
    */
   public int state6;
   /**
    * Second value of the last pair taken from the queues. It is -1 until step 2 removes a pair.
    */
   public int pending;
   /**
    * Target x position used in step 4. A value of zero or less is replaced with 22 there.
    */
   private int code;
   /**
    * Holds queued values that are paired by index with secondary. Both lists are shortened
    * together from the end.
    */
   private SyncVector primary;
   private SyncVector secondary;
   /**
    * Start time of the waiting period in step 1. Set by the single-code constructor and again when
    * step 5 goes back to step 1.
    */
   private long timestamp2;

   public TaskMachine(int code) {
      this.state6 = 1;
      this.pending = -1;
      this.code = code;
      // The timestamp is set only here and in step 5, so the 180000 ms limit in step 1 counts from
      // construction.
      this.timestamp2 = ConstantAccessors.currentTime();
   }

   public TaskMachine(SyncVector primary, SyncVector secondary, int code) {
      // Starts at step 0 with no timestamp, so step 1 is reached only through step 5, which sets
      // the time first.
      this.state6 = 0;
      this.pending = -1;
      this.code = code;
      this.primary = primary;
      this.secondary = secondary;
   }

   // Runs one step of the task for the current state.
   @Override
   protected final void reset() {
      // When the current slot fails verification, the unit is only updated and no step runs.
      // state6 stays the same for the next call.
      if (ConstantAccessors.verify(StringConstants.currentSlot()) <= 0) {
         updateUnit(true);
      } else {
         switch (StringConstants.getState(this)) {
            case 0:
               // The unit is moved toward (38, 21) on each call until it is there. Then a 60000 ms
               // deadline is set and the queue is handled from step 2.
               if (GameResources.getTouchX() == 38 && GameResources.getTouchY() == 21) {
                  GameResources.setDeadline(60000L);
                  this.state6 = 2;
               } else {
                  moveUnit(this, 38, 21, -1, -1);
               }
               break;
            case 1:
               // After more than 180000 ms, for example 180001 ms since timestamp2, the timer is
               // reset and the sequence advances. Before that, the unit is only kept at (38, 21).
               if (ConstantAccessors.currentTime() - getTimestamp2(this) > 180000L) {
                  GameResources.resetTimer();
                  GameResources.advance();
               } else if (GameResources.getTouchX() != 38 || GameResources.getTouchY() != 21) {
                  moveUnit(this, 38, 21, -1, -1);
               }
               break;
            case 2:
               // Takes the pair at the last index. For example, primary [7, 9] and secondary [3,
               // 4] set state to 9 and pending to 4, and leave [7] and [3]. secondary must have at
               // least as many items as primary.
               if (GameResources2.size(getPrimary(this)) > 0) {
                  int last = GameResources2.size(getPrimary(this)) - 1;
                  super.state = ConstantAccessors.unboxInt((Integer) GameResources.getItem(getPrimary(this), last));
                  this.pending = ConstantAccessors.unboxInt((Integer) GameResources.getItem(getSecondary(this), last));
                  StringConstants.removeAt(getPrimary(this), last);
                  StringConstants.removeAt(getSecondary(this), last);
                  this.state6 = 3;
                  PacketSender sender = StringConstants.getSender();
                  short[] table = getEncodedTable();
                  int nameKey = toInt(GameResources.getRawName());
                  // The sent text is a decoded prefix, the owner, a decoded suffix and the target
                  // code, appended in that order.
                  StringBuffer buffer = ConstantAccessors.wrapBuffer(new StringBuffer(decodeViaConstants(table, 0x1aaae5 ^ toInt(GameResources2.getSlotType()), 0x1ab642 ^ toInt(ConstantAccessors.getSlotB()), 0x1abcb5 ^ nameKey)), StringConstants.getOwner(this));
                  short[] suffixTable = getEncodedTable();
                  int slotKey = toInt(StringTable.getSlotA());
                  AccessorHub.dispatch(sender, StaticAccessors.toText(ConstantAccessors.wrapBuffer(StaticAccessors.appendTo(buffer, decodeViaStringDecoder(suffixTable, 0x1ab66d ^ toInt(StringTable.getSlotD()), 0x1aba85 ^ toInt(StaticAccessors.getMask()), 0x1aaefd ^ slotKey)), GameResources2.getTargetCode(this))));
               } else {
                  // When the queue is empty, one decoded text is sent and step 4 follows.
                  this.state6 = 4;
                  PacketSender sender = StringConstants.getSender();
                  short[] table = getEncodedTable();
                  int keyIndex = toInt(ConstantAccessors.getKeyIndex());
                  AccessorHub.dispatch(
                     sender, decodeViaStringDecoder(table, 0x1ab6da ^ toInt(GameResources.getRawTitle()), 0x1ac1c2 ^ toInt(ConstantAccessors.getSlotC()), 0xdd7 ^ keyIndex)
                  );
               }
               break;
            case 3:
               // With a target code of zero or less, this step does nothing and state6 stays at 3.
               if (GameResources2.getTargetCode(this) > 0) {
                  if (GameResources.getTouchX() != GameResources2.getTargetCode(this)) {
                     moveUnit(this, GameResources2.getTargetCode(this), -2, -1, -1);
                  } else {
                     // Once the unit is at the target x, the step goes to 5 only after isReady
                     // reports true following configure(5, 1, 0). Otherwise this step repeats.
                     StaticAccessors.configure(5, 1, 0);
                     if (StaticAccessors.isReady()) {
                        this.state6 = 5;
                        GameResources.resetTimer();
                        ConstantAccessors.postEvent(new Scheduler(StringConstants.getOwner(this)));
                     }
                  }
               }
               break;
            case 4:
               // Same approach as step 3, but this uses code and ends by advancing the sequence,
               // not by going to another step.
               if (getCode(this) > 0) {
                  if (GameResources.getTouchX() != getCode(this)) {
                     moveUnit(this, getCode(this), -2, -1, -1);
                  } else {
                     StaticAccessors.configure(5, 1, 0);
                     if (StaticAccessors.isReady()) {
                        GameResources.resetTimer();
                        GameResources.advance();
                     }
                  }
               } else {
                  // Gives a zero or negative code the value 22, so the next call moves toward x
                  // 22.
                  this.code = 22;
               }
               break;
            case 5:
               // Waits 10000 ms, then goes back to step 1 with a new start time when a pending
               // target exists and does not match the current slot. Otherwise it goes to step 2
               // for the next queued pair.
               StaticAccessors.delay(10000L);
               if (ConstantAccessors.getPendingTarget() != null
                  && !StringConstants.matchesTarget(GameResources2.lookup(StringConstants.currentSlot()), ConstantAccessors.getPendingTarget())) {
                  this.state6 = 1;
                  this.timestamp2 = ConstantAccessors.currentTime();
               } else {
                  this.state6 = 2;
               }
         }
      }
   }

   public static void moveUnit(Object unit, int x, int y, int width, int height) {
      // The move happens only when AccessorHub.check() is non-negative. The unit argument must be
      // a Unit3.
      if (AccessorHub.check() >= 0) {
         ((Unit3) unit).moveTo(x, y, width, height);
      }
   }

   public static int getCode(Object machine) {
      // Each instance accessor casts its argument to TaskMachine and returns 0 or null when its
      // guard check fails. The guards differ: getCode and getEncodedTable need a positive value,
      // while getTimestamp2 accepts zero.
      return GameResources.guard() > 0 ? ((TaskMachine)machine).code : 0;
   }

   public static String decodeViaConstants(Object table, int start, int length, int key) {
      return StaticAccessors.probeStatic() <= 0 ? ConstantAccessors.decodeViaConstants((short[])table, start, length, key) : null;
   }

   public static void updateUnit(boolean flag) {
      if (AccessorHub.check() >= 0) {
         Unit3.update(flag);
      }
   }

   public static short[] getEncodedTable() {
      return GameResources.guard() > 0 ? encodedTable : null;
   }

   public static long getTimestamp2(Object machine) {
      return GameResources.guard() >= 0 ? ((TaskMachine)machine).timestamp2 : 0L;
   }

   public static SyncVector getPrimary(Object machine) {
      return GameResources2.probe() <= 0 ? ((TaskMachine)machine).primary : null;
   }

   public static String decodeViaStringDecoder(Object table, int start, int length, int key) {
      return StringDecoder.checkDecoder() < 0 ? StringDecoder.decodeText((short[])table, start, length, key) : null;
   }

   public static SyncVector getSecondary(Object machine) {
      return StringDecoder.checkDecoder() <= 0 ? ((TaskMachine)machine).secondary : null;
   }

   public static int toInt(Object value) {
      // Returns 0 unless GameResources2.probe() is negative.
      return GameResources2.probe() < 0 ? GameResources2.toInt(value) : 0;
   }

   public static String decodeViaValueTable(Object table, int start, int length, int key) {
      return GameResources2.probe() <= 0 ? GameResources2.decodeWithValueTable((short[])table, start, length, key) : null;
   }

   @Override
   public final String toString() {
      short[] table = getEncodedTable();
      int tagKey = toInt(StringTable.getTag());
      // The text comes only from the decoded table, so every instance gives the same string.
      return decodeViaValueTable(table, 0x1aaf92 ^ toInt(AccessorHub.getKey()), 0x1ab6ac ^ toInt(StringConstants.getStringKey()), 0x1aa6e5 ^ tagKey);
   }

   static {
      // The class is registered before the encoded table is filled.
      Static.regClass(110);
      cinitclone();
   }

   public static void cinitclone() {
      encodedTable = new short[]{3044, 3071, 3065, 3047, 2996, 1372, 2881, 2906, 2900, 2882, 2510, 2517, 2524, 2545, 2541, 2541, 2494, 2509};
   }

   public static void clears() {
      // After this, getEncodedTable returns null until cinitclone runs again.
      encodedTable = null;
   }
}
