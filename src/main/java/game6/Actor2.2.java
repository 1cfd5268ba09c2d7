/*
 * Actor2 is a sprite-group actor. Its constructor copies spawn parameters into public fields,
 * forces some kinds into state 8 and loads the kind's sprite when it has no image yet. Static
 * lookups scan the shared actor list from its end to find an actor by id or by group. Per-type
 * tables turn an animation counter into a frame index. updateState runs only while ValueLookup
 * reports not ready: it picks a frame, then either shifts x beside the target or, when the
 * remaining count is zero or less, chooses the next state and resets counters and offsets.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

import javax.microedition.lcdui.Image;

public final class Actor2 extends SpriteGroup {

	public static Frame[] frames;
	public boolean acted = true;

	public Mover nextStage;

	/**
	 * Static and set only when a kind 202 actor is built, at that actor's position moved 100 up on
	 * y.
	 */
	private static ScreenPosition aiHelper;

	/**
	 * Static, so each new Actor2 overwrites it with a fresh value from
	 * MainAccess.randomRange(2000, 3500), and all instances see the latest one.
	 */
	private static long spawnDelay;

	public boolean active2;
	public boolean pressed;

	public short mask;

	public int dir = 1;
	public boolean active = false;
	public int state;

	public int columns;

	public int anchorX;

	public int y;

	public int x;
	public short attackPower;

	public int id;
	public int kind;

	public boolean dead;

	private int counter;

	public int counterD;

	public boolean active3;
	public short ownerY;

	private int frame;

	private int drift = 1;

	private int offsetX;
	private int offsetY;

	private SynchronizedVector cursor = new SynchronizedVector();

	private long startTime = 0;

	private int hitCount = 0;

	public int jumpCount;

	private int frameIndex;

	public boolean blocked;
	public boolean flying;

	private byte channelC = (byte) -1;
	private boolean dirty;

	public Actor2(short mask, boolean dead, boolean active2, boolean pressed, boolean blocked, boolean flying, int kind, int id, int columns, int ownerY, int counterD, short x, short y,
			byte state, byte attackPower, boolean active3, boolean canNukeBox) {
		this.dead = dead;
		this.active2 = active2;
		this.pressed = pressed;
		this.blocked = blocked;
		this.flying = flying;

		this.id = id;
		this.mask = mask;
		this.kind = kind;
		this.columns = columns;
		// The int is narrowed to short, so values outside the short range wrap.
		this.ownerY = (short) (short) ownerY;

		this.x = x;
		// anchorX and jumpCount keep the spawn x and y, while x can later be rewritten by
		// updateState.
		this.anchorX = x;
		this.y = y;
		this.jumpCount = y;

		// these kinds always start in state 8
		if (kind != 168 && kind != 179 &&
				kind != 175 &&
				kind != 177 &&
				kind != 202) {
			this.state = state;
		} else {
			this.state = 8;
		}

		this.counterD = counterD;
		this.attackPower = (short) attackPower;

		this.active3 = active3;

		// A kind 202 actor also registers itself as ScreenPosition.sharedCache, so the last one
		// constructed replaces any earlier one.
		if (kind == 202) {
			aiHelper = new ScreenPosition(StringTable.posX(this), StringTable.posY(this) - 100);
			ValueLookup.setBounds(Controls.screenWidth(), screenHeight());
			ScreenPosition.sharedCache = this;
		}

		// Runs only when getImage gives null for this kind's sprite entry; the empty image array
		// is set before loadSprite is called.
		if (ValueLookup.getImage(Strings.getSprites()[kind]) == null) {
			Strings.getSprites()[kind].images = new Image[0];
			MainAccess.loadSprite(StringTable.getSpriteName(), kind);
		}

		spawnDelay = MainAccess.randomRange(2000, 3500);
		this.dirty = canNukeBox;
	}

	public static Actor2 findById(int id) {
		// Scans from the last index down, so with duplicate ids the one nearest the end of the
		// list wins; null slots are skipped and null is returned on no match.
		for (int i = Controls.sizeOf(ConnectionFactory.getActors()) - 1; i >= 0; i--) {
			Actor2 o = (Actor2) MainAccess.getItem(ConnectionFactory.getActors(), i);
			if (o != null) {
				if (ValueLookup.getId(o) == id) {
					return o;
				}
			}
		}
		return null;
	}

	public static Actor2 findActiveById(int serialId) {
		for (int i = Controls.sizeOf(ConnectionFactory.getActors()) - 1; i >= 0; i--) {
			Actor2 o = (Actor2) MainAccess.getItem(ConnectionFactory.getActors(), i);
			if (o != null && ValueLookup.getGroup(o) == serialId) {
				// Within the matching group, only an actor for which isActive is false is
				// returned.
				if (!ConnectionFactory.isActive(o)) {
					return o;
				}
			}
		}
		return null;
	}

	private int getFrameValue(int index) {
		// Rows are indexed by type minus 168, and the row length is read before the kind check, so
		// even the kinds that return 0 need a row.
		int frameCount = frameTable()[StringTable2.getType(this) - 168].length;

		// these kinds always show frame 0
		if (StringTable2.getType(this) == 198
				|| StringTable2.getType(this) == 199
				|| StringTable2.getType(this) == 200
				|| StringTable2.getType(this) == 201
				|| StringTable2.getType(this) == 203
				|| StringTable2.getType(this) == 204) {
			return 0;
		} else {
			// The index wraps by the row length: with 4 frames, index 6 reads entry 2.
			return frameTable()[StringTable2.getType(this) - 168][index % frameCount];
		}
	}

	private int getAnimIndex(int index) {
		// Wraps the counter to 0–4; for type 176, index 7 becomes 2, which maps to 4.
		index %= 5;

		if (StringTable2.getType(this) == 178) {
			// Type 178 has no case 4, so index 4 falls through to the final return 0.
			switch (index) {
				case 0: return 5;
				case 1: return 6;
				case 2: return 7;
				case 3: return 8;
			}
		}

		else if (StringTable2.getType(this) == 168) {
			switch (index) {
				case 0: return 1;
				case 1: return 2;
				case 2: return 3;
				case 3: return 4;
				case 4: return 5;
			}
		}

		else if (StringTable2.getType(this) == 179) {
			switch (index) {
				case 0: return 0;
				case 1: return 2;
				case 2: return 3;
				case 3: return 4;
				case 4: return 5;
			}
		}

		else if (StringTable2.getType(this) == 175) {
			switch (index) {
				case 0: return 0;
				case 1: return 2;
				case 2: return 3;
				case 3: return 4;
				case 4: return 5;
			}
		}

		else if (StringTable2.getType(this) == 176) {
			switch (index) {
				case 0: return 2;
				case 1: return 3;
				case 2: return 4;
				case 3: return 5;
				case 4: return 6;
			}
		}

		else if (StringTable2.getType(this) == 177) {
			switch (index) {
				case 0: return 1;
				case 1: return 2;
				case 2: return 3;
				case 3: return 4;
				case 4: return 5;
			}
		}

		else if (StringTable2.getType(this) == 174) {
			switch (index) {
				case 0: return 5;
				case 1: return 6;
				case 2: return 7;
				case 3: return 8;
				case 4: return 9;
			}
		}

		// Reached by types without a table and by type 178 at index 4.
		return 0;
	}

	private void updateState() {
		// All of the work below is skipped once isReady is true.
		if (!ValueLookup.isReady()) {
			int spriteIndex;
			if (ConnectionFactory.isActive(this)) {
				if (Strings.typeOf(Controls.getKind(this)) == 204) {
					spriteIndex = 9;
				} else if (Strings.typeOf(Controls.getKind(this)) == 203) {
					spriteIndex = 9;
				} else if (Strings.typeOf(Controls.getKind(this)) == 139) {
					spriteIndex = 4;
				} else if (Strings.typeOf(Controls.getKind(this)) == 160) {
					spriteIndex = 12;
				} else {
					spriteIndex = 10;
				}
			} else {
				spriteIndex = 2;
			}
			// spriteIndex depends on whether the actor is active, but the types tested next
			// overwrite frame; other types keep spriteIndex.
			frame = spriteIndex;
			if (Strings.typeOf(Controls.getKind(this)) == 209
					|| Strings.typeOf(Controls.getKind(this)) == 210) {
				frame = 3;
			} else if (Strings.typeOf(Controls.getKind(this)) == 141) {
				frame = 13;
			} else if (Strings.typeOf(Controls.getKind(this)) == 169
					|| Strings.typeOf(Controls.getKind(this)) == 170
					|| Strings.typeOf(Controls.getKind(this)) == 171
					|| Strings.typeOf(Controls.getKind(this)) == 172
					|| Strings.typeOf(Controls.getKind(this)) == 182) {
				frame = 3;
			} else if (Strings.typeOf(Controls.getKind(this)) == 168
					|| Strings.typeOf(Controls.getKind(this)) == 176
					|| Strings.typeOf(Controls.getKind(this)) == 177
					|| Strings.typeOf(Controls.getKind(this)) == 179
					|| Strings.typeOf(Controls.getKind(this)) == 180) {
				frame = 7;
			} else if (Strings.typeOf(Controls.getKind(this)) == 173
					|| Strings.typeOf(Controls.getKind(this)) == 184) {
				frame = 6;
			} else if (Strings.typeOf(Controls.getKind(this)) == 181
					|| Strings.typeOf(Controls.getKind(this)) == 178
					|| Strings.typeOf(Controls.getKind(this)) == 185
					|| Strings.typeOf(Controls.getKind(this)) == 202) {
				frame = 4;
			} else if (Strings.typeOf(Controls.getKind(this)) == 174) {
				frame = 10;
			} else if (Strings.typeOf(Controls.getKind(this)) == 183) {
				frame = 5;
			} else if (Strings.typeOf(Controls.getKind(this)) == 175) {
				frame = 8;
			}
			// One less than the remaining count, so -1 when none remain.
			frameIndex = countRemaining(this) - 1;
			if (countRemaining(this) > 0) {
				if (StringTable.flagsOf(Strings.getSprites()[StringTable2.getType(this)]) != 0) {
					// side is the negated target size; if centerY lies strictly inside posX plus
					// or minus the sprite's half width, x moves to centerY minus twice side, e.g.
					// size 1 gives side -1 and x = centerY + 2.
					int side = -Strings
							.getSizeOf(StringTable.getTarget(this));
					if (StringTable2.getCenterY(this) > StringTable.posX(this)
							- Strings
									.halfWidth(Strings.getSprites()[StringTable2.getType(this)])
							&& StringTable2
									.getCenterY(this) < (StringTable
									.posX(this) + Strings
									.halfWidth(Strings.getSprites()[StringTable2.getType(this)]))) {
						this.x = StringTable2.getCenterY(this) - (side << 1);
					}
				}
			} else {
				// State 1 when a target exists and hasTarget agrees, or when the mode is 0;
				// otherwise state 5 with a possible switch to 2.
				if ((StringTable.getTarget(this) != null && Controls
						.hasTarget(this))
						|| Strings.getMode(this) == 0) {
					state = 1;
					// The target size times 8, e.g. size 2 gives 16.
					this.offsetY = (Strings.getSizeOf(StringTable
							.getTarget(this)) << 3);

					this.offsetX = -5;
					counter = 0;
				} else {
					state = 5;
					if (StringTable.getTarget(this) != null) {
						dir = -Strings.getSizeOf(StringTable
								.getTarget(this));
						if (MainAccess.abs(StringTable2.getCenterY(this)
								- StringTable.widthOf(StringTable.getTarget(this))) < 24) {
							// A gap under 24 between centerY and the target width turns state 5
							// into 2, e.g. 100 against 110 differs by 10.
							state = 2;
						}
					}
					counter = 0;
					offsetX = offsetY = 0;
					frameIndex = 0;
				}
				// Cleared in both branches once the remaining count is zero or less.
				nextStage = null;
			}
		}
	}

}
