package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

/**
 * Full-screen gameplay canvas that forwards input, updates and drawing to its screen.
 */
public final class GameCanvas2 extends Canvas implements Runnable {

	/** Shared canvas instance. */
	public static GameCanvas2 instance;

	/** Set once the run loop starts. */
	public static boolean running;

	/** Screen receiving input, updates and drawing. */
	public Screen screen;

	/** Divisor applied to pointer coordinates. */
	private int scale = 1;

	static {
		Static.regClass(69);
		cinitclone();
	}

	public static void cinitclone() {
	}
	
	public GameCanvas2() {
		setFullScreen(this, true);
		this.scale = 1;
		// Marks the painter ready as soon as the canvas exists.
		ScaledPainter.ready = 1;
	}

	/** @return the shared canvas, created on first use */
	public static GameCanvas2 getInstance() {
		// The existence test and the returned value both come from StringHelper.getCanvas(), not
		// from the instance field assigned here.
		if (StringHelper.getCanvas() == null) {
			instance = new GameCanvas2();
		}
		return StringHelper.getCanvas();
	}

	/** @return screen width, or 0 when the scale is not 1 */
	public final int screenWidth() {
		// Reports 0 rather than a scaled size whenever the scale is not 1.
		return scaleOf(this) == 1 ? widthOf(this) : 0;
	}

	/** @return screen height, or 0 when the scale is not 1 */
	public final int screenHeight() {
		return scaleOf(this) == 1 ? heightOf(this) : 0;
	}

	/**
	 * Game/render loop driver.
	 * Frame timing is coordinated with {@link ResourceStrings#getFrameInterval()} when
	 * updates are faster than the target frame interval.
	 */
	@Override
	public final void run() {
		try {
			// A short initial delay before the first frame.
			ErrorHandler.sleep(10);
		} catch (InterruptedException e) {
			// Intentionally empty
		}
		GameCanvas2.running = true;
		while (Levels.isRunning()) {
			try {
				long t = Levels.now();
				// The screen is looked up again every frame, so replacing it takes effect on the
				// next update.
				ConnectionFactory.getScreen(this).update();
				long elapsed = Levels.now() - t;
				try {
					// Pads each frame to the target interval. For example, with a 50 ms interval
					// and a 20 ms update, it sleeps 30 ms; an update that runs over still yields
					// for 1 ms.
					ErrorHandler.sleep(
							elapsed < ResourceStrings.getFrameInterval() ? ResourceStrings.getFrameInterval() - elapsed : 1);
				} catch (InterruptedException e) {
					// Intentionally empty
				}
			} catch (Exception e) {
				// After a failed frame, back off for a second before handling the error, so a
				// repeating failure does not spin the loop.
				try {
					ErrorHandler.sleep(1000);
				} catch (InterruptedException ie) {
					ErrorHandler.handle(ie);
				}
				ErrorHandler.handle(e);
			}
		}
	}

	/** @param keyCode platform key code forwarded to screen */
	@Override
	protected final void keyPressed(int keyCode) {
		ConnectionFactory.getScreen(this).keyPressed(keyCode);
	}

	/** @param keyCode platform key code forwarded to screen */
	@Override
	protected final void keyReleased(int keyCode) {
		ConnectionFactory.getScreen(this).keyReleased(keyCode);
	}

	/** @param g graphics context forwarded to {@link Screen} */
	@Override
	protected final void paint(Graphics g) {
		ConnectionFactory.getScreen(this).draw(g);
	}

	/** @param x pointer X before division by the scale @param y pointer Y before division by the scale */
	protected final void pointerDragged(int x, int y) {
		// Screen code receives coordinates divided by the scale; with a scale of 2, a press at
		// (100, 60) arrives as (50, 30).
		ConnectionFactory.getScreen(this).pointerDragged(x / scaleOf(this), y / scaleOf(this));
	}

	/** @param x pointer X before division by the scale @param y pointer Y before division by the scale */
	protected final void pointerPressed(int x, int y) {
		ConnectionFactory.getScreen(this).pointerPressed(x / scaleOf(this), y / scaleOf(this));
	}

	/** @param x pointer X before division by the scale @param y pointer Y before division by the scale */
	protected final void pointerReleased(int x, int y) {
		ConnectionFactory.getScreen(this).pointerReleased(x / scaleOf(this), y / scaleOf(this));
	}

	// Static helpers; each one only acts when its phase check passes.

	/** @param flag full-screen MIDP property */
	public static void setFullScreen(Object canvas, boolean flag) {
		if (Levels.phase() > 0) {
			((Canvas) canvas).setFullScreenMode(flag);
		}
	}

	/**
	 * Returns 0 when the phase check fails.
	 */
	public static int scaleOf(Object canvas) {
		return Levels.phase() > 0 ? ((GameCanvas2) canvas).scale : 0;
	}

	public static int widthOf(Object canvas) {
		return Levels.phase() >= 0 ? ((Displayable) canvas).getWidth() : 0;
	}

	public static int heightOf(Object canvas) {
		return ErrorHandler.phase() <= 0 ? ((Displayable) canvas).getHeight() : 0;
	}

	public static void updateScreen(Object screen) {
		if (ConnectionFactory.phase() > 0) {
			((Screen) screen).update();
		}
	}

	public static void drawScreen(Object screen, Object g) {
		if (StringDecoder.phase() <= 0) {
			((Screen) screen).draw((Graphics) g);
		}
	}

	public static void pressKey(Object screen, int cmd) {
		if (StringDecoder.phase() < 0) {
			((Screen) screen).keyPressed(cmd);
		}
	}

	public static void releaseKey(Object screen, int cmd) {
		if (Platform.phase() >= 0) {
			((Screen) screen).keyReleased(cmd);
		}
	}

	public static void dragAt(Object screen, int x, int y) {
		if (StringDecoder.phase() <= 0) {
			((Screen) screen).pointerDragged(x, y);
		}
	}

	public static void pressAt(Object screen, int x, int y) {
		if (Levels.phase() > 0) {
			((Screen) screen).pointerPressed(x, y);
		}
	}

	public static void releaseAt(Object screen, int x, int y) {
		if (ConstantAccessor.phase() > 0) {
			((Screen) screen).pointerReleased(x, y);
		}
	}

	/** Resets the shared canvas state. */
	public static void clears() {
		// Clears the field only; a canvas already handed out stays in use by whoever holds it.
		instance = null;
		running = false;
	}
}
