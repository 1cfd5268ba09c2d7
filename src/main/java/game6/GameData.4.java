/*
 * Draws the play field and a mini-map panel, and holds the images and flags they use. paintTiles
 * goes over the visible cells and tests flag bits from getIntAt to pick which image strip and
 * animation frame to draw in each cell. paintOverlay draws a framed panel in which world positions
 * are divided by 12 and clamped to the panel's range. loadImages builds each of the five decoded
 * images only while it is still null, and the small helpers change pixel positions into cell
 * positions for the shared flag array in ConstantsHolder.
 */
package game6;

import game.main6.Controls;
import game.main6.MainAccess;
import game.main6.StringTable;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.ValueLookup;
import javax.microedition.lcdui.Image;

public final class GameData {
    /**
     * Cached images kept across frames; loadImages rebuilds one only when its getter returns null,
     * so setting a field to null forces it to be decoded again.
     */
    private static Image imageN;
    private static Image imageK;
    private static Image imageL;
    private static Image cursorImage;
    private static Image flagImage;
    private static Image bgImage;

    public static int fillColor;
    public static int lastRow;
    public static int levelC;

    /**
     * Set to 115 by paintTiles when MainAccess.getMode() is 64 during the extended-row pass.
     */
    private static int frameCounter;
    public static byte flag;

