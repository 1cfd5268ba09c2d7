package app.main3;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import game4.Config;
import game4.Graphics3;
import game4.MapView;

/**
 * A map read from its data block is built (its cells' flags, its background) and drawn where the
 * camera, following the player's point, has moved.
 */
public class MapTest {

    @Test(timeout = 60000)
    public void aMapLoadedFromItsDataIsBuiltAndDrawnWhereTheCameraFollows() throws Exception {
        // Cell (3, 2), id 17, is flagged 0x20 on tile set 1; the background shows its tile (the
        // blank sheet) and the empty cell (0, 0) in the clear colour. The view around (250, 200)
        // is (112, 20), clamped to the 288 by 240 map; eight steps take the camera to (101, 18),
        // and the map drawn there shows cell (9, 8) and leaves the empty cell (8, 8) undrawn.
        assertEquals("20 ffffff 0 101 18 ffffff 0", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() throws Exception {
            Screens.passTheCheck();

            // Test data: the map blocks have hidden resource names and are missing, so the test
            // hands map 5 its block (12 columns, 10 rows, one tile id a cell) as a stream.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeChar(12);
            out.writeChar(10);
            out.writeInt(120);
            for (int i = 0; i < 120; i++) {
                out.writeChar(i == 2 * 12 + 3 ? 17 : i == 0 || i == 8 * 12 + 8 ? 0 : 40);
            }
            MapView.readTileRow(5, new ByteArrayInputStream(bytes.toByteArray()));
            // The player stands on map 5, of tile set 1 (set by the map's loading, which stands
            // in no copy).
            Config.mapId = 5;
            Config.areaId = 1;

            MapView.loadImages();
            MapView.loadImageRefs();
            MapView.loadMapData();
            MapView.buildLayer(1);
            int[] pixel = new int[2];
            MapView.background.getRGB(pixel, 0, 1, 3 * 24 + 5, 2 * 24 + 5, 1, 1);
            MapView.background.getRGB(pixel, 1, 1, 5, 5, 1, 1);

            MapView.cursorX = 250;
            MapView.cursorY = 200;
            MapView.centerView();
            for (int i = 0; i < 8; i++) {
                MapView.updateCamera();
            }
            Image screen = Image.createImage(176, 220);
            screen.getGraphics().fillRect(0, 0, 176, 220);
            Graphics3 painter = new Graphics3(screen.getGraphics());
            painter.translate(-MapView.getCameraTileX(), -MapView.getCameraTileY());
            MapView.drawMap(painter);
            int[] drawn = new int[2];
            screen.getRGB(drawn, 0, 1, 9 * 24 + 5 - MapView.getCameraTileX(), 8 * 24 + 5 - MapView.getCameraTileY(), 1, 1);
            screen.getRGB(drawn, 1, 1, 8 * 24 + 5 - MapView.getCameraTileX(), 8 * 24 + 5 - MapView.getCameraTileY(), 1, 1);
            return Integer.toHexString(MapView.lookupCellOffset(3, 2)) + " "
                    + Integer.toHexString(pixel[0] & 0xFFFFFF) + " " + Integer.toHexString(pixel[1] & 0xFFFFFF) + " "
                    + MapView.getCameraTileX() + " " + MapView.getCameraTileY() + " "
                    + Integer.toHexString(drawn[0] & 0xFFFFFF) + " " + Integer.toHexString(drawn[1] & 0xFFFFFF);
        }
    }

    @Test(timeout = 60000)
    public void theViewStaysCentredUntilHalfAScreenAboveTheBottomEdge() throws Exception {
        // On the 240-high map the 220-high view around y 120 starts at 10; from y 130 on, half
        // a view above the bottom edge, it is pinned to the bottom, at 20.
        assertEquals("10 20", Host.run(Bottom.class));
    }

    public static class Bottom implements Callable {
        public Object call() throws Exception {
            Screens.passTheCheck();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeChar(12);
            out.writeChar(10);
            out.writeInt(120);
            for (int i = 0; i < 120; i++) {
                out.writeChar(40);
            }
            MapView.readTileRow(5, new ByteArrayInputStream(bytes.toByteArray()));
            Config.mapId = 5;
            MapView.loadMapData();
            MapView.cursorX = 100;
            MapView.cursorY = 120;
            MapView.centerView();
            int centred = MapView.viewY;
            MapView.cursorY = 131;
            MapView.centerView();
            return centred + " " + MapView.viewY;
        }
    }
}
