/*
 * Draws the visible part of a tile map cell by cell, picking a 24-pixel strip from a tile image by
 * tile id, by per-cell flag bits and by a mode value, and substituting nearby tiles under some
 * flagged cells. Tile rows are read from a stream into a table that grows on demand.
 * Pixel-coordinate helpers test or set flag bits in a flag table indexed by row times map width
 * plus column. A search helper looks for a free spot near a requested point, updateViewport
 * derives scroll steps and cell offsets from current and target positions, and setViewport fills
 * the public view fields that callers read.
 */
package game2;

import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.Levels;
import app.main2.Platform;
import app.main2.ResourceStrings;
import app.main2.StringHelper;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

// Tile map drawing, tile loading and lookup, and view-position updates.
public final class AppEngine {
	/**
	 * Set in drawMap for a cell with flag 16, to that cell's column in pixels minus the view
	 * origin and view offset.
	 */
	private static int bonus;
	private static int lives;
	private static int keys;
	private static int cellXRemainder;
	/**
	 * Horizontal target-minus-current difference times four, set by updateViewport; armor holds
	 * the vertical counterpart.
	 */
	private static int doors;
	private static int cellXOffset;
	private static int cellYOffset;
	private static int armor;
	/**
	 * Replaced in loadTileRow by a larger copy when a row index does not fit the table returned by
	 * getByteTable.
	 */
	private static byte[][] byteTable;
	public static int state;
	public static int viewLeft;
	public static int viewTop;
	public static int viewWidth;
	public static int viewHeight;

	/**
	 * The arguments come in the order width, height, left, top, which differs from the field
	 * order.
	 */
	public static void setViewport(int viewWidth, int viewHeight, int viewLeft,
			int viewTop) {
		AppEngine.viewLeft = viewLeft;
		AppEngine.viewTop = viewTop;
		AppEngine.viewWidth = viewWidth;
		AppEngine.viewHeight = viewHeight;
	}

	/**
	 * Any exception from growing or reading is swallowed, so a failed read can leave the row
	 * allocated but only partly filled.
	 */
	public static void loadTileRow(int row, InputStream is) {
		try {
			if (getByteTable().length <= row) {
				// Grows to ten slots past the requested row, so loading row 12 into a 5-slot table
				// gives 22 slots with the first 5 copied over.
				byte[][] newTable = new byte[row + 10][];
				ConstantAccessors.copyArray(getByteTable(), 0, newTable, 0,
						getByteTable().length);
				byteTable = newTable;
			}
			// The row is sized by a length read from the stream first, then filled from the
			// following bytes, replacing any earlier row at that index.
			getByteTable()[row] = new byte[ErrorHandler.readLength(is)];
			ConstantAccessor.readFully(is, getByteTable()[row]);
		} catch (Exception e) {
		}
	}

