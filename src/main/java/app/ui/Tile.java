/*
 * Defines an Entity2 subtype that is set up through init, which resets the entity, sets its tile
 * index, facing and an idle value looked up by dir, and keeps the first argument in par. Its
 * update chooses among stepping, spawning, an idle check, a target update followed by a scan, and
 * moving, each through a static wrapper that acts only when a global guard passes. toString
 * decodes text from the static array it. When this entity's index falls inside Drawing's table, it
 * appends the formatted table entry to a decoded prefix; otherwise it returns the decoded text
 * alone.
 */
package app.ui;

import game.main.StringTable;
import game.main.StringDecoder;
import game.main.StringPool;
import game.main.Lookups;
import game.main.StringTable2;
import game.main.Flags;
import game.main.Drawing;

public final class Tile extends Entity2 {
  private static short[] it;
  /**
   * Set from the tile argument of init.
   */
  public int par;

  static {
    Static.regClass(149);
    cinitclone();
  }

  public final void init(int tile, int dir, int cur) {
    // Reset comes first so the fields assigned next keep their new values.
    super.reset();
    super.tileIndex = dir;
    super.facing = cur;
    super.idle = StringPool.byIndex(dir);
    par = tile;
  }

  @Override
  public final void update() {
      if(isBlocked()) {
         if(ConstantLookup.isOpen()) {
            stepWhenClear(true);
         }

      } else if(!StringTable.isDone() && Flags.isEnabled(StringTable.getSource())) {
         startEntity(this);
      } else if(StringTable.getKind(this) == StringPool.getPrimary() && (StringTable.isFlagged(this) || Drawing.getOwner(this) == StringPool.getSecondary())) {
         // The idle check needs all four conditions; for example a counter of 5 fails the bound
         // and falls through to the update-and-scan path.
         if(StringTable2.hasFlag() && Flags.hasPending() && StringTable2.getCounter() < 5 && !Flags.isLocked(StringPool.getPrimary())) {
            idleCheck();
         } else {
            // The target is updated before the scan, and getSpeed is called with false as its last
            // argument.
            updateEntity(this, StringTable2.getIndex(this), Lookups.getSpeed(this, StringPool.getQuad(), Drawing.getBase(), Drawing.getOrigin(), false));
            scanEntity(this, -1);
         }

      } else {
         // Unlike the blocked branch there is no isOpen check here; moveEntity itself needs
         // getMinLevel strictly negative.
         moveEntity(this, StringTable.getKind(this), Drawing.getOwner(this), Flags.getMask(this), Drawing.getTarget(this));
      }
   }

  public static void clears() {
    it = null;
  }
  public static void idleCheck() {
    if(Flags.isActive() > 0) {
      Entity2.checkIdle();
    }
  }

  public static void stepWhenClear(boolean i) {
    // Steps when the minimum level is zero or below.
    if(Lookups.getMinLevel() <= 0) {
      Entity2.step(i);
    }
  }
  public static String readText(Object dir, int tile, int cur, int check) {
    String text;

    // readText uses Drawing.decode gated on a non-negative level, while decodeText uses
    // StringDecoder.decode gated on a positive counter; the two toString branches use different
    // ones.
    if(StringPool.getLevel() >= 0) {
      text = Drawing.decode((short[])dir, tile, cur, check);
    } else {
      text = null;
    }

    return text;
  }

  public static String decodeText(Object dir, int tile, int cur, int check) {
    String text;

    if(Drawing.getCounter() > 0) {
      text = StringDecoder.decode((short[])dir, tile, cur, check);
    } else {
      text = null;
    }

    return text;
  }

  public static void cinitclone() {
    it = new short[]{2879, 2955, 2821, 2891, 2840, 2954, 2847, 2891, 1488, 1380, 1514, 1444, 1527, 1381, 1520};
  }

  @Override
  public final String toString() {
      short[] codes;
      int modeLength;
      String text;
      // The bounds check keeps the Drawing.getTable() access in range; a negative or too-large
      // index takes the else branch.
      if(StringTable2.getIndex(this) >= 0 && StringTable2.getIndex(this) < Drawing.getTable().length) {
         codes = getLookup();
         int tokenLength = lengthOf(ConstantLookup.getToken());
         // Each constant is XORed with a length from lengthOf; when every length is 0 the
         // constants pass unchanged.
         String prefix = decodeText(codes, 0x1ac16b ^ lengthOf(StringTable.getSeed()), 0x1ab66c ^ lengthOf(StringPool.getTertiary()), 0x1aca8c ^ tokenLength);
         text = Lookups.asString(Lookups.append(new StringBuffer(prefix), StringTable2.formatValue(Drawing.getTable()[StringTable2.getIndex(this)])));
      } else {
         codes = getLookup();
         modeLength = lengthOf(StringTable2.getMode());
         text = readText(codes, 0xdc0a ^ lengthOf(StringTable2.getTheme()), 0x1aaace ^ lengthOf(Lookups.getLimit2()), 0x1aaad9 ^ modeLength);
      }

      return text;
  }

  public static int lengthOf(Object dir) {
    int count;
    // A positive depth yields 0 instead of the count.
    if(StringDecoder.getDepth() <= 0) {
      count = StringTable2.countOf(dir);
    } else {
      count = 0;
    }

    return count;
  }
  public static short[] getLookup() {
    short[] codes = null;
    // A negative sign yields null instead of the table.
    if(ConstantLookup.getSign() >= 0) {
      codes = Tile.it;
    }

    return codes;
  }

  public static void moveEntity(Object dir, int tile, int cur, int check, int curBits) {
    if(Lookups.getMinLevel() < 0) {
      ((Entity2)dir).move(tile, cur, check, curBits);
    }

  }

  public static void startEntity(Object dir) {
    if(Lookups.getMinLevel() <= 0) {
      ((Entity2)dir).startSpawn();
    }

  }

  public static void scanEntity(Object dir, int tile) {
    if(StringTable2.getFlag() < 0) {
      ((Entity2)dir).scan(tile);
    }

  }

  public static void updateEntity(Object dir, int tile, int cur) {
    if(ConstantLookup.getSign() >= 0) {
      ((Entity2)dir).updateTarget(tile, cur);
    }

  }
}