    // Framed panel with scaled-down markers for actors, the current target, selectable points and items.
    public static final void paintOverlay(ScaledGraphics graphics) {
    // On screens 176 pixels tall or less the method draws nothing.
    if (MainAccess.getScreenHeight() > 176) {
            ConstantsHolder.beginDraw(graphics);
            // From here on, drawing uses coordinates relative to the panel; the second beginDraw
            // near the end comes before the icon is drawn at the panel's absolute position.
            Controls.translate(graphics, StringTable2.getPanelX() + 1, StringTable2.getPanelY() + 2);
            ValueLookup.setColor(graphics, 0);

            StringTable.fillRect(graphics, -2, -2, StringTable2.getWidth() + 2, StringTable2.getHeight());

            ConstantsHolder.drawBox(graphics, -2, -2, StringTable2.getWidth() + 4, StringTable2.getHeight() + 4);

            // Two nested frames: i33=0 starts at (-2,-2) with width W+2, and i33=1 starts at
            // (-1,-1) with width W, so each inner frame is one pixel further in on every side.
            for (int i33 = 0; i33 < 2; i33++) {
            ValueLookup.setColor(graphics, getIntBuffer()[i33]);
            MainAccess.fillFrame(graphics, i33 - 2, i33 - 2, StringTable2.getWidth() + 2 - (i33 << 1), StringTable2.getHeight() - (i33 << 1));
            }

            ConstantsHolder.drawBox(graphics, 0, 0, StringTable2.getWidth() - 2, StringTable2.getHeight() - 3);

            // When the cursor slot's pixel position falls outside the panel, the view is shifted
            // by -offsetX/-offsetY to keep the markers in range.
            if ((pixelX(Controls.getCursorSlot()) > StringTable2.getWidth()) || (pixelY(Controls.getCursorSlot()) > StringTable2.getHeight())) {
                Controls.translate(graphics, -offsetX(), -offsetY());
            }

            drawScaled(graphics, Controls.getCursorSlot(), 0, 0, 0);
            int i34 = 0;

            int i51;

            while (i34 < Controls.sizeOf(Strings.getActorList())) {
                Actor2 actor2 = (Actor2) MainAccess.listGet(Strings.getActorList(), i34);
                // World position to panel scale: an actor at x=300 lands at 25. It is then clamped
                // to [minX, minX+width], so with minX 10 and width 60 a value of 90 becomes 70.
                int i36 = StringTable2.actorX(actor2) / 12;
                int i37 = StringTable2.actorY(actor2) / 12;
                int i38 = i36;
                if (i36 < minX()) {
                    i38 = minX();
                }

                int i39 = i37;
                if (i37 < minY()) {
                    i39 = minY();
                }

                int i40 = i38;
                if (i38 > minX() + StringTable2.getWidth()) {
                    i40 = minX() + StringTable2.getWidth();
                }

                int i41 = i39;
                if (i39 > minY() + StringTable2.getHeight()) {
                    i41 = minY() + StringTable2.getHeight();
                }

                // Blinks: the marker is drawn for 8 of every 10 frame ticks.
                if (StringTable2.getFrameTick() % 10 < 8) {
                    ValueLookup.setColor(graphics, 16777215);
                    // A 5x5 square in 0xFFFFFF with a 3x3 centre in the team colour: team 1 uses
                    // 0x0000FF, team 2 uses 0xFF00FF and any other team uses 0x00FFFF.
                    StringTable.fillRect(graphics, i40 - 2, i41 - 2, 5, 5);
                    i51 = 65535;
                    if (Strings.getTeam(actor2) == 1) {
                        i51 = 255;
                    } else if (Strings.getTeam(actor2) == 2) {
                        i51 = 16711935;
                    }

                    ValueLookup.setColor(graphics, i51);
                    StringTable.fillRect(graphics, i40 - 1, i41 - 1, 3, 3);
                }

                i34++;
            }

            // The current target is not clamped and does not blink, so it shows on every frame.
            int i52 = StringTable.getX(StringTable.getCurrentTarget()) / 12;
            int i42 = ValueLookup.getY(StringTable.getCurrentTarget()) / 12;
            ValueLookup.setColor(graphics, 16777215);
            StringTable.fillRect(graphics, i52 - 2, i42 - 2, 5, 5);
            ValueLookup.setColor(graphics, 16711680);
            StringTable.fillRect(graphics, i52 - 1, i42 - 1, 3, 3);
            // The item list and the points list are read with the same index, so the points list
            // needs at least as many entries as the item list. Only the selected entry gets the
            // extra 5x5 square under its 3x3 marker.
            if (StringTable2.hasSelection()) {
                for (int i53 = 0; i53 < Controls.sizeOf(StringTable.getItemList()); i53++) {
                    int i44 = Strings.unboxInt((Integer) MainAccess.listGet(StringTable.getItemList(), i53)) / 12;
                    int i2 = Strings.unboxInt((Integer) MainAccess.listGet(ValueLookup.getPoints(), i53)) / 12;
                    if (StringTable2.getSelectedIndex() == i53) {
                        ValueLookup.setColor(graphics, 16777215);
                        StringTable.fillRect(graphics, i44 - 2, i2 - 2, 5, 5);
                    }

                    ValueLookup.setColor(graphics, 16777215);
                    StringTable.fillRect(graphics, i44 - 1, i2 - 1, 3, 3);
                }
            }

            int i54 = 0;

            // Skips cells with no item, and the current target, which is already drawn above; the
            // rest use the same clamping and blinking as the actors.
            while (true) {
                if (i54 < Controls.sizeOf(StringTable.getCellList())) {
                    Item2 item2 = (Item2) MainAccess.listGet(StringTable.getCellList(), i54);
                    if ((StringTable2.itemOf(item2) != null) && (StringTable2.itemOf(item2) != StringTable.getCurrentTarget())) {
                        int i46 = StringTable.getX(StringTable2.itemOf(item2)) / 12;
                        int i47 = ValueLookup.getY(StringTable2.itemOf(item2)) / 12;
                        int i48 = i46;
                        if (i46 < minX()) {
                            i48 = minX();
                        }

                        int i49 = i47;
                        if (i47 < minY()) {
                            i49 = minY();
                        }

                        int i50 = i48;
                        if (i48 > minX() + StringTable2.getWidth()) {
                            i50 = minX() + StringTable2.getWidth();
                        }

                        int i45 = i49;
                        if (i49 > minY() + StringTable2.getHeight()) {
                            i45 = minY() + StringTable2.getHeight();
                        }

                        if (StringTable2.getFrameTick() % 10 < 8) {
                            ValueLookup.setColor(graphics, 16777215);
                            StringTable.fillRect(graphics, i50 - 2, i45 - 2, 5, 5);
                            ValueLookup.setColor(graphics, 65280);
                            StringTable.fillRect(graphics, i50 - 1, i45 - 1, 3, 3);
                        }
                    }
                } else {
                    break;
                }

                i54++;
            }

            ConstantsHolder.beginDraw(graphics);
            if (StringTable.isShown()) {
                drawScaled(graphics, Controls.getIconId(), StringTable2.getPanelX() - 1, StringTable2.getPanelY(), 0);
            }
        }
    }

