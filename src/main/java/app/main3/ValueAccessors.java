package app.main3;

import game4.Anchor;
import game4.Actor;
import game4.AnimatedSprite2;
import game4.BaseScreen;
import game4.Board;
import game4.Bounds;
import game4.ByteStream;
import game4.CellRef;
import game4.ChatState;
import game4.Config;
import game4.Connection3;
import game4.Effect2;
import game4.EntityList;
import game4.GameScreen4;
import game4.GeoMath;
import game4.Graphics3;
import game4.Handler;
import game4.ItemBag;
import game4.ItemNavigator;
import game4.TimerHub;
import game4.LabelBuilder;
import game4.MapLayer;
import game4.MapView;
import game4.MessageSink;
import game4.MultiTapInput;
import game4.PacketSender;
import game4.ResourceStore;
import game4.Painter;
import game4.PopupMenu;
import game4.Record;
import game4.RecordCache;
import game4.Rect;
import game4.Save;
import game4.Scene;
import game4.ScheduledTask;
import game4.ScrollMenu;
import game4.Scroller2;
import game4.Session2;
import game4.Settings;
import game4.Skill;
import game4.Sprite2;
import game4.SpriteFrame;
import game4.StringDecoder;
import game4.SyncVector;
import game4.TableView;
import game4.Tile2;
import game4.Tile;
import game4.TileEntry;
import game4.TileMap;
import game4.TimedImage;
import game4.TrailBase;
import game4.Upgrade;
import game4.Vertex;
import game4.main.GameCanvas;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static accessors and wrappers; each one only does its work while its guard value is in range.
 * When the guard fails it returns null, false, 0 or '\0', or does nothing.
 */
public class ValueAccessors {
    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int level() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int guard() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int guardValue() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int valueGuard() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int getGuard() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int getGuardB() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is >= 0; TimerHub's test (< 0) fails.
     */
    public static int getGate() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int fieldGate() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int accessorGuard() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int gateThread() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int guardFlag() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int guardI() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int guardState() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int getHashGuard() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int probeC() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int probeF() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int check() {
        return 1;
    }

    public static int abs(int value) {
        return level() > 0 ? Math.abs(value) : 0;
    }

    /**
     * The dialog the main canvas shows now, or null when none is up.
     */
    public static BaseScreen activePopup() {
        return level() > 0 ? GameCanvas.currentDialog : null;
    }

    public static void addItem(Object list, Object item) {
        if (level() > 0) {
            ((Vector) list).addElement(item);
        }
    }

    public static void applyHit(Object board, int level, int kind, boolean spawned, int type) {
        if (level() > 0) {
            ((Board) board).applyHit(level, kind, spawned, type);
        }
    }

    public static Sprite2 buttonB(Object screen) {
        return level() > 0 ? ((GameScreen4) screen).tertiaryTool : null;
    }

    public static Class classOf(Object target) {
        return level() > 0 ? target.getClass() : null;
    }

    public static void clearPresses() {
        if (level() > 0) {
            GameCanvas.clearKeyPresses();
        }
    }

    public static String[] clipText(Object font, String text, int width) {
        return level() > 0 ? ((game4.Font) font).splitLines(text, width) : null;
    }

    /**
     * Closes the stream; ByteStream.close drops any IOException itself.
     */
    public static void close(Object stream) {
        if (level() > 0) {
            ((ByteStream) stream).close();
        }
    }

    public static void closeData(Object stream) throws IOException {
        if (level() > 0) {
            ((DataInputStream) stream).close();
        }
    }

    public static void closeOwner(Object connection) {
        if (level() > 0) {
            ((Connection3) connection).disconnect();
        }
    }

    /**
     * Compares two texts as String.compareTo does; a missing first text (an application property
     * that is not set) never compares equal.
     */
    public static int compare(String first, String second) {
        return level() > 0 ? (first == null ? -1 : first.compareTo(second)) : 0;
    }

    /**
     * The running MIDlet, whose Display the callers ask for.
     */
    public static GameMidlet currentDisplay() {
        return level() > 0 ? GameMidlet.instance : null;
    }

    public static String currentKey() {
        return level() > 0 ? "" : null;
    }

    /**
     * The navigator whose current label the callers compare with themselves.
     */
    public static ItemNavigator currentLabel() {
        return level() > 0 ? ItemNavigator.currentInstance() : null;
    }

    /**
     * A hidden-string decode: one entry per character of data, each read as empty text. The
     * table is not read.
     */
    public static String[] decode(short[] table, String data, int key) {
        if (level() > 0) {
            String[] result = new String[data.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = "";
            }
            return result;
        }
        return null;
    }

    public static void dispatch(Object target, int kind, Object data) {
        if (level() > 0) {
            ((Handler) target).handleMessage(kind, data);
        }
    }

    public static void dispatch(Object sink, String message) {
        if (level() > 0) {
            // The sink is the packet sender's buffer; the sender sends the text as one record.
            PacketSender.getInstance().sendString(message);
        }
    }

