/*
 * Static pass-through helpers for the game client: most methods test a guard value from localGuard
 * or from GameResources, StringTable, StringDecoder, StaticAccessors, ConstantAccessors or
 * AccessorHub against zero and, when the test holds, read a field, call a method or return a fixed
 * string; otherwise they return null, zero or false, or do nothing. Object parameters are cast to
 * game types only inside the guarded branch, so a wrong type fails with ClassCastException only
 * once the guard lets the call through. The stream helpers pass checked I/O exceptions through
 * rethrow so callers need not declare them. Loading the class first runs the static initializer,
 * which registers it with Static.
 */
package app.main;

import game.Static;
import game.AccessorHub;
import game.SessionLimiter;
import game.PageLoader;
import game.ItemRegistry;
import game.SyncFlags;
import game.TaskMachine;
import game.GameTimer;
import game.Sprite;
import game.Config;
import game.MapData;
import game.Sprite2;
import game.Actor;
import game.FrameLayout;
import game.FrameRegion;
import game.TileSheet;
import game.AnimatedSprite;
import game.TileAnimation;
import game.Tile;
import game.ImageCache;
import game.Layer;
import game.ItemList;
import game.Walker;
import game.HistoryEntry;
import game.History;
import game.Descriptor;
import game.Sprite3;
import game.CodeReader;
import game.CartStorage;
import game.Item2;
import game.ListItem;
import game.Unit;
import game.Listener;
import game.Item3;
import game.Body;
import game.OfferEntry;
import game.chat;
import game.TileInfo;
import game.InfoRegistry;
import game.Effect;
import game.EffectData;
import game.Scroller;
import game.Info;
import game.DropEntry;
import game.Slot;
import game.Lesson;
import game.UiPainter;
import game.Sprite4;
import game.Sprite5;
import game.SyncHashtable;
import game.CountdownIcon;
import game.Dialog;
import game.NamedEntry;
import game.Caption;
import game.TextGroup;
import game.ValueHolder;
import game.Region;
import game.Unit2;
import game.ImageLoader;
import game.Controller;
import game.PacketBuffer;
import game.PacketSender;
import game.HudTracker;
import game.Actor2;
import game.NetworkManager;
import game.Board;
import game.Screen;
import game.Region2;
import game.MenuScreen;
import game.SyncVector;
import game.TextDialog;
import game.TextScreen;
import game.MainMenu;
import game.MenuScreen2;
import game.GameScreen;
import game.AnimatedSprite2;
import game.MessageBox;
import game.TrigMath;
import game.Frame2;
import game.MapRenderer;
import game.GameScreen2;
import game.TextUtil;
import game.Inventory;
import game.RecordEntry;
import game.SocketClient;
import game.GameCanvas;
import game.TextEntry;
import game.BitmapFont;
import game.Painter;
import game.Unit3;
import game.StateMachine;
import game.GameSystem;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Holds only static members; callers reach every helper through the class name, and no method
 * reads or writes instance state.
 */
public class GameResources2 {

	/**
	 * Public and mutable, starting at 3; no method in this class writes it, so any other value
	 * comes from code outside.
	 */
	public static int stage = 3;

	/**
	 * Nothing to set up, because the class keeps no per-instance fields.
	 */
	public GameResources2() {
	}

	/**
	 * Needs a strictly positive ConstantAccessors guard, so a guard of exactly zero returns 0 just
	 * as a negative one does, and a real column count of 0 cannot be told apart from a failed
	 * guard.
	 */
	public static int menuColumnCount(Object o) {
		return ConstantAccessors.constantGuard() > 0 ? ((MenuScreen) o).columnCount : 0;
	}

	/**
	 * Returns false both when the guard fails and when the icon is not running, so a false result
	 * does not prove the icon stopped.
	 */
	public static boolean iconRunning(Object o) {
		return GameResources.resourceGuard() > 0 ? ((CountdownIcon) o).isRunning() : false;
	}

	/**
	 * Returns this fixed three-character text whenever the StringTable guard is zero or above, and
	 * null otherwise; callers that concatenate or compare the result must handle the null case.
	 */
	public static String keyE4E0E5() {
		return StringTable.tableGuard() >= 0 ? "\u06E4\u06E0\u06E5" : null;
	}

	/**
	 * Only a strictly negative localGuard passes, so the same guard decides this and every other
	 * localGuard-based helper for the whole run.
	 */
	public static String configTitle() {
		return localGuard() < 0 ? Config.title : null;
	}

	/**
	 * Both arguments are cast inside the guarded branch: obj must be a StateMachine and _i an
	 * Actor2, and passing null for _i hands null on to accepts rather than failing here.
	 */
	public static boolean machineAccepts(Object obj, Object _i) {
		return GameResources.resourceGuard() >= 0 ? ((StateMachine) obj).accepts((Actor2) _i) : false;
	}

	public static String configSubtitle() {
		return StringDecoder.decoderGuard() < 0 ? Config.subtitle : null;
	}

	/**
	 * Plain hashCode call with no guard; a null argument throws NullPointerException, and for a
	 * String the result depends only on its characters, which is what makes localGuard return the
	 * same value on every call.
	 */
	public static int hashOf(Object obj) {
		return obj.hashCode();
	}

	/**
	 * Delegates to Class.forName, which loads and initializes the named class and throws
	 * ClassNotFoundException when the name cannot be resolved.
	 */
	public static Class<?> classFor(String s) throws ClassNotFoundException {
		return Class.forName(s);
	}

	/**
	 * Builds a string of len characters by XOR-ing each short from src, starting at index start,
	 * with key and keeping the low 16 bits; for example a short of 0x46 with key 0x07 gives 0x41,
	 * the letter A. A start plus len beyond the array end throws ArrayIndexOutOfBoundsException,
	 * and len of zero yields an empty string.
	 */
	public static String decodeChars(short[] src, int start, int len, int key) {
		char[] out = new char[len];
		for (int i = 0; i < len; i++)
			out[i] = (char) ((int) src[start + i] ^ key);
		return new String(out);
	}

	/**
	 * Returns the shared Config.titles array reference, so writing into the returned array changes
	 * what every other reader of Config.titles sees.
	 */
	public static String[] configTitles() {
		return StringTable.tableGuard() >= 0 ? Config.titles : null;
	}

	/**
	 * Needs a strictly positive AccessorHub guard, unlike configHeading, which accepts zero from
	 * the same guard.
	 */
	public static String keyE6E6DF() {
		return AccessorHub.hubGuard() > 0 ? "\u06E6\u06E6\u06DF" : null;
	}

	public static String keyE0E0E5() {
		// Accepts a StaticAccessors guard of zero or below; keyE3DFE2 uses the same guard class
		// but rejects zero.
		return StaticAccessors.staticGuard() <= 0 ? "\u06E0\u06E0\u06E5" : null;
	}

	public static String keyE5E6() {
		return GameResources.resourceGuard() >= 0 ? "\u06E5\u06E6" : null;
	}

	/**
	 * Like configTitles, this hands out the live Config.labels array rather than a copy.
	 */
	public static String[] configLabels() {
		return StaticAccessors.staticGuard() <= 0 ? Config.labels : null;
	}

	public static String configHeading() {
		return AccessorHub.hubGuard() >= 0 ? Config.heading : null;
	}

	public static String keyE3DFE2() {
		// The StaticAccessors guard must be strictly negative here, so a guard of zero yields null
		// from this method but a string from keyE0E0E5.
		return StaticAccessors.staticGuard() < 0 ? "\u06E3\u06DF\u06E2" : null;
	}

	public static String keyDFE3E2() {
		return GameResources.resourceGuard() > 0 ? "\u06DF\u06E3\u06E2" : null;
	}

	public static String configCaption() {
		return AccessorHub.hubGuard() >= 0 ? Config.caption : null;
	}

	public static String keyDFE2E8() {
		return GameResources.resourceGuard() >= 0 ? "\u06DF\u06E2\u06E8" : null;
	}

	/**
	 * Forwards the two ints unchanged around the actor argument, keeping the parameter order that
	 * AnimatedSprite.play expects; a non-Actor2 second argument throws ClassCastException once the
	 * guard passes.
	 */
	public static void playAnimation(int i, Object _i, int j) {
		if (GameResources.resourceGuard() >= 0)
			AnimatedSprite.play(i, (Actor2) _i, j);
	}

	/**
	 * Returns the static MenuScreen.primaryItems array itself; menuSecondaryItems reads the
	 * sibling array under a stricter AccessorHub test.
	 */
	public static Item3[] menuPrimaryItems() {
		return AccessorHub.hubGuard() >= 0 ? MenuScreen.primaryItems : null;
	}

	public static String keyE7E3() {
		return AccessorHub.hubGuard() > 0 ? "\u06E7\u06E3" : null;
	}

