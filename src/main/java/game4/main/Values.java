package game4.main;

import game4.Actor;
import game4.Bounds;
import game4.Message3;

import java.util.Vector;

/**
 * Static accessors used by the session; each one only does its work while gate() is above zero.
 */
public class Values {
    /**
     * Callers take the real path when this is > 0.
     */
    public static int gate() {
        return 1;
    }

    public static StringBuffer appendInt(Object buffer, int value) {
        return gate() > 0 ? ((StringBuffer) buffer).append(value) : null;
    }

    public static long getNow() {
        return gate() > 0 ? System.currentTimeMillis() : 0L;
    }

    public static int sizeOf(Object list) {
        return gate() > 0 ? ((Vector) list).size() : 0;
    }

    /**
     * The actor's current cursor, the value its setCursor stores.
     */
    public static int getNext(Object actor) {
        return gate() > 0 ? ((Actor) actor).destScreen : 0;
    }

    public static int getType(Object message) {
        return gate() > 0 ? ((Message3) message).type : 0;
    }

    public static String[] typeNames() {
        return gate() > 0 ? Bounds.kindNames : null;
    }

    public static String counterPrefixKeySeed() {
        return "";
    }

    public static String counterSuffixKeySeed() {
        return "";
    }

    public static String describeSuffixLengthSeed() {
        return "";
    }

    public static String describeSuffixStartSeed() {
        return "";
    }

    public static String finishSuffixKeySeed() {
        return "";
    }

    public static String progressLabelKeySeed() {
        return "";
    }

    public static String progressLabelLengthSeed() {
        return "";
    }

    public static String progressPrefixKeySeed() {
        return "";
    }

    public static String startPrefixKeySeed() {
        return "";
    }

    public static String startPrefixStartSeed() {
        return "";
    }
}
