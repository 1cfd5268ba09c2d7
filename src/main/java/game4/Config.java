package game4;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * The game screen whose statics the other screens share (offsets, counters, flags). Other copies
 * call it Settings3 or GameScreen; no copy holds its file, so it carries only the members the
 * program's files name. Session also calls the helper statics below on it.
 */
public class Config extends GameScreen4 {
    /**
     * The current instance; screens clear it on enter.
     */
    public static Config selected;
    public static int delay;
    public static int count;
    public static int offsetX;
    public static int offsetY;
    public static int tickCounter;
    public static int scrollPos;
    public static boolean optionEnabled;
    public static int viewHeight;
    /**
     * True while a Poller is sending.
     */
    public static boolean polling;
    public static int direction;
    public static int tickCount;
    public static int volume;
    /**
     * Cleared by ScrollMenu while its countdown runs.
     */
    public static boolean enabled;
    /**
     * Set by the startup command of chat before the StartupTask thread starts.
     */
    public static int startupValue;

    // Shared state of the screens, the AI and the caches, read through the helper accessors.
    public static boolean isEnabled;
    public static boolean isReady;
    public static boolean isActive;
    public static boolean isFlagged;
    public static boolean isRunning;
    public static boolean isSingleMode;
    public static boolean debug;
    public static boolean specialAllowed;
    public static boolean seedB;
    public static boolean flagD;
    public static boolean hasPopup;
    public static boolean hasTimer;
    public static boolean armed;
    public static boolean inRect;
    public static boolean locked;
    public static boolean slowBusy;
    public static boolean useButtonImages;
    public static boolean defaultValue;
    public static int itemIndex;
    public static int itemMode;
    public static int margin;
    public static int hpPercent;
    public static int textColor;
    public static int commandIndex;
    public static int firstIndex;
    public static int nicknameState;
    public static int registerState;
    public static int returnState;
    public static int pageIndex;
    public static int codeA;
    public static int defaultMode;
    public static int radius;
    public static int range;
    public static int versionCode;
    public static int defaultHeight;
    public static int constValue;
    public static int mode;
    public static int playerId;
    public static int sourceId;
    public static int targetId;
    public static int tileSize;
    public static int buttonHeight;
    public static int defaultFlag;
    public static int durationConst;
    public static int headerHeight;
    public static int labelHeight;
    public static int markerColor;
    public static int maxX;
    public static int minId;
    public static int padding;
    public static int rowSpan;
    public static int topOffset;
    public static byte pendingKind;
    public static byte rolledCode;
    public static byte slot;
    public static long frameDelay;
    public static long timerDeadline;
    public static Object soundKey;
    public static Object currentItem;
    public static Object spawn;
    public static Object value;
    public static Object nextPacket;
    /**
     * The name of the record TableView saves the chosen character's name under: a hidden string.
     */
    public static Object messageTarget = "";
    public static GameScreen4 screenOne;
    public static GameScreen4 screenThree;
    public static GameScreen4 screenFour;
    public static Image creatureImage;
    public static Image coinImage;
    public static Image menuImage;
    public static SlotTable[] slotTables;
    public static SlotTable[] frames;
    public static PointList[] anims;
    public static Stats[] commands;
    public static Stats[] stats;
    public static short[] nameTable;
    public static Board inventory;
    public static Tile2 playerTile;
    public static Tile2 localTile;
    public static RecordCache currentState;
    public static MapLayer currentLayer;
    public static Actor currentTask;
    /**
     * The card Dispatcher is placing; it is cleared right after the two attempts.
     */
    public static Skill heldCard;
    /**
     * The 18 materials Dispatcher gathers for heldCard.
     */
    public static Skill[] enemiesQ;
    public static SyncVector entities = new SyncVector();
    public static SyncVector timeline = new SyncVector();
    public static SyncVector upgrades = new SyncVector();
    public static SyncVector frameQueue = new SyncVector();
    public static SyncVector countC = new SyncVector();
    public static SyncVector size = new SyncVector();
    public static SyncVector nameList = new SyncVector();
    public static Hashtable lookupTable = new Hashtable();
    public static SyncTable dataTable = new SyncTable();
    public static SyncTable frameTable = new SyncTable();
    public static SyncTable keyTable = new SyncTable();
    public static SyncTable table = new SyncTable();
    public static SyncTable spriteStore = new SyncTable();
    public static SyncTable tileStore = new SyncTable();
    public static int buttonWidth;
    /**
     * The frame width a new Sprite2 starts with.
     */
    public static int defaultWidth;
    /**
     * The layout size MainMenu sets for its screen width.
     */
    public static int layoutWidth;
    public static int layoutHeight;
    /**
     * The state ConnectionWorker sends.
     */
    public static int stateValue;
    public static int screenY;
    public static int screenX;
    /**
     * The current map, its area and the screen index within it.
     */
    public static int mapId;
    public static int areaId;
    public static byte screenIndex;
    /**
     * The directions Caption and DailyTask search for a target in (Actor.computeFlags).
     */
    public static boolean searchUp;
    public static boolean searchDown;
    public static boolean searchLeft;
    public static Image keyImage;
    public static boolean conserveMode;
    /**
     * The name drawn over the selected board.
     */
    public static String selectedName;
    public static int alignFlag;
    public static int loginState;
    /**
     * The share of the maximum count (in percent) below which the AI restores the count.
     */
    public static int thresholdPercent;
    /**
     * The share of the maximum hp (in percent) below which the AI heals.
     */
    public static int maxPercent;
    public static int backgroundColor;
    public static byte connectionState;
    public static boolean done;
    public static boolean cornerOverride;
    public static boolean countB;
    /**
     * True when an attack needs an equipped item.
     */
    public static boolean requiresEquipment;
    public static short[] labelTable;
    public static GameScreen4 screenTwo;
    public static Image bulletImage;
    public static AnimatedSprite2 targetEntity;
    public static Object pending;
    public static Object target;
    public static Object keyHint;
    public static Object points;
    public static Object result;
    public static Object pendingInput;
    /**
     * The pages ScrollTask clamps its index into.
     */
    public static SyncVector pages = new SyncVector();
    /**
     * The creatures and the boards the AI targets with one action.
     */
    public static SyncVector primaryTargets = new SyncVector();
    public static SyncVector secondaryTargets = new SyncVector();
    public static SyncVector levelA = new SyncVector();
    /**
     * Object arrays by name (ItemBag reads one by a key).
     */
    public static Hashtable arrays = new Hashtable();
    private static String helpText;
    public static int command;
    public static int targetX;
    public static int targetY;

