/*
 * Draws and measures text using a single image that holds many character glyphs. Each instance
 * pairs a string of characters with a table of glyph rectangles. A character's position in that
 * string is its row in the table. The constructor reads the table from a resource stream. The
 * image is attached separately by loadImage and dropped by releaseImage. The static initializer
 * builds all the shared font instances in a fixed order. Each field read and helper call goes
 * through a static accessor that returns the value only while a guard check in another class
 * passes, and null or zero otherwise.
 */
package app.ui;

import game.main.CharUtil;
import game.main.DataUtil;
import game.main.GameCanvas;
import game.main.ResourceUtil;
import game.main.StreamUtil;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.StringTable;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Instances are created only by the static initializer through the private constructor. Callers
 * use the public static fields and call loadImage before drawing.
 */
public final class BitmapFont {
    /**
     * Resolved only when loadImage runs, through getImagePathHolder and loadImageByName. It is
     * never read during construction.
     */
    private String imagePath;
    /**
     * Added after every glyph when measuring and drawing, including after the last one. A negative
     * value pulls glyphs closer together.
     */
    private int spacing;
    /**
     * Ends up equal to the height of the last glyph row read. It stays 0 when the table is empty
     * or unreadable.
     */
    private int lineHeight;
    /**
     * Null until loadImage runs and again after releaseImage. Both draw methods read it for every
     * glyph.
     */
    private Image image;
    /**
     * Holds the font's character list, not a label. measureWidth, drawText and drawTextWithShadow
     * look up each character here with indexOf, and that index selects the glyph row.
     */
    private String name;
    /**
     * One four-value row per character in name, in the same order. Index 0 is also the fallback
     * for characters missing from name.
     */
    private int[][] glyphs;
    public static BitmapFont smallFont;
    public static BitmapFont mediumFont;
    public static BitmapFont largeFont;
    public static BitmapFont boldFont;
    public static BitmapFont italicFont;
    public static BitmapFont headerFont;
    public static BitmapFont titleFont;
    public static BitmapFont menuFont;
    public static BitmapFont labelFont;
    public static BitmapFont buttonFont;
    public static BitmapFont hintFont;
    public static BitmapFont captionFont;
    public static BitmapFont dialogFont;
    public static BitmapFont footerFont;
    public static BitmapFont symbolFont;
    public static BitmapFont digitFont;
    public static BitmapFont monoFont;
    public static BitmapFont inputFont;
    public static BitmapFont tinyFont;
    /**
     * The single source array handed to every decode call in cinitclone. Each call passes
     * different seed arguments.
     */
    private static short[] encodedData;
    public static BitmapFont systemFont;
    /**
     * Decoded once at the start of cinitclone. The fonts from smallFont through symbolFont all
     * receive it as their character list.
     */
    private static String charset;


    /**
     * The order matters: StringTable.loadFontImage receives this instance before the glyph table
     * exists. If the stream cannot be opened or the count cannot be read, glyphs stays null. If
     * reading stops partway, the remaining rows stay null. Failures are printed, not thrown, so
     * construction always returns an instance.
     */
    private BitmapFont(String name, String imagePath, String ramPath, int spacing) {
        try {
            this.name=name;this.spacing=spacing;
            this.imagePath=imagePath;
            StringTable.loadFontImage(this);
            DataInputStream data=null;
            try {
                // The stream is opened relative to this object's class, using the third
                // constructor argument as the resource name.
                data=new DataInputStream(ResourceUtil.loadCFAsStream(DataUtil.classOf(this),ramPath));
                // The first value gives the number of glyph rows that follow. Four values per row
                // are read after it.
                int count=DataUtil.readHighEntropyByte(data);
                glyphs=new int[count][];
                // each glyph: x, y, width and height inside the font image
                {for (int i=0;i<getGlyphs(this).length;i++) {
                    getGlyphs(this)[i]=new int[4];
                    getGlyphs(this)[i][0]=DataUtil.readHighEntropyByte(data);
                    getGlyphs(this)[i][1]=DataUtil.readHighEntropyByte(data);
                    getGlyphs(this)[i][2]=DataUtil.readHighEntropyByte(data);
                    getGlyphs(this)[i][3]=DataUtil.readHighEntropyByte(data);
                    // Overwritten on every row, so the last glyph's height becomes the line
                    // height. For example, rows with heights 8, 9 and 7 give a line height of 7.
                    lineHeight=getGlyphs(this)[i][3];
                }}
            } catch (Exception e) {
                ResourceUtil.printError(e);
            } finally {
                try {
                    // Runs whether reading succeeded or failed, so the stream is released in both
                    // cases. A failure while closing is printed and does not escape.
                    StreamUtil.closeStream(data);
                } catch (IOException closeError) {
                    ResourceUtil.printError(closeError);
                }
            }
        } catch (Exception e) {
            // Catches failures that come from loadFontImage or from field setup before the inner
            // try.
            ResourceUtil.printError(e);
        }
    }

