package evneBex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpinSpiralTest {
    private static final double PI = Math.PI;
    private static final double DELTA = 1e-9;

    @Test
    public void anglesRunClockwiseFromNorthAndNormalise() {
        SpinSpiral robot = new SpinSpiral();
        // Each axis, then each quadrant, seen from (0, 0).
        assertEquals(0, robot.absbearing(0, 0, 0, 10), DELTA);
        assertEquals(PI / 2, robot.absbearing(0, 0, 10, 0), DELTA);
        assertEquals(PI, robot.absbearing(0, 0, 0, -10), DELTA);
        assertEquals(3 * PI / 2, robot.absbearing(0, 0, -10, 0), DELTA);
        assertEquals(PI / 4, robot.absbearing(0, 0, 10, 10), DELTA);
        assertEquals(3 * PI / 4, robot.absbearing(0, 0, 10, -10), DELTA);
        assertEquals(5 * PI / 4, robot.absbearing(0, 0, -10, -10), DELTA);
        assertEquals(7 * PI / 4, robot.absbearing(0, 0, -10, 10), DELTA);
        // Past a full turn either way.
        assertEquals(-PI / 2, robot.normalRelativeAngle(3 * PI / 2), DELTA);
        assertEquals(PI, robot.normalRelativeAngle(-PI), DELTA);
        assertEquals(PI / 2, robot.normalRelativeAngle(-7 * PI / 2), DELTA);
        assertEquals(0, robot.normalAbsoluteAngle(2 * PI), DELTA);
        assertEquals(3 * PI / 2, robot.normalAbsoluteAngle(-PI / 2), DELTA);
        assertEquals(PI / 2, robot.normalAbsoluteAngle(9 * PI / 2), DELTA);
    }
}