	/**
	 * Walks columns from startCol and rows from startRow; stored tile values are one above the
	 * strip index, and the source strip starts at y = id times tileSize.
	 */
	public static final void drawMap(ScaledPainter g) {
		int x;
		for (x = ConstantAccessors.startCol(); x < ConstantAccessors.endCol(); ) {
			for (int y = ResourceStrings.startRow(); y < ConstantAccessor
					.maxRow(); y++) {
				int id = Platform.getTileData()[StringHelper.mapWidth() * y + x];
				// Cells carrying flag 256 are skipped entirely.
				if ((tileFlags(x, y) & 256) != 256) {
					// In mode 4 a flag-64 cell shows the cell above instead; a stored 16 there
					// gives id 15 and strip 17, while ids 12, 13 and 19 to 24 draw nothing.
					if ((StringHelper.getMode() == 4)
							&& ((tileFlags(x, y) & 64) == 64)) {
						id = Platform.getTileData()[(y - 1)
								* StringHelper.mapWidth() + x] - 1;
						if (id == 15) {
							drawTile(g, getTileImage(), 0, 17 * Levels
									.tileSize(), 24, 24, 0, x
									* Levels.tileSize(), y
									* Levels.tileSize(), 0);
							continue;
						} else if (id == 5) {
							drawTile(g, getTileImage(), 0, 7 * Levels
									.tileSize(), 24, 24, 0, x
									* Levels.tileSize(), y
									* Levels.tileSize(), 0);
							continue;
						} else if ((id == 18) || (id == 22) || (id == 15)) {
							drawTile(g, getTileImage(), 0, 17 * Levels
									.tileSize(), 24, 24, 0, x
									* Levels.tileSize(), y
									* Levels.tileSize(), 0);
							continue;
						} else if ((id == 44) || (id == 52) || (id == 51)) {
							drawTile(g, getTileImage(), 0, 56 * Levels
									.tileSize(), 24, 24, 0, x
									* Levels.tileSize(), y
									* Levels.tileSize(), 0);
							continue;
						} else if ((id == 24) || (id == 23) || (id == 20)
								|| (id == 21) || (id == 19) || (id == 12)
								|| (id == 13)) {
							continue;
						} else if (id != -1) {
							drawTile(g, getTileImage(), 0, id
									* Levels.tileSize(), 24, 24, 0, x
									* Levels.tileSize(), y
									* Levels.tileSize(), 0);
						} else if (id == -1) {
							continue;
						}
					} else {
						// Turns the stored value into a strip index, so a stored 0 becomes -1,
						// which later branches treat as nothing to draw.
						id--;
					}
					// Animated flag-32 cells use frame modulo 4, so frame 6 selects the strip at y
					// 48; flag-64 or flag-2048 cells under an animated cell share that frame.
					if (StringHelper.getMode() == 1) {
						if ((tileFlags(x, y) & 32) == 32) {
							drawTile(g, getAnimTileImage(), 0, Platform
									.animFrame() % 4 * 24, 24, 24, 0, x
									* Levels.tileSize(), y
									* Levels.tileSize(), 0);
							continue;
						} else if (((tileFlags(x, y) & 64) == 64)
								|| ((tileFlags(x, y) & 2048) == 2048)) {
							if ((tileFlags(x, y - 1) & 32) == 32) {
								drawTile(g, getAnimTileImage(), 0, Platform
										.animFrame() % 4 * 24, 24, 24, 0, x
										* Levels.tileSize(), y
										* Levels.tileSize(), 0);
								continue;
							} else if ((tileFlags(x, y - 1) & 4096) == 4096) {
								drawTile(g, getTileImage(), 0, 21 * 24, 24, 24,
										0, x * Levels.tileSize(), y
												* Levels.tileSize(), 0);
								continue;
							}
						}
					}
					// Here the frame changes every two ticks: frame 6 gives (6 % 8) >> 1 = 3, so
					// the strip at y 72.
					if (StringHelper.getMode() == 2) {
						if ((tileFlags(x, y) & 32) == 32) {
							drawTile(g, getAnimTileImage(), 0, ((Platform
									.animFrame() % 8) >> 1) * 24, 24, 24, 0, x
									* Levels.tileSize(), y * Levels.tileSize(),
									0);
							continue;
						} else if (id == 17) {
							drawTile(g, getDoorImage(), 0, ((Platform
									.animFrame() % 8) >> 1) * 24, 24, 24, 0, x
									* Levels.tileSize(), y * Levels.tileSize(),
									0);
							continue;
						} else if (id == 133) {
							drawTile(g, getTileImage(), 0, 132 * Levels
									.tileSize(), 24, 24, 0, x
									* Levels.tileSize(), y
									* Levels.tileSize(), 0);
							continue;
						} else if (((tileFlags(x, y) & 64) == 64)
								|| ((tileFlags(x, y) & 2048) == 2048)) {
							if ((tileFlags(x, y - 1) & 32) == 32) {
								drawTile(g, getAnimTileImage(), 0, Platform
										.animFrame() % 4 * 24, 24, 24, 0, x
										* Levels.tileSize(), y
										* Levels.tileSize(), 0);
								continue;
							} else if ((tileFlags(x, y - 1) & 4096) == 4096) {
								// Kind 55 becomes 54; kinds 19 and 35 defer to the cell two above;
								// any other kind below 40 becomes 21, and 40 or more becomes 110.
								int tileId = tileKind(x, y - 1);
								if (tileId == 55) {
									tileId = 54;
								} else if ((tileId == 19) || (tileId == 35)) {
									// Look one more tile up for the actual kind
									int tileAbove = tileKind(x, y - 2);
									tileId = (tileAbove == 55) ? 54
											: ((tileAbove < 40) ? 21 : tileAbove);
								} else {
									tileId = (tileId < 40) ? 21 : 110;
								}

								drawTile(g, getTileImage(), 0, tileId * 24, 24,
										24, 0, x * Levels.tileSize(), y
												* Levels.tileSize(), 0);
								continue;
							}
						}
					}
					// Mode 3 uses id 23 for the door strip and reads the kind above as one-based,
					// so a kind of 45 is mapped to 44 and drawn from y 43 times 24.
					if (StringHelper.getMode() == 3) {
						if ((tileFlags(x, y) & 32) == 32) {
							drawTile(g, getAnimTileImage(), 0, ((Platform
									.animFrame() % 8) >> 1) * 24, 24, 24, 0, x
									* Levels.tileSize(), y * Levels.tileSize(),
									0);
							continue;
						} else if (id == 23) {
							drawTile(g, getDoorImage(), 0, ((Platform
									.animFrame() % 8) >> 1) * 24, 24, 24, 0, x
									* Levels.tileSize(), y * Levels.tileSize(),
									0);
							continue;
						} else if (((tileFlags(x, y) & 64) == 64)
								|| ((tileFlags(x, y) & 2048) == 2048)) {
							if ((tileFlags(x, y - 1) & 32) == 32) {
								drawTile(g, getAnimTileImage(), 0, Platform
										.animFrame() % 4 * 24, 24, 24, 0, x
										* Levels.tileSize(), y
										* Levels.tileSize(), 0);
								continue;
							} else if ((tileFlags(x, y - 1) & 4096) == 4096) {
								int tileId = tileKind(x, y - 1);
								tileId = tileId == 25 ? tileKind(x, y - 2)
										: tileId;
								tileId = tileId == 45 ? 44 : tileId;
								drawTile(g, getTileImage(), 0, (tileId - 1) * 24, 24,
										24, 0, x * Levels.tileSize(), y
												* Levels.tileSize(), 0);
								continue;
							}
						}
					}
					// A flag-16 cell is drawn at spriteOffset() plus the view origin rather than
					// at its own column.
					if ((tileFlags(x, y) & 16) == 16) {
						bonus = x * Levels.tileSize() - Platform.viewOriginX()
								- ConstantAccessor.viewOffset();
						lives = (Levels.tileSize() - 2)
								* rowCount()
								/ Levels.tileSize()
								+ ConstantAccessor.viewOffset();
						drawTile(g, getTileImage(), 0, id * Levels.tileSize(),
								24, 24, 0, spriteOffset()
										+ Platform.viewOriginX(), y
										* Levels.tileSize(), 0);
					} else if ((tileFlags(x, y) & 512) == 512) {
						// A flag-512 cell is drawn as a one-pixel top slice and then as the full
						// tile one pixel lower.
						if (id != -1) {
							drawTile(g, getTileImage(), 0, id
									* Levels.tileSize(), 24, 1, 0, x
									* Levels.tileSize(), y * Levels.tileSize(),
									0);
							drawTile(g, getTileImage(), 0, id
									* Levels.tileSize(), 24, 24, 0, x
									* Levels.tileSize(), y * Levels.tileSize()
									+ 1, 0);
						}
					} else if (id != -1) {
						drawTile(g, getTileImage(), 0, id * Levels.tileSize(),
								24, 24, 0, x * Levels.tileSize(), y
										* Levels.tileSize(), 0);
					}
				}
			}
			x++;
		}
	}

