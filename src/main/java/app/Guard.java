/*
 * Runs one guard task per instance: each run checks whether the task may keep going, then either
 * moves toward its assigned level and code, or, once there, looks after the current target. At the
 * target it stops at a count limit, sends session text when an item runs low, plans a route unless
 * throttled, and sends actions 17 and 16 when hp or energy fall below percentage thresholds. The
 * static helpers wrap decoding and base-class actions behind flag checks. The handle is fetched
 * with lookupKind(1) in reset and onFinish and read back through handleOf, while isThrottleActive
 * is static and shared by every instance.
 */
package app;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import app.main.ArrayUtil;
import game.main5.ConstantTable;

public final class Guard extends Base {
   /**
    * Hands out the key table only while the decoder flag is negative; otherwise the decode helpers
    * receive null instead of the table.
    */
   public static short[] getStringKeys() {
      return StringDecoder.checkFlag() < 0 ? stringKeys : null;
   }

   // Decodes an entry of the encoded string table.
   public static String decodeTable(Object o, int n, int n1, int n2) {
      return ArrayUtil.checkBounds() >= 0 ? StringTables.decodeTable((short[]) o, n, n1, n2) : null;
   }

   private Kind handle;
   public int index4;
   public static long timestamp;

   public static String decodeChars(Object o, int n, int n1, int n2) {
      return StaticValues.checkKey() >= 0 ? ConstantTable.decodeWith((short[]) o, n, n1, n2) : null;
   }

   public static void cinitclone() {
      // Called from the static initializer after regClass(24); clears sets the table back to null,
      // so getStringKeys returns null until this runs again.
      stringKeys = new short[]{1846, 1824, 1832, 1845, 1798, 1843, 3127, 3126, 3117, 3120, 3135, 3104, 3102, 3115, 3161, 3182, 3183, 3174, 3105, 3157, 3297, 3105, 3157, 3177, 3323, 490, 478, 479, 452, 395, 511, 331, 395, 511, 451, 337};
   }

   public static Kind handleOf(Object o) {
      return StaticAccessors.flagOff() <= 0 ? ((Guard) o).handle : null;
   }

   /**
    * The index follows the current code only when the current level matches and the code is a
    * multiple of 5, e.g. level 3 with code 15 gives index 15, while code 12 falls back to 5.
    */
   public final void initWith(int level, int min) {
      super.reset();
      this.handle = null;
      this.index4 = min;
      this.state = level;
      if (StaticValues.currentLevel() == level && StaticValues.currentCode() % 5 == 0) {
         this.index = StaticValues.currentCode();
      } else {
         this.index = 5;
      }
   }

   public static void applyTick(boolean flag) {
      if (StaticValues.checkKey() >= 0) {
         Base.runTick(flag);
      }
   }

   public static int keyOf(Object o) {
      return StringDecoder.checkFlag() <= 0 ? StringConstants.lookupKey(o) : 0;
   }

   public static String decodeAlt(Object o, int hi, int shift, int lo) {
      return StaticValues.checkKey() >= 0 ? StaticAccessors.decodeSecondary((short[]) o, hi, shift, lo) : null;
   }

   @Override
   public final void onFinish() {
      // Refreshes the handle before the base finish logic runs, so anything reached from
      // super.onFinish sees the new kind.
      this.handle = GuardedAccessors.lookupKind(1);
      super.onFinish();
   }

   public static void routeIfReady(Object o, int a1, int a2) {
      if (GuardedAccessors.gateOk() >= 0) {
         ((Base) o).planRoute(a1, a2);
      }
   }

