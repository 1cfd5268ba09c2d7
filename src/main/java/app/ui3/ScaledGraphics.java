/*
 * Wraps a Graphics so callers can draw in unscaled units. Every draw, fill, clip and translate is
 * multiplied by StaticValues.getScale before it reaches the device. Translation queries and image
 * sizes are divided by the same value. Instance methods fetch the context through
 * ArrayUtil.graphicsOf, then pass the scaled values to static helpers. Each helper casts its
 * arguments and calls the MIDP Graphics or Image method only when a check value from another class
 * passes; otherwise the draw is skipped, or the query yields 0.
 */
package app.ui3;

import app.ui3.main.ArrayUtil;
import game.main5.StaticAccessors;
import game.main5.StaticValues;
import game.main5.StringConstants;
import game.main5.StringDecoder;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics
{

	static
	{
		Static.regClass(143);
		cinitclone();
	}

	/**
	 * Set to 1 by cinitclone and to 0 by clears; the scaling methods read StaticValues.getScale,
	 * not this field.
	 */
	public static int scale;

	/**
	 * Left null by the no-argument constructor until it is assigned.
	 */
	public Graphics graphics;

	public static void cinitclone()
	{
		scale = 1;
	}

	public ScaledGraphics()
	{
	}

	public ScaledGraphics(final Graphics graphics)
	{
		this.graphics = graphics;
	}

	public static int getImageWidth(final Image paramImage)
	{
		// Integer division truncates: a 45-pixel-wide image at scale 2 reports 22.
		return widthOf(paramImage) / (int) StaticValues.getScale();
	}

	public static int getImageHeight(final Image paramImage)
	{
		return heightOf(paramImage) / (int) StaticValues.getScale();
	}

	public static void applyClip(final Object graphics, final int x, final int y,
			final int w, final int h)
	{
		if (StaticValues.guardValue() >= 0)
		{
			((Graphics) graphics).setClip(x, y, w, h);
		}
	}

	public static int heightOf(final Object target)
	{
		return ((StringConstants.signCheck()) <= 0) ? ((Image) target).getHeight() : 0;
	}

	public static int translateXOf(final Object graphics)
	{
		return ((StaticValues.guardValue()) > 0) ? ((Graphics) graphics).getTranslateX()
				: 0;
	}

	public static int widthOf(final Object target)
	{
		// A failed checkWidth makes this 0, so getImageWidth then also reports 0.
		return ((GuardedAccessors.checkWidth()) > 0) ? ((Image) target).getWidth() : 0;
	}

	public static void drawImageOn(final Object graphics, final Object image,
			final int x, final int y, final int anchor)
	{
		// Draws only when drawGuard is strictly negative; zero or positive skips the image.
		if (StaticAccessors.drawGuard() < 0)
		{
			((Graphics) graphics).drawImage((Image) image, x, y, anchor);
		}
	}

	public static void fillRoundRectOn(final Object graphics, final int x, final int y,
			final int w, final int h, final int arcWidth, final int arcHeight)
	{
		if (StaticValues.guardValue() >= 0)
		{
			((Graphics) graphics).fillRoundRect(x, y, w, h, arcWidth, arcHeight);
		}
	}

	public static int translateYOf(final Object graphics)
	{
		return ((ArrayUtil.checkScale()) > 0) ? ((Graphics) graphics).getTranslateY() : 0;
	}

	public static void drawRectOn(final Object graphics, final int x, final int y,
			final int w, final int h)
	{
		if (ArrayUtil.checkScale() >= 0)
		{
			((Graphics) graphics).drawRect(x, y, w, h);
		}
	}

	public static void drawRoundRectOn(final Object graphics, final int x, final int y,
			final int w, final int h, final int arcWidth, final int arcHeight)
	{
		if (GuardedAccessors.checkWidth() > 0)
		{
			((Graphics) graphics).drawRoundRect(x, y, w, h, arcWidth, arcHeight);
		}
	}

	public static void drawArcOn(final Object graphics, final int x, final int y,
			final int w, final int h, final int startAngle, final int arcAngle)
	{
		if (ArrayUtil.checkScale() > 0)
		{
			((Graphics) graphics).drawArc(x, y, w, h, startAngle, arcAngle);
		}
	}

	public static void drawRegionOn(final Object graphics, final Object image,
			final int xSrc, final int ySrc, final int width, final int height,
			final int transform, final int xDest, final int yDest, final int anchor)
	{
		if (ArrayUtil.checkScale() > 0)
		{
			((Graphics) graphics).drawRegion((Image) image, xSrc, ySrc, width, height,
					transform, xDest, yDest, anchor);
		}
	}

	public static void setColorOn(final Object graphics, final int RGB)
	{
		if (StaticValues.guardValue() > 0)
		{
			((Graphics) graphics).setColor(RGB);
		}
	}

	public static void translateOn(final Object graphics, final int x, final int y)
	{
		if (StringConstants.signCheck() < 0)
		{
			((Graphics) graphics).translate(x, y);
		}
	}

	public static void fillRectOn(final Object graphics, final int x, final int y,
			final int width, final int height)
	{
		if (StringConstants.signCheck() <= 0)
		{
			((Graphics) graphics).fillRect(x, y, width, height);
		}
	}

	public static void drawLineOn(final Object graphics, final int x1, final int y1,
			final int x2, final int y2)
	{
		if (StringDecoder.zeroCheck() <= 0)
		{
			((Graphics) graphics).drawLine(x1, y1, x2, y2);
		}
	}

	public static void clears()
	{
		scale = 0;
	}

	public final int getTranslateX4()
	{
		// Converts the device translation back to caller units: a translate of 30 at scale 2 gives
		// 15, and 10 at scale 3 gives 3 after truncation.
		return translateXOf(ArrayUtil.graphicsOf(this)) / (int) StaticValues.getScale();
	}

	public final void setColor6(final int RGB)
	{
		setColorOn(ArrayUtil.graphicsOf(this), RGB);
	}

	public final void translate6(final int x, final int y)
	{
		// Offsets are scaled so that later scaled draws line up: translate6(5, 5) at scale 2 moves
		// the device origin by 10, 10.
		translateOn(ArrayUtil.graphicsOf(this),
				(int) StaticValues.getScale() * x, (int) StaticValues.getScale() * y);
	}

	public final void drawLine6(final int x1, final int y1, final int x2, final int y2)
	{
		drawLineOn(ArrayUtil.graphicsOf(this),
				(int) StaticValues.getScale() * x1, (int) StaticValues.getScale() * y1,
				(int) StaticValues.getScale() * x2, (int) StaticValues.getScale() * y2);
	}

	public final void drawRoundRect6(final int x, final int y, final int width,
			final int height, final int arcWidth, final int arcHeight)
	{
		drawRoundRectOn(ArrayUtil.graphicsOf(this),
				(int) StaticValues.getScale() * x, (int) StaticValues.getScale() * y,
				(int) StaticValues.getScale() * width,
				(int) StaticValues.getScale() * height,
				(int) StaticValues.getScale() * arcWidth,
				(int) StaticValues.getScale() * arcHeight);
	}

	public final void drawImage6(final Image paramImage, final int x, final int y,
			final int anchor)
	{
		// Only the position is scaled; the image is drawn at its native pixel size, and the anchor
		// passes through unchanged.
		drawImageOn(ArrayUtil.graphicsOf(this), paramImage,
				(int) StaticValues.getScale() * x, (int) StaticValues.getScale() * y,
				anchor);
	}

	public final void drawRegion6(final Image image, final int xSrc, final int ySrc,
			final int width, final int height, final int transform, final int xDest,
			final int yDest, final int anchor)
	{
		// The source rectangle is scaled as well, so xSrc, ySrc, width and height are given in the
		// same reduced units that getImageWidth and getImageHeight report.
		drawRegionOn(ArrayUtil.graphicsOf(this), image,
				(int) StaticValues.getScale() * xSrc, (int) StaticValues.getScale() * ySrc,
				(int) StaticValues.getScale() * width,
				(int) StaticValues.getScale() * height, transform,
				(int) StaticValues.getScale() * xDest, (int) StaticValues.getScale() * yDest,
				anchor);
	}

	public final int getTranslateY4()
	{
		return translateYOf(ArrayUtil.graphicsOf(this)) / (int) StaticValues.getScale();
	}

	public final void drawRect6(final int x, final int y, final int width,
			final int height)
	{
		drawRectOn(ArrayUtil.graphicsOf(this),
				(int) StaticValues.getScale() * x, (int) StaticValues.getScale() * y,
				(int) StaticValues.getScale() * width,
				(int) StaticValues.getScale() * height);
	}

	public final void fillRoundRect6(final int x, final int y, final int width,
			final int height, final int arcWidth, final int arcHeight)
	{
		// Arc sizes are scaled along with the box, so the rounded corners keep their proportion:
		// an arc of 4 at scale 3 becomes 12.
		fillRoundRectOn(ArrayUtil.graphicsOf(this),
				(int) StaticValues.getScale() * x, (int) StaticValues.getScale() * y,
				(int) StaticValues.getScale() * width,
				(int) StaticValues.getScale() * height,
				(int) StaticValues.getScale() * arcWidth,
				(int) StaticValues.getScale() * arcHeight);
	}

	public final void fillRect6(final int x, final int y, final int width,
			final int height)
	{
		// Scaling happens here on every call, with no caching, so a change to the scale takes
		// effect on the next draw.
		fillRectOn(ArrayUtil.graphicsOf(this),
				(int) StaticValues.getScale() * x, (int) StaticValues.getScale() * y,
				(int) StaticValues.getScale() * width,
				(int) StaticValues.getScale() * height);
	}

	/**
	 * Draws the arc given by startAngle and arcAngle inside the scaled box; the angles are passed
	 * through unscaled.
	 */
	public final void drawArc6(final int x, final int y, final int width,
			final int height, final int startAngle, final int arcAngle)
	{
		drawArcOn(ArrayUtil.graphicsOf(this), (int) StaticValues.getScale() * x,
				(int) StaticValues.getScale() * y, (int) StaticValues.getScale() * width,
				(int) StaticValues.getScale() * height, startAngle, arcAngle);
	}

	public final void setClip5(final int x, final int y, final int width,
			final int height)
	{
		// The clip is set in device pixels to match the scaled draws: setClip5(0, 0, 120, 80) at
		// scale 2 clips a 240 by 160 area.
		applyClip(ArrayUtil.graphicsOf(this), (int) StaticValues.getScale() * x,
				(int) StaticValues.getScale() * y, (int) StaticValues.getScale() * width,
				(int) StaticValues.getScale() * height);
	}
}
