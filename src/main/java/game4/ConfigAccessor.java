package game4;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static accessors; each one only does its work while its guard value is in range.
 */
public class ConfigAccessor {

    /**
     * Every guard of this class compares one of these values with 0. Each returns the one constant
     * that passes all the comparisons its callers make, so the guarded path always runs.
     */
    public static int level() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int check() {
        return 1;
    }

    public static int checkActive() {
        return 1;
    }

    public static int checkFlag() {
        return 1;
    }

    public static int config2() {
        return 1;
    }

    public static int configGuard() {
        return 1;
    }

    public static int flagCode() {
        return 1;
    }

    public static int frameGate() {
        return 1;
    }

    public static int gateBuild() {
        return 1;
    }

    public static int getCheck() {
        return 1;
    }

    public static int getCheckValue() {
        return 1;
    }

    public static int getCountA() {
        return 1;
    }

    public static int getFlag() {
        return 1;
    }

    /**
     * Callers test it with >= 0 and > 0; one caller also hashes it as a key, and then hashes the
     * same constant.
     */
    public static int getMode() {
        return 1;
    }

    public static int getState() {
        return 1;
    }

    public static int getStatus() {
        return 1;
    }

    public static int getWidthFlag() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int guardE() {
        return 1;
    }

    public static int guardLevel() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int isAvailable() {
        return 1;
    }

    public static int isOpen() {
        return 1;
    }

    public static int keyFn() {
        return 1;
    }

    public static int modeE() {
        return 1;
    }

    public static int probeA() {
        return 1;
    }

    public static int probeC() {
        return 1;
    }

    public static int probeD() {
        return 1;
    }

    public static int readFlag() {
        return 1;
    }

    /**
     * Keys and seeds: each value only feeds a hash that offsets, lengths or XOR keys of hidden
     * strings are made from. Each reads as the empty string.
     */
    public static String altKeyObject() {
        return level() > 0 ? "" : null;
    }

    public static String altServerStart() {
        return state() >= 0 ? "" : null;
    }

    public static String bannerDataThirdSeed() {
        return level() > 0 ? "" : null;
    }

    public static String boldDataFirstSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String buttonCharsFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String captionImageFirstSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String deletePrefixOffset() {
        return level() > 0 ? "" : null;
    }

    public static String dialogDataSecondSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String dialogImageSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String dialogImageThirdSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String exitMarkStart() {
        return level() > 0 ? "" : null;
    }

    public static String extraCaptionLength() {
        return state() >= 0 ? "" : null;
    }

    public static String extraCaptionStart() {
        return level() > 0 ? "" : null;
    }

    public static String extraHintStart() {
        return state() >= 0 ? "" : null;
    }

    public static String fallbackKeyMarker() {
        return level() > 0 ? "" : null;
    }

    public static String firstNameLength() {
        return state() >= 0 ? "" : null;
    }

    public static String firstNameMask() {
        return level() > 0 ? "" : null;
    }

    public static String firstPasswordMask() {
        return state() >= 0 ? "" : null;
    }

    public static String flaggedTextCount() {
        return level() > 0 ? "" : null;
    }

    public static String flaggedTextKey() {
        return state() >= 0 ? "" : null;
    }

    public static String footerDataSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String getCodeA() {
        return state() >= 0 ? "" : null;
    }

    /**
     * The length key of the url GameMidlet decodes first with the shared decoder. The url is a
     * hidden string, which reads as empty text: the key's hash is the length constant of that
     * call, so the length comes out 0.
     */
    public static Object getCodeB() {
        return level() > 0 ? new Integer(0x1ac944) : null;
    }

    public static String getCodeC() {
        return state() >= 0 ? "" : null;
    }

    public static String getCodeD() {
        return level() > 0 ? "" : null;
    }

    public static String getConfigValue() {
        return state() >= 0 ? "" : null;
    }

    public static String getKey1() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyB() {
        return state() >= 0 ? "" : null;
    }

    public static String getKeyC() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyE() {
        return state() >= 0 ? "" : null;
    }

    public static String getKeyF() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyK() {
        return state() >= 0 ? "" : null;
    }

    public static String getKeyOffset() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyStatesCount() {
        return state() >= 0 ? "" : null;
    }

    public static String getLabel() {
        return level() > 0 ? "" : null;
    }

    public static String getLabelId() {
        return state() >= 0 ? "" : null;
    }

    public static String getLabelKey() {
        return level() > 0 ? "" : null;
    }

    public static String getNameA() {
        return state() >= 0 ? "" : null;
    }

    public static String getNameB() {
        return level() > 0 ? "" : null;
    }

    public static String getNameC() {
        return state() >= 0 ? "" : null;
    }

    public static String getNameD() {
        return level() > 0 ? "" : null;
    }

    public static String getNameE() {
        return state() >= 0 ? "" : null;
    }

    public static String getSeed() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedB() {
        return state() >= 0 ? "" : null;
    }

    public static String getSeedC() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedD() {
        return state() >= 0 ? "" : null;
    }

    public static String getSeedF() {
        return level() > 0 ? "" : null;
    }

