/*
 * Loads and draws proportional bitmap fonts. Each instance holds a glyph table read from a data
 * resource, an atlas image that is loaded on demand, and a per-glyph spacing, and it renders a
 * string by copying one source rectangle per character. Class setup builds a table of shorts and
 * derives each font's name, image path and data path from it through key-driven helper calls,
 * creating twenty shared instances. measureWidth feeds the alignment in drawString and
 * drawStringOutlined, and wrapText breaks text at spaces using measured widths. clears nulls every
 * static reference until initTables runs again.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.Crypto;
import main.GameCanvas;
import main.GameData;
import main.GameUtil;
import main.Lists;
import main.MathUtil;
import main.ObfuscatedHelpers;
import main.StringDecoder;

/**
 * Instances come only from initTables, because the constructor is private.
 */
public final class BitmapFont {

	static {
		// Registration happens first. initTables then creates every shared font during class
		// initialization, so the first use of the class reads all glyph data.
		Static.regClass(23);
		initTables();
	}

	/**
	 * One row per glyph holding four ints in read order; the draw calls use them as source x, y,
	 * width and height in the atlas, and measurement uses only the width. Stays null if setup
	 * fails early, and rows after a failed read stay null.
	 */
	private int[][] glyphs;
	/**
	 * Null until loadImageInstance runs; the draw methods pass it on as is.
	 */
	private Image image;
	private String imagePath;
	/**
	 * Shared fonts built once in initTables and nulled by clears; each stays null after clears
	 * until initTables runs again.
	 */
	public static BitmapFont fontA14;
	public static BitmapFont fontB ;
	public static BitmapFont fontC ;
	public static BitmapFont fontD ;
	public static BitmapFont fontE ;
	public static BitmapFont fontF ;
	public static BitmapFont fontG ;
	public static BitmapFont fontH ;
	public static BitmapFont fontI ;
	public static BitmapFont fontJ ;
	public static BitmapFont fontK ;
	public static BitmapFont fontL ;
	public static BitmapFont fontM ;
	public static BitmapFont fontN ;
	public static BitmapFont fontO ;
	public static BitmapFont fontP ;
	public static BitmapFont fontQ ;
	public static BitmapFont fontR ;
	public static BitmapFont fontS ;
	public static BitmapFont fontT ;

	/**
	 * Pixels added after every glyph, including the last one in a string; fontO uses -1 and all
	 * others use 0.
	 */
	private int spacing;
	/**
	 * Ends as the fourth value of the last glyph row read, not a maximum over all rows; stays 0
	 * when the glyph count is 0.
	 */
	private int lineHeight;
	/**
	 * Passed with each character to the index lookup whose result selects a glyph row; fontA14
	 * through fontO share one value.
	 */
	private String name;
	/**
	 * Built first in initTables and reused as the name of fontA14 through fontO.
	 */
	private static String decodedName;
	/**
	 * Source table for every string derived in initTables, each derivation using its own key
	 * triple; null after clears.
	 */
	private static short[] encodedShorts;

	/**
	 * These static accessors reach a field through an Object argument behind a guard call, and
	 * return null or 0 instead of the field when the guard comparison fails.
	 */
	public static String getImagePath(Object font) {
		return MathUtil._ۣ۟ۨۨ۟() >= 0 ? ((BitmapFont) font).imagePath : null;
	}

	public static int[][] glyphsOf(Object font) {
		return ConnectionFactory._۟ۢۥ۟ۧ() > 0 ? ((BitmapFont) font).glyphs : null;
	}

	public static int spacingOf(Object font) {
		return ConnectionFactory._۟ۢۥ۟ۧ() >= 0 ? ((BitmapFont) font).spacing : 0;
	}

	public static Image imageOf(Object font) {
		return Lists._۟ۡۧۨۡ() > 0 ? ((BitmapFont) font).image : null;
	}

	/**
	 * Unlike the accessors above, this one and nameOf pass the field only when the guard result is
	 * at most or below 0.
	 */
	public static int lineHeightOf(Object font) {
		return GameData._ۣۣ۟۠ۢ() <= 0 ? ((BitmapFont) font).lineHeight : 0;
	}

	public static String nameOf(Object font) {
		return GameData._ۣۣ۟۠ۢ() < 0 ? ((BitmapFont) font).name : null;
	}

