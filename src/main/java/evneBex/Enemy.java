package evneBex;

/**
 * What SpinSpiral knows of its target when it was last seen, and where it will be.
 */
public class Enemy {
    private String name;
    private double x;
    private double y;
    private double bearing;
    /**
     * Radians clockwise from north, the same frame guessX and guessY take sin and cos of.
     */
    private double head;
    /**
     * May be negative when the target backs, which moves the guess opposite to head.
     */
    private double speed;
    private long ctime;
    private double distance;

    /**
     * Where the target will be at turn when, going on straight from turn ctime. Headings run
     * clockwise from north, so x moves by sin(head) and y by cos(head).
     */
    public double guessX(long when) {
        // A when before ctime gives a point behind the last sighting; when equal to ctime gives x
        // itself.
        return x + Math.sin(head) * speed * (when - ctime);
    }

    public double guessY(long when) {
        return y + Math.cos(head) * speed * (when - ctime);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getBearing() {
        return bearing;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public void setHead(double head) {
        this.head = head;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
