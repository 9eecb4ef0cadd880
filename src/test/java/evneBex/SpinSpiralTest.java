/*
 * Checks SpinSpiral's angle arithmetic and its radar turn without running a battle. Bearings run
 * clockwise from north in radians. The radar test subclasses the robot so its position, heading,
 * time and radar command need no engine.
 */
package evneBex;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class SpinSpiralTest {
    private static final double PI = Math.PI;
    private static final double DELTA = 1e-9;

    @Test
    public void anglesRunClockwiseFromNorthAndNormalise() {
        SpinSpiral robot = new SpinSpiral();
        // Each axis, then each quadrant, seen from (0, 0).
        assertEquals(0, robot.absbearing(0, 0, 0, 10), DELTA);
        // Going by these cases, absbearing returns values in [0, 2π).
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
        // A full turn, 2π, comes back as 0, so absolute angles fall in [0, 2π).
        assertEquals(0, robot.normalAbsoluteAngle(2 * PI), DELTA);
        assertEquals(3 * PI / 2, robot.normalAbsoluteAngle(-PI / 2), DELTA);
        assertEquals(PI / 2, robot.normalAbsoluteAngle(9 * PI / 2), DELTA);
    }

    @Test
    public void radarLockTurnsTowardTargetAcrossNorth() throws Exception {
        final double[] radarLeft = new double[1];
        SpinSpiral robot = new SpinSpiral() {
            public double getRadarHeadingRadians() { return 0.1; }
            public double getX() { return 100; }
            public double getY() { return 100; }
            public long getTime() { return 0; }
            // Records the left-turn amount that doScanner requests.
            public void setTurnRadarLeftRadians(double radians) { radarLeft[0] = radians; }
        };
        // Seen at time 0, just west of north, while the radar points just east of north.
        Enemy target = new Enemy();
        target.setX(90);
        target.setY(200);
        // The target field is private, so reflection plants the Enemy. Time 0 equals its unset
        // ctime of 0, so guessX and guessY return the stored point.
        Field field = SpinSpiral.class.getDeclaredField("target");
        field.setAccessible(true);
        field.set(robot, target);
        robot.doScanner();
        // The target at (90, 200) lies atan(10/100) ≈ 0.0997 west of north, and the radar points
        // 0.1 east. A left turn of about 0.1997 reaches it, and π/8 ≈ 0.3927 more gives ≈ 0.592.
        assertEquals(0.1 + Math.atan2(10, 100) + PI / 8, radarLeft[0], DELTA);
    }
}
