/*
 * Describes an entity type by type code, name, size, priority and menu options, plus an array of
 * Actor3.
 */
package app.ui2;

public final class EntityDefinition {
	public byte type;
	public String name;
	public int width;
	public int height;
	public int priority;
	public String[] options;
	public Actor3[] actors;

	static {
		Static.regClass( 74 );
		cinitclone();
	}

	public static void cinitclone( ) {}

	public static void clears( ) {}
}
