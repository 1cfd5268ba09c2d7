package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * Sends single-byte-tagged records through one shared sink. Each send reports its own exceptions
 * and never lets them reach the caller.
 */
public final class PacketSender {
  private static PacketSender instance = null;
  private static short[] shortTable;

  /**
   * The sink is made once per instance, and every record this instance sends goes to it.
   */
  private MessageSink buffer = ConfigAccessor.createMessageSink();
  private int count;
  private int lastY;

  public static void initShortTable() {
    shortTable = new short[] {
            1523, 2063, 2076, 2067, 2073, 2066, 2064, 2433, 2437, 2447, 2462, 2435, 2441, 2440, 2437,
            2456, 2437, 2435, 2434, 2498, 2460, 2432, 2445, 2456, 2442, 2435, 2462, 2433
    };
  }

  static {
    // The class is registered before the short table is filled.
    Static.regClass(118);
    initShortTable();
  }
  /**
   * Creates the instance on first use. Both the check and the result go through peekInstance, so
   * they follow its guard.
   */
  public static PacketSender getInstance() {
    if (peekInstance() == null) {
      instance = new PacketSender();
    }
    return peekInstance();
  }

  /**
   * The record tag is fixed by the helper and the caller's byte is written after it. Helpers B, C
   * and D differ only in their tag byte.
   */
  private static ByteStream createRecordB(byte value) {
    ByteStream record = new ByteStream((byte) -29);
    GameStringsKt.writeByte(StringTable.outputOf(record), value);
    return record;
  }

  private static ByteStream createRecordC(byte value) {
    ByteStream record = new ByteStream((byte) -28);
    GameStringsKt.writeByte(StringTable.outputOf(record), value);
    return record;
  }

  private static ByteStream createRecordD(byte value) {
    ByteStream record = new ByteStream((byte) -30);
    GameStringsKt.writeByte(StringTable.outputOf(record), value);
    return record;
  }

  public final void saveRecordA() {
    ByteStream record = null;
    try {
      // May be null when the guard in tryCreateRecordC fails. The finally block still passes it to
      // release.
      record = tryCreateRecordC((byte) -92);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      // The record is released whether submit succeeds or throws, so a failed send does not keep
      // it.
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordAWithValue(int value) {
    ByteStream record = null;
    try {
      record = tryCreateRecordD((byte) -87);
      // The payload is written with writeByte here, while the D, E and F variants write it with
      // writeInt.
      GameStringsKt.writeByte(StringTable.outputOf(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordB() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -91);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordBWithValue(int value) {
    ByteStream record = null;
    try {
      record = tryCreateRecordD((byte) -86);
      GameStringsKt.writeByte(StringTable.outputOf(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordC() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -68);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordCWithValue(int value) {
    ByteStream record = null;
    try {
      // Unlike the other senders, this record is built directly, with no guarded factory in front
      // of it.
      record = new ByteStream((byte) 100);
      GameStringsKt.writeByte(StringTable.outputOf(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordD() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -69);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordDWithValue(int value) {
    ByteStream record = null;
    try {
      // This variant uses the C factory but carries an int payload. The E and F variants use the D
      // factory for the same payload.
      record = tryCreateRecordC((byte) -115);
      GameMain.writeInt(StringTable.outputOf(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordE() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -62);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordEWithValue(int value) {
    ByteStream record = null;
    try {
      record = tryCreateRecordD((byte) -63);
      GameMain.writeInt(StringTable.outputOf(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordF() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -82);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  public final void saveRecordFWithValue(int value) {
    ByteStream record = null;
    try {
      record = tryCreateRecordD((byte) -61);
      GameMain.writeInt(StringTable.outputOf(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  // Guarded accessors: each returns a default value when its guard check fails.

  public static ByteStream tryCreateRecordC(byte type) {
    ByteStream record = ConfigAccessor.guardValue() >= 0 ? createRecordC(type) : null;
    return record;
  }

  public static ByteStream tryCreateRecordD(byte type) {
    ByteStream record = ValueAccessors.guardValue() >= 0 ? createRecordD(type) : null;
    return record;
  }

  public static ByteStream tryCreateRecordB(byte type) {
    ByteStream record = StringDecoder.guardValue() < 0 ? createRecordB(type) : null;
    return record;
  }

  public static short[] getShortTable() {
    return GameMain.guardValue() >= 0 ? shortTable : null;
  }

  /**
   * The argument is cast to PacketSender only when the guard passes. Any other object then throws
   * ClassCastException. When the guard fails, 0 is returned without the cast.
   */
  public static int getLastY(Object packetSender) {
    int result = ValueAccessors.guardValue() > 0 ? ((PacketSender) packetSender).lastY : 0;
    return result;
  }

  public static int getCount(Object packetSender) {
    int result = GameStringsKt.guardValue() < 0 ? ((PacketSender) packetSender).count : 0;
    return result;
  }

  /**
   * The cast to short[] happens only when the guard passes. Otherwise the result is null, whatever
   * the argument is.
   */
  public static String readShortString(Object array, int start, int offset, int length) {
    String result = StaticValues.guardValue() > 0 ? StaticValues.decodeString((short[]) array, start, offset, length) : null;
    return result;
  }

  public static MessageSink getBuffer(Object packetSender) {
    MessageSink result = ValueAccessors.guardValue() >= 0 ? ((PacketSender) packetSender).buffer : null;
    return result;
  }

  /**
   * Returns the stored instance without creating one. It returns null both before the first
   * getInstance call and whenever the guard fails.
   */
  public static PacketSender peekInstance() {
    PacketSender result = ValueAccessors.guardValue() >= 0 ? instance : null;
    return result;
  }

  /**
   * Returns 0 when the guard fails. That 0 cannot be told apart from a real value of 0.
   */
  public static int readInt(Object value) {
    int result = StringDecoder.guardValue() < 0 ? GameStringsKt.readInt(value) : 0;
    return result;
  }

  /**
   * This has the same shape as readShortString but decodes with GameState, behind a different
   * guard.
   */
  public static String readStringValue(Object array, int start, int offset, int length) {
    String result = ValueAccessors.guardValue() > 0 ? GameState.decodeString((short[]) array, start, offset, length) : null;
    return result;
  }
}
