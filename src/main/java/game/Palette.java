/*
 * Holds eight static layout numbers. cinitclone sets them when the class is initialized, and
 * clears resets them all to zero.
 */
package game;

public final class Palette
{

	public static int anchorLeft,anchorTop;
	public static int anchorRight,anchorBottom;
	public static int frameWidth,frameHeight;
	public static int frameCount;
	public static int rowCount;

	public static void clears()
	{
		anchorLeft=0;
		anchorTop=0;
		anchorRight=0;
		anchorBottom=0;
		frameWidth=0;
		frameHeight=0;
		frameCount=0;
		rowCount=0;
	}

	/**
	 * Running this again after clears restores the same eight values; the two local tables are
	 * discarded at return.
	 */
	public static void cinitclone()
	{
		// these tables are built but not stored
		final int[][] animFrames=new int[][]{new int[4],{1,1,1,1},new int[4],{3,3,3,3},{4,-1,-1,4},{5,5,5,-1},{6,6,6,5},{7,7,-1,-1},{8,8,8,7},{9,-1,-1,8},{10,-1,-1,9},{11,-1,-1,-1},{13,13,-1,-1},{14,14,14,-1},{15,15,-1,-1},{16,16,16,-1}};
		final int[] colors=new int[]{5614318,4751608,1052688,2081781,2081781,0,10541304,2526662,1513480,16760764,0,1285290,1285290,0,4882101,3018762,4352644};
		anchorLeft=17;
		anchorTop=20;
		anchorRight=24;
		anchorBottom=33;
		frameWidth=36;
		frameHeight=40;
		frameCount=3;
		rowCount=6;
	}

	static
	{
		Static.regClass(115);
		cinitclone();
	}

}
