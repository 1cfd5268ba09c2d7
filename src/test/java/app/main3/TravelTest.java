package app.main3;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import game4.Actor;
import game4.Board;
import game4.Config;
import game4.MapView;
import game4.Rect2;

/**
 * The AI's travel to a map takes the shortest route over the map graph and walks to the exit of
 * its first step.
 */
public class TravelTest {

    @Test(timeout = 60000)
    public void theTravelToAMapWalksToTheExitOfItsFirstStep() throws Exception {
        // From map 3 the route to map 5 goes through map 4, the second neighbour of map 3: the
        // player walks to 12 pixels inside the right edge of that exit, at its top. The map is not
        // changed (the server would), so the travel ends there, not reached.
        assertEquals("false 276 100", Host.run(Probe.class));
    }

    public static class Probe implements Callable {
        public Object call() {
            Screens.passTheCheck();
            Board.cached = new Board();
            Board.cached.level = 20;
            // Test data: the map's loading, which stands in no copy, sets the current map, its
            // size in pixels and its exits (one a neighbour, in the order of neighborTable).
            Config.mapId = 3;
            MapView.mapWidth = 288;
            MapView.mapHeight = 240;
            MapView.regions.addElement(new Rect2((short) 0, (short) 100, (short) 24, (short) 124));
            MapView.regions.addElement(new Rect2((short) 264, (short) 100, (short) 288, (short) 124));
            boolean reached = Actor.isAllowed(5);
            return reached + " " + Config.targetX + " " + Config.targetY;
        }
    }
}
