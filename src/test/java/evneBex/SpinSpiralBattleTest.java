/*
 * Runs whole Robocode battles and checks that evneBex.SpinSpiral ranks first in each. One engine
 * is shared by both tests, rooted at the working directory, where the robots must already be
 * built. A listener stores the final standings in a static field that each battle overwrites. The
 * duel against sample.Walls is fixed in the code, while the melee takes its field, round count and
 * robots from a battle file.
 */
package evneBex;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSpecification;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;

/**
 * Real Robocode battles, the robot loaded from its jar in the robots folder.
 */
public class SpinSpiralBattleTest {
    private static RobocodeEngine engine;
    private static BattleResults[] results;

    @BeforeClass
    public static void startEngine() {
        engine = new RobocodeEngine(new File("."));
        // runBattle is called with waiting on, so this listener has set results before runBattle
        // returns and the assertion reads them.
        engine.addBattleListener(new BattleAdaptor() {
            public void onBattleCompleted(BattleCompletedEvent event) {
                results = event.getSortedResults();
            }
        });
    }

    @AfterClass
    public static void closeEngine() {
        engine.close();
    }

    private void assertRanksFirst(int rounds, BattlefieldSpecification field, String robots) {
        RobotSpecification[] selected = engine.getLocalRepository(robots);
        // A name the repository cannot resolve would silently drop a robot, so the count of
        // comma-separated names must equal the count found, and the message shows the list.
        assertEquals(robots, robots.split(",").length, selected.length);
        engine.runBattle(new BattleSpecification(rounds, field, selected), true);
        // getSortedResults puts the winner at index 0.
        assertEquals("evneBex.SpinSpiral", results[0].getTeamLeaderName());
    }

    @Test
    public void aimsAheadOfARobotAlongTheWalls() {
        assertRanksFirst(10, new BattlefieldSpecification(800, 600), "evneBex.SpinSpiral,sample.Walls");
    }

    @Test
    public void winsTheMeleeOfItsBattleFile() throws IOException {
        Properties battle = new Properties();
        // If the basedir property is unset, File takes the null parent as absent and looks for the
        // file in the working directory.
        battle.load(new FileReader(new File(System.getProperty("basedir"), "spinspiral.battle")));
        BattlefieldSpecification field = new BattlefieldSpecification(
                Integer.parseInt(battle.getProperty("robocode.battleField.width")),
                Integer.parseInt(battle.getProperty("robocode.battleField.height")));
        // Integer.parseInt throws NumberFormatException on a missing key, which fails the test.
        assertRanksFirst(Integer.parseInt(battle.getProperty("robocode.battle.numRounds")), field,
                battle.getProperty("robocode.battle.selectedRobots"));
    }
}
