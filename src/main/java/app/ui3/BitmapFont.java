/*
 * Loads, measures, wraps and draws text with bitmap fonts. Each font has a character-map string, a
 * glyph table read from a resource stream (a count, then x, y, width and height per glyph) and an
 * image loaded from a path. Class initialisation calls cinitclone. That method fills the shared
 * short table, decodes a default character map, and for each of twenty fonts decodes an image path
 * and a resource name through the decodeVia helpers, then builds the font. Measuring and drawing
 * find each character's index in the map, fall back to glyph 0, and advance by glyph width plus
 * spacing. Most field reads go through static accessors that return the field only when a bridge
 * check passes, and null or 0 otherwise.
 */
package app.ui3;

import game.main.CharBridge;
import game.main.CoreBridge;
import game.main.GameCanvas;
import game.main.IoBridge;
import game.main.ObjectBridge;
import game.main.StreamBridge;
import game.main5.StringDecoder;
import game.main.TextBridge;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Every instance is built privately by cinitclone and published through the static font fields, so
 * callers only reach fonts through those fields.
 */
public final class BitmapFont {
    /**
     * The twenty static fonts are assigned in declaration order by cinitclone and all set back to
     * null by clears; reading one before cinitclone runs or after clears gives null.
     */
    public static BitmapFont fontMain;
    public static BitmapFont fontBold;
    public static BitmapFont fontSmall;
    public static BitmapFont fontLarge;
    public static BitmapFont fontTitle;
    public static BitmapFont fontMenu;
    public static BitmapFont fontScore;
    public static BitmapFont fontHud;
    public static BitmapFont fontInfo;
    public static BitmapFont fontAlert;
    public static BitmapFont fontHelp;
    public static BitmapFont fontStatus;
    public static BitmapFont fontChat;
    public static BitmapFont fontNote;
    public static BitmapFont fontTip;
    public static BitmapFont fontButton;
    public static BitmapFont fontLabel;
    public static BitmapFont fontCaption;
    public static BitmapFont fontDigit;
    public static BitmapFont fontSymbol;
    /**
     * Shared encoded table read by every decode call in cinitclone through getStringData; it must
     * be assigned before the first decode and is dropped by clears.
     */
    private static short[] stringData;
    /**
     * Decoded once at the start of cinitclone and handed, through getDefaultCharMap, to the
     * fifteen fonts from fontMain to fontTip; the last five fonts decode their own map instead.
     */
    private static String defaultCharMap;
    private String imagePath;
    /**
     * Filled by reloadImage from imagePath and cleared by releaseImage; drawing reads it only
     * through imageOf, so after releaseImage the draw calls pass a null image.
     */
    private Image image;
    /**
     * One int[4] per glyph holding x, y, width and height in the image; the row index must match
     * the character's position in charMap, because lookups use that position directly.
     */
    private int[][] glyphs;
    /**
     * Height taken from the last glyph read in the constructor, so every glyph is expected to
     * share one height; a table with zero glyphs leaves it 0.
     */
    private int lineHeight;
    /**
     * Extra horizontal advance added after every glyph, including the last, by measureWidth and
     * both draw methods; it may be negative, and fontTip is built with -1.
     */
    private int spacing;
    private String charMap;

    /**
     * The three fields are assigned before ObjectBridge.reloadFontImage(this) is called, so that
     * call already sees charMap, spacing and imagePath on this instance. The glyph table is then
     * read from the resource named fontName.
     */
    private BitmapFont(String chars, String path, String fontName, int spacing) {
        try {
            charMap = chars;
            this.spacing = spacing;
            imagePath = path;
            ObjectBridge.reloadFontImage(this);
            DataInputStream dis = null;
            try {
                // The resource is looked up through the class of this instance; any failure from
                // here to the end of the loop lands in the inner catch, which only closes the
                // stream.
                dis = new DataInputStream(IoBridge.openResource(StreamBridge.classOf(this), fontName));
                // one entry per glyph: x, y, width, height in the font image
                glyphs = new int[StreamBridge.readInt(dis)][];
                for (int i = 0; i < glyphsOf(this).length; ++i) {
                    glyphsOf(this)[i] = new int[4];
                    glyphsOf(this)[i][0] = StreamBridge.readInt(dis);
                    glyphsOf(this)[i][1] = StreamBridge.readInt(dis);
                    glyphsOf(this)[i][2] = StreamBridge.readInt(dis);
                    glyphsOf(this)[i][3] = StreamBridge.readInt(dis);
                    // This is overwritten on every pass, so it ends as the height of the final
                    // glyph. For example, heights 9, 9, 11 give a lineHeight of 11.
                    lineHeight = glyphsOf(this)[i][3];
                }
                // Closes the stream on the normal path; the catch below repeats the close for the
                // error path, so the stream is closed either way as far as closeStream allows.
                CoreBridge.closeStream(dis);
            }
            catch (Exception ex) {
                try {
                    CoreBridge.closeStream(dis);
                }
                catch (IOException ex2) {
                    IoBridge.logError(ex2);
                }
            }
        }
        catch (Exception ex3) {
            IoBridge.logError(ex3);
        }
    }

