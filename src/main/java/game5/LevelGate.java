/*
 * Holds a level number and decodes text from a short table shared by every instance. Each decode
 * call takes three ints, each built by XORing a constant with an int read from a holder object,
 * and passes them to a helper that runs only when its guard check passes, else it gets null.
 * toString decodes one text and appends the level to it. validate first checks the input against
 * one decoded text, then tests the texts for the band the level falls in, and posts an Event
 * carrying the last matching code. The table is filled once when the class loads; after clears,
 * every decode gets a null table.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public final class LevelGate extends Actor {
	
	static {
		// Registration runs before the table is filled, once per class load.
		Static.regClass(28);
		cinitclone();
	}
	
	/**
	 * Shared by all instances. It is set by cinitclone and set to null by clears.
	 */
	private static short[] table;
	/**
	 * Fixed at construction and read only through levelOf, which selects the band in validate.
	 */
	private int level;
	
	
	public static void cinitclone() {
		
		short[] s = new short[] {
			1473, 1533, 6962, 1531, 1461, 1505, 1533, 1391, 1461, 1156, 1398, 1461, 1517, 1504, 6960,
			1505, 1461, 1533, 1532, 6994, 1531, 1461, 1505, 6964, 1532, 2488, 5643, 2247, 2184, 2272, 2253, 2250,
			2241, 1331, 1306, 1301, 1308, 1371, 1334, 1310, 1298, 1289, 1300, 822, 7567, 778, 771, 836, 815, 773,
			788, 788, 773, 919, 7470, 939, 930, 997, 900, 938, 942, 940, 930, 932, 941, 932, 951, 932, 2494, 2313,
			2443, 2432, 2504, 2438, 2322, 2433, 2504, 2465, 2460, 2439, 1589, 1665, 1554, 1627, 1594, 1557, 1537,
			1566, 1557, 3312, 3276, 3281, 3274, 3267, 3204, 3272, 3533, 3274, 3267, 3204, 3312, 3269, 3277, 3286,
			3269, 1502, 1386, 1529, 1456, 1503, 1534, 1508, 1521, 1531, 1525, 1301, 6860, 1131, 1133, 1061, 1098,
			1134, 1124, 1128, 1124, 3181, 3150, 3155, 3078, 3383, 3271, 3078, 3383, 4841, 3078, 3175, 3149, 3143,
			3151, 2075, 2367, 2111, 2166, 2078, 2105, 2104, 2099, 2892, 5269, 2610, 2612, 2684, 2581, 2623, 2612,
			2613, 2616, 2621, 2613, 1623, 1662, 1649, 1656, 1599, 1649, 1765, 1654, 1599, 1620, 1642, 1645, 1662,
			1654, 1863, 1902, 2045, 1888, 1833, 1560, 6600, 1895, 1833, 1862, 1915, 1894, 1898, 1889, 1888, 3024,
			5139, 2734, 2727, 2784, 2699, 2729, 2739, 2725, 2729, 2628, 5525, 2874, 2932, 2844, 2869, 2854, 2849,
			2873, 2875, 2848, 2875, 2637, 2866, 5628, 2867, 2941, 2830, 2812, 2867, 2396, 5871, 2083, 2156, 2077,
			2105, 5819, 707, 761, 766, 760, 688, 708, 7293, 688, 731, 761, 7249, 741, 1069, 1030, 6835, 1102, 1036,
			1025, 1053, 1053, 1102
		};
		table = s;
	}
	
	
	/**
	 * The level is stored as given, with no range check; a value under 40 or from 80 to 89 matches
	 * no band in validate.
	 */
	public LevelGate(int i) {
		level = i;
	}
	
	
	/**
	 * The empty body means a gate does nothing when ticked.
	 */
	@Override
	protected final void tick() {}
	
	
	/**
	 * Each decode wrapper below casts its Object argument to short[], so any other type throws
	 * ClassCastException. When its guard check fails it returns null instead of decoding.
	 */
	public static String decodeConfig(Object obj, int i, int j, int k) {
		if(Constants.guardValue() >= 0)
			return Config.decodeBlock((short[])obj, i, j, k);
		else
			return null;
	}
	
	public static String decodeGameState(Object obj, int i, int j, int k) {
		if(Math2.guardValue() >= 0)
			return GameStateGuards.decodeSlice((short[])obj, i, j, k);
		else
			return null;
	}
	
	public static String decodeStringTable(Object obj, int i, int j, int k) {
		if(StringTable.guardValue() < 0)
			return StringTable.decodeChunk((short[])obj, i, j, k);
		else
			return null;
	}
	
	/**
	 * The argument must be a LevelGate. A failed guard gives 0, which is below every band, so
	 * validate then posts nothing.
	 */
	public static int levelOf(Object obj) {
		if(ConfigAccessor.guardValue() <= 0)
			return ((LevelGate)obj).level;
		else
			return 0;
	}
	
	public static String decodeAccessors(Object obj, int i, int j, int k) {
		if(Constants.guardValue() > 0)
			return Accessors.decodeEntry((short[])obj, i, j, k);
		else
			return null;
	}
	
	/**
	 * When isReady() is zero or less, callers get null instead of the table.
	 */
	public static short[] getTable() {
		if(GameStateGuards.isReady() <= 0)
			return null;
		else
			return table;
	}
	
	// Unwraps the int carried by a mask holder object.
	public static int readInt(Object obj) {
		// A failed guard yields 0, so the XOR in each caller leaves its constant unchanged.
		if(Accessors.guardValue() > 0)
			return StringTable.sizeOf(obj);
		else
			return 0;
	}
	
	public static String decodeStringDecoder(Object obj, int i, int j, int k) {
		if(StringDecoder.guardValue() <= 0)
			return StringDecoder.decodeText((short[])obj, i, j, k);
		else
			return null;
	}
	
	public static String decodeMath(Object obj, int i, int j, int k) {
		if(StringTable.guardValue() < 0)
			return Constants.decodeRange((short[])obj, i, j, k);
		else
			return null;
	}
	
	public static String decodeConfigAccessor(Object obj, int i, int j, int k) {
		if(Accessors.guardValue() <= 0)
			return null;
		else
			return ConfigAccessor.decodeSpan((short[])obj, i, j, k);
	}
	
	@Override
	public final String toString() {
		// The table is fetched once here and used for the single decode below.
		short[] s = getTable();
		int i = readInt(StringTable.keyMaskLabel());
		String j = decodeConfigAccessor(s, 0x1ac822 ^ readInt(Math2.startMaskLabel()), 0x1ac925 ^ readInt(Accessors.lengthMaskLabel()), 0x1aa3b1 ^ i);
		// If the decode returned null, the StringBuffer constructor throws NullPointerException.
		StringBuffer buf = new StringBuffer(j);
		// The level is appended after the decoded text, and finish turns the buffer into the
		// returned String.
		java.lang.StringBuffer buf2 = Constants.appendLevel(buf, levelOf(this));
		return ConfigAccessor.finish(buf2);
	}
	// Picks an event code from the level band and the decoded texts found in the input; the last match wins.
	public final void validate(String s1) {
		
		short[] s = getTable();
		// The key int is read once and used only for the gate text below.
		int i1 = readInt(ConfigAccessor.keyMaskGate());
		
		// The band checks run only if the input passes this first match; otherwise the method
		// returns without posting.
		if(StringTable.matches(s1, decodeMath(s, 0xdc23 ^ readInt(ConfigAccessor.startMaskGate()), 0x1aba9d ^ readInt(ConfigAccessor.lengthMaskGate()), 0x1aaaef ^ i1)))
		{
			// The value -1 means no match yet, so the i > 0 test below posts nothing unless some
			// check set a code.
			int i = -1;
			
			// The bands do not overlap, so at most one block runs for a given level.
			if(levelOf(this) >= 40 && levelOf(this) < 50)
			{
				// Each check calls getTable again and overwrites i on a hit, so the last matching
				// text wins. For example, at level 45, if the texts for 35 and 16 both match, i
				// ends as 16.
				if(Math2.matchCount(s1, decodeConfigAccessor(getTable(), 0x1ab686 ^ readInt(Config.startMask34()), 0xdbed ^ readInt(Config.lengthMask34()), 0x1acaea ^ readInt(GameStateGuards.keyMask34()))) > 0){
					i = 34;}
				if(Math2.matchCount(s1, decodeGameState(getTable(), 0x1ab286 ^ readInt(GameStateGuards.startMask35()), 0x1aaf74 ^ readInt(StringTable.lengthMask35()), 0x1aad63 ^ readInt(Math2.keyMask35()))) > 0){
					i = 35;}
				if(Math2.matchCount(s1, decodeGameState(getTable(), 0x1ab6ea ^ readInt(StringTable.startMask52()), 0x1ab2f6 ^ readInt(Config.lengthMask52()), 0x1aac65 ^ readInt(ConfigAccessor.keyMask52()))) > 0){
					i = 52;}
				if(Math2.matchCount(s1, decodeStringDecoder(getTable(), 0x1ab9fe ^ readInt(ConfigAccessor.startMask14()), 0x1aa6f0 ^ readInt(StringTable.lengthMask14()), 0x1ab5ec ^ readInt(Config.keyMask14()))) > 0){
					i = 14;}
				if(Math2.matchCount(s1, decodeStringDecoder(getTable(), 0x1ab747 ^ readInt(ConfigAccessor.startMask15()), 0x1abe44 ^ readInt(GameStateGuards.lengthMask15()), 0x1aa6b3 ^ readInt(ConfigAccessor.keyMask15()))) > 0){
					i = 15;}
				if(Math2.matchCount(s1, decodeAccessors(getTable(), 0x1aba78 ^ readInt(GameStateGuards.startMask68()), 0x1ac581 ^ readInt(Constants.lengthMask68()), 0x1ac371 ^ readInt(Math2.keyMask68()))) > 0){
					i = 68;}
				if(Math2.matchCount(s1, decodeMath(getTable(), 0x1ab6f8 ^ readInt(Accessors.startMask16()), 0x1ac9b7 ^ readInt(GameStateGuards.lengthMask16()), 0x1aa304 ^ readInt(StringTable.keyMask16()))) > 0)
					i = 16;
				
			}
			// Only two codes are tested in this band; 44 wins if both match.
			if(levelOf(this) >= 50 && levelOf(this) < 60)
			{
				if(Math2.matchCount(s1, decodeMath(getTable(), 0x1aaeec ^ readInt(Config.startMask67()), 0x1aa74e ^ readInt(Accessors.lengthMask67()), 0x1ab732 ^ readInt(Config.keyMask67()))) > 0){
					i = 67;}
				if(Math2.matchCount(s1, decodeAccessors(getTable(), 0x1abe36 ^ readInt(Config.startMask44()), 0x1ac20b ^ readInt(Config.lengthMask44()), 0x1abdc0 ^ readInt(Config.keyMask44()))) > 0)
					i = 44;
				
			}
			if(levelOf(this) >= 60 && levelOf(this) < 70)
			{
				if(Math2.matchCount(s1, decodeAccessors(getTable(), 0x1aa87d ^ readInt(Accessors.startMask41()), 0x1ab6f2 ^ readInt(Config.lengthMask41()), 0x1aa71a ^ readInt(Config.keyMask41()))) > 0){
					i = 41;}
				if(Math2.matchCount(s1, decodeConfig(getTable(), 0x1aae6d ^ readInt(Math2.startMask59()), 0x1abeaa ^ readInt(ConfigAccessor.lengthMask59()), 0x1abf77 ^ readInt(GameStateGuards.keyMask59()))) > 0){
					i = 59;}
				if(Math2.matchCount(s1, decodeAccessors(getTable(), 0x1ab2f5 ^ readInt(Constants.startMask24()), 0x1abe25 ^ readInt(Accessors.lengthMask24()), 0x1aa101 ^ readInt(Config.keyMask24()))) > 0){
					i = 24;}
				if(Math2.matchCount(s1, decodeGameState(getTable(), 0x1ac91d ^ readInt(ConfigAccessor.startMask45()), 0xdcd1 ^ readInt(Config.lengthMask45()), 0x1ab860 ^ readInt(GameStateGuards.keyMask45()))) > 0)
					i = 45;
				
			}
			if(levelOf(this) >= 70 && levelOf(this) < 80)
			{
				if(Math2.matchCount(s1, decodeAccessors(getTable(), 0x1ab62e ^ readInt(Config.startMask19()), 0x1abeac ^ readInt(Constants.lengthMask19()), 0xdb01 ^ readInt(Accessors.keyMask19()))) > 0){
					i = 19;}
				if(Math2.matchCount(s1, decodeConfigAccessor(getTable(), 0xdca2 ^ readInt(Constants.startMask36()), 0x1abab7 ^ readInt(Math2.lengthMask36()), 0x1acb0a ^ readInt(Config.keyMask36()))) > 0){
					i = 36;}
				if(Math2.matchCount(s1, decodeConfigAccessor(getTable(), 0x1ab6a7 ^ readInt(GameStateGuards.startMask54()), 0x1ac51c ^ readInt(Accessors.lengthMask54()), 0x1ab836 ^ readInt(Accessors.keyMask54()))) > 0)
					i = 54;
				
			}
			// Levels 80 to 89 have no block, so i stays -1 and nothing is posted.
			if(levelOf(this) >= 90 && levelOf(this) < 100)
			{
				if(Math2.matchCount(s1, decodeMath(getTable(), 0x1abd55 ^ readInt(StringTable.startMask141()), 0x1ac60b ^ readInt(StringTable.lengthMask141()), 0x1ab55e ^ readInt(Config.keyMask141()))) > 0)
					i = 141;
				
			}
			if(levelOf(this) >= 100 && levelOf(this) < 110)
			{
				if(Math2.matchCount(s1, decodeAccessors(getTable(), 0xdc21 ^ readInt(Config.startMask142()), 0x1ac5ad ^ readInt(GameStateGuards.lengthMask142()), 0xd413 ^ readInt(Config.keyMask142()))) > 0)
					i = 142;
				
			}
			// This band has no upper bound, so any level of 110 or more lands here.
			if(levelOf(this) >= 110)
			{
				if(Math2.matchCount(s1, decodeStringTable(getTable(), 0x1ab2a9 ^ readInt(ConfigAccessor.startMask143()), 0x1aaecc ^ readInt(Constants.lengthMask143()), 0x1ac774 ^ readInt(Constants.keyMask143()))) > 0)
					i = 143;
				
			}
			// A code is posted only when some check matched. GameStateGuards.reset() runs before
			// the Event is built and posted.
			if(i > 0){
				GameStateGuards.reset();
				Constants.post(new Event(i));
			}
		}
	}
	
	
	/**
	 * After this runs, getTable returns null and every later decode receives a null table;
	 * cinitclone fills it again.
	 */
	public static void clears() {
		table = null;
	}
}
