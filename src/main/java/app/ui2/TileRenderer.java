/*
 * Moves a drawn piece toward a target point taken from one of two sources on its BattleUnit, and
 * picks a tile and step for the direction of travel. updateTile reads the target and eases both
 * offsets toward it through fixed-point remainders kept between calls. Once no source is present,
 * the piece is within bounds, or the pending count has run out, it clears the unit's next piece
 * and zeroes all motion state. draw uses the same gap to index three static tables.
 */
package app.ui2;

import app.main.ArrayUtil;
import app.main.Config;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

public final class TileRenderer
{
  /**
   * Indexed by sector in draw; each value picks an entry from the owner's tile array.
   */
  private static byte[] tileBytes;
  /**
   * Sorted sector bounds; sector i covers thresholds[i] to thresholds[i+1].
   */
  private static int[] thresholds;
  private static int[] steps;
  private BattleUnit context;
  private TileSource owner;
  private int width;
  private int height;
  private int shiftX;
  private int shiftY;
  private int fracX;
  private int fracY;
  /**
   * Counts down once per update; while it is non-zero and the piece is out of bounds, the reset is
   * skipped.
   */
  public int pending = 0;
  public int offsetX;
  public int offsetY;

  public TileRenderer(BattleUnit context, TileSource owner)
  {
    this.owner = null;

    this.context = context;
    this.owner = owner;
  }
  public final void updateTile()
  {
    if ((Config.ۦۧۤۤ(contextOf(this)) != null) || (StringTable.ۥ۠ۨۢ(contextOf(this)) != null)) {
      if (Config.ۦۧۤۤ(contextOf(this)) != null) {
        // The target y is the source's vertical value minus a quarter of another source dimension.
        this.width = Display2._ۨۤۥۧ(Config.ۦۧۤۤ(contextOf(this)));
        this.height = (Display2._ۡۢۦ(Config.ۦۧۤۤ(contextOf(this))) - StringTable._ۣ۠۟ۨ(Config.ۦۧۤۤ(contextOf(this))) / 4);
      }
      else if (StringTable.ۥ۠ۨۢ(contextOf(this)) != null) {
        this.width = Config._ۣۨۢ۟(StringTable.ۥ۠ۨۢ(contextOf(this)));
        this.height = (Constants._۟۠ۤۥۨ(StringTable.ۥ۠ۨۢ(contextOf(this))) - Constants._ۧۥۡۨ(StringTable.ۥ۠ۨۢ(contextOf(this))) / 4);
      }

      int dx = widthOf(this) - Accessors._ۣۤۤۨ(this);
      int dy = heightOf(this) - StringTable._ۣ۟ۨۢ۟(this);

      // The offset gain depends on the distance still to cover: a larger shift moves a smaller
      // fraction of the gap each call. The distance is the sum of the absolute gaps, so the
      // direction does not matter.
      int shift = 4;
      // Example: dx 20 and dy 0 give a sum of 20 and shift 2, dx 40 gives shift 3, and dx 100
      // gives shift 4.
      if (Math.abs(dx) + Math.abs(dy) < 30)
        shift = 2;
      else if (Math.abs(dx) + Math.abs(dy) < 60) {
        shift = 3;
      }
      if (Accessors._ۣۤۤۨ(this) != widthOf(this)) {
        // A gap of 1 to 4 in either direction snaps straight to the target instead of easing.
        if ((dx > 0) && (dx < 5))
          this.offsetX = widthOf(this);
        else if ((dx < 0) && (dx > -5))
          this.offsetX = widthOf(this);
        else {
          // The gap is scaled by 4 and added to the remainder, so the step is gap*4 >> shift.
          // Example: gap 100 with shift 4 gives 400 >> 4 = 25 and remainder 400 & 15 = 0. Gap 20
          // with shift 2 covers the whole gap.
          this.shiftX = (widthOf(this) - Accessors._ۣۤۤۨ(this) << 2);
          this.fracX = fracXOf(this) + shiftXOf(this);
          this.offsetX = (Accessors._ۣۤۤۨ(this) + (fracXOf(this) >> shift));
          // Keeps only the bits below the shift, so fractions dropped now add up over later calls.
          this.fracX = fracXOf(this) & ((1 << shift) - 1);
        }
      }

      if (StringTable._ۣ۟ۨۢ۟(this) != heightOf(this)) {
        if ((dy > 0) && (dy < 5))
          this.offsetY = heightOf(this);
        else if ((dy < 0) && (dy > -5))
          this.offsetY = heightOf(this);
        else {
          this.shiftY = (heightOf(this) - StringTable._ۣ۟ۨۢ۟(this) << 2);
          this.fracY = fracYOf(this) + shiftYOf(this);
          this.offsetY = (StringTable._ۣ۟ۨۢ۟(this) + (fracYOf(this) >> shift));
          this.fracY = fracYOf(this) & ((1 << shift) - 1);
        }
      }

      int minX;
      int maxX;
      int minY;
      int maxY;
      if (Config.ۦۧۤۤ(contextOf(this)) != null) {
        // The bounds are a box around the target, half a source dimension wide on each axis.
        minX = widthOf(this) - Config._ۣۨۧۨ(Config.ۦۧۤۤ(contextOf(this))) / 4;
        maxX = widthOf(this) + Config._ۣۨۧۨ(Config.ۦۧۤۤ(contextOf(this))) / 4;
        minY = heightOf(this) - StringTable._ۣ۠۟ۨ(Config.ۦۧۤۤ(contextOf(this))) / 4;
        maxY = heightOf(this) + StringTable._ۣ۠۟ۨ(Config.ۦۧۤۤ(contextOf(this))) / 4;
      }
      else if (StringTable.ۥ۠ۨۢ(contextOf(this)) != null) {
        minX = widthOf(this) - StringTable.ۥ۠ۦۢ(StringTable.ۥ۠ۨۢ(contextOf(this))) / 4;
        maxX = widthOf(this) + StringTable.ۥ۠ۦۢ(StringTable.ۥ۠ۨۢ(contextOf(this))) / 4;
        minY = heightOf(this) - Constants._ۧۥۡۨ(StringTable.ۥ۠ۨۢ(contextOf(this))) / 4;
        maxY = heightOf(this) + Constants._ۧۥۡۨ(StringTable.ۥ۠ۨۢ(contextOf(this))) / 4;
      }
      else {
        // Without a source, the box collapses to the origin.
        minX = minY = maxX = maxY = 0;
      }
      if (GameConfig._ۣۡۨ۠(this) > 0) {
        this.pending = (GameConfig._ۣۡۨ۠(this) - 1);
      }
      // Skips the reset only while the pending count is non-zero and the value lies outside the
      // box. A zero count or a value inside the box falls through to the reset.
      if ((GameConfig._ۣۡۨ۠(this) != 0) && ((Accessors._ۣۤۤۨ(this) < minX) || (Accessors._ۣۤۤۨ(this) > maxX) || (StringTable._ۣ۟ۨۢ۟(this) < minY) || (StringTable._ۣ۟ۨۢ۟(this) > maxY))) {
        return;
      }
    }
    // Clears the unit's next piece and all motion state, so the next update starts fresh from a
    // zero remainder.
    contextOf(this).nextPiece = null;
    this.offsetX = (this.offsetY = 0);
    this.width = (this.height = 0);
    this.shiftX = (this.shiftY = 0);
    this.fracX = (this.fracY = 0);
    Constants._ۣۥۥۤ(contextOf(this));
    if (Accessors._ۣ۟ۧۡ۠(contextOf(this)))
      Accessors.ۥۣۡ۟(contextOf(this));
  }

