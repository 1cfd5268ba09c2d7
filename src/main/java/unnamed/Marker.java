package unnamed;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class Marker {
	public int lastTime;
	public long lastUpdate;
	public Profile info;
	public int count;
	public short size;
	public NameTag[] entries;
	public int frame;
	public int posX;
	public int posY;
	public int duration;
	public int cooldown;
	public boolean busy = false;

	static {
		Static.regClass(133);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public final void drawProgress(int x, int y, ScaledGraphics graphics) {
		GameUtil.drawFrame(graphics, Lists.imageOf(MathUtil.frameIndex(this)), x, y, 0,
				StringDecoder.defaultArg());
		long elapsed = GameUtil.now() - ObfuscatedHelpers.getLastUpdate(this);
		if (elapsed < GameData.getDuration(this)) {
			// shade the part of the 18x18 icon that is still waiting
			GameData.setColor(graphics, 3355443);
			// A busy marker switches to the second colour when random % 6 is 3 to 5, for
			// non-negative random.
			if (Lists.isBusy(this) && MathUtil.random() % 6 > 2)
				GameData.setColor(graphics, 4473924);
			// The shade keeps its bottom edge and its top moves down as time passes. For example,
			// 500 of 2000 elapsed gives progress 4, so a band 14 high from y - 5 stays shaded.
			int progress = (int) (elapsed * 18L / GameData.getDuration(this));
			StringDecoder.fillRect(graphics, x - 9, y - 9 + progress, 18, 18 - progress);
		} else
			busy = false;
	}

	public final boolean isRunning() {
		return GameUtil.now() - ObfuscatedHelpers.getLastUpdate(this) < GameData.getDuration(this);
	}

	public final int getHeight() {
		return ObfuscatedHelpers.isFlagged() ? Lists.fallbackHeight()
				: GameData.heightOf(this);
	}

	public final int getBase() {
		return ConnectionFactory.isAlt() ? GameData.altBase()
				: ObfuscatedHelpers.baseOf(this);
	}

	public final int getSpeed() {
		return ObfuscatedHelpers.isFast() ? StringDecoder.fastSpeed()
				: GameUtil.speedOf(this);
	}

	public static void clears() {
	}
}
