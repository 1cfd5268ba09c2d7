package app.main3;

import game4.Bounds;
import game4.Config;
import game4.GameLoop;
import game4.PacketSender;
import game4.Spawn;
import game4.ByteStream;
import game4.Entity;
import game4.GeoMath;
import game4.LabelBuilder;
import game4.MenuScreen;
import game4.MessageSink;
import game4.MultiTapInput;
import game4.RecordCache;
import game4.Scene;
import game4.Scroller;
import game4.Skill;
import game4.SyncTable;
import game4.SyncVector;
import game4.main.GameCanvas;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Part 6 of GameMain's accessors, written apart while several hands work; merged into GameMain
 * when done.
 */
public class GameMainPart6 {

    public static int sin(int angle) {
        return GameMain.state() > 0 ? GeoMath.sin(angle) : 0;
    }

    public static int randomRange(int min, int max) {
        return GameMain.state() > 0 ? GeoMath.randomBetween(min, max) : 0;
    }

    public static int screenWidth() {
        return GameMain.state() > 0 ? GameCanvas.screenWidth : 0;
    }

    public static int screenHeight() {
        return GameMain.state() > 0 ? GameCanvas.screenHeight : 0;
    }

    public static String substringFrom(Object text, int begin) {
        return GameMain.state() > 0 ? ((String) text).substring(begin) : null;
    }

