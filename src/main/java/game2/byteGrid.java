/*
 * Runs a per-tick routine that drives the player through the static helper classes. When the
 * player's energy is zero or below it refreshes agents. When key code 33 is seen, it either resets
 * all levels or does the following in order: waits for a target, moves closer, picks a skill icon
 * and aims it at a nearby ally or `Actor3` entity, starts the skill's cooldown, then may set heal
 * or energy states. A static short table filled at class load can be cleared with `clears`, and
 * `toString` passes it to `format`.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

final public class byteGrid extends Agent {

	
 static
 {
  // The class is registered under id 0x0037 before `cinitclone` fills the table, and both run once
  // when the class loads.
  Static.regClass(0x0037);
  cinitclone();
 }

 /**
  * Calling this again after `clears` puts the seven values back. Until then `getShortTable`
  * returns null.
  */
 public static void cinitclone()
 {
  shortTable = new short[] 
  {
   0x0c85, 0x126a, 0x0caf, 0x0ce1, 0x0cb5, 0x0cb3, 0x127a    }
   ;
 }


 public byteGrid()
 {
  super();
  reset();
  
   GameScreen = ConstantAccessor.create();
 }
 /**
  * A null ally is ignored. Otherwise the player moves to the ally's position, the ally is stored
  * on the player's `bestAlly` field, and `ErrorHandler.sleep(100)` is called.
  */
 private static void queueUpdate(Actor2 bestAlly)
 {
  if (bestAlly == null) return;

  Actor2 i = ResourceStrings.getPlayer();
  ResourceStrings.moveTo(ResourceStrings.getX(bestAlly), ErrorHandler.getY(bestAlly));
  i.bestAlly = bestAlly;
  ErrorHandler.sleep(100);
 }


 /**
  * Returns null unless `backgroundColor` is negative. A non-null `fmt` that is not a `short[]`
  * throws `ClassCastException`.
  */
 public static String format(Object fmt, int a, int b, int c)
 {
  return (StringHelper.backgroundColor() < 0) ? ErrorHandler.formatTable((short[]) fmt, a, b, c) : null;
 }

 

 //-- per-class static accessors --
 public static short[] getShortTable()
 {
  // Callers must handle null, which comes back when `isEnabled` is negative or after `clears`.
  return (Levels.isEnabled() < 0) ? null : shortTable;
 }
 public static void refreshAgents(boolean b)
 {
  if (ConstantAccessor.levelCount() > 0) Agent.refresh(b);
 }
 public static int countOf(Object z)
 {
  return (Platform.isEnabled() < 0) ? 0 : StringHelper.lengthOf(z);
 }
 /**
  * This gate uses `>= 0`, while `refreshAgents` and `queueAction` need `> 0`. A level count of
  * zero therefore still dispatches events but skips refreshing and movement.
  */
 public static void dispatch(Object z, int a, int b, int c, int d)
 {
  if (ConstantAccessor.levelCount() >= 0) ((Agent) z).onEvent( a, b, c, d);
 }
 public static void actOn(Object z, Object b)
 {
  if (ConstantAccessors.checkReady() >= 0)
   ((Agent) z).actOn((Actor3)b);
 }
 public static void queueAction(Object o)
 {
  if (ConstantAccessor.levelCount() > 0) queueUpdate((Actor2) o);
 }
 


 @Override
 protected final void update()
 {
 
  // Any other key code than 33 dispatches event 33 with this agent's event argument and two -1
  // values.
  if (Levels.getEnergy(ResourceStrings.getPlayer()) <= 0)
  {
   refreshAgents(true);
  }
  else if (ConstantAccessor.getKeyCode() == 33)
  {

   Actor2 i = ResourceStrings.getPlayer();

   // The player must be of type 0x0011, and the clamped level index must be below the last index.
   // For example, if `levelsFor` returns 5 entries, indices 0 to 3 pass and index 4 falls to the
   // reset branch.
   if((ErrorHandler.typeOf(i) == 0x0011 && ErrorHandler.clamp(ErrorHandler.levelIndexOf(i)) < Levels.levelsFor(ErrorHandler.levelIndexOf(i)).length-1) )
   {
  
   
   if (ConstantAccessors.targetOf(i) == null) {
     // With no target, event 17 is sent and the whole tick ends, so the skill, heal and energy
     // steps are all skipped.
     ErrorHandler.sendEvent(17, 0 ,0);        
     ErrorHandler.sleep(2000); // wait for a new target
     
     return;
    }
    
    if (ResourceStrings.distance(ResourceStrings.getX(i), ErrorHandler.getY(i), ResourceStrings.getX(ConstantAccessors.targetOf(i)), ErrorHandler.getY(ConstantAccessors.targetOf(i))) > 200) {
     
    queueAction(ConstantAccessors.targetOf(i)); // just try to move to the validtarget
   }

    // spell selection, falls back to the default icon
     Actor2 b = ResourceStrings.getPlayer();
     // The default icon is kept if `isReady` is false or no slot qualifies.
     Icon j = ErrorHandler.defaultIcon();

     if (StringHelper.isReady()) {
      for (int k = 0; k < StringHelper.size(ErrorHandler.slotsOf(b)); k++) {
       Icon c = (Icon) ConstantAccessor.getAt(ErrorHandler.slotsOf(b), k);
       if (c == null) continue;

       if (StringHelper.isLocked(c)) continue;
       if (Levels.phaseOf(Platform.entryKey(c)) != 2) continue;
       // Skill 47 is skipped while energy is at or above the threshold. With a max of 200 and a
       // percent of 30 the threshold is 60, so at 60 it is skipped and at 59 it is allowed.
       if (ConstantAccessors.getDefinitionIndex(Platform.entryKey(c)) == 47)
       {
        // skill 47 is only used below the energy threshold
        if (Levels.getEnergy(b) >= ErrorHandler.maxEnergyOf(b) * ConstantAccessors.getPercent() / 100) {
         continue;

        }
       }

       // look for a cell that already belongs to this skill
       boolean d = false;
       // `d` becomes true when any cell's kind matches the icon's type. The first slot with no
       // matching cell wins.
       for (int l = 0; l < StringHelper.size(Levels.cellsOf(b)); l++) {
        Wave2 e = (Wave2) ConstantAccessor.getAt(Levels.cellsOf(b), l);
        if (e == null) continue;
        if (ConstantAccessors.kindOf(StringHelper.indexOfWave(e)) != ConstantAccessor.typeOf(Platform.entryKey(c))) continue;

        d = true;
        break;
       }

       if (!d) { // no matching cell, use this skill
        ErrorHandler.sleep(500);
        j = c;
        break;
       } else {
        continue; // try the next skill

       }
      }

     }


     // On the phase-2 branch this stays true without any target search, so the cooldown step still
     // runs.
     boolean hasTarget = true;
     if (Levels.phaseOf(Platform.entryKey(j)) == 0x0002)

     {
      ConstantAccessors.reserve(ResourceStrings.getPlayerId());
     } else {
      Actor2 k = ResourceStrings.getPlayer();
      Actor2 b2 = null;
      if (ConstantAccessors.targetOf(k) != null) {
       SyncVector item = StringHelper.getItems();
       // Categories 14, 5 and 15 are skipped. A candidate counts if either cost is 3, both costs
       // are 1, or its id equals the player's non-negative link or pair. The first one within 200
       // of the target is taken.
       blah: for (int l = 0; l < StringHelper.size(item); l++) {
        Actor2 c = (Actor2) ConstantAccessor.getAt(item, l);
        if (c == null) continue;

        if (Levels.category(c) == 14) continue;
        if (Levels.category(c) == 5) continue;
        if (Levels.category(c) == 15) continue;

        if (!(Platform.getCost(c) == 3 || Platform.getCost(k) == 3)) {
         if (!(Platform.getCost(c) == 1 && Platform.getCost(k) == 1)) {
          if (!(StringHelper.linkOf(k) >= 0 && StringHelper.linkOf(k) == ResourceStrings.getId(c))) {
           if (!(Levels.pairOf(k) >= 0 && Levels.pairOf(k) == ResourceStrings.getId(c))) {
            continue; 
           }
          }
         }

        }

        if (ResourceStrings.distance(ResourceStrings.getX(c), ErrorHandler.getY(c), ResourceStrings.getX(ConstantAccessors.targetOf(k)), ErrorHandler.getY(ConstantAccessors.targetOf(k))) < 200) {
         b2 = c;
         break blah; //for
        }
       }
      }

      // The player moves when the ally is within 200 of the target and the player is farther from
      // the ally than `delayOf(j)` on x or `limitOf(j)` on y.
      if (b2 != null)
      {
       // move closer when out of skill range
       if ((ResourceStrings.distance(ResourceStrings.getX(b2), ErrorHandler.getY(b2), ResourceStrings.getX(ConstantAccessors.targetOf(b)), ErrorHandler.getY(ConstantAccessors.targetOf(b))) < 200) &&
         ((ConstantAccessor.abs(ResourceStrings.getX(b) - ResourceStrings.getX(b2)) > ErrorHandler.delayOf(j)

         ) || (ConstantAccessor.abs(ErrorHandler.getY(b) - ErrorHandler.getY(b2)) > StringHelper.limitOf(j))

         )

       ) {
        queueAction(b2);
       }

       // Both slots are cleared before the ally goes into the pending slot, and the record is
       // written with mode 2.
       ConstantAccessors.assign(ResourceStrings.getPlayerId(), ConstantAccessors.getDefinitionIndex(Platform.entryKey(j)));
       ConstantAccessor.clear(ConstantAccessors.getSlotId());
       ConstantAccessor.clear(Platform.pendingSlot());
       ErrorHandler.assignTo(Platform.pendingSlot(), b2);

       ConstantAccessor.record(ResourceStrings.getPlayerId(), ConstantAccessors.getSlotId(), Platform.pendingSlot(), 0x0002 );
      } else {

       Actor2 i2 = ResourceStrings.getPlayer();

       Actor3 b3 = null;
       if (ConstantAccessors.targetOf(i2) != null) {
        SyncVector item = ConstantAccessors.getItems();
        blah2: for (int l = 0; l < StringHelper.size(item); l++) {
         Actor3 c = (Actor3)ConstantAccessor.getAt(item, l);
         if (c == null) continue;

         // An `Actor3` needs a positive level and a status other than 0 or 1 to be a candidate.
         if (Levels.levelOf(c) <= 0) continue;
         if (Levels.statusOf(c) == 0) continue;
         if (Levels.statusOf(c) == 1) continue;

         if (ResourceStrings.distance( Platform.getX2(c), Platform.getY2(c), ResourceStrings.getX(ConstantAccessors.targetOf(i2)), ErrorHandler.getY(ConstantAccessors.targetOf(i2))) < 200) {
          b3 = c;
          break blah2; //for
         }
        }
       }
       if (b3 != null) {

        // move closer when out of skill range
        if ((ResourceStrings.distance(Platform.getX2(b3), Platform.getY2(b3), ResourceStrings.getX(ConstantAccessors.targetOf(b)), ErrorHandler.getY(ConstantAccessors.targetOf(b))) < 200) &&
          ((ConstantAccessor.abs(ResourceStrings.getX(b) - Platform.getX2(b3)) > ErrorHandler.delayOf(j)

          ) || (ConstantAccessor.abs(ErrorHandler.getY(b) - Platform.getY2(b3)) > StringHelper.limitOf(j))

          )

        ) {
         // This goes through the static gate, so nothing happens when `checkReady` is negative.
         actOn(this, b3);
        }

        ConstantAccessors.assign(ResourceStrings.getPlayerId(), ConstantAccessors.getDefinitionIndex(Platform.entryKey(j)));
        ConstantAccessor.clear(ConstantAccessors.getSlotId());
        ConstantAccessor.clear(Platform.pendingSlot());
        // Unlike the ally branch, the entity is stored in the slot id and recorded with mode 1.
        ErrorHandler.assignTo(ConstantAccessors.getSlotId(), b3);

        ConstantAccessor.record(ResourceStrings.getPlayerId(), ConstantAccessors.getSlotId(), Platform.pendingSlot(), 0x0001 );
       }
       else {
        // nothing to cast at, skip the cooldown update
        hasTarget = false;
       }
      }





     }


      // mark the skill as used once its cooldown has passed
      if (hasTarget && Levels.nowMs() - StringHelper.timeOf(j) >= ErrorHandler.cooldownOf(j)) {
       // The cooldown is measured from `timeOf(j)`. With a time of 1000 and a cooldown of 3000,
       // this fires from 4000 ms on. The cost is looked up by definition index and applied only
       // when not busy.
       j.readyTime = Levels.nowMs();
       j.visible = true;

       if (!StringHelper.isBusy()) {
        StringHelper.applyDelta(b, Platform.costTable()[ConstantAccessors.getDefinitionIndex(Platform.entryKey(j))],0);
       }

      }
     


    //forced heal function.

    if (ErrorHandler.healthOf(ResourceStrings.getPlayer()) < ErrorHandler.maxHealthOf(ResourceStrings.getPlayer()) * StringHelper.getScale() / 100) {
       // State 17 is set once health drops below the scale percent of max health.
       StringHelper.setState(ResourceStrings.getPlayer(), 17);
     }


    if (Levels.getEnergy(ResourceStrings.getPlayer()) < ErrorHandler.maxEnergyOf(ResourceStrings.getPlayer()) * ConstantAccessors.getPercent() / 100) {
     // `q` is in whole seconds. A kind-21 cell counts as active when its stamp minus (`q` minus
     // its delay) is at least 2. For example, with q=100, a delay of 10 and a stamp of 92, the
     // result is 92-90=2, so no state is set.
     int q = (int)(Levels.nowMs() / 1000);

     boolean z = false;
     for (int n = 0; n < StringHelper.size(Levels.cellsOf(ResourceStrings.getPlayer())); n++) {
      Wave2 e = (Wave2) ConstantAccessor.getAt(Levels.cellsOf(ResourceStrings.getPlayer()), n);

      if (e != null && Platform.kindOfItem(StringHelper.indexOfWave(e)) == 21) {
       if (ConstantAccessor.getStamp(e) - (q - ResourceStrings.getDelay(e)) >= 2) {
        z = true;
        break;
       }
      }
     }

     if (!z) {
      // State 16 is set only when no such cell was found.
      StringHelper.setState(ResourceStrings.getPlayer(), 16);
     }
    } //end mana restore

   } // end level check
  
  else //clear level when levels completed
  {
	  // This runs when the player is not type 0x0011 or is at the last level.
	  ConstantAccessor.resetAll();
	  Platform.flush();
  }
   
  }  else dispatch(this, 33, Levels.eventArgOf(this), -1, -1);

 }
 

 @Override
 public final String toString()
 {
  short[] fmt = getShortTable();

  int x = 1750571;
  int y = 1752743;
  int z = 1755531;

  // Each count is XORed with a fixed constant before formatting. The result is null unless
  // `format`'s condition holds.
  int a = countOf(ConstantAccessor.getMode());
  int b = countOf(Levels.getCount());
  int c = countOf(ResourceStrings.getInstance());

  return format(fmt, b ^ x, c ^ y, a ^ z);
 }

 //-- per-class fields --
 private static short[] shortTable;

 /**
  * After this, `getShortTable` returns null until `cinitclone` runs again.
  */
 public static void clears() {
 	shortTable = null;
 }
}
