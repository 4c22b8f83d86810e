/*
 * Checks the level, star, HP, save and upgrade rules through Utilities, GameInfo and Strength.
 * Each test launches through GameHost, which resets the game's statics and builds a new activity,
 * so Utilities.info and Utilities.strength start afresh. Afterwards close pauses the activity.
 */
package com.renmelin.bubbleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the map rests on, on the bundled save data. */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {
	private GameHost host;

	@Before
	public void launch() {
		host = GameHost.launch();
	}

	@After
	public void close() {
		host.close();
	}

	@Test
	public void levelsFallIntoLargeLevelsAndTheirLastIsTheBoss() {
		// Large level 0 ends at level 2, large level 1 spans 3 to 7 (7 is order 4), and 87 is
		// order 8 in large level 11; each large level's last level is a boss level.
		assertEquals(0, Utilities.getLarlev(2));
		assertEquals(1, Utilities.getLarlev(3));
		assertEquals(1, Utilities.getLarLev(7));
		assertEquals(2, Utilities.getLarLev(8));
		assertEquals(11, Utilities.getLarlev(87));
		assertEquals(0, Utilities.getOrderInLarlev(1, 3));
		assertEquals(4, Utilities.getOrderInLarlev(1, 7));
		assertEquals(8, Utilities.getOrderInLarlev(11, 87));
		assertTrue(Utilities.isBossLevel(2));
		assertFalse(Utilities.isBossLevel(3));
		assertTrue(Utilities.isBossLevel(7));
		assertFalse(Utilities.isBossLevel(86));
		assertTrue(Utilities.isBossLevel(87));
	}

	@Test
	public void starsNeedAScoreAboveEachMark() {
		// An unfinished try earns no stars. Level 0's marks are 41000 and 52600, and a score must
		// pass a mark: 41000 earns 1 star, 41001 earns 2.
		assertEquals(0, Utilities.ScoreToStars(0, 99999, false));
		assertEquals(1, Utilities.ScoreToStars(0, 41000, true));
		assertEquals(2, Utilities.ScoreToStars(0, 41001, true));
		assertEquals(2, Utilities.ScoreToStars(0, 52600, true));
		assertEquals(3, Utilities.ScoreToStars(0, 52601, true));
		// every level's marks rise, so each star and ranking slot can be reached in order
		for (int level = 0; level < Settings.SpeNums.max_level; level++) {
			assertTrue("stars of level " + (level + 1), Settings.ScoreToStar[level][0] < Settings.ScoreToStar[level][1]);
			for (int mark = 1; mark < 5; mark++) {
				assertTrue("ranking of level " + (level + 1), Settings.HeadLev[level][mark - 1] < Settings.HeadLev[level][mark]);
			}
		}
	}

	@Test
	public void hpComesBackOneEveryFiveMinutes() {
		long now = System.currentTimeMillis() / 1000;
		assertEquals(Utilities.HIDE_TIME, Utilities.scheduleHpTime());

		Utilities.info.x_HP = 3;
		Utilities.info.x_HP_second = now - 75;
		// 75 seconds into a 300-second refill, 300 - 75 = 225 seconds remain, which convertTime
		// shows as 03:45.
		assertEquals(75, Utilities.scheduleHpTime());
		assertEquals("03:45", Utilities.convertTime(75));
		assertEquals(3, Utilities.info.x_HP);

		Utilities.info.x_HP_second = now - 350;
		// 350 seconds add one HP (3 to 4) and carry 50 seconds toward the next.
		assertEquals(50, Utilities.scheduleHpTime());
		assertEquals(4, Utilities.info.x_HP);
		// the seconds left over from the refill go on toward the next HP
		assertTrue(Utilities.scheduleHpTime() >= 50);

		Utilities.info.x_HP = 3;
		Utilities.info.x_HP_second = now - 650;
		// 650 seconds add two HP, reaching 5, where the timer hides.
		assertEquals(Utilities.HIDE_TIME, Utilities.scheduleHpTime());
		assertEquals(5, Utilities.info.x_HP);

		// a clock set back starts the count again
		Utilities.info.x_HP = 2;
		Utilities.info.x_HP_second = now + 100;
		// A last-refill time in the future gives 0 elapsed seconds and adds no HP.
		assertEquals(0, Utilities.scheduleHpTime());
		assertEquals(2, Utilities.info.x_HP);
	}

	@Test
	public void savedScoresKeepTheBestAndItsStars() {
		GameInfo info = Utilities.info;
		// saveScore answers whether the score became the level's best; 120000 finished gives level
		// 4 three stars, and a later 90000 leaves it.
		assertTrue(info.saveScore(4, 120000, true));
		assertTrue(info.getFinishInfo(4));
		assertEquals(3, info.getStarsInLevel(4));
		assertEquals(120000, Utilities.getMaxScore(4));
		assertFalse(info.saveScore(4, 90000, true));
		assertEquals(120000, Utilities.getMaxScore(4));

		// a failed try with a better score keeps the score but no stars
		assertTrue(info.saveScore(5, 50000, false));
		assertFalse(info.getFinishInfo(5));
		assertEquals(0, info.getStarsInLevel(5));
		assertTrue(info.saveScore(5, 80000, true));
		assertEquals(1, info.getStarsInLevel(5));
		// Levels 4 and 5 lie in large level 1, which offers 15 stars: 3 from level 4 plus 1 from
		// level 5 make 4.
		assertEquals(4, info.getStarInLarlev(1));
		assertEquals("4/15", info.getStarsInTotal(1));
	}

	@Test
	public void passingALevelOpensTheNextAndABossLevelTheNextLargeLevel() {
		GameInfo info = Utilities.info;
		// Passing level 1 raises the active count to 2, passing boss level 2 raises both counts,
		// and replaying level 0 changes neither.
		info.updateLevs(1);
		assertEquals(2, info.x_active_count);
		assertEquals(0, info.x_bossLevAll);
		info.updateLevs(2);
		assertEquals(3, info.x_active_count);
		assertEquals(1, info.x_bossLevAll);
		info.updateLevs(0);
		assertEquals(3, info.x_active_count);
		assertEquals(1, info.x_bossLevAll);
	}

	@Test
	public void upgradesAddTheirEffectOnceActive() {
		Strength strength = Utilities.strength;
		assertEquals(1, strength.getEffect(Settings.StrengthOrder.bombRes));
		assertEquals(0, strength.getStrengthEveryData(Settings.StrengthOrder.bombRes));
		// Id 999 activates nothing; id 61 raises bombRes from 0 to 1, lifting its effect from 1 to
		// 2.
		strength.setActive(999);
		assertFalse(strength.isStrength(Settings.StrengthOrder.mulBall));
		strength.setActive(61);
		assertEquals(2, strength.getEffect(Settings.StrengthOrder.bombRes));
		assertEquals(1, strength.getStrengthEveryData(Settings.StrengthOrder.bombRes));
		assertEquals(Settings.StrengthOrder.steelDis, strength.getPropOrder(60));
		assertEquals(0, strength.getPropOrder(999));
	}
}
