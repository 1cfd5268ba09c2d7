/*
 * Runs one update step per call on the shared board from GameContext, and offers static helpers
 * that forward calls only when a flag, mode or level reading passes a sign test. update refreshes
 * an empty board. It acts only on a type-20 board whose group is not at its last position,
 * choosing by the current key, and resets pool state otherwise. toString builds its text from the
 * codes table.
 */
package game3;

import game.main3.Accessors;
import game3.main.ArrayUtil;
import game.main3.FieldReader;
import game3.main.GameContext;
import game.main3.StringDecoder;
import game.main3.StringPool;
import game.main3.ValueLookup;

public final class Label extends Base {
  /**
   * Filled by the static block through initCodes. After clears it is null, and getCodes then
   * returns null.
   */
  private static short[] codes;

  static {
    Static.regClass(93);
    initCodes();
  }

  public static void initCodes() {
    codes = new short[] {1944, 1641, 1766, 1760, 1704, 1728, 1773, 1767};
  }

  public Label() {
    super.reset();
  }

  public static void engageIfAllowed(Object base, int b, int enemy) {
    if (FieldReader.flagValue() < 0) {
      ((Base) base).engageTarget(b, enemy);
    }
  }

  public static short[] getCodes() {
    // Returns null instead of the table when the flag reading is positive.
    return FieldReader.flagValue() <= 0 ? codes : null;
  }

  public static void refreshIfAllowed(boolean bypassType) {
    if (Accessors.modeValue() <= 0) {
      refresh(bypassType);
    }
  }

  public static void guardScan(Object base, int i) {
    if (Accessors.modeValue() <= 0) {
      ((Base) base).scanCandidates(i);
    }
  }

  public static void guardApply(Object base, int i, int j, int k, int b) {
    if (Defaults.levelValue() > 0) {
      ((Base) base).applyAction(i, j, k, b);
    }
  }

  public static int lookupIndex(Object base) {
    // Returns 0 instead of the looked-up index whenever the flag reading is positive.
    return FieldReader.flagValue() <= 0 ? FieldReader.indexOf(base) : 0;
  }

  public static String buildString(Object o, int shift, int offset, int len) {
    return StringDecoder.codeValue() < 0 ? Accessors.extract((short[]) o, shift, offset, len) : null;
  }

  @Override
  protected final void update() {
    Board board = GameContext.board();
    if (ValueLookup.entryCount(board) <= 0) {
      refreshIfAllowed(true);
    } else if (Accessors.typeOf(board) == 20 && Accessors.positionOf(Accessors.groupOf(board)) < ValueLookup.arrayFor(Accessors.groupOf(board)).length - 1) {
      if (StringPool.currentKey() == 74) {
        engageIfAllowed(this, 69, -1);
        guardScan(this, 221);
        // Integer division sets the threshold, so a max health of 9 means state 17 is set at a
        // current health of 3 or less.
        if (Accessors.currentHealth(GameContext.board()) < Accessors.maxHealth(GameContext.board()) / 2) {
          FieldReader.setState(GameContext.board(), 17);
        }

        // With a capacity of 40 the limit is 30 entries. Below it, state 16 is set only if no
        // kind-21 enemy still has a priority of 2 or more above the seconds since it started. The
        // first such enemy returns early.
        if (ValueLookup.entryCount(GameContext.board()) < Accessors.capacityOf(GameContext.board()) * 3 / 4) {
          int now = (int) (ValueLookup.nowMillis() / 1000L);
          for (int i = 0; i < FieldReader.sizeOf(ValueLookup.slotsOf(GameContext.board())); ++i) {
            var enemy = (Enemy) StringPool.itemAt(ValueLookup.slotsOf(GameContext.board()), i);
            if (ArrayUtil.codeOf(FieldReader.kindOf(enemy)) == 21) {
              int passed = now - GameContext.startedAt(enemy);
              if (StringPool.priorityOf(enemy) - passed >= 2) {
                return;
              }
            }
          }
          FieldReader.setState(GameContext.board(), 16);
        }
      } else {
        guardApply(this, 74, -2, -1, -1);
      }
    } else {
      StringPool.resetState();
      ArrayUtil.flush();
    }
  }

  @Override
  public final String toString() {
    var code = getCodes();
    int primary = lookupIndex(GameContext.primaryObject());
    int secondary = lookupIndex(Defaults.secondaryObject());
    int tertiary = lookupIndex(Accessors.tertiaryObject());
    // Each argument mixes a fixed constant with one looked-up index by XOR, so changing any of the
    // three indices changes what extract receives.
    return buildString(code, 0x1ac94b ^ secondary, 0x1ac9ab ^ tertiary, 0x1ac0ab ^ primary);
  }

  public static void clears() {
    codes = null;
  }
}
