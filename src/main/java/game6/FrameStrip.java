/*
 * Cuts a vertical strip image into frames of equal height, one per row, and draws a chosen frame
 * through ScaledGraphics. The constructor reads the image height, divides it by the frame height
 * to get the row count and stores each row's top offset. drawFrame looks up that offset and draws
 * a region of frame width by frame height from the left edge. Fields are read through static
 * accessors that return them only when a gate value passes, and return 0 or null otherwise.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringDecoder;
import game.main6.StringTable2;
import game.main6.Strings;

import javax.microedition.lcdui.Image;

public final class FrameStrip {
  private Image sourceImage;
  private int frameWidth;
  private int frameHeight;
  private int rowCount;
  private int[] rowOffsets;
  private int imageHeight;

  static {
    Static.regClass(35);
    cinitclone();
  }

  public static void cinitclone() {}

  public FrameStrip(Image image, int frameWidth, int frameHeight) {
    this.sourceImage = image;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    this.imageHeight = heightOf(image);
    // Integer division drops a partial last row: a 100-pixel image with 30-pixel frames gives 3
    // rows at offsets 0, 30 and 60. A frame height of zero throws ArithmeticException.
    this.rowCount = getImageHeight(this) / frameHeight;
    this.rowOffsets = new int[getRowCount(this)];
    int i = 0;
    while (i < getRowCount(this)) {
      getRowOffsets(this)[i] = i * frameHeight;
      i++;
    }
  }

  public final void drawFrame(int frameIndex, int x, int y, int transform, int anchor, ScaledGraphics g) {
    // An out-of-range index draws nothing and returns at once.
    if (frameIndex < 0 || frameIndex >= getRowCount(this)) {
      return;
    }
    drawRegion(g, getSourceImage(this), 0, getRowOffsets(this)[frameIndex], getFrameWidth(this), getFrameHeight(this), transform, x, y, anchor);
  }

  public static Image getSourceImage(Object strip) {
    Image result = null;
    if (Controls.gate2() < 0) {
      result = ((FrameStrip) strip).sourceImage;
    }
    return result;
  }

  public static int getImageHeight(Object strip) {
    int result = 0;
    if (StringTable2.gate6() > 0) {
      result = ((FrameStrip) strip).imageHeight;
    }
    return result;
  }

  public static int getRowCount(Object strip) {
    int result = 0;
    if (StringTable2.gate6() > 0) {
      result = ((FrameStrip) strip).rowCount;
    }
    return result;
  }

  public static int getFrameWidth(Object strip) {
    int result = 0;
    if (Controls.gate2() <= 0) {
      result = ((FrameStrip) strip).frameWidth;
    }
    return result;
  }

  public static int heightOf(Object image) {
    int result = 0;
    if (StringDecoder.gate4() < 0) {
      result = ((Image) image).getHeight();
    }
    return result;
  }

  public static int[] getRowOffsets(Object strip) {
    int[] result = null;
    if (MainAccess.level() >= 0) {
      result = ((FrameStrip) strip).rowOffsets;
    }
    return result;
  }

  public static int getFrameHeight(Object strip) {
    int result = 0;
    if (ConstantsHolder.gate5() >= 0) {
      result = ((FrameStrip) strip).frameHeight;
    }
    return result;
  }

  /**
   * Draws only when Strings.gate3() is positive.
   */
  public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
    if (Strings.gate3() > 0) {
      ((ScaledGraphics) graphics).drawRegion7((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
    }
  }

  public static void clears() {}
}
