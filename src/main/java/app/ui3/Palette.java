/*
 * Holds eight static int settings. The static initializer fills them by calling cinitclone right
 * after Static.regClass(115), and clears sets them back to zero.
 */
package app.ui3;

public final class Palette
{
	public static int valueA;
	public static int valueB;
	public static int valueC;
	public static int valueD;
	public static int valueE;
	public static int valueF;
	public static int valueG;
	public static int valueH;
	static{ Static.regClass(115); cinitclone(); }
	/**
	 * Also builds sixteen four-entry rows, where -1 fills the unused trailing slots, and a 17-slot
	 * colour array.
	 */
	public static void cinitclone()
	{
		valueA = 17;
		valueB = 20;
		valueC = 24;
		valueD = 33;
		valueE = 36;
		valueF = 40;
		valueG = 3;
		valueH = 6;
		// rows and colours are built here but not stored anywhere
		int[] row0 = new int[4];
		int[] row1 = { 1, 1, 1, 1 };
		int[] row2 = new int[4];
		int[] row3 = { 3, 3, 3, 3 };
		int[] row4 = { 4, -1, -1, 4 };
		int[] row5 = { 5, 5, 5, -1 };
		int[] row6 = { 6, 6, 6, 5 };
		int[] row7 = { 7, 7, -1, -1 };
		int[] row8 = { 8, 8, 8, 7 };
		int[] row9 = { 9, -1, -1, 8 };
		int[] row10 = { 10, -1, -1, 9 };
		int[] row11 = { 11, -1, -1, -1 };
		int[] row12 = { 13, 13, -1, -1 };
		int[] row13 = { 14, 14, 14, -1 };
		int[] row14 = { 15, 15, -1, -1 };
		int[] row15 = { 16, 16, 16, -1 };
		// Slots 5, 10 and 13 are never assigned, so they keep Java's default of 0.
		int[] colors = new int[17];
		colors[0] = 5614318;
		colors[1] = 4751608;
		colors[2] = 1052688;
		colors[3] = 2081781;
		colors[4] = 2081781;
		colors[6] = 10541304;
		colors[7] = 2526662;
		colors[8] = 1513480;
		colors[9] = 16760764;
		colors[11] = 1285290;
		colors[12] = 1285290;
		colors[14] = 4882101;
		colors[15] = 3018762;
		colors[16] = 4352644;
	}
/**
 * Resets only the eight int fields. Calling cinitclone again restores 17, 20, 24, 33, 36, 40, 3
 * and 6.
 */
public static void clears()
	{
		valueA = 0;
		valueB = 0;
		valueC = 0;
		valueD = 0;
		valueE = 0;
		valueF = 0;
		valueG = 0;
		valueH = 0;
	}
}
