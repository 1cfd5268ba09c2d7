package app.ui2;

import app.ui2.Config;
import app.ui2.ConfigAccess;
import app.ui2.Constants;
import app.ui2.Display2;
import app.ui2.GameConfig;
import app.ui2.StringDecoder;
import app.ui2.StringTable;

public final class LabelText extends Turret {
    private String text;

    static {
        Static.regClass(33);
        cinitclone();
    }

    public LabelText(int i, String s) {
        // visible2 starts false only when Display2.isHidden() is true, which enables the one-time
        // branch in dispatch.
        super(6);
        visible2 = !Display2.isHidden();
        text = s;
    }
    private boolean visible2;

    @Override
    public final void dispatch(Settings2 ci, byte byte0, byte byte1) {
        // Kind 3 while not yet visible: decode and hand off the text, block the calling thread for
        // 5000 ms, then mark visible. Later kind-3 calls go to super.
        if (Constants.kindOf(ci) == 3 && !isVisible(this)) {
            Config.setSession(Config.getSession());
            
            Session cii = Config.getSession();
            String text2 = getText(this);
            short[] encoded = getEncoded();
            int tmpCode = intOf(Display2.getEntry());
            // Each key is a fixed constant XORed with the code of an id from a different holder.
            Constants.decoded(cii, text2, decodeFrom(encoded, 0xdc9d ^ intOf(GameConfig.getIdA()), 0x1abe95 ^ intOf(StringTable.getIdB()), 0x1aaabb ^ tmpCode), GameConfig.getTrailer());
            Constants.sleepMs(5000L);
            
            visible2 = true;
            return;
        } else {
            super.dispatch(ci, byte0, byte1);
            return;
        }
    }
    @Override
    public final boolean isReady(Settings2 ci) {
        // Ready for kinds 17 and above only.
        return Constants.kindOf(ci) >= 17;
    }

    public static String getText(Object obj) {
        if ((GameConfig.getFlag() ) >= 0)
            return ((LabelText) obj).text;
        return null;
    }

    public static String decodeFrom(Object obj, int a, int b, int c) {
        if ((GameConfig.getFlag() ) >= 0)
            return StringDecoder.decode((short []) obj, a, b, c);
        return null;
    }

    public static void cinitclone() {
        encodedChars = new short[] {
            719, 713, 717, 712, 723, 721, 716, 666, 660, 662, 676, 656,
            657, 650, 709, 683, 653, 652, 7202, 648, 709, 691, 7168, 709,
            727, 725, 694
        };
    }

    public static void clears() {
        // After this getEncoded returns null, and the decoders receive null.
        encodedChars = null;
    }

    public static int intOf(Object obj) {
        if ((StringDecoder.getModeB() ) <= 0)
            return StringTable.getCodeOf(obj);
        return 0;
    }

    public static short[] getEncoded() {
        if ((Constants.getFlagC() ) <= 0)
            return encodedChars;
        return null;
    }

    @Override
    public final String toString() {
        // Same array as dispatch but decoded with a different key set and decoder.
        short s[] = getEncoded();
        return decodeOther(s, 0x1aaecf ^ intOf(GameConfig.getIdE()), 0x1ab9fa ^ intOf(GameConfig.getIdF()), 0x1ac700 ^ intOf(Constants.getIdC()));
    }

    public static boolean isVisible(Object obj) {
        if ((ConfigAccess.getFlagF() ) >= 0)
            return ((LabelText) obj).visible2;
        return false;
    }

    public static String decodeOther(Object obj, int a, int b, int c) {
        if ((StringTable.getMode() ) < 0)
            return ConfigAccess.decodeChars((short []) obj, a, b, c);
        return null;
    }
    private static short encodedChars[];
}
