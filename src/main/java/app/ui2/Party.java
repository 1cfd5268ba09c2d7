/*
 * Holds a size count with a primary and a backup array of Block entries.
 */
package app.ui2;

public final class Party {
	public int		size;
	public Block[]	entries;
	public Block[]	backupEntries;

	static {
		Static.regClass( 100 );
		cinitclone();
	}

	public static void cinitclone( ) {}

	public static void clears( ) {}
}
