/*
 * Runs a repeating session cycle on its own thread for the Connection3 it is built with. Each pass
 * prepares the connection, pauses, sends a handshake, stores a read state, logs in with a host, a
 * secret and text decoded from the short table, then waits and stores state again. The static
 * helpers forward a call only when a probe value passes its check, and otherwise return null or
 * zero. The cycle repeats while StringTable.isP1() holds and the game mode differs from the
 * default mode.
 */
package game4;

import app.main3.GameMidlet;
import app.main3.StringTable;
import app.main3.StringDecoder;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;
import app.main3.StaticValues;

/*
 * Connects the client and logs in, repeating while the session stays active.
 */
public final class ConnectionWorker implements Runnable {
    /**
     * Connection this worker drives; run reads it only through getOwner.
     */
    private Connection3 owner;

    /**
     * Code table handed to decodeText; filled by cinitclone and set to null by clears.
     */
    private static short[] shortCodes;

    static {
        Static.regClass(130);
        cinitclone();
    }

    public static void cinitclone() {
        shortCodes = new short[] { 327, 344, 320, 344, 321 };
    }

    ConnectionWorker(Connection3 netClient) {
        this.owner = netClient;
    }

    /**
     * Waits on the Connection3 lock only when probeA is non-negative; otherwise returns at once.
     */
    public static void waitLock(long timeout) {
        if (StaticValues.probeA() >= 0) {
            Connection3.waitLock(timeout);
        }
    }

    public static int hashOf(Object value) {
        int code;
        if (StringDecoder.probeE() <= 0) {
            code = GameStringsKt.codeOf(value);
        } else {
            code = 0;
        }
        return code;
    }

    /**
     * Casts its argument, so anything other than a ConnectionWorker throws ClassCastException when
     * probeC is negative; otherwise the result is null.
     */
    public static Connection3 getOwner(Object worker) {
        Connection3 owner;
        if (GameState.probeC() < 0) {
            owner = ((ConnectionWorker) worker).owner;
        } else {
            owner = null;
        }
        return owner;
    }

    public static String decodeText(Object o, int a, int b, int c) {
        String text;
        if (ConfigAccessor.probeD() >= 0) {
            text = GameMain.decodeText((short[]) o, a, b, c);
        } else {
            text = null;
        }
        return text;
    }

    public static short[] getShortCodes() {
        short[] shortCodes;
        if (ConfigAccessor.probeD() > 0) {
            shortCodes = ConnectionWorker.shortCodes;
        } else {
            shortCodes = null;
        }
        return shortCodes;
    }

    @Override
    public final void run() {
        // do-while, so one full connect and login pass runs before the loop condition is first
        // checked.
        do {
            try {
                GameState.initState();
                ValueAccessors.prepareConnection(getOwner(this));

                GameState.pause(5000L);

                GameStringsKt.sendHandshake(getOwner(this), StringTable.getAddress(), ConfigAccessor.getPort());
                GameMidlet.state = ConfigAccessor.readState();

                // Each decode index is a constant XORed with hashOf of a seed; when hashOf returns
                // 0 the index is the constant itself.
                StringTable.login(StringTable.getDq1(), StaticValues.getHost(), GameMain.getSecret(),
                        this.decodeText(getShortCodes(), 0x1ac245 ^ this.hashOf(StaticValues.getSeedA()),
                                0x1ab707 ^ this.hashOf(ValueAccessors.getSeedB()),
                                0x1ac01b ^ this.hashOf(GameStringsKt.getKey())));

                // Waits ten seconds before storing state, then five more before the loop condition
                // is evaluated again.
                waitLock(10000);

                StaticValues.storeState(StringTable.getDq1(), GameState.getState());
                waitLock(5000);
            } catch (InterruptedException e) {
                // An interrupt from pause or waitLock is only logged, so the loop goes on; only
                // the while condition ends it.
                GameState.logError(e);
            }
        } while (StringTable.isP1() && GameMain.getMode() != StaticValues.defaultMode());
    }

    /**
     * After this, getShortCodes passes a null table to decodeText on the next login.
     */
    public static void clears() {
        shortCodes = null;
    }
}
