/*
 * Renders bitmap text. Each Font pairs a character string with a table of glyph rectangles read
 * from a descriptor resource and with an atlas image, and the draw methods copy one rectangle per
 * character onto a Graphics3 painter, moving right by glyph width plus spacing. Characters not
 * found in the font's string fall back to glyph row 0. Static initialization fills charData,
 * decodes from it a shared character set and each font's image and descriptor paths, then builds
 * all twenty named fonts. Most state is read through static accessors that take Object and return
 * null or 0 unless a guard in another class passes; drawing reads the image that loadImage sets
 * and unloadImage clears.
 */
package game4;

import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The class is final and its constructor private, so the only instances are the ones cinitclone
 * assigns to the static fields below.
 */
public final class Font {

    /**
     * Each of these twenty fields is assigned once per cinitclone run and set back to null by
     * clears; the first fifteen share charset as their characters, and the last five get their own
     * character strings.
     */
    public static Font defaultFont;
    /**
     * The value GameMidlet sets first, before any text is decoded or shown.
     */
    public static int font;
    public static Font boldFont;
    public static Font titleFont;
    public static Font subtitleFont;
    public static Font captionFont;
    public static Font labelFont;
    public static Font hintFont;
    public static Font scoreFont;
    public static Font timerFont;
    public static Font bannerFont;
    public static Font dialogFont;
    public static Font tooltipFont;
    public static Font headerFont;
    public static Font footerFont;
    public static Font noteFont;
    public static Font buttonFont;
    public static Font errorFont;
    public static Font warningFont;
    public static Font infoFont;
    public static Font debugFont;
    /**
     * Encoded table that every decodeText call in cinitclone reads through getCharData; it must be
     * assigned before any of those calls, and clears sets it to null.
     */
    private static short[] charData;
    /**
     * Decoded first in cinitclone and passed as chars to the first fifteen fonts, so their
     * descriptors must list glyph rows in the order of this string.
     */
    private static String charset;
    /**
     * The position of a character in this string is its row index into glyphs; lookups go through
     * GameMain.indexOfChar, and a result of -1 is mapped to row 0.
     */
    private String chars;
    /**
     * Added to every glyph's advance, including after the last character; it is 0 for most fonts
     * and -1 for noteFont, which pulls each following glyph one pixel left.
     */
    private int spacing;
    /**
     * Path handed to GameCanvas.loadImage by loadImage; it is kept after unloadImage, so the image
     * can be loaded again.
     */
    private String imagePath;
    /**
     * Atlas that the glyph rectangles index into; loadImage sets it, unloadImage sets it to null,
     * and the draw methods read it through getImage.
     */
    private Image image;
    /**
     * Ends up as the fourth value of the last glyph row read, or 0 when the descriptor holds no
     * rows or loading fails before the first row; getHeight reports it.
     */
    private int height;
    /**
     * One int[4] per glyph, in chars order; row 0 also serves every character missing from chars.
     */
    private int[][] glyphs;

    /**
     * Builds a font from its character set, the path of its glyph image and the path of its
     * descriptor. Each glyph row's index matches the position of its character in chars. The image
     * is loaded through register once imagePath is set.
     */
    private Font(String chars, String imagePath, String descriptorPath,
                 int spacing) {
        // Any error, including one thrown by register, is printed and not rethrown, so the
        // constructor still returns a Font whose glyph table may be null or only partly filled and
        // whose height may still be 0.
        try {
            this.chars = chars;
            this.spacing = spacing;
            this.imagePath = imagePath;
            // register runs after chars, spacing and imagePath are set but before the descriptor
            // is read, so at that point glyphs is still null and height is 0.
            GameStringsKt.register(this);

            DataInputStream input = null;
            try {
                // The descriptor is opened through GameState.openResource with this object's
                // class; both the row count and every row value are then read with
                // ValueAccessors.readValue.
                input = new DataInputStream(GameState.openResource(
                        ValueAccessors.classOf(this),
                        descriptorPath));
                // one row per glyph: source x, source y, width, height
                glyphs = new int[ValueAccessors.readValue(input)][];
                // Rows are filled through getGlyphs(this), which returns the table only when
                // ConfigAccessor.configGuard() > 0; otherwise the null result makes the next line
                // throw and control goes to the catch below. A count of zero leaves an empty table
                // and skips the loop.
                for (int i = 0; i < getGlyphs(this).length; i++) {
                    getGlyphs(this)[i] = new int[4];
                    getGlyphs(this)[i][0] = ValueAccessors.readValue(input);
                    getGlyphs(this)[i][1] = ValueAccessors.readValue(input);
                    getGlyphs(this)[i][2] = ValueAccessors.readValue(input);
                    getGlyphs(this)[i][3] = ValueAccessors.readValue(input);
                    // Overwritten on every row, so the font height is that of the last row: rows
                    // with heights 9, 9 and 11 leave 11.
                    height = getGlyphs(this)[i][3];
                }
                // Closes the stream on the success path; an exception from this close also goes to
                // the catch, which then closes the stream a second time.
                StringTable.closeData(input);
            } catch (Exception ex) {
                // The error is printed before the close is attempted; if that close throws an
                // IOException, it is printed as well and not rethrown.
                GameState.printError(ex);
                // the stream is also closed when loading fails
                try {
                    StringTable.closeData(input);
                } catch (IOException closeError) {
                    GameState.printError(closeError);
                }
            }
        } catch (Exception error) {
            // Catches whatever the inner block lets through, such as a failure in register or a
            // non-IOException thrown by the second close.
            GameState.printError(error);
        }
    }

    /**
     * Casts data to short[] and passes it with the three keys to ConfigAccessor.unpackText, but
     * only when ConfigAccessor.configGuard() >= 0; otherwise it returns null. decodeText1 to
     * decodeText7 all share this shape and differ only in the guard they test and the decoder they
     * call.
     */
    public static String decodeText1(Object data, int key1, int key2, int lastKey) {
        String text = null;

        if (ConfigAccessor.configGuard() >= 0) {
            text = ConfigAccessor.unpackText((short[]) data, key1, key2, lastKey);
        }
        return text;
    }

