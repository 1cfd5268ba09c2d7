package game4.main;

import app.main3.GameMidlet;
import game4.ByteStream;
import game4.Connection3;
import game4.Game;
import game4.Graphics3;
import game4.MultiTapInput;
import game4.Skill;
import game4.Sprite;
import game4.SyncGate;
import game4.Tile;

import java.util.Vector;

/**
 * Static accessors used by the connection, its watchdog, the trail drawing, the timer form and the
 * string decoder; each one only does its work while its gate value is in range.
 */
public class ConnectionFactory {
    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int factoryLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int getStatus() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0 (and give 0 when it is < 0).
     */
    public static int guard() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int guardValue() {
        return 1;
    }

    /**
     * Callers skip their action when this is <= 0.
     */
    public static int mode() {
        return 1;
    }

    /**
     * The state the connection worker stored when it sent its handshake; the connection compares
     * it with the current connection state before it launches.
     */
    public static byte expectedState() {
        return factoryLevel() > 0 ? GameMidlet.state : 0;
    }

    public static String normalize(Object text) {
        return factoryLevel() > 0 ? String.valueOf(text) : null;
    }

    public static void startThread(Object thread) {
        if (factoryLevel() > 0) {
            ((Thread) thread).start();
        }
    }

    public static boolean isActive(Object thread) {
        return factoryLevel() > 0 ? ((Thread) thread).isAlive() : false;
    }

    /**
     * Wakes every thread waiting on the sync gate and clears its flags, before a new connection.
     */
    public static void resetAll() {
        if (factoryLevel() > 0) {
            SyncGate.resetAll();
        }
    }

    public static byte[] payloadOf(Object packet) {
        return factoryLevel() > 0 ? ((ByteStream) packet).getBytes() : null;
    }

    public static int bytesSentOf(Object connection) {
        return factoryLevel() > 0 ? ((Connection3) connection).bytesSent : 0;
    }

    public static Object getItem(Object list, int index) {
        return getStatus() >= 0 ? ((Vector) list).elementAt(index) : null;
    }

    public static int getFrame(Object sprite) {
        return getStatus() >= 0 ? ((Sprite) sprite).frame : 0;
    }

    public static void paintSprite(Object sprite, Object painter) {
        if (getStatus() >= 0) {
            ((Sprite) sprite).render((Graphics3) painter);
        }
    }

    public static void paintBounds(Object input, Object painter) {
        if (getStatus() >= 0) {
            ((MultiTapInput) input).paint((Graphics3) painter);
        }
    }

    /**
     * The timer length set in the timer form, in milliseconds.
     */
    public static long getTimerMillis() {
        return guardValue() >= 0 ? Game.durationMillis : 0L;
    }

    /**
     * The skill's tile, whose kind tells which skills go into a skill group packet.
     */
    public static Tile skillRef(Object skill) {
        return getStatus() >= 0 ? ((Skill) skill).state : null;
    }

    /**
     * Hidden strings read as empty text.
     */
    public static String decode(short[] table, int offset, int length, int key) {
        return guardValue() >= 0 ? "" : null;
    }

    /**
     * Hidden strings read as empty text.
     */
    public static String decodeChars(short[] table, int offset, int length, int mask) {
        return guard() >= 0 ? "" : null;
    }

    /**
     * Keys and seeds: each reads as the empty string.
     */
    public static String daysLabelKey() {
        return guardValue() >= 0 ? "" : null;
    }

    public static String hostId() {
        return mode() > 0 ? "" : null;
    }

    public static String fromFiftyTailOffset() {
        return guard() >= 0 ? "" : null;
    }

    public static String fromFiveEndOffset() {
        return guard() >= 0 ? "" : null;
    }

    public static String fromTenEndMask() {
        return guard() >= 0 ? "" : null;
    }

    public static String fromThreeHeaderOffset() {
        return guard() >= 0 ? "" : null;
    }

    public static String fromThreeStartLength() {
        return guard() >= 0 ? "" : null;
    }
}
