/*
 * Runs a phased combat task: each tick first checks party readiness, then either counts a cycle
 * down while sending phase and slot commands, or, once the task's phase and turn match the
 * world's, runs one attack pass and one item-selection pass and sets board states from health. The
 * attack pass picks a primary entry and a board target, chooses a marker, fills two target lists
 * within a box around the target and sends them. Texts to compare or send come from one static
 * short table read through decode helpers with an offset, a length and a key. Most static helpers
 * call their operation only when a guard value passes its test and otherwise return null, 0 or
 * false.
 */
package unnamed;

import main.CombatAccess;
import main.EntityAccess;
import main.GameAccess;
import main.RuntimeGuard;
import main.SessionAccess;
import main.StatusAccess;
import main.WorldAccess;

public final class ScanTask extends BaseTask{
   static {
      // The registration runs in the static initializer before the table is filled, so the table
      // is set before any instance or static helper is used.
      Static.regClass(1);
      cinitclone();
  }

   public static void cinitclone() {
    // Read only through encodedStringsOrNull and passed to the decode helpers; clears() drops it.
    encodedStrings = new short[]{2868, 5583, 2838, 2882, 2834, 2826, 5579, 2831, 2882, 2833, 5523, 2882, 2825, 2827, 5541, 2828, 571, 7360, 537, 589, 541, 517, 7364, 512, 589, 574, 7324, 589, 518, 516, 7338, 515, 1565, 1711, 1581, 1574, 1646, 1592, 1723, 1646, 1581, 1722, 1568, 1577, 587, 592, 606, 272, 267, 269, 320, 3174, 3197, 3197, 3126, 2161, 2154, 2049, 2147, 2126, 2130, 2130};
  }

   /**
    * How many times the countdown in tick has reached 15; the second time sends a text and
    * reloads.
    */
   private int retries;
   /**
    * Countdown value used while the task's turn is -2; it starts at the default 0 and tick keeps
    * it in the range 15 to 29.
    */
   private int cycle;
   private static short[] encodedStrings;

   /**
    * reset() runs first so the phase, lastSlot and retries set below are not overwritten by it.
    */
   public ScanTask(int phase) {
      super.reset();
      this.phase = phase;
      lastSlot = -2;
      retries = 0;
   }

   /**
    * Categories 19, 16 and 17 are always rejected. Category 26 needs level 6 or more, and special
    * items need level 70 or more, both before the exclusion check. Category 27 is rejected for
    * subtype 38 and for names matching either of two decoded texts, and a label match is accepted
    * only at level exactly 100. Any other item not excluded is accepted. Example: a category 26
    * item at level 5 gives false, and at level 6 gives true.
    */
   private static boolean isCandidateOp(ItemDef item) {
      if (EntityAccess.categoryOf(item) == 19 || EntityAccess.categoryOf(item) == 16 || EntityAccess.categoryOf(item) == 17) {
         return false;
      }

      if (EntityAccess.categoryOf(item) == 26) {
         return WorldAccess.itemLevelOf(item) >= 6;
      }

      if (CombatAccess.isSpecial(item)) {
         return WorldAccess.itemLevelOf(item) >= 70;
      }

      if (SessionAccess.isExcluded(item)) {
         return false;
      }

      if (EntityAccess.categoryOf(item) == 27) {
         if (CombatAccess.subtypeOf(item) == 38) {
            return false;
         }

         // items whose name or label matches one of the encoded strings
         String name = EntityAccess.nameOfItem(item);
         // intOf yields 0 when its guard fails, so each XOR below then reduces to its constant.
         short[] strings = encodedStringsOrNull();
         int key = intOf(GameAccess.sharedTextKey());
         // The offset, length and key are each a constant XORed with a value read at runtime, and
         // they select the slice of the table that is decoded.
         if (SessionAccess.textEquals(name, decodeViaStatus(strings, 0x1abda9 ^ intOf(CombatAccess.excludedNameOffset()), 0x1abe92 ^ intOf(EntityAccess.excludedNameLength()), 0xd77d ^ key))) {
            return false;
         }

         String otherName = EntityAccess.nameOfItem(item);
         short[] otherStrings = encodedStringsOrNull();
         int otherKey = intOf(GameAccess.otherNameKey());
         // Same pattern as above, with its own offset, length and key sources.
         if (SessionAccess.textEquals(otherName, decodeViaAction(otherStrings, 0x1ab6ce ^ intOf(GameAccess.otherNameOffset()), 0x1ac1b5 ^ intOf(ActionAccess.otherNameLength()), 0x1ab0c8 ^ otherKey))) {
            return false;
         }

         String label = ActionAccess.labelOfItem(item);
         short[] labelStrings = encodedStringsOrNull();
         int labelKey = intOf(StatusAccess.labelKey());
         // On a label match the item counts only when its level is exactly 100.
         if (SessionAccess.textEquals(label, decodeViaGame(labelStrings, 0xdc9b ^ intOf(WorldAccess.labelOffset()), 0x1ac20e ^ intOf(WorldAccess.labelLength()), 0x1ab0c6 ^ labelKey))) {
            return WorldAccess.itemLevelOf(item) == 100;
         }
      }

      return true;
   }