	/**
	 * Order matters: the table is assigned first, decodedName next, and only then the fonts,
	 * because getEncodedShorts and getDecodedName return those statics. Each key is a constant
	 * XORed with a readInt result, and each string comes from one decode helper applied to the
	 * whole table with three such keys. Public, so it can rebuild everything after clears.
	 */
	public static void initTables() {
		encodedShorts = new short[]{2983, 2999, 2998, 2997, 2996, 2995, 2994, 2993, 2992, 3007, 3006, 2988, 2986, 2989, 3002,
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

		// Local reference used only for decodedName; later calls read the static again through
		// getEncodedShorts.
		short[] encoded = getEncodedShorts();
		// Third key input for decodedName, read once here.
		int key = readInt(StringDecoder._ۢ۟۟ۦ());

		// Must finish before the fonts below, which take their name from getDecodedName.
		decodedName = decodeLists(encoded, 0x1aba23 ^ readInt(ObfuscatedHelpers._ۨ۠ۡۧ()), 0x1aa73e ^ readInt(StringDecoder._ۣۧۧۥ()), 0x1acaec ^ key);

		// Each construction reads its glyph data at once. An exception while reading is caught
		// inside the constructor, so this font can end up with a null or partial glyph table while
		// class setup continues.
		fontA14 = new BitmapFont(getDecodedName(), decodeStringDecoder(getEncodedShorts(), 0x1ac6e7 ^ readInt(MathUtil._ۣ۟ۨۢۥ()), 0x1ab689 ^ readInt(GameUtil._ۤۡ۟ۨ()), 0xd00a ^ readInt(ObfuscatedHelpers._۟۟ۦۡۤ())), decodeObfuscated(getEncodedShorts(), 0x1abade ^ readInt(MathUtil._ۣ۠ۧۤ()), 0x1ac8de ^ readInt(GameUtil.ۦۣۤ۠()), 0x1ab291 ^ readInt(MathUtil._ۡۥ۟ۨ())), 0);
		fontB = new BitmapFont(getDecodedName(), decodeConnection(getEncodedShorts(), 0x1abb01 ^ readInt(GameData._۟ۡۧۧۥ()), 0x1ac155 ^ readInt(Lists._ۣ۟ۡ۟()), 0x1acc49 ^ readInt(Lists._۟۟ۨ۟ۦ())), decodeLists(getEncodedShorts(), 0x1aaac9 ^ readInt(ConnectionFactory._ۨۡۤ۠()), 0x1ab691 ^ readInt(GameUtil._ۤۡ۟ۨ()), 0xd585 ^ readInt(Lists._۠ۥۢۨ())), 0);
		fontC = new BitmapFont(getDecodedName(), decodeCrypto(getEncodedShorts(), 0xdd12 ^ readInt(GameUtil._۟۟ۨۦۥ()), 0x1ab6ba ^ readInt(StringDecoder._۟ۡۥۦۣ()), 0x1aa243 ^ readInt(StringDecoder._ۣ۟۟ۢ())), decodeConnection(getEncodedShorts(), 0x1ac02a ^ readInt(ObfuscatedHelpers._ۨۦۨۧ()), 0x1aa72f ^ readInt(MathUtil._ۣۨۡ۟()), 0xd707 ^ readInt(ObfuscatedHelpers._۟ۡۦۧۧ())), 0);
		fontD = new BitmapFont(getDecodedName(), decodeGameUtil(getEncodedShorts(), 0x7b2 ^ readInt(MathUtil.ۥۦ۟ۨ()), 0x1ac25f ^ readInt(GameUtil._ۣ۟ۤۤۤ()), 0x1abf27 ^ readInt(ObfuscatedHelpers._۟ۥۣ۟ۢ())), decodeStringDecoder(getEncodedShorts(), 0x1aa6f1 ^ readInt(ObfuscatedHelpers._ۣ۟ۢ۟ۤ()), 0x1ab246 ^ readInt(MathUtil._۟۟ۥ۠ۡ()), 0x1abedb ^ readInt(MathUtil._۟ۢۡۢۥ())), 0);
		fontE = new BitmapFont(getDecodedName(), decodeGameData(getEncodedShorts(), 0x1ac4bd ^ readInt(ConnectionFactory._ۣۡۤۧ()), 0x1aabc3 ^ readInt(GameUtil._۟ۧۥۢۤ()), 0x1aafa3 ^ readInt(StringDecoder._۟ۤۡ۠())), decodeConnection(getEncodedShorts(), 0x1ab378 ^ readInt(GameUtil._ۢۧ۠ۥ()), 0x1ac9cf ^ readInt(Lists._۟ۡۥۢۤ()), 0x1ab857 ^ readInt(Lists._۠ۨ۠ۡ())), 0);
		fontF = new BitmapFont(getDecodedName(), decodeCrypto(getEncodedShorts(), 0xdd1a ^ readInt(MathUtil._ۤۦۣۦ()), 0x1ac9d9 ^ readInt(Lists._۟ۡۥۢۤ()), 0x1ac317 ^ readInt(GameData._۟ۢۦۣۡ())), decodeGameUtil(getEncodedShorts(), 0x1ab77e ^ readInt(GameUtil._ۧۦۦ۠()), 0x1ab68c ^ readInt(StringDecoder._۟۟ۨۢۢ()), 0x1ab30c ^ readInt(ObfuscatedHelpers._۟ۧ۠ۧ۠())), 0);
		fontG = new BitmapFont(getDecodedName(), decodeGameUtil(getEncodedShorts(), 0x1ac86a ^ readInt(MathUtil._ۡۦۣۢ()), 0x1ab677 ^ readInt(StringDecoder._ۣ۟ۧۦۣ()), 0x1ab397 ^ readInt(Lists._۟ۡ۠ۥۦ())), decodeCrypto(getEncodedShorts(), 0x1abc6f ^ readInt(GameUtil._۟ۢۤۤ۟()), 0x1aaf35 ^ readInt(Lists._ۣ۟ۢۧۦ()), 0x1ab0da ^ readInt(GameUtil._۟ۢ۟ۥۨ())), 0);
		fontH = new BitmapFont(getDecodedName(), decodeGameUtil(getEncodedShorts(), 0x1ac0a8 ^ readInt(GameUtil._۟ۡۥۢۢ()), 0x1ab251 ^ readInt(MathUtil._۟۟ۥ۠ۡ()), 0x1ab2d2 ^ readInt(ConnectionFactory._ۨۦۢ۟())), decodeGameUtil(getEncodedShorts(), 0x1aa943 ^ readInt(MathUtil._ۣۣ۟ۨۥ()), 0x1ac26f ^ readInt(StringDecoder._۟۠ۦ۠۟()), 0x1aae2f ^ readInt(ConnectionFactory._ۣۢ۟ۦ())), 0);
		fontI = new BitmapFont(getDecodedName(), decodeLists(getEncodedShorts(), 0x1ab817 ^ readInt(ObfuscatedHelpers._ۢۤۢ()), 0x1abe19 ^ readInt(Lists._ۨ۠ۥۧ()), 0x1ace20 ^ readInt(ConnectionFactory._ۣۢ۟ۨ())), decodeGameUtil(getEncodedShorts(), 0x1aa993 ^ readInt(GameUtil._۟ۧۥ۟ۧ()), 0xdbee ^ readInt(Lists._ۣۡۧۦ()), 0x1aa5af ^ readInt(MathUtil._ۢۨۧۡ())), 0);
		fontJ = new BitmapFont(getDecodedName(), decodeCrypto(getEncodedShorts(), 0x1aaa2d ^ readInt(StringDecoder._ۢۤۢ()), 0x1abd9f ^ readInt(ObfuscatedHelpers._ۨ۠ۧۥ()), 0x1ab760 ^ readInt(GameUtil._۟ۦ۠ۥۨ())), decodeObfuscated(getEncodedShorts(), 0x1aa56a ^ readInt(Lists._۟ۡ۟۠ۤ()), 0x1ac5a8 ^ readInt(MathUtil.ۦۢۧۧ()), 0x1abe18 ^ readInt(ConnectionFactory.ۥۦۢۥ())), 0);
		fontK = new BitmapFont(getDecodedName(), decodeObfuscated(getEncodedShorts(), 0x1ab003 ^ readInt(MathUtil._۟ۢۡۢۥ()), 0x1ac15f ^ readInt(ConnectionFactory._ۣ۟ۡۧۡ()), 0xda0c ^ readInt(ConnectionFactory._ۢۡۢ۟())), decodeGameData(getEncodedShorts(), 0x1acbb8 ^ readInt(Lists._ۣ۟ۨۦ()), 0x1ac96d ^ readInt(ConnectionFactory._ۣ۟۠ۢ۠()), 0x1aac1e ^ readInt(ObfuscatedHelpers._ۣۨۦۧ())), 0);
		fontL = new BitmapFont(getDecodedName(), decodeGameData(getEncodedShorts(), 0xde3e ^ readInt(ObfuscatedHelpers._۟ۡۢ۟ۤ()), 0x1ac951 ^ readInt(GameUtil._ۤۧۨۨ()), 0x1aac50 ^ readInt(Lists._۠۠ۨۤ())), decodeStringDecoder(getEncodedShorts(), 0x1aa93d ^ readInt(ConnectionFactory._۟ۡ۠ۧ()), 0x1ac140 ^ readInt(GameData._۟ۢ۟ۥۥ()), 0x1aa505 ^ readInt(MathUtil._۠ۦۢۢ())), 0);
		fontM = new BitmapFont(getDecodedName(), decodeGameData(getEncodedShorts(), 0x1ab80b ^ readInt(Lists._ۡۧۢ۠()), 0xdcce ^ readInt(GameData._ۨۥ۠ۥ()), 0xdab7 ^ readInt(StringDecoder._ۡۥۣۧ())), decodeGameData(getEncodedShorts(), 0x1aac47 ^ readInt(StringDecoder._۟۟۟ۨۦ()), 0x1ab66b ^ readInt(StringDecoder._ۣ۟ۧۦۣ()), 0x1acb53 ^ readInt(StringDecoder._۠ۤۡۥ())), 0);
		fontN = new BitmapFont(getDecodedName(), decodeGameData(getEncodedShorts(), 0x1ac378 ^ readInt(MathUtil._ۣ۟ۥۤۢ()), 0x1aa759 ^ readInt(GameData._ۣ۟۟ۧۢ()), 0x1acc8b ^ readInt(ObfuscatedHelpers._ۣ۟ۥ())), decodeConnection(getEncodedShorts(), 0x1ab889 ^ readInt(StringDecoder._۟۟ۧۧ۠()), 0x1ac1ca ^ readInt(ConnectionFactory.ۥۡۦۡ()), 0x1abbad ^ readInt(StringDecoder._ۨۨۡۨ())), 0);
		// The only font built with spacing -1: two glyphs of width 5 measure 5-1+5-1 = 8 instead
		// of 10.
		fontO = new BitmapFont(getDecodedName(), decodeGameData(getEncodedShorts(), 0xde34 ^ readInt(StringDecoder._۟۟ۢۥۣ()), 0x1aba19 ^ readInt(ConnectionFactory._ۣۦۤۨ()), 0x1ab595 ^ readInt(ObfuscatedHelpers.ۦۢۥۧ())), decodeLists(getEncodedShorts(), 0x1abacc ^ readInt(StringDecoder._۟ۧ۠ۤۢ()), 0x1aabd3 ^ readInt(MathUtil._۟ۥۥۦۡ()), 0x1abc56 ^ readInt(Lists._۟ۤۤۢۤ())), -1);

		// From here on each font gets its own name and image path instead of the shared
		// decodedName.
		String name16 = decodeGameData(getEncodedShorts(), 0x1ab003 ^ readInt(ConnectionFactory._ۧۨۥۦ()), 0x1ac268 ^ readInt(GameData._۟ۡ۟ۢۢ()), 0x1ac3a7 ^ readInt(ObfuscatedHelpers._۟ۡۦۡۨ()));
		String path16 = decodeConnection(getEncodedShorts(), 0x1ab067 ^ readInt(MathUtil._۟ۥۦۡۦ()), 0x1ac59b ^ readInt(GameUtil.ۦۦۣ۠()), 0x1abbae ^ readInt(StringDecoder._ۣ۟۟ۤ۠()));
		fontP = new BitmapFont(name16, path16, decodeCrypto(getEncodedShorts(), 0x1abadb ^ readInt(Lists._۟ۦ۠ۨۨ()), 0x1aaea9 ^ readInt(Lists._ۨۥ۟ۢ()), 0x1ab319 ^ readInt(StringDecoder._ۡۨۦۤ())), 0);

		String name18 = decodeCrypto(getEncodedShorts(), 0x1ab50f ^ readInt(GameUtil._ۢۦۨۤ()), 0x1aba49 ^ readInt(ObfuscatedHelpers._ۣ۠ۡۨ()), 0x1aa447 ^ readInt(ObfuscatedHelpers._۟ۤ۟ۢ۟()));
		String path18 = decodeLists(getEncodedShorts(), 0x1ab52a ^ readInt(MathUtil._ۨۦۣ()), 0x1ab272 ^ readInt(GameUtil._ۡۢۨ۟()), 0x1ab828 ^ readInt(GameData._ۧۨۤ()));
		fontQ = new BitmapFont(name18, path18, decodeGameUtil(getEncodedShorts(), 0x1aac6a ^ readInt(GameUtil._ۣ۟ۡ۟ۡ()), 0x1ac5a6 ^ readInt(Lists._۟ۦۢۤ۠()), 0x1ab40e ^ readInt(ObfuscatedHelpers._۟۠ۥۧۦ())), 0);

		String name20 = decodeStringDecoder(getEncodedShorts(), 0x1ab5d3 ^ readInt(GameData._ۢۤۥۡ()), 0x1aba04 ^ readInt(Lists._ۡۥۥۤ()), 0x1ac2a5 ^ readInt(GameData._۟ۢۡۦ۟()));
		String path20 = decodeConnection(getEncodedShorts(), 0x1ab522 ^ readInt(StringDecoder._۟ۡۥۦۣ()), 0x1abdb2 ^ readInt(MathUtil._۟ۧۤ۠ۥ()), 0x1abbd4 ^ readInt(MathUtil._ۧۤۨۢ()));
		fontR = new BitmapFont(name20, path20, decodeLists(getEncodedShorts(), 0x1aa89d ^ readInt(MathUtil._۟۟۠ۧ۟()), 0x1ac9ab ^ readInt(Lists._۟۟ۨ۟ۦ()), 0x1aa6e6 ^ readInt(MathUtil._۟ۦۣ۠ۤ())), 0);

		String name22 = decodeCrypto(getEncodedShorts(), 0xd842 ^ readInt(GameUtil._ۤۥ۟ۦ()), 0x1ac16b ^ readInt(GameData._۟ۢۦۣۡ()), 0x1ab7a3 ^ readInt(GameUtil._ۨۨۦۣ()));
		String path22 = decodeStringDecoder(getEncodedShorts(), 0xdf97 ^ readInt(GameData._۟ۤۡ۠ۥ()), 0x1ac57c ^ readInt(MathUtil._۟ۡۥۧۨ()), 0x1aac06 ^ readInt(GameUtil._ۣۤ۠ۢ()));
		fontS = new BitmapFont(name22, path22, decodeGameUtil(getEncodedShorts(), 0x1ab101 ^ readInt(ObfuscatedHelpers._ۡۦۣۧ()), 0x1ac540 ^ readInt(ConnectionFactory._۠ۦۣ()), 0x1aa816 ^ readInt(MathUtil._ۢ۠ۧ())), 0);

		String name24 = decodeLists(getEncodedShorts(), 0xdf09 ^ readInt(StringDecoder.ۦ۟ۢۥ()), 0x1aa76f ^ readInt(ObfuscatedHelpers._۟ۥۨۥۧ()), 0x1ab30b ^ readInt(GameUtil._ۧ۠ۤ۟()));
		String path24 = decodeGameData(getEncodedShorts(), 0x1aba2d ^ readInt(MathUtil._ۣۨۢۦ()), 0x1ab9f3 ^ readInt(Lists._۟ۡ۠ۢۨ()), 0x1aca79 ^ readInt(GameData.ۥۡ۠ۦ()));
		fontT = new BitmapFont(name24, path24, decodeGameData(getEncodedShorts(), 0x1ab5f1 ^ readInt(ObfuscatedHelpers._۟۟ۧۦۣ()), 0x1ac604 ^ readInt(ObfuscatedHelpers._ۡۢۥ۠()), 0x1aa809 ^ readInt(StringDecoder._۠ۧ۠())), 0);
	}

	/**
	 * The constructor never loads the atlas image; image stays null until loadImageInstance.
	 */
	private BitmapFont(String name, String imagePath, String dataPath, int spacing) {
		try {
			this.name = name;
			this.spacing = spacing;
			this.imagePath = imagePath;
			// If this call throws, the exception is reported and the constructor returns before
			// any glyph data is read, leaving glyphs null.
			ObfuscatedHelpers._ۣۡۨۢ(this);
		} catch (Exception e) {
			GameData._ۣ۟ۥ۠ۤ(e);
			return;
		}

		DataInputStream stream = null;
		try {
			// The stream comes from a call given a value derived from this instance together with
			// dataPath.
			stream = new DataInputStream(GameData._۠ۨۦۧ(MathUtil._۟ۤۥۡۦ(this), dataPath));
			// The first int read is the glyph count, which fixes how many four-int rows follow.
			glyphs = new int[MathUtil._ۤۥۧۦ(stream)][];
			for (int i = 0; i < glyphsOf(this).length; i++) {
				glyphsOf(this)[i] = new int[4];
				// Rows are read as x, y, width and height, the order drawRegion later receives
				// them in.
				glyphsOf(this)[i][0] = MathUtil._ۤۥۧۦ(stream);
				glyphsOf(this)[i][1] = MathUtil._ۤۥۧۦ(stream);
				glyphsOf(this)[i][2] = MathUtil._ۤۥۧۦ(stream);
				glyphsOf(this)[i][3] = MathUtil._ۤۥۧۦ(stream);
				// A glyph count of 0 skips the loop and leaves lineHeight at 0.
				lineHeight = glyphsOf(this)[i][3];
			}
		} catch (Exception ignored) {
		}
		// the stream is closed whether loading completed or failed
		try {
			// IOException and other exceptions from the close call are reported and not rethrown,
			// so closing cannot undo a font that loaded.
			try {
				StringDecoder._ۢۡ۟۠(stream);
			} catch (IOException e) {
				GameData._ۣ۟ۥ۠ۤ(e);
			}
		} catch (Exception e) {
			GameData._ۣ۟ۥ۠ۤ(e);
		}
	}

	/**
	 * Sums width plus spacing for each character, with the trailing spacing included: widths 5 and
	 * 6 with spacing 1 give 5+1+6+1 = 13. An empty string gives 0.
	 */
	public final int measureWidth(String s) {
		int w = 0;
		for (int i = 0; i < GameData._ۤۤۡۢ(s); i++) {
			int cIdx = Lists.ۥۦۣ(nameOf(this), GameUtil._ۤۧۦ۠(s, i));
			// Characters the lookup does not find fall back to glyph 0, so every character still
			// adds a width and indexes a real row.
			if (cIdx == -1) cIdx = 0;
			w = w + glyphsOf(this)[cIdx][2] + spacingOf(this);
		}
		return w;
	}

	/**
	 * Appends one character at a time and measures the candidate. On overflow it cuts at the last
	 * space in the candidate, or before the overflowing character when there is none, then rewinds
	 * i so scanning resumes right after the cut.
	 */
	public final SynchronizedVector wrapText(String text, int maxWidth) {
		SynchronizedVector lines = new SynchronizedVector();
		// current starts from this call's result and is reset to it after each break.
		String current = Lists._ۤۥ۟ۨ();

		for (int i = 0; i < GameData._ۤۤۡۢ(text); i++) {
			if (GameUtil._ۤۧۦ۠(text, i) == '\n') {
				// Pushed even when nothing has been added to current since the last reset, so
				// consecutive newlines give blank lines.
				GameData._۠ۧ۠ۥ(lines, current);
				current = Lists._ۤۥ۟ۨ();
				// continue skips the final flush below, so text ending in a newline adds no extra
				// line after it.
				continue;
			}

			String test = GameData._۟ۧۧۡۤ(GameUtil._ۣ۟ۤ۠ۤ(new StringBuffer(ConnectionFactory._ۣ۟ۧۧۡ(current)), GameUtil._ۤۧۦ۠(text, i)));

			// The whole candidate is measured each time, so the cost of each step grows with the
			// line length.
			if (ConnectionFactory._۟ۡۤۥۢ(this, test) > maxWidth) {
				// Scans backwards from the end of test for a space.
				int lastSpace = GameData._ۤۤۡۢ(test) - 1;
				while (lastSpace >= 0 && GameUtil._ۤۧۦ۠(test, lastSpace) != ' ') lastSpace--;
				// With no space the line breaks before the overflowing character, and i steps
				// back so that character starts the next line.
				if (lastSpace < 0) { lastSpace = GameData._ۤۤۡۢ(test) - 1; if (lastSpace > 0) i--; }

				// The line is test up to but excluding lastSpace, so the space itself is dropped.
				GameData._۠ۧ۠ۥ(lines, ConnectionFactory._ۣ۟ۧۧ۠(test, 0, lastSpace));
				// Rewind example: test "ab cd" overflows at 'd' and lastSpace is 2, so i drops by
				// 5-2-1 = 2 and the loop increment lands on 'c', which starts the next line. With
				// no space, test "abcd" gives lastSpace 3 after the i-- above, and the increment
				// lands back on 'd'.
				i = i - (GameData._ۤۤۡۢ(test) - lastSpace) + 1;
				// Characters of test after the cut are not carried over; the rewind reads them
				// again from text.
				current = Lists._ۤۥ۟ۨ();
			} else {
				current = test;
			}
			// Flushes the pending line at the final character of text unless current, after the
			// call on it, compares equal to the reset value.
			if (i == GameData._ۤۤۡۢ(text) - 1 && !StringDecoder._۟۟۟۠ۧ(MathUtil._۠ۧۨ(current), Lists._ۤۥ۟ۨ())) {
				GameData._۠ۧ۠ۥ(lines, current);
			}
		}

		// Empty text gives an empty vector.
		return lines;
	}

	/**
	 * align 1 shifts left by the whole width so the text ends at dx, 0 leaves dx as the left edge,
	 * and any other value centres: width 13 shifts by 13 >> 1 = 6. Glyphs go at drawX, dy with
	 * anchor 20, the MIDP Graphics TOP | LEFT value.
	 */
	public final void drawString(ScaledGraphics g, String s, int dx, int dy, int align) {
		int len = GameData._ۤۤۡۢ(s);
		int drawX = dx;

		if (align == 1) {
			drawX -= ConnectionFactory._۟ۡۤۥۢ(this, s);
		} else if (align != 0) {
			drawX -= ConnectionFactory._۟ۡۤۥۢ(this, s) >> 1;
		}

		for (int i = 0; i < len; i++) {
			int cIdx = Lists.ۥۦۣ(nameOf(this), GameUtil._ۤۧۦ۠(s, i));
			if (cIdx == -1) cIdx = 0;

			if (cIdx >= 0) {
				drawRegion(g, imageOf(this), glyphsOf(this)[cIdx][0], glyphsOf(this)[cIdx][1], glyphsOf(this)[cIdx][2], glyphsOf(this)[cIdx][3], 0, drawX, dy, 20);
			}
			// Advances by the same width plus spacing that measureWidth sums per character.
			drawX += glyphsOf(this)[cIdx][2] + spacingOf(this);
		}
	}

	/**
	 * Draws each glyph twice from glowFont's image, once one pixel right and once one pixel down,
	 * then draws this font's image on top. All source rectangles come from this font's glyph
	 * table, so glowFont's atlas needs the same layout and must be loaded as well.
	 */
	public final void drawStringOutlined(ScaledGraphics g, String s, int dx, int dy, int align, BitmapFont glowFont) {
		int len = GameData._ۤۤۡۢ(s);
		int drawX = dx;

		if (align == 1) {
			drawX -= ConnectionFactory._۟ۡۤۥۢ(this, s);
		} else if (align != 0) {
			drawX -= ConnectionFactory._۟ۡۤۥۢ(this, s) >> 1;
		}

		for (int i = 0; i < len; i++) {
			int cIdx = Lists.ۥۦۣ(nameOf(this), GameUtil._ۤۧۦ۠(s, i));
			if (cIdx == -1) cIdx = 0;

			if (cIdx >= 0) {
				// outline offsets right/down 1px
				drawRegion(g, imageOf(glowFont), glyphsOf(this)[cIdx][0], glyphsOf(this)[cIdx][1], glyphsOf(this)[cIdx][2], glyphsOf(this)[cIdx][3], 0, drawX + 1, dy, 20);
				drawRegion(g, imageOf(glowFont), glyphsOf(this)[cIdx][0], glyphsOf(this)[cIdx][1], glyphsOf(this)[cIdx][2], glyphsOf(this)[cIdx][3], 0, drawX, dy + 1, 20);
				// Drawn last so the main glyph covers the offset copies.
				drawRegion(g, imageOf(this), glyphsOf(this)[cIdx][0], glyphsOf(this)[cIdx][1], glyphsOf(this)[cIdx][2], glyphsOf(this)[cIdx][3], 0, drawX, dy, 20);
			}
			drawX += glyphsOf(this)[cIdx][2] + spacingOf(this);
		}
	}

	/**
	 * Forwards the path to GameCanvas.loadImage behind a guard and returns null when the guard
	 * fails.
	 */
	public static Image loadImageFrom(Object path) {
		return MathUtil._ۣ۟ۨۨ۟() > 0 ? GameCanvas.loadImage((String) path) : null;
	}

	public final void loadImageInstance() {
		// Uses the path fixed at construction; calling it again replaces the current image.
		image = loadImageFrom(getImagePath(this));
	}

	public final void releaseImage() {
		// Afterwards the draw methods pass a null image until loadImageInstance runs again.
		image = null;
	}

	public final String[] wrapLines(String text, int maxW) {
		// Copies each entry of the vector returned for this text and width into an array of the
		// same size, in order.
		SynchronizedVector v = GameData._ۣۣ۟ۡۡ(this, text, maxW);
		String[] result = new String[ObfuscatedHelpers.ۥۧۦۤ(v)];
		for (int i = 0; i < ObfuscatedHelpers.ۥۧۦۤ(v); i++) {
			result[i] = GameData._ۨۦۣۨ(Lists._ۣ۟ۧۡ۟(v, i));
		}
		return result;
	}

	public final int getLineHeight() {
		return lineHeightOf(this);
	}

	/**
	 * Draws only when the guard result is positive and otherwise does nothing. x, y, w and h give
	 * the source rectangle, and dx, dy and anchor give the target.
	 */
	public static void drawRegion(Object g, Object img, int x, int y, int w, int h, int transform, int dx, int dy, int anchor) {
		if (ConnectionFactory._۟ۢۥ۟ۧ() > 0) {
			((ScaledGraphics) g).drawRegion8((Image) img, x, y, w, h, transform, dx, dy, anchor);
		}
	}

	/**
	 * Each decode wrapper hands the short array and three keys to a helper in another class and
	 * returns null when its guard comparison fails. The fonts mix wrappers, but all of them read
	 * the same table.
	 */
	public static String decodeGameData(Object arr, int k1, int k2, int k3) {
		return GameUtil._ۣ۟۠ۦ۠() >= 0 ? GameData._۟ۧۢ۠ۢ((short[]) arr, k1, k2, k3) : null;
	}

	public static String decodeLists(Object arr, int k1, int k2, int k3) {
		return Lists._۟ۡۧۨۡ() >= 0 ? Lists._ۤۧۥۥ((short[]) arr, k1, k2, k3) : null;
	}

	public static String decodeConnection(Object arr, int k1, int k2, int k3) {
		return ConnectionFactory._۟ۢۥ۟ۧ() >= 0 ? ConnectionFactory._۟ۧ۟ۦۨ((short[]) arr, k1, k2, k3) : null;
	}

	public static String decodeGameUtil(Object arr, int k1, int k2, int k3) {
		return MathUtil._ۣ۟ۨۨ۟() > 0 ? GameUtil._۟ۢ۠ۤۦ((short[]) arr, k1, k2, k3) : null;
	}

	public static String decodeStringDecoder(Object arr, int k1, int k2, int k3) {
		return ObfuscatedHelpers._ۣۢۨ۠() <= 0 ? StringDecoder._ۡۥۣ۠((short[]) arr, k1, k2, k3) : null;
	}

	public static String decodeObfuscated(Object arr, int k1, int k2, int k3) {
		return Lists._۟ۡۧۨۡ() >= 0 ? ObfuscatedHelpers._ۣۣۧۨ((short[]) arr, k1, k2, k3) : null;
	}

	public static String decodeCrypto(Object arr, int k1, int k2, int k3) {
		return Crypto._ۣۣۤ۟() <= 0 ? Crypto.ۦۡۦ۠((short[]) arr, k1, k2, k3) : null;
	}

	public static int readInt(Object data) {
		// Returns 0 when the guard fails, which leaves the paired constant unchanged as the key,
		// since x ^ 0 = x.
		return MathUtil._ۣ۟ۨۨ۟() > 0 ? ObfuscatedHelpers._۟۟ۥ۠ۢ(data) : 0;
	}

	public static short[] getEncodedShorts() {
		// Null after clears until initTables runs again.
		return Lists._۟ۡۧۨۡ() >= 0 ? encodedShorts : null;
	}

	public static String getDecodedName() {
		return MathUtil._ۣ۟ۨۨ۟() > 0 ? decodedName : null;
	}

	/**
	 * Afterwards every shared font, the table and decodedName are null, and initTables must run
	 * before any of them is used again. Font instances still referenced elsewhere keep their own
	 * glyphs and image.
	 */
	public static void clears() {
		fontA14 = null;
		fontB = null;
		fontC = null;
		fontD = null;
		fontE = null;
		fontF = null;
		fontG = null;
		fontH = null;
		fontI = null;
		fontJ = null;
		fontK = null;
		fontL = null;
		fontM = null;
		fontN = null;
		fontO = null;
		fontP = null;
		fontQ = null;
		fontR = null;
		fontS = null;
		encodedShorts = null;
		fontT = null;
		decodedName = null;
	}
}
