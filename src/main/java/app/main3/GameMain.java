package app.main3;

/**
 * Static accessors and helpers; each one only does its work while its guard value is in range.
 */
public class GameMain {

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int state() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guard() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guardValue() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getGuard() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int mainGuard() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int check() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int level() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int gate() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guardLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guardState() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int isRunning() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int flag() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int gateCount() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int gateSend() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getDrawState() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getFlag() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getCountC() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0; the real path of the others is the false
     * branch of <= 0, so 0 passes both.
     */
    public static int phase() {
        return 0;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int isEnabled() {
        return -1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int getDepth() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int getFlagCount() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int size() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int taskLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int query2() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int isActive() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int keyFo() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int drawLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int levelCode() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int modeB() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int probeD() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int probeG() {
        return 1;
    }
}
