/*
 * Builds and sends outgoing game packets. Each public method creates one PacketStream tagged with
 * a signed byte constant, writes its arguments through the writers on
 * StringDecoder.getDataIn(out), then passes the packet to Lists.send with connectionOf(this).
 * Every method closes the packet in a finally block with MathUtil.close, so a failed write or send
 * still releases it. Six methods also wrap their body in an outer catch of Throwable that rethrows
 * through rethrow$. The two item-list methods call Lists.beginSend with GameData.getHeader()
 * before any packet is built.
 */
package unnamed;
import java.io.IOException;

import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

public final class PacketSender {
   private Buffer buffer = ConnectionFactory.create();

   /**
    * The item's id is written as an int, then value is written through Lists.writeValue. A failure
    * in the id lookup or in sending goes to GameData.handleException instead of reaching the
    * caller.
    */
   public final void writeTagged(Building item, int value) {
      try {
         PacketStream out = null;

         try {
            out = new PacketStream((byte)102);
            ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), Lists.getId(item));
            Lists.writeValue(StringDecoder.getDataIn(out), value);
            Lists.send(connectionOf(this), out);
         } catch (Exception e) {
            GameData.handleException(e);
         } finally {
            MathUtil.close(out);
         }
      } catch (Throwable t) {
         throw rethrow$(t);
      }
   }

   public final void writeItems(Building item, Building[] items) {
      try {
         // This runs before the packet is created, so it has already happened even if building the
         // packet fails later.
         Lists.beginSend(GameData.getHeader());
         PacketStream out = null;

         try {
            out = new PacketStream((byte)111);
            ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), Lists.getId(item));

            // only items with codes 455 to 457 are sent
            for (int i = 0; i < items.length; i++) {
               // Null entries are skipped and no count is written, so the packet holds the owner
               // id followed only by the matching ids. For example, items with codes 455, 100 and
               // 457 yield the first and third ids. The code is looked up again for each
               // comparison.
               if (items[i] != null
                  && (
                     GameData.getCode(ConnectionFactory.toItemCode(items[i])) == 455
                        || GameData.getCode(ConnectionFactory.toItemCode(items[i])) == 456
                        || GameData.getCode(ConnectionFactory.toItemCode(items[i])) == 457
                  )) {
                  ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), Lists.getId(items[i]));
               }
            }

            Lists.send(connectionOf(this), out);
         } catch (Exception e) {
            GameData.handleException(e);
         } finally {
            MathUtil.close(out);
         }
      } catch (Throwable t) {
         throw rethrow$(t);
      }
   }

   public final void writeItemsFlagged(Building item, Building[] items, boolean flag) {
      try {
         Lists.beginSend(GameData.getHeader());
         PacketStream out = null;

         try {
            out = new PacketStream((byte)21);
            // The flag goes first, ahead of the owner id. Unlike writeItems, every non-null entry
            // is written whatever its code.
            GameData.writeBoolean(StringDecoder.getDataIn(out), flag);
            ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), Lists.getId(item));

            for (int i = 0; i < items.length; i++) {
               if (items[i] != null) {
                  ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), Lists.getId(items[i]));
               }
            }

            Lists.send(connectionOf(this), out);
         } catch (Exception e) {
            GameData.handleException(e);
         } finally {
            MathUtil.close(out);
         }
      } catch (Throwable t) {
         throw rethrow$(t);
      }
   }

   public final void writeList(SynchronizedVector list) {
      try {
         PacketStream out = null;

         try {
            out = new PacketStream((byte)25);
            // The element count is written before the entries. The size is read again on each loop
            // pass.
            ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), ObfuscatedHelpers.size(list));

            for (int i = 0; i < ObfuscatedHelpers.size(list); i++) {
               // An element that is not a Board throws ClassCastException here, which the catch
               // passes to GameData.handleException.
               Board board = (Board)Lists.get(list, i);
               Lists.writeValue(StringDecoder.getDataIn(out), StringDecoder.getBoardIndex(board));
            }

            Lists.send(connectionOf(this), out);
         } catch (Exception e) {
            GameData.handleException(e);
         } finally {
            MathUtil.close(out);
         }
      } catch (Throwable t) {
         throw rethrow$(t);
      }
   }

   public final void writeListPair(SynchronizedVector list1, SynchronizedVector list2, int mode) {
      // Mode 0 skips the whole body, so nothing is built, sent or closed.
      if (mode != 0) {
         PacketStream out = null;

         try {
            // The combined form is used only when both lists have entries. It writes list1's
            // count, then its creature codes, then one value per list2 entry, with no count for
            // list2.
            if (ObfuscatedHelpers.size(list1) > 0 && ObfuscatedHelpers.size(list2) > 0) {
               if (mode == 1) {
                  out = new PacketStream((byte)4);
               } else if (mode == 2) {
                  out = new PacketStream((byte)73);
               }

               ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), ObfuscatedHelpers.size(list1));

               for (int i = 0; i < ObfuscatedHelpers.size(list1); i++) {
                  BytecodeTracer creature = (BytecodeTracer)Lists.get(list1, i);
                  ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), GameData.getCreatureCode(creature));
               }

               // a missing board is sent as -1
               for (int j = 0; j < ObfuscatedHelpers.size(list2); j++) {
                  Board board = (Board)Lists.get(list2, j);
                  if (board != null) {
                     Lists.writeValue(StringDecoder.getDataIn(out), StringDecoder.getBoardIndex(board));
                  } else {
                     Lists.writeValue(StringDecoder.getDataIn(out), -1);
                  }
               }
            } else {
               // Here at least one list is empty, so the non-empty list is sent alone under its
               // own byte constant. Unlike the combined form, it has no leading count.
               if (ObfuscatedHelpers.size(list1) > 0) {
                  out = new PacketStream((byte)60);

                  for (int i = 0; i < ObfuscatedHelpers.size(list1); i++) {
                     BytecodeTracer creatureToName = (BytecodeTracer)Lists.get(list1, i);
                     ObfuscatedHelpers.writeInt(
                        StringDecoder.getDataIn(out), GameData.getCreatureCode(creatureToName)
                     );
                  }
               } else if (ObfuscatedHelpers.size(list2) > 0) {
                  out = new PacketStream((byte)61);

                  for (int i = 0; i < ObfuscatedHelpers.size(list2); i++) {
                     Board boardToName = (Board)Lists.get(list2, i);
                     Lists.writeValue(StringDecoder.getDataIn(out), StringDecoder.getBoardIndex(boardToName));
                  }
               }
            }

            // When both lists are empty, out is still null at this point and nothing is sent.
            if (out != null) {
               Lists.send(connectionOf(this), out);
            }
         } catch (Exception e) {
            GameData.handleException(e);
         } finally {
            MathUtil.close(out);
         }
      }
   }

   /**
    * Only IOException is caught here. A runtime exception from writing or sending reaches the
    * caller.
    */
   public final void writeString(String value) {
      try {
         // The packet is closed whether or not send throws.
         PacketStream out = obtainPacket((byte)-122);
         try {
            GameUtil.writeString(StringDecoder.getDataIn(out), value);
            Lists.send(connectionOf(this), out);
         } finally {
            MathUtil.close(out);
         }
      } catch (IOException e) {
         GameData.handleException(e);
      }
   }

   public final void writeNamedInt(String name, int value) {
      try {
         PacketStream out = null;

         try {
            // The packet comes from createPacket rather than the constructor. The int is written
            // before the name, the reverse of the parameter order.
            out = createPacket((byte)-97);
            Lists.writeValue(StringDecoder.getDataIn(out), value);
            GameUtil.writeString(StringDecoder.getDataIn(out), name);
            Lists.send(connectionOf(this), out);
         } catch (Exception e) {
            GameData.handleException(e);
         } finally {
            MathUtil.close(out);
         }
      } catch (Throwable t) {
         throw rethrow$(t);
      }
   }

   public final void writeStringIntPair(String value, int first, int second) {
      // The packet is built outside the try, so a constructor failure reaches the caller instead
      // of GameData.handleException. This method has no outer Throwable wrapper.
      PacketStream out = new PacketStream((byte)-28);

      try {
         // A fixed -125 is written ahead of the string and the two ints, which follow in the order
         // first, then second.
         ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), -125);
         GameUtil.writeString(StringDecoder.getDataIn(out), value);
         ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), first);
         ObfuscatedHelpers.writeInt(StringDecoder.getDataIn(out), second);
         // Sending happens only after every write succeeded.
         Lists.send(connectionOf(this), out);
      } catch (Exception e) {
         GameData.handleException(e);
      } finally {
         MathUtil.close(out);
      }
   }

   public final void writeStringPair(String first, String second) {
      try {
         PacketStream out = null;

         try {
            // Both strings are written in argument order, so the receiver gets first before
            // second.
            out = new PacketStream((byte)-22);
            GameUtil.writeString(StringDecoder.getDataIn(out), first);
            GameUtil.writeString(StringDecoder.getDataIn(out), second);
            Lists.send(connectionOf(this), out);
         } catch (Exception e) {
            GameData.handleException(e);
         } finally {
            MathUtil.close(out);
         }
      } catch (Throwable t) {
         throw rethrow$(t);
      }
   }

}
