/*
 * Short-lived animated effects that live in the shared sprite list. The static spawn methods build
 * an instance from the type table and add it to that list. update advances the frame and removes
 * the sprite once its timer or deadline runs out or its target leaves play, and draw renders the
 * current frame. A sprite either sits at fixed coordinates or follows a target actor, whose
 * position draw copies in each call. The static getters read a field only when a global flag check
 * passes and otherwise yield zero or null, and the field reads in update and draw go through them.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;
import app.main.MainCanvas;

public final class AnimatedSprite extends Entity {
	/**
	 * Animation type taken from the type table at the spawn index; its frame id array sets the
	 * cycle length, and a type whose code is 120 clears MainCanvas.gameOver when removed.
	 */
	private CartStorage type;
	private int frame;
	private int x;
	private int y;
	/**
	 * Horizontal multiplier for each frame's delta in draw; it defaults to 1, and any other value
	 * also switches the transform passed to drawFrameAt from 0 to 2.
	 */
	private int speed = 1;
	private Actor2 target;
	/**
	 * Full animation cycles left in timer mode; one is taken off after each completed cycle.
	 */
	private short timer;
	/**
	 * Removal time for sprites made by spawnDelayed; while it reads as zero, update runs in timer
	 * mode instead.
	 */
	private long deadline;

	public static void spawnAt(int index, int posX, int posY, int ticks) {
		AnimatedSprite instance = new AnimatedSprite();
		instance.type = GameResources2.getTypes()[index];
		instance.x = posX;
		instance.y = posY;
		instance.timer = (short) ((short) ticks);
		StaticAccessors.addItem(StringTable.getSpriteList(), (Object) instance);
	}

	public static void spawnWithSpeed(int index, int posX, int posY, int ticks, byte speed) {
		AnimatedSprite instance = new AnimatedSprite();
		instance.type = GameResources2.getTypes()[index];
		instance.x = posX;
		instance.y = posY;
		instance.timer = (short) ((short) ticks);
		instance.speed = (int) speed;
		StaticAccessors.addItem(StringTable.getSpriteList(), (Object) instance);
	}

	/**
	 * No coordinates are set here because draw copies the target's position before every frame.
	 */
	public static void spawnOn(int index, Actor2 target, int ticks) {
		AnimatedSprite instance = new AnimatedSprite();
		instance.type = GameResources2.getTypes()[index];
		instance.target = target;
		instance.timer = (short) ((short) ticks);
		StaticAccessors.addItem(StringTable.getSpriteList(), (Object) instance);
	}

	public static void spawnDelayed(int index, Actor2 target, int secondsDelay) {
		AnimatedSprite instance = new AnimatedSprite();
		instance.type = GameResources2.getTypes()[index];
		instance.target = target;
		long now = ConstantAccessors.getTime();
		// The deadline is the current time plus the delay scaled by 1000, e.g. now 5000 and a
		// delay of 3 give 8000.
		instance.deadline = now + secondsDelay * 1000;
		StaticAccessors.addItem(StringTable.getSpriteList(), (Object) instance);
	}

	/**
	 * Each static getter casts its argument to this class, so passing another kind of object
	 * throws ClassCastException whenever the flag check passes.
	 */
	public static int getSpeed(Object o) {
		return GameResources.getCheck() > 0 ? ((AnimatedSprite) o).speed : 0;
	}

	public static long getDeadline(Object o) {
		return StringDecoder.getFlag2() < 0 ? ((AnimatedSprite) o).deadline : 0L;
	}

	public static short getTimer(Object o) {
		return GameResources.getCheck() > 0 ? ((AnimatedSprite) o).timer : 0;
	}

	public static int getY(Object o) {
		return StringDecoder.getFlag2() <= 0 ? ((AnimatedSprite) o).y : 0;
	}

	public static int getFrame(Object o) {
		return AccessorHub.getFlag2() > 0 ? ((AnimatedSprite) o).frame : 0;
	}

	public static CartStorage getType(Object o) {
		return GameResources.getCheck() >= 0 ? ((AnimatedSprite) o).type : null;
	}

	public static Actor2 getTarget(Object o) {
		return ConstantAccessors.getFlag() > 0 ? ((AnimatedSprite) o).target : null;
	}

	public static int getX(Object o) {
		return AccessorHub.getFlag2() > 0 ? ((AnimatedSprite) o).x : 0;
	}

	@Override
	public final void update() {
		// Deadline mode: the animation loops without limit and only the clock ends it.
		if (getDeadline(this) != 0L) {
			this.frame = getFrame(this) + 1;
			if (getFrame(this) >= ConstantAccessors.getFrameIds(getType(this)).length) {
				this.frame = 0;
			}

			long now = ConstantAccessors.getTime();
			// Removal needs the time to be strictly past the deadline, so with a deadline of 8000
			// the sprite survives a call at 8000 and goes at 8001.
			if (now - getDeadline(this) > 0L) {
				// A sprite of type code 120 sets MainCanvas.gameOver back to false as it leaves
				// the list.
				if (AccessorHub.getCode(getType(this)) == 120) {
					MainCanvas.gameOver = false;
				}

				GameResources.remove(StringTable.getSpriteList(), (Object) this);
			}
		} else {
			this.frame = getFrame(this) + 1;
			// Timer mode: with 4 frame ids and a timer of 2, frames 1 to 3 play, the step to 4
			// drops the timer to 1 and restarts at frame 0, and the next full cycle drops it to 0
			// and removes the sprite.
			if (getFrame(this) >= ConstantAccessors.getFrameIds(getType(this)).length) {
				this.timer = (short) ((short) (getTimer(this) - 1));
				if (getTimer(this) <= 0) {
					if (AccessorHub.getCode(getType(this)) == 120) {
						MainCanvas.gameOver = false;
					}

					GameResources.remove(StringTable.getSpriteList(), (Object) this);
				} else {
					this.frame = 0;
				}
			}
		}

		// Every 11th frame count, a sprite tied to an actor other than the player is dropped once
		// that actor is no longer in the blocked list; sprites at fixed coordinates or on the
		// player pass this check.
		if (StringTable.getFrameCounter() % 11 == 0
				&& getTarget(this) != null && getTarget(this) != StringConstants.getPlayer()
				&& !StringTable.contains(GameResources2.getBlocked(), (Object) getTarget(this))) {
			GameResources.remove(StringTable.getSpriteList(), (Object) this);
		}

	}

	@Override
	public final void draw(Painter g) {
		if (getTarget(this) != null) {
			this.x = StringConstants.getTargetX(getTarget(this));
			this.y = StaticAccessors.getTargetY(getTarget(this));
		}

		// The frame's horizontal delta is scaled by speed, e.g. x 50, delta 4 and speed -1 give dx
		// 46.
		int dx = getX(this) + AccessorHub.getDelta(ConstantAccessors.getFrameIds(getType(this))[getFrame(this)])
				* getSpeed(this);
		int dy = getY(this)
				+ StringTable.getFrameOffset(ConstantAccessors.getFrameIds(getType(this))[getFrame(this)]);
		// Frames that isVisible rejects are not drawn at all.
		if (GameResources2.isVisible(dx, dy)) {
			int spriteId = StaticAccessors.getSpriteId(ConstantAccessors.getFrameIds(getType(this))[getFrame(this)]);
			int transform = getSpeed(this) == 1 ? 0 : 2;
			int anchor = 3;
			ConstantAccessors.drawFrameAt(g, spriteId, dx, dy, transform, anchor);
		}

	}

	public static void clears() {
	}

	public static void cinitclone() {
	}

	static {
		// Registers the class with id 113, then runs cinitclone, which is empty here.
		Static.regClass(113);
		cinitclone();
	}
}
