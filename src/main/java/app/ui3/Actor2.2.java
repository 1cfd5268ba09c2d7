/*
 * Actor2 is a sprite group that holds one world actor's state: position and spawn point, mode,
 * movement flags, velocity and animation timing. The constructor copies the spawn values, forces
 * mode 8 for some types and, for type 202, builds the shared cursor and links it back to the new
 * actor. The static finders scan the world's actor list from its end. Two helpers turn a running
 * frame counter into an image offset or index by actor type. updateMode chooses a frame delay from
 * the type and death state, then either nudges posX or sets a new mode and velocity and clears the
 * pending command.
 */
package app.ui3;

import game.main.ActorInfo;
import game.main.EntityAccess;
import game.main.GameCalls;
import game.main.ListCalls;
import game.main.SpriteCalls;
import game.main.StateCalls;
import game.main.WorldCalls;

import javax.microedition.lcdui.Image;

public final class Actor2 extends SpriteGroup {
	/**
	 * Shared by all actors; only a type-202 constructor assigns it, so the last such actor's
	 * cursor is the one kept.
	 */
	private static Cursor2 cursor;
	/**
	 * Static, and every construction draws a new value from 2000 to 3500, so all actors share the
	 * value from the most recent construction.
	 */
	private static long IDLE_INTERVAL;
	public static Item3[] CACHE;
	public boolean active;
	public Command command;
	public boolean isDead;
	private int frameDelay;
	private int frameStep;
	private int velocityY;
	private int velocityX;
	private int moveTicks;
	private int waitTicks;
	private SyncVector items;
	private long lastTime;
	private int tickCount;
	private boolean idle;
	private byte lastFrame;
	public int owner;
	public int data;
	public int posX;
	public int posY;
	public int direction = 1;
	public int mode;
	/**
	 * homeX and homeY keep the spawn position, because posX and posY are changed later, for
	 * example by the nudge in updateMode.
	 */
	public int homeX;
	public int homeY;
	public short distance;
	public boolean canMove;
	public boolean canEnforce;
	public boolean canScout;
	public boolean canJump;
	public boolean alwaysOnline;
	public int type;
	public int level;
	public short group;
	public short key;
	public boolean mirrored;

	public Actor2(short distance, boolean canMove, boolean canEnforce, boolean canScout, boolean canJump,
			boolean alwaysOnline, int type, int level, int owner, int key, int data,
			short posX, short posY, byte mode, byte group, boolean mirrored,
			boolean idle) {
		super();
		this.frameStep = 1;
		this.items = new SyncVector();
		this.lastTime = 0L;
		this.tickCount = 0;
		this.active = true;
		this.isDead = false;
		this.lastFrame = -1;
		this.canMove = canMove;
		this.canEnforce = canEnforce;
		this.canScout = canScout;
		this.canJump = canJump;
		this.alwaysOnline = alwaysOnline;
		this.level = level;
		this.distance = distance;
		this.type = type;
		this.owner = owner;
		this.key = (short) key;
		this.posX = posX;
		this.homeX = posX;
		this.posY = posY;
		this.homeY = posY;
		// Types 168, 175, 177, 179 and 202 ignore the mode argument and always start in mode 8.
		if (type != 168 && type != 179
				&& type != 175 && type != 177
				&& type != 202) {
			this.mode = mode;
		} else {
			this.mode = 8;
		}

		this.data = data;
		this.group = group;
		this.mirrored = mirrored;
		if (type == 202) {
			// The cursor is placed at the actor's anchor, 100 units higher on the y axis, and
			// Cursor2.actor points back to this actor.
			cursor = new Cursor2(EntityAccess.getAnchorX(this),
					EntityAccess.getAnchorY(this) - 100);
			StateCalls.attach(ListCalls.getLayer(),
					getMarker());
			Cursor2.actor = this;
		}

		// Images are loaded only when the sprite type has none yet; an empty array is stored in
		// the type's images field before the load call.
		if (StateCalls.getImages(SpriteCalls.getSpriteTypes()[type]) == null) {
			SpriteCalls.getSpriteTypes()[type].images = new Image[0];
			GameCalls.loadImages(EntityAccess.getGame(), type);
		}

		IDLE_INTERVAL = GameCalls.randomBetween(2000, 3500);
		this.idle = idle;
	}

