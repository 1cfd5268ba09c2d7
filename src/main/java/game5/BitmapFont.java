/*
 * Loads and draws bitmap fonts whose glyphs are rectangles cut from one atlas image. The static
 * initializer builds twenty shared fonts. It decodes strings from a single encoded short table,
 * with three keys per string, and hands each font a character set, a name that refreshImage later
 * loads as the atlas image, and the name of a glyph data resource. The constructor reads the glyph
 * rectangles from that resource, and refreshImage must then load the atlas before drawing has an
 * image to cut from. A character selects a glyph by its index in the font's character set, falling
 * back to glyph 0. Fields are read through static getters that first consult a guard in another
 * class and, depending on its result, return null or 0 instead of the field.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;
import game5.main.GameCanvas;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Bitmap font drawn from a glyph atlas image. The glyph rectangles
 * ({x, y, width, height}) are read from a binary resource.
 */
public final class BitmapFont {

    // Fonts that share the decoded glyph character set
    public static BitmapFont titleFont;
    /**
     * These fifteen fonts all receive the string held in glyphChars as their character set, so
     * their glyph resources must list rectangles in that same character order.
     */
    public static BitmapFont bodyFont;
    public static BitmapFont smallFont;
    public static BitmapFont labelFont;
    public static BitmapFont buttonFont;
    public static BitmapFont headerFont;
    public static BitmapFont captionFont;
    public static BitmapFont tooltipFont;
    public static BitmapFont boldFont;
    public static BitmapFont monoFont;
    public static BitmapFont italicFont;
    public static BitmapFont largeFont;
    public static BitmapFont hintFont;
    public static BitmapFont statusFont;
    /**
     * errorFont is the only font in this group built with spacing -1, so its glyphs advance one
     * pixel less than their width and neighbours overlap by one column.
     */
    public static BitmapFont errorFont;

    // Fonts with a character set of their own
    public static BitmapFont menuFont;
    /**
     * Each font from menuFont on gets a character set decoded separately, just before its name,
     * instead of glyphChars.
     */
    public static BitmapFont scoreFont;
    public static BitmapFont timerFont;
    public static BitmapFont numberFont;
    public static BitmapFont symbolFont;

    // Encoded string table; decoded through the decodeX helpers.
    private static short[] encodedChars;
    /**
     * Decoded once in cinitclone before any font is built, and read back through getGlyphChars for
     * each of the first fifteen fonts.
     */
    private static String glyphChars;

    static {
        // Registers the class under id 23 and then fills every static field. The fonts can only be
        // used after this has run, because cinitclone constructs them.
        Static.regClass(23);
        cinitclone();
    }

