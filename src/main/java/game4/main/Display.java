package game4.main;

import app.main3.ValueAccessors;

import game4.Actor;
import game4.Config;

/**
 * Static accessors used by the session and the AI; each one only does its work while gate() is
 * in range.
 */
public class Display {
    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int gate() {
        return 1;
    }

    public static boolean isEnabled() {
        return gate() > 0 ? Config.isEnabled : false;
    }

    /**
     * When the session's actor was spawned.
     */
    public static long getStartTime(Object session) {
        return gate() > 0 ? ((Actor) session).spawnTime : 0L;
    }

    public static int indexOf(String text, String target) {
        return gate() > 0 ? text.indexOf(target) : -1;
    }

    public static String trim(String text) {
        return gate() > 0 ? text.trim() : null;
    }

    public static void showText(String text) {
        if (gate() > 0) {
            ValueAccessors.showText(text);
        }
    }

    // Seeds of the session's decode keys.
    public static String describePrefixLengthSeed() {
        return "";
    }

    public static String describePrefixStartSeed() {
        return "";
    }

    public static String finishSuffixLengthSeed() {
        return "";
    }

    public static String limitTextLengthSeed() {
        return "";
    }

    public static String nextPrefixKeySeed() {
        return "";
    }

    public static String progressPrefixLengthSeed() {
        return "";
    }
}
