/*
 * Runs a repeated connect-and-send cycle on the SocketClient given at construction. Each pass
 * resets state, prepares the connection, waits five seconds, connects to a host and port, records
 * a level value, and sends a request whose last argument is text decoded from the static short
 * table. It then waits, sends a payload, and waits again. The static helpers act only when their
 * guard check passes and otherwise return null or 0. After clears runs, encodedTable() returns
 * null.
 */
package game6;

import game.main6.GameMidlet;
import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class NetworkWorker implements Runnable {

    private SocketClient connection;

    /**
     * Shared by every instance; set by cinitclone and set to null by clears.
     */
    private static short[] encodedTable;
    static { Static.regClass(130); cinitclone(); }
    public static void cinitclone () {
        encodedTable = new short[] {327, 344, 320, 344, 321};
    }

    NetworkWorker(SocketClient connection) {
        this.connection = connection;
    }

    public static void waitLock(long time) {
        if(Strings.guard() >= 0) { SocketClient.waitLock(time); }
    }

    public static int toCode(Object o) {
        return StringDecoder.guard() <= 0 ? Controls.intValue(o) : 0;
    }

    /**
     * Casts its argument to NetworkWorker, so any other object throws ClassCastException once the
     * guard check passes.
     */
    public static SocketClient connectionOf(Object o) {
        return ValueLookup.guard() < 0 ? ((NetworkWorker)o).connection : null;
    }

    public static String decodeText(Object o, int offset, int index, int length) {
        return ConnectionFactory.guard() >= 0 ? MainAccess.decode((short[])o, offset, index, length) : null;
    }

    public static short[] encodedTable() {
        return ConnectionFactory.guard() > 0 ? encodedTable : null;
    }

    @Override
    public final void run() {
        // As a do-while, one full pass always runs before the running and stopped-state condition
        // is checked. An InterruptedException from a sleep or wait is printed, and the loop goes
        // on to that condition rather than ending.
        do try {
            ValueLookup.reset();
            StringTable2.prepare(connectionOf(this));
            ValueLookup.sleep(5000L);

            Controls.connect(connectionOf(this),  StringTable.host(),
                  ConnectionFactory.port());

            GameMidlet.level = ConnectionFactory.levelValue();

            // The offset, index and length passed to decodeText are each a fixed constant XORed
            // with the int code of a key, so the key values choose the slice of encodedTable that
            // is decoded.
            StringTable.sendRequest(StringTable.client(),  Strings.requestName(),  MainAccess.requestValue(),
                decodeText(encodedTable(), 0x1ac245 ^ toCode(Strings.offsetKey()),
                  0x1ab707 ^ toCode(StringTable2.indexKey()),
                  0x1ac01b ^ toCode(Controls.lengthKey())));

            waitLock(10000L);
            Strings.send( StringTable.client(),  ValueLookup.payload());
            waitLock(5000L);
        } catch (InterruptedException e) { ValueLookup.printError(e);
        } while(StringTable.isRunning()
                && MainAccess.state() != Strings.stoppedState());
    }
    public static void clears() {
        encodedTable = null;
    }
}
