package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

import main.StringDecoder;
import main.Crypto;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class GameCanvas extends Canvas implements Runnable {

  public GameScreen view;
  /**
   * Divisor for pointer coordinates; the scaled size getters return 0 unless it is 1.
   */
  private int mode = 1;
  public static GameCanvas instance;
  public static boolean running;

  static {
    Static.regClass(69);
    cinitclone();
  }

  public static void cinitclone() {
  }

  @Override
  protected final void keyPressed(int i) {
    pressKey(GuardedAccessors.getScreen(this), i);
  }

  @Override
  protected final void keyReleased(int i) {
    releaseKey(GuardedAccessors.getScreen(this), i);
  }

  @Override
  protected final void paint(Graphics graphics) {
    paintView(GuardedAccessors.getScreen(this), graphics);
  }

  protected final void pointerDragged(int i, int j) {
    // With mode 1 a drag at (120, 80) reaches the screen as (120, 80); with mode 2 it would arrive
    // as (60, 40).
    i /= modeOf(this);
    j /= modeOf(this);
    dragPointer(GuardedAccessors.getScreen(this), i, j);
  }

  protected final void pointerPressed(int i, int j) {
    i /= modeOf(this);
    j /= modeOf(this);
    pressPointer(GuardedAccessors.getScreen(this), i, j);
  }

  protected final void pointerReleased(int i, int j) {
    i /= modeOf(this);
    j /= modeOf(this);
    releasePointer(GuardedAccessors.getScreen(this), i, j);
  }

  public GameCanvas() {
    // ScaledGraphics.scale is a shared static, so constructing a canvas resets it to 1.
    applyFullScreen(this, true);
    mode = 1;
    ScaledGraphics.scale = 1;
  }

  public static GameCanvas getInstance() {
    if (ObfuscatedHelpers.getCanvas() == null)
      instance = new GameCanvas();
    return ObfuscatedHelpers.getCanvas();
  }

  @Override
  public final void run() {
    try {
      GameData.sleep(10L);
    }
    catch (InterruptedException interruptedexception) {
    }
    // Set once the initial 10 ms pause ends; the loop then runs until GameUtil.isRunning reports
    // false.
    running = true;
    do {
      if (!GameUtil.isRunning())
        break;
      try {
        long l = GameUtil.nanoTime();
        tickView(GuardedAccessors.getScreen(this));
        // l becomes the time the update took, in the units GameUtil.nanoTime returns.
        l = GameUtil.nanoTime() - l;
        try {
          // sleep for the rest of the frame, at least one millisecond
          long l1;
          // For example, with a frame time of 50 an update taking 20 leads to a sleep of 30, while
          // one taking 60 leads to a sleep of 1.
          if (l < StringDecoder.frameTime())
            l1 = StringDecoder.frameTime() - l;
          else
            l1 = 1L;
          GameData.sleep(l1);
        }
        catch (InterruptedException interruptedexception2) {
        }
      }
      catch (Exception exception) {
        // A failed tick pauses for 1000 before logging, so repeated exceptions are spaced out
        // rather than retried at once.
        try {
          GameData.sleep(1000L);
        }
        catch (InterruptedException interruptedexception1) {
          GameData.logError(interruptedexception1);
        }
        GameData.logError(exception);
      }
    } while (true);
  }

  /**
   * Returns the canvas height only when mode is 1, and 0 for any other mode.
   */
  public final int scaledHeight() {
    if (modeOf(this) == 1)
      return heightOf(this);
    else
      return 0;
  }

  public final int scaledWidth() {
    if (modeOf(this) == 1)
      return widthOf(this);
    else
      return 0;
  }

  public static int heightOf(Object a)
  {
      if (GameData.check() > 0)
          return 0;

      return ((Displayable)a).getHeight();
  }

  public static void tickView(Object a)
  {
      if (GuardedAccessors.check() <= 0)
          return;

      ((GameScreen)a).update();
  }

  public static void paintView(Object a,Object b)
  {
      if (Crypto.check() > 0)
          return;

      ((GameScreen)a).render((Graphics)b);
  }

  public static void releasePointer(Object a,int b,int c)
  {
      if (Lists.check() <= 0)
          return;

      ((GameScreen)a).release(b, c);
  }

  public static void dragPointer(Object a,int b,int c)
  {
      if (Crypto.check() > 0)
          return;

      ((GameScreen)a).drag(b, c);
  }

  public static void pressKey(Object a,int b)
  {
      if (Crypto.check() >= 0)
          return;

      ((GameScreen)a).keyPressed(b);
  }

  public static void pressPointer(Object a,int b,int c)
  {
      if (GameUtil.check() <= 0)
          return;

      ((GameScreen)a).press(b, c);
  }

  public static void releaseKey(Object a,int b)
  {
      if (MathUtil.check() < 0)
          return;

      ((GameScreen)a).keyReleased(b);
  }

  public static void applyFullScreen(Object a,boolean b)
  {
      if (GameUtil.check() <= 0)
          return;

      ((Canvas)a).setFullScreenMode(b);
  }

  public static int modeOf(Object a)
  {
      if (GameUtil.check() <= 0)
          return 0;

      return ((GameCanvas)a).mode;
  }

  public static int widthOf(Object a)
  {
      if (GameUtil.check() < 0)
          return 0;

      return ((Displayable)a).getWidth();
  }

  /**
   * Drops the shared canvas and clears the running flag; the loop in run checks
   * GameUtil.isRunning, not this flag.
   */
  public static void clears(){
    instance = null;
    running = false;
  }
}
