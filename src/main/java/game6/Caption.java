package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

// The Caption class builds a caption text from its value and index
// and caches it once built.
public final class Caption {

    // Encoded string data
    private static short[] codes;

    public NamedValue value;

    // Cached caption text
    private String text;

    public int index;

    // Convert an object to an int
    public static int indexOf(Object obj) {
        int result = 0;
        if (ValueLookup.guardValue() <= 0) {
            result = Controls.intOf(obj);
        }
        return result;
    }

    // Get the caption text from an object
    public static String textOf(Object obj) {
        String result = null;
        if (Controls.guardValue() <= 0) {
            result = ((Caption) obj).text;
        }
        return result;
    }

    // Decode a string from the encoded table
    public static String buildText(Object table, int start, int length, int key) {
        String result = null;
        if (ValueLookup.guardValue() < 0) {
            result = Controls.decode((short[]) table, start, length, key);
        }
        return result;
    }

    // Get the shared codes array
    public static short[] getCodes() {
        short[] result = null;
        if (StringDecoder.guardValue() < 0) {
            result = Caption.codes;
        }
        return result;
    }

    // Return the caption text, building it on first use
    public final String getDisplayText() {
        // The text is built only once; later calls return the cached string until text is reset to
        // null.
        if (textOf(this) == null) {
            // Counts 62, 64 and 70 treat the index as milliseconds and show it as seconds, so 2500
            // becomes 2.5; all other counts show the index as a plain integer.
            if (StringTable2.countOf(Strings.namedValueOf(this)) == 62 || StringTable2.countOf(Strings.namedValueOf(this)) == 64 || StringTable2.countOf(Strings.namedValueOf(this)) == 70) {
                // Divides by 1000.0f so fractions of a second are kept rather than truncated.
                float seconds = MainAccess.indexOf(this) / 1000.0f;
                String label = Controls.labelOf(Strings.namedValueOf(this));
                short[] table = getCodes();
                int key = indexOf(StringTable.secondsKeyToken());
                // The start, length and key for the decoded part come from tokens XORed with fixed
                // constants, and the seconds branch uses different constants from the integer
                // branch.
                text = ValueLookup.compose(label, buildText(table, (0x1abea0 ^ indexOf(ConstantsHolder.secondsStartToken())), (0x1aab61 ^ indexOf(StringTable.secondsLengthToken())), (0x1abf9a ^ key)), Strings.floatToText(seconds));
            } else {
                String label = Controls.labelOf(Strings.namedValueOf(this));
                short[] table = getCodes();
                int key = indexOf(ValueLookup.keyToken());
                text = ValueLookup.compose(label, buildText(table, (0x1ac245 ^ indexOf(Strings.startToken())), (0x1abe7f ^ indexOf(StringTable.lengthToken())), (0x1ac2b7 ^ key)), ConstantsHolder.intToText(MainAccess.indexOf(this)));
            }
        }
        return textOf(this);
    }

    public static void cinitclone() {
        // Holds the encoded data read by buildText; clears sets it to null, so getCodes returns
        // null after that.
        codes = new short[] { (short) 0x773, (short) 0xCBC };
    }

    public static void clears() {
        codes = null;
    }

    static {
        Static.regClass(31);
        cinitclone();
    }

}
