/*
 * Runs the actor-specific steps for phases 9 to 16 of a StateMachine and hands every lower phase
 * to the parent. On each call processState reads the actor's phase and a decoded command, and then
 * does one of three things: it moves this unit until GameResources.getCurrent() equals a required
 * id, it fires and scans once that id is reached, or it runs a longer blocking sequence of
 * commands, pauses and writer calls. The slot given at construction selects a column in
 * seven-entry static tables, which cinitclone fills from the static initializer. The static
 * helpers at the end wrap each decoder, unit action and writer call behind a condition on some
 * global mode or counter, and return null or do nothing when that condition fails.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import game.main.MathUtil2;
import app.main.ConstantAccessors;

public class CardProcessor extends StateMachine
{
   /**
    * Column index into the seven-entry tables, read only through slotOf. Nothing range-checks it,
    * so a value outside 0..6 throws at the phase 9 table lookups. Slot 0 takes the show-text
    * branch of phase 9 instead.
    */
   private int slot;
   /**
    * Shared encoded text, passed to the decode helpers together with three numbers. Each of those
    * numbers is formed by XORing intOf of some value with a fixed constant.
    */
   private static short[] encodedStrings;
   /**
    * Target id that phase 9 must reach for each slot. For example, slots 3 and 4 both need id 72.
    */
   private static int[] layerRef;
   /**
    * First argument of the command that phase 9 sends for each slot. Slots 1 and 2 send 9, slots 3
    * and 4 send 10, and slots 5 and 6 send 11.
    */
   private static int[] layerRefX;
   /**
    * Third argument of that same command. It is 1 for the even slots 2, 4 and 6 and 0 for the
    * others.
    */
   private static int[] valueY;
   /**
    * Slot-item id that phase 9 polls until it appears, then writes. Entries 1 to 6 equal entries 1
    * to 6 of the ids table in phase 12.
    */
   private static int[] valueZ;
   /**
    * Slot-item id that phase 9 reads after the wait. Entry 0 is -1.
    */
   private static int[] stateA;
   /**
    * Bonus item id for phase 14, indexed by the decoded flag rather than the slot. Entry 0 is -1.
    */
   private static int[] stateB;
   /**
    * Bonus item id for phase 16, also indexed by the decoded flag.
    */
   private static int[] stateC;
   
   /**
    * Registers the class and then fills the tables. This has to happen before any instance runs
    * processState, because the table getters would otherwise hand back null arrays, and indexing
    * them would throw.
    */
   static
   {
      Static.regClass(18);
      cinitclone();
   }

   /**
    * super.init() runs before the slot is stored, so anything init triggers still sees slot 0.
    */
   public CardProcessor(int slot)
   {
      super.init();
      this.slot = slot;
   }

   /**
    * Does nothing for phases above 16. Most branches act for one tick: they either move toward an
    * id or fire and scan there. The sequences in phases 9, 12 and 13 block the calling thread with
    * pauses and polling loops.
    */
   @Override
   public void processState(Actor2 obj, byte aByte0, byte aByte1)
   {
      if(StaticAccessors.getPhase(obj) >= 9) {
         // The label lets the last loop of the phase 9 sequence leave the whole switch. That skips
         // the moveUnit call that follows the loops.
         handled:
         switch(StaticAccessors.getPhase(obj)) {
         case 9:
         {
            // Decoded flag index 0 runs the sequence. Any other index sends the unit to id 28 to
            // fire and scan there.
            if(ConstantAccessors.decodeIndex(GameResources2.getFlag(obj)) == 0) {
               // Slot 0 has no table entries in use. It only shows decoded text and then refreshes
               // and flushes.
               if(slotOf(this) == 0) {
                  MathUtil2.showText(decode2(getEncodedStrings(), intOf(ConstantAccessors.getKeyA()) ^ 0x1aab9b, intOf(StringConstants.getKeyB()) ^ 0x1abe08, intOf(GameResources2.getTarget()) ^ 0x1aaddd));
                  GameResources.refreshView();
                  MathUtil2.flushText();
               } else {
                  // Worked example: for slot 5, cid is layerRef[5] = 27, so the sequence below
                  // runs only while getCurrent() is 27.
                  int cid = getLayerRef()[slotOf(this)];
                  if(GameResources.getCurrent() == cid) {
                     StaticAccessors.sendCommand(5, 1, 0);
                     int xy = 0;

                     // The first pass writes every board item whose value is 22 or 27. Once xy
                     // reaches the board length, the exit branch at the top runs the rest of the
                     // sequence.
                     while(true) {
                        if(xy >= MathUtil2.getBoard(obj).length) {
                           StaticAccessors.pause(1000L);
                           // When the actor holds something in item slot 1, that item's value is
                           // written out first, and then the buffer is cleared.
                           Item3 held = GameResources2.getItems(obj)[1];
                           if(held != null) {
                              ConstantAccessors.addWithCodeDummy(StringConstants.getWriter(), MathUtil2.toValue(ConnectionFactory.typeOf(held)));
                              MathUtil2.clearBuffer();
                           }
   
                           // For slot 4 this sends command (10, 1, 1). For slot 3 it sends (10, 1,
                           // 0).
                           StaticAccessors.sendCommand(getLayerRefX()[slotOf(this)], 1, getValueY()[slotOf(this)]);
                           
                           // Polls once a second with no upper bound until the valueZ item exists.
                           do {
                              StaticAccessors.pause(1000L);
                           }
                           while(ConstantAccessors.getSlotItem(getValueZ()[slotOf(this)]) == null);
   
                           // For slot 4 this reads slot item 67. It is written only if that item
                           // is present.
                           Item3 f = ConstantAccessors.getSlotItem(getStateA()[slotOf(this)]);
                           if(f != null) {
                              GameResources.addToBoard(StringConstants.getWriter(), GameResources.toCode(f));
                           }
   
                           Item3 r = ConstantAccessors.getSlotItem(getValueZ()[slotOf(this)]);
                           if(r != null) {
                              GameResources.addToBoard(StringConstants.getWriter(), GameResources.toCode(r));
                           }
                           
                           StaticAccessors.pause(1000L);
                           // The second board pass starts after this command and a further second
                           // of pause.
                           StaticAccessors.sendCommand(4, 0, 0);
                           
                           int gg = 0;
                           // Writes each board item whose value is below 10, equal to 16 or 17, or
                           // whose subtype is 23. After the last index it flushes the writer,
                           // resets the board and leaves the switch.
                           while(true) {
                              if(gg >= MathUtil2.getBoard(obj).length) {
                                 ConstantAccessors.flushWriter(StringConstants.getWriter());
                                 ConstantAccessors.resetBoard();
                                 break handled;
                              }
   
                              Item3 k = MathUtil2.getBoard(obj)[gg];
                              if(k != null && (MathUtil2.toValue(ConnectionFactory.typeOf(k)) < 10
                                    || MathUtil2.toValue(ConnectionFactory.typeOf(k)) == 16
                                    || MathUtil2.toValue(ConnectionFactory.typeOf(k)) == 17
                                    || StaticAccessors.getSubtype(ConnectionFactory.typeOf(k)) == 23)) {
                                 GameResources.addWithCode(StringConstants.getWriter(), GameResources.toCode(k), GameResources.toCode(k));
                              }
                              ++gg;
                           }
                        }

                        Item3 boardItem = MathUtil2.getBoard(obj)[xy];
                        if(boardItem != null && (MathUtil2.toValue(ConnectionFactory.typeOf(boardItem)) == 22 || MathUtil2.toValue(ConnectionFactory.typeOf(boardItem)) == 27)) {
                           GameResources.addToBoard(StringConstants.getWriter(), GameResources.toCode(boardItem));
                        }

                        ++xy;
                     }
                  }

                  // Reached only when getCurrent() differs from cid. That is the only case in
                  // which phase 9 passes -2 as the first move parameter.
                  this.moveUnit(this, cid, -2, -1, -1);
               }
            } else if(GameResources.getCurrent() == 28) {
               this.fireAt(this, -1);
               scanAt(this, -1, 1);
            } else {
               this.moveUnit(this, 28, -1, -1, -1);
            }
            break;
         }         
         // Commands 0, 1 and 2 pair target ids 28, 4 and 46 with scan targets 5, 6 and 7. Any
         // other command does nothing for this phase.
         case 10:
            if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 0) {
               if(GameResources.getCurrent() == 28) {
                  this.fireAt(this, -1);
                  scanAt(this, 5, 1);
               } else {
                  this.moveUnit(this, 28, -1, -1, -1);
               }
            } else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 1) {
               if(GameResources.getCurrent() == 4) {
                  this.fireAt(this, -1);
                  scanAt(this, 6, 1);
               } else {
                  this.moveUnit(this, 4, -1, -1, -1);
               }
            } else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 2) {
               if(GameResources.getCurrent() == 46) {
                  this.fireAt(this, -1);
                  scanAt(this, 7, 1);
               } else {
                  this.moveUnit(this, 46, -1, -1, -1);
               }
            }
            break;
         case 11:
            if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 0) {
               if(GameResources.getCurrent() == 28) {
                  this.fireAt(this, -1);
                  scanAt(this, -1, 1);
               } else {
                  this.moveUnit(this, 28, -1, -1, -1);
               }
            } else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 1) {
               // The loop first writes the card of each non-null member in the slot list. The exit
               // branch, reached once index passes the list size, then picks a selection and
               // always breaks.
               int index = 0;

               while(true) {
                  if(index >= GameResources2.sizeOf(GameResources2.getSlots())) {
                     // index is reused here as this unit's own slot. It becomes the starting point
                     // of the circular scan below.
                     index = ConstantAccessors.getSlotOf(this);
                     Settings3 menu = ConstantAccessors.getMenu();
                     int bestIndex = -1;
                     int bestScore = 0;
                     SpriteAnimation message = ConstantAccessors.getMessage(13);
                     // With no message 13, or with a message of type 15, selection falls back to
                     // the default and no writer output is sent.
                     if(message == null || ConstantAccessors.getMessageType(message) == 15) {
                        selection = GameResources.getDefault();
                        break;
                     }

                     // Moves the coordinates to the message only when it lies more than 22 from
                     // the anchor on either axis.
                     int x = ConstantAccessors.absOf(StringConstants.getPosX(message) - StringConstants.getPosX(StringConstants.getAnchor()));
                     int y = ConstantAccessors.absOf(StaticAccessors.getY(message) - StaticAccessors.getY(StringConstants.getAnchor()));
                     if(x > 22 || y > 22) {
                        StringConstants.setCoords(StringConstants.getPosX(message), StaticAccessors.getY(message));
                     }

                     MathUtil2.resetWriter(StringConstants.getWriter());
                     ConstantAccessors.beginTurn();
                     int start;
                     // A negative slot starts from the last entry, and a slot past the end starts
                     // from 0. An empty score array gives a start of -1 and a modulo by zero in
                     // the loop header, which throws ArithmeticException.
                     if(index < 0) {
                        start = MathUtil2.getScoreArray(menu).length - 1;
                     } else {
                        start = index;
                        if(index >= MathUtil2.getScoreArray(menu).length) {
                           start = 0;
                        }
                     }

                     // picks the highest score below 20, scanning once round from the entry after start
                     for(int next = (start + 1) % MathUtil2.getScoreArray(menu).length; next != start; next = (next + 1) % MathUtil2.getScoreArray(menu).length) {
                        // Worked example: with scores [5, 25, 12, 8] and start 0, the loop visits
                        // 1 (25 is not below 20), then 2 (12 beats 0, so the best is 2), then 3 (8
                        // is not above 12), and stops back at 0. The start entry itself is never
                        // considered. Only scores above 0 can win, a tie keeps the earlier index,
                        // and if nothing qualifies the result is -1.
                        int score = bestScore;
                        int candidate = bestIndex;
                        if(MathUtil2.getScoreArray(menu)[next] < 20) {
                           score = bestScore;
                           candidate = bestIndex;
                           if(MathUtil2.getScoreArray(menu)[next] > bestScore) {
                              candidate = next;
                              score = MathUtil2.getScoreArray(menu)[next];
                           }
                        }

                        bestIndex = candidate;
                        bestScore = score;
                     }

                     // selection is -1 when no entry qualified, and that value is also passed to
                     // selectIndex.
                     selection = bestIndex;
                     ConstantAccessors.selectIndex(StringConstants.getWriter(), bestIndex, -1);
                     GameResources.updateDisplay();
                     StaticAccessors.pause(100L);
                     break;
                  }

                  Actor2 member = (Actor2)GameResources.getAt(GameResources2.getSlots(), index);
                  if(member != null) {
                     ConnectionFactory.addToList(StringConstants.getWriter(), GameResources2.getCardOf(member));
                  }

                  ++index;
               }
            }
            break;
         case 12:
         {
            // Command 0 goes to id 3. Commands 1 to 3 each choose an item id and one of the
            // actor's item slots.
            if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 0) {
               if(GameResources.getCurrent() == 3) {
                  this.fireAt(this, -1);
                  scanAt(this, -1, 1);
               } else {
                  this.moveUnit(this, 3, -1, -1, -1);
               }
            } else {
               boolean owned;
               int itemId;
               Item3 item;
               if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 1) {
                  // The decoded flag index selects from the seven ids, so it must lie in 0..6. For
                  // example, index 2 gives 114.
                  itemId = ConstantAccessors.decodeIndex(GameResources2.getFlag(obj));
                  int[] ids = new int[]{194, 94, 114, 99, 109, 105, 119};
                  itemId = ids[itemId];
                  // owned records whether the actor already holds the item. Only an owned item is
                  // assigned to the writer before the send loop.
                  item = GameResources2.getItems(obj)[1];
                  if(item == null) {
                     item = ConstantAccessors.getSlotItem(itemId);
                     owned = false;
                  } else {
                     owned = true;
                  }
               } else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 2) {
                  itemId = 174;
                  item = GameResources2.getItems(obj)[9];
                  if(item == null) {
                     item = ConstantAccessors.getSlotItem(174);
                     owned = false;
                  } else {
                     owned = true;
                  }
               } else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 3) {
                  // Variant 1 uses id 124 and every other variant uses id 125. Both are held in
                  // item slot 8.
                  if(GameResources2.getVariant(obj) == 1) {
                     itemId = 124;
                  } else {
                     itemId = 125;
                  }

                  item = GameResources2.getItems(obj)[8];
                  if(item == null) {
                     item = ConstantAccessors.getSlotItem(itemId);
                     owned = false;
                  } else {
                     owned = true;
                  }
               } else {
                  // Any other command leaves no item. The code then moves toward id 4 and fires
                  // with itemId -1.
                  itemId = -1;
                  owned = false;
                  item = null;
               }

               if(item == null) {
                  if(GameResources.getCurrent() == 4) {
                     this.fireAt(this, itemId);
                     scanAt(this, -1, 1);
                  } else {
                     this.moveUnit(this, 4, -1, -1, -1);
                  }
               } else {
                  int timeCost;
                  int required;
                  // Checks the item kinds in order: basic, standard, special. Each kind has its
                  // own table for the half-width and for the time cost. An item that matches none
                  // gets 0 for both, which always passes the check below.
                  if(GameResources2.isBasic(item)) {
                     required = ConstantAccessors.getSizes()[GameResources.getIndex(item)] / 2;
                     timeCost = MathUtil2.getTimeValueTable()[GameResources.getIndex(item)];
                  } else if(MathUtil2.isStdCard(item)) {
                     required = ConnectionFactory.getWidths()[GameResources.getIndex(item)] / 2;
                     timeCost = StringConstants.getCostTable()[GameResources.getIndex(item)];
                  } else if(ConnectionFactory.isSpecialCard(item)) {
                     required = ConstantAccessors.getWidths()[GameResources.getIndex(item)] / 2;
                     timeCost = StaticAccessors.getSpeeds()[GameResources.getIndex(item)];
                  } else {
                     required = 0;
                     timeCost = 0;
                  }

                  // Compares twice the half-width with getLimitW() and twice the time cost with
                  // the time value. Worked example: a size of 9 halves to 4 and doubles back to 8,
                  // so an odd size is checked one short. A failing item sends the unit to id 46 to
                  // fire with 1.
                  if(required << 1 <= ConnectionFactory.getLimitW() && timeCost << 1 <= MathUtil2.getTimeValue(obj)) {
                     if(GameResources.getCurrent() == 22) {
                        if(owned) {
                           StringConstants.assignCard(StringConstants.getWriter(), MathUtil2.toValue(ConnectionFactory.typeOf(item)));
                           MathUtil2.clearBuffer();
                        }

                        // level records the item's index before sending. The retry loop uses it to
                        // see whether the index has moved and whether a turn should advance.
                        int level = GameResources.getIndex(item);
                        StaticAccessors.sendCommand(6, 0, 0);
                        MathUtil2.clearBuffer();
                        // Settings3.targetItem stays set for the whole send loop and is cleared
                        // right after it.
                        Settings3.targetItem = item;

                        // Runs at most two attempts, and stops early once the item's index differs
                        // from level.
                        for(int attempt = 0; attempt < 2 && GameResources.getIndex(item) == level; ++attempt) {
                           Settings3.pendingItems = new Item3[18];
                           int total = 0;
                           int count = 0;

                           // Takes board items of value 26 with a subtype of 3 or less, removing
                           // each from the board, until their summed sizes reach required. Worked
                           // example: with required 4 and sizes 2 then 3, two items are taken and
                           // total becomes 5. More matches than the buffer can hold would throw.
                           for(int i = 0; i < MathUtil2.getBoard(obj).length && total < required; ++i) {
                              Item3 boardItem = MathUtil2.getBoard(obj)[i];
                              if(boardItem != null && MathUtil2.toValue(ConnectionFactory.typeOf(boardItem)) == 26 && StaticAccessors.getSubtype(ConnectionFactory.typeOf(boardItem)) <= 3) {
                                 MathUtil2.getBoard(obj)[i] = null;
                                 Item3[] buffer = ConstantAccessors.getBuffer();
                                 int nextCount = count + 1;
                                 buffer[count] = boardItem;
                                 total += ConstantAccessors.getSizes()[StaticAccessors.getSubtype(ConnectionFactory.typeOf(boardItem))];
                                 count = nextCount;
                              }
                           }

                           // Resends every three seconds until buffer entry 0 is null. Nothing in
                           // this loop clears that entry itself.
                           do {
                              StaticAccessors.pause(3000L);
                              sendCards(StringConstants.getWriter(), item, ConstantAccessors.getBuffer(), false);
                              MathUtil2.clearBuffer();
                           } while(ConstantAccessors.getBuffer()[0] != null);
                        }

                        Settings3.targetItem = null;
                        GameResources.addToBoard(StringConstants.getWriter(), GameResources.toCode(item));
                        // A turn advances only when the item's index ended above the captured
                        // level.
                        if(GameResources.getIndex(item) > level) {
                           GameResources2.nextTurn();
                        }
                     } else {
                        this.moveUnit(this, 22, -2, -1, -1);
                     }
                  } else if(GameResources.getCurrent() == 46) {
                     this.fireAt(this, 1);
                     scanAt(this, -1, 1);
                  } else {
                     this.moveUnit(this, 46, -1, -1, -1);
                  }
               }
            }
            break;
         }
         case 13:
         {
            // Applies only to an item in slot 1 whose index is below 2. It always uses the
            // special-card width and speed tables and always assigns the item to the writer, with
            // no owned check.
            Item3 item = GameResources2.getItems(obj)[1];
            if(item != null && GameResources.getIndex(item) < 2) {
               int required = ConstantAccessors.getWidths()[GameResources.getIndex(item)] / 2;
               int timeCost = StaticAccessors.getSpeeds()[GameResources.getIndex(item)];
               if(required << 1 <= ConnectionFactory.getLimitW() && timeCost << 1 <= MathUtil2.getTimeValue(obj)) {
                  if(GameResources.getCurrent() == 22) {
                     StringConstants.assignCard(StringConstants.getWriter(), MathUtil2.toValue(ConnectionFactory.typeOf(item)));
                     MathUtil2.clearBuffer();
                     int level = GameResources.getIndex(item);
                     StaticAccessors.sendCommand(6, 0, 0);
                     MathUtil2.clearBuffer();
                     Settings3.targetItem = item;

                     for(int attempt = 0; attempt < 2 && GameResources.getIndex(item) == level; ++attempt) {
                        Settings3.pendingItems = new Item3[18];
                        int count = 0;
                        int total = 0;

                        // Selects the same board items as phase 12, carrying the next total and
                        // count through separate locals.
                        for(int i = 0; i < MathUtil2.getBoard(obj).length && total < required; ++i) {
                           Item3 boardItem = MathUtil2.getBoard(obj)[i];
                           int nextTotal = total;
                           int nextCount = count;
                           if(boardItem != null) {
                              nextTotal = total;
                              nextCount = count;
                              if(MathUtil2.toValue(ConnectionFactory.typeOf(boardItem)) == 26) {
                                 nextTotal = total;
                                 nextCount = count;
                                 if(StaticAccessors.getSubtype(ConnectionFactory.typeOf(boardItem)) <= 3) {
                                    MathUtil2.getBoard(obj)[i] = null;
                                    ConstantAccessors.getBuffer()[count] = boardItem;
                                    nextTotal = total + ConstantAccessors.getSizes()[StaticAccessors.getSubtype(ConnectionFactory.typeOf(boardItem))];
                                    nextCount = count + 1;
                                 }
                              }
                           }

                           total = nextTotal;
                           count = nextCount;
                        }

                        do {
                           StaticAccessors.pause(3000L);
                           // Differs from phase 12 here: it sends through writeFlagged, which acts
                           // only when getModeA() is positive, and no turn advances afterwards.
                           writeFlagged(StringConstants.getWriter(), item, ConstantAccessors.getBuffer(), false);
                           MathUtil2.clearBuffer();
                        } while(ConstantAccessors.getBuffer()[0] != null);
                     }

                     Settings3.targetItem = null;
                     GameResources.addToBoard(StringConstants.getWriter(), GameResources.toCode(item));
                  } else {
                     this.moveUnit(this, 22, -2, -1, -1);
                  }
               } else if(GameResources.getCurrent() == 4) {
                  this.fireAt(this, 1);
                  scanAt(this, -1, 1);
               } else {
                  this.moveUnit(this, 4, -1, -1, -1);
               }
            } else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 0) {
               if(GameResources.getCurrent() == 4) {
                  this.fireAt(this, -1);
                  scanAt(this, -1, 1);
               } else {
                  this.moveUnit(this, 4, -1, -1, -1);
               }
            } else {
               // Command 1 maps to target 56, command 2 to target 0, and every other command to
               // target 73.
               int target;
               if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 1) {
                  target = 56;
               } else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 2) {
                  target = 0;
               } else {
                  target = 73;
               }

               if(GameResources.getCurrent() != target) {
                  if(GameResources.getCurrent() == aByte0) {
                     // Worked example: with a level count of 7, the time value must be at least
                     // (10 - 7) * 300 = 900. The code then sends command 3 and writes code 7 with
                     // a count of 3. Otherwise it sends aByte1.
                     if(MathUtil2.getLevelCount() < 10 && MathUtil2.getTimeValue(obj) >= (10 - MathUtil2.getLevelCount()) * 300) {
                        StaticAccessors.sendCommand(3, 0, 0);
                        GameResources2.sendWithCount(StringConstants.getWriter(), 7, 1, 10 - MathUtil2.getLevelCount());
                        MathUtil2.refreshScreen();
                     } else {
                        StaticAccessors.sendCommand(aByte1, 0, 0);
                        GameResources2.sendCode(StringConstants.getWriter(), aByte1, 0);
                        GameResources.updateDisplay();
                     }
                  } else {
                     super.moveTo(aByte0, -2, -1, -1);
                  }
               } else {
                  // The checks are independent, so both can apply. When they do, status 17 is set
                  // last.
                  if(ConstantAccessors.getRemainingDummy(obj) < StaticAccessors.getMaxSize(obj) / 2 && ConstantAccessors.getRemainingDummy(obj) > 0) {
                     GameResources2.setStatus(obj, 16);
                  }

                  if(StaticAccessors.getSizeX(obj) < StaticAccessors.getSizeY(obj) / 2 && ConstantAccessors.getRemainingDummy(obj) > 0) {
                     GameResources2.setStatus(obj, 17);
                  }

                  if(GameResources2.sizeOf(GameResources2.getSlots()) > 0) {
                     Actor2 leader = (Actor2)GameResources.getAt(GameResources2.getSlots(), 0);
                     if(leader != null) {
                        Animation animation = StaticAccessors.getAnimation();
                        // The unit recenters only when the leader is farther than the animation's
                        // duration in x or its delay in y. x is capped: if the limit is 800 and
                        // the leader is at x 820, the target x is 750.
                        if(GameResources.absValue(StringConstants.getPosX(obj) - StringConstants.getPosX(leader)) > StaticAccessors.getDuration(animation) || GameResources.absValue(StaticAccessors.getY(obj) - StaticAccessors.getY(leader)) > GameResources2.getDelay(animation)) {
                           int targetX;
                           if(StringConstants.getPosX(leader) < StaticAccessors.getTimeLimit()) {
                              targetX = StringConstants.getPosX(leader);
                           } else {
                              targetX = StaticAccessors.getTimeLimit() - 50;
                           }

                           StringConstants.setCoords(targetX, StaticAccessors.getY(leader));
                        }

                        // Both lists are cleared before the leader is added, so only the leader is
                        // written.
                        GameResources.resetList(ConnectionFactory.getSelected());
                        GameResources.resetList(MathUtil2.getNextId());
                        StaticAccessors.addSlot(MathUtil2.getNextId(), leader);
                        GameResources.addSlot(StringConstants.getWriter(), ConnectionFactory.getSelected(), MathUtil2.getNextId(), 1);
                        // The start time is reset before casting, so the next cast waits a full
                        // interval from now.
                        if(ConstantAccessors.getTime() - GameResources2.getStartOf(animation) >= StaticAccessors.getInterval(animation)) {
                           animation.startTime = ConstantAccessors.getTime();
                           animation.active = true;
                           GameResources2.castSkill(obj, MathUtil2.getTable()[ConnectionFactory.indexOfValue(MathUtil2.getFrameOf(animation))], 0);
                        }
                     }
                  }
               }
            }
            break;
         }
			case 14:
				// At energy 15 or more, the decoded flag index selects a stateB bonus id. Index 0
				// gives id -1.
				if(GameResources.getEnergy(obj) >= 15) {
					Item3 bonus = ConstantAccessors.getSlotItem(getStateB()[ConstantAccessors.decodeIndex(GameResources2.getFlag(obj))]);
					if(bonus != null) {
						MathUtil2.showText(decodeAlt(this.getEncodedStrings(), intOf(MathUtil2.getKeyF()) ^ 0x1aba25, intOf(StaticAccessors.getKeyG()) ^ 0x1aab71, intOf(ConstantAccessors.getKeyE()) ^ 0x1aca6f));
						GameResources.addToBoard(StringConstants.getWriter(), GameResources.toCode(bonus));
						StaticAccessors.pause(1000L);
					}
				}

				if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 0) {
					if(GameResources.getCurrent() == 29) {
						this.fireAt(this, -1);
						scanAt(this, -1, 1);
					} else {
						this.moveUnit(this, 29, -1, -1, -1);
					}
				} else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 1) {
					// The nearest-target search runs only at id 29, and only when this unit's slot
					// equals the default selection.
					if(GameResources.getCurrent() == 29 && ConstantAccessors.getSlotOf(this) == GameResources.getDefault()) {
						int bestDist;
						// A negative range means no distance limit. In that case bestDist is -1,
						// so the first qualifying body is accepted.
						if(GameResources2.getRange() < 0) {
							bestDist = -1;
						} else {
							bestDist = GameResources2.getRange() * GameResources2.getRange();
						}

						Body nearest = null;
						int i = 0;

						while(true) {
							if(i >= GameResources2.sizeOf(GameResources.getSlotsAt())) {
								if(nearest == null) {
									// When no body qualifies, selection moves on to the next slot,
									// wrapping after 29 to 0.
									selection = (ConstantAccessors.getSlotOf(this) + 1) % 30;
								} else {
									StringConstants.setCoords(StringConstants.getBodyX(nearest), GameResources.getBodyY(nearest));
									ConnectionFactory.setTarget(StringConstants.getWriter(), ConnectionFactory.getTargetId(nearest));

									// polls the lock flag at most five times
									for(int attempt = 0; attempt < 5 && !StringConstants.isLocked(); ++attempt) {
										;
									}

									// The body is marked moving whether or not the lock flag was
									// seen.
									nearest.moving = true;
								}
								break;
							}

							Body body = (Body)GameResources.getAt(GameResources.getSlotsAt(), i);
							int deltaX = ConstantAccessors.absOf(StringConstants.getCenterX(body) - StringConstants.getPosX(obj));
							int deltaY = ConstantAccessors.absOf(GameResources.getCenterY(body) - StaticAccessors.getY(obj));
							int dist = deltaX * deltaX + deltaY * deltaY;
							// A body qualifies if it is unlocked, has subtype 212, either the
							// remaining count is above 2 or 212 is allowed, and it is strictly
							// nearer. Worked example: with range 10, bestDist starts at 100, and a
							// body offset by (6, 8) has a distance of 100, so it is rejected.
							if(!GameResources2.isLocked(body) && StaticAccessors.getSubtype(StringConstants.getBodyId(body)) == 212 && (GameResources2.getRemaining() > 2 || MathUtil2.isAllowed(212)) && (bestDist < 0 || dist < bestDist)) {
								nearest = body;
								bestDist = dist;
							}

							++i;
						}
					} else {
						this.moveUnit(this, 29, ConstantAccessors.getSlotOf(this), -1, -1);
					}
				} else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 2) {
					if(GameResources.getCurrent() == 40) {
						// This is the only branch that scans before firing.
						scanAt(this, 15, 1);
						this.fireAt(this, 213);
					} else {
						this.moveUnit(this, 40, -1, -1, -1);
					}
				}
				break;
		case 15:
			if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 0) {
				if(GameResources.getCurrent() == 8) {
					this.fireAt(this, -1);
					scanAt(this, -1, 1);
				} else {
					this.moveUnit(this, 8, -1, -1, -1);
				}
			} else if(GameResources.getCurrent() == aByte0) {
				StaticAccessors.sendCommand(aByte1, 0, 0);
				GameResources2.nextTurn();
				waitForIdle();
			} else {
				super.moveTo(aByte0, -2, -1, -1);
			}
			break;
         case 16:
         {
            // Uses the same threshold as isDone. The decoded flag index selects a stateC bonus id.
            if(GameResources.getEnergy(obj) >= 20) {
               Item3 bonus = ConstantAccessors.getSlotItem(getStateC()[ConstantAccessors.decodeIndex(GameResources2.getFlag(obj))]);
               if(bonus != null) {
                  MathUtil2.showText(decodeAlt3(getEncodedStrings(), intOf(GameResources2.getKeyA()) ^ 0x1aab1e, intOf(ConnectionFactory.getMaxHealth()) ^ 0x1ab6ad, intOf(StaticAccessors.getKeyD()) ^ 0x1acfcd));
                  GameResources.addToBoard(StringConstants.getWriter(), GameResources.toCode(bonus));
                  StaticAccessors.pause(1000L);
               }
            }

            // Commands 0, 1 and 2 pair ids 8, 63 and 47 with scan targets -1, 23 and 24.
            if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 0) {
               if(GameResources.getCurrent() == 8) {
                  this.fireAt(this, -1);
                  scanAt(this, -1, 1);
               } else {
                  this.moveUnit(this, 8, -1, -1, -1);
               }
            } else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 1) {
               if(GameResources.getCurrent() == 63) {
                  this.fireAt(this, -1);
                  scanAt(this, 23, 1);
               } else {
                  this.moveUnit(this, 63, -1, -1, -1);
               }
            } else if(StaticAccessors.decodeCommand(StaticAccessors.getCommand(obj)) == 2) {
               if(GameResources.getCurrent() == 47) {
                  this.fireAt(this, -1);
                  scanAt(this, 24, 1);
               } else {
                  this.moveUnit(this, 47, -1, -1, -1);
               }
            }
            break;
         }
         default:
            break;
         }
      } else {
         super.processState(obj, aByte0, aByte1);
      }

   }

   @Override
   public boolean isDone(Actor2 obj)
   {
      // Uses the same energy threshold of 20 as the phase 16 bonus check.
      return GameResources.getEnergy(obj) >= 20;
   }
   
   /**
    * Decodes only when GameResources.getLevel() is 0 or above, and returns null otherwise.
    */
   public static String decodeAlt(Object obj, int offset, int count, int key) {
		return GameResources.getLevel() >= 0 ? StringDecoder.decode((short[])obj, offset, count, key) : null;
   }
   
   public static short[] getEncodedStrings() {
		// Returns the table only while getCounter() is positive, and null otherwise.
		return ConnectionFactory.getCounter() > 0 ? encodedStrings : null;
   }
   
   public static int intOf(Object obj) {
		// Gives the numeric value when StringDecoder.getStatus() is 0 or below, and 0 otherwise.
		// Callers XOR the result with a constant to form the offset, count or key.
		return StringDecoder.getStatus() <= 0 ? GameResources2.getNumericValue(obj) : 0;
   }

   @Override
   public String toString()
   {
      // Builds the text through the same decodeAlt path, so it can return null.
      return decodeAlt(this.getEncodedStrings(), intOf(MathUtil2.getBaseKey()) ^ 0x1aa795, intOf(GameResources2.getValueC()) ^ 0x1aaaf7, intOf(MathUtil2.getCurrentTableKey()) ^ 0x1ac0ef);
   }
   
   /**
    * After this runs, the getters return null arrays until cinitclone runs again, so processState
    * would throw on its first table lookup.
    */
   public static void clears() {
		stateA = null;
		stateB = null;
		stateC = null;
		encodedStrings = null;
		layerRef = null;
		layerRefX = null;
		valueY = null;
		valueZ = null;
   }

   /**
    * Worked example: slot 1 needs id 1, sends command (9, 1, 0), waits for item 94 and then reads
    * item 40. Flag index 1 gives the bonus ids 41 and 42.
    */
   public static void cinitclone()
   {
      encodedStrings = new short[] {2804, 2655, 2757, 2716, 2762, 2652, 2771, 2716, 2768, 5223, 2764, 2717, 2986, 5423, 2945, 3010, 2961, 2819, 2945, 2954, 3010, 2953, 2763, 3010, 2956, 2785, 2956, 2949, 2697, 5132, 2722, 2785, 2738, 2592, 2722, 2729, 2785, 2730, 3048, 2785, 2735, 3010, 2735, 2726, 1411, 1463, 1462, 1453, 1506, 1420, 1450, 1451, 6917, 1455, 1506, 1428, 6951, 1506, 1520, 1522};
      int[] table = new int[7];
      table[1] = 1;
      table[2] = 1;
      table[3] = 72;
      table[4] = 72;
      table[5] = 27;
      table[6] = 27;
      layerRef = table;
      table = new int[7];
      table[1] = 9;
      table[2] = 9;
      table[3] = 10;
      table[4] = 10;
      table[5] = 11;
      table[6] = 11;
      layerRefX = table;
      table = new int[7];
      table[2] = 1;
      table[4] = 1;
      table[6] = 1;
      valueY = table;
      table = new int[7];
      table[1] = 94;
      table[2] = 114;
      table[3] = 99;
      table[4] = 109;
      table[5] = 105;
      table[6] = 119;
      valueZ = table;
      table = new int[7];
      table[0] = -1;
      table[1] = 40;
      table[2] = 49;
      table[3] = 58;
      table[4] = 67;
      table[5] = 76;
      table[6] = 85;
      stateA = table;
      table = new int[7];
      table[0] = -1;
      table[1] = 41;
      table[2] = 50;
      table[3] = 59;
      table[4] = 68;
      table[5] = 77;
      table[6] = 86;
      stateB = table;
      table = new int[7];
      table[0] = -1;
      table[1] = 42;
      table[2] = 51;
      table[3] = 60;
      table[4] = 69;
      table[5] = 78;
      table[6] = 87;
      stateC = table;
   }

   public static void sendCards(Object obj, Object obj1, Object obj2, boolean aFlag)
   {
      // Sends only when getMode() is 0 or below. The casts assume a PacketSender, an Item3 and an
      // Item3 array.
      if(GameResources2.getMode() <= 0) {
         ((PacketSender)obj).sendItemsFlagged((Item3)obj1, (Item3[])obj2, aFlag);
      }

   }

   public static int slotOf(Object obj)
   {
      // Returns 0 instead of the slot unless getCounter() is positive.
      return ConnectionFactory.getCounter() > 0 ? ((CardProcessor)obj).slot : 0;
   }

   public static int[] getStateA()
   {
      // Returns stateA when getMode() is 0 or below, and null otherwise. The other table getters
      // follow the same pattern, each with its own condition.
      return GameResources2.getMode() <= 0 ? stateA : null;
   }

   public static int[] getStateB()
   {
      return MathUtil2.getCountB() >= 0 ? stateB : null;
   }

   public static int[] getStateC()
   {
      return ConnectionFactory.getCounter() >= 0 ? stateC : null;
   }

   public static int[] getLayerRefX()
   {
      return StringDecoder.getStatus() <= 0 ? layerRefX : null;
   }

   public static int[] getValueY()
   {
      return GameResources.getLevel() > 0 ? valueY : null;
   }

   public static int[] getValueZ()
   {
      return ConstantAccessors.getModeA() >= 0 ? valueZ : null;
   }

   public static int[] getLayerRef()
   {
      // Returns the table only when getOffsetX() is negative.
      return StaticAccessors.getOffsetX() < 0 ? layerRef : null;
   }

   public static void fireAt(Object obj, int target)
   {
      // Fires only when getMode() is negative. At mode 0, sendCards still sends but no fire
      // happens.
      if(GameResources2.getMode() < 0) {
         ((Unit3)obj).fire(target);
      }

   }

   public static void moveUnit(Object obj, int target, int param1, int param2, int param3)
   {
      // Moves only while getCounter() is positive. It uses the same condition as slotOf and
      // getEncodedStrings.
      if(ConnectionFactory.getCounter() > 0) {
         ((Unit3)obj).moveTo(target, param1, param2, param3);
      }

   }

   public static String decode2(Object obj, int offset, int count, int key)
   {
      return ConstantAccessors.getModeA() >= 0 ? GameResources.decodeString((short[])((short[])obj), offset, count, key) : null;
   }

   public static void writeFlagged(Object obj, Object obj1, Object obj2, boolean aFlag)
   {
      // Writes only when getModeA() is positive, while getValueZ and decode2 accept 0.
      if(ConstantAccessors.getModeA() > 0) {
         ((PacketSender)obj).writeTypedArrayFlagged((Item3)obj1, (Item3[])obj2, aFlag);
      }

   }

   public static String decodeAlt3(Object obj, int offset, int count, int key)
   {
      // Decodes only when getStatus() is negative. At status 0, intOf still returns real values,
      // but this returns null.
      return StringDecoder.getStatus() < 0 ? ConstantAccessors.decodeText((short[])((short[])obj), offset, count, key) : null;
   }

   public static void waitForIdle()
   {
      // Waits only when getOffsetX() is 0 or below. scanAt uses the same condition.
      if(StaticAccessors.getOffsetX() <= 0) {
         Unit3.waitIdle();
      }

   }

   public static void scanAt(Object obj, int target, int mode)
   {
      if(StaticAccessors.getOffsetX() <= 0) {
         ((Unit3)obj).scan(target, mode);
      }

   }
}
