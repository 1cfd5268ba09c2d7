/*
 * Runs a repeating connection cycle on a ServerLink. Each pass resets state, opens the link,
 * connects with a key, records the resulting state in GameMidlet.island, sends a message built
 * from the session, host, a parameter and a decoded string, then stores the session under a fresh
 * random key. Fixed waits of 5, 10 and 5 seconds separate the steps. The cycle repeats while
 * StringTables reports running and the current state differs from the exit state.
 */
package app.ui3;

import game.main5.ConstantTable;
import game.main5.GameMidlet;
import game.main5.MissionUtil;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;
import game.main5.StringTables;

public final class SyncTask implements Runnable {
    static {
        // Registers the class under id 130 and fills the encoded table used by decodeString.
        Static.regClass(130);
        cinitclone();
    }
    
    /**
     * Link opened and connected on every pass of run; set once by the constructor.
     */
    private ServerLink connection;

    SyncTask(ServerLink conn) {
        this.connection = conn;
    }
    
    /**
     * Waits only when guardState is non-negative; otherwise returns at once, shortening the cycle.
     */
    public static void sleep(long ms) {
        if (ConstantTable.guardState() >= 0) {
            ServerLink.sleepQuietly(ms);
        }
    }
    
    private static short[] shortTable;
    
    public static void cinitclone() { shortTable = new short[]{0x147, 0x158, 0x140, 0x158, 0x141}; }

    // Статические методы доступа с проверкой состояния
    public static int asInt(Object value) {
        int result;
        if (StringDecoder.guardLevel() <= 0) {
            result = StringConstants.toInt(value);
        } else {
            result = 0;
        }
        return result;
    }

    public static ServerLink connectionOf(Object task) {
        ServerLink link;
        // Unlike PacketReader.connectionOf, this returns the link only when guardMode is negative,
        // and null otherwise.
        if (StaticAccessors.guardMode() < 0) {
            link = ((SyncTask) task).connection;
        } else {
            link = null;
        }
        return link;
    }

    public static String decodeString(Object table, int offset, int length, int key) {
        String text;
        if (GuardedAccessors.guardFlag() >= 0) {
            text = StaticValues.decodeText((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static short[] getShortTable() {
        short[] table;
        // Needs guardFlag strictly positive while decodeString accepts zero, so at zero the
        // decoder receives a null table.
        if (GuardedAccessors.guardFlag() > 0) {
            table = shortTable;
        } else {
            table = null;
        }
        return table;
    }

    @Override
    public final void run() {
        do {
            try {
                StaticAccessors.resetState();
                MissionUtil.openLink(connectionOf(this));
                StaticAccessors.pause(5000L);
                    
                StringConstants.connect(connectionOf(this), StringTables.getKey(), GuardedAccessors.getDefault());
                GameMidlet.island = GuardedAccessors.getState();
                    
                Sendable session = StringTables.getSession();
                String host = ConstantTable.getHost();
                String parameter = StaticValues.getParameter();
                short[] table = getShortTable();
                // Each argument to decodeString is a constant XORed with a seed; when asInt
                // returns 0 under its guard, the bare constant is used instead.
                int key = asInt(StringConstants.getKeySeed());
                StringTables.sendMessage(session, host, parameter,
                        decodeString(table, 0x1ac245 ^ asInt(ConstantTable.getOffsetSeed()),
                        0x1ab707 ^ asInt(MissionUtil.getLengthSeed()), 0x1ac01b ^ key));
                    
                sleep(10000L);
                ConstantTable.storeSession(StringTables.getSession(), StaticAccessors.setRandomKey());
                sleep(5000L);
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop condition is still checked, so the cycle
                // restarts from resetState.
                StaticAccessors.logError(e);
            }
        } while (StringTables.isRunning() && StaticValues.currentState() != ConstantTable.exitState());
    }

    /**
     * Drops the table; later passes then hand null to decodeString.
     */
    public static void clears() {
        shortTable = null;
    }
}
