/*
 * Prepares a player from one of two sources: setFrame binds a Buffer and sets mode 1, while
 * setLabel binds a Sprite4, sets acted and sets mode 0. Both reset depth and bias to 0 and limit
 * to 3, and setLabel also seeds counter from the id MathUtil2 reports for this player.
 */
package game5;
import game5.main.MathUtil2;

public final class AnimationPlayer
		extends Entity2 {

	public boolean acted;

	private int depth;
	private int bias;
	private Sprite4 label;
	private Buffer  buffer;
	private int mode;
	private int counter;
	private AnimationPlayer parent;

	public int limit;

	public final void setFrame(Buffer buffer1) {
		this.buffer = buffer1;
		this.depth = 0;
		this.bias = 0;
		this.limit = 3;
		this.mode = 1;
	}

	public final void setLabel(Sprite4 sprite1) {
		this.acted = true;
		this.label = sprite1;
		this.depth = 0;
		this.bias = 0;
		this.limit = 3;
		// the starting counter depends on the animation id
		if (MathUtil2.getAnimationId(this) == 209 || MathUtil2.getAnimationId(this) == 210) {
			// Branches are tested top to bottom and the first match wins, so id 175 gets counter 7
			// and id 171 gets counter 2.
			this.counter = 0;
		} else if (MathUtil2.getAnimationId(this) == 168 ||
				MathUtil2.getAnimationId(this) == 176 ||
				MathUtil2.getAnimationId(this) == 177 ||
				MathUtil2.getAnimationId(this) == 179) {
			this.counter = 6;
		} else if (MathUtil2.getAnimationId(this) == 169 ||
				MathUtil2.getAnimationId(this) == 171 ||
				MathUtil2.getAnimationId(this) == 172 ||
				MathUtil2.getAnimationId(this) == 182) {
			this.counter = 2;
		} else if (MathUtil2.getAnimationId(this) == 175) {
			this.counter = 7;
		} else if (MathUtil2.getAnimationId(this) == 181 ||
				MathUtil2.getAnimationId(this) == 185 ||
				MathUtil2.getAnimationId(this) == 188 ||
				MathUtil2.getAnimationId(this) == 194 ||
				MathUtil2.getAnimationId(this) == 192) {
			this.counter = 3;
		} else if (MathUtil2.getAnimationId(this) == 183 ||
				MathUtil2.getAnimationId(this) == 170 ||
				MathUtil2.getAnimationId(this) == 193) {
			this.counter = 4;
		} else if (MathUtil2.getAnimationId(this) == 187 ||
				MathUtil2.getAnimationId(this) == 168 ||
				MathUtil2.getAnimationId(this) == 175 ||
				MathUtil2.getAnimationId(this) == 176 ||
				MathUtil2.getAnimationId(this) == 179 ||
				MathUtil2.getAnimationId(this) == 174) {
			// Ids 187 and 174 get a counter computed from this player and MathUtil2's current
			// state.
			this.counter = computeCounter(this, MathUtil2.currentState());
		} else {
			// Any id not listed above starts at counter 0.
			this.counter = 0;
		}
		this.mode = 0;
	}

	/**
	 * Stores the given player as parent without checking it for null.
	 */
	public final void setParent(AnimationPlayer parent) {
		this.parent = parent;
	}

}