	public static String keyE1E1() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E1\u06E1" : null;
	}

	/**
	 * Reads the frame field of a Sprite3; simpleSpriteFrame reads the field of the same name on a
	 * Sprite, so the two are not interchangeable.
	 */
	public static int spriteFrame(Object _i) {
		return StringDecoder.decoderGuard() < 0 ? ((Sprite3) _i).frame : 0;
	}

	public static String keyDFE6E2() {
		return GameResources.resourceGuard() >= 0 ? "\u06DF\u06E6\u06E2" : null;
	}

	public static String keyE1E5E6() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E1\u06E5\u06E6" : null;
	}

	public static String configLabel() {
		return GameResources.resourceGuard() >= 0 ? Config.label : null;
	}

	/**
	 * Does nothing at all unless the ConstantAccessors guard is strictly positive, so a send can
	 * be skipped silently without any error reaching the caller.
	 */
	public static void sendIntPair(Object _i, int p, int n) {
		if (ConstantAccessors.constantGuard() > 0)
			((PacketSender) _i).sendIntPair(p, n);
	}

	/**
	 * Returns the two-dimensional table held by the Lesson, or null when the guard fails, so
	 * callers indexing into it must test for null first.
	 */
	public static String[][] lessonTable(Object obj) {
		return AccessorHub.hubGuard() > 0 ? ((Lesson) obj).table : null;
	}

	public static String keyE4E4E3() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E4\u06E4\u06E3" : null;
	}

	/**
	 * The index i is passed straight to Actor2.listFor; any range check on it happens there, not
	 * here.
	 */
	public static SyncVector actorListFor(int i) {
		return StaticAccessors.staticGuard() <= 0 ? Actor2.listFor(i) : null;
	}

	/**
	 * Triggers a full map render only when the GameResources guard is strictly positive; with a
	 * guard of zero the call does nothing.
	 */
	public static void renderMap() {
		if (GameResources.resourceGuard() > 0)
			MapRenderer.render();
	}

	public static String keyDFDFE5() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06DF\u06DF\u06E5" : null;
	}

	/**
	 * Returns the actor's countdown icon or null; the icon can then be queried with iconRunning,
	 * iconEndTime, iconRemaining or iconDuration.
	 */
	public static CountdownIcon actorCountdown(Object _i) {
		return localGuard() < 0 ? ((Actor2) _i).countdown : null;
	}

	public static String keyE2E2E8() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E2\u06E2\u06E8" : null;
	}

	public static String[] configPrompts() {
		return localGuard() <= 0 ? Config.prompts : null;
	}

	/**
	 * Returns 0 when the StringTable guard is negative, which matches a real kind value of 0, so
	 * callers cannot distinguish the two.
	 */
	public static byte regionKind(Object _i) {
		return StringTable.tableGuard() >= 0 ? ((Region2) _i).kind : 0;
	}

	public static String keyE3DFE5() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E3\u06DF\u06E5" : null;
	}

	/**
	 * A failed guard reports false, so the flag reads as off even if Actor2.showNames is set.
	 */
	public static boolean actorShowNames() {
		return StaticAccessors.staticGuard() < 0 ? Actor2.showNames : false;
	}

	public static String keyE2E7E8() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E2\u06E7\u06E8" : null;
	}

	/**
	 * The normal font is handed out only under a negative localGuard; boldFont gives the bold one
	 * under a StaticAccessors test instead.
	 */
	public static BitmapFont normalFont() {
		return localGuard() < 0 ? BitmapFont.normal : null;
	}

	public static String keyE5E5E0() {
		return GameResources.resourceGuard() >= 0 ? "\u06E5\u06E5\u06E0" : null;
	}

	public static String keyE7E3E1() {
		return AccessorHub.hubGuard() > 0 ? "\u06E7\u06E3\u06E1" : null;
	}

	/**
	 * The second argument is cast to String before sending, so any other object type throws
	 * ClassCastException after the guard passes.
	 */
	public static void sendText(Object _i, Object s) {
		if (StringTable.tableGuard() > 0)
			((PacketSender) _i).sendText((String) s);
	}

	public static String keyE5E4DF() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E5\u06E4\u06DF" : null;
	}

	/**
	 * Paints the actor onto the given Painter; gr must be a Painter, and nothing is drawn unless
	 * localGuard is negative.
	 */
	public static void paintActor(Object _i, Object gr) {
		if (localGuard() < 0)
			((Actor2) _i).paint((Painter) gr);
	}

	public static String keyE4E7E5() {
		return StringDecoder.decoderGuard() < 0 ? "\u06E4\u06E7\u06E5" : null;
	}

	/**
	 * DataOutputStream.writeByte keeps only the low eight bits, so n of 300 writes 44. An
	 * IOException from the stream is passed to rethrow and reaches the caller unchanged even
	 * though this method declares no checked exception.
	 */
	public static void writeByte(Object _i, int n) {
		try {
			if (StaticAccessors.staticGuard() <= 0)
				((DataOutputStream) _i).writeByte(n);
		} catch (Throwable throwable) {
			// rethrow never returns normally; the throw keyword here only tells the compiler that
			// this path ends.
			throw rethrow(throwable);
		}
	}

	/**
	 * Prints through TextUtil only when the AccessorHub guard is strictly positive; otherwise the
	 * text is dropped without notice.
	 */
	public static void printText(Object s) {
		if (AccessorHub.hubGuard() > 0)
			TextUtil.print((String) s);
	}

	public static int menuSelectedIndex() {
		return StaticAccessors.staticGuard() < 0 ? MenuScreen.selectedIndex : 0;
	}

	public static String keyE2E6E8() {
		return AccessorHub.hubGuard() >= 0 ? "\u06E2\u06E6\u06E8" : null;
	}

	/**
	 * The dirty flag reads as false when the StringDecoder guard is zero or above, so a redraw
	 * that depends on it can be skipped.
	 */
	public static boolean menuDirty() {
		return StringDecoder.decoderGuard() < 0 ? MenuScreen.dirty : false;
	}

	/**
	 * Gives back the drop entry's FrameLayout array or null; dropCount and dropLabel read the
	 * other fields of the same DropEntry.
	 */
	public static FrameLayout[] dropFrames(Object obj) {
		return localGuard() < 0 ? ((DropEntry) obj).frames : null;
	}

	/**
	 * Builds its result by calling ItemRegistry.describe on each call, so the text reflects the
	 * registry's state at that moment.
	 */
	public static String registryDescription() {
		return StringTable.tableGuard() >= 0 ? ItemRegistry.describe() : null;
	}

	public static int animationFrameIndex(Object obj) {
		return StringDecoder.decoderGuard() <= 0 ? ((AnimatedSprite2) obj).frameIndex : 0;
	}

	public static boolean systemStarted() {
		return GameResources.resourceGuard() >= 0 ? GameSystem.started : false;
	}

	/**
	 * Returns 0 both for a failed guard and for a tile whose value is 0, so 0 alone does not mean
	 * an empty tile.
	 */
	public static int mapTileAt(int i) {
		return ConstantAccessors.constantGuard() > 0 ? MapRenderer.tileAt(i) : 0;
	}

	/**
	 * setFlags and resetFlags use different guard classes, so one can act while the other does
	 * nothing; callers that expect a set followed by a reset should not assume both run.
	 */
	public static void setFlags() {
		if (AccessorHub.hubGuard() >= 0)
			SyncFlags.set();
	}

	/**
	 * Forwards p and n unchanged; the call only happens under a strictly negative StringDecoder
	 * guard.
	 */
	public static void sendIdValue(Object _i, int p, int n) {
		if (StringDecoder.decoderGuard() < 0)
			((PacketSender) _i).sendIdValue(p, n);
	}

	public static int dropCount(Object obj) {
		return StaticAccessors.staticGuard() < 0 ? ((DropEntry) obj).count : 0;
	}

	public static String keyE6DF() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E6\u06DF" : null;
	}

	public static String keyE2E8E5() {
		return StringTable.tableGuard() >= 0 ? "\u06E2\u06E8\u06E5" : null;
	}

	public static String keyE2E6E0() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E2\u06E6\u06E0" : null;
	}

	public static String configPrompt() {
		return AccessorHub.hubGuard() >= 0 ? Config.prompt : null;
	}

	/**
	 * Reads the slot directly from the actor's field, so a null slot and a failed guard both
	 * return null.
	 */
	public static Slot actorSlot(Object _i) {
		return AccessorHub.hubGuard() >= 0 ? ((Actor2) _i).slot : null;
	}

	public static String keyE1E1E6() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E1\u06E1\u06E6" : null;
	}

	public static String keyE8E5E0() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E8\u06E5\u06E0" : null;
	}

	public static String keyE6E5E2() {
		return AccessorHub.hubGuard() > 0 ? "\u06E6\u06E5\u06E2" : null;
	}

	/**
	 * Paired with animationFrameIndex, which reads the current frame under a StringDecoder test; a
	 * 0 from this method may be a failed guard, not an empty animation.
	 */
	public static int animationFrameCount(Object _i) {
		return ConstantAccessors.constantGuard() > 0 ? ((AnimatedSprite2) _i).frameCount : 0;
	}

	public static String keyE2E3() {
		return localGuard() <= 0 ? "\u06E2\u06E3" : null;
	}

	/**
	 * The effect id is forwarded to Actor2.hasEffect unchanged; a guard above zero makes the
	 * answer false regardless of the actor's effects.
	 */
	public static boolean actorHasEffect(Object _i, int id) {
		return localGuard() <= 0 ? ((Actor2) _i).hasEffect(id) : false;
	}

	public static String configNotice() {
		return localGuard() < 0 ? Config.notice : null;
	}

	/**
	 * Stricter than menuPrimaryItems: an AccessorHub guard of exactly zero returns the primary
	 * array but null here.
	 */
	public static Item3[] menuSecondaryItems() {
		return AccessorHub.hubGuard() > 0 ? MenuScreen.secondaryItems : null;
	}

	/**
	 * Forwards all six ints to TrigMath.intersects in the same order; when the StringTable guard
	 * is not strictly positive the result is false, the same as a real miss.
	 */
	public static boolean intersects(int x, int y, int w, int h, int i, int yOff) {
		return StringTable.tableGuard() > 0 ? TrigMath.intersects(x, y, w, h, i, yOff) : false;
	}

	public static short actorTypeId(Object _i) {
		return ConstantAccessors.constantGuard() >= 0 ? ((Actor2) _i).typeId : 0;
	}

	public static int simpleSpriteFrame(Object obj) {
		return ConstantAccessors.constantGuard() > 0 ? ((Sprite) obj).frame : 0;
	}

	/**
	 * Returns the shared pending list object, so additions made through the returned SyncVector
	 * are seen by MenuScreen.
	 */
	public static SyncVector menuPendingList() {
		return StringDecoder.decoderGuard() <= 0 ? MenuScreen.pendingList : null;
	}

	public static boolean mapLoaded() {
		return StringTable.tableGuard() >= 0 ? MapRenderer.loaded : false;
	}

	public static String configHint() {
		return GameResources.resourceGuard() >= 0 ? Config.hint : null;
	}

	/**
	 * Exposes the renderer's cache table itself; tableGet can then read entries from it by key.
	 */
	public static SyncHashtable mapCache() {
		return GameResources.resourceGuard() > 0 ? MapRenderer.cache : null;
	}

	public static String keyDFE3E5() {
		return AccessorHub.hubGuard() > 0 ? "\u06DF\u06E3\u06E5" : null;
	}

	/**
	 * Asks the item itself through isUsable rather than reading a field, so the answer can change
	 * with the item's state.
	 */
	public static boolean itemUsable(Object _i) {
		return StringTable.tableGuard() >= 0 ? ((Item3) _i).isUsable() : false;
	}

	public static int actorViewRange() {
		return StringDecoder.decoderGuard() <= 0 ? Actor2.viewRange : 0;
	}

	public static int mapWidth() {
		return StringDecoder.decoderGuard() < 0 ? MapRenderer.width : 0;
	}

	public static String configTip() {
		return GameResources.resourceGuard() >= 0 ? Config.tip : null;
	}

	public static int unitAmount(Object _i) {
		return ConstantAccessors.constantGuard() >= 0 ? ((Unit) _i).amount : 0;
	}

	/**
	 * Casts to String before handing the text to GameMidlet.showMessage, so a non-String object
	 * fails with ClassCastException once the guard passes.
	 */
	public static void showMessage(Object s) {
		if (StringDecoder.decoderGuard() <= 0)
			GameMidlet.showMessage((String) s);
	}

	public static boolean tileBlocked(Object _i) {
		return ConstantAccessors.constantGuard() > 0 ? ((TileInfo) _i).isBlocked() : false;
	}

	/**
	 * Removes by short id through Inventory.xoaitem; a guard of zero or below skips the removal
	 * without any signal.
	 */
	public static void removeItem(short id) {
		if (GameResources.resourceGuard() > 0)
			Inventory.xoaitem(id);
	}

	public static String keyDFE4E6() {
		return StringDecoder.decoderGuard() < 0 ? "\u06DF\u06E4\u06E6" : null;
	}

	/**
	 * Calls price() on an Item2; offerPrice reads a price field from an OfferEntry instead.
	 */
	public static int itemPrice(Object _i) {
		return AccessorHub.hubGuard() > 0 ? ((Item2) _i).price() : 0;
	}

	/**
	 * sendLine, sendText, sendMessage and sendCommand each cast the text to String but differ in
	 * guard class and test, so one may send while another is skipped.
	 */
	public static void sendLine(Object _i, Object s) {
		if (StringTable.tableGuard() > 0)
			((PacketSender) _i).sendLine((String) s);
	}

	public static String configRemark() {
		return GameResources.resourceGuard() >= 0 ? Config.remark : null;
	}

	public static String configNote() {
		return AccessorHub.hubGuard() > 0 ? Config.note : null;
	}

	public static void sendMessage(Object _i, Object s) {
		if (GameResources.resourceGuard() >= 0)
			((PacketSender) _i).sendMessage((String) s);
	}

	/**
	 * All nine arguments pass through in order, with g cast to Painter and text to String; the
	 * isDown flag, the time and the coins values are not inspected here.
	 */
	public static void drawButton(Object g, boolean isDown, int x, int y, int w, int h, int time, int coins, Object text) {
		if (AccessorHub.hubGuard() >= 0)
			UiPainter.drawButton((Painter) g, isDown, x, y, w, h, time, coins, (String) text);
	}

	public static String keyE5E4E4() {
		return GameResources.resourceGuard() >= 0 ? "\u06E5\u06E4\u06E4" : null;
	}

	public static String keyE8E2E3() {
		return localGuard() <= 0 ? "\u06E8\u06E2\u06E3" : null;
	}

	public static String keyE6DFE2() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E6\u06DF\u06E2" : null;
	}

	/**
	 * Reads the size field of a MapData; mapWidth and mapHeight read the renderer's dimensions
	 * instead.
	 */
	public static int mapDataSize(Object obj) {
		return StringDecoder.decoderGuard() <= 0 ? ((MapData) obj).size : 0;
	}

	/**
	 * The caption and its y position are forwarded to the actor; caption must be a Caption or the
	 * cast throws.
	 */
	public static void addActorCaption(Object _i, Object caption, int y) {
		if (StringTable.tableGuard() >= 0)
			((Actor2) _i).addCaption((Caption) caption, y);
	}

	public static String keyE8E2E4() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E8\u06E2\u06E4" : null;
	}

	/**
	 * Sends the selection only under a strictly positive GameResources guard.
	 */
	public static void sendSelection(Object _i, int n) {
		if (GameResources.resourceGuard() > 0)
			((PacketSender) _i).sendSelection(n);
	}

	public static String configFooter() {
		return StringTable.tableGuard() >= 0 ? Config.footer : null;
	}

	public static boolean animationLooping(Object _i) {
		return StringTable.tableGuard() >= 0 ? ((AnimatedSprite2) _i).looping : false;
	}

	/**
	 * Shifts the Painter's origin by x and y; nothing here undoes the shift, so callers that need
	 * the old origin must translate back.
	 */
	public static void translate(Object _i, int x, int y) {
		if (StaticAccessors.staticGuard() <= 0)
			((Painter) _i).translate(x, y);
	}

	/**
	 * Forwards pptr and size unchanged to the sender.
	 */
	public static void sendPosition(Object _i, int pptr, int size) {
		if (StringDecoder.decoderGuard() <= 0)
			((PacketSender) _i).sendPosition(pptr, size);
	}

	/**
	 * The buffer is cast to PacketBuffer and encoded by TextUtil.encode; a failed guard returns
	 * null rather than an empty array.
	 */
	public static byte[] encodePacket(Object _i) {
		return GameResources.resourceGuard() >= 0 ? TextUtil.encode((PacketBuffer) _i) : null;
	}

	public static String keyE7E3E7() {
		return StringTable.tableGuard() > 0 ? "\u06E7\u06E3\u06E7" : null;
	}

	/**
	 * Byte.parseByte accepts only base-ten text in the range -128 to 127, so "200" or "abc" throws
	 * NumberFormatException. A guard of zero or below returns 0, the same value "0" would give.
	 */
	public static byte parseByte(Object s) {
		return ConstantAccessors.constantGuard() > 0 ? Byte.parseByte((String) s) : 0;
	}

	/**
	 * A failed localGuard test returns 0L, which cannot be told apart from a real time value of
	 * zero.
	 */
	public static long canvasTimeValue() {
		return localGuard() < 0 ? MainCanvas.timeValue : 0L;
	}

	public static void sendRequest(Object _i) {
		if (GameResources.resourceGuard() > 0)
			((PacketSender) _i).sendRequest();
	}

	/**
	 * Reads the instance's row count; menuColumnCount reads the matching column count under a
	 * different guard.
	 */
	public static int menuRowCount(Object _i) {
		return StringTable.tableGuard() >= 0 ? ((MenuScreen) _i).rowCount : 0;
	}

	public static String configBanner() {
		return localGuard() < 0 ? Config.banner : null;
	}

	public static String configGreeting() {
		return StringDecoder.decoderGuard() < 0 ? Config.greeting : null;
	}

	/**
	 * Returns the walker's step field, or 0 when the ConstantAccessors guard is negative.
	 */
	public static int walkerStep(Object _i) {
		return ConstantAccessors.constantGuard() >= 0 ? ((Walker) _i).step : 0;
	}

	public static String keyE1E4E6() {
		return StringTable.tableGuard() > 0 ? "\u06E1\u06E4\u06E6" : null;
	}

	/**
	 * Hands out the board's own lines array; groupLines does the same for a TextGroup.
	 */
	public static String[] boardLines(Object obj) {
		return AccessorHub.hubGuard() > 0 ? ((Board) obj).lines : null;
	}

	public static String keyE0E0E1() {
		return GameResources.resourceGuard() >= 0 ? "\u06E0\u06E0\u06E1" : null;
	}

	/**
	 * Casts a to String and both b and script to Sprite3 before calling show; x and y pass through
	 * unchanged.
	 */
	public static void showScreen(Object _i, Object a, Object b, Object script, int x, int y) {
		if (ConstantAccessors.constantGuard() > 0)
			((TextScreen) _i).show((String) a, (Sprite3) b, (Sprite3) script, x, y);
	}

	public static String keyE7E1E0() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E7\u06E1\u06E0" : null;
	}

	public static String configFarewell() {
		return StringDecoder.decoderGuard() < 0 ? Config.farewell : null;
	}

	public static String configQuestion() {
		return StaticAccessors.staticGuard() < 0 ? Config.question : null;
	}

	public static String keyE1E8() {
		return StringTable.tableGuard() >= 0 ? "\u06E1\u06E8" : null;
	}

	public static String configAnswer() {
		return GameResources.resourceGuard() >= 0 ? Config.answer : null;
	}

	public static String keyE7E5E4() {
		return StringTable.tableGuard() >= 0 ? "\u06E7\u06E5\u06E4" : null;
	}

	/**
	 * Returns the normalized copy produced by TextUtil.normalize, or null when the StaticAccessors
	 * guard is above zero.
	 */
	public static String normalizeText(Object s) {
		return StaticAccessors.staticGuard() <= 0 ? TextUtil.normalize((String) s) : null;
	}

	/**
	 * Sends an update only when the StringDecoder guard is strictly negative.
	 */
	public static void sendUpdate(Object _i) {
		if (StringDecoder.decoderGuard() < 0)
			((PacketSender) _i).sendUpdate();
	}

	/**
	 * Runs the reset under a StringDecoder guard of zero or below, a different condition from the
	 * AccessorHub test that setFlags uses.
	 */
	public static void resetFlags() {
		if (StringDecoder.decoderGuard() <= 0)
			SyncFlags.reset();
	}

	public static String configReply() {
		return ConstantAccessors.constantGuard() >= 0 ? Config.reply : null;
	}

	public static String keyE6E8E8() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E6\u06E8\u06E8" : null;
	}

	public static String keyE6E2E7() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E6\u06E2\u06E7" : null;
	}

	public static String configWarning() {
		return StringTable.tableGuard() > 0 ? Config.warning : null;
	}

	public static String keyE3E3E6() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E3\u06E3\u06E6" : null;
	}

	/**
	 * Both text arguments are cast to String and the type byte passes through; nothing is sent
	 * unless localGuard is negative.
	 */
	public static void sendTyped(Object _i, Object a, Object b, byte type) {
		if (localGuard() < 0)
			((PacketSender) _i).sendTyped((String) a, (String) b, type);
	}

	public static String keyE1E6DF() {
		return AccessorHub.hubGuard() > 0 ? "\u06E1\u06E6\u06DF" : null;
	}

	public static String[] configNotices() {
		return AccessorHub.hubGuard() >= 0 ? Config.notices : null;
	}

	public static String keyE5E6DF() {
		return AccessorHub.hubGuard() > 0 ? "\u06E5\u06E6\u06DF" : null;
	}

	/**
	 * Paints the list with the given scroll offset and size; g must be a Painter, and the call is
	 * skipped unless the guard is strictly positive.
	 */
	public static void paintItemList(Object _i, Object g, int scroll, int w, int h) {
		if (GameResources.resourceGuard() > 0)
			((ItemList) _i).paint((Painter) g, scroll, w, h);
	}

	public static int menuPageIndex() {
		return GameResources.resourceGuard() >= 0 ? MenuScreen.pageIndex : 0;
	}

	/**
	 * Sends a refresh only under a strictly positive ConstantAccessors guard.
	 */
	public static void sendRefresh(Object _i) {
		if (ConstantAccessors.constantGuard() > 0)
			((PacketSender) _i).sendRefresh();
	}

	public static String configAlert() {
		return StringTable.tableGuard() > 0 ? Config.alert : null;
	}

	/**
	 * Passes the host text and the number n to SocketClient.connect; closeSocket later closes
	 * through a static call rather than this instance.
	 */
	public static void connectSocket(Object _i, Object s, int n) {
		if (GameResources.resourceGuard() >= 0)
			((SocketClient) _i).connect((String) s, n);
	}

	/**
	 * Returns false on a failed guard as well as on a failed test, so false alone does not show
	 * which happened.
	 */
	public static boolean canvasTestPair(int w, int h) {
		return GameResources.resourceGuard() > 0 ? MainCanvas.testPair(w, h) : false;
	}

	/**
	 * The shared task list is returned as is; changes made through it reach GameSystem.tasks.
	 */
	public static SyncVector systemTasks() {
		return StaticAccessors.staticGuard() <= 0 ? GameSystem.tasks : null;
	}

	public static String keyE4DFDF() {
		return StringTable.tableGuard() > 0 ? "\u06E4\u06DF\u06DF" : null;
	}

	public static String keyE4E6E4() {
		return GameResources.resourceGuard() > 0 ? "\u06E4\u06E6\u06E4" : null;
	}

	public static String configErrorText() {
		return GameResources.resourceGuard() >= 0 ? Config.errorText : null;
	}

	public static String configStatus() {
		return StringDecoder.decoderGuard() <= 0 ? Config.status : null;
	}

	public static String keyE8E4E5() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E8\u06E4\u06E5" : null;
	}

	/**
	 * Resets the given SessionLimiter only when the StaticAccessors guard is zero or below.
	 */
	public static void resetLimiter(Object _i) {
		if (StaticAccessors.staticGuard() <= 0)
			((SessionLimiter) _i).reset();
	}

	public static boolean actorShowHealth() {
		return StringTable.tableGuard() >= 0 ? Actor2.showHealth : false;
	}

	/**
	 * Asks the record itself through isValid; recordId and recordSize read its fields under
	 * AccessorHub tests.
	 */
	public static boolean recordValid(Object _i) {
		return ConstantAccessors.constantGuard() >= 0 ? ((RecordEntry) _i).isValid() : false;
	}

	public static String configSummary() {
		return localGuard() < 0 ? Config.summary : null;
	}

	public static String keyE6E3E8() {
		return localGuard() < 0 ? "\u06E6\u06E3\u06E8" : null;
	}

	public static String keyE8E1() {
		return StringDecoder.decoderGuard() < 0 ? "\u06E8\u06E1" : null;
	}

	/**
	 * Paired with unitName, which reads the name of the same Unit2 under a strictly negative
	 * StaticAccessors guard.
	 */
	public static int unitIndex(Object _i) {
		return StaticAccessors.staticGuard() < 0 ? ((Unit2) _i).index : 0;
	}

	public static String keyDFE2E5() {
		return GameResources.resourceGuard() >= 0 ? "\u06DF\u06E2\u06E5" : null;
	}

	/**
	 * The data must be a byte array; findTileSheet looks up cached entries by short id through
	 * ImageCache.find.
	 */
	public static void storeImage(short id, Object b) {
		if (StringTable.tableGuard() >= 0)
			ImageCache.store(id, (byte[]) b);
	}

	/**
	 * A 0L result may mean a failed guard rather than an end time of zero.
	 */
	public static long iconEndTime(Object obj) {
		return GameResources.resourceGuard() > 0 ? ((CountdownIcon) obj).endTime : 0L;
	}

	/**
	 * Reads GameSystem.startTime only under a strictly negative StaticAccessors guard.
	 */
	public static long systemStartTime() {
		return StaticAccessors.staticGuard() < 0 ? GameSystem.startTime : 0L;
	}

	/**
	 * Stops the actor under a StaticAccessors guard of zero or below.
	 */
	public static void stopActor(Object _i) {
		if (StaticAccessors.staticGuard() <= 0)
			((Actor2) _i).stop();
	}

	/**
	 * The mode is computed by MenuScreen.currentMode on each call; 0 is also what a failed guard
	 * returns.
	 */
	public static byte menuCurrentMode() {
		return AccessorHub.hubGuard() > 0 ? MenuScreen.currentMode() : 0;
	}

	public static String keyE3E1E3() {
		return GameResources.resourceGuard() > 0 ? "\u06E3\u06E1\u06E3" : null;
	}

	public static String configDetail() {
		return GameResources.resourceGuard() > 0 ? Config.detail : null;
	}

	/**
	 * actorHp and actorLevel both need a strictly positive AccessorHub guard, while actorMp
	 * accepts zero from the same guard.
	 */
	public static int actorHp(Object _i) {
		return AccessorHub.hubGuard() > 0 ? ((Actor2) _i).hp : 0;
	}

	/**
	 * Hides the sprite only when localGuard is negative; showSprite uses an AccessorHub test, so
	 * hiding and showing are not governed by the same condition.
	 */
	public static void hideSprite(Object obj) {
		if (localGuard() < 0)
			((Sprite3) obj).hide();
	}

	public static String keyE8E8E8() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E8\u06E8\u06E8" : null;
	}

	public static String keyE8E1E8() {
		return StringTable.tableGuard() >= 0 ? "\u06E8\u06E1\u06E8" : null;
	}

	public static String configDescription() {
		return StringDecoder.decoderGuard() < 0 ? Config.description : null;
	}

	public static String keyE8E2E2() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E8\u06E2\u06E2" : null;
	}

	/**
	 * _i must be a StateMachine and _j an Actor2; the two bytes pass through unchanged to apply.
	 */
	public static void applyMachine(Object _i, Object _j, byte a1, byte a2) {
		if (AccessorHub.hubGuard() >= 0)
			((StateMachine) _i).apply((Actor2) _j, a1, a2);
	}

	/**
	 * Returns the animation's frame byte array itself, so editing it changes the frames the
	 * animation uses.
	 */
	public static byte[] animationFrames(Object _i) {
		return ConstantAccessors.constantGuard() >= 0 ? ((TileAnimation) _i).frames : null;
	}

	public static long animationStartTime(Object _i) {
		return StaticAccessors.staticGuard() < 0 ? ((TileAnimation) _i).startTime : 0L;
	}

	/**
	 * Reads the static Unit3.count; 0 stands for both an empty count and a failed guard.
	 */
	public static int unitCount() {
		return localGuard() <= 0 ? Unit3.count : 0;
	}

	public static SyncVector menuEventList() {
		return localGuard() <= 0 ? MenuScreen.eventList : null;
	}

	/**
	 * Gives 0 when the guard fails, so a level of 0 cannot be told apart from a rejected read.
	 */
	public static int actorLevel(Object _i) {
		return AccessorHub.hubGuard() > 0 ? ((Actor2) _i).level : 0;
	}

	public static boolean itemEquipped(Object _i) {
		return GameResources.resourceGuard() > 0 ? ((Item3) _i).isEquipped() : false;
	}

	public static String keyE0E0E3() {
		return StringTable.tableGuard() > 0 ? "\u06E0\u06E0\u06E3" : null;
	}

	/**
	 * Turns hexadecimal-style text into bytes using a digit alphabet built from
	 * GameResources.keyText, then builds a second text keyB for a XOR pass over the result.
	 */
	public static String decodeHex(String s) {
		// Serves only as the starting value of the final loop counter.
		int first = 0;
		// keyA and keyB both begin from the same text, but the loop below extends them with
		// different suffixes.
		String keyA = GameResources.keyText();
		String keyB = GameResources.keyText();
		// Runs fifteen rounds, for j from 0 to 14: keyA gains the text of j each round, and keyB
		// gains the value of ConstantAccessors.random() times ten, cut to an int and XOR-ed with
		// j, so keyB depends on what random returns each time.
		for (int j = 0; j < 15; j++) {
			keyA = StaticAccessors.asString(StaticAccessors.append(StaticAccessors.append(new StringBuffer(), keyA), StaticAccessors.numberText(j)));
			keyB = StaticAccessors.asString(ConstantAccessors.append(StaticAccessors.append(new StringBuffer(), keyB), (int) (ConstantAccessors.random() * 10) ^ j));
		}
		// Two input characters make one output byte, so half the input length is the expected byte
		// count; an input of 10 characters gives 5 bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(StaticAccessors.length(s) / 2);
		int i = 0;
		// Steps through the input two characters at a time, so each round consumes one pair.
		while (i < StaticAccessors.length(s)) {
			// The position of the first character in keyA becomes the high four bits and that of
			// the second the low four bits; positions 1 and 10 give (1 << 4) | 10, which is 26.
			AccessorHub.write(baos, GameResources.indexOf(keyA, ConstantAccessors.charAt(s, i)) << 4
					| GameResources.indexOf(keyA, ConstantAccessors.charAt(s, i + 1)));
			i += 2;
		}
		// Collects the bytes written so far into one array through StringTable.toBytes.
		byte data[] = StringTable.toBytes(baos);
		int length = data.length;
		// keyB's length is meant as the modulus for cycling through keyB in the XOR pass.
		int keyLength = StaticAccessors.length(keyB);
		// the index -1 always fails, so any non-empty input ends in an exception here
		while (length > 0) {
			data[-1] = (byte) (data[-1] ^ ConstantAccessors.charAt(keyB, -1 % keyLength));
		}
		for (int r = first; r < data.length; r = StaticAccessors.length(GameResources.keyText()) + 1);
		return new String(data);
	}

	/**
	 * Uses a StringDecoder guard of zero or below.
	 */
	public static String keyE0E8E7() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E0\u06E8\u06E7" : null;
	}

	/**
	 * Reads the id of a Region; regionKind and regionOpen read a Region2, a different type.
	 */
	public static short regionId(Object _i) {
		return StringDecoder.decoderGuard() < 0 ? ((Region) _i).id : 0;
	}

	public static String keyE2E6E7() {
		return AccessorHub.hubGuard() > 0 ? "\u06E2\u06E6\u06E7" : null;
	}

	public static String keyE2E4E6() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E2\u06E4\u06E6" : null;
	}

	public static String keyE8E8E7() {
		return localGuard() < 0 ? "\u06E8\u06E8\u06E7" : null;
	}

	/**
	 * Loads the image only under a strictly negative StaticAccessors guard.
	 */
	public static void loadImage(Object _i) {
		if (StaticAccessors.staticGuard() < 0)
			((ImageLoader) _i).load();
	}

	public static String keyE3E0E5() {
		return localGuard() <= 0 ? "\u06E3\u06E0\u06E5" : null;
	}

	/**
	 * Casts obj to Config and reads its instance kind field, unlike the config text helpers, which
	 * read static Config fields.
	 */
	public static byte configKind(Object obj) {
		return AccessorHub.hubGuard() >= 0 ? ((Config) obj).kind : 0;
	}

	/**
	 * The four ints pass to Painter.setClip in the same order; nothing here restores an earlier
	 * clip.
	 */
	public static void setClip(Object _i, int x, int y, int minX, int maxX) {
		if (AccessorHub.hubGuard() > 0)
			((Painter) _i).setClip(x, y, minX, maxX);
	}

	public static BitmapFont boldFont() {
		return StaticAccessors.staticGuard() < 0 ? BitmapFont.bold : null;
	}

	/**
	 * Gives the standard error stream, or null when the StringTable guard is not strictly
	 * positive, so printing through the result needs a null test first.
	 */
	public static PrintStream errorStream() {
		return StringTable.tableGuard() > 0 ? System.err : null;
	}

	/**
	 * Returns the sprite's listener or null; setMenuItem passes a listener to a MenuScreen without
	 * any cast.
	 */
	public static Listener spriteListener(Object obj) {
		return localGuard() <= 0 ? ((Sprite3) obj).listener : null;
	}

	/**
	 * Sends the amount whenever the ConstantAccessors guard is zero or above.
	 */
	public static void sendAmount(Object _i, int amount) {
		if (ConstantAccessors.constantGuard() >= 0)
			((PacketSender) _i).sendAmount(amount);
	}

	public static String keyE1E6E2() {
		return StringTable.tableGuard() >= 0 ? "\u06E1\u06E6\u06E2" : null;
	}

	/**
	 * stopController and startController use different guard classes, so a start may run while the
	 * matching stop is skipped.
	 */
	public static void stopController(Object _i) {
		if (StaticAccessors.staticGuard() < 0)
			((Controller) _i).stop();
	}

	public static String keyE0E5E0() {
		return GameResources.resourceGuard() >= 0 ? "\u06E0\u06E5\u06E0" : null;
	}

	/**
	 * Delegates the pause to chat.Sleep with ms unchanged; under a positive localGuard no pause
	 * happens at all.
	 */
	public static void sleep(long ms) {
		if (localGuard() <= 0)
			chat.Sleep(ms);
	}

	public static String configComment() {
		return AccessorHub.hubGuard() >= 0 ? Config.comment : null;
	}

	/**
	 * Reads the size field of a FrameRegion.
	 */
	public static int regionSize(Object _i) {
		return StaticAccessors.staticGuard() <= 0 ? ((FrameRegion) _i).size : 0;
	}

	public static String keyE8E7E8() {
		return localGuard() < 0 ? "\u06E8\u06E7\u06E8" : null;
	}

	public static byte tileKind(Object obj) {
		return StringDecoder.decoderGuard() < 0 ? ((TileInfo) obj).kind : 0;
	}

	/**
	 * Like configKind, this reads a field of a Config instance; _i must be a Config or the cast
	 * throws.
	 */
	public static short configCode(Object _i) {
		return AccessorHub.hubGuard() > 0 ? ((Config) _i).code : 0;
	}

	public static String keyE8E5E8() {
		return StringTable.tableGuard() > 0 ? "\u06E8\u06E5\u06E8" : null;
	}

	public static String configQuote() {
		return StringDecoder.decoderGuard() <= 0 ? Config.quote : null;
	}

	public static String keyE0E6DF() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E0\u06E6\u06DF" : null;
	}

	/**
	 * Returns 0 when the StringTable guard is not strictly positive, the same as a scroll index of
	 * zero.
	 */
	public static int menuScrollIndex() {
		return StringTable.tableGuard() > 0 ? MenuScreen.scrollIndex : 0;
	}

	/**
	 * openMenu and closeMenu share the same StaticAccessors test, so for one guard value both
	 * either run or are skipped.
	 */
	public static void openMenu(Object _i) {
		if (StaticAccessors.staticGuard() <= 0)
			((MenuScreen) _i).open();
	}

	public static String keyE5E1DF() {
		return AccessorHub.hubGuard() > 0 ? "\u06E5\u06E1\u06DF" : null;
	}

	public static String keyE6E4DF() {
		return StringTable.tableGuard() > 0 ? "\u06E6\u06E4\u06DF" : null;
	}

	public static String keyE0E2E6() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E0\u06E2\u06E6" : null;
	}

	public static String keyE3E5E3() {
		return StringTable.tableGuard() > 0 ? "\u06E3\u06E5\u06E3" : null;
	}

	/**
	 * Returns the actor's effects list itself, so additions or removals made through it change the
	 * actor.
	 */
	public static SyncVector actorEffects(Object _i) {
		return GameResources.resourceGuard() >= 0 ? ((Actor2) _i).effects : null;
	}

	public static String configPhrase() {
		return AccessorHub.hubGuard() >= 0 ? Config.phrase : null;
	}

	public static boolean itemStackable(Object _i) {
		return StringTable.tableGuard() >= 0 ? ((Item3) _i).isStackable() : false;
	}

	public static String keyE6E8E5() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E6\u06E8\u06E5" : null;
	}

	/**
	 * Paints the scroller through the Painter; scrollerOffset reads its offset under a different
	 * StaticAccessors test.
	 */
	public static void paintScroller(Object _i, Object _j) {
		if (StringDecoder.decoderGuard() <= 0)
			((Scroller) _i).paint((Painter) _j);
	}

	public static void showSprite(Object _i) {
		if (AccessorHub.hubGuard() >= 0)
			((Sprite3) _i).show();
	}

	/**
	 * Looks the key up in the given SyncHashtable; null is returned both for a missing key and for
	 * a failed guard.
	 */
	public static Object tableGet(Object _i, Object k) {
		return AccessorHub.hubGuard() > 0 ? ((SyncHashtable) _i).get(k) : null;
	}

	public static boolean bodyVisible(Object _i) {
		return StringTable.tableGuard() >= 0 ? ((Body) _i).visible : false;
	}

	/**
	 * Reads the exp field only under a strictly negative StaticAccessors guard.
	 */
	public static int actorExp(Object _i) {
		return StaticAccessors.staticGuard() < 0 ? ((Actor2) _i).exp : 0;
	}

	public static String configSentence() {
		return StringTable.tableGuard() > 0 ? Config.sentence : null;
	}

	public static String keyE7E3E2() {
		return localGuard() < 0 ? "\u06E7\u06E3\u06E2" : null;
	}

	public static String[] configHints() {
		return StringDecoder.decoderGuard() <= 0 ? Config.hints : null;
	}

	/**
	 * Returns the effect's data object or null when the GameResources guard is negative.
	 */
	public static EffectData effectData(Object obj) {
		return GameResources.resourceGuard() >= 0 ? ((Effect) obj).data : null;
	}

	public static String keyDFDFDF() {
		return StringTable.tableGuard() >= 0 ? "\u06DF\u06DF\u06DF" : null;
	}

	/**
	 * Calls remaining on the icon each time, so the result changes as the countdown runs, while
	 * iconDuration reads a fixed field.
	 */
	public static int iconRemaining(Object obj) {
		return AccessorHub.hubGuard() >= 0 ? ((CountdownIcon) obj).remaining() : 0;
	}

	public static int animationDelay(Object _i) {
		return GameResources.resourceGuard() > 0 ? ((AnimatedSprite2) _i).delay : 0;
	}

	/**
	 * historyText and historyValue read the two fields of a HistoryEntry under different guards.
	 */
	public static String historyText(Object _i) {
		return StaticAccessors.staticGuard() <= 0 ? ((HistoryEntry) _i).text : null;
	}

	public static String keyE0E1E2() {
		return localGuard() <= 0 ? "\u06E0\u06E1\u06E2" : null;
	}

	public static String keyE3E5E4() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E3\u06E5\u06E4" : null;
	}

	public static String keyE2E5E5() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E2\u06E5\u06E5" : null;
	}

	/**
	 * The listener is forwarded as a plain Object, so this wrapper adds no type check on it.
	 */
	public static void setMenuItem(Object _i, int id, Object listener) {
		if (StringDecoder.decoderGuard() < 0)
			((MenuScreen) _i).setItem(id, listener);
	}

	public static String keyE2E1DF() {
		return AccessorHub.hubGuard() > 0 ? "\u06E2\u06E1\u06DF" : null;
	}

	public static String keyE6E0E1() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E6\u06E0\u06E1" : null;
	}

	public static String keyE4E3E3() {
		return StringDecoder.decoderGuard() < 0 ? "\u06E4\u06E3\u06E3" : null;
	}

	public static String keyE1DFE7() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E1\u06DF\u06E7" : null;
	}

	public static String keyE0E0() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E0\u06E0" : null;
	}

	public static boolean actorShowShadow() {
		return localGuard() <= 0 ? Actor2.showShadow : false;
	}

	/**
	 * Returns the item's storage object or null; menuStorages gives the static array of them held
	 * by MenuScreen.
	 */
	public static CartStorage itemStorage(Object _i) {
		return StringTable.tableGuard() >= 0 ? ((Item3) _i).storage : null;
	}

	public static String keyE8E7E1() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E8\u06E7\u06E1" : null;
	}

	/**
	 * readUTF reads a two-byte length followed by that many bytes of modified UTF-8; running out
	 * of data throws EOFException, and bad bytes throw UTFDataFormatException, both passed through
	 * rethrow unchanged.
	 */
	public static String readText(Object _i) {
		try {
			return StringDecoder.decoderGuard() <= 0 ? ((DataInputStream) _i).readUTF() : null;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static String configWord() {
		return AccessorHub.hubGuard() >= 0 ? Config.word : null;
	}

	public static String keyE4E2E0() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E4\u06E2\u06E0" : null;
	}

	/**
	 * Returns 0 under a ConstantAccessors guard of zero or below, so a zero height may mean a
	 * rejected read.
	 */
	public static int mapHeight() {
		return ConstantAccessors.constantGuard() > 0 ? MapRenderer.height : 0;
	}

	/**
	 * Closes the socket through a static call, so it acts on whatever connection SocketClient
	 * holds rather than on a given instance.
	 */
	public static void closeSocket() {
		if (StringTable.tableGuard() > 0)
			SocketClient.close();
	}

	public static String keyE5E4E2() {
		return StringTable.tableGuard() > 0 ? "\u06E5\u06E4\u06E2" : null;
	}

	public static String keyE0E4E0() {
		return GameResources.resourceGuard() >= 0 ? "\u06E0\u06E4\u06E0" : null;
	}

	public static boolean actorLockTarget() {
		return StringTable.tableGuard() >= 0 ? Actor2.lockTarget : false;
	}

	/**
	 * Forwards pptr, n and off unchanged.
	 */
	public static void sendTriple(Object _i, int pptr, int n, int off) {
		if (StringTable.tableGuard() >= 0)
			((PacketSender) _i).sendTriple(pptr, n, off);
	}

	public static String keyE1E3E8() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E1\u06E3\u06E8" : null;
	}

	/**
	 * Reads MenuScreen2.selection, a different class from the MenuScreen fields read by
	 * menuSelectedIndex.
	 */
	public static int menuSelection() {
		return StaticAccessors.staticGuard() < 0 ? MenuScreen2.selection : 0;
	}

	public static boolean systemPaused() {
		return StringTable.tableGuard() >= 0 ? GameSystem.paused : false;
	}

	public static String keyE2E6E4() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E2\u06E6\u06E4" : null;
	}

	/**
	 * Reads the actor's short icon id, or 0 when the GameResources guard is negative.
	 */
	public static short actorIconId(Object _i) {
		return GameResources.resourceGuard() >= 0 ? ((Actor2) _i).iconId : 0;
	}

	public static Sprite4[] menuIcons() {
		return StringTable.tableGuard() > 0 ? MenuScreen.icons : null;
	}

	public static String keyE2E0() {
		return localGuard() < 0 ? "\u06E2\u06E0" : null;
	}

	public static boolean actorAutoAttack() {
		return localGuard() < 0 ? Actor2.autoAttack : false;
	}

	public static String keyE7E7E8() {
		return GameResources.resourceGuard() >= 0 ? "\u06E7\u06E7\u06E8" : null;
	}

	public static boolean systemEnded() {
		return GameResources.resourceGuard() > 0 ? GameSystem.ended : false;
	}

	/**
	 * Reads the enabled flag of an Info, or false when the StaticAccessors guard is above zero.
	 */
	public static boolean infoEnabled(Object _i) {
		return StaticAccessors.staticGuard() <= 0 ? ((Info) _i).enabled : false;
	}

	/**
	 * Prepares the font only under a strictly positive GameResources guard.
	 */
	public static void prepareFont(Object _i) {
		if (GameResources.resourceGuard() > 0)
			((BitmapFont) _i).prepare();
	}

	public static String keyE0E5E4() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E0\u06E5\u06E4" : null;
	}

	/**
	 * itemQuantity and itemExpireTime read fields of the same Item3 under different guards.
	 */
	public static int itemQuantity(Object _i) {
		return StringDecoder.decoderGuard() < 0 ? ((Item3) _i).quantity : 0;
	}

	public static String keyE3E1E6() {
		return GameResources.resourceGuard() >= 0 ? "\u06E3\u06E1\u06E6" : null;
	}

	public static String entryName(Object obj) {
		return ConstantAccessors.constantGuard() > 0 ? ((NamedEntry) obj).name : null;
	}

	public static int spriteHeight(Object _i) {
		return StaticAccessors.staticGuard() < 0 ? ((Sprite3) _i).height : 0;
	}

	/**
	 * The Painter comes last here but is passed after x and y to CountdownIcon.paint in the same
	 * order; nothing is drawn when the StaticAccessors guard is above zero.
	 */
	public static void paintIcon(Object _i, int x, int y, Object g) {
		if (StaticAccessors.staticGuard() <= 0)
			((CountdownIcon) _i).paint(x, y, (Painter) g);
	}

	public static int canvasCountValue() {
		return GameResources.resourceGuard() >= 0 ? MainCanvas.countValue : 0;
	}

	public static String keyE3E2E5() {
		return AccessorHub.hubGuard() > 0 ? "\u06E3\u06E2\u06E5" : null;
	}

	public static int historyValue(Object _i) {
		return localGuard() < 0 ? ((HistoryEntry) _i).value : 0;
	}

	/**
	 * The count comes from Actor2.count on each call rather than from a stored field.
	 */
	public static int actorCount() {
		return StringDecoder.decoderGuard() <= 0 ? Actor2.count() : 0;
	}

	public static int actorSpeed(Object _i) {
		return GameResources.resourceGuard() > 0 ? ((Actor2) _i).speed : 0;
	}

	public static String keyE2E3E7() {
		return GameResources.resourceGuard() > 0 ? "\u06E2\u06E3\u06E7" : null;
	}

	/**
	 * Asks the actor through isMoving, so the answer follows its current state.
	 */
	public static boolean actorMoving(Object _i) {
		return StaticAccessors.staticGuard() < 0 ? ((Actor2) _i).isMoving() : false;
	}

	public static String keyDFE2E4() {
		return GameResources.resourceGuard() > 0 ? "\u06DF\u06E2\u06E4" : null;
	}

	public static String keyE4E2E5() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E4\u06E2\u06E5" : null;
	}

	public static String configTerm() {
		return StringTable.tableGuard() >= 0 ? Config.term : null;
	}

	/**
	 * Returns the live MenuScreen.entries array; entryName reads the name from one element.
	 */
	public static NamedEntry[] menuEntries() {
		return GameResources.resourceGuard() >= 0 ? MenuScreen.entries : null;
	}

	public static String keyE3E7E4() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E3\u06E7\u06E4" : null;
	}

	public static int scrollerOffset(Object _i) {
		return StaticAccessors.staticGuard() <= 0 ? ((Scroller) _i).offset : 0;
	}

	public static String keyDFE7E3() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06DF\u06E7\u06E3" : null;
	}

	public static int menuItemCount() {
		return StaticAccessors.staticGuard() <= 0 ? MenuScreen.itemCount : 0;
	}

	public static int bodyFrame(Object _i) {
		return AccessorHub.hubGuard() > 0 ? ((Body) _i).frame : 0;
	}

	/**
	 * Both texts are cast to String; the call only runs under a strictly positive
	 * ConstantAccessors guard.
	 */
	public static void showScreenText(Object _i, Object _j, Object _k) {
		if (ConstantAccessors.constantGuard() > 0)
			((TextScreen) _i).showText((String) _j, (String) _k);
	}

	public static String configTag() {
		return GameResources.resourceGuard() > 0 ? Config.tag : null;
	}

	public static String keyE6E2DF() {
		return StringTable.tableGuard() > 0 ? "\u06E6\u06E2\u06DF" : null;
	}

	public static String keyE2DFE1() {
		return AccessorHub.hubGuard() > 0 ? "\u06E2\u06DF\u06E1" : null;
	}

	public static String keyE1E1E7() {
		return GameResources.resourceGuard() > 0 ? "\u06E1\u06E1\u06E7" : null;
	}

	/**
	 * The option id is forwarded unchanged; itemOptionValue reads the value behind the same id.
	 */
	public static boolean itemHasOption(Object _i, int id) {
		return ConstantAccessors.constantGuard() >= 0 ? ((Item3) _i).hasOption(id) : false;
	}

	public static boolean menuVisible() {
		return localGuard() < 0 ? MenuScreen.visible : false;
	}

	/**
	 * The lookup is by short id; storeImage is the matching write into ImageCache.
	 */
	public static TileSheet findTileSheet(short id) {
		return StaticAccessors.staticGuard() <= 0 ? ImageCache.find(id) : null;
	}

	public static String keyE5E2E0() {
		return GameResources.resourceGuard() > 0 ? "\u06E5\u06E2\u06E0" : null;
	}

	public static String keyE2E4E3() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E2\u06E4\u06E3" : null;
	}

	public static int lessonIndex(Object obj) {
		return StaticAccessors.staticGuard() <= 0 ? ((Lesson) obj).index : 0;
	}

	/**
	 * Attaches a CountdownIcon to the menu, with forward passed through unchanged.
	 */
	public static void attachMenuIcon(Object _i, Object _j, boolean forward) {
		if (AccessorHub.hubGuard() >= 0)
			((MenuScreen) _i).attachIcon((CountdownIcon) _j, forward);
	}

	public static boolean actorFollowTarget() {
		return StaticAccessors.staticGuard() <= 0 ? Actor2.followTarget : false;
	}

	public static String keyE4E1DF() {
		return StringDecoder.decoderGuard() < 0 ? "\u06E4\u06E1\u06DF" : null;
	}

	public static String keyE1E8E5() {
		return StringTable.tableGuard() > 0 ? "\u06E1\u06E8\u06E5" : null;
	}

	public static String keyE8() {
		return StringTable.tableGuard() >= 0 ? "\u06E8" : null;
	}

	public static String configLegend() {
		return StringDecoder.decoderGuard() <= 0 ? Config.legend : null;
	}

	public static String keyE6DFE4() {
		return StringDecoder.decoderGuard() < 0 ? "\u06E6\u06DF\u06E4" : null;
	}

	public static String keyE4E5E8() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E4\u06E5\u06E8" : null;
	}

	public static String[] configTips() {
		return StringDecoder.decoderGuard() < 0 ? Config.tips : null;
	}

	/**
	 * Returns the screen's sprite, which hideSprite, showSprite, spriteHeight and spriteFrame can
	 * then act on.
	 */
	public static Sprite3 screenSprite(Object _i) {
		return StringDecoder.decoderGuard() <= 0 ? ((Screen) _i).sprite : null;
	}

	public static CartStorage[] menuStorages() {
		return StaticAccessors.staticGuard() <= 0 ? MenuScreen.storages : null;
	}

	public static Image menuBackground() {
		return ConstantAccessors.constantGuard() >= 0 ? MenuScreen.backgroundImage : null;
	}

	/**
	 * The stream is cast to InputStream and read by MapRenderer.load; this wrapper neither closes
	 * it nor catches its errors.
	 */
	public static void loadMap(int width, Object is) {
		if (GameResources.resourceGuard() > 0)
			MapRenderer.load(width, (InputStream) is);
	}

	public static String[] configPhrases() {
		return AccessorHub.hubGuard() > 0 ? Config.phrases : null;
	}

	public static String keyE8E2E5() {
		return StringTable.tableGuard() >= 0 ? "\u06E8\u06E2\u06E5" : null;
	}

	public static String keyE0E0E7() {
		return GameResources.resourceGuard() >= 0 ? "\u06E0\u06E0\u06E7" : null;
	}

	public static String configMotto() {
		return ConstantAccessors.constantGuard() >= 0 ? Config.motto : null;
	}

	public static String keyE3DFE8() {
		return localGuard() <= 0 ? "\u06E3\u06DF\u06E8" : null;
	}

	public static short spriteId(Object obj) {
		return ConstantAccessors.constantGuard() > 0 ? ((Sprite5) obj).id : 0;
	}

	/**
	 * Sends both texts as a pair; either argument that is not a String throws ClassCastException
	 * once the guard passes.
	 */
	public static void sendTextPair(Object _i, Object s1, Object s2) {
		if (StringTable.tableGuard() > 0)
			((PacketSender) _i).sendTextPair((String) s1, (String) s2);
	}

	public static int offerPrice(Object obj) {
		return AccessorHub.hubGuard() > 0 ? ((OfferEntry) obj).price : 0;
	}

	public static String configHeadline() {
		return AccessorHub.hubGuard() >= 0 ? Config.headline : null;
	}

	public static String keyE8E6E2() {
		return localGuard() <= 0 ? "\u06E8\u06E6\u06E2" : null;
	}

	/**
	 * Reads the shown flag of a MessageBox, or false when localGuard is above zero.
	 */
	public static boolean messageShown(Object obj) {
		return localGuard() <= 0 ? ((MessageBox) obj).shown : false;
	}

	public static String[] configRemarks() {
		return StringDecoder.decoderGuard() < 0 ? Config.remarks : null;
	}

	public static String listLabel(Object obj) {
		return ConstantAccessors.constantGuard() >= 0 ? ((ListItem) obj).label : null;
	}

	/**
	 * A null result can mean a failed guard or that MainCanvas.instance was never set.
	 */
	public static MainCanvas canvasInstance() {
		return StringDecoder.decoderGuard() <= 0 ? MainCanvas.instance : null;
	}

	/**
	 * Paints the HUD only when localGuard is negative.
	 */
	public static void paintHud(Object g) {
		if (localGuard() < 0)
			HudTracker.paint((Painter) g);
	}

	public static String keyE0E2() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E0\u06E2" : null;
	}

	/**
	 * XORs a fixed constant with the hash code of a fixed string; String.hashCode depends only on
	 * the characters, so this returns the same value on every call, and every helper that tests
	 * localGuard takes the same branch for the whole run.
	 */
	public static int localGuard() {
		return 0xffff2338 ^ hashOf("\u06E5\u06DF");
	}

	public static String keyE1E4E8() {
		return AccessorHub.hubGuard() > 0 ? "\u06E1\u06E4\u06E8" : null;
	}

	/**
	 * Resets the static menu state under a StaticAccessors guard of zero or below.
	 */
	public static void resetMenu() {
		if (StaticAccessors.staticGuard() <= 0)
			MenuScreen.reset();
	}

	public static boolean actorDead(Object _i) {
		return AccessorHub.hubGuard() >= 0 ? ((Actor2) _i).isDead() : false;
	}

	/**
	 * The int is forwarded to GameScreen2.select unchanged.
	 */
	public static void selectScreen(Object _i, int obstacle) {
		if (StringDecoder.decoderGuard() < 0)
			((GameScreen2) _i).select(obstacle);
	}

	public static String keyDFE3E8() {
		return StringTable.tableGuard() > 0 ? "\u06DF\u06E3\u06E8" : null;
	}

	public static String keyE5E0E7() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E5\u06E0\u06E7" : null;
	}

	public static String keyE5E6E8() {
		return StringTable.tableGuard() >= 0 ? "\u06E5\u06E6\u06E8" : null;
	}

	/**
	 * Returns 0 when the GameResources guard is negative, the same as a tick count of zero.
	 */
	public static int systemTick() {
		return GameResources.resourceGuard() >= 0 ? GameSystem.tick : 0;
	}

	public static byte actorState(Object _i) {
		return StaticAccessors.staticGuard() < 0 ? ((Actor2) _i).state : 0;
	}

	public static String actorName(Object _i) {
		return StringDecoder.decoderGuard() < 0 ? ((Actor2) _i).name : null;
	}

	public static String configByline() {
		return AccessorHub.hubGuard() >= 0 ? Config.byline : null;
	}

	public static String keyE8E8DF() {
		return localGuard() <= 0 ? "\u06E8\u06E8\u06DF" : null;
	}

	public static String keyE0E7E3() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E0\u06E7\u06E3" : null;
	}

	public static String[] configNotes() {
		return ConstantAccessors.constantGuard() >= 0 ? Config.notes : null;
	}

	public static String configTagline() {
		return ConstantAccessors.constantGuard() >= 0 ? Config.tagline : null;
	}

	/**
	 * Object.notifyAll requires the caller to hold the monitor of _i; calling it outside a
	 * synchronized block on _i throws IllegalMonitorStateException.
	 */
	public static void notifyAllOn(Object _i) {
		if (GameResources.resourceGuard() >= 0)
			_i.notifyAll();
	}

	/**
	 * The data must be a byte array and is passed to Sprite2.load together with the type byte.
	 */
	public static void loadSprite(byte type, Object _i) {
		if (StringDecoder.decoderGuard() < 0)
			Sprite2.load(type, (byte[]) _i);
	}

	public static long itemExpireTime(Object obj) {
		return ConstantAccessors.constantGuard() >= 0 ? ((Item3) obj).expireTime : 0L;
	}

	public static String keyE0E6E0() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E0\u06E6\u06E0" : null;
	}

	/**
	 * Starts the tile animation; animationStartTime reads the start time it records under a
	 * different guard.
	 */
	public static void startAnimation(Object _i) {
		if (AccessorHub.hubGuard() >= 0)
			((TileAnimation) _i).start();
	}

	public static String keyE0E2E2() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E0\u06E2\u06E2" : null;
	}

	/**
	 * Selects the map by index whenever the ConstantAccessors guard is zero or above.
	 */
	public static void selectMap(int i) {
		if (ConstantAccessors.constantGuard() >= 0)
			MapRenderer.select(i);
	}

	public static String configBlurb() {
		return AccessorHub.hubGuard() >= 0 ? Config.blurb : null;
	}

	public static SyncVector layerTiles(Object _i) {
		return StringDecoder.decoderGuard() <= 0 ? ((Layer) _i).tiles : null;
	}

	public static boolean menuLocked() {
		return GameResources.resourceGuard() > 0 ? MenuScreen.locked : false;
	}

	public static String keyE1E6E6() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E1\u06E6\u06E6" : null;
	}

	public static String keyDFE4E8() {
		return GameResources.resourceGuard() > 0 ? "\u06DF\u06E4\u06E8" : null;
	}

	/**
	 * Returns 0 both for a rejected read and for an option whose value is 0.
	 */
	public static int itemOptionValue(Object _i, int id) {
		return StringTable.tableGuard() > 0 ? ((Item3) _i).optionValue(id) : 0;
	}

	/**
	 * The element is forwarded as a plain Object at the given index.
	 */
	public static void putMainMenuItem(Object _i, int index, Object el) {
		if (StringDecoder.decoderGuard() < 0)
			((MainMenu) _i).putItem(index, el);
	}

	public static String offerName(Object obj) {
		return ConstantAccessors.constantGuard() > 0 ? ((OfferEntry) obj).name : null;
	}

	public static String keyE8E8E4() {
		return GameResources.resourceGuard() >= 0 ? "\u06E8\u06E8\u06E4" : null;
	}

	public static String unitName(Object _i) {
		return StaticAccessors.staticGuard() < 0 ? ((Unit2) _i).name : null;
	}

	public static boolean regionOpen(Object _i) {
		return GameResources.resourceGuard() >= 0 ? ((Region2) _i).isOpen() : false;
	}

	public static String configExcerpt() {
		return StaticAccessors.staticGuard() < 0 ? Config.excerpt : null;
	}

	/**
	 * Updates the menu only under a negative localGuard.
	 */
	public static void updateMenu(Object _i) {
		if (localGuard() < 0)
			((MenuScreen) _i).update();
	}

	public static String keyE5DFE1() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E5\u06DF\u06E1" : null;
	}

	public static String keyE5E0() {
		return StringTable.tableGuard() > 0 ? "\u06E5\u06E0" : null;
	}

	/**
	 * Commits the entry only under a negative localGuard; moveCursor accepts a guard of zero as
	 * well.
	 */
	public static void commitEntry(Object _i) {
		if (localGuard() < 0)
			((TextEntry) _i).commit();
	}

	public static String keyE6E2() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E6\u06E2" : null;
	}

	public static String configMemo() {
		return AccessorHub.hubGuard() > 0 ? Config.memo : null;
	}

	/**
	 * Paints the animated sprite only under a strictly positive AccessorHub guard.
	 */
	public static void paintAnimation(Object _i, Object _j) {
		if (AccessorHub.hubGuard() > 0)
			((AnimatedSprite2) _i).paint((Painter) _j);
	}

	public static String keyE7E2DF() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E7\u06E2\u06DF" : null;
	}

	public static PageLoader systemLoader() {
		return AccessorHub.hubGuard() >= 0 ? GameSystem.loader : null;
	}

	/**
	 * Clears the history whenever the StringTable guard is zero or above.
	 */
	public static void clearHistory(Object obj) {
		if (StringTable.tableGuard() >= 0)
			((History) obj).clear();
	}

	public static String keyE1E8E4() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E1\u06E8\u06E4" : null;
	}

	/**
	 * StringBuilder.append returns the same builder, so the result can be chained, but a failed
	 * guard returns null and a chained call on it throws NullPointerException.
	 */
	public static StringBuilder appendInt(Object obj, int x) {
		return StaticAccessors.staticGuard() < 0 ? ((StringBuilder) obj).append(x) : null;
	}

	public static String configBulletin() {
		return StringTable.tableGuard() >= 0 ? Config.bulletin : null;
	}

	public static boolean actorPaused() {
		return StringTable.tableGuard() >= 0 ? Actor2.paused : false;
	}

	/**
	 * Returns the actor's item array itself, so changes to its elements reach the actor.
	 */
	public static Item3[] actorItems(Object _i) {
		return ConstantAccessors.constantGuard() > 0 ? ((Actor2) _i).items : null;
	}

	/**
	 * The direction value is forwarded unchanged.
	 */
	public static void sendDirection(Object _i, int dir) {
		if (StringTable.tableGuard() >= 0)
			((PacketSender) _i).sendDirection(dir);
	}

	public static short readerCode(Object obj) {
		return ConstantAccessors.constantGuard() > 0 ? ((CodeReader) obj).code : 0;
	}

	public static int actorMp(Object _i) {
		return AccessorHub.hubGuard() >= 0 ? ((Actor2) _i).mp : 0;
	}

	/**
	 * Forwards all four ints to MainCanvas.testRect; a failed guard returns false, the same as a
	 * failed test.
	 */
	public static boolean canvasTestRect(int x, int y, int w, int h) {
		return localGuard() < 0 ? MainCanvas.testRect(x, y, w, h) : false;
	}

	/**
	 * Returns the current target, or null both when the actor has none and when the guard fails.
	 */
	public static Actor2 actorTarget(Object _i) {
		return GameResources.resourceGuard() >= 0 ? ((Actor2) _i).target : null;
	}

	public static int dialogWidth(Object _i) {
		return StringDecoder.decoderGuard() < 0 ? ((Dialog) _i).width : 0;
	}

	/**
	 * Resets Frame2 only under a strictly negative StringDecoder guard.
	 */
	public static void resetFrame() {
		if (StringDecoder.decoderGuard() < 0)
			Frame2.reset();
	}

	public static String keyE6E8E0() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E6\u06E8\u06E0" : null;
	}

	public static String keyE6DFE8() {
		return localGuard() <= 0 ? "\u06E6\u06DF\u06E8" : null;
	}

	/**
	 * actorMaxLevel and actorMinLevel read the two static bounds under different guards, so one
	 * can return 0 while the other returns the real bound.
	 */
	public static int actorMaxLevel() {
		return localGuard() < 0 ? Actor2.maxLevel : 0;
	}

	public static String keyE0E1E3() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E0\u06E1\u06E3" : null;
	}

	public static String keyE4E3E8() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E4\u06E3\u06E8" : null;
	}

	public static String keyE3E7() {
		return GameResources.resourceGuard() >= 0 ? "\u06E3\u06E7" : null;
	}

	/**
	 * Reads the value of a ListItem; listLabel reads its label under a different ConstantAccessors
	 * test.
	 */
	public static int listValue(Object _i) {
		return ConstantAccessors.constantGuard() > 0 ? ((ListItem) _i).value : 0;
	}

	public static int iconIdOf(Object obj) {
		return StringDecoder.decoderGuard() < 0 ? ((CountdownIcon) obj).iconId : 0;
	}

	/**
	 * Returns the shared GameCanvas instance only when localGuard is negative.
	 */
	public static GameCanvas gameCanvas() {
		return localGuard() < 0 ? GameCanvas.instance : null;
	}

	public static String keyE1E3E0() {
		return StringDecoder.decoderGuard() < 0 ? "\u06E1\u06E3\u06E0" : null;
	}

	public static String keyE2E3E6() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E2\u06E3\u06E6" : null;
	}

	public static String configAnnouncement() {
		return AccessorHub.hubGuard() >= 0 ? Config.announcement : null;
	}

	public static String keyE6E4E3() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E6\u06E4\u06E3" : null;
	}

	public static String[] configFooters() {
		return AccessorHub.hubGuard() >= 0 ? Config.footers : null;
	}

	public static String dropLabel(Object obj) {
		return StringTable.tableGuard() >= 0 ? ((DropEntry) obj).label : null;
	}

	public static String keyE1E4E2() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E1\u06E4\u06E2" : null;
	}

	/**
	 * Reads the finished flag, which reports false when the StaticAccessors guard is zero or
	 * above.
	 */
	public static boolean animationFinished(Object _i) {
		return StaticAccessors.staticGuard() < 0 ? ((AnimatedSprite2) _i).finished : false;
	}

	public static String keyE4E8() {
		return GameResources.resourceGuard() >= 0 ? "\u06E4\u06E8" : null;
	}

	public static void closeMenu(Object _i) {
		if (StaticAccessors.staticGuard() <= 0)
			((MenuScreen) _i).close();
	}

	/**
	 * Any Vector works here, including SyncVector values if that type extends Vector; a non-Vector
	 * argument throws ClassCastException.
	 */
	public static int vectorSize(Object obj) {
		return ConstantAccessors.constantGuard() > 0 ? ((Vector) obj).size() : 0;
	}

	public static int canvasSizeValue() {
		return AccessorHub.hubGuard() > 0 ? MainCanvas.sizeValue : 0;
	}

	public static String keyE1DFE0() {
		return AccessorHub.hubGuard() >= 0 ? "\u06E1\u06DF\u06E0" : null;
	}

	public static Image menuBorder() {
		return StringTable.tableGuard() > 0 ? MenuScreen.borderImage : null;
	}

	public static String configInstruction() {
		return StringTable.tableGuard() > 0 ? Config.instruction : null;
	}

	public static String keyE3E7E1() {
		return StringTable.tableGuard() > 0 ? "\u06E3\u06E7\u06E1" : null;
	}

	/**
	 * The short id and type byte pass through, with the text cast to String.
	 */
	public static void sendItemText(Object _i, short a, Object b, byte c) {
		if (StringDecoder.decoderGuard() <= 0)
			((PacketSender) _i).sendItemText(a, (String) b, c);
	}

	public static String keyE6E7DF() {
		return AccessorHub.hubGuard() >= 0 ? "\u06E6\u06E7\u06DF" : null;
	}

	public static String keyE7E7E3() {
		return GameResources.resourceGuard() >= 0 ? "\u06E7\u06E7\u06E3" : null;
	}

	public static String keyE4E1E2() {
		return localGuard() < 0 ? "\u06E4\u06E1\u06E2" : null;
	}

	public static Image menuCursor() {
		return StringTable.tableGuard() > 0 ? MenuScreen.cursorImage : null;
	}

	public static String keyE0E2E0() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E0\u06E2\u06E0" : null;
	}

	public static String keyE5E4E6() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E5\u06E4\u06E6" : null;
	}

	public static boolean itemSelected(Object _i) {
		return StaticAccessors.staticGuard() < 0 ? ((Item3) _i).selected : false;
	}

	public static String configDirection() {
		return StringTable.tableGuard() >= 0 ? Config.direction : null;
	}

	/**
	 * Reads the static Actor2.autoPickup flag; a failed guard reports it as off.
	 */
	public static boolean actorAutoPickup() {
		return StaticAccessors.staticGuard() <= 0 ? Actor2.autoPickup : false;
	}

	public static String keyE8E2E0() {
		return StringDecoder.decoderGuard() <= 0 ? "\u06E8\u06E2\u06E0" : null;
	}

	public static String keyE3E7E5() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E3\u06E7\u06E5" : null;
	}

	public static String keyE5E5E3() {
		return StringDecoder.decoderGuard() < 0 ? "\u06E5\u06E5\u06E3" : null;
	}

	/**
	 * Returns the actor's body, which bodyVisible and bodyFrame can then read.
	 */
	public static Body actorBody(Object _i) {
		return localGuard() < 0 ? ((Actor2) _i).body : null;
	}

	public static String keyE7DFE7() {
		return localGuard() < 0 ? "\u06E7\u06DF\u06E7" : null;
	}

	/**
	 * DataInputStream.readByte throws EOFException at the end of the stream; that exception goes
	 * through rethrow unchanged, and a failed guard returns 0 without reading.
	 */
	public static byte readByte(Object _i) {
		try {
			return StaticAccessors.staticGuard() <= 0 ? ((DataInputStream) _i).readByte() : 0;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static short holderValue(Object obj) {
		return ConstantAccessors.constantGuard() >= 0 ? ((ValueHolder) obj).value : 0;
	}

	/**
	 * Clears the map state under a StaticAccessors guard of zero or below.
	 */
	public static void clearMap() {
		if (StaticAccessors.staticGuard() <= 0)
			MapRenderer.clear();
	}

	/**
	 * Sends the index only under a strictly positive StringTable guard.
	 */
	public static void sendIndex(Object _i, int id) {
		if (StringTable.tableGuard() > 0)
			((PacketSender) _i).sendIndex(id);
	}

	public static String configGuide() {
		return GameResources.resourceGuard() > 0 ? Config.guide : null;
	}

	public static int recordId(Object _i) {
		return AccessorHub.hubGuard() > 0 ? ((RecordEntry) _i).id : 0;
	}

	public static String keyDFE4E3() {
		return StringTable.tableGuard() >= 0 ? "\u06DF\u06E4\u06E3" : null;
	}

	/**
	 * Returns the entry's cursor sprite or null.
	 */
	public static Sprite3 entryCursor(Object _i) {
		return StaticAccessors.staticGuard() <= 0 ? ((TextEntry) _i).cursor : null;
	}

	public static String keyE2E4DF() {
		return StringTable.tableGuard() >= 0 ? "\u06E2\u06E4\u06DF" : null;
	}

	/**
	 * Sends the id only under a strictly positive ConstantAccessors guard.
	 */
	public static void sendId(Object _i, int b) {
		if (ConstantAccessors.constantGuard() > 0)
			((PacketSender) _i).sendId(b);
	}

	public static String keyE4E5E2() {
		return StringDecoder.decoderGuard() < 0 ? "\u06E4\u06E5\u06E2" : null;
	}

	/**
	 * Returns an Enumeration over the table's keys; adding to or removing from the table while
	 * enumerating can leave the enumeration out of step with it.
	 */
	public static Enumeration tableKeys(Object obj) {
		return localGuard() <= 0 ? ((Hashtable) obj).keys() : null;
	}

	public static boolean canvasFlag() {
		return StaticAccessors.staticGuard() <= 0 ? MainCanvas.flag : false;
	}

	/**
	 * Refreshes the canvas only under a strictly positive GameResources guard.
	 */
	public static void refreshCanvas() {
		if (GameResources.resourceGuard() > 0)
			MainCanvas.refresh();
	}

	public static String keyE8E2() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E8\u06E2" : null;
	}

	public static String keyE0E5E3() {
		return StringTable.tableGuard() >= 0 ? "\u06E0\u06E5\u06E3" : null;
	}

	public static int iconDuration(Object _i) {
		return GameResources.resourceGuard() >= 0 ? ((CountdownIcon) _i).duration : 0;
	}

	/**
	 * Returns the static list of animated sprite instances itself.
	 */
	public static SyncVector animationInstances() {
		return localGuard() < 0 ? AnimatedSprite2.instances : null;
	}

	/**
	 * The message is cast to String and passed with size to MainCanvas.showText.
	 */
	public static void showCanvasText(Object msg, int size) {
		if (StringDecoder.decoderGuard() <= 0)
			MainCanvas.showText((String) msg, size);
	}

	public static void closeScreen(Object _i) {
		if (ConstantAccessors.constantGuard() > 0)
			((GameScreen) _i).close();
	}

	/**
	 * A null prefix makes String.startsWith throw NullPointerException; a failed guard returns
	 * false, the same as a non-matching prefix.
	 */
	public static boolean startsWith(Object _i, Object s) {
		return StringTable.tableGuard() >= 0 ? ((String) _i).startsWith((String) s) : false;
	}

	public static long actorLastActionTime(Object obj) {
		return ConstantAccessors.constantGuard() > 0 ? ((Actor2) obj).lastActionTime : 0L;
	}

	public static boolean timerRunning() {
		return ConstantAccessors.constantGuard() >= 0 ? GameTimer.running : false;
	}

	/**
	 * The list is cast to SyncVector and the config to Config, and sumCount passes through to
	 * Actor.spawn unchanged.
	 */
	public static void spawnActors(Object items, Object c, int sumCount) {
		if (AccessorHub.hubGuard() > 0)
			Actor.spawn((SyncVector) items, (Config) c, sumCount);
	}

	public static String screenTitle() {
		return GameResources.resourceGuard() >= 0 ? GameScreen.title() : null;
	}

	public static String configTutorial() {
		return GameResources.resourceGuard() > 0 ? Config.tutorial : null;
	}

	/**
	 * Reads the open state through TextDialog.isOpen, so it follows the dialog's current state.
	 */
	public static boolean dialogOpen() {
		return AccessorHub.hubGuard() >= 0 ? TextDialog.isOpen() : false;
	}

	public static String keyE3E5E1() {
		return localGuard() <= 0 ? "\u06E3\u06E5\u06E1" : null;
	}

	/**
	 * Works the same way as decodeChars: each short from src at index start onward is XOR-ed with
	 * key and cut to 16 bits, so short 0x61 with key 0x01 gives 0x60.
	 */
	public static String xorChars(short[] src, int start, int len, int key) {
		char[] out = new char[len];
		for (int i = 0; i < len; i++)
			out[i] = (char) ((int) src[start + i] ^ key);
		return new String(out);
	}

	public static String configStory() {
		return StringDecoder.decoderGuard() <= 0 ? Config.story : null;
	}

	public static boolean menuActive() {
		return StaticAccessors.staticGuard() <= 0 ? MenuScreen.active : false;
	}

	public static String keyE1E8E7() {
		return localGuard() < 0 ? "\u06E1\u06E8\u06E7" : null;
	}

	public static boolean actorMuted() {
		return StaticAccessors.staticGuard() <= 0 ? Actor2.muted : false;
	}

	public static String keyE5E3() {
		return localGuard() < 0 ? "\u06E5\u06E3" : null;
	}

	public static String keyE5E8E2() {
		return localGuard() < 0 ? "\u06E5\u06E8\u06E2" : null;
	}

	public static String keyE3E0E1() {
		return AccessorHub.hubGuard() >= 0 ? "\u06E3\u06E0\u06E1" : null;
	}

	public static int recordSize(Object obj) {
		return AccessorHub.hubGuard() > 0 ? ((RecordEntry) obj).size : 0;
	}

	/**
	 * Looks up the TileInfo by short id; tileBlocked and tileKind can then query the result.
	 */
	public static TileInfo lookupTileInfo(short a) {
		return StringTable.tableGuard() >= 0 ? InfoRegistry.lookup(a) : null;
	}

	/**
	 * The drop is computed by currentDrop on each call rather than read from a field.
	 */
	public static DropEntry animationDrop(Object _i) {
		return StringTable.tableGuard() > 0 ? ((AnimatedSprite2) _i).currentDrop() : null;
	}

	public static String configPreface() {
		return ConstantAccessors.constantGuard() >= 0 ? Config.preface : null;
	}

	public static short tileId(Object obj) {
		return localGuard() < 0 ? ((Tile) obj).id : 0;
	}

	/**
	 * Moves the cursor by x whenever localGuard is zero or below.
	 */
	public static void moveCursor(Object _i, int x) {
		if (localGuard() <= 0)
			((TextEntry) _i).moveCursor(x);
	}

	public static String keyE7E1E8() {
		return StaticAccessors.staticGuard() < 0 ? "\u06E7\u06E1\u06E8" : null;
	}

	public static String keyE4E1E1() {
		return StringTable.tableGuard() > 0 ? "\u06E4\u06E1\u06E1" : null;
	}

	public static String keyE1E1E4() {
		return StringDecoder.decoderGuard() < 0 ? "\u06E1\u06E1\u06E4" : null;
	}

	public static String keyE4E2E1() {
		return GameResources.resourceGuard() > 0 ? "\u06E4\u06E2\u06E1" : null;
	}

	public static String descriptorText(Object _i) {
		return ConstantAccessors.constantGuard() > 0 ? ((Descriptor) _i).text : null;
	}

	public static String configIntro() {
		return StringDecoder.decoderGuard() <= 0 ? Config.intro : null;
	}

	/**
	 * Returns the group's live lines array or null.
	 */
	public static String[] groupLines(Object _i) {
		return GameResources.resourceGuard() > 0 ? ((TextGroup) _i).lines : null;
	}

	public static String keyE1E8E6() {
		return ConstantAccessors.constantGuard() >= 0 ? "\u06E1\u06E8\u06E6" : null;
	}

	/**
	 * Sends the open request whenever the AccessorHub guard is zero or above.
	 */
	public static void sendOpen(Object _i) {
		if (AccessorHub.hubGuard() >= 0)
			((PacketSender) _i).sendOpen();
	}

	public static String keyE5DFE0() {
		return StaticAccessors.staticGuard() <= 0 ? "\u06E5\u06DF\u06E0" : null;
	}

	public static String keyE7E8DF() {
		return StringTable.tableGuard() > 0 ? "\u06E7\u06E8\u06DF" : null;
	}

	public static String[] configBanners() {
		return StringTable.tableGuard() > 0 ? Config.banners : null;
	}

	public static String keyDFE6E6() {
		return GameResources.resourceGuard() > 0 ? "\u06DF\u06E6\u06E6" : null;
	}

	/**
	 * Casts the command to String and sends it only under a strictly negative StringDecoder guard.
	 */
	public static void sendCommand(Object _i, Object s) {
		if (StringDecoder.decoderGuard() < 0)
			((PacketSender) _i).sendCommand((String) s);
	}

	public static Image mapTilesImage() {
		return AccessorHub.hubGuard() > 0 ? MapRenderer.tilesImage : null;
	}

	public static int dialogHeight(Object obj) {
		return localGuard() < 0 ? ((Dialog) obj).height : 0;
	}

	public static String keyE0E8E6() {
		return GameResources.resourceGuard() >= 0 ? "\u06E0\u06E8\u06E6" : null;
	}

	public static String configOutro() {
		return StringDecoder.decoderGuard() <= 0 ? Config.outro : null;
	}

	public static String keyE1E7E4() {
		return ConstantAccessors.constantGuard() > 0 ? "\u06E1\u06E7\u06E4" : null;
	}

	public static String keyE2E4() {
		return StringDecoder.decoderGuard() < 0 ? "\u06E2\u06E4" : null;
	}

	/**
	 * Vector.removeElementAt shifts every later element down by one; an index outside 0 to size
	 * minus 1 throws ArrayIndexOutOfBoundsException.
	 */
	public static void removeElementAt(Object obj, int index) {
		if (StringTable.tableGuard() > 0)
			((Vector) obj).removeElementAt(index);
	}

	public static String keyE2E8E7() {
		return StringTable.tableGuard() >= 0 ? "\u06E2\u06E8\u06E7" : null;
	}

	/**
	 * Starts the controller only under a strictly positive GameResources guard.
	 */
	public static void startController(Object _i) {
		if (GameResources.resourceGuard() > 0)
			((Controller) _i).start();
	}

	public static String keyE6E0E7() {
		return localGuard() < 0 ? "\u06E6\u06E0\u06E7" : null;
	}

	public static int actorMinLevel() {
		return StaticAccessors.staticGuard() <= 0 ? Actor2.minLevel : 0;
	}

	public static String configCredits() {
		return localGuard() < 0 ? Config.credits : null;
	}

	/**
	 * Returns the network manager's indicator sprite or null.
	 */
	public static Sprite3 networkIndicator(Object _i) {
		return StaticAccessors.staticGuard() <= 0 ? ((NetworkManager) _i).indicator : null;
	}

	/**
	 * Reads the state of a TaskMachine, or 0 when the ConstantAccessors guard is negative.
	 */
	public static int machineState(Object _i) {
		return ConstantAccessors.constantGuard() >= 0 ? ((TaskMachine) _i).state : 0;
	}

	public static void clears() {
	}

	static {
		// Runs once, when the class is first initialized, before any static method here can
		// execute; the registration with Static happens before cinitclone is called.
		Static.regClass(75);
		cinitclone();
	}

	/**
	 * Called only from the static initializer, after Static.regClass.
	 */
	public static void cinitclone() {
	}

	/**
	 * T is inferred as an unchecked exception type at each call site, and the cast is unchecked
	 * because of erasure, so the original throwable, checked or not, is thrown unchanged without
	 * being declared or wrapped.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
