/*
 * Static helpers that the rest of the program calls to read game fields and constants, to call
 * methods on game objects and to wrap a few Java library calls, with most object arguments typed
 * as Object and cast inside. Most helpers first get one of several guard values (the local guard()
 * or guardA to guardF on other classes) and compare it with zero. They do the real work only when
 * that comparison holds; otherwise getters give null, 0 or false and void helpers do nothing. The
 * guards are evaluated again on every call, and no result is cached. xorShortsToString and
 * unscramble rebuild strings by XOR, and unscramble relies on the guarded charAt, appendInt and
 * randomValue helpers in this class.
 */
package app.main;

import game.AccessorHub;
import game.ActiveState;
import game.Actor2;
import game.AnimatedSprite2;
import game.BitmapFont;
import game.Board;
import game.CacheEntry;
import game.CacheManager;
import game.CartStorage;
import game.Config;
import game.CountdownIcon;
import game.Descriptor;
import game.Dialog;
import game.DropEntry;
import game.Drawable;
import game.EffectCache;
import game.Entity;
import game.Entry;
import game.EntryParser;
import game.Frame2;
import game.FrameData;
import game.GameCanvas;
import game.GameScreen;
import game.GameScreen2;
import game.GameSystem;
import game.GameTimer;
import game.Handler;
import game.History;
import game.Info;
import game.Inventory;
import game.Item2;
import game.Item3;
import game.Item4;
import game.ItemRegistry;
import game.LabelOwner;
import game.ListMenu;
import game.MapData;
import game.MapRenderer;
import game.MenuPanel;
import game.MenuScreen;
import game.MenuScreen2;
import game.MenuScreen3;
import game.NetworkManager;
import game.Note;
import game.PacketSender;
import game.PageLoader;
import game.Painter;
import game.Palette;
import game.Part;
import game.RecordEntry;
import game.Region2;
import game.Scroller;
import game.Slot;
import game.SocketClient;
import game.Sprite2;
import game.Sprite3;
import game.Sprite5;
import game.Sprite6;
import game.SpriteAnimation;
import game.Static;
import game.SyncFlags;
import game.SyncVector;
import game.TextEntry;
import game.TextLabel;
import game.TextScreen;
import game.Tile;
import game.Tile2;
import game.TileAnimation;
import game.Unit;
import game.Unit2;
import game.Unit3;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class ConstantAccessors {

    /**
     * Static flag shared by every caller of this class; reset() sets it back to false, which is
     * also its value when the class loads.
     */
    public static boolean cleared;

    static {
        // Runs once when the class is first loaded, before any helper can be used; initClone,
        // called next, has an empty body.
        Static.regClass(150);
        initClone();
    }

    /**
     * Called from the static initializer; with an empty body it changes no state.
     */
    public static void initClone() {
    }

    public static String text1() {
        // Each text accessor returns its literal when its guard comparison holds and null
        // otherwise, so callers must handle null; here a guardA of zero or below selects the
        // literal.
        return StringDecoder.guardA() <= 0 ? "\u06e5\u06e8\u06e8" : null;
    }

    /**
     * Passes Config.textGH through only when guardB is strictly positive, so a guardB of exactly 0
     * gives null, unlike the >= 0 tests some other accessors use.
     */
    public static String getTextGH() {
        return GameResources.guardB() > 0 ? Config.textGH : null;
    }

    /**
     * With guardC at 0 the test >= 0 passes, so this accessor still returns Config.textEg in that
     * case.
     */
    public static String getTextEg() {
        return AccessorHub.guardC() >= 0 ? Config.textEg : null;
    }

    /**
     * Returns the GameSystem.vectorA reference itself, so changes made through the result reach
     * the same object that other code reads.
     */
    public static SyncVector getVectorA() {
        return StaticAccessors.guardD() <= 0 ? GameSystem.vectorA : null;
    }

    /**
     * Null when guardE is negative; the literal is returned for zero or any positive guardE.
     */
    public static String text2() {
        return StringTable.guardE() >= 0 ? "\u06e3\u06e2\u06e2" : null;
    }

    /**
     * Because of &&, Actor2.showReflections is read only after guardB is found positive; at guardB
     * 0 or below the answer is false whatever the flag holds.
     */
    public static boolean isShowReflections() {
        return GameResources.guardB() > 0 && Actor2.showReflections;
    }

    public static String text3() {
        return GameResources.guardB() > 0 ? "\u06e5\u06e6\u06e2" : null;
    }

    public static String text4() {
        // Uses a strict < 0 test, so a guardA of exactly 0 gives null here, while text1 returns
        // its literal for the same guard value.
        return StringDecoder.guardA() < 0 ? "\u06e6\u06e8\u06df" : null;
    }

    /**
     * owner must be a LabelOwner; when guardE is 0 or more, another type throws ClassCastException
     * and null throws NullPointerException on the field read. When guardE is negative the cast
     * never runs and null comes back.
     */
    public static TextLabel getLabel(Object owner) {
        return StringTable.guardE() >= 0 ? ((LabelOwner) owner).label : null;
    }

    /**
     * Vector.firstElement throws NoSuchElementException on an empty vector. When guardC is 0 or
     * below, the vector is not touched and null comes back, the same value as a vector whose first
     * element is null.
     */
    public static Object firstElement(Object vector) {
        return AccessorHub.guardC() > 0 ? ((Vector) vector).firstElement() : null;
    }

    /**
     * Returns 0 when guardF is positive, which a caller cannot tell apart from a frame whose flag
     * really is 0.
     */
    public static int frameFlag(Object frame) {
        return GameResources2.guardF() <= 0 ? ((FrameData) frame).flag : 0;
    }

    /**
     * Reads the static CacheManager.mode; no CacheManager instance is needed.
     */
    public static int cacheMode() {
        return StringTable.guardE() >= 0 ? CacheManager.mode : 0;
    }

    public static String text5() {
        return StringDecoder.guardA() < 0 ? "\u06e4\u06e7\u06e1" : null;
    }

    /**
     * The cast to DataOutputStream requires that class or a subclass; any IOException from the
     * stream reaches the caller. guard() is recomputed for this call.
     */
    public static void flushStream(Object stream) throws IOException {
        if (guard() > 0) ((DataOutputStream) stream).flush();
    }

    public static String getTextEE() {
        return StringDecoder.guardA() <= 0 ? Config.textEE : null;
    }

    public static String text6() {
        return StringDecoder.guardA() < 0 ? "\u06e1\u06e0\u06e2" : null;
    }

    /**
     * Forwards the index to PacketSender.sendIndexedHeader when guard() is 0 or more; otherwise
     * nothing is sent and the caller gets no sign that the send was skipped.
     */
    public static void sendIndexedHeader(Object sender, int arg2) {
        if (guard() >= 0) ((PacketSender) sender).sendIndexedHeader(arg2);
    }

    public static String text7() {
        return GameResources2.guardF() <= 0 ? "\u06e1\u06e3" : null;
    }

    /**
     * Gives null both when guardD is positive and when the entry's label is itself null.
     */
    public static String entryLabel(Object entry) {
        return StaticAccessors.guardD() <= 0 ? ((Entry) entry).label : null;
    }

    public static String getTextO() {
        return AccessorHub.guardC() >= 0 ? Config.textO : null;
    }

    public static String text8() {
        return StaticAccessors.guardD() <= 0 ? "\u06e8\u06e3\u06e4" : null;
    }

    public static String getTextEL() {
        return GameResources.guardB() > 0 ? Config.textEL : null;
    }

    /**
     * Calls Scroller.tick once per call when guard() is 0 or more; a skipped tick is not made up
     * later by this helper.
     */
    public static void tickScroller(Object scroller) {
        if (guard() >= 0) ((Scroller) scroller).tick();
    }

    public static String text9() {
        return GameResources.guardB() >= 0 ? "\u06e8\u06e4\u06e1" : null;
    }

    /**
     * Short-circuits like the other boolean flag helpers: Actor2.footerVisible is read only when
     * guardB is positive.
     */
    public static boolean hasFooter() {
        return GameResources.guardB() > 0 && Actor2.footerVisible;
    }

    public static String text10() {
        return StringTable.guardE() >= 0 ? "\u06e6\u06e0\u06df" : null;
    }

    /**
     * Returns the shared Config.textsGO array, so writes into its slots change it for every other
     * reader.
     */
    public static String[] getTextsGO() {
        return AccessorHub.guardC() >= 0 ? Config.textsGO : null;
    }

    /**
     * Math.abs(-5) gives 5, but Math.abs(Integer.MIN_VALUE) stays -2147483648, since the positive
     * value does not fit in an int. When guardE is 0 or below the result is 0 for any n, not n
     * itself.
     */
    public static int absValue(int n) {
        return StringTable.guardE() > 0 ? Math.abs(n) : 0;
    }

    /**
     * guard() calls GameResources2.sendOpcodeCheck each time, so every lookup that goes through
     * guard() pays for that call.
     */
    public static String text11() {
        return guard() >= 0 ? "\u06e2\u06e1" : null;
    }

    public static SyncVector getHelpList() {
        return AccessorHub.guardC() >= 0 ? MenuScreen.helpList : null;
    }

    public static String text12() {
        return StaticAccessors.guardD() <= 0 ? "\u06e3\u06e3\u06e8" : null;
    }

    /**
     * Calls refresh on the Drawable when guardD is 0 or below; when guardD is positive the
     * drawable is left unrefreshed and no error is raised.
     */
    public static void refreshDrawable(Object drawable) {
        if (StaticAccessors.guardD() <= 0) ((Drawable) drawable).refresh();
    }

    /**
     * Actor2.dead is a static flag, so this answer is the same for every actor.
     */
    public static boolean isDead() {
        return StringTable.guardE() >= 0 && Actor2.dead;
    }

    public static String getTextAK() {
        return GameResources.guardB() > 0 ? Config.textAK : null;
    }

    public static String getTextIw() {
        return StringDecoder.guardA() <= 0 ? Config.textIw : null;
    }

    /**
     * Calls the static SyncFlags.update when guardA is 0 or below; callers cannot tell from here
     * whether the update ran.
     */
    public static void updateSync() {
        if (StringDecoder.guardA() <= 0) SyncFlags.update();
    }

    /**
     * Reads the actor's valueBd field; a null actor throws NullPointerException only when guardF
     * is 0 or below.
     */
    public static int getActorValueBd(Object actor) {
        return GameResources2.guardF() <= 0 ? ((Actor2) actor).valueBd : 0;
    }

    /**
     * slot must be a Slot; priceA is returned when guardB is positive and 0 otherwise.
     */
    public static int getPriceA(Object slot) {
        return GameResources.guardB() > 0 ? ((Slot) slot).priceA : 0;
    }

    /**
     * Integer.valueOf parses a signed decimal, so "-42" gives -42; text such as "4x", or null,
     * throws NumberFormatException. When guardF is positive null is returned rather than a default
     * number.
     */
    public static Integer parseInteger(Object text) {
        return GameResources2.guardF() <= 0 ? Integer.valueOf((String) text) : null;
    }

    public static String text13() {
        return StringDecoder.guardA() < 0 ? "\u06e6\u06e5\u06e4" : null;
    }

    public static String text14() {
        return StaticAccessors.guardD() < 0 ? "\u06df\u06e3\u06e3" : null;
    }

    public static String text15() {
        return StringDecoder.guardA() <= 0 ? "\u06e1\u06e1\u06e0" : null;
    }

    /**
     * Returns the static MenuScreen.byteTable array of arrays as it is, with no copying.
     */
    public static byte[][] getByteTable() {
        return GameResources.guardB() > 0 ? MenuScreen.byteTable : null;
    }

    /**
     * Returns the client's input field, which can be passed to readInto or readFully since both
     * cast their first argument to DataInputStream.
     */
    public static DataInputStream getInput(Object socketClient) {
        return AccessorHub.guardC() > 0 ? ((SocketClient) socketClient).input : null;
    }

    /**
     * Sprite3.hitTest is called only when guardB is 0 or more; otherwise the answer is false and
     * the call does not happen.
     */
    public static boolean hitTest(Object sprite) {
        return GameResources.guardB() >= 0 && ((Sprite3) sprite).hitTest();
    }

    /**
     * The shared BitmapFont.fontR is returned only for a strictly negative guardA.
     */
    public static BitmapFont getBitmapFont() {
        return StringDecoder.guardA() < 0 ? BitmapFont.fontR : null;
    }

    public static String text16() {
        return GameResources.guardB() > 0 ? "\u06e4\u06e6\u06e0" : null;
    }

    /**
     * Returns the actor's lastX field, or 0 when guardC is 0 or below, which looks the same as an
     * x of 0.
     */
    public static int getLastX(Object actor) {
        return AccessorHub.guardC() > 0 ? ((Actor2) actor).lastX : 0;
    }

    public static String text17() {
        return StaticAccessors.guardD() < 0 ? "\u06df\u06df\u06e7" : null;
    }

    public static String getTextAn() {
        return GameResources.guardB() > 0 ? Config.textAn : null;
    }

    /**
     * String.toCharArray returns a new array each call, so changing the result leaves the string
     * untouched; a null string throws NullPointerException when guardB is positive.
     */
    public static char[] toCharArray(Object string) {
        return GameResources.guardB() > 0 ? ((String) string).toCharArray() : null;
    }

    /**
     * Reads the region's x field; 0 is the fallback when guardD is positive.
     */
    public static int getRegionX(Object region) {
        return StaticAccessors.guardD() <= 0 ? ((Region2) region).x : 0;
    }

    /**
     * Returns the static Actor2.buffer array, shared by all callers.
     */
    public static byte[] getBuffer() {
        return AccessorHub.guardC() > 0 ? Actor2.buffer : null;
    }

    /**
     * Reads Actor2.animateWater only when guardE is strictly positive; a guardE of 0 gives false.
     */
    public static boolean isAnimateWater() {
        return StringTable.guardE() > 0 && Actor2.animateWater;
    }

    public static String getTextGl() {
        return GameResources2.guardF() < 0 ? Config.textGl : null;
    }

    /**
     * canvas must be a MainCanvas; loadGameData runs only when guardB is positive.
     */
    public static void loadGameData(Object canvas) {
        if (GameResources.guardB() > 0) ((MainCanvas) canvas).loadGameData();
    }

    public static String text18() {
        return StringTable.guardE() >= 0 ? "\u06df\u06e5\u06e3" : null;
    }

    public static String text19() {
        return StringDecoder.guardA() < 0 ? "\u06e3\u06e0\u06e3" : null;
    }

    public static String text20() {
        return StaticAccessors.guardD() < 0 ? "\u06e7\u06e6\u06e3" : null;
    }

    /**
     * Casts to Unit3 before GameSystem.addUnit; another type throws ClassCastException only when
     * guardB is 0 or more, and otherwise the unit is simply not added.
     */
    public static void addUnit(Object unit) {
        if (GameResources.guardB() >= 0) GameSystem.addUnit((Unit3) unit);
    }

    public static String text21() {
        return GameResources2.guardF() < 0 ? "\u06e6\u06df\u06e0" : null;
    }

    /**
     * Returns the static MenuScreen.active field, or null when guardC is 0 or below.
     */
    public static MenuScreen getActiveScreen() {
        return AccessorHub.guardC() > 0 ? MenuScreen.active : null;
    }

    /**
     * Reads the network manager's drawable field, whose result suits refreshDrawable.
     */
    public static Drawable getDrawable(Object networkManager) {
        return StaticAccessors.guardD() <= 0 ? ((NetworkManager) networkManager).drawable : null;
    }

    public static String text22() {
        return StringTable.guardE() >= 0 ? "\u06e1\u06e0\u06e3" : null;
    }

    /**
     * Actor2.isValid is not called at all when guardD is positive, and the answer is then false.
     */
    public static boolean isValidActor(Object actor) {
        return StaticAccessors.guardD() <= 0 && Actor2.isValid((Actor2) actor);
    }

    /**
     * Reads the static boolean Inventory.item, and only when guardD is strictly negative.
     */
    public static boolean getItem() {
        return StaticAccessors.guardD() < 0 && Inventory.item;
    }

    public static String getTextJ() {
        return StringTable.guardE() >= 0 ? Config.textJ : null;
    }

    /**
     * Calls frameIds on the actor each time rather than reading a stored field.
     */
    public static int[] getFrameIds(Object actor) {
        return AccessorHub.guardC() >= 0 ? ((Actor2) actor).frameIds() : null;
    }

    /**
     * Returns the history's entries vector when guard() is strictly positive.
     */
    public static SyncVector getEntries(Object history) {
        return guard() > 0 ? ((History) history).entries : null;
    }

    /**
     * Returns the record's level field only when guardF is strictly negative.
     */
    public static int getLevel(Object record) {
        return GameResources2.guardF() < 0 ? ((RecordEntry) record).level : 0;
    }

    public static String text23() {
        return StaticAccessors.guardD() <= 0 ? "\u06e7\u06e1\u06e5" : null;
    }

    public static String text24() {
        return StringDecoder.guardA() <= 0 ? "\u06e2\u06e8\u06e0" : null;
    }

    /**
     * String.valueOf(1.5f) gives "1.5"; magnitudes of ten million or more come back in exponent
     * form, e.g. 1.0E10.
     */
    public static String floatToString(float f) {
        return guard() >= 0 ? String.valueOf(f) : null;
    }

    /**
     * Builds len characters from s[start] through s[start + len - 1] with no guard check. len 0
     * gives an empty string, a negative len throws NegativeArraySizeException, and a range past
     * the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String xorShortsToString(short[] s, int start, int len, int xor) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // The XOR runs in int and the cast keeps the low 16 bits: a short 0x0031 with xor
            // 0x0003 gives char 0x0032. A negative short is sign-extended first, but the cast
            // drops those extra high bits again.
            chars[i] = (char) (s[start + i] ^ xor);
        }
        return new String(chars);
    }

    /**
     * DataInputStream.read(byte[]) returns the number of bytes read, or -1 at end of stream. This
     * helper returns 0 when guardA is 0 or more, the same value as a read that delivered nothing.
     */
    public static int readInto(Object input, Object data) throws IOException {
        return StringDecoder.guardA() < 0 ? ((DataInputStream) input).read((byte[]) data) : 0;
    }

    public static String getTextIy() {
        return AccessorHub.guardC() >= 0 ? Config.textIy : null;
    }

    public static String text25() {
        return GameResources2.guardF() <= 0 ? "\u06e8\u06e0\u06e8" : null;
    }

    /**
     * Needs guardE strictly above 0; a guardE of 0 gives null here although getTextJ returns its
     * text for it.
     */
    public static String getTextG() {
        return StringTable.guardE() > 0 ? Config.textG : null;
    }

    public static String text26() {
        return AccessorHub.guardC() > 0 ? "\u06e2\u06e7\u06e6" : null;
    }

    public static String text27() {
        return GameResources2.guardF() < 0 ? "\u06e4\u06e4" : null;
    }

    public static String text28() {
        return guard() > 0 ? "\u06e5\u06df\u06e8" : null;
    }

    public static String getTextAo() {
        return GameResources2.guardF() < 0 ? Config.textAo : null;
    }

    public static String text29() {
        return GameResources2.guardF() <= 0 ? "\u06e1\u06e3\u06e1" : null;
    }

    public static String text30() {
        return StaticAccessors.guardD() < 0 ? "\u06df\u06e3\u06e4" : null;
    }

    /**
     * Passes the int argument to PacketSender.close unchanged when guardE is positive.
     */
    public static void close(Object sender, int arg2) {
        if (StringTable.guardE() > 0) ((PacketSender) sender).close(arg2);
    }

    public static String text31() {
        return StringDecoder.guardA() < 0 ? "\u06e4\u06e6" : null;
    }

    public static String text32() {
        return AccessorHub.guardC() > 0 ? "\u06e7\u06e6\u06e7" : null;
    }

    /**
     * println(String) writes the text and then a line separator; PrintStream does not throw
     * IOException and records errors for checkError instead.
     */
    public static void printLine(Object stream, Object line) {
        if (GameResources2.guardF() < 0) ((PrintStream) stream).println((String) line);
    }

    /**
     * Casts to the general OutputStream, so it accepts more stream types than flushStream, which
     * needs a DataOutputStream.
     */
    public static void flushOutput(Object stream) throws IOException {
        if (AccessorHub.guardC() >= 0) ((OutputStream) stream).flush();
    }

    /**
     * Text and number go to writeStringInt in that order; a non-String text throws
     * ClassCastException when guardE is 0 or more.
     */
    public static void writeStringInt(Object packetSender, Object text, int n) {
        if (StringTable.guardE() >= 0) ((PacketSender) packetSender).writeStringInt((String) text, n);
    }

    /**
     * Returns the actor's items array itself; a null actor throws NullPointerException when guardE
     * is 0 or more.
     */
    public static Item3[] getItems(Object actor) {
        return StringTable.guardE() >= 0 ? ((Actor2) actor).items : null;
    }

    /**
     * Both strings go to PageLoader.load in argument order; a non-String argument throws
     * ClassCastException when guardF is negative.
     */
    public static void loadPage(Object loader, Object first, Object second) {
        if (GameResources2.guardF() < 0) ((PageLoader) loader).load((String) first, (String) second);
    }

    public static String getTextDh() {
        return GameResources.guardB() > 0 ? Config.textDh : null;
    }

    /**
     * item must be an Item4; its value field is returned when guardF is 0 or below.
     */
    public static int getItemValue(Object item) {
        return GameResources2.guardF() <= 0 ? ((Item4) item).value : 0;
    }

    public static String getTextHD() {
        return AccessorHub.guardC() >= 0 ? Config.textHD : null;
    }

    public static String text33() {
        return guard() >= 0 ? "\u06e2\u06e0\u06e0" : null;
    }

    // Opaque value that the accessors test before doing their work.
    public static int guard() {
        // 0x1ac908 has bit 31 clear, so the XOR keeps the sign bit of sendOpcodeCheck's result:
        // guard() is negative exactly when that result is negative, and zero only when it equals
        // 0x1ac908. Checks using > 0 and >= 0 therefore differ only in that equal case.
        return 0x1ac908 ^ GameResources2.sendOpcodeCheck("\u06e8\u06e4\u06e5");
    }

    public static String getTextAc() {
        return GameResources2.guardF() <= 0 ? Config.textAc : null;
    }

    /**
     * Returns the static MenuScreen.rightCells array when guardC is positive.
     */
    public static Item3[] getRightCells() {
        return AccessorHub.guardC() > 0 ? MenuScreen.rightCells : null;
    }

    public static String text34() {
        return AccessorHub.guardC() > 0 ? "\u06e1\u06e3\u06e5" : null;
    }

    /**
     * subType comes before data, in the order PacketSender.sendSecondary takes them.
     */
    public static void sendSecondary(Object sender, int subType, int data) {
        if (GameResources.guardB() > 0) ((PacketSender) sender).sendSecondary(subType, data);
    }

    public static String text35() {
        return StringTable.guardE() > 0 ? "\u06e4\u06e3\u06e4" : null;
    }

    public static String getTextBo() {
        return guard() > 0 ? Config.textBo : null;
    }

    /**
     * Returns the buffer that append gives back, so calls can be chained. When guardB is 0 or
     * below the buffer is left unchanged and null is returned, and a chained call on that null
     * throws NullPointerException.
     */
    public static StringBuffer appendChar(Object buffer, char c) {
        return GameResources.guardB() > 0 ? ((StringBuffer) buffer).append(c) : null;
    }

    /**
     * Returns the dialog's codes array of shorts.
     */
    public static short[] getCodes(Object dialog) {
        return StringDecoder.guardA() <= 0 ? ((Dialog) dialog).codes : null;
    }

    /**
     * Reads the TileAnimation bands table only for a strictly negative guardA.
     */
    public static byte[][] getBands(Object animation) {
        return StringDecoder.guardA() < 0 ? ((TileAnimation) animation).bands : null;
    }

    /**
     * Looks the item up through the static Actor2.findItem by index when guardB is positive.
     */
    public static Item3 findItem(int index) {
        return GameResources.guardB() > 0 ? Actor2.findItem(index) : null;
    }

    /**
     * Returns the static GameMidlet.strings array when guardE is strictly positive.
     */
    public static String[] getStrings() {
        return StringTable.guardE() > 0 ? GameMidlet.strings : null;
    }

    public static boolean showChat() {
        return StringTable.guardE() >= 0 && Actor2.chatShown;
    }

    public static String text36() {
        return AccessorHub.guardC() > 0 ? "\u06e6\u06e1\u06e6" : null;
    }

    /**
     * Returns the frame's count field, or 0 when guardE is 0 or below, which looks like an empty
     * frame.
     */
    public static int getFrameCount(Object frame) {
        return StringTable.guardE() > 0 ? ((FrameData) frame).count : 0;
    }

    public static String getTextGq() {
        return GameResources2.guardF() < 0 ? Config.textGq : null;
    }

    /**
     * Reads autoAttack from the given screen instance, not from a static field.
     */
    public static boolean autoAttack(Object menuScreen) {
        return GameResources.guardB() >= 0 && ((MenuScreen) menuScreen).autoAttack;
    }

    public static Image getBackground() {
        return StringDecoder.guardA() < 0 ? MenuScreen2.background : null;
    }

    /**
     * A null integer throws NullPointerException when guardA is 0 or below; otherwise 0 comes back
     * without the argument being read.
     */
    public static int unboxInt(Object integer) {
        return StringDecoder.guardA() <= 0 ? ((Integer) integer).intValue() : 0;
    }

    public static String getTextAI() {
        return guard() >= 0 ? Config.textAI : null;
    }

    public static String text37() {
        return StaticAccessors.guardD() <= 0 ? "\u06e2\u06e0\u06e2" : null;
    }

    public static String text38() {
        return GameResources.guardB() >= 0 ? "\u06e3\u06e2\u06e6" : null;
    }

    /**
     * Reads the actor's level field for a strictly negative guardA.
     */
    public static int getLevel2(Object actor) {
        return StringDecoder.guardA() < 0 ? ((Actor2) actor).level : 0;
    }

    public static String text39() {
        return StringDecoder.guardA() < 0 ? "\u06e0\u06e3\u06e8" : null;
    }

    /**
     * Reads the static MainCanvas.pressY, so the value is shared across screens.
     */
    public static int getPressY() {
        return StaticAccessors.guardD() <= 0 ? MainCanvas.pressY : 0;
    }

    /**
     * StringBuffer.append(int) writes the decimal form, so 12 adds "12" and -3 adds "-3";
     * unscramble uses this helper to grow its key text.
     */
    public static StringBuffer appendInt(Object buffer, int i) {
        return StringDecoder.guardA() <= 0 ? ((StringBuffer) buffer).append(i) : null;
    }

    public static String text40() {
        return GameResources2.guardF() < 0 ? "\u06e4\u06e8\u06df" : null;
    }

    /**
     * Returns MapRenderer.pageIndex for a strictly negative guardA, else 0.
     */
    public static int getPageIndex() {
        return StringDecoder.guardA() < 0 ? MapRenderer.pageIndex : 0;
    }

    public static String text41() {
        return AccessorHub.guardC() >= 0 ? "\u06e3\u06e8\u06df" : null;
    }

    /**
     * Reads the unit's dirty flag when guardA is 0 or below.
     */
    public static boolean isDirty(Object unit) {
        return StringDecoder.guardA() <= 0 && ((Unit3) unit).dirty;
    }

    /**
     * readFully blocks until data.length bytes have arrived and throws EOFException if the stream
     * ends first; a zero-length array returns at once.
     */
    public static void readFully(Object input, Object data) throws IOException {
        if (GameResources2.guardF() <= 0) ((DataInputStream) input).readFully((byte[]) data);
    }

    public static String getTextFt() {
        return guard() >= 0 ? Config.textFt : null;
    }

    public static String text42() {
        return GameResources.guardB() >= 0 ? "\u06e6\u06e7\u06e6" : null;
    }

    /**
     * Reads the static MenuScreen.valueBR.
     */
    public static int getValueBR() {
        return GameResources2.guardF() <= 0 ? MenuScreen.valueBR : 0;
    }

    /**
     * Reads the parser's name field only when guard() is strictly positive.
     */
    public static String getEntryName(Object parser) {
        return guard() > 0 ? ((EntryParser) parser).name : null;
    }

    public static int getAnimationValueH(Object animation) {
        return AccessorHub.guardC() >= 0 ? ((TileAnimation) animation).valueH : 0;
    }

    public static String getTextFq() {
        return StringTable.guardE() > 0 ? Config.textFq : null;
    }

    /**
     * Calls the static Sprite2.purgeSprites when guardC is 0 or more; compare purgeImages, which
     * needs a positive guard().
     */
    public static void purgeSprites() {
        if (AccessorHub.guardC() >= 0) Sprite2.purgeSprites();
    }

    /**
     * Reads the network manager's dirty flag only for a strictly negative guardD.
     */
    public static boolean isNetDirty(Object networkManager) {
        return StaticAccessors.guardD() < 0 && ((NetworkManager) networkManager).dirty;
    }

    public static int getColumns(Object sprite) {
        return GameResources.guardB() >= 0 ? ((AnimatedSprite2) sprite).columns : 0;
    }

    /**
     * Calls the static MenuScreen.close with no screen argument.
     */
    public static void closeMenu() {
        if (GameResources2.guardF() <= 0) MenuScreen.close();
    }

    /**
     * Looks up by type through MenuScreen.findByType; the result is a SpriteAnimation despite this
     * helper's name.
     */
    public static SpriteAnimation findItemByType(int itemType) {
        return GameResources2.guardF() < 0 ? MenuScreen.findByType(itemType) : null;
    }

    public static Item3[] getDownCells() {
        return StaticAccessors.guardD() < 0 ? MenuScreen.downCells : null;
    }

    /**
     * Reads the Tile2's text field.
     */
    public static String getText(Object tile) {
        return GameResources2.guardF() <= 0 ? ((Tile2) tile).text : null;
    }

    /**
     * writeUTF writes a two-byte length followed by modified UTF-8 bytes, so "abc" takes 5 bytes
     * in all; text that encodes to more than 65535 bytes throws UTFDataFormatException.
     */
    public static void writeUtf(Object output, Object data) throws IOException {
        if (StringTable.guardE() >= 0) ((DataOutputStream) output).writeUTF((String) data);
    }

    /**
     * Returns the TextEntry held by the TextScreen.
     */
    public static TextEntry getTextEntry(Object screen) {
        return GameResources2.guardF() <= 0 ? ((TextScreen) screen).entry : null;
    }

    public static String text43() {
        return AccessorHub.guardC() >= 0 ? "\u06e1\u06e2\u06e8" : null;
    }

    public static String text44() {
        return StringDecoder.guardA() <= 0 ? "\u06e8\u06e7\u06e2" : null;
    }

    /**
     * Calls isGroupC on the Item3 only when guard() is strictly positive; otherwise false.
     */
    public static boolean isGroupC(Object item) {
        return guard() > 0 && ((Item3) item).isGroupC();
    }

    /**
     * Calls pause on the GameSystem instance when guard() is 0 or more.
     */
    public static void onPauseSystem(Object system) {
        if (guard() >= 0) ((GameSystem) system).pause();
    }

    public static String text154() {
        return GameResources2.guardF() <= 0 ? "\u06e6\u06e1\u06e8" : null;
    }

    /**
     * Casts the painter, then passes all six values unchanged and in the same order to the static
     * Frame2.draw.
     */
    public static void drawFrame(Object painter, int idx, int x, int y, int flip, int zoom) {
        if (AccessorHub.guardC() >= 0) Frame2.draw((Painter) painter, idx, x, y, flip, zoom);
    }

    public static String text45() {
        return StringTable.guardE() > 0 ? "\u06e6\u06e6\u06e6" : null;
    }

    /**
     * Passes x, y, width and height to MapRenderer.setViewport only for a strictly negative
     * guardD.
     */
    public static void setViewport(int x, int y, int w, int h) {
        if (StaticAccessors.guardD() < 0) MapRenderer.setViewport(x, y, w, h);
    }

    public static String text46() {
        return GameResources.guardB() > 0 ? "\u06e4\u06e5\u06e3" : null;
    }

    public static String text47() {
        return StringTable.guardE() > 0 ? "\u06e6\u06e0\u06e6" : null;
    }

    public static String text48() {
        return StringTable.guardE() >= 0 ? "\u06e2\u06e4\u06e4" : null;
    }

    public static String text49() {
        return AccessorHub.guardC() >= 0 ? "\u06e5\u06e1\u06e5" : null;
    }

    /**
     * Key and value go to the static GameSystem.addPair, unlike setSystemPair, which calls setPair
     * on an instance.
     */
    public static void addPair(Object key, Object value) {
        if (StringTable.guardE() >= 0) GameSystem.addPair((String) key, (String) value);
    }

    public static int getValueE() {
        return GameResources.guardB() > 0 ? Config.valueE : 0;
    }

    /**
     * Returns the static AnimatedSprite2.dropEntries array, whose elements getDropType and
     * getDropValueE read.
     */
    public static DropEntry[] getDropEntries() {
        return GameResources2.guardF() <= 0 ? AnimatedSprite2.dropEntries : null;
    }

    /**
     * Calls flush on the Entity when guardF is 0 or below.
     */
    public static void flushCell(Object entity) {
        if (GameResources2.guardF() <= 0) ((Entity) entity).flush();
    }

    /**
     * Returns the static MapRenderer.mode as a byte, or 0 when guardD is 0 or more.
     */
    public static byte getRenderMode() {
        return StaticAccessors.guardD() < 0 ? MapRenderer.mode : 0;
    }

    /**
     * Delegates to Item3.isSevenOrNine, short-circuited by the guardD test.
     */
    public static boolean isSevenOrNine(Object item) {
        return StaticAccessors.guardD() <= 0 && ((Item3) item).isSevenOrNine();
    }

    public static int getLabelCount(Object screen) {
        return StringTable.guardE() > 0 ? ((MenuScreen) screen).labelCount : 0;
    }

    /**
     * Calls retreatAmount on the record each time rather than reading a field.
     */
    public static int getRetreatAmount(Object record) {
        return StringTable.guardE() >= 0 ? ((RecordEntry) record).retreatAmount() : 0;
    }

    public static String text50() {
        return GameResources.guardB() >= 0 ? "\u06e2\u06e5\u06e6" : null;
    }

    /**
     * Passes the index through to Item3.valueAt; the range it accepts is set there.
     */
    public static int getValueAt(Object item, int index) {
        return GameResources2.guardF() < 0 ? ((Item3) item).valueAt(index) : 0;
    }

    public static String text51() {
        return StringDecoder.guardA() <= 0 ? "\u06e2\u06e3\u06e3" : null;
    }

    public static String[] getTextsDB() {
        return guard() >= 0 ? Config.textsDB : null;
    }

    public static String text52() {
        return GameResources2.guardF() <= 0 ? "\u06e0\u06e6\u06e1" : null;
    }

    public static String text53() {
        return StaticAccessors.guardD() < 0 ? "\u06e5\u06e2\u06e5" : null;
    }

    public static String text54() {
        return StringTable.guardE() > 0 ? "\u06e1\u06df\u06e4" : null;
    }

    /**
     * Reads the item's posY, paired with getPosX for the other axis.
     */
    public static int getPosY(Object item) {
        return GameResources.guardB() > 0 ? ((Item3) item).posY : 0;
    }

    public static String text55() {
        return GameResources2.guardF() < 0 ? "\u06e7\u06e3\u06e5" : null;
    }

    public static String text56() {
        return StaticAccessors.guardD() <= 0 ? "\u06e5\u06e2\u06e4" : null;
    }

    public static String text57() {
        return StaticAccessors.guardD() <= 0 ? "\u06df\u06df\u06e6" : null;
    }

    public static int getLabelHeight(Object screen) {
        return GameResources.guardB() > 0 ? ((MenuScreen) screen).labelHeight : 0;
    }

    public static SyncVector getHelpItems() {
        return StaticAccessors.guardD() < 0 ? MenuScreen.helpItems : null;
    }

    public static String text58() {
        return AccessorHub.guardC() > 0 ? "\u06e7\u06e5\u06df" : null;
    }

    /**
     * The second argument is cast to String before PacketSender.sendPrimary.
     */
    public static void sendPrimary(Object sender, Object arg2) {
        if (guard() >= 0) ((PacketSender) sender).sendPrimary((String) arg2);
    }

    public static String text59() {
        return GameResources2.guardF() <= 0 ? "\u06e1\u06e0\u06e6" : null;
    }

    public static short[] getItembo() {
        return StaticAccessors.guardD() < 0 ? Inventory.itembo : null;
    }

    public static String getTextY() {
        return StaticAccessors.guardD() < 0 ? Config.textY : null;
    }

    /**
     * Returns GameCanvas.getInstance() when guard() is 0 or more.
     */
    public static GameCanvas getCanvas() {
        return guard() >= 0 ? GameCanvas.getInstance() : null;
    }

    public static Image getIcon(Object sprite) {
        return guard() > 0 ? ((Sprite3) sprite).icon : null;
    }

    public static String text60() {
        return GameResources2.guardF() < 0 ? "\u06e5\u06e8" : null;
    }

    public static int getLevel3(Object actor) {
        return GameResources2.guardF() <= 0 ? ((Actor2) actor).valueCf : 0;
    }

    /**
     * Forwards the int to sendEighthPage when guardE is 0 or more.
     */
    public static void sendEighthPage(Object sender, int arg2) {
        if (StringTable.guardE() >= 0) ((PacketSender) sender).sendEighthPage(arg2);
    }

    public static String text61() {
        return StaticAccessors.guardD() < 0 ? "\u06df\u06e8\u06e6" : null;
    }

    /**
     * Calls the static Sprite2.purgeImages only for a strictly positive guard().
     */
    public static void purgeImages() {
        if (guard() > 0) Sprite2.purgeImages();
    }

    /**
     * Passes the phase to SyncFlags.waitUntilLoadedAt; with guardF positive no wait happens at
     * all.
     */
    public static void waitUntilLoadedAt(long loadPhase) {
        if (GameResources2.guardF() <= 0) SyncFlags.waitUntilLoadedAt(loadPhase);
    }

    /**
     * Returns the static MenuScreen.scores array.
     */
    public static int[] getScores() {
        return guard() >= 0 ? MenuScreen.scores : null;
    }

    public static int getCount(Object parser) {
        return AccessorHub.guardC() >= 0 ? ((EntryParser) parser).count : 0;
    }

    public static String text62() {
        return GameResources2.guardF() <= 0 ? "\u06e7\u06e3\u06e4" : null;
    }

    /**
     * Reads valueB from the given Config instance, not from a static field.
     */
    public static int getConfigValue(Object config) {
        return guard() >= 0 ? ((Config) config).valueB : 0;
    }

    public static String text63() {
        return GameResources2.guardF() <= 0 ? "\u06e6\u06e3\u06e3" : null;
    }

    public static String getSubtitle(Object entry) {
        return StringDecoder.guardA() <= 0 ? ((TextEntry) entry).subtitle : null;
    }

    public static String text64() {
        return AccessorHub.guardC() > 0 ? "\u06e0\u06df\u06e0" : null;
    }

    public static String getTextGG() {
        return GameResources.guardB() >= 0 ? Config.textGG : null;
    }

    /**
     * Returns the MapData's bytes array when guardE is strictly positive.
     */
    public static byte[] getMapBytes(Object mapData) {
        return StringTable.guardE() > 0 ? ((MapData) mapData).bytes : null;
    }

    // Decodes a hex string and XORs the bytes with a generated key.
    public static String unscramble(String s) {
        int i = 0;
        // Both working strings start from the same GameResources.text1() value; string is later
        // passed to digitOf for each pair of characters, and string2 becomes the key for the final
        // XOR.
        String string = GameResources.text1();
        String string2 = GameResources.text1();
        // Fifteen rounds, i2 from 0 to 14, each putting the previous text into a fresh
        // StringBuffer and appending one value.
        for (int i2 = 0; i2 < 15; i2++) {
            // Appends StaticAccessors.intText(i2) each round, so after the loop string is the
            // starting text followed by the fifteen results for 0 through 14.
            string = StaticAccessors.bufferText(StaticAccessors.appendText(StaticAccessors.appendText(new StringBuffer(), string), StaticAccessors.intText(i2)));
            // Appends (int)(randomValue() * 10) ^ i2: a random value of 0.73 gives 7, and at i2 =
            // 3 the number appended is 7 ^ 3 = 4. If randomValue returns 0.0, the number appended
            // is just i2.
            string2 = StaticAccessors.bufferText(appendInt(StaticAccessors.appendText(new StringBuffer(), string2), (int) (randomValue() * 10) ^ i2));
        }
        // Two input characters make one byte, so the buffer is sized to half the length of s, e.g.
        // 8 for a 16-character s.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(StaticAccessors.length(s) / 2);
        // Walks s two characters at a time; s should have an even length, since each step also
        // reads position i2 + 1.
        for (int i2 = 0; i2 < StaticAccessors.length(s); i2 += 2) {
            // The first character of a pair gives the high four bits and the second the low four:
            // if digitOf yields 3 and 10, the value written is 3 << 4 | 10 = 58.
            AccessorHub.writeByteValue(byteArrayOutputStream, GameResources.digitOf(string, charAt(s, i2)) << 4 | GameResources.digitOf(string, charAt(s, i2 + 1)));
        }
        byte[] byteArray = StringTable.toByteArray(byteArrayOutputStream);
        int length = byteArray.length;
        // n is the key length; b % n below repeats the key over longer data, and an empty key
        // would make b % n throw ArithmeticException for any non-empty data.
        int n = StaticAccessors.length(string2);
        for (int b = 0; b < length; b++) {
            // Each byte is XORed with the key character at b % n, so with n = 4 byte 5 uses key
            // position 1; the cast back to byte keeps the low eight bits.
            byteArray[b] = (byte) (byteArray[b] ^ charAt(string2, b % n));
        }
        for (int b = i; b < byteArray.length; b = StaticAccessors.length(GameResources.text1()) + 1) {
        }
        // new String(byte[]) decodes with the platform default charset, so bytes above 127 may map
        // to different characters on different devices.
        return new String(byteArray);
    }

    public static String text65() {
        return StringDecoder.guardA() < 0 ? "\u06e0\u06e0\u06e0" : null;
    }

    /**
     * Returns the sprite's data field typed as Object, so callers cast it themselves.
     */
    public static Object getSpriteData(Object sprite) {
        return StringDecoder.guardA() < 0 ? ((Sprite3) sprite).data : null;
    }

    /**
     * Reads the static MenuScreen.valueBn as a byte.
     */
    public static byte getValueBn() {
        return GameResources.guardB() >= 0 ? MenuScreen.valueBn : 0;
    }

    public static String text66() {
        return GameResources.guardB() >= 0 ? "\u06e0\u06e8\u06e0" : null;
    }

    /**
     * Returns whatever Unit3.toString produces; when guardC is negative toString is not called and
     * null comes back.
     */
    public static String getName(Object unit) {
        return AccessorHub.guardC() >= 0 ? ((Unit3) unit).toString() : null;
    }

    public static String text67() {
        return AccessorHub.guardC() >= 0 ? "\u06e4\u06e1" : null;
    }

    public static String text68() {
        return GameResources.guardB() >= 0 ? "\u06e3\u06e8\u06e1" : null;
    }

    public static String[] getTextsIe() {
        return AccessorHub.guardC() >= 0 ? Config.textsIe : null;
    }

    /**
     * Milliseconds since the Unix epoch from System.currentTimeMillis; when guardB is 0 or below
     * the result is 0L, so now - start with any real start comes out negative.
     */
    public static long currentTime() {
        return GameResources.guardB() > 0 ? System.currentTimeMillis() : 0L;
    }

    public static String text69() {
        return StaticAccessors.guardD() < 0 ? "\u06e0\u06e7\u06e5" : null;
    }

    public static String text70() {
        return GameResources2.guardF() <= 0 ? "\u06e3\u06df\u06e1" : null;
    }

    public static String text71() {
        return StaticAccessors.guardD() < 0 ? "\u06e0\u06e8\u06e2" : null;
    }

    public static String text72() {
        return StringDecoder.guardA() <= 0 ? "\u06e8\u06e1\u06df" : null;
    }

    public static String text73() {
        return StringTable.guardE() > 0 ? "\u06e6\u06e4\u06e4" : null;
    }

    /**
     * Reads the Item3's dirty field, not Unit3's as isDirty does.
     */
    public static boolean isDirtyCd(Object item) {
        return guard() > 0 && ((Item3) item).dirty;
    }

    /**
     * Returns the static ItemRegistry.valueA.
     */
    public static int getRegistryValue() {
        return StringDecoder.guardA() <= 0 ? ItemRegistry.valueA : 0;
    }

    public static byte getValueBl() {
        return AccessorHub.guardC() > 0 ? MenuScreen.valueBl : 0;
    }

    public static String text74() {
        return GameResources.guardB() > 0 ? "\u06df\u06e1" : null;
    }

    /**
     * Reads the board's running flag only for a strictly negative guardA.
     */
    public static boolean isRunning(Object board) {
        return StringDecoder.guardA() < 0 && ((Board) board).running;
    }

    /**
     * Returns the static MainCanvas.shopScreen.
     */
    public static MenuScreen2 getShopScreen() {
        return StaticAccessors.guardD() <= 0 ? MainCanvas.shopScreen : null;
    }

    /**
     * Calls MainCanvas.activate only when guard() is strictly positive; a guard() of exactly 0
     * skips it, though getCanvas and paintCanvas still work in that case.
     */
    public static void activate(Object canvas) {
        if (guard() > 0) ((MainCanvas) canvas).activate();
    }

    public static String text75() {
        return AccessorHub.guardC() > 0 ? "\u06e4\u06e6\u06e5" : null;
    }

    public static String text76() {
        return StringTable.guardE() >= 0 ? "\u06e4\u06e4\u06e2" : null;
    }

    public static String text77() {
        return StaticAccessors.guardD() <= 0 ? "\u06e6\u06e5\u06e5" : null;
    }

    /**
     * Reads the parser's value field, the counterpart of getEntryName.
     */
    public static String getValue(Object parser) {
        return StringDecoder.guardA() <= 0 ? ((EntryParser) parser).value : null;
    }

    public static int getPosX(Object item) {
        return guard() >= 0 ? ((Item3) item).posX : 0;
    }

    /**
     * Returns the board's pileY array.
     */
    public static int[] getPileY(Object board) {
        return AccessorHub.guardC() > 0 ? ((Board) board).pileY : null;
    }

    public static int getCursorY() {
        return GameResources.guardB() >= 0 ? MapRenderer.cursorY : 0;
    }

    public static int getScrollerValueC(Object scroller) {
        return GameResources2.guardF() <= 0 ? ((Scroller) scroller).valueC : 0;
    }

    /**
     * Casts the name to String and asks GameSystem.isValidName; false when guardD is positive.
     */
    public static boolean isValidName(Object name) {
        return StaticAccessors.guardD() <= 0 && GameSystem.isValidName((String) name);
    }

    /**
     * Casts to StringBuilder, not StringBuffer, so the buffers returned by appendChar, appendInt
     * and appendFloat cannot be passed here without ClassCastException.
     */
    public static String toStringOf(Object sb) {
        return StringDecoder.guardA() <= 0 ? ((StringBuilder) sb).toString() : null;
    }

    public static void refreshMap() {
        if (StringTable.guardE() >= 0) MapRenderer.refresh();
    }

    /**
     * Reads the Unit's visible flag when guard() is strictly positive.
     */
    public static boolean isVisible(Object unit) {
        return guard() > 0 && ((Unit) unit).visible;
    }

    public static String text78() {
        return StringDecoder.guardA() <= 0 ? "\u06e6\u06e0\u06e4" : null;
    }

    public static String text79() {
        return AccessorHub.guardC() >= 0 ? "\u06e4\u06e7\u06e6" : null;
    }

    public static String getTextSmallG() {
        return StaticAccessors.guardD() < 0 ? Config.textSmallG : null;
    }

    public static String text155() {
        return StringDecoder.guardA() < 0 ? "\u06e0\u06e7\u06e2" : null;
    }

    public static String text81() {
        return AccessorHub.guardC() >= 0 ? "\u06e2\u06e7\u06e5" : null;
    }

    public static int getActorValueAu(Object actor) {
        return GameResources.guardB() >= 0 ? ((Actor2) actor).valueAu : 0;
    }

    public static String getTextFi() {
        return GameResources.guardB() > 0 ? Config.textFi : null;
    }

    /**
     * Returns the Item3's time as a long, or 0L when guard() is 0 or below.
     */
    public static long getUnitTime(Object item) {
        return guard() > 0 ? ((Item3) item).time : 0L;
    }

    /**
     * Returns the client's handler field when guardC is positive.
     */
    public static Handler getHandler(Object socketClient) {
        return AccessorHub.guardC() > 0 ? ((SocketClient) socketClient).handler : null;
    }

    public static MenuPanel getMenuPanel(Object actor) {
        return AccessorHub.guardC() >= 0 ? ((Actor2) actor).panel : null;
    }

    public static int getTimerValueV(Object timer) {
        return StaticAccessors.guardD() < 0 ? ((GameTimer) timer).valueV : 0;
    }

    /**
     * Passes the int to TextEntry.matches; false without calling it when guardE is negative.
     */
    public static boolean entryMatches(Object entry, int value) {
        return StringTable.guardE() >= 0 && ((TextEntry) entry).matches(value);
    }

    public static String getTextIR() {
        return GameResources2.guardF() <= 0 ? Config.textIR : null;
    }

    public static String getTextDC() {
        return StaticAccessors.guardD() < 0 ? Config.textDC : null;
    }

    public static String getTextBl() {
        return StringDecoder.guardA() < 0 ? Config.textBl : null;
    }

    /**
     * Calls width() on the actor rather than reading a stored field.
     */
    public static int getWidth(Object actor) {
        return GameResources.guardB() >= 0 ? ((Actor2) actor).width() : 0;
    }

    public static String text82() {
        return AccessorHub.guardC() >= 0 ? "\u06e4\u06e8\u06e3" : null;
    }

    /**
     * Reads the storage field of an Item2; getActorStorage reads the same-named field of an
     * Actor2.
     */
    public static CartStorage getCartStorage(Object item) {
        return GameResources2.guardF() < 0 ? ((Item2) item).storage : null;
    }

    public static int getTarget(Object scroller) {
        return StringDecoder.guardA() <= 0 ? ((Scroller) scroller).target : 0;
    }

    public static String text83() {
        return guard() > 0 ? "\u06e2\u06e0\u06e4" : null;
    }

    /**
     * Reads the DropEntry's type byte.
     */
    public static byte getDropType(Object dropEntry) {
        return StaticAccessors.guardD() < 0 ? ((DropEntry) dropEntry).type : 0;
    }

    public static String text84() {
        return StringDecoder.guardA() < 0 ? "\u06e5\u06e1\u06e7" : null;
    }

    public static String[] getTextsBc() {
        return GameResources2.guardF() <= 0 ? Config.textsBc : null;
    }

    public static String text85() {
        return StaticAccessors.guardD() < 0 ? "\u06e7\u06e7\u06e5" : null;
    }

    public static String getTextF() {
        return StaticAccessors.guardD() < 0 ? Config.textF : null;
    }

    /**
     * Calls sendLinks on the actor when guardA is 0 or below.
     */
    public static void sendLinks(Object actor) {
        if (StringDecoder.guardA() <= 0) ((Actor2) actor).sendLinks();
    }

    public static String text86() {
        return StringTable.guardE() > 0 ? "\u06e5\u06e7\u06e5" : null;
    }

    /**
     * Returns the actor's animations array.
     */
    public static AnimatedSprite2[] getAnimations(Object actor) {
        return StringDecoder.guardA() < 0 ? ((Actor2) actor).animations : null;
    }

    /**
     * Asks GameSystem.isValidItem about the Item3 after casting.
     */
    public static boolean isValidCd(Object item) {
        return StringTable.guardE() >= 0 && GameSystem.isValidItem((Item3) item);
    }

    public static String text87() {
        return guard() >= 0 ? "\u06e8\u06e2\u06e7" : null;
    }

    /**
     * Returns the actor's npcNodes vector.
     */
    public static SyncVector getNpcNodes(Object actor) {
        return StaticAccessors.guardD() < 0 ? ((Actor2) actor).npcNodes : null;
    }

    public static boolean isItemFlagE(Object item) {
        return AccessorHub.guardC() >= 0 && ((Item2) item).flagE;
    }

    public static int getHeight(Object scroller) {
        return GameResources2.guardF() < 0 ? ((Scroller) scroller).height : 0;
    }

    public static String text88() {
        return StringTable.guardE() >= 0 ? "\u06e6\u06e3\u06df" : null;
    }

    /**
     * Reads the static MenuScreen.confirmPending only for a strictly negative guardF.
     */
    public static boolean isConfirmPending() {
        return GameResources2.guardF() < 0 && MenuScreen.confirmPending;
    }

    public static short getSpriteValueW(Object sprite) {
        return StringDecoder.guardA() < 0 ? ((AnimatedSprite2) sprite).valueW : 0;
    }

    public static String text89() {
        return GameResources2.guardF() < 0 ? "\u06e1\u06e6\u06e1" : null;
    }

    public static String text90() {
        return StringTable.guardE() >= 0 ? "\u06e4\u06e5\u06e1" : null;
    }

    public static String getTextGu() {
        return GameResources2.guardF() < 0 ? Config.textGu : null;
    }

    public static String text91() {
        return StringTable.guardE() >= 0 ? "\u06e4\u06e8\u06e2" : null;
    }

    public static String getTextP() {
        return GameResources2.guardF() <= 0 ? Config.textP : null;
    }

    public static String text92() {
        return guard() > 0 ? "\u06e3\u06e0\u06e8" : null;
    }

    /**
     * Returns MainCanvas.getInstance(), but null when guardB is negative, so it cannot stand in
     * for the direct call where null is not handled.
     */
    public static MainCanvas getInstance() {
        return GameResources.guardB() >= 0 ? MainCanvas.getInstance() : null;
    }

    /**
     * Calls init on the given MenuScreen only for a strictly positive guardE.
     */
    public static void initMenu(Object screen) {
        if (StringTable.guardE() > 0) ((MenuScreen) screen).init();
    }

    public static int getValueBb(Object screen) {
        return StringTable.guardE() > 0 ? ((MenuScreen) screen).valueBb : 0;
    }

    public static boolean getCanvasFlagY() {
        return GameResources.guardB() >= 0 && MainCanvas.flagY;
    }

    public static String text93() {
        return GameResources.guardB() > 0 ? "\u06e6\u06e4\u06e7" : null;
    }

    /**
     * Calls the static SyncFlags.release when guardE is strictly positive.
     */
    public static void releaseK() {
        if (StringTable.guardE() > 0) SyncFlags.release();
    }

    public static byte[] getMidletData() {
        return StringDecoder.guardA() <= 0 ? GameMidlet.data : null;
    }

    /**
     * Hands the CountdownIcon to the static EffectCache.add.
     */
    public static void addIcon(Object icon) {
        if (StringTable.guardE() >= 0) EffectCache.add((CountdownIcon) icon);
    }

    public static String text94() {
        return StringTable.guardE() > 0 ? "\u06e3\u06e1\u06e5" : null;
    }

    public static String text95() {
        return StringTable.guardE() >= 0 ? "\u06e2\u06e4\u06e2" : null;
    }

    /**
     * Calls isActive on the actor only when guardE is strictly positive.
     */
    public static boolean isActorActive(Object actor) {
        return StringTable.guardE() > 0 && ((Actor2) actor).isActive();
    }

    public static String text96() {
        return GameResources.guardB() > 0 ? "\u06e5\u06e4\u06e0" : null;
    }

    /**
     * The opcode stays a short all the way to PacketSender; the text is cast to String first.
     */
    public static void sendOpcodeWithText(Object sender, short arg2, Object text) {
        if (GameResources2.guardF() < 0) ((PacketSender) sender).sendOpcodeWithText(arg2, (String) text);
    }

    public static boolean isPointerReleased() {
        return AccessorHub.guardC() > 0 && MainCanvas.pointerReleased;
    }

    public static int[] getValuesAQ() {
        return guard() > 0 ? MenuScreen.valuesAQ : null;
    }

    public static String text97() {
        return guard() >= 0 ? "\u06e4\u06e3" : null;
    }

    public static int getTileValueF(Object tile) {
        return StringTable.guardE() > 0 ? ((Tile2) tile).valueF : 0;
    }

    public static int getSpriteState(Object sprite) {
        return GameResources.guardB() > 0 ? ((AnimatedSprite2) sprite).state : 0;
    }

    /**
     * The byte comes before the short, in the order sendShort takes them.
     */
    public static void sendShort(Object sender, byte small, short num) {
        if (guard() > 0) ((PacketSender) sender).sendShort(small, num);
    }

    public static short getDropValueE(Object dropEntry) {
        return AccessorHub.guardC() > 0 ? ((DropEntry) dropEntry).valueE : 0;
    }

    public static String[] getTextsCP() {
        return StringTable.guardE() > 0 ? Config.textsCP : null;
    }

    public static String text98() {
        return GameResources2.guardF() <= 0 ? "\u06e0\u06e8\u06e1" : null;
    }

    /**
     * Casts the text and forwards it to writeUnitText when guardB is 0 or more.
     */
    public static void writeUnitText(Object sender, Object text) {
        if (GameResources.guardB() >= 0) ((PacketSender) sender).writeUnitText((String) text);
    }

    public static int getCacheValueC(Object entry) {
        return GameResources2.guardF() <= 0 ? ((CacheEntry) entry).valueC : 0;
    }

    public static int getDescriptorValueB(Object descriptor) {
        return AccessorHub.guardC() >= 0 ? ((Descriptor) descriptor).valueB : 0;
    }

    public static String text99() {
        return StaticAccessors.guardD() < 0 ? "\u06e0\u06e1\u06df" : null;
    }

    /**
     * Forwards the short opcode alone, without the text that sendOpcodeWithText adds.
     */
    public static void sendOpcode(Object sender, short arg2) {
        if (AccessorHub.guardC() >= 0) ((PacketSender) sender).sendOpcode(arg2);
    }

    public static String getTextBR() {
        return StringDecoder.guardA() < 0 ? Config.textBR : null;
    }

    public static boolean getCanvasFlagH() {
        return AccessorHub.guardC() > 0 && MainCanvas.flagH;
    }

    public static String text100() {
        return StringDecoder.guardA() < 0 ? "\u06df\u06df\u06e3" : null;
    }

    public static String text101() {
        return guard() > 0 ? "\u06e8\u06e1\u06e7" : null;
    }

    public static Sprite3 getScreenSprite(Object screen) {
        return guard() >= 0 ? ((GameScreen2) screen).sprite : null;
    }

    public static int getInfoValueB(Object info) {
        return StaticAccessors.guardD() < 0 ? ((Info) info).valueB : 0;
    }

    public static String getTextAZ() {
        return AccessorHub.guardC() >= 0 ? Config.textAZ : null;
    }

    public static String text102() {
        return guard() > 0 ? "\u06e8\u06e7\u06e6" : null;
    }

    public static int getMenuValueJ() {
        return GameResources2.guardF() <= 0 ? MenuScreen.valueJ : 0;
    }

    /**
     * Returns MenuScreen.getInstance() only for a strictly positive guardE.
     */
    public static MenuScreen getMenuScreen() {
        return StringTable.guardE() > 0 ? MenuScreen.getInstance() : null;
    }

    public static String getTextW() {
        return StringTable.guardE() >= 0 ? Config.textW : null;
    }

    public static String text105() {
        return StaticAccessors.guardD() < 0 ? "\u06e6\u06df\u06e3" : null;
    }

    public static String getNoteText(Object note) {
        return StaticAccessors.guardD() <= 0 ? ((Note) note).text : null;
    }

    public static boolean isActorFlagBG() {
        return GameResources.guardB() >= 0 && Actor2.flagBG;
    }

    /**
     * Calls setPair on the given GameSystem instance, unlike addPair, which uses the static
     * method.
     */
    public static void setSystemPair(Object system, Object key, Object value) {
        if (GameResources2.guardF() < 0) ((GameSystem) system).setPair((String) key, (String) value);
    }

    public static String getTextCY() {
        return GameResources.guardB() >= 0 ? Config.textCY : null;
    }

    public static int getSpriteValueI(Object sprite) {
        return guard() >= 0 ? ((Sprite3) sprite).valueI : 0;
    }

    public static int getEntryValueC(Object entry) {
        return StaticAccessors.guardD() < 0 ? ((TextEntry) entry).valueC : 0;
    }

    public static String text106() {
        return StringTable.guardE() > 0 ? "\u06e4\u06e5\u06e7" : null;
    }

    /**
     * Calls the static History.clear, unlike addHistory, which works on one History instance.
     */
    public static void clearHistory() {
        if (StringDecoder.guardA() <= 0) History.clear();
    }

    public static String text107() {
        return GameResources.guardB() > 0 ? "\u06e0\u06e5\u06e2" : null;
    }

    /**
     * Calls MenuScreen.selectedIndex() and returns its byte.
     */
    public static byte getSelectedIndex() {
        return GameResources2.guardF() <= 0 ? MenuScreen.selectedIndex() : 0;
    }

    public static String getTextFK() {
        return GameResources.guardB() >= 0 ? Config.textFK : null;
    }

    public static byte[] getBoardBytes(Object board) {
        return StringDecoder.guardA() < 0 ? ((Board) board).data : null;
    }

    public static String text108() {
        return StringDecoder.guardA() < 0 ? "\u06e3\u06e4\u06df" : null;
    }

    public static String text109() {
        return guard() > 0 ? "\u06e0\u06e1\u06e0" : null;
    }

    public static SyncVector getUnitVector(Object unit) {
        return AccessorHub.guardC() >= 0 ? ((Unit2) unit).vector : null;
    }

    public static Item4[] getSlotItems(Object slot) {
        return StaticAccessors.guardD() <= 0 ? ((Slot) slot).items : null;
    }

    public static String text110() {
        return StaticAccessors.guardD() < 0 ? "\u06e3\u06e6\u06e2" : null;
    }

    public static String text111() {
        return StringTable.guardE() >= 0 ? "\u06e1\u06e4\u06e3" : null;
    }

    /**
     * Array.newInstance(Class, int[]) builds a multi-dimensional array, so int.class with
     * dimensions {2, 3} gives an int[2][3]; an empty dimensions array throws
     * IllegalArgumentException and a negative size throws NegativeArraySizeException.
     */
    public static Object newArray(Object type, Object dimensions) {
        return StringTable.guardE() >= 0 ? Array.newInstance((Class) type, (int[]) dimensions) : null;
    }

    public static String text112() {
        return guard() > 0 ? "\u06e3\u06e1\u06e8" : null;
    }

    public static String text113() {
        return StringTable.guardE() >= 0 ? "\u06e2\u06e2\u06e4" : null;
    }

    public static String text114() {
        return StringTable.guardE() >= 0 ? "\u06e7\u06e3\u06e0" : null;
    }

    /**
     * Math.random gives a double in [0.0, 1.0), so unscramble's (int)(value * 10) falls between 0
     * and 9; when guardC is negative this returns 0.0 and that product is 0.
     */
    public static double randomValue() {
        return AccessorHub.guardC() >= 0 ? Math.random() : 0.0;
    }

    public static String text115() {
        return AccessorHub.guardC() >= 0 ? "\u06df\u06e2\u06e6" : null;
    }

    public static String text116() {
        return guard() > 0 ? "\u06e5\u06e6\u06e5" : null;
    }

    public static byte getSprite5ValueC(Object sprite) {
        return StringDecoder.guardA() < 0 ? ((Sprite5) sprite).valueC : 0;
    }

    public static String text117() {
        return StringDecoder.guardA() <= 0 ? "\u06df\u06e5" : null;
    }

    public static String[] getTextsIo() {
        return AccessorHub.guardC() >= 0 ? Config.textsIo : null;
    }

    public static String text118() {
        return GameResources.guardB() > 0 ? "\u06e5\u06e7\u06e7" : null;
    }

    /**
     * Sends one int through PacketSender.sendValue when guardF is 0 or below.
     */
    public static void sendValue(Object sender, int value) {
        if (GameResources2.guardF() <= 0) ((PacketSender) sender).sendValue(value);
    }

    public static String text119() {
        return AccessorHub.guardC() >= 0 ? "\u06e4\u06e6\u06e1" : null;
    }

    public static String text120() {
        return StringTable.guardE() >= 0 ? "\u06e0\u06e7\u06df" : null;
    }

    public static String getTextM() {
        return StringTable.guardE() >= 0 ? Config.textM : null;
    }

    public static String getTextEU() {
        return AccessorHub.guardC() >= 0 ? Config.textEU : null;
    }

    /**
     * Calls refresh on the ListMenu only for a strictly negative guardA.
     */
    public static void refreshList(Object menu) {
        if (StringDecoder.guardA() < 0) ((ListMenu) menu).refresh();
    }

    public static String[] getTextsGi() {
        return StringTable.guardE() > 0 ? Config.textsGi : null;
    }

    /**
     * Returns the NUL character instead of reading the string when guardA is 0 or more; an index
     * outside 0 to length - 1 throws StringIndexOutOfBoundsException when the read does happen.
     */
    public static char charAt(Object string, int index) {
        return StringDecoder.guardA() < 0 ? ((String) string).charAt(index) : '\0';
    }

    public static String text121() {
        return GameResources2.guardF() <= 0 ? "\u06e8\u06e3\u06e2" : null;
    }

    public static String text122() {
        return StringDecoder.guardA() <= 0 ? "\u06e2\u06e7\u06e3" : null;
    }

    public static boolean getCanvasFlagG() {
        return StringDecoder.guardA() < 0 && MainCanvas.flagG;
    }

    public static String text123() {
        return AccessorHub.guardC() >= 0 ? "\u06e4\u06e3\u06e2" : null;
    }

    public static String[] getTextsGj() {
        return AccessorHub.guardC() >= 0 ? Config.textsGj : null;
    }

    public static String text124() {
        return GameResources.guardB() > 0 ? "\u06e0\u06e1\u06e7" : null;
    }

    /**
     * Returns the static GameScreen.title only for a strictly positive guard().
     */
    public static String getScreenTitle() {
        return guard() > 0 ? GameScreen.title : null;
    }

    public static int getSprite6ValueC(Object sprite) {
        return GameResources.guardB() > 0 ? ((Sprite6) sprite).valueC : 0;
    }

    public static int getActorValueG(Object actor) {
        return GameResources.guardB() > 0 ? ((Actor2) actor).valueG : 0;
    }

    public static String text125() {
        return AccessorHub.guardC() > 0 ? "\u06df\u06e5\u06e7" : null;
    }

    /**
     * Reads the static Actor2.valueCb, shared by all actors.
     */
    public static int getActorValueCb() {
        return StringTable.guardE() >= 0 ? Actor2.valueCb : 0;
    }

    public static int getUnitValueF(Object unit) {
        return StringTable.guardE() >= 0 ? ((Unit3) unit).valueF : 0;
    }

    public static String[] getTextsFO() {
        return GameResources.guardB() >= 0 ? Config.textsFO : null;
    }

    /**
     * Calls flush on the PacketSender when guardB is positive; flushOutput and flushStream flush
     * plain Java streams instead.
     */
    public static void flushPackets(Object sender) {
        if (GameResources.guardB() > 0) ((PacketSender) sender).flush();
    }

    public static Item3 getSelectedItem() {
        return StringTable.guardE() > 0 ? MenuScreen.selectedItem : null;
    }

    /**
     * The two ints go to sendPair in argument order.
     */
    public static void sendPair(Object sender, int first, int second) {
        if (GameResources2.guardF() <= 0) ((PacketSender) sender).sendPair(first, second);
    }

    public static int getTimerValueW(Object timer) {
        return GameResources.guardB() >= 0 ? ((GameTimer) timer).valueW : 0;
    }

    public static String text126() {
        return StaticAccessors.guardD() <= 0 ? "\u06e3\u06e7\u06e3" : null;
    }

    /**
     * Forwards a single byte to sendByte when guardB is 0 or more.
     */
    public static void sendByte(Object sender, byte value) {
        if (GameResources.guardB() >= 0) ((PacketSender) sender).sendByte(value);
    }

    /**
     * Reads the storage field of an Actor2, the counterpart of getCartStorage for items.
     */
    public static CartStorage getActorStorage(Object actor) {
        return guard() >= 0 ? ((Actor2) actor).storage : null;
    }

    public static int getUnitValueC(Object unit) {
        return guard() > 0 ? ((Unit3) unit).valueC : 0;
    }

    public static String[] getTextsGw() {
        return StaticAccessors.guardD() <= 0 ? Config.textsGw : null;
    }

    /**
     * Returns the parts array of the CartStorage.
     */
    public static Part[] getParts(Object storage) {
        return StringTable.guardE() >= 0 ? ((CartStorage) storage).parts : null;
    }

    public static String text127() {
        return GameResources2.guardF() < 0 ? "\u06e7\u06e5\u06e7" : null;
    }

    /**
     * Asks SyncFlags.isSynced only when guardD is strictly negative; otherwise false.
     */
    public static boolean isSynced() {
        return StaticAccessors.guardD() < 0 && SyncFlags.isSynced();
    }

    /**
     * Calls send on the PacketSender only for a strictly positive guard().
     */
    public static void sendPacket(Object sender) {
        if (guard() > 0) ((PacketSender) sender).send();
    }

    public static boolean isGameCanvasFlagC() {
        return AccessorHub.guardC() >= 0 && GameCanvas.flagC;
    }

    public static String text128() {
        return StringTable.guardE() > 0 ? "\u06e1\u06df" : null;
    }

    public static String text129() {
        return AccessorHub.guardC() >= 0 ? "\u06e4\u06e7\u06e4" : null;
    }

    public static String[] getDialogTexts(Object dialog) {
        return GameResources2.guardF() <= 0 ? ((Dialog) dialog).texts : null;
    }

    public static String getSystemTextG() {
        return StringTable.guardE() > 0 ? GameSystem.textG : null;
    }

    /**
     * Casts the key to String and asks GameSystem.hasKey.
     */
    public static boolean hasKey(Object key) {
        return AccessorHub.guardC() >= 0 && GameSystem.hasKey((String) key);
    }

    /**
     * The three ints go to sendTriple in argument order when guardA is 0 or below.
     */
    public static void sendTriple(Object sender, int arg2, int arg3, int arg4) {
        if (StringDecoder.guardA() <= 0) ((PacketSender) sender).sendTriple(arg2, arg3, arg4);
    }

    /**
     * Passes the flag to the static MenuScreen.setEnabled.
     */
    public static void setMenuEnabled(boolean enabled) {
        if (StringTable.guardE() >= 0) MenuScreen.setEnabled(enabled);
    }

    public static int getIconValueI(Object icon) {
        return guard() >= 0 ? ((CountdownIcon) icon).valueI : 0;
    }

    /**
     * Actor comes first and painter second here, and x and y follow; the actor's draw gets
     * painter, x and y.
     */
    public static void drawActor(Object actor, Object painter, int x, int y) {
        if (guard() >= 0) ((Actor2) actor).draw((Painter) painter, x, y);
    }

    public static String text130() {
        return AccessorHub.guardC() > 0 ? "\u06e8\u06df\u06e8" : null;
    }

    public static int getMapValueE(Object mapData) {
        return StringTable.guardE() >= 0 ? ((MapData) mapData).valueE : 0;
    }

    public static String text131() {
        return StaticAccessors.guardD() <= 0 ? "\u06e8\u06e5\u06e1" : null;
    }

    public static String text132() {
        return StaticAccessors.guardD() < 0 ? "\u06e7\u06e8" : null;
    }

    /**
     * Returns the static MenuScreen3.instance field when guard() is 0 or more.
     */
    public static MenuScreen3 getMenuScreen3() {
        return guard() >= 0 ? MenuScreen3.instance : null;
    }

    public static String text133() {
        return guard() >= 0 ? "\u06e5\u06e1\u06e8" : null;
    }

    public static String text134() {
        return GameResources.guardB() >= 0 ? "\u06e3\u06e7\u06e8" : null;
    }

    public static String text80() {
        return StringTable.guardE() >= 0 ? "\u06e7\u06e3\u06e8" : null;
    }

    public static String getTextIt() {
        return AccessorHub.guardC() >= 0 ? Config.textIt : null;
    }

    public static boolean getCanvasFlagB() {
        return AccessorHub.guardC() > 0 && MainCanvas.flagB;
    }

    public static String getTextAP() {
        return StringDecoder.guardA() <= 0 ? Config.textAP : null;
    }

    /**
     * Coordinates come before the painter in this helper, the reverse of drawActor's order.
     */
    public static void paintCanvas(int x, int y, Object painter) {
        if (guard() >= 0) MainCanvas.paint(x, y, (Painter) painter);
    }

    public static String text135() {
        return AccessorHub.guardC() > 0 ? "\u06e6" : null;
    }

    public static byte getTileByteE(Object tile) {
        return StringDecoder.guardA() < 0 ? ((Tile) tile).valueE : 0;
    }

    public static String text136() {
        return guard() > 0 ? "\u06e1\u06e6\u06e5" : null;
    }

    /**
     * Calls start on the GameSystem only for a strictly positive guardC, while onPauseSystem's
     * pause needs guard() of 0 or more.
     */
    public static void startSystem(Object system) {
        if (AccessorHub.guardC() > 0) ((GameSystem) system).start();
    }

    public static String text137() {
        return StringDecoder.guardA() <= 0 ? "\u06e3\u06e0\u06df" : null;
    }

    public static short getFrameValueB(Object frame) {
        return guard() > 0 ? ((Frame2) frame).valueB : 0;
    }

    /**
     * Returns ActiveState.getInstance() when guardC is 0 or more.
     */
    public static ActiveState getSharedState() {
        return AccessorHub.guardC() >= 0 ? ActiveState.getInstance() : null;
    }

    public static boolean isSpriteFlagN(Object sprite) {
        return GameResources.guardB() > 0 && ((AnimatedSprite2) sprite).flagN;
    }

    public static String text138() {
        return StaticAccessors.guardD() <= 0 ? "\u06e4\u06e4\u06e8" : null;
    }

    public static String text139() {
        return guard() >= 0 ? "\u06e6\u06e6\u06e4" : null;
    }

    public static int getParserValueD(Object parser) {
        return AccessorHub.guardC() > 0 ? ((EntryParser) parser).valueD : 0;
    }

    public static String text140() {
        return AccessorHub.guardC() > 0 ? "\u06e7\u06e0\u06e0" : null;
    }

    public static String text141() {
        return GameResources.guardB() > 0 ? "\u06e3\u06e1\u06df" : null;
    }

    public static String text142() {
        return AccessorHub.guardC() > 0 ? "\u06df\u06e7\u06e5" : null;
    }

    public static String getTextET() {
        return StringTable.guardE() >= 0 ? Config.textET : null;
    }

    public static short getFrameValueE(Object frame) {
        return StaticAccessors.guardD() <= 0 ? ((Frame2) frame).valueE : 0;
    }

    public static boolean getCanvasFlagX() {
        return StaticAccessors.guardD() <= 0 && MainCanvas.flagX;
    }

    public static boolean isActorFlagBM() {
        return GameResources2.guardF() <= 0 && Actor2.flagBM;
    }

    /**
     * Calls the static MapRenderer.clear only for a strictly positive guardC.
     */
    public static void clearMap() {
        if (AccessorHub.guardC() > 0) MapRenderer.clear();
    }

    public static String getTextAN() {
        return StringTable.guardE() > 0 ? Config.textAN : null;
    }

    /**
     * Returns the static three-level Actor2.table array.
     */
    public static int[][][] getActorTable() {
        return GameResources.guardB() > 0 ? Actor2.table : null;
    }

    public static String getTextFp() {
        return guard() >= 0 ? Config.textFp : null;
    }

    public static String text143() {
        return StaticAccessors.guardD() < 0 ? "\u06e2\u06e2\u06e3" : null;
    }

    public static String getTextHg() {
        return GameResources2.guardF() <= 0 ? Config.textHg : null;
    }

    public static SyncVector getUnitShared() {
        return GameResources2.guardF() <= 0 ? Unit3.shared : null;
    }

    /**
     * Casts the name to String and returns the InputStream from RecordEntry.open when guard() is
     * strictly positive.
     */
    public static InputStream openResource(Object name) {
        return guard() > 0 ? RecordEntry.open((String) name) : null;
    }

    public static int getActorValueR(Object actor) {
        return StringDecoder.guardA() < 0 ? ((Actor2) actor).valueR : 0;
    }

    public static String text144() {
        return GameResources2.guardF() < 0 ? "\u06e5\u06e8\u06e6" : null;
    }

    public static String text145() {
        return StringTable.guardE() > 0 ? "\u06e1\u06e2\u06e1" : null;
    }

    public static String getTextBw() {
        return StringDecoder.guardA() < 0 ? Config.textBw : null;
    }

    public static String text146() {
        return StaticAccessors.guardD() < 0 ? "\u06e3\u06e5\u06e0" : null;
    }

    public static String text147() {
        return StringTable.guardE() >= 0 ? "\u06e8\u06e6\u06e6" : null;
    }

    public static boolean isActorFlagAk(Object actor) {
        return guard() >= 0 && ((Actor2) actor).flagAk;
    }

    public static String getTextCc() {
        return AccessorHub.guardC() > 0 ? Config.textCc : null;
    }

    public static String text148() {
        return StringDecoder.guardA() < 0 ? "\u06e6\u06e2\u06e5" : null;
    }

    /**
     * Calls update on the AnimatedSprite2 when guardC is 0 or more.
     */
    public static void updateSprite(Object sprite) {
        if (AccessorHub.guardC() >= 0) ((AnimatedSprite2) sprite).update();
    }

    /**
     * Paints the Sprite3 with the given painter when guardB is 0 or more.
     */
    public static void paintSprite(Object sprite, Object painter) {
        if (GameResources.guardB() >= 0) ((Sprite3) sprite).paint((Painter) painter);
    }

    public static String text149() {
        return guard() > 0 ? "\u06e7\u06e3\u06e3" : null;
    }

    public static BitmapFont getFontM() {
        return StaticAccessors.guardD() <= 0 ? BitmapFont.fontM : null;
    }

    public static int getPaletteValueF() {
        return GameResources2.guardF() <= 0 ? Palette.valueF : 0;
    }

    public static String text150() {
        return StaticAccessors.guardD() <= 0 ? "\u06e1\u06e7\u06e8" : null;
    }

    /**
     * Calls add on the given History instance with the int, only for a strictly positive guardE.
     */
    public static void addHistory(Object history, int value) {
        if (StringTable.guardE() > 0) ((History) history).add(value);
    }

    /**
     * append(float) writes the same text as String.valueOf(float), so 2.5f adds "2.5".
     */
    public static StringBuffer appendFloat(Object buffer, float f) {
        return StringTable.guardE() > 0 ? ((StringBuffer) buffer).append(f) : null;
    }

    public static String text151() {
        return AccessorHub.guardC() >= 0 ? "\u06df\u06e1\u06e4" : null;
    }

    public static void refreshCanvas() {
        if (GameResources.guardB() >= 0) MainCanvas.refresh();
    }

    public static String getTextHH() {
        return GameResources.guardB() >= 0 ? Config.textHH : null;
    }

    public static Item3[] getMenuCells() {
        return GameResources.guardB() > 0 ? MenuScreen.cells : null;
    }

    /**
     * The order here is font, painter, text, position, anchor, while drawString takes the painter
     * first; the anchor passes through untouched.
     */
    public static void drawText(Object font, Object painter, Object text, int x, int y, int anchor) {
        if (StringDecoder.guardA() < 0) ((BitmapFont) font).drawString((Painter) painter, (String) text, x, y, anchor);
    }

    public static short getActorValueCt(Object actor) {
        return StringDecoder.guardA() < 0 ? ((Actor2) actor).valueCt : 0;
    }

    /**
     * Calls the static MapRenderer.repaint when guardA is 0 or below.
     */
    public static void repaintMap() {
        if (StringDecoder.guardA() <= 0) MapRenderer.repaint();
    }

    public static String text152() {
        return AccessorHub.guardC() > 0 ? "\u06df\u06df\u06e2" : null;
    }

    public static int getHistoryCount(Object history) {
        return StaticAccessors.guardD() < 0 ? ((History) history).count : 0;
    }

    public static boolean isInfoFlagA(Object info) {
        return StringDecoder.guardA() <= 0 && ((Info) info).flagA;
    }

    public static String text153() {
        return StringTable.guardE() >= 0 ? "\u06e5\u06e3\u06e8" : null;
    }

    /**
     * The three ints and two flags go to GameTimer.start in the same order, only for a strictly
     * positive guardE.
     */
    public static void startTimer(Object timer, int first, int second, int third, boolean flag, boolean flag2) {
        if (StringTable.guardE() > 0) ((GameTimer) timer).start(first, second, third, flag, flag2);
    }

    public static int getActorValueC(Object actor) {
        return StringDecoder.guardA() < 0 ? ((Actor2) actor).valueC : 0;
    }

    public static boolean isActorFlagBJ() {
        return GameResources2.guardF() < 0 && Actor2.flagBJ;
    }

    /**
     * Unlike most helpers here it has no guard, so cleared becomes false on every call.
     */
    public static void reset() {
        cleared = false;
    }

}
