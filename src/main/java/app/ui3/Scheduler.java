/*
 * A Task whose run method acts for the current unit each time it runs. A unit with zero or less
 * health disables all tasks. Input 33 on a type 17 unit that is not yet at its route's last step
 * leads into the combat logic. That logic picks an animation, aims it at an ally or else a
 * creature near the unit's target, and may change the unit's state on low energy or health. Any
 * other input re-configures the task with key 33. The static helpers act only when a guard value
 * passes, and toString reads the static keyTable that the class initializer fills.
 */
package app.ui3;

import game.main5.ArrayUtil;
import game.main5.ConstantTable;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringTables;

public final class Scheduler extends Task {
   /**
    * Seven values set by initKeyTable; after clears() sets it to null, getKeyTable returns null
    * until initKeyTable runs again.
    */
   private static short[] keyTable;

   static {
      // Runs once at class load, so keyTable is filled before any toString call without a separate
      // init step.
      Static.regClass(55);
      initKeyTable();
   }

   public static void initKeyTable() {
      keyTable = new short[]{3205, 4714, 3247, 3297, 3253, 3251, 4730};
   }

   /**
    * Resets inherited state first, then stores the value from StaticValues.newScreen in the
    * inherited index field.
    */
   public Scheduler() {
      super.reset();
      this.index = StaticValues.newScreen();
   }

   /**
    * Ignores null. Otherwise it reads the current unit, moves the position to the neighbor's
    * coordinates, records the neighbor as that unit's bestNeighbor and waits 100 ms.
    */
   private static void queueEntry(Unit neighbor) {
      if(neighbor != null) {
         Unit current = StringTables.currentUnit();
         StringTables.setPosition(StringTables.unitX(neighbor), StaticAccessors.unitY(neighbor));
         current.bestNeighbor = neighbor;
         StaticAccessors.delay(100L);
      }

   }

   /**
    * Decodes only while StringConstants.guard() is negative and returns null otherwise. A table
    * that is not a short[] throws ClassCastException.
    */
   public static String buildString(Object table, int key1, int key2, int key3) {
      return StringConstants.guard() < 0?StaticAccessors.decode((short[])table, key1, key2, key3):null;
   }

   public static short[] getKeyTable() {
      return ConstantTable.guard() >= 0?keyTable:null;
   }

   /**
    * Requires a strictly positive guard, so a guard of zero leaves every task unchanged, unlike
    * the >= 0 checks in the neighbouring helpers.
    */
   public static void stopAll(boolean enabled) {
      if(StaticValues.guard() > 0) {
         Task.setEnabledAll(enabled);
      }

   }

   /**
    * Returns 0 whenever the guard is negative, so callers cannot tell a failed guard from a real
    * zero.
    */
   public static int toInt(Object value) {
      return ArrayUtil.guard() >= 0?StringConstants.intOf(value):0;
   }

   /**
    * The four values go to Task.configure unchanged; a non-Task argument throws ClassCastException
    * when the guard passes.
    */
   public static void configure4(Object task, int first, int second, int third, int fourth) {
      if(StaticValues.guard() >= 0) {
         ((Task)task).configure(first, second, third, fourth);
      }

   }

   /**
    * The creature is cast to Creature, so any other non-null type throws once the guard passes.
    */
   public static void attachChild(Object task, Object creature) {
      if(ConnectionFactory.guard() >= 0) {
         ((Task)task).attach((Creature)creature);
      }

   }

   /**
    * A null unit survives the cast and is then ignored by queueEntry.
    */
   public static void queueUnit(Object unit) {
      if(StaticValues.guard() > 0) {
         queueEntry((Unit)unit);
      }

   }