    static {
        // Runs before cinitclone, so Static.regClass has completed before any font is built.
        Static.regClass(23);
        cinitclone();
    }

    /**
     * Public so it can rebuild every font after clears has nulled them. It reassigns encodedData
     * first, so the getEncoded calls that follow see the array again. Each font takes three
     * decoded strings: character list, image path and glyph data path. Each decoded string needs
     * three keys. Each key is a constant XORed with keyValue of a seed object. If keyValue's guard
     * fails it returns 0, and the key reduces to the bare constant.
     */
    public static void cinitclone() {
        encodedData=new short[]{2983, 2999, 2998, 2997, 2996, 2995, 2994, 2993, 2992, 3007, 3006, 2988, 2986, 2989, 3002,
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
        // The shared character list is decoded before any font is built, because getCharset must
        // return it for the first fifteen fonts.
        short[] encoded=getEncoded();
        int thirdSeed=keyValue(StreamUtil.charsetThirdSeed());
        charset=decodeWithStringPool(encoded,0x1aba23 ^ keyValue(StringTable.charsetFirstSeed()),0x1aa73e ^ keyValue(StreamUtil.charsetSecondSeed()),0x1acaec ^ thirdSeed);
        String fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(StringTable.smallImageThirdSeed());
        // The image path is decoded separately from the data path. The constructor only stores it,
        // and loadImage reads it later.
        String fontImage=decodeWithStreamUtil(encoded,0x1ac6e7 ^ keyValue(DataUtil.smallImageFirstSeed()),0x1ab689 ^ keyValue(CharUtil.smallImageSecondSeed()),0xd00a ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(DataUtil.smallDataThirdSeed());
        // The last argument is the spacing. A value of 0 means glyphs sit edge to edge, with each
        // advance equal to the glyph width.
        smallFont=new BitmapFont(fontCharset,fontImage,decodeWithStringTable(encoded,0x1abade ^ keyValue(DataUtil.smallDataFirstSeed()),0x1ac8de ^ keyValue(CharUtil.smallDataSecondSeed()),0x1ab291 ^ thirdSeed),0);
        // getCharset is read again for each font, but charset is not reassigned in between, so
        // each of these fonts gets the same string.
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(StringPool.mediumImageThirdSeed());
        fontImage=decodeWithTextUtil(encoded,0x1abb01 ^ keyValue(ResourceUtil.mediumImageFirstSeed()),0x1ac155 ^ keyValue(StringPool.mediumImageSecondSeed()),0x1acc49 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StringPool.mediumDataThirdSeed());
        mediumFont=new BitmapFont(fontCharset,fontImage,decodeWithStringPool(encoded,0x1aaac9 ^ keyValue(TextUtil.mediumDataFirstSeed()),0x1ab691 ^ keyValue(CharUtil.smallImageSecondSeed()),0xd585 ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(StreamUtil.largeImageThirdSeed());
        fontImage=decodeWithStringDecoder(encoded,0xdd12 ^ keyValue(CharUtil.largeImageFirstSeed()),0x1ab6ba ^ keyValue(StreamUtil.largeImageSecondSeed()),0x1aa243 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StringTable.largeDataThirdSeed());
        largeFont=new BitmapFont(fontCharset,fontImage,decodeWithTextUtil(encoded,0x1ac02a ^ keyValue(StringTable.largeDataFirstSeed()),0x1aa72f ^ keyValue(DataUtil.largeDataSecondSeed()),0xd707 ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(StringTable.boldImageThirdSeed());
        fontImage=decodeWithCharUtil(encoded,0x7b2 ^ keyValue(DataUtil.boldImageFirstSeed()),0x1ac25f ^ keyValue(CharUtil.boldImageSecondSeed()),0x1abf27 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(DataUtil.boldDataThirdSeed());
        boldFont=new BitmapFont(fontCharset,fontImage,decodeWithStreamUtil(encoded,0x1aa6f1 ^ keyValue(StringTable.boldDataFirstSeed()),0x1ab246 ^ keyValue(DataUtil.boldDataSecondSeed()),0x1abedb ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(StreamUtil.italicImageThirdSeed());
        fontImage=decodeWithResourceUtil(encoded,0x1ac4bd ^ keyValue(TextUtil.italicImageFirstSeed()),0x1aabc3 ^ keyValue(CharUtil.italicImageSecondSeed()),0x1aafa3 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StringPool.italicDataThirdSeed());
        italicFont=new BitmapFont(fontCharset,fontImage,decodeWithTextUtil(encoded,0x1ab378 ^ keyValue(CharUtil.italicDataFirstSeed()),0x1ac9cf ^ keyValue(StringPool.italicDataSecondSeed()),0x1ab857 ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(ResourceUtil.headerImageThirdSeed());
        fontImage=decodeWithStringDecoder(encoded,0xdd1a ^ keyValue(DataUtil.headerImageFirstSeed()),0x1ac9d9 ^ keyValue(StringPool.italicDataSecondSeed()),0x1ac317 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StringTable.headerDataThirdSeed());
        headerFont=new BitmapFont(fontCharset,fontImage,decodeWithCharUtil(encoded,0x1ab77e ^ keyValue(CharUtil.headerDataFirstSeed()),0x1ab68c ^ keyValue(StreamUtil.headerDataSecondSeed()),0x1ab30c ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(StringPool.titleImageThirdSeed());
        fontImage=decodeWithCharUtil(encoded,0x1ac86a ^ keyValue(DataUtil.titleImageFirstSeed()),0x1ab677 ^ keyValue(StreamUtil.titleImageSecondSeed()),0x1ab397 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(CharUtil.titleDataThirdSeed());
        titleFont=new BitmapFont(fontCharset,fontImage,decodeWithStringDecoder(encoded,0x1abc6f ^ keyValue(CharUtil.titleDataFirstSeed()),0x1aaf35 ^ keyValue(StringPool.titleDataSecondSeed()),0x1ab0da ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(TextUtil.menuImageThirdSeed());
        fontImage=decodeWithCharUtil(encoded,0x1ac0a8 ^ keyValue(CharUtil.menuImageFirstSeed()),0x1ab251 ^ keyValue(DataUtil.boldDataSecondSeed()),0x1ab2d2 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(TextUtil.menuDataThirdSeed());
        menuFont=new BitmapFont(fontCharset,fontImage,decodeWithCharUtil(encoded,0x1aa943 ^ keyValue(DataUtil.menuDataFirstSeed()),0x1ac26f ^ keyValue(StreamUtil.menuDataSecondSeed()),0x1aae2f ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(TextUtil.labelImageThirdSeed());
        fontImage=decodeWithStringPool(encoded,0x1ab817 ^ keyValue(StringTable.labelImageFirstSeed()),0x1abe19 ^ keyValue(StringPool.labelImageSecondSeed()),0x1ace20 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(DataUtil.labelDataThirdSeed());
        labelFont=new BitmapFont(fontCharset,fontImage,decodeWithCharUtil(encoded,0x1aa993 ^ keyValue(CharUtil.labelDataFirstSeed()),0xdbee ^ keyValue(StringPool.labelDataSecondSeed()),0x1aa5af ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(CharUtil.buttonImageThirdSeed());
        fontImage=decodeWithStringDecoder(encoded,0x1aaa2d ^ keyValue(StreamUtil.buttonImageFirstSeed()),0x1abd9f ^ keyValue(StringTable.buttonImageSecondSeed()),0x1ab760 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(TextUtil.buttonDataThirdSeed());
        buttonFont=new BitmapFont(fontCharset,fontImage,decodeWithStringTable(encoded,0x1aa56a ^ keyValue(StringPool.buttonDataFirstSeed()),0x1ac5a8 ^ keyValue(DataUtil.buttonDataSecondSeed()),0x1abe18 ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(TextUtil.hintImageThirdSeed());
        fontImage=decodeWithStringTable(encoded,0x1ab003 ^ keyValue(DataUtil.boldDataThirdSeed()),0x1ac15f ^ keyValue(TextUtil.hintImageSecondSeed()),0xda0c ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StringTable.hintDataThirdSeed());
        hintFont=new BitmapFont(fontCharset,fontImage,decodeWithResourceUtil(encoded,0x1acbb8 ^ keyValue(StringPool.hintDataFirstSeed()),0x1ac96d ^ keyValue(TextUtil.hintDataSecondSeed()),0x1aac1e ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(StringPool.captionImageThirdSeed());
        fontImage=decodeWithResourceUtil(encoded,0xde3e ^ keyValue(StringTable.captionImageFirstSeed()),0x1ac951 ^ keyValue(CharUtil.captionImageSecondSeed()),0x1aac50 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(DataUtil.captionDataThirdSeed());
        captionFont=new BitmapFont(fontCharset,fontImage,decodeWithStreamUtil(encoded,0x1aa93d ^ keyValue(TextUtil.captionDataFirstSeed()),0x1ac140 ^ keyValue(ResourceUtil.captionDataSecondSeed()),0x1aa505 ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(StreamUtil.dialogImageThirdSeed());
        fontImage=decodeWithResourceUtil(encoded,0x1ab80b ^ keyValue(StringPool.dialogImageFirstSeed()),0xdcce ^ keyValue(ResourceUtil.dialogImageSecondSeed()),0xdab7 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StreamUtil.dialogDataThirdSeed());
        dialogFont=new BitmapFont(fontCharset,fontImage,decodeWithResourceUtil(encoded,0x1aac47 ^ keyValue(StreamUtil.dialogDataFirstSeed()),0x1ab66b ^ keyValue(StreamUtil.titleImageSecondSeed()),0x1acb53 ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(StringTable.footerImageThirdSeed());
        fontImage=decodeWithResourceUtil(encoded,0x1ac378 ^ keyValue(DataUtil.footerImageFirstSeed()),0x1aa759 ^ keyValue(ResourceUtil.footerImageSecondSeed()),0x1acc8b ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StreamUtil.footerDataThirdSeed());
        footerFont=new BitmapFont(fontCharset,fontImage,decodeWithTextUtil(encoded,0x1ab889 ^ keyValue(StreamUtil.footerDataFirstSeed()),0x1ac1ca ^ keyValue(TextUtil.footerDataSecondSeed()),0x1abbad ^ thirdSeed),0);
        fontCharset=getCharset();
        encoded=getEncoded();
        thirdSeed=keyValue(StringTable.symbolImageThirdSeed());
        fontImage=decodeWithResourceUtil(encoded,0xde34 ^ keyValue(StreamUtil.symbolImageFirstSeed()),0x1aba19 ^ keyValue(TextUtil.symbolImageSecondSeed()),0x1ab595 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StringPool.symbolDataThirdSeed());
        // A spacing of -1 overlaps neighbouring glyphs by one pixel. Three glyphs 5 wide measure 3
        // × (5 − 1) = 12 instead of 15.
        symbolFont=new BitmapFont(fontCharset,fontImage,decodeWithStringPool(encoded,0x1abacc ^ keyValue(StreamUtil.symbolDataFirstSeed()),0x1aabd3 ^ keyValue(DataUtil.symbolDataSecondSeed()),0x1abc56 ^ thirdSeed),-1);
        // From digitFont onward, each font decodes its own character list instead of reusing the
        // shared charset.
        encoded=getEncoded();
        thirdSeed=keyValue(StringTable.digitCharsetThirdSeed());
        fontCharset=decodeWithResourceUtil(encoded,0x1ab003 ^ keyValue(TextUtil.digitCharsetFirstSeed()),0x1ac268 ^ keyValue(ResourceUtil.digitCharsetSecondSeed()),0x1ac3a7 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StreamUtil.digitImageThirdSeed());
        fontImage=decodeWithTextUtil(encoded,0x1ab067 ^ keyValue(DataUtil.digitImageFirstSeed()),0x1ac59b ^ keyValue(CharUtil.digitImageSecondSeed()),0x1abbae ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StreamUtil.digitDataThirdSeed());
        digitFont=new BitmapFont(fontCharset,fontImage,decodeWithStringDecoder(encoded,0x1abadb ^ keyValue(StringPool.digitDataFirstSeed()),0x1aaea9 ^ keyValue(StringPool.digitDataSecondSeed()),0x1ab319 ^ thirdSeed),0);
        encoded=getEncoded();
        thirdSeed=keyValue(StringTable.monoCharsetThirdSeed());
        fontCharset=decodeWithStringDecoder(encoded,0x1ab50f ^ keyValue(CharUtil.monoCharsetFirstSeed()),0x1aba49 ^ keyValue(StringTable.monoCharsetSecondSeed()),0x1aa447 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(ResourceUtil.monoImageThirdSeed());
        fontImage=decodeWithStringPool(encoded,0x1ab52a ^ keyValue(DataUtil.monoImageFirstSeed()),0x1ab272 ^ keyValue(CharUtil.monoImageSecondSeed()),0x1ab828 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StringTable.monoDataThirdSeed());
        monoFont=new BitmapFont(fontCharset,fontImage,decodeWithCharUtil(encoded,0x1aac6a ^ keyValue(CharUtil.monoDataFirstSeed()),0x1ac5a6 ^ keyValue(StringPool.monoDataSecondSeed()),0x1ab40e ^ thirdSeed),0);
        encoded=getEncoded();
        thirdSeed=keyValue(ResourceUtil.inputCharsetThirdSeed());
        fontCharset=decodeWithStreamUtil(encoded,0x1ab5d3 ^ keyValue(ResourceUtil.inputCharsetFirstSeed()),0x1aba04 ^ keyValue(StringPool.inputCharsetSecondSeed()),0x1ac2a5 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(DataUtil.inputImageThirdSeed());
        fontImage=decodeWithTextUtil(encoded,0x1ab522 ^ keyValue(StreamUtil.largeImageSecondSeed()),0x1abdb2 ^ keyValue(DataUtil.inputImageSecondSeed()),0x1abbd4 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(DataUtil.inputDataThirdSeed());
        inputFont=new BitmapFont(fontCharset,fontImage,decodeWithStringPool(encoded,0x1aa89d ^ keyValue(DataUtil.inputDataFirstSeed()),0x1ac9ab ^ keyValue(StringPool.mediumImageThirdSeed()),0x1aa6e6 ^ thirdSeed),0);
        encoded=getEncoded();
        thirdSeed=keyValue(CharUtil.tinyCharsetThirdSeed());
        fontCharset=decodeWithStringDecoder(encoded,0xd842 ^ keyValue(CharUtil.tinyCharsetFirstSeed()),0x1ac16b ^ keyValue(ResourceUtil.headerImageThirdSeed()),0x1ab7a3 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(CharUtil.tinyImageThirdSeed());
        fontImage=decodeWithStreamUtil(encoded,0xdf97 ^ keyValue(ResourceUtil.tinyImageFirstSeed()),0x1ac57c ^ keyValue(DataUtil.tinyImageSecondSeed()),0x1aac06 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(DataUtil.tinyDataThirdSeed());
        tinyFont=new BitmapFont(fontCharset,fontImage,decodeWithCharUtil(encoded,0x1ab101 ^ keyValue(StringTable.tinyDataFirstSeed()),0x1ac540 ^ keyValue(TextUtil.tinyDataSecondSeed()),0x1aa816 ^ thirdSeed),0);
        encoded=getEncoded();
        thirdSeed=keyValue(CharUtil.systemCharsetThirdSeed());
        fontCharset=decodeWithStringPool(encoded,0xdf09 ^ keyValue(StreamUtil.systemCharsetFirstSeed()),0x1aa76f ^ keyValue(StringTable.systemCharsetSecondSeed()),0x1ab30b ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(ResourceUtil.systemImageThirdSeed());
        fontImage=decodeWithResourceUtil(encoded,0x1aba2d ^ keyValue(DataUtil.systemImageFirstSeed()),0x1ab9f3 ^ keyValue(StringPool.systemImageSecondSeed()),0x1aca79 ^ thirdSeed);
        encoded=getEncoded();
        thirdSeed=keyValue(StreamUtil.systemDataThirdSeed());
        // systemFont is built last. The cinitclone run for it also decodes a private character
        // list, like the four fonts before it.
        systemFont=new BitmapFont(fontCharset,fontImage,decodeWithResourceUtil(encoded,0x1ab5f1 ^ keyValue(StringTable.systemDataFirstSeed()),0x1ac604 ^ keyValue(StringTable.systemDataSecondSeed()),0x1aa809 ^ thirdSeed),0);
    }

    /**
     * Adds width plus spacing for each character, so the result includes a trailing spacing. For
     * widths 4 and 6 with spacing 1, "ab" gives (4 + 1) + (6 + 1) = 12. drawText advances by the
     * same rule, so measured and drawn widths agree.
     */
    public final int measureWidth(String str) {
        int w=0;
        for (int i=0;i<ResourceUtil.length(str);i++) {
            // The glyph row is the character's position in the name string.
            int idx=StringPool.indexOf(getName(this),CharUtil.charAt(str,i));
            // Characters missing from the list are measured with glyph 0's width instead of
            // failing.
            if (idx==-1) {
                idx=0;
            }
            w+=getGlyphs(this)[idx][2]+getSpacing(this);
        }
        return w;
    }

    /**
     * Copies the lines that ResourceUtil.wrapText produces for this font into a plain array,
     * keeping their order.
     */
    public final String[] splitLines(String str, int width) {
        ItemList lines=ResourceUtil.wrapText(this,str,width);
        String[] result=new String[StringTable.size(lines)];
        for (int i=0;i<StringTable.size(lines);i++) {
            result[i]=ResourceUtil.asString(StringPool.elementAt(lines,i));
        }
        return result;
    }

    /**
     * Grows a line one character at a time and measures each candidate. A newline closes the
     * current line, even an empty one. When a candidate is too wide, the line is cut at its last
     * space and the space is dropped. Scanning resumes after that space, so the rest is processed
     * again on a fresh line. For "ab cd", if "ab c" is too wide, "ab" is emitted and scanning
     * restarts at 'c'. The index arithmetic assumes the candidate's characters are consecutive in
     * str since the last reset.
     */
    public final ItemList wrapText(String str, int width) {
        ItemList result=new ItemList();
        String line=StringPool.emptyText();
        for (int i=0;i<ResourceUtil.length(str);i++) {
            if (CharUtil.charAt(str,i)=='\n') {
                ResourceUtil.addElement(result,line);
                line=StringPool.emptyText();
            } else {
                String candidate=ResourceUtil.bufferToString(CharUtil.append(new StringBuffer(TextUtil.valueOf(line)),CharUtil.charAt(str,i)));
                // Width is measured with the same rule as measureWidth, trailing spacing included.
                if (TextUtil.measureWidth(this,candidate)>width) {
                    // break at the last space, or before the last character when there is none
                    int breakPoint=-1;
                    for (int b=ResourceUtil.length(candidate)-1;b>=0;b--) {
                        if (CharUtil.charAt(candidate,b)==32) {
                            breakPoint=b;
                            break;
                        }
                    }


                    // With no space, the cut falls before the last character, and i-- makes that
                    // character start the next line. For "abcd" where only three characters fit,
                    // "abc" is emitted and 'd' begins the next line. When the candidate is a
                    // single character too wide on its own, no decrement happens. An empty line is
                    // emitted and that character is skipped.
                    if (breakPoint<0) {
                        breakPoint=ResourceUtil.length(candidate)-1;
                        if (breakPoint>0) {
                            i--;
                        }
                    }
                    ResourceUtil.addElement(result,TextUtil.substring(candidate,0,breakPoint));
                    // Moves i back so the loop's increment lands just after breakPoint. The
                    // character at breakPoint is left out. With L = 4, breakPoint = 2 and i = 3, i
                    // becomes 2 and the next pass reads index 3.
                    i=i-(ResourceUtil.length(candidate)-breakPoint)+1;
                    candidate=StringPool.emptyText();
                }
                // After a break this is empty, so the following character starts a new line.
                line=candidate;
                // The final line is emitted only at the last index of str. It is skipped when its
                // trimmed text equals StringPool.emptyText(). Text ending in '\n' therefore gains
                // no trailing line from this check.
                if (i==ResourceUtil.length(str)-1&&!StreamUtil.areEqual(DataUtil.trim(candidate),StringPool.emptyText())) {
                    ResourceUtil.addElement(result,candidate);
                }
            }
        }
        return result;
    }

    /**
     * Returns the last glyph's height as read by the constructor. All glyphs are assumed to share
     * it.
     */
    public final int getLineHeightValue() {
        return getLineHeight(this);
    }

    /**
     * Needed before drawText or drawTextWithShadow, which read the image field for every glyph.
     * releaseImage reverses it.
     */
    public final void loadImage() {
        image=loadImageByName(getImagePathHolder(this));
    }

    /**
     * An align of 0 draws rightward from x. An align of 1 treats x as the right edge. Any other
     * value centres on x, using half the width via >>1. For text 20 wide at x = 100, align 1
     * starts at 80 and align 2 starts at 90. Each glyph is cut from the image by its rectangle
     * with transform 0. The anchor is 20, which equals TOP | LEFT in MIDP Graphics.
     */
    public final void drawText(Graphics3 g, String text, int x, int y, int align) {
        int length=ResourceUtil.length(text);
        int startX=x;
        if (align==1) {
            startX-=TextUtil.measureWidth(this,text);
        } else {
            if (align!=0) {
                startX-=TextUtil.measureWidth(this,text)>>1;
            }
        }
        {for (int i=0;i<length;i++) {
            // Uses the same lookup as measureWidth, so an unknown character draws as glyph 0.
            int idx=StringPool.indexOf(getName(this),CharUtil.charAt(text,i));
            if (idx==-1) {
                idx=0;
            }
            if (idx>=0) {
                drawRegion(g,getImage(this),getGlyphs(this)[idx][0],getGlyphs(this)[idx][1],getGlyphs(this)[idx][2],getGlyphs(this)[idx][3],0,startX,y,20);
            }
            // Advances by width plus spacing, matching measureWidth, so the alignment offset
            // computed above fits the drawn text.
            startX+=getGlyphs(this)[idx][2]+getSpacing(this);
        }}
    }

    /**
     * Alignment works as in drawText, and the width comes from this font. Shadow copies are cut
     * from shadowFont's image using this font's rectangles. shadowFont's image must therefore
     * place its glyphs at the same coordinates.
     */
    public final void drawTextWithShadow(Graphics3 g, String text, int x, int y, int align, BitmapFont shadowFont) {
        int length=ResourceUtil.length(text);
        int startX=x;
        if (align==1) {
            startX-=TextUtil.measureWidth(this,text);
        } else {
            if (align!=0) {
                startX-=TextUtil.measureWidth(this,text)>>1;
            }
        }
        {for (int i=0;i<length;i++) {
            int idx=StringPool.indexOf(getName(this),CharUtil.charAt(text,i));
            if (idx==-1) {
                idx=0;
            }
            if (idx>=0) {
                // The two shadow copies sit one pixel right and one pixel down. They are drawn
                // before the main glyph so the main glyph stays on top.
                drawRegion(g,getImage(shadowFont),getGlyphs(this)[idx][0],getGlyphs(this)[idx][1],getGlyphs(this)[idx][2],getGlyphs(this)[idx][3],0,startX+1,y,20);
                drawRegion(g,getImage(shadowFont),getGlyphs(this)[idx][0],getGlyphs(this)[idx][1],getGlyphs(this)[idx][2],getGlyphs(this)[idx][3],0,startX,y+1,20);
                drawRegion(g,getImage(this),getGlyphs(this)[idx][0],getGlyphs(this)[idx][1],getGlyphs(this)[idx][2],getGlyphs(this)[idx][3],0,startX,y,20);
            }
            // The shadow's extra pixel is not included in the advance, so spacing matches
            // drawText.
            startX+=getGlyphs(this)[idx][2]+getSpacing(this);
        }}
    }

    /**
     * Only the image reference is dropped. The glyph table and paths are kept, so loadImage can
     * reattach the image later.
     */
    public final void releaseImage() {
        this.image=null;
    }

    /**
     * Also nulls encodedData and charset. Until cinitclone runs again, getEncoded and getCharset
     * return null and every font field is null.
     */
    public static void clears() {
        smallFont=null;
        mediumFont=null;
        largeFont=null;
        boldFont=null;
        italicFont=null;
        headerFont=null;
        titleFont=null;
        menuFont=null;
        labelFont=null;
        buttonFont=null;
        hintFont=null;
        captionFont=null;
        dialogFont=null;
        footerFont=null;
        symbolFont=null;
        digitFont=null;
        monoFont=null;
        inputFont=null;
        tinyFont=null;
        encodedData=null;
        systemFont=null;
        charset=null;
    }

    // The accessors below only hand out their value while the guard check holds.

    public static String decodeWithTextUtil(Object data,int first,int second,int third) {
        // Decodes with TextUtil when TextUtil's guard is zero or positive, and returns null
        // otherwise.
        return TextUtil.guard()>=0?TextUtil.decode((short[])data,first,second,third):null;
    }

    public static String decodeWithStringTable(Object data,int first,int second,int third) {
        return StringPool.guard()>=0?StringTable.decode((short[])data,first,second,third):null;
    }

    public static String decodeWithStringDecoder(Object data,int first,int second,int third) {
        // Unlike most of these helpers, this one decodes only when the guard is zero or negative.
        return StringDecoder.guard()<=0?StringDecoder.decode((short[])data,first,second,third):null;
    }

    public static String decodeWithResourceUtil(Object data,int first,int second,int third) {
        return CharUtil.guard()>=0?ResourceUtil.decode((short[])data,first,second,third):null;
    }

    public static String decodeWithStringPool(Object data,int first,int second,int third) {
        return StringPool.guard()>=0?StringPool.decode((short[])data,first,second,third):null;
    }

    public static String decodeWithCharUtil(Object data,int first,int second,int third) {
        // Requires a strictly positive guard. A zero guard makes it return null, whereas the
        // helpers using >= 0 would still decode.
        return DataUtil.guard()>0?CharUtil.decode((short[])data,first,second,third):null;
    }

    public static String decodeWithStreamUtil(Object data,int first,int second,int third) {
        return StringTable.guard()<=0?StreamUtil.decode((short[])data,first,second,third):null;
    }

    public static int keyValue(Object seed) {
        // When the guard fails, 0 is returned. Every key built from it in cinitclone then equals
        // its XOR constant alone.
        return DataUtil.guard()>0?StringTable.keyToInt(seed):0;
    }

    public static short[] getEncoded() {
        // Returns the shared array itself, so every caller reads the same encodedData instance.
        return StringPool.guard()>=0?encodedData:null;
    }

    public static String getCharset() {
        return DataUtil.guard()>0?charset:null;
    }

    public static int getLineHeight(Object font) {
        // Returns 0 when ResourceUtil's guard is positive.
        return ResourceUtil.guard()<=0?((BitmapFont)font).lineHeight:0;
    }

    public static String getImagePathHolder(Object font) {
        return DataUtil.guard()>=0?((BitmapFont)font).imagePath:null;
    }

    public static int[][] getGlyphs(Object font) {
        // measureWidth, wrapText and both draw methods index this result directly. They depend on
        // TextUtil's guard being positive.
        return TextUtil.guard()>0?((BitmapFont)font).glyphs:null;
    }

    public static String getName(Object font) {
        // Unlike getLineHeight, this accessor requires ResourceUtil's guard to be strictly
        // negative. A zero guard yields null here but still yields the line height there.
        return ResourceUtil.guard()<0?((BitmapFont)font).name:null;
    }

    public static Image getImage(Object font) {
        return StringPool.guard()>0?((BitmapFont)font).image:null;
    }

    public static int getSpacing(Object font) {
        // Returns 0 when the guard is negative, so the advance reduces to the glyph width alone.
        return TextUtil.guard()>=0?((BitmapFont)font).spacing:0;
    }

    public static Image loadImageByName(Object imageName) {
        // The argument must be a String, because it is cast before being passed to
        // GameCanvas.loadImage.
        return DataUtil.guard()>0?GameCanvas.loadImage((String)imageName):null;
    }

    /**
     * When TextUtil's guard is not positive, nothing is drawn and the caller is not told. The draw
     * methods still advance their x position as usual.
     */
    public static void drawRegion(Object g,Object image,int x,int y,int w,int h,int transform,int destX,int destY,int anchor) {
        if (TextUtil.guard()>0) {
            ((Graphics3)g).drawRegion2((Image)image,x,y,w,h,transform,destX,destY,anchor);
        }
    }
}
