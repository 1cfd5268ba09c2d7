/*
 * Owns a text field and two on-screen buttons with ids 8000 and 8001, and reacts to their
 * messages. 8000 sends a poll at most once per second, and 8001 retries a poll and may close the
 * poll owner. One shared instance is handed out through getInstance, and several static accessors
 * return their value only while a readiness check passes, otherwise null or zero. start and
 * startLabel set the label and arm the controller, paint draws the field while painting is on, and
 * clears drops the static instance and table.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;

public final class TimerController implements Listener {
  private static TimerController instance;
  private static short[] shortTable;
  public Button pollTimer;
  public boolean active = false;
  public Button retryTimer;
  public Drawable listener;
  public Button sendTimer;
  public String label;
  private long lastTick = 0L;
  public MultiTapField config;

  static {
    Static.regClass(83);
    cinitclone();
  }

  public static void cinitclone() {
    shortTable = new short[] { 1151, 1140, 1149, 1128 };
  }

  /**
   * Both buttons sit one pixel below the top margin measured up from the screen bottom. With a
   * screen height of 320 and a margin of 40 they land at y 281, the first at x 1 and the second 53
   * pixels from the right edge.
   */
  protected TimerController() {
    pollTimer = new Button(Controls.buttonKind(),
      this, 8000, null,
      1,
      ((MainAccess.screenHeight()) - 
        (StringTable.topMargin())) + 1);
    retryTimer = new Button(MainAccess.buttonKindAlt(),
      this, 8001, null,
      (MainAccess.screenWidth()) - 53,
      ((MainAccess.screenHeight()) - 
        (StringTable.topMargin())) + 1);
    sendTimer = null;
    config = new MultiTapField();
    MultiTapField field = ConnectionFactory.configOf(this);
    short[] table = currentShortTable();
    int seed = seedOf(StringTable.fieldSeed());
    // The caption is stored encoded in shortTable.
    field.caption = decodeString(table,
        (0x1aaedf ^ seedOf(StringTable2.nameIndex())),
        (0x1abe42 ^ seedOf(StringTable2.valueIndex())),
        (0x1aba59 ^ seed));
    // The field is inset 16 pixels on the left and made 32 narrower than the display, leaving a
    // matching 16 pixels on the right, and is one line plus two pixels tall.
    ConnectionFactory.configOf(this).left = 16;
    MultiTapField layout = ConnectionFactory.configOf(this);
    Controls.prepare();
    layout.width = (MainAccess.displayWidth(Controls.screenKind())) - 32;
    ConnectionFactory.configOf(this).height = (ValueLookup.lineHeight()) + 2;
    ConnectionFactory.configOf(this).visible = true;
    Controls.startTimer(ConnectionFactory.configOf(this),
      40);
  }

  /**
   * When currentInstance reports null, either because no instance exists or because the readiness
   * value is negative, a new controller is built and stored; while that value stays negative,
   * every call builds another.
   */
  public static TimerController getInstance() {
    if ((currentInstance()) == null) {
      instance = new TimerController();
      return instance;
    } else
      return currentInstance();
  }

  public static TimerController currentInstance() {
    return (StringTable2.instanceReady()) >= 0 ? instance : null;
  }

  /**
   * Returns null instead of decoding whenever decodeReady is positive.
   */
  public static String decodeString(Object table, int first, int second, int third) {
    return (ValueLookup.decodeReady()) <= 0 ? (ConnectionFactory.decodeWith((short[]) table, first, second, third)) : null;
  }

  public static short[] currentShortTable() {
    return (Controls.tableReady()) < 0 ? shortTable : null;
  }

  public static long lastTickOf(Object o) {
    return (Controls.tableReady()) <= 0 ? ((TimerController) o).lastTick : 0L;
  }

  public static int seedOf(Object o) {
    return (Controls.tableReady()) < 0 ? Controls.seedOf(o) : 0;
  }

  /**
   * The controller is armed and given a listener only when the field's timer frame differs from
   * frameKind and no dialog is open; the label is copied to the field in every case.
   */
  public final void start(int frame, Drawable m, String string) {
    StringTable.statusOf(this).timerFrame = Strings.emptyLabel();
    label = string;
    Strings.setTimerFrame(ConnectionFactory.configOf(this), frame);
    if (!(StringTable.sameFrame(StringTable2.timerOf(ConnectionFactory.configOf(this)),
      MainAccess.frameKind())) && ((StringTable2.dialogOpen()) == null)) {
      listener = m;
      active = true;
    }

    ConnectionFactory.configOf(this).label = string;
  }

  /**
   * Messages with ids other than the two button ids are ignored.
   */
  @Override
  public final void onMessage(int id, Object o)  {
    switch (id) {
      case 8001:
        ConnectionFactory.retryPoll(ConnectionFactory.configOf(this));
        if (StringTable.sameFrame(StringTable2.timerOf(ConnectionFactory.configOf(this)),
          MainAccess.frameKind())) {
          active = false;
          Strings.closeOwner(Strings.pollOwner(this));
        }
        break;

      case 8000:
        if ((Strings.pollOwner(this)) != null) {
          // Throttles polling to once per 1000 ms. With lastTick at 5000, a tap at 5600 is
          // dropped, while one at 6000 sends and moves lastTick to 6000. When lastTickOf returns
          // 0, the comparison is made against zero.
          long l = Strings.nowMillis();
          if ((l - (lastTickOf(this))) >= 1000) {
            lastTick = l;
            ConnectionFactory.sendPoll(Strings.pollOwner(this),
              StringTable2.timerOf(ConnectionFactory.configOf(this)),
              ConnectionFactory.pollKind(this));
            MainAccess.resetPoll(ConnectionFactory.configOf(this),
              MainAccess.frameKind());
            StringTable.statusOf(this).timerFrame = Strings.emptyLabel();
          }

        }
        break;

      default:
        break;
    }

  }

  /**
   * Unlike start, this leaves the listener and frame untouched and arms the controller whenever no
   * dialog is open.
   */
  public final void startLabel(String string) {
    StringTable.statusOf(this).timerFrame = Strings.emptyLabel();
    label = string;
    boolean b = ((StringTable2.dialogOpen()) == null);
    if (b) {
      active = true;
      if (StringTable.isDebugMode())
        Controls.logLabel(ConnectionFactory.configOf(this));
    }

    ConnectionFactory.configOf(this).label = string;
  }

  public final void paint(ScaledGraphics g) {
    if (Strings.isPainting(this))
      ConnectionFactory.paintConfig(ConnectionFactory.configOf(this), g);

  }

  public static void clears() {
    instance = null;
    shortTable = null;
  }
}
