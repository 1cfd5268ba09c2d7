/*
 * Builds outgoing packets and sends them through the connection held by a lazily created shared
 * writer. Each write method gets a PacketBuffer from packetC, packetD or a direct constructor
 * call. Some then append an int. Each sends the buffer via getConnection(this), passes any
 * exception to ErrorHandler and releases the buffer in finally. Most static accessors depend on a
 * status check in another class and return null or zero when it fails. The static initializer
 * registers the class and fills shortTable before any static method of this class runs.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

// Encodes outgoing packets and sends them over the shared connection.
public final class PacketWriter {

    /**
     * Shared writer, set by getInstance() and read through currentInstance().
     */
    private static PacketWriter instance = null;
    /**
     * Filled by initShortTable and handed out only through getShortTable.
     */
    private static short[] shortTable = null;
    /**
     * Each writer takes its connection from ConstantAccessors.defaultConnection() when
     * constructed, and the write methods reach it through getConnection(this).
     */
    private Connection2 connection = ConstantAccessors.defaultConnection();
    /**
     * codeCount and limit are read only through the static getters, which cast their argument back
     * to PacketWriter.
     */
    private int codeCount;
    private int limit;

    static {
        // Register with the runtime loader before filling the encoded string table.
        Static.regClass(118);

        initShortTable();
    }

    /**
     * Each call allocates a new array and replaces the reference, so arrays already returned by
     * getShortTable keep their old contents.
     */
    public static void initShortTable() {
        shortTable = new short[]{
                1523, 2063, 2076, 2067,
                2073, 2066, 2064, 2433,
                2437, 2447, 2462, 2435,
                2441, 2440, 2437, 2456,
                2437, 2435, 2434, 2498,
                2460, 2432, 2445, 2456,
                2442, 2435, 2462, 2433
        };
    }

    /**
     * Builds through buildB only when StringDecoder.guardState() is strictly negative, and
     * otherwise returns null.
     */
    public static PacketBuffer packetB(byte paramByte) {
        return StringDecoder.guardState() < 0 ? buildB(paramByte) : null;
    }

    /**
     * A new writer is created whenever currentInstance() yields null. That also happens when
     * Platform.checkStatus() is negative, and then every call creates a writer and returns null.
     */
    public static PacketWriter getInstance() {
        if (PacketWriter.currentInstance() == null) {
            instance = new PacketWriter();
        }

        return PacketWriter.currentInstance();
    }

    /**
     * Passes -29 to the PacketBuffer constructor, then appends the caller's byte to the buffer
     * obtained from ResourceStrings.bufferOf.
     */
    private static PacketBuffer buildB(byte paramByte) {
        PacketBuffer packetbuilder = new PacketBuffer((byte) -29);
        StringHelper.appendValue(ResourceStrings.bufferOf(packetbuilder), paramByte);
        return packetbuilder;
    }

    /**
     * Same steps as buildB with constructor byte -28, and packetC is the only caller.
     */
    private static PacketBuffer buildC(byte paramByte) {
        PacketBuffer packetbuilder = new PacketBuffer((byte) -28);
        StringHelper.appendValue(ResourceStrings.bufferOf(packetbuilder), paramByte);
        return packetbuilder;
    }

    /**
     * Same steps as buildB with constructor byte -30, used by packetD.
     */
    private static PacketBuffer buildD(byte paramByte) {
        PacketBuffer packetbuilder = new PacketBuffer((byte) -30);
        StringHelper.appendValue(ResourceStrings.bufferOf(packetbuilder), paramByte);
        return packetbuilder;
    }

    /**
     * Here a zero stateCode() passes, whereas packetB needs a strictly negative guard value.
     */
    public static PacketBuffer packetC(byte paramByte) {
        return ConstantAccessors.stateCode() >= 0 ? buildC(paramByte) : null;
    }

    /**
     * Returns the live array, not a copy, whenever guardCheck() is zero or more.
     */
    public static short[] getShortTable() {
        return ConstantAccessor.guardCheck() >= 0 ? shortTable : null;
    }

    /**
     * Only a strictly positive status yields the field, and zero returns 0. An argument that is
     * not a PacketWriter throws ClassCastException.
     */
    public static int getLimit(Object paramObject) {
        return Platform.checkStatus() > 0 ? ((PacketWriter) paramObject).limit : 0;
    }

    public static int getCodeCount(Object object) {
        return StringHelper.guardStatus() < 0 ? ((PacketWriter) object).codeCount : 0;
    }

    /**
     * paramObject must be a short[], and the three ints are forwarded unchanged to
     * Levels.readString when levelCheck() is positive.
     */
    public static String readString(Object paramObject, int paramInt1, int paramInt2, int paramInt3) {
        return Levels.levelCheck() > 0 ? Levels.readString((short[]) paramObject, paramInt1, paramInt2, paramInt3) : null;
    }

    public static int codeOf(Object paramObject) {
        return StringDecoder.guardState() < 0 ? StringHelper.readCode(paramObject) : 0;
    }

    public static Connection2 getConnection(Object paramObject) {
        return Platform.checkStatus() >= 0 ? ((PacketWriter) paramObject).connection : null;
    }

    public static PacketWriter currentInstance() {
        return Platform.checkStatus() >= 0 ? instance : null;
    }

    /**
     * Same shape as readString, but forwards to ErrorHandler.readRange when checkStatus() is
     * strictly positive.
     */
    public static String readRange(Object paramObject, int paramInt1, int paramInt2, int paramInt3) {
        return Platform.checkStatus() > 0 ? ErrorHandler.readRange((short[]) paramObject, paramInt1, paramInt2, paramInt3) : null;
    }

    public static PacketBuffer packetD(byte paramByte) {
        return Platform.checkStatus() >= 0 ? buildD(paramByte) : null;
    }

    /**
     * Sends a packetC buffer built from -92 with no payload. Because release sits in finally, it
     * runs whether send succeeds or throws.
     */
    public final void writeA() {
        PacketBuffer packetbuilder = null;
        try {
            packetbuilder = packetC((byte) -92);
            ConstantAccessor.send((getConnection(this)), packetbuilder);
        } catch (Exception exception) {
            ErrorHandler.handleError(exception);
        } finally {
            Platform.release(packetbuilder);
        }
    }

    /**
     * Builds from packetD with -87, then appends the int through StringHelper.appendValue before
     * sending.
     */
    public final void writeAValue(int paramInt) {
        PacketBuffer packetbuilder = null;
        try {
            packetbuilder = packetD((byte) -87);
            StringHelper.appendValue(ResourceStrings.bufferOf(packetbuilder), paramInt);
            ConstantAccessor.send((getConnection(this)), packetbuilder);
        } catch (Exception exception) {
            ErrorHandler.handleError(exception);
        } finally {
            Platform.release(packetbuilder);
        }
    }

    public final void writeB() {
        PacketBuffer packetbuilder = null;
        try {
            packetbuilder = packetC((byte) -91);
            ConstantAccessor.send((getConnection(this)), packetbuilder);
        } catch (Exception exception) {
            ErrorHandler.handleError(exception);
        } finally {
            Platform.release(packetbuilder);
        }
    }

    /**
     * Same steps as writeAValue with byte -86.
     */
    public final void writeBValue(int paramInt) {
        PacketBuffer packetbuilder = null;
        try {
            packetbuilder = packetD((byte) -86);
            StringHelper.appendValue(ResourceStrings.bufferOf(packetbuilder), paramInt);
            ConstantAccessor.send((getConnection(this)), packetbuilder);
        } catch (Exception exception) {
            ErrorHandler.handleError(exception);
        } finally {
            Platform.release(packetbuilder);
        }
    }

    public final void writeC() {
        PacketBuffer packetbuilder = null;
        try {
            packetbuilder = packetC((byte) -68);
            ConstantAccessor.send((getConnection(this)), packetbuilder);
        } catch (Exception exception) {
            ErrorHandler.handleError(exception);
        } finally {
            Platform.release(packetbuilder);
        }
    }

    public final void writeCValue(int value) {
        PacketBuffer buffer = null;
        try {
            // Unlike the other value methods, this one calls the constructor directly with 100,
            // appends no leading byte and passes no status check.
            buffer = new PacketBuffer((byte) 100);
            StringHelper.appendValue(ResourceStrings.bufferOf(buffer), value);
            ConstantAccessor.send(getConnection(this), buffer);
        } catch (Exception exception) {
            ErrorHandler.handleError(exception);
        } finally {
            Platform.release(buffer);
        }
    }

    public final void writeD() {
        PacketBuffer buffer = null;
        try {
            // In Java, (byte) 187 narrows to -69, so packetC receives -69.
            buffer = packetC((byte) 187);
            ConstantAccessor.send(getConnection(this), buffer);
        } catch (Exception exception) {
            ErrorHandler.handleError(exception);
        } finally {
            Platform.release(buffer);
        }
    }

    public final void writeDValue(int value) {
        PacketBuffer buffer = null;
        try {
            // (byte) 141 narrows to -115. This method pairs packetC with an int appended through
            // ConstantAccessor.appendInt.
            buffer = packetC((byte) 141);
            ConstantAccessor.appendInt(ResourceStrings.bufferOf(buffer), value);
            ConstantAccessor.send(getConnection(this), buffer);
        } catch (Exception e) {
            ErrorHandler.handleError(e);
        } finally {
            Platform.release(buffer);
        }
    }

    public final void writeE() {
        PacketBuffer buf = null;

        try {
            buf = packetC((byte) -62);
            ConstantAccessor.send(getConnection(this), buf);
        } catch (Exception e) {
            ErrorHandler.handleError(e);
        } finally {
            Platform.release(buf);
        }
    }

    public final void writeEValue(int value) {
        PacketBuffer buffer = null;

        try {
            // The E and F value methods append through ConstantAccessor.appendInt, whereas the A
            // and B ones use StringHelper.appendValue.
            buffer = packetD((byte) -63);
            ConstantAccessor.appendInt(ResourceStrings.bufferOf(buffer), value);
            ConstantAccessor.send(getConnection(this), buffer);
        } catch (Exception exception) {
            ErrorHandler.handleError(exception);
        } finally {
            Platform.release(buffer);
        }
    }

    public final void writeF() {
        PacketBuffer buffer = null;

        try {
            buffer = packetC((byte) -82);
            ConstantAccessor.send(getConnection(this), buffer);
        } catch (Exception exception) {
            ErrorHandler.handleError(exception);
        } finally {
            Platform.release(buffer);
        }
    }

    public final void writeFValue(int value) {
        PacketBuffer packetbuilder = null;
        try {
            // Uses packetD with -61, one below writeEValue's -63 buffer byte after the -62 of
            // writeE.
            packetbuilder = packetD((byte) -61);
            ConstantAccessor.appendInt(ResourceStrings.bufferOf(packetbuilder), value);
            ConstantAccessor.send((getConnection(this)), packetbuilder);
        } catch (Exception exception) {
            ErrorHandler.handleError(exception);
        } finally {
            Platform.release(packetbuilder);
        }
    }

}