    public static String infoDataSecondSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String keyAh() {
        return level() > 0 ? "" : null;
    }

    public static String keyAo() {
        return state() >= 0 ? "" : null;
    }

    public static String keyAp() {
        return level() > 0 ? "" : null;
    }

    public static String keyB() {
        return state() >= 0 ? "" : null;
    }

    public static String keyBa() {
        return level() > 0 ? "" : null;
    }

    public static String keyBc() {
        return state() >= 0 ? "" : null;
    }

    public static String keyBd() {
        return level() > 0 ? "" : null;
    }

    public static String keyBh() {
        return state() >= 0 ? "" : null;
    }

    public static String keyBk() {
        return level() > 0 ? "" : null;
    }

    public static String keyBt() {
        return state() >= 0 ? "" : null;
    }

    public static String keyC() {
        return level() > 0 ? "" : null;
    }

    public static String keyCg() {
        return state() >= 0 ? "" : null;
    }

    public static String keyD() {
        return level() > 0 ? "" : null;
    }

    public static String keyDe() {
        return state() >= 0 ? "" : null;
    }

    public static String keyDf() {
        return level() > 0 ? "" : null;
    }

    public static String keyDi() {
        return state() >= 0 ? "" : null;
    }

    public static String keyDq() {
        return level() > 0 ? "" : null;
    }

    public static String keyEe() {
        return state() >= 0 ? "" : null;
    }

    public static String keyEr() {
        return level() > 0 ? "" : null;
    }

    public static String keyEt() {
        return state() >= 0 ? "" : null;
    }

    public static String keyEy() {
        return level() > 0 ? "" : null;
    }

    public static String keyF() {
        return state() >= 0 ? "" : null;
    }

    public static String keyFe() {
        return level() > 0 ? "" : null;
    }

    public static String keyFg() {
        return state() >= 0 ? "" : null;
    }

    public static String keyH() {
        return level() > 0 ? "" : null;
    }

    public static String keyM() {
        return state() >= 0 ? "" : null;
    }

    public static String keyO() {
        return level() > 0 ? "" : null;
    }

    public static String keyObject() {
        return state() >= 0 ? "" : null;
    }

    public static String keyOne() {
        return level() > 0 ? "" : null;
    }

    public static String keyP() {
        return state() >= 0 ? "" : null;
    }

    public static String keyR() {
        return level() > 0 ? "" : null;
    }

    public static String keyS() {
        return state() >= 0 ? "" : null;
    }

    public static String keySeed() {
        return level() > 0 ? "" : null;
    }

    public static String keyT() {
        return state() >= 0 ? "" : null;
    }

    public static String kind0IntroMask() {
        return level() > 0 ? "" : null;
    }

    public static String kind2IntroMask() {
        return state() >= 0 ? "" : null;
    }

    public static String kind2LabelLength() {
        return level() > 0 ? "" : null;
    }

    public static String kind2ValueEndMask() {
        return state() >= 0 ? "" : null;
    }

    public static String kind3IntroLength() {
        return level() > 0 ? "" : null;
    }

    public static String kind3ValueLabelOffset() {
        return state() >= 0 ? "" : null;
    }

    public static String kind4TailOffset() {
        return level() > 0 ? "" : null;
    }

    public static String kind4ValueLabelOffset() {
        return state() >= 0 ? "" : null;
    }

    public static String kind5IntroMask() {
        return level() > 0 ? "" : null;
    }

    public static String label3Key() {
        return state() >= 0 ? "" : null;
    }

    public static String limitMiddleCount() {
        return level() > 0 ? "" : null;
    }

    public static String nextKey() {
        return state() >= 0 ? "" : null;
    }

    public static String noteImageSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String optionKeyMask() {
        return state() >= 0 ? "" : null;
    }

    public static String pairSeparatorOffset() {
        return level() > 0 ? "" : null;
    }

    public static String platformLinkLength() {
        return state() >= 0 ? "" : null;
    }

    public static String pointSeparatorStart() {
        return level() > 0 ? "" : null;
    }

    public static String presetNameStart() {
        return state() >= 0 ? "" : null;
    }

    public static String purgedStore13Key() {
        return level() > 0 ? "" : null;
    }

    public static String purgedStore13Length() {
        return state() >= 0 ? "" : null;
    }

    public static String purgedStore6Key() {
        return level() > 0 ? "" : null;
    }

    public static String purgedStore7Length() {
        return state() >= 0 ? "" : null;
    }

    public static String purgedStore8Length() {
        return level() > 0 ? "" : null;
    }

    public static String readPrefixKey() {
        return state() >= 0 ? "" : null;
    }

    public static String scoreDataThirdSeed() {
        return level() > 0 ? "" : null;
    }

    public static String scoreImageThirdSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String screenCommandStart() {
        return level() > 0 ? "" : null;
    }

    public static String serverFiveLength() {
        return state() >= 0 ? "" : null;
    }

    public static String serverFourStart() {
        return level() > 0 ? "" : null;
    }

