/*
 * Holds a creature's animation and linkage state, which can be reset in two ways: attaching a
 * buffer or starting with settings. Both resets set state2 to 3 and clear depth and index; only
 * start marks the creature active and picks a frame counter from its type.
 */
package game;

import app.main.StringTable;

public final class Creature extends Entity2 {
	private Settings2 target;
	private Buffer effect;
	public int state2;
	private int count;
	private int frameCounter;
	private int depth;
	private int index;
	private Creature parent;
	public boolean active;

	/**
	 * Leaves active, target and frameCounter as they were, and sets count to 1 where start sets it
	 * to 0.
	 */
	public final void attachReader(Buffer buffer) {
		this.effect = buffer;
		this.state2 = 3;
		this.depth = 0;
		this.index = 0;
		this.count = 1;
	}

	public final void start(Settings2 settings) {
		this.active = true;
		this.target = settings;
		this.state2 = 3;
		this.depth = 0;
		this.index = 0;

		// The frame counter is chosen from the creature's type.
		if (StringTable.typeOf(this) == 209 || StringTable.typeOf(this) == 210) {
			this.frameCounter = 0;
		} else if (StringTable.typeOf(this) == 168 || StringTable.typeOf(this) == 176
				|| StringTable.typeOf(this) == 177 || StringTable.typeOf(this) == 179) {
			this.frameCounter = 6;
		} else if (StringTable.typeOf(this) == 169 || StringTable.typeOf(this) == 171
				|| StringTable.typeOf(this) == 172 || StringTable.typeOf(this) == 182) {
			this.frameCounter = 2;
		} else if (StringTable.typeOf(this) == 175) {
			this.frameCounter = 7;
		} else if (StringTable.typeOf(this) == 181 || StringTable.typeOf(this) == 185
				|| StringTable.typeOf(this) == 188 || StringTable.typeOf(this) == 194
				|| StringTable.typeOf(this) == 192) {
			this.frameCounter = 3;
		} else if (StringTable.typeOf(this) == 183 || StringTable.typeOf(this) == 170
				|| StringTable.typeOf(this) == 193) {
			this.frameCounter = 4;
		} else if (StringTable.typeOf(this) == 187 || StringTable.typeOf(this) == 168
				|| StringTable.typeOf(this) == 175 || StringTable.typeOf(this) == 176
				|| StringTable.typeOf(this) == 179 || StringTable.typeOf(this) == 174) {
			// Only 187 and 174 reach here, since the other listed types match earlier branches.
			this.frameCounter = frameStepFor(this, StringTable.getSeed());
		} else {
			this.frameCounter = 0;
		}

		this.count = 0;
	}

	public final void setParent(Creature parentCreature) {
		this.parent = parentCreature;
	}
}
