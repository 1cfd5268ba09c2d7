/*
 * Shows a wrapped text bubble above an owner sprite, either a single bubble or a message split
 * into parts shown one after another. create builds a bubble, sets it as the owner's effect and
 * adds it to the item list. show splits the message and, for several parts, starts a Sprite2 built
 * with 8000, the id that onMessage reacts to by making the bubble for the next part. Each update
 * moves the bubble to its owner, counts position and timeout down, and registers the bubble with
 * the screen and item lists once it is replaced, its owner's effect is cleared, or position
 * reaches 0.
 */
package game5;

import game5.main.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringTable;

public  final class ChoiceMenu extends Entity implements Listener{
   public Sprite2 timer;
   private String[] choices;
   private int index;

  private Sprite4 owner;

  private int top;

  private int left;

  /**
   * Passes the short array and the three seeds to GameStateGuards.decodeString and returns that
   * string.
   */
  public static String decode(Object src,int xorSeed,int shiftSeed,int xorSeed2)
  {
      return Constants.guard() >= 0 ? GameStateGuards.decodeString((short[]) src, xorSeed, shiftSeed, xorSeed2) : null;
  }

  private int height;

  private int timeout;

  private String[] items;

  private int position;

  private static short[] encoded;

  public static ChoiceMenu active;

  private int width = 100;

  // field accessors; each one yields the field only while its state check passes
  public static int getTop(Object obj) {return Constants.guard() >= 0 ? ((ChoiceMenu) obj).top : 0;}

  public static int getLeft(Object obj) {return Constants.guard() > 0 ? ((ChoiceMenu) obj).left : 0;}

  public static int getHeight(Object obj) {return Constants.guard() >= 0 ? ((ChoiceMenu) obj).height : 0;}

  public static int getTimeout(Object obj) {return Accessors.guard() >= 0 ? ((ChoiceMenu) obj).timeout : 0;}

  public static String[] getItems(Object obj) {return Accessors.guard() >= 0 ? ((ChoiceMenu) obj).items : null;}

  public static int getPosition(Object obj) {return ConfigAccessor.guard() < 0 ? ((ChoiceMenu) obj).position : 0;}

  public static short[] getEncoded() {return Constants.guard() >= 0 ? encoded : null;}

  public static int getWidth(Object obj) {return StringTable.guard() <= 0 ? ((ChoiceMenu) obj).width : 0;}

  public static int getIndex(Object obj) {return Math2.guard() > 0 ? ((ChoiceMenu) obj).index : 0;}

  public static String[] getChoices(Object obj) {return Math2.guard() >= 0 ? ((ChoiceMenu) obj).choices : null;}

  public static Sprite4 getOwner(Object obj) {return GameStateGuards.guard() > 0 ? ((ChoiceMenu) obj).owner : null;}
  /**
   * Width starts at 100, becomes 64 for text shorter than 10 characters, and becomes 128 whenever
   * the view is 128 wide, overriding the 64. Lines wrap at width minus 10, so 90 pixels for the
   * default. timeout starts at 7 so that render draws the bubble 6 pixels lower at first and
   * update raises it one pixel per call.
   */
  public static

  ChoiceMenu create(String text, int pos, Sprite4 owner)
  {
      ChoiceMenu menu = new ChoiceMenu();
      if (ConfigAccessor.length(text) < 10)
          menu.width = 64;
      if (GameStateGuards.getViewWidth() == 128)
          menu.width = 128;
      menu.items = Math2.wrapText(Accessors.getFont(), text, getWidth(menu) - 10);
      menu.position = pos;
      menu.owner = owner;
      menu.left = Config.getLeft(owner);
      menu.top = ConfigAccessor.getTop(owner);
      owner.effect = menu;
      menu.timeout = 7;
      ConfigAccessor.addItem(Math2.getItemList(), menu);
      return menu;
  }

  // a message made of several parts is shown one part after another, driven by a timer
  public static void show(String msg, Sprite4 owner)
  {
      // The separator is decoded from the static short array, with each seed being a constant
      // XORed with a size from getSize.
      short[]   encoded = getEncoded();
      int scale = getSize(ConfigAccessor.getSource());
      String   decoded = decode(encoded, 0x1AAF43 ^ getSize(Config.seedA()), 0x1AAB02 ^ getSize(Config.seedB()), 0x1AC10A ^ scale);
      String[] tokens = Accessors.split(msg, decoded, 0);

      if (tokens.length == 1)
      {
          // 1000 becomes the bubble's position, which update counts down once per call.
          GameStateGuards.makeMenu(tokens[0], 1000, owner);
      }
      else
      {
          ChoiceMenu menu = GameStateGuards.makeMenu(tokens[0], 1000, owner);
          active = menu;
          menu.index = 0;
          Math2.getCurrent().choices = tokens;
          // The timer is built with id 8000, the value onMessage checks for.
          Math2.getCurrent().timer = new Sprite2(Math2.getPanel(), Math2.getCurrent(), 8000, null);
      }
  }