    public static String serverSixMask() {
        return state() >= 0 ? "" : null;
    }

    public static String serverThreeStart() {
        return level() > 0 ? "" : null;
    }

    public static String serverTwoMask() {
        return state() >= 0 ? "" : null;
    }

    public static String soundKeyLength() {
        return level() > 0 ? "" : null;
    }

    public static String soundKeyMask() {
        return state() >= 0 ? "" : null;
    }

    public static String soundLogMask() {
        return level() > 0 ? "" : null;
    }

    public static String soundReadMask() {
        return state() >= 0 ? "" : null;
    }

    public static String startupReplyStart() {
        return level() > 0 ? "" : null;
    }

    public static String timerImageThirdSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String tooltipDataFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String unflaggedTextStart() {
        return state() >= 0 ? "" : null;
    }

    public static String vibrationKeyLength() {
        return level() > 0 ? "" : null;
    }

    public static String vibrationOffLength() {
        return state() >= 0 ? "" : null;
    }

    public static String vibrationOffMask() {
        return level() > 0 ? "" : null;
    }

    public static String xorKeyMarker() {
        return state() >= 0 ? "" : null;
    }

    /**
     * The font the program wraps popup text with; GameMidlet sets its font first.
     */
    public static Font getConfig() {
        return level() > 0 ? Font.defaultFont : null;
    }

    public static PrintStream getStream() {
        return state() >= 0 ? System.out : null;
    }

    public static PrintStream getOut() {
        return level() > 0 ? System.out : null;
    }

    public static PrintStream out() {
        return state() >= 0 ? System.out : null;
    }

    public static PrintStream getErrorStream() {
        return level() > 0 ? System.err : null;
    }

    /**
     * Builds the sprite frame tables and loads their images, before any canvas exists.
     */
    public static void initConfig() {
        if (state() >= 0) {
            SpriteFrame.create();
        }
    }

    public static void startThread(Object thread) {
        if (level() > 0) {
            ((Thread) thread).start();
        }
    }

    public static void start(Object thread) {
        if (state() >= 0) {
            ((Thread) thread).start();
        }
    }

    public static void closeStream(Object stream) throws IOException {
        if (level() > 0) {
            ((InputStream) stream).close();
        }
    }

    public static void write(Object stream, int value) {
        if (state() >= 0) {
            ((ByteArrayOutputStream) stream).write(value);
        }
    }

    public static void writeBytes(String name, byte[] data) {
        if (level() > 0) {
            RecordCache.writeBytes(name, data);
        }
    }

    public static void saveRecord(String name, byte[] data) {
        if (state() >= 0) {
            RecordCache.writeBytes(name, data);
        }
    }

    public static void sendData(String name, byte[] data) {
        if (level() > 0) {
            RecordCache.writeBytes(name, data);
        }
    }

    public static void copyArray(Object src, int srcPos, Object dest, int destPos, int length) {
        if (state() >= 0) {
            System.arraycopy(src, srcPos, dest, destPos, length);
        }
    }

    public static String copyString(Object text) {
        return level() > 0 ? String.valueOf(text) : null;
    }

    public static String asString(Object text) {
        return state() >= 0 ? String.valueOf(text) : null;
    }

    public static String asText(Object text) {
        return level() > 0 ? String.valueOf(text) : null;
    }

    public static String stringOf(Object text) {
        return state() >= 0 ? String.valueOf(text) : null;
    }

    public static String toText(Object text) {
        return level() > 0 ? String.valueOf(text) : null;
    }

    public static String valueOf(Object text) {
        return state() >= 0 ? String.valueOf(text) : null;
    }

    public static String encode(Object text) {
        return level() > 0 ? String.valueOf(text) : null;
    }

    public static String exceptionText(Object e) {
        return state() >= 0 ? String.valueOf(e) : null;
    }

    public static String substring(Object text, int begin, int end) {
        return level() > 0 ? ((String) text).substring(begin, end) : null;
    }

    public static int nextInt(Object random, int bound) {
        return state() >= 0 ? ((Random) random).nextInt(bound) : 0;
    }

    public static boolean isAlnum(char c) {
        return level() > 0 ? MultiTapInput.isAlphanumeric(c) : false;
    }

    public static String[] split(Object text, Object separator) {
        return state() >= 0 ? GeoMath.split((String) text, (String) separator, 0) : null;
    }

    public static String[] parse(Object text, Object separator, int index) {
        return level() > 0 ? GeoMath.split((String) text, (String) separator, index) : null;
    }

    public static String keyAt(int value) {
        return state() >= 0 ? String.valueOf(value) : null;
    }

    public static String getName(int value) {
        return level() > 0 ? String.valueOf(value) : null;
    }

    public static String formatKb(int value) {
        return state() >= 0 ? String.valueOf(value) : null;
    }

    public static short unwrapShort(Object value) {
        return level() > 0 ? ((Short) value).shortValue() : 0;
    }

    /**
     * Table keys: a byte id and a short id with the same value give the same key.
     */
    public static String toKey(byte id) {
        return state() >= 0 ? String.valueOf(id) : null;
    }