    /**
     * Loads the atlas through GameCanvas.loadImage, casting path to String, only when
     * ValueAccessors.valueGuard() > 0; otherwise it returns null, which the instance loadImage
     * then stores as the image.
     */
    public static Image loadImage(Object path) {
        Image img = null;

        if (ValueAccessors.valueGuard() > 0) {
            img = GameCanvas.loadImage((String) path);
        }
        return img;
    }

    /**
     * Reads imagePath from the given object only when valueGuard() >= 0 and returns null
     * otherwise; when the guard passes, an argument that is not a Font throws ClassCastException.
     */
    public static String getImagePath(Object font) {
        String path = null;

        if (ValueAccessors.valueGuard() >= 0) {
            path = ((Font) font).imagePath;
        }
        return path;
    }

    /**
     * Same shape as decodeText1, but gated by GameMain.mainGuard() >= 0 and decoding through
     * GameStringsKt.decodeString.
     */
    public static String decodeText2(Object data, int key1, int key2, int lastKey) {
        String text = null;

        if (GameMain.mainGuard() >= 0) {
            text = GameStringsKt.decodeString((short[]) data, key1, key2, lastKey);
        }
        return text;
    }

    /**
     * Returns the shared charData table when GameMain.mainGuard() >= 0 and null otherwise; the
     * decodeText methods then cast and pass on whatever arrives.
     */
    public static short[] getCharData() {
        short[] data = null;

        if (GameMain.mainGuard() >= 0) {
            data = charData;
        }
        return data;
    }

    /**
     * Reads the height field only when GameState.stateGuard() <= 0 and returns 0 otherwise;
     * getHeight goes through here.
     */
    public static int heightOf(Object font) {
        int height = 0;

        if (GameState.stateGuard() <= 0) {
            height = ((Font) font).height;
        }
        return height;
    }

    /**
     * Decodes with ConfigAccessor.unpackText like decodeText1, but gated by
     * StringDecoder.decoderGuard() <= 0.
     */
    public static String decodeText3(Object data, int key1, int key2, int lastKey) {
        String text = null;

        if (StringDecoder.decoderGuard() <= 0) {
            text = ConfigAccessor.unpackText((short[]) data, key1, key2, lastKey);
        }
        return text;
    }

    /**
     * Decodes through GameState.decodeText when StaticValues.staticGuard() >= 0, and returns null
     * otherwise.
     */
    public static String decodeText4(Object data, int key1, int key2, int lastKey) {
        String text = null;

        if (StaticValues.staticGuard() >= 0) {
            text = GameState.decodeText((short[]) data, key1, key2, lastKey);
        }
        return text;
    }

    /**
     * Decodes through GameMain.decodeChars when mainGuard() >= 0; cinitclone calls it first, to
     * produce charset.
     */
    public static String decodeText5(Object data, int key1, int key2, int lastKey) {
        String text = null;

        if (GameMain.mainGuard() >= 0) {
            text = GameMain.decodeChars((short[]) data, key1, key2, lastKey);
        }
        return text;
    }

    /**
     * Turns a seed object into an int through GameStringsKt.keyValue when valueGuard() > 0, and
     * returns 0 otherwise; cinitclone XORs each result with a constant to form one decode key.
     */
    public static int decodeKey(Object data) {
        int i = 0;

        if (ValueAccessors.valueGuard() > 0) {
            i = GameStringsKt.keyValue(data);
        }
        return i;
    }

    /**
     * Returns the glyph table only when configGuard() > 0 and null otherwise; every measuring and
     * drawing path indexes the result directly, and the constructor fills the table through it.
     */
    public static int[][] getGlyphs(Object font) {
        int[][] glyphs = null;

        if (ConfigAccessor.configGuard() > 0) {
            glyphs = ((Font) font).glyphs;
        }
        return glyphs;
    }

    /**
     * Returns spacing when configGuard() >= 0 and 0 otherwise, so a failing guard removes the gap
     * between glyphs instead of raising an error.
     */
    public static int getSpacing(Object font) {
        int spacing = 0;

        if (ConfigAccessor.configGuard() >= 0) {
            spacing = ((Font) font).spacing;
        }
        return spacing;
    }

    /**
     * Returns charset when valueGuard() > 0 and null otherwise; the first fifteen fonts receive
     * this value as their chars.
     */
    public static String getCharset() {
        String text = null;

        if (ValueAccessors.valueGuard() > 0) {
            text = charset;
        }
        return text;
    }

    /**
     * Decodes with ConfigAccessor.unpackText, gated by valueGuard() > 0.
     */
    public static String decodeText6(Object data, int key1, int key2, int lastKey) {
        String text = null;

        if (ValueAccessors.valueGuard() > 0) {
            text = ConfigAccessor.unpackText((short[]) data, key1, key2, lastKey);
        }
        return text;
    }

    /**
     * Decodes with ConfigAccessor.unpackText, gated by GameStringsKt.stringsGuard() <= 0.
     */
    public static String decodeText7(Object data, int key1, int key2, int lastKey) {
        String text = null;

        if (GameStringsKt.stringsGuard() <= 0) {
            text = ConfigAccessor.unpackText((short[]) data, key1, key2, lastKey);
        }
        return text;
    }

    /**
     * Returns the loaded atlas only when mainGuard() > 0 and null otherwise; drawStringShadow also
     * calls it on shadowFont.
     */
    public static Image getImage(Object font) {
        Image img = null;

        if (GameMain.mainGuard() > 0) {
            img = ((Font) font).image;
        }
        return img;
    }

    /**
     * Casts painter to Graphics3 and source to Image, then forwards every value to
     * Graphics3.drawRegion when configGuard() > 0; otherwise nothing is drawn. Font's own draw
     * methods pass a glyph rectangle as the source area, with transform 0 and anchor 20.
     */
    public static void drawRegion(Object painter, Object source,
                                  int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest,
                                  final int anchor) {
        if (ConfigAccessor.configGuard() > 0) {
            ((Graphics3) painter).drawRegion((Image) source, x_src, y_src, width, height, transform,
                    x_dest, y_dest, anchor);
        }
    }

    /**
     * Returns chars only when GameState.stateGuard() < 0 and null otherwise; the result goes
     * straight into GameMain.indexOfChar for every character looked up.
     */
    public static String getChars(Object font) {
        String chars = null;

        if (GameState.stateGuard() < 0) {
            chars = ((Font) font).chars;
        }
        return chars;
    }