   @Override
   protected final void run() {
      // The death check comes before input is read, so a dead unit stops all tasks whatever key is
      // pending.
      if(ConstantTable.health(StringTables.currentUnit()) <= 0) {
         stopAll(true);
      } else if(StaticValues.pollKey() == 33) {
         Unit unit = StringTables.currentUnit();
         // Needs a next step below the route's last index: a route of length 5 has last index 4,
         // so nextStep must be 3 or less. Other units get the else branch, which clears the input.
         if(StaticAccessors.unitType(unit) == 17 && StaticAccessors.nextStep(StaticAccessors.pathIndex(unit)) < ConstantTable.routes(StaticAccessors.pathIndex(unit)).length - 1) {
            // Without a target the unit takes action 17 and waits 2 s, skipping the rest of this
            // run.
            if(ConnectionFactory.targetOf(unit) == null) {
               StaticAccessors.setAction(17, 0, 0);
               StaticAccessors.delay(2000L);
            } else {
               // A target more than 200 pixels away is queued first so the position moves toward
               // it.
               if(StringTables.pixelDistance(StringTables.unitX(unit), StaticAccessors.unitY(unit), StringTables.unitX(ConnectionFactory.targetOf(unit)), StaticAccessors.unitY(ConnectionFactory.targetOf(unit))) > 200) {
                  queueUnit(ConnectionFactory.targetOf(unit));
               }

               Unit caster = StringTables.currentUnit();
               Animation fallback = StaticAccessors.defaultAnimation();
               Animation anim;
               // the first usable animation without a matching enemy entry, otherwise the default one
               pick: {
                  // With nothing pending the scan is skipped and the default animation is used. A
                  // candidate must be non-null, unfinished and of id type 2. An action-47
                  // candidate also needs health below percentOfMax percent of max: with max 1000
                  // and 40 percent, health must be under 400. The first candidate whose code
                  // matches no enemy entry wins, after a 500 ms wait.
                  if(StringConstants.hasPending()) {
                     for(int i = 0; i < StringConstants.sizeOf(StaticAccessors.animList(caster)); ++i) {
                        anim = (Animation)StaticValues.getAt(StaticAccessors.animList(caster), i);
                        if(anim != null && !StringConstants.isFinished(anim) && ConstantTable.idType(ArrayUtil.animId(anim)) == 2 && (ConnectionFactory.actionOf(ArrayUtil.animId(anim)) != 47 || ConstantTable.health(caster) < StaticAccessors.maxHealth(caster) * ConnectionFactory.percentOfMax() / 100)) {
                           boolean matched = false;

                           for(int j = 0; j < StringConstants.sizeOf(ConstantTable.enemyList(caster)); ++j) {
                              EnemyEntry entry = (EnemyEntry)StaticValues.getAt(ConstantTable.enemyList(caster), j);
                              if(entry != null && ConnectionFactory.enemyCode(StringConstants.enemyType(entry)) == StaticValues.animCode(ArrayUtil.animId(anim))) {
                                 matched = true;
                                 break;
                              }
                           }

                           if(!matched) {
                              StaticAccessors.delay(500L);
                              break pick;
                           }
                        }
                     }
                  }

                  anim = fallback;
               }

               apply: {
                  // Animations chosen by the scan always have id type 2, so only a default of
                  // another type reaches the ally and creature search below.
                  if(ConstantTable.idType(ArrayUtil.animId(anim)) == 2) {
                     ConnectionFactory.releaseSlot(StringTables.selfIndex());
                  } else {
                     Unit current = StringTables.currentUnit();
                     Unit ally;
                     findAlly: {
                        // Takes the first unit of a kind other than 14, 5 or 15 that is within 200
                        // pixels of the target and related to the current unit. Related means
                        // either side is team 3, both are team 1, or a non-negative group or
                        // subgroup id of the current unit equals the candidate's group. No target
                        // yields null.
                        if(ConnectionFactory.targetOf(current) != null) {
                           ItemList units = StringConstants.allUnits();

                           for(int i = 0; i < StringConstants.sizeOf(units); ++i) {
                              Unit candidate = (Unit)StaticValues.getAt(units, i);
                              if(candidate != null && ConstantTable.unitKind(candidate) != 14 && ConstantTable.unitKind(candidate) != 5 && ConstantTable.unitKind(candidate) != 15 && (ArrayUtil.teamOf(candidate) == 3 || ArrayUtil.teamOf(current) == 3 || ArrayUtil.teamOf(candidate) == 1 && ArrayUtil.teamOf(current) == 1 || StringConstants.groupId(current) >= 0 && StringConstants.groupId(current) == StringTables.unitGroup(candidate) || ConstantTable.subGroupOf(current) >= 0 && ConstantTable.subGroupOf(current) == StringTables.unitGroup(candidate)) && StringTables.pixelDistance(StringTables.unitX(candidate), StaticAccessors.unitY(candidate), StringTables.unitX(ConnectionFactory.targetOf(current)), StaticAccessors.unitY(ConnectionFactory.targetOf(current))) < 200) {
                                 ally = candidate;
                                 break findAlly;
                              }
                           }
                        }

                        ally = null;
                     }

                     if(ally != null) {
                        // Queues a move only when the ally is out of the animation's reach on
                        // either axis: reachX 50 with caster x 100 and ally x 170 gives 70 > 50.
                        if(StringTables.pixelDistance(StringTables.unitX(ally), StaticAccessors.unitY(ally), StringTables.unitX(ConnectionFactory.targetOf(caster)), StaticAccessors.unitY(ConnectionFactory.targetOf(caster))) < 200 && (StaticValues.absValue(StringTables.unitX(caster) - StringTables.unitX(ally)) > StaticAccessors.reachX(anim) || StaticValues.absValue(StaticAccessors.unitY(caster) - StaticAccessors.unitY(ally)) > StringConstants.reachY(anim))) {
                           queueUnit(ally);
                        }

                        // The ally branch binds the ally to nextIndex and queues with mode 2; the
                        // creature branch below binds to nextCell and uses mode 1.
                        ConnectionFactory.setTarget(StringTables.selfIndex(), ConnectionFactory.actionOf(ArrayUtil.animId(anim)));
                        StaticValues.register(ConnectionFactory.nextCell());
                        StaticValues.register(ArrayUtil.nextIndex());
                        StaticAccessors.bind(ArrayUtil.nextIndex(), ally);
                        StaticValues.queueMove(StringTables.selfIndex(), ConnectionFactory.nextCell(), ArrayUtil.nextIndex(), 2);
                     } else {
                        Unit seeker = StringTables.currentUnit();
                        Creature found;
                        findCreature: {
                           if(ConnectionFactory.targetOf(seeker) != null) {
                              ItemList creatures = ConnectionFactory.allCreatures();

                              for(int i = 0; i < StringConstants.sizeOf(creatures); ++i) {
                                 Creature creature = (Creature)StaticValues.getAt(creatures, i);
                                 // Only living creatures of kinds other than 0 and 1 within 200
                                 // pixels of the target count.
                                 if(creature != null && ConstantTable.creatureHp(creature) > 0 && ConstantTable.creatureKind(creature) != 0 && ConstantTable.creatureKind(creature) != 1 && StringTables.pixelDistance(ArrayUtil.creatureX(creature), ArrayUtil.creatureY(creature), StringTables.unitX(ConnectionFactory.targetOf(seeker)), StaticAccessors.unitY(ConnectionFactory.targetOf(seeker))) < 200) {
                                    found = creature;
                                    break findCreature;
                                 }
                              }
                           }

                           found = null;
                        }

                        if(found == null) {
                           // Finding no creature leaves apply, skipping the duration check below
                           // as well.
                           break apply;
                        }

                        if(StringTables.pixelDistance(ArrayUtil.creatureX(found), ArrayUtil.creatureY(found), StringTables.unitX(ConnectionFactory.targetOf(caster)), StaticAccessors.unitY(ConnectionFactory.targetOf(caster))) < 200 && (StaticValues.absValue(StringTables.unitX(caster) - ArrayUtil.creatureX(found)) > StaticAccessors.reachX(anim) || StaticValues.absValue(StaticAccessors.unitY(caster) - ArrayUtil.creatureY(found)) > StringConstants.reachY(anim))) {
                           attachChild(this, found);
                        }

                        ConnectionFactory.setTarget(StringTables.selfIndex(), ConnectionFactory.actionOf(ArrayUtil.animId(anim)));
                        StaticValues.register(ConnectionFactory.nextCell());
                        StaticValues.register(ArrayUtil.nextIndex());
                        StaticAccessors.bind(ConnectionFactory.nextCell(), found);
                        StaticValues.queueMove(StringTables.selfIndex(), ConnectionFactory.nextCell(), ArrayUtil.nextIndex(), 1);
                     }
                  }

                  // Once the animation's duration has passed since it started, it is stamped with
                  // the current time and made visible. Its step is applied unless paused, and the
                  // action id must lie inside stepTable.
                  if(ConstantTable.now() - StringConstants.startedAt(anim) >= StaticAccessors.duration(anim)) {
                     anim.shownAt = ConstantTable.now();
                     anim.visible = true;
                     if(!StringConstants.isPaused()) {
                        StringConstants.applyStep(caster, ArrayUtil.stepTable()[ConnectionFactory.actionOf(ArrayUtil.animId(anim))], 0);
                     }
                  }
               }

               // Integer arithmetic: max energy 90 at 30 percent gives a threshold of 27.
               if(StaticAccessors.energy(StringTables.currentUnit()) < StaticAccessors.maxEnergy(StringTables.currentUnit()) * StringConstants.energyPercent() / 100) {
                  StringConstants.setState(StringTables.currentUnit(), 17);
               }

               if(ConstantTable.health(StringTables.currentUnit()) < StaticAccessors.maxHealth(StringTables.currentUnit()) * ConnectionFactory.percentOfMax() / 100) {
                  // Milliseconds are turned into whole seconds and narrowed to int for the
                  // spawn-time comparison.
                  int seconds = (int)(ConstantTable.now() / 1000L);

                  for(int i = 0; i < StringConstants.sizeOf(ConstantTable.enemyList(StringTables.currentUnit())); ++i) {
                     EnemyEntry entry = (EnemyEntry)StaticValues.getAt(ConstantTable.enemyList(StringTables.currentUnit()), i);
                     // A type-21 entry with lastSeen minus its age of at least 2 returns early and
                     // keeps the state. With seconds 100, spawn 90 and lastSeen 15, 15 − 10 = 5 ≥
                     // 2.
                     if(entry != null && ArrayUtil.typeCode(StringConstants.enemyType(entry)) == 21 && StaticValues.lastSeen(entry) - (seconds - StringTables.spawnTime(entry)) >= 2) {
                        return;
                     }
                  }

                  StringConstants.setState(StringTables.currentUnit(), 16);
               }
            }
         } else {
            // Units that fail the type or route check have their input cleared and buffers
            // flushed.
            StaticValues.clearInput();
            ArrayUtil.flush();
         }
      } else {
         // Any input other than 33 sets this task's first slot to 33 with its own id and -1 for
         // the last two.
         configure4(this, 33, ConstantTable.idOf(this), -1, -1);
      }

   }

   @Override
   public final String toString() {
      short[] table = getKeyTable();
      int ownerKey = toInt(StaticValues.ownerKey());
      // Each key is the XOR of a constant with a value from toInt; a failed guard gives 0, so the
      // constant alone is used.
      return buildString(table, 0x1ab62b ^ toInt(ConstantTable.counterKey()), 0x1abea7 ^ toInt(StringTables.tableKey()), 0x1ac98b ^ ownerKey);
   }

   /**
    * Clears keyTable; initKeyTable must run again before toString can decode.
    */
   public static void clears() {
      keyTable = null;
   }
}
