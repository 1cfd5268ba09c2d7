package app.main3;

import game4.Stats;
import game4.Actor;
import game4.AnimatedSprite2;
import game4.BaseScreen;
import game4.Board;
import game4.Bounds;
import game4.ByteStream;
import game4.Cell;
import game4.Config;
import game4.Connection3;
import game4.DataStore;
import game4.Effect2;
import game4.Font;
import game4.Frame2;
import game4.Game;
import game4.GameScreen4;
import game4.GeoMath;
import game4.Graphics3;
import game4.ImageStrip;
import game4.ItemNavigator;
import game4.LabelBuilder;
import game4.Layer;
import game4.MessageBox;
import game4.MultiTapInput;
import game4.PacketSender;
import game4.Painter;
import game4.Path;
import game4.PointList;
import game4.PopupMenu;
import game4.RecordCache;
import game4.Rect;
import game4.ResultScreen;
import game4.ScrollMenu;
import game4.Session2;
import game4.SlotTable;
import game4.SmsSender;
import game4.Spawn;
import game4.Sprite2;
import game4.SpriteFrame;
import game4.StringCodec;
import game4.SyncVector;
import game4.TableView;
import game4.Tile;
import game4.TimedImage;
import game4.Upgrade;
import game4.Vertex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static accessors and helpers; each one only does its work while its guard value is in range.
 */
public class GameState {

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int state() {
        return -1;
    }

    public static void add(Object list, Object element) {
        if (state() < 0) {
            ((Vector) list).addElement(element);
        }
    }

    public static void addChild(Object list, Object child) {
        if (state() < 0) {
            ((Vector) list).addElement(child);
        }
    }

    public static void addElement(Object list, Object element) {
        if (state() < 0) {
            ((Vector) list).addElement(element);
        }
    }

    public static void addEntity(Object list, Object entity) {
        if (state() < 0) {
            ((Vector) list).addElement(entity);
        }
    }

    public static void addEntry(Object list, Object entry) {
        if (state() < 0) {
            ((Vector) list).addElement(entry);
        }
    }

    public static void addEntry(PacketSender sender, int slot) {
        if (state() < 0) {
            sender.attach(slot);
        }
    }

    public static void addItem(Object list, Object item) {
        if (state() < 0) {
            ((Vector) list).addElement(item);
        }
    }

    /**
     * The second button image, drawn for a button under the pointer.
     */
    public static Image altIconImage() {
        return state() < 0 ? game4.main.GameCanvas.buttonImages[1] : null;
    }