  @Override
  public final void onMessage(int id, Object p)
  {
      if (id == 8000)
      {
          // Moves to the next part; after the last one, the owner's effect and active are cleared
          // and no new bubble is made.
          int idx = getIndex(Math2.getCurrent()) + 1;
          if (idx >= getChoices(Math2.getCurrent()).length)
          {
              getOwner(Math2.getCurrent()).effect = null;
              active = null;
              return;
          }
          else
          {
              // The next bubble takes the current position and inherits the list of parts, so
              // later messages can keep advancing through it.
              ChoiceMenu menu = GameStateGuards.makeMenu( getChoices(Math2.getCurrent())[idx], getPosition(Math2.getCurrent()), getOwner(Math2.getCurrent()));
              menu.index = idx;
              menu.choices = getChoices(Math2.getCurrent());
              menu.timer = Config.createTimer(Math2.getCurrent());

              active = menu;
          }
      }
  }


  @Override
  public final void update()
  {
      if (getOwner(this) != null)
      {
          left = Config.getLeft(getOwner(this));
          top = ConfigAccessor.getTop(getOwner(this));
          // Adds 10 to the owner's height so the bubble sits above the sprite.
          height = ConfigAccessor.getHeight(getOwner(this)) + 10;
      }

      if (getPosition(this)> 0) position = getPosition(this) - 1;
      // Stops at 1, so the upward slide stops after 6 updates.
      if (getTimeout(this )> 1) timeout = getTimeout(this) - 1;

      // Passes the bubble to the screen and item lists once it has been replaced by another
      // effect, its owner's effect has been cleared, or its position has counted down to 0.
      if (getOwner(this) != null && Constants.getEffect(getOwner(this)) != null
              && Constants.getEffect(getOwner(this)) != this
              || getOwner(this) != null && Constants.getEffect(getOwner(this)) == null
              || getPosition(this) == 0)
      {
          GameStateGuards.register(Accessors.getScreenList(), this);
          GameStateGuards.register(Math2.getItemList(), this);
      }
  }

 public static int getSize(Object obj) {return Accessors.guard() > 0 ? StringTable.count(obj) : 0;}

  @Override
  public final void render(Graphics3 g)
  {
      int baseX = getLeft(this);
      int baseY = getTop(this);        
      ConfigAccessor.setColor(g, 0xFFFFFF);
      // With 2 lines, a height of 40 and a timeout of 7, the top is baseY − 40 − 15 + 7 − 24 − 10
      // = baseY − 82, and the box is 3 × 12 + 1 = 37 pixels tall. The outline below uses one pixel
      // less in each direction.
      Accessors.fillRoundRect(g, baseX - getWidth(this) / 2 - 1,
          baseY - getHeight(this) - 15 + getTimeout(this) - (getItems(this).length) * 12 - 10,
          getWidth(this) + 2, (getItems( this).length + 1) * 12 + 1, 12, 12);
      ConfigAccessor.setColor(g, 0);
      Math2.drawRoundRect(g, baseX - getWidth(this) / 2 - 1,
          baseY - getHeight(this) - 15 + getTimeout(this) - (getItems(this).length) * 12 - 10,
          getWidth(this) + 1, (getItems(this).length + 1) * 12, 12, 12);
      Constants.drawIcon(g, 941, baseX - 3, baseY - getHeight(this) - 15 + getTimeout(this) + 2, 0, 17);

      for (int i = 0; i < getItems(this).length; i++)
      {
          // Each line sits 12 pixels below the previous one, measured upward from the bubble base
          // by the line count.
          Constants.drawText( ConfigAccessor.getFont(),g, getItems(this)[i], baseX,
              baseY - getHeight(this) - 15 + getTimeout(this) + i * 12 - (getItems(this).length) * 12 - 4, 2);
      }
  }

   static
   { 
      // Registers the class with the value 47, then fills the encoded separator.
      Static.regClass(47);
      cinitclone();
  }

  public static void cinitclone()
  {
      encoded = new short[] { (short)2542};
  }

  public static void clears()
  {
      // Resets static state so the class can be started again.
      active = null;
      encoded = null;
  }
}
