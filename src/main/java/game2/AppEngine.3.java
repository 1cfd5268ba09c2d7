/*
 * Draws map overlays for a MIDP game and provides small tile-grid helpers. drawMinimap scales
 * world positions down by 12 into a framed, clipped box that holds markers, the player, waypoints
 * and allies. drawTileOverlays walks the visible tile range and draws sprites chosen by bit flags
 * in each cell. loadImages builds the overlay images, one per static field, and only builds an
 * image while its accessor returns null, so later calls reuse it.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;
import javax.microedition.lcdui.Image;

public final class AppEngine
{
	private static Image firstImage;
	private static Image cursorImage;
	private static Image gridImage;
	private static Image imageFont;
	private static Image iconImage;
	private static Image borderImage;
	/**
	 * Set to 115 by drawTileOverlays while currentKey() returns 64.
	 */
	private static int animFrame;
	public static int mode;
	public static int stage;
	public static int counter;
	public static byte state;

	// Draws the minimap at 1:12 scale with its frame, markers, the player, waypoints and allies.
	public static final void drawMinimap(final ScaledPainter graphics) {
		// Nothing is drawn on screens 176 pixels wide or narrower.
		if (ConstantAccessor.screenWidth() > 176) {
			ConstantAccessors.resetTranslation(graphics);
			StringHelper.translate(graphics, Platform.minimapX() + 1, Platform.minimapY() + 2);
			ErrorHandler.setColor(graphics, 0);
			// The fill starts 2 pixels above and left of the translated origin, so the two frame
			// rectangles drawn next sit inside the black area.
			ResourceStrings.fillRect(graphics, -2, -2, Platform.minimapWidth() + 2, Platform.minimapHeight());
			ConstantAccessors.setClip(graphics, -2, -2, Platform.minimapWidth() + 4, Platform.minimapHeight() + 4);
			// Two nested outlines, each inset one pixel further: i=0 starts at -2 with width
			// minimapWidth()+2, and i=1 starts at -1 with width minimapWidth().
			for (int i = 0; i < 2; ++i) {
				ErrorHandler.setColor(graphics, frameColors()[i]);
				ConstantAccessor.drawRect(graphics, i - 2, i - 2, Platform.minimapWidth() + 2 - (i << 1), Platform.minimapHeight() - (i << 1));
			}
			// Narrows the clip to the interior so the map and its dots cannot paint over the
			// frame.
			ConstantAccessors.setClip(graphics, 0, 0, Platform.minimapWidth() - 2, Platform.minimapHeight() - 3);
			// Scroll the map image when it does not fit into the minimap area
			if (imageWidth(StringHelper.minimapImage()) > Platform.minimapWidth() || imageHeight(StringHelper.minimapImage()) > Platform.minimapHeight()) {
				StringHelper.translate(graphics, -mapOffsetX(), -mapOffsetY());
			}
			drawSprite(graphics, StringHelper.minimapImage(), 0, 0, 0);
			for (int i = 0; i < StringHelper.sizeOf(Levels.markers()); ++i) {
				final MapMarker marker = (MapMarker)ConstantAccessor.elementAt(Levels.markers(), i);
				// World coordinates shrink by integer division, so a marker at x=600 lands on
				// minimap column 50.
				int x = Platform.markerX(marker) / 12;
				int y = Platform.markerY(marker) / 12;
				// Clamping pins off-view markers to the nearest edge of the view window, so they
				// stay visible as direction hints.
				if (x < viewLeft()) {
					x = viewLeft();
				}
				if (y < viewTop()) {
					y = viewTop();
				}
				if (x > viewLeft() + Platform.minimapWidth()) {
					x = viewLeft() + Platform.minimapWidth();
				}
				if (y > viewTop() + Platform.minimapHeight()) {
					y = viewTop() + Platform.minimapHeight();
				}
				// Markers blink: hidden for 2 of every 10 frames
				if (Platform.frameTick() % 10 < 8) {
					ErrorHandler.setColor(graphics, 16777215);
					ResourceStrings.fillRect(graphics, x - 2, y - 2, 5, 5);
					int color;
					// Type 1 and type 2 each get their own fill color, and every other type shares
					// a third.
					if (Levels.markerType(marker) == 1) {
						color = 255;
					}
					else if (Levels.markerType(marker) == 2) {
						color = 16711935;
					}
					else {
						color = 65535;
					}
					ErrorHandler.setColor(graphics, color);
					ResourceStrings.fillRect(graphics, x - 1, y - 1, 3, 3);
				}
			}
			// The player is drawn every frame and is never clamped, unlike markers and allies.
			final int playerX = ResourceStrings.xOf(ResourceStrings.player()) / 12;
			final int playerY = ErrorHandler.yOf(ResourceStrings.player()) / 12;
			ErrorHandler.setColor(graphics, 16777215);
			ResourceStrings.fillRect(graphics, playerX - 2, playerY - 2, 5, 5);
			ErrorHandler.setColor(graphics, 16711680);
			ResourceStrings.fillRect(graphics, playerX - 1, playerY - 1, 3, 3);
			if (Platform.showWaypoints()) {
				for (int i = 0; i < StringHelper.sizeOf(ResourceStrings.waypointXs()); ++i) {
					final int x = Levels.intValue((Integer)ConstantAccessor.elementAt(ResourceStrings.waypointXs(), i)) / 12;
					final int y = Levels.intValue((Integer)ConstantAccessor.elementAt(ErrorHandler.waypointYs(), i)) / 12;
					// The selected waypoint gets an extra 5x5 square under its 3x3 dot, so it
					// shows as a larger block in the same color.
					if (Platform.selectedWaypoint() == i) {
						ErrorHandler.setColor(graphics, 16777215);
						ResourceStrings.fillRect(graphics, x - 2, y - 2, 5, 5);
					}
					ErrorHandler.setColor(graphics, 16777215);
					ResourceStrings.fillRect(graphics, x - 1, y - 1, 3, 3);
				}
			}
			for (int i = 0; i < StringHelper.sizeOf(ResourceStrings.allies()); ++i) {
				final Ally ally = (Ally)ConstantAccessor.elementAt(ResourceStrings.allies(), i);
				// Allies with no actor are skipped, and so is the one whose actor is the player,
				// which was already drawn.
				if (Platform.actorOf(ally) != null && Platform.actorOf(ally) != ResourceStrings.player()) {
					int x = ResourceStrings.xOf(Platform.actorOf(ally)) / 12;
					int y = ErrorHandler.yOf(Platform.actorOf(ally)) / 12;
					if (x < viewLeft()) {
						x = viewLeft();
					}
					if (y < viewTop()) {
						y = viewTop();
					}
					if (x > viewLeft() + Platform.minimapWidth()) {
						x = viewLeft() + Platform.minimapWidth();
					}
					if (y > viewTop() + Platform.minimapHeight()) {
						y = viewTop() + Platform.minimapHeight();
					}
					if (Platform.frameTick() % 10 < 8) {
						ErrorHandler.setColor(graphics, 16777215);
						ResourceStrings.fillRect(graphics, x - 2, y - 2, 5, 5);
						ErrorHandler.setColor(graphics, 65280);
						ResourceStrings.fillRect(graphics, x - 1, y - 1, 3, 3);
					}
				}
			}
			// Translation is reset so the frame sprite is placed in screen coordinates rather than
			// map coordinates.
			ConstantAccessors.resetTranslation(graphics);
			if (ResourceStrings.isFlagSet()) {
				drawSprite(graphics, StringHelper.minimapFrame(), Platform.minimapX() - 1, Platform.minimapY(), 0);
			}
		}
	}

	public static final int snapToTile(final int n) {
		// Rounds down to a tile boundary for non-negative input; with tileSize 24, 50 becomes 48.
		// Negative values round toward zero.
		return n / Levels.tileSize() * Levels.tileSize();
	}
	
	public static void releaseTileImage() {
		AppEngine.firstImage = null;
		ErrorHandler.release();
	}
	
	public static final void clearMarkAt(final int n, final int n2) {
		// Clears bit 0x200 in the row-major flag cell under pixel (n, n2); with tileSize 24, (50,
		// 30) gives column 2, row 1, index tileWidth()+2.
		ConstantAccessors.flagArray()[n2 / Levels.tileSize() * StringHelper.tileWidth() + n / Levels.tileSize()] &= ~0x200;
	}
	
	public static final void drawTileOverlays(final ScaledPainter graphics) {
		// Nothing is drawn while isReady() returns true.
		if (!ErrorHandler.isReady()) {
			for (int i = ConstantAccessors.minRow(); i < ConstantAccessors.maxRow(); ++i) {
				for (int j = ResourceStrings.startIndex(); j < ConstantAccessor.viewCount(); ++j) {
					// Game mode 4 takes its animated overlay from borderImage(); other modes use
					// imageFont().
					final Image firstImage = (StringHelper.gameMode() == (byte)4) ? borderImage() : imageFont();
					if ((tileFlags(i, j) & 0x800) == 0x800) {
						drawSprite(graphics, iconImage(), i, j, 0);
					}
					if ((tileFlags(i, j) & 0x40) == 0x40) {
						// frameTick()%8>>2 is 0 for ticks 0 to 3 and 1 for ticks 4 to 7, so the
						// source y alternates between 0 and 24.
						drawTile(graphics, firstImage, 0, (Platform.frameTick() % 8 >> 2) * 24, 24, 24, 0, i * Levels.tileSize(), j * Levels.tileSize(), 0);
					}
					if ((tileFlags(i, j) & 0x100) == 0x100) {
						final Image firstImage2 = firstImage();
						// The cell's tile value picks the source strip: value n reads from y =
						// tileSize*(n-1).
						final int n = (int)Platform.tileData()[StringHelper.tileWidth() * j + i];
						drawTile(graphics, firstImage2, 0, Levels.tileSize() * (n - 1), 24, 24, 0, i * Levels.tileSize(), j * Levels.tileSize(), 0);
					}
				}
			}
			// Copies the tile row two above the last row into the four rows below it. This runs
			// only outside mode 4, when both flags hold and the view reaches that row.
			if (StringHelper.gameMode() != (byte)4 && ResourceStrings.isFlagSet() && Levels.isReady() && ConstantAccessor.viewCount() >= Platform.tileRows() - 2) {
				for (int k = ConstantAccessors.minRow(); k < ConstantAccessors.maxRow(); ++k) {
					final int n2 = Platform.tileRows() - 2;
					final int n3 = (int)Platform.tileData()[StringHelper.tileWidth() * n2 + k];
					if ((tileFlags(k, n2) & 0x20) == 0x20) {
						for (int l = 1; l <= 4; ++l) {
							// frameTick()%4 cycles through four 24-pixel frames.
							drawTile(graphics, cursorImage(), 0, Platform.frameTick() % 4 * 24, 24, 24, 0, k * Levels.tileSize(), Levels.tileSize() * (n2 + l), 0);
						}
					}
					else {
						if (ConstantAccessor.currentKey() == 64) {
							AppEngine.animFrame = 115;
						}
						int n4;
						// Cells with bit 0x2 or 0x40 take a tile from randomTile(); other cells
						// reuse their stored value minus one.
						if ((tileFlags(k, n2) & 0x2) == 0x2 || (tileFlags(k, n2) & 0x40) == 0x40) {
							n4 = randomTile();
						}
						else {
							n4 = n3 - 1;
						}
						// A stored value of 0 gives -1 here, so the cell draws nothing below.
						if (n4 >= 0) {
							for (int n5 = 1; n5 <= 4; ++n5) {
								drawTile(graphics, firstImage(), 0, n4 * Levels.tileSize(), 24, 24, 0, k * Levels.tileSize(), Levels.tileSize() * (n2 + n5), 0);
							}
						}
					}
				}
			}
		}
	}
	
	// Searches up to 48 pixels above and below for a cell carrying flag 2.
	public static int findSolidY(final int n, final int n2) {
		// If the starting cell already has flag 2, it is returned unchanged.
		int n3 = ErrorHandler.cellIndexX(n2);
		if (!ConstantAccessors.hasFlag(n, n3, 2)) {
			for (int i = 0; i < 7; ++i) {
				// Probes seven positions from 48 below to 96 above the start, in steps of 24, and
				// keeps the first hit. A candidate must lie strictly between 0 and countMax(). If
				// no candidate has flag 2, the start is returned.
				final int n4 = n3 - 48 + i * 24;
				if (n4 > 0 && n4 < ConstantAccessor.countMax() && ConstantAccessors.hasFlag(n, n4, 2)) {
					n3 = n4;
					break;
				}
			}
		}
		return n3;
	}
	
	static final void loadImages() {
		// Each image is cut from the same encodedBytes() data. Its start, length and key come from
		// a fixed constant XORed with hashKey() of a string, and each image uses its own unmask
		// variant.
		if (iconImage() == null) {
			final short[] data = encodedBytes();
			final int key = hashKey(StringHelper.iconKey());
			iconImage = toImage(unmask(data, 0x1ab259 ^ hashKey(Platform.iconStart()), 0x1aa76b ^ hashKey(StringHelper.iconLength()), 0x1ac008 ^ key));
		}
		if (cursorImage() == null) {
			final short[] data = encodedBytes();
			final int key = hashKey(StringHelper.cursorKey());
			cursorImage = toImage(unmaskB(data, 0x1aaf62 ^ hashKey(ErrorHandler.cursorStart()), 0xdc02 ^ hashKey(ConstantAccessors.cursorLength()), 0x1ac8ef ^ key));
		}
		if (gridImage() == null) {
			final short[] data = encodedBytes();
			final int key = hashKey(ConstantAccessors.gridKey());
			gridImage = toImage(unmaskC(data, 0x1ac18c ^ hashKey(StringHelper.gridStart()), 0x1abe69 ^ hashKey(ConstantAccessor.gridLength()), 0x1aae80 ^ key));
		}
		if (imageFont() == null) {
			final short[] data = encodedBytes();
			final int key = hashKey(ResourceStrings.fontKey());
			imageFont = toImage(unmaskD(data, 0x1aba7a ^ hashKey(ErrorHandler.fontStart()), 0x1ac1e9 ^ hashKey(Platform.fontLength()), 0x1ab5dd ^ key));
		}
		if (borderImage() == null) {
			final short[] data = encodedBytes();
			final int key = hashKey(ConstantAccessors.borderKey());
			borderImage = toImage(unmaskE(data, 0x1aab5e ^ hashKey(Platform.borderStart()), 0x1ac981 ^ hashKey(ResourceStrings.borderLength()), 0x1acf99 ^ key));
		}
		// Called once after all five checks, whether or not any image was built.
		ErrorHandler.release();
	}
}
