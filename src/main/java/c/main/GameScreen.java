/*
 * Runs the game's single full-screen canvas. It sets up screen metrics, loads images and settings,
 * turns raw key and pointer events into 14 key slots and a ring of drag points, and dispatches
 * menu command ids to network sends and dialogs. Each frame, update advances the timers, drives
 * the current screen and popups, handles reply timeouts and then repaints; onPaint then draws the
 * screen, overlay, dialog and counter panel into one shared graphics layer. Most state is static,
 * so screens and helpers read and write it directly; cinitclone fills it at class load and clears
 * zeroes it again.
 */
package c.main;

import app.ui2.Static;
import app.ui2.Config;
import app.ui2.Strings;
import app.ui2.ActionItem;
import app.ui2.Listener;
import app.ui2.RecordEntry;
import app.ui2.Widget;
import app.ui2.UiPainter;
import app.ui2.Entity;
import app.ui2.MessageSender;
import app.ui2.BattleUnit;
import app.ui2.Dialog;
import app.ui2.Progress;
import app.ui2.ItemList;
import app.ui2.OptionsScreen;
import app.ui2.MainScreen;
import app.ui2.MenuScreen5;
import app.ui2.MenuScreen4;
import app.ui2.MenuScreen2;
import app.ui2.MenuScreen3;
import app.ui2.MessageBox;
import app.ui2.ScrollMenu;
import app.ui2.SelectionMenu;
import app.ui2.NetState;
import app.ui2.GameCanvas;
import app.ui2.BitmapFont;
import app.ui2.GfxHelper;
import app.ui2.BaseCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public final class GameScreen extends BaseCanvas implements Listener {
	/**
	 * Horizontal offset and the screen centre. The centre is half the display width and height, so
	 * a 240x320 display gives 120,160. Set in the constructor and again by initScreens.
	 */
	public static int	offsetX, centerX, centerY;
	public static SelectionMenu	menu;
	public static MenuScreen2	map;
	public static MenuScreen3	player;
	public static MenuScreen4	sprites;
	public static MenuScreen5	world;
	public static Dialog		dialog;
	public static MessageBox	hud;
	public static OptionsScreen	sound;
	public static MainScreen	input;
	public static UiPainter		settings;
	public static ScrollMenu	score;
	/**
	 * Counted down by countDown while blinking; once it drops below zero, the sound flag is
	 * switched off.
	 */
	public static int 		selectedIndex;
	public static Image[]	frames;
	/**
	 * Width and height of the first frame image, recorded only when frame images are loaded.
	 */
	public static int		okX, okY;
	public static int		lastKey;
	/**
	 * Last character-like key code seen by onKeyPressed. Any key release resets it to 0, and so
	 * does a key taken by a popup.
	 */
	public static int		keyCode;
	public static boolean	paused, loaded;
	public static Image		logo;
	/**
	 * Written by the once-a-second countdown in update. Both that countdown and the panel in
	 * onPaint test the counter read through Relay.fpsCounter().
	 */
	public static int		fpsCounter;
	public static long		fpsValue, fpsTime;
	/**
	 * wide, narrow and large are set only on pointer devices, and they overlap. A width from 240
	 * to 319 makes both wide and narrow true; 320 or more makes wide and large true.
	 */
	public static boolean	ready, gameStarted, running, soundOn, hasFocus, touchEnabled, wide, narrow, large;
	public static GameScreen instance;
	/**
	 * Slot layout used by the key handlers: digit keys 0 to 9 use slots 0 to 9, '*' uses slot 10
	 * and '#' slot 11. The codes -6/-21 use slot 12 and -7/-22 use slot 13. The down flags follow
	 * the key while it is held, and the press flags stay set until clearPressed.
	 */
	public static boolean[]	keysDown, keysPressed;
	/**
	 * repaintNeeded is true from a pointer press until its release. dirty starts true on a press
	 * and is cleared once a drag strays 10 px from the press point. pointerReleased is set on
	 * release and cleared by clearPressed.
	 */
	public static boolean repaintNeeded, dirty, pointerReleased;
	/**
	 * lastX/lastY follow the latest pointer position from every pointer event, while penX/penY
	 * hold only the point of the last press.
	 */
	public static int 		lastX, lastY, penX, penY;
	/**
	 * Shared table that each decode call slices using an offset, length and key; it is handed out
	 * only through getTextData.
	 */
	private static short[]	textData;
	/**
	 * Four-entry ring of drag points; onPointerDragged fills one entry per drag event.
	 */
	public static Entity[] cells;
	/**
	 * frameCount rises by one per update and wraps to 0 after 10000. animFrame counts down toward
	 * 0 each update while it is positive.
	 */
	public static int frameCount, animFrame;
	/**
	 * Each tick flag is true for exactly one update every 780 ms (short) or 7800 ms (long), unless
	 * that tick is paused. layoutReady holds the result of the property comparison made in the
	 * constructor.
	 */
	public static boolean shortTick, longTick, layoutReady;
	public static int		originX;
	/**
	 * Set true on release for most slots, marking a finished press; nothing in this class clears
	 * it except clears.
	 */
	private static boolean[] keyHeld;

	/**
	 * Times of the last short and long tick, compared against the clock in update.
	 */
	private static long	lastTickTime, lastNetTime;
	/**
	 * Current index into the drag ring, cycling through 0 to 3.
	 */
	private static int		tick;
	/**
	 * Time of the last key press or pointer press, read by isIdle.
	 */
	private	static long		lastInputTime;
	/**
	 * Two pointer-mark slots. A pointerHeld entry of -1 means the slot is free, and 0 means
	 * startPointerMark has just claimed it. Only loadIcons allocates these arrays.
	 */
	private static int[]	pointerX, pointerY, pointerHeld;
	/**
	 * icons holds 3 images. tiles is a 2x5 grid of effect frames, with the row chosen by effect
	 * slot and the column by frame. banner is the sheet that drawLoading cuts from.
	 */
	private static Image 		icons[], tiles[][], banner;
	private static int seed;
	/**
	 * onPaint points this wrapper at the current Graphics before drawing, and every paint step in
	 * onPaint draws through it.
	 */
	private GfxHelper canvasLayer	= new GfxHelper();
	/**
	 * State for two short effects. An effectFrame of -1 means the slot is idle; 0 to 4 selects the
	 * tile column to draw.
	 */
	private int effectX[], effectY[], effectFrame[];
	/**
	 * Set by requestReset and cleared by reset. While it is true, each update passes this screen
	 * to ArrayUtil2.resetScreen before repainting.
	 */
	private boolean paintPending2;

	static {
		// Class registration runs first, then cinitclone fills all static state, so the statics
		// are ready before any instance is built.
		Static.regClass(156);
		cinitclone();
	}

	/**
	 * Restores the static fields to their starting values. It is also how state is rebuilt after
	 * clears, which leaves the arrays null.
	 */
	public static void cinitclone() {
		textData = new short[] { 766, 762, 752, 737, 764, 758, 759, 762, 743, 762, 764, 765, 701, 739, 767, 754, 743, 757,
				764, 737, 766, 2729, 2738, 2742, 978, 981, 991, 1015, 986, 981, 988, 974, 986, 988, 990, 350, 260, 350,
				279, 351, 257, 287, 278, 1145, 1075, 1145, 1074, 437, 491, 501, 508, 1428, 1491, 1503, 1428, 1497, 1503,
				657, 719, 721, 728, 2789, 2790, 2814, 2766, 2811, 2792, 2809, 2785, 2784, 2794, 1955, 2036, 1135, 1061,
				1135, 1079, 701, 739, 765, 756, 1898, 1883, 1884, 1810, 1873, 1882, 6639, 1810, 511, 418, 418, 418 };

		// gameStarted and running start true and sound starts off; the constructor decides touch
		// support later.
		ready = false; gameStarted = true; running = true; soundOn = false; touchEnabled = false;
		// All three key arrays have 14 slots, matching the slot layout of the key handlers.
		keysDown = new boolean[14]; keyHeld = new boolean[14]; keysPressed = new boolean[14];
		cells  = new Entity[4];
		map	= new MenuScreen2();
		tick = 0;
		frames = new Image[2]; lastKey = -1; lastInputTime = 0L; paused = false; loaded = false;
		// seed takes the display width read at class-load time.
		seed = DisplayInfo.width();
	}

	/**
	 * Builds the screen in a fixed order. Canvas and metrics come first, then the property check
	 * and touch flags, then language, resources, fonts and images, and settings last. instance is
	 * assigned before the fonts, painter and images are loaded.
	 */
	public GameScreen() {

		GameCanvas canvas = ArrayUtil2.gameCanvas();
		setFullScreen(canvas, true);
		canvas.screen = this;
		originX = DisplayInfo.originOf(canvas);
		offsetX = Shared.offsetOf(canvas);

		centerX = DisplayInfo.width() / 2;
		centerY = DisplayInfo.height() / 2;

		// Reads a platform property whose name is decoded from the shared table and compares it
		// with a second decoded value; layoutReady is true only when the compare returns 0. Each
		// decode argument is a constant XORed with keyOf of a value from another class, and keyOf
		// gives 0 when its guard test fails.
		short[] nameData = getTextData();
		int nameKey = keyOf(Shared.propertyNameKey());
		String property = Shared.getProperty(decodeByArrays(nameData,
				0x1ac966 ^ keyOf(Relay.propertyNameOffset()),
				0x1aaf35 ^ keyOf(ArrayUtil2.propertyNameLength()), 0x476 ^ nameKey));
		short[] valueData = getTextData();
		int valueKey = keyOf(ArrayUtil2.expectedValueKey());
		layoutReady = State.compare(property, decodeByAudio(valueData,
				0x1ac951 ^ keyOf(Relay.expectedValueOffset()),
				0x1abe04 ^ keyOf(Config.expectedValueLength()), 0x1acb1d ^ valueKey)) == 0;

		// Size classes are assigned only when the canvas reports pointer events; on key-only
		// devices, wide, narrow and large keep their earlier values.
		if (canvasHasPointerEvents(Audio.canvas())) {
			touchEnabled = true;
			if (DisplayInfo.width() >= 240)
				wide = true;
			if (DisplayInfo.width() < 320)
				narrow = true;
			if (DisplayInfo.width() >= 320)
				large = true;
		}

		short[] settingData = getTextData();
		int settingKey = keyOf(Audio.settingNameKey());
		int language = DisplayInfo.intSetting(decodeByDisplay(settingData,
				0x1ab678 ^ keyOf(Relay.settingNameOffset()),
				0x1ac208 ^ keyOf(Audio.settingNameLength()), 0x1aacf9 ^ settingKey));

		// Any negative setting result falls back to language 0.
		if( language < 0 ) Strings.language = 0; else Strings.language = language;

		Relay.loadResources();
		hud = new MessageBox();

		// Displays 160 px tall or less get tighter line and menu item heights, 15 and 17.
		if (DisplayInfo.height() <= 160) { UiPainter.lineHeight = 15; SelectionMenu.itemHeight = 17; }

		instance = this;
		Relay.loadFonts();
		settings = new UiPainter();
		ArrayUtil2.init();

		// Low-memory devices skip the effect tiles and effect arrays. startEffect, updateEffects
		// and drawEffects check the same flag before touching them.
		if( !Relay.lowMemory() ) {
			// The tiles load only once; a later construction reuses the grid already held. Each
			// path is a decoded prefix, then the row index, the column index and a decoded suffix.
			// loadImage leaves null in any cell whose image fails to load.
			if( getTiles() == null ) {
				tiles = (Image[][]) ArrayUtil2.newArray( Image.class, new int[]{ 2, 5 } );
				int qq = 0;
				while( qq < 2 ) {
					int r = 0;
					while( r < 5 ) {
						Image[] images = getTiles()[ qq ];
						short[] prefixData = getTextData();
						int prefixKey = keyOf(Relay.tilePathKey());
						StringBuffer path = ArrayUtil2.append(ArrayUtil2.append(new StringBuffer(decodeByArrays(prefixData,
								0x1aabf6 ^ keyOf(Shared.tilePathOffset()),
								0x1abdae ^ keyOf(State.tilePathLength()), 0x1abe28 ^ prefixKey)), qq), r);
						short[] suffixData = getTextData();
						int suffixKey = keyOf(Audio.tileSuffixKey());
						images[ r ] = loadImageChecked(Relay.toText(Relay.append(path,
								decodeByGuard(suffixData, 0x1aab97 ^ keyOf(ArrayUtil2.tileSuffixOffset()),
								0x1aa7bd ^ keyOf(State.tileSuffixLength()), 0x1abbbc ^ suffixKey))));
						++r;
					}
					++qq;
				}
			}

			effectX = new int[2]; effectY = new int[2]; effectFrame = new int[2];
			// Both effect slots start idle.
			effectFrameOf(this)[1] = effectFrameOf(this)[0] = -1;
		}

		// initIcons loads the icons and allocates the pointer-mark arrays only when its own guard
		// passes and memory is not low.
		initIcons();

		short[] bannerData = getTextData();
		int bannerKey = keyOf(State.bannerPathKey());
		// The banner is loaded on every device; drawLoading cuts its animation cells from it.
		banner	= loadImageChecked( decodeByArrays( bannerData, 0x1ac8eb ^ keyOf(Config.bannerPathOffset()), 0x1ab329 ^ keyOf(DisplayInfo.bannerPathLength()), 0xdd4c ^ bannerKey ) );

		// When frames are used, two frame images go into the array from State.frames(), and the
		// first image's size becomes okX/okY. Otherwise, a decoded integer setting equal to 1
		// marks the screen ready.
		if(Shared.useFrames()) {
			for( int i = 0; i < 2; ++i ) {
				Image[] images = State.frames();
				short[] prefixData = getTextData();
				int prefixKey = keyOf(Relay.framePathKey());
				StringBuffer path = ArrayUtil2.append(new StringBuffer(decodeByAudio(prefixData,
						0x1aab51 ^ keyOf(State.framePathOffset()),
						0x1aba64 ^ keyOf(ArrayUtil2.framePathLength()), 0x1ac05c ^ prefixKey)), i);
				short[] suffixData = getTextData();
				int suffixKey = keyOf(ArrayUtil2.frameSuffixKey());
				images[ i ] = loadImageChecked(Relay.toText(Relay.append(path,
						decodeByGuard(suffixData, 0x1aa7e6 ^ keyOf(Audio.frameSuffixOffset()),
						0x1ab60c ^ keyOf(Shared.frameSuffixLength()), 0x1ab87c ^ suffixKey))));
			}
			okX	= imageWidth( State.frames()[0] );
			okY	= imageHeight( State.frames()[0] );
			imageWidth( State.frames()[1] );
			imageHeight( State.frames()[1] );
		}
		else {
			short[] flagData = getTextData();
			int flagKey = keyOf(Audio.flagSettingKey());
			if( DisplayInfo.intSetting( decodeByShared( flagData, 0x1ab33f ^ keyOf(Audio.flagSettingOffset()), 0x1ab26f ^ keyOf(Shared.flagSettingLength()), 0xd628 ^ flagKey ) ) == 1 ) ready = true;
		}

		// Settings load after all images; Config.init and the world screen come last.
		Relay.loadSettings();

		Config.init();
		world = new MenuScreen5();
	}

	/**
	 * Cycles through three 16x16 cells stacked vertically in the banner, one per frame count. The
	 * source y is (frame % 3) << 4, so frame 7 gives 1 << 4 = 16. Anchor 3 combines HCENTER and
	 * VCENTER, centring the cell on x, y.
	 */
	public static void drawLoading(int x, int y, GfxHelper g) {
		int frame = State.frameCount();
		drawRegion(g, getBanner(), 0, frame % 3 << 4, 16, 16, 0, x, y, 3);
	}

	/**
	 * Shows a one-button message whose button sends command 8882, which onCommand handles by
	 * clearing the dialog reference.
	 */
	public static void showMessage(String message) {
		Relay.show(Relay.dialog(), message, null,
				new ActionItem(Shared.okLabel(), Audio.screen(), 8882, null), null);
		dialog = Relay.dialog();
	}

	/**
	 * Same as the one-argument form, but the button sends commandId and sits at half the width
	 * minus 35, 50 px above the bottom; on 240x320 that is 85,270.
	 */
	public static void showMessage(String message, int commandId) {
		Relay.show(Relay.dialog(), message, null,
				new ActionItem(Shared.okLabel(), Audio.screen(), commandId, null, DisplayInfo.width() / 2 - 35,
						DisplayInfo.height() - 50), null);
		dialog = Relay.dialog();
	}

	/**
	 * Three-item confirm. Accept and the empty-labelled middle item both carry acceptId and
	 * acceptValue, while back carries cancelId and cancelValue.
	 */
	public static void showConfirm(String message, int acceptId, Object acceptValue, int cancelId, Object cancelValue) {
		Relay.show(Relay.dialog(), message,
				new ActionItem(ArrayUtil2.acceptLabel(), Audio.screen(), acceptId, acceptValue),
				new ActionItem(DisplayInfo.emptyText(), Audio.screen(), acceptId, acceptValue),
				new ActionItem(Shared.backLabel(), Audio.screen(), cancelId, cancelValue));
		dialog = Relay.dialog();
	}

	/**
	 * Two-button dialog with no middle item; the caller supplies both actions.
	 */
	public static void showDialog(String message, ActionItem left, ActionItem right) {
		Relay.show(Relay.dialog(), message, left, null, right);
		dialog = Relay.dialog();
	}

	/**
	 * Fills the whole view rectangle with colour value 0.
	 */
	public static void clearScreen(GfxHelper g) {
		Relay.setColor(g, 0);
		Shared.fillRect(g, 0, 0, State.viewWidth(), Shared.viewHeight());
	}

	/**
	 * Reports a hit only while the pointer is down or has just come up. The pointer is shifted by
	 * the view origin, so the bounds are in world coordinates. Both edges are inclusive: left 10
	 * with width 20 accepts x from 10 to 30.
	 */
	public static boolean isPointerIn(int left, int top, int width, int height) {
		int x = Shared.pointerX() + State.viewX();
		int y = ArrayUtil2.viewY() + Relay.pointerY();
		if (!Config.pointerDown() && !ArrayUtil2.pointerUp() || x < left || x > left + width || y < top
				|| y > top + height) {
			return false;
		}
		return true;
	}

	/**
	 * Same test, but the pointer is shifted by the given widget's offsets instead of the view's.
	 */
	public static boolean isPointerIn(int left, int top, int width, int height, Widget widget) {
		int x = Shared.pointerX() + Config.offsetX(widget);
		int y = ArrayUtil2.offsetY(widget) + Relay.pointerY();
		if (!Config.pointerDown() && !ArrayUtil2.pointerUp() || x < left || x > left + width || y < top
				|| y > top + height) {
			return false;
		}
		return true;
	}

	/**
	 * Creates a screen only when Audio.screen() is null, then returns whatever Audio.screen()
	 * holds rather than the instance field.
	 */
	public static GameScreen getInstance() {
		if (Audio.screen() == null) {
			instance = new GameScreen();
		}
		return Audio.screen();
	}

	/**
	 * Like showMessage with a close label, but the dialog hides itself. autoHide is set after
	 * show, on the same dialog object.
	 */
	public static void showNotice(String message) {
		Relay.show(Relay.dialog(), message, null,
				new ActionItem(Config.closeLabel(), Audio.screen(), 8882, null), null);
		dialog = Relay.dialog();
		Relay.dialog().autoHide = true;
	}

	/**
	 * Same hit rule as isPointerIn, but in raw screen coordinates with no view offset.
	 */
	public static boolean isPressedIn(int left, int top, int width, int height) {
		if (!Config.pointerDown() && !ArrayUtil2.pointerUp() || Shared.pointerX() < left
				|| Shared.pointerX() > left + width || Relay.pointerY() < top
				|| Relay.pointerY() > top + height) {
			return false;
		}
		return true;
	}

	/**
	 * Builds the path from a decoded folder prefix, the current image set and the name. A failed
	 * load yields null instead of an exception, so callers receive null for a missing image.
	 */
	public static Image loadImage(String name) {
		short[] folderData = getTextData();
		int folderKey = keyOf(ArrayUtil2.imageFolderKey());
		String path = Relay.toText(Relay.append(ArrayUtil2.append(new StringBuffer(decodeByAudio(folderData,
				0x1aaf03 ^ keyOf(Shared.imageFolderOffset()),
				0xdc40 ^ keyOf(Audio.imageFolderLength()), 0xdb92 ^ folderKey)), DisplayInfo.imageSet()), name));
		Image image = null;
		try {
			image = createImage(path);
		} catch (IOException ex) {}
		return image;
	}

	/**
	 * Opens the shared connection to the configured host and port.
	 */
	public static void connect() {
		Audio.connect(Config.connection(), DisplayInfo.host(), DisplayInfo.port());
	}

	/**
	 * Same inclusive screen-coordinate test as isPressedIn.
	 */
	public static boolean isTouchedIn(int left, int top, int width, int height) {
		if (!Config.pointerDown() && !ArrayUtil2.pointerUp() || Shared.pointerX() < left
				|| Shared.pointerX() > left + width || Relay.pointerY() < top
				|| Relay.pointerY() > top + height) {
			return false;
		}
		return true;
	}

	/**
	 * Re-reads origin, offset and centre, then creates the secondary screens; each call replaces
	 * the previous screen objects.
	 */
	public static void initScreens() {
		originX = DisplayInfo.originOf(Audio.canvas());
		offsetX = Shared.offsetOf(Audio.canvas());
		centerX = DisplayInfo.width() / 2;
		centerY = DisplayInfo.height() / 2;
		sprites = new MenuScreen4();
		player = new MenuScreen3();
		score = new ScrollMenu();
		sound = new OptionsScreen();
		input = new MainScreen();
	}

	/**
	 * Claims a mark slot: slot 0 if it is free, otherwise slot 1, and only if that slot is free.
	 * With held {0, -1}, slot 1 is claimed; with {0, 0}, nothing is claimed and false is returned.
	 * It needs the arrays from loadIcons and returns false on low-memory devices.
	 */
	public static boolean startPointerMark(int x, int y) {
		boolean started = false;
		if (!Relay.lowMemory()) {
			int slot;
			if (getPointerHeld()[0] == -1) {
				slot = 0;
			} else {
				slot = 1;
			}
			if (getPointerHeld()[slot] == -1) {
				getPointerHeld()[slot] = 0;
				getPointerX()[slot] = x;
				getPointerY()[slot] = y;
				started = true;
			}
		}
		return started;
	}

	/**
	 * Inclusive test against the view rectangle, with 30 px of extra room below it. A view at y 0
	 * with height 200 accepts y up to 230.
	 */
	public static boolean isInView(int x, int y) {
		return x >= State.viewX()
				&& x <= State.viewX() + State.viewWidth()
				&& y >= ArrayUtil2.viewY()
				&& y <= ArrayUtil2.viewY() + Shared.viewHeight() + 30;
	}

	/**
	 * Only while blinking does the index step down by one, starting from the value read through
	 * State.selectedIndex(). The step that takes it to -1 turns sound off.
	 */
	public static void countDown() {
		if (Relay.blinking()) {
			int left = State.selectedIndex() - 1;
			selectedIndex = left;
			if (left < 0) {
				soundOn = false;
			}
		}
	}

	public static void beforeStart() {}

	public static void afterStop() {}

	public static void onIdle() {}

	/** True when no key or pointer input arrived during the last 800 ms. */
	public static boolean isIdle() {
		return ArrayUtil2.now() - getLastInputTime() >= 800L;
	}

	/**
	 * Clears the press flags in all 14 slots and the release flag; the held-down state is kept.
	 */
	public static void clearPressed() {
		for (int i = 0; i < 14; i++) {
			Config.keysPressed()[i] = false;
		}
		pointerReleased = false;
	}

	/**
	 * Clears only the held-down state; press flags survive.
	 */
	public static void clearDown() {
		for (int i = 0; i < 14; i++) {
			State.keysDown()[i] = false;
		}
	}

	/**
	 * Allows up to 500 characters in the single input field and in both fields of the pair form,
	 * then drops the dialog reference.
	 */
	public static void resetInputs() {
		Audio.setMaxSize(Relay.textField(Config.inputForm()), 500);
		Audio.setMaxSize(ArrayUtil2.firstField(Shared.pairForm()), 500);
		Audio.setMaxSize(DisplayInfo.secondField(Shared.pairForm()), 500);
		dialog = null;
	}

	public static void showWaiting() {
		Shared.showWaiting(Audio.waitingText());
	}

	/**
	 * The duration is set before show so it applies to this showing. The dialog has no buttons and
	 * hides itself.
	 */
	public static void showWaitDialog() {
		Relay.dialog().duration = 500;
		Relay.show(Relay.dialog(), Audio.waitingText(), null, null, null);
		dialog = Relay.dialog();
		Relay.dialog().autoHide = true;
	}

	/**
	 * Loads three icons, each path being a decoded prefix, the index and a decoded suffix, then
	 * allocates both pointer-mark slots as free. On low-memory devices nothing happens, which
	 * leaves the pointer arrays null.
	 */
	private static void loadIcons() {
		if (!Relay.lowMemory()) {
			icons = new Image[3];
			for (int i = 0; i < 3; i++) {
				Image[] images = getIcons();
				short[] prefixData = getTextData();
				int prefixKey = keyOf(State.iconPathKey());
				StringBuffer path = ArrayUtil2.append(new StringBuffer(decodeByShared(prefixData,
						0x1aa7b7 ^ keyOf(Config.iconPathOffset()),
						0x1ab6f9 ^ keyOf(Audio.iconPathLength()), 0x1ac126 ^ prefixKey)), i);
				short[] suffixData = getTextData();
				int suffixKey = keyOf(DisplayInfo.iconSuffixKey());
				images[i] = loadImageChecked(Relay.toText(Relay.append(path,
						decodeByConfig(suffixData, 0x1aa85b ^ keyOf(Shared.iconSuffixOffset()),
						0x1ac587 ^ keyOf(Config.iconSuffixLength()), 0x1aadad ^ suffixKey))));
			}
			pointerX = new int[2];
			pointerY = new int[2];
			int[] held = new int[2];
			pointerHeld = held;
			// held and pointerHeld are the same array, so these two writes leave both slots at -1.
			getPointerHeld()[1] = -1;
			held[0] = -1;
		}
	}

	// The accessors below only pass their value through when the guard value allows it.

	public static int[] effectXOf(Object screen) {
		return DisplayInfo.guard() >= 0 ? ((GameScreen) screen).effectX : null;
	}

	/**
	 * The decode helpers differ only in which class decodes and which sign test applies. Each
	 * returns null when its test fails, and the callers in this class use the result without a
	 * null check.
	 */
	public static String decodeByConfig(Object data, int offset, int length, int key) {
		return State.guard() > 0 ? Config.decode((short[]) data, offset, length, key) : null;
	}

	public static String decodeByShared(Object data, int offset, int length, int key) {
		return Relay.guard() <= 0 ? Shared.decode((short[]) data, offset, length, key) : null;
	}

	public static void initIcons() {
		// Both this guard and the low-memory check in loadIcons must pass for the icons and
		// pointer slots to exist.
		if (ArrayUtil2.guard() > 0) {
			loadIcons();
		}
	}

	public static long getLastTickTime() {
		// A failed test returns 0, which makes update treat the short tick as overdue, because now
		// minus 0 is at least 780.
		return Config.guard() >= 0 ? lastTickTime : 0L;
	}

	public static String decodeByAudio(Object data, int offset, int length, int key) {
		return Guard.value() <= 0 ? Audio.decode((short[]) data, offset, length, key) : null;
	}

	public static String decodeByGuard(Object data, int offset, int length, int key) {
		return ArrayUtil2.guard() >= 0 ? Guard.decode((short[]) data, offset, length, key) : null;
	}

	public static void returnEntriesTo(Object sender, Object entries) {
		// Returns entries only when the guard is negative, while sendEntriesTo needs it at most 0.
		// Both pass the array to the sender as received.
		if (Relay.guard() < 0) {
			((MessageSender) sender).returnEntries((RecordEntry[]) entries);
		}
	}

	public static Image createImage(Object path) throws IOException {
		// Image.createImage throws IOException for a resource it cannot read; loadImage catches
		// it.
		return Config.guard() >= 0 ? Image.createImage((String) path) : null;
	}

	public static Image getBanner() {
		return Config.guard() > 0 ? banner : null;
	}

	public static Image[][] getTiles() {
		return Config.guard() >= 0 ? tiles : null;
	}

	public static Image[] getIcons() {
		return Relay.guard() <= 0 ? icons : null;
	}

	public static void sendEntriesTo(Object sender, Object entries) {
		if (Relay.guard() <= 0) {
			((MessageSender) sender).sendEntries((RecordEntry[]) entries);
		}
	}

	public static short[] getTextData() {
		// Every decode call in this class fetches the table through here, so the test must pass
		// for any decoded path or text to be built.
		return DisplayInfo.guard() > 0 ? textData : null;
	}

	public static long getLastInputTime() {
		// A failed test yields 0, and isIdle then reports idle whenever the clock reads 800 ms or
		// more.
		return DisplayInfo.guard() >= 0 ? lastInputTime : 0L;
	}

	public static int imageWidth(Object image) {
		// Width, or 0 when the test fails; the constructor stores the result in okX.
		return Relay.guard() < 0 ? GfxHelper.widthOf((Image) image) : 0;
	}

	public static Image loadImageChecked(Object name) {
		return Relay.guard() <= 0 ? loadImage((String) name) : null;
	}

	public static void setFullScreen(Object canvas, boolean fullScreen) {
		if (ArrayUtil2.guard() >= 0) {
			((Canvas) canvas).setFullScreenMode(fullScreen);
		}
	}

	public static void drawImage(Object g, Object image, int x, int y, int anchor) {
		if (Guard.value() < 0) {
			((GfxHelper) g).drawImage((Image) image, x, y, anchor);
		}
	}

	public static int imageHeight(Object image) {
		return ArrayUtil2.guard() >= 0 ? GfxHelper.heightOf((Image) image) : 0;
	}

	public static void serviceCanvasRepaints(Object canvas) {
		if (Relay.guard() < 0) {
			((Canvas) canvas).serviceRepaints();
		}
	}

	public static int[] getPointerX() {
		return State.guard() > 0 ? pointerX : null;
	}

	public static void drawRegion(Object g, Object image, int srcX, int srcY, int width, int height, int transform,
			int x, int y, int anchor) {
		if (Guard.value() < 0) {
			((GfxHelper) g).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
		}
	}

	public static void destroyMidlet(Object midlet) {
		// notifyDestroyed tells the application manager that the MIDlet has entered the destroyed
		// state.
		if (Audio.guard() < 0) {
			((MIDlet) midlet).notifyDestroyed();
		}
	}

	public static String decodeByArrays(Object data, int offset, int length, int key) {
		return Relay.guard() < 0 ? ArrayUtil2.decode((short[]) data, offset, length, key) : null;
	}

	public static boolean[] getKeyHeld() {
		return Relay.guard() <= 0 ? keyHeld : null;
	}

	public static int[] effectFrameOf(Object screen) {
		return State.guard() >= 0 ? ((GameScreen) screen).effectFrame : null;
	}

	public static String decodeByDisplay(Object data, int offset, int length, int key) {
		return ArrayUtil2.guard() > 0 ? DisplayInfo.decode((short[]) data, offset, length, key) : null;
	}

	public static long getLastNetTime() {
		return Guard.value() <= 0 ? lastNetTime : 0L;
	}

	public static int[] effectYOf(Object screen) {
		return Audio.guard() < 0 ? ((GameScreen) screen).effectY : null;
	}

	public static GfxHelper canvasLayerOf(Object screen) {
		return ArrayUtil2.guard() >= 0 ? ((GameScreen) screen).canvasLayer : null;
	}

	public static int[] getPointerY() {
		return Guard.value() < 0 ? pointerY : null;
	}

	public static boolean canvasHasPointerEvents(Object canvas) {
		return Audio.guard() < 0 ? ((Canvas) canvas).hasPointerEvents() : false;
	}

	public static int keyOf(Object source) {
		// Turns a value into an int key through Audio.keyOf, or gives 0 when the guard fails.
		// Every decode argument in this class is built from it.
		return Relay.guard() < 0 ? Audio.keyOf(source) : 0;
	}

	public static int getTick() {
		return Guard.value() <= 0 ? tick : 0;
	}

	public static void repaintCanvas(Object canvas) {
		// repaint only queues a paint; serviceRepaints then blocks until queued paints have run,
		// so update returns after onPaint has drawn the frame.
		if (State.guard() > 0) {
			((Canvas) canvas).repaint();
		}
	}

	public static boolean paintPendingOf(Object screen) {
		return State.guard() > 0 ? ((GameScreen) screen).paintPending2 : false;
	}

	public static int[] getPointerHeld() {
		return Audio.guard() <= 0 ? pointerHeld : null;
	}

	/**
	 * Runs one frame: countdown and idle disconnect, tick timers, frame counters, popup or overlay
	 * and the current screen, reply timeout, then a pending reset and the repaint.
	 */
	@Override
	public final void update() {
		// With a positive counter, each step comes once at least 1000 ms have passed since the
		// stored time, and the step that reaches 0 drops the connection. Without a counter, a
		// connected link idle for more than 300000 ms (five minutes) is dropped instead.
		if (Relay.fpsCounter() > 0) {
			long now = ArrayUtil2.now();
			fpsTime = now;
			if (now - Relay.fpsValue() >= 1000L) {
				int left = Relay.fpsCounter() - 1;
				fpsCounter = left;
				if (left == 0) {
					DisplayInfo.disconnect(Config.connection());
				}
				fpsValue = Audio.currentTime();
			}
		} else if (State.isConnected(Config.connection()) && ArrayUtil2.now()
				- State.lastActivity(Config.connection()) > 300000L) {
			DisplayInfo.disconnect(Config.connection());
		}
		long now = ArrayUtil2.now();
		// Each tick fires for a single update once its interval has passed, then restarts from
		// now. With updates every 100 ms after a last tick at 0, the short tick fires at 800 and
		// then 1600, since 780 is first reached at 800.
		if (now - getLastTickTime() >= 780L && !State.shortTickPaused()) {
			lastTickTime = now;
			shortTick = true;
		} else {
			shortTick = false;
		}
		if (now - getLastNetTime() >= 7800L && !ArrayUtil2.longTickPaused()) {
			lastNetTime = now;
			longTick = true;
		} else {
			longTick = false;
		}
		if (State.animFrame() > 0) {
			animFrame = State.animFrame() - 1;
		}
		// Counts up and wraps: from 10000, the next value 10001 exceeds the limit and becomes 0,
		// so the count stays within 0 to 10000.
		int next = State.frameCount() + 1;
		frameCount = next;
		if (next > 10000) {
			frameCount = 0;
		}
		// A popup takes precedence over the overlay, and only one of them is updated. The screen
		// itself updates unless frozen, and afterUpdate runs even when frozen.
		if (DisplayInfo.currentScreen() != null) {
			if (State.popup() != null) {
				Relay.updatePopup(State.popup());
			} else if (State.isVisible(Relay.overlay())) {
				ArrayUtil2.updateOverlay(Relay.overlay());
				Config.checkOverlay(Relay.overlay());
			}
			if (!Config.isFrozen()) {
				Shared.updateScreen(DisplayInfo.currentScreen());
			}
			Shared.afterUpdate(DisplayInfo.currentScreen());
		}
		long time = ArrayUtil2.now();
		// Once the reply deadline passes, waiting is cleared and a pending request above 0 is sent
		// again. A failed resend is logged, so the frame still completes.
		if (Shared.waitingReply() && time > Shared.replyDeadline()) {
			NetState.awaiting = false;
			try {
				if (DisplayInfo.pendingRequest() > 0) {
					Audio.resend(ArrayUtil2.client(), DisplayInfo.pendingRequest(), null);
				}
			} catch (Exception ex) {
				Relay.logError(ex);
			}
		}
		DisplayInfo.afterFrame();
		// A reset requested through requestReset is handled here, before the repaint.
		if (paintPendingOf(this)) {
			ArrayUtil2.resetScreen(this);
		}
		repaintCanvas(Audio.canvas());
		serviceCanvasRepaints(Audio.canvas());
	}

	/**
	 * Records the press time, then routes the key. A popup takes it exclusively and keyCode is
	 * cleared. Otherwise the current screen receives it and the key also sets its slot's down and
	 * press flags. The codes -1 to -5 share slots with number keys: -1 with '2', -2 with '8', -3
	 * with '4', -4 with '6', and -5 or 10 with '5'.
	 */
	@Override
	protected final void onKeyPressed(int key) {
		lastInputTime = ArrayUtil2.now();
		// Codes 48 to 57, 65 to 122, and 10, 8, 13 and 32 are stored as keyCode; any other code
		// leaves the previous value.
		if (key >= 48 && key <= 57 || key >= 65 && key <= 122 || key == 10 || key == 8 || key == 13 || key == 32) {
			keyCode = key;
		}
		if (State.popup() != null) {
			Config.popupKey(State.popup(), key);
			keyCode = 0;
		} else {
			Audio.screenKey(DisplayInfo.currentScreen(), key);
			switch (key) {
				case -39:
				case -2:
					State.keysDown()[8] = true;
					Config.keysPressed()[8] = true;
					break;
				case -38:
				case -1:
					State.keysDown()[2] = true;
					Config.keysPressed()[2] = true;
					break;
				case -22:
				case -7:
					State.keysDown()[13] = true;
					Config.keysPressed()[13] = true;
					break;
				case -21:
				case -6:
					State.keysDown()[12] = true;
					Config.keysPressed()[12] = true;
					break;
				case -5:
				case 10:
					State.keysDown()[5] = true;
					Config.keysPressed()[5] = true;
					break;
				case -4:
					State.keysDown()[6] = true;
					Config.keysPressed()[6] = true;
					break;
				case -3:
					State.keysDown()[4] = true;
					Config.keysPressed()[4] = true;
					break;
				case 35:
					State.keysDown()[11] = true;
					Config.keysPressed()[11] = true;
					break;
				case 42:
					State.keysDown()[10] = true;
					Config.keysPressed()[10] = true;
					break;
				case 48:
					State.keysDown()[0] = true;
					Config.keysPressed()[0] = true;
					break;
				// Digits 1 to 6 and 8 count only on the game view during play with the input box
				// closed, and 2, 4, 5, 6 and 8 also need the lock off. Digits 0, 7 and 9, '*' and
				// '#' always count.
				case 49:
					if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
							&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())) {
						State.keysDown()[1] = true;
						Config.keysPressed()[1] = true;
					}
					break;
				case 50:
					if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
							&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())
							&& !Config.locked()) {
						State.keysDown()[2] = true;
						Config.keysPressed()[2] = true;
					}
					break;
				case 51:
					if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
							&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())) {
						State.keysDown()[3] = true;
						Config.keysPressed()[3] = true;
					}
					break;
				case 52:
					if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
							&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())
							&& !Config.locked()) {
						State.keysDown()[4] = true;
						Config.keysPressed()[4] = true;
					}
					break;
				case 53:
					if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
							&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())
							&& !Config.locked()) {
						State.keysDown()[5] = true;
						Config.keysPressed()[5] = true;
					}
					break;
				case 54:
					if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
							&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())
							&& !Config.locked()) {
						State.keysDown()[6] = true;
						Config.keysPressed()[6] = true;
					}
					break;
				case 55:
					State.keysDown()[7] = true;
					Config.keysPressed()[7] = true;
					break;
				case 56:
					if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
							&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())
							&& !Config.locked()) {
						State.keysDown()[8] = true;
						Config.keysPressed()[8] = true;
					}
					break;
				case 57:
					State.keysDown()[9] = true;
					Config.keysPressed()[9] = true;
					break;
				default:
					break;
			}
		}
	}

	/**
	 * A press sets repaintNeeded and dirty, and stores the point both as the press origin and as
	 * the latest position.
	 */
	@Override
	protected final void onPointerPressed(int x, int y) {
		repaintNeeded = true;
		dirty = true;
		lastInputTime = ArrayUtil2.now();
		penX = x;
		penY = y;
		lastX = x;
		lastY = y;
	}

	/**
	 * Dispatches the ids carried by dialog and menu items. Most ids read the input or pair form,
	 * call returnToGame and send a request through Shared.sender(); the order of those two steps
	 * varies by id. Some ids, such as 8883, 88819 and 88829, send without returning to the game.
	 */
	@Override
	public final void onCommand(int id, Object value) {
		switch (id) {
			// 1608 and 16081 send the same two fields and differ only in the final flag, 0 or 1.
			case 1608:
				Audio.sendAccount(Shared.sender(),
						State.textOf(ArrayUtil2.firstField(Shared.pairForm())),
						State.textOf(DisplayInfo.secondField(Shared.pairForm())),
						(byte) 0);
				Shared.returnToGame();
				break;
			case 1700:
				Audio.sendText(Shared.sender(), (short) 100,
						State.textOf(Relay.textField(Config.inputForm())),
						Shared.textTarget());
				Shared.returnToGame();
				break;
			// 8881 carries the link from showPrompt; 8882 is the plain dismiss used by many
			// dialogs.
			case 8881:
				Audio.handleLink((String) value);
				dialog = null;
				break;
			case 8882:
				dialog = null;
				break;
			case 8883:
				{
					// the list holds the code first and the target second; each take removes the head
					short code = Shared.shortValue((Short) DisplayInfo.takeAt((ItemList) value, 0));
					State.sendConfirm((String) DisplayInfo.takeAt((ItemList) value, 0), code);
					dialog = null;
					break;
				}
			case 8884:
				Shared.returnToGame();
				Audio.show(Config.mainMenu());
				break;
			case 8885:
				destroyMidlet(State.midlet());
				break;
			case 8887:
				{
					Shared.returnToGame();
					int index = ArrayUtil2.intValue((Integer) value);
					ArrayUtil2.sendChoice(Shared.sender(), index);
					break;
				}
			case 8888:
				{
					int index = ArrayUtil2.intValue((Integer) value);
					Shared.sendOption(Shared.sender(), index);
					Shared.returnToGame();
					break;
				}
			case 8889:
				{
					String name = (String) value;
					Shared.returnToGame();
					Config.sendName(Shared.sender(), name);
					break;
				}
			case 8890:
				Shared.returnToGame();
				Config.sendIndex(Shared.sender(),
						ArrayUtil2.intValue((Integer) value));
				break;
			case 16081:
				Audio.sendAccount(Shared.sender(),
						State.textOf(ArrayUtil2.firstField(Shared.pairForm())),
						State.textOf(DisplayInfo.secondField(Shared.pairForm())),
						(byte) 1);
				Shared.returnToGame();
				break;
			case 88810:
				{
					int index = ArrayUtil2.intValue((Integer) value);
					Shared.returnToGame();
					ArrayUtil2.sendTarget(Shared.sender(), index);
					break;
				}
			case 88811:
				Shared.returnToGame();
				Config.sendRefresh(Shared.sender());
				break;
			case 88812:
				{
					BattleUnit unit = (BattleUnit) value;
					Shared.returnToGame();
					Config.sendInvite(Shared.sender(), Shared.idOf(unit));
					break;
				}
			case 88813:
				{
					Shared.returnToGame();
					RecordEntry[] entries = (RecordEntry[]) value;
					sendEntriesTo(Shared.sender(), entries);
					break;
				}
			case 88814:
				{
					RecordEntry[] entries = (RecordEntry[]) value;
					Shared.returnToGame();
					returnEntriesTo(Shared.sender(), entries);
					break;
				}
			case 88815:
				{
					ArrayUtil2.client();
					State.closeClient();
					break;
				}
			case 88816:
				Relay.sendPair(Shared.sender(),
						State.textOf(ArrayUtil2.firstField(Shared.pairForm())),
						State.textOf(DisplayInfo.secondField(Shared.pairForm())));
				Shared.returnToGame();
				break;
			case 88817:
				// Without a selected target, the move is sent with target id 0.
				if (DisplayInfo.selection(Shared.player()) != null) {
					Relay.sendMove(Shared.sender(),
							Relay.toInt(DisplayInfo.targetId(DisplayInfo.selection(Shared.player()))),
							DisplayInfo.indexIn(Relay.overlay()), 0);
					break;
				}
				Relay.sendMove(Shared.sender(), 0,
						DisplayInfo.indexIn(Relay.overlay()), 0);
				break;
			case 88818:
				{
					short code = Shared.shortValue((Short) value);
					Config.sendReply(Shared.sender(), code,
							State.textOf(Relay.textField(Config.inputForm())));
					Shared.returnToGame();
					break;
				}
			case 88819:
				{
					short code = Shared.shortValue((Short) value);
					Shared.sendAnswer(Shared.sender(), code);
					Audio.refresh(ArrayUtil2.client());
					break;
				}
			// With a selection, one option or none sends the move at once. Otherwise a menu is
			// built from options[1] onward, each item carrying id 88821 and the overlay index.
			// With three options the menu holds options[1] and options[2]; options[0] is not
			// listed.
			case 88820:
				{
					String[] options = (String[]) value;
					if (DisplayInfo.selection(Shared.player()) != null) {
						Integer index = new Integer(DisplayInfo.indexIn(Relay.overlay()));
						if (options.length <= 1) {
							DisplayInfo.setLabel(DisplayInfo.emptyText(), 1,
									DisplayInfo.selection(Shared.player()));
							Relay.sendMove(Shared.sender(),
									Relay.toInt(DisplayInfo.targetId(DisplayInfo.selection(Shared.player()))),
									ArrayUtil2.intValue(index), 0);
							break;
						}
						ItemList items = new ItemList();
						for (int i = 0; i < options.length - 1; i++) {
							Relay.add(items,
									new ActionItem(options[i + 1], Audio.screen(), 88821, index));
						}
						Config.setItems(Relay.overlay(), items);
					}
					break;
				}
			// Second step of 88820: the selection's label is emptied, then the chosen index and
			// the overlay index are sent together.
			case 88821:
				{
					int index = ArrayUtil2.intValue((Integer) value);
					DisplayInfo.setLabel(DisplayInfo.emptyText(), 1,
							DisplayInfo.selection(Shared.player()));
					Relay.sendMove(Shared.sender(),
							Relay.toInt(DisplayInfo.targetId(DisplayInfo.selection(Shared.player()))),
							index, DisplayInfo.indexIn(Relay.overlay()));
					break;
				}
			case 88822:
				{
					DisplayInfo.setLabel(DisplayInfo.emptyText(), 1,
							DisplayInfo.selection(Shared.player()));
					Relay.sendMove(Shared.sender(),
							Relay.toInt(DisplayInfo.targetId(DisplayInfo.selection(Shared.player()))),
							DisplayInfo.indexIn(Relay.overlay()), 0);
					break;
				}
			// Ids 88823 to 88828 each show one info page as a toast.
			case 88823:
				State.toast(Config.infoPage());
				break;
			case 88824:
				State.toast(Shared.infoPage());
				break;
			case 88825:
				State.toast(DisplayInfo.infoPage());
				break;
			case 88826:
				State.toast(Config.moreInfoPage());
				break;
			case 88827:
				State.toast(State.infoPage());
				break;
			case 88828:
				State.toast(Relay.infoPage());
				break;
			case 88829:
				{
					// Empty text is ignored. Otherwise the message goes out with the item's index
					// and a waiting notice is shown, without leaving the current screen.
					String text = State.textOf(Relay.textField(Config.inputForm()));
					if (!Shared.textEquals(text, DisplayInfo.emptyText())) {
						ArrayUtil2.sendMessage(Shared.sender(), text,
								ArrayUtil2.intValue((Integer) value));
						Shared.showWaiting(Audio.waitingText());
					}
					break;
				}
			case 88830:
				{
					int index = ArrayUtil2.intValue((Integer) value);
					Shared.returnToGame();
					Shared.sendIndex(Shared.sender(), index);
					break;
				}
			case 88831:
				{
					int index = ArrayUtil2.intValue((Integer) value);
					Shared.returnToGame();
					State.sendPick(Shared.sender(), index);
					break;
				}
			case 88832:
				{
					String text = State.textOf(Relay.textField(Config.inputForm()));
					Shared.returnToGame();
					if (!Shared.textEquals(text, DisplayInfo.emptyText())) {
						Relay.sendText(Shared.sender(), text);
					}
					break;
				}
			case 88833:
				{
					String text = State.textOf(Relay.textField(Config.inputForm()));
					Shared.returnToGame();
					if (!Shared.textEquals(text, DisplayInfo.emptyText())) {
						try {
							int amount = Relay.parseInt(text);
							// Accepts amounts from 0 up to the player's current amount, inclusive.
							// A player holding 50 may send 0 to 50; 51 or -1 brings the range
							// alert, and unparsable text is ignored without a message.
							if (State.amountOf(Shared.player()) >= amount && amount >= 0) {
								DisplayInfo.sendAmount(Shared.sender(), amount);
								break;
							}
							Config.alert(State.rangeError(), 20,
									Shared.alertImage());
						} catch (Exception ex) {}
					}
					break;
				}
			case 88834:
				{
					String text = State.textOf(Relay.textField(Config.inputForm()));
					Shared.returnToGame();
					if (!Shared.textEquals(text, DisplayInfo.emptyText())) {
						try {
							int quantity = Relay.parseInt(text);
							// Only positive quantities are sent; zero, negatives and unparsable
							// text do nothing.
							if (quantity > 0) {
								ArrayUtil2.sendQuantity(Shared.sender(), quantity);
							}
						} catch (Exception ex) {}
					}
					break;
				}
			case 88835:
				{
					// Parse errors show the amount message. The amount must be at least 1 and strictly
					// less than the slot count, so a whole stack can't be split off.
					dialog = null;
					try {
						int slot = Relay.parseInt((String) value);
						int amount = Relay.parseInt(State.textOf(Relay.textField(Config.inputForm())));
						if (amount > 0 && amount
								< Shared.countOf(State.slots(Shared.player())[slot])) {
							Config.sendSplit(Shared.sender(), slot, amount);
							break;
						}
					} catch (NumberFormatException ex) {}
					State.toast(ArrayUtil2.amountError());
					break;
				}
			case 88836:
				// Limits the field to 6 characters before opening it, and the send button leads to
				// 888361. Together with the length check there, the code must be exactly 6
				// characters.
				Audio.setMaxSize(Relay.textField(Config.inputForm()), 6);
				Shared.openForm(Config.inputForm(), State.formTitle(),
						new ActionItem(DisplayInfo.sendLabel(), Audio.screen(), 888361, null), 1);
				break;
			case 88837:
				{
					String text = State.textOf(Relay.textField(Config.inputForm()));
					Shared.returnToGame();
					try {
						Config.sendCode(Shared.sender(),
								Relay.parseInt(State.trim(text)));
						break;
					} catch (Exception ex) {
						break;
					}
				}
			case 88838:
				{
					String first = State.trim(State.textOf(ArrayUtil2.firstField(Shared.pairForm())));
					String second = State.trim(State.textOf(DisplayInfo.secondField(Shared.pairForm())));
					Shared.returnToGame();
					// Both trimmed values must have at least 6 characters and parse to at least
					// 99999. "123456" passes; "099999" passes too, since it parses to 99999;
					// "12345" gets the length error. Values long enough but too small get the
					// value error, and unparsable ones the format error.
					if (Relay.length(first) >= 6 && Relay.length(second) >= 6) {
						try {
							int firstNumber = Relay.parseInt(first);
							int secondNumber = Relay.parseInt(second);
							if (firstNumber >= 99999 && secondNumber >= 99999) {
								Config.sendNumbers(Shared.sender(), firstNumber, secondNumber);
								break;
							}
							State.toast(Shared.valueError());
							break;
						} catch (Exception ex) {
							State.toast(Config.formatError());
							break;
						}
					}
					State.toast(Audio.lengthError());
					break;
				}
			case 88839:
				{
					// Checks that the text parses, then asks for confirmation. The yes answer,
					// 888391, carries the text and parses it again before sending; the no answer
					// maps to 8882. Unparsable text brings the number alert instead.
					String text = State.textOf(Relay.textField(Config.inputForm()));
					Shared.returnToGame();
					try {
						Relay.parseInt(text);
						State.ask(DisplayInfo.askText(), 888391, text, 8882, null);
						break;
					} catch (Exception ex) {
						Config.alert(Config.numberError(), 20,
								Shared.alertImage());
						break;
					}
				}
			case 88840:
				{
					BattleUnit unit = (BattleUnit) value;
					Shared.returnToGame();
					Shared.sendActor(Shared.sender(), Shared.idOf(unit));
					break;
				}
			case 88841:
				{
					BattleUnit unit = (BattleUnit) value;
					Shared.returnToGame();
					Config.sendRemove(Shared.sender(), Shared.idOf(unit));
					break;
				}
			case 88842:
				DisplayInfo.sendRequest(Shared.sender());
				break;
			case 88843:
				{
					String text = State.textOf(Relay.textField(Config.inputForm()));
					Shared.returnToGame();
					if (Shared.textEquals(text, DisplayInfo.emptyText())) {
						State.toast(Shared.emptyError());
						break;
					}
					Audio.sendName(Shared.sender(), text);
					break;
				}
			case 888181:
				{
					// Same shape as 88818, but the reply goes out through ArrayUtil2.sendReply.
					short code = Shared.shortValue((Short) value);
					ArrayUtil2.sendReply(Shared.sender(), code,
							State.textOf(Relay.textField(Config.inputForm())));
					Shared.returnToGame();
					break;
				}
			case 888361:
				{
					String text = State.textOf(Relay.textField(Config.inputForm()));
					Shared.returnToGame();
					// Text shorter than 6 characters, or empty, gives the length error; text of
					// that length that does not parse gives the format error.
					if (Relay.length(text) >= 6
							&& !Shared.textEquals(text, DisplayInfo.emptyText())) {
						try {
							Audio.sendNewCode(Shared.sender(), Relay.parseInt(text));
							break;
						} catch (Exception ex) {
							State.toast(Config.formatError());
							break;
						}
					}
					State.toast(Audio.lengthError());
					break;
				}
			case 888391:
				try {
					// returnToGame runs before parsing, so it happens even when the value does not
					// parse; the parse failure is swallowed.
					Shared.returnToGame();
					int number = Relay.parseInt((String) value);
					Shared.sendConfirmed(Shared.sender(), number);
					break;
				} catch (Exception ex) {
					break;
				}
			default:
				break;
		}
	}

	/**
	 * Two-button prompt: accept sends 8881 with the link, and cancel sends the plain dismiss.
	 */
	public final void showPrompt(String acceptText, String cancelText, String link, String message) {
		Relay.show(Relay.dialog(), message, new ActionItem(acceptText, this, 8881, link), null,
				new ActionItem(cancelText, this, 8882, null));
		dialog = Relay.dialog();
	}

	public final void showChoice(String acceptText, String cancelText, short code, String target, String message) {
		// The code goes in first and the target second, the order in which command 8883 takes them
		// back out.
		ItemList items = new ItemList();
		Relay.add(items, new Short(code));
		Relay.add(items, target);
		Relay.show(Relay.dialog(), message, new ActionItem(acceptText, this, 8883, items), null,
				new ActionItem(cancelText, this, 8882, null));
		dialog = Relay.dialog();
	}

	/**
	 * Paints one frame through the shared layer. The current screen is drawn first unless frozen;
	 * then translation is undone, the clip is reset to the full display, and the layer content is
	 * drawn, followed by the popup or else a visible overlay, with the dialog on top. A positive
	 * counter adds a panel whose text is a decoded prefix, the counter and a decoded suffix. Any
	 * exception is logged, so a failing paint does not escape to the platform.
	 */
	@Override
	protected final void onPaint(Graphics g) {
		canvasLayerOf(this).graphics = g;
		try {
			if (DisplayInfo.currentScreen() != null && !Config.isFrozen()) {
				Relay.paintScreen(DisplayInfo.currentScreen(), canvasLayerOf(this));
				Config.setClip(canvasLayerOf(this), 0, 0, DisplayInfo.width(),
						DisplayInfo.height());
			}
			// Translating by the negated current offsets returns the origin to 0,0, whatever
			// translation the screen painter left behind.
			Audio.translate(canvasLayerOf(this), -Relay.translateX(canvasLayerOf(this)),
					-Relay.translateY(canvasLayerOf(this)));
			Config.setClip(canvasLayerOf(this), 0, 0, DisplayInfo.width(),
					DisplayInfo.height());
			Audio.paintLayer(canvasLayerOf(this));
			if (State.popup() != null) {
				State.paintPopup(State.popup(), canvasLayerOf(this));
			} else if (State.isVisible(Relay.overlay())) {
				Config.paintOverlay(Relay.overlay(), canvasLayerOf(this));
			}
			State.paintDialog(canvasLayerOf(this));
			if (Relay.fpsCounter() > 0) {
				// The panel starts 30 px in from each side, is 80 px tall and begins 118 px above
				// the bottom; on a 240x320 display it covers 30,202 to 210,282.
				Config.drawPanel(30, DisplayInfo.height() - 118, DisplayInfo.width() - 60,
						80, canvasLayerOf(this));
				ArrayUtil2.drawTitle(Audio.centerX(), DisplayInfo.height() - 98,
						canvasLayerOf(this));
				BitmapFont font = Relay.font();
				GfxHelper layer = canvasLayerOf(this);
				short[] prefixData = getTextData();
				int prefixKey = keyOf(Audio.counterPrefixKey());
				StringBuffer text = ArrayUtil2.append(new StringBuffer(decodeByAudio(prefixData,
						0x1abab1 ^ keyOf(DisplayInfo.counterPrefixOffset()),
						0x1aaaec ^ keyOf(Config.counterPrefixLength()), 0x1aadd3 ^ prefixKey)),
						Relay.fpsCounter());
				short[] suffixData = getTextData();
				int suffixKey = keyOf(DisplayInfo.counterSuffixKey());
				ArrayUtil2.drawText(font, layer,
						Relay.toText(Relay.append(text,
						decodeByArrays(suffixData, 0x1ab626 ^ keyOf(State.counterSuffixOffset()),
						0x1ac5ed ^ keyOf(State.counterSuffixLength()), 0x1ab30e ^ suffixKey))),
						Audio.centerX(), DisplayInfo.height() - 78, 2);
			}
		} catch (Exception ex) {
			Relay.logError(ex);
		}
	}

	/**
	 * Side 1 uses slot 0 and any other side uses slot 1. A busy slot refuses the start and returns
	 * false, as does a low-memory device.
	 */
	public final boolean startEffect(int side, int x, int y) {
		boolean started = false;
		if (!Relay.lowMemory()) {
			int slot;
			if (side == 1) {
				slot = 0;
			} else {
				slot = 1;
			}
			if (effectFrameOf(this)[slot] == -1) {
				effectFrameOf(this)[slot] = 0;
				effectXOf(this)[slot] = x;
				effectYOf(this)[slot] = y;
				started = true;
			}
		}
		return started;
	}

	/**
	 * Clears the down flag for the same key groups as onKeyPressed, and for most keys sets keyHeld
	 * to mark a finished press. The codes -1 to -4 and their alternates set no keyHeld, while -5
	 * and 10 do, for slot 5. The conditional digits check screen, play and input box but not the
	 * lock, so a release clears the slot even while locked.
	 */
	@Override
	protected final void onKeyReleased(int key) {
		// Any release clears the character code, whichever key it was.
		keyCode = 0;
		switch (key) {
			case -39:
			case -2:
				State.keysDown()[8] = false;
				break;
			case -38:
			case -1:
				State.keysDown()[2] = false;
				break;
			case -22:
			case -7:
				State.keysDown()[13] = false;
				getKeyHeld()[13] = true;
				break;
			case -21:
			case -6:
				State.keysDown()[12] = false;
				getKeyHeld()[12] = true;
				break;
			case -5:
			case 10:
				State.keysDown()[5] = false;
				getKeyHeld()[5] = true;
				break;
			case -4:
				State.keysDown()[6] = false;
				break;
			case -3:
				State.keysDown()[4] = false;
				break;
			case 35:
				State.keysDown()[11] = false;
				getKeyHeld()[11] = true;
				break;
			case 42:
				State.keysDown()[10] = false;
				getKeyHeld()[10] = true;
				break;
			case 48:
				State.keysDown()[0] = false;
				getKeyHeld()[0] = true;
				break;
			case 49:
				if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
						&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())) {
					State.keysDown()[1] = false;
					getKeyHeld()[1] = true;
				}
				break;
			case 50:
				if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
						&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())) {
					State.keysDown()[2] = false;
					getKeyHeld()[2] = true;
				}
				break;
			case 51:
				if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
						&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())) {
					State.keysDown()[3] = false;
					getKeyHeld()[3] = true;
				}
				break;
			case 52:
				if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
						&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())) {
					State.keysDown()[4] = false;
					getKeyHeld()[4] = true;
				}
				break;
			case 53:
				if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
						&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())) {
					State.keysDown()[5] = false;
					getKeyHeld()[5] = true;
				}
				break;
			case 54:
				if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
						&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())) {
					State.keysDown()[6] = false;
					getKeyHeld()[6] = true;
				}
				break;
			case 55:
				State.keysDown()[7] = false;
				getKeyHeld()[7] = true;
				break;
			case 56:
				if (DisplayInfo.currentScreen() == ArrayUtil2.gameView() && ArrayUtil2.inGame()
						&& !ArrayUtil2.isOpen(DisplayInfo.inputBox())) {
					State.keysDown()[8] = false;
					getKeyHeld()[8] = true;
				}
				break;
			case 57:
				State.keysDown()[9] = false;
				getKeyHeld()[9] = true;
				break;
			default:
				break;
		}
	}

	/**
	 * A drag that moves 10 px or more from the press point on either axis clears dirty. Pressing
	 * at 50,50 and dragging to 58,61 clears it, since 11 >= 10. Each drag event then stores the
	 * point in the next ring entry.
	 */
	@Override
	protected final void onPointerDragged(int x, int y) {
		if (DisplayInfo.abs(x - Config.penX()) >= 10
				|| DisplayInfo.abs(y - ArrayUtil2.penY()) >= 10) {
			dirty = false;
		}
		lastX = x;
		lastY = y;
		// The index advances before the write and wraps after 3, so from a start of 0 it cycles 1,
		// 2, 3, 0.
		int next = getTick() + 1;
		tick = next;
		if (next > 3) {
			tick = 0;
		}
		Config.cells()[getTick()] = new Entity(x, y);
	}

	/**
	 * Draws each active effect that is on screen, centred by anchor 3, taking the image from row i
	 * of the tile grid and the effect's current frame as the column.
	 */
	public final void drawEffects(GfxHelper g) {
		if (!Relay.lowMemory()) {
			for (int i = 0; i < 2; i++) {
				if (effectFrameOf(this)[i] != -1 && Audio.isOnScreen(effectXOf(this)[i], effectYOf(this)[i])) {
					drawImage(g, getTiles()[i][effectFrameOf(this)[i]], effectXOf(this)[i], effectYOf(this)[i], 3);
				}
			}
		}
	}

	/**
	 * Ends a press: repaintNeeded drops, pointerReleased is raised until clearPressed, and the
	 * selection menu loses its pressed item.
	 */
	@Override
	protected final void onPointerReleased(int x, int y) {
		repaintNeeded = false;
		pointerReleased = true;
		SelectionMenu.pressedItem = -1;
		lastX = x;
		lastY = y;
	}

	/**
	 * The pending flag is cleared and the main menu shown before the data resets. An exception in
	 * any reset step is logged and skips the steps after it.
	 */
	public final void reset() {
		paintPending2 = false;
		Audio.show(Config.mainMenu());
		try {
			Relay.resetData();
			Relay.resetLists();
			Shared.resetData();
			Shared.returnToGame();
			DisplayInfo.resetData();
			ArrayUtil2.setEnabled(true);
			Progress.value = 100;
			DisplayInfo.resetLists();
			DisplayInfo.clear(Shared.cacheList());
			DisplayInfo.clear(Relay.cacheList());
			DisplayInfo.clear(Audio.cacheList());
			DisplayInfo.clear(Shared.extraCacheList());
			BattleUnit.selected = null;
		} catch (Exception ex) {
			Relay.logError(ex);
		}
	}

	/**
	 * Moves each active effect one frame forward and drifts it by 1 px: slot 0 left, slot 1 right,
	 * both upward. From frame 0 at 100,50 in slot 0, five updates show frames 1 to 4 and then free
	 * the slot at 95,45, so only columns 0 to 4 of the 2x5 tile grid are drawn.
	 */
	public final void updateEffects() {
		if (!Relay.lowMemory()) {
			for (int i = 0; i < 2; i++) {
				if (effectFrameOf(this)[i] != -1) {
					effectFrameOf(this)[i]++;
					if (effectFrameOf(this)[i] >= 5) {
						effectFrameOf(this)[i] = -1;
					}
					if (i == 0) {
						effectXOf(this)[i]--;
					} else {
						effectXOf(this)[i]++;
					}
					effectYOf(this)[i]--;
				}
			}
		}
	}

	/**
	 * Drops focus and marks a reset; the next update hands this screen to ArrayUtil2.resetScreen.
	 */
	public final void requestReset() {
		hasFocus = false;
		paintPending2 = true;
	}

	/**
	 * Zeroes or nulls the static state, including the key arrays and the text table. Input
	 * handlers, decode calls and the accessors that index these arrays need cinitclone to run
	 * again before use.
	 */
	public static void clears() {
		offsetX = 0;
		centerX = 0;
		centerY = 0;
		menu = null;
		map = null;
		player = null;
		sprites = null;
		world = null;
		dialog = null;
		hud = null;
		sound = null;
		input = null;
		settings = null;
		score = null;
		selectedIndex = 0;
		frames = null;
		okX = 0;
		okY = 0;
		lastKey = 0;
		keyCode = 0;
		paused = false;
		loaded = false;
		logo = null;
		fpsCounter = 0;
		fpsValue = 0L;
		fpsTime = 0L;
		ready = false;
		keyHeld = null;
		lastTickTime = 0L;
		lastNetTime = 0L;
		tick = 0;
		lastInputTime = 0L;
		pointerX = null;
		pointerY = null;
		pointerHeld = null;
		icons = null;
		banner = null;
		tiles = null;
		seed = 0;
		gameStarted = false;
		running = false;
		soundOn = false;
		hasFocus = false;
		touchEnabled = false;
		wide = false;
		narrow = false;
		large = false;
		instance = null;
		keysDown = null;
		keysPressed = null;
		repaintNeeded = false;
		dirty = false;
		pointerReleased = false;
		lastX = 0;
		lastY = 0;
		penX = 0;
		penY = 0;
		textData = null;
		cells = null;
		frameCount = 0;
		animFrame = 0;
		shortTick = false;
		longTick = false;
		layoutReady = false;
		originX = 0;
	}
}