    /**
     * Sums, for each character, its glyph width (row value 2) plus spacing, so spacing after the
     * last character is included. With chars "AB", widths 5 and 7 and spacing 1, "ABA" gives 6 + 8
     * + 6 = 20; empty text gives 0.
     */
    public final int stringWidth(String text) {
        int length = 0;
        int i = 0;

        while (i < GameState.lengthOf(text)) {
            int glyph = GameMain.indexOfChar(getChars(this), StaticValues.charAt(text, i));
            // A character absent from chars is measured, and later drawn, as glyph row 0, which
            // keeps the row index in range.
            if (glyph == -1) {
                glyph = 0;
            }
            length += getGlyphs(this)[glyph][2] + getSpacing(this);
            i++;
        }
        return length;
    }

    /**
     * Breaks text into lines for the given width. It splits at each '\n' and, when a line
     * overflows, at the last space in the current line or else before its last character. The
     * index i is moved back after each break, so the characters after the break point are read
     * again into the next line. If widthOf gives one unit per character, width 3 turns "ab cd"
     * into "ab" and "cd", and "abcde" into "abc" and "de".
     */
    public final SyncVector wrapText(String text, int width) {
        SyncVector strings = new SyncVector();
        String line = GameMain.emptyString();
        int i = 0;

        while (i < GameState.lengthOf(text)) {
            // A newline ends the current line even when that line is empty, so "a\n\nb" gives "a",
            // an empty line and "b"; the newline itself is never stored.
            if (StaticValues.charAt(text, i) == '\n') {
                GameState.addItem(strings, line);
                line = GameMain.emptyString();
            } else {
                // A new StringBuffer is built from the current line for every character, so each
                // step copies the whole line so far.
                line = GameState.bufferToString(StaticValues.appendChar(new StringBuffer(ConfigAccessor.stringOf(line)),
                        StaticValues.charAt(text, i)));

                // Width is measured through ConfigAccessor.widthOf on the whole line, including
                // the character just added.
                if (ConfigAccessor.widthOf(this, line) > width) {
                    int index = GameState.lengthOf(line) - 1;

                    // Scans back from the end of the line for the last space; the space found is
                    // not copied into the stored line.
                    while (index >= 0 && StaticValues.charAt(line, index) != ' ') {
                        index--;
                    }
                    // With no space, the break falls before the last character, and i steps back
                    // one more so that this character is read again; this makes up for the space
                    // that the other case skips.
                    if (index < 0) {
                        index = GameState.lengthOf(line) - 1;
                        if (index > 0) {
                            i--;
                        }
                    }
                    // Stores the line up to index, which leaves out the space or, when there is no
                    // space, the overflowing character.
                    GameState.addItem(strings, ConfigAccessor.substring(line, 0, index));
                    // Moves i back to the text position just after the break. In "ab cd" with
                    // width 3, the overflow comes at i 3 on "ab c" and index is 2, so i becomes 3
                    // - 2 + 1 = 2, and the loop's own i++ resumes at 3, the 'c'.
                    i -= GameState.lengthOf(line) - index;
                    i++;
                    line = GameMain.emptyString();
                }
                // Only the last text position stores the pending line, and a line made only of
                // spaces is dropped; text ending in '\n' adds nothing more, and empty text returns
                // an empty vector.
                if (i == GameState.lengthOf(text) - 1) {
                    if (!StringTable.safeEquals(ValueAccessors.trimmed(line), GameMain.emptyString())) {
                        GameState.addItem(strings, line);
                    }
                }
            }
            i++;
        }
        return strings;
    }

    /**
     * Stores whatever the static loadImage returns for imagePath, which is null when its guard
     * fails.
     */
    public final void loadImage() {
        image = loadImage(getImagePath(this));
    }

    // anchor: 0 left, 1 right, anything else centered
    public final void drawString(
            Graphics3 painter, String text, int x, int y, final int anchor) {
        int length = GameState.lengthOf(text);
        int dx = x;

        // Right alignment moves the start left by the full measured width, so the text ends at x;
        // centering moves it left by half that width.
        if (anchor != 0) {
            if (anchor == 1) {
                dx -= ConfigAccessor.widthOf(this, text);
            } else {
                // Halving by a shift rounds down for non-negative widths: a width of 21 starts the
                // text 10 pixels left of x.
                dx -= ConfigAccessor.widthOf(this, text) >> 1;
            }
        }
        int i = 0;

        while (i < length) {
            // Glyph lookup and the row 0 fallback match stringWidth, so an unknown character draws
            // row 0's area of the atlas.
            int glyph = GameMain.indexOfChar(getChars(this), StaticValues.charAt(text, i));
            if (glyph == -1) {
                glyph = 0;
            }
            if (glyph >= 0) {
                drawRegion(painter, getImage(this), getGlyphs(this)[glyph][0],
                        getGlyphs(this)[glyph][1], getGlyphs(this)[glyph][2],
                        getGlyphs(this)[glyph][3], 0, dx, y, 20);
            }
            // Moves right by the same width-plus-spacing step that stringWidth sums, including for
            // glyphs drawn from row 0.
            dx += getGlyphs(this)[glyph][2] + getSpacing(this);
            i++;
        }
    }

