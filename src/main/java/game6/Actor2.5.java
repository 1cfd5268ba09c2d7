/*
 * Holds per-actor state on top of Entity2: a block set by initWithBlock, a Mover set by
 * setInstruction, and a parent link. Both initializers clear the offsets and set state to 3.
 * setInstruction also marks the actor as acted, clears direction and picks a hit count from the
 * kind StringTable2 reports.
 */
package game6;
import game.main6.StringTable2;

public final class Actor2 extends Entity2 {
	 /**
	  * Set true by setInstruction; nothing here resets it.
	  */
	 public boolean acted;
	 private int offsetX;
	 private int offsetY;
	 private Mover background;
	 private LabeledPoint block;
	 private int direction;
	 private int hitCount;
	 private Actor2 parent;
	 public int state;

	 // //////////////////////////////////////////////////////////////////////////////////
	 public final void initWithBlock(final LabeledPoint block_) {
		block = block_;

		offsetX = 0;
		offsetY = 0;

		 state = 3;
		 // Starts at 1 here; setInstruction later sets it to 0.
		 direction = 1;
	 }

	// //////////////////////////////////////////////////////////////////////////////////
	 public final void setInstruction(final Mover instruction) {
		acted = true;
		background = instruction;

		offsetX = 0;
		offsetY = 0;

		 state = 3;

		// hit count depends on the kind of this actor
		if (StringTable2.kindOf(this) == 209 || StringTable2.kindOf(this) == 210) {
			hitCount = 0;
		} else if (StringTable2.kindOf(this) == 168 || StringTable2.kindOf(this) == 176 || StringTable2.kindOf(this) == 177 || StringTable2.kindOf(this) == 179) {
			hitCount = 6;
		} else if (StringTable2.kindOf(this) == 169 || StringTable2.kindOf(this) == 171 || StringTable2.kindOf(this) == 172 || StringTable2.kindOf(this) == 182) {
			hitCount = 2;
		} else if (StringTable2.kindOf(this) == 175) {
			hitCount = 7;
		} else if (StringTable2.kindOf(this) == 181 || StringTable2.kindOf(this) == 185 || StringTable2.kindOf(this) == 188 || StringTable2.kindOf(this) == 194 || StringTable2.kindOf(this) == 192) {
			hitCount = 3;
		} else if (StringTable2.kindOf(this) == 183 || StringTable2.kindOf(this) == 170 || StringTable2.kindOf(this) == 193) {
			hitCount = 4;
		} else if (StringTable2.kindOf(this) == 187 || StringTable2.kindOf(this) == 168 || StringTable2.kindOf(this) == 175 || StringTable2.kindOf(this) == 176 || StringTable2.kindOf(this) == 179 || StringTable2.kindOf(this) == 174) {
			// Kinds 187 and 174 take their count from costFor with StringTable2's default value.
			hitCount = costFor(this, StringTable2.defaultValue());
		} else {
			hitCount = 0;
		}
		direction = 0;
	 }

	 // //////////////////////////////////////////////////////////////////////////////////
	 public final void setParent(final Actor2 parent_) {
		// Stored as given, without a null check.
		parent = parent_;
	 }
}
