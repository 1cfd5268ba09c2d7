/*
 * Cuts one image into tiles stacked top to bottom and draws one tile by index. The constructor
 * works out how many tiles fit and each tile's vertical offset. drawTile then copies that region
 * through Graphics3. Every static accessor reads a field only when its guard call passes a sign
 * test, and otherwise returns 0 or null. That fallback feeds straight into the sizes computed
 * here.
 */
package game5;

import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;
import game.main4.Constants;

import javax.microedition.lcdui.Image;

public final class ImageStrip {
  private Image image;
  private int tileWidth;
  private int tileHeight;
  private int imageHeight;
  private int columns;
  private int[] offsets;

  static {
    Static.regClass(35);
    cinitclone();
  }

  public static void cinitclone() {}

  public static Image stripImageOf(final Object strip) {
    if (StringTable.guard() < 0) {
      return ((ImageStrip) strip).image;
    } else {
      return null;
    }
  }

  public static int tileWidthOf(final Object strip) {
    if (StringTable.guard() <= 0) {
      return ((ImageStrip) strip).tileWidth;
    } else {
      return 0;
    }
  }

  public static int heightOf(final Object image) {
    if (StringDecoder.guard() < 0) {
      return ((Image) image).getHeight();
    } else {
      return 0;
    }
  }

  public static void drawRegion(
      final Object g,
      final Object img,
      final int x_src,
      final int y_src,
      final int width,
      final int height,
      final int transform,
      final int x_dest,
      final int y_dest,
      final int anchor) {
    if (Constants.guard() > 0) {
      ((Graphics3) (g))
          .drawRegion5(
              (Image) img,
              x_src,
              y_src,
              width,
              height,
              transform,
              x_dest,
              y_dest,
              anchor);
    }
  }

  public static int imageHeightOf(final Object strip) {
    if (Math2.guard() > 0) {
      return ((ImageStrip) strip).imageHeight;
    } else {
      return 0;
    }
  }

  public static int columnsOf(final Object strip) {
    if (Math2.guard() > 0) {
      return ((ImageStrip) strip).columns;
    } else {
      return 0;
    }
  }

  public static int[] offsetsOf(final Object strip) {
    if (GameStateGuards.guard() >= 0) {
      return ((ImageStrip) strip).offsets;
    } else {
      return null;
    }
  }

  public static int tileHeightOf(final Object strip) {
    if (Accessors.guard() >= 0) {
      return ((ImageStrip) strip).tileHeight;
    } else {
      return 0;
    }
  }

  public ImageStrip(Image image, int tileWidth, int tileHeight) {
    this.image = image;
    this.tileWidth = tileWidth;
    this.tileHeight = tileHeight;
    this.imageHeight = heightOf(image);
    // Integer division drops a partial last tile: a 100 px image with 32 px tiles gives 3 tiles at
    // offsets 0, 32 and 64. A tileHeight of 0 throws, and if a guard returns 0 here, no tile is
    // ever drawn.
    this.columns = imageHeightOf(this) / tileHeight;
    this.offsets = new int[columnsOf(this)];
    for (int i = 0; i < columnsOf(this); i++) {
      offsetsOf(this)[i] = i * tileHeight;
    }
  }

  /**
   * Out-of-range indexes draw nothing. The source x is always 0. The anchor argument fills
   * drawRegion's transform slot, and direction fills its anchor slot.
   */
  public final void drawTile(int tileIndex, int x, int y, int anchor, int direction, Graphics3 g) {
    if (tileIndex >= 0 && tileIndex < columnsOf(this)) {
      drawRegion(
          g,
          stripImageOf(this),
          0,
          offsetsOf(this)[tileIndex],
          tileWidthOf(this),
          tileHeightOf(this),
          anchor,
          x,
          y,
          direction);
    }
  }

  public static void clears() {}
}