    public static final void paintTiles(ScaledGraphics graphics) {
        if (!ValueLookup.isDone()) {
            // The outer loop gives the column (x) and the inner loop the row (y), as the tile
            // index i19 + i20 * width shows.
            for (int i19 = ConstantsHolder.minRow(); i19 < ConstantsHolder.maxRow(); i19++) {
                for (int i20 = StringTable.getStartRow(); i20 < MainAccess.getRowCount(); i20++) {
                    Image image2 = null;
                    // In stage 4, cells with bit 64 set are animated from the flag image instead
                    // of the cursor image.
                    if (Controls.getStage() == 4) {
                        image2 = getFlagImage();
                    } else {
                        image2 = getCursorImage();
                    }

                    if ((getIntAt(i19, i20) & 2048) == 2048) {
                        drawScaled(graphics, getImageN(), i19, i20, 0);
                    }

                    if ((getIntAt(i19, i20) & 64) == 64) {
                        // The frame is (tick % 8) >> 2, which is 0 for ticks 0 to 3 and 1 for
                        // ticks 4 to 7, so the source y switches between 0 and 24 every four
                        // ticks.
                        drawScaledRegion(graphics, image2, 0, (StringTable2.getFrameTick() % 8 >> 2) * 24, 24, 24, 0, i19 * Strings.getCellSize(), i20 * Strings.getCellSize(), 0);
                    }

                    if ((getIntAt(i19, i20) & 256) == 256) {
                        Image image3 = getBgImage();
                        char tile = StringTable2.getTileData()[i19 + i20 * Controls.getWidth()];
                        // Tile values start at 1: a tile of 3 reads the strip at (3-1) * cellSize.
                        drawScaledRegion(graphics, image3, 0, (tile - 1) * Strings.getCellSize(), 24, 24, 0, i19 * Strings.getCellSize(), i20 * Strings.getCellSize(), 0);
                    }
                }
            }

            // The extra rows are drawn only outside stage 4 while shown, and the method returns
            // early if data is not loaded.
            if ((Controls.getStage() != 4) && StringTable.isShown()) {
                if (!Strings.isLoaded()) {
                    return;
                }

                // Extend the second-to-last row downward by four cells.
                if (MainAccess.getRowCount() >= StringTable2.getRowLimit() - 2) {
                    for (int i21 = ConstantsHolder.minRow(); i21 < ConstantsHolder.maxRow(); i21++) {
                        int i22 = StringTable2.getRowLimit() - 2;
                        int tile = StringTable2.getTileData()[i21 + i22 * Controls.getWidth()];
                        // With bit 32 set, four copies of imageK cycle through four frames (tick %
                        // 4 * 24) in the cells below.
                        if ((getIntAt(i21, i22) & 32) == 32) {
                            for (int i32 = 1; i32 <= 4; i32++) {
                                drawScaledRegion(graphics, getImageK(), 0, (StringTable2.getFrameTick() % 4) * 24, 24, 24, 0, i21 * Strings.getCellSize(), (i22 + i32) * Strings.getCellSize(), 0);
                            }
                        } else {
                            if (MainAccess.getMode() == 64) {
                                frameCounter = 115;
                            }

                            // Bits 2 or 64 swap in emptyTile(); any other cell uses its 1-based
                            // tile minus one. A tile of 0 becomes -1 and is skipped by the check
                            // below.
                            if (((getIntAt(i21, i22) & 2) == 2) || ((getIntAt(i21, i22) & 64) == 64)) {
                                tile = emptyTile();
                            } else {
                                tile--;
                            }

                            if (tile >= 0) {
                                for (int i31 = 1; i31 <= 4; i31++) {
                                    drawScaledRegion(graphics, getBgImage(), 0, tile * Strings.getCellSize(), 24, 24, 0, i21 * Strings.getCellSize(), (i22 + i31) * Strings.getCellSize(), 0);
                                }
                            }
                        }
                    }

                    return;
                }
            }
        }
    }

