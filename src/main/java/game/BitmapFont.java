/*
 * Bitmap fonts: each instance maps characters to rectangles inside one font image and measures,
 * wraps and draws strings by copying those rectangles. When the class initializes, it registers
 * itself and runs cinitclone. That method decodes names and file paths from encodedTable and
 * builds twenty shared fonts. The constructor reads each font's glyph table at once, but the image
 * is only loaded by loadOwnImage, so that call must come before drawText or drawTextOutlined. A
 * character's glyph is the position GameResources.indexOf reports for it within fontName, with -1
 * falling back to glyph 0, and every glyph advances the pen by its width plus spacing.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;
import app.main.MainCanvas;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BitmapFont {

    /**
     * The twenty shared fonts below are assigned only by cinitclone and are set back to null by
     * clears.
     */
    public static BitmapFont fontPrimary;

    public static BitmapFont fontSecondary;

    public static BitmapFont fontTitle;

    public static BitmapFont fontCaption;

    public static BitmapFont fontBody;

    public static BitmapFont fontHeading;

    public static BitmapFont fontLabel;

    public static BitmapFont fontMenu;

    public static BitmapFont fontHud;

    public static BitmapFont fontNotice;

    public static BitmapFont fontDialog;

    public static BitmapFont fontScore;

    public static BitmapFont fontTimer;

    public static BitmapFont fontStatus;

    public static BitmapFont fontTooltip;

    public static BitmapFont fontButton;

    public static BitmapFont fontError;

    public static BitmapFont fontHint;

    public static BitmapFont fontFooter;

    public static BitmapFont fontHelp;

    /**
     * Source array for every decode call in cinitclone. It is reached through shortTable, which
     * returns it only while GameResources.isPositive() is zero or more.
     */
    private static short[] encodedTable;

    /**
     * Decoded first in cinitclone and read back through textOf as the character string for the
     * first fifteen fonts, Primary through Tooltip.
     */
    private static String text;

    /**
     * Null until loadOwnImage runs, and null again after unloadImage; drawing passes whatever this
     * holds to drawRegion.
     */
    private Image image;

    /**
     * Path handed to loadImage by loadOwnImage; the constructor stores it without opening it.
     */
    private String imagePath;

    /**
     * Character string that measureWidth, drawText and drawTextOutlined search to turn a character
     * into a row index of glyphTable.
     */
    private String fontName;

    /**
     * Added to every glyph's advance. Every font gets 0 except fontTooltip, which gets -1 so that
     * its glyphs overlap by one column.
     */
    private int spacing;

    /**
     * One row per glyph holding x, y, width and height in the font image, in the order the data
     * stream lists them.
     */
    private int[][] glyphTable;

    /**
     * Ends up as the height of the last glyph read, not the tallest one; it stays 0 when the
     * stream lists no glyphs or loading fails before the first row.
     */
    private int lineHeight;

    static {
        // Registration happens before cinitclone, so all shared fonts are built as part of class
        // initialization and exist before any other member of the class is used.
        Static.regClass(23);
        cinitclone();
    }

    /**
     * Drops the shared fonts and both decode sources. Calling cinitclone again refills
     * encodedTable before it decodes anything, so the fonts can be rebuilt.
     */
    public static void clears() {
        fontPrimary = null;
        fontSecondary = null;
        fontTitle = null;
        fontCaption = null;
        fontBody = null;
        fontHeading = null;
        fontLabel = null;
        fontMenu = null;
        fontHud = null;
        fontNotice = null;
        fontDialog = null;
        fontScore = null;
        fontTimer = null;
        fontStatus = null;
        fontTooltip = null;
        fontButton = null;
        fontError = null;
        fontHint = null;
        fontFooter = null;
        fontHelp = null;
        text = null;
        encodedTable = null;
    }

    /**
     * Stores name, spacing and image path, registers the instance with GameResources2, then reads
     * the glyph data at datPath. If registration throws, the error is logged and the constructor
     * returns, leaving glyphTable null.
     */
    private BitmapFont(String fontName, String imgPath, String datPath, int spacing) {
        try {
            this.fontName = fontName;
            this.spacing = spacing;
            this.imagePath = imgPath;
            GameResources2.register(this);
        } catch (Exception e) {
            StaticAccessors.logError(e);
            return;
        }
        DataInputStream dis = null;
        try {
            // The stream is opened relative to StringTable.basePath(this); the first value read is
            // the glyph count and each glyph then contributes four more values.
            dis = new DataInputStream(StaticAccessors.openStream(StringTable.basePath(this), datPath));
            // The table is assigned to the field directly but read back through glyphTableOf,
            // which returns it only while AccessorHub.isPositive() is greater than 0.
            glyphTable = new int[StringTable.readValue(dis)][];
            for (int i = 0; i < glyphTableOf(this).length; i++) {
                // each glyph: x, y, width, height inside the font image
                glyphTableOf(this)[i] = new int[4];
                glyphTableOf(this)[i][0] = StringTable.readValue(dis);
                glyphTableOf(this)[i][1] = StringTable.readValue(dis);
                glyphTableOf(this)[i][2] = StringTable.readValue(dis);
                glyphTableOf(this)[i][3] = StringTable.readValue(dis);
                // Overwritten on each pass. For example, glyph heights 10, 12, 11 leave lineHeight
                // at 11.
                lineHeight = glyphTableOf(this)[i][3];
            }
            // A complete load closes the stream and returns here; the failure path below closes it
            // instead.
            StringConstants.closeStream(dis);
            // Any exception from opening, reading or closing falls into the empty catch below, so
            // a failed load leaves a partly filled glyphTable instead of propagating.
            return;
        } catch (Exception e) {
        }
        // the stream is closed here when loading failed
        try {
            // The inner catch logs an IOException from closing; the outer one logs any other
            // exception, so the constructor never throws from this cleanup.
            try {
                StringConstants.closeStream(dis);
            } catch (IOException e) {
                StaticAccessors.logError(e);
            }
        } catch (Exception e) {
            StaticAccessors.logError(e);
        }
    }

    /**
     * Casts the argument to BitmapFont, so any other type throws ClassCastException. Returns its
     * spacing when AccessorHub.isPositive() is zero or more, otherwise 0.
     */
    public static int spacingOf(Object text) {
        if (AccessorHub.isPositive() >= 0) { return ((BitmapFont) text).spacing; } else { return 0; }
    }

    /**
     * Casts the table to short[] and passes start index, length and salt to
     * StringConstants.unscramble, but only while GameResources2.isPastePositive() is zero or less;
     * otherwise returns null.
     */
    public static String decodeG(Object text, int idx, int len, int salt) {
        if (GameResources2.isPastePositive() <= 0) { return StringConstants.unscramble((short[]) text, idx, len, salt); } else { return null; }
    }

    /**
     * Returns the shared table, or null when GameResources.isPositive() is negative. cinitclone
     * fetches it again before every decode.
     */
    public static short[] shortTable() {
        if (GameResources.isPositive() >= 0) { return encodedTable; } else { return null; }
    }

    /**
     * Gives back the shared decoded string only while StringTable.isActive() is greater than 0;
     * otherwise the fonts built from it get a null name.
     */
    public static String textOf() {
        if (0 < StringTable.isActive()) { return text; } else { return null; }
    }

    /**
     * Reads the font's image field, which is null until loadOwnImage has run. It yields null
     * outright when GameResources.isPositive() is not above 0.
     */
    public static Image imageOf(Object text) {
        if (0 < GameResources.isPositive()) { return ((BitmapFont) text).image; } else { return null; }
    }

    /**
     * Turns a key object into an int via GameResources2.toInt while StringTable.isActive() is
     * positive. Otherwise it yields 0, so the XOR constants in cinitclone pass through unchanged.
     */
    public static int intOf(Object text) {
        if (0 < StringTable.isActive()) { return GameResources2.toInt(text); } else { return 0; }
    }

    /**
     * Same contract as decodeG, delegating to ConstantAccessors.unscramble, and guarded by
     * StringTable.isActive() being greater than 0.
     */
    public static String decodeF(Object text, int idx, int len, int salt) {
        if (0 < StringTable.isActive()) { return ConstantAccessors.unscramble((short[]) text, idx, len, salt); } else { return null; }
    }

    /**
     * Backs getInstanceLineHeight and returns 0 whenever StaticAccessors.isPositiveInt() is
     * greater than 0.
     */
    public static int lineHeightOf(Object text) {
        if (StaticAccessors.isPositiveInt() <= 0) { return ((BitmapFont) text).lineHeight; } else { return 0; }
    }

    /**
     * Returns the character string only when StaticAccessors.isPositiveInt() is negative,
     * otherwise null. Every glyph lookup in measureWidth and the draw methods passes this result
     * to GameResources.indexOf.
     */
    public static String fontNameOf(Object text) {
        if (StaticAccessors.isPositiveInt() < 0) { return ((BitmapFont) text).fontName; } else { return null; }
    }

    /**
     * Copies a w by h region at (x, y) of the image to (dx, dy) using the given transform and
     * anchor. Nothing is drawn unless AccessorHub.isPositive() is greater than 0.
     */
    public static void drawImage(Object text, Object text1, int x, int y, int w, int h, int trf, int dx, int dy, int anc) {
        if (AccessorHub.isPositive() > 0) { ((Painter) text).drawRegion((Image) text1, x, y, w, h, trf, dx, dy, anc); }
    }

    /**
     * Delegates to AccessorHub.unscramble; it returns null when AccessorHub.isPositive() is
     * negative.
     */
    public static String decodeA(Object text, int idx, int len, int salt) {
        if (AccessorHub.isPositive() >= 0) { return AccessorHub.unscramble((short[]) text, idx, len, salt); } else { return null; }
    }

    /**
     * The single read path for glyph rectangles in this class, including inside the constructor's
     * own loop. It returns null when AccessorHub.isPositive() is not above 0.
     */
    public static int[][] glyphTableOf(Object text) {
        if (AccessorHub.isPositive() > 0) { return ((BitmapFont) text).glyphTable; } else { return null; }
    }

    /**
     * Asks MainCanvas.loadImage for the image at the given path while StringTable.isActive() is
     * positive, otherwise returns null.
     */
    public static Image loadImage(Object text) {
        if (0 < StringTable.isActive()) { return MainCanvas.loadImage((String) text); } else { return null; }
    }

    /**
     * Delegates to GameResources2.unscramble; it returns null when GameResources.isPositive() is
     * negative.
     */
    public static String decodeB(Object text, int idx, int len, int salt) {
        if (GameResources.isPositive() >= 0) { return GameResources2.unscramble((short[]) text, idx, len, salt); } else { return null; }
    }

    /**
     * Delegates to GameResources.unscramble, with the same GameResources.isPositive() guard as
     * decodeB.
     */
    public static String decodeE(Object text, int idx, int len, int salt) {
        if (GameResources.isPositive() >= 0) { return GameResources.unscramble((short[]) text, idx, len, salt); } else { return null; }
    }

    /**
     * Returns the stored image path whenever StringTable.isActive() is zero or more; loadOwnImage
     * passes it straight to loadImage.
     */
    public static String imagePathOf(Object text) {
        if (StringTable.isActive() >= 0) { return ((BitmapFont) text).imagePath; } else { return null; }
    }

    /**
     * Delegates to StaticAccessors.unscramble; it returns null when ConstantAccessors.isActive()
     * is negative.
     */
    public static String decodeD(Object text, int idx, int len, int salt) {
        if (ConstantAccessors.isActive() >= 0) { return StaticAccessors.unscramble((short[]) text, idx, len, salt); } else { return null; }
    }

    /**
     * Delegates to StringDecoder.unscramble while StringDecoder.isPositiveInt() is zero or less,
     * else null.
     */
    public static String decodeC(Object text, int idx, int len, int salt) {
        if (StringDecoder.isPositiveInt() <= 0) { return StringDecoder.unscramble((short[]) text, idx, len, salt); } else { return null; }
    }

    // fills the encoded table, decodes the shared glyph string and builds the fonts
    public static void cinitclone() {
        // After this assignment the entries are only read, never written, so every decode below
        // sees the same source values.
        encodedTable = new short[]{2983, 2999, 2998, 2997, 2996, 2995, 2994, 2993, 2992, 3007, 3006, 2988, 2986, 2989, 3002,
                2976, 3032, 3000, 2985, 2987, 3003, 3001, 2984, 3036, 3034, 3068, 3066, 2982, 3015, 2980, 2979, 2978,
                3033, 2977, 2989, 2991, 2990, 3005, 3046, 2918, 2919, 5412, 2916, 5414, 2917, 5410, 5408, 5422, 5420,
                5418, 2692, 5416, 5430, 5428, 5426, 5424, 3045, 3044, 3043, 2710, 3042, 2926, 2927, 5436, 5434, 5438,
                2925, 5432, 5446, 5444, 5442, 5440, 3041, 3040, 3055, 3054, 2922, 2923, 5454, 2734, 5452, 3053, 3052,
                3051, 3050, 3049, 3048, 2932, 2933, 5448, 2930, 5450, 2931, 5462, 5460, 5458, 5456, 5470, 2598, 5468,
                5466, 5464, 5478, 5476, 3063, 3062, 3061, 3060, 3059, 3058, 2941, 2942, 5472, 2798, 5474, 2615, 5486,
                5484, 5482, 5480, 5494, 3057, 3071, 3070, 2938, 5492, 5488, 5502, 5490, 3069, 3056, 3014, 2886, 2887,
                5413, 2884, 5415, 2693, 5431, 5417, 5429, 5427, 5425, 2885, 5411, 5409, 5423, 5421, 5419, 3013, 3012,
                3011, 2711, 3010, 2894, 2895, 5437, 5435, 5439, 2893, 5433, 5447, 5445, 5443, 5441, 3009, 3008, 3023,
                3022, 2890, 2891, 5455, 2735, 5453, 3021, 3020, 3019, 3018, 3017, 3016, 2900, 2901, 5449, 2898, 5451,
                2899, 5463, 5461, 5459, 5457, 5471, 2599, 5469, 5467, 5465, 5479, 5477, 3031, 3030, 3029, 3028, 3027,
                3026, 2909, 2910, 5473, 2799, 5475, 2600, 5487, 5485, 5483, 5481, 5495, 3025, 3039, 3038, 2906, 5493,
                5489, 5503, 5491, 3037, 3024, 3204, 3277, 3268, 3269, 3295, 3204, 3295, 3274, 3267, 3268, 3270, 3274,
                3316, 3228, 3273, 3316, 3289, 3278, 3279, 3205, 3291, 3269, 3276, 1238, 1183, 1174, 1175, 1165, 1238,
                1165, 1176, 1169, 1174, 1172, 1176, 1190, 1230, 1179, 1473, 1416, 1409, 1408, 1434, 1473, 1434, 1423,
                1414, 1409, 1411, 1423, 1457, 1497, 1420, 1457, 1420, 1410, 1435, 1419, 1472, 1438, 1408, 1417, 2314,
                2371, 2378, 2379, 2385, 2314, 2385, 2372, 2381, 2378, 2376, 2372, 2426, 2322, 2375, 3208, 3265, 3272,
                3273, 3283, 3208, 3283, 3270, 3279, 3272, 3274, 3270, 3320, 3216, 3269, 3320, 3287, 3282, 3285, 3287,
                3275, 3266, 3209, 3287, 3273, 3264, 2921, 2848, 2857, 2856, 2866, 2921, 2866, 2855, 2862, 2857, 2859,
                2855, 2841, 2929, 2852, 342, 287, 278, 279, 269, 342, 269, 280, 273, 278, 276, 280, 294, 334, 283, 294,
                256, 284, 277, 277, 278, 270, 343, 265, 279, 286, 3221, 3292, 3285, 3284, 3278, 3221, 3278, 3291, 3282,
                3285, 3287, 3291, 3301, 3213, 3288, 2129, 2072, 2065, 2064, 2058, 2129, 2058, 2079, 2070, 2065, 2067,
                2079, 2081, 2121, 2076, 2081, 2057, 2070, 2071, 2058, 2075, 2128, 2062, 2064, 2073, 635, 562, 571, 570,
                544, 635, 544, 565, 572, 571, 569, 565, 523, 611, 566, 606, 535, 542, 543, 517, 606, 517, 528, 537, 542,
                540, 528, 558, 582, 531, 558, 534, 515, 532, 532, 543, 607, 513, 543, 534, 1291, 1346, 1355, 1354, 1360,
                1291, 1360, 1349, 1356, 1355, 1353, 1349, 1403, 1299, 1350, 2395, 2322, 2331, 2330, 2304, 2395, 2304,
                2325, 2332, 2331, 2329, 2325, 2347, 2371, 2394, 2308, 2330, 2323, 943, 998, 1007, 1006, 1012, 943, 1012,
                993, 1000, 1007, 1005, 993, 991, 951, 3164, 3093, 3100, 3101, 3079, 3164, 3079, 3090, 3099, 3100, 3102,
                3090, 3116, 3140, 3116, 3089, 3103, 3078, 3094, 3138, 3165, 3075, 3101, 3092, 2305, 2376, 2369, 2368,
                2394, 2305, 2394, 2383, 2374, 2369, 2371, 2383, 2417, 2329, 1858, 1803, 1794, 1795, 1817, 1858, 1817,
                1804, 1797, 1794, 1792, 1804, 1842, 1882, 1842, 1818, 1797, 1796, 1817, 1800, 1859, 1821, 1795, 1802,
                2688, 2761, 2752, 2753, 2779, 2688, 2779, 2766, 2759, 2752, 2754, 2766, 2800, 2712, 2728, 2785, 2792,
                2793, 2803, 2728, 2803, 2790, 2799, 2792, 2794, 2790, 2776, 2736, 2776, 2814, 2786, 2795, 2795, 2792,
                2800, 2729, 2807, 2793, 2784, 959, 1014, 1023, 1022, 996, 959, 996, 1009, 1016, 1023, 1021, 1009, 975,
                935, 1579, 1634, 1643, 1642, 1648, 1579, 1648, 1637, 1644, 1643, 1641, 1637, 1627, 1587, 1627, 1635,
                1654, 1633, 1661, 1578, 1652, 1642, 1635, 847, 774, 783, 782, 788, 847, 788, 769, 776, 783, 781, 769,
                831, 855, 2909, 2836, 2845, 2844, 2822, 2909, 2822, 2835, 2842, 2845, 2847, 2835, 2861, 2885, 2861,
                2816, 2839, 2838, 2908, 2818, 2844, 2837, 2947, 3018, 3011, 3010, 3032, 2947, 3032, 3021, 3012, 3011,
                3009, 3021, 3059, 2971, 1594, 1651, 1658, 1659, 1633, 1594, 1633, 1652, 1661, 1658, 1656, 1652, 1610,
                1570, 1610, 1655, 1657, 1632, 1648, 1595, 1637, 1659, 1650, 570, 627, 634, 635, 609, 570, 609, 628, 637,
                634, 632, 628, 586, 546, 2351, 2406, 2415, 2414, 2420, 2351, 2420, 2401, 2408, 2415, 2413, 2401, 2399,
                2359, 2399, 2407, 2418, 2405, 2405, 2414, 2350, 2416, 2414, 2407, 2369, 2312, 2305, 2304, 2330, 2369,
                2330, 2319, 2310, 2305, 2307, 2319, 2353, 2393, 699, 754, 763, 762, 736, 699, 736, 757, 764, 763, 761,
                757, 715, 684, 758, 698, 740, 762, 755, 411, 466, 475, 474, 448, 411, 448, 469, 476, 475, 473, 469, 491,
                396, 470, 388, 404, 405, 406, 407, 400, 401, 402, 403, 412, 413, 399, 393, 1535, 1462, 1471, 1470, 1444,
                1535, 1470, 1445, 1469, 1458, 1461, 1442, 1423, 1449, 1461, 1468, 1468, 1471, 1447, 1534, 1440, 1470,
                1463, 497, 440, 433, 432, 426, 497, 432, 427, 435, 444, 443, 428, 2884, 2900, 2901, 2902, 2903, 2896,
                2897, 2898, 2899, 2908, 2909, 2895, 2889, 1665, 1736, 1729, 1728, 1754, 1665, 1728, 1755, 1731, 1740,
                1739, 1756, 1777, 1756, 1739, 1738, 1664, 1758, 1728, 1737, 2561, 2632, 2625, 2624, 2650, 2561, 2624,
                2651, 2627, 2636, 2635, 2652, 2916, 2932, 2933, 2934, 2935, 2928, 2929, 2930, 2931, 2940, 2941, 2927,
                2921, 2334, 2391, 2398, 2399, 2373, 2334, 2399, 2372, 2396, 2387, 2388, 2371, 2414, 2390, 2371, 2388,
                2388, 2399, 2335, 2369, 2399, 2390, 3082, 3139, 3146, 3147, 3153, 3082, 3147, 3152, 3144, 3143, 3136,
                3159, 2441, 2457, 2456, 2459, 2458, 2461, 2460, 2463, 2462, 2449, 2448, 2434, 2436, 2858, 2915, 2922,
                2923, 2929, 2858, 2923, 2928, 2920, 2919, 2912, 2935, 2906, 2930, 2925, 2924, 2929, 2912, 2859, 2933,
                2923, 2914, 994, 939, 930, 931, 953, 994, 931, 952, 928, 943, 936, 959, 2371, 2387, 2386, 2385, 2384,
                2391, 2390, 2389, 2388, 2395, 2394, 2376, 2382, 2057, 2112, 2121, 2120, 2130, 2057, 2120, 2131, 2123,
                2116, 2115, 2132, 2169, 2121, 2132, 2119, 2120, 2113, 2115, 2056, 2134, 2120, 2113, 891, 818, 827, 826,
                800, 891, 826, 801, 825, 822, 817, 806};
        short[] table;
        int salt;
        String name;
        String image;

        // Each decode refetches the table and a salt, and forms start, length and salt as a
        // constant XORed with an intOf key. XOR undoes itself, so a key of 0x1aba20 would give the
        // start index 0x1aba23 ^ 0x1aba20 = 3.
        table = shortTable();
        salt = intOf(StringConstants.sharedNameSaltKey());
        // This must run before the first textOf call below, because textOf only hands back the
        // field set here.
        text = decodeE(table, 0x1aba23 ^ intOf(GameResources2.sharedNameOffsetKey()),
                0x1aa73e ^ intOf(StringConstants.sharedNameLengthKey()), 0x1acaec ^ salt);

        // Each of the fifteen fonts up to fontTooltip is built in the same three steps: take the
        // shared name, decode the image path, then decode the data path inline as the constructor
        // argument.
        name = textOf();
        table = shortTable();
        salt = intOf(GameResources2.primaryImageSaltKey());
        image = decodeG(table, 0x1ac6e7 ^ intOf(StringTable.primaryImageOffsetKey()),
                0x1ab689 ^ intOf(ConstantAccessors.primaryImageLengthKey()), 0xd00a ^ salt);
        table = shortTable();
        salt = intOf(StringTable.primaryDataSaltKey());
        // The constructor reads the glyph data for this path right away, so a wrong decoded path
        // shows up only as a logged error and a missing or partial glyph table.
        fontPrimary = new BitmapFont(name, image,
                decodeB(table, 0x1abade ^ intOf(StringTable.primaryDataOffsetKey()),
                0x1ac8de ^ intOf(ConstantAccessors.primaryDataLengthKey()), 0x1ab291 ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(GameResources.secondaryImageSaltKey());
        image = decodeA(table, 0x1abb01 ^ intOf(StaticAccessors.secondaryImageOffsetKey()),
                0x1ac155 ^ intOf(GameResources.secondaryImageLengthKey()), 0x1acc49 ^ salt);
        table = shortTable();
        salt = intOf(GameResources.secondaryDataSaltKey());
        fontSecondary = new BitmapFont(name, image,
                decodeE(table, 0x1aaac9 ^ intOf(AccessorHub.secondaryDataOffsetKey()),
                0x1ab691 ^ intOf(ConstantAccessors.primaryImageLengthKey()), 0xd585 ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(StringConstants.titleImageSaltKey());
        image = decodeC(table, 0xdd12 ^ intOf(ConstantAccessors.titleImageOffsetKey()),
                0x1ab6ba ^ intOf(StringConstants.titleImageLengthKey()), 0x1aa243 ^ salt);
        table = shortTable();
        salt = intOf(GameResources2.titleDataSaltKey());
        fontTitle = new BitmapFont(name, image,
                decodeA(table, 0x1ac02a ^ intOf(GameResources2.titleDataOffsetKey()),
                0x1aa72f ^ intOf(StringTable.titleDataLengthKey()), 0xd707 ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(GameResources2.captionImageSaltKey());
        image = decodeF(table, 0x7b2 ^ intOf(StringTable.captionImageOffsetKey()),
                0x1ac25f ^ intOf(ConstantAccessors.captionImageLengthKey()), 0x1abf27 ^ salt);
        table = shortTable();
        salt = intOf(StringTable.captionDataSaltKey());
        fontCaption = new BitmapFont(name, image,
                decodeG(table, 0x1aa6f1 ^ intOf(GameResources2.captionDataOffsetKey()),
                0x1ab246 ^ intOf(StringTable.captionDataLengthKey()), 0x1abedb ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(StringConstants.bodyImageSaltKey());
        image = decodeD(table, 0x1ac4bd ^ intOf(AccessorHub.bodyImageOffsetKey()),
                0x1aabc3 ^ intOf(ConstantAccessors.bodyImageLengthKey()), 0x1aafa3 ^ salt);
        table = shortTable();
        salt = intOf(GameResources.bodyDataSaltKey());
        fontBody = new BitmapFont(name, image,
                decodeA(table, 0x1ab378 ^ intOf(ConstantAccessors.bodyDataOffsetKey()),
                0x1ac9cf ^ intOf(GameResources.bodyDataLengthKey()), 0x1ab857 ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(StaticAccessors.headingImageSaltKey());
        image = decodeC(table, 0xdd1a ^ intOf(StringTable.headingImageOffsetKey()),
                0x1ac9d9 ^ intOf(GameResources.bodyDataLengthKey()), 0x1ac317 ^ salt);
        table = shortTable();
        salt = intOf(GameResources2.headingDataSaltKey());
        fontHeading = new BitmapFont(name, image,
                decodeF(table, 0x1ab77e ^ intOf(ConstantAccessors.headingDataOffsetKey()),
                0x1ab68c ^ intOf(StringConstants.headingDataLengthKey()), 0x1ab30c ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(GameResources.labelImageSaltKey());
        image = decodeF(table, 0x1ac86a ^ intOf(StringTable.labelImageOffsetKey()),
                0x1ab677 ^ intOf(StringConstants.labelImageLengthKey()), 0x1ab397 ^ salt);
        table = shortTable();
        salt = intOf(ConstantAccessors.labelDataSaltKey());
        fontLabel = new BitmapFont(name, image,
                decodeC(table, 0x1abc6f ^ intOf(ConstantAccessors.labelDataOffsetKey()),
                0x1aaf35 ^ intOf(GameResources.labelDataLengthKey()), 0x1ab0da ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(AccessorHub.menuImageSaltKey());
        image = decodeF(table, 0x1ac0a8 ^ intOf(ConstantAccessors.menuImageOffsetKey()),
                0x1ab251 ^ intOf(StringTable.captionDataLengthKey()), 0x1ab2d2 ^ salt);
        table = shortTable();
        salt = intOf(AccessorHub.menuDataSaltKey());
        fontMenu = new BitmapFont(name, image,
                decodeF(table, 0x1aa943 ^ intOf(StringTable.menuDataOffsetKey()),
                0x1ac26f ^ intOf(StringConstants.menuDataLengthKey()), 0x1aae2f ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(AccessorHub.hudImageSaltKey());
        image = decodeE(table, 0x1ab817 ^ intOf(GameResources2.hudImageOffsetKey()),
                0x1abe19 ^ intOf(GameResources.hudImageLengthKey()), 0x1ace20 ^ salt);
        table = shortTable();
        salt = intOf(StringTable.hudDataSaltKey());
        fontHud = new BitmapFont(name, image,
                decodeF(table, 0x1aa993 ^ intOf(ConstantAccessors.hudDataOffsetKey()),
                0xdbee ^ intOf(GameResources.hudDataLengthKey()), 0x1aa5af ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(ConstantAccessors.noticeImageSaltKey());
        image = decodeC(table, 0x1aaa2d ^ intOf(StringConstants.noticeImageOffsetKey()),
                0x1abd9f ^ intOf(GameResources2.noticeImageLengthKey()), 0x1ab760 ^ salt);
        table = shortTable();
        salt = intOf(AccessorHub.noticeDataSaltKey());
        fontNotice = new BitmapFont(name, image,
                decodeB(table, 0x1aa56a ^ intOf(GameResources.noticeDataOffsetKey()),
                0x1ac5a8 ^ intOf(StringTable.noticeDataLengthKey()), 0x1abe18 ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(AccessorHub.dialogImageSaltKey());
        image = decodeB(table, 0x1ab003 ^ intOf(StringTable.captionDataSaltKey()),
                0x1ac15f ^ intOf(AccessorHub.dialogImageLengthKey()), 0xda0c ^ salt);
        table = shortTable();
        salt = intOf(GameResources2.dialogDataSaltKey());
        fontDialog = new BitmapFont(name, image,
                decodeD(table, 0x1acbb8 ^ intOf(GameResources.dialogDataOffsetKey()),
                0x1ac96d ^ intOf(AccessorHub.dialogDataLengthKey()), 0x1aac1e ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(GameResources.scoreImageSaltKey());
        image = decodeD(table, 0xde3e ^ intOf(GameResources2.scoreImageOffsetKey()),
                0x1ac951 ^ intOf(ConstantAccessors.scoreImageLengthKey()), 0x1aac50 ^ salt);
        table = shortTable();
        salt = intOf(StringTable.scoreDataSaltKey());
        fontScore = new BitmapFont(name, image,
                decodeG(table, 0x1aa93d ^ intOf(AccessorHub.scoreDataOffsetKey()),
                0x1ac140 ^ intOf(StaticAccessors.scoreDataLengthKey()), 0x1aa505 ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(StringConstants.timerImageSaltKey());
        image = decodeD(table, 0x1ab80b ^ intOf(GameResources.timerImageOffsetKey()),
                0xdcce ^ intOf(StaticAccessors.timerImageLengthKey()), 0xdab7 ^ salt);
        table = shortTable();
        salt = intOf(StringConstants.timerDataSaltKey());
        fontTimer = new BitmapFont(name, image,
                decodeD(table, 0x1aac47 ^ intOf(StringConstants.timerDataOffsetKey()),
                0x1ab66b ^ intOf(StringConstants.labelImageLengthKey()), 0x1acb53 ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(GameResources2.statusImageSaltKey());
        image = decodeD(table, 0x1ac378 ^ intOf(StringTable.statusImageOffsetKey()),
                0x1aa759 ^ intOf(StaticAccessors.statusImageLengthKey()), 0x1acc8b ^ salt);
        table = shortTable();
        salt = intOf(StringConstants.statusDataSaltKey());
        fontStatus = new BitmapFont(name, image,
                decodeA(table, 0x1ab889 ^ intOf(StringConstants.statusDataOffsetKey()),
                0x1ac1ca ^ intOf(AccessorHub.statusDataLengthKey()), 0x1abbad ^ salt), 0);

        name = textOf();
        table = shortTable();
        salt = intOf(GameResources2.tooltipImageSaltKey());
        image = decodeD(table, 0xde34 ^ intOf(StringConstants.tooltipImageOffsetKey()),
                0x1aba19 ^ intOf(AccessorHub.tooltipImageLengthKey()), 0x1ab595 ^ salt);
        table = shortTable();
        salt = intOf(GameResources.tooltipDataSaltKey());
        fontTooltip = new BitmapFont(name, image,
                decodeE(table, 0x1abacc ^ intOf(StringConstants.tooltipDataOffsetKey()),
                0x1aabd3 ^ intOf(StringTable.tooltipDataLengthKey()), 0x1abc56 ^ salt), -1);

        // From here on, each font decodes its own character string from the table instead of
        // reusing the shared text.
        table = shortTable();
        salt = intOf(GameResources2.buttonNameSaltKey());
        name = decodeD(table, 0x1ab003 ^ intOf(AccessorHub.buttonNameOffsetKey()),
                0x1ac268 ^ intOf(StaticAccessors.buttonNameLengthKey()), 0x1ac3a7 ^ salt);
        table = shortTable();
        salt = intOf(StringConstants.buttonImageSaltKey());
        image = decodeA(table, 0x1ab067 ^ intOf(StringTable.buttonImageOffsetKey()),
                0x1ac59b ^ intOf(ConstantAccessors.buttonImageLengthKey()), 0x1abbae ^ salt);
        table = shortTable();
        salt = intOf(StringConstants.buttonDataSaltKey());
        fontButton = new BitmapFont(name, image,
                decodeC(table, 0x1abadb ^ intOf(GameResources.buttonDataOffsetKey()),
                0x1aaea9 ^ intOf(GameResources.buttonDataLengthKey()), 0x1ab319 ^ salt), 0);

        table = shortTable();
        salt = intOf(GameResources2.errorNameSaltKey());
        name = decodeC(table, 0x1ab50f ^ intOf(ConstantAccessors.errorNameOffsetKey()),
                0x1aba49 ^ intOf(GameResources2.errorNameLengthKey()), 0x1aa447 ^ salt);
        table = shortTable();
        salt = intOf(StaticAccessors.errorImageSaltKey());
        image = decodeE(table, 0x1ab52a ^ intOf(StringTable.errorImageOffsetKey()),
                0x1ab272 ^ intOf(ConstantAccessors.errorImageLengthKey()), 0x1ab828 ^ salt);
        table = shortTable();
        salt = intOf(GameResources2.errorDataSaltKey());
        fontError = new BitmapFont(name, image,
                decodeF(table, 0x1aac6a ^ intOf(ConstantAccessors.errorDataOffsetKey()),
                0x1ac5a6 ^ intOf(GameResources.errorDataLengthKey()), 0x1ab40e ^ salt), 0);

        table = shortTable();
        salt = intOf(StaticAccessors.hintNameSaltKey());
        name = decodeG(table, 0x1ab5d3 ^ intOf(StaticAccessors.hintNameOffsetKey()),
                0x1aba04 ^ intOf(GameResources.hintNameLengthKey()), 0x1ac2a5 ^ salt);
        table = shortTable();
        salt = intOf(StringTable.hintImageSaltKey());
        image = decodeA(table, 0x1ab522 ^ intOf(StringConstants.titleImageLengthKey()),
                0x1abdb2 ^ intOf(StringTable.hintImageLengthKey()), 0x1abbd4 ^ salt);
        table = shortTable();
        salt = intOf(StringTable.hintDataSaltKey());
        fontHint = new BitmapFont(name, image,
                decodeE(table, 0x1aa89d ^ intOf(StringTable.hintDataOffsetKey()),
                0x1ac9ab ^ intOf(GameResources.secondaryImageSaltKey()), 0x1aa6e6 ^ salt), 0);

        table = shortTable();
        salt = intOf(ConstantAccessors.footerNameSaltKey());
        name = decodeC(table, 0xd842 ^ intOf(ConstantAccessors.footerNameOffsetKey()),
                0x1ac16b ^ intOf(StaticAccessors.headingImageSaltKey()), 0x1ab7a3 ^ salt);
        table = shortTable();
        salt = intOf(ConstantAccessors.footerImageSaltKey());
        image = decodeG(table, 0xdf97 ^ intOf(StaticAccessors.footerImageOffsetKey()),
                0x1ac57c ^ intOf(StringTable.footerImageLengthKey()), 0x1aac06 ^ salt);
        table = shortTable();
        salt = intOf(StringTable.footerDataSaltKey());
        fontFooter = new BitmapFont(name, image,
                decodeF(table, 0x1ab101 ^ intOf(GameResources2.footerDataOffsetKey()),
                0x1ac540 ^ intOf(AccessorHub.footerDataLengthKey()), 0x1aa816 ^ salt), 0);

        table = shortTable();
        salt = intOf(ConstantAccessors.helpNameSaltKey());
        name = decodeE(table, 0xdf09 ^ intOf(StringConstants.helpNameOffsetKey()),
                0x1aa76f ^ intOf(GameResources2.helpNameLengthKey()), 0x1ab30b ^ salt);
        table = shortTable();
        salt = intOf(StaticAccessors.helpImageSaltKey());
        image = decodeD(table, 0x1aba2d ^ intOf(StringTable.helpImageOffsetKey()),
                0x1ab9f3 ^ intOf(GameResources.helpImageLengthKey()), 0x1aca79 ^ salt);
        table = shortTable();
        salt = intOf(StringConstants.helpDataSaltKey());
        fontHelp = new BitmapFont(name, image,
                decodeD(table, 0x1ab5f1 ^ intOf(GameResources2.helpDataOffsetKey()),
                0x1ac604 ^ intOf(GameResources2.helpDataLengthKey()), 0x1aa809 ^ salt), 0);
    }

    /**
     * Returns the stored lineHeight, that is, the last glyph's height, subject to the guard in
     * lineHeightOf.
     */
    public final int getInstanceLineHeight() { return lineHeightOf(this); }

    /**
     * Sums width plus spacing for every character, counting unknown characters as glyph 0 and
     * including the spacing after the final glyph. "AB" with widths 6 and 7 measures 13 at spacing
     * 0 and 11 at spacing -1; an empty string measures 0.
     */
    public final int measureWidth(String s) {
        int w = 0;
        for (int i = 0; i < StaticAccessors.length(s); i++) {
            int idx = GameResources.indexOf(fontNameOf(this), ConstantAccessors.charAt(s, i));
            if (idx == -1) idx = 0;
            w += glyphTableOf(this)[idx][2] + spacingOf(this);
        }

        return w;
    }

    /**
     * Builds lines greedily. Each character is appended to a trial string, and a line is emitted
     * when that trial is wider than maxW as measured by AccessorHub.widthOf; a newline emits the
     * current line and starts a new one.
     */
    public final SyncVector wrapText(String str, int maxW) {
        SyncVector out = new SyncVector();
        String cur = GameResources.emptyString();
        for (int i = 0; i < StaticAccessors.length(str); i++) {
            if (ConstantAccessors.charAt(str, i) == '\n') { StaticAccessors.addLine(out, cur); cur = GameResources.emptyString(); continue; }
            String test = StaticAccessors.fromChars(ConstantAccessors.append(new StringBuffer(AccessorHub.textCopy(cur)), ConstantAccessors.charAt(str, i)));
            if (AccessorHub.widthOf(this, test) > maxW) {
                // break at the last space, or before the last character when there is none
                int sp = StaticAccessors.length(test) - 1;
                while (sp >= 0 && ConstantAccessors.charAt(test, sp) != ' ') { sp--; }
                // When no space is found, the emitted line is the trial minus its newest
                // character, and i is stepped back so the loop's i++ reprocesses that character at
                // the start of the next line.
                if (sp < 0) { sp = StaticAccessors.length(test) - 1; if (sp > 0) i--; }
                StaticAccessors.addLine(out, AccessorHub.substring(test, 0, sp));
                // Moves i back so the characters after the break space are read again. With cur
                // "ab cd" plus 'e', the trial "ab cde" has length 6 and its space at 2, so "ab" is
                // emitted, i drops by 3, and scanning resumes at 'c'.
                i -= (StaticAccessors.length(test) - sp) - 1;
                cur = GameResources.emptyString();
            }
            else cur = test;
            // The last line is flushed only when the loop reaches the final index with text that
            // is not blank after trimming. A trailing newline takes the continue branch, so it
            // adds no empty last line.
            if (i == StaticAccessors.length(str) - 1) {
                if (!StringConstants.isEqual(StringTable.trim(cur), GameResources.emptyString())) StaticAccessors.addLine(out, cur);
            }
        }
        return out;
    }

    /**
     * Must run before drawText or drawTextOutlined, since both take the image from the field this
     * sets.
     */
    public final void loadOwnImage() { image = loadImage(imagePathOf(this)); }

    /**
     * Align 0 treats x as the left edge, 1 as the right edge, and any other value as the centre.
     * For width 40 at x 100, these give start positions 100, 60 and 80.
     */
    public final void drawText(Painter g, String text, int x, int y, int align) {
        int len = StaticAccessors.length(text);
        int startX = x;
        if (align != 0) {
            if (align == 1) { startX = x - AccessorHub.widthOf(this, text); }
            else { startX = x - (AccessorHub.widthOf(this, text) >> 1); }
        }
        int cx = startX;
        for (int i = 0; i < len; i++) {
            int idx = GameResources.indexOf(fontNameOf(this), ConstantAccessors.charAt(text, i));
            if (idx == -1) idx = 0;
            if (idx >= 0) {
                // Transform 0 and anchor 20 are TRANS_NONE and TOP|LEFT in the
                // javax.microedition.lcdui constants, so each glyph's top-left corner lands at
                // (cx, y).
                drawImage(g, imageOf(this), glyphTableOf(this)[idx][0], glyphTableOf(this)[idx][1], glyphTableOf(this)[idx][2], glyphTableOf(this)[idx][3], 0, cx, y, 20);
            }
            cx += glyphTableOf(this)[idx][2] + spacingOf(this);
        }
    }

    /**
     * Works like drawText but also draws outFont's image under each glyph. It uses this font's
     * rectangles against outFont's image, so both images need the same glyph layout and both must
     * be loaded first.
     */
    public final void drawTextOutlined(Painter g, String text, int x, int y, int align, BitmapFont outFont) {
        int len = StaticAccessors.length(text);
        if (align != 0) {
            // x itself is shifted to the start position and then advanced per glyph; after the
            // loop it no longer holds the caller's value.
            if (align == 1) x -= AccessorHub.widthOf(this, text);
            else x -= (AccessorHub.widthOf(this, text) >> 1);
        }
        for (int i = 0; i < len; i++) {
            int idx = GameResources.indexOf(fontNameOf(this), ConstantAccessors.charAt(text, i));
            if (idx == -1) idx = 0;
            if (idx >= 0) {
                int gx = glyphTableOf(this)[idx][0], gy = glyphTableOf(this)[idx][1], gw = glyphTableOf(this)[idx][2], gh = glyphTableOf(this)[idx][3];
                // shadow copies from the outline font, one pixel right and one pixel down
                drawImage(g, imageOf(outFont), gx, gy, gw, gh, 0, x + 1, y, 20);
                drawImage(g, imageOf(outFont), gx, gy, gw, gh, 0, x, y + 1, 20);
                // This font's glyph is drawn last, over the two offset copies, so only the right
                // and bottom edges of the copies stay visible.
                drawImage(g, imageOf(this), gx, gy, gw, gh, 0, x, y, 20);
            }
            x += glyphTableOf(this)[idx][2] + spacingOf(this);
        }
    }

    /**
     * After this, the draw methods pass a null image to drawRegion until loadOwnImage runs again.
     */
    public final void unloadImage() { this.image = null; }

    /**
     * Takes the SyncVector that StaticAccessors.wrapTextFor returns for this font and copies it
     * element by element, via StaticAccessors.toStr, into a String array of the same size.
     */
    public final String[] wrapLines(String text, int maxW) {
        SyncVector res = StaticAccessors.wrapTextFor(this, text, maxW);
        String[] out = new String[GameResources2.size(res)];
        for (int i = 0; i < GameResources2.size(res); i++) out[i] = StaticAccessors.toStr(GameResources.itemAt(res, i));
        return out;
    }
}
