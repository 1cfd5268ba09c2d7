package game4;

/**
 * The game screen whose statics the other screens share (offsets, counters, flags). Other copies
 * call it Settings3 or GameScreen; no copy holds its file, so it carries only the members the
 * program's files name. Session also calls the helper statics below on it.
 */
public class Config extends GameScreen4 {
    /**
     * The current instance; screens clear it on enter.
     */
    public static Config selectedIndex;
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

    /**
     * StatusWorker reads slot i*10+j of the 10 by 10 grid and the column step of 60 up to index
     * 590, so a filled grid holds at least 591 entries.
     */
    public int[] slots;
    private byte state;

    /**
     * Stores the state StatusWorker worked out for the screen.
     */
    public static void setState(Config config, byte state) {
        config.state = state;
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
    public static Config a_14;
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
