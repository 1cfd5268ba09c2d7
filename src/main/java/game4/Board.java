package game4;

import app.main3.ValueAccessors;

/**
 * The player and unit class. No copy holds its file; it carries only the members the program's
 * files name. Tile2 extends it and overrides paint and update.
 */
public class Board {
    /**
     * The current board (the player), returned by current(). Cleared by
     * game4.main.GameCanvas.initGame; game.main4 names the same static Sprite4.current.
     */
    public static Board cached;

    /**
     * The board the player was last moved onto (Scheduler.queueEvent).
     */
    public Board carried;

    /**
     * The popup menu opened for this board; PopupMenu sets it on create and clears it on close.
     */
    public PopupMenu actionQueue;

    public int marker;
    public int paddingLeft;
    public int speed;

    /**
     * Index into currentFrame's points; -1 stops the overlay animation.
     */
    public int cursorIndex;

    /**
     * The overlay animation sequence, one of the shared animations.
     */
    public PointList currentFrame;

    public int id;
    public int team;
    public int level;
    public int kind;
    public int carryKind;
    public int first;
    public int x;
    public int y;
    public int width;
    public int height;
    public int hp;
    public int count;
    public int maxCount;
    public int capacity;
    public int maxTicks;
    public int mana;
    public int maxMana;
    public int limit;
    public int progress;
    public int keyC;
    public int phase;
    public int frameId;
    public int lastMove;
    public int groupKey;
    public boolean trapped;
    public boolean visible;

    /**
     * The state code set by GameStringsKt.setBoardState (16 and 17).
     */
    public int action;
    public Object boardState;
    public Object owner;
    public AnimatedSprite2 target;
    public Tile tile;
    public Anchor overlay;
    public CellRef cellRef;
    public SpriteFrame[] frames;
    public Effect2 record;

    /**
     * The active effects of the board; the AI walks them by index.
     */
    public SyncVector effects = new SyncVector();

    /**
     * The timed items of the board (Spawn elements).
     */
    public SyncVector slots = new SyncVector();

    /**
     * The creature the board is heading for; the AI sets and clears it.
     */
    public AnimatedSprite2 bestNode;

    /**
     * The pickup the board is being moved to.
     */
    public Scroller bestEntry;

    /**
     * The trail of cells Actor.buildTargetList made for the board.
     */
    public CellRef[] targetSlots;

    /**
     * The layout linked to the board; SpriteLayout clears it when it unlinks.
     */
    public SpriteLayout spriteLayout;

    /**
     * The items and the skills the board carries, and its spawns (Spawn elements).
     */
    public Skill[] items;
    public Skill[] skills;
    public Skill[] equipment;
    public SyncVector spawns = new SyncVector();

    /**
     * The path entry the board stands on.
     */
    public Path entry;
    public int maxHp;

    /**
     * The board's mode (0 while it animates its sequence) and the direction its frames face.
     */
    public int mode;
    public int direction;

    // Shared by the AI (Actor) and the scripted handler (Dispatcher).
    public static Effect2 currentEffect;
    public static Object targetRef;
    public static SyncVector actorList = new SyncVector();
    public static SyncVector outgoing = new SyncVector();
    public static SyncVector path = new SyncVector();
    public static SyncVector secondary = new SyncVector();
    public static int[] tileIndices;
    public static int selectedY;

    /**
     * The search range of the AI; -1 means no limit.
     */
    public static int searchRange;
    public static int refPoint;
    public static int targetY;
    public static int speedA;
    public static int speedB;
    public static int speedValue;
    public static boolean canAct;
    public static boolean autoFlag;
    public static boolean autoFlagB;
    public static boolean coopMode;
    public static boolean battleMode;
    public static boolean holding;
    public static boolean idleBusy;
    public static boolean pathLocked;
    public static boolean paused;
    public static boolean battleFlag;
    public static boolean cyclic;
    public static boolean autoBalance;
    public static boolean dirA;
    public static boolean dirB;
    public static boolean fixedSlots;
    public static int budget;
    public static int roundBonus;
    public static int cap;
    public static int[] strideA;
    public static int[] strideB;
    public static int[] strideC;
    public static int[] strideD;
    public static int[] strideE;
    public static int[] rowTable;