    /**
     * Draws each glyph three times in this order: shadowFont's image one pixel right, shadowFont's
     * image one pixel down, then this font's image at the true position. The later draws cover the
     * earlier ones, so the shadow shows only below and to the right. Every draw uses this font's
     * glyph rectangles, so shadowFont's image must share this font's atlas layout.
     */
    public final void drawStringShadow(
            Graphics3 painter, String text, int x,
            int y, final int anchor, Font shadowFont) {
        // Alignment uses this font's widths, not shadowFont's; of shadowFont, only the image is
        // read, through getImage, so shadowFont needs its own loadImage call before drawing.
        int dx = x;
        int length = GameState.lengthOf(text);
        if (anchor != 0) {
            if (anchor == 1) {
                dx -= ConfigAccessor.widthOf(this, text);
            } else {
                dx -= ConfigAccessor.widthOf(this, text) >> 1;
            }
        }
        int i = 0;
        while (i < length) {
            int glyph = GameMain.indexOfChar(getChars(this), StaticValues.charAt(text, i));
            if (glyph == -1) {
                glyph = 0;
            }
            if (glyph >= 0) {
                drawRegion(painter, getImage(shadowFont), getGlyphs(this)[glyph][0],
                        getGlyphs(this)[glyph][1], getGlyphs(this)[glyph][2],
                        getGlyphs(this)[glyph][3], 0, dx + 1, y, 20);
                drawRegion(painter, getImage(shadowFont), getGlyphs(this)[glyph][0],
                        getGlyphs(this)[glyph][1], getGlyphs(this)[glyph][2],
                        getGlyphs(this)[glyph][3], 0, dx, y + 1, 20);
                drawRegion(painter, getImage(this), getGlyphs(this)[glyph][0],
                        getGlyphs(this)[glyph][1], getGlyphs(this)[glyph][2],
                        getGlyphs(this)[glyph][3], 0, dx, y, 20);
            }
            // The step uses only this font's width and spacing; the shadow's one-pixel offset does
            // not widen it.
            dx += getGlyphs(this)[glyph][2] + getSpacing(this);
            i++;
        }
    }

    /**
     * Drops the reference to the atlas; imagePath and glyphs stay in place, and getImage returns
     * null until loadImage runs again.
     */
    public final void unloadImage() {
        image = null;
    }

    /**
     * Calling it runs Font's static initializer, which builds every font (and loads its image)
     * once the canvas instance is set.
     */
    public static void loadFonts() {
    }

    /**
     * Gets a vector of lines from GameState.wrapTextOf for this font and copies it into an array
     * of the same size, converting each element with GameState.asString; the size is read again on
     * each loop test.
     */
    public final String[] splitLines(String text, int width) {
        SyncVector lineList = GameState.wrapTextOf(this, text, width);
        String[] result = new String[GameStringsKt.sizeOf(lineList)];
        int i = 0;
        while (i < GameStringsKt.sizeOf(lineList)) {
            result[i] = GameState.asString(GameMain.elementAt(lineList, i));
            i++;
        }
        return result;
    }

    /**
     * Returns heightOf(this), the height taken from the last glyph row, or 0 when
     * GameState.stateGuard() is positive.
     */
    public final int getHeight() {
        return heightOf(this);
    }

    /**
     * Sets every Font field, charData and charset to null and leaves the int field font unchanged.
     * The static initializer does not run a second time, so rebuilding the fonts takes an explicit
     * call to cinitclone.
     */
    public static void clears() {
        defaultFont = null;
        boldFont = null;
        titleFont = null;
        subtitleFont = null;
        captionFont = null;
        labelFont = null;
        hintFont = null;
        scoreFont = null;
        timerFont = null;
        bannerFont = null;
        dialogFont = null;
        tooltipFont = null;
        headerFont = null;
        footerFont = null;
        noteFont = null;
        buttonFont = null;
        errorFont = null;
        warningFont = null;
        infoFont = null;
        charData = null;
        debugFont = null;
        charset = null;
    }

    static {
        // Static.regClass runs before cinitclone, so it comes before every font construction and
        // decode in this class.
        Static.regClass(23);
        cinitclone();
    }

