/*
 * Defines a touchable on-screen button with a name, a kind, an optional data payload, a position,
 * an owner listener and hit padding and size. paint draws either the button's own image centred on
 * its area, or a normal or pressed background with a frame chosen by kind. update draws an icon or
 * text for it. checkHit tests the pointer against the button rectangle grown by 3 on every side
 * and sets the pressed flag, and release fires the button through Controls and then clears the
 * pointer state.
 */
package game6;

import game.main6.ValueLookup;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.MainGameCanvas;

import javax.microedition.lcdui.Image;

public final class Button {
  public int posX = 0;
  public int posY = 0;
  public Object data;
  public String name;
  public Listener owner;
  public int kind;
  public int hitPadding = ValueLookup.defaultPadding();
  public int hitSize = StringTable.defaultSize();
  public String[] texts;
  public Image icon;
  private boolean pressed = false;

  // Registers the class with the runtime before running its static setup.
  static {
    Static.regClass(38);
    cinitclone();
  }

  public static void cinitclone() {}

  public Button(String name, int kind, Object data) {
    this.name = name;
    this.kind = kind;
    this.data = data;
  }

  /**
   * Kind is forced to 0 for buttons built from a position alone.
   */
  public Button(String name, int posX, int posY) {
    this.name = name;
    this.kind = 0;
    this.posX = posX;
    this.posY = posY;
  }

  public Button(String name, int kind) {
    this.name = name;
    this.kind = kind;
  }

  public Button(String name, Listener owner, int kind, Object data, int posX, int posY) {
    this.name = name;
    this.kind = kind;
    this.owner = owner;
    // The data argument is stored here, as in the sibling constructor.
    this.data = data;
    this.posX = posX;
    this.posY = posY;
    this.hitPadding = ValueLookup.defaultPadding();
    this.hitSize = StringTable.defaultSize();
  }

  public Button(String name, Listener owner, int kind, Object data) {
    this.name = name;
    this.kind = kind;
    this.owner = owner;
    this.data = data;
  }

  /**
   * Returns the pressed flag only when ValueLookup.gate() is negative; any other gate value gives
   * false, whatever the button state is.
   */
  public static boolean isPressed(Object button) {
    if (ValueLookup.gate() >= 0) {
      return false;
    } else {
      return ((Button) button).pressed;
    }
  }

  /**
   * Draws only when the id is positive; an icon takes priority, and otherwise the text is drawn in
   * the default font.
   */
  public final void update() {
    if (StringTable.idOf(this) > 0) {
      if (Controls.iconOf(this) != null) {
        ConstantsHolder.drawIcon(Controls.iconOf(this), StringTable.idOf(this), Strings.textOf(this));
      } else {
        StringTable2.drawText(Strings.defaultFont(), StringTable.idOf(this), Strings.textOf(this));
      }
    }
  }

  public final void paint(ScaledGraphics g) {
    if (Strings.imageOf(this) != null) {
      // Adding half the scaled width and height to the corner, with anchor 3 (horizontal and
      // vertical centre), centres the image: a 40x20 image at (10,10) is anchored at (30,20).
      drawImageAt(g, Strings.imageOf(this), Controls.xOf(this) + imageWidth(Strings.imageOf(this)) / 2, ConstantsHolder.yOf(this) + imageHeight(Strings.imageOf(this)) / 2, 3);
    } else {
      if (ValueLookup.getKind(this) != MainAccess.noKind()) {
        if (!isPressed(this)) {
          drawImageAt(g, ValueLookup.normalImage(), Controls.xOf(this), ConstantsHolder.yOf(this), 0);
        } else {
          drawImageAt(g, ValueLookup.pressedImage(), Controls.xOf(this), ConstantsHolder.yOf(this), 0);
        }
      }
      // The frame is drawn 36 pixels right and 6 down from the button corner, with anchor 2.
      Strings.drawFrame(Controls.frameSource(), g, ValueLookup.getKind(this), Controls.xOf(this) + 18 * 2, ConstantsHolder.yOf(this) + 3 * 2, 2);
    }
  }

  public static void drawImageAt(Object graphics, Object image, int x, int y, int anchor) {
    if (MainAccess.level() > 0) {
      ((ScaledGraphics) graphics).drawImage7((Image) image, x, y, anchor);
    }
  }

  public final boolean checkHit() {
    boolean result = false;
    // pressed is cleared on every call, so it stays true only while a touch lies inside the padded
    // rectangle.
    this.pressed = false;
    if (MainAccess.inRect(Controls.xOf(this) - 3, ConstantsHolder.yOf(this) - 3, Controls.widthOf(this) + 3 * 2, Strings.heightOf(this) + 3 * 2)) {
      if (ConstantsHolder.isTouched()) {
        this.pressed = true;
      }
      // The result depends only on pointer-down and active state inside the rectangle, so it can
      // be true even when isTouched is false.
      if (Strings.isPointerDown() && ConstantsHolder.isActive()) {
        result = true;
      }
    }
    return result;
  }

  public final void release() {
    // Both coordinates must be positive, so a button at x 0 or y 0 never fires.
    if (Controls.xOf(this) > 0 && ConstantsHolder.yOf(this) > 0) {
      if (Strings.isFocused(this)) {
        Controls.fire(this);
        // After firing, both the canvas-wide pointerDown flag and this button's pressed flag are
        // reset.
        MainGameCanvas.pointerDown = false;
        this.pressed = false;
      }
    }
  }

  /**
   * Returns 0 unless ValueLookup.gate() is negative; a 0 here also removes the centring offset in
   * paint.
   */
  public static int imageWidth(Object image) {
    int result = 0;
    if (ValueLookup.gate() < 0) {
      result = ScaledGraphics.scaledWidth((Image) image);
    }
    return result;
  }

  public static int imageHeight(Object image) {
    int result = 0;
    if (Controls.gate2() < 0) {
      result = ScaledGraphics.scaledHeight((Image) image);
    }
    return result;
  }

  public static void clears() {}
}