    public static StringBuffer append(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static StringBuffer appendAll(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static StringBuffer appendChars(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static StringBuffer appendPart(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static StringBuffer appendString(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static StringBuffer appendText(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static StringBuffer appendTo(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static String asString(Object buffer) {
        return state() < 0 ? buffer.toString() : null;
    }

    public static int available(Object stream) throws IOException {
        return state() < 0 ? ((InputStream) stream).available() : 0;
    }

    public static String bufferToString(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String build(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String buildString(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static StringBuffer buildText(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static StringBuffer builderOf(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    /**
     * The button the box shows on its left.
     */
    public static Sprite2 buttonC(Object box) {
        return state() < 0 ? ((BaseScreen) box).leftButton : null;
    }

    /**
     * Gate read by PopupMenu.getRow: the row is read when this is < 0.
     */
    public static int check() {
        return -1;
    }

    public static Image check(Object frame) {
        return state() < 0 ? ((Frame2) frame).image : null;
    }

    /**
     * Callers take the real path when this is <= 0.
     */
    public static int check1() {
        return -1;
    }

    public static String check13() {
        return state() < 0 ? "" : null;
    }

    public static String check14(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String check3() {
        return state() < 0 ? "" : null;
    }

    public static String check4() {
        return state() < 0 ? "" : null;
    }

    /**
     * Callers take the real path when this is <= 0.
     */
    public static int checkA() {
        return -1;
    }

    /**
     * TimerHub.decodeText gives null when this is > 0.
     */
    public static int checkMode() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0.
     */
    public static int checkState() {
        return -1;
    }

    public static void closeOutput(Object stream) throws IOException {
        if (state() < 0) {
            ((DataOutputStream) stream).close();
        }
    }

    public static StringBuffer concat(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static String concat(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String concat(Object first, Object second, Object third) {
        return state() < 0 ? new StringBuffer().append((String) first).append((String) second).append((String) third).toString() : null;
    }

    public static boolean contains(Object navigator, Object name) {
        return state() < 0 ? ((ItemNavigator) navigator).contains((String) name) : false;
    }

    public static void closeWriter(Object stream) throws IOException {
        if (state() < 0) {
            ((DataOutputStream) stream).close();
        }
    }

    /**
     * The direction flags the actor's turn takes; the player gets -1.
     */
    public static int computeTarget(Object actor, boolean up, boolean down, boolean left, boolean right) {
        return state() < 0 ? ((Actor) actor).computeFlags(up, down, left, right) : 0;
    }

    public static String confirmEmptyText() {
        return state() < 0 ? Bounds.confirmEmptyText : null;
    }

    public static String confirmHint() {
        return state() < 0 ? Bounds.confirmHint : null;
    }

    public static int cos(int angle) {
        return state() < 0 ? GeoMath.cos(angle) : 0;
    }

    public static int countOf(Object board) {
        return state() < 0 ? ((Board) board).count : 0;
    }

    public static LabelBuilder createLabel(Object navigator, Object name) {
        return state() < 0 ? ((ItemNavigator) navigator).addItem((String) name) : null;
    }

    public static Board current() {
        return state() < 0 ? Board.current() : null;
    }

    /**
     * The font label lines are wrapped with.
     */
    public static Font currentBuffer() {
        return state() < 0 ? Font.defaultFont : null;
    }

    public static long currentTime() {
        return state() < 0 ? System.currentTimeMillis() : 0L;
    }

    public static String daysLabelLength() {
        return state() < 0 ? "" : null;
    }

    public static String debugImageThirdSeed() {
        return state() < 0 ? "" : null;
    }

    /**
     * CodeTable takes its real path when this is < 0, and gives null or 0 when it is > 0.
     */
    public static int debugLevel() {
        return -1;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String decode(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static String decodeChars(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static String decodeLabel(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static String decodeShorts(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static String decodeSliceH(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static String decodeState(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static String decodeString(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static String decodeText(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static Font defaultFont() {
        return state() < 0 ? Font.defaultFont : null;
    }

    public static String delimiterKey() {
        return state() < 0 ? "" : null;
    }

    /**
     * Hands a received packet to the session that handles it.
     */
    public static void dispatch(Object session, Object packet) {
        if (state() < 0) {
            ((Session2) session).deliver((ByteStream) packet);
        }
    }

    /**
     * Draws the three soft-key commands.
     */
    public static void drawLabel(Object painter, Object left, Object middle, Object right) {
        if (state() < 0) {
            Painter.drawItemIcons((Graphics3) painter, (Sprite2) left, (Sprite2) middle, (Sprite2) right);
        }
    }

    public static void drawScreen(Object screen, Object painter) {
        if (state() < 0) {
            ((GameScreen4) screen).paint((Graphics3) painter);
        }
    }

    public static void drawSelection(int x, int y, int width, int height, Object painter) {
        if (state() < 0) {
            Painter.drawFrameBorder(x, y, width, height, (Graphics3) painter);
        }
    }

    public static void drawSpriteRect(int x, int y, int width, int height, Object painter) {
        if (state() < 0) {
            Painter.drawFrame(x, y, width, height, (Graphics3) painter);
        }
    }

    public static void drawStripFrame(Object strip, int index, int x, int y, int flip, int anchor, Object painter) {
        if (state() < 0) {
            ((ImageStrip) strip).drawFrame(index, x, y, flip, anchor, (Graphics3) painter);
        }
    }

    public static void drawWidget(Object painter, Object first, Object second, Object third) {
        if (state() < 0) {
            Painter.drawItemIcons((Graphics3) painter, (Sprite2) first, (Sprite2) second, (Sprite2) third);
        }
    }

    public static String durationKey() {
        return state() < 0 ? "" : null;
    }

    /**
     * The player's own effect, used when no other animation is chosen.
     */
    public static Effect2 emptyAnimation() {
        return state() < 0 ? Actor.playerRecord : null;
    }

    public static void enqueueItem(Object queue, Object packet) {
        if (state() < 0) {
            ((Vector) queue).addElement(packet);
        }
    }

    public static String entryEndLength() {
        return state() < 0 ? "" : null;
    }

    public static String errorImageThirdSeed() {
        return state() < 0 ? "" : null;
    }

    public static String exitLabel() {
        return state() < 0 ? Bounds.exitLabel : null;
    }

    public static String exitLabelOffset() {
        return state() < 0 ? "" : null;
    }

    public static String exitMarkLength() {
        return state() < 0 ? "" : null;
    }

    public static String expectedOffsetSeed() {
        return state() < 0 ? "" : null;
    }

    /**
     * Keys and seeds of the hidden strings: each reads as the plainest value, empty text.
     */
    public static String boldImageFirstSeed() {
        return state() < 0 ? "" : null;
    }

    public static String buttonCharsSecondSeed() {
        return state() < 0 ? "" : null;
    }

    public static String buttonPrefixKeySeed() {
        return state() < 0 ? "" : null;
    }

    public static String fallbackOffsetMarker() {
        return state() < 0 ? "" : null;
    }

    public static String firstRunValueLength() {
        return state() < 0 ? "" : null;
    }

    public static String firstRunValueStart() {
        return state() < 0 ? "" : null;
    }

    public static String flagValue() {
        return state() < 0 ? "" : null;
    }

    public static String footerImageSecondSeed() {
        return state() < 0 ? "" : null;
    }

    public static String framePrefixKeySeed() {
        return state() < 0 ? "" : null;
    }

    public static String fromFiftyStartLength() {
        return state() < 0 ? "" : null;
    }

    public static String fromFiftyStartOffset() {
        return state() < 0 ? "" : null;
    }

    public static String fromTenHeaderLength() {
        return state() < 0 ? "" : null;
    }

    public static String fromTenStartOffset() {
        return state() < 0 ? "" : null;
    }

    public static String fromThreeEndLength() {
        return state() < 0 ? "" : null;
    }

    public static String fromThreeEndOffset() {
        return state() < 0 ? "" : null;
    }

    public static String fromThreeHeaderMask() {
        return state() < 0 ? "" : null;
    }

    public static String getAlt() {
        return state() < 0 ? "" : null;
    }

    public static String getFactor() {
        return state() < 0 ? "" : null;
    }

    public static String getKeyA() {
        return state() < 0 ? "" : null;
    }

    public static String getKeyB() {
        return state() < 0 ? "" : null;
    }

    public static String getKeyE() {
        return state() < 0 ? "" : null;
    }

    public static String getKeyF() {
        return state() < 0 ? "" : null;
    }

    public static String getKeyG() {
        return state() < 0 ? "" : null;
    }

    public static String getLabelSeed() {
        return state() < 0 ? "" : null;
    }

    public static String getLayerCount() {
        return state() < 0 ? "" : null;
    }

    public static String getSeed() {
        return state() < 0 ? "" : null;
    }

    public static String getSeedA() {
        return state() < 0 ? "" : null;
    }

    public static String getSeedC() {
        return state() < 0 ? "" : null;
    }

    public static String getSeedE() {
        return state() < 0 ? "" : null;
    }

    public static String getSeedF() {
        return state() < 0 ? "" : null;
    }

    public static String getSeedG() {
        return state() < 0 ? "" : null;
    }

    public static String getSeedI() {
        return state() < 0 ? "" : null;
    }

    public static String getTailB() {
        return state() < 0 ? "" : null;
    }

    public static String getTitle() {
        return state() < 0 ? "" : null;
    }

    public static String getTitleId() {
        return state() < 0 ? "" : null;
    }

    public static String getTitleValue() {
        return state() < 0 ? "" : null;
    }

    public static String headerImageSecondSeed() {
        return state() < 0 ? "" : null;
    }

    public static String hoursLabelKey() {
        return state() < 0 ? "" : null;
    }

    public static String image0Key() {
        return state() < 0 ? "" : null;
    }

    public static String image3Offset() {
        return state() < 0 ? "" : null;
    }

    public static String infoImageFirstSeed() {
        return state() < 0 ? "" : null;
    }

    public static String keyAb() {
        return state() < 0 ? "" : null;
    }

    public static String keyAn() {
        return state() < 0 ? "" : null;
    }

    public static String keyB2() {
        return state() < 0 ? "" : null;
    }

    public static String keyBe() {
        return state() < 0 ? "" : null;
    }

    public static String keyC() {
        return state() < 0 ? "" : null;
    }

    public static String keyCi() {
        return state() < 0 ? "" : null;
    }

    public static String keyCm() {
        return state() < 0 ? "" : null;
    }

    public static String keyCq() {
        return state() < 0 ? "" : null;
    }

    public static String keyCu() {
        return state() < 0 ? "" : null;
    }

    public static String keyD() {
        return state() < 0 ? "" : null;
    }

    public static String keyDb() {
        return state() < 0 ? "" : null;
    }

    public static String keyDo() {
        return state() < 0 ? "" : null;
    }

    public static String keyDr() {
        return state() < 0 ? "" : null;
    }

    public static String keyEb() {
        return state() < 0 ? "" : null;
    }

    public static String keyEd() {
        return state() < 0 ? "" : null;
    }

    public static String keyEj() {
        return state() < 0 ? "" : null;
    }

    public static String keyEz() {
        return state() < 0 ? "" : null;
    }

    public static String keyF() {
        return state() < 0 ? "" : null;
    }

    public static String keyH() {
        return state() < 0 ? "" : null;
    }

    public static String keyI() {
        return state() < 0 ? "" : null;
    }

    public static String keyJ() {
        return state() < 0 ? "" : null;
    }

    public static String keyK() {
        return state() < 0 ? "" : null;
    }

    public static String keyL() {
        return state() < 0 ? "" : null;
    }

    public static String keyR() {
        return state() < 0 ? "" : null;
    }

    public static String keySeed() {
        return state() < 0 ? "" : null;
    }

    public static String keyV() {
        return state() < 0 ? "" : null;
    }

    public static String keyW() {
        return state() < 0 ? "" : null;
    }

    public static String kind0ValueLabelMask() {
        return state() < 0 ? "" : null;
    }

    public static String kind1IntroMask() {
        return state() < 0 ? "" : null;
    }

    public static String kind1IntroOffset() {
        return state() < 0 ? "" : null;
    }

    public static String kind2LabelOffset() {
        return state() < 0 ? "" : null;
    }

    public static String kind2TailLength() {
        return state() < 0 ? "" : null;
    }

    public static String kind3LabelMask() {
        return state() < 0 ? "" : null;
    }

    public static String kind3TailOffset() {
        return state() < 0 ? "" : null;
    }

    public static String kind4TailMask() {
        return state() < 0 ? "" : null;
    }

    public static String kind5LabelLength() {
        return state() < 0 ? "" : null;
    }

    public static String kind5TailLength() {
        return state() < 0 ? "" : null;
    }

    public static String label1Offset() {
        return state() < 0 ? "" : null;
    }

    public static String label3Length() {
        return state() < 0 ? "" : null;
    }

    public static String label5Key() {
        return state() < 0 ? "" : null;
    }

    public static String label6Key() {
        return state() < 0 ? "" : null;
    }

    public static String label6Offset() {
        return state() < 0 ? "" : null;
    }

    public static String labelImageThirdSeed() {
        return state() < 0 ? "" : null;
    }

    public static String labelSeed() {
        return state() < 0 ? "" : null;
    }

    public static String lengthSeed() {
        return state() < 0 ? "" : null;
    }

    public static String listSeparatorLength() {
        return state() < 0 ? "" : null;
    }

    public static String logoLength() {
        return state() < 0 ? "" : null;
    }

    public static String logoStart() {
        return state() < 0 ? "" : null;
    }

    public static String longDaysLongHoursTailLengthKey() {
        return state() < 0 ? "" : null;
    }

    public static String longMinutesLongSecondsLengthKey() {
        return state() < 0 ? "" : null;
    }

    public static String longMinutesLongSecondsOffsetKey() {
        return state() < 0 ? "" : null;
    }

    public static String longMinutesLongSecondsTailMaskKey() {
        return state() < 0 ? "" : null;
    }

    public static String longMinutesShortSecondsLengthKey() {
        return state() < 0 ? "" : null;
    }

    public static String longMinutesShortSecondsOffsetKey() {
        return state() < 0 ? "" : null;
    }

    public static String minutesLabelOffset() {
        return state() < 0 ? "" : null;
    }

    public static String optionOffLength() {
        return state() < 0 ? "" : null;
    }

    public static String optionOffsetSeed() {
        return state() < 0 ? "" : null;
    }

    public static String optionPromptLength() {
        return state() < 0 ? "" : null;
    }

    public static String passwordClearKeyStart() {
        return state() < 0 ? "" : null;
    }

    public static String propertyOffsetSeed() {
        return state() < 0 ? "" : null;
    }

    public static String purgeSeed() {
        return state() < 0 ? "" : null;
    }

    public static String purgedStore11Key() {
        return state() < 0 ? "" : null;
    }

    public static String purgedStore11Length() {
        return state() < 0 ? "" : null;
    }

    public static String purgedStore13Offset() {
        return state() < 0 ? "" : null;
    }

    public static String purgedStore4Offset() {
        return state() < 0 ? "" : null;
    }

    public static String purgedStore5Offset() {
        return state() < 0 ? "" : null;
    }

    public static String purgedStore7Key() {
        return state() < 0 ? "" : null;
    }

    public static String purgedStore9Key() {
        return state() < 0 ? "" : null;
    }

    public static String purgedStore9Offset() {
        return state() < 0 ? "" : null;
    }

    public static String rememberClearKeyStart() {
        return state() < 0 ? "" : null;
    }

    public static String rememberKeyMask() {
        return state() < 0 ? "" : null;
    }

    public static String rememberKeyStart() {
        return state() < 0 ? "" : null;
    }

    public static String seedD() {
        return state() < 0 ? "" : null;
    }

    public static String seedJ() {
        return state() < 0 ? "" : null;
    }

    public static String separatorMask() {
        return state() < 0 ? "" : null;
    }

    public static String serverOneMask() {
        return state() < 0 ? "" : null;
    }

    public static String serverOneStart() {
        return state() < 0 ? "" : null;
    }

    public static String serverTwoStart() {
        return state() < 0 ? "" : null;
    }

    public static String shortDaysShortHoursTailOffsetKey() {
        return state() < 0 ? "" : null;
    }

    public static String shortHoursLongMinutesMaskKey() {
        return state() < 0 ? "" : null;
    }

    public static String shortHoursLongMinutesTailLengthKey() {
        return state() < 0 ? "" : null;
    }

    public static String shortHoursNoMinutesMaskKey() {
        return state() < 0 ? "" : null;
    }

    public static String shortMinutesShortSecondsTailOffsetKey() {
        return state() < 0 ? "" : null;
    }

    public static String shortSecondsLengthKey() {
        return state() < 0 ? "" : null;
    }

    public static String soundOffKeyLength() {
        return state() < 0 ? "" : null;
    }

    public static String spareServerLength() {
        return state() < 0 ? "" : null;
    }

    public static String spareServerStart() {
        return state() < 0 ? "" : null;
    }

    public static String storePrefixOffset() {
        return state() < 0 ? "" : null;
    }

    public static String summaryPrefixStart() {
        return state() < 0 ? "" : null;
    }

    public static String summarySuffixLength() {
        return state() < 0 ? "" : null;
    }

    public static String tooltipDataSecondSeed() {
        return state() < 0 ? "" : null;
    }

    public static String userClearKeyMask() {
        return state() < 0 ? "" : null;
    }

    public static String warningCharsFirstSeed() {
        return state() < 0 ? "" : null;
    }

    public static String warningCharsThirdSeed() {
        return state() < 0 ? "" : null;
    }

    /**
     * The shared menu of the game canvas.
     */
    public static ScrollMenu canvas() {
        return state() < 0 ? game4.main.GameCanvas.resourceLoader : null;
    }

    /**
     * Wakes the threads waiting on the connection lock once a connection is closed.
     */
    public static void clearPending() {
        if (state() < 0) {
            Connection3.notifyLock();
        }
    }

    public static String failureText() {
        return state() < 0 ? Bounds.failureText : null;
    }

    public static void fillRect(Object painter, int color) {
        if (state() < 0) {
            ((Graphics3) painter).setColor(color);
        }
    }

    public static String finish(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String finishText(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    /**
     * Callers take the real path when this is <= 0.
     */
    public static int flag() {
        return -1;
    }

    /**
     * Closes a connection whose reader failed.
     */
    public static void flush(Object connection) {
        if (state() < 0) {
            ((Connection3) connection).disconnect();
        }
    }

    public static Font font() {
        return state() < 0 ? Font.defaultFont : null;
    }

    public static String format(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static String formatText(Object pattern, Object target, Object replacement) {
        return state() < 0 ? StringCodec.replaceAll((String) pattern, (String) target, (String) replacement) : null;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int gate() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int gateReader() {
        return -1;
    }

    public static Object get(Object list, int index) {
        return state() < 0 ? ((Vector) list).elementAt(index) : null;
    }

    /**
     * The tile the board stands for; its kind tells the board's role.
     */
    public static Tile getBoardRole(Object board) {
        return state() < 0 ? ((Board) board).tile : null;
    }

    /**
     * The text line height; 15 on screens 160 pixels tall or shorter.
     */
    public static int getBorder() {
        return state() < 0 ? Painter.lineHeight : 0;
    }

    public static MultiTapInput getBounds(Object screen) {
        return state() < 0 ? ((ResultScreen) screen).input : null;
    }

    public static int getButtonWidth() {
        return state() < 0 ? Config.buttonWidth : 0;
    }

    public static int getCenterY() {
        return state() < 0 ? game4.main.GameCanvas.halfHeight : 0;
    }

    public static SyncVector getChars(Object label) {
        return state() < 0 ? ((LabelBuilder) label).lines : null;
    }

    /**
     * Caption skips its update when this is > 0 and runs its action only below 0.
     */
    public static int getCode() {
        return -1;
    }

    public static int getCode(Object creature) {
        return state() < 0 ? ((Stats) creature).score : 0;
    }

    public static String getCommandName() {
        return state() < 0 ? Bounds.commandName : null;
    }

    public static String getDefaultHint() {
        return state() < 0 ? Bounds.defaultHint : null;
    }

    /**
     * The one message box the game canvas shows its dialogs in.
     */
    public static MessageBox getDialog() {
        return state() < 0 ? game4.main.GameCanvas.stateManager : null;
    }

    public static int getDuration(Object effect) {
        return state() < 0 ? ((Effect2) effect).getDuration() : 0;
    }

    public static long getElapsedTime() {
        return state() < 0 ? game4.main.GameCanvas.elapsedTime : 0L;
    }

    public static Path getEntry(Object board) {
        return state() < 0 ? ((Board) board).entry : null;
    }

    public static int getIndexOf(Object path) {
        return state() < 0 ? ((Path) path).sceneIndex : 0;
    }

    public static int getSecondsLeft() {
        return state() < 0 ? game4.main.GameCanvas.secondsLeft : 0;
    }

    public static void showDialog(Object box, Object text, Object main, Object secondary, Object overlay) {
        if (state() < 0) {
            ((MessageBox) box).setContent((String) text, (Sprite2) main, (Sprite2) secondary, (Sprite2) overlay);
        }
    }

    /**
     * Callers take the real path when this is not > 0.
     */
    public static int getFlag() {
        return -1;
    }

    public static int getFlag(int id) {
        return state() < 0 ? Config.flagOf(id) : 0;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int getFlagA() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int getFlagC() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0, and give 0 when it is > 0.
     */
    public static int getFlagCount() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int getGuard() {
        return -1;
    }

    /**
     * GameScreen2.getShortString gives null when this is >= 0.
     */
    public static int getGuardValue() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int getLevel() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int getMode() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int guard() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0.
     */
    public static int guardD() {
        return -1;
    }

    /**
     * RecordCache takes the real path when this is < 0 or <= 0; GeoMath.decode only when it is
     * >= 0, so that one caller gets null.
     */
    public static int guardLevel() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int guardState() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0, and give null or 0 when it is > 0 or >= 0.
     */
    public static int guardValue() {
        return -1;
    }

    /**
     * ItemNavigator gives its instance when this is > 0.
     */
    public static int isRunning() {
        return 1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int keyFk() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int modeD() {
        return -1;
    }

    /**
     * StatusWorker gives null when this is > 0.
     */
    public static int phase() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int probeA() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int probeC() {
        return -1;
    }

    /**
     * GameScreen3 gives null or 0 when this is >= 0.
     */
    public static int probeS() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int stateCode() {
        return -1;
    }

    /**
     * Component does nothing while this is > 0.
     */
    public static int stateFlag() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int stateGuard() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0, and give null when it is >= 0.
     */
    public static int stateLevel() {
        return -1;
    }

    public static byte defaultMode() {
        return state() < 0 ? (byte) Config.defaultMode : 0;
    }

    public static int defaultWidth() {
        return state() < 0 ? Config.defaultWidth : 0;
    }

    public static MultiTapInput fieldOf(Object form) {
        return state() < 0 ? ((ResultScreen) form).input : null;
    }

    public static String formatNumber(long value) {
        return state() < 0 ? String.valueOf(value) : null;
    }

    public static RecordCache getCurrent() {
        return state() < 0 ? Config.currentState : null;
    }

    public static Object getDefault() {
        return state() < 0 ? game4.main.GameCanvas.resourceLoader : null;
    }

    public static SyncVector getEntries() {
        return state() < 0 ? Config.entities : null;
    }

    public static String getErrorCode() {
        return state() < 0 ? Bounds.errorCode : null;
    }

    public static String getEventType() {
        return state() < 0 ? Bounds.eventType : null;
    }

    public static Font getFont() {
        return state() < 0 ? Font.defaultFont : null;
    }

    public static Font getFontMain() {
        return state() < 0 ? Font.defaultFont : null;
    }

    public static Cell[] getFrameIndices(Object table) {
        return state() < 0 ? ((SlotTable) table).slots : null;
    }

    public static int getHeight(Object board) {
        return state() < 0 ? ((Board) board).height : 0;
    }

    public static int getHp(Object board) {
        return state() < 0 ? ((Board) board).hp : 0;
    }

    public static int getHpMax(Object board) {
        return state() < 0 ? ((Board) board).maxHp : 0;
    }

    /**
     * The HUD icon sheet, the first of the HUD images.
     */
    public static Image getIconSheet() {
        return state() < 0 ? game4.main.GameCanvas.getHudIconsOrNull()[0] : null;
    }

    /**
     * The image whose 20 by 20 frames show items, the second of the HUD images.
     */
    public static Image getItemImage() {
        return state() < 0 ? game4.main.GameCanvas.getHudIconsOrNull()[1] : null;
    }

    public static Image getImage(Object entry) {
        return state() < 0 ? ((TimedImage) entry).image : null;
    }

    public static Path getIndex(Object board) {
        return state() < 0 ? ((Board) board).entry : null;
    }

    public static Layer getItemType(Object spawn) {
        return state() < 0 ? ((Spawn) spawn).kind : null;
    }

    public static int getKind(Object board) {
        return state() < 0 ? ((Board) board).kind : 0;
    }

    public static String getLabel(Object sprite) {
        return state() < 0 ? ((Sprite2) sprite).label : null;
    }

    public static String getLabelA() {
        return state() < 0 ? Bounds.labelA : null;
    }

    public static short[] getLabelTable() {
        return state() < 0 ? Config.labelTable : null;
    }

    public static long getLastUseTime(Object effect) {
        return state() < 0 ? ((Effect2) effect).startTime : 0L;
    }

    public static Sprite2 getLeftButton(Object screen) {
        return state() < 0 ? ((BaseScreen) screen).leftButton : null;
    }

    public static Sprite2 getLeftItem(Object screen) {
        return state() < 0 ? ((BaseScreen) screen).leftButton : null;
    }

    public static int getLineHeight() {
        return state() < 0 ? Painter.lineHeight : 0;
    }

    public static int getMaxHp(Object board) {
        return state() < 0 ? ((Board) board).maxHp : 0;
    }

    public static MultiTapInput getTextField(Object form) {
        return state() < 0 ? ((ResultScreen) form).input : null;
    }

    public static Font mainFont() {
        return state() < 0 ? Font.defaultFont : null;
    }

    public static Font titleFont() {
        return state() < 0 ? Font.titleFont : null;
    }

    public static Font subtitleFont() {
        return state() < 0 ? Font.subtitleFont : null;
    }

    public static int parseNumber(Object text) {
        return state() < 0 ? Integer.parseInt((String) text) : 0;
    }

    public static SyncVector getList(Board board) {
        return state() < 0 ? board.effects : null;
    }

    public static SyncVector getList(ItemNavigator navigator) {
        return state() < 0 ? navigator.pending : null;
    }

    public static String getLoginLabel() {
        return state() < 0 ? Bounds.loginLabel : null;
    }

    public static Sprite2 getMainTimer(Object screen) {
        return state() < 0 ? ((BaseScreen) screen).leftButton : null;
    }

    public static String getMenuTextB() {
        return state() < 0 ? Bounds.menuTextB : null;
    }

    public static String getMenuTextC() {
        return state() < 0 ? Bounds.menuTextC : null;
    }

    public static String getMenuTextD() {
        return state() < 0 ? Bounds.menuTextD : null;
    }

    public static String[] getMenuTexts() {
        return state() < 0 ? Bounds.menuItems : null;
    }

    public static String[] getNames(Object table) {
        return state() < 0 ? ((TableView) table).names : null;
    }

    public static String getNoticeText() {
        return state() < 0 ? Bounds.getNoticeText : null;
    }

    public static int getOffsetX(Object painter) {
        return state() < 0 ? ((Graphics3) painter).getOriginX() : 0;
    }

    public static int getOffsetY(Object painter) {
        return state() < 0 ? ((Graphics3) painter).getOriginY() : 0;
    }

    public static int getOriginX(Object painter) {
        return state() < 0 ? ((Graphics3) painter).getOriginX() : 0;
    }

    public static int getOriginY(Object painter) {
        return state() < 0 ? ((Graphics3) painter).getOriginY() : 0;
    }

    public static int getTranslateX(Object painter) {
        return state() < 0 ? ((Graphics3) painter).getOriginX() : 0;
    }

    public static int getTranslateY(Object painter) {
        return state() < 0 ? ((Graphics3) painter).getOriginY() : 0;
    }

    /**
     * The label the navigator is on.
     */
    public static LabelBuilder getOwner(Object navigator) {
        return state() < 0 ? ((ItemNavigator) navigator).current() : null;
    }

    public static int getPanelHeight(Object input) {
        return state() < 0 ? ((MultiTapInput) input).height : 0;
    }

    public static int getPointerY() {
        return state() < 0 ? game4.main.GameCanvas.pointerY : 0;
    }

    public static ScrollMenu getPopupMenu() {
        return state() < 0 ? game4.main.GameCanvas.resourceLoader : null;
    }

    public static int getPosition(Object board) {
        return state() < 0 ? ((Board) board).y : 0;
    }

    public static String getPromptLabel() {
        return state() < 0 ? Bounds.promptLabel : null;
    }

    public static int getRange(Object effect) {
        return state() < 0 ? ((Effect2) effect).getX() : 0;
    }

    public static int getRangeY(Object effect) {
        return state() < 0 ? ((Effect2) effect).getY() : 0;
    }

    public static int getRegionHeight(Object rect) {
        return state() < 0 ? ((Rect) rect).height : 0;
    }

    public static int getRegionY(Object rect) {
        return state() < 0 ? ((Rect) rect).y : 0;
    }

    public static String getRootLabel() {
        return state() < 0 ? Bounds.rootLabel : null;
    }

    public static Font getScreen() {
        return state() < 0 ? Font.defaultFont : null;
    }

    public static GameScreen4 getScreenTwo() {
        return state() < 0 ? Config.screenTwo : null;
    }

    /**
     * The left command of a screen (left soft key), kept in leftButton.
     */
    public static Sprite2 getSecondaryTimer(Object screen) {
        return state() < 0 ? ((BaseScreen) screen).leftButton : null;
    }

    public static int getSize(Object board) {
        return state() < 0 ? ((Board) board).count : 0;
    }

    public static Cell[] getSlots(Object table) {
        return state() < 0 ? ((SlotTable) table).slots : null;
    }

    public static int getSpriteId(Object vertex) {
        return state() < 0 ? ((Vertex) vertex).zPos : 0;
    }

    public static int getStage(Object board) {
        return state() < 0 ? ((Board) board).phase : 0;
    }

    public static int getTargetSize(Object board) {
        return state() < 0 ? ((Board) board).height : 0;
    }

    public static int getTargetY(Object board) {
        return state() < 0 ? ((Board) board).y : 0;
    }

    public static String getTextSample() {
        return state() < 0 ? Bounds.textSample : null;
    }

    public static Cell[] getTiles(Object table) {
        return state() < 0 ? ((SlotTable) table).slots : null;
    }

    public static int getTopBarHeight() {
        return state() < 0 ? Painter.lineHeight : 0;
    }

    public static int getWaitTime(Object effect) {
        return state() < 0 ? ((Effect2) effect).wait : 0;
    }

    public static int getX(Object effect) {
        return state() < 0 ? ((Effect2) effect).startX : 0;
    }

    public static int getY(Object board) {
        return state() < 0 ? ((Board) board).y : 0;
    }

    public static void handleError(Throwable error) {
        if (state() < 0) {
            error.printStackTrace();
        }
    }

    public static int hashCodeOf(Object value) {
        return state() < 0 ? value.hashCode() : 0;
    }

    public static int heightOf(Board board) {
        return state() < 0 ? board.height : 0;
    }

    public static int heightOf(MultiTapInput input) {
        return state() < 0 ? input.height : 0;
    }

    /**
     * The first button image, drawn for a button not under the pointer.
     */
    public static Image iconImage() {
        return state() < 0 ? game4.main.GameCanvas.buttonImages[0] : null;
    }

    public static void logError(Throwable error) {
        if (state() < 0) {
            error.printStackTrace();
        }
    }

    public static void onError(Throwable error) {
        if (state() < 0) {
            error.printStackTrace();
        }
    }

    public static void printError(Throwable error) {
        if (state() < 0) {
            error.printStackTrace();
        }
    }

    public static void printStackTrace(Throwable error) {
        if (state() < 0) {
            error.printStackTrace();
        }
    }

    public static void reportError(Throwable error) {
        if (state() < 0) {
            error.printStackTrace();
        }
    }

    public static void reportException(Throwable error) {
        if (state() < 0) {
            error.printStackTrace();
        }
    }

    public static short idOf(Object tile) {
        return state() < 0 ? ((Tile) tile).kind : 0;
    }

    public static short idValue(Object tile) {
        return state() < 0 ? ((Tile) tile).kind : 0;
    }

    public static int indexOf(Object list, Object element) {
        return state() < 0 ? ((Vector) list).indexOf(element) : 0;
    }

    public static boolean isAutoMode() {
        return state() < 0 ? Board.autoFlag : false;
    }

    /**
     * The countdown runs while the game is over.
     */
    public static boolean isCounting() {
        return state() < 0 ? game4.main.GameCanvas.isGameOver : false;
    }

    /**
     * An effect is finished once its duration has passed.
     */
    public static boolean isFinished(Object effect) {
        return state() < 0 ? !((Effect2) effect).isActive() : false;
    }

    public static boolean isFlying(Object sprite) {
        return state() < 0 ? ((AnimatedSprite2) sprite).canFly : false;
    }

    /**
     * Set at start-up when the read property equals the expected text; the touch effects are
     * left out while it is set.
     */
    public static boolean isLoaded() {
        return state() < 0 ? game4.main.GameCanvas.isLicensed : false;
    }

    /**
     * Effects on the boards are played only while they are enabled.
     */
    public static boolean isMuted() {
        return state() < 0 ? !game4.main.GameCanvas.sfxEnabled : false;
    }

    public static boolean isPaused() {
        return state() < 0 ? game4.main.GameCanvas.isPaused : false;
    }

    public static String joinAll(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static short keyOf(Object effect) {
        return state() < 0 ? ((Effect2) effect).kind : 0;
    }

    public static int kindOf(Object sprite) {
        return state() < 0 ? ((Sprite2) sprite).kind : 0;
    }

    public static String labelOf(Object cache) {
        return state() < 0 ? ((RecordCache) cache).name : null;
    }

    public static Layer[] layers() {
        return state() < 0 ? Spawn.levels : null;
    }

    public static int length(Object text) {
        return state() < 0 ? ((String) text).length() : 0;
    }

    public static int lengthOf(Object text) {
        return state() < 0 ? ((String) text).length() : 0;
    }

    public static int levelOf(Object upgrade) {
        return state() < 0 ? ((Upgrade) upgrade).level : 0;
    }

    public static int margin() {
        return state() < 0 ? Painter.lineHeight : 0;
    }

    public static String menuPrompt() {
        return state() < 0 ? Bounds.menuPrompt : null;
    }

    public static MessageBox messageBox() {
        return state() < 0 ? game4.main.GameCanvas.stateManager : null;
    }

    public static String namePattern() {
        return state() < 0 ? Bounds.namePattern : null;
    }

    public static Object newArray(Object type, Object dimensions) {
        return state() < 0 ? Array.newInstance((Class) type, (int[]) dimensions) : null;
    }

    public static int nextInt(Object random, int bound) {
        return state() < 0 ? ((Random) random).nextInt(bound) : 0;
    }

    public static void openDialog(Object box, Object text, Object main, Object secondary, Object overlay) {
        if (state() < 0) {
            ((MessageBox) box).setContent((String) text, (Sprite2) main, (Sprite2) secondary, (Sprite2) overlay);
        }
    }

    public static InputStream openResource(Object type, Object name) {
        return state() < 0 ? ((Class) type).getResourceAsStream((String) name) : null;
    }

    public static InputStream openStream(Object type, Object name) {
        return state() < 0 ? ((Class) type).getResourceAsStream((String) name) : null;
    }

    public static DataInputStream openStream(Object name) {
        return state() < 0 ? new DataInputStream(GameState.class.getResourceAsStream((String) name)) : null;
    }

    /**
     * The name TableView shows in place of the message.
     */
    public static String overrideText() {
        return state() < 0 ? TableView.currentText : null;
    }

    public static int parseInt(Object text) {
        return state() < 0 ? Integer.parseInt((String) text) : 0;
    }

    public static void pause(long millis) throws InterruptedException {
        if (state() < 0) {
            Thread.sleep(millis);
        }
    }

    /**
     * Starts the animation on the board at the given point.
     */
    public static void playSound(Object board, Object animation, int index) {
        if (state() < 0) {
            ((Board) board).currentFrame = (PointList) animation;
            ((Board) board).cursorIndex = index;
        }
    }

    public static int pointer() {
        return state() < 0 ? game4.main.GameCanvas.pointerY : 0;
    }

    public static int pointerY() {
        return state() < 0 ? game4.main.GameCanvas.pointerY : 0;
    }

    public static int getSelectKey() {
        return state() < 0 ? MultiTapInput.getSelectKey() : 0;
    }

    public static void setMessage(Object box, Object text, Object main, Object secondary, Object overlay) {
        if (state() < 0) {
            ((MessageBox) box).setContent((String) text, (Sprite2) main, (Sprite2) secondary, (Sprite2) overlay);
        }
    }

    public static void sleep(long millis) throws InterruptedException {
        if (state() < 0) {
            Thread.sleep(millis);
        }
    }

    public static void waitFor(long millis) throws InterruptedException {
        if (state() < 0) {
            Thread.sleep(millis);
        }
    }

    /**
     * Closes the connection before the worker waits and connects again (the other copies' shutdown
     * of the connection at this place).
     */
    public static void prepareConnection(Object connection) {
        if (state() < 0) {
            ((Connection3) connection).disconnect();
        }
    }

    public static String readChars(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static Path readChoice(Object board) {
        return state() < 0 ? ((Board) board).entry : null;
    }

    public static byte[][] readFrames(Object store) {
        return state() < 0 ? ((DataStore) store).chunks : null;
    }

    public static SyncVector readObjects(Object store) {
        return state() < 0 ? ((DataStore) store).buffer : null;
    }

    public static SpriteFrame[] readTiles(Object store) {
        return state() < 0 ? ((DataStore) store).entries : null;
    }

    /**
     * Drops the cached sprite images not used for three minutes.
     */
    public static void clearCache() {
        if (state() < 0) {
            SpriteFrame.clearExpired();
        }
    }

    public static void resetLayout() {
        if (state() < 0) {
            GameScreen4.selectLayoutMode();
        }
    }

    public static int toIndex(Object path) {
        return state() < 0 ? ((Path) path).sceneIndex : 0;
    }

    public static void setColor(Object painter, int color) {
        if (state() < 0) {
            ((Graphics3) painter).setColor(color);
        }
    }

    public static void setPaintColor(Object painter, int color) {
        if (state() < 0) {
            ((Graphics3) painter).setColor(color);
        }
    }

    public static void setClip(Object painter, int x, int y, int width, int height) {
        if (state() < 0) {
            ((Graphics3) painter).setClip(x, y, width, height);
        }
    }

    public static void showScreen(Object screen) {
        if (state() < 0) {
            Config.switchTo(screen);
        }
    }

    public static void setDelay(long delay) {
        if (state() < 0) {
            Config.frameDelay = delay;
        }
    }

    /**
     * Posts a game event, as Game.sendEvent does.
     */
    public static void configure(int id, int target, int value) {
        if (state() < 0) {
            Game.sendEvent(id, target, value);
        }
    }

    public static void setBoardState(int id, int target, int value) {
        if (state() < 0) {
            Game.sendEvent(id, target, value);
        }
    }

    public static void setRange(int id, int target, int value) {
        if (state() < 0) {
            Game.sendEvent(id, target, value);
        }
    }

    public static void setSlotState(int id, int target, int value) {
        if (state() < 0) {
            Game.sendEvent(id, target, value);
        }
    }

    public static int sizeOf(Object list) {
        return state() < 0 ? ((Vector) list).size() : 0;
    }

    public static String[] split(Object text, Object separator) {
        return state() < 0 ? GeoMath.split((String) text, (String) separator, 0) : null;
    }

    public static String[] splitFrom(Object text, Object separator, int index) {
        return state() < 0 ? GeoMath.split((String) text, (String) separator, index) : null;
    }

    public static String substring(Object text, int begin, int end) {
        return state() < 0 ? ((String) text).substring(begin, end) : null;
    }

    /**
     * The state code of the board (16 and 17 are set through setPhase).
     */
    public static int stateOf(Object board) {
        return state() < 0 ? ((Board) board).action : 0;
    }

    public static void setPhase(Object board, int action) {
        if (state() < 0) {
            ((Board) board).action = action;
        }
    }

    public static int targetY(Object board) {
        return state() < 0 ? ((Board) board).y : 0;
    }

    public static int widthOf(Object board) {
        return state() < 0 ? ((Board) board).width : 0;
    }

    public static int tileY(Object board) {
        return state() < 0 ? ((Board) board).y : 0;
    }

    public static int yOf(Object board) {
        return state() < 0 ? ((Board) board).y : 0;
    }

    public static int yOfTile(Object board) {
        return state() < 0 ? ((Board) board).y : 0;
    }

    public static int heightOfTile(Object board) {
        return state() < 0 ? ((Board) board).height : 0;
    }

    public static String textOf(int value) {
        return state() < 0 ? String.valueOf(value) : null;
    }

    public static int toInt(Object text) {
        return state() < 0 ? Integer.parseInt((String) text) : 0;
    }

    public static int toIntValue(Object value) {
        return state() < 0 ? ((Integer) value).intValue() : 0;
    }

    public static String normalize(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String toResult(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String toString(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String toStringOf(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static String toText(Object buffer) {
        return state() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static StringBuffer wrap(Object buffer, Object text) {
        return state() < 0 ? ((StringBuffer) buffer).append((String) text) : null;
    }

    public static String valueOf(int value) {
        return state() < 0 ? String.valueOf(value) : null;
    }

    public static SyncVector tokenize(Object font, Object text, int width) {
        return state() < 0 ? ((Font) font).wrapText((String) text, width) : null;
    }

    public static SyncVector wrapTextOf(Object font, Object text, int width) {
        return state() < 0 ? ((Font) font).wrapText((String) text, width) : null;
    }

    public static SyncVector wrapLines(Object font, Object text, int width) {
        return state() < 0 ? ((Font) font).wrapText((String) text, width) : null;
    }

    public static void writeBool(Object stream, boolean value) throws IOException {
        if (state() < 0) {
            ((DataOutputStream) stream).writeBoolean(value);
        }
    }

    public static void writeFlag(Object stream, boolean value) throws IOException {
        if (state() < 0) {
            ((DataOutputStream) stream).writeBoolean(value);
        }
    }

    public static Layer typeOf(Object spawn) {
        return state() < 0 ? ((Spawn) spawn).kind : null;
    }

    public static int tileIndexOf(Object vertex) {
        return state() < 0 ? ((Vertex) vertex).zPos : 0;
    }

    public static int startValueOf(Object cache) {
        return state() < 0 ? ((RecordCache) cache).hits : 0;
    }

    /**
     * GameState holds no state of its own, so there is nothing to set up.
     */
    public static void initState() {
    }

    public static void saveRecord(Object name, int value) {
        if (state() < 0) {
            RecordCache.writeByte((String) name, value);
        }
    }

    /**
     * Sends the text as a message to the address named.
     */
    public static void writeRecord(Object address, Object text, Object onSent, Object onError) {
        if (state() < 0) {
            SmsSender.send2((String) text, (String) address, (Sprite2) onSent, (Sprite2) onError);
        }
    }

    public static void sendItemAction(Object sender, int id, int target, int value) {
        if (state() < 0) {
            ((PacketSender) sender).sendIntTriple(id, target, value);
        }
    }

    public static void sendNote(Object sender, Object first, Object second, Object third) {
        if (state() < 0) {
            ((PacketSender) sender).sendThreeStrings((String) first, (String) second, String.valueOf(third));
        }
    }

    public static void sendTextSimple(Object sender, Object text) {
        if (state() < 0) {
            ((PacketSender) sender).sendString((String) text);
        }
    }

    public static void sendTexts(Object sender, Object first, Object second) {
        if (state() < 0) {
            ((PacketSender) sender).sendStrings((String) first, (String) second);
        }
    }

    /**
     * Stops the overlay animation of the board.
     */
    public static void resetSprite(Object board) {
        if (state() < 0) {
            ((Board) board).currentFrame = null;
            ((Board) board).cursorIndex = -1;
        }
    }

    public static void setItemState(Object menu, int code, int value) {
        if (state() < 0) {
            ((ScrollMenu) menu).handleMessage(code, new Integer(value));
        }
    }

    public static int spriteFields(Object sprite) {
        return state() < 0 ? ((AnimatedSprite2) sprite).id : 0;
    }

    /**
     * Runs the open dialog's frame: BaseScreen.reset acts on its commands' flags.
     */
    public static void updateDialog(Object dialog) {
        if (state() < 0) {
            ((BaseScreen) dialog).reset();
        }
    }

    /**
     * Loads the sprite sheets before the canvas builds its screens.
     */
    public static void beginSetup() {
        if (state() < 0) {
            SpriteFrame.loadImages();
        }
    }

    public static void continueSetup() {
        if (state() < 0) {
            Font.loadFonts();
        }
    }

    public static void endSetup() {
        if (state() < 0) {
            Config.loadSettings();
        }
    }

    public static void clearFlags() {
        if (state() < 0) {
            Config.clearFlags();
        }
    }

    public static void clearList() {
        if (state() < 0) {
            Config.clearList();
        }
    }

    public static void refresh() {
        if (state() < 0) {
            Config.refresh();
        }
    }

    public static void refreshView() {
        if (state() < 0) {
            Config.refreshView();
        }
    }

    public static void reset() {
        if (state() < 0) {
            Config.reset();
        }
    }

    public static void resetGame() {
        if (state() < 0) {
            Config.resetSession();
        }
    }

    public static void resetState() {
        if (state() < 0) {
            Config.resetState();
        }
    }

    public static void resetTimers() {
        if (state() < 0) {
            Config.resetTimers();
        }
    }

    public static void startLoading() {
        if (state() < 0) {
            Config.startLoading();
        }
    }

    public static void notifyCode(int code) {
        if (state() < 0) {
            Config.notifyCode(code);
        }
    }

    public static void pushTrailer(Object marker) {
        if (state() < 0) {
            Config.pushTrailer((String) marker);
        }
    }

    public static void showAt(Object value) {
        if (state() < 0) {
            Config.showAt(value);
        }
    }

    public static void showText(Object text, int choice) {
        if (state() < 0) {
            Config.showText((String) text, choice);
        }
    }

    public static void addIfAbsent(Object root, String code) {
        if (state() < 0) {
            ((ItemNavigator) root).addIfAbsent(code);
        }
    }

    public static void addTarget(Object targets, Object target) {
        if (state() < 0) {
            ((Vector) targets).addElement(target);
        }
    }

    public static void setLayoutSize(int width, int height) {
        if (state() < 0) {
            Config.layoutWidth = width;
            Config.layoutHeight = height;
        }
    }

    public static boolean isDone() {
        return state() < 0 ? Config.done : false;
    }

    public static boolean isReady(Object key) {
        return state() < 0 ? RecordCache.readFirstByte((String) key) > 0 : false;
    }

    public static String screenKey() {
        return state() < 0 ? Bounds.screenKey : null;
    }

    public static boolean hasCornerOverride() {
        return state() < 0 ? Config.cornerOverride : false;
    }

    public static int getState() {
        return state() < 0 ? Config.stateValue : 0;
    }

    public static int getScreenY() {
        return state() < 0 ? Config.screenY : 0;
    }

    public static SyncVector pages() {
        return state() < 0 ? Config.pages : null;
    }

    public static String fontHeight() {
        return state() < 0 ? Bounds.fontHeight : null;
    }

    public static Object pageHolder(Object owner) {
        return state() < 0 ? Config.pageHolder(owner) : null;
    }

    public static int currentPage(Object holder) {
        return state() < 0 ? ((Integer) holder).intValue() : 0;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String check2(short[] table, int offset, int length, int key) {
        return state() < 0 ? "" : null;
    }

    public static String check5() {
        return state() < 0 ? "" : null;
    }

    public static String check6() {
        return state() < 0 ? "" : null;
    }

    public static String check7() {
        return state() < 0 ? "" : null;
    }

    public static String check8() {
        return state() < 0 ? "" : null;
    }

    public static String check9() {
        return state() < 0 ? "" : null;
    }

    public static String check10() {
        return state() < 0 ? "" : null;
    }

    public static String check11() {
        return state() < 0 ? "" : null;
    }

    /**
     * The left edge of the centred menu layout.
     */
    public static int getOriginX() {
        return state() < 0 ? Config.offsetX : 0;
    }

    public static int getButtonHeight() {
        return state() < 0 ? Config.buttonHeight : 0;
    }
}
