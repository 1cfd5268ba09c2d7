package game4.main;

import game4.ByteStream;
import game4.MessageSink;
import game4.Skill;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Static accessors used by the packet sender; each one only does its work while level() is above
 * zero. Not to be confused with game4.CodeTable, a class of the game itself.
 */
public class CodeTable {
    /**
     * Callers take the real path when this is > 0.
     */
    private static int level() {
        return 1;
    }

    /**
     * Hands the finished packet to the sink, which sends it on the connection.
     */
    public static void sendPacket(Object sink, Object packet) {
        if (level() > 0) {
            ((MessageSink) sink).send((ByteStream) packet);
        }
    }

    /**
     * Writes two bytes, high byte first.
     */
    public static void writeShortValue(Object target, short value) throws IOException {
        if (level() > 0) {
            ((DataOutputStream) target).writeShort(value);
        }
    }

    /**
     * Writes the byte count as four bytes, high byte first, so the reader knows how many bytes
     * follow.
     */
    public static void writeLength(Object target, int length) throws IOException {
        if (level() > 0) {
            ((DataOutputStream) target).writeInt(length);
        }
    }

    /**
     * The name written in the two name slots of the login packet: empty text.
     */
    public static String getDefaultName() {
        return level() > 0 ? "" : null;
    }

    public static String decodeName(Object text) {
        return level() > 0 ? String.valueOf(text) : null;
    }

    public static String getSeedA() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedB() {
        return level() > 0 ? "" : null;
    }

    public static int getIdOf(Object skill) {
        return level() > 0 ? ((Skill) skill).kind : 0;
    }

    /**
     * Prints the batch label before the batch's packet is built.
     */
    public static void beginBatch(Object key) {
        if (level() > 0) {
            System.out.println(key);
        }
    }
}