    // Read only by the accessors of StaticValues and StringTable.
    public static boolean bC;
    public static boolean bG;
    public static boolean bI;
    public static boolean bJ;
    public static boolean bK;
    public static boolean bM;
    public static boolean bz;
    public static int cb;
    public static int[][][] ce;
    public static boolean ck;
    public static byte[] cs;
    public static boolean flagBF;
    public static boolean flagBl;
    public static boolean flagBy;
    public static boolean flagCE;
    public static int valueBY;
    public boolean ak;
    public int au;
    public MenuScreen[] aW;
    public SyncVector ay;
    public int aZ;
    public int bd;
    public int C;
    public PointList cA;
    public Block[] cellsCD;
    public int cf;
    public short ct;
    public Enemy enemyAQ;
    public int G;
    public ChatMessage messagesAw;
    public int r;
    public int s;
    public long valueCd;
    public int valueCr;
    public short valueCv;
    public int valueM;
    public int valueO;
    public int valueT;

    /**
     * Draws the board. No copy holds the body; here it draws nothing.
     */
    public void paint(Graphics3 g) {
    }

    /**
     * Advances the board by one tick. No copy holds the body; here it does nothing.
     */
    public void update() {
    }

    // The methods below are called only by the accessors of StaticValues and StringTable. No copy
    // holds their bodies; they return nothing, false, 0 or null.
    public static boolean b(Board board) {
        return false;
    }

    public void b(Graphics3 painter, int first, int second) {
    }

    public static Skill g(int value) {
        return null;
    }

    public int[] v() {
        return null;
    }

    public boolean h() {
        return false;
    }

    public int w() {
        return 0;
    }

    public void z() {
    }

    public int computeD() {
        return 0;
    }

    public int computeG() {
        return 0;
    }

    public static boolean checkC(int first, int second) {
        return false;
    }

    public static boolean checkD(int first, int second) {
        return false;
    }

    public static Effect2 effectB(int value) {
        return null;
    }

    public void applyB() {
    }

    public void applyC(int value) {
    }

    public void applyPacket(ByteStream packet) {
    }

    /**
     * The current board (the player); game4.main.GameCanvas.initGame clears it.
     */
    public static Board current() {
        return cached;
    }

    // The methods below are called by the AI (Actor) and the scripted handler (Dispatcher). No
    // copy holds their bodies; they return nothing, false, 0 or null.
    public static boolean isEmpty(Object owner) {
        return false;
    }

    public static boolean isPassable(Object owner) {
        return false;
    }

    public static boolean isSameKind(Object owner, Object other) {
        return false;
    }

    /**
     * The index of the carried item of the kind, or -1; TickTask runs the same lookup.
     */
    public static int lookupOffset(int code) {
        return ValueAccessors.find(code);
    }

    public static boolean hasFlag(int code) {
        return false;
    }

    public static boolean isSpecialAction(int code) {
        return false;
    }

    public static boolean isAllowed(int code) {
        return false;
    }

    public static int getYOffsetOf(int x, int y) {
        return 0;
    }

    public static boolean isNearPosition(int x, int y) {
        return false;
    }

    public static int findFreeIndex(int code) {
        return 0;
    }

    public static void attackNearby() {
    }

    public static void pauseStep() {
    }

    public static void finishMove() {
    }

    public static void scheduleNext() {
    }

    public static void advance() {
    }

    /**
     * True while a layout is linked to the board.
     */
    public boolean isLinked() {
        return spriteLayout != null;
    }

    /**
     * Unlinks the board's layout.
     */
    public void release() {
        spriteLayout = null;
    }

    /**
     * Returns the index of the first carried item of the kind, or -1.
     */
    public int indexOfKind(int kind) {
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] != null && items[i].kind == kind) {
                return i;
            }
        }
        return -1;
    }

    // No copy holds the bodies of the two below; they do nothing or return false.
    public void applyHit(int level, int kind, boolean spawned, int type) {
    }

    public static boolean isValidId(Object owner) {
        return false;
    }
}
