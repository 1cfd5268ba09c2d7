/*
 * Makes a clickable entry with a name, an optional image, a position offset and an action type.
 * paint draws it, checkHover tests taps and tracks the pressed look, and draw sends the type and
 * data to the owner or to a default handler. Position, size and owner are read through outside
 * accessors. Type 0, as the name-and-offset constructor sets, makes draw do nothing.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game5.main.GameCanvas;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringTable;

import javax.microedition.lcdui.Image;

public final class Sprite2 {
  public int type;
  public String name;
  public String[] labels;
  public Image image;
  public int offsetX = 0;
  public int offsetY = 0;
  public Object data;
  private boolean hovered = false;
  public int phase = ConfigAccessor.defaultPhase();
  public int tick = Config.defaultTick();
  public Listener owner;

  static {
    Static.regClass(38);
    cinitclone();
  }

  public static void cinitclone() {}

  public Sprite2(String name, int type) {
    this.name = name;
    this.type = type;
  }

  public Sprite2(String name, int type, Object data) {
    this.name = name;
    this.type = type;
    this.data = data;
  }

  public Sprite2(final String name, final Listener owner, final int type, final Object data) {
    this.name = name;
    this.type = type;
    this.owner = owner;
    this.data = data;
  }

  public Sprite2(
      final String name,
      final Listener owner,
      final int type,
      final Object data,
      final int offsetX,
      final int offsetY) {
    this.name = name;
    this.type = type;
    this.owner = owner;
    // This overload stores the data argument; phase and tick are reset
    // to the same defaults the field initializers give.
    this.data = data;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.phase = ConfigAccessor.defaultPhase();
    this.tick = Config.defaultTick();
  }

  public Sprite2(final String name, final int offsetX, final int offsetY) {
    this.name = name;
    this.type = 0;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  /**
   * A missing owner sends the action to Constants.defaultHandler instead of the Listener.
   */
  public final void draw() {
    if (Config.typeOf(this) > 0) {
      if (StringTable.ownerOf(this) != null) {
        Accessors.dispatchAction(
            StringTable.ownerOf(this),
            Config.typeOf(this),
            Constants.dataOf(this));
      } else {
        Math2.handleAction(Constants.defaultHandler(), Config.typeOf(this), Constants.dataOf(this));
      }
    }
  }

  /**
   * With an image, the x and y passed to drawImage are the box's centre, given anchor 3: x 10 with
   * a 40 px wide image gives 30. Without one, a normal or pressed icon is drawn at the corner,
   * followed by the name 36 px right and 6 px down.
   */
  public final void paint(Graphics3 g) {
    if (Constants.imageOf(this) != null) {
      drawImage(
          g,
          Constants.imageOf(this),
          StringTable.xOf(this)
              + imageWidth(Constants.imageOf(this)) / 2,
          Accessors.yOf(this)
              + imageHeight(Constants.imageOf(this)) / 2,
          3);
    } else {
      // The != compares references, so only the very string object noIconName returns skips the
      // icon.
      if (ConfigAccessor.nameOf(this) != GameStateGuards.noIconName()) {
        if (!isHovered(this)) {
          drawImage(
              g, ConfigAccessor.normalIcon(), StringTable.xOf(this), Accessors.yOf(this), 0);
        } else {
          drawImage(
              g, ConfigAccessor.hoverIcon(), StringTable.xOf(this), Accessors.yOf(this), 0);
        }
      }
      Constants.drawText(
          (StringTable.defaultFont()),
          g,
          ConfigAccessor.nameOf(this),
          StringTable.xOf(this) + 36,
          Accessors.yOf(this) + 6,
          2);
    }
  }

  // Returns true when a tap lands inside the padded bounds; also updates the hover flag.
  public final boolean checkHover() {

    // Clearing the flag first means the pressed look lasts only while each call still sees the
    // touch held inside.
    this.hovered = false;
    // Bounds are padded 3 px on every side: x 20 and width 50 accept taps from 17 through 72.
    boolean contained =
        GameStateGuards.touchInRect(
            StringTable.xOf(this) - 3,
            Accessors.yOf(this) - 3,
            StringTable.widthOf(this) + 6,
            Constants.heightOf(this) + 6);

    if (contained) {
      if (Accessors.isPressed()) {
        this.hovered = true;
      }
      // Holding down only sets the pressed look; true comes back only on a release that counts as
      // a tap inside.
      if (Constants.isReleased() && Accessors.isTapped()) {
        return true;
      }
    }
    return false;
  }

  public static void drawImage(final Object g, final Object img, final int x, final int y, final int anchor) {
    if (GameStateGuards.guard() > 0) {
      ((Graphics3) (g)).drawImage5((Image) img, x, y, anchor);
    }
  }

  public static int imageWidth(final Object img) {
    if (ConfigAccessor.guard() < 0) {
      // Each static helper here gives 0, false or no drawing when its guard check fails.
      return Graphics3.scaledWidth((Image) img);
    } else {
      return 0;
    }
  }

  public static int imageHeight(final Object img) {
    if (StringTable.guard() < 0) {
      return Graphics3.scaledHeight((Image) img);
    } else {
      return 0;
    }
  }

  public static boolean isHovered(final Object sprite) {
    if (ConfigAccessor.guard() < 0) {
      return ((Sprite2) (sprite)).hovered;
    } else {
      return false;
    }
  }

  public final void dismiss() {
    // Acts only when both x and y are above 0 and the sprite reports a click, then clears the
    // canvas touch flag and the pressed look.
    if (StringTable.xOf(this) > 0
        && Accessors.yOf(this) > 0
        && Constants.isClicked(this)) {
      StringTable.activate(this);
      GameCanvas.touchActive = false;
      this.hovered = false;
    }
  }

  public static void clears() {}
}
