package app.ui;

import game.main.ArrayUtil2;
import game.main.Audio;
import game.main.CodeTable;
import game.main.DisplayInfo;
import game.main.MathUtil2;
import game.main.StringUtil;

/**
 * Per-tick routine for the current unit, run through update(); the class registers itself under 55
 * when it loads.
 */
public final class Updater extends Base {
   private static short[] lookupTable;

   static {
      Static.regClass(55);
      // Runs after registration so the table is filled before any toString call; clears() empties
      // it again until this is called.
      initLookupTable();
   }

   public static void initLookupTable() {
      lookupTable = new short[]{3205, 4714, 3247, 3297, 3253, 3251, 4730};
   }

   public Updater() {
      super.reset();
      seed = DisplayInfo.getSeed();
   }

   /**
    * A null entity is ignored. Otherwise this moves to the entity's coordinates, makes it the
    * current unit's target, then pauses 100 ms.
    */
   private static void scheduleEntity(Settings2 entity) {
      if (entity != null) {
         Settings2 current = CodeTable.getCurrent();
         CodeTable.setPosition(CodeTable.getX(entity), StringUtil.getY(entity));
         current.target = entity;
         StringUtil.delay(100L);
      }
   }

   /**
    * Gives null unless Audio.getMode() is negative. chars must be a short[], or the cast throws.
    */
   public static String buildString(Object chars, int start, int length, int key) {
      return Audio.getMode() < 0 ? StringUtil.decodeChars((short[])chars, start, length, key) : null;
   }

   public static short[] getLookupTable() {
      return ArrayUtil2.getVersion() >= 0 ? lookupTable : null;
   }

   public static void stepBase(boolean param0) {
      if (DisplayInfo.getPhase() > 0) {
         Base.step(param0);
      }

   }

   public static int hashOf(Object s) {
      return MathUtil2.getVersion() >= 0 ? Audio.sizeOf(s) : 0;
   }

   public static void moveUnit(Object target, int keyCode, int s, int dx, int dy) {
      if (DisplayInfo.getPhase() >= 0) {
         ((Base)target).move(keyCode, s, dx, dy);
      }

   }

   public static void setUnitMove(Object param0, Object param1) {
      if (ConnectionFactory.getStatus() >= 0) {
         ((Base)param0).setMove((Creature)param1);
      }

   }

   public static void scheduleUnit(Object param0) {
      if (DisplayInfo.getPhase() > 0) {
         scheduleEntity((Settings2)param0);
      }

   }