   @Override
   public final void reset() {
      super.reset();
      // The handle is looked up after super.reset; if it is null, index becomes 5 and the shared
      // throttle is cleared. The early return on a level and code match skips both of those steps.
      this.handle = GuardedAccessors.lookupKind(1);
      if (handleOf(this) != null) {
         this.index4 = ConstantTable.idOf(handleOf(this));
         this.state = StaticValues.levelOf(handleOf(this));
         if (StaticValues.currentLevel() == StaticValues.levelOf(handleOf(this)) && StaticValues.currentCode() % 5 == 0) {
            this.index = StaticValues.currentCode();
            return;
         }
      }

      this.index = 5;
      isThrottleActive = false;
   }

   public static void moveIfReady(Object o, int type, int parent, int level, int index) {
      if (StaticAccessors.flagOff() <= 0) {
         ((Base) o).moveOrAttack(type, parent, level, index);
      }
   }

   @Override
   public final void run() {
      // Work continues only while the level is non-negative and, for tasks owned by a
      // ScheduledTask, less than 3,600,000 ms have passed since start; otherwise all tasks stop
      // and state is reset.
      if (StringTables.levelOf(this) >= 0 && (!(StaticAccessors.ownerOf(this) instanceof ScheduledTask) || ConstantTable.now() - ArrayUtil.startTimeOf(this) < 3600000L)) {
         if (super.isBlocked()) {
            boolean busy = false;
            // While blocked, a tick is skipped only when, at the assigned spot, the target item
            // holds under a twentieth of capacity (e.g. 9 of 200, since 9 < 10) and some cached
            // page still has positive energy.
            if (ConstantTable.isEnabled() && StaticValues.currentLevel() == StringTables.levelOf(this) && StaticValues.currentCode() == ConstantTable.codeOf(this) && StringTables.itemOf(StringTables.currentTarget()) != null && ConstantTable.amountOf(StringTables.itemOf(StringTables.currentTarget())) < ArrayUtil.capacityOf(StringTables.itemOf(StringTables.currentTarget())) / 20) {
               for (int i = 0; i < StringConstants.sizeOf(StringTables.currentItems()); ++i) {
                  CachedPage page = (CachedPage) StaticValues.itemAt(StringTables.currentItems(), i);
                  if (ArrayUtil.cachedOf(page) != null && ConstantTable.energyOf(ArrayUtil.cachedOf(page)) > 0) {
                     busy = true;
                     break;
                  }
               }
            }

            if (!busy) {
               applyTick(true);
            }
         } else if (StaticValues.currentLevel() == StringTables.levelOf(this) && StaticValues.currentCode() == ConstantTable.codeOf(this)) {
            // Reaching the kind's count limit shows a message and ends all tasks instead of
            // fighting.
            if (handleOf(this) != null && StringTables.countOf(handleOf(this)) >= StaticValues.limitOf(handleOf(this))) {
               short[] keys = getStringKeys();
               int key = keyOf(StaticAccessors.keySeed());
               ArrayUtil.showMessage(decodeChars(keys, 0x1aaead ^ keyOf(ConstantTable.offsetSeed()), 0xdc8f ^ keyOf(StringConstants.lengthSeed()), 0x1aa323 ^ key));
               StaticValues.stopTasks();
               StaticValues.resetState();
            } else {
               boolean throttled;
               if (StringTables.sameKind(StringConstants.kindOf(StringTables.currentTarget()), ConstantTable.defaultKind())) {
                  // Below a tenth of capacity, a disconnected session gets two texts 200000 ms
                  // apart; in either branch throttling is treated as off.
                  if (StringTables.itemOf(StringTables.currentTarget()) != null && ConstantTable.amountOf(StringTables.itemOf(StringTables.currentTarget())) < ArrayUtil.capacityOf(StringTables.itemOf(StringTables.currentTarget())) / 10) {
                     if (!StringTables.isConnected()) {
                        Session session = StringTables.currentSession();
                        short[] keys = getStringKeys();
                        int key = keyOf(ConstantTable.keySeed());
                        GuardedAccessors.sendText(session, decodeAlt(keys, 0x1ab33b ^ keyOf(StaticValues.offsetSeed()), 0x1ac54f ^ keyOf(StaticValues.lengthSeed()), 0x1acfb1 ^ key));
                        ConstantTable.pause(200000L);
                        Session nextSession = StringTables.currentSession();
                        short[] nextKeys = getStringKeys();
                        int nextKey = keyOf(ArrayUtil.keySeed());
                        GuardedAccessors.sendText(nextSession, decodeChars(nextKeys, 0x1ac9e6 ^ keyOf(StaticAccessors.offsetSeed()), 0x1ac60f ^ keyOf(ArrayUtil.lengthSeed()), 0x1aab06 ^ nextKey));
                     }

                     throttled = false;
                  } else {
                     throttled = false;
                  }
               } else {
                  // A throttle left on for more than 120000 ms since the last sighting is cleared
                  // before it is read.
                  if (ArrayUtil.isThrottleActive() && ConstantTable.now() - StringTables.lastSeen() > 120000L) {
                     isThrottleActive = false;
                  }

                  throttled = ArrayUtil.isThrottleActive();
               }

               if (!throttled) {
                  routeIfReady(this, StringTables.rowOf(this), 8);
               }

               // Action 17 fires when hp is under ratioLimit percent of max, e.g. max 500 with
               // ratio 40 triggers below 200.
               if (StaticAccessors.hpOf(StringTables.currentTarget()) < StaticAccessors.maxHpOf(StringTables.currentTarget()) * StringConstants.ratioLimit() / 100) {
                  StringConstants.sendAction(StringTables.currentTarget(), 17);
               }

               if (ConstantTable.energyOf(StringTables.currentTarget()) < StaticAccessors.maxEnergyOf(StringTables.currentTarget()) * GuardedAccessors.threshold() / 100) {
                  // Before sending action 16 for low energy, the enemy list is scanned; any
                  // class-21 enemy with spawnTime minus (now minus its duration) of at least 2
                  // seconds ends this run without the action.
                  int nowSeconds = (int) (ConstantTable.now() / 1000L);

                  for (int i = 0; i < StringConstants.sizeOf(ConstantTable.listOf(StringTables.currentTarget())); ++i) {
                     Enemy enemy = (Enemy) StaticValues.itemAt(ConstantTable.listOf(StringTables.currentTarget()), i);
                     if (ArrayUtil.classOf(StringConstants.typeOf(enemy)) == 21 && StaticValues.spawnTime(enemy) - (nowSeconds - StringTables.durationOf(enemy)) >= 2) {
                        return;
                     }
                  }

                  StringConstants.sendAction(StringTables.currentTarget(), 16);
               }
            }
         } else {
            // When away from the assigned level and code, the task only moves there this run.
            moveIfReady(this, StringTables.levelOf(this), ConstantTable.codeOf(this), ArrayUtil.slotCount(this), ConstantTable.rangeOf(this));
         }
      } else {
         StaticValues.stopTasks();
         StaticValues.resetState();
      }

   }

   /**
    * Static, so one instance clearing or setting it affects every guard; reset, clears and the
    * 120-second timeout all set it false.
    */
   public static boolean isThrottleActive;
   private static short[] stringKeys;

   @Override
   public final String toString() {
      // The label is decoded from the key table, so it depends on the same flags as getStringKeys
      // and keyOf.
      short[] keys = getStringKeys();
      int key = keyOf(StringTables.keySeed());
      return decodeTable(keys, 0x1ab9fe ^ keyOf(StaticValues.labelOffsetSeed()), 0x1ac1ce ^ keyOf(GuardedAccessors.lengthSeed()), 0x1ac0c5 ^ key);
   }

   /**
    * Returns all static state to its defaults; cinitclone must run again before the key table is
    * usable.
    */
   public static void clears() {
      stringKeys = null;
      isThrottleActive = false;
      timestamp = 0L;
   }

   static {
      Static.regClass(24);
      cinitclone();
   }
}
