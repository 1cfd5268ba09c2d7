package game3;

import game.main.CodeTable;
import game3.StringCrypt;
import game.main3.StringPool;
import game.main3.Accessors;
import game.main3.FieldReader;
import game.main.ArrayUtil;
import game.main3.ValueLookup;

/**
 * Agent that moves a multi-stage sequence forward, one step per call, keyed on the board's state
 * (0 to 8); state 9 or above counts as finished.
 */
public class ActionHandler extends Agent {
   // Encoded string data, read back through the lookup helpers below.
   private static short[] codeTable;
   static {
    Static.regClass(158);
    cinitclone();
   }

   public static void cinitclone() {
      // Rebuilds the table. Calling this again restores it after clears().
      codeTable = new short[] { 2013, 1888, 2042, 1971, 2032, 2043, 2022, 2026, 6484, 2045, 1159, 1082, 1184, 1257, 1194, 1185, 1212, 1200, 6670, 1191, 1350, 1393, 1392, 1401, 1343, 647, 691, 690, 681, 742, 648, 686, 687, 7169, 683, 742, 656, 7203, 742, 759, 758 };
   }

   public ActionHandler() {
      super.reset();
   }

   /**
    * Runs only for a strictly positive status. Zero or negative skips silently.
    */
   public static void scanIfReady(Object agent, int value) {
      if (ConnectionFactory.status() > 0) {
         ((Agent)agent).scanCandidates(value);
      }

   }

   /**
    * Returns null when the status is negative. Callers pass that result straight to
    * CodeTable.matches.
    */
   public static String lookupText(Object table, int first, int second, int third) {
      return ConnectionFactory.status() >= 0?ConnectionFactory.lookup((short[])table, first, second, third):null;
   }

   /**
    * The gate is inverted compared with lookupText: runs while isLocked is zero or negative.
    */
   public static String lookupLabel(Object table, int first, int second, int third) {
      return Accessors.isLocked() <= 0?Accessors.lookup((short[])table, first, second, third):null;
   }

   public static String lookupName(Object table, int first, int second, int third) {
      return FieldReader.isHidden() <= 0?CodeTable.lookup((short[])table, first, second, third):null;
   }

   public static void applyIfReady(Object agent, int action, int first, int second, int third) {
      if (ConnectionFactory.status() >= 0) {
         ((Agent)agent).applyAction(action, first, second, third);
      }

   }

   public static String lookupValue(Object table, int first, int second, int third) {
      return StringPool.isReady() > 0?ValueLookup.decode((short[])table, first, second, third):null;
   }

   /**
    * Returns 0 whenever StringCrypt.status() is positive, which leaves every XOR mask unchanged.
    */
   public static int toInt(Object value) {
      return StringCrypt.status() <= 0?FieldReader.readInt(value):0;
   }

   /**
    * Returns null unless the pool reports ready, so every lookup can be handed a null table.
    */
   public static short[] getCodeTable() {
      return StringPool.isReady() > 0?codeTable:null;
   }

   public static void engageIfReady(Object agent, int target, int mode) {
      if (Accessors.isLocked() <= 0) {
         ((Agent)agent).engageTarget(target, mode);
      }

   }

   public static void refreshIfReady(boolean flag) {
      if (Accessors.isLocked() <= 0) {
         Agent.refresh(flag);
      }

   }