    /**
     * Can be called again after clears to rebuild the tables and all twenty fonts. The encoded
     * table is assigned first, then glyphChars, and only then the fonts, because each later step
     * reads the earlier result back through a getter. Each font takes the same three steps: fetch
     * the table, compute a salt, decode a string. The name is decoded first, then the glyph data
     * resource name, and both go into the constructor.
     */
    public static void cinitclone() {
        // Each decode call below receives this array through getEncodedChars, together with three
        // int keys.
        encodedChars = new short[]{2983, 2999, 2998, 2997, 2996, 2995, 2994, 2993, 2992, 3007, 3006, 2988, 2986, 2989, 3002,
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
        // Character set shared by the first fifteen fonts.
        short[] chars = getEncodedChars();
        // Every key passed to a decoder has the form constant XOR decodeInt(keyObject). The salt
        // is computed first and becomes the third key.
        int salt = decodeInt(Config.glyphCharsSalt());
        // glyphChars must be assigned here, before the first getGlyphChars call below, or the
        // shared fonts would receive null as their character set.
        glyphChars = decodeA(chars, 0x1aba23 ^ decodeInt(StringTable.glyphCharsSeed()),
                0x1aa73e ^ decodeInt(Config.glyphCharsMask()), 0x1acaec ^ salt);

        // getEncodedChars hands back the same static array each time, so re-fetching chars before
        // each decode changes nothing except to pass through its guard.
        String charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(StringTable.titleNameSalt());
        // The decoded name is stored as fontName. refreshImage later passes it to
        // GameCanvas.loadImage, so it acts as the atlas image's resource name.
        String name = decodeD(chars, 0x1ac6e7 ^ decodeInt(Math2.titleNameSeed()),
                0x1ab689 ^ decodeInt(Constants.titleNameMask()), 0xd00a ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Math2.titleDataSalt());
        // Arguments are character set, font name, glyph data resource name and spacing. The
        // constructor opens the third argument as a stream.
        titleFont = new BitmapFont(charSet, name,
                decodeG(chars, 0x1abade ^ decodeInt(Math2.titleDataSeed()),
                        0x1ac8de ^ decodeInt(Constants.titleDataMask()), 0x1ab291 ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(GameStateGuards.bodyNameSalt());
        name = decodeB(chars, 0x1abb01 ^ decodeInt(ConfigAccessor.bodyNameSeed()),
                0x1ac155 ^ decodeInt(GameStateGuards.bodyNameMask()), 0x1acc49 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(GameStateGuards.bodyDataSalt());
        // The mask key object here is Constants.titleNameMask, the same object used for
        // titleFont's name, XORed with a different constant.
        bodyFont = new BitmapFont(charSet, name,
                decodeA(chars, 0x1aaac9 ^ decodeInt(Accessors.bodyDataSeed()),
                        0x1ab691 ^ decodeInt(Constants.titleNameMask()), 0xd585 ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(Config.smallNameSalt());
        name = decodeE(chars, 0xdd12 ^ decodeInt(Constants.smallNameSeed()),
                0x1ab6ba ^ decodeInt(Config.smallNameMask()), 0x1aa243 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(StringTable.smallDataSalt());
        smallFont = new BitmapFont(charSet, name,
                decodeB(chars, 0x1ac02a ^ decodeInt(StringTable.smallDataSeed()),
                        0x1aa72f ^ decodeInt(Math2.smallDataMask()), 0xd707 ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(StringTable.labelNameSalt());
        name = decodeC(chars, 0x7b2 ^ decodeInt(Math2.labelNameSeed()),
                0x1ac25f ^ decodeInt(Constants.labelNameMask()), 0x1abf27 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Math2.labelDataSalt());
        labelFont = new BitmapFont(charSet, name,
                decodeD(chars, 0x1aa6f1 ^ decodeInt(StringTable.labelDataSeed()),
                        0x1ab246 ^ decodeInt(Math2.labelDataMask()), 0x1abedb ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(Config.buttonNameSalt());
        name = decodeF(chars, 0x1ac4bd ^ decodeInt(Accessors.buttonNameSeed()),
                0x1aabc3 ^ decodeInt(Constants.buttonNameMask()), 0x1aafa3 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(GameStateGuards.buttonDataSalt());
        buttonFont = new BitmapFont(charSet, name,
                decodeB(chars, 0x1ab378 ^ decodeInt(Constants.buttonDataSeed()),
                        0x1ac9cf ^ decodeInt(GameStateGuards.buttonDataMask()), 0x1ab857 ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(ConfigAccessor.headerNameSalt());
        // The mask key reuses GameStateGuards.buttonDataMask, which is also used for buttonFont's
        // data.
        name = decodeE(chars, 0xdd1a ^ decodeInt(Math2.headerNameSeed()),
                0x1ac9d9 ^ decodeInt(GameStateGuards.buttonDataMask()), 0x1ac317 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(StringTable.headerDataSalt());
        headerFont = new BitmapFont(charSet, name,
                decodeC(chars, 0x1ab77e ^ decodeInt(Constants.headerDataSeed()),
                        0x1ab68c ^ decodeInt(Config.headerDataMask()), 0x1ab30c ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(GameStateGuards.captionNameSalt());
        name = decodeC(chars, 0x1ac86a ^ decodeInt(Math2.captionNameSeed()),
                0x1ab677 ^ decodeInt(Config.captionNameMask()), 0x1ab397 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Constants.captionDataSalt());
        captionFont = new BitmapFont(charSet, name,
                decodeE(chars, 0x1abc6f ^ decodeInt(Constants.captionDataSeed()),
                        0x1aaf35 ^ decodeInt(GameStateGuards.captionDataMask()), 0x1ab0da ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(Accessors.tooltipNameSalt());
        // The mask key reuses Math2.labelDataMask, which is also used for labelFont's data.
        name = decodeC(chars, 0x1ac0a8 ^ decodeInt(Constants.tooltipNameSeed()),
                0x1ab251 ^ decodeInt(Math2.labelDataMask()), 0x1ab2d2 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Accessors.tooltipDataSalt());
        tooltipFont = new BitmapFont(charSet, name,
                decodeC(chars, 0x1aa943 ^ decodeInt(Math2.tooltipDataSeed()),
                        0x1ac26f ^ decodeInt(Config.tooltipDataMask()), 0x1aae2f ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(Accessors.boldNameSalt());
        name = decodeA(chars, 0x1ab817 ^ decodeInt(StringTable.boldNameSeed()),
                0x1abe19 ^ decodeInt(GameStateGuards.boldNameMask()), 0x1ace20 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Math2.boldDataSalt());
        boldFont = new BitmapFont(charSet, name,
                decodeC(chars, 0x1aa993 ^ decodeInt(Constants.boldDataSeed()),
                        0xdbee ^ decodeInt(GameStateGuards.boldDataMask()), 0x1aa5af ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(Constants.monoNameSalt());
        name = decodeE(chars, 0x1aaa2d ^ decodeInt(Config.monoNameSeed()),
                0x1abd9f ^ decodeInt(StringTable.monoNameMask()), 0x1ab760 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Accessors.monoDataSalt());
        monoFont = new BitmapFont(charSet, name,
                decodeG(chars, 0x1aa56a ^ decodeInt(GameStateGuards.monoDataSeed()),
                        0x1ac5a8 ^ decodeInt(Math2.monoDataMask()), 0x1abe18 ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(Accessors.italicNameSalt());
        // The seed key object is Math2.labelDataSalt, which is also the salt for labelFont's data.
        name = decodeG(chars, 0x1ab003 ^ decodeInt(Math2.labelDataSalt()),
                0x1ac15f ^ decodeInt(Accessors.italicNameMask()), 0xda0c ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(StringTable.italicDataSalt());
        italicFont = new BitmapFont(charSet, name,
                decodeF(chars, 0x1acbb8 ^ decodeInt(GameStateGuards.italicDataSeed()),
                        0x1ac96d ^ decodeInt(Accessors.italicDataMask()), 0x1aac1e ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(GameStateGuards.largeNameSalt());
        name = decodeF(chars, 0xde3e ^ decodeInt(StringTable.largeNameSeed()),
                0x1ac951 ^ decodeInt(Constants.largeNameMask()), 0x1aac50 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Math2.largeDataSalt());
        largeFont = new BitmapFont(charSet, name,
                decodeD(chars, 0x1aa93d ^ decodeInt(Accessors.largeDataSeed()),
                        0x1ac140 ^ decodeInt(ConfigAccessor.largeDataMask()), 0x1aa505 ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(Config.hintNameSalt());
        name = decodeF(chars, 0x1ab80b ^ decodeInt(GameStateGuards.hintNameSeed()),
                0xdcce ^ decodeInt(ConfigAccessor.hintNameMask()), 0xdab7 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Config.hintDataSalt());
        // The mask key reuses Config.captionNameMask, which is also used for captionFont's name.
        hintFont = new BitmapFont(charSet, name,
                decodeF(chars, 0x1aac47 ^ decodeInt(Config.hintDataSeed()),
                        0x1ab66b ^ decodeInt(Config.captionNameMask()), 0x1acb53 ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(StringTable.statusNameSalt());
        name = decodeF(chars, 0x1ac378 ^ decodeInt(Math2.statusNameSeed()),
                0x1aa759 ^ decodeInt(ConfigAccessor.statusNameMask()), 0x1acc8b ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Config.statusDataSalt());
        statusFont = new BitmapFont(charSet, name,
                decodeB(chars, 0x1ab889 ^ decodeInt(Config.statusDataSeed()),
                        0x1ac1ca ^ decodeInt(Accessors.statusDataMask()), 0x1abbad ^ salt), 0);

        charSet = getGlyphChars();
        chars = getEncodedChars();
        salt = decodeInt(StringTable.errorNameSalt());
        name = decodeF(chars, 0xde34 ^ decodeInt(Config.errorNameSeed()),
                0x1aba19 ^ decodeInt(Accessors.errorNameMask()), 0x1ab595 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(GameStateGuards.errorDataSalt());
        // Spacing -1 shrinks every advance in measureWidth and drawing. Glyph widths 5 and 7
        // measure 5-1 + 7-1 = 10 instead of 12.
        errorFont = new BitmapFont(charSet, name,
                decodeA(chars, 0x1abacc ^ decodeInt(Config.errorDataSeed()),
                        0x1aabd3 ^ decodeInt(Math2.errorDataMask()), 0x1abc56 ^ salt), -1);

        // From here on, charSet is decoded per font instead of read from getGlyphChars. Each such
        // font's glyph resource must follow its own character order.
        chars = getEncodedChars();
        salt = decodeInt(StringTable.menuCharsSalt());
        charSet = decodeF(chars, 0x1ab003 ^ decodeInt(Accessors.menuCharsSeed()),
                0x1ac268 ^ decodeInt(ConfigAccessor.menuCharsMask()), 0x1ac3a7 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Config.menuNameSalt());
        name = decodeB(chars, 0x1ab067 ^ decodeInt(Math2.menuNameSeed()),
                0x1ac59b ^ decodeInt(Constants.menuNameMask()), 0x1abbae ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Config.menuDataSalt());
        menuFont = new BitmapFont(charSet, name,
                decodeE(chars, 0x1abadb ^ decodeInt(GameStateGuards.menuDataSeed()),
                        0x1aaea9 ^ decodeInt(GameStateGuards.menuDataMask()), 0x1ab319 ^ salt), 0);

        chars = getEncodedChars();
        salt = decodeInt(StringTable.scoreCharsSalt());
        charSet = decodeE(chars, 0x1ab50f ^ decodeInt(Constants.scoreCharsSeed()),
                0x1aba49 ^ decodeInt(StringTable.scoreCharsMask()), 0x1aa447 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(ConfigAccessor.scoreNameSalt());
        name = decodeA(chars, 0x1ab52a ^ decodeInt(Math2.scoreNameSeed()),
                0x1ab272 ^ decodeInt(Constants.scoreNameMask()), 0x1ab828 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(StringTable.scoreDataSalt());
        scoreFont = new BitmapFont(charSet, name,
                decodeC(chars, 0x1aac6a ^ decodeInt(Constants.scoreDataSeed()),
                        0x1ac5a6 ^ decodeInt(GameStateGuards.scoreDataMask()), 0x1ab40e ^ salt), 0);

        chars = getEncodedChars();
        salt = decodeInt(ConfigAccessor.timerCharsSalt());
        charSet = decodeD(chars, 0x1ab5d3 ^ decodeInt(ConfigAccessor.timerCharsSeed()),
                0x1aba04 ^ decodeInt(GameStateGuards.timerCharsMask()), 0x1ac2a5 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Math2.timerNameSalt());
        // The seed key object is Config.smallNameMask, which is also smallFont's name mask.
        name = decodeB(chars, 0x1ab522 ^ decodeInt(Config.smallNameMask()),
                0x1abdb2 ^ decodeInt(Math2.timerNameMask()), 0x1abbd4 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Math2.timerDataSalt());
        // The mask key object is GameStateGuards.bodyNameSalt, which is also the salt for
        // bodyFont's name.
        timerFont = new BitmapFont(charSet, name,
                decodeA(chars, 0x1aa89d ^ decodeInt(Math2.timerDataSeed()),
                        0x1ac9ab ^ decodeInt(GameStateGuards.bodyNameSalt()), 0x1aa6e6 ^ salt), 0);

        chars = getEncodedChars();
        salt = decodeInt(Constants.numberCharsSalt());
        // The mask key object is ConfigAccessor.headerNameSalt, which is also the salt for
        // headerFont's name.
        charSet = decodeE(chars, 0xd842 ^ decodeInt(Constants.numberCharsSeed()),
                0x1ac16b ^ decodeInt(ConfigAccessor.headerNameSalt()), 0x1ab7a3 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Constants.numberNameSalt());
        name = decodeD(chars, 0xdf97 ^ decodeInt(ConfigAccessor.numberNameSeed()),
                0x1ac57c ^ decodeInt(Math2.numberNameMask()), 0x1aac06 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Math2.numberDataSalt());
        numberFont = new BitmapFont(charSet, name,
                decodeC(chars, 0x1ab101 ^ decodeInt(StringTable.numberDataSeed()),
                        0x1ac540 ^ decodeInt(Accessors.numberDataMask()), 0x1aa816 ^ salt), 0);

        chars = getEncodedChars();
        salt = decodeInt(Constants.symbolCharsSalt());
        charSet = decodeA(chars, 0xdf09 ^ decodeInt(Config.symbolCharsSeed()),
                0x1aa76f ^ decodeInt(StringTable.symbolCharsMask()), 0x1ab30b ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(ConfigAccessor.symbolNameSalt());
        name = decodeF(chars, 0x1aba2d ^ decodeInt(Math2.symbolNameSeed()),
                0x1ab9f3 ^ decodeInt(GameStateGuards.symbolNameMask()), 0x1aca79 ^ salt);
        chars = getEncodedChars();
        salt = decodeInt(Config.symbolDataSalt());
        symbolFont = new BitmapFont(charSet, name,
                decodeF(chars, 0x1ab5f1 ^ decodeInt(StringTable.symbolDataSeed()),
                        0x1ac604 ^ decodeInt(StringTable.symbolDataMask()), 0x1aa809 ^ salt), 0);
    }

    /**
     * The font's name, used as the resource name of its atlas image in refreshImage.
     */
    private String fontName;
    /**
     * Added after each glyph's width when measuring and drawing. It can be negative, as for
     * errorFont.
     */
    private int spacing;
    /**
     * Set to the height of the last glyph read. It stays 0 if the resource lists no glyphs.
     */
    private int lineHeight;
    /**
     * Null until refreshImage loads it, and null again after clearImage.
     */
    private Image image;
    /**
     * The character at index n in this string is drawn with glyphs[n]. Order must match the glyph
     * resource.
     */
    private String charSet;
    private int[][] glyphs; // {x, y, width, height}

    /**
     * Exceptions are logged and swallowed, never thrown, so a font whose resource fails to load
     * still exists but may hold a null or partly filled glyphs array. The atlas image is not
     * loaded here.
     */
    private BitmapFont(String charSet, String fontName, String glyphData, int spacing) {
        try {
            this.charSet = charSet;
            this.spacing = spacing;
            this.fontName = fontName;
            // The font is registered with StringTable before its glyph data is read, so
            // registration happens even when loading fails.
            StringTable.registerFont(this);

            DataInputStream in = null;
            try {
                in = new DataInputStream(ConfigAccessor.openStream(
                        Math2.getResourceRoot(this), glyphData));
                // The resource starts with the glyph count, read as an unsigned value. Exactly
                // that many four-value records must follow, or the read fails and is logged.
                glyphs = new int[Math2.readUnsigned(in)][];

                // Each record is read in the order x, y, width, height. Those indices 0 to 3 are
                // what measuring and drawing use. If getGlyphs returns null here, the resulting
                // exception is caught below and logged.
                for (int i = 0; i < getGlyphs(this).length; i++) {
                    getGlyphs(this)[i] = new int[4];
                    getGlyphs(this)[i][0] = Math2.readUnsigned(in);
                    getGlyphs(this)[i][1] = Math2.readUnsigned(in);
                    getGlyphs(this)[i][2] = Math2.readUnsigned(in);
                    getGlyphs(this)[i][3] = Math2.readUnsigned(in);
                    // Overwritten on every pass, so the final lineHeight is the last glyph's
                    // height, not the tallest.
                    lineHeight = getGlyphs(this)[i][3];
                }
            } catch (Exception e) {
                // A truncated or missing resource ends up here. The remaining rows of glyphs stay
                // null.
                ConfigAccessor.logError(e);
            } finally {
                // The stream is closed whether loading succeeds or fails.
                try {
                    // Runs whether or not the stream was opened, so in may still be null when it
                    // is passed here.
                    Config.closeStream(in);
                } catch (IOException ioe) {
                    ConfigAccessor.logError(ioe);
                }
            }
        } catch (Exception e) {
            // Catches anything thrown while setting fields or registering the font, so
            // construction never fails outward.
            ConfigAccessor.logError(e);
        }
    }

    /**
     * The argument must be a BitmapFont or the cast throws ClassCastException. Returns null
     * instead of the name when Math2.guard() is negative.
     */
    public static String getFontName(Object o) {
        if (Math2.guard() < 0) return null;
        return ((BitmapFont) o).fontName;
    }

    /**
     * Returns null instead of the character set when ConfigAccessor.guard() is zero or positive.
     */
    public static String getCharSet(Object o) {
        if (ConfigAccessor.guard() >= 0) return null;
        return ((BitmapFont) o).charSet;
    }

    /**
     * Returns null instead of the atlas when GameStateGuards.guard() is zero or negative.
     */
    public static Image getImage(Object o) {
        if (GameStateGuards.guard() <= 0) return null;
        return ((BitmapFont) o).image;
    }

    /**
     * Every glyph lookup in measuring, wrapping and drawing goes through here. When
     * Accessors.guard() is zero or negative it returns null, and indexing the result throws.
     */
    public static int[][] getGlyphs(Object o) {
        if (Accessors.guard() <= 0) return null;
        return ((BitmapFont) o).glyphs;
    }

    /**
     * Loads the atlas image named by the argument, which must be a String. Returns null without
     * loading when Math2.guard() is zero or negative.
     */
    public static Image loadGlyphImage(Object resName) {
        if (Math2.guard() <= 0) return null;
        return GameCanvas.loadImage((String) resName);
    }

    /**
     * Returns 0 instead of the stored height when ConfigAccessor.guard() is positive.
     */
    public static int getLineHeight(Object o) {
        if (ConfigAccessor.guard() > 0) return 0;
        return ((BitmapFont) o).lineHeight;
    }

    /**
     * Returns 0 instead of the stored spacing when Accessors.guard() is negative.
     */
    public static int getSpacing(Object o) {
        if (Accessors.guard() < 0) return 0;
        return ((BitmapFont) o).spacing;
    }

    /**
     * All seven decode variants take the same arguments: the table, which must be a short[], and
     * three keys. Each returns null when its own guard trips and otherwise delegates to a
     * different class's decode. Which variant cinitclone picks for a string must match how that
     * string was encoded.
     */
    public static String decodeA(
            Object enc, int k1, int k2, int k3) {
        if (GameStateGuards.guard() < 0) return null;
        return GameStateGuards.decode((short[]) enc, k1, k2, k3);
    }
    public static String decodeB(
            Object enc, int k1, int k2, int k3) {
        if (Accessors.guard() < 0) return null;
        return Accessors.decode((short[]) enc, k1, k2, k3);
    }
    public static String decodeC(
            Object enc, int k1, int k2, int k3) {
        if (Math2.guard() <= 0) return null;
        return Constants.decode((short[]) enc, k1, k2, k3);
    }
    public static String decodeD(
            Object enc, int k1, int k2, int k3) {
        if (StringTable.guard() > 0) return null;
        return Config.decode((short[]) enc, k1, k2, k3);
    }
    public static String decodeE(
            Object enc, int k1, int k2, int k3) {
        if (StringDecoder.guard() > 0) return null;
        return StringDecoder.decode((short[]) enc, k1, k2, k3);
    }
    public static String decodeF(
            Object enc, int k1, int k2, int k3) {
        if (Constants.guard() < 0) return null;
        return ConfigAccessor.decode((short[]) enc, k1, k2, k3);
    }
    public static String decodeG(
            Object enc, int k1, int k2, int k3) {
        if (GameStateGuards.guard() < 0) return null;
        return StringTable.decode(
                (short[]) enc, k1, k2, k3);
    }


    /** Turns a key object into its int value. */
    public static int decodeInt(Object encodedKey) {
        if (Math2.guard() <= 0) return 0;
        return StringTable.decodeKey(encodedKey);
    }

    /**
     * Returns the shared table itself, not a copy, so a decoder that changed it would affect later
     * decodes.
     */
    public static short[] getEncodedChars() {
        if (GameStateGuards.guard() < 0) return null;
        return encodedChars;
    }

    /**
     * Returns null when Math2.guard() is zero or negative. That null would then become the shared
     * fonts' character set.
     */
    public static String getGlyphChars() {
        if (Math2.guard() <= 0) return null;
        return glyphChars;
    }


    /**
     * Casts the arguments to Painter and Image and draws one atlas region. Callers pass transform
     * 0 and anchor 20, which equal MIDP's TRANS_NONE and TOP|LEFT (16 + 4), so dstX and dstY are
     * the glyph's top-left corner.
     */
    public static void drawGlyph(Object painter, Object image,
                                  int srcX, int srcY, int width, int height,
                                  int transform, int dstX, int dstY, int anchor) {
        if (Accessors.guard() <= 0) return;
        ((Painter) painter).drawRegion5((Image) image, srcX, srcY, width, height,
                transform, dstX, dstY, anchor);
    }

    /**
     * Sums width plus spacing over every character, so the total includes the spacing after the
     * last glyph. With widths 5 and 7 and spacing 0 the result is 12. Empty text gives 0.
     */
    public final int measureWidth(String text) {
        int width = 0;
        for (int i = 0; i < ConfigAccessor.length(text); i++) {
            int idx = GameStateGuards.indexOf(getCharSet(this), Constants.charAt(text, i));
            // A character missing from the character set is measured as glyph 0, so it still takes
            // up space.
            if (idx == -1) idx = 0;
            width += getGlyphs(this)[idx][2] + getSpacing(this);
        }
        return width;
    }

    /**
     * Builds each line one character at a time. Widths come from Accessors.measureWidth. When the
     * candidate grows too wide, the line ends at its last space and the loop index is rewound so
     * the following characters are read again. A newline always ends the current line, even an
     * empty one. The last pending line is only added if it is not blank after trimming.
     */
    public final ItemList wrapText(String text, int maxWidth) {
        ItemList lines = new ItemList();
        String current = GameStateGuards.emptyString();

        for (int i = 0; i < ConfigAccessor.length(text); i++) {
            if (Constants.charAt(text, i) == '\n') {
                ConfigAccessor.addLine(lines, current);
                current = GameStateGuards.emptyString();
            } else {
                String candidate = ConfigAccessor.toStringValue(
                        Constants.append(
                                new StringBuffer(Accessors.copyOf(current)), Constants.charAt(text, i)));

                // Once the width exceeds maxWidth, a line is emitted and the candidate is cleared.
                if (Accessors.measureWidth(this, candidate) > maxWidth) {
                    // Try to break at last space
                    int breakAt = ConfigAccessor.length(candidate) - 1;
                    while (breakAt >= 0 &&
                            Constants.charAt(candidate, breakAt) != ' ') {
                        breakAt--;
                    }
                    // With no space in the candidate, the break falls just before its last
                    // character, and the index steps back so that character starts the next line.
                    if (breakAt < 0) {
                        breakAt = ConfigAccessor.length(candidate) - 1;
                        // A single character wider than maxWidth leaves breakAt at 0, so an empty
                        // line is emitted and that character is dropped.
                        if (breakAt > 0) i--;
                    }

                    // Emits the text before breakAt. For "ab cd" breaking at the space (index 2),
                    // this emits "ab".
                    ConfigAccessor.addLine(lines,
                            Accessors.substring(candidate, 0, breakAt));
                    // Moves i back to the break. In the "ab cd" case, i goes from 4 to 4 - (5 - 2)
                    // + 1 = 2, so the loop's increment resumes at 'c', just after the space.
                    i = i - (ConfigAccessor.length(candidate) - breakAt) + 1;
                    candidate = GameStateGuards.emptyString();
                }
                current = candidate;

                // Uses the possibly rewound index, so after a break the final text is added only
                // once the loop reaches the real last character again.
                if (i == ConfigAccessor.length(text) - 1) {
                    // A trailing run of spaces or an empty remainder adds no line.
                    if (!Config.equals(Math2.trim(current), GameStateGuards.emptyString())) {
                        ConfigAccessor.addLine(lines, current);
                    }
                }
            }
        }

        return lines;
    }

    /**
     * The atlas image is named by fontName. Until this runs, drawing passes a null image to the
     * painter.
     */
    public final void refreshImage() {
        image = loadGlyphImage(getFontName(this));
    }

    /**
     * Uses the same per-character advance as measureWidth, so alignment offsets match what is
     * drawn.
     */
    public final void drawText(Painter g, String text, int x, int y, int align) {
        int len = ConfigAccessor.length(text);

        // 0: left, 1: right, otherwise centred
        if (align != 0) {
            if (align == 1) {
                // Right alignment subtracts the full width so the text ends at x.
                x -= Accessors.measureWidth(this, text);
            } else {
                // Centring shifts by half the width, rounded down. A width of 13 shifts x by 6.
                x -= Accessors.measureWidth(this, text) >> 1;
            }
        }
        int drawX = x;

        for (int i = 0; i < len; i++) {
            int ci = GameStateGuards.indexOf(getCharSet(this), Constants.charAt(text, i));
            // Unknown characters are drawn as glyph 0.
            if (ci == -1) ci = 0;
            if (ci >= 0) {
                drawGlyph(g, getImage(this),
                        getGlyphs(this)[ci][0], getGlyphs(this)[ci][1],
                        getGlyphs(this)[ci][2], getGlyphs(this)[ci][3],
                        0, drawX, y, 20);
            }
            // Advances by width plus spacing. With spacing -1, consecutive glyphs overlap by one
            // column.
            drawX += getGlyphs(this)[ci][2] + getSpacing(this);
        }
    }

    /**
     * Draws each character three times from the same glyph rectangle: twice from outlineFont's
     * atlas, then once from this font's atlas. The two atlases must therefore share this font's
     * layout.
     */
    public final void drawOutlinedText(Painter g, String text, int x, int y,
                                        int align, BitmapFont outlineFont) {
        int len = ConfigAccessor.length(text);

        // 0: left, 1: right, otherwise centred
        if (align != 0) {
            if (align == 1) {
                x -= Accessors.measureWidth(this, text);
            } else {
                x -= Accessors.measureWidth(this, text) >> 1;
            }
        }

        // Unlike drawText, this loop advances x itself instead of using a copy.
        for (int i = 0; i < len; i++) {
            int ci = GameStateGuards.indexOf(getCharSet(this), Constants.charAt(text, i));
            if (ci == -1) ci = 0;
            if (ci >= 0) {
                // Outline glyphs offset one pixel right and one pixel down
                drawGlyph(g, getImage(outlineFont),
                        getGlyphs(this)[ci][0], getGlyphs(this)[ci][1],
                        getGlyphs(this)[ci][2], getGlyphs(this)[ci][3],
                        0, x + 1, y, 20);
                drawGlyph(g, getImage(outlineFont),
                        getGlyphs(this)[ci][0], getGlyphs(this)[ci][1],
                        getGlyphs(this)[ci][2], getGlyphs(this)[ci][3],
                        0, x, y + 1, 20);
                // Draw foreground
                drawGlyph(g, getImage(this),
                        getGlyphs(this)[ci][0], getGlyphs(this)[ci][1],
                        getGlyphs(this)[ci][2], getGlyphs(this)[ci][3],
                        0, x, y, 20);
            }
            x += getGlyphs(this)[ci][2] + getSpacing(this);
        }
    }

    /**
     * Releases the atlas. Drawing before the next refreshImage passes a null image.
     */
    public final void clearImage() {
        image = null;
    }

    /**
     * Gets the wrapped lines from ConfigAccessor.splitLines and copies them into an array of
     * matching size, in the same order.
     */
    public final String[] splitLines(String text, int maxWidth) {
        ItemList lines = ConfigAccessor.splitLines(this, text, maxWidth);
        String[] result = new String[StringTable.size(lines)];
        for (int i = 0; i < StringTable.size(lines); i++) {
            result[i] = ConfigAccessor.asString(GameStateGuards.itemAt(lines, i));
        }
        return result;
    }

    /**
     * Returns the last glyph's height, or 0 when getLineHeight's guard trips.
     */
    public final int measureLineHeight() {
        return getLineHeight(this);
    }

    /**
     * Releases all static fonts and the string tables.
     */
    public static void clears() {
        // Drops all twenty fonts and both string tables. After this, getGlyphChars and
        // getEncodedChars return null until cinitclone is run again to rebuild them.
        titleFont = null;
        bodyFont = null;
        smallFont = null;
        labelFont = null;
        buttonFont = null;
        headerFont = null;
        captionFont = null;
        tooltipFont = null;
        boldFont = null;
        monoFont = null;
        italicFont = null;
        largeFont = null;
        hintFont = null;
        statusFont = null;
        errorFont = null;
        menuFont = null;
        scoreFont = null;
        timerFont = null;
        numberFont = null;
        encodedChars = null;
        symbolFont = null;
        glyphChars = null;
    }
}
