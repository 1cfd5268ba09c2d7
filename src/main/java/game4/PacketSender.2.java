package game4;

import app.main3.StringTable;
import app.main3.GameMain;
import app.main3.GameState;
import game4.main.WriteMessage0;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

public final class PacketSender {
   private Connection2 buffer = ConnectionFactory.create();

   /**
    * This shares type 122 with sendByteAndShort. Here the first value written is always 4, and the
    * caller's byte comes second.
    */
   public final void sendByte(byte value) {
      Packet packet = null;

      try {
         packet = createRecordB((byte)122);
         WriteMessage0.writeValue(StringTable.getStream(packet), 4);
         WriteMessage0.writeValue(StringTable.getStream(packet), value);
         GameMain.send(getConnection(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         // The packet stays null if createRecordB throws, so release may receive null.
         ValueAccessors.release(packet);
      }

   }

   /**
    * The layout after the leading byte depends on b: 0 writes item1, item2 and then the commands;
    * 1 writes item2 and then the commands; 2 or 3 writes item2 only; any other value sends b
    * alone.
    */
   public final void sendByteAndCommands(byte b, Item3 item1, Item3 item2, Item3[] commands) {
      // The current state is set before the packet is built.
      GameMain.setState(GameState.getCurrent());
      Packet packet = null;

      try {
         Packet created = new Packet((byte)124);
         packet = created;
         WriteMessage0.writeValue(StringTable.getStream(created), b);
         if (b == 0) {
            WriteMessage0.writeValue(StringTable.getStream(created), GameMain.toCode(item1));
            WriteMessage0.writeValue(StringTable.getStream(created), GameMain.toCode(item2));

            // Null entries are skipped and no count precedes the commands, unlike in
            // sendIntAndCommands.
            for(int i = 0; i < commands.length; ++i) {
               if (commands[i] != null) {
                  WriteMessage0.writeValue(StringTable.getStream(created), GameMain.toCode(commands[i]));
               }
            }
         } else if (b == 1) {
            WriteMessage0.writeValue(StringTable.getStream(created), GameMain.toCode(item2));

            for(int i = 0; i < commands.length; ++i) {
               if (commands[i] != null) {
                  WriteMessage0.writeValue(StringTable.getStream(created), GameMain.toCode(commands[i]));
               }
            }
         } else if (b == 2 || b == 3) {
            WriteMessage0.writeValue(StringTable.getStream(created), GameMain.toCode(item2));
         }

         GameMain.send(getConnection(this), created);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         // The packet is null here if the Packet constructor threw.
         ValueAccessors.release(packet);
      }

   }

   public final void sendByteAndString(byte b, String text) {
      Packet packet = null;

      try {
         Packet created = new Packet((byte)121);
         packet = created;
         WriteMessage0.writeValue(StringTable.getStream(created), b);
         StaticValues.writeString(StringTable.getStream(packet), text);
         GameMain.send(getConnection(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   public final void sendByteAndShort(byte b, short s) {
      Packet packet = null;

      try {
         packet = createRecordB((byte)122);
         // Unlike sendByte, the caller's byte is written first, followed by the short.
         WriteMessage0.writeValue(StringTable.getStream(packet), b);
         WriteMessage0.writeValue(StringTable.getStream(packet), s);
         GameMain.send(getConnection(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   public final void sendInt(int value) {
      Packet packet = null;

      try {
         packet = createRecordB((byte)-108);
         WriteMessage0.writeValue(StringTable.getStream(packet), value);
         GameMain.send(getConnection(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   public final void sendIntPair(int a, int b) {
      // The packet is created outside the try, so a constructor failure is not caught here.
      Packet packet = new Packet((byte)28);

      try {
         WriteMessage0.writeValue(StringTable.getStream(packet), a);
         WriteMessage0.writeValue(StringTable.getStream(packet), b);
         GameMain.send(getConnection(this), packet);
         // Released only once sent; failures are ignored silently
         ValueAccessors.release(packet);
      } catch (Exception e) {
      }

   }

   public final void sendIntTriple(int id, int target, int num) {
      GameMain.setState(GameState.getCurrent());
      Packet packet = null;

      try {
         packet = new Packet((byte)13);
         WriteMessage0.writeValue(StringTable.getStream(packet), id);
         WriteMessage0.writeValue(StringTable.getStream(packet), target);
         // A num of 1 or less is not written, so the packet then carries only id and target.
         if (num > 1) {
            GameMain.writeInt(StringTable.getStream(packet), num);
         }

         GameMain.send(getConnection(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   public final void sendIntAndCommands(int target, Item3[] commands) {
      Packet packet = null;

      try {
         Packet created = new Packet((byte)45);
         packet = created;
         GameMain.writeCount(StringTable.getStream(created), target);
         // With commands {a, null, b}, count is 2 and exactly two codes follow it, so the count
         // always matches the codes written.
         int count = 0;

         // The number of non-null commands goes ahead of the commands themselves
         for(int i = 0; i < commands.length; ++i) {
            if (commands[i] != null) {
               ++count;
            }
         }

         // This is written before the loop below, so the count sits ahead of the first command
         // code.
         WriteMessage0.writeValue(StringTable.getStream(created), count);

         for(int i = 0; i < commands.length; ++i) {
            if (commands[i] != null) {
               WriteMessage0.writeValue(StringTable.getStream(created), GameMain.toCode(commands[i]));
            }
         }

         GameMain.send(getConnection(this), created);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   public final void sendCommand(Item3 item) {
      GameMain.setState(GameState.getCurrent());
      Packet packet = null;

      try {
         Packet created = new Packet((byte)22);
         packet = created;
         WriteMessage0.writeValue(StringTable.getStream(created), GameMain.toCode(item));
         GameMain.send(getConnection(this), created);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }
}