    /**
     * Integer division rounds toward zero: with a cell size of 24, 50 becomes 48 and -5 becomes 0.
     */
    public static final int alignToCell(int i) {
        return i / Strings.getCellSize() * Strings.getCellSize();
    }

    /**
     * If bit 2 is not set at the starting cell, seven positions from i15-48 to i15+96 in steps of
     * 24 are probed. The first one inside (0, length) with the bit set is returned, otherwise i15
     * itself. For i15=100 the probes are 52, 76, 100 ... 196.
     */
    public static int findFreeSlot(int i46, int i47) {
        int i15 = ValueLookup.toCellCoord(i47);
        if (!ConstantsHolder.testFlag(i46, i15, 2)) {
            for (int i16 = 0; i16 < 7; i16++) {
                int i14 = i15 - 48 + i16 * 24;
                if (i14 > 0 && i14 < MainAccess.getLength() && ConstantsHolder.testFlag(i46, i14, 2)) {
                    return i14;
                }
            }
        }

        return i15;
    }

    public static void reset() {
        bgImage = null;
        ValueLookup.clearAll();
    }

    public static final void clearFlag(int i, int i2) {
        // Pixel position to flat cell index, then clears bit 512 (-513 is ~512) and keeps all
        // other bits. With cell size 24 and width 20, (50,30) maps to index 1*20+2 = 22.
        ConstantsHolder.flagArray()[i2 / Strings.getCellSize() * Controls.getWidth() + i / Strings.getCellSize()] &= -513;
    }

    // Decodes each image that is not loaded yet.
    static final void loadImages() {
        // Each image is decoded from encodedData() with three keys, each made by XOR-ing a fixed
        // constant with keyOf applied to a getter.
        if (getImageN() == null) {
            short[] d5 = encodedData();
            int i16 = keyOf(Controls.getKeyB());
            imageN = buildImage(decodeA(d5, 0x1ab259 ^ keyOf(StringTable2.getKeyI()),
                    0x1aa76b ^ keyOf(Controls.getKeyA()), 0x1ac008 ^ i16));
        }

        if (getImageK() == null) {
            short[] d6 = encodedData();
            int i19 = keyOf(Controls.getKeyC());
            imageK = buildImage(decodeB(d6, 0x1aaf62 ^ keyOf(ValueLookup.getKeyE()),
                    0xdc02 ^ keyOf(ConstantsHolder.getKeyL()), 0x1ac8ef ^ i19));
        }

        if (getImageL() == null) {
            short[] d7 = encodedData();
            int i20 = keyOf(ConstantsHolder.getKeyM());
            imageL = buildImage(decodeC(d7, 0x1ac18c ^ keyOf(Controls.getKeyD()),
                    0x1abe69 ^ keyOf(MainAccess.getKeyL()), 0x1aae80 ^ i20));
        }

        if (getCursorImage() == null) {
            short[] d8 = encodedData();
            int i23 = keyOf(StringTable.getKeyG());
            cursorImage = buildImage(decodeD(d8, 0x1aba7a ^ keyOf(ValueLookup.getKeyF()),
                    0x1ac1e9 ^ keyOf(StringTable2.getKeyJ()), 0x1ab5dd ^ i23));
        }

        if (getFlagImage() == null) {
            short[] d9 = encodedData();
            int i26 = keyOf(ConstantsHolder.getKeyN());
            flagImage = buildImage(decodeE(d9, 0x1aab5e ^ keyOf(StringTable2.getKeyK()),
                    0x1ac981 ^ keyOf(StringTable.getKeyH()), 0x1acf99 ^ i26));
        }

        // Runs after every load attempt, including when all five images were already present.
        ValueLookup.clearAll();
    }
}
