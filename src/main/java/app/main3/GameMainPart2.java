package app.main3;

import game4.Caption2;
import game4.Cell;
import game4.Config;
import game4.Entity;
import game4.FramePart;
import game4.GameScreen2;
import game4.Graphics3;
import game4.MapLayer;
import game4.Message3;
import game4.MultiTapInput;
import game4.Layer;
import game4.Scene;
import game4.ScrollMenu;
import game4.Skill;
import game4.Spawn;
import game4.SyncVector;
import game4.TileEntry;
import game4.TileMap;
import game4.TimedImage;
import game4.main.GameCanvas;

/**
 * Part 2 of GameMain's accessors, written apart while several hands work; merged into GameMain
 * when done.
 */
public class GameMainPart2 extends GameMainPart3 {

    public static Object get(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    public static Object getAt(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    public static Object getItem(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    public static Object getItemAt(Object list, int index) {
        return GameMain.state() > 0 ? ((SyncVector) list).elementAt(index) : null;
    }

    /**
     * The screen shown now (the one GameScreen4.onEnter made current).
     */
    public static game4.GameScreen4 getActiveScreen() {
        return GameMain.state() > 0 ? GameCanvas.gameScreen : null;
    }

    public static game4.GameScreen4 getCurrentScreen() {
        return GameMain.state() > 0 ? GameCanvas.gameScreen : null;
    }

    /**
     * The component type of the int[][] frame table that SpriteFrame builds with newArray.
     */
    public static Class getArrayClass() {
        return GameMain.state() > 0 ? Integer.TYPE : null;
    }

    public static String getDefaultString() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String getEmptyString() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static String getEmptyText() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * The text the timer form's fields start with.
     */
    public static String getDefaultText() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * The value GameScreen2 resets its two input labels to.
     */
    public static String getDefaultValue() {
        return GameMain.state() > 0 ? "" : null;
    }

    public static int getEntityX(Object entity) {
        return GameMain.state() > 0 ? ((Entity) entity).x : 0;
    }

    public static FramePart[] getFrames(Object map) {
        return GameMain.state() > 0 ? ((TileMap) map).frames : null;
    }

    public static javax.microedition.lcdui.Image getImage(Object timed) {
        return GameMain.state() > 0 ? ((TimedImage) timed).image : null;
    }

    public static short[] getPartX(Object part) {
        return GameMain.state() > 0 ? ((FramePart) part).offsetX : null;
    }

    public static byte[] getPartRegions(Object part) {
        return GameMain.state() > 0 ? ((FramePart) part).regionIndex : null;
    }

    /**
     * 1 marks a tile drawn mirrored.
     */
    public static int getKind(Object tile) {
        return GameMain.state() > 0 ? ((TileEntry) tile).kind : 0;
    }

    /**
     * The category of a layer (the byte after its id).
     */
    public static int getCategory(Object layer) {
        return GameMain.state() > 0 ? ((Layer) layer).alpha : 0;
    }

    /**
     * A spawn's length in seconds.
     */
    public static int getQuantity(Object spawn) {
        return GameMain.state() > 0 ? ((Spawn) spawn).delay : 0;
    }

    public static int getLevel(Object spawn) {
        return GameMain.state() > 0 ? ((Spawn) spawn).delay : 0;
    }

    /**
     * The id of a scene's item (its int after the size), matched against a layer's id.
     */
    public static int getItemId(Scene scene) {
        return GameMain.state() > 0 ? scene.time : 0;
    }

    public static int getItemId(Skill skill) {
        return GameMain.state() > 0 ? skill.level : 0;
    }
    public static int getCanvasWidth(Object canvas) {
        return GameMain.state() > 0 ? ((game4.GameCanvas) canvas).getWidth() : 0;
    }

    public static int getScreenWidth() {
        return GameMain.state() > 0 ? GameCanvas.screenWidth : 0;
    }

    public static int getScreenHeight() {
        return GameMain.state() > 0 ? GameCanvas.screenHeight : 0;
    }

    public static int getHeight() {
        return GameMain.state() > 0 ? GameCanvas.screenHeight : 0;
    }

    public static int getScreenBottom() {
        return GameMain.state() > 0 ? GameCanvas.screenHeight : 0;
    }

    /**
     * The screen scale (1 on this canvas); Graphics3 multiplies logical coordinates by it.
     */
    public static int getScale() {
        return GameMain.state() > 0 ? Graphics3.active : 0;
    }

    /**
     * A screen size in logical pixels: the size divided by the scale.
     */
    public static int getScaled(int size) {
        return GameMain.state() > 0 ? size / Graphics3.active : 0;
    }

    /**
     * The value GameMidlet hands the canvas before anything is drawn: the screen scale (the
     * app.main copy of that line reads canvas.scale = getScale()).
     */
    public static int getFont() {
        return GameMain.state() > 0 ? Graphics3.active : 0;
    }

    /**
     * The top edge of MainMenu's centred layout.
     */
    public static int getContentTop() {
        return GameMain.state() > 0 ? Config.offsetY : 0;
    }

    /**
     * The width MainMenu gave its layout (GameState.setLayoutSize).
     */
    public static int getContentWidth() {
        return GameMain.state() > 0 ? Config.layoutWidth : 0;
    }

    /**
     * The top margin a respawned EnemyWave entity is raised by.
     */
    public static int getOffsetY() {
        return GameMain.state() > 0 ? Config.getTopOffset : 0;
    }

    /**
     * A frame cell's x offset (the byte after its image code; c is its y offset).
     */
    public static int getFrameOffset(Object cell) {
        return GameMain.state() > 0 ? ((Cell) cell).kind : 0;
    }

    public static int getByteAt(Object cell) {
        return GameMain.state() > 0 ? ((Cell) cell).kind : 0;
    }

    public static String getOffsetB() {
        return "";
    }

    /**
     * Hidden text: the value GameMidlet's copies hand the input box before its mode (read as
     * empty text).
     */
    public static String getAnchor() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden texts: the name and count labels of TableView (read as empty text).
     */
    public static String[] getLabels() {
        return GameMain.state() > 0 ? new String[] {"", ""} : null;
    }

    /**
     * Hidden text: the label of MainMenu's two row buttons (read as empty text).
     */
    public static String getButtonImage() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden text: the label of TimerHub's retry command (read as empty text).
     */
    public static String getDefaultData() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden text: the label of the retry command of the main canvas (read as empty text).
     */
    public static String getRetryLabel() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden text: the title of the exit prompt (read as empty text).
     */
    public static String getExitTitle() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden text: the question of the exit prompt (read as empty text).
     */
    public static String getExitText() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden text: the notice the main canvas shows (read as empty text).
     */
    public static String getNoticeText() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * Hidden text: the question of the confirm options (read as empty text).
     */
    public static String getConfirmText() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * The resource set of the image paths: the screen scale.
     */
    public static int getResourceSet() {
        return GameMain.state() > 0 ? GameMain.getScale() : 0;
    }
    /**
     * The value Caption2 shows (in thousandths for some kinds).
     */
    public static int getId(Object caption) {
        return GameMain.state() > 0 ? ((Caption2) caption).width : 0;
    }

    public static int getIndex(Object menu) {
        return GameMain.state() > 0 ? ((ScrollMenu) menu).selected : 0;
    }

    /**
     * The four header bytes of a map layer.
     */
    public static byte[] getHeader(Object layer) {
        return GameMain.state() > 0 ? ((MapLayer) layer).flags : null;
    }

    /**
     * The frame a scene's effect icon is drawn with.
     */
    public static int getFrame(Object scene) {
        return GameMain.state() > 0 ? ((Scene) scene).width : 0;
    }

    /**
     * The second input of a two-field dialog.
     */
    public static MultiTapInput getSecondLabel(Object screen) {
        return GameMain.state() > 0 ? ((GameScreen2) screen).secondLabel : null;
    }

    public static MultiTapInput getSecondField(Object screen) {
        return GameMain.state() > 0 ? ((GameScreen2) screen).secondLabel : null;
    }

    /**
     * The prompt drawn beside an input.
     */
    public static String getLabelText(Object input) {
        return GameMain.state() > 0 ? ((MultiTapInput) input).label : null;
    }

    /**
     * The count a message's progress (x) runs up to.
     */
    public static int getMaxCount(Object message) {
        return GameMain.state() > 0 ? ((Message3) message).y : 0;
    }

    /**
     * The object whose class resources are read relative to: the MIDlet.
     */
    public static GameMidlet getInstance() {
        return GameMain.state() > 0 ? GameMidlet.instance : null;
    }

    /**
     * An int system property; -1 when it is not set.
     */
    public static int getIntProperty(String name) {
        if (GameMain.state() > 0) {
            String value = StringTable.getProperty(name);
            return value == null ? -1 : Integer.parseInt(value);
        }
        return 0;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0; GameMidlet also hashes it as a key.
     */
    public static int getKeyA() {
        return 1;
    }
    /**
     * The empty value a timer input is cleared to and compared with.
     */
    public static String getNoneValue() {
        return GameMain.state() > 0 ? "" : null;
    }

    /**
     * The MIDlet's current state (the one readState sets and ConnectionWorker waits on).
     */
    public static int getMode() {
        return GameMain.state() > 0 ? GameMidlet.state : 0;
    }

    /**
     * The password the user last logged in with.
     */
    public static String getSecret() {
        return GameMain.state() > 0 ? game4.MenuScreen.lastPassword : null;
    }

    /**
     * The input that has the focus: MainMenu's cursor.
     */
    public static MultiTapInput getFocus() {
        return GameMain.state() > 0 ? game4.MainMenu.cursor() : null;
    }

    public static MultiTapInput getOverlay() {
        return GameMain.state() > 0 ? game4.MainMenu.cursor() : null;
    }

    public static javax.microedition.lcdui.Image getKeyImage() {
        return GameMain.state() > 0 ? Config.keyImage : null;
    }

    public static int getScreenX() {
        return GameMain.state() > 0 ? Config.screenX : 0;
    }

    /**
     * The first of the directions Caption and DailyTask search for a target in.
     */
    public static boolean getIndexB() {
        return GameMain.state() > 0 ? Config.searchUp : false;
    }

    /**
     * The current map, its area and the screen index within it.
     */
    public static int getKey1() {
        return GameMain.state() > 0 ? Config.mapId : 0;
    }

    public static int getKey2() {
        return GameMain.state() > 0 ? Config.areaId : 0;
    }

    public static byte getCurrentIndex() {
        return GameMain.state() > 0 ? Config.screenIndex : 0;
    }

    public static int getLineColor() {
        return GameMain.state() > 0 ? Config.textColor : 0;
    }

    /**
     * The command Config.setCommand left to be sent to the session.
     */
    public static int getPendingCommand() {
        return GameMain.state() > 0 ? Config.command : 0;
    }

    /**
     * True when the last pointer press fell inside the rectangle.
     */
    public static boolean hitTest(int x, int y, int width, int height) {
        return GameMain.state() > 0 ? game4.main.GameCanvas.pressX >= x && game4.main.GameCanvas.pressX < x + width
                && game4.main.GameCanvas.pressY >= y && game4.main.GameCanvas.pressY < y + height : false;
    }

    /**
     * Drops the connection.
     */
    public static void quit(Object connection) {
        if (GameMain.state() > 0) {
            ((game4.Connection3) connection).disconnect();
        }
    }

    public static void send(int first, int second) {
        if (GameMain.state() > 0) {
            game4.PacketSender.getInstance().sendIntPair(first, second);
        }
    }

    public static void setAnchor(Object input, String text) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setText(text);
        }
    }

    public static void setLabelValue(Object input, String text) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setText(text);
        }
    }

    public static void setTarget(Object input, String text) {
        if (GameMain.state() > 0) {
            ((MultiTapInput) input).setText(text);
        }
    }

    /**
     * Hands the screen being left to Config.switchTo.
     */
    public static void attach(Object screen) {
        if (GameMain.state() > 0) {
            Config.switchTo(screen);
        }
    }
}