   public static String decodeViaStatus(Object strings, int offset, int length, int key) {
      // Decodes only when the world guard is 0 or more; otherwise the result is null.
      return WorldAccess.worldGuard() >= 0?StatusAccess.decodeChars((short[])strings, offset, length, key):null;
   }

   public static Board findClosest(Object task, Object board) {
      // Asks the task for its nearest target on the board only when the status guard is 0 or more.
      return StatusAccess.statusGuard() >= 0?((BaseTask)task).nearestTarget((Board)board):null;
   }

   public static void tickUnit(boolean flag) {
      // The stop runs only when the combat guard is 0 or less.
      if(CombatAccess.combatGuard() <= 0) {
         stopAll(flag);
      }

   }

   public static boolean canRetreatOf(Object task) {
      // False when the status guard is 0 or less; otherwise the item scan from hasNearbyItems.
      return StatusAccess.statusGuard() > 0?((ScanTask)task).hasNearbyItems():false;
   }

   public static void relocateOf(Object task) {
      // Relocation runs only when the status guard is positive, so a failing guard skips the whole
      // attack pass.
      if(StatusAccess.statusGuard() > 0) {
         ((ScanTask)task).relocate();
      }

   }

   public static void adjustIndex(int value) {
      // The cycle value is applied only when the session guard is 0 or less.
      if(SessionAccess.sessionGuard() <= 0) {
         applyCycle(value);
      }

   }

   public static String decodeViaAction(Object strings, int offset, int length, int key) {
      // Unlike decodeViaStatus, this needs a strictly positive world guard.
      return WorldAccess.worldGuard() > 0?ActionAccess.decodeText((short[])strings, offset, length, key):null;
   }

   public static int cycleOf(Object task) {
      // Gives 0 when the entity guard is 0 or less; tick then computes (0 - 1) % 30 = -1, which it
      // raises to 29.
      return EntityAccess.entityGuard() > 0?((ScanTask)task).cycle:0;
   }

   public static boolean canTarget(Object board, Object target) {
      // Attackability test, false when the entity guard is negative.
      return EntityAccess.entityGuard() >= 0?canAttack((Board)board, (Board)target):false;
   }

   public static String decodeViaSession(Object strings, int offset, int length, int key) {
      // Decodes only when the runtime level is 0 or less.
      return RuntimeGuard.level() <= 0?SessionAccess.decodeString((short[])strings, offset, length, key):null;
   }

   public static void runIsSelectedAll() {
      // Item selection runs only when the world guard is 0 or more.
      if(WorldAccess.worldGuard() >= 0) {
         isSelectedAll();
      }

   }

   public static long lastTickOf(Object task) {
      // Gives 0 when the runtime level is positive, which makes the 10 and 60 second checks in
      // relocate measure from time 0.
      return RuntimeGuard.level() <= 0?((BaseTask)task).lastTick:0L;
   }

   public static int intOf(Object value) {
      // All key, offset and length values pass through here, so each is 0 when the status guard is
      // 0 or less.
      return StatusAccess.statusGuard() > 0?SessionAccess.valueOf(value):0;
   }

   public static boolean isClear(Object board) {
      // False, meaning not shielded, when the session guard is positive.
      return SessionAccess.sessionGuard() <= 0?isShielded((Board)board):false;
   }

   public static void setPrimary(Object task, Object entry) {
      // The primary target is set only when the action guard is 0 or more.
      if(ActionAccess.actionGuard() >= 0) {
         ((BaseTask)task).setPrimaryTarget((BytecodeTracer)entry);
      }

   }

   public static boolean isCandidate(Object item) {
      // Gate for isCandidateOp, used by both item scans.
      return EntityAccess.entityGuard() >= 0?isCandidateOp((ItemDef)item):false;
   }

   public static int retriesOf(Object task) {
      // Gives 0 when the world guard is 0 or less, so tick would then never count past one retry.
      return WorldAccess.worldGuard() > 0?((ScanTask)task).retries:0;
   }

   public static boolean hasThreat() {
      // No threat is reported when the runtime level is positive, and relocate then carries on.
      return RuntimeGuard.level() <= 0?isThreatened():false;
   }

   public static short[] encodedStringsOrNull() {
      // Returns the table only when the combat guard is negative; every decode call otherwise
      // receives null.
      return CombatAccess.combatGuard() < 0?encodedStrings:null;
   }

   public static void applyTarget(Object task, int phase, int turn, int cell, int step) {
      // Writes phase, turn, cell and step only when the entity guard is positive.
      if(EntityAccess.entityGuard() > 0) {
         ((BaseTask)task).setPosition(phase, turn, cell, step);
      }

   }

