/*
 * Builds small outgoing packets and writes them to an output sink that each instance takes from
 * ConnectionFactory when it is constructed. Each send method gets a packet from a guarded helper,
 * or builds it directly, may append a byte or an int, looks up the sink through factoryOf(this),
 * and passes both to MainAccess.send. Any exception goes to ValueLookup.handleException, and the
 * packet, even a null one, always reaches StringTable2.closeQuietly in finally. The static
 * accessors return their value only when a probe on another class passes, and return null or 0
 * otherwise.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class PacketSender
{
    /**
     * Shared sender, created lazily by getInstance and read only through currentInstance, so it is
     * visible only while StringTable2.probeF() is zero or more.
     */
    private static PacketSender instance;
    /**
     * Filled by initShortCache during class initialization and handed out by getShortCache.
     */
    private static short[] shortCache;

    /**
     * Sink captured once per instance; every send method reaches it through factoryOf, so it is
     * subject to the same probeF guard as currentInstance.
     */
    private OutputSink factory = ConnectionFactory.getOutputSink();
    /**
     * Read only through counterOf, and length only through lengthOf, each giving 0 when its probe
     * fails.
     */
    private int counter;
    private int length;

    static {
        // Runs once at class load, so the table exists before any static accessor can return it.
        Static.regClass(118);
        initShortCache();
    }

    /**
     * Public, so a later call replaces the array with a new one holding the same values, while
     * callers that already have the old array keep it.
     */
    public static void initShortCache() {
        shortCache = new short[]
                       { 1523, 2063, 2076, 2067, 2073, 2066, 2064, 2433, 2437, 2447, 2462, 2435, 2441, 2440, 2437, 2456, 2437, 2435, 2434, 2498, 2460, 2432, 2445, 2456, 2442, 2435, 2462, 2433 };
    }

    /**
     * currentInstance returns null either when no instance exists or when probeF is negative, so
     * in both cases a new sender, with a fresh sink, replaces the stored one. With probeF at -1,
     * every call builds a new sender and still returns null.
     */
    public static PacketSender getInstance() {
        if( currentInstance() == null ) {
            instance = new PacketSender();
        }
        return currentInstance();
    }

    // The static accessors below yield their value only while their guard check passes.
    public static PacketSender currentInstance() {
        return StringTable2.probeF() >= 0 ? instance : null;
    }

    /**
     * Passes only when probeD is negative, the opposite sign from most other guards here.
     */
    public static Packet makeRecordBChecked( byte v ) {
        return StringDecoder.probeD() < 0 ? makeRecordB( v ) : null;
    }

    /**
     * The three builders share one shape: a packet with a fixed header byte, and the argument
     * written as its first payload byte. This one uses header -29, makeRecordC uses -28 and
     * makeRecordD uses -30.
     */
    private static Packet makeRecordB( byte v ) {
        Packet p = new Packet( ( byte ) -29 );
        ByteBuffer buf = StringTable.getBuffer( p );
        Controls.writeByte( buf, v );
        return p;
    }

    public static Packet makeRecordCChecked( byte v ) {
        return ConnectionFactory.probeA() >= 0 ? makeRecordC( v ) : null;
    }

    private static Packet makeRecordC( byte v ) {
        Packet p = new Packet( ( byte ) -28 );
        ByteBuffer buf = StringTable.getBuffer( p );
        Controls.writeByte( buf, v );
        return p;
    }

    public static int readIntFromBuffer( Object o ) {
        return StringDecoder.probeD() < 0 ? Controls.readI( o ) : 0;
    }

    public static Packet makeRecordDChecked( byte v ) {
        return StringTable2.probeF() >= 0 ? makeRecordD( v ) : null;
    }

    private static Packet makeRecordD( byte v ) {
        Packet p = new Packet( ( byte ) -30 );
        ByteBuffer buf = StringTable.getBuffer( p );
        Controls.writeByte( buf, v );
        return p;
    }

    public static short[] getShortCache() {
        return MainAccess.probeE() >= 0 ? shortCache : null;
    }

    /**
     * The strict > 0 differs from currentInstance's >= 0, so with probeF equal to 0 the instance
     * is visible but its length reads as 0. When the guard passes, a non-PacketSender argument
     * throws ClassCastException.
     */
    public static int lengthOf( Object o ) {
        return StringTable2.probeF() > 0 ? ((PacketSender) o).length : 0;
    }

    public static int counterOf( Object o ) {
        return Controls.probeC() < 0 ? ((PacketSender) o).counter : 0;
    }

    /**
     * The guard is checked before the cast, so a failed probe returns null even when o is not a
     * short[].
     */
    public static String readString( Object o, int offset, int count, int key ) {
        return Strings.probe() > 0 ? Strings.decode( ( short[] ) o, offset, count, key ) : null;
    }

    public static OutputSink factoryOf( Object o ) {
        return StringTable2.probeF() >= 0 ? ((PacketSender) o).factory : null;
    }

    public static String readLookupString( Object o, int offset, int count, int key ) {
        return StringTable2.probeF() > 0 ? ValueLookup.decode( ( short[] ) o, offset, count, key ) : null;
    }

    /**
     * The byte -92 is a payload byte written after header -28 by makeRecordC, not a header. If
     * probeA is negative, p is null and that null goes to MainAccess.send.
     */
    public void sendRecordA() {
        Packet p = null;
        try {
            p = makeRecordCChecked( ( byte ) -92 );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            // Runs on both success and failure, so the packet is released even after
            // handleException.
            StringTable2.closeQuietly( p );
        }
    }

    /**
     * Header -30 with payload byte -87, and v is then written after it through Controls.writeByte.
     */
    public void sendRecordAWith( int v ) {
        Packet p = null;
        try {
            p = makeRecordDChecked( ( byte ) -87 );
            ByteBuffer buf = StringTable.getBuffer( p );
            Controls.writeByte( buf, v );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }

    public void sendRecordB() {
        Packet p = null;
        try {
            p = makeRecordCChecked( ( byte ) -91 );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }

    public void sendRecordBWith( int v ) {
        Packet p = null;
        try {
            p = makeRecordDChecked( ( byte ) -86 );
            ByteBuffer buf = StringTable.getBuffer( p );
            Controls.writeByte( buf, v );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }

    public void sendRecordC() {
        Packet p = null;
        try {
            p = makeRecordCChecked( ( byte ) -68 );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }

    public void sendRecordCWith( int v ) {
        Packet p = null;
        try {
            // The header is 32 + 32 + 36 = 100, which fits in a byte. This packet is built without
            // a probe, so p is never null here unless construction throws.
            p = new Packet( ( byte )( 32 + 32 + 36 ) );
            ByteBuffer buf = StringTable.getBuffer( p );
            Controls.writeByte( buf, v );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }

    public void sendRecordD() {
        Packet p = null;
        try {
            p = makeRecordCChecked( ( byte ) -69 );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }

    /**
     * Goes through makeRecordC, header -28 with byte -115, and then appends v as an int.
     */
    public void sendRecordDWith( int v ) {
        Packet p = null;
        try {
            p = makeRecordCChecked( ( byte ) -115 );
            ByteBuffer buf = StringTable.getBuffer( p );
            MainAccess.writeInt( buf, v );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }

    public void sendRecordE() {
        Packet p = null;
        try {
            p = makeRecordCChecked( ( byte ) -62 );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }

    /**
     * Header -30 with byte -63, then v as an int. sendRecordFWith differs only in using byte -61.
     */
    public void sendRecordEWith( int v ) {
        Packet p = null;
        try {
            p = makeRecordDChecked( ( byte ) -63 );
            ByteBuffer buf = StringTable.getBuffer( p );
            MainAccess.writeInt( buf, v );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }

    public void sendRecordF() {
        Packet p = null;
        try {
            p = makeRecordCChecked( ( byte ) -82 );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }

    public void sendRecordFWith( int v ) {
        Packet p = null;
        try {
            p = makeRecordDChecked( ( byte ) -61 );
            ByteBuffer buf = StringTable.getBuffer( p );
            MainAccess.writeInt( buf, v );
            OutputSink sink = factoryOf( this );
            MainAccess.send( sink, p );
        } catch( Exception e ) {
            ValueLookup.handleException( e );
        } finally {
            StringTable2.closeQuietly( p );
        }
    }
}
