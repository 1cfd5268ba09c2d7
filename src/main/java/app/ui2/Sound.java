package app.ui2;

import game.main.Config;
import game.main2.Constants;
import game.main.MathUtil2;

public final class Sound {
	public String[] name;
	public String[] examine;
	public String[] menuOptions;
	public short[]	colors;
	public short	cost;
	public int		flags;

	static {
		Static.regClass( 9 );
		cinitclone();
	}

	public static void cinitclone( ) {}

	/**
	 * Creates a new sound from the specified values; name and examine text are wrapped to a width of 155.
	 */
	public Sound(byte flags, String name, String examine, String[] menuOptions, short[] colors, short cost) {
		this.flags = flags;
		this.name = MathUtil2.wrapText( Config.nameFont(), name, 155 );
		this.examine = MathUtil2.wrapText( Constants.examineFont(), examine, 155 );
		this.menuOptions = menuOptions;
		this.colors = colors;
		this.cost = (short)cost;
	}

	public static void clears( ) {}
}