    public static void drawButtonFrame(Object painter, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if (level() > 0) {
            ((Graphics3) painter).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }

    public static void drawDialog(Object dialog, Object painter) {
        if (level() > 0) {
            ((BaseScreen) dialog).draw((Graphics3) painter);
        }
    }

    public static BaseScreen getCurrentDialog() {
        return level() > 0 ? GameCanvas.currentDialog : null;
    }

    public static boolean[] getKeyHeld() {
        return level() > 0 ? GameCanvas.keyHandled : null;
    }

    /**
     * Fills the highlight box and frames it, as Painter.drawFrame does for the selected card.
     */
    public static void drawHighlight(int x, int y, int width, int height, Object painter) {
        if (level() > 0) {
            Painter.drawFrame(x, y, width, height, (Graphics3) painter);
        }
    }

    /**
     * Keys and seeds for the hidden-string offsets: each reads as the plainest value, "".
     */
    public static String bannerDataSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String buttonImageFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String buttonPrefixOffsetSeed() {
        return level() > 0 ? "" : null;
    }

    public static String charsetLength() {
        return level() > 0 ? "" : null;
    }

    public static String charsetOffset() {
        return level() > 0 ? "" : null;
    }

    public static String continueLabelLength() {
        return level() > 0 ? "" : null;
    }

    public static String cornerTextLength() {
        return level() > 0 ? "" : null;
    }

    public static String countdownSuffixLengthSeed() {
        return level() > 0 ? "" : null;
    }

    public static String countdownSuffixOffsetSeed() {
        return level() > 0 ? "" : null;
    }

    public static String debugImageFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String defaultDataFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String defaultDataThirdSeed() {
        return level() > 0 ? "" : null;
    }

    public static String defaultImageFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String errorImageFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String extraHintMask() {
        return level() > 0 ? "" : null;
    }

    public static String firstPasswordLength() {
        return level() > 0 ? "" : null;
    }

    public static String footerImageFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String framePrefixLengthSeed() {
        return level() > 0 ? "" : null;
    }

    public static String frameSuffixLengthSeed() {
        return level() > 0 ? "" : null;
    }

    public static String fromFiftyHeaderLength() {
        return level() > 0 ? "" : null;
    }

    public static String fromFiveHeaderOffset() {
        return level() > 0 ? "" : null;
    }

    public static String fromFiveStartOffset() {
        return level() > 0 ? "" : null;
    }

    public static String fromFiveTailMask() {
        return level() > 0 ? "" : null;
    }

    public static String fromTenEndLength() {
        return level() > 0 ? "" : null;
    }

    public static String fromTenEndOffset() {
        return level() > 0 ? "" : null;
    }

    public static String fromTenStartMask() {
        return level() > 0 ? "" : null;
    }

    public static String fromTenTailLength() {
        return level() > 0 ? "" : null;
    }

    public static String fromTenTailOffset() {
        return level() > 0 ? "" : null;
    }

    public static String fromThreeHeaderLength() {
        return level() > 0 ? "" : null;
    }

    public static String getCandidate() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyB() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyE() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyF() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyG() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyH() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyW() {
        return level() > 0 ? "" : null;
    }

    public static String getLength() {
        return level() > 0 ? "" : null;
    }

    public static String getSalt() {
        return level() > 0 ? "" : null;
    }

    public static String getSalt3() {
        return level() > 0 ? "" : null;
    }

    /**
     * Keys and seeds for the hidden-string offsets: each reads as the plainest value, "".
     */
    public static String getSeed2() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedA() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedB() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedC() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedE() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedF() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedG() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedH() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedJ() {
        return level() > 0 ? "" : null;
    }

    public static String getSourceValue() {
        return level() > 0 ? "" : null;
    }

    public static String getTail() {
        return level() > 0 ? "" : null;
    }

    public static String getValueH() {
        return level() > 0 ? "" : null;
    }

    public static String getValueI() {
        return level() > 0 ? "" : null;
    }

    public static String getValueJ() {
        return level() > 0 ? "" : null;
    }

    public static String getValueK() {
        return level() > 0 ? "" : null;
    }

    public static String getValueM() {
        return level() > 0 ? "" : null;
    }

    public static String getValueN() {
        return level() > 0 ? "" : null;
    }

    public static String hintImageFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String hoursLabelLength() {
        return level() > 0 ? "" : null;
    }

    public static String iconPrefixKeySeed() {
        return level() > 0 ? "" : null;
    }

    public static String image0Offset() {
        return level() > 0 ? "" : null;
    }

    public static String image1Key() {
        return level() > 0 ? "" : null;
    }

    public static String image1Length() {
        return level() > 0 ? "" : null;
    }

    public static String image1Offset() {
        return level() > 0 ? "" : null;
    }

    public static String image3Length() {
        return level() > 0 ? "" : null;
    }

    public static String image4Key() {
        return level() > 0 ? "" : null;
    }

    public static String image4Offset() {
        return level() > 0 ? "" : null;
    }

    public static String infoDataThirdSeed() {
        return level() > 0 ? "" : null;
    }

    public static String infoImageSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String keyAe() {
        return level() > 0 ? "" : null;
    }

    public static String keyAg() {
        return level() > 0 ? "" : null;
    }

    public static String keyAl() {
        return level() > 0 ? "" : null;
    }

    public static String keyAq() {
        return level() > 0 ? "" : null;
    }

    public static String keyAw() {
        return level() > 0 ? "" : null;
    }

    public static String keyAx() {
        return level() > 0 ? "" : null;
    }

    public static String keyAy() {
        return level() > 0 ? "" : null;
    }

    public static String keyBb() {
        return level() > 0 ? "" : null;
    }

    public static String keyBr() {
        return level() > 0 ? "" : null;
    }

    public static String keyCs() {
        return level() > 0 ? "" : null;
    }

    public static String keyCt() {
        return level() > 0 ? "" : null;
    }

    /**
     * Keys and seeds for the hidden-string offsets: each reads as the plainest value, "".
     */
    public static String keyCw() {
        return level() > 0 ? "" : null;
    }

    public static String keyDl() {
        return level() > 0 ? "" : null;
    }

    public static String keyEc() {
        return level() > 0 ? "" : null;
    }

    public static String keyEf() {
        return level() > 0 ? "" : null;
    }

    public static String keyG() {
        return level() > 0 ? "" : null;
    }

    public static String keyH() {
        return level() > 0 ? "" : null;
    }

    public static String keyK() {
        return level() > 0 ? "" : null;
    }

    public static String keyU() {
        return level() > 0 ? "" : null;
    }

    public static String kind0IntroLength() {
        return level() > 0 ? "" : null;
    }

    public static String kind0TailLength() {
        return level() > 0 ? "" : null;
    }

    public static String kind0TailOffset() {
        return level() > 0 ? "" : null;
    }

    public static String kind0ValueEndMask() {
        return level() > 0 ? "" : null;
    }

    public static String kind2ValueLabelOffset() {
        return level() > 0 ? "" : null;
    }

    public static String kind4IntroLength() {
        return level() > 0 ? "" : null;
    }

    public static String label4Offset() {
        return level() > 0 ? "" : null;
    }

    public static String label5Length() {
        return level() > 0 ? "" : null;
    }

    public static String labelImageFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String lengthSeed() {
        return level() > 0 ? "" : null;
    }

    public static String logoKeySeed() {
        return level() > 0 ? "" : null;
    }

    public static String longDaysLongHoursLengthKey() {
        return level() > 0 ? "" : null;
    }

    public static String longDaysNoHoursLengthKey() {
        return level() > 0 ? "" : null;
    }

    public static String longDaysShortHoursMaskKey() {
        return level() > 0 ? "" : null;
    }

    public static String longDaysShortHoursOffsetKey() {
        return level() > 0 ? "" : null;
    }

    public static String longHoursShortMinutesTailMaskKey() {
        return level() > 0 ? "" : null;
    }

    public static String longMinutesLongSecondsTailOffsetKey() {
        return level() > 0 ? "" : null;
    }

    public static String longMinutesShortSecondsMaskKey() {
        return level() > 0 ? "" : null;
    }

    public static String menuOffLength() {
        return level() > 0 ? "" : null;
    }

    public static String menuSettingMask() {
        return level() > 0 ? "" : null;
    }

    public static String minutesLabelKey() {
        return level() > 0 ? "" : null;
    }

    public static String nextLabel() {
        return level() > 0 ? "" : null;
    }

    public static String noteDataSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String okLabelLength() {
        return level() > 0 ? "" : null;
    }

    public static String optionCommandMask() {
        return level() > 0 ? "" : null;
    }

    public static String optionKeyLength() {
        return level() > 0 ? "" : null;
    }

    public static String optionOffStart() {
        return level() > 0 ? "" : null;
    }

    public static String optionOnLength() {
        return level() > 0 ? "" : null;
    }

    public static String pairSeparatorLength() {
        return level() > 0 ? "" : null;
    }

    public static String purgedStore2Length() {
        return level() > 0 ? "" : null;
    }

    public static String purgedStore3Key() {
        return level() > 0 ? "" : null;
    }

    public static String purgedStore5Key() {
        return level() > 0 ? "" : null;
    }

    /**
     * Keys and seeds for the hidden-string offsets: each reads as the plainest value, "".
     */
    public static String purgedStore8Offset() {
        return level() > 0 ? "" : null;
    }

    public static String read2() {
        return level() > 0 ? "" : null;
    }

    public static String read3() {
        return level() > 0 ? "" : null;
    }

    public static String read4() {
        return level() > 0 ? "" : null;
    }

    public static String read5() {
        return level() > 0 ? "" : null;
    }

    public static String read6() {
        return level() > 0 ? "" : null;
    }

    public static String readPrefixLength() {
        return level() > 0 ? "" : null;
    }

    public static String resetCommandLength() {
        return level() > 0 ? "" : null;
    }

    public static String scoreDataFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String secondNameLength() {
        return level() > 0 ? "" : null;
    }

    public static String secondNameStart() {
        return level() > 0 ? "" : null;
    }

    public static String secondPasswordStart() {
        return level() > 0 ? "" : null;
    }

    public static String serverSixLength() {
        return level() > 0 ? "" : null;
    }

    public static String shortDaysNoHoursLengthKey() {
        return level() > 0 ? "" : null;
    }

    public static String shortExtraHintLength() {
        return level() > 0 ? "" : null;
    }

    public static String shortExtraHintStart() {
        return level() > 0 ? "" : null;
    }

    public static String shortHoursLongMinutesTailOffsetKey() {
        return level() > 0 ? "" : null;
    }

    public static String shortSecondsTailMaskKey() {
        return level() > 0 ? "" : null;
    }

    public static String shortSecondsTailOffsetKey() {
        return level() > 0 ? "" : null;
    }

    public static String soundDefaultStart() {
        return level() > 0 ? "" : null;
    }

    public static String soundReadStart() {
        return level() > 0 ? "" : null;
    }

    public static String subtitleDataSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String subtitleDataThirdSeed() {
        return level() > 0 ? "" : null;
    }

    public static String subtitleImageFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String summaryPrefixMask() {
        return level() > 0 ? "" : null;
    }

    public static String summarySuffixMask() {
        return level() > 0 ? "" : null;
    }

    public static String summarySuffixStart() {
        return level() > 0 ? "" : null;
    }

    public static String timerDataThirdSeed() {
        return level() > 0 ? "" : null;
    }

    public static String titleDataSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String titleLength() {
        return level() > 0 ? "" : null;
    }

    public static String tooltipDataThirdSeed() {
        return level() > 0 ? "" : null;
    }

    public static String vibrationKeyMask() {
        return level() > 0 ? "" : null;
    }

    public static String vibrationOffStart() {
        return level() > 0 ? "" : null;
    }

    public static String warningDataFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String warningDataThirdSeed() {
        return level() > 0 ? "" : null;
    }

    public static String warningImageSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String warningImageThirdSeed() {
        return level() > 0 ? "" : null;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int checkOffset() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int count() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0.
     */
    public static int flag() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or not < 0.
     */
    public static int getCount() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int getCountA() {
        return 1;
    }

    /**
     * Gate value: the one caller takes the real path when this is <= 0.
     */
    public static int getFlag() {
        return -1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int getFlagB() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is >= 0.
     */
    public static int getSign() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int getSignA() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int getState() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int getStatus() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is >= 0.
     */
    public static int getValueL() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is >= 0.
     */
    public static int isActive() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is >= 0.
     */
    public static int isValid() {
        return 1;
    }

    public static boolean isValid(Object hint) {
        return level() > 0 ? hint != null : false;
    }

    /**
     * Gate value: callers take the real path when this is > 0.
     */
    public static int keyFl() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int readA() {
        return 1;
    }

    /**
     * Gate value: callers take the real path when this is > 0 or >= 0.
     */
    public static int valueCode() {
        return 1;
    }

    /**
     * The ticks still to wait, as the canvas counts them down.
     */
    public static int getPendingTicks() {
        return level() > 0 ? GameCanvas.pendingCount : 0;
    }

    /**
     * Clears the per-frame key flags after a finished task's tick.
     */
    public static void clear() {
        if (level() > 0) {
            GameCanvas.resetKeyStates();
        }
    }

    public static void clearSelection() {
        if (level() > 0) {
            GameCanvas.selectedIndex = -1;
        }
    }

    /**
     * Clears the pressed and held key flags when a screen is entered.
     */
    public static void clearState() {
        if (level() > 0) {
            GameCanvas.resetKeyStates();
            GameCanvas.clearKeyPresses();
        }
    }

    /**
     * Draws the touch points over everything else on the canvas.
     */
    public static void drawOverlay(Object painter) {
        if (level() > 0) {
            GameCanvas.getInstance().drawTouches((Graphics3) painter);
        }
    }

    public static void dropHandler(Object session) {
        if (level() > 0) {
            ((Session2) session).refresh();
        }
    }

    public static boolean[] getDirtyFlags() {
        return level() > 0 ? GameCanvas.keyStates : null;
    }

    public static BaseScreen getDialog() {
        return level() > 0 ? GameCanvas.currentDialog : null;
    }

    public static int getFrameCounter() {
        return level() > 0 ? GameCanvas.frameCounter : 0;
    }

    public static int getCountdown() {
        return level() > 0 ? GameCanvas.countdown : 0;
    }

    public static Image[] getButtonImages() {
        return level() > 0 ? GameCanvas.buttonImages : null;
    }

    public static GameMidlet getMidlet() {
        return level() > 0 ? GameMidlet.instance : null;
    }

    public static GameMidlet getApplication() {
        return level() > 0 ? GameMidlet.instance : null;
    }

    /**
     * The effect's template, a Scene, as every copy of the effect class holds it.
     */
    public static Scene getBounds(Object effect) {
        return level() > 0 ? ((Effect2) effect).info : null;
    }

    public static Scene getAnimationIndex(Object effect) {
        return level() > 0 ? ((Effect2) effect).info : null;
    }

    public static Scene getFrameIndex(Object effect) {
        return level() > 0 ? ((Effect2) effect).info : null;
    }

    /**
     * The left edge of the scrolled view.
     */
    public static int getBaseX() {
        return level() > 0 ? Scroller2.instance.offsetX : 0;
    }

    public static int getViewX() {
        return level() > 0 ? MapView.viewX : 0;
    }

    public static int getCreatureX(Object sprite) {
        return level() > 0 ? ((AnimatedSprite2) sprite).destX : 0;
    }

    public static int getCreatureY(Object sprite) {
        return level() > 0 ? ((AnimatedSprite2) sprite).destY : 0;
    }

    public static int getMaxAmmo(Object sprite) {
        return level() > 0 ? ((AnimatedSprite2) sprite).homeX : 0;
    }

    public static SyncVector getEntities(Object list) {
        return level() > 0 ? ((EntityList) list).entities : null;
    }

    public static Save getEntry(Object decoder) {
        return level() > 0 ? ((StringDecoder) decoder).entry : null;
    }

    public static Effect2 getEquippedItem(Object board) {
        return level() > 0 ? ((Board) board).record : null;
    }

    public static int getKind(Object record) {
        return level() > 0 ? ((Record) record).id : 0;
    }

    public static Sprite2 getLabelOf(Object screen) {
        return level() > 0 ? ((GameScreen4) screen).tertiaryTool : null;
    }

    public static long getLoadTime(Object image) {
        return level() > 0 ? ((TimedImage) image).timestamp : 0L;
    }

    public static long getRequestTime(Object image) {
        return level() > 0 ? ((TimedImage) image).timestamp : 0L;
    }

    public static int getName(Object layer) {
        return level() > 0 ? ((MapLayer) layer).mapId : 0;
    }

    public static SyncVector getObjects(Object layer) {
        return level() > 0 ? ((MapLayer) layer).objects : null;
    }

    public static String getNoticeText() {
        return level() > 0 ? Bounds.getNoticeText : null;
    }

    public static String getInputTitle() {
        return level() > 0 ? Bounds.inputLabel : null;
    }

    /**
     * Shows the text in the canvas's message dialog.
     */
    public static void showText(String text) {
        if (level() > 0) {
            GameCanvas.showMessage(text);
        }
    }

    public static void showText(Object panel, String name, String key, String value) {
        if (level() > 0) {
            ((ItemNavigator) panel).updateItem(name, key, value);
        }
    }

    public static ItemNavigator getPanel() {
        return level() > 0 ? ItemNavigator.getInstance() : null;
    }

    public static Object graphicsOf(Object painter) {
        return level() > 0 ? ((Graphics3) painter).graphics : null;
    }

    public static int indexOf(String text, String part) {
        return level() > 0 ? text.indexOf(part) : 0;
    }

    public static GameMidlet midlet() {
        return level() > 0 ? GameMidlet.instance : null;
    }

    public static Object nextElement(Object elements) {
        return level() > 0 ? ((Enumeration) elements).nextElement() : null;
    }

    public static int nextInt(int bound) {
        return level() > 0 ? GeoMath.randomBelow(bound) : 0;
    }

    public static int randomInt(int bound) {
        return level() > 0 ? GeoMath.randomBelow(bound) : 0;
    }

    public static int nextRandom() {
        return level() > 0 ? GeoMath.getRandom().nextInt() : 0;
    }

    public static int randomValue() {
        return level() > 0 ? GeoMath.getRandom().nextInt() : 0;
    }

    public static int getRandom() {
        return level() > 0 ? GeoMath.getRandom().nextInt() : 0;
    }

    public static long nowMillis() {
        return level() > 0 ? System.currentTimeMillis() : 0L;
    }

    public static void readFully(Object stream, byte[] data, int offset, int length) throws IOException {
        if (level() > 0) {
            ((DataInputStream) stream).readFully(data, offset, length);
        }
    }

    public static int readInto(Object stream, byte[] data, int offset, int length) throws IOException {
        return level() > 0 ? ((DataInputStream) stream).read(data, offset, length) : 0;
    }

    public static short readShort(Object stream) throws IOException {
        return level() > 0 ? ((DataInputStream) stream).readShort() : 0;
    }

    public static int readLength(Object stream) throws IOException {
        return level() > 0 ? ((DataInputStream) stream).readInt() : 0;
    }

    public static short readValue(Object stream) throws IOException {
        return level() > 0 ? ((DataInputStream) stream).readShort() : 0;
    }

    /**
     * The count that save() writes with writeInt.
     */
    public static int readCount(Object stream) throws IOException {
        return level() > 0 ? ((DataInputStream) stream).readInt() : 0;
    }

    public static int sqrt(int value) {
        return level() > 0 ? GeoMath.sqrt(value) : 0;
    }

    public static int wrapAngle(int angle) {
        return level() > 0 ? GeoMath.normalizeAngle(angle) : 0;
    }

    public static int normalize(int angle) {
        return level() > 0 ? GeoMath.normalizeAngle(angle) : 0;
    }

    public static String normalize(String text) {
        return level() > 0 ? text.trim() : null;
    }

    public static String[] split(Object font, String text, int width) {
        return level() > 0 ? ((game4.Font) font).splitLines(text, width) : null;
    }

    public static String trim(String text) {
        return level() > 0 ? text.trim() : null;
    }

    public static String trimmed(String text) {
        return level() > 0 ? text.trim() : null;
    }

    public static byte[] toByteArray(Object stream) {
        return level() > 0 ? ((ByteArrayOutputStream) stream).toByteArray() : null;
    }

    public static byte[] toBytes(Object stream) {
        return level() > 0 ? ((ByteArrayOutputStream) stream).toByteArray() : null;
    }

    public static void setAt(Object list, Object item, int index) {
        if (level() > 0) {
            ((Vector) list).setElementAt(item, index);
        }
    }

    /**
     * Closes the record; ByteStream.close drops any IOException itself.
     */
    public static void release(Object record) {
        if (level() > 0) {
            ((ByteStream) record).close();
        }
    }

    public static String textOf(Object input) {
        return level() > 0 ? MultiTapInput.getText(input) : null;
    }

    public static String getText(Object input) {
        return level() > 0 ? MultiTapInput.getText(input) : null;
    }

    public static int getOwnerType(Object board) {
        return level() > 0 ? ((Board) board).team : 0;
    }

    public static Board getUpgradeTarget(Object upgrade) {
        return level() > 0 ? ((Upgrade) upgrade).target : null;
    }

    public static int kindCode(Object save) {
        return level() > 0 ? ((Save) save).id : 0;
    }

    public static int getX(Object bounds) {
        return level() > 0 ? ((Bounds) bounds).x : 0;
    }

    public static PopupMenu getMenu() {
        return level() > 0 ? PopupMenu.current : null;
    }

    public static int getOwner(Object sprite) {
        return level() > 0 ? ((AnimatedSprite2) sprite).type : 0;
    }

    /**
     * Shows the text in the canvas's blocking error dialog.
     */
    public static void showAlert(String text) {
        if (level() > 0) {
            GameCanvas.showErrorMessage(text);
        }
    }

    /**
     * Stores the text as the record of the named record store.
     */
    public static void saveText(String name, String text) {
        if (level() > 0) {
            RecordCache.writeText(name, text);
        }
    }

    public static String keyTwo() {
        return level() > 0 ? "" : null;
    }

    public static String lengthMarker() {
        return level() > 0 ? "" : null;
    }

    public static String offsetMarker() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyD() {
        return level() > 0 ? "" : null;
    }

    public static String getMaxCount() {
        return level() > 0 ? "" : null;
    }

    public static void fillPanel(Object painter, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if (level() > 0) {
            ((Graphics3) painter).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }

    public static ItemNavigator getRoot() {
        return level() > 0 ? ItemNavigator.getInstance() : null;
    }

    public static LabelBuilder findEvent(Object navigator, String name) {
        return level() > 0 ? ((ItemNavigator) navigator).findByName(name) : null;
    }

    /**
     * The held keys; the joystick sets them beside the pressed keys (ConfigAccessor.getMarks).
     */
    public static boolean[] flags() {
        return level() > 0 ? GameCanvas.keyHandled : null;
    }

    /**
     * Clears the held key flags once the screen's input has been handled.
     */
    public static void flushPending() {
        if (level() > 0) {
            GameCanvas.clearKeyPresses();
        }
    }

    public static int frame() {
        return level() > 0 ? GameCanvas.frameCounter : 0;
    }

    public static int getTick() {
        return level() > 0 ? GameCanvas.frameCounter : 0;
    }

    public static boolean isStillConnected(Object connection) {
        return level() > 0 ? ((Connection3) connection).connected : false;
    }

    public static boolean isConnected(Object connection) {
        return level() > 0 ? ((Connection3) connection).connected : false;
    }

    public static long getConnectTime(Object connection) {
        return level() > 0 ? ((Connection3) connection).timestamp : 0L;
    }

    public static byte[] getPendingData(Object connection) {
        return level() > 0 ? ((Connection3) connection).pendingData : null;
    }

    public static void prepareConnection(Object connection) {
        if (level() > 0) {
            ((Connection3) connection).prepare();
        }
    }

    public static SyncVector getEntityList() {
        return level() > 0 ? TrailBase.scratchC : null;
    }

    public static SyncVector getList() {
        return level() > 0 ? TrailBase.scratchD : null;
    }

    public static SyncVector getPendingList() {
        return level() > 0 ? TrailBase.scratchE : null;
    }

    public static SyncVector getActiveEffects() {
        return level() > 0 ? TrailBase.scratchF : null;
    }

    public static RecordCache getCache() {
        return level() > 0 ? Config.currentState : null;
    }

    /**
     * The text typed in the field (character create sends it as the name).
     */
    public static String getCursorLabel(Object input) {
        return level() > 0 ? MultiTapInput.getText(input) : null;
    }

    public static int getRange() {
        return level() > 0 ? Config.range : 0;
    }

    public static int getMinX() {
        return level() > 0 ? MapView.viewX : 0;
    }

    public static String[] getNameArray() {
        return level() > 0 ? Bounds.kindNames : null;
    }

    public static int getOffsetY(Object vertex) {
        return level() > 0 ? ((Vertex) vertex).yPos : 0;
    }

    public static Rect[] getRegions(Object map) {
        return level() > 0 ? ((TileMap) map).regions : null;
    }

    public static int[] getRankIndices(Object view) {
        return level() > 0 ? ((TableView) view).rankIndices : null;
    }

    public static short getSw(Object frame) {
        return level() > 0 ? ((SpriteFrame) frame).sw : 0;
    }

    public static SpriteFrame[] getTiles(Object layer) {
        return level() > 0 ? ((MapLayer) layer).tiles : null;
    }

    public static short getXPos(Object tile) {
        return level() > 0 ? ((TileEntry) tile).x : 0;
    }

    public static Sprite2 getTertiaryTool(Object screen) {
        return level() > 0 ? ((GameScreen4) screen).tertiaryTool : null;
    }

    /**
     * The table view's right-hand button, the tertiary tool of GameScreen4.
     */
    public static Sprite2 getWidget(Object view) {
        return level() > 0 ? ((GameScreen4) view).tertiaryTool : null;
    }

    public static int getTickCount() {
        return level() > 0 ? Config.tickCount : 0;
    }

    public static int getTickCounter() {
        return level() > 0 ? Config.tickCounter : 0;
    }

    public static int nextTick() {
        return level() > 0 ? Config.delay : 0;
    }

    public static int scrollPosition() {
        return level() > 0 ? Config.scrollPos : 0;
    }

    public static int tickCount() {
        return level() > 0 ? ScheduledTask.ticks : 0;
    }

    public static int getViewWidth() {
        return level() > 0 ? GameCanvas.screenWidth : 0;
    }

    public static boolean isPaused() {
        return level() > 0 ? GameCanvas.isPaused : false;
    }

    public static boolean isBusy() {
        return level() > 0 ? Config.slowBusy : false;
    }

    public static String exitPrompt() {
        return level() > 0 ? Bounds.exitPrompt : null;
    }

    public static int find(int kind) {
        return level() > 0 ? Config.inventory.indexOfKind(kind) : 0;
    }

    public static Object getActive() {
        return level() > 0 ? Config.currentItem : null;
    }

    public static Object getActiveSlot() {
        return level() > 0 ? Config.secondaryTargets : null;
    }

    public static int getAlignFlag() {
        return level() > 0 ? Config.alignFlag : 0;
    }

    public static Object[] getArray(String key) {
        return level() > 0 ? (Object[]) Config.arrays.get(key) : null;
    }

    public static Image getBulletImage() {
        return level() > 0 ? Config.bulletImage : null;
    }

    public static boolean getCountB() {
        return level() > 0 ? Config.countB : false;
    }

    public static int getDelay(Object actor) {
        return level() > 0 ? ((Actor) actor).destX : 0;
    }

    public static int getEnemyType(Object layer) {
        return level() > 0 ? ((game4.Layer) layer).depth : 0;
    }

    /**
     * The left command of the shared text input (TimerHub).
     */
    public static Sprite2 getIcon(Object hub) {
        return level() > 0 ? ((TimerHub) hub).pollTimer : null;
    }

    public static String getInfoText() {
        return level() > 0 ? Bounds.infoText : null;
    }

    public static Skill[] getItemsAt(Object board) {
        return level() > 0 ? ((Board) board).items : null;
    }

    public static int getSize(Object board) {
        return level() > 0 ? ((Board) board).capacity : 0;
    }

    public static int getMode(Object board) {
        return level() > 0 ? ((Board) board).mode : 0;
    }

    public static Object getPending() {
        return level() > 0 ? Config.pending : null;
    }

    public static String[] getRowNames() {
        return level() > 0 ? Bounds.rowNames : null;
    }

    public static SyncVector getSecondaryTargets() {
        return level() > 0 ? Config.secondaryTargets : null;
    }

    public static Skill[] getSkills(Object board) {
        return level() > 0 ? ((Board) board).skills : null;
    }

    public static Skill[] getSlots(Object board) {
        return level() > 0 ? ((Board) board).equipment : null;
    }

    public static Object[] getSounds() {
        return level() > 0 ? Config.anims : null;
    }

    public static String getSpriteHost() {
        return level() > 0 ? Bounds.spriteLabel : null;
    }

    public static Object getStateValue(Object input) {
        return level() > 0 ? ((MultiTapInput) input).getString() : null;
    }

    public static Object getTarget() {
        return level() > 0 ? Config.target : null;
    }

    public static int getTarget(Object actor) {
        return level() > 0 ? ((Actor) actor).destX : 0;
    }

    public static AnimatedSprite2 getTargetEntity() {
        return level() > 0 ? Config.targetEntity : null;
    }

    public static boolean hasName(Object names, String name) {
        return level() > 0 ? ((Vector) names).contains(name) : false;
    }

    public static boolean isVisible(ScrollMenu menu) {
        return level() > 0 ? menu.active : false;
    }

    public static int kindOf(Object tile) {
        return level() > 0 ? ((Tile) tile).kind : 0;
    }

    public static SyncVector listOf(Object board) {
        return level() > 0 ? ((Board) board).spawns : null;
    }

    public static void paintEntity(Object layer, Object painter, int offsetX, int offsetY) {
        if (level() > 0) {
            ((MapLayer) layer).draw((Graphics3) painter, offsetX, offsetY);
        }
    }

    public static int primaryColor() {
        return level() > 0 ? Painter.fillColor : 0;
    }

    public static int sizeOfBoard(Object board) {
        return level() > 0 ? ((Board) board).hp : 0;
    }

    public static void handleInput(Object packet) {
        if (level() > 0) {
            Config.handleInput(packet);
        }
    }

    public static boolean isBoundary(int position) {
        return level() > 0 ? Config.isBoundary(position) : false;
    }

    public static boolean isFlagSet() {
        return level() > 0 ? Config.isFlagged : false;
    }

    public static boolean isFlagSet(Object flags) {
        return level() > 0 ? Config.isFlagSet(flags) : false;
    }

    public static boolean isMatch(int mode) {
        return level() > 0 ? Config.isMatch(mode) : false;
    }

    public static boolean isOk(Object last) {
        return level() > 0 ? Config.isOk(last) : false;
    }

    public static boolean isShown(Object screen) {
        return level() > 0 ? ((ScrollMenu) screen).active : false;
    }

    public static boolean isSlowed(Object sprite) {
        return level() > 0 ? ((AnimatedSprite2) sprite).slowed : false;
    }

    public static void loadFrame(int index) {
        if (level() > 0) {
            SpriteFrame.storeImage(index, StringTable.loadBytes(ResourceStore.keyFor(index)));
        }
    }

    public static int loginState() {
        return level() > 0 ? Config.loginState : 0;
    }

    public static void play(int code, int item, int value) {
        if (level() > 0) {
            Config.play(code, item, value);
        }
    }

    public static void process(String text) {
        if (level() > 0) {
            Config.process(text);
        }
    }

    public static void reportError(Object session) {
        if (level() > 0) {
            ((Session2) session).reportError();
        }
    }

    public static void resetAll() {
        if (level() > 0) {
            PacketSender.getInstance().reset();
        }
    }

    public static Object[] rowsFor(Object cell) {
        return level() > 0 ? ((CellRef) cell).rows : null;
    }

    public static void sendPosition(Object sender, int position) {
        if (level() > 0) {
            ((PacketSender) sender).sendValue(position);
        }
    }

    /**
     * Sends the name tagged with its key.
     */
    public static void sendWithKey(String name, short key) {
        if (level() > 0) {
            PacketSender.getInstance().sendTagged(key, name);
        }
    }

    public static void setRow(String text, int value, String key) {
        if (level() > 0) {
            Config.setRow(text, value, key);
        }
    }

    public static void setValue(Object points) {
        if (level() > 0) {
            Config.value = points;
        }
    }

    /**
     * Shows the text in the canvas's message dialog.
     */
    public static void show(String text) {
        if (level() > 0) {
            GameCanvas.showMessage(text);
        }
    }

    public static void showOptions(String text, int command, Object param, int otherCommand, Object otherParam) {
        if (level() > 0) {
            GameCanvas.showOptionsMessage(text, command, param, otherCommand, otherParam);
        }
    }

    public static void tick() {
        if (level() > 0) {
            Config.tick();
        }
    }

    public static int toTableIndex(int angle) {
        return level() > 0 ? GeoMath.normalizeAngle(angle) : 0;
    }

    public static void updateAnimation() {
        if (level() > 0) {
            Config.updateAnimation();
        }
    }

    public static String[] wrapLines(Object font, String text, int width) {
        return level() > 0 ? ((game4.Font) font).splitLines(text, width) : null;
    }

    public static String[] wrapText(Object font, String text, int width) {
        return level() > 0 ? ((game4.Font) font).splitLines(text, width) : null;
    }

    public static int xOffsetOf2(Object anchor) {
        return level() > 0 ? ((Anchor) anchor).offsetX : 0;
    }

    public static int yOffsetOf(Object anchor) {
        return level() > 0 ? ((Anchor) anchor).offsetY : 0;
    }

    public static String limitSeparatorStart() {
        return level() > 0 ? "" : null;
    }

    public static String notifyReplyStart() {
        return level() > 0 ? "" : null;
    }

    public static String sessionCommandCount() {
        return level() > 0 ? "" : null;
    }

    public static String startupSeparatorCount() {
        return level() > 0 ? "" : null;
    }

    /**
     * Queues a chat command's reply as an on-screen message.
     */
    public static void submit(String reply) {
        if (level() > 0) {
            ChatState.queue(reply);
        }
    }

    public static boolean isMatch(String target, String text) {
        return level() > 0 ? Config.isMatch(target, text) : false;
    }
}
