/*
 * Draws a scaled-down overview of the map with blinking unit, cursor, marker and enemy points, and
 * overlays per-cell sprites chosen by tile flag bits. paintMap sets up a framed, clipped viewport,
 * optionally scrolls it, draws the map image, and then plots each entity at a twelfth of its pixel
 * position. paintTiles walks a column and row window of the tile grid and reads each cell's flag
 * word to pick icons and sprite-sheet frames. The static icon fields are shared state filled by
 * loadSheets, which must run before the painters have images to draw. The remaining helpers snap
 * pixels to tiles, clear a flag bit, or search nearby rows for a flagged one.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main.MapView;
import game.main4.Constants;
import javax.microedition.lcdui.Image;

public final class TileMap {
    /**
     * Each icon field is assigned by loadSheets only when its matching accessor returns null, so
     * repeated loads keep the images already decoded.
     */
    private static Image iconBack;
    private static Image iconHome;
    private static Image iconMenu;
    private static Image iconCursor;
    private static Image iconLogo;
    private static Image iconBadge;

    private static int blinkPhase;

    public static int gridX;
    public static int gridY;
    public static int frameCounter;
    public static byte colorMode;

    public static final void paintMap(Painter g) {
        // Nothing is painted unless the score exceeds 176.
        if (GameStateGuards.score() > 176) {
            Accessors.resetGraphics(g);
            StringTable.translate(g, MapView.viewX() + 1, MapView.viewY() + 2);
            ConfigAccessor.setColor(g, 0);
            // The background is filled first, then two outlines are drawn over it, each inset by
            // one more pixel ((i << 1) shrinks the width and height by two per pass).
            Config.fillRect(g, -2, -2, MapView.viewWidth() + 2, MapView.viewHeight());
            Accessors.setClip(g, -2, -2, MapView.viewWidth() + 4, MapView.viewHeight() + 4);
            for (int i = 0; i < 2; i++) {
                ConfigAccessor.setColor(g, frameSizes()[i]);
                GameStateGuards.drawFrame(g, i - 2, i - 2, MapView.viewWidth() + 2 - (i << 1), MapView.viewHeight() - (i << 1));
            }
            // The clip is narrowed to the interior so map pixels and markers cannot overdraw the
            // frame.
            Accessors.setClip(g, 0, 0, MapView.viewWidth() - 2, MapView.viewHeight() - 3);
            // scroll the map image when it does not fit into the view
            if (imageWidth(StringTable.getRandom()) > MapView.viewWidth() || imageHeight(StringTable.getRandom()) > MapView.viewHeight()) {
                StringTable.translate(g, -offsetX(), -offsetY());
            }
            drawTile(g, StringTable.getRandom(), 0, 0, 0);
            for (int i2 = 0; i2 < StringTable.size(Constants.units()); i2++) {
                AnimationPlayer unit = (AnimationPlayer) GameStateGuards.getAt(Constants.units(), i2);
                // Entity pixel coordinates are scaled down by 12 for the overview, so a unit at
                // pixel 300 plots at 25.
                int itemX = MapView.pixelX(unit) / 12;
                int itemY = MapView.pixelY(unit) / 12;
                // keep the marker inside the visible part of the map
                int itemX2 = itemX < minCol() ? minCol() : itemX;
                int itemY2 = itemY < minRow() ? minRow() : itemY;
                // Clamping to minCol() + viewWidth() after the lower clamp keeps an off-screen
                // unit pinned to the nearest edge instead of disappearing.
                int actualX = itemX2 > minCol() + MapView.viewWidth() ? minCol() + MapView.viewWidth() : itemX2;
                int actualY = itemY2 > minRow() + MapView.viewHeight() ? minRow() + MapView.viewHeight() : itemY2;
                // markers blink: shown in 8 of every 10 frames
                if (MapView.frame() % 10 < 8) {
                    ConfigAccessor.setColor(g, 16777215);
                    // A 5x5 square with a 3x3 square over it, both centered on the point, leaves a
                    // one-pixel outline around a colored core; the core color depends on the
                    // unit's kind (1, 2 or any other).
                    Config.fillRect(g, actualX - 2, actualY - 2, 5, 5);
                    int color;
                    if (Constants.kindOf(unit) == 1) {
                        color = 255;
                    } else if (Constants.kindOf(unit) == 2) {
                        color = 16711935;
                    } else {
                        color = 65535;
                    }
                    ConfigAccessor.setColor(g, color);
                    Config.fillRect(g, actualX - 1, actualY - 1, 3, 3);
                }
            }
            // The cursor point is neither clamped nor blinked, so it is drawn on every frame at
            // its scaled position, even outside the view.
            int colorX = Config.toCol(Config.cursor()) / 12;
            int colorY = ConfigAccessor.rowOf(Config.cursor()) / 12;
            ConfigAccessor.setColor(g, 16777215);
            Config.fillRect(g, colorX - 2, colorY - 2, 5, 5);
            ConfigAccessor.setColor(g, 16711680);
            Config.fillRect(g, colorX - 1, colorY - 1, 3, 3);
            if (MapView.isVisible()) {
                for (int i3 = 0; i3 < StringTable.size(Config.markers()); i3++) {
                    // x comes from the markers list and y from the targets list at the same index,
                    // so both lists must hold at least as many entries as markers.
                    int itemX3 = Constants.toCell((Integer) GameStateGuards.getAt(Config.markers(), i3)) / 12;
                    int itemY3 = Constants.toCell((Integer) GameStateGuards.getAt(ConfigAccessor.targets(), i3)) / 12;
                    // Only the selected marker gets the wider 5x5 outline; the others draw just
                    // the 3x3 square.
                    if (MapView.selected() == i3) {
                        ConfigAccessor.setColor(g, 16777215);
                        Config.fillRect(g, itemX3 - 2, itemY3 - 2, 5, 5);
                    }
                    ConfigAccessor.setColor(g, 16777215);
                    Config.fillRect(g, itemX3 - 1, itemY3 - 1, 3, 3);
                }
            }
            for (int i4 = 0; i4 < StringTable.size(Config.enemies()); i4++) {
                Item2 item2 = (Item2) GameStateGuards.getAt(Config.enemies(), i4);
                // Enemies with no id are skipped, as is any enemy whose id is the same reference
                // as the cursor, which is already drawn above.
                if (MapView.itemId(item2) != null && MapView.itemId(item2) != Config.cursor()) {
                    int itemX4 = Config.toCol(MapView.itemId(item2)) / 12;
                    int itemY4 = ConfigAccessor.rowOf(MapView.itemId(item2)) / 12;
                    if (itemX4 < minCol()) {
                        itemX4 = minCol();
                    }
                    if (itemY4 < minRow()) {
                        itemY4 = minRow();
                    }
                    int actualX3 = itemX4 > minCol() + MapView.viewWidth() ? minCol() + MapView.viewWidth() : itemX4;
                    int actualY3 = itemY4 > minRow() + MapView.viewHeight() ? minRow() + MapView.viewHeight() : itemY4;
                    if (MapView.frame() % 10 < 8) {
                        ConfigAccessor.setColor(g, 16777215);
                        Config.fillRect(g, actualX3 - 2, actualY3 - 2, 5, 5);
                        ConfigAccessor.setColor(g, 65280);
                        Config.fillRect(g, actualX3 - 1, actualY3 - 1, 3, 3);
                    }
                }
            }
            // Graphics state is reset before the cursor overlay so it is drawn in screen
            // coordinates without the earlier translate and clip.
            Accessors.resetGraphics(g);
            if (Config.hasCursor()) {
                drawTile(g, StringTable.cursorId(), MapView.viewX() - 1, MapView.viewY(), 0);
            }
        }
    }

    public static final int alignToTile(int x) {
        // Integer division truncates, so with tile size t, x = 2t + 5 gives 2t; negative x rounds
        // toward zero, not down.
        return x / Constants.tileSize() * Constants.tileSize();
    }

    public static void clearSheets() {
        iconBack = null;
        ConfigAccessor.release();
    }

    public static final void clearTileFlag(int x, int y) {
        // Flags are stored row-major, one per tile; only bit 0x200 is cleared and every other bit
        // keeps its value.
        Accessors.flags()[y / Constants.tileSize() * StringTable.mapWidth()
                + x / Constants.tileSize()] &= ~0x200;
    }

    public static final void paintTiles(Painter g) {
        // Tile overlays are drawn only while isReady() is false.
        if (!ConfigAccessor.isReady()) {
            for (int i = Accessors.firstCol(); i < Accessors.lastCol(); i++) {
                for (int j = Config.cellRow(); j < GameStateGuards.sizeY(); j++) {
                    Image icon;
                    if (StringTable.mode() == 4) {
                        icon = iconBadge();
                    } else {
                        icon = iconCursor();
                    }
                    // Each flag bit is tested independently, so one cell can draw the logo, the
                    // animated icon and a sheet frame on top of each other.
                    if ((cellFlags(i, j) & 0x800) == 2048) {
                        drawTile(g, iconLogo(), i, j, 0);
                    }
                    if ((cellFlags(i, j) & 0x40) == 64) {
                        // (frame % 8 >> 2) * 24 picks source y 0 for frames 0 to 3 and 24 for
                        // frames 4 to 7, switching between two 24-pixel frames.
                        drawSprite(g, icon, 0, (MapView.frame() % 8 >> 2) * 24, 24, 24, 0,
                                i * Constants.tileSize(), j * Constants.tileSize(), 0);
                    }
                    if ((cellFlags(i, j) & 0x100) == 256) {
                        Image sheet = markerSheet();
                        char tile = MapView.tiles()[StringTable.mapWidth() * j + i];
                        // The tile value is 1-based here: tile 1 selects the first sheet frame at
                        // offset 0.
                        drawSprite(g, sheet, 0, Constants.tileSize() * (tile - 1), 24, 24, 0,
                                i * Constants.tileSize(), j * Constants.tileSize(), 0);
                    }
                }
            }
            // The second pass draws a four-cell strip below row mapRows() - 2, and only when the
            // visible rows reach that row.
            if (StringTable.mode() != 4 && Config.hasCursor()
                    && Constants.isActive()
                    && GameStateGuards.sizeY() >= MapView.mapRows() - 2) {
                for (int i2 = Accessors.firstCol(); i2 < Accessors.lastCol(); i2++) {
                    int row = MapView.mapRows() - 2;
                    int tile = MapView.tiles()[StringTable.mapWidth() * row + i2];
                    if ((cellFlags(i2, row) & 0x20) == 32) {
                        for (int j2 = 1; j2 <= 4; j2++) {
                            // frame % 4 * 24 steps through four 24-pixel frames, one per tick,
                            // repeated for rows row+1 to row+4.
                            drawSprite(g, iconHome(), 0, MapView.frame() % 4 * 24, 24, 24, 0,
                                    i2 * Constants.tileSize(),
                                    Constants.tileSize() * (row + j2), 0);
                        }
                    } else {
                        if (GameStateGuards.tick() == 64) {
                            blinkPhase = 115;
                        }
                        // Without flag 2 or 0x40 the stored tile value is turned into a 0-based
                        // frame, so tile 0 becomes -1 and nothing is drawn; with either flag the
                        // frame comes from frameIndex().
                        if ((cellFlags(i2, row) & 2) != 2 && (cellFlags(i2, row) & 0x40) != 64) {
                            tile--;
                        } else {
                            tile = frameIndex();
                        }
                        if (tile >= 0) {
                            for (int j3 = 1; j3 <= 4; j3++) {
                                drawSprite(g, markerSheet(), 0, tile * Constants.tileSize(), 24, 24,
                                        0, i2 * Constants.tileSize(),
                                        Constants.tileSize() * (row + j3), 0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns n2 converted to pixel y when flag 2 is set there; otherwise it tries y-48, y-24, y,
     * y+24, y+48, y+72 and y+96 in that order, keeps those strictly between 0 and listSize(), and
     * returns the first one with the flag. If none matches it falls back to y, so with y = 100 and
     * no flagged candidate the result is 100 even though it is unflagged.
     */
    public static int findTileIndex(int n, int n2) {
        int y = ConfigAccessor.toPixel(n2);
        if (!Accessors.isFlagSet(n, y, 2)) {
            // search nearby rows, 24 pixels apart, for one with the flag set
            for (int i = 0; i < 7; i++) {
                int n3 = y - 48 + i * 24;
                if (n3 > 0 && n3 < GameStateGuards.listSize()) {
                    if (Accessors.isFlagSet(n, n3, 2)) {
                        return n3;
                    }
                }
            }
        }
        return y;
    }

    /**
     * Each of the five icons is decoded and loaded only while its accessor returns null, so later
     * calls skip images already present. Every path is built from the key table together with
     * salt, mask and seed keys combined by XOR with fixed numbers, and release() is called once at
     * the end whether or not anything was loaded.
     */
    static final void loadSheets() {
        if (iconLogo() == null) {
            short[] table = keyTable();
            int seed = keyOf(StringTable.logoSeed());
            iconLogo = loadImage(decodeLogoPath(table, 0x1ab259 ^ keyOf(MapView.logoSalt()),
                    0x1aa76b ^ keyOf(StringTable.logoMask()), 0x1ac008 ^ seed));
        }
        if (iconHome() == null) {
            short[] table = keyTable();
            int seed = keyOf(StringTable.homeSeed());
            iconHome = loadImage(decodeHomePath(table, 0x1aaf62 ^ keyOf(ConfigAccessor.homeSalt()),
                    0xdc02 ^ keyOf(Accessors.homeMask()), 0x1ac8ef ^ seed));
        }
        if (iconMenu() == null) {
            short[] table = keyTable();
            int seed = keyOf(Accessors.menuSeed());
            iconMenu = loadImage(decodeMenuPath(table, 0x1ac18c ^ keyOf(StringTable.menuSalt()),
                    0x1abe69 ^ keyOf(GameStateGuards.menuMask()), 0x1aae80 ^ seed));
        }
        if (iconCursor() == null) {
            short[] table = keyTable();
            int seed = keyOf(Config.cursorSeed());
            iconCursor = loadImage(decodeCursorPath(table, 0x1aba7a ^ keyOf(ConfigAccessor.cursorSalt()),
                    0x1ac1e9 ^ keyOf(MapView.cursorMask()), 0x1ab5dd ^ seed));
        }
        if (iconBadge() == null) {
            short[] table = keyTable();
            int seed = keyOf(Accessors.badgeSeed());
            iconBadge = loadImage(decodeBadgePath(table, 0x1aab5e ^ keyOf(MapView.badgeSalt()),
                    0x1ac981 ^ keyOf(Config.badgeMask()), 0x1acf99 ^ seed));
        }
        ConfigAccessor.release();
    }
}
