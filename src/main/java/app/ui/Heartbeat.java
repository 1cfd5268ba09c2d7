/*
 * Screen whose tick stores the frame count in tickCount and, once the count passes 5, decodes a
 * string from the lookupCodes table and branches on StringPool.check of that string. The decoder's
 * offset, length and key each come from the length of a value XORed with a fixed constant.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class Heartbeat extends GameScreen2 {
    public static int tickCount;
    private static short[] lookupCodes;

    // Static accessors; each one only acts when its guard state allows it.
    public static String decode(Object codes, int offset, int length, int key){
        return ConstantLookup.mode() > 0
            ? StringTable.decodeString((short[]) codes, offset, length, key)
            : null;
    }

    // lengthOf(Object)int
    public static int lengthOf(Object value){
        return StringTable2.mode() <= 0
            ? StringTable2.length(value)
            : 0;
    }

    // getLookupCodes()short[]
    public static short[] getLookupCodes(){
        return ConstantLookup.mode() > 0
            ? Heartbeat.lookupCodes
            : null;
    }
    static {
        Static.regClass(79);
        cinitclone();
    }
    public static void cinitclone() {
        Heartbeat.lookupCodes = new short[] {587, 588, 582, 622, 579, 588, 581, 599, 579, 581, 583};
    }

    @Override
    public final void tick() {
        int tickId = Flags.ticks();
        // tickCount holds one more than the value read, while the test below uses the value read,
        // so the first decode happens when Flags.ticks() returns 6.
        Heartbeat.tickCount = tickId + 1;
        // After the first few ticks, decodes a lookup key and picks a branch by it
        if (tickId > 5) {
            short[] lookupCodes = Heartbeat.getLookupCodes();
            int seedLen = Heartbeat.lengthOf(Flags.getSeed());
            int keyLen = Heartbeat.lengthOf(Drawing.getKey());
            // The key length becomes the offset, the index length the length and the seed length
            // the key; when a lengthOf guard fails it returns 0, which leaves just the constant.
            keyLen = 0x1abaa3 ^ keyLen;
            int indexLen = Heartbeat.lengthOf(StringPool.getIndex());
            indexLen = 0x1ab316 ^ indexLen;
            seedLen = 0x1ab520 ^ seedLen;
            String lookupKey = Heartbeat.decode(lookupCodes, keyLen, indexLen, seedLen);
            // A result of 0 or more stores ConstantLookup.load() into StringTable2, and a negative
            // result pushes Lookups.getItem() onto StringPool; both paths reset StringTable first.
            if (StringPool.check(lookupKey) >= 0) {
                StringTable.reset();
                StringTable2.store(ConstantLookup.load());
            } else {
                StringTable.reset();
                StringPool.push(Lookups.getItem());
            }
        }
    }

    public static void clears() {
        tickCount = 0;
        lookupCodes = null;
    }
}
