package game4;

/**
 * The player and unit class. No copy holds its file; it carries only the members the program's
 * files name. Tile2 extends it and overrides paint and update.
 */
public class Board {
    /**
     * Cleared by game4.main.GameCanvas.initGame.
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
    public Skill[] aC;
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
    public PopupMenu j;
    public ChatMessage messagesAw;
    public int r;
    public int s;
    public long valueCd;
    public int valueCr;
    public short valueCv;
    public int valueJ;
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

    public static Board current() {
        return null;
    }
}