    /**
     * Order matters here. stringData must be assigned before the first getStringData call, and
     * defaultCharMap must be decoded before the first getDefaultCharMap call. Each font then
     * follows the same steps: choose chars, decode the image path, decode the resource name,
     * construct.
     */
    public static void cinitclone() {
        stringData = new short[]{2983, 2999, 2998, 2997, 2996, 2995, 2994, 2993, 2992, 3007, 3006, 2988, 2986, 2989, 3002,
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
        // These four locals are reused for every font, so each value must be consumed by its
        // constructor call before the next block overwrites it.
        short[] data;
        int mask;
        String chars;
        String path;

        data = getStringData();
        // Every decode gets three keys, each a constant XORed with seedOf of a bridge value. The
        // third seed is held in mask first. When seedOf returns 0, a key is just its constant.
        mask = seedOf(CoreBridge.charMapSeedThird());
        defaultCharMap = decodeViaText(data, 0x1aba23 ^ seedOf(ObjectBridge.charMapSeedFirst()),
                0x1aa73e ^ seedOf(CoreBridge.charMapSeedSecond()), 0x1acaec ^ mask);

        // From here through fontTip, every font takes the shared default map, and only the path
        // and resource name change per block.
        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(ObjectBridge.mainPathSeedThird());
        path = decodeViaCore(data, 0x1ac6e7 ^ seedOf(StreamBridge.mainPathSeedFirst()),
                0x1ab689 ^ seedOf(CharBridge.mainPathSeedSecond()), 0xd00a ^ mask);
        data = getStringData();
        mask = seedOf(StreamBridge.mainDataSeedThird());
        // The resource name is decoded inline as the third constructor argument; spacing 0 means
        // glyphs sit edge to edge.
        fontMain = new BitmapFont(chars, path,
                decodeViaObject(data, 0x1abade ^ seedOf(StreamBridge.mainDataSeedFirst()),
                0x1ac8de ^ seedOf(CharBridge.mainDataSeedSecond()), 0x1ab291 ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(TextBridge.boldPathSeedThird());
        path = decodeViaMeasure(data, 0x1abb01 ^ seedOf(IoBridge.boldPathSeedFirst()),
                0x1ac155 ^ seedOf(TextBridge.boldPathSeedSecond()), 0x1acc49 ^ mask);
        data = getStringData();
        mask = seedOf(TextBridge.boldDataSeedThird());
        // The blocks differ only in which decodeVia helper and which seed sources they use. Each
        // block's keys must stay matched to its own slice of stringData, so editing one key
        // changes only that string.
        fontBold = new BitmapFont(chars, path,
                decodeViaText(data, 0x1aaac9 ^ seedOf(MeasureBridge.boldDataSeedFirst()),
                0x1ab691 ^ seedOf(CharBridge.mainPathSeedSecond()), 0xd585 ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(CoreBridge.smallPathSeedThird());
        path = decodeViaDecoder(data, 0xdd12 ^ seedOf(CharBridge.smallPathSeedFirst()),
                0x1ab6ba ^ seedOf(CoreBridge.smallPathSeedSecond()), 0x1aa243 ^ mask);
        data = getStringData();
        mask = seedOf(ObjectBridge.smallDataSeedThird());
        fontSmall = new BitmapFont(chars, path,
                decodeViaMeasure(data, 0x1ac02a ^ seedOf(ObjectBridge.smallDataSeedFirst()),
                0x1aa72f ^ seedOf(StreamBridge.smallDataSeedSecond()), 0xd707 ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(ObjectBridge.largePathSeedThird());
        path = decodeViaChars(data, 0x7b2 ^ seedOf(StreamBridge.largePathSeedFirst()),
                0x1ac25f ^ seedOf(CharBridge.largePathSeedSecond()), 0x1abf27 ^ mask);
        data = getStringData();
        mask = seedOf(StreamBridge.largeDataSeedThird());
        fontLarge = new BitmapFont(chars, path,
                decodeViaCore(data, 0x1aa6f1 ^ seedOf(ObjectBridge.largeDataSeedFirst()),
                0x1ab246 ^ seedOf(StreamBridge.largeDataSeedSecond()), 0x1abedb ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(CoreBridge.titlePathSeedThird());
        path = decodeViaIo(data, 0x1ac4bd ^ seedOf(MeasureBridge.titlePathSeedFirst()),
                0x1aabc3 ^ seedOf(CharBridge.titlePathSeedSecond()), 0x1aafa3 ^ mask);
        data = getStringData();
        mask = seedOf(TextBridge.titleDataSeedThird());
        // fontTitle follows the same pattern, with its path decoded through decodeViaIo above and
        // its resource name through decodeViaMeasure.
        fontTitle = new BitmapFont(chars, path,
                decodeViaMeasure(data, 0x1ab378 ^ seedOf(CharBridge.titleDataSeedFirst()),
                0x1ac9cf ^ seedOf(TextBridge.titleDataSeedSecond()), 0x1ab857 ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(IoBridge.menuPathSeedThird());
        path = decodeViaDecoder(data, 0xdd1a ^ seedOf(StreamBridge.menuPathSeedFirst()),
                0x1ac9d9 ^ seedOf(TextBridge.titleDataSeedSecond()), 0x1ac317 ^ mask);
        data = getStringData();
        mask = seedOf(ObjectBridge.menuDataSeedThird());
        fontMenu = new BitmapFont(chars, path,
                decodeViaChars(data, 0x1ab77e ^ seedOf(CharBridge.menuDataSeedFirst()),
                0x1ab68c ^ seedOf(CoreBridge.menuDataSeedSecond()), 0x1ab30c ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(TextBridge.scorePathSeedThird());
        path = decodeViaChars(data, 0x1ac86a ^ seedOf(StreamBridge.scorePathSeedFirst()),
                0x1ab677 ^ seedOf(CoreBridge.scorePathSeedSecond()), 0x1ab397 ^ mask);
        data = getStringData();
        mask = seedOf(CharBridge.scoreDataSeedThird());
        fontScore = new BitmapFont(chars, path,
                decodeViaDecoder(data, 0x1abc6f ^ seedOf(CharBridge.scoreDataSeedFirst()),
                0x1aaf35 ^ seedOf(TextBridge.scoreDataSeedSecond()), 0x1ab0da ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(MeasureBridge.hudPathSeedThird());
        path = decodeViaChars(data, 0x1ac0a8 ^ seedOf(CharBridge.hudPathSeedFirst()),
                0x1ab251 ^ seedOf(StreamBridge.largeDataSeedSecond()), 0x1ab2d2 ^ mask);
        data = getStringData();
        mask = seedOf(MeasureBridge.hudDataSeedThird());
        fontHud = new BitmapFont(chars, path,
                decodeViaChars(data, 0x1aa943 ^ seedOf(StreamBridge.hudDataSeedFirst()),
                0x1ac26f ^ seedOf(CoreBridge.hudDataSeedSecond()), 0x1aae2f ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(MeasureBridge.infoPathSeedThird());
        path = decodeViaText(data, 0x1ab817 ^ seedOf(ObjectBridge.infoPathSeedFirst()),
                0x1abe19 ^ seedOf(TextBridge.infoPathSeedSecond()), 0x1ace20 ^ mask);
        data = getStringData();
        mask = seedOf(StreamBridge.infoDataSeedThird());
        fontInfo = new BitmapFont(chars, path,
                decodeViaChars(data, 0x1aa993 ^ seedOf(CharBridge.infoDataSeedFirst()),
                0xdbee ^ seedOf(TextBridge.infoDataSeedSecond()), 0x1aa5af ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(CharBridge.alertPathSeedThird());
        path = decodeViaDecoder(data, 0x1aaa2d ^ seedOf(CoreBridge.alertPathSeedFirst()),
                0x1abd9f ^ seedOf(ObjectBridge.alertPathSeedSecond()), 0x1ab760 ^ mask);
        data = getStringData();
        mask = seedOf(MeasureBridge.alertDataSeedThird());
        fontAlert = new BitmapFont(chars, path,
                decodeViaObject(data, 0x1aa56a ^ seedOf(TextBridge.alertDataSeedFirst()),
                0x1ac5a8 ^ seedOf(StreamBridge.alertDataSeedSecond()), 0x1abe18 ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(MeasureBridge.helpPathSeedThird());
        // The first key here is seeded from StreamBridge.largeDataSeedThird, a source also used by
        // the fontLarge block; the value depends only on what that call returns.
        path = decodeViaObject(data, 0x1ab003 ^ seedOf(StreamBridge.largeDataSeedThird()),
                0x1ac15f ^ seedOf(MeasureBridge.helpPathSeedSecond()), 0xda0c ^ mask);
        data = getStringData();
        mask = seedOf(ObjectBridge.helpDataSeedThird());
        fontHelp = new BitmapFont(chars, path,
                decodeViaIo(data, 0x1acbb8 ^ seedOf(TextBridge.helpDataSeedFirst()),
                0x1ac96d ^ seedOf(MeasureBridge.helpDataSeedSecond()), 0x1aac1e ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(TextBridge.statusPathSeedThird());
        path = decodeViaIo(data, 0xde3e ^ seedOf(ObjectBridge.statusPathSeedFirst()),
                0x1ac951 ^ seedOf(CharBridge.statusPathSeedSecond()), 0x1aac50 ^ mask);
        data = getStringData();
        mask = seedOf(StreamBridge.statusDataSeedThird());
        fontStatus = new BitmapFont(chars, path,
                decodeViaCore(data, 0x1aa93d ^ seedOf(MeasureBridge.statusDataSeedFirst()),
                0x1ac140 ^ seedOf(IoBridge.statusDataSeedSecond()), 0x1aa505 ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(CoreBridge.chatPathSeedThird());
        path = decodeViaIo(data, 0x1ab80b ^ seedOf(TextBridge.chatPathSeedFirst()),
                0xdcce ^ seedOf(IoBridge.chatPathSeedSecond()), 0xdab7 ^ mask);
        data = getStringData();
        mask = seedOf(CoreBridge.chatDataSeedThird());
        // The second key reuses CoreBridge.scorePathSeedSecond, the same source the fontScore path
        // uses, so both decodes change together if that value changes.
        fontChat = new BitmapFont(chars, path,
                decodeViaIo(data, 0x1aac47 ^ seedOf(CoreBridge.chatDataSeedFirst()),
                0x1ab66b ^ seedOf(CoreBridge.scorePathSeedSecond()), 0x1acb53 ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(ObjectBridge.notePathSeedThird());
        path = decodeViaIo(data, 0x1ac378 ^ seedOf(StreamBridge.notePathSeedFirst()),
                0x1aa759 ^ seedOf(IoBridge.notePathSeedSecond()), 0x1acc8b ^ mask);
        data = getStringData();
        mask = seedOf(CoreBridge.noteDataSeedThird());
        fontNote = new BitmapFont(chars, path,
                decodeViaMeasure(data, 0x1ab889 ^ seedOf(CoreBridge.noteDataSeedFirst()),
                0x1ac1ca ^ seedOf(MeasureBridge.noteDataSeedSecond()), 0x1abbad ^ mask), 0);

        chars = getDefaultCharMap();
        data = getStringData();
        mask = seedOf(ObjectBridge.tipPathSeedThird());
        path = decodeViaIo(data, 0xde34 ^ seedOf(CoreBridge.tipPathSeedFirst()),
                0x1aba19 ^ seedOf(MeasureBridge.tipPathSeedSecond()), 0x1ab595 ^ mask);
        data = getStringData();
        mask = seedOf(TextBridge.tipDataSeedThird());
        // Spacing -1 pulls each glyph one pixel left of the previous one's right edge. For widths
        // 5 and 6, measureWidth gives (5-1)+(6-1)=9.
        fontTip = new BitmapFont(chars, path,
                decodeViaText(data, 0x1abacc ^ seedOf(CoreBridge.tipDataSeedFirst()),
                0x1aabd3 ^ seedOf(StreamBridge.tipDataSeedSecond()), 0x1abc56 ^ mask), -1);

        // From fontButton on, each font decodes its own character map into chars before its path,
        // so these fonts index glyphs by their own map.
        data = getStringData();
        mask = seedOf(ObjectBridge.buttonCharsSeedThird());
        chars = decodeViaIo(data, 0x1ab003 ^ seedOf(MeasureBridge.buttonCharsSeedFirst()),
                0x1ac268 ^ seedOf(IoBridge.buttonCharsSeedSecond()), 0x1ac3a7 ^ mask);
        data = getStringData();
        mask = seedOf(CoreBridge.buttonPathSeedThird());
        path = decodeViaMeasure(data, 0x1ab067 ^ seedOf(StreamBridge.buttonPathSeedFirst()),
                0x1ac59b ^ seedOf(CharBridge.buttonPathSeedSecond()), 0x1abbae ^ mask);
        data = getStringData();
        mask = seedOf(CoreBridge.buttonDataSeedThird());
        fontButton = new BitmapFont(chars, path,
                decodeViaDecoder(data, 0x1abadb ^ seedOf(TextBridge.buttonDataSeedFirst()),
                0x1aaea9 ^ seedOf(TextBridge.buttonDataSeedSecond()), 0x1ab319 ^ mask), 0);

        data = getStringData();
        mask = seedOf(ObjectBridge.labelCharsSeedThird());
        chars = decodeViaDecoder(data, 0x1ab50f ^ seedOf(CharBridge.labelCharsSeedFirst()),
                0x1aba49 ^ seedOf(ObjectBridge.labelCharsSeedSecond()), 0x1aa447 ^ mask);
        data = getStringData();
        mask = seedOf(IoBridge.labelPathSeedThird());
        path = decodeViaText(data, 0x1ab52a ^ seedOf(StreamBridge.labelPathSeedFirst()),
                0x1ab272 ^ seedOf(CharBridge.labelPathSeedSecond()), 0x1ab828 ^ mask);
        data = getStringData();
        mask = seedOf(ObjectBridge.labelDataSeedThird());
        fontLabel = new BitmapFont(chars, path,
                decodeViaChars(data, 0x1aac6a ^ seedOf(CharBridge.labelDataSeedFirst()),
                0x1ac5a6 ^ seedOf(TextBridge.labelDataSeedSecond()), 0x1ab40e ^ mask), 0);

        data = getStringData();
        mask = seedOf(IoBridge.captionCharsSeedThird());
        chars = decodeViaCore(data, 0x1ab5d3 ^ seedOf(IoBridge.captionCharsSeedFirst()),
                0x1aba04 ^ seedOf(TextBridge.captionCharsSeedSecond()), 0x1ac2a5 ^ mask);
        data = getStringData();
        mask = seedOf(StreamBridge.captionPathSeedThird());
        // The caption path's first key is seeded from CoreBridge.smallPathSeedSecond, shared with
        // the fontSmall path decode.
        path = decodeViaMeasure(data, 0x1ab522 ^ seedOf(CoreBridge.smallPathSeedSecond()),
                0x1abdb2 ^ seedOf(StreamBridge.captionPathSeedSecond()), 0x1abbd4 ^ mask);
        data = getStringData();
        mask = seedOf(StreamBridge.captionDataSeedThird());
        fontCaption = new BitmapFont(chars, path,
                decodeViaText(data, 0x1aa89d ^ seedOf(StreamBridge.captionDataSeedFirst()),
                0x1ac9ab ^ seedOf(TextBridge.boldPathSeedThird()), 0x1aa6e6 ^ mask), 0);

        data = getStringData();
        mask = seedOf(CharBridge.digitCharsSeedThird());
        // The digit map's second key is seeded from IoBridge.menuPathSeedThird, the same source as
        // the menu path's mask.
        chars = decodeViaDecoder(data, 0xd842 ^ seedOf(CharBridge.digitCharsSeedFirst()),
                0x1ac16b ^ seedOf(IoBridge.menuPathSeedThird()), 0x1ab7a3 ^ mask);
        data = getStringData();
        mask = seedOf(CharBridge.digitPathSeedThird());
        path = decodeViaCore(data, 0xdf97 ^ seedOf(IoBridge.digitPathSeedFirst()),
                0x1ac57c ^ seedOf(StreamBridge.digitPathSeedSecond()), 0x1aac06 ^ mask);
        data = getStringData();
        mask = seedOf(StreamBridge.digitDataSeedThird());
        fontDigit = new BitmapFont(chars, path,
                decodeViaChars(data, 0x1ab101 ^ seedOf(ObjectBridge.digitDataSeedFirst()),
                0x1ac540 ^ seedOf(MeasureBridge.digitDataSeedSecond()), 0x1aa816 ^ mask), 0);

        data = getStringData();
        mask = seedOf(CharBridge.symbolCharsSeedThird());
        chars = decodeViaText(data, 0xdf09 ^ seedOf(CoreBridge.symbolCharsSeedFirst()),
                0x1aa76f ^ seedOf(ObjectBridge.symbolCharsSeedSecond()), 0x1ab30b ^ mask);
        data = getStringData();
        mask = seedOf(IoBridge.symbolPathSeedThird());
        path = decodeViaIo(data, 0x1aba2d ^ seedOf(StreamBridge.symbolPathSeedFirst()),
                0x1ab9f3 ^ seedOf(TextBridge.symbolPathSeedSecond()), 0x1aca79 ^ mask);
        data = getStringData();
        mask = seedOf(CoreBridge.symbolDataSeedThird());
        // The last font built. clears nulls the same twenty fields plus both shared statics, so
        // adding a font means extending both methods.
        fontSymbol = new BitmapFont(chars, path,
                decodeViaIo(data, 0x1ab5f1 ^ seedOf(ObjectBridge.symbolDataSeedFirst()),
                0x1ac604 ^ seedOf(ObjectBridge.symbolDataSeedSecond()), 0x1aa809 ^ mask), 0);
    }

    /**
     * Passes the table to TextBridge.decodeText only when TextBridge.textGate() is at least 0, and
     * returns null otherwise. A null result would reach the constructor as a path or resource
     * name.
     */
    public static String decodeViaText(Object arr, int xorA, int xorB, int xorC) {
        if (TextBridge.textGate() >= 0) {
            return TextBridge.decodeText((short[]) arr, xorA, xorB, xorC);
        }
        return null;
    }

    /**
     * Returns the shared table under the same textGate check; a null return is cast to short[]
     * without error and passed on to the decode call.
     */
    public static short[] getStringData() {
        if (TextBridge.textGate() >= 0) {
            return stringData;
        }
        return null;
    }

    /**
     * Casts the argument to String and loads it through GameCanvas only when streamGate() is above
     * 0, so a zero gate value yields no image.
     */
    public static Image loadImage(Object path) {
        if (StreamBridge.streamGate() > 0) {
            return GameCanvas.loadImage((String) path);
        }
        return null;
    }

    /**
     * Returns this font's image path when streamGate() is at least 0; reloadImage relies on it.
     */
    public static String imagePathOf(Object instance) {
        if (StreamBridge.streamGate() >= 0) {
            return ((BitmapFont) instance).imagePath;
        }
        return null;
    }

    /**
     * The check is reversed compared with most helpers: decoding happens when
     * StringDecoder.decoderGate() is 0 or below, and null is returned when it is positive.
     */
    public static String decodeViaDecoder(Object arr, int xorA, int xorB, int xorC) {
        if (StringDecoder.decoderGate() <= 0) {
            return StringDecoder.decode((short[]) arr, xorA, xorB, xorC);
        }
        return null;
    }

    /**
     * Delegates to MeasureBridge.decodeMeasure when measureGate() is at least 0, and returns null
     * otherwise.
     */
    public static String decodeViaMeasure(Object arr, int xorA, int xorB, int xorC) {
        if (MeasureBridge.measureGate() >= 0) {
            return MeasureBridge.decodeMeasure((short[]) arr, xorA, xorB, xorC);
        }
        return null;
    }

    /**
     * The check is on StreamBridge, but the decode is done by CharBridge.decodeChars; it runs only
     * when streamGate() is strictly positive.
     */
    public static String decodeViaChars(Object arr, int xorA, int xorB, int xorC) {
        if (StreamBridge.streamGate() > 0) {
            return CharBridge.decodeChars((short[]) arr, xorA, xorB, xorC);
        }
        return null;
    }

    /**
     * Decodes through CoreBridge when ObjectBridge.objectGate() is 0 or below, and returns null
     * otherwise.
     */
    public static String decodeViaCore(Object arr, int xorA, int xorB, int xorC) {
        if (ObjectBridge.objectGate() <= 0) {
            return CoreBridge.decodeCore((short[]) arr, xorA, xorB, xorC);
        }
        return null;
    }

    /**
     * Returns the shared map only when streamGate() is strictly positive. Every font from fontMain
     * to fontTip receives whatever this returns.
     */
    public static String getDefaultCharMap() {
        if (StreamBridge.streamGate() > 0) {
            return defaultCharMap;
        }
        return null;
    }

    /**
     * The map is returned only when ioGate() is negative. measureWidth, drawText and
     * drawTextShadow all read the map through this accessor on every character.
     */
    public static String charMapOf(Object instance) {
        if (IoBridge.ioGate() < 0) {
            return ((BitmapFont) instance).charMap;
        }
        return null;
    }

    /**
     * The check uses TextBridge, but the decode is done by ObjectBridge.decodeObject.
     */
    public static String decodeViaObject(Object arr, int xorA, int xorB, int xorC) {
        if (TextBridge.textGate() >= 0) {
            return ObjectBridge.decodeObject((short[]) arr, xorA, xorB, xorC);
        }
        return null;
    }

    /**
     * Drops only the image; the glyph table and path stay, so reloadImage can restore the image
     * later from imagePath.
     */
    public final void releaseImage() {
        image = null;
    }

    /**
     * Decodes through IoBridge when CharBridge.charGate() is at least 0.
     */
    public static String decodeViaIo(Object arr, int xorA, int xorB, int xorC) {
        if (CharBridge.charGate() >= 0) {
            return IoBridge.decodeIo((short[]) arr, xorA, xorB, xorC);
        }
        return null;
    }

    /**
     * Needs textGate() to be strictly positive, unlike decodeViaText and getStringData, which
     * accept 0.
     */
    public static Image imageOf(Object instance) {
        if (TextBridge.textGate() > 0) {
            return ((BitmapFont) instance).image;
        }
        return null;
    }

    /**
     * Sums the glyph width plus spacing for each character, so trailing spacing is included. For
     * example, "ab" with widths 5 and 6 and spacing 1 gives 6+7=13, and an empty string gives 0.
     */
    public final int measureWidth(String text) {
        int w = 0;
        for (int i = 0; i < IoBridge.lengthOf(text); ++i) {
            // The character's position in the map is used as the row in glyphs, so the map and
            // glyph table must list characters in the same order.
            int idx = TextBridge.indexOfChar(charMapOf(this), CharBridge.charAt(text, i));
            // characters missing from the map use the first glyph
            if (idx == -1) {
                idx = 0;
            }
            w += glyphsOf(this)[idx][2] + spacingOf(this);
        }
        return w;
    }

    /**
     * Forwards to ScaledGraphics.drawV only when measureGate() is strictly positive, and draws
     * nothing otherwise. The g and img arguments are cast, so they must be a ScaledGraphics and an
     * Image.
     */
    public static void drawRegion(Object g, Object img, int srcX, int srcY, int srcW, int srcH, int transform, int dstX, int dstY, int anchor) {
        if (MeasureBridge.measureGate() > 0) {
            ((ScaledGraphics) g).drawV((Image) img, srcX, srcY, srcW, srcH, transform, dstX, dstY, anchor);
        }
    }

    /**
     * Maps a bridge value to an int key part with ObjectBridge.hashOf when streamGate() is
     * positive. Otherwise it returns 0, which leaves the XOR constant unchanged.
     */
    public static int seedOf(Object instance) {
        if (StreamBridge.streamGate() > 0) {
            return ObjectBridge.hashOf(instance);
        }
        return 0;
    }

    /**
     * Returns the height of the last glyph loaded; wrapped lines are expected to be stacked by
     * this amount.
     */
    public final int getLineHeight() {
        return lineHeightOf(this);
    }

    /**
     * Frees every static font and the shared decode data. Running cinitclone again rebuilds them,
     * because it assigns stringData before decoding.
     */
    public static void clears() {
        fontMain = null;
        fontBold = null;
        fontSmall = null;
        fontLarge = null;
        fontTitle = null;
        fontMenu = null;
        fontScore = null;
        fontHud = null;
        fontInfo = null;
        fontAlert = null;
        fontHelp = null;
        fontStatus = null;
        fontChat = null;
        fontNote = null;
        fontTip = null;
        fontButton = null;
        fontLabel = null;
        fontCaption = null;
        fontDigit = null;
        stringData = null;
        fontSymbol = null;
        defaultCharMap = null;
    }

    /**
     * Builds lines by appending one character at a time to test. A line is cut when its measured
     * width exceeds maxW, and a newline always ends a line. After a cut, i is moved back so the
     * characters after the break are read again into the next line.
     */
    public final ItemList wrapText(String text, int maxW) {
        ItemList result = new ItemList();
        String line = TextBridge.emptyString();
        for (int i = 0; i < IoBridge.lengthOf(text); ++i) {
            // A newline adds the current line as it is, even when empty, and starts a new one; the
            // newline itself is never measured.
            if (CharBridge.charAt(text, i) == '\n') {
                IoBridge.addLine(result, line);
                line = TextBridge.emptyString();
                continue;
            }
            String test = IoBridge.bufferToString(CharBridge.appendChar(new StringBuffer(MeasureBridge.valueOf(line)), CharBridge.charAt(text, i)));
            // The width comes from MeasureBridge.widthOf(this, test), not from measureWidth
            // directly. A test string whose width equals maxW still fits.
            if (MeasureBridge.widthOf(this, test) <= maxW) {
                // still fits, keep extending the current line
            } else {
                // break at the last space, or before the last character when there is none
                int brk;
                // Scans backward from the newest character in test to the last space. If there is
                // no space, brk ends at -1.
                for (brk = IoBridge.lengthOf(test) - 1; brk >= 0 && CharBridge.charAt(test, brk) != ' '; --brk) {
                }
                if (brk < 0) {
                    brk = IoBridge.lengthOf(test) - 1;
                }
                // Adds everything before brk as a finished line; a space at brk is dropped here.
                IoBridge.addLine(result, MeasureBridge.substring(test, 0, brk));
                // Puts i on the text index of test's character at brk, which is i-(len-brk)+1. For
                // example, with text "ab cd" and test "ab cd" at i=4, brk is 2 and i becomes 2,
                // the space. The loop's ++i then restarts at 'c'.
                i -= IoBridge.lengthOf(test) - brk;
                i++;
                // After a space break, the next line starts empty. Otherwise it starts with the
                // character at brk and later ones, which is consistent with i now pointing at that
                // character.
                test = CharBridge.charAt(test, brk) == ' ' ? TextBridge.emptyString() : MeasureBridge.substring(test, brk, IoBridge.lengthOf(test));
            }
            line = test;
            // Only on the last character is the pending line added, and only if it is not blank
            // after trimming. Trailing spaces therefore add no extra line, and text ending in a
            // newline adds none after it.
            if (i == IoBridge.lengthOf(text) - 1 && !CoreBridge.areEqual(StreamBridge.trim(line), TextBridge.emptyString())) {
                IoBridge.addLine(result, line);
            }
        }
        return result;
    }

    /**
     * Returns the line height when ioGate() is 0 or below, and 0 otherwise.
     */
    public static int lineHeightOf(Object instance) {
        if (IoBridge.ioGate() <= 0) {
            return ((BitmapFont) instance).lineHeight;
        }
        return 0;
    }

    /**
     * Anchor 0 draws from x, anchor 1 treats x as the right edge, and any other value centres the
     * text. For example, a width of 41 centred at x=100 starts at 100-(41>>1)=80. Glyphs are drawn
     * one after another from that start.
     */
    public final void drawText(ScaledGraphics g, String text, int x, int y, int anchor) {
        int len = IoBridge.lengthOf(text);
        // 0 = left, 1 = right, anything else = centered
        if (anchor != 0) {
            if (anchor == 1) {
                x -= MeasureBridge.widthOf(this, text);
            } else {
                x -= MeasureBridge.widthOf(this, text) >> 1;
            }
        }
        int cx = x;
        for (int i = 0; i < len; ++i) {
            int idx = TextBridge.indexOfChar(charMapOf(this), CharBridge.charAt(text, i));
            if (idx == -1) {
                idx = 0;
            }
            if (idx >= 0) {
                // Each glyph's image region is drawn at (cx, y) with no transform and anchor 20,
                // which is TOP|LEFT in MIDP Graphics (16|4), so y is the top of the line.
                drawRegion(g, imageOf(this), glyphsOf(this)[idx][0], glyphsOf(this)[idx][1], glyphsOf(this)[idx][2], glyphsOf(this)[idx][3], 0, cx, y, 20);
            }
            // Advancing by glyph width plus spacing matches measureWidth, so the alignment above
            // lines up with what is drawn.
            cx += glyphsOf(this)[idx][2] + spacingOf(this);
        }
    }

    /**
     * Calls IoBridge.wrapTextOf for this font and copies each element of the returned list,
     * converted with IoBridge.asString, into an array of the same size and order.
     */
    public final String[] wrapLines(String text, int maxW) {
        ItemList tmp = IoBridge.wrapTextOf(this, text, maxW);
        String[] result = new String[ObjectBridge.sizeOf(tmp)];
        for (int i = 0; i < ObjectBridge.sizeOf(tmp); ++i) {
            result[i] = IoBridge.asString(TextBridge.elementAt(tmp, i));
        }
        return result;
    }

    /**
     * Loads the image again from imagePath; when either accessor's check fails, loadImage receives
     * or returns null and image becomes null.
     */
    public final void reloadImage() {
        image = loadImage(imagePathOf(this));
    }

    /**
     * Returns the glyph table only when measureGate() is strictly positive. All callers index into
     * the result directly, so a null here makes them throw.
     */
    public static int[][] glyphsOf(Object instance) {
        if (MeasureBridge.measureGate() > 0) {
            return ((BitmapFont) instance).glyphs;
        }
        return null;
    }

    /**
     * Same alignment and advance as drawText, using this font's width; the one-pixel shadow offset
     * is not counted in the width. The shadow's image is read with this font's glyph rectangles,
     * so both images must place each glyph at the same coordinates.
     */
    public final void drawTextShadow(ScaledGraphics g, String text, int x, int y, int anchor, BitmapFont shadow) {
        int len = IoBridge.lengthOf(text);
        if (anchor != 0) {
            if (anchor == 1) {
                x -= MeasureBridge.widthOf(this, text);
            } else {
                x -= MeasureBridge.widthOf(this, text) >> 1;
            }
        }
        int cx = x;
        for (int i = 0; i < len; ++i) {
            int idx = TextBridge.indexOfChar(charMapOf(this), CharBridge.charAt(text, i));
            if (idx == -1) {
                idx = 0;
            }
            if (idx >= 0) {
                // shadow font image offset right and down, then this font on top
                drawRegion(g, imageOf(shadow), glyphsOf(this)[idx][0], glyphsOf(this)[idx][1], glyphsOf(this)[idx][2], glyphsOf(this)[idx][3], 0, cx + 1, y, 20);
                drawRegion(g, imageOf(shadow), glyphsOf(this)[idx][0], glyphsOf(this)[idx][1], glyphsOf(this)[idx][2], glyphsOf(this)[idx][3], 0, cx, y + 1, 20);
                drawRegion(g, imageOf(this), glyphsOf(this)[idx][0], glyphsOf(this)[idx][1], glyphsOf(this)[idx][2], glyphsOf(this)[idx][3], 0, cx, y, 20);
            }
            cx += glyphsOf(this)[idx][2] + spacingOf(this);
        }
    }

    /**
     * Returns the spacing when measureGate() is at least 0, and 0 otherwise; the advance in
     * measureWidth and both draw methods comes from here.
     */
    public static int spacingOf(Object instance) {
        if (MeasureBridge.measureGate() >= 0) {
            return ((BitmapFont) instance).spacing;
        }
        return 0;
    }

    static {
        // Runs once when the class initialises: Static.regClass(23) is called first, then
        // cinitclone builds every font before any static field is read.
        Static.regClass(23);
        cinitclone();
    }
}
