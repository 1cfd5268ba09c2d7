/*
 * Handler that delivers its text once: on an event for an object whose version is 3, and only if
 * not yet sent, it prepares the shared writer and sends the text together with a second string
 * built from the static table. It then blocks for five seconds and marks itself sent. Other events
 * fall through to the superclass, and the handler counts as finished once the object's version
 * reaches 17.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringDecoder;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;
import app.main2.ResourceStrings;

public final class TextMessage2 extends OpcodeHandler {

    private String text;
    /**
     * Filled by cinitclone and nulled by clears; decodeText and decodeString read it with
     * different seed triples.
     */
    private static short[] shortTable;

    /**
     * Starts as the negation of Platform.isFlagG(), so when that flag is false at construction the
     * message is already treated as sent and handleEvent never sends it.
     */
    private boolean sent;

    static {
        Static.regClass(33);
        cinitclone();
    }

    public static void cinitclone() {
        shortTable = new short[]{
            719, 713, 717, 712, 723, 721, 716, 666,
            660, 662, 676, 656, 657, 650, 709, 683,
            653, 652, 7202, 648, 709, 691, 7168, 709,
            727, 725, 694
        };
    }

    public TextMessage2(int gotoIndex, String text) {
        super(6);
        this.sent = !Platform.isFlagG();
        this.text = text;
    }

    @Override
    public final void handleEvent(Actor2 obj, byte value1, byte value2) {
        if (ErrorHandler.versionOf(obj) == 3 && !isSent(this)) {
            ResourceStrings.prepare(ResourceStrings.getWriter());
            ErrorHandler.sendEncoded(ResourceStrings.getWriter(), textOf(this), decodeText(getShortTable(), 0xdc9d^intOf(ConstantAccessor.getSeedA()), 0x1abe95^intOf(StringHelper.getSeedE()), 0x1aaabb^intOf(Platform.getSlot())), ConstantAccessor.getTerminator());
            // This blocks the calling thread for five seconds; sent is set only after both the
            // send and this pause return.
            ErrorHandler.pause(5000L);
            this.sent = true;
        } else {
            super.handleEvent(obj, value1, value2);
        }
    }

    @Override
    public final boolean isFinished(Actor2 obj) {
        return ErrorHandler.versionOf(obj) >= 17;
    }

    @Override
    public final String toString() {
        // Returns null when StringHelper.getFlagD() is not negative, because decodeString then
        // skips decoding.
        return decodeString(getShortTable(), 0x1aaecf^intOf(ConstantAccessor.getSeedC()), 0x1ab9fa^intOf(ConstantAccessor.getSeedD()), 0x1ac700^intOf(ErrorHandler.getCodeA()));
    }

    public static String decodeText(Object shortTable, int decodeSeedA, int decodeSeedB, int decodeSeedC) {
        String decoded = null;
        if (ConstantAccessor.getFlagA() >= 0) {
            decoded = StringDecoder.decodeRange((short[]) shortTable, decodeSeedA, decodeSeedB, decodeSeedC);
        }
        return decoded;
    }

    public static String decodeString(Object shortTable, int decodeSeedA, int decodeSeedB, int decodeSeedC) {
        String decoded = null;
        if (StringHelper.getFlagD() < 0) {
            decoded = Levels.decodeRange2((short[]) shortTable, decodeSeedA, decodeSeedB, decodeSeedC);
        }
        return decoded;
    }

    public static int intOf(Object obj) {
        int result = 0;
        if (StringDecoder.getFlagB() <= 0) {
            result = StringHelper.toInt(obj);
        }
        return result;
    }

    public static String textOf(Object obj) {
        String result = null;
        if (ConstantAccessor.getFlagA() >= 0) {
            result = ((TextMessage2) obj).text;
        }
        return result;
    }

    public static short[] getShortTable() {
        short[] result = null;
        if (ErrorHandler.getFlagC() <= 0) {
            result = shortTable;
        }
        return result;
    }

    public static boolean isSent(Object obj) {
        boolean result = false;
        if (Levels.getFlagI() >= 0) {
            result = ((TextMessage2) obj).sent;
        }
        return result;
    }

    public static void clears() {
        // Later calls to getShortTable return null until cinitclone fills the table again.
        shortTable = null;
    }

}
