package game4;

import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import game4.main.GameCanvas;
import game4.main.StringScanner;

/**
 * One-shot or looping animation, placed at fixed coordinates or following a target sprite.
 */
public final class Effect extends TrailBase {
	private PointList frame;
	private int index;
	private int x, y;
	private int direction = 1;
	private Board target;
	private short repeatCount = 0;
	private long deadline = 0;

	static {
		Static.regClass(113);
		cinitclone();
	}

	public static void cinitclone() {}

	public static void spawn(final int animIndex, final int x, final int y, final int repeat) {
		final Effect effect = new Effect();
		effect.frame = GameStringsKt.getAnims()[animIndex];
		effect.x = x;
		effect.y = y;
		effect.repeatCount = (short) repeat;
		StringDecoder.addTarget(getEffectList(), effect);
	}

	public static void spawnWithDirection(final int animIndex, final int x, final int y, final int repeat, final byte direction) {
		final Effect effect = new Effect();
		effect.frame = GameStringsKt.getAnims()[animIndex];
		effect.x = x;
		effect.y = y;
		effect.repeatCount = (short) repeat;
		effect.direction = direction;
		StringDecoder.addTarget(getEffectList(), effect);
	}

	public static void spawnOn(final int animIndex, final Board target, final int repeat) {
		final Effect effect = new Effect();
		effect.frame = GameStringsKt.getAnims()[animIndex];
		effect.target = target;
		effect.repeatCount = (short) repeat;
		StringDecoder.addTarget(getEffectList(), effect);
	}

	public static void scheduleOn(final int animIndex, final Board target, final int delay) {
		final Effect effect = new Effect();
		effect.frame = GameStringsKt.getAnims()[animIndex];
		effect.target = target;
		// The delay is in seconds: a delay of 3 puts the deadline 3000 after the current time.
		effect.deadline = StaticValues.currentTimeMillis() + delay * 1000;
		StringDecoder.addTarget(getEffectList(), effect);
	}

	@Override
	public final void tick() {
		// A nonzero deadline means a timed effect that loops its frames until the deadline passes,
		// ignoring repeatCount.
		if (deadline != 0) {
			index++;
			if (index >= StaticValues.getPointListPoints(frame).length) {
				index = 0;
			}
			if (StaticValues.currentTimeMillis() - deadline > 0) {
				// Frame code 'x' marks an effect that held the game paused, so removing it resumes
				// play.
				if (getFrameCode(frame) == 'x') {
					GameCanvas.isGameOver = false;
				}
				removeItem(getEffectList(), this);
			}
		} else {
			index++;
			if (index >= StaticValues.getPointListPoints(frame).length) {
				repeatCount--;
				// A repeat of 1 plays the frames once; zero or negative also stops after one pass.
				if (repeatCount <= 0) {
					if (getFrameCode(frame) == 'x') {
						GameCanvas.isGameOver = false;
					}
					removeItem(getEffectList(), this);
				} else {
					index = 0;
				}
			}
		}

		// The target check runs only every 11th tick; an effect whose target left the target list
		// is removed.
		if (StringTable.getFrameCounter() % 11 == 0) {
			if (target != null && target != StringTable.getCurrentBoard() && !containsTarget(GameStringsKt.getEntities(), target)) {
				removeItem(getEffectList(), this);
			}
		}
	}

	@Override
	public final void draw(final Graphics3 graphics) {
		if (target != null) {
			// A followed target overrides the stored position on every render.
			x = GameStringsKt.getBoardX(target);
			y = StringDecoder.getBoardY(target);
		}
		// The x offset is multiplied by direction, so a direction of -1 mirrors it about x.
		final int drawX = x + xOffset(StaticValues.getPointListPoints(frame)[index]) * direction, drawY = y + offsetY(StaticValues.getPointListPoints(frame)[index]);
		if (StringScanner.isOnScreen(drawX, drawY)) {
			// transform 2 mirrors the frame unless direction is 1
			StaticValues.drawSpriteFrame(graphics, toFrameId(StaticValues.getPointListPoints(frame)[index]), drawX, drawY, direction == 1 ? 0 : 2, 3);
		}
	}

	public static void clears() {}

	// Accessors of the values this class reads; each only reads while its
	// gate passes.
	public static SyncVector getEffectList() {
		return StaticValues.level() > 0 ? TrailBase.scratchF : null;
	}

	public static void removeItem(Object list, Object item) {
		if (StaticValues.level() > 0) {
			((SyncVector) list).removeElement(item);
		}
	}

	public static boolean containsTarget(Object list, Object item) {
		return StaticValues.level() > 0 ? ((SyncVector) list).contains(item) : false;
	}

	public static int getFrameCode(Object frame) {
		return StaticValues.level() > 0 ? ((PointList) frame).count : 0;
	}

	public static int xOffset(Object vertex) {
		return StaticValues.level() > 0 ? ((Vertex) vertex).xPos : 0;
	}

	public static int offsetY(Object vertex) {
		return StaticValues.level() > 0 ? ((Vertex) vertex).yPos : 0;
	}

	public static int toFrameId(Object vertex) {
		return StaticValues.level() > 0 ? ((Vertex) vertex).zPos : 0;
	}
}
