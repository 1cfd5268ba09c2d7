package game4;

/**
 * The owner a GameLoop2 runs for. Other copies call it GameSystem, ChatConfig, Host or
 * SharedBuffers; no copy holds its file, so it carries only the members the program's files name.
 * Session also calls the helper statics below on it.
 */
public class Game {
    /**
     * Callers take the real path when this is < 0.
     */
    public static int gate() {
        return -1;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String decode(short[] data, int start, int length, int key) {
        return gate() < 0 ? "" : null;
    }

    public static int length(String text) {
        return gate() < 0 ? text.length() : 0;
    }

    public static int parseInt(String text) {
        return gate() < 0 ? Integer.parseInt(text) : 0;
    }

    /**
     * The actor that owns the given actor.
     */
    public static Actor getOwner(Object actor) {
        return gate() < 0 ? ((Actor) actor).target : null;
    }

    public static String toText(StringBuffer buffer) {
        return gate() < 0 ? buffer.toString() : null;
    }

    public static StringBuffer appendText(StringBuffer buffer, String text) {
        return gate() < 0 ? buffer.append(text) : null;
    }

    /**
     * No copy holds the call this stands for; it does nothing.
     */
    public static void sendEvent(int id, int target, int value) {
    }

    // Seeds of Session's decode keys.
    public static String commonSeed() {
        return "";
    }

    public static String doneTextKeySeed() {
        return "";
    }

    public static String nextPrefixLengthSeed() {
        return "";
    }

    public static String nextPrefixStartSeed() {
        return "";
    }

    public static String nextSuffixKeySeed() {
        return "";
    }

    public static String nextSuffixStartSeed() {
        return "";
    }

    public static String startSuffixStartSeed() {
        return "";
    }

    public static String typeLabelKeySeed() {
        return "";
    }

    /**
     * The duration set on TimerSettingsForm, in milliseconds: days, hours and minutes.
     */
    public static long durationMillis;

    // Read only by the accessors of StaticValues and StringTable.
    public static SyncVector A;
    public static String g_3;
    public static ChatMessage messagesS;
    public static int valueM;
    public static short[] valuesJ;
    public static int AiState;

    /**
     * Makes the bot task current (Config.currentTask, which the waits of SyncGate and DailyTask
     * read) and runs its tick.
     */
    public static void a(Actor actor) {
        Config.currentTask = actor;
        actor.onTick();
    }

    // The methods below are called only by the accessors of StaticValues and StringTable. No copy
    // holds their bodies; they return nothing or false.

    public static void a(String first, String second) {
    }

    public void a() {
    }

    public static boolean c(String text) {
        return false;
    }

    public static boolean d(Skill skill) {
        return false;
    }

    public static boolean d(String text) {
        return false;
    }

    public void d() {
    }

    public void d(String first, String second) {
    }

    public static boolean checkTile(Tile tile) {
        return false;
    }

    public static boolean checkA(int value) {
        return false;
    }
}