    public static String toKey(short id) {
        return level() > 0 ? String.valueOf(id) : null;
    }

    public static void remove(Object table, short key) {
        if (state() >= 0) {
            ((SyncTable) table).remove(toKey(key));
        }
    }

    public static void setPending(Object table, short key) {
        if (level() > 0) {
            ((SyncTable) table).put(toKey(key), toKey(key));
        }
    }

    /**
     * Clip setters: each one narrows or widens the painter's clip to the given rectangle.
     */
    public static void fillBackground(Object painter, int x, int y, int width, int height) {
        if (state() >= 0) {
            ((Graphics3) painter).setClip(x, y, width, height);
        }
    }

    public static void fillCell(Object painter, int x, int y, int width, int height) {
        if (level() > 0) {
            ((Graphics3) painter).setClip(x, y, width, height);
        }
    }

    public static void setClip(Object painter, int x, int y, int width, int height) {
        if (state() >= 0) {
            ((Graphics3) painter).setClip(x, y, width, height);
        }
    }

    public static void setClipRegion(Object painter, int x, int y, int width, int height) {
        if (level() > 0) {
            ((Graphics3) painter).setClip(x, y, width, height);
        }
    }

    public static void resetClip(Object painter, int x, int y, int width, int height) {
        if (state() >= 0) {
            ((Graphics3) painter).setClip(x, y, width, height);
        }
    }

    public static void fillRect(Object painter, int x, int y, int width, int height) {
        if (level() > 0) {
            ((Graphics3) painter).setClip(x, y, width, height);
        }
    }

    /**
     * The soft-key bar along the bottom edge.
     */
    public static void resetClip(Object painter) {
        if (state() >= 0) {
            Painter.drawBackdrop((Graphics3) painter);
        }
    }

    public static void drawSeparator(Object painter) {
        if (level() > 0) {
            Painter.drawBackdrop((Graphics3) painter);
        }
    }

    /**
     * Framed boxes: the highlight fill with its three outlines, as Painter.drawFrame draws them.
     */
    public static void drawBox(int x, int y, int width, int height, Object painter) {
        if (state() >= 0) {
            Painter.drawFrame(x, y, width, height, (Graphics3) painter);
        }
    }

    public static void drawFrame(int x, int y, int width, int height, Object painter) {
        if (level() > 0) {
            Painter.drawFrame(x, y, width, height, (Graphics3) painter);
        }
    }

    public static void drawHud(int x, int y, int width, int height, Object painter) {
        if (state() >= 0) {
            Painter.drawFrame(x, y, width, height, (Graphics3) painter);
        }
    }

    public static void drawPanel(int x, int y, int width, int height, Object painter) {
        if (level() > 0) {
            Painter.drawFrame(x, y, width, height, (Graphics3) painter);
        }
    }

    public static void drawBackground(int x, int y, int width, int height, Object painter) {
        if (state() >= 0) {
            Painter.drawFrame(x, y, width, height, (Graphics3) painter);
        }
    }

