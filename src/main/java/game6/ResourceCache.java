/*
 * Holds a resource cache: a vector, page tables, byte buffers and counters, with data starting as
 * four empty slots and dirty false.
 */
package game6;

public final class ResourceCache
{

	public SynchronizedVector	lookup = new SynchronizedVector();
	public SpriteTable			pages[];
	public byte					data[][];
	public byte					bytes[];
	public int					count;
	public int					limit;
	public byte					raw[];
	public boolean				dirty;

	static
	{
		Static.regClass(65);
		cinitclone();
	}

	public static void cinitclone()
	{}

	public ResourceCache()
	{
		new SynchronizedVector();
		// Each of the four slots stays null until something fills it.
		data = new byte[4][];
		dirty = false;
	}

	public static void clears()
	{}

}
