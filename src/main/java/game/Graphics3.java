/*
 * Wraps an LCDUI Graphics so callers can draw in logical units that are multiplied by
 * GameResources.getScale() before reaching the device. Each instance method scales its coordinates
 * and passes them to a static wrapper of the same name. That wrapper forwards to Graphics or Image
 * only while its own flag test holds, and otherwise does nothing. The translate and image-size
 * getters go the other way and divide device values by the scale.
 */
package game;

import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringDecoder;
import app.main.StringTable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Graphics3
{
	/**
	 * The wrapped device context, set only by the one-argument constructor; the no-argument
	 * constructor leaves it null.
	 */
	public Graphics graphics;
	
	/**
	 * Set to 1 by cinitclone and back to 0 by clears; every method here reads the scale from
	 * GameResources.getScale() instead.
	 */
	public static int scale;	
	
	public Graphics3(Graphics paramGraphics)
	{
		super();
		this.graphics = paramGraphics;
	}
	
	public Graphics3()
	{
		super();
	}
	
	/**
	 * The offset is scaled like any coordinate, so with scale 2 translate(3, 4) shifts the device
	 * origin by (6, 8).
	 */
	public final void translate(int x, int y)
	{
		translate(StringTable.graphicsOf(this), x * GameResources.getScale(), y * GameResources.getScale());
	}
	public final void setColor(int color)
	{
		setColor(StringTable.graphicsOf(this), color);
	}
	/**
	 * Both end points are scaled: with scale 2, drawLine(1, 2, 3, 4) draws from (2, 4) to (6, 8)
	 * on the device.
	 */
	public final void drawLine(int xS, int yS, int xE, int yE)
	{
		drawLine(StringTable.graphicsOf(this), xS * GameResources.getScale(), yS * GameResources.getScale(), xE * GameResources.getScale(), yE * GameResources.getScale());
	}
	public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
		drawRoundRect(StringTable.graphicsOf(this), x * GameResources.getScale(), y * GameResources.getScale(), width * GameResources.getScale(), height * GameResources.getScale(), arcWidth * GameResources.getScale(), arcHeight * GameResources.getScale());

	}
	/**
	 * Only the position is scaled; the image is drawn at its own pixel size, and the anchor flags
	 * pass through unchanged.
	 */
	public final void drawImage(Image image, int x, int y, int anchor)
	{
		drawImage(StringTable.graphicsOf(this), image, x * GameResources.getScale(), y * GameResources.getScale(), anchor);

	}
	/**
	 * The source rectangle is scaled as well as the destination, so source coordinates are logical
	 * units within an image already stored at the scaled size; transform and anchor are not
	 * scaled.
	 */
	public final void drawRegion(Image image, int xSrc, int ySrc, int width, int height, int transform, int xDest, int yDest, int anchor)
	{
		drawRegion(StringTable.graphicsOf(this), image, xSrc * GameResources.getScale(), ySrc * GameResources.getScale(), width * GameResources.getScale(), height * GameResources.getScale(), transform, xDest * GameResources.getScale(), yDest * GameResources.getScale(), anchor);

	}
	public final void drawRect(int x, int y, int width, int height)
	{
		drawRect(StringTable.graphicsOf(this), x * GameResources.getScale(), y * GameResources.getScale(), width * GameResources.getScale(), height * GameResources.getScale());
	}
	public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		// the angles are passed through unscaled
		drawArc(StringTable.graphicsOf(this), x * GameResources.getScale(), y * GameResources.getScale(), width * GameResources.getScale(), height * GameResources.getScale(), startAngle, arcAngle);
	}
	public final void fillRect(int x, int y, int width, int height)
	{
		fillRect(StringTable.graphicsOf(this), x * GameResources.getScale(), y * GameResources.getScale(), width * GameResources.getScale(), height * GameResources.getScale());
	}
	public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
		fillRoundRect(StringTable.graphicsOf(this), x * GameResources.getScale(), y * GameResources.getScale(), width * GameResources.getScale(), height * GameResources.getScale(), arcWidth * GameResources.getScale(), arcHeight * GameResources.getScale());
	}
	public final void setClip(int x, int y, int width, int height)
	{
		setClip(StringTable.graphicsOf(this), x * GameResources.getScale(), y * GameResources.getScale(), width * GameResources.getScale(), height * GameResources.getScale());
	}
	/**
	 * Integer division truncates, so a device translation of 5 at scale 2 reports 2, and
	 * translating by that value does not restore the original offset.
	 */
	public final int translateX()
	{
		return translateXOf(StringTable.graphicsOf(this)) / GameResources.getScale();
	}
	public final int translateY()
	{
		return translateYOf(StringTable.graphicsOf(this)) / GameResources.getScale();
	}	
	
	/**
	 * Returns the image's logical width: at scale 3, a 90-pixel-wide image reports 30, which
	 * matches the scaled units used by drawImage.
	 */
	public static int scaledWidth(Image image)
	{
		return imageWidth(image) / GameResources.getScale(); //Mierzemy image ORYGINALNE! Nie to co mamy po rozciagnieciu!
	}
	public static int scaledHeight(Image image)
	{
		return imageHeight(image) / GameResources.getScale(); //Mierzemy image ORYGINALNE! Nie to co mamy po rozciagnieciu!
	}
	
	
	
	
	// Wrappers that forward to Graphics and Image only while their guard condition holds
	
	
	public static void setColor(Object g, int color)
	{
		// Each wrapper casts its Object argument, so passing something other than a Graphics or an
		// Image throws ClassCastException once the guard lets the call through. When the guard
		// fails, the call does nothing and no error is raised.
		if(GameResources.clipState() > 0)
			((Graphics)g).setColor(color);
	}
	public static void drawLine(Object g, int x, int y, int x1, int y1) 
	{
		if(StringDecoder.lineFlag() <= 0)
			((Graphics)g).drawLine(x, y, x1, y1);
	}
	public static void drawRoundRect(Object g, int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
		if(AccessorHub.widthFlag() > 0)
			((Graphics)g).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}
	
	public static void drawImage(Object g, Object image, int x, int y, int anchor)
	{
		if(StaticAccessors.drawState() < 0)
			((Graphics)g).drawImage((Image)image, x, y, anchor);
	}
	public static void drawRegion(Object g, Object image, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor)
	{
		if(StringTable.sizeFlag() > 0)
			((Graphics)g).drawRegion((Image)image, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
	}
	public static void drawRect(Object g, int x, int y, int width, int height)
	{
		if(StringTable.sizeFlag() >= 0)
			((Graphics)g).drawRect(x, y, width, height);
	}
	public static void drawArc(Object g, int x, int y, int width, int height, int startAngle, int arc)
	{
		if(StringTable.sizeFlag() > 0)
			((Graphics)g).drawArc(x, y, width, height, startAngle, arc);
	}
	public static void fillRect(Object g, int x, int y, int width, int height)
	{
		if(GameResources2.clipFlag() <= 0)
			((Graphics)g).fillRect(x, y, width, height);	
	}
	public static void fillRoundRect(Object g, int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
		if(GameResources.clipState() >= 0)
			((Graphics)g).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}
	public static void setClip(Object g, int x, int y, int width, int height)
	{
		if(GameResources.clipState() >= 0)
			((Graphics)g).setClip(x, y, width, height);
	}
	/**
	 * When the guard fails this returns 0 instead of the real offset, so translateX also reports
	 * 0.
	 */
	public static int translateXOf(Object g)
	{
		return GameResources.clipState() > 0 ? ((Graphics)g).getTranslateX() : 0;
	}
	public static int translateYOf(Object g)
	{
		return StringTable.sizeFlag() > 0 ? ((Graphics)g).getTranslateY() : 0;	
	}
	public static void translate(Object g, int xS, int yS)
	{
		if(GameResources2.clipFlag() < 0)
			((Graphics)g).translate(xS, yS);	
	}
	/**
	 * Returns 0 when the guard fails, which makes scaledWidth 0 too.
	 */
	public static int imageWidth(Object img)
	{
		return AccessorHub.widthFlag() > 0 ? ((Image)img).getWidth() : 0;
	}
	/**
	 * Unlike imageWidth, the test is inverted here: a positive flag yields 0 and any other value
	 * reads the real height.
	 */
	public static int imageHeight(Object img)
	{
		return GameResources2.clipFlag() > 0 ? 0 : ((Image)img).getHeight();
	}
	
	static
	{
		// Registration runs before cinitclone, so the scale field is only set to 1 after the class
		// is registered.
		Static.regClass(143);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		scale = 1;
	}

	/**
	 * Resets the static state set by cinitclone.
	 */
	public static void clears()
	{
		scale = 0;
	}
}
