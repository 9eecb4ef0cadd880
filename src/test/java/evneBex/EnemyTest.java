package evneBex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnemyTest {
    /**
     * sin and cos of multiples of pi are off by rounding, so exact zeros never come back.
     */
    private static final double DELTA = 1e-9;

    @Test
    public void guessesWhereAMovingTargetWillBe() {
        Enemy enemy = new Enemy();
        enemy.setX(100);
        enemy.setY(200);
        enemy.setCtime(30);
        // Heading east at 8 a turn: 5 turns later it is 40 further east.
        enemy.setHead(Math.PI / 2);
        enemy.setSpeed(8);
        assertEquals(140, enemy.guessX(35), DELTA);
        assertEquals(200, enemy.guessY(35), DELTA);
        // Backing at -4 while heading north: 10 turns later it is 40 further south.
        enemy.setHead(0);
        enemy.setSpeed(-4);
        assertEquals(100, enemy.guessX(40), DELTA);
        assertEquals(160, enemy.guessY(40), DELTA);
        // Heading south-west at 6: 3 turns later it is 18 away, at 225 degrees.
        enemy.setHead(5 * Math.PI / 4);
        enemy.setSpeed(6);
        // 18 along 225 degrees splits evenly: 18/sqrt(2), about 12.73, off each axis, both
        // negative.
        assertEquals(100 - 18 / Math.sqrt(2), enemy.guessX(33), DELTA);
        assertEquals(200 - 18 / Math.sqrt(2), enemy.guessY(33), DELTA);
    }
}
