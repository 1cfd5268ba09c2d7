/*
 * Hosts the game on a full-screen MIDP canvas. Platform key, pointer and paint callbacks are
 * forwarded to the Scene returned by AccessorHub.screenOf, and run drives a fixed-rate loop that
 * calls that scene's update. Each static helper does its cast-and-call only when its guard value
 * passes a comparison; otherwise it does nothing or returns 0 or null. Pointer coordinates are
 * divided by scale before they are forwarded. The static fields instance and running keep their
 * values until clears resets them.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

final public class GameCanvas extends Canvas implements Runnable {

	public static GameCanvas instance;
/**
 * Set to true once run has passed its initial pause; only clears sets it back to false.
 */
public static boolean running;
	/**
	 * Divisor for pointer coordinates. The constructor fixes it at 1 and mirrors it into
	 * Graphics3.scale, so coordinates pass through unchanged by default.
	 */
	private int scale = 1;
	public Scene widget;

	static 
	{ 
		Static.regClass(69); 
		cinitclone();
	}

	public static void cinitclone() {}

	public GameCanvas()
{
	setFullScreen(this, true);
	Graphics3.scale = this.scale = 1;
}

	/**
	 * Builds a new canvas and stores it in instance only when GameResources2 reports no current
	 * canvas. The value returned is whatever currentCanvas() gives afterwards, not necessarily the
	 * new object.
	 */
	public static GameCanvas getInstance() {		
			if (GameResources2.currentCanvas() == null) instance = new GameCanvas();
		return GameResources2.currentCanvas();
	}

		public static int displayHeight(final Object screen) {

			return StaticAccessors.guard() <= 0 ? ((Displayable) screen).getHeight() : 0;
	}
public static 
	void tickScreen(final Object screen)
{
	if (AccessorHub.guard() > 0) ((Scene)screen).update();
}

	public static 
		void paintScreen(final Object screen, final Object screenGraphics)
{
	if (StringDecoder.guard() <= 0) ((Scene)screen).paint((Graphics)screenGraphics);
}

	public static void releaseAt(final Object screen, final int xorScreenX, final int screenY) {
		if (GameResources.guard() > 0) ((Scene)screen).pointerReleased(xorScreenX, screenY);
}

	public static void setFullScreen(final Object screen, final boolean fullScreen) {
		if (ConstantAccessors.guard() > 0) ((Canvas) screen).setFullScreenMode(fullScreen);
	}

	public static void dragAt(final Object screen, final int xorScreenX, final int screenY) {
		if (StringDecoder.guard() <= 0) ((Scene)screen).pointerDragged(xorScreenX, screenY);
}


	public static void pressKey(final Object screen, final int xorKey) {
		if (StringDecoder.guard() < 0) ((Scene) screen).keyPressed(xorKey);
	}

	public static void pressAt(final Object screen, final int xorScreenX, final int screenY) {
		if (ConstantAccessors.guard() > 0) ((Scene) screen).pointerPressed(xorScreenX, screenY);
}

	public static int scaleOf(final Object canvas) {
		return ConstantAccessors.guard() > 0 ? ((GameCanvas) canvas).scale : 0;
	}
public static 
	void releaseKey(final Object screen, final int xorKey)
{
	if (StringTable.guard() >= 0) ((Scene) screen).keyReleased(xorKey);
}

	public static int displayWidth(final Object screen) {

			return ConstantAccessors.guard() >= 0 ? ((Displayable) screen).getWidth() : 0;
	}
/**
 * Both size getters report the display size only while scaleOf is 1; otherwise they return 0.
 */
public final int getScreenHeight() { return scaleOf(this) == 1 ? displayHeight(this) : 0; }
public final int getScreenWidth() {
		return scaleOf(this) == 1 ? displayWidth(this) : 0;
	}

	@Override
	protected final void keyPressed(final int key) {
		pressKey(AccessorHub.screenOf(this), key);
	}

	@Override
	protected final void keyReleased(final int key) {
		releaseKey(AccessorHub.screenOf(this), key);
	}

	@Override
	protected final void paint(final Graphics graphics) {
		paintScreen(AccessorHub.screenOf(this), graphics);
	}

	protected final void pointerDragged(final int x, final int y) {
		// Platform pixels are mapped to scene coordinates by integer division. For example, x 7
		// with scale 2 gives 3, and with scale 1 the value is unchanged.
		final int scaledX = x / scaleOf(this);
		final int scaledY = y / scaleOf(this);
		dragAt(AccessorHub.screenOf(this), scaledX, scaledY);
	}

	protected final void pointerPressed(final int x, final int y) {
		final int scaledX = x / scaleOf(this);
		final int scaledY = y / scaleOf(this);
		pressAt(AccessorHub.screenOf(this), scaledX, scaledY);
}

	protected final void pointerReleased(final int x, final int y) {
		final int scaledX = x / scaleOf(this);
		final int scaledY = y / scaleOf(this);
		releaseAt(AccessorHub.screenOf(this), scaledX, scaledY);
	}

	@Override
	public final void run() {
		try {
			// Short pause before the loop starts; an interrupt only cuts the pause short.
			StaticAccessors.sleep(10);
		} catch (final InterruptedException e) {}
		GameCanvas.running = true;
		while (ConstantAccessors.keepRunning()) {
			try {
				final long startTime = ConstantAccessors.currentTimeMillis();

				tickScreen(AccessorHub.screenOf(this));

				final long executionTime = ConstantAccessors.currentTimeMillis() - startTime;

				try {
					// Sleeps for the rest of the frame budget. If frameDelay() were 50 and the
					// tick took 12 ms, the thread sleeps 38 ms; a tick taking 50 ms or more still
					// sleeps 1 ms, so the thread always yields.
					StaticAccessors.sleep(executionTime < StringConstants.frameDelay() ? StringConstants.frameDelay() - executionTime : 1);
				} catch (final InterruptedException e) {}
			} catch (final Exception e) {
				try {
					// An exception from a tick is printed after a one-second pause, and the loop
					// goes on, so one failing frame does not end the thread.
					StaticAccessors.sleep(1 * 1000);
				} catch (final InterruptedException e1) {
					StaticAccessors.printStackTrace(e1);
				}
	
				StaticAccessors.printStackTrace(e);
			}
		}
	}

	/**
	 * Drops the singleton reference and the running flag. The loop in run is governed by
	 * keepRunning, not by this flag.
	 */
	public static void clears() {
		instance = null;
		GameCanvas.running = false;

	}

}