   public static String decodeViaWorld(Object strings, int offset, int length, int key) {
      // Decoder used for the phase command and for toString.
      return WorldAccess.worldGuard() >= 0?WorldAccess.decodeShorts((short[])strings, offset, length, key):null;
   }

   public static void clears() {
      // After this, encodedStringsOrNull returns null for all later callers.
      encodedStrings = null;
   }

   public static String decodeViaGame(Object strings, int offset, int length, int key) {
      // Decodes only when the entity guard is 0 or more.
      return EntityAccess.entityGuard() >= 0?GameAccess.decodeArray((short[])strings, offset, length, key):null;
   }

   /**
    * One attack pass. It returns at once under threat. Otherwise it refreshes the board target
    * and, when needed, the primary entry, possibly ending in a full reload. It may use a type-4
    * marker on a downed party member, and with a current marker it picks the marker to fire,
    * builds the target lists and sends the attack.
    */
   private void relocate() {
      Board currBoard = GameAccess.currentBoard();

      if (hasThreat()) {
         return;
      }

      BytecodeTracer entry = GameAccess.entryOn(currBoard);
      // The board target can be replaced below, but only when targeting is enabled.
      Board currentTarget = SessionAccess.targetOf(currBoard);

      // look for another board target if the current one is gone or can't be attacked
      if (CombatAccess.isEnabled() && (currentTarget == null
            || StatusAccess.isFull(SessionAccess.unitOf(currentTarget))
            || !canTarget(currBoard, currentTarget))) {
         // findClosest may also return null, which later sends the attack to the entry branch.
         currentTarget = findClosest(this, currBoard);
      }

      // Rescans for a primary entry when there is neither a target nor an entry, when the entry is
      // not alive, or when more than 60 seconds have passed since the last attack (lastTick).
      if ((currentTarget == null && entry == null) ||
            !ActionAccess.isAlive(entry) ||
            StatusAccess.now() - lastTickOf(this) > 60000L) {
         GameAccess.boardX(currBoard);
         CombatAccess.boardY(currBoard);

         // new primary: first alive entry whose state is neither 0 nor 1
         SynchronizedVector entries = ActionAccess.entries();
         // An entry with state 1 is kept only until the scan goes on. The result is the first
         // alive entry that is not kind 223, has hp above 0 and a state other than 0 or 1, else
         // the last such entry in state 1, or null. Example: states [1, 2] pick the second; [1]
         // alone gives the first.
         entry = null;
         int i = 0;
         while (true) {
            if (i >= SessionAccess.size(entries)) {
               break;
            }
            BytecodeTracer e = (BytecodeTracer) WorldAccess.get(entries, i);
            if (e != null && ActionAccess.isAlive(e) && EntityAccess.kindOf(e) != 223 && StatusAccess.hpOf(e) > 0 && StatusAccess.stateOf(e) != 0) {
               entry = e;
               if (StatusAccess.stateOf(e) != 1) break;
            }
            i++;
         }

         // nothing left to fight
         if (entry == null && (StatusAccess.now() - lastTickOf(this) > 60000L
               || (StatusAccess.now() - lastTickOf(this) > 10000L && !canRetreatOf(this)))) {
            // Gives up after 60 seconds, or after 10 seconds when no candidate item lies in reach;
            // it returns before setPrimary, so no primary is set on this path.
            WorldAccess.clearAll();
            WorldAccess.reload();
            return;
         }

         // entry can be null only when neither timeout applied, and the null is then passed on as
         // the primary.
         setPrimary(this, entry);
      }

      // Marker use on party members needs at least one unit and board phase 6.
      if (SessionAccess.size(GameAccess.units()) > 0 && StatusAccess.phaseOfBoard(SessionAccess.boardStateOf(currBoard)) == 6) {

         // Our own board must have health left to act for a downed member.
         if (StatusAccess.hpTotal(currBoard) > 0) {

            // first type-4 marker: if not ready, use it at a party member whose board is down
            for (int i = 0; i < SessionAccess.size(CombatAccess.markers(currBoard)); i++) {
               Marker m = (Marker) WorldAccess.get(CombatAccess.markers(currBoard), i);

               if (m != null && StatusAccess.tileOf(EntityAccess.infoOf(m)) == 4) {
                  if (SessionAccess.isReady(m)) {
                     // A ready type-4 marker stops the search without acting.
                     break;
                  } else {

                     for (int j = 0; j < SessionAccess.size(GameAccess.units()); j++) {
                        Unit u = (Unit) WorldAccess.get(GameAccess.units(), j);
                        // Picks the first unit whose board is not ours and whose target board has
                        // no health left.
                        if (CombatAccess.unitBoard(u) != GameAccess.ownerId(currBoard) && EntityAccess.unitTargetOf(u) != null && StatusAccess.hpTotal(EntityAccess.unitTargetOf(u)) <= 0) {
                           Board gb = EntityAccess.unitTargetOf(u);

                           // Moves only when either axis differs by more than 50; for example dx
                           // 60 moves, while dx 40 with dy 10 does not.
                           if (StatusAccess.absOf(GameAccess.boardX(currBoard) - GameAccess.boardX(gb)) > 50 || StatusAccess.absOf(CombatAccess.boardY(currBoard) - CombatAccess.boardY(gb)) > 50) {
                              GameAccess.moveTo(GameAccess.boardX(gb), CombatAccess.boardY(gb));
                           }

                           // The pause comes before the assign and the send, giving the move time
                           // to take effect.
                           CombatAccess.sleep(500L);

                           SessionAccess.assign(GameAccess.sender(), CombatAccess.unitBoard(u));
                           // The timestamp and busy flag are set before sending, so the cooldown
                           // tests later count from this use.
                           m.lastUpdate = StatusAccess.now();
                           m.busy = true;
                           // The direction sent is looked up by the marker's type code.
                           SessionAccess.sendMove(currBoard, EntityAccess.directions()[ActionAccess.typeCodeOf(EntityAccess.infoOf(m))], 0);

                           CombatAccess.sleep(1000L);
                           // A marker use ends this pass, so no attack is sent on the same call.
                           return;
                        }
                     }

                     // Only the first type-4 marker is ever considered, even when no unit
                     // qualifies.
                     break;
                  }
               }
            }
         }
      }

      if (CombatAccess.currentMarker() != null) {
         Marker selected = CombatAccess.currentMarker();

         // When the current marker is not ready or acting is blocked, the current marker itself is
         // fired below.
         if (SessionAccess.isReady(selected) && SessionAccess.canAct()) {
            // look for a marker that is ready or within 300ms of being ready
            for (int i = 0; i < SessionAccess.size(CombatAccess.markers(currBoard)); i++) {
               Marker m = (Marker) WorldAccess.get(CombatAccess.markers(currBoard), i);

               // Counts markers due within 300 ms; with cooldown 1000, a marker last used 700 ms
               // ago qualifies.
               if (m != null && StatusAccess.now() - SessionAccess.lastUpdateOf(m) >= CombatAccess.cooldownOf(m) - 300L) {

                  if (StatusAccess.tileOf(EntityAccess.infoOf(m)) == 2) {
                     // For tile 2: codes 67 to 72 need no follow target and idle; code 31 needs
                     // switching allowed; code 15 needs health below the ratio and a target; code
                     // 6 needs a target. Example: ratio 50 and max 1000 put the code 15 cutoff at
                     // 500, so health 400 passes.
                     if ((EntityAccess.followTargetOf(currBoard) == null && ActionAccess.isIdle() || ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) < 67 || ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) > 72) && (GameAccess.canSwitch() || ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) != 31) && (ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) != 15 || StatusAccess.hpTotal(currBoard) < CombatAccess.maxHp(currBoard) * ActionAccess.ratio() / 100 && EntityAccess.hasTarget(currBoard)) && (ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) != 6 || EntityAccess.hasTarget(currBoard))) {
                        // Whole seconds, matching the units of the effect start and duration.
                        int currentTime = (int)(StatusAccess.now() / 1000L);

                        boolean hasEffect = false;
                        // Checks whether the marker's effect is already on the board, so the same
                        // buff is not recast.
                        for (int k = 0; k < SessionAccess.size(StatusAccess.effects(currBoard)); ++k) {
                           EffectTemplate effect = (EffectTemplate) WorldAccess.get(StatusAccess.effects(currBoard), k);

                           if (effect != null) {
                              // a matching effect with at least 2 seconds left
                              if ((ActionAccess.templateKindOf(SessionAccess.templateOf(effect)) == WorldAccess.codeOf(EntityAccess.infoOf(m))
                                    || (ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) == 58 && WorldAccess.levelOf(SessionAccess.templateOf(effect)) == 7))
                                    && WorldAccess.secondsOf(effect) - (currentTime - GameAccess.lastOf(effect)) >= 2) {
                                 // For example, duration 10 started 9 seconds ago leaves 1 second,
                                 // which does not count, so the marker is still chosen.
                                 hasEffect = true;
                                 break;
                              }
                           }
                        }

                        if (!hasEffect) {
                           // The pause comes before choosing, and the loop stops at the first
                           // marker chosen.
                           CombatAccess.sleep(500L);
                           selected = m;
                           break;
                        }
                     }
                  } else if (!(StatusAccess.tileOf(EntityAccess.infoOf(m)) == 3

                        && entry != null && StatusAccess.modeOf(entry) == 0 && StatusAccess.hpOf(entry) > EntityAccess.maxOf(entry) / 2 ?

                        ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) == 4 && (!WorldAccess.isLinked() || StatusAccess.hpTotal(currBoard) >= CombatAccess.maxHp(currBoard) * ActionAccess.ratio() / 100)

                        : ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) != 7 && ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) != 16 && ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) != 25 && ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) != 34 && ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) != 43

                        || entry == null || StatusAccess.modeOf(entry) == 0

                        && StatusAccess.hpOf(entry) < EntityAccess.maxOf(entry) / 2

                        || (ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) == 7 || ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) == 16) && WorldAccess.isLinkedTo(entry) || (ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) == 25 || ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) == 34) && !EntityAccess.isFlagged(entry) || ActionAccess.typeCodeOf(EntityAccess.infoOf(m)) == 43 && !SessionAccess.isOwnedBy(entry))) {
                     // The test above is negated. For tile 3 with a primary entry in mode 0 above
                     // half health, a marker is taken unless it is code 4 with either no link or
                     // health at the ratio. Otherwise it is taken only when every part of the long
                     // or chain fails: code in 7, 16, 25, 34 or 43, entry present, not mode 0
                     // below half, and none of the link, flag or owner exemptions holds.
                     selected = m;
                     CombatAccess.sleep(500L);
                     break;
                  }
               }
            }
         }

         // The attack starts with the selected marker's type code before either branch adds
         // targets.
         ActionAccess.beginAttack(GameAccess.sender(), ActionAccess.typeCodeOf(EntityAccess.infoOf(selected)));

         if (StatusAccess.tileOf(EntityAccess.infoOf(selected)) == 2) {
            // Tile 2 markers finish without building any target list.
            ActionAccess.finishAttack(GameAccess.sender());
         } else if (CombatAccess.isEnabled() && currentTarget != null &&
               !isClear(currentTarget) &&
               canTarget(currBoard, currentTarget)) {
            // Half-width and half-height of the box around the target; with range 40 and target x
            // 200, boards from x 160 to x 240 fit.
            int newW = CombatAccess.markerRange(selected), newH = SessionAccess.heightOf(selected);

            // area around the board target
            WorldAccess.clearTargets(ActionAccess.targetList());
            WorldAccess.clearTargets(EntityAccess.unitList());
            // The board target is listed first and counts toward the cap.
            CombatAccess.addToList(EntityAccess.unitList(), currentTarget);

            // Adding stops once both lists together reach the marker's count.
            for (int j = 0; j < SessionAccess.size(SessionAccess.unitTargets()) && SessionAccess.size(ActionAccess.targetList()) + SessionAccess.size(EntityAccess.unitList()) < StatusAccess.countOf(selected); ++j) {
               Board b2 = (Board)WorldAccess.get(SessionAccess.unitTargets(), j);

               if (StatusAccess.hpTotal(b2) > 0 && StatusAccess.kindOfBoard(b2) != 14 && StatusAccess.kindOfBoard(b2) != 5 && StatusAccess.kindOfBoard(b2) != 15) {
                  // A board is added only if it is not on the target's cell, passes one of the
                  // team or lock rules, is not frozen, and lies inside the box.
                  if (!GameAccess.sameCell(b2, currentTarget) && (EntityAccess.teamOf(b2) == 3 || EntityAccess.teamOf(currBoard) == 3 || EntityAccess.teamOf(b2) == 1 && EntityAccess.teamOf(currBoard) == 1 || SessionAccess.lockOf(currBoard) >= 0 && SessionAccess.lockOf(currBoard) == GameAccess.ownerId(b2) || StatusAccess.selectOf(currBoard) >= 0 && StatusAccess.selectOf(currBoard) == GameAccess.ownerId(b2) || SessionAccess.lockOf(b2) == GameAccess.ownerId(currBoard)) && !StatusAccess.isFrozen(SessionAccess.unitOf(b2)) && GameAccess.boardX(currentTarget) - newW <= GameAccess.boardX(b2) && GameAccess.boardX(b2) <= GameAccess.boardX(currentTarget) + newW && CombatAccess.boardY(currentTarget) - newH <= CombatAccess.boardY(b2) && CombatAccess.boardY(b2) <= CombatAccess.boardY(currentTarget) + newH) {
                     CombatAccess.addToList(EntityAccess.unitList(), b2);
                  }
               }
            }

            // Entries fill any room left under the same cap, using the same box.
            for (int j = 0; j < SessionAccess.size(ActionAccess.entries()) && SessionAccess.size(ActionAccess.targetList()) + SessionAccess.size(EntityAccess.unitList()) < StatusAccess.countOf(selected); ++j) {
               BytecodeTracer e2 = (BytecodeTracer)WorldAccess.get(ActionAccess.entries(), j);

               // States 0 and 1 are skipped here, matching the primary scan.
               if (StatusAccess.stateOf(e2) != 0 && StatusAccess.stateOf(e2) != 1 && ActionAccess.isAlive(e2) && GameAccess.boardX(currentTarget) - newW <= EntityAccess.xOf(e2) && EntityAccess.xOf(e2) <= GameAccess.boardX(currentTarget) + newW && CombatAccess.boardY(currentTarget) - newH <= EntityAccess.yOf(e2) && EntityAccess.yOf(e2) <= CombatAccess.boardY(currentTarget) + newH) {
                  CombatAccess.addToList(ActionAccess.targetList(), e2);
               }
            }

            // Mode 2 marks an attack centred on a board target.
            WorldAccess.sendAttack(GameAccess.sender(), ActionAccess.targetList(), EntityAccess.unitList(), 2);
         } else {
            // area around the primary entry
            if (entry == null || entry == null || !ActionAccess.isAlive(entry) || StatusAccess.stateOf(entry) == 0 || StatusAccess.hpOf(entry) <= 0) {
               return;
            }

            // re-target the primary entry if it is out of marker range
            if ((StatusAccess.tileOf(EntityAccess.infoOf(selected)) == 1 || StatusAccess.tileOf(EntityAccess.infoOf(selected)) == 3)) {
               // Allows 30 units of slack past the marker reach; for range 100 and dx 140, 140 >
               // 130 re-targets.
               if (WorldAccess.rangeOf(GameAccess.boardX(currBoard) - GameAccess.xOfEntry(entry)) > CombatAccess.markerRange(selected) + 30

                     || WorldAccess.rangeOf(CombatAccess.boardY(currBoard) - GameAccess.yOfEntry(entry)) > SessionAccess.heightOf(selected) + 30) {
                  setPrimary(this, entry);
               }
            }

            int newW = CombatAccess.markerRange(selected), newH = SessionAccess.heightOf(selected);
            WorldAccess.clearTargets(ActionAccess.targetList());
            WorldAccess.clearTargets(EntityAccess.unitList());
            // The primary entry is listed first and counts toward the cap.
            CombatAccess.addToList(ActionAccess.targetList(), entry);

            for (int j = 0; j < SessionAccess.size(ActionAccess.entries()) && SessionAccess.size(ActionAccess.targetList()) + SessionAccess.size(EntityAccess.unitList()) < StatusAccess.countOf(selected); j++) {
               BytecodeTracer e2 = (BytecodeTracer)WorldAccess.get(ActionAccess.entries(), j);

               // Nearby entries use a fixed box of 100 by 50 around the primary entry, not the
               // marker range.
               if (StatusAccess.stateOf(e2) != 0 && StatusAccess.stateOf(e2) != 1 && !GameAccess.sameCell(e2, entry) && ActionAccess.isAlive(e2) && GameAccess.xOfEntry(entry) - 100 <= GameAccess.xOfEntry(e2) && GameAccess.xOfEntry(e2) <= GameAccess.xOfEntry(entry) + 100 && GameAccess.yOfEntry(entry) - 50 <= GameAccess.yOfEntry(e2) && GameAccess.yOfEntry(e2) <= GameAccess.yOfEntry(entry) + 50) {
                  CombatAccess.addToList(ActionAccess.targetList(), e2);
               }
            }

            for (int j = 0; j < SessionAccess.size(SessionAccess.unitTargets()) && SessionAccess.size(ActionAccess.targetList()) + SessionAccess.size(EntityAccess.unitList()) < StatusAccess.countOf(selected); ++j) {
               Board b2 = (Board)WorldAccess.get(SessionAccess.unitTargets(), j);

               // Boards use the marker box around the entry and the same team, lock and frozen
               // rules as the board branch.
               if (StatusAccess.hpTotal(b2) > 0 && StatusAccess.kindOfBoard(b2) != 14 && StatusAccess.kindOfBoard(b2) != 5 && StatusAccess.kindOfBoard(b2) != 15 && (EntityAccess.teamOf(b2) == 3 || EntityAccess.teamOf(currBoard) == 3 || EntityAccess.teamOf(b2) == 1 && EntityAccess.teamOf(currBoard) == 1 || SessionAccess.lockOf(currBoard) >= 0 && SessionAccess.lockOf(currBoard) == GameAccess.ownerId(b2) || StatusAccess.selectOf(currBoard) >= 0 && StatusAccess.selectOf(currBoard) == GameAccess.ownerId(b2) || SessionAccess.lockOf(b2) == GameAccess.ownerId(currBoard)) && !StatusAccess.isFrozen(SessionAccess.unitOf(b2)) && EntityAccess.xOf(entry) - newW <= GameAccess.boardX(b2) && GameAccess.boardX(b2) <= EntityAccess.xOf(entry) + newW && EntityAccess.yOf(entry) - newH <= CombatAccess.boardY(b2) && CombatAccess.boardY(b2) <= EntityAccess.yOf(entry) + newH) {
                  CombatAccess.addToList(EntityAccess.unitList(), b2);
               }
            }
            // Mode 1 marks an attack centred on the primary entry.
            WorldAccess.sendAttack(GameAccess.sender(), ActionAccess.targetList(), EntityAccess.unitList(), 1);
         }

         // Only a full cooldown marks the marker busy; the 300 ms early window used when choosing
         // does not.
         if (StatusAccess.now() - SessionAccess.lastUpdateOf(selected) >= CombatAccess.cooldownOf(selected)) {
            selected.lastUpdate = StatusAccess.now();
            selected.busy = true;

            if (!SessionAccess.isBlocked()) {
               // The move is skipped while blocked, but the cooldown mark above still applies.
               SessionAccess.sendMove(currBoard, EntityAccess.directions()[ActionAccess.typeCodeOf(EntityAccess.infoOf(selected))], 0);
            }
         }

         // Feeds the 10 and 60 second checks at the start of the next pass.
         lastTick = StatusAccess.now();

         if (ActionAccess.typeCodeOf(EntityAccess.infoOf(selected)) == 15) {
            // Code 15 adds a 2 second pause after the attack.
            CombatAccess.sleep(2000L);
         }
      }
   }

   /**
    * Selects each candidate item within distance 100, but only when there are more than two
    * players or the item is owned and weapon-class, pausing 50 ms after each select.
    */
   private static void isSelectedAll() {
      Board currBoard = GameAccess.currentBoard();

      // select candidate items within reach
      for (int i = 0; i < SessionAccess.size(WorldAccess.actors()); i++) {
         Actor actor = (Actor) WorldAccess.get(WorldAccess.actors(), i);

         if (isCandidate(GameAccess.itemOf(actor)) &&
               GameAccess.distance(GameAccess.boardX(currBoard), CombatAccess.boardY(currBoard), GameAccess.actorX(actor), WorldAccess.actorY(actor)) <= 100) {

            if (SessionAccess.playerCount() > 2 ||
                  (ActionAccess.isOwned(GameAccess.itemOf(actor)) &&
                        EntityAccess.isWeaponClass(CombatAccess.subtypeOf(GameAccess.itemOf(actor))))) {
               ActionAccess.sendSelect(GameAccess.sender(), ActionAccess.idOf(actor));
               CombatAccess.sleep(50L);
            }
         }
      }
   }

   @Override
   protected final boolean hasNearbyItems() {
      Board currBoard = GameAccess.currentBoard();

      // same check as isSelectedAll, without selecting
      for (int i = 0; i < SessionAccess.size(WorldAccess.actors()); i++) {
         Actor actor = (Actor)WorldAccess.get(WorldAccess.actors(), i);

         if (isCandidate(GameAccess.itemOf(actor)) &&
               GameAccess.distance(GameAccess.boardX(currBoard), CombatAccess.boardY(currBoard), GameAccess.actorX(actor), WorldAccess.actorY(actor)) <= 100) {

            if (SessionAccess.playerCount() > 2 ||
                  (ActionAccess.isOwned(GameAccess.itemOf(actor)) &&
                        EntityAccess.isWeaponClass(CombatAccess.subtypeOf(GameAccess.itemOf(actor))))) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final void tick() {
      if (super.isWaiting()) {
         boolean ready;
         if (!ActionAccess.requiresParty()) {
            // Without a party requirement the task is always ready.
            ready = true;
         } else {
            ready = false;
            // With a party it can be ready only when its phase and turn equal the world's.
            if (WorldAccess.phase() == GameAccess.phaseOf(this) && WorldAccess.turn() == StatusAccess.turnOf(this)) {
               // ready when no party member's board is alive and the first one with a board matches ours
               boolean anyAlive = false;
               for (int i = 0; i < SessionAccess.size(GameAccess.units()); i++) {
                  Unit u = (Unit) WorldAccess.get(GameAccess.units(), i);
                  if (EntityAccess.unitTargetOf(u) != null && StatusAccess.hpTotal(EntityAccess.unitTargetOf(u)) > 0) {
                     anyAlive = true;
                     break;
                  }
               }

               if (!anyAlive) {
                  ready = true;
                  for (int i = 0; i < SessionAccess.size(GameAccess.units()); i++) {
                     Unit u = (Unit) WorldAccess.get(GameAccess.units(), i);
                     if (EntityAccess.unitTargetOf(u) != null) {
                        // The first unit that has a target board decides readiness by matching our
                        // board's unit; with no such unit, ready stays true.
                        ready = GameAccess.isSameUnit(ActionAccess.nameOf(u), SessionAccess.unitOf(GameAccess.currentBoard()));
                        break;
                     }
                  }
               }
            }
         }

         if (!ready) {
            // A ready waiting task does nothing more on this tick.
            tickUnit(true);
         }
      } else {
         Board b = GameAccess.currentBoard();

         boolean isSelectionSynced = true;

         // With no selected item, selection counts as in sync.
         if (StatusAccess.selectedItem() != null && !GameAccess.isSameUnit(SessionAccess.unitOf(b), StatusAccess.selectedItem())) {
            isSelectionSynced = false;
         }

         if (StatusAccess.turnOf(this) == -2) {
            if (GameAccess.phaseOf(this) == WorldAccess.phase()) {
               if (isSelectionSynced) {
                  // Counts 29 down to 15 and then wraps; from 16 it gives 15, and from 15 it gives
                  // 14, which becomes 29.
                  cycle = (cycleOf(this) - 1) % 30;

                  if (cycleOf(this) < 15) {
                     cycle = 29;
                  }

                  adjustIndex(cycleOf(this));

                  // send the phase and slot commands once if any entry is still alive
                  for (int i = 0; i < SessionAccess.size(ActionAccess.entries()); i++) {
                     BytecodeTracer e = (BytecodeTracer)WorldAccess.get(ActionAccess.entries(), i);

                     if (ActionAccess.isAlive(e) && StatusAccess.hpOf(e) > 0 && StatusAccess.stateOf(e) != 0) {
                        PacketSender sender = GameAccess.sender();
                        short[] strings = encodedStringsOrNull();
                        int key = intOf(StatusAccess.commandKey());
                        // The phase command is the decoded text with the task's phase added.
                        ActionAccess.sendBuffer(sender, CombatAccess.wrap(StatusAccess.textOf(new StringBuffer(decodeViaWorld(strings, 0x1ab66a ^ intOf(SessionAccess.commandOffset()), 0x1ab621 ^ intOf(EntityAccess.commandLength()), 0x1abbe6 ^ key)), GameAccess.phaseOf(this))));
                        PacketSender slotSender = GameAccess.sender();
                        short[] slotStrings = encodedStringsOrNull();
                        int slotKey = intOf(GameAccess.sharedTextKey());
                        StringBuffer buffer = new StringBuffer(decodeViaAction(slotStrings, 0x1aaad7 ^ intOf(ActionAccess.slotCommandOffset()), 0x1ac54c ^ intOf(GameAccess.slotCommandLength()), 0xd009 ^ slotKey));
                        byte slot = WorldAccess.turn();
                        // Records the world turn sent in the slot command.
                        lastSlot = slot;
                        ActionAccess.sendBuffer(slotSender, CombatAccess.wrap(StatusAccess.textOf(buffer, slot)));

                        break;
                     }
                  }

                  // Reaching 15 a second time sends a decoded text and reloads; either way the
                  // tick stops here.
                  if (cycleOf(this) == 15) {
                     int tries = retriesOf(this) + 1;
                     retries = tries;

                     // second time at cycle 15: reload
                     if (tries == 2) {
                        PacketSender sender = GameAccess.sender();
                        short[] strings = encodedStringsOrNull();
                        int key = intOf(EntityAccess.reloadMessageKey());
                        ActionAccess.sendBuffer(sender, decodeViaSession(strings, 0x1aaeec ^ intOf(StatusAccess.reloadMessageOffset()), 0x1ab2a7 ^ intOf(StatusAccess.reloadMessageLength()), 0xde3a ^ key));
                        WorldAccess.clearAll();
                        WorldAccess.reload();
                     }

                     return;
                  }
               }
            } else {
               // Keeps the phase and turn -2 and sets cell and step to -1.
               applyTarget(this, GameAccess.phaseOf(this), -2, -1, -1);
            }
         } else {
            if (GameAccess.phaseOf(this) == WorldAccess.phase() &&
                  StatusAccess.turnOf(this) == WorldAccess.turn()) {
               // The attack pass runs before item selection, and both run before the health
               // checks.
               relocateOf(this);
               runIsSelectedAll();

               if (CombatAccess.hpNow(b) < CombatAccess.maxHpOf(b) * SessionAccess.secondaryRatio() / 100) {
                  // State 17 marks health below the secondary ratio and is set independently of
                  // state 16.
                  SessionAccess.setState(b, 17);
               }

               // below the hp ratio: state 16 unless a type-21 effect has at least 2 seconds left
               if (StatusAccess.hpTotal(b) < CombatAccess.maxHp(b) * ActionAccess.ratio() / 100) {
                  int now = (int)(StatusAccess.now() / 1000L);

                  for (int i = 0; i < SessionAccess.size(StatusAccess.effects(b)); i++) {
                     EffectTemplate effect = (EffectTemplate)WorldAccess.get(StatusAccess.effects(b), i);

                     if (effect != null && EntityAccess.typeOfTemplate(SessionAccess.templateOf(effect)) == 21 && WorldAccess.secondsOf(effect) - (now - GameAccess.lastOf(effect)) >= 2) {
                        // A type-21 effect with at least 2 seconds left keeps state 16 from being
                        // set.
                        return;
                     }
                  }

                  SessionAccess.setState(GameAccess.currentBoard(), 16);
               }
            } else {
            // When phase or turn differ, the task writes back its own phase, turn, cell and step.
            applyTarget(this, GameAccess.phaseOf(this),
                  StatusAccess.turnOf(this),
                  EntityAccess.cellOf(this),
                  StatusAccess.stepOf(this));
         }
      }
      }
   }

   @Override
   public final String toString() {
      // Returns a decoded text from the table, or null when any guard fails.
      short[] strings = encodedStringsOrNull();
      int key = intOf(GameAccess.titleKey());
      return decodeViaWorld(strings, 0x1ac17a ^ intOf(WorldAccess.titleOffset()), 0x1ab640 ^ intOf(StatusAccess.titleLength()), 0x1abaa4 ^ key);
   }
}
