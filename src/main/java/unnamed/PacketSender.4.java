/*
 * Builds outgoing packets and hands each one to Lists.send on the connection returned by
 * connectionOf(this). Each sender creates a PacketStream tagged with a leading byte, writes its
 * fields in a fixed order through the writer from StringDecoder.getOutput(packet), sends it, and
 * closes it in a finally block. Exceptions are mostly passed to GameData.logError, while any other
 * Throwable goes through rethrow$. The two building senders first run Lists.checkState on
 * GameData.getState() before building anything.
 */
package unnamed;
import java.io.IOException;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class PacketSender {
   private static PacketSender instance;
   private int state;

   /**
    * Writes the selected building's index first, then the index of each non-null candidate whose
    * id maps to code 454, counting the matches. For example, 25 candidates with 19 matches shows
    * the GameUtil message and sends nothing, while 20 matches sends the selected index plus 20
    * more.
    */
   public final void sendBuildingSelection(Building selected, Building[] candidates) {
      try {
         int matched = 0;
         // If this state check throws, packet is still null, yet the finally block still passes it
         // to MathUtil.close.
         Lists.checkState(GameData.getState());
         // Starts as null so the finally block can run even when the constructor itself fails.
         PacketStream packet = null;

         try {
            packet = new PacketStream((byte)112);
            ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), Lists.getBuildingIndex(selected));
            int index = 0;

            while(true) {
               if (index >= candidates.length) {
                  // the packet only goes out once at least 20 matching entries were written
                  if (matched < 20) {
                     MathUtil.showMessage(GameUtil.getMessage());
                     break;
                  }

                  Lists.send(connectionOf(this), packet);
                  break;
               }

               // Null slots are skipped and never counted toward the threshold.
               if (candidates[index] != null && GameData.getCode(GuardedAccessors.getId(candidates[index])) == 454) {
                  ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), Lists.getBuildingIndex(candidates[index]));
                  ++matched;
               }

               ++index;
            }
         } catch (Exception e) {
            GameData.logError(e);
         } finally {
            MathUtil.close(packet);
         }

      } catch (Throwable thrown) {
         // Whatever escapes the inner handler, such as an Error or a failure from checkState, is
         // handed to rethrow$ and the result is thrown.
         throw rethrow$(thrown);
      }
   }

   /**
    * Sends byte 119 followed by the short, written with the same writeValue helper used for ints
    * rather than Lists.writeShort.
    */
   public final void sendShortValue(short value) {
      try {
         PacketStream packet = null;

         try {
            packet = new PacketStream((byte)119);
            ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), value);
            Lists.send(connectionOf(this), packet);
         } catch (Exception e) {
            GameData.logError(e);
         } finally {
            MathUtil.close(packet);
         }

      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Sends byte 42 with first written before second, so callers must keep that argument order.
    */
   public final void sendPair(int first, int second) {
      try {
         PacketStream packet = null;

         try {
            packet = new PacketStream((byte)42);
            ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), first);
            ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), second);
            Lists.send(connectionOf(this), packet);
         } catch (Exception e) {
            GameData.logError(e);
         } finally {
            MathUtil.close(packet);
         }

      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Sends byte 29 with the three ints written in argument order.
    */
   public final void sendTriple(int first, int second, int third) {
      try {
         PacketStream packet = null;

         try {
            packet = new PacketStream((byte)29);
            ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), first);
            ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), second);
            ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), third);
            Lists.send(connectionOf(this), packet);
         } catch (Exception e) {
            GameData.logError(e);
         } finally {
            MathUtil.close(packet);
         }

      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Writes the text before the short, the reverse of the parameter order.
    */
   public final void sendShortWithText(short value, String text) {
      try {
         PacketStream packet = null;

         try {
            packet = new PacketStream((byte)118);
            GameUtil.writeString(StringDecoder.getOutput(packet), text);
            Lists.writeShort(StringDecoder.getOutput(packet), value);
            Lists.send(connectionOf(this), packet);
         } catch (Exception e) {
            GameData.logError(e);
         } finally {
            MathUtil.close(packet);
         }

      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Sends a packet made of the leading byte -17 and nothing else.
    */
   public final void sendEmpty() {
      // Unlike the other senders, this one has no exception handling, so a failure in send
      // propagates after the close call.
      PacketStream packet = new PacketStream((byte)-17);
      try {
         Lists.send(connectionOf(this), packet);
      } finally {
         MathUtil.close(packet);
      }
   }

   /**
    * Sends byte 108 followed by a single int.
    */
   public final void sendValue(int value) {
      try {
         PacketStream packet = null;

         try {
            packet = new PacketStream((byte)108);
            ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), value);
            Lists.send(connectionOf(this), packet);
         } catch (Exception e) {
            GameData.logError(e);
         } finally {
            MathUtil.close(packet);
         }

      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Sends byte -23 followed by one string.
    */
   public final void sendText(String text) {
      try {
         PacketStream packet = null;

         try {
            packet = new PacketStream((byte)-23);
            GameUtil.writeString(StringDecoder.getOutput(packet), text);
            Lists.send(connectionOf(this), packet);
         } catch (Exception e) {
            GameData.logError(e);
         } finally {
            MathUtil.close(packet);
         }

      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Writes a constant 1 ahead of the caller's short, which itself goes through Lists.writeShort.
    */
   public final void sendFlaggedShort(short value) {
      try {
         PacketStream packet = null;

         try {
            packet = new PacketStream((byte)125);
            ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), 1);
            Lists.writeShort(StringDecoder.getOutput(packet), value);
            Lists.send(connectionOf(this), packet);
         } catch (Exception e) {
            GameData.logError(e);
         } finally {
            MathUtil.close(packet);
         }

      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Builds its packet through createPacket rather than the constructor and writes the three
    * strings in argument order.
    */
   public final void sendTexts(String first, String second, String third) {
      try {
         // Only IOException is caught here; a failure of another kind propagates, and the packet
         // is still closed after any failure that follows creation.
         PacketStream packet = createPacket((byte)-123);
         try {
            GameUtil.writeString(StringDecoder.getOutput(packet), first);
            GameUtil.writeString(StringDecoder.getOutput(packet), second);
            GameUtil.writeString(StringDecoder.getOutput(packet), third);
            Lists.send(connectionOf(this), packet);
         } finally {
            MathUtil.close(packet);
         }
      } catch (IOException e) {
         GameData.logError(e);
      }
   }

   /**
    * Writes the index of every non-null building with no minimum count. For example, [a, null, b]
    * writes two indices, and an empty array still sends a packet holding only byte 20.
    */
   public final void sendBuildings(Building[] buildings) {
      try {
         Lists.checkState(GameData.getState());
         PacketStream packet = null;

         try {
            packet = new PacketStream((byte)20);
            int index = 0;

            while(true) {
               if (index >= buildings.length) {
                  Lists.send(connectionOf(this), packet);
                  break;
               }

               if (buildings[index] != null) {
                  ObfuscatedHelpers.writeValue(StringDecoder.getOutput(packet), Lists.getBuildingIndex(buildings[index]));
               }

               ++index;
            }
         } catch (Exception e) {
            // A failure in any write or in send is logged here rather than thrown, so a write
            // failure means the packet is never sent.
            GameData.logError(e);
         } finally {
            MathUtil.close(packet);
         }

      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

}
