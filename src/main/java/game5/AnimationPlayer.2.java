/*
 * Keeps the state of one animated game entity: its position and spawn point, flags, type, damage
 * and score, plus a per-type animation and movement update. The constructor copies its arguments
 * and forces some types into action state 8. For type 202 it also fills the shared statics
 * `buffer2` and `HitBox.cache`. It loads the type's images when the type's cache is empty and
 * draws the shared `randomDelay`. Static lookups search the global entity list. `updateState`
 * picks `animId` from death and kind, then either resets movement from the target or steps the
 * entity back from it.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

import javax.microedition.lcdui.Image;

public final class AnimationPlayer extends SpriteManager {

	/**
	 * Shared by every instance; only the constructor of a type-202 entity sets it, at 100 above
	 * that entity's position.
	 */
	private static HitBox buffer2;

	/**
	 * Shared by every instance, so each newly built entity replaces the delay drawn by the one
	 * before.
	 */
	private static long randomDelay;

	public static MoveTable[] bufferIds;

	public boolean isWaitingForAnimation;

	public Target target;

	public boolean isActive;

	private int animId;

	private int speed;

	private int moveTimer;

	private int moveState;

	private int yVel;

	private int initFrame;

	private SynchronizedVector contacts;

	private long enterTime;

	private int cooldown;

	private boolean movable;

	private byte dialogMode;

	public int entityId;

	public int groupId;

	public int posX;

	public int posY;

	/**
	 * Starts at 1; `updateState` sets it to the negated direction of the target.
	 */
	public int direction2 = 1;

	public int actionState;

	public int startX;

	public int startY;

	public short ownerId;

	public boolean collidable;

	public boolean canFly;

	public boolean canAttack;

	public boolean isDead;

	public boolean isBoss;

	public int typeId;

	public int attackDamage;

	public short variant;

	public short scoreValue;

	public boolean spawnedByBoss;

	public AnimationPlayer(short ownerId, boolean collidable, boolean canFly, boolean canAttack, boolean isDead,
			boolean isBoss, int typeId, int attackDamage, int entityId, int score, int groupId, short x, short y,
			byte initialState, byte variant, boolean spawnedByBoss, boolean movable) {
		speed = 1;
		contacts = new SynchronizedVector();
		enterTime = 0L;
		cooldown = 0;
		isWaitingForAnimation = true;
		isActive = false;
		dialogMode = (byte) -1;
		this.collidable = collidable;
		this.canFly = canFly;
		this.canAttack = canAttack;
		this.isDead = isDead;
		this.isBoss = isBoss;
		this.attackDamage = attackDamage;
		this.ownerId = ownerId;
		this.typeId = typeId;
		this.entityId = entityId;
		scoreValue = (short) score;
		posX = x;
		startX = x;
		posY = y;
		startY = y;
		// Types 168, 175, 177, 179 and 202 ignore `initialState` and start in state 8, so a type
		// 175 built with state 3 begins at 8.
		if (typeId != 168 && typeId != 179 && typeId != 175 && typeId != 177 && typeId != 202) {
			actionState = initialState;
		} else {
			actionState = 8;
		}
		this.groupId = groupId;
		this.variant = variant;
		this.spawnedByBoss = spawnedByBoss;
		// A later type-202 entity replaces both `buffer2` and `HitBox.cache` set by an earlier
		// one.
		if (typeId == 202) {
			buffer2 = new HitBox(Config.getX(this), Config.getY(this) - 100);
			ConfigAccessor.setBounds(StringTable.getBounds(), getMaxY());
			HitBox.cache = this;
		}
		// Load the images for this type on first use
		if (ConfigAccessor.getCache(Constants.getTemplates()[typeId]) == null) {
			// The null check on the template's cache limits this to a type whose cache is empty.
			// The template's image array is set to an empty array before the type is registered.
			Constants.getTemplates()[typeId].imgsize = new Image[0];
			GameStateGuards.register(Config.getRegistry(), typeId);
		}
		randomDelay = GameStateGuards.randomRange(2000, 3500);
		this.movable = movable;
	}

	/**
	 * Scans from the last entity to the first, so when ids repeat the entity latest in the list is
	 * returned; returns null when nothing matches.
	 */
	public static AnimationPlayer findById(int id) {
		for (int i = StringTable.size(Accessors.getEntities()) - 1; i >= 0; i--) {
			AnimationPlayer entity = (AnimationPlayer) GameStateGuards.elementAt(Accessors.getEntities(), i);
			if (entity != null && ConfigAccessor.getId(entity) == id) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Matches on group id rather than id and skips dead entities, so a group whose members are all
	 * dead yields null.
	 */
	public static AnimationPlayer findAliveById(int id) {
		for (int i = StringTable.size(Accessors.getEntities()) - 1; i >= 0; i--) {
			AnimationPlayer entity = (AnimationPlayer) GameStateGuards.elementAt(Accessors.getEntities(), i);
			if (entity != null && ConfigAccessor.getGroupId(entity) == id && !Accessors.isDead(entity)) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Reads the row at `typeId - 168`, so the type must be at least 168 and within the table. The
	 * index wraps by the row length, so with 4 entries and `i` = 6 it reads entry 2. Types
	 * 198–201, 203 and 204 always give 0, though their row is still looked up for its length.
	 */
	private int getFrameOffset(int i) {
		int len = getTable()[Math2.getTypeId(this) - 168].length;
		byte b = (Math2.getTypeId(this) == 198 || Math2.getTypeId(this) == 199 || Math2.getTypeId(this) == 200
				|| Math2.getTypeId(this) == 201 || Math2.getTypeId(this) == 203 || Math2.getTypeId(this) == 204) ? 0
						: getTable()[Math2.getTypeId(this) - 168][i % len];
		return b;
	}

	/**
	 * The step wraps by 5 before the per-type mapping: type 174 at step 7 gives slot 2, frame 7.
	 * Type 178 has no slot 4, so step 4 falls through to 0, as do unlisted types and negative
	 * steps.
	 */
	private int getAnimFrame(int step) {
		int idx = step % 5;
		if (Math2.getTypeId(this) == 178) {
			switch (idx) {
			case 0:
				return 5;
			case 1:
				return 6;
			case 2:
				return 7;
			case 3:
				return 8;
			}
		} else if (Math2.getTypeId(this) == 168) {
			switch (idx) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			}
		} else if (Math2.getTypeId(this) == 179) {
			switch (idx) {
			case 0:
				return 0;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			}
		} else if (Math2.getTypeId(this) == 175) {
			switch (idx) {
			case 0:
				return 0;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			}
		} else if (Math2.getTypeId(this) == 176) {
			switch (idx) {
			case 0:
				return 2;
			case 1:
				return 3;
			case 2:
				return 4;
			case 3:
				return 5;
			case 4:
				return 6;
			}
		} else if (Math2.getTypeId(this) == 177) {
			switch (idx) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			}
		} else if (Math2.getTypeId(this) == 174) {
			switch (idx) {
			case 0:
				return 5;
			case 1:
				return 6;
			case 2:
				return 7;
			case 3:
				return 8;
			case 4:
				return 9;
			}
		}
		return 0;
	}

	private void updateState() {
		if (ConfigAccessor.isPaused())
			return;
		// 2 is used for a living entity. A dead one uses 9 for kinds 203 and 204, 4 for kind 139,
		// 12 for kind 160, and 10 otherwise.
		int st = 2;
		if (Accessors.isDead(this)) {
			if (Constants.getKind(StringTable.getType(this)) == 204) {
				st = 9;
			} else if (Constants.getKind(StringTable.getType(this)) == 203) {
				st = 9;
			} else if (Constants.getKind(StringTable.getType(this)) == 139) {
				st = 4;
			} else if (Constants.getKind(StringTable.getType(this)) == 160) {
				st = 12;
			} else {
				st = 10;
			}
		}
		animId = st;
		// These kind checks replace `st` whether or not the entity is dead, so a dead kind-175
		// entity ends with 8, not 10.
		if (Constants.getKind(StringTable.getType(this)) == 209 || Constants.getKind(StringTable.getType(this)) == 210) {
			animId = 3;
		} else if (Constants.getKind(StringTable.getType(this)) == 141) {
			animId = 13;
		} else if (Constants.getKind(StringTable.getType(this)) == 169 || Constants.getKind(StringTable.getType(this)) == 170
				|| Constants.getKind(StringTable.getType(this)) == 171 || Constants.getKind(StringTable.getType(this)) == 172
				|| Constants.getKind(StringTable.getType(this)) == 182) {
			animId = 3;
		} else if (Constants.getKind(StringTable.getType(this)) == 168 || Constants.getKind(StringTable.getType(this)) == 176
				|| Constants.getKind(StringTable.getType(this)) == 177 || Constants.getKind(StringTable.getType(this)) == 179
				|| Constants.getKind(StringTable.getType(this)) == 180) {
			animId = 7;
		} else if (Constants.getKind(StringTable.getType(this)) == 173 || Constants.getKind(StringTable.getType(this)) == 184) {
			animId = 6;
		} else if (Constants.getKind(StringTable.getType(this)) == 181 || Constants.getKind(StringTable.getType(this)) == 178
				|| Constants.getKind(StringTable.getType(this)) == 185 || Constants.getKind(StringTable.getType(this)) == 202) {
			animId = 4;
		} else if (Constants.getKind(StringTable.getType(this)) == 174) {
			animId = 10;
		} else if (Constants.getKind(StringTable.getType(this)) == 183) {
			animId = 5;
		} else if (Constants.getKind(StringTable.getType(this)) == 175) {
			animId = 8;
		}

		// The last frame index, or -1 when there are no frames, which selects the branch below.
		initFrame = getFrameCount(this) - 1;
		if (getFrameCount(this) <= 0) {
			// `&&` binds tighter than `||`, so state 0 enters this branch by itself, target or
			// not.
			if (Config.getTarget(this) != null && StringTable.hasTarget(this)
					|| Constants.getState(this) == 0) {
				actionState = 1;
				// Shifting by 3 multiplies by 8, so a target direction of -1 gives -8.
				moveState = Constants.getDirection(Config.getTarget(this)) << 3;
				moveTimer = -5;
				yVel = 0;
			} else {
				actionState = 5;
				if (Config.getTarget(this) != null) {
					// Faces opposite the target's direction value, and switches to state 2 when
					// within 24 horizontally.
					direction2 = -Constants.getDirection(Config.getTarget(this));
					if (GameStateGuards.abs(Math2.getCurrentX(this) - Config.getTargetX(Config.getTarget(this))) < 24) {
						actionState = 2;
					}
				}
				yVel = 0;
				moveState = 0;
				moveTimer = 0;
				initFrame = 0;
			}
			// The target is cleared on both paths once the frames run out.
			target = null;
		} else if (Config.countFrames(Constants.getTemplates()[Math2.getTypeId(this)]) != 0) {
			int d = -Constants.getDirection(Config.getTarget(this));
			// Step back from the target while it is within range of the spawn point
			if (Math2.getCurrentX(this) > Config.getX(this) - Constants.getRange(Constants.getTemplates()[Math2.getTypeId(this)])
					&& Math2.getCurrentX(this) < Config.getX(this)
							+ Constants.getRange(Constants.getTemplates()[Math2.getTypeId(this)])) {
				// Moves two units against `d`: a target direction of 1 makes `d` -1, so `posX`
				// becomes current x + 2.
				posX = Math2.getCurrentX(this) - (d << 1);
			}
		}
	}

}
