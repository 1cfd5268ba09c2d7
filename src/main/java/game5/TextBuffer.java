/*
 * Keeps a named, indexed list of lines. appendLines splits text with a limit of 160 and adds each
 * piece as a line. appendPair adds a label line built from the chars table, then each piece of the
 * text after another decoded text. Both then call trimTarget, which trims the list to 50 lines
 * only when StringTable.state() is negative.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringTable;

public final class TextBuffer {
	public SynchronizedVector lines = new SynchronizedVector();

	public String name;
	public long stamp = 0;
	public int index;

	/**
	 * Shared table read by both decode helpers through getChars; clears sets it to null and
	 * cinitclone fills it again.
	 */
	private static short[] chars;

	public TextBuffer(String n, int i) {
		name = n;
		index = i;

	}

	// keeps at most 50 lines
	private void trim() {
		// Removes one entry per pass, so a list of 53 lines takes three passes to reach 50.
		while (StringTable.sizeOf(ConfigAccessor.linesOf(this)) > 50) {
			Config.removeEntries(ConfigAccessor.linesOf(this), 1);
		}

	}

	public final void appendLines(String text) {
		// Computed before any line is added, since it compares StringTable.index() with the last
		// position of the list as it was; with 10 lines it is true only when index() is 9.
		boolean manual = Config.isActive() && ConfigAccessor.ownerOf(Math2.current()) == this &&
			StringTable.index() == StringTable.sizeOf(ConfigAccessor.linesOf(this)) - 1;
		SynchronizedVector lines = ConfigAccessor.splitLines(ConfigAccessor.newBuffer(), text, 160);
		for (int i = 0; i < StringTable.sizeOf(lines); i++) {
			{
				ConfigAccessor.addItem(ConfigAccessor.linesOf(this), GameStateGuards.charAt(lines, i));
				;
			}
		}

		if (manual)
			ConfigAccessor.setCurrent(Constants.separator());
		trimTarget(this);

	}

	public final void appendPair(String label, String text) {
		boolean autoSync = Config.isActive() && ConfigAccessor.ownerOf(Math2.current()) == this &&
			StringTable.index() == StringTable.sizeOf(ConfigAccessor.linesOf(this)) - 1;

		{
			{
				{
					// The label line goes first; each of its three decode arguments is a constant
					// XORed with seedOf of a global value.
					ConfigAccessor.addItem(ConfigAccessor.linesOf(this),
						ConfigAccessor.finish(ConfigAccessor.join(new StringBuffer(decodeAt(getChars(),
								0x1ac90f ^ seedOf(StringTable.mask()),
								0x1ac165 ^ seedOf(ConfigAccessor.ownerId()),
								0x1acdeb ^ seedOf(ConfigAccessor.currentKey()))),
							label)));

					;
				}
			}
		}

		SynchronizedVector lines = ConfigAccessor.splitLines(ConfigAccessor.newBuffer(), text, 160);

		for (int i = 0; i < StringTable.sizeOf(lines); i++) {
			{
				{
					{
						{
							{
								// Each piece becomes its own line, joined after a second decoded
								// text.
								ConfigAccessor.addItem(ConfigAccessor.linesOf(this),
									ConfigAccessor.finish(
										Config.toText(new StringBuffer(decodeText(getChars(),
											0x1aae87 ^ seedOf(GameStateGuards.key()),
											0x1ac50a ^ seedOf(Config.tag()),
											0x1ab6bf ^ seedOf(Math2.token()))),
											GameStateGuards.charAt(lines, i))));

							}
						}
					}
				}
			}
		}

		if (autoSync)
			ConfigAccessor.setCurrent(Constants.separator());
		trimTarget(this);

	}

	public static int seedOf(Object input) {
		// Gives the hash of input only when Accessors.ready() is not negative, otherwise 0, which
		// leaves the XOR constant unchanged.
		return Accessors.ready() >= 0 ? StringTable.hashOf(input) : 0;
	}

	public static void trimTarget(Object key) {
		if (StringTable.state() < 0)
			((TextBuffer) key).trim();

	}

	public static String decodeAt(Object key, int phase, int state, int level) {
		return ConfigAccessor.level() <= 0 ? Accessors.decodeChars((short[]) key, phase, state, level) : null;
	}

	public static String decodeText(Object key, int phase, int state, int level) {
		return GameStateGuards.mode() >= 0 ? Constants.decodeText((short[]) key, phase, state, level) : null;
	}

	public static short[] getChars() {
		return StringTable.state() <= 0 ? chars : null;
	}

	public static void clears() {
		chars = null;
	}

	static {
		Static.regClass(70);
		cinitclone();
	}

	public static void cinitclone() {
		chars = new short[] {
			1263, 1215, 1228,
			3194, 3113 };
	}

}
