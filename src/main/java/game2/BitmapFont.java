/*
 * Measures, wraps and draws text with bitmap fonts. Each font pairs a string of supported
 * characters with rectangles (source x, source y, width, height) read from a binary resource, and
 * with an image that holds the glyphs. A character's index in that string selects its rectangle,
 * and measuring, wrapping and drawing all advance by glyph width plus spacing. The static
 * initializer decodes each font's character set, image path and data path from a shared short
 * array and builds twenty shared instances; clears() drops them. Drawing reads the image field,
 * which loadImage sets and unloadImage releases, and most field reads go through static accessors
 * that check a helper's guard value.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import game2.main.GameCanvas;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.StringHelper;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class BitmapFont
{
	/**
	 * Glyph sheet set by loadImage and cleared by unloadImage; drawText and drawTextShadow pass it
	 * to drawRegion.
	 */
	private Image image;
	/**
	 * Extra pixels added after every glyph when measuring and drawing; fontO is built with -1, so
	 * its glyphs advance one pixel less than their width.
	 */
	private int spacing;
	/**
	 * Height of the last glyph rectangle read by the constructor; getHeight reports this value.
	 */
	private int lineHeight;
	/**
	 * Characters this font can draw; a character's index here is its row in glyphs.
	 */
	private String name;
	/**
	 * Image resource path, handed to loadImageFile by loadImage.
	 */
	private String text;
	/**
	 * One row per character in name, each holding {srcX, srcY, width, height} in the image.
	 */
	private int[][] glyphs;
	
	/**
	 * Stores the character set, image path and spacing, then reads the glyph table from dataPath:
	 * a count, then four values per glyph. Any failure inside the outer try goes to
	 * ErrorHandler.report.
	 */
	private BitmapFont(String name, String text, String dataPath, int spacing)
	{
		try
		{
			this.name = name;
			this.spacing = spacing;
			this.text = text;
			StringHelper.loadImage(this);
			DataInputStream stream = null;
			try
			{
				// Every value from here on is read with Platform.readValue, so the table layout
				// depends on that method's encoding.
				stream = new DataInputStream(ErrorHandler.openResource(Platform.classOf(this), dataPath));
				// The first value sets the number of glyph rows and so the number of characters
				// the table covers.
				glyphs = new int[Platform.readValue(stream)][];
				for (int i = 0;i < BitmapFont.getGlyphs(this).length;i++)
				{
					BitmapFont.getGlyphs(this)[i] = new int[4];
					BitmapFont.getGlyphs(this)[i][0] = Platform.readValue(stream);
					BitmapFont.getGlyphs(this)[i][1] = Platform.readValue(stream);
					BitmapFont.getGlyphs(this)[i][2] = Platform.readValue(stream);
					BitmapFont.getGlyphs(this)[i][3] = Platform.readValue(stream);
					// Each pass overwrites lineHeight, so it ends as the last glyph's height;
					// heights 9, 9 and 10 give a line height of 10.
					lineHeight = BitmapFont.getGlyphs(this)[i][3];
				}
			}
			catch (Exception e){}
			// Closing sits outside the reading try, so it runs whether reading finished or stopped
			// at an exception.
			try
			{
				ResourceStrings.close(stream);
			}
			catch (IOException e) {
				ErrorHandler.report(e);
			}
		}
		catch (Exception e) {
			ErrorHandler.report(e);
		}
	}
	
	/**
	 * Nulls every shared font together with the decode pool and key text, so they can be
	 * collected; the static fields stay null until cinitclone runs again.
	 */
	public static void clears()
	{
		BitmapFont.fontA = null;
		BitmapFont.fontB = null;
		BitmapFont.fontC = null;
		BitmapFont.fontD = null;
		BitmapFont.fontE = null;
		BitmapFont.fontF = null;
		BitmapFont.fontG = null;
		BitmapFont.fontH = null;
		BitmapFont.fontI = null;
		BitmapFont.fontJ = null;
		BitmapFont.fontK = null;
		BitmapFont.fontL = null;
		BitmapFont.fontM = null;
		BitmapFont.fontN = null;
		BitmapFont.fontO = null;
		BitmapFont.fontP = null;
		BitmapFont.fontQ = null;
		BitmapFont.fontR = null;
		BitmapFont.fontS = null;
		BitmapFont.encodedData = null;
		BitmapFont.fontT = null;
		BitmapFont.keyText = null;
	}
	
	/**
	 * Line height taken from the glyph table, used as the vertical step between lines.
	 */
	public final int getHeight()
	{
		return (BitmapFont.getLineHeight(this));
	}
	
	/**
	 * Sums width plus spacing over every character, so the result includes one trailing spacing;
	 * an empty string measures 0. With widths 5 and 6 and spacing 1, "ab" measures 6 + 7 = 13.
	 */
	public final int textWidth(String s)
	{
		int i = 0;
		int j;
		for (j = 0;j < ErrorHandler.length(s);j++)
		{
			int x = ConstantAccessor.indexOf(BitmapFont.getName(this), Levels.charAt(s, j));
			// A character missing from the set is measured as glyph 0, the same substitution
			// drawText makes, so measured and drawn widths agree.
			if (x == -1)
			{
				x = 0;
			}
			i += (BitmapFont.getGlyphs(this)[x][2] + BitmapFont.getSpacing(this));
		}
		return i;
	}
	
	/**
	 * The image comes from the path in the text field; loadImageFile returns null unless
	 * Platform.guardValue() is positive, and then drawing has no image.
	 */
	public final void loadImage()
	{
		image = BitmapFont.loadImageFile(BitmapFont.textOf(this));
	}
	
	public final void unloadImage()
	{
		image = null;
	}
	
	/**
	 * Copies each element of the list from ErrorHandler.wrapText into a String array of the same
	 * size, in the same order.
	 */
	public final String[] splitLines(String s, int maxWidth)
	{
		ItemList lines = ErrorHandler.wrapText(this, s, maxWidth);
		String[] s2 = new String[StringHelper.size(lines)];
		int j;
		for (j = 0;j < StringHelper.size(lines);j++)
		{
			s2[j] = ErrorHandler.asString(ConstantAccessor.elementAt(lines, j));
		}
		return s2;
	}
	
	/**
	 * Builds the candidate line one character at a time. When the candidate exceeds maxWidth it
	 * breaks at the last space, or before the overflowing character if there is none, then moves i
	 * back so the remainder is scanned again. A newline ends the current line at once.
	 */
	public final ItemList wrapText(String s, int maxWidth)
	{
		ItemList lines = new ItemList();
		// The current line starts from ConstantAccessor.emptyString() and is reset to it after
		// every break.
		String line = ConstantAccessor.emptyString();
		int i = 0;
		while (i < ErrorHandler.length(s))
		{
			if (Levels.charAt(s, i) == '\n')
			{
				// A newline adds the current line even when it holds nothing, so consecutive
				// newlines keep their empty lines.
				ErrorHandler.addElement(lines, line);
				line = ConstantAccessor.emptyString();
			}
			else
			{
				// Candidate line: the current line with this character appended.
				String next = ErrorHandler.bufferToString(Levels.append(new StringBuffer(ConnectionFactory.valueOf(line)), Levels.charAt(s, i)));
				// The width comes from ConnectionFactory.textWidth on the candidate, so a line is
				// broken only after the character that makes it too wide.
				if (ConnectionFactory.textWidth(this, next) > maxWidth)
				{
					int j;
					// Scans backwards for the last space in the candidate; j ends at -1 when there
					// is none.
					for (j = ErrorHandler.length(next) - 1;j >= 0 && Levels.charAt(next, j) != ' ';j--) {}
					// With a space the cut is at it and the space is dropped. Without one,
					// everything but the overflowing character is kept, and at least one
					// character, so a single glyph wider than maxWidth still gets a line of its
					// own and the loop moves on.
					int cut = j < 0 ? Math.max(ErrorHandler.length(next) - 1, 1) : j;
					ErrorHandler.addElement(lines, ConnectionFactory.substring(next, 0, cut));
					// Moves i back over the characters after the cut (plus one to skip the space);
					// the i++ below then resumes at the first character not yet placed. Example:
					// "ab cd", every character 4 wide with spacing, maxWidth 14: "ab c" measures
					// 16 at i=3, the space is at 2, "ab" is added, i becomes 2 and then 3, and
					// "cd" follows.
					i += -(ErrorHandler.length(next) - cut) + (j < 0 ? 0 : 1);
					next = ConstantAccessor.emptyString();
				}
				line = next;
				// Trailing text is added only on the last character of s, and only when its
				// trimmed form differs from emptyString(); a rewind moves i away from the last
				// index, so no text is added twice.
				if (i == ErrorHandler.length(s) - 1 && !ResourceStrings.stringEquals(Platform.trim(next), ConstantAccessor.emptyString()))
				{
					ErrorHandler.addElement(lines, next);
				}
			}
			i++;
		}
		return lines;
	}
	
	/**
	 * Anchor 0 puts the text's left edge at x, 1 puts its right edge there, and any other value
	 * centres it. Width 13 centred on x=50 starts at 50 - 6 = 44, because the shift rounds down.
	 */
	public final void drawText(ScaledPainter p, String str, int x, int y, int anchor)
	{
		int i = ErrorHandler.length(str);
		if (anchor != 0)
		{
			if (anchor == 1)
			{
				x -= ConnectionFactory.textWidth(this, str);
			}
			else
			{
				x -= (ConnectionFactory.textWidth(this, str) >> 1);
			}
		}
		int j = 0;
		for (int k = j;k < i;k++)
		{
			// Looks up each character the same way textWidth does, with unknown characters drawn
			// as glyph 0.
			j = ConstantAccessor.indexOf(BitmapFont.getName(this), Levels.charAt(str, k));
			if (j == -1)
			{
				j = 0;
			}
			if (j >= 0)
			{
				// Transform 0 is Sprite.TRANS_NONE and anchor 20 is Graphics.TOP | LEFT, so (x, y)
				// is each glyph's top-left corner.
				BitmapFont.drawRegion(p, BitmapFont.getImage(this), BitmapFont.getGlyphs(this)[j][0], BitmapFont.getGlyphs(this)[j][1], BitmapFont.getGlyphs(this)[j][2], BitmapFont.getGlyphs(this)[j][3], 0, x, y, 20);
			}
			// Advances by the same width plus spacing that textWidth adds, so anchoring by the
			// measured width lines up with the drawn text.
			x += (BitmapFont.getGlyphs(this)[j][2] + BitmapFont.getSpacing(this));
		}
	}
	
	/**
	 * Draws each glyph twice from shadowFont's image, one pixel right and one pixel down, then
	 * from this font's image on top. The anchor and advance use this font's widths.
	 */
	public final void drawTextShadow(ScaledPainter p, String str, int x, int y, int anchor, BitmapFont shadowFont)
	{
		int i = ErrorHandler.length(str);
		if (anchor != 0)
		{
			if (anchor == 1)
			{
				x -= ConnectionFactory.textWidth(this, str);
			}
			else
			{
				x -= (ConnectionFactory.textWidth(this, str) >> 1);
			}
		}
		for (int j = 0;j < i;j++)
		{
			int k = ConstantAccessor.indexOf(BitmapFont.getName(this), Levels.charAt(str, j));
			if (k == -1)
			{
				k = 0;
			}
			if (k >= 0)
			{
				// The rectangles come from this font's table, so shadowFont's image must place
				// every glyph at the same coordinates as this font's image.
				BitmapFont.drawRegion(p, BitmapFont.getImage(shadowFont), BitmapFont.getGlyphs(this)[k][0], BitmapFont.getGlyphs(this)[k][1], BitmapFont.getGlyphs(this)[k][2], BitmapFont.getGlyphs(this)[k][3], 0, x + 1, y, 20);
				BitmapFont.drawRegion(p, BitmapFont.getImage(shadowFont), BitmapFont.getGlyphs(this)[k][0], BitmapFont.getGlyphs(this)[k][1], BitmapFont.getGlyphs(this)[k][2], BitmapFont.getGlyphs(this)[k][3], 0, x, y + 1, 20);
				BitmapFont.drawRegion(p, BitmapFont.getImage(this), BitmapFont.getGlyphs(this)[k][0], BitmapFont.getGlyphs(this)[k][1], BitmapFont.getGlyphs(this)[k][2], BitmapFont.getGlyphs(this)[k][3], 0, x, y, 20);
			}
			x += (BitmapFont.getGlyphs(this)[k][2] + BitmapFont.getSpacing(this));
		}
	}
	
	/**
	 * Shared fonts created by cinitclone. fontA to fontO use keyText as their character set, while
	 * fontP to fontT decode their own.
	 */
	public static BitmapFont fontA;
	public static BitmapFont fontB;
	public static BitmapFont fontC;
	public static BitmapFont fontD;
	public static BitmapFont fontE;
	public static BitmapFont fontF;
	public static BitmapFont fontG;
	public static BitmapFont fontH;
	public static BitmapFont fontI;
	public static BitmapFont fontJ;
	public static BitmapFont fontK;
	public static BitmapFont fontL;
	public static BitmapFont fontM;
	public static BitmapFont fontN;
	public static BitmapFont fontO;
	public static BitmapFont fontP;
	public static BitmapFont fontQ;
	public static BitmapFont fontR;
	public static BitmapFont fontS;
	public static BitmapFont fontT;
	
	/**
	 * Pool of encoded values that every decode call in cinitclone reads from, each call with its
	 * own offset, length and key.
	 */
	private static short[] encodedData;
	/**
	 * Character set decoded first in cinitclone and handed out by getKey to fontA through fontO.
	 */
	private static String keyText;
	
	/**
	 * Building the fonts here means they exist as soon as the class is loaded, before any caller
	 * reads a font field.
	 */
	static
	{
		Static.regClass(23);
		cinitclone();
	}
	
	/**
	 * Fills the pool, decodes the shared character set, then for each font decodes an image path
	 * and a data path and constructs the font. Each offset, length and key is a constant XORed
	 * with a value read through intOf. Running it again replaces every shared font.
	 */
	public static void cinitclone()
	{
		encodedData = new short[]
		{
			2983, 2999, 2998, 2997, 2996, 2995, 2994, 2993, 2992, 3007, 3006, 2988, 2986, 2989, 3002, 2976, 3032, 3000, 2985, 2987, 3003,
			3001, 2984, 3036, 3034, 3068, 3066, 2982, 3015, 2980, 2979, 2978, 3033, 2977, 2989, 2991, 2990, 3005, 3046, 2918, 2919, 5412,
			2916, 5414, 2917, 5410, 5408, 5422, 5420, 5418, 2692, 5416, 5430, 5428, 5426, 5424, 3045, 3044, 3043, 2710, 3042, 2926, 2927,
			5436, 5434, 5438, 2925, 5432, 5446, 5444, 5442, 5440, 3041, 3040, 3055, 3054, 2922, 2923, 5454, 2734, 5452, 3053, 3052, 3051,
			3050, 3049, 3048, 2932, 2933, 5448, 2930, 5450, 2931, 5462, 5460, 5458, 5456, 5470, 2598, 5468, 5466, 5464, 5478, 5476, 3063,
			3062, 3061, 3060, 3059, 3058, 2941, 2942, 5472, 2798, 5474, 2615, 5486, 5484, 5482, 5480, 5494, 3057, 3071, 3070, 2938, 5492,
			5488, 5502, 5490, 3069, 3056, 3014, 2886, 2887, 5413, 2884, 5415, 2693, 5431, 5417, 5429, 5427, 5425, 2885, 5411, 5409, 5423,
			5421, 5419, 3013, 3012, 3011, 2711, 3010, 2894, 2895, 5437, 5435, 5439, 2893, 5433, 5447, 5445, 5443, 5441, 3009, 3008, 3023,
			3022, 2890, 2891, 5455, 2735, 5453, 3021, 3020, 3019, 3018, 3017, 3016, 2900, 2901, 5449, 2898, 5451, 2899, 5463, 5461, 5459,
			5457, 5471, 2599, 5469, 5467, 5465, 5479, 5477, 3031, 3030, 3029, 3028, 3027, 3026, 2909, 2910, 5473, 2799, 5475, 2600, 5487,
			5485, 5483, 5481, 5495, 3025, 3039, 3038, 2906, 5493, 5489, 5503, 5491, 3037, 3024, 3204, 3277, 3268, 3269, 3295, 3204, 3295, 3274,
			3267, 3268, 3270, 3274, 3316, 3228, 3273, 3316, 3289, 3278, 3279, 3205, 3291, 3269, 3276, 1238, 1183, 1174, 1175, 1165, 1238, 1165,
			1176, 1169, 1174, 1172, 1176, 1190, 1230, 1179, 1473, 1416, 1409, 1408, 1434, 1473, 1434, 1423, 1414, 1409, 1411, 1423, 1457, 1497,
			1420, 1457, 1420, 1410, 1435, 1419, 1472, 1438, 1408, 1417, 2314, 2371, 2378, 2379, 2385, 2314, 2385, 2372, 2381, 2378, 2376, 2372,
			2426, 2322, 2375, 3208, 3265, 3272, 3273, 3283, 3208, 3283, 3270, 3279, 3272, 3274, 3270, 3320, 3216, 3269, 3320, 3287, 3282, 3285,
			3287, 3275, 3266, 3209, 3287, 3273, 3264, 2921, 2848, 2857, 2856, 2866, 2921, 2866, 2855, 2862, 2857, 2859, 2855, 2841, 2929,
			2852, 342, 287, 278, 279, 269, 342, 269, 280, 273, 278, 276, 280, 294, 334, 283, 294, 256, 284, 277, 277, 278, 270, 343, 265,
			279, 286, 3221, 3292, 3285, 3284, 3278, 3221, 3278, 3291, 3282, 3285, 3287, 3291, 3301, 3213, 3288, 2129, 2072, 2065, 2064, 2058,
			2129, 2058, 2079, 2070, 2065, 2067, 2079, 2081, 2121, 2076, 2081, 2057, 2070, 2071, 2058, 2075, 2128, 2062, 2064, 2073, 635, 562,
			571, 570, 544, 635, 544, 565, 572, 571, 569, 565, 523, 611, 566, 606, 535, 542, 543, 517, 606, 517, 528, 537, 542, 540, 528, 558,
			582, 531, 558, 534, 515, 532, 532, 543, 607, 513, 543, 534, 1291, 1346, 1355, 1354, 1360, 1291, 1360, 1349, 1356, 1355, 1353, 1349,
			1403, 1299, 1350, 2395, 2322, 2331, 2330, 2304, 2395, 2304, 2325, 2332, 2331, 2329, 2325, 2347, 2371, 2394, 2308, 2330, 2323, 943,
			998, 1007, 1006, 1012, 943, 1012, 993, 1000, 1007, 1005, 993, 991, 951, 3164, 3093, 3100, 3101, 3079, 3164, 3079, 3090, 3099, 3100,
			3102, 3090, 3116, 3140, 3116, 3089, 3103, 3078, 3094, 3138, 3165, 3075, 3101, 3092, 2305, 2376, 2369, 2368, 2394, 2305, 2394, 2383,
			2374, 2369, 2371, 2383, 2417, 2329, 1858, 1803, 1794, 1795, 1817, 1858, 1817, 1804, 1797, 1794, 1792, 1804, 1842, 1882, 1842, 1818,
			1797, 1796, 1817, 1800, 1859, 1821, 1795, 1802, 2688, 2761, 2752, 2753, 2779, 2688, 2779, 2766, 2759, 2752, 2754, 2766, 2800, 2712,
			2728, 2785, 2792, 2793, 2803, 2728, 2803, 2790, 2799, 2792, 2794, 2790, 2776, 2736, 2776, 2814, 2786, 2795, 2795, 2792, 2800, 2729,
			2807, 2793, 2784, 959, 1014, 1023, 1022, 996, 959, 996, 1009, 1016, 1023, 1021, 1009, 975, 935, 1579, 1634, 1643, 1642, 1648, 1579,
			1648, 1637, 1644, 1643, 1641, 1637, 1627, 1587, 1627, 1635, 1654, 1633, 1661, 1578, 1652, 1642, 1635, 847, 774, 783, 782, 788, 847,
			788, 769, 776, 783, 781, 769, 831, 855, 2909, 2836, 2845, 2844, 2822, 2909, 2822, 2835, 2842, 2845, 2847, 2835, 2861, 2885, 2861,
			2816, 2839, 2838, 2908, 2818, 2844, 2837, 2947, 3018, 3011, 3010, 3032, 2947, 3032, 3021, 3012, 3011, 3009, 3021, 3059, 2971, 1594,
			1651, 1658, 1659, 1633, 1594, 1633, 1652, 1661, 1658, 1656, 1652, 1610, 1570, 1610, 1655, 1657, 1632, 1648, 1595, 1637, 1659, 1650,
			570, 627, 634, 635, 609, 570, 609, 628, 637, 634, 632, 628, 586, 546, 2351, 2406, 2415, 2414, 2420, 2351, 2420, 2401, 2408, 2415,
			2413, 2401, 2399, 2359, 2399, 2407, 2418, 2405, 2405, 2414, 2350, 2416, 2414, 2407, 2369, 2312, 2305, 2304, 2330, 2369, 2330, 2319,
			2310, 2305, 2307, 2319, 2353, 2393, 699, 754, 763, 762, 736, 699, 736, 757, 764, 763, 761, 757, 715, 684, 758, 698, 740, 762, 755,
			411, 466, 475, 474, 448, 411, 448, 469, 476, 475, 473, 469, 491, 396, 470, 388, 404, 405, 406, 407, 400, 401, 402, 403, 412, 413,
			399, 393, 1535, 1462, 1471, 1470, 1444, 1535, 1470, 1445, 1469, 1458, 1461, 1442, 1423, 1449, 1461, 1468, 1468, 1471, 1447, 1534,
			1440, 1470, 1463, 497, 440, 433, 432, 426, 497, 432, 427, 435, 444, 443, 428, 2884, 2900, 2901, 2902, 2903, 2896, 2897, 2898, 2899,
			2908, 2909, 2895, 2889, 1665, 1736, 1729, 1728, 1754, 1665, 1728, 1755, 1731, 1740, 1739, 1756, 1777, 1756, 1739, 1738, 1664, 1758,
			1728, 1737, 2561, 2632, 2625, 2624, 2650, 2561, 2624, 2651, 2627, 2636, 2635, 2652, 2916, 2932, 2933, 2934, 2935, 2928, 2929, 2930,
			2931, 2940, 2941, 2927, 2921, 2334, 2391, 2398, 2399, 2373, 2334, 2399, 2372, 2396, 2387, 2388, 2371, 2414, 2390, 2371, 2388, 2388,
			2399, 2335, 2369, 2399, 2390, 3082, 3139, 3146, 3147, 3153, 3082, 3147, 3152, 3144, 3143, 3136, 3159, 2441, 2457, 2456, 2459, 2458,
			2461, 2460, 2463, 2462, 2449, 2448, 2434, 2436, 2858, 2915, 2922, 2923, 2929, 2858, 2923, 2928, 2920, 2919, 2912, 2935, 2906, 2930,
			2925, 2924, 2929, 2912, 2859, 2933, 2923, 2914, 994, 939, 930, 931, 953, 994, 931, 952, 928, 943, 936, 959, 2371, 2387, 2386, 2385,
			2384, 2391, 2390, 2389, 2388, 2395, 2394, 2376, 2382, 2057, 2112, 2121, 2120, 2130, 2057, 2120, 2131, 2123, 2116, 2115, 2132, 2169,
			2121, 2132, 2119, 2120, 2113, 2115, 2056, 2134, 2120, 2113, 891, 818, 827, 826, 800, 891, 826, 801, 825, 822, 817, 806
		};
		
		// Decode the shared key text, then each font's name, image path and glyph-data path from the encoded pool.
		short[] data = getEncodedData();
		// keyText must be decoded here, before the first getKey call; otherwise fontA to fontO
		// would get a null character set.
		int key = intOf(ResourceStrings.keyTextKey());
		keyText = constantAccessorDecode(data, 0x1aba23 ^ intOf(StringHelper.keyTextOffset()), 0x1aa73e ^ intOf(ResourceStrings.keyTextLength()), 0x1acaec ^ key);
		
		// From here, every font up to fontO takes keyText as its character set.
		String fontName = getKey();
		data = getEncodedData();
		key = intOf(StringHelper.fontATextKey());
		String fontText = resourceStringsDecode(data, 0x1ac6e7 ^ intOf(Platform.fontATextOffset()), 0x1ab689 ^ intOf(Levels.fontATextLength()), 0xd00a ^ key);
		data = getEncodedData();
		key = intOf(Platform.fontAPathKey());
		fontA = new BitmapFont(fontName, fontText, stringHelperDecode(data, 0x1abade ^ intOf(Platform.fontAPathOffset()), 0x1ac8de ^ intOf(Levels.fontAPathLength()), 0x1ab291 ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(ConstantAccessor.fontBTextKey());
		fontText = connectionFactoryDecode(data, 0x1abb01 ^ intOf(ErrorHandler.fontBTextOffset()), 0x1ac155 ^ intOf(ConstantAccessor.fontBTextLength()), 0x1acc49 ^ key);
		data = getEncodedData();
		key = intOf(ConstantAccessor.fontBPathKey());
		fontB = new BitmapFont(fontName, fontText, constantAccessorDecode(data, 0x1aaac9 ^ intOf(ConnectionFactory.fontBPathOffset()), 0x1ab691 ^ intOf(Levels.fontATextLength()), 0xd585 ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(ResourceStrings.fontCTextKey());
		fontText = stringDecoderDecode(data, 0xdd12 ^ intOf(Levels.fontCTextOffset()), 0x1ab6ba ^ intOf(ResourceStrings.fontCTextLength()), 0x1aa243 ^ key);
		data = getEncodedData();
		key = intOf(StringHelper.fontCPathKey());
		fontC = new BitmapFont(fontName, fontText, connectionFactoryDecode(data, 0x1ac02a ^ intOf(StringHelper.fontCPathOffset()), 0x1aa72f ^ intOf(Platform.fontCPathLength()), 0xd707 ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(StringHelper.fontDTextKey());
		fontText = levelsDecode(data, 0x7b2 ^ intOf(Platform.fontDTextOffset()), 0x1ac25f ^ intOf(Levels.fontDTextLength()), 0x1abf27 ^ key);
		data = getEncodedData();
		key = intOf(Platform.fontDPathKey());
		fontD = new BitmapFont(fontName, fontText, resourceStringsDecode(data, 0x1aa6f1 ^ intOf(StringHelper.fontDPathOffset()), 0x1ab246 ^ intOf(Platform.fontDPathLength()), 0x1abedb ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(ResourceStrings.fontETextKey());
		fontText = errorHandlerDecode(data, 0x1ac4bd ^ intOf(ConnectionFactory.fontETextOffset()), 0x1aabc3 ^ intOf(Levels.fontETextLength()), 0x1aafa3 ^ key);
		data = getEncodedData();
		key = intOf(ConstantAccessor.fontEPathKey());
		fontE = new BitmapFont(fontName, fontText, connectionFactoryDecode(data, 0x1ab378 ^ intOf(Levels.fontEPathOffset()), 0x1ac9cf ^ intOf(ConstantAccessor.fontEPathLength()), 0x1ab857 ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(ErrorHandler.fontFTextKey());
		fontText = stringDecoderDecode(data, 0xdd1a ^ intOf(Platform.fontFTextOffset()), 0x1ac9d9 ^ intOf(ConstantAccessor.fontEPathLength()), 0x1ac317 ^ key);
		data = getEncodedData();
		key = intOf(StringHelper.fontFPathKey());
		fontF = new BitmapFont(fontName, fontText, levelsDecode(data, 0x1ab77e ^ intOf(Levels.fontFPathOffset()), 0x1ab68c ^ intOf(ResourceStrings.fontFPathLength()), 0x1ab30c ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(ConstantAccessor.fontGTextKey());
		fontText = levelsDecode(data, 0x1ac86a ^ intOf(Platform.fontGTextOffset()), 0x1ab677 ^ intOf(ResourceStrings.fontGTextLength()), 0x1ab397 ^ key);
		data = getEncodedData();
		key = intOf(Levels.fontGPathKey());
		fontG = new BitmapFont(fontName, fontText, stringDecoderDecode(data, 0x1abc6f ^ intOf(Levels.fontGPathOffset()), 0x1aaf35 ^ intOf(ConstantAccessor.fontGPathLength()), 0x1ab0da ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(ConnectionFactory.fontHTextKey());
		fontText = levelsDecode(data, 0x1ac0a8 ^ intOf(Levels.fontHTextOffset()), 0x1ab251 ^ intOf(Platform.fontDPathLength()), 0x1ab2d2 ^ key);
		data = getEncodedData();
		key = intOf(ConnectionFactory.fontHPathKey());
		fontH = new BitmapFont(fontName, fontText, levelsDecode(data, 0x1aa943 ^ intOf(Platform.fontHPathOffset()), 0x1ac26f ^ intOf(ResourceStrings.fontHPathLength()), 0x1aae2f ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(ConnectionFactory.fontITextKey());
		fontText = constantAccessorDecode(data, 0x1ab817 ^ intOf(StringHelper.fontITextOffset()), 0x1abe19 ^ intOf(ConstantAccessor.fontITextLength()), 0x1ace20 ^ key);
		data = getEncodedData();
		key = intOf(Platform.fontIPathKey());
		fontI = new BitmapFont(fontName, fontText, levelsDecode(data, 0x1aa993 ^ intOf(Levels.fontIPathOffset()), 0xdbee ^ intOf(ConstantAccessor.fontIPathLength()), 0x1aa5af ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(Levels.fontJTextKey());
		fontText = stringDecoderDecode(data, 0x1aaa2d ^ intOf(ResourceStrings.fontJTextOffset()), 0x1abd9f ^ intOf(StringHelper.fontJTextLength()), 0x1ab760 ^ key);
		data = getEncodedData();
		key = intOf(ConnectionFactory.fontJPathKey());
		fontJ = new BitmapFont(fontName, fontText, stringHelperDecode(data, 0x1aa56a ^ intOf(ConstantAccessor.fontJPathOffset()), 0x1ac5a8 ^ intOf(Platform.fontJPathLength()), 0x1abe18 ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(ConnectionFactory.fontKTextKey());
		fontText = stringHelperDecode(data, 0x1ab003 ^ intOf(Platform.fontDPathKey()), 0x1ac15f ^ intOf(ConnectionFactory.fontKTextLength()), 0xda0c ^ key);
		data = getEncodedData();
		key = intOf(StringHelper.fontKPathKey());
		fontK = new BitmapFont(fontName, fontText, errorHandlerDecode(data, 0x1acbb8 ^ intOf(ConstantAccessor.fontKPathOffset()), 0x1ac96d ^ intOf(ConnectionFactory.fontKPathLength()), 0x1aac1e ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(ConstantAccessor.fontLTextKey());
		fontText = errorHandlerDecode(data, 0xde3e ^ intOf(StringHelper.fontLTextOffset()), 0x1ac951 ^ intOf(Levels.fontLTextLength()), 0x1aac50 ^ key);
		data = getEncodedData();
		key = intOf(Platform.fontLPathKey());
		fontL = new BitmapFont(fontName, fontText, resourceStringsDecode(data, 0x1aa93d ^ intOf(ConnectionFactory.fontLPathOffset()), 0x1ac140 ^ intOf(ErrorHandler.fontLPathLength()), 0x1aa505 ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(ResourceStrings.fontMTextKey());
		fontText = errorHandlerDecode(data, 0x1ab80b ^ intOf(ConstantAccessor.fontMTextOffset()), 0xdcce ^ intOf(ErrorHandler.fontMTextLength()), 0xdab7 ^ key);
		data = getEncodedData();
		key = intOf(ResourceStrings.fontMPathKey());
		fontM = new BitmapFont(fontName, fontText, errorHandlerDecode(data, 0x1aac47 ^ intOf(ResourceStrings.fontMPathOffset()), 0x1ab66b ^ intOf(ResourceStrings.fontGTextLength()), 0x1acb53 ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(StringHelper.fontNTextKey());
		fontText = errorHandlerDecode(data, 0x1ac378 ^ intOf(Platform.fontNTextOffset()), 0x1aa759 ^ intOf(ErrorHandler.fontNTextLength()), 0x1acc8b ^ key);
		data = getEncodedData();
		key = intOf(ResourceStrings.fontNPathKey());
		fontN = new BitmapFont(fontName, fontText, connectionFactoryDecode(data, 0x1ab889 ^ intOf(ResourceStrings.fontNPathOffset()), 0x1ac1ca ^ intOf(ConnectionFactory.fontNPathLength()), 0x1abbad ^ key), 0);
		
		fontName = getKey();
		data = getEncodedData();
		key = intOf(StringHelper.fontOTextKey());
		fontText = errorHandlerDecode(data, 0xde34 ^ intOf(ResourceStrings.fontOTextOffset()), 0x1aba19 ^ intOf(ConnectionFactory.fontOTextLength()), 0x1ab595 ^ key);
		data = getEncodedData();
		key = intOf(ConstantAccessor.fontOPathKey());
		// fontO is the only font built with spacing -1, so each of its glyphs advances one pixel
		// less than its width.
		fontO = new BitmapFont(fontName, fontText, constantAccessorDecode(data, 0x1abacc ^ intOf(ResourceStrings.fontOPathOffset()), 0x1aabd3 ^ intOf(Platform.fontOPathLength()), 0x1abc56 ^ key), -1);
		
		// From fontP onwards the character set is decoded separately for each font instead of
		// reusing keyText.
		data = getEncodedData();
		key = intOf(StringHelper.fontPNameKey());
		fontName = errorHandlerDecode(data, 0x1ab003 ^ intOf(ConnectionFactory.fontPNameOffset()), 0x1ac268 ^ intOf(ErrorHandler.fontPNameLength()), 0x1ac3a7 ^ key);
		data = getEncodedData();
		key = intOf(ResourceStrings.fontPTextKey());
		fontText = connectionFactoryDecode(data, 0x1ab067 ^ intOf(Platform.fontPTextOffset()), 0x1ac59b ^ intOf(Levels.fontPTextLength()), 0x1abbae ^ key);
		data = getEncodedData();
		key = intOf(ResourceStrings.fontPPathKey());
		fontP = new BitmapFont(fontName, fontText, stringDecoderDecode(data, 0x1abadb ^ intOf(ConstantAccessor.fontPPathOffset()), 0x1aaea9 ^ intOf(ConstantAccessor.fontPPathLength()), 0x1ab319 ^ key), 0);
		
		data = getEncodedData();
		key = intOf(StringHelper.fontQNameKey());
		fontName = stringDecoderDecode(data, 0x1ab50f ^ intOf(Levels.fontQNameOffset()), 0x1aba49 ^ intOf(StringHelper.fontQNameLength()), 0x1aa447 ^ key);
		data = getEncodedData();
		key = intOf(ErrorHandler.fontQTextKey());
		fontText = constantAccessorDecode(data, 0x1ab52a ^ intOf(Platform.fontQTextOffset()), 0x1ab272 ^ intOf(Levels.fontQTextLength()), 0x1ab828 ^ key);
		data = getEncodedData();
		key = intOf(StringHelper.fontQPathKey());
		fontQ = new BitmapFont(fontName, fontText, levelsDecode(data, 0x1aac6a ^ intOf(Levels.fontQPathOffset()), 0x1ac5a6 ^ intOf(ConstantAccessor.fontQPathLength()), 0x1ab40e ^ key), 0);
		
		data = getEncodedData();
		key = intOf(ErrorHandler.fontRNameKey());
		fontName = resourceStringsDecode(data, 0x1ab5d3 ^ intOf(ErrorHandler.fontRNameOffset()), 0x1aba04 ^ intOf(ConstantAccessor.fontRNameLength()), 0x1ac2a5 ^ key);
		data = getEncodedData();
		key = intOf(Platform.fontRTextKey());
		fontText = connectionFactoryDecode(data, 0x1ab522 ^ intOf(ResourceStrings.fontCTextLength()), 0x1abdb2 ^ intOf(Platform.fontRTextLength()), 0x1abbd4 ^ key);
		data = getEncodedData();
		key = intOf(Platform.fontRPathKey());
		fontR = new BitmapFont(fontName, fontText, constantAccessorDecode(data, 0x1aa89d ^ intOf(Platform.fontRPathOffset()), 0x1ac9ab ^ intOf(ConstantAccessor.fontBTextKey()), 0x1aa6e6 ^ key), 0);
		
		data = getEncodedData();
		key = intOf(Levels.fontSNameKey());
		fontName = stringDecoderDecode(data, 0xd842 ^ intOf(Levels.fontSNameOffset()), 0x1ac16b ^ intOf(ErrorHandler.fontFTextKey()), 0x1ab7a3 ^ key);
		data = getEncodedData();
		key = intOf(Levels.fontSTextKey());
		fontText = resourceStringsDecode(data, 0xdf97 ^ intOf(ErrorHandler.fontSTextOffset()), 0x1ac57c ^ intOf(Platform.fontSTextLength()), 0x1aac06 ^ key);
		data = getEncodedData();
		key = intOf(Platform.fontSPathKey());
		fontS = new BitmapFont(fontName, fontText, levelsDecode(data, 0x1ab101 ^ intOf(StringHelper.fontSPathOffset()), 0x1ac540 ^ intOf(ConnectionFactory.fontSPathLength()), 0x1aa816 ^ key), 0);
		
		data = getEncodedData();
		key = intOf(Levels.fontTNameKey());
		fontName = constantAccessorDecode(data, 0xdf09 ^ intOf(ResourceStrings.fontTNameOffset()), 0x1aa76f ^ intOf(StringHelper.fontTNameLength()), 0x1ab30b ^ key);
		data = getEncodedData();
		key = intOf(ErrorHandler.fontTTextKey());
		fontText = errorHandlerDecode(data, 0x1aba2d ^ intOf(Platform.fontTTextOffset()), 0x1ab9f3 ^ intOf(ConstantAccessor.fontTTextLength()), 0x1aca79 ^ key);
		data = getEncodedData();
		key = intOf(ResourceStrings.fontTPathKey());
		fontT = new BitmapFont(fontName, fontText, errorHandlerDecode(data, 0x1ab5f1 ^ intOf(StringHelper.fontTPathOffset()), 0x1ac604 ^ intOf(StringHelper.fontTPathLength()), 0x1aa809 ^ key), 0);
	}
	
	/**
	 * Returns the result of GameCanvas.showMessage for the path when Platform.guardValue() is
	 * positive, and null otherwise.
	 */
	public static Image loadImageFile(Object path)
	{
		Image image = null;
		if (Platform.guardValue() > 0)
		{
			image = GameCanvas.showMessage((String) path);
		}
		return image;
	}
	
	/**
	 * Returns keyText only when Platform.guardValue() is positive; otherwise the font gets a null
	 * character set.
	 */
	public static String getKey()
	{
		String result = null;
		if (Platform.guardValue() > 0)
		{
			result = BitmapFont.keyText;
		}
		return result;
	}
	
	/**
	 * Forwards to StringDecoder.decode only when StringDecoder.guardValue() is zero or less, and
	 * returns null otherwise.
	 */
	public static final String stringDecoderDecode(Object data, int offset, int length, int key)
	{
		String _string = null;
		if (StringDecoder.guardValue() <= 0)
		{
			_string = StringDecoder.decode((short[]) data, offset, length, key);
		}
		return _string;
	}
	
	/**
	 * Forwards to ErrorHandler.decode only when Levels.guardValue() is zero or more, and returns
	 * null otherwise.
	 */
	public static final String errorHandlerDecode(Object data, int offset, int length, int key)
	{
		String _string = null;
		if (Levels.guardValue() >= 0)
		{
			_string = ErrorHandler.decode((short[]) data, offset, length, key);
		}
		return _string;
	}
	
	/**
	 * Forwards to Levels.decode only when Platform.guardValue() is positive, and returns null
	 * otherwise.
	 */
	public static final String levelsDecode(Object data, int offset, int length, int key)
	{
		String _string = null;
		if (Platform.guardValue() > 0)
		{
			_string = Levels.decode((short[]) data, offset, length, key);
		}
		return _string;
	}
	
	/**
	 * Returns the pool only when ConstantAccessor.guardValue() is zero or more; otherwise the next
	 * decode call gets null.
	 */
	public static final short[] getEncodedData()
	{
		short[] result = null;
		if (ConstantAccessor.guardValue() >= 0)
		{
			result = BitmapFont.encodedData;
		}
		return result;
	}
	
	/**
	 * Forwards to ConstantAccessor.decode only when that class's guard value is zero or more.
	 */
	public static final String constantAccessorDecode(Object data, int offset, int length, int key)
	{
		String _string = null;
		if (ConstantAccessor.guardValue() >= 0)
		{
			_string = ConstantAccessor.decode((short[]) data, offset, length, key);
		}
		return _string;
	}
	
	/**
	 * Forwards to ConnectionFactory.decode only when that class's guard value is zero or more.
	 */
	public static final String connectionFactoryDecode(Object data, int offset, int length, int key)
	{
		String _string = null;
		if (ConnectionFactory.guardValue() >= 0)
		{
			_string = ConnectionFactory.decode((short[]) data, offset, length, key);
		}
		return _string;
	}
	
	/**
	 * Forwards to StringHelper.decode, but the check is on ConstantAccessor.guardValue() being
	 * zero or more.
	 */
	public static final String stringHelperDecode(Object data, int offset, int length, int key)
	{
		String _string_5 = null;
		if (ConstantAccessor.guardValue() >= 0)
		{
			_string_5 = StringHelper.decode((short[]) data, offset, length, key);
		}
		return _string_5;
	}
	
	/**
	 * Forwards to ResourceStrings.decode, but the check is on StringHelper.guardValue() being zero
	 * or less.
	 */
	public static final String resourceStringsDecode(Object data, int offset, int length, int key)
	{
		String _string = null;
		if (StringHelper.guardValue() <= 0)
		{
			_string = ResourceStrings.decode((short[]) data, offset, length, key);
		}
		return _string;
	}
	
	/**
	 * Draws nothing unless ConnectionFactory.guardValue() is positive; otherwise it passes all
	 * arguments unchanged to ScaledPainter.drawRegionScaled.
	 */
	public static final void drawRegion(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor)
	{
		if (ConnectionFactory.guardValue() > 0)
		{
			((ScaledPainter) painter).drawRegionScaled((Image) image, srcX, srcY, width, height, transform, destX, destY, anchor);
		}
	}
	
	/**
	 * Returns 0 instead of the stored height when ErrorHandler.guardValue() is positive.
	 */
	public static final int getLineHeight(Object font)
	{
		int result = 0;
		if (ErrorHandler.guardValue() <= 0)
		{
			result = ((BitmapFont) font).lineHeight;
		}
		return result;
	}
	
	/**
	 * Returns the glyph image only when ConstantAccessor.guardValue() is positive, and null
	 * otherwise.
	 */
	public static final Image getImage(Object font)
	{
		Image result = null;
		if (ConstantAccessor.guardValue() > 0)
		{
			result = ((BitmapFont) font).image;
		}
		return result;
	}
	
	/**
	 * Returns 0 instead of the stored spacing when ConnectionFactory.guardValue() is negative.
	 */
	public static final int getSpacing(Object font)
	{
		int result = 0;
		if (ConnectionFactory.guardValue() >= 0)
		{
			result = ((BitmapFont) font).spacing;
		}
		return result;
	}
	
	/**
	 * Returns the character set only when ErrorHandler.guardValue() is negative, and null
	 * otherwise; textWidth and both draw methods pass this string to indexOf.
	 */
	public static final String getName(Object font)
	{
		String result = null;
		if (ErrorHandler.guardValue() < 0)
		{
			result = ((BitmapFont) font).name;
		}
		return result;
	}
	
	/**
	 * Returns the image path only when Platform.guardValue() is zero or more, and null otherwise.
	 */
	public static final String textOf(Object font)
	{
		String result = null;
		if (Platform.guardValue() >= 0)
		{
			result = ((BitmapFont) font).text;
		}
		return result;
	}
	
	/**
	 * Returns the glyph table only when ConnectionFactory.guardValue() is positive; the
	 * constructor also reaches the table through this accessor.
	 */
	public static final int[][] getGlyphs(Object font)
	{
		int[][] result = null;
		if (ConnectionFactory.guardValue() > 0)
		{
			result = ((BitmapFont) font).glyphs;
		}
		return result;
	}
	
	/**
	 * Converts a helper value with StringHelper.toInt when Platform.guardValue() is positive, and
	 * yields 0 otherwise, which would leave only the constant in each XOR.
	 */
	public static final int intOf(Object value)
	{
		int result = 0;
		if (Platform.guardValue() > 0)
		{
			result = StringHelper.toInt(value);
		}
		return result;
	}
}