	// Both lookups search the actor list from its end.
	public static Actor2 findById(int id) {
		for (int index = ListCalls.size(WorldCalls.getActors()) - 1; index >= 0; --index) {
			Actor2 actor = (Actor2) GameCalls.elementAt(WorldCalls.getActors(), index);
			if (actor != null && StateCalls.getId(actor) == id) {
				return actor;
			}
		}

		return null;
	}

	/**
	 * Unlike findById, this match on key also skips actors that WorldCalls reports as dead.
	 */
	public static Actor2 findAvailable(int key) {
		for (int index = ListCalls.size(WorldCalls.getActors()) - 1; index >= 0; --index) {
			Actor2 actor = (Actor2) GameCalls.elementAt(WorldCalls.getActors(), index);
			if (actor != null && StateCalls.getKey(actor) == key
					&& !WorldCalls.isDead(actor)) {
				return actor;
			}
		}

		return null;
	}

	private int getFrameOffset(int frame) {
		// The row index is type minus 168, so the type must be at least 168 and have a row, even
		// for the types that return 0 below.
		int length = getFrameTable()[ActorInfo.getType(this) - 168].length;
		byte offset;
		if (ActorInfo.getType(this) != 198 && ActorInfo.getType(this) != 199
				&& ActorInfo.getType(this) != 200 && ActorInfo.getType(this) != 201
				&& ActorInfo.getType(this) != 203 && ActorInfo.getType(this) != 204) {
			// frame % length wraps the counter around the row, so with length 4, frame 6 reads row
			// entry 2.
			offset = getFrameTable()[ActorInfo.getType(this) - 168][frame % length];
		} else {
			offset = 0;
		}

		return offset;
	}

	private int getFrameIndex(int frame) {
		byte base = 5;
		// The counter is folded into five steps; a negative frame yields a negative step, which
		// falls to the default and gives 0.
		int step = frame % 5;
		int index;
		if (ActorInfo.getType(this) == 178) {
			switch (step) {
			case 0:
				index = base;
				break;
			case 1:
				index = 6;
				break;
			case 2:
				index = 7;
				break;
			case 3:
				index = 8;
				break;
			default:
				index = 0;
			}

			return index;
		}

		if (ActorInfo.getType(this) == 168) {
			switch (step) {
			case 0:
				index = 1;
				break;
			case 1:
				index = 2;
				break;
			case 2:
				index = 3;
				break;
			case 3:
				index = 4;
				break;
			case 4:
				index = base;
				break;
			default:
				index = 0;
			}

			return index;
		}

		if (ActorInfo.getType(this) == 179) {
			switch (step) {
			case 0:
				index = 0;
				break;
			case 1:
				index = 2;
				break;
			case 2:
				index = 3;
				break;
			case 3:
				index = 4;
				break;
			case 4:
				index = base;
				break;
			default:
				index = 0;
			}

			return index;
		}

		if (ActorInfo.getType(this) == 175) {
			switch (step) {
			case 0:
				index = 0;
				break;
			case 1:
				index = 2;
				break;
			case 2:
				index = 3;
				break;
			case 3:
				index = 4;
				break;
			case 4:
				index = base;
				break;
			default:
				index = 0;
			}

			return index;
		}

		// Example for type 176: frame 7 gives step 2, which maps to index 4.
		if (ActorInfo.getType(this) == 176) {
			switch (step) {
			case 0:
				index = 2;
				break;
			case 1:
				index = 3;
				break;
			case 2:
				index = 4;
				break;
			case 3:
				index = base;
				break;
			case 4:
				index = 6;
				break;
			default:
				index = 0;
			}

			return index;
		}

		if (ActorInfo.getType(this) == 177) {
			switch (step) {
			case 0:
				index = 1;
				break;
			case 1:
				index = 2;
				break;
			case 2:
				index = 3;
				break;
			case 3:
				index = 4;
				break;
			case 4:
				index = base;
				break;
			default:
				index = 0;
			}

			return index;
		}

		if (ActorInfo.getType(this) == 174) {
			switch (step) {
			case 0:
				index = base;
				break;
			case 1:
				index = 6;
				break;
			case 2:
				index = 7;
				break;
			case 3:
				index = 8;
				break;
			case 4:
				index = 9;
				break;
			default:
				index = 0;
			}

			return index;
		}

		// Types without their own table, and type 178 at step 4, always use index 0.
		index = 0;
		return index;
	}

