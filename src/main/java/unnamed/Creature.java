/*
 * Moves and draws one of two shapes. One is a single point that climbs from where it starts and
 * then closes in on a Board. The other is five points that rise from a home spot while swaying
 * sideways. update advances the motion one step, and draw renders the positions it leaves with
 * frame 1433 or 1434. Fields are read through static getters that return a field only when a gate
 * call in another class has the required sign, and 0 or null otherwise. In its end cases update
 * passes the creature to Lists.add on GameUtil.creatureList.
 */
package unnamed;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class Creature {
	private int posX;
	private int posY;
	private int homeX;
	private int homeY;
	/**
	 * Set to 1 while the single point climbs toward homeY, and to 2 once it has reached homeY and
	 * starts homing in on the target.
	 */
	private int mode;
	/**
	 * During homing it counts down from 100. Below 0 the point is pinned to the target, and below
	 * -5 it is handed to the list.
	 */
	private int timer;
	/**
	 * Set to 1 for the single point and 2 for the five-point group, and set only by the
	 * constructors.
	 */
	private int state;
	private Board target;
	/**
	 * Holds per-point positions and sway directions for the group, five each. These arrays stay
	 * null for the single-point form.
	 */
	private int[] xs;
	private int[] ys;
	private int[] dirs;

	static {
		Static.regClass(141);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Group form: each point starts at a random x from Lists.randomRange(hx - 20, hx + 20) and at
	 * y of hy - 10. Sway directions alternate +1, -1, +1, -1, +1.
	 */
	public Creature(int hx, int hy) {
		mode = 1;
		state = 2;
		homeX = hx;
		homeY = hy;
		xs = new int[5];
		ys = new int[5];
		dirs = new int[5];
		timer = 300;
		for (int i = 0; i < getXs(this).length; i++) {
			getXs(this)[i] = Lists.randomRange(hx - 20, hx + 20);
			getYs(this)[i] = hy - 10;
			getDirs(this)[i] = (i % 2 == 0) ? 1 : -1;
		}
	}

	/**
	 * Single form: the point climbs until y reaches py - (MathUtil.scaled(40) + 20). For example,
	 * if scaled(40) gave 40, it would rise 60 units at 2 per step, taking 30 steps.
	 */
	public Creature(int px, int py, Board t) {
		posX = px;
		posY = py;
		homeX = px;
		homeY = py - (MathUtil.scaled(40) + 20);
		mode = 1;
		state = 1;
		target = t;
	}

	/**
	 * Each getter casts obj to Creature. When the array getters return null, the loops that index
	 * them throw NullPointerException.
	 */
	public static int getTimer(Object obj) {
		return MathUtil.guard() > 0 ? ((Creature) obj).timer : 0;
	}

	public static int getHomeX(Object obj) {
		return Crypto.cryptoLevel() <= 0 ? ((Creature) obj).homeX : 0;
	}

	public static int getState(Object obj) {
		return ConnectionFactory.ready() > 0 ? ((Creature) obj).state : 0;
	}

	public static int getPosX(Object obj) {
		return GameUtil.isReady() > 0 ? ((Creature) obj).posX : 0;
	}

	public static Board getTarget(Object obj) {
		return GameUtil.isReady() > 0 ? ((Creature) obj).target : null;
	}

	public static int[] getYs(Object obj) {
		return ObfuscatedHelpers.modeCode() < 0 ? ((Creature) obj).ys : null;
	}

	public static int getHomeY(Object obj) {
		return ConnectionFactory.ready() > 0 ? ((Creature) obj).homeY : 0;
	}

	public static int getMode(Object obj) {
		return Lists.gate() > 0 ? ((Creature) obj).mode : 0;
	}

	public static int[] getXs(Object obj) {
		return Crypto.cryptoLevel() <= 0 ? ((Creature) obj).xs : null;
	}

	public static int[] getDirs(Object obj) {
		return ObfuscatedHelpers.modeCode() <= 0 ? ((Creature) obj).dirs : null;
	}

	public static int getPosY(Object obj) {
		return ObfuscatedHelpers.modeCode() < 0 ? ((Creature) obj).posY : 0;
	}

	// state 1 rises and then homes in on the target, state 2 drifts upward from home
	public final void update() {
		if (getState(this) == 1) {
			if (getTarget(this) == null)
				Lists.add(GameUtil.creatureList(), this);
			else if (getMode(this) == 1) {
				// Climbs 2 per step with an x jitter of 1 - random % 3, which is -1, 0 or 1 for
				// non-negative random. timer is reset to 100 on every climbing step, including the
				// one that switches mode, so homing starts from 100.
				if (getPosY(this) > getHomeY(this)) {
					posY = getPosY(this) - 2;
					posX = getPosX(this) + (1 - MathUtil.random() % 3);
				} else
					mode = 2;
				timer = 100;
			} else {
				// While the target is at least 50 away on both axes, the point closes a tenth of
				// each gap per step; otherwise it closes a quarter. For example, a gap of 200
				// shrinks by 20, and a gap of 40 shrinks by 10.
				timer = getTimer(this) - 1;
				if (Lists.abs(StringDecoder.boardX(getTarget(this)) - getPosX(this)) >= 50
						&& Lists.abs(GameData.boardY(getTarget(this)) - getPosY(this)) >= 50) {
					posX = getPosX(this) + (StringDecoder.boardX(getTarget(this)) - getPosX(this)) / 10;
					posY = getPosY(this) + (GameData.boardY(getTarget(this)) - getPosY(this)) / 10;
				} else {
					posX = getPosX(this) + (StringDecoder.boardX(getTarget(this)) - getPosX(this)) / 4;
					posY = getPosY(this) + (GameData.boardY(getTarget(this)) - getPosY(this)) / 4;
				}
				// Once timer is negative, the point is pinned each step to the target's x and to
				// its y minus half of GameData.boardSpan. It is handed off when timer falls below
				// -5, five steps after it first reaches -1.
				if (getTimer(this) < 0) {
					posX = StringDecoder.boardX(getTarget(this));
					posY = GameData.boardY(getTarget(this)) - GameData.boardSpan(getTarget(this)) / 2;
					if (getTimer(this) < -5)
						Lists.add(GameUtil.creatureList(), this);
				} else if (Lists.abs(StringDecoder.boardX(getTarget(this)) - getPosX(this)) < 10
						&& Lists.abs(GameData.boardY(getTarget(this)) - getPosY(this)) < 10)
					Lists.add(GameUtil.creatureList(), this);
			}
		} else if (getState(this) == 2)
			for (int i = 0; i < getXs(this).length; i++) {
				// Group step: each point rises by random % 5 (0 to 4 for non-negative random) and
				// moves 1 sideways. Any point reaching y below 0 passes the whole creature to the
				// list.
				getYs(this)[i] -= MathUtil.random() % 5;
				if (getDirs(this)[i] == -1)
					getXs(this)[i] -= 1;
				else
					getXs(this)[i] += 1;
				// The direction test means a point beyond a bound is flipped only while it is
				// still heading outward.
				if ((getXs(this)[i] <= getHomeX(this) - 20 && getDirs(this)[i] == -1)
						|| (getXs(this)[i] >= getHomeX(this) + 20 && getDirs(this)[i] == 1))
					getDirs(this)[i] = -getDirs(this)[i];
				if (getYs(this)[i] < 0)
					Lists.add(GameUtil.creatureList(), this);
			}
	}

	public final void draw(ScaledGraphics graphics) {
		if (getState(this) == 1) {
			// Picks frame 1433 when random % 5 is 3 or 4 and frame 1434 otherwise. In the group,
			// each point rolls on its own.
			if (MathUtil.random() % 5 > 2)
				GameUtil.drawFrame(graphics, 1433, getPosX(this), getPosY(this), 0, 3);
			else
				GameUtil.drawFrame(graphics, 1434, getPosX(this), getPosY(this), 0, 3);
		} else
			for (int i = 0; i < getXs(this).length; i++) {
				if (MathUtil.random() % 5 > 2)
					GameUtil.drawFrame(graphics, 1433, getXs(this)[i], getYs(this)[i], 0, 3);
				else
					GameUtil.drawFrame(graphics, 1434, getXs(this)[i], getYs(this)[i], 0, 3);
			}
	}

	public static void clears() {
	}
}
