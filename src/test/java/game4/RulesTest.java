package game4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

    @Test
    public void splitCutsAtEachSeparatorAndKeepsAWholeTextWithoutOne() {
        assertArrayEquals(new String[] {"7", "12", "x"}, GeoMath.split("7 12 x", " ", 0));
        assertArrayEquals(new String[] {"7"}, GeoMath.split("7", " ", 0));
    }

    @Test
    public void inRectLeavesOutTheRightAndBottomEdges() {
        assertTrue(GeoMath.inRect(0, 0, 0, 0, 10, 10));
        assertTrue(GeoMath.inRect(9, 9, 0, 0, 10, 10));
        assertFalse(GeoMath.inRect(10, 5, 0, 0, 10, 10));
        assertFalse(GeoMath.inRect(5, 10, 0, 0, 10, 10));
    }
}
