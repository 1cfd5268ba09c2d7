/*
 * Defines an Entity2 subtype whose per-tick update picks one of four actions from shared game
 * state: stepping while blocked, starting a spawn, scanning and resetting its target, or moving.
 * Most helpers are static wrappers that forward to an Entity2 call only when some global guard
 * value passes, so any action can quietly do nothing. The static array ns is filled by cinitclone
 * from the static initializer and nulled by clears, and toString reads it through getLookup and
 * hands slices of it to readText.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class Animation extends Entity2 {
   /**
    * Shared by all instances; set once in the static initializer and set to null by clears.
    */
   private static short[] ns;

   @Override
   public final void reset() {
      // The superclass reset runs first so the four assignments below are not overwritten by it.
      super.reset();
      super.tileIndex = StringPool.getPrimary();
      super.facing = StringPool.getSecondary();
      super.start = StringTable.getStart(StringTable.getSource());
      super.place = Lookups.getPlace(StringTable.getSource());
   }
   @Override
   public final void update() {
      // Being blocked is checked before everything else, so a blocked entity never spawns, scans
      // or moves in that tick.
      if(super.isBlocked()) {
         if(ConstantLookup.isOpen()) {
            stepIfReady(true);
         }

      } else if(!StringTable.isDone() && Flags.isEnabled(StringTable.getSource())) {
         startAnim(this);
      } else if(StringTable.getKind(this) == StringPool.getPrimary() && (StringTable.isFlagged(this) || Drawing.getOwner(this) == StringPool.getSecondary())) {
         scanEntity(this, -1);
         resetTarget(this, -1, -1);
      } else {
         // The fallback move also needs isOpen; when it is false the tick does nothing.
         if(ConstantLookup.isOpen()) {
            moveEntity(this, StringTable.getKind(this), Drawing.getOwner(this), Flags.getMask(this), Drawing.getTarget(this));
         }

      }
   }
   public static void clears() {
      ns = null;
   }

   @Override
   public final String toString() {
      short[] codes = getLookup();
      // Each length comes from countOf, which gives 0 when the drawing counter is not positive;
      // the constant then passes through unchanged, e.g. 0x1ab267 ^ 0 stays 0x1ab267.
      int tagLength = countOf(StringTable.getTag());
      int anchorLength = countOf(Lookups.getAnchor());
      int countLength = countOf(Flags.getCount());
      // The start uses the anchor length, the end the count length and the key the tag length, not
      // the order in which they were computed.
      return readText(codes, 0x1ab267 ^ anchorLength, 0x1ab705 ^ countLength, 0x1abcb8 ^ tagLength);
   }

     @Override
     protected final BytecodeEmitter search(GameState state, int next, int prev, GameState nextState, boolean delta) {
        BytecodeEmitter found;
        // Both branches end in the same findMoveAt call; the second branch only runs tryMove on
        // this entity with prev and delta first.
        if(!Flags.isReady() || StringTable2.getSpanOf(StringTable.getRoot()) <= 0) {
            found = findMoveAt(StringTable.getStart(state), Lookups.getPlace(state));
        } else {
            tryMove(this, prev, delta);
            found = findMoveAt(StringTable.getStart(state), Lookups.getPlace(state));
        }

        return found;
    }

    public static BytecodeEmitter findMoveAt(int next, int prev) {
        BytecodeEmitter move = null;
        // A negative sign yields null; zero still searches.
        if(ConstantLookup.getSign() >= 0) {
            move = Entity2.findMove(next, prev);
        }

        return move;
    }

    public static void stepIfReady(boolean nextState) {
        // Steps only when isActive is strictly positive.
        if(Flags.isActive() > 0) {
            Entity2.step(nextState);
        }

    }

    public static void startAnim(Object next) {
        // Strictly positive here, so a zero sign skips the spawn even though findMoveAt accepts
        // zero.
        if(ConstantLookup.getSign() > 0) {
            ((Entity2)next).startSpawn();
        }
    }

    public static void cinitclone() {
        ns = new short[]{261, 8096, 369, 64, 432, 319, 313};
    }

    public static String readText(Object codes, int start, int end, int key) {
        String text;
        // Only a negative isActive gives null; zero still decodes.
        if(Flags.isActive() >= 0) {
            text = ConstantLookup.decodeSlice((short[])codes, start, end, key);
        } else {
            text = null;
        }

        return text;
    }

    public static void tryMove(Object next, int prev, boolean next2) {
        if(Drawing.getCounter() >= 0) {
            ((Entity2)next).tryPath(prev, next2);
        }

    }

    public static void moveEntity(Object next, int prev, int next2, int prev2, int next3) {
        // Same negative-flag guard as getLookup and resetTarget.
        if(StringTable2.getFlag() < 0) {
            ((Entity2)next).move(prev, next2, prev2, next3);
        }

    }

    static {
        // Registration happens before the table is filled, within the same class initialization.
        Static.regClass(127);
        cinitclone();
    }

    public static void scanEntity(Object next, int prev) {
        if(Lookups.getMinLevel() <= 0) {
            ((Entity2)next).scan(prev);
        }

    }

    public static short[] getLookup() {
        short[] codes = null;
        if(StringTable2.getFlag() < 0) {
            codes = Animation.ns;
        }

        return codes;
    }

    public static int countOf(Object next) {
        int count = 0;
        // Returns 0 unless the drawing counter is positive.
        if(Drawing.getCounter() > 0) {
            count = StringTable2.countOf(next);
        }

        return count;
    }

    public static void resetTarget(Object next, int prev, int next2) {
        if(StringTable2.getFlag() < 0) {
            ((Entity2)next).updateTarget(prev, next2);
        }
    }
}
