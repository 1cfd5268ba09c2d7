package game4;

import app.main3.StringTable;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

import java.io.IOException;

/**
 * Builds and sends outgoing records; each method writes fields in a fixed order after a one-byte
 * record code, and the receiver reads them back in that same order.
 */
public final class PacketSender {
  private static PacketSender instance;

  private int count;
  private int lastY;

  public final void sendState() {
    try {
      // Writes a fixed sequence of ints, shorts, bools and strings; any added, removed or
      // reordered field breaks the reader of code -125.
      ByteStream record = createRecordA((byte) -125);
      GameStringsKt.writeInt(StringTable.streamOf(record), GameMain.codeA());
      GameStringsKt.writeInt(StringTable.streamOf(record), GameMain.codeB());
      GameState.writeBool(StringTable.streamOf(record), GameStringsKt.seedB());
      GameMain.writeShort(StringTable.streamOf(record), GameMain.codeC());
      GameMain.writeShort(StringTable.streamOf(record), GameMain.codeD());
      GameState.writeBool(StringTable.streamOf(record), GameMain.codeE());
      GameState.writeBool(StringTable.streamOf(record), StringTable.defaultValue());
      // Each key is XORed with its own constant before mixing, and the three arguments must keep
      // this order.
      StaticValues.writeString(StringTable.streamOf(record),
          StringTable.wrapKeys(mixKeys(
              keyTable(),
              toKey(GameStringsKt.seedA()) ^ 0x1ac563,
              toKey(GameState.flagValue()) ^ 0x1ac9f5,
              toKey(StringTable.tagOf()) ^ 0x1abb2b)));
      // These zero fields sit between the mixed key string and the version code; removing them
      // would shift every later field for the reader.
      GameStringsKt.writeInt(StringTable.streamOf(record), 0);
      GameMain.writeShort(StringTable.streamOf(record), 0);
      GameStringsKt.writeInt(StringTable.streamOf(record), StaticValues.versionCode());
      GameMain.writeShort(StringTable.streamOf(record), GameMain.codeF());
      StaticValues.writeString(StringTable.streamOf(record), StringTable.lastFlag());
      GameMain.send(getConnection(this), record);
      ValueAccessors.close(record);
    } catch (IOException cause) {
      GameState.handleError(cause);
    }
  }

  public final void sendValue(int value) {
    ByteStream record = null;
    try {
      record = new ByteStream((byte) 15);
      GameStringsKt.writeInt(StringTable.streamOf(record), value);
      GameMain.send(getConnection(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  public final void sendPosition(int x, int y) {
    try {
      // Only send when the position changed since the last send.
      if (x - getCount(this) != 0 || y - getLastY(this) != 0) {
        ByteStream record = new ByteStream((byte) 1);
        GameMain.writeNumber(StringTable.streamOf(record), x);
        GameMain.writeNumber(StringTable.streamOf(record), y);
        // The stored position is updated before send, so if send throws, the next call with the
        // same coordinates is skipped.
        count = x;
        lastY = y;
        GameMain.send(getConnection(this), record);
        // close runs only after a successful send; if a write or send throws, this record is not
        // closed.
        ValueAccessors.close(record);
      }
    } catch (Exception cause) {
      GameState.handleError(cause);
    }
  }

  public final void sendTriple(int first, int second, int mode) {
    ByteStream record = null;
    try {
      record = new ByteStream((byte) 13);
      GameStringsKt.writeInt(StringTable.streamOf(record), first);
      GameStringsKt.writeInt(StringTable.streamOf(record), second);
      // The mode field is written only when mode is above 1, so the record has a variable length
      // and the reader must tell the two forms apart.
      if (mode > 1) {
        GameMain.writeNumber(StringTable.streamOf(record), mode);
      }
      GameMain.send(getConnection(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  public final void sendItems(Skill pivot, Skill[] items) {
    ByteStream record = null;
    try {
      record = new ByteStream((byte) 111);
      GameStringsKt.writeInt(StringTable.streamOf(record), GameMain.kindOf(pivot));
      // Reads exactly 24 slots, so items must hold at least 24 entries or the loop throws and
      // nothing is sent; null slots are skipped.
      for (int i = 0; i < 24; i++) {
        if (items[i] == null) {
          continue;
        }
        // Only items whose kind code is 455, 456 or 457 are written; any other item is left out of
        // the record.
        if (GameState.kindCode(ConnectionFactory.kindOf(items[i])) == 455
            || GameState.kindCode(ConnectionFactory.kindOf(items[i])) == 456) {
          GameStringsKt.writeInt(StringTable.streamOf(record), GameMain.kindOf(items[i]));
          continue;
        }
        if (GameState.kindCode(ConnectionFactory.kindOf(items[i])) == 457) {
          GameStringsKt.writeInt(StringTable.streamOf(record), GameMain.kindOf(items[i]));
        }
      }
      GameMain.send(getConnection(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  public final void sendItemsFlagged(Skill pivot, Skill[] items, boolean selected) {
    ByteStream record = null;
    try {
      record = new ByteStream((byte) 21);
      // The leading flag is always false; the selected parameter is never written.
      GameState.writeBool(StringTable.streamOf(record), false);
      GameStringsKt.writeInt(StringTable.streamOf(record), GameMain.kindOf(pivot));
      for (int i = 0; i < items.length; i++) {
        if (items[i] == null) {
          continue;
        }
        GameStringsKt.writeInt(StringTable.streamOf(record), GameMain.kindOf(items[i]));
      }
      GameMain.send(getConnection(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  public final void sendMessage(String text) {
    // The record is created outside the try and sent even when a write fails, so a partly written
    // record can go out; it is never closed here.
    ByteStream record = new ByteStream((byte) -28);
    try {
      GameStringsKt.writeInt(StringTable.streamOf(record), -126);
      StaticValues.writeString(StringTable.streamOf(record), text);
    } catch (Exception cause) {
      GameState.handleError(cause);
    }
    GameMain.send(getConnection(this), record);
  }

  public final void sendNamedInt(String key, int value) {
    ByteStream record = null;
    try {
      record = createRecordE((byte) -94);
      StaticValues.writeString(StringTable.streamOf(record), key);
      GameStringsKt.writeInt(StringTable.streamOf(record), value);
      GameMain.send(getConnection(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  public final void sendStrings(String first, String second) {
    ByteStream record = null;
    try {
      record = createRecordE((byte) -99);
      StaticValues.writeString(StringTable.streamOf(record), first);
      StaticValues.writeString(StringTable.streamOf(record), second);
      GameMain.send(getConnection(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  public final void sendThreeStrings(String first, String second, String third) {
    try {
      ByteStream record = new ByteStream((byte) 118);
      StaticValues.writeString(StringTable.streamOf(record), first);
      StaticValues.writeString(StringTable.streamOf(record), second);
      StaticValues.writeString(StringTable.streamOf(record), third);
      GameMain.send(getConnection(this), record);
      // As with sendPosition, a failure before this line leaves the record unclosed.
      ValueAccessors.close(record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    }
  }

}
