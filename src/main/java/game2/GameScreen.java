/*
 * Shows a picker of three side-by-side cards, each drawn from four layered slot tables plus text,
 * and turns the player's choice into a level selection. The constructor works out the cell size
 * and origin from the screen width and pixel density, and sets up the soft commands whose ids 1000
 * and 1001 are handled in handleMessage. handleKeys moves selectedIndex with keys or a pointer
 * and, on a tap, arms a countdown that hideNotify runs down before it calls handleSelection.
 * Fields are read through static accessors that each return the field only when an outside check
 * passes, and otherwise return 0 or null.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public final class GameScreen extends GameCanvas implements
		CommandListener2 {
	/**
	 * Single shared screen, created lazily by getInstance and dropped by clears.
	 */
	private static GameScreen instance;

	/**
	 * Starts true; initialize sets it false once any card has a name, and nothing here sets it
	 * back to true.
	 */
	public boolean active;

	public int[] cardTypes;

	public int[] slotIds;

	public int[] layerIds;

	public int[] partIds;

	/**
	 * Card width in pixels: 48, or 32 below 160 px width, or 74 on high-density screens wider than
	 * 200 px.
	 */
	private int cellWidth;

	public int[] slots;

	public String[] names;

	public String[] labels;

	public byte[] flags;

	private int cellHeight;

	private int cellSpacing;

	private int originX;

	private int originY;

	/**
	 * Index of the highlighted card, 0 to 2, or -1 when a tap lands outside the cards and clears
	 * the choice.
	 */
	public int selectedIndex;

	/**
	 * Command with id 1000, so firing it runs the same selection as the right command.
	 */
	private Actor messageHandler;

	/**
	 * Number of hideNotify calls left before a tapped card is chosen; 0 means no selection is
	 * pending.
	 */
	private int countdown;

	public static String selectedName;

	private static short[] textData;

	static {
		// Registration runs before cinitclone so the class is known before its static data is
		// filled.
		Static.regClass(45);
		cinitclone();
	}

	/**
	 * Fills the static text table and the default selected name; clears nulls them, so this must
	 * run again before shortData gives data.
	 */
	public static void cinitclone() {
		GameScreen.textData = new short[] { 2840, 2818, 813, 823, 1314, 1336 };
		GameScreen.selectedName = ConstantAccessor.okLabel();
	}

	/**
	 * Card layout example on a 240 px normal screen: width 48, height 85, spacing 7, originX =
	 * ((240 - 48*3) >> 1) - 5 = 43, and originY = centerY - 42 + 10; the shift binds looser than
	 * the minus, so the whole difference is halved.
	 */
	public GameScreen() {
		this.active = true;
		this.cellWidth = 48;
		this.cellHeight = 85;
		// Narrow screens below 160 px get 32 px cards; originX below is computed after this, so it
		// centres the narrower row.
		if (ConstantAccessor.screenWidth() < 160) {
			this.cellWidth = 32;
		}
		this.cellSpacing = 7;
		this.originX = (ConstantAccessor.screenWidth() - cellWidthOf(this)
				* 3 >> 1) - 5;
		this.originY = ConstantAccessor.centerY()
				- (current(this) >> 1) + 10;
		// On a high-density 360 px screen: originX = ((360 - 222) >> 1) - 20 = 49; on one from 201
		// to 319 px the spacing drops to 6 and originX = ((240 - 222) >> 1) - 6 = 3 at 240 px.
		if (ResourceStrings.isHighDensity()) {
			if (ConstantAccessor.screenWidth() > 200) {
				this.cellWidth = 74;
				this.cellSpacing = 25;
				this.cellHeight = 110;
				this.originX = (ConstantAccessor.screenWidth()
						- cellWidthOf(this) * 3 >> 1) - 20;
				this.originY = ConstantAccessor.centerY()
						- (current(this) >> 1);
				if (ConstantAccessor.screenWidth() < 320) {
					this.cellSpacing = 6;
					this.originX = (ConstantAccessor.screenWidth()
							- cellWidthOf(this) * 3 >> 1) - 6;
				}
			}
		}
		this.leftCommand = null;
		this.messageHandler = new Actor(
				ErrorHandler.height(), this, 1000,
				null);
		this.rightCommand = new Actor(
				ConstantAccessor.okLabel(), this, 1000,
				null);
		this.middleCommand = new Actor(
				StringHelper.description(), this, 1001, null);
		// The left command reuses messageHandler, so both left and right commands send id 1000.
		this.leftCommand = handler(this);
		// High-density screens drop the left and right soft commands and keep only the middle one.
		if (ResourceStrings.isHighDensity()) {
			this.rightCommand = null;
			this.leftCommand = null;
		}
		if (ResourceStrings.isHighDensity()) {
			// On wide high-density screens the object returned by Platform.toString(this) is
			// placed 88 px right of centre and 26 px above the bottom.
			if (ConstantAccessor.screenWidth() >= 320) {
				Platform.toString(this).x = ConstantAccessor
						.screenWidth()
						/ 2 + 88;
				Platform.toString(this).y = ConstantAccessor.screenHeight() - 26;
			}
		}
	}

	/**
	 * Creates the screen only when instance() reports none, then returns whatever instance()
	 * reports.
	 */
	public static GameScreen getInstance() {
		if (instance() == null) {
			GameScreen.instance = new GameScreen();
		}
		return instance();
	}

	/**
	 * Does nothing with no card highlighted; a named card becomes selectedName, selects its level,
	 * plays a sound and sets MainState.levelChosen, while a card with a null name only opens a
	 * dialog.
	 */
	private void handleSelection() {
		if (ConstantAccessors.selectedIndexOf(this) < 0) {
			return;
		}
		if (ErrorHandler
				.size(this)[ConstantAccessors
				.selectedIndexOf(this)] != null) {
			GameScreen.selectedName = ErrorHandler
					.size(this)[ConstantAccessors
					.selectedIndexOf(this)];
			Levels.selectLevel(ResourceStrings.levelPath(),
					ErrorHandler
							.size(this)[ConstantAccessors
							.selectedIndexOf(this)]);
			ResourceStrings.playSound(StringHelper.sound());
			game2.main.MainState.levelChosen = true;
		} else {
			ErrorHandler
					.showDialog(ConstantAccessors.dialogId());
		}
	}

	/**
	 * Returns originY, the top edge of the card row, when Levels.checks() is non-negative,
	 * otherwise 0.
	 */
	public static int cardTypeCount(final Object _this) {
		int t;
		if (Levels.checks() >= 0) {
			t = ((GameScreen) _this).originY;
		} else {
			t = 0;
		}
		return t;
	}

	/**
	 * Runs the private selection only while ConstantAccessors.checkLevel() is positive.
	 */
	public static void handleSelection(final Object _this) {
		if (ConstantAccessors.checkLevel() > 0) {
			((GameScreen) _this).handleSelection();
		}
	}

	public static int hashOf(final Object _this) {
		int w;
		if (Levels.checks() > 0) {
			w = StringHelper.hash(_this);
		} else {
			w = 0;
		}
		return w;
	}

	public static int cellSpacingOf(final Object _this) {
		int o1;
		if (Platform.checks() >= 0) {
			o1 = ((GameScreen) _this).cellSpacing;
		} else {
			o1 = 0;
		}
		return o1;
	}

	/**
	 * Returns the card height when checkLevel() is non-negative, otherwise 0.
	 */
	public static int current(final Object _this) {
		int cellHeight;
		if (ConstantAccessors.checkLevel() >= 0) {
			cellHeight = ((GameScreen) _this).cellHeight;
		} else {
			cellHeight = 0;
		}
		return cellHeight;
	}

	public static int countdownOf(final Object _this) {
		int s;
		if (StringDecoder.checks() <= 0) {
			s = ((GameScreen) _this).countdown;
		} else {
			s = 0;
		}
		return s;
	}

	/**
	 * Casts _this to short[] and passes it and the three indices to the decoder; returns null when
	 * the check fails.
	 */
	public static String decodeText(final Object _this, final int i, final int j,
			final int k) {
		String s;
		if (ConstantAccessors.checkLevel() > 0) {
			s = ConstantAccessors.decodeShort((short[]) _this, i, j, k);
		} else {
			s = null;
		}
		return s;
	}

	public static int originXOf(final Object _this) {
		int p;
		if (StringHelper.checks() < 0) {
			p = ((GameScreen) _this).originX;
		} else {
			p = 0;
		}
		return p;
	}

	/**
	 * Gives the text table set by cinitclone, or null after clears or when the check fails.
	 */
	public static short[] shortData() {
		short[] data;
		if (ConstantAccessors.checkLevel() >= 0) {
			data = GameScreen.textData;
		} else {
			data = null;
		}
		return data;
	}

	/**
	 * Returns the stored screen only while StringHelper.checks() is negative, otherwise null.
	 */
	public static GameScreen instance() {
		GameScreen instance;
		if (StringHelper.checks() < 0) {
			instance = GameScreen.instance;
		} else {
			instance = null;
		}
		return instance;
	}

	public static int cellWidthOf(final Object _this) {
		int m;
		if (Levels.checks() > 0) {
			m = ((GameScreen) _this).cellWidth;
		} else {
			m = 0;
		}
		return m;
	}

	public static Actor handler(final Object _this) {
		Actor r;
		if (ErrorHandler.checks() < 0) {
			r = ((GameScreen) _this).messageHandler;
		} else {
			r = null;
		}
		return r;
	}

	/**
	 * Same shape as decodeText, but gated on ErrorHandler.checks() and delegating to
	 * ConstantAccessor.
	 */
	public static String decodeChars(final Object _this, final int i, final int j,
			final int k) {
		if (ErrorHandler.checks() < 0) {
			return ConstantAccessor.decodeChars((short[]) _this, i, j, k);
		}
		return null;
	}

	public static String decodeResource(final Object _this, final int i,
			final int j, final int k) {
		if (ConstantAccessors.checkLevel() >= 0) {
			return ResourceStrings.decodeText((short[]) _this, i, j, k);
		}
		return null;
	}

	@Override
	public final void hideNotify() {
		// The tick wraps back to 100 when it passes screenWidth*3 + 100, so at 240 px it runs up
		// to 820.
		Settings3.tick = Platform.frameCount() + 1;
		if (Settings3.tick > ConstantAccessor.screenWidth() * 3 + 100) {
			Settings3.tick = 100;
		}
		// a pending tap selection fires once the countdown runs out
		if (countdownOf(this) > 0) {
			this.countdown = countdownOf(this) - 1;
			if (countdownOf(this) == 0
					&& ConstantAccessors.selectedIndexOf(this) >= 0) {
				handleSelection(this);
			}
		}
	}

	/**
	 * Id 1000 comes from the left and right commands, id 1001 from the middle one, which opens a
	 * dialog and switches to another index.
	 */
	@Override
	public final void handleMessage(final int dir, final Object p) {
		switch (dir) {
		case 1000:
			handleSelection(this);
			break;
		case 1001:
			Platform.showDialog(ConstantAccessors.nextLabel());
			Levels.switchTo(StringHelper.nextIndex());
			break;
		}
	}

	@Override
	public final void paint(final ScaledPainter g) {
		ResourceStrings.prepare(g);
		// First pass draws the three cell backgrounds at x = originX + (cellWidth + cellSpacing) *
		// i, so at 43 with a step of 55 they sit at 43, 98 and 153; only the highlighted cell gets
		// a box instead of a frame.
		for (int i = 0; i < 3; ++i) {
			if (ConstantAccessors.selectedIndexOf(this) == i) {
				Platform.drawBox(originXOf(this)
						+ (cellWidthOf(this) + cellSpacingOf(
								this)) * i,
						cardTypeCount(this), cellWidthOf(this),
						current(this), g);
			} else {
				ConstantAccessor.drawFrame(originXOf(this)
						+ (cellWidthOf(this) + cellSpacingOf(
								this)) * i,
						cardTypeCount(this), cellWidthOf(this),
						current(this), g);
			}
			ErrorHandler.drawLabel(originXOf(this)
					+ (cellWidthOf(this) + cellSpacingOf(this))
					* i, cardTypeCount(this), cellWidthOf(this),
					current(this), g);
		}
		// Second pass fills only cards with a non-null name; each uses four slot tables picked
		// from four per-card index arrays.
		for (int i = 0; i < 3; ++i) {
			if (ErrorHandler
					.size(this)[i] != null) {
				SlotTable layer0 = StringHelper
						.slots()[Platform.layerIdsOf(this)[i]];
				final SlotTable layer1 = StringHelper
						.slots()[Levels.getSlotId(this)[i]];
				final SlotTable layer2 = StringHelper
						.slots()[ResourceStrings.slotIdsOf(this)[i]];
				final SlotTable layer3 = StringHelper
						.slots()[ConstantAccessors.cardTypesOf(this)[i]];
				// layer0 is used only if it has at least 8 entries and every entry is non-null
				// with a valid code; otherwise it is reset and replaced by the table from
				// Levels.getSlots for this card.
				if (ErrorHandler.toDigits(layer0) == null
						|| ErrorHandler.toDigits(layer0).length < 8) {
					ResourceStrings.reset();
					layer0 = ResourceStrings
							.slotOf(Levels.getSlots(this)[i]);
				} else {
					for (int j = 0; j < ErrorHandler.toDigits(layer0).length; ++j) {
						if (ErrorHandler.toDigits(layer0)[j] == null
								|| !ResourceStrings
										.isValid(StringHelper
												.codeOf(ErrorHandler.toDigits(layer0)[j]))) {
							ResourceStrings.reset();
							layer0 = ResourceStrings
									.slotOf(Levels.getSlots(this)[i]);
							break;
						}
					}
				}
				// Horizontal centre of card i, which each sprite offset and centred text row is
				// measured from.
				final int cellX = originXOf(this)
						+ (cellWidthOf(this) + cellSpacingOf(this))
						* i + cellWidthOf(this) / 2;
				// Normal density: sprites centre 16 px below mid-card, and text is drawn only for
				// the highlighted card, in rows 45, 28 and 16 px above the card top.
				if (!ResourceStrings.isHighDensity()) {
					final int cellY = cardTypeCount(this)
							+ current(this) / 2 + 16;
					// Layers are drawn in the order 3, 0, 1, 2, so later ones cover earlier ones;
					// for layer k, template [0][k][0] picks the entry, [0][k][1] shifts x, and
					// [0][k][2] lifts y, and the entry adds its own x offset and height.
					final short code3 = StringHelper.codeOf(ErrorHandler
							.toDigits(layer3)[Levels
							.templateIndices()[0][3][0]]);
					final int x3 = cellX
							+ Levels.templateIndices()[0][3][1]
							+ ConstantAccessor
									.fontIndex(ErrorHandler
											.toDigits(layer3)[Levels
											.templateIndices()[0][3][0]]);
					Levels.drawSprite(g, code3, x3, cellY
							- Levels.templateIndices()[0][3][2]
							+ Levels.heightOf(ErrorHandler
									.toDigits(layer3)[Levels
									.templateIndices()[0][3][0]]),
							0, 0);
					final short code0 = StringHelper
							.codeOf(ErrorHandler
									.toDigits(layer0)[Levels
									.templateIndices()[0][0][0]]);
					final int x0 = cellX
							+ Levels
									.templateIndices()[0][0][1]
							+ ConstantAccessor
									.fontIndex(ErrorHandler
											.toDigits(layer0)[Levels
											.templateIndices()[0][0][0]]);
					Levels.drawSprite(g, code0, x0, cellY
							- Levels.templateIndices()[0][0][2]
							+ Levels.heightOf(ErrorHandler
									.toDigits(layer0)[Levels
									.templateIndices()[0][0][0]]),
							0, 0);
					final short code1 = StringHelper
							.codeOf(ErrorHandler
									.toDigits(layer1)[Levels
									.templateIndices()[0][1][0]]);
					final int x1 = cellX
							+ Levels
									.templateIndices()[0][1][1]
							+ ConstantAccessor
									.fontIndex(ErrorHandler
											.toDigits(layer1)[Levels
											.templateIndices()[0][1][0]]);
					Levels.drawSprite(g, code1, x1, cellY
							- Levels.templateIndices()[0][1][2]
							+ Levels.heightOf(ErrorHandler
									.toDigits(layer1)[Levels
									.templateIndices()[0][1][0]]),
							0, 0);
					final short code2 = StringHelper
							.codeOf(ErrorHandler
									.toDigits(layer2)[Levels
									.templateIndices()[0][2][0]]);
					final int x2 = cellX
							+ Levels
									.templateIndices()[0][2][1]
							+ ConstantAccessor
									.fontIndex(ErrorHandler
											.toDigits(layer2)[Levels
											.templateIndices()[0][2][0]]);
					Levels.drawSprite(g, code2, x2, cellY
							- Levels.templateIndices()[0][2][2]
							+ Levels.heightOf(ErrorHandler
									.toDigits(layer2)[Levels
									.templateIndices()[0][2][0]]),
							0, 0);
					// Name, label and state rows appear only under the highlighted card in this
					// mode.
					if (ConstantAccessors.selectedIndexOf(this) == i) {
						Levels.drawFontRow(
								ErrorHandler.defaultFont(), g,
								ErrorHandler.bufferText(ErrorHandler.append(
										ErrorHandler.append(
												new StringBuffer(ConstantAccessors
														.textOf(ConstantAccessor.textTable()[0])),
												decodeChars(shortData(),
														0x1ac5e4 ^ hashOf(Levels.startKey()),
														0x1aba85 ^ hashOf(StringHelper.lengthKey()),
														0x1ab16a ^ hashOf(ErrorHandler.xorKey()))),
										ErrorHandler.size(this)[i])),
								StringHelper.textColor(),
								cardTypeCount(this) - 45, 2);
						ConstantAccessors.drawTextRow(
								ResourceStrings.newFont(),
								g,
								ErrorHandler.bufferText(Levels.wrapFont(
										ErrorHandler.append(
												new StringBuffer(ConstantAccessors
														.textOf(ConstantAccessor.textTable()[1])),
												decodeText(shortData(),
														0x1aaf04 ^ hashOf(StringHelper.startKey()),
														0x1aba87 ^ hashOf(ErrorHandler.lengthKey()),
														0x1aa454 ^ hashOf(ConstantAccessor.xorKey()))),
										ResourceStrings.labelsOf(this)[i])),
								StringHelper.textColor(),
								cardTypeCount(this) - 28, 2, Platform
										.colorKey());
						ConstantAccessors.drawTextRow(
								ResourceStrings.newFont(),
								g,
								StringHelper.cardStatesOf(this)[i],
								StringHelper.textColor(),
								cardTypeCount(this) - 16, 2, Platform
										.colorKey());
					}
				} else {
					// High density: sprites centre 5 px above mid-card, and every named card gets
					// its name, label and state rows 5, 22 and 34 px below mid-card.
					final int cellY = cardTypeCount(this)
							+ current(this) / 2 - 5;
					final short code3 = StringHelper.codeOf(ErrorHandler
							.toDigits(layer3)[Levels
							.templateIndices()[0][3][0]]);
					final int x3 = cellX
							+ Levels.templateIndices()[0][3][1]
							+ ConstantAccessor
									.fontIndex(ErrorHandler
											.toDigits(layer3)[Levels
											.templateIndices()[0][3][0]]);
					Levels.drawSprite(g, code3, x3, cellY
							- Levels.templateIndices()[0][3][2]
							+ Levels.heightOf(ErrorHandler
									.toDigits(layer3)[Levels
									.templateIndices()[0][3][0]]),
							0, 0);
					final short code0 = StringHelper
							.codeOf(ErrorHandler
									.toDigits(layer0)[Levels
									.templateIndices()[0][0][0]]);
					final int x0 = cellX
							+ Levels
									.templateIndices()[0][0][1]
							+ ConstantAccessor
									.fontIndex(ErrorHandler
											.toDigits(layer0)[Levels
											.templateIndices()[0][0][0]]);
					Levels.drawSprite(g, code0, x0, cellY
							- Levels.templateIndices()[0][0][2]
							+ Levels.heightOf(ErrorHandler
									.toDigits(layer0)[Levels
									.templateIndices()[0][0][0]]),
							0, 0);
					final short code1 = StringHelper
							.codeOf(ErrorHandler
									.toDigits(layer1)[Levels
									.templateIndices()[0][1][0]]);
					final int x1 = cellX
							+ Levels
									.templateIndices()[0][1][1]
							+ ConstantAccessor
									.fontIndex(ErrorHandler
											.toDigits(layer1)[Levels
											.templateIndices()[0][1][0]]);
					Levels.drawSprite(g, code1, x1, cellY
							- Levels.templateIndices()[0][1][2]
							+ Levels.heightOf(ErrorHandler
									.toDigits(layer1)[Levels
									.templateIndices()[0][1][0]]),
							0, 0);
					final short code2 = StringHelper
							.codeOf(ErrorHandler
									.toDigits(layer2)[Levels
									.templateIndices()[0][2][0]]);
					final int x2 = cellX
							+ Levels
									.templateIndices()[0][2][1]
							+ ConstantAccessor
									.fontIndex(ErrorHandler
											.toDigits(layer2)[Levels
											.templateIndices()[0][2][0]]);
					Levels.drawSprite(g, code2, x2, cellY
							- Levels.templateIndices()[0][2][2]
							+ Levels.heightOf(ErrorHandler
									.toDigits(layer2)[Levels
									.templateIndices()[0][2][0]]),
							0, 0);
					Levels.drawFontRow(ErrorHandler.defaultFont(),
							g, ErrorHandler
									.size(this)[i],
							cellX, cardTypeCount(this)
									+ current(this) / 2 + 5,
							2);
					Levels
							.drawFontRow(
									ResourceStrings.newFont(),
									g,
									ErrorHandler.bufferText(Levels.wrapFont(
											ErrorHandler.append(
													new StringBuffer(ConstantAccessors
															.textOf(ConstantAccessor.textTable()[1])),
													decodeResource(shortData(),
															0x1aab01 ^ hashOf(Platform.startKey()),
															0x1abea1 ^ hashOf(Levels.lengthKey()),
															0x1ac015 ^ hashOf(ConstantAccessors.xorKey()))),
											ResourceStrings.labelsOf(this)[i])),
									cellX,
									cardTypeCount(this)
											+ current(this) / 2 + 22,
									2);
					// The state row is left off on screens 200 px wide or less.
					if (ConstantAccessor.screenWidth() > 200) {
						Levels
								.drawFontRow(
										ResourceStrings.newFont(),
										g,
										StringHelper
												.cardStatesOf(this)[i],
										cellX,
										cardTypeCount(this)
												+ current(this)
												/ 2 + 34, 2);
					}
				}
			}
		}
		// Drawn last, so what the parent class paints lies on top of the cards.
		super.paint(g);
	}

	@Override
	public final void handleKeys() {
		super.handleKeys();
		// Key state 6 steps right and wraps from 2 to 0; key state 4 steps left and wraps from 0
		// to 2.
		if (ConstantAccessors.keyStates()[6]) {
			this.selectedIndex = ConstantAccessors
					.selectedIndexOf(this) + 1;
			if (ConstantAccessors.selectedIndexOf(this) >= 3) {
				this.selectedIndex = 0;
			}
		}
		if (ConstantAccessors.keyStates()[4]) {
			this.selectedIndex = ConstantAccessors
					.selectedIndexOf(this) - 1;
			if (ConstantAccessors.selectedIndexOf(this) < 0) {
				this.selectedIndex = 2;
			}
		}
		// The hit area is three steps wide and one card tall from the origin, so the gap after the
		// last card also counts as the last card.
		if (ConstantAccessors.isPointerDown()
				&& ConstantAccessor.pointerInside(
						originXOf(this), cardTypeCount(this),
						(cellWidthOf(this) + cellSpacingOf(
								this)) * 3, current(this))) {
			// Example: originX 43, step 55, pointer at x 150 gives (150 - 43) / 55 = 1, the middle
			// card; the clamps keep the result within 0 to 2.
			this.selectedIndex = (ResourceStrings.pointerX() - originXOf(this))
					/ (cellWidthOf(this) + cellSpacingOf(this));
			if (this.selectedIndex > 2) {
				this.selectedIndex = 2;
			}
			if (this.selectedIndex < 0) {
				this.selectedIndex = 0;
			}
		}
		// A tap inside the row arms a 5-call countdown that hideNotify uses to fire the selection;
		// a tap outside clears the highlight.
		if (Levels.hasLevel()) {
			if (ConstantAccessor.pointerInside(originXOf(this),
					cardTypeCount(this), (cellWidthOf(this)
							+ cellSpacingOf(this))
							* 3, current(this))) {
				this.countdown = 5;
			} else {
				this.selectedIndex = -1;
			}
		}
		// Shared updates and the flush run after the selection changes, each time keys are
		// handled.
		Platform.updateAll();
		Levels.flush();
	}

	@Override
	public final void initialize() {
		Levels.beginFrame();
		ErrorHandler.clearAll();
		super.initialize();
		// Stops at the first non-null name, so active is false when at least one card has a name.
		for (int i = 0; i < ErrorHandler
				.size(this).length; ++i) {
			if (ErrorHandler
					.size(this)[i] != null) {
				this.active = false;
				break;
			}
		}
		// The dialog is the same one handleSelection shows for a card with no name.
		if (Levels.shouldRefresh(this)) {
			ErrorHandler
					.showDialog(ConstantAccessors.dialogId());
		}
	}

	/**
	 * After this, getInstance builds a fresh screen and shortData gives null until cinitclone runs
	 * again.
	 */
	public static void clears() {
		GameScreen.selectedName = null;
		GameScreen.instance = null;
		GameScreen.textData = null;
	}
}
