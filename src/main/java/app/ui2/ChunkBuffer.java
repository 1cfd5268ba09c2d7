/*
 * Mutable holder for chunk state: header and data bytes, a position and length, renderers and a
 * four-slot block table; loading the class registers id 65.
 */
package app.ui2;

public final class ChunkBuffer
{
	public boolean complete;
	
	public SpriteRenderer[] chunks;
	public int position;
	public int length;
	public byte[] header;
	public byte[] data;

    public SyncVector buffer = new SyncVector();
	public byte[][] blocks;

	static
	{
		Static.regClass(65);
		cinitclone();
	}

	public static void cinitclone() {}

	public ChunkBuffer ()
	{
		new SyncVector();
		this.blocks = new byte[4][];
		this.complete = false;
	}

	public static void clears(){}
}