    /**
     * The steps must stay in this order: charData first, because every decode reads it through
     * getCharData; then charset, because the first fifteen fonts take it as chars; then the fonts.
     * Each Font call passes chars, image path, descriptor path and spacing, and each path comes
     * from one decodeText call over charData with three keys.
     */
    public static void cinitclone() {
        // A new array is created on each call, so a second cinitclone replaces the table instead
        // of changing the old one.
        charData = new short[]{
                2983, 2999, 2998, 2997, 2996, 2995, 2994, 2993, 2992, 3007,
                3006, 2988, 2986, 2989, 3002, 2976, 3032, 3000, 2985, 2987,
                3003, 3001, 2984, 3036, 3034, 3068, 3066, 2982, 3015, 2980,
                2979, 2978, 3033, 2977, 2989, 2991, 2990, 3005, 3046, 2918,
                2919, 5412, 2916, 5414, 2917, 5410, 5408, 5422, 5420, 5418,
                2692, 5416, 5430, 5428, 5426, 5424, 3045, 3044, 3043, 2710,
                3042, 2926, 2927, 5436, 5434, 5438, 2925, 5432, 5446, 5444,
                5442, 5440, 3041, 3040, 3055, 3054, 2922, 2923, 5454, 2734,
                5452, 3053, 3052, 3051, 3050, 3049, 3048, 2932, 2933, 5448,
                2930, 5450, 2931, 5462, 5460, 5458, 5456, 5470, 2598, 5468,
                5466, 5464, 5478, 5476, 3063, 3062, 3061, 3060, 3059, 3058,
                2941, 2942, 5472, 2798, 5474, 2615, 5486, 5484, 5482, 5480,
                5494, 3057, 3071, 3070, 2938, 5492, 5488, 5502, 5490, 3069,
                3056, 3014, 2886, 2887, 5413, 2884, 5415, 2693, 5431, 5417,
                5429, 5427, 5425, 2885, 5411, 5409, 5423, 5421, 5419, 3013,
                3012, 3011, 2711, 3010, 2894, 2895, 5437, 5435, 5439, 2893,
                5433, 5447, 5445, 5443, 5441, 3009, 3008, 3023, 3022, 2890,
                2891, 5455, 2735, 5453, 3021, 3020, 3019, 3018, 3017, 3016,
                2900, 2901, 5449, 2898, 5451, 2899, 5463, 5461, 5459, 5457,
                5471, 2599, 5469, 5467, 5465, 5479, 5477, 3031, 3030, 3029,
                3028, 3027, 3026, 2909, 2910, 5473, 2799, 5475, 2600, 5487,
                5485, 5483, 5481, 5495, 3025, 3039, 3038, 2906, 5493, 5489,
                5503, 5491, 3037, 3024, 3204, 3277, 3268, 3269, 3295, 3204,
                3295, 3274, 3267, 3268, 3270, 3274, 3316, 3228, 3273, 3316,
                3289, 3278, 3279, 3205, 3291, 3269, 3276, 1238, 1183, 1174,
                1175, 1165, 1238, 1165, 1176, 1169, 1174, 1172, 1176, 1190,
                1230, 1179, 1473, 1416, 1409, 1408, 1434, 1473, 1434, 1423,
                1414, 1409, 1411, 1423, 1457, 1497, 1420, 1457, 1420, 1410,
                1435, 1419, 1472, 1438, 1408, 1417, 2314, 2371, 2378, 2379,
                2385, 2314, 2385, 2372, 2381, 2378, 2376, 2372, 2426, 2322,
                2375, 3208, 3265, 3272, 3273, 3283, 3208, 3283, 3270, 3279,
                3272, 3274, 3270, 3320, 3216, 3269, 3320, 3287, 3282, 3285,
                3287, 3275, 3266, 3209, 3287, 3273, 3264, 2921, 2848, 2857,
                2856, 2866, 2921, 2866, 2855, 2862, 2857, 2859, 2855, 2841,
                2929, 2852, 342, 287, 278, 279, 269, 342, 269, 280,
                273, 278, 276, 280, 294, 334, 283, 294, 256, 284,
                277, 277, 278, 270, 343, 265, 279, 286, 3221, 3292,
                3285, 3284, 3278, 3221, 3278, 3291, 3282, 3285, 3287, 3291,
                3301, 3213, 3288, 2129, 2072, 2065, 2064, 2058, 2129, 2058,
                2079, 2070, 2065, 2067, 2079, 2081, 2121, 2076, 2081, 2057,
                2070, 2071, 2058, 2075, 2128, 2062, 2064, 2073, 635, 562,
                571, 570, 544, 635, 544, 565, 572, 571, 569, 565,
                523, 611, 566, 606, 535, 542, 543, 517, 606, 517,
                528, 537, 542, 540, 528, 558, 582, 531, 558, 534,
                515, 532, 532, 543, 607, 513, 543, 534, 1291, 1346,
                1355, 1354, 1360, 1291, 1360, 1349, 1356, 1355, 1353, 1349,
                1403, 1299, 1350, 2395, 2322, 2331, 2330, 2304, 2395, 2304,
                2325, 2332, 2331, 2329, 2325, 2347, 2371, 2394, 2308, 2330,
                2323, 943, 998, 1007, 1006, 1012, 943, 1012, 993, 1000,
                1007, 1005, 993, 991, 951, 3164, 3093, 3100, 3101, 3079,
                3164, 3079, 3090, 3099, 3100, 3102, 3090, 3116, 3140, 3116,
                3089, 3103, 3078, 3094, 3138, 3165, 3075, 3101, 3092, 2305,
                2376, 2369, 2368, 2394, 2305, 2394, 2383, 2374, 2369, 2371,
                2383, 2417, 2329, 1858, 1803, 1794, 1795, 1817, 1858, 1817,
                1804, 1797, 1794, 1792, 1804, 1842, 1882, 1842, 1818, 1797,
                1796, 1817, 1800, 1859, 1821, 1795, 1802, 2688, 2761, 2752,
                2753, 2779, 2688, 2779, 2766, 2759, 2752, 2754, 2766, 2800,
                2712, 2728, 2785, 2792, 2793, 2803, 2728, 2803, 2790, 2799,
                2792, 2794, 2790, 2776, 2736, 2776, 2814, 2786, 2795, 2795,
                2792, 2800, 2729, 2807, 2793, 2784, 959, 1014, 1023, 1022,
                996, 959, 996, 1009, 1016, 1023, 1021, 1009, 975, 935,
                1579, 1634, 1643, 1642, 1648, 1579, 1648, 1637, 1644, 1643,
                1641, 1637, 1627, 1587, 1627, 1635, 1654, 1633, 1661, 1578,
                1652, 1642, 1635, 847, 774, 783, 782, 788, 847, 788,
                769, 776, 783, 781, 769, 831, 855, 2909, 2836, 2845,
                2844, 2822, 2909, 2822, 2835, 2842, 2845, 2847, 2835, 2861,
                2885, 2861, 2816, 2839, 2838, 2908, 2818, 2844, 2837, 2947,
                3018, 3011, 3010, 3032, 2947, 3032, 3021, 3012, 3011, 3009,
                3021, 3059, 2971, 1594, 1651, 1658, 1659, 1633, 1594, 1633,
                1652, 1661, 1658, 1656, 1652, 1610, 1570, 1610, 1655, 1657,
                1632, 1648, 1595, 1637, 1659, 1650, 570, 627, 634, 635,
                609, 570, 609, 628, 637, 634, 632, 628, 586, 546,
                2351, 2406, 2415, 2414, 2420, 2351, 2420, 2401, 2408, 2415,
                2413, 2401, 2399, 2359, 2399, 2407, 2418, 2405, 2405, 2414,
                2350, 2416, 2414, 2407, 2369, 2312, 2305, 2304, 2330, 2369,
                2330, 2319, 2310, 2305, 2307, 2319, 2353, 2393, 699, 754,
                763, 762, 736, 699, 736, 757, 764, 763, 761, 757,
                715, 684, 758, 698, 740, 762, 755, 411, 466, 475,
                474, 448, 411, 448, 469, 476, 475, 473, 469, 491,
                396, 470, 388, 404, 405, 406, 407, 400, 401, 402,
                403, 412, 413, 399, 393, 1535, 1462, 1471, 1470, 1444,
                1535, 1470, 1445, 1469, 1458, 1461, 1442, 1423, 1449, 1461,
                1468, 1468, 1471, 1447, 1534, 1440, 1470, 1463, 497, 440,
                433, 432, 426, 497, 432, 427, 435, 444, 443, 428,
                2884, 2900, 2901, 2902, 2903, 2896, 2897, 2898, 2899, 2908,
                2909, 2895, 2889, 1665, 1736, 1729, 1728, 1754, 1665, 1728,
                1755, 1731, 1740, 1739, 1756, 1777, 1756, 1739, 1738, 1664,
                1758, 1728, 1737, 2561, 2632, 2625, 2624, 2650, 2561, 2624,
                2651, 2627, 2636, 2635, 2652, 2916, 2932, 2933, 2934, 2935,
                2928, 2929, 2930, 2931, 2940, 2941, 2927, 2921, 2334, 2391,
                2398, 2399, 2373, 2334, 2399, 2372, 2396, 2387, 2388, 2371,
                2414, 2390, 2371, 2388, 2388, 2399, 2335, 2369, 2399, 2390,
                3082, 3139, 3146, 3147, 3153, 3082, 3147, 3152, 3144, 3143,
                3136, 3159, 2441, 2457, 2456, 2459, 2458, 2461, 2460, 2463,
                2462, 2449, 2448, 2434, 2436, 2858, 2915, 2922, 2923, 2929,
                2858, 2923, 2928, 2920, 2919, 2912, 2935, 2906, 2930, 2925,
                2924, 2929, 2912, 2859, 2933, 2923, 2914, 994, 939, 930,
                931, 953, 994, 931, 952, 928, 943, 936, 959,
                2371, 2387, 2386, 2385, 2384, 2391, 2390, 2389, 2388, 2395,
                2394, 2376, 2382, 2057, 2112, 2121, 2120, 2130, 2057, 2120,
                2131, 2123, 2116, 2115, 2132, 2169, 2121, 2132, 2119, 2120,
                2113, 2115, 2056, 2134, 2120, 2113, 891, 818, 827, 826,
                800, 891, 826, 801, 825, 822, 817, 806};

        // Each key is a constant XORed with decodeKey of a seed object, so a constant and its seed
        // accessor work only as a pair; changing either one changes the key.
        charset = decodeText5(getCharData(),
                0x1aba23 ^ decodeKey(GameStringsKt.charsetFirstSeed()),
                0x1aa73e ^ decodeKey(StringTable.charsetSecondSeed()),
                0x1acaec ^ decodeKey(StringTable.charsetThirdSeed()));

        // defaultFont and the fourteen fonts after it take getCharset() as chars, so if getCharset
        // returns null, all fifteen get a null chars string.
        defaultFont = new Font(getCharset(),
                decodeText7(getCharData(),
                        0x1ac6e7 ^ decodeKey(ValueAccessors.defaultImageFirstSeed()),
                        0x1ab689 ^ decodeKey(StaticValues.defaultImageSecondSeed()),
                        0xd00a ^ decodeKey(GameStringsKt.defaultImageThirdSeed())),
                decodeText2(getCharData(),
                        0x1abade ^ decodeKey(ValueAccessors.defaultDataFirstSeed()),
                        0x1ac8de ^ decodeKey(StaticValues.defaultDataSecondSeed()),
                        0x1ab291 ^ decodeKey(ValueAccessors.defaultDataThirdSeed())),
                0);

        // Seed accessors are reused across calls, here StaticValues.defaultImageSecondSeed; a
        // different constant XORed with the same seed value gives a different key.
        boldFont = new Font(getCharset(),
                decodeText1(getCharData(),
                        0x1abb01 ^ decodeKey(GameState.boldImageFirstSeed()),
                        0x1ac155 ^ decodeKey(GameMain.boldImageSecondSeed()),
                        0x1acc49 ^ decodeKey(GameMain.boldImageThirdSeed())),
                decodeText5(getCharData(),
                        0x1aaac9 ^ decodeKey(ConfigAccessor.boldDataFirstSeed()),
                        0x1ab691 ^ decodeKey(StaticValues.defaultImageSecondSeed()),
                        0xd585 ^ decodeKey(GameMain.boldDataThirdSeed())),
                0);

        titleFont = new Font(getCharset(),
                decodeText3(getCharData(),
                        0xdd12 ^ decodeKey(StaticValues.titleImageFirstSeed()),
                        0x1ab6ba ^ decodeKey(StringTable.titleImageSecondSeed()),
                        0x1aa243 ^ decodeKey(StringTable.titleImageThirdSeed())),
                decodeText1(getCharData(),
                        0x1ac02a ^ decodeKey(GameStringsKt.titleDataFirstSeed()),
                        0x1aa72f ^ decodeKey(ValueAccessors.titleDataSecondSeed()),
                        0xd707 ^ decodeKey(GameStringsKt.titleDataThirdSeed())),
                0);

        subtitleFont = new Font(getCharset(),
                decodeText6(getCharData(),
                        0x7b2 ^ decodeKey(ValueAccessors.subtitleImageFirstSeed()),
                        0x1ac25f ^ decodeKey(StaticValues.subtitleImageSecondSeed()),
                        0x1abf27 ^ decodeKey(GameStringsKt.subtitleImageThirdSeed())),
                decodeText7(getCharData(),
                        0x1aa6f1 ^ decodeKey(GameStringsKt.subtitleDataFirstSeed()),
                        0x1ab246 ^ decodeKey(ValueAccessors.subtitleDataSecondSeed()),
                        0x1abedb ^ decodeKey(ValueAccessors.subtitleDataThirdSeed())),
                0);

        captionFont = new Font(getCharset(),
                decodeText4(getCharData(),
                        0x1ac4bd ^ decodeKey(ConfigAccessor.captionImageFirstSeed()),
                        0x1aabc3 ^ decodeKey(StaticValues.captionImageSecondSeed()),
                        0x1aafa3 ^ decodeKey(StringTable.captionImageThirdSeed())),
                decodeText1(getCharData(),
                        0x1ab378 ^ decodeKey(StaticValues.captionDataFirstSeed()),
                        0x1ac9cf ^ decodeKey(GameMain.captionDataSecondSeed()),
                        0x1ab857 ^ decodeKey(GameMain.captionDataThirdSeed())),
                0);

        // Reuses GameMain.captionDataSecondSeed from captionFont, paired with a different
        // constant.
        labelFont = new Font(getCharset(),
                decodeText3(getCharData(),
                        0xdd1a ^ decodeKey(ValueAccessors.labelImageFirstSeed()),
                        0x1ac9d9 ^ decodeKey(GameMain.captionDataSecondSeed()),
                        0x1ac317 ^ decodeKey(GameState.labelImageThirdSeed())),
                decodeText6(getCharData(),
                        0x1ab77e ^ decodeKey(StaticValues.labelDataFirstSeed()),
                        0x1ab68c ^ decodeKey(StringTable.labelDataSecondSeed()),
                        0x1ab30c ^ decodeKey(GameStringsKt.labelDataThirdSeed())),
                0);

        hintFont = new Font(getCharset(),
                decodeText6(getCharData(),
                        0x1ac86a ^ decodeKey(ValueAccessors.hintImageFirstSeed()),
                        0x1ab677 ^ decodeKey(StringTable.hintImageSecondSeed()),
                        0x1ab397 ^ decodeKey(GameMain.hintImageThirdSeed())),
                decodeText3(getCharData(),
                        0x1abc6f ^ decodeKey(StaticValues.hintDataFirstSeed()),
                        0x1aaf35 ^ decodeKey(GameMain.hintDataSecondSeed()),
                        0x1ab0da ^ decodeKey(StaticValues.hintDataThirdSeed())),
                0);

        // The image's second key reuses ValueAccessors.subtitleDataSecondSeed from subtitleFont.
        scoreFont = new Font(getCharset(),
                decodeText6(getCharData(),
                        0x1ac0a8 ^ decodeKey(StaticValues.scoreImageFirstSeed()),
                        0x1ab251 ^ decodeKey(ValueAccessors.subtitleDataSecondSeed()),
                        0x1ab2d2 ^ decodeKey(ConfigAccessor.scoreImageThirdSeed())),
                decodeText6(getCharData(),
                        0x1aa943 ^ decodeKey(ValueAccessors.scoreDataFirstSeed()),
                        0x1ac26f ^ decodeKey(StringTable.scoreDataSecondSeed()),
                        0x1aae2f ^ decodeKey(ConfigAccessor.scoreDataThirdSeed())),
                0);

        timerFont = new Font(getCharset(),
                decodeText5(getCharData(),
                        0x1ab817 ^ decodeKey(GameStringsKt.timerImageFirstSeed()),
                        0x1abe19 ^ decodeKey(GameMain.timerImageSecondSeed()),
                        0x1ace20 ^ decodeKey(ConfigAccessor.timerImageThirdSeed())),
                decodeText6(getCharData(),
                        0x1aa993 ^ decodeKey(StaticValues.timerDataFirstSeed()),
                        0xdbee ^ decodeKey(GameMain.timerDataSecondSeed()),
                        0x1aa5af ^ decodeKey(ValueAccessors.timerDataThirdSeed())),
                0);

        bannerFont = new Font(getCharset(),
                decodeText3(getCharData(),
                        0x1aaa2d ^ decodeKey(StringTable.bannerImageFirstSeed()),
                        0x1abd9f ^ decodeKey(GameStringsKt.bannerImageSecondSeed()),
                        0x1ab760 ^ decodeKey(StaticValues.bannerImageThirdSeed())),
                decodeText2(getCharData(),
                        0x1aa56a ^ decodeKey(GameMain.bannerDataFirstSeed()),
                        0x1ac5a8 ^ decodeKey(ValueAccessors.bannerDataSecondSeed()),
                        0x1abe18 ^ decodeKey(ConfigAccessor.bannerDataThirdSeed())),
                0);

        // The image's first key reuses ValueAccessors.subtitleDataThirdSeed.
        dialogFont = new Font(getCharset(),
                decodeText2(getCharData(),
                        0x1ab003 ^ decodeKey(ValueAccessors.subtitleDataThirdSeed()),
                        0x1ac15f ^ decodeKey(ConfigAccessor.dialogImageSecondSeed()),
                        0xda0c ^ decodeKey(ConfigAccessor.dialogImageThirdSeed())),
                decodeText4(getCharData(),
                        0x1acbb8 ^ decodeKey(GameMain.dialogDataFirstSeed()),
                        0x1ac96d ^ decodeKey(ConfigAccessor.dialogDataSecondSeed()),
                        0x1aac1e ^ decodeKey(GameStringsKt.dialogDataThirdSeed())),
                0);

        tooltipFont = new Font(getCharset(),
                decodeText4(getCharData(),
                        0xde3e ^ decodeKey(GameStringsKt.tooltipImageFirstSeed()),
                        0x1ac951 ^ decodeKey(StaticValues.tooltipImageSecondSeed()),
                        0x1aac50 ^ decodeKey(GameMain.tooltipImageThirdSeed())),
                decodeText7(getCharData(),
                        0x1aa93d ^ decodeKey(ConfigAccessor.tooltipDataFirstSeed()),
                        0x1ac140 ^ decodeKey(GameState.tooltipDataSecondSeed()),
                        0x1aa505 ^ decodeKey(ValueAccessors.tooltipDataThirdSeed())),
                0);

        // Both paths go through decodeText4; the descriptor's second key reuses
        // StringTable.hintImageSecondSeed.
        headerFont = new Font(getCharset(),
                decodeText4(getCharData(),
                        0x1ab80b ^ decodeKey(GameMain.headerImageFirstSeed()),
                        0xdcce ^ decodeKey(GameState.headerImageSecondSeed()),
                        0xdab7 ^ decodeKey(StringTable.headerImageThirdSeed())),
                decodeText4(getCharData(),
                        0x1aac47 ^ decodeKey(StringTable.headerDataFirstSeed()),
                        0x1ab66b ^ decodeKey(StringTable.hintImageSecondSeed()),
                        0x1acb53 ^ decodeKey(StringTable.headerDataThirdSeed())),
                0);

        footerFont = new Font(getCharset(),
                decodeText4(getCharData(),
                        0x1ac378 ^ decodeKey(ValueAccessors.footerImageFirstSeed()),
                        0x1aa759 ^ decodeKey(GameState.footerImageSecondSeed()),
                        0x1acc8b ^ decodeKey(GameStringsKt.footerImageThirdSeed())),
                decodeText1(getCharData(),
                        0x1ab889 ^ decodeKey(StringTable.footerDataFirstSeed()),
                        0x1ac1ca ^ decodeKey(ConfigAccessor.footerDataSecondSeed()),
                        0x1abbad ^ decodeKey(StringTable.footerDataThirdSeed())),
                0);

        // Spacing -1 makes each step the glyph width minus one, so a 6-wide glyph moves the pen 5
        // and neighbouring glyph areas overlap by one column; stringWidth for three such glyphs
        // gives 15.
        noteFont = new Font(getCharset(),
                decodeText4(getCharData(),
                        0xde34 ^ decodeKey(StringTable.noteImageFirstSeed()),
                        0x1aba19 ^ decodeKey(ConfigAccessor.noteImageSecondSeed()),
                        0x1ab595 ^ decodeKey(GameStringsKt.noteImageThirdSeed())),
                decodeText5(getCharData(),
                        0x1abacc ^ decodeKey(StringTable.noteDataFirstSeed()),
                        0x1aabd3 ^ decodeKey(ValueAccessors.noteDataSecondSeed()),
                        0x1abc56 ^ decodeKey(GameMain.noteDataThirdSeed())),
                -1);

        // the remaining fonts carry their own character sets
        buttonFont = new Font(
                decodeText4(getCharData(),
                        0x1ab003 ^ decodeKey(ConfigAccessor.buttonCharsFirstSeed()),
                        0x1ac268 ^ decodeKey(GameState.buttonCharsSecondSeed()),
                        0x1ac3a7 ^ decodeKey(GameStringsKt.buttonCharsThirdSeed())),
                decodeText1(getCharData(),
                        0x1ab067 ^ decodeKey(ValueAccessors.buttonImageFirstSeed()),
                        0x1ac59b ^ decodeKey(StaticValues.buttonImageSecondSeed()),
                        0x1abbae ^ decodeKey(StringTable.buttonImageThirdSeed())),
                decodeText3(getCharData(),
                        0x1abadb ^ decodeKey(GameMain.buttonDataFirstSeed()),
                        0x1aaea9 ^ decodeKey(GameMain.buttonDataSecondSeed()),
                        0x1ab319 ^ decodeKey(StringTable.buttonDataThirdSeed())),
                0);

        // Three decoded strings are passed here: chars, image path and descriptor path, so this
        // font's descriptor rows follow its own chars order, not charset's.
        errorFont = new Font(
                decodeText3(getCharData(),
                        0x1ab50f ^ decodeKey(StaticValues.errorCharsFirstSeed()),
                        0x1aba49 ^ decodeKey(GameStringsKt.errorCharsSecondSeed()),
                        0x1aa447 ^ decodeKey(GameStringsKt.errorCharsThirdSeed())),
                decodeText5(getCharData(),
                        0x1ab52a ^ decodeKey(ValueAccessors.errorImageFirstSeed()),
                        0x1ab272 ^ decodeKey(StaticValues.errorImageSecondSeed()),
                        0x1ab828 ^ decodeKey(GameState.errorImageThirdSeed())),
                decodeText6(getCharData(),
                        0x1aac6a ^ decodeKey(StaticValues.errorDataFirstSeed()),
                        0x1ac5a6 ^ decodeKey(GameMain.errorDataSecondSeed()),
                        0x1ab40e ^ decodeKey(GameStringsKt.errorDataThirdSeed())),
                0);

        // The image keys reuse StringTable.titleImageSecondSeed, and the descriptor keys reuse
        // GameMain.boldImageThirdSeed.
        warningFont = new Font(
                decodeText7(getCharData(),
                        0x1ab5d3 ^ decodeKey(GameState.warningCharsFirstSeed()),
                        0x1aba04 ^ decodeKey(GameMain.warningCharsSecondSeed()),
                        0x1ac2a5 ^ decodeKey(GameState.warningCharsThirdSeed())),
                decodeText1(getCharData(),
                        0x1ab522 ^ decodeKey(StringTable.titleImageSecondSeed()),
                        0x1abdb2 ^ decodeKey(ValueAccessors.warningImageSecondSeed()),
                        0x1abbd4 ^ decodeKey(ValueAccessors.warningImageThirdSeed())),
                decodeText5(getCharData(),
                        0x1aa89d ^ decodeKey(ValueAccessors.warningDataFirstSeed()),
                        0x1ac9ab ^ decodeKey(GameMain.boldImageThirdSeed()),
                        0x1aa6e6 ^ decodeKey(ValueAccessors.warningDataThirdSeed())),
                0);

        // The character string's second key reuses GameState.labelImageThirdSeed.
        infoFont = new Font(
                decodeText3(getCharData(),
                        0xd842 ^ decodeKey(StaticValues.infoCharsFirstSeed()),
                        0x1ac16b ^ decodeKey(GameState.labelImageThirdSeed()),
                        0x1ab7a3 ^ decodeKey(StaticValues.infoCharsThirdSeed())),
                decodeText7(getCharData(),
                        0xdf97 ^ decodeKey(GameState.infoImageFirstSeed()),
                        0x1ac57c ^ decodeKey(ValueAccessors.infoImageSecondSeed()),
                        0x1aac06 ^ decodeKey(StaticValues.infoImageThirdSeed())),
                decodeText6(getCharData(),
                        0x1ab101 ^ decodeKey(GameStringsKt.infoDataFirstSeed()),
                        0x1ac540 ^ decodeKey(ConfigAccessor.infoDataSecondSeed()),
                        0x1aa816 ^ decodeKey(ValueAccessors.infoDataThirdSeed())),
                0);

        // Built last, with its own chars and spacing 0; both of its paths go through decodeText4.
        debugFont = new Font(
                decodeText5(getCharData(),
                        0xdf09 ^ decodeKey(StringTable.debugCharsFirstSeed()),
                        0x1aa76f ^ decodeKey(GameStringsKt.debugCharsSecondSeed()),
                        0x1ab30b ^ decodeKey(StaticValues.debugCharsThirdSeed())),
                decodeText4(getCharData(),
                        0x1aba2d ^ decodeKey(ValueAccessors.debugImageFirstSeed()),
                        0x1ab9f3 ^ decodeKey(GameMain.debugImageSecondSeed()),
                        0x1aca79 ^ decodeKey(GameState.debugImageThirdSeed())),
                decodeText4(getCharData(),
                        0x1ab5f1 ^ decodeKey(GameStringsKt.debugDataFirstSeed()),
                        0x1ac604 ^ decodeKey(GameStringsKt.debugDataSecondSeed()),
                        0x1aa809 ^ decodeKey(StringTable.debugDataThirdSeed())),
                0);
    }
}
