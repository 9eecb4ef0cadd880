/*
 * A Robocode robot that keeps one enemy in a shared Enemy record, filled from scans, and each loop
 * queues movement, fire power, radar and gun turns before a single execute(). It strafes at an
 * angle to the enemy's bearing and reverses instead of turning more than a quarter circle. It
 * switches side when it hits a wall. The gun aims from its own predicted position at the enemy's
 * predicted position. doFirePower must run before doGun, because bullet speed 20 - 3 * power feeds
 * the flight-time estimate.
 */
package evneBex;

import java.awt.Color;

import robocode.AdvancedRobot;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

public class SpinSpiral extends AdvancedRobot {
    private Enemy target;
    private final double PI = Math.PI;
    private double firePower;
    /**
     * Offset from the enemy bearing used beyond 200 distance; atackAngle2 (a right angle) is used
     * when closer.
     */
    private final double atackAngle = PI / 3;
    private final double atackAngle2 = PI / 2;
    /**
     * Chooses which side to strafe on; onHitWall flips it.
     */
    private boolean isRight = false;
    private boolean isAhead = true;
    private long lastFireTime;
    /**
     * Updated each loop as the integer average of its old value and the turns since the last loop,
     * e.g. 0 then 3 elapsed gives 1, then 3 again gives 2.
     */
    private long nextFireTime;

    /**
     * Last turn angle chosen by setTurnAndAheadValue, reused by guessMyX/guessMyY to estimate
     * travel direction.
     */
    private double tAngle;

    public void run() {
        target = new Enemy();
        // Large start distance so the first scanned robot always becomes the target.
        target.setDistance(100000);
        setColors(Color.red, Color.red, Color.yellow);
        setAdjustGunForRobotTurn(true);
        setAdjustRadarForGunTurn(true);
        // Full sweep before the loop so the target is filled in before movement and aiming use it.
        turnRadarRightRadians(2 * PI);
        while (true) {
            doMovement();
            doFirePower();
            doScanner();
            doGun();
            fire(firePower);
            execute();
            //execute() will take all actions created by the previous instructions, and execute all of them at the same time.
            nextFireTime = (nextFireTime + getTime() - lastFireTime) / 2;
            lastFireTime = getTime();
        }
    }

    void doFirePower() {
        // Power falls with distance, e.g. 200 gives 2 and 100 gives 4, capped to 3.
        firePower = 400 / target.getDistance();
        if (firePower > 3) firePower = 3;
    }

    void doMovement() {
        if (target.getDistance() > 200) setTurnAndAheadValue(atackAngle);
        else setTurnAndAheadValue(atackAngle2);

    }

    private void setTurnAndAheadValue(double offset) {
        if (isRight) {
            tAngle = normalRelativeAngle(target.getBearing() - offset);
            // Past a right angle, driving backward needs the smaller turn PI - tAngle the other
            // way, e.g. tAngle 2.5 turns left 0.64 and backs up.
            if (tAngle > PI / 2 || tAngle < -PI / 2) {
                isAhead = false;
                setTurnLeftRadians(normalRelativeAngle(PI - tAngle));
            } else {
                isAhead = true;
                setTurnRightRadians(tAngle);
            }
        } else {
            // Mirror of the right-side case: the bearing is negated so the same offset puts the
            // robot on the other side.
            tAngle = normalRelativeAngle(-target.getBearing() - offset);
            if (tAngle > PI / 2 || tAngle < -PI / 2) {
                isAhead = false;
                setTurnRightRadians(normalRelativeAngle(PI - tAngle));
            } else {
                isAhead = true;
                setTurnLeftRadians(tAngle);
            }
        }
        if (isAhead) setAhead(100);
        else setBack(100);
    }

    void doScanner() {
        if (getTime() - target.getCtime() > 4) {//If it's been more than 4 turns since the enemy was last seen, rescan everything
            setTurnRadarLeftRadians(2 * PI);
        } else {
            //A good strategy to use with the radar is to keep "locking" on the target, an strategy where the radar will always point
            //to were it last scanned. This will give constant feedback.
            //The little extra to the sides is so the enemy doesn't "slip" away from the radar.
            double headingDiff = normalRelativeAngle(getRadarHeadingRadians() - absbearing(getX(), getY(), target.getX(), target.getY()));
            double adjust;
            if (headingDiff < 0) {
                // Overshoots the enemy by PI/8 in the direction of the turn, so the radar sweeps
                // past it and rescans next turn.
                adjust = headingDiff - PI / 8;
            } else
                adjust = headingDiff + PI / 8;
            setTurnRadarLeftRadians(normalRelativeAngle(adjust));
        }
    }