  public final void draw(Graphics3 g) {
    // The vertical gap is negated before it is passed on, so a positive second argument means the
    // target lies above.
    int direction = Config.ۥۥۣۢ(widthOf(this) - Accessors._ۣۤۤۨ(this), -(heightOf(this) - StringTable._ۣ۟ۨۢ۟(this)));

    // Find the sector whose bounds contain the value; no match falls back to sector 0.
    int sector = 0;
    // Example: a direction of 40 stops at sector 2 (37 to 52), which selects tileBytes[2] = 2 and
    // steps[2] = 0.
    for (; sector < getThresholds().length - 1; sector++) {
      if ((direction < getThresholds()[sector]) || (direction > getThresholds()[(sector + 1)])) {
        continue;
      }
      break;
    }
    // No match leaves sector at 17. Sector 16 (345 to 370) is also folded to 0, which keeps the
    // index within the 16 entries of steps.
    if (sector >= 16)
      sector = 0;
    try {
      // Any exception from the lookup or the draw call is swallowed, so nothing is drawn for that
      // frame.
      ConfigAccess._۟ۥۢۢۥ(g, Config._۟ۡۢۦۡ(ownerOf(this))[getTileBytes()[sector]], Accessors._ۣۤۤۨ(this), StringTable._ۣ۟ۨۢ۟(this), getSteps()[sector], 3); } catch (Exception e)
    {
    }
  }

  public static int[] getThresholds()
  {
    // Returns null when its guard fails, and draw would then throw outside its try block.
    return Display2._ۣ۟ۨۨ۟() > 0 ? thresholds : null;
  }

  public static int[] getSteps() {
    return Display2._ۣ۟ۨۨ۟() >= 0 ? steps : null;
  }

  public static byte[] getTileBytes() {
    return Constants._ۣۣ۟۠ۢ() <= 0 ? tileBytes : null;
  }

  // Guarded field reads: each yields a default value when its runtime check fails.
  public static int widthOf(Object target) { return StringTable._ۣۢۨ۠() < 0 ? ((TileRenderer)target).width : 0; } 
  public static int heightOf(Object target) { return GameConfig._۟ۡۧۨۡ() > 0 ? ((TileRenderer)target).height : 0; } 
  public static int shiftXOf(Object target) { return ArrayUtil._ۣۣۤ۟() < 0 ? ((TileRenderer)target).shiftX : 0; } 
  public static int fracXOf(Object target) { return Constants._ۣۣ۟۠ۢ() < 0 ? ((TileRenderer)target).fracX : 0; } 
  public static int fracYOf(Object target) { return Display2._ۣ۟ۨۨ۟() >= 0 ? ((TileRenderer)target).fracY : 0; } 
  public static BattleUnit contextOf(Object target) { return ConfigAccess._ۣ۟۠ۦ۠() >= 0 ? ((TileRenderer)target).context : null; } 
  public static TileSource ownerOf(Object target) { return StringTable._ۣۢۨ۠() <= 0 ? ((TileRenderer)target).owner : null; } 
  public static int shiftYOf(Object target) { return Display2._ۣ۟ۨۨ۟() >= 0 ? ((TileRenderer)target).shiftY : 0; }

  public static void clears() {
    // Nulls every table; cinitclone must run again before draw can use them.
    tileBytes = null;

    thresholds = null;

    steps = null;
  }

  public static void cinitclone()
  {
    tileBytes = new byte[] { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0 };

    thresholds = new int[] { 0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370 };

    steps = new int[] { 0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1 };
  }

  static
  {
    // Registers the class under id 21, then fills the three tables.
    Static.regClass(21);
    cinitclone();
  }
}