    /**
     * StatusWorker reads slot i*10+j of the 10 by 10 grid and the column step of 60 up to index
     * 590, so a filled grid holds at least 591 entries.
     */
    public int[] slots;
    /**
     * The labels StatusWorker shows.
     */
    public String[] labels;
    private byte state;

    /**
     * Stores the state StatusWorker worked out for the screen.
     */
    public static void setState(Config config, byte state) {
        config.state = state;
    }

    public static void setHelpText(String text) {
        helpText = text;
    }

    public static void setCommand(int value) {
        command = value;
    }

    public static void setTarget(int x, int y) {
        targetX = x;
        targetY = y;
    }

    /**
     * Empties the queue of frame indexes SpriteFrame waits on.
     */
    public static void clearQueue() {
        frameQueue.removeAllElements();
    }

    // The methods below are called through the helper accessors. No copy holds their bodies; they
    // do nothing or return 0, false or null.
    public static void clearAll() {
    }

    public static void flush() {
    }

    public static void playSound(Object key) {
    }

    public static void playSound(Object board, Object name, int value) {
    }

    public static void init() {
    }

    public static void resetSession() {
    }
    public static void resetSlot(byte slot) {
    }

    public static void handleInput(Object input) {
        if (input instanceof GameScreen4) {
            switchTo(input);
        }
    }

    public static void placeItem(Board board, byte slot, int value) {
    }

    public static void placeAt(Board board, int slot, int first, int second) {
    }

    public static void select(short id) {
    }

    /**
     * Opens the screen (the menu opens login, the login goes back to the menu).
     */
    public static void startGame(Object screen) {
        switchTo(screen);
    }

    /**
     * Makes the screen current: its onEnter leaves the current screen and takes its place.
     */
    public static void switchTo(Object screen) {
        ((GameScreen4) screen).onEnter();
    }

    /**
     * Opens the link in the text: the confirm command of GameCanvas.onMessage (8881) and the
     * menu's links, as the other copies do at both.
     */
    public static void submitText(String text) {
        StringCodec.launchUrl(text);
    }

    public static void showNotice(String text) {
    }

    /**
     * Opens the screen the start-up check leads to when it passes.
     */
    public static void showResult(Object result) {
        switchTo(result);
    }

    /**
     * Opens the input screen (GameCanvas.sceneController) with the prompt, the command and the
     * input mode (1 numeric).
     */
    public static void showInput(Object screen, String prompt, Sprite2 command, int value) {
        StringTable.runLabel(screen, prompt, command, value);
    }

    public static void register(Font font) {
    }

    public static void attachCursor(Object cursor) {
    }

    public static void beginFrame() {
    }

    public static void prepareDraw() {
    }

    public static void clearStatus() {
    }

    public static void closeDialog() {
        game4.main.GameCanvas.currentDialog = null;
    }

    /**
     * Opens the connection the client's packets go out on, before a screen sends on it: the
     * connect to the server's address and port (game4.main.GameCanvas.showExitDialog, the connect()
     * of the other copies).
     */
    public static void connect(Object client) {
        game4.main.GameCanvas.showExitDialog();
    }

    public static void handleEvent(Object event) {
    }

    public static void changeState(int state) {
    }

    public static void reloadStrings() {
    }

    public static void resetBuffers() {
    }

    public static void resetCard() {
    }

    public static void resetCodes() {
    }

    /**
     * The screen's keys, pointer and commands (updateFlags), on every frame (also while frozen).
     * It runs after the screen's update, whose input fields read the keys before the screen's
     * updateFlags resets them.
     */
    public static void tickScreen(Object screen) {
        StringTable.refreshIfReady(screen);
    }