    void doGun() {
        //Lock the gun on the enemy, this will help us decide where to shoot.
        long guessTime = getTime() + (int) (target.getDistance() / (20 - 3 * firePower));
        double distance = calcDistance(guessMyX(nextFireTime), guessMyY(nextFireTime), target.guessX(guessTime), target.guessY(guessTime));
        // Second guess uses the predicted distance between both robots to refine the aim time.
        long nt = getTime() + (int) (distance / (20 - 3 * firePower));
        setTurnGunLeftRadians(normalRelativeAngle(getGunHeadingRadians() - absbearing(guessMyX(nextFireTime), guessMyY(nextFireTime), target.guessX(nt), target.guessY(nt))));
    }

    private double calcDistance(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    private double guessMyX(long time) {
        double angle;
        if (isAhead) angle = getHeadingRadians() + tAngle;
        else {
            angle = getHeadingRadians() + PI - tAngle;
        }
        // Sine gives x because headings run clockwise from north; cosine gives y.
        return getX() + Math.sin(normalRelativeAngle(angle)) * getVelocity() * time;
    }

    private double guessMyY(long time) {
        double angle;
        if (isAhead) angle = getHeadingRadians() + tAngle;
        else {
            angle = getHeadingRadians() + PI - tAngle;
        }
        return getY() + Math.cos(normalRelativeAngle(angle)) * getVelocity() * time;
    }

    double normalRelativeAngle(double angle) {
        // Returns in-range angles unchanged, otherwise wraps by full turns into (-PI, PI].
        if (angle > -PI && angle <= PI) return angle;
        double result = angle;
        while (result <= -PI) result += 2 * PI;
        while (result > PI) result -= 2 * PI;
        return result;
    }

    public double normalAbsoluteAngle(double angle) {
        if (angle >= 0 && angle < 2 * PI) return angle;
        double result = angle;
        while (result < 0) result += 2 * PI;
        while (result >= 2 * PI) result -= 2 * PI;
        return result;
    }

    public double getrange(double x1, double y1, double x2, double y2) {
        double xo = x2 - x1;
        double yo = y2 - y1;
        return Math.sqrt(xo * xo + yo * yo);
    }

    /**
     * Returns radians clockwise from north, in [0, 2PI). Equal points give 0.
     */
    public double absbearing(double x1, double y1, double x2, double y2) {
        double xo = x2 - x1;
        double yo = y2 - y1;
        double h = getrange(x1, y1, x2, y2);
        // Picks the quadrant of the offset and converts asin of xo / h into a clockwise bearing.
        if (xo >= 0 && yo > 0) {
            return Math.asin(xo / h);
        }
        if (xo > 0 && yo <= 0) {
            return Math.PI - Math.asin(xo / h);
        }
        if (xo <= 0 && yo < 0) {
            return Math.PI + Math.asin(-xo / h);
        }
        if (xo < 0 && yo >= 0) {
            return 2.0 * Math.PI - Math.asin(-xo / h);
        }
        // Reached only when both points coincide.
        return 0;
    }

    public void onScannedRobot(ScannedRobotEvent event) {
        //lock on the one that is closest, or keep following the current target
        if (event.getDistance() < target.getDistance() || event.getName().equals(target.getName())) {
            //absolute angle from this robot to the scanned enemy
            double absHeading = (getHeadingRadians() + event.getBearingRadians()) % (2 * PI);
            target.setName(event.getName());
            target.setX(getX() + Math.sin(absHeading) * event.getDistance());
            target.setY(getY() + Math.cos(absHeading) * event.getDistance());
            target.setBearing(event.getBearingRadians());
            target.setHead(event.getHeadingRadians());
            target.setCtime(getTime());
            target.setSpeed(event.getVelocity());
            target.setDistance(event.getDistance());
        }
    }

    public void onHitRobot(HitRobotEvent event) {
        target.setName(event.getName());
        // Puts the target at this robot's own position with distance 0, so only scans with the
        // same name can update it until it dies.
        target.setX(getX());
        target.setY(getY());
        target.setBearing(event.getBearingRadians());
        target.setHead(0);
        target.setCtime(getTime());
        target.setSpeed(0);
        target.setDistance(0);
    }

    public void onHitWall(HitWallEvent event) {
        if (isRight) isRight = false;
        else isRight = true;
    }

    public void onRobotDeath(RobotDeathEvent event) {
        // Raising the distance lets any closer scanned robot take over as target.
        if (event.getName().equals(target.getName())) target.setDistance(10000);
    }

}
