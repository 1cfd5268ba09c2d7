package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game5.main.GameCanvas;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringTable;

/**
 * One-shot or looping animation, placed at fixed coordinates or following a target sprite.
 */
public final class Effect extends Entity {
	private Group frame;
	private int index;
	private int x, y;
	private int direction = 1;
	private Sprite4 target;
	private short repeatCount = 0;
	private long deadline = 0;

	static {
		Static.regClass(113);
		cinitclone();
	}

	public static void cinitclone() {}

	public static void spawn(final int f, final int x, final int y, final int repeat) {
		final Effect e = new Effect();
		e.frame = StringTable.getFrames()[f];
		e.x = x;
		e.y = y;
		e.repeatCount = (short) repeat;
		ConfigAccessor.addTo(Math2.getEffectList(), e);
	}

	public static void spawnWithDirection(final int f, final int x, final int y, final int repeat, final byte direction) {
		final Effect e = new Effect();
		e.frame = StringTable.getFrames()[f];
		e.x = x;
		e.y = y;
		e.repeatCount = (short) repeat;
		e.direction = direction;
		ConfigAccessor.addTo(Math2.getEffectList(), e);
	}

	public static void spawnOn(final int f, final Sprite4 target, final int repeat) {
		final Effect e = new Effect();
		e.frame = StringTable.getFrames()[f];
		e.target = target;
		e.repeatCount = (short) repeat;
		ConfigAccessor.addTo(Math2.getEffectList(), e);
	}

	public static void scheduleOn(final int f, final Sprite4 target, final int delay) {
		final Effect e = new Effect();
		e.frame = StringTable.getFrames()[f];
		e.target = target;
		// The delay is in seconds: a delay of 3 puts the deadline 3000 after the current time.
		e.deadline = Constants.currentTime() + delay * 1000;
		ConfigAccessor.addTo(Math2.getEffectList(), e);
	}

	@Override
	public final void update() {
		// A nonzero deadline means a timed effect that loops its frames until the deadline passes,
		// ignoring repeatCount.
		if (deadline != 0) {
			index++;
			if (index >= Constants.getFrameArray(frame).length) {
				index = 0;
			}
			if (Constants.currentTime() - deadline > 0) {
				// Frame code 'x' marks an effect that held the game paused, so removing it resumes
				// play.
				if (ConnectionFactory.getFrameCode(frame) == 'x') {
					GameCanvas.paused = false;
				}
				GameStateGuards.enqueue(Math2.getEffectList(), this);
			}
		} else {
			index++;
			if (index >= Constants.getFrameArray(frame).length) {
				repeatCount--;
				// A repeat of 1 plays the frames once; zero or negative also stops after one pass.
				if (repeatCount <= 0) {
					if (ConnectionFactory.getFrameCode(frame) == 'x') {
						GameCanvas.paused = false;
					}
					GameStateGuards.enqueue(Math2.getEffectList(), this);
				} else {
					index = 0;
				}
			}
		}

		// The target check runs only every 11th tick; an effect whose target left the target list
		// is removed.
		if (Math2.frameTick() % 11 == 0) {
			if (target != null && target != Config.defaultTarget() && !Math2.containsTarget(StringTable.getTargetList(), target)) {
				GameStateGuards.enqueue(Math2.getEffectList(), this);
			}
		}
	}

	@Override
	public final void render(final Painter g) {
		if (target != null) {
			// A followed target overrides the stored position on every render.
			x = Config.xCoord(target);
			y = ConfigAccessor.yCoord(target);
		}
		// The x offset is multiplied by direction, so a direction of -1 mirrors it about x.
		final int X = x + ConnectionFactory.xOffset(Constants.getFrameArray(frame)[index]) * direction, Y = y + Math2.offsetY(Constants.getFrameArray(frame)[index]);
		if (StringTable.isVisible(X, Y)) {
			// transform 2 mirrors the frame unless direction is 1
			Constants.drawFrame(g, ConfigAccessor.toFrameId(Constants.getFrameArray(frame)[index]), X, Y, direction == 1 ? 0 : 2, 3);
		}
	}

	public static void clears() {}
}