    public static void writeInt(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeInt(value);
        }
    }

    public static void writeShort(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeShort(value);
        }
    }

    public static void writeNumber(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeShort(value);
        }
    }

    public static void writeCount(Object output, int value) throws IOException {
        if (GameMain.state() > 0) {
            ((DataOutputStream) output).writeShort(value);
        }
    }

    public static int readLength(Object input) throws IOException {
        return GameMain.state() > 0 ? ((DataInputStream) input).readUnsignedShort() : 0;
    }

    public static void readFully(Object input, byte[] buffer) throws IOException {
        if (GameMain.state() > 0) {
            ((InputStream) input).read(buffer);
        }
    }

    public static String seedB() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String seedE() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String readString(short[] table, int start, int length, int seed) {
        return GameMain.state() > 0 ? "" : null;
    }

    public static void removeElement(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeElement(item);
        }
    }

    public static void removeItem(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeElement(item);
        }
    }

    public static Object removeFirst(Object list, int index) {
        if (GameMain.state() > 0) {
            Object item = ((SyncVector) list).elementAt(index);
            ((SyncVector) list).removeElementAt(index);
            return item;
        }
        return null;
    }

    public static void register(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(item);
        }
    }

    public static void schedule(Object list, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).addElement(item);
        }
    }

    public static void resetItem(Object list) {
        if (GameMain.state() > 0) {
            ((SyncVector) list).removeAllElements();
        }
    }

    public static Object store(Object table, Object key, Object value) {
        return GameMain.state() > 0 ? ((java.util.Hashtable) table).put(key, value) : null;
    }

    public static void send(Object sink, Object packet) {
        if (GameMain.state() > 0) {
            ((MessageSink) sink).send((ByteStream) packet);
        }
    }

    public static void submit(Object sink, Object packet) {
        if (GameMain.state() > 0) {
            ((MessageSink) sink).send((ByteStream) packet);
        }
    }

    public static void setText(MultiTapInput input, String text) {
        if (GameMain.state() > 0) {
            input.setText(text);
        }
    }

    public static void setText(LabelBuilder label, String text) {
        if (GameMain.state() > 0) {
            label.append(text);
        }
    }

    public static void setIndex(Object input, int mode) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setMode(mode);
        }
    }

    public static void setLabelWidth(Object input, int width) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).width = width;
        }
    }

    public static String storedPassword() {
        return GameMain.state() > 0 ? MenuScreen.lastPassword : null;
    }

    public static int readRecord(String name) {
        return GameMain.state() > 0 ? RecordCache.readFirstByte(name) : 0;
    }

    public static int skillId(Object skill) {
        return GameMain.state() > 0 ? ((Skill) skill).level : 0;
    }

    public static int toCode(Object skill) {
        return GameMain.state() > 0 ? ((Skill) skill).level : 0;
    }

    public static int startYOf(Object scroller) {
        return GameMain.state() > 0 ? ((Scroller) scroller).startY : 0;
    }

    public static int toAngle(Object point) {
        return GameMain.state() > 0 ? ((Entity) point).x : 0;
    }

    public static int toSize(int value) {
        return GameMain.state() > 0 ? value : 0;
    }

    public static int typeOf(Object scene) {
        return GameMain.state() > 0 ? ((Scene) scene).type : 0;
    }

    public static String trimText(Object text) {
        return GameMain.state() > 0 ? ((String) text).trim() : null;
    }

    public static StringBuffer wrapBuffer(Object buffer, String text) {
        return GameMain.state() > 0 ? ((StringBuffer) buffer).append(text) : null;
    }

    public static String shortConfirmCaption() {
        return GameMain.state() > 0 ? Bounds.confirmCaption : null;
    }

    public static String yesLabel() {
        return GameMain.state() > 0 ? Bounds.acceptLabel : null;
    }

    public static String[] tips() {
        return GameMain.state() > 0 ? Bounds.fragments : null;
    }

    public static String query4() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String query5() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String query6() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String query7() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String query8() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String query9() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static void release() {
        if (GameMain.state() > 0) {
            System.gc();
        }
    }

    public static void relocate(Object pool, Object item) {
        if (GameMain.state() > 0) {
            ((SyncVector) pool).addElement(item);
        }
    }

    public static int remainingDelay(Object spawn) {
        return GameMain.state() > 0 ? ((Spawn) spawn).delay : 0;
    }

    public static void reset() {
        if (GameMain.state() > 0) {
            Config.reset();
        }
    }

    public static void resetState() {
        if (GameMain.state() > 0) {
            Config.resetState();
        }
    }

    public static void resetSession() {
        if (GameMain.state() > 0) {
            Config.resetSession();
        }
    }

    public static void resetFlags() {
        if (GameMain.state() > 0) {
            Config.clearFlags();
        }
    }

    public static void resetKeys() {
        if (GameMain.state() > 0) {
            GameCanvas.resetKeyStates();
        }
    }

    public static void tick() {
        if (GameMain.state() > 0) {
            Config.tick();
        }
    }

    public static void update() {
        if (GameMain.state() > 0) {
            GameLoop.update();
        }
    }

    public static void setMode(int state) {
        if (GameMain.state() > 0) {
            Config.changeState(state);
        }
    }

    public static void showError(String text) {
        if (GameMain.state() > 0) {
            Config.showNotice(text);
        }
    }

    public static void showFailure(String text) {
        if (GameMain.state() > 0) {
            Config.showNotice(text);
        }
    }

    public static void sendRegistration(Object sender, String user, String password, String extra) {
        if (GameMain.state() > 0) {
            ((PacketSender) sender).sendStrings(user, password, extra);
        }
    }

    public static void sendSlot(Object sender, int slot) {
        if (GameMain.state() > 0) {
            ((PacketSender) sender).open(slot);
        }
    }

    public static void sendDefault(Object sender) {
        if (GameMain.state() > 0) {
            ((PacketSender) sender).reset();
        }
    }

    public static int screenMode() {
        return GameMain.state() > 0 ? Config.mode : 0;
    }

    public static int refreshMode() {
        return GameMain.state() > 0 ? Config.itemMode : 0;
    }

    public static void setState(Object record) {
        if (GameMain.state() > 0) {
            Config.currentState = (RecordCache) record;
        }
    }

    public static void setTimeout(long timeout) {
        if (GameMain.state() > 0) {
            Config.timerDeadline = System.currentTimeMillis() + timeout;
        }
    }

    /**
     * Saves the session's state.
     */
    public static void saveState() {
        if (GameMain.state() > 0) {
            Config.flush();
        }
    }

    public static void resetSlot(byte slot) {
        if (GameMain.state() > 0) {
            Config.resetSlot(slot);
        }
    }

    /**
     * The packet of one skill, of the same shape PacketSender.sendCommand sends.
     */
    public static ByteStream serialize(Skill skill) throws IOException {
        ByteStream packet = null;
        if (GameMain.state() > 0) {
            packet = new ByteStream((byte) 22);
            game4.main.WriteMessage0.writeValue(packet.getOutStream(), toCode(skill));
        }
        return packet;
    }
}