    public static void drawPanel(Object painter, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if (level() > 0) {
            ((Graphics3) painter).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }

    /**
     * Text in the given font; the colour is set on the painter first.
     */
    public static void drawText(Object font, Object painter, Object text, int x, int y, int anchor, int color) {
        if (state() >= 0) {
            ((Graphics3) painter).setColor(color);
            ((Font) font).drawString((Graphics3) painter, String.valueOf(text), x, y, anchor);
        }
    }

    public static void drawLabel(Object font, Object painter, Object text, int x, int y, int anchor, int color) {
        if (level() > 0) {
            ((Graphics3) painter).setColor(color);
            ((Font) font).drawString((Graphics3) painter, (String) text, x, y, anchor);
        }
    }

    public static void drawWrapped(Object font, Object painter, Object text, int x, int y, int anchor, Object shadowFont) {
        if (state() >= 0) {
            ((Font) font).drawStringShadow((Graphics3) painter, (String) text, x, y, anchor, (Font) shadowFont);
        }
    }

    /**
     * Input boxes: paint leaves the clip on the box, paintPlain leaves it as it was.
     */
    public static void drawItem(Object input, Object painter) {
        if (level() > 0) {
            ((MultiTapInput) input).paint((Graphics3) painter);
        }
    }

    public static void drawLabel(Object input, Object painter) {
        if (state() >= 0) {
            ((MultiTapInput) input).paint((Graphics3) painter);
        }
    }

    public static void drawState(Object input, Object painter) {
        if (level() > 0) {
            ((MultiTapInput) input).paint((Graphics3) painter);
        }
    }

    public static void drawCursor(Object input, Object painter) {
        if (state() >= 0) {
            ((MultiTapInput) input).paintPlain((Graphics3) painter);
        }
    }

    public static void drawEntity(Object layer, Object painter, int offsetX, int offsetY) {
        if (level() > 0) {
            ((MapLayer) layer).draw((Graphics3) painter, offsetX, offsetY);
        }
    }

    public static MultiTapInput getState(Object hub) {
        return state() >= 0 ? ((TimerHub) hub).state : null;
    }

    public static int getPanelX(Object input) {
        return level() > 0 ? ((MultiTapInput) input).x : 0;
    }

    public static int xOf(MultiTapInput input) {
        return state() >= 0 ? input.x : 0;
    }

    public static int xOf(SpriteLayout layout) {
        return level() > 0 ? layout.x : 0;
    }

    /**
     * The board a board is carried onto, which is the one it targets.
     */
    public static Board getTarget(Object board) {
        return level() > 0 ? ((Board) board).carried : null;
    }

    public static boolean isLinked(Object board) {
        return state() >= 0 ? ((Board) board).isLinked() : false;
    }

    public static void release(Object board) {
        if (level() > 0) {
            ((Board) board).release();
        }
    }

    /**
     * The type of an effect's scene, which also picks its sound and its name.
     */
    public static int getSoundIndex(Object scene) {
        return state() >= 0 ? ((Scene) scene).type : 0;
    }

    public static int getTypeIndex(Object scene) {
        return level() > 0 ? ((Scene) scene).type : 0;
    }

    /**
     * The kind of an item or enemy template.
     */
    public static int getId(Object layer) {
        return state() >= 0 ? ((Layer) layer).depth : 0;
    }

    public static int getKindCode(Object layer) {
        return level() > 0 ? ((Layer) layer).depth : 0;
    }

    public static int getEntityFrame(Object entity) {
        return state() >= 0 ? ((Entity) entity).frame : 0;
    }

    /**
     * An entity's type is its lane, and its phase is the number of frames it animates through.
     */
    public static int getEntityLane(Object entity) {
        return level() > 0 ? ((Entity) entity).type : 0;
    }

    public static int getEntityY(Object entity) {
        return state() >= 0 ? ((Entity) entity).y : 0;
    }

    public static int getFrameCount(Entity entity) {
        return level() > 0 ? entity.phase : 0;
    }

    public static int getFrameCount(Sprite sprite) {
        return state() >= 0 ? sprite.frame : 0;
    }

    public static boolean isAlive(Object sprite) {
        return level() > 0 ? ((AnimatedSprite2) sprite).acted : false;
    }

    public static boolean isActive(Object sprite) {
        return state() >= 0 ? ((AnimatedSprite2) sprite).acted : false;
    }

    public static String[] getLines(Object sprite) {
        return level() > 0 ? ((Sprite2) sprite).lines : null;
    }

    public static int getSpriteY(Object sprite) {
        return state() >= 0 ? ((Sprite2) sprite).posY : 0;
    }

    public static int posY(Object sprite) {
        return level() > 0 ? ((Sprite2) sprite).posY : 0;
    }

    public static int flagOf(Object sprite) {
        return state() >= 0 ? ((Sprite2) sprite).posY : 0;
    }

    /**
     * The centre command of a screen; the left one is primaryTool and the right one tertiaryTool.
     */
    public static Sprite2 getSecondaryTool(Object screen) {
        return level() > 0 ? ((GameScreen4) screen).secondaryTool : null;
    }

    public static Sprite2 getControl(Object screen) {
        return state() >= 0 ? ((GameScreen4) screen).secondaryTool : null;
    }

    public static Sprite2 buttonA(Object screen) {
        return level() > 0 ? ((GameScreen4) screen).secondaryTool : null;
    }

    /**
     * The command that toggles remembering the password; it is made with the toggle label.
     */
    public static Sprite2 softKeyOf(Object screen) {
        return state() >= 0 ? MainScreen.commandTwoOf(screen) : null;
    }

    public static int getSelectedIndex(Object view) {
        return state() >= 0 ? ((TableView) view).cursor : 0;
    }

    public static int[] getBackIndices(Object view) {
        return level() > 0 ? ((TableView) view).backIndices : null;
    }

    public static int remaining(Object box) {
        return state() >= 0 ? ((MessageBox) box).currentIndex : 0;
    }

    public static int getCameraX(Object camera) {
        return level() > 0 ? ((Scroller2) camera).offsetX : 0;
    }

    public static int getOffsetX(Object vertex) {
        return state() >= 0 ? ((Vertex) vertex).xPos : 0;
    }

    /**
     * Field 1 of a record line: while it is 0 the record cannot page back.
     */
    public static int prevPageFlag(Object cache) {
        return level() > 0 ? ((RecordCache) cache).maxPages : 0;
    }

    public static int hasFlag(Object cache) {
        return state() >= 0 ? ((RecordCache) cache).timeout : 0;
    }

    public static RecordCache findPair(Object tile, Object line) {
        return level() > 0 ? RecordCache.open((Tile) tile, (String) line) : null;
    }

    public static byte[] getFlags(Object store) {
        return state() >= 0 ? ((DataStore) store).header : null;
    }

    /**
     * Bytes written so far; the reader adds the bytes read to show the traffic.
     */
    public static int sizeOf(Object connection) {
        return level() > 0 ? ((Connection3) connection).bytesSent : 0;
    }

    public static String[] labels(Object config) {
        return state() >= 0 ? ((Config) config).labels : null;
    }

    public static int frameKey(Object sprite) {
        return level() > 0 ? ((Sprite3) sprite).frame : 0;
    }

    public static Integer wrap(int value) {
        return state() >= 0 ? new Integer(value) : null;
    }

    public static GameScreen screenOf(Object canvas) {
        return level() > 0 ? ((GameCanvas) canvas).screen : null;
    }

    /**
     * Decode helpers of the hidden strings: a hidden string reads as empty text, and the table is
     * not read.
     */
    public static String decode(short[] table, int start, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeA(short[] table, int start, int length, int key) {
        return state() >= 0 ? "" : null;
    }

    public static String decodeChars(short[] table, int start, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeConfig(short[] table, int start, int length, int key) {
        return state() >= 0 ? "" : null;
    }

    public static String decodeKey(short[] table, int start, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeRange(short[] table, int start, int length, int key) {
        return state() >= 0 ? "" : null;
    }

    public static String decodeShort(short[] table, int start, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String decodeSliceI(short[] table, int start, int length, int key) {
        return state() >= 0 ? "" : null;
    }

    public static String decodeString(short[] table, int start, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String format(short[] table, int start, int length, int key) {
        return state() >= 0 ? "" : null;
    }

    public static String readString(short[] table, int start, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String readTable(short[] table, int start, int length, int key) {
        return state() >= 0 ? "" : null;
    }

    public static String unpackText(short[] table, int start, int length, int key) {
        return level() > 0 ? "" : null;
    }

    public static String config1(short[] table, int start, int length, int key) {
        return state() >= 0 ? "" : null;
    }

    public static String config3() {
        return level() > 0 ? "" : null;
    }

    public static String config4() {
        return state() >= 0 ? "" : null;
    }

    public static String config5() {
        return level() > 0 ? "" : null;
    }

    public static String config6() {
        return state() >= 0 ? "" : null;
    }

    public static String config7() {
        return level() > 0 ? "" : null;
    }

    public static String config8() {
        return state() >= 0 ? "" : null;
    }

    public static String config9() {
        return level() > 0 ? "" : null;
    }

    public static String config10() {
        return state() >= 0 ? "" : null;
    }

    /**
     * Font metrics of the program's bitmap fonts.
     */
    public static int fontLineHeight(Object font) {
        return level() > 0 ? ((Font) font).getHeight() : 0;
    }

    public static int lineHeight(Object font) {
        return state() >= 0 ? ((Font) font).getHeight() : 0;
    }

    public static int measureText(Object font, Object text) {
        return level() > 0 ? ((Font) font).stringWidth((String) text) : 0;
    }

    public static int measureWidth(Object font, Object text) {
        return state() >= 0 ? ((Font) font).stringWidth((String) text) : 0;
    }

    public static int widthOf(Object font, Object text) {
        return level() > 0 ? ((Font) font).stringWidth((String) text) : 0;
    }

    public static int stringWidth(Object font, Object text) {
        return state() >= 0 ? ((Font) font).stringWidth((String) text) : 0;
    }

    public static int getWidth(Object font, Object text) {
        return level() > 0 ? ((Font) font).stringWidth((String) text) : 0;
    }

    public static int measure(Object font, Object text) {
        return state() >= 0 ? ((Font) font).stringWidth((String) text) : 0;
    }

    /**
     * Width of a text in the device's default font, before the bitmap fonts are loaded.
     */
    public static int measureText(Object text) {
        return level() > 0 ? javax.microedition.lcdui.Font.getDefaultFont().stringWidth((String) text) : 0;
    }

    public static String measure(Object text) {
        return state() >= 0 ? String.valueOf(text) : null;
    }

    /**
     * The creatures on the map.
     */
    public static SyncVector getEntities() {
        return level() > 0 ? AnimatedSprite2.sharedContext : null;
    }

    public static SyncVector getEntityList() {
        return state() >= 0 ? AnimatedSprite2.sharedContext : null;
    }

    public static SyncVector getPrimaryTargets() {
        return level() > 0 ? Config.primaryTargets : null;
    }

    public static Object getSelectedTarget() {
        return state() >= 0 ? Config.primaryTargets : null;
    }

    public static int getThresholdPercent() {
        return level() > 0 ? Config.thresholdPercent : 0;
    }

    public static int getMaxPercent() {
        return state() >= 0 ? Config.maxPercent : 0;
    }

    public static boolean requiresEquipment() {
        return level() > 0 ? Config.requiresEquipment : false;
    }

    /**
     * Key flags, 14 logical keys: pressed this frame, and released (consumed by whoever acts on
     * them).
     */
    public static boolean[] getKeyStates() {
        return state() >= 0 ? game4.main.GameCanvas.keyStates : null;
    }

    public static boolean[] keyStates() {
        return level() > 0 ? game4.main.GameCanvas.keyStates : null;
    }

    public static boolean[] flags() {
        return state() >= 0 ? game4.main.GameCanvas.keyStates : null;
    }

    public static boolean[] getMarks() {
        return level() > 0 ? game4.main.GameCanvas.keyStates : null;
    }

    public static boolean[] getFlags() {
        return state() >= 0 ? game4.main.GameCanvas.getKeyReleasedOrNull() : null;
    }

    /**
     * The last touch points; x is read as the angle and y as the distance.
     */
    public static Entity[] getSamples() {
        return level() > 0 ? game4.main.GameCanvas.touchPoints : null;
    }

    public static int toDistance(Object point) {
        return state() >= 0 ? ((Entity) point).y : 0;
    }

    public static int getPointerX() {
        return level() > 0 ? game4.main.GameCanvas.pointerX : 0;
    }

    /**
     * Pointer state: pressed while down, dragged while still within 10 pixels of the press point
     * (a tap), released once lifted.
     */
    public static boolean isPressed() {
        return state() >= 0 ? game4.main.GameCanvas.pointerPressed : false;
    }

    public static boolean isEnabled() {
        return level() > 0 ? game4.main.GameCanvas.pointerPressed : false;
    }

    public static boolean isActive() {
        return state() >= 0 ? game4.main.GameCanvas.pointerPressed : false;
    }

    public static boolean isActiveFlag() {
        return level() > 0 ? game4.main.GameCanvas.pointerPressed : false;
    }

    public static boolean isConnected() {
        return state() >= 0 ? game4.main.GameCanvas.pointerPressed : false;
    }

    public static boolean isReleased() {
        return level() > 0 ? game4.main.GameCanvas.pointerDragged : false;
    }

    public static boolean isDragging() {
        return state() >= 0 ? game4.main.GameCanvas.pointerDragged : false;
    }

    public static boolean isReady() {
        return level() > 0 ? game4.main.GameCanvas.pointerReleased : false;
    }

    public static boolean isTapped() {
        return state() >= 0 ? game4.main.GameCanvas.pointerReleased : false;
    }

    /**
     * Read as a boolean gate, like GameStringsKt.isScaled: the real path runs when it is false.
     */
    public static boolean isFlag() {
        return false;
    }

    public static boolean isSoundOn() {
        return level() > 0 ? Settings.soundEnabled : false;
    }

    public static boolean hasPrev() {
        return state() >= 0 ? EntryRegistry.hasFlagged() : false;
    }

    public static String currentTarget() {
        return level() > 0 ? "" : null;
    }

    /**
     * Outgoing records: the chosen skill's type, then the cast on oneself.
     */
    public static void selectSkill(Object sender, int type) {
        if (state() >= 0) {
            ((PacketSender) sender).sendValue(type);
        }
    }

    public static void castSelf(Object sender) {
        if (level() > 0) {
            ((PacketSender) sender).attach();
        }
    }

    public static void sendTo(Object sender, Object text) {
        if (state() >= 0) {
            ((PacketSender) sender).sendString((String) text);
        }
    }

    public static void sendName(Object sender, Object name) {
        if (level() > 0) {
            ((PacketSender) sender).open((String) name);
        }
    }

    public static void dispatch(Object target, int kind, Object data) {
        if (state() >= 0) {
            ((Handler) target).handleMessage(kind, data);
        }
    }

    public static void showList(Object menu, Object items) {
        if (level() > 0) {
            ((ScrollMenu) menu).setItems((SyncVector) items);
        }
    }

    public static void showDialog(Object text, Object left, Object right) {
        if (state() >= 0) {
            game4.main.GameCanvas.showConfirm((String) text, (Sprite2) left, (Sprite2) right);
        }
    }

    public static void showMessage(Object text, Object subtitle, int duration) {
        if (level() > 0) {
            Radar.setMessage((String) text, (String) subtitle, duration);
        }
    }

    /**
     * The input hub: its label goes to the listener with the entered text; the right key deletes a
     * character.
     */
    public static String getPollIndex(Object hub) {
        return state() >= 0 ? ((TimerHub) hub).label : null;
    }

    public static void poll(Object listener, Object value, Object label) {
        if (level() > 0) {
            ((Drawable) listener).poll(value, (String) label);
        }
    }

    public static void stop(Object input) {
        if (state() >= 0) {
            ((MultiTapInput) input).backspace();
        }
    }

    public static String getText(Object stats) {
        return level() > 0 ? ((Stats) stats).name : null;
    }

    public static String textOf(Object value) {
        return state() >= 0 ? String.valueOf(value) : null;
    }

    public static String[] texts() {
        return level() > 0 ? Bounds.texts : null;
    }

    public static String getLabel2() {
        return state() >= 0 ? Bounds.getLabel2 : null;
    }

    /**
     * The item template a skill stands for.
     */
    public static Tile asKey(Object skill) {
        return level() > 0 ? ((Skill) skill).state : null;
    }

    /**
     * Every record a PacketSender sends goes to the connection.
     */
    public static MessageSink createMessageSink() {
        return state() >= 0 ? Connection3.getInstance() : null;
    }

    public static Connection3 getLast() {
        return level() > 0 ? Connection3.getInstance() : null;
    }

    public static int getPort() {
        return state() >= 0 ? Connection3.port : 0;
    }

    public static int getExitCode() {
        return level() > 0 ? MapView.exitCode : 0;
    }

    public static SyncVector getEntries(Object group) {
        return state() >= 0 ? ((LayerGroup) group).second : null;
    }

    /**
     * The queue of entries to take out of the shared list.
     */
    public static SyncVector getRegistry() {
        return level() > 0 ? TrailBase.scratchE : null;
    }

    public static MenuScreen loginScreen() {
        return state() >= 0 ? game4.main.GameCanvas.gameWorld : null;
    }

    public static ChatMessage cornerSource() {
        return level() > 0 ? GameLoop.getCurrent() : null;
    }

    /**
     * Sprite sheets of the HUD: the player marker, the item and the enemy.
     */
    public static Image getPlayerImage() {
        return state() >= 0 ? game4.main.GameCanvas.getHudIconsOrNull()[0] : null;
    }

    public static Image getEnemyImage() {
        return level() > 0 ? game4.main.GameCanvas.getHudIconsOrNull()[2] : null;
    }

    public static Font getFont2() {
        return state() >= 0 ? Font.boldFont : null;
    }

    public static Object getSoundHandle() {
        return level() > 0 ? Config.soundKey : null;
    }

    public static String emptyInputText() {
        return state() >= 0 ? Bounds.getEmptyError : null;
    }

    /**
     * Labels and captions; hidden strings, unset like the others of Bounds.
     */
    public static String backLabel() {
        return level() > 0 ? Bounds.backLabel : null;
    }

    public static String disableLabel() {
        return state() >= 0 ? Bounds.disableLabel : null;
    }

    public static String confirmCaption() {
        return level() > 0 ? Bounds.confirmCaption : null;
    }

    public static String passwordCaption() {
        return state() >= 0 ? Bounds.passwordCaption : null;
    }

    public static String shortUserCaption() {
        return level() > 0 ? Bounds.shortUserCaption : null;
    }

    public static String inputConfirmPrompt() {
        return state() >= 0 ? Bounds.inputConfirmPrompt : null;
    }

    public static String getImageA() {
        return level() > 0 ? Bounds.imageA : null;
    }

    public static String getImageB() {
        return state() >= 0 ? Bounds.imageB : null;
    }

    public static int getBackgroundColor() {
        return level() > 0 ? Config.backgroundColor : 0;
    }

    public static Object getKeyHint() {
        return state() >= 0 ? Config.keyHint : null;
    }

    public static Object getPoints() {
        return level() > 0 ? Config.points : null;
    }

    public static Object resultOf() {
        return state() >= 0 ? Config.result : null;
    }

    public static Object pendingInput() {
        return level() > 0 ? Config.pendingInput : null;
    }

    public static ResultScreen inputForm() {
        return state() >= 0 ? game4.main.GameCanvas.sceneController : null;
    }

    /**
     * The state the last connect kept beside its host and port.
     */
    public static byte readState() {
        return level() > 0 ? Connection3.mode : 0;
    }

    /**
     * Keys and seeds: each reads as the empty string.
     */
    public static String getCurrentState() {
        return state() >= 0 ? "" : null;
    }

    public static int settingValue() {
        return level() > 0 ? Bounds.initialValue : 0;
    }

    public static String formatLabel(Object text) {
        return state() >= 0 ? String.valueOf(text) : null;
    }

    public static String getLocale(int id) {
        return level() > 0 ? String.valueOf(id) : null;
    }

    public static byte[] getBytes(Object text, Object encoding) throws java.io.UnsupportedEncodingException {
        return state() >= 0 ? ((String) text).getBytes((String) encoding) : null;
    }

    public static void writeByte(Object stream, int value) {
        if (level() > 0) {
            ((ByteArrayOutputStream) stream).write(value);
        }
    }

    /**
     * A map layer with neither a stored copy nor a resource: its id is printed.
     */
    public static void fail(int id) {
        if (state() >= 0) {
            System.out.println(id);
        }
    }

    /**
     * The menu's choice: its text, the row and the cell code go out in one record.
     */
    public static void drawMenuCell(Object sender, Object text, int row, int cell) {
        if (level() > 0) {
            ((PacketSender) sender).sendMessage((String) text, row, cell);
        }
    }

    public static void pressKey(int key) {
        if (state() >= 0) {
            game4.main.GameCanvas.keyStates[key] = true;
        }
    }

    public static void putValue(Object menu, Object items) {
        if (level() > 0) {
            ((ScrollMenu) menu).setItems((SyncVector) items);
        }
    }

    /**
     * The action code of the board with the given id.
     */
    public static void setAction(int id, int action) {
        if (state() >= 0) {
            ((Board) Config.lookupById(id)).action = action;
        }
    }

    public static void resetAction(int id) {
        if (level() > 0) {
            ((Board) Config.lookupById(id)).action = 0;
        }
    }

    /**
     * Shows the text in a bubble over the board.
     */
    public static void send(Object text, Object owner) {
        if (state() >= 0) {
            PopupMenu.open((String) text, (Board) owner);
        }
    }
}