   // Carries out the step for the board's current state and selected option.
   public void dispatch(Board board, byte action, byte slot) {
      // Each branch reads selectedIndex afresh. States outside 0 to 8 do nothing.
      switch(Accessors.getState(board)) {
      case 0:
         // The slot indexes the info array directly. A negative or too large byte throws
         // ArrayIndexOutOfBoundsException.
         Info info = CodeTable.getInfos()[slot];

         for(int index = 0; index < FieldReader.getEntries(info).length; ++index) {
            String entry = FieldReader.getEntries(info)[index][0];
            short[] table = getCodeTable();
            int keyMask = toInt(CodeTable.getKey());
            // Each lookup argument is a fixed constant XOR a runtime value. When toInt yields 0,
            // the argument is the constant itself. The first entry that matches is written to the
            // slot, and the method returns.
            if (CodeTable.matches(entry, lookupLabel(table, 0x1aabc0 ^ toInt(Accessors.getDelta()), 0x1ac926 ^ toInt(ConnectionFactory.hash()), 0xdb31 ^ keyMask))) {
               Accessors.setSlotValue(slot, index, 0);
               FieldReader.commit();
               return;
            }
         }

         // When no entry matches, nothing is written or committed.
         return;
      case 1:
         // Only index 0 clears the slot value before choosing option 1. Indexes above 4 change
         // nothing.
         if (Accessors.selectedIndex(Accessors.getChoices(board)) == 0) {
            Accessors.setSlotValue(slot, 0, 0);
            FieldReader.applyOption(CodeTable.getBoard(), slot, 1);
            FieldReader.commit();
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 1) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 0);
            FieldReader.commit();
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 2) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 1);
            FieldReader.commit();
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 3) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 2);
            FieldReader.commit();
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) ==4) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 0);
            FieldReader.commit();
         }
         break;
      case 2:
         if (Accessors.selectedIndex(Accessors.getChoices(board)) == 0) {
            // The mode is set only when the first slot is filled, but the commit happens either
            // way.
            if (ArrayUtil.getSlots(board)[0] != null) {
               StringPool.setMode(CodeTable.getBoard(), 0);
            }

            FieldReader.commit();
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 1) {
            // Common pattern: if the current state already equals the expected one, scan and
            // engage. Otherwise request that state and let a later call finish the step.
            if (StringPool.currentState() == 22) {
               scanIfReady(this, -1);
               engageIfReady(this, 0, 1);
            } else {
               applyIfReady(this, 22, -1, -1, -1);
            }
         }
         break;
      case 3:
         if (Accessors.selectedIndex(Accessors.getChoices(board)) == 0) {
            // Waits 2000 ms, then writes fixed slot 4 rather than the slot argument.
            Accessors.pause(2000L);
            Accessors.setSlotValue(4, 0, 0);
            FieldReader.sendCommand(CodeTable.getBoard(), 9, 0, 3);
            FieldReader.commit();
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 1) {
            if (ArrayUtil.getSlots(board)[0] != null) {
               StringPool.setMode(CodeTable.getBoard(), 0);
            }

            FieldReader.commit();
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 2) {
            if (StringPool.currentState() == 23) {
               scanIfReady(this, -1);
               engageIfReady(this, 1, 1);
            } else {
               applyIfReady(this, 23, -1, -1, -1);
            }
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 3) {
            if (StringPool.currentState() == 23) {
               scanIfReady(this, -1);
               engageIfReady(this, 2, 1);
            } else {
               applyIfReady(this, 23, -1, -1, -1);
            }
         }
         break;
      case 4:
         if (Accessors.selectedIndex(Accessors.getChoices(board)) == 0) {
            if (StringPool.currentState() == 21) {
               scanIfReady(this, -1);
               engageIfReady(this, -1, 1);
            } else {
               applyIfReady(this, 21, -1, -1, -1);
            }
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 1) {
            if (StringPool.currentState() == 21) {
               // Each option passes its own scan value (209, 210, 211) while sharing the expected
               // state.
               scanIfReady(this, 209);
               engageIfReady(this, 3, 1);
            } else {
               applyIfReady(this, 21, -1, -1, -1);
            }
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 2) {
            if (StringPool.currentState() == 23) {
               scanIfReady(this, 210);
               engageIfReady(this, 4, 1);
            } else {
               applyIfReady(this, 23, -1, -1, -1);
            }
         }
         break;
      case 5:
         if (Accessors.selectedIndex(Accessors.getChoices(board)) == 0) {
            if (StringPool.currentState() == 20) {
               scanIfReady(this, -1);
               engageIfReady(this, 3, 1);
            } else {
               applyIfReady(this, 20, -1, -1, -1);
            }
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 1) {
            if (StringPool.currentState() == 20) {
               scanIfReady(this, 211);
               engageIfReady(this, 54, 1);
            } else {
               applyIfReady(this, 20, -1, -1, -1);
            }
         }
         break;
      case 6:
         if (Accessors.selectedIndex(Accessors.getChoices(board)) == 0) {
            if (StringPool.currentState() == 26) {
               scanIfReady(this, -1);
               engageIfReady(this, -1, 1);
            } else {
               applyIfReady(this, 26, -1, -1, -1);
            }
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 1) {
            // These options call super.applyAction directly, skipping the readiness gate used by
            // applyIfReady. They then wait 500 ms.
            super.applyAction(2, -2, -1, -1);
            Accessors.pause(500L);
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 2) {
            super.applyAction(71, -2, -1, -1);
            Accessors.pause(500L);
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 3) {
            super.applyAction(26, -2, -1, -1);
            Accessors.pause(500L);
         }
         break;
      case 7:
        if (Accessors.selectedIndex(Accessors.getChoices(board)) == 0) {
          if (StringPool.currentState() == 71) {
              scanIfReady(this, -1);
            engageIfReady(this, -1, 1);
          } else {
            applyIfReady(this, 71, -1, -1, -1);
          }
        } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 1) {
            // The action is applied before the slot is reset and the option chosen.
            super.applyAction(action, -2, -1, -1);
            Accessors.setSlotValue(slot, 0, 0);
            FieldReader.applyOption(CodeTable.getBoard(), slot, 1);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 2) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 0);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 3) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 1);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 4) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 1);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 5) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 2);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 6) {
            Accessors.setSlotValue(slot, 0, 0);
            FieldReader.applyOption(CodeTable.getBoard(), slot, 2);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 7) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 0);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 8) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 2);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 9) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 2);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 10) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 1);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 11) {
            Accessors.setSlotValue(slot, 0, 0);
            FieldReader.applyOption(CodeTable.getBoard(), slot, 0);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 12) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 1);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 13) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 2);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 14) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 2);
            FieldReader.commit();
          } else if (Accessors.selectedIndex(Accessors.getChoices(board)) == 15) {
            FieldReader.applyOption(CodeTable.getBoard(), slot, 1);
            FieldReader.commit();
          }
        break;
      case 8:
        if (Accessors.selectedIndex(Accessors.getChoices(board)) == 0) {
          if (StringPool.currentState() == 26) {
              scanIfReady(this, -1);
            engageIfReady(this, -1, 1);
          } else {
            applyIfReady(this, 26, -1, -1, -1);
          }
        } else {
            // Every index other than 0 takes this branch, including ones not listed for this
            // state.
            super.applyAction(action, -2, -1, -1);
            StringPool.select(slot);
            Info selectedInfo = CodeTable.getInfos()[slot];

            for(int index = 0; index < FieldReader.getEntries(selectedInfo).length; ++index) {
               String entry = FieldReader.getEntries(selectedInfo)[index][0];
               short[] table = getCodeTable();
               int offsetMask = toInt(ValueLookup.getOffset());
               if (CodeTable.matches(entry, lookupText(table, 0x1ac18d ^ toInt(ArrayUtil.getSeed2()), 0x1ac9ea ^ toInt(Accessors.getTarget()), 0x1abac3 ^ offsetMask))) {
                  Accessors.setSlotValue(slot, index, 0);
                  FieldReader.commit();
                  // Waits 1000 ms after committing, then returns without checking further entries.
                  Accessors.pause(1000L);
                  return;
               }
            }
          }
      }
   }

   public boolean isFinished(Board board) {
      return Accessors.getState(board) >= 9;
   }

   @Override
   public final void update() {
      // The board is read once here. The count check below fetches the current board again.
      Board board = CodeTable.getCurrentBoard();
      if (FieldReader.isDone(this, board)) {
         short[] table = getCodeTable();
         int idMask = toInt(ConnectionFactory.nextId());
         ArrayUtil.show(lookupValue(table, 0x1aab8e ^ toInt(FieldReader.getKey()), 0x1ab6e1 ^ toInt(Accessors.getSeed()), 0x1ac0dc ^ idMask));
         StringPool.refreshPool();
         ArrayUtil.clear();
      } else {
         byte action = FieldReader.readAction();
         byte slot = ValueLookup.readSlot();
         // With a count of zero or less, the only effect is a refresh.
         if (ValueLookup.count(CodeTable.getCurrentBoard()) <= 0) {
            refreshIfReady(false);
         } else if (Accessors.getChoices(board) == null) {
            if (StringPool.currentState() != action) {
               super.applyAction(action, -2, -1, -1);
            }else {
               Accessors.setSlotValue(slot, 0, 0);
               FieldReader.applyOption(CodeTable.getBoard(), slot, 0);
               FieldReader.commit();
               selectedSlot = -1;
            }
         } else if (Accessors.selectedIndex(Accessors.getChoices(board)) >= ValueLookup.lookupOptions(Accessors.getChoices(board)).length - 1) {
            if (StringPool.currentState() != action) {
               super.applyAction(action, -2, -1, -1);
            }else {
               Accessors.setSlotValue(slot, 0, 0);
               FieldReader.applyOption(CodeTable.getBoard(), slot, 0);
               FieldReader.commit();
               selectedSlot = -1;
            }
         } else {
            // The remaining cases pass the action and slot read above to dispatchUnit.
            FieldReader.dispatchUnit(this, board, action, slot);
         }
      }
   }

   @Override
   public String toString() {
      short[] table = getCodeTable();
      int seedMask = toInt(ConnectionFactory.seed());
      // Returns null when FieldReader.isHidden() is positive.
      return lookupName(table, 0x1ac8f5 ^ toInt(Accessors.getOffset()), 0x1ab639 ^ toInt(CodeTable.getSize()), 0x1abcc1 ^ seedMask);
   }

   /**
    * After this, getCodeTable returns null until cinitclone runs again. Lookups then receive a
    * null table.
    */
   public static void clears() {
      codeTable = null;
   }
}