    /**
     * The screen's logic update (onTick), skipped while frozen.
     */
    public static void updateScreen(Object screen) {
        ((GameScreen4) screen).onTick();
    }

    public static void loadSettings() {
    }
    public static void clearFlags() {
    }
    public static void clearList() {
    }
    public static void refresh() {
    }
    public static void refreshView() {
    }
    public static void reset() {
    }
    public static void resetState() {
    }
    public static void resetTimers() {
    }
    public static void startLoading() {
    }
    /**
     * TableView hands on its code for an empty slot, or when no slot holds a character: the
     * character is created on MainMenu.
     */
    public static void notifyCode(int code) {
        switchTo(MainMenu.getInstance());
    }
    public static void pushTrailer(String marker) {
    }
    public static void showAt(Object value) {
    }
    public static void showText(String text, int choice) {
    }
    public static void process(String text) {
    }
    public static void setRow(String text, int value, String key) {
    }
    public static void play(int code, int item, int value) {
    }
    public static void tick() {
    }
    public static void updateAnimation() {
    }
    public static boolean isBoundary(int position) {
        return false;
    }
    public static boolean isFlagSet(Object flags) {
        return false;
    }
    public static boolean isMatch(int mode) {
        return false;
    }
    public static boolean isMatch(String target, String text) {
        return false;
    }
    public static int flagOf(int id) {
        return 0;
    }
    public static boolean isOk(Object last) {
        return false;
    }
    /**
     * The page number kept for an owner; 0 until one is set.
     */
    public static Object pageHolder(Object owner) {
        Object page = lookupTable.get(owner);
        return page != null ? page : new Integer(0);
    }
    /**
     * The 8000 command of a speech bubble's next part, made as PopupMenu.open makes the first.
     */
    public static Sprite2 createTimer(Object menu) {
        return new Sprite2(ValueAccessors.getSpriteHost(), (PopupMenu) menu, 8000, null);
    }

    public static int codeOf(int value) {
        return 0;
    }

    public static Object lookupById(int id) {
        return null;
    }

    public static boolean isValidCard(int id) {
        return false;
    }

    /**
     * Its result is a hidden string that PacketSender writes at once, so it reads as empty text.
     */
    public static String wrapKeys(String text) {
        return "";
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int gate() {
        return 1;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String decode(short[] data, int start, int length, int key) {
        return gate() >= 0 ? "" : null;
    }

    public static String substring(String text, int begin, int end) {
        return gate() >= 0 ? text.substring(begin, end) : null;
    }

    /**
     * No copy holds this lookup; it returns null.
     */
    public static Message3 createPending(int index) {
        return null;
    }

    /**
     * No copy holds this value; it returns 0.
     */
    public static int eventTarget() {
        return 0;
    }

    // Seeds of Session's decode keys.
    public static String limitTextStartSeed() {
        return "";
    }

    public static String finishPrefixLengthSeed() {
        return "";
    }

    public static String nextSuffixLengthSeed() {
        return "";
    }

    public static String typeLabelStartSeed() {
        return "";
    }

    public static String describeSuffixKeySeed() {
        return "";
    }

    // Read only by the accessors of StaticValues and StringTable.
    public static boolean aC;
    public static int[] aO;
    public static int[] aQ;
    public static Skill[] aq;
    public static Skill ay;
    public static SyncVector B;
    public static byte[][] bf;
    public static byte bl;
    public static byte bn;
    public static int bR;
    public static byte[][] bytesBg;
    public static boolean flagAK;
    public static Skill itemAA;
    public static Skill[] itemsAa;
    public static Skill[] itemsAd;
    public static Skill[] itemsAm;
    public static Skill[] itemsAr;
    public static Skill[] itemsAs;
    public static Skill[] itemsAu;
    public static Skill[] itemsS;
    public static int j;
    public static ChatMessage messagesD;
    public static ChatMessage messagesY;
    public static Save[] savesO;
    public static Skill[] T;
    public static Unit[] unitsAv;
    public static Skill[] V;
    public static byte valueBh;
    public static byte valueBm;
    public static int valueBX;
    public static int valueC;
    public static byte valueCd;
    public static int valueG;
    public static int valueN;
    public static int[] valuesAT;
    public static SyncVector w;
    public int bb;
    public int bC;
    public int bD;
    public boolean bS;
    public int valueAZ;
    public long valueBA;
    public int valueBa;

    // The methods below are called only by the accessors of StaticValues and StringTable. No copy
    // holds their bodies; they return nothing, 0 or null.
    public static byte E() {
        return 0;
    }

    public void I() {
    }

    public static void a(boolean value) {
    }

    public static Tile2 i(int value) {
        return null;
    }

    public static void l() {
    }

    public static Config m() {
        return null;
    }

    public static Board boardFor(String name) {
        return null;
    }

    public static void runA(String text, int first, int second, int third) {
    }

    public static void runB() {
    }

    public static void runL() {
    }
}