	/**
	 * True only when every bit of tile is set; with tileSize 24, pixel (50, 30) reads cell (2, 1),
	 * and an index outside the table yields false.
	 */
	public static final boolean hasTileFlag(int x, int y, int tile) {
		boolean data = false;
		try {
			int flags = ConstantAccessors.flagTable()[(y / Levels.tileSize())
					* StringHelper.mapWidth() + (x / Levels.tileSize())];
			if ((tile & flags) == tile) {
				data = true;
			}
		} catch (Exception e) {
		}

		return data;
	}

	/**
	 * Writes the found position into 출력[0] and 출력[1] only when returning true; the direct first
	 * try skips the bounds checks used by the search.
	 */
	public static boolean findWalkableTile(int desiredX, int desiredY, int[] 출력) {
		desiredY = ErrorHandler.alignToTile(desiredY);

		if (ConstantAccessors.isFree(desiredX, desiredY, 2)) {
			출력[0] = desiredX;
			출력[1] = desiredY;
			return true;
		}

		// Search a 5x5 grid of 24-pixel steps, from the aligned row downwards
		// and from two tiles left to two tiles right
		for (int row = 0; row < 5; row++) {
			int checkY = desiredY + row * 24;
			for (int col = 0; col < 5; col++) {
				int checkX = desiredX - 48 + col * 24;

				// With mapWidth 20 and tileSize 24, candidates must lie strictly between x 24 and
				// x 456.
				if (checkY < ConstantAccessor.rowLimit() && checkX > 24
						&& checkX < StringHelper.mapWidth() * Levels.tileSize() - 24
						&& ConstantAccessors.isFree(checkX, checkY, 2)) {
					출력[0] = checkX;
					출력[1] = checkY;
					return true;
				}
			}
		}

		return false; 
	}

	/**
	 * Integer division truncates, so 50 becomes 48 with tileSize 24, and -10 becomes 0.
	 */
	public static final int snapToTile(int paramInt) {
		return paramInt / Levels.tileSize() * Levels.tileSize();
	}

	/**
	 * Runs only when the map is wider or taller than the screen, measured as cells times cellSize.
	 */
	public static void updateViewport() {
		if ((StringHelper.mapWidth() * Levels.cellSize() >= Platform.maxWidth())
				|| (Platform.viewHeight() * Levels.cellSize() >= Platform
						.maxHeight())) {
			if (currentX() != targetX()) {
				// Subtraction binds before the shift, so target 10 and current 7 give 12.
				doors = targetX() - currentX() << 2;
				cellXRemainder = packedX() + offsetX();
				// The packed value's high bits are added to the current cell and its low four bits
				// are kept, so 37 adds 2 and leaves 5.
				keys = currentX() + (packedX() >> 4);
				cellXRemainder = packedX() & 0xF;
			}
			if (currentY() != targetY()) {
				armor = targetY() - currentY() << 2;
				cellYOffset = packedY() + offsetY();
				cellXOffset = currentY() + (packedY() >> 4);
				cellYOffset = packedY() & 0xF;
			}
		}
	}

	/**
	 * Sets flag 512 on the cell holding pixel (x, y), which makes drawMap draw that cell split by
	 * one pixel.
	 */
	public static final void markTileVisited(int x, int y) {
		ConstantAccessors.flagTable()[(y / Levels.tileSize())
				* StringHelper.mapWidth() + (x / Levels.tileSize())] |= 512;
	}

}
