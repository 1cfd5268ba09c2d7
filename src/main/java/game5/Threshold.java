/*
 * Defines a menu screen that is finished once a sprite's size exceeds a count captured when the
 * screen was built. The screen ignores input. Its label text comes from a static encoded array
 * that cinitclone fills at class load and clears nulls.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Constants;

public final class Threshold extends MenuScreen3 {

    private static short[] encodedStrings;
    /**
     * Captured once at construction from the current time's size and not updated afterwards.
     */
    private int count = ConfigAccessor.sizeOf(Config.currentTime());
    static { Static.regClass(8); cinitclone(); }

    public static void cinitclone(){
        encodedStrings = new short[]{3108,3074,4819,3152,3134,3110};
    }

    public static int codeOf(Object _o) {
        if (StringDecoder.flagE() <= 0) return StringTable.hashOf(_o);
        return 0;
    }

    public static short[] getEncodedStrings() {
        if (StringTable.flagD() <= 0) return encodedStrings;
        return null;
    }

    public static String decodeString(Object _x, int _s, int _k, int _m) {
        if (Accessors.flagA() > 0) return ConfigAccessor.decodeChars((short[]) _x, _s, _k, _m);
        return null;
    }

    /**
     * Returns 0 when flagA is negative, so isFinished then holds for any size above 0.
     */
    public static int getCount(Object _self) {
        if (Accessors.flagA() >= 0) return ((Threshold) _self).count;
        return 0;
    }

    @Override
    public final String toString() {
        short[] _d = getEncodedStrings();
        int keyPart = codeOf(Constants.sourceF());
        return decodeString(_d, 0x1ab2e0 ^ codeOf(Constants.sourceG()), 0x1abea4 ^ codeOf(ConfigAccessor.labelB()), 0x1aba31 ^ keyPart);
    }

    @Override
    public final boolean isFinished(Sprite4 sp) {
        if (ConfigAccessor.sizeOf(sp) > getCount(this)) return true;
        return false;
    }

    @Override
    public final void processInput(Sprite4 sp, byte btn, byte i) {
        /* no-op */
    }

    /**
     * Leaves the array null until cinitclone runs again.
     */
    public static void clears() {
        encodedStrings = null;
    }
}
