package game5;

import game.main4.Constants;

/**
 * startTime is taken when the stage is constructed; elapsed starts at zero.
 */
public final class Stage {
	public Bounds[] sprites;
	public FramePart[] tiles;
	public short[] codes;

	public long startTime = Constants.currentTime();
	public long elapsed = 0L;

	static {
		Static.regClass(52);
		cinitclone();
	}

	public static void cinitclone() {}

	public static void clears() {}
}