   @Override
   protected final void update() {
      // A unit with no health only steps the base with true; nothing else runs this tick.
      if (ArrayUtil2.getHealth(CodeTable.getCurrent()) <= 0) {
         stepBase(true);
      } else if (DisplayInfo.getKeyCode() == 33) {
         Settings2 temp = CodeTable.getCurrent();
         if (StringUtil.getAction(temp) == 17 && StringUtil.countOf(StringUtil.getKind(temp)) < ArrayUtil2.getTemplates(StringUtil.getKind(temp)).length - 1) {
            // With no target, this re-arms action 17 and waits 2000 ms instead of ordering
            // anything.
            if (ConnectionFactory.getTarget(temp) == null) {
               StringUtil.setAction(17, 0, 0);
               StringUtil.delay(2000L);
            } else {
               // If the target is more than 200 away, move toward it before picking an animation.
               if (CodeTable.distance(CodeTable.getX(temp), StringUtil.getY(temp), CodeTable.getX(ConnectionFactory.getTarget(temp)), StringUtil.getY(ConnectionFactory.getTarget(temp))) > 200) {
                  scheduleUnit(ConnectionFactory.getTarget(temp));
               }

               Settings2 selectedUnit = CodeTable.getCurrent();
               Animation defaultAnimation = StringUtil.newAnimation();
               Animation enemy;
               // takes the first usable animation that no entry of the enemy list already matches
               pickAnimation: {
                  if (Audio.isReady()) {
                     for (int enemy2 = 0; enemy2 < Audio.length(StringUtil.getEntities(selectedUnit)); ++enemy2) {
                        enemy = (Animation)DisplayInfo.getItem(StringUtil.getEntities(selectedUnit), enemy2);
                        // Kind 47 only qualifies below the health threshold. With max health 1000
                        // and percent 30, that is health under 300, using integer division.
                        if (enemy != null && !Audio.isFinished(enemy) && ArrayUtil2.getSlotState(MathUtil2.getAnimId(enemy)) == 2 && (ConnectionFactory.getKindValue(MathUtil2.getAnimId(enemy)) != 47 || ArrayUtil2.getHealth(selectedUnit) < StringUtil.getMaxHealth(selectedUnit) * ConnectionFactory.getPercent() / 100)) {
                           boolean matched = false;

                           for (int i = 0; i < Audio.length(ArrayUtil2.getEnemyList(selectedUnit)); ++i) {
                              Enemy temp3 = (Enemy)DisplayInfo.getItem(ArrayUtil2.getEnemyList(selectedUnit), i);
                              if (temp3 != null && ConnectionFactory.getKindIndex(Audio.getEnemyKind(temp3)) == DisplayInfo.getIndexOf(MathUtil2.getAnimId(enemy))) {
                                 matched = true;
                                 break;
                              }
                           }

                           // The first qualifying animation not already covered by the enemy list
                           // is kept after a 500 ms wait; later entries are never checked.
                           if (!matched) {
                              StringUtil.delay(500L);
                              break pickAnimation;
                           }
                        }
                     }
                  }

                  // Reached when Audio is not ready or no entry qualifies.
                  enemy = defaultAnimation;
               }

               issueOrder: {
                  // Slot state 2 only sets focus; every other state needs a unit or creature near
                  // the target.
                  if (ArrayUtil2.getSlotState(MathUtil2.getAnimId(enemy)) == 2) {
                     ConnectionFactory.setFocus(CodeTable.getPlayerIndex());
                  } else {
                     Settings2 current = CodeTable.getCurrent();
                     Settings2 temp2;

                     // Only the first matching unit within 200 of the target counts; if none is
                     // that close, the result is null.
                     findUnit: {
                        if (ConnectionFactory.getTarget(current) != null) {
                           ItemList lppUnit = Audio.getItems();

                           for (int x = 0; x < Audio.length(lppUnit); ++x) {
                              Settings2 tem = (Settings2)DisplayInfo.getItem(lppUnit, x);
                              if (tem != null && ArrayUtil2.getRole(tem) != 14 && ArrayUtil2.getRole(tem) != 5 && ArrayUtil2.getRole(tem) != 15 && (MathUtil2.getFaction(tem) == 3 || MathUtil2.getFaction(current) == 3 || MathUtil2.getFaction(tem) == 1 && MathUtil2.getFaction(current) == 1 || Audio.getTeam(current) >= 0 && Audio.getTeam(current) == CodeTable.getId(tem) || ArrayUtil2.getOwnerId(current) >= 0 && ArrayUtil2.getOwnerId(current) == CodeTable.getId(tem))) {
                                 temp2 = tem;
                                 if (CodeTable.distance(CodeTable.getX(tem), StringUtil.getY(tem), CodeTable.getX(ConnectionFactory.getTarget(current)), StringUtil.getY(ConnectionFactory.getTarget(current))) < 200) {
                                    break findUnit;
                                 }
                              }
                           }
                        }

                        temp2 = null;
                     }

                     if (temp2 != null) {
                        // Move only when the unit is near the target and out of reach on x or out
                        // of range on y.
                        if (CodeTable.distance(CodeTable.getX(temp2), StringUtil.getY(temp2), CodeTable.getX(ConnectionFactory.getTarget(selectedUnit)), StringUtil.getY(ConnectionFactory.getTarget(selectedUnit))) < 200 && (DisplayInfo.abs(CodeTable.getX(selectedUnit) - CodeTable.getX(temp2)) > StringUtil.getReach(enemy) || DisplayInfo.abs(StringUtil.getY(selectedUnit) - StringUtil.getY(temp2)) > Audio.getRange(enemy))) {
                           scheduleUnit(temp2);
                        }

                        // Both slots are released before the new move order is written. This
                        // branch stores the unit in the order slot and uses mode 2.
                        ConnectionFactory.setSlot(CodeTable.getPlayerIndex(), ConnectionFactory.getKindValue(MathUtil2.getAnimId(enemy)));
                        DisplayInfo.release(ConnectionFactory.getCurrentSlot());
                        DisplayInfo.release(MathUtil2.getOrderSlot());
                        StringUtil.setMoveOrder(MathUtil2.getOrderSlot(), temp2);
                        DisplayInfo.setMoveOrder(CodeTable.getPlayerIndex(), ConnectionFactory.getCurrentSlot(), MathUtil2.getOrderSlot(), 2);
                     } else {
                        Settings2 tem2 = CodeTable.getCurrent();
                        Creature temp3;

                        findCreature: {
                           if (ConnectionFactory.getTarget(tem2) != null) {
                              ItemList list = ConnectionFactory.getOtherList();

                              for (int x = 0; x < Audio.length(list); ++x) {
                                 Creature temp4 = (Creature)DisplayInfo.getItem(list, x);
                                 if (temp4 != null && ArrayUtil2.getQuantity(temp4) > 0 && ArrayUtil2.getTypeOf(temp4) != 0 && ArrayUtil2.getTypeOf(temp4) != 1) {
                                    temp3 = temp4;
                                    if (CodeTable.distance(MathUtil2.getMoveX(temp4), MathUtil2.getMoveY(temp4), CodeTable.getX(ConnectionFactory.getTarget(tem2)), StringUtil.getY(ConnectionFactory.getTarget(tem2))) < 200) {
                                       break findCreature;
                                    }
                                 }
                              }
                           }

                           temp3 = null;
                        }

                        // With neither a unit nor a creature found, the cooldown step below is
                        // skipped too; only the energy and health checks still run.
                        if (temp3 == null) {
                           break issueOrder;
                        }

                        if (CodeTable.distance(MathUtil2.getMoveX(temp3), MathUtil2.getMoveY(temp3), CodeTable.getX(ConnectionFactory.getTarget(selectedUnit)), StringUtil.getY(ConnectionFactory.getTarget(selectedUnit))) < 200 && (DisplayInfo.abs(CodeTable.getX(selectedUnit) - MathUtil2.getMoveX(temp3)) > StringUtil.getReach(enemy) || DisplayInfo.abs(StringUtil.getY(selectedUnit) - MathUtil2.getMoveY(temp3)) > Audio.getRange(enemy))) {
                           setUnitMove(this, temp3);
                        }

                        ConnectionFactory.setSlot(CodeTable.getPlayerIndex(), ConnectionFactory.getKindValue(MathUtil2.getAnimId(enemy)));
                        DisplayInfo.release(ConnectionFactory.getCurrentSlot());
                        DisplayInfo.release(MathUtil2.getOrderSlot());
                        // Unlike the unit branch, the creature goes into the current slot and mode
                        // 1 is used.
                        StringUtil.setMoveOrder(ConnectionFactory.getCurrentSlot(), temp3);
                        DisplayInfo.setMoveOrder(CodeTable.getPlayerIndex(), ConnectionFactory.getCurrentSlot(), MathUtil2.getOrderSlot(), 1);
                     }
                  }

                  // Example: started at 1000, cooldown 1500, now 2500 gives 1500 elapsed, so it
                  // fires. The timer restarts even when paused, but no order is added.
                  if (ArrayUtil2.currentTime() - Audio.getStartTime(enemy) >= StringUtil.getCooldown(enemy)) {
                     enemy.startTime = ArrayUtil2.currentTime();
                     enemy.visible = true;
                     if (!Audio.isPaused()) {
                        Audio.addOrder(selectedUnit, MathUtil2.getRates()[ConnectionFactory.getKindValue(MathUtil2.getAnimId(enemy))], 0);
                     }
                  }
               }

               // Energy under the threshold percent of max energy sets state 17.
               if (StringUtil.getEnergy(CodeTable.getCurrent()) < StringUtil.getMaxEnergy(CodeTable.getCurrent()) * Audio.getThreshold() / 100) {
                  Audio.setState(CodeTable.getCurrent(), 17);
               }

               if (ArrayUtil2.getHealth(CodeTable.getCurrent()) < StringUtil.getMaxHealth(CodeTable.getCurrent()) * ConnectionFactory.getPercent() / 100) {
                  // Whole seconds, compared with the per-enemy tick values below.
                  int startTick = (int)(ArrayUtil2.currentTime() / 1000L);

                  for (int i = 0; i < Audio.length(ArrayUtil2.getEnemyList(CodeTable.getCurrent())); ++i) {
                     Enemy temp3 = (Enemy)DisplayInfo.getItem(ArrayUtil2.getEnemyList(CodeTable.getCurrent()), i);
                     // An enemy of type 21 that meets the tick condition ends the tick early, so
                     // state 16 is not set.
                     if (temp3 != null && MathUtil2.typeOf(Audio.getEnemyKind(temp3)) == 21 && DisplayInfo.getLastTick(temp3) - (startTick - CodeTable.getStartTick(temp3)) >= 2) {
                        return;
                     }
                  }

                  Audio.setState(CodeTable.getCurrent(), 16);
               }
            }
         } else {
            // Reached when the action is not 17 or the count has hit the template limit.
            DisplayInfo.resetTimers();
            MathUtil2.resetAll();
         }
      } else {
         // Any key other than 33 only moves this unit, with -1 for both offsets.
         moveUnit(this, 33, ArrayUtil2.keyOf(this), -1, -1);
      }

   }

   @Override
   public final String toString() {
      // Gives null if either version gate fails; the three arguments are hashes XORed with fixed
      // constants.
      short[] lookupTable = getLookupTable();
      int keyHash = hashOf(DisplayInfo.getNameKey());
      return buildString(lookupTable, hashOf(ArrayUtil2.getTag()) ^ 0x1ab62b, hashOf(CodeTable.getPlayerKey()) ^ 0x1abea7, keyHash ^ 0x1ac98b);
   }

   public static void clears() {
      lookupTable = null;
   }
}