	private void updateMode() {
		// While paused the method changes nothing, so delay, wait count, mode and command all stay
		// as they were.
		if (!StateCalls.isPaused()) {
			int delay;
			// Dead actors get a slower base delay, 10 unless the type has its own value; live
			// actors start at 2.
			if (WorldCalls.isDead(this)) {
				if (SpriteCalls.getTypeId(ListCalls.getDefinition(this)) == 204) {
					delay = 9;
				} else if (SpriteCalls.getTypeId(ListCalls.getDefinition(this)) == 203) {
					delay = 9;
				} else if (SpriteCalls.getTypeId(ListCalls.getDefinition(this)) == 139) {
					delay = 4;
				} else if (SpriteCalls.getTypeId(ListCalls.getDefinition(this)) == 160) {
					delay = 12;
				} else {
					delay = 10;
				}
			} else {
				delay = 2;
			}

			this.frameDelay = delay;
			// The type overrides below replace the base delay; a type not listed keeps it, so a
			// dead type 160 keeps 12.
			if (SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 209
					&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 210) {
				if (SpriteCalls.getTypeId(ListCalls.getDefinition(this)) == 141) {
					this.frameDelay = 13;
				} else if (!(SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 169
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 170
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 171
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 172
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 182)) {
					this.frameDelay = 3;
				} else if (!(SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 168
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 176
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 177
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 179
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 180)) {
					this.frameDelay = 7;
				} else if (!(SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 173
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 184)) {
					this.frameDelay = 6;
				} else if (!(SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 181
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 178
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 185
						&& SpriteCalls.getTypeId(ListCalls.getDefinition(this)) != 202)) {
					this.frameDelay = 4;
				} else if (SpriteCalls.getTypeId(ListCalls.getDefinition(this)) == 174) {
					this.frameDelay = 10;
				} else if (SpriteCalls.getTypeId(ListCalls.getDefinition(this)) == 183) {
					this.frameDelay = 5;
				} else if (SpriteCalls.getTypeId(ListCalls.getDefinition(this)) == 175) {
					this.frameDelay = 8;
				}
			} else {
				// Types 209 and 210 always get 3, dead or alive.
				this.frameDelay = 3;
			}

			// waitTicks is one less than the wait count, so a count of 3 leaves 2 ticks.
			this.waitTicks = getWaitCount(this) - 1;
			if (getWaitCount(this) > 0) {
				if (EntityAccess.getFlags(SpriteCalls.getSpriteTypes()[ActorInfo.getType(this)]) != 0) {
					// offset is the negated target direction, so shifting by -(offset << 1) moves
					// posX two units in the target's direction: direction 1 gives posX + 2.
					int offset = -SpriteCalls.getDirection(EntityAccess.getTarget(this));
					// The nudge applies only while posX lies within one sprite width of the anchor
					// on either side.
					if (ActorInfo.getPosX(this) > EntityAccess.getAnchorX(this)
							- SpriteCalls.getWidth(SpriteCalls.getSpriteTypes()[ActorInfo.getType(this)])
							&& ActorInfo.getPosX(this) < EntityAccess.getAnchorX(this)
							+ SpriteCalls.getWidth(SpriteCalls.getSpriteTypes()[ActorInfo.getType(this)])) {
						this.posX = ActorInfo.getPosX(this) - (offset << 1);
					}
				}
			} else {
				// && binds tighter than ||, so zero health alone also enters this branch, even
				// with no target or when not ready.
				if (EntityAccess.getTarget(this) != null && ListCalls.isReady(this)
						|| SpriteCalls.getHealth(this) == 0) {
					this.mode = 1;
					// Horizontal speed is the target direction times 8, and the upward push is 5.
					this.velocityX = SpriteCalls.getDirection(EntityAccess.getTarget(this)) << 3;
					this.velocityY = -5;
					this.moveTicks = 0;
				} else {
					this.mode = 5;
					if (EntityAccess.getTarget(this) != null) {
						// The actor faces opposite the target's direction.
						this.direction = -SpriteCalls.getDirection(EntityAccess.getTarget(this));
						// Example: posX 100 with the target at 110 gives a distance of 10, below
						// 24, so mode 5 becomes 2.
						if (GameCalls.abs(ActorInfo.getPosX(this)
								- EntityAccess.getPositionX(EntityAccess.getTarget(this))) < 24) {
							this.mode = 2;
						}
					}

					this.moveTicks = 0;
					this.velocityX = 0;
					this.velocityY = 0;
					this.waitTicks = 0;
				}

				// Both branches of a zero wait count drop the pending command.
				this.command = null;
			}
		}
	}
}
