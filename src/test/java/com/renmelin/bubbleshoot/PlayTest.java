/*
 * Plays GameScreen levels under Robolectric through GameHost, opening a level as its level window
 * would and driving it with taps, touches and direct changes to the board. The helpers read and
 * change game state on the frame thread through onFrame. at and balls read ballArray, put and load
 * set up the board and the loaded ball, sinkTo moves ballsPanel, and shoot fires once the emitter
 * is ready and then waits for the next ball. Most tests start from level 0's board, whose layout
 * the first test checks; there a shot at (240, 600) lands on its group of 3s. The rule tests at
 * the end call game and rate-table methods directly.
 */
package com.renmelin.bubbleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a level: GameScreen as the level window opens it, driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private GameHost host;
	/**
	 * Taken from BubbleShoot.game once the screen is shown; every helper reads it, so play must
	 * run first.
	 */
	private GameScreen game;

	@After
	public void close() {
		host.close();
	}

	/** Opens the level as Start in its level window does, after the save data is set. */
	private void play(final int level, final Runnable save) {
		host = GameHost.launch();
		host.onFrame(() -> {
			save.run();
			return null;
		});
		// PopWindow.is42Star is read here, so a test that sets it in its save lambda gets the
		// 42-star game; the flag is static and carries into later tests unless reset.
		host.show(() -> new GameScreen(BubbleShoot.game, level, PopWindow.is42Star));
		game = host.onFrame(() -> (GameScreen) BubbleShoot.game.getScreen());
	}

	private boolean waitReady() {
		// Ready needs both the game state to allow a shot and the emitter to hold a ball, read
		// together in one frame task and retried through waitFor with a limit of 8.
		return host.waitFor(8, () -> host.onFrame(() -> game.gameState.isReadyForEmmit() && game.ballEmitter.ready));
	}

	/** Aims at the stage point and fires, then waits until the next ball is ready. */
	private void shoot(float x, float y) {
		assertTrue(waitReady());
		host.tap(x, y);
		host.waitSeconds(0.3);
		// A shot that ends the level never brings another ball, so a finished game also passes.
		assertTrue(waitReady() || game.gameState.isFinished);
	}

	private int at(final int column, final int row) {
		// A ball marked isDroping stays in the array while it falls, so it reads as 0 here; balls
		// below still counts it, being a plain null check.
		return host.onFrame(() -> game.ballArray[column][row] == null || game.ballArray[column][row].isDroping ? 0 : game.ballArray[column][row].mValue);
	}

	private int balls() {
		return host.onFrame(() -> {
			int n = 0;
			for (int i = 0; i < GameScreen.COLUMNS; i++) {
				for (int j = 0; j < GameScreen.MAX_ROWS; j++) {
					n += game.ballArray[i][j] == null ? 0 : 1;
				}
			}
			return n;
		});
	}

	/** A ball on the board (0: none), as a level file would place it. */
	private void put(final int column, final int row, final int value) {
		host.onFrame(() -> {
			// The old actor is taken off the panel as well as out of the array, so no orphan is
			// left drawn.
			if (game.ballArray[column][row] != null) {
				game.ballArray[column][row].remove();
				game.ballArray[column][row] = null;
			}
			if (value == 0) {
				return null;
			}
			// Row parity goes to the Ball: true on even rows.
			Ball ball = new Ball(value, row % 2 == 0);
			ball.setPos(column, row);
			ball.setPanelPosition(column, row);
			game.ballArray[column][row] = ball;
			game.ballsPanel.addActor(ball);
			return null;
		});
	}

	/** The emitter's loaded ball, as the emitter would serve it. */
	private void load(final int value) {
		assertTrue(waitReady());
		// waitReady comes first so getBall has a ball to recolour.
		host.onFrame(() -> {
			game.ballEmitter.getBall().changeColor(value);
			return null;
		});
	}

	private float panelY() {
		return host.onFrame(() -> game.ballsPanel.getY());
	}

	private void sinkTo(final float bottom) {
		host.onFrame(() -> {
			// Shifts the panel by the gap between its bottom and the target: with y at -100 and
			// the bottom at 400, sinkTo(300) sets y to -200, so the bottom reads 300.
			game.ballsPanel.setY(game.ballsPanel.getY() - game.getPanelBottom(false) + bottom);
			return null;
		});
	}

	private int score() {
		return host.onFrame(() -> game.gameState.current_score);
	}

	@Test
	public void aLevelStartsWithItsBoardTheIntroAndTheEmitter() {
		play(0, () -> {
		});
		// the board of level/leva_1.txt, sliding in from below
		assertEquals(40, at(4, 0));
		assertEquals(6, at(0, 0));
		assertEquals(3, at(8, 1));
		assertEquals(5, at(0, 3));
		assertEquals(36, balls());
		// The board starts below its place and rises during the intro, which shows readyGo#0 and
		// then readyGo#1.
		float start = host.onFrame(() -> game.ballsPanel.getY());
		assertTrue(start < 0);
		assertTrue(host.waitFor(3, () -> !host.find("readyGo#0").isEmpty()));
		assertTrue(host.onFrame(() -> game.ballsPanel.getY()) > start);
		assertTrue(host.waitFor(3, () -> !host.find("readyGo#1").isEmpty()));
		assertTrue(waitReady());
		// the served balls: the one to shoot and the next
		assertEquals(3, (int) host.onFrame(() -> game.ballEmitter.getBall().mValue));
		assertEquals(5, (int) host.onFrame(() -> game.ballEmitter.assembleBall.mValue));
	}

	@Test
	public void aShotReboundsOffTheSideWallAndSticksToTheBoard() {
		play(0, () -> {
		});
		assertTrue(waitReady());
		final int before = balls();
		final Ball shot = host.onFrame(() -> game.ballEmitter.getBall());
		// Touching near the left edge and high up aims at the left wall; down and up are separate
		// events 0.1 s apart, as in a tap.
		host.touch(MotionEvent.ACTION_DOWN, 20, 200);
		host.waitSeconds(0.1);
		host.touch(MotionEvent.ACTION_UP, 20, 200);
		float min = 480;
		float last = 0;
		// The shot's x is sampled while it is on stage, at most 60 times; the lowest x shows it
		// reached the wall, and a final x more than 50 past that shows it came back.
		for (int i = 0; i < 60 && host.onFrame(() -> shot.getParent() != null); i++) {
			last = host.onFrame(() -> shot.getX());
			min = Math.min(min, last);
		}
		assertTrue("back from the wall: " + last, last > min + 50);
		assertTrue("reached the wall: " + min, min <= Settings.HORIZONTAL_MARGIN + 5);
		assertTrue(waitReady());
		assertNotEquals(before, balls());
		// The next ball to shoot is the second one served, 5.
		assertEquals(5, (int) host.onFrame(() -> game.ballEmitter.getBall().mValue));
	}

	@Test
	public void matchesPopScoreAndComboAndTheBoardSinks() {
		play(0, () -> {
		});
		shoot(240, 600);
		// the 3 and its six 3s
		for (int column = 3; column <= 5; column++) {
			// The shot and the six 3s in columns 3 to 5 of rows 2 and 3 are cleared, while the 5
			// at (2,3) stays.
			assertEquals(0, at(column, 2));
			assertEquals(0, at(column, 3));
		}
		assertEquals(5, at(2, 3));
		int first = score();
		// The lower bound is the seven-ball match score, 100*7*4 + 700 = 3500; the drop bonus only
		// adds to it.
		assertTrue(first >= 100 * 7 * 4 + 700);
		assertEquals(1, (int) host.onFrame(() -> game.gameState.combos));

		// The second shot, the served 5, clears (3,0) and (4,1) and leaves the 40 at (4,0);
		// matching again raises combos to 2.
		shoot(240, 600);
		assertEquals(0, at(3, 0));
		assertEquals(0, at(4, 1));
		assertEquals(40, at(4, 0));
		assertTrue(score() > first);
		assertEquals(2, (int) host.onFrame(() -> game.gameState.combos));

		// the board sinks, and the warning shows near the bottom
		float y = host.onFrame(() -> game.ballsPanel.getY());
		host.waitSeconds(0.5);
		assertTrue(host.onFrame(() -> game.ballsPanel.getY()) < y);
		// warn_line stays stopped while the board is high; moving the bottom 5 below slow_warn
		// starts it.
		assertTrue(host.onFrame(() -> game.warn_line.isStop()));
		sinkTo(Settings.LinePots.slow_warn - 5);
		host.waitSeconds(0.2);
		assertFalse(host.onFrame(() -> game.warn_line.isStop()));
	}

	@Test
	public void reachingTheKeyWinsSavesAndOpensTheNextLevel() {
		// now is taken once so the HP clock starts at this moment and no 300-second refill comes
		// during the test; HP going from 3 to 4 therefore comes from the win.
		final long now = System.currentTimeMillis() / 1000;
		play(1, () -> {
			Utilities.info.x_HP = 3;
			Utilities.info.x_HP_second = now;
			Utilities.info.updateLevs(0);
		});
		// Three shots at the same point reach the key on level 1's board.
		shoot(240, 600);
		shoot(240, 600);
		shoot(240, 600);
		assertTrue(host.waitFor(4, () -> !host.find("completed").isEmpty()));
		int score = score();
		// the stars count by the level, which here gives another count than its large level
		int stars = Utilities.ScoreToStars(1, score, true);
		assertNotEquals(stars, Utilities.ScoreToStars(0, score, true));
		assertEquals(stars, host.find("xingxing#0").size());
		// The win stores the score as level 1's best and its stars, and raises x_active_count to
		// 2.
		assertEquals(score, (int) host.onFrame(() -> Utilities.getMaxScore(1)));
		assertEquals(stars, (int) host.onFrame(() -> Utilities.info.getStarsInLevel(1)));
		assertEquals(2, (int) host.onFrame(() -> Utilities.info.x_active_count));
		assertEquals(4, (int) host.onFrame(() -> Utilities.info.x_HP));

		// next goes back to the MenuScreen with the next level's window open.
		host.tap(host.the("next"));
		assertTrue(host.screen() instanceof MenuScreen);
		host.waitSeconds(1);
		assertFalse(host.find("play_bj.jpg").isEmpty());
		assertFalse(host.find("3").isEmpty());
	}

	@Test
	public void progressIsTheShareOfTheStartingBallsThatAreGone() {
		play(0, () -> {
		});
		assertTrue(waitReady());
		// totalNum is the starting ball count, 36 on this board.
		assertEquals(36, (int) host.onFrame(() -> game.gameState.totalNum));
		assertEquals(36, balls());
		// a board as full as at the start has made no progress
		assertEquals(0, (int) host.onFrame(() -> {
			game.updateGameProgress();
			return game.gameState.progress;
		}));
		// six balls being popped are still in the array, but gone: 30 of 36 left
		assertEquals(16, (int) host.onFrame(() -> {
			for (int i = 0; i < 6; i++) {
				game.ballArray[i][0].isDroping = true;
			}
			// updateGameProgress counts a falling ball as gone: 6 of 36 is 16.67 percent, stored
			// as the integer 16.
			game.updateGameProgress();
			return game.gameState.progress;
		}));
	}

	@Test
	public void theMultiColourBallPopsEachColourItTouches() {
		play(0, () -> {
		});
		// With 25 loaded, the shot clears both rows of 3s in columns 3 to 5 and also the ball at
		// (4,4).
		load(25);
		shoot(240, 600);
		for (int column = 3; column <= 5; column++) {
			assertEquals(0, at(column, 2));
			assertEquals(0, at(column, 3));
		}
		assertEquals(0, at(4, 4));
	}

	@Test
	public void theBombClearsTheBallsAroundIt() {
		play(0, () -> {
		});
		// With 31 loaded, the shot clears (3,3), (4,3) and (4,4) but leaves the 3s at (5,3) and
		// (4,2).
		load(31);
		shoot(240, 600);
		assertEquals(0, at(3, 3));
		assertEquals(0, at(4, 3));
		assertEquals(3, at(5, 3));
		assertEquals(3, at(4, 2));
		assertEquals(0, at(4, 4));
	}

	@Test
	public void theSteelBallBreaksItsWayUpToTheKey() {
		play(0, () -> {
		});
		// With 30 loaded, the shot clears (4,3) and (4,2) on its way and the level is completed.
		load(30);
		shoot(240, 600);
		assertEquals(0, at(4, 3));
		assertEquals(0, at(4, 2));
		assertTrue(host.waitFor(4, () -> !host.find("completed").isEmpty()));
	}

	@Test
	public void theIceBallFreezesTheBoardForItsTime() {
		play(0, () -> {
		});
		// With 29 loaded, the shot sets isIceFlag and adds no ball; the panel holds still for a
		// second, and later the flag clears and the natural drop resumes.
		load(29);
		final int before = balls();
		shoot(240, 600);
		assertTrue(host.onFrame(() -> game.gameState.isIceFlag));
		assertEquals(before, balls());
		float y = panelY();
		host.waitSeconds(1);
		assertEquals(y, panelY(), 0f);
		assertTrue(host.waitFor(6, () -> host.onFrame(() -> !game.gameState.isIceFlag && game.gameState.NATURE_DROP)));
	}

	@Test
	public void aSplitBallTurnsToItsColourAndFillsItsEmptyNeighbours() {
		play(0, () -> {
		});
		assertTrue(waitReady());
		// Colour 5 plus 8 at (4,3): after the shot it reads 5, the empty neighbour (5,4) gets a 5,
		// and (4,4) keeps its 3.
		put(4, 3, 5 + 8);
		shoot(240, 600);
		assertEquals(5, at(4, 3));
		assertEquals(5, at(5, 4));
		assertEquals(3, at(4, 4));
	}

	@Test
	public void aDyeBallPaintsItsNeighboursItsColour() {
		play(0, () -> {
		});
		assertTrue(waitReady());
		// Colour 5 plus 16 at (4,3): after the shot it and its four neighbours (3,3), (5,3), (4,2)
		// and (4,4) read 5.
		put(4, 3, 5 + 16);
		shoot(240, 600);
		assertEquals(5, at(4, 3));
		assertEquals(5, at(3, 3));
		assertEquals(5, at(5, 3));
		assertEquals(5, at(4, 2));
		assertEquals(5, at(4, 4));
	}

	@Test
	public void theWavePushesTheBoardUp() {
		play(0, () -> Utilities.info.x_waveNum = 2);
		assertTrue(waitReady());
		// The board is sunk to 300 first to leave room to push it up; the fish#1 tap spends one of
		// two charges, and the panel's highest y over 40 frame reads must pass 1.5 slot heights
		// above the start.
		sinkTo(300);
		float y = panelY();
		host.tap(host.the("fish#1"));
		assertEquals(1, (int) host.onFrame(() -> Utilities.info.x_waveNum));
		float highest = y;
		for (int i = 0; i < 40; i++) {
			highest = Math.max(highest, panelY());
		}
		assertTrue(highest > y + GameScreen.slotHeight * 1.5f);
	}

	@Test
	public void losingOffersAFreeReviveThenTheFailWindow() {
		play(0, () -> {
		});
		assertTrue(waitReady());
		// Sinking 10 below fail_y ends the game and offers a revive; accepting lifts the board
		// more than 500 and play resumes.
		sinkTo(Settings.LinePots.fail_y - 10);
		assertTrue(host.waitFor(2, () -> !host.find("go_revive.png").isEmpty()));
		assertTrue(host.onFrame(() -> game.gameState.isFinished));
		float low = panelY();
		host.tap(host.the("an_sure#0"));
		assertTrue(host.waitFor(2, () -> host.onFrame(() -> !game.gameState.isFinished)));
		assertTrue(panelY() > low + 500);
		assertTrue(host.find("go_revive.png").isEmpty());
		assertTrue(waitReady());

		// After one more shot the same sinking offers the revive again; closing it gives the fail
		// window with the score, three xingxing#1 and the progress percentage.
		shoot(240, 600);
		final int score = score();
		sinkTo(Settings.LinePots.fail_y - 10);
		assertTrue(host.waitFor(2, () -> !host.find("go_revive.png").isEmpty()));
		host.tap(host.the("an_close#0"));
		assertFalse(host.find("failureLetter").isEmpty());
		assertEquals(3, host.find("xingxing#1").size());
		assertFalse(host.find("" + score).isEmpty());
		assertFalse(host.find(host.onFrame(() -> game.gameState.progress) + "%").isEmpty());
		// retry goes back to the MenuScreen with the level window open.
		host.tap(host.the("retry"));
		assertTrue(host.screen() instanceof MenuScreen);
		host.waitSeconds(1);
		assertFalse(host.find("play_bj.jpg").isEmpty());
	}

	@Test
	public void pauseStopsPlayAndOffersResumeSettingsMenuAndRestart() {
		play(0, () -> {
		});
		assertTrue(waitReady());
		host.onFrame(() -> game.gameState.current_score = 12000);
		host.tap(host.the("pauseok#0"));
		assertTrue(host.onFrame(() -> game.gameState.isGamePause));
		assertFalse(host.find(Settings.PAUSE_WINDOW).isEmpty());
		assertEquals(10000, score());
		// Pausing freezes the panel: its y is unchanged after half a second.
		float y = panelY();
		host.waitSeconds(0.5);
		assertEquals(y, panelY(), 0f);
		host.tap(host.the("resume"));
		assertFalse(host.onFrame(() -> game.gameState.isGamePause));
		assertTrue(host.find(Settings.PAUSE_WINDOW).isEmpty());

		// back toggles the pause window: the first opens it and pauses, the second closes it and
		// resumes.
		host.back();
		assertFalse(host.find(Settings.PAUSE_WINDOW).isEmpty());
		host.back();
		assertTrue(host.find(Settings.PAUSE_WINDOW).isEmpty());
		assertFalse(host.onFrame(() -> game.gameState.isGamePause));

		// A third back opens it again for the option, menu and restart buttons.
		host.back();
		host.tap(host.the("option"));
		host.waitSeconds(0.6);
		assertFalse(host.find(Settings.SETTING_WINDOW).isEmpty());
		host.tap(host.the("menu_ais_back#0"));
		host.tap(host.the("menu"));
		assertFalse(host.find("menu_bj.png").isEmpty());
		host.tap(host.the("cha#0"));
		assertTrue(host.find("menu_bj.png").isEmpty());
		host.tap(host.the("menu_restart_#0"));
		host.tap(host.the("menu_exit_#0"));
		assertTrue(host.screen() instanceof MenuScreen);
		host.waitSeconds(1);
		assertFalse(host.find("play_bj.jpg").isEmpty());
	}

	@Test
	public void theBossComesInLosesHpToHitsAndItsDefeatWinsTheLargeLevel() {
		// Level 2 is a boss level; one deep-sea bomb is given for the ball#60 tap at the end.
		play(2, () -> Utilities.info.x_deepSeaBombNum = 1);
		assertTrue(host.onFrame(() -> game.gameState.isBoss));
		assertTrue(host.waitFor(6, () -> !host.find("boss_go").isEmpty()));
		// The boss intro holds the game paused while it shows.
		assertTrue(host.onFrame(() -> game.gameState.isBossShow && game.gameState.isGamePause));
		// the back key opens no pause window during the intro, and the intro goes on
		host.back();
		assertTrue(host.find(Settings.PAUSE_WINDOW).isEmpty());
		assertTrue(waitReady());
		assertEquals(2, (int) host.onFrame(() -> game.boss.current_hp));

		shoot(240, 600);
		shoot(240, 600);
		final int before = balls();
		// The third shot hits the boss, 2 to 1 HP, and the ball count does not drop.
		shoot(240, 600);
		assertEquals(1, (int) host.onFrame(() -> game.boss.current_hp));
		assertEquals(1, host.find("boss_hp_#6").size());
		assertTrue(balls() > before - 1);

		// a deep-sea bomb turns the loaded ball to steel, which breaks through to the boss
		assertTrue(waitReady());
		host.tap(host.the("ball#60"));
		assertEquals(30, (int) host.onFrame(() -> game.ballEmitter.getBall().mValue));
		host.tap(240, 600);
		assertTrue(host.waitFor(6, () -> !host.find("completed").isEmpty()));
		assertEquals(0, (int) host.onFrame(() -> game.boss.current_hp));
		// Beating the boss raises x_bossLevAll to 1.
		assertEquals(1, (int) host.onFrame(() -> Utilities.info.x_bossLevAll));
	}

	// ---- the rules play rests on ----

	@Test
	public void scoresCountTheMatchAndTheDropAndThe42StarProp() {
		play(0, () -> {
		});
		// seven 3s: 100*7*(7-3)+700, and 100 for no ball dropping
		shoot(240, 600);
		assertEquals(3600, score());
		// The first game is closed so the second run starts from a fresh launch.
		host.close();

		play(0, () -> PopWindow.is42Star = true);
		put(6, 3, 0);
		put(6, 4, 7);
		shoot(240, 600);
		// each ball worth 150, and the 7 hanging on the 3s drops: 150*1*2+100
		assertEquals(0, at(6, 4));
		assertEquals(150 * 7 * 4 + 700 + 150 * 2 + 100, score());
		// is42Star is static, so it is reset here for the tests that follow.
		PopWindow.is42Star = false;
	}

	@Test
	public void aShotThatMatchesNothingSnapsToTheSlotItReaches() {
		play(0, () -> {
		});
		load(7);
		shoot(240, 600);
		assertEquals(7, at(4, 4));
		// The 7 matches nothing, so it stays at (4,4), the slot it reaches, and the count goes
		// from 36 to 37 with no combo.
		assertEquals(37, balls());
		assertEquals(0, (int) host.onFrame(() -> game.gameState.combos));
		// aimed right, it snaps into the right half of the next row
		load(8);
		shoot(420, 500);
		int right = 0;
		for (int column = 5; column < GameScreen.COLUMNS; column++) {
			right += at(column, 4) == 8 ? 1 : 0;
		}
		// Exactly one 8 lands in columns 5 and up of row 4.
		assertEquals(1, right);
	}

	@Test
	public void combosLapseWithoutAMatchForTwoSeconds() {
		play(0, () -> {
		});
		shoot(240, 600);
		assertEquals(1, (int) host.onFrame(() -> game.gameState.combos));
		host.waitSeconds(1);
		// One second in, the combo still stands.
		assertEquals(1, (int) host.onFrame(() -> game.gameState.combos));
		// about 120 frames
		assertTrue(host.waitFor(6, () -> host.onFrame(() -> game.gameState.combos) == 0));
	}

	@Test
	public void afterTheServedBallsTheEmitterDrawsColoursStillOnTheBoard() {
		play(0, () -> {
		});
		shoot(240, 600);
		shoot(240, 600);
		// the served 3, 5, 6 are used; what comes next is a base colour on the board
		int next = host.onFrame(() -> game.ballEmitter.assembleBall.mValue);
		assertTrue(host.onFrame(() -> game.searchEye_baseBubs()).contains(next));

		// a served list without a 0 is served to its last entry
		int[] served = host.onFrame(() -> {
			BallEmitter emitter = game.ballEmitter;
			// The list is set and its index and zero flag reset directly, so Assemble serves 7,
			// then 2, then a colour from searchEye_baseBubs.
			emitter.setBullet(new int[] { 7, 2 });
			emitter.index = 0;
			emitter.zeroShootFlag = false;
			int[] values = new int[3];
			for (int i = 0; i < 3; i++) {
				emitter.Assemble();
				values[i] = emitter.assembleBall.mValue;
			}
			return values;
		});
		assertEquals(7, served[0]);
		assertEquals(2, served[1]);
		assertTrue(host.onFrame(() -> game.searchEye_baseBubs()).contains(served[2]));
	}

	@Test
	public void energyGainsFillTheBarAndAFullBarBecomesAWaveCharge() {
		play(0, () -> {
			Utilities.info.x_energy = 4;
			Utilities.info.x_waveNum = 0;
		});
		// two gains before the full bar is drawn
		host.onFrame(() -> {
			// From energy 4, two gains fill the bar: one wave charge is added and energy is left
			// at 1.
			game.ballEmitter.mEnergyProgressBar.updateProgress();
			game.ballEmitter.mEnergyProgressBar.updateProgress();
			return null;
		});
		assertEquals(1, (int) host.onFrame(() -> Utilities.info.x_waveNum));
		assertEquals(1, (int) host.onFrame(() -> Utilities.info.x_energy));
	}

	@Test
	public void aShotTouchingTwoDownBallsSinksOnTheFirstAndReloads() {
		play(0, () -> {
		});
		assertTrue(waitReady());
		// Two 41s side by side in row 3.
		put(3, 3, 41);
		put(4, 3, 41);
		// the shot's centre as the frame checks it, in reach of both
		host.onFrame(() -> {
			Ball left = game.ballArray[3][3];
			Ball right = game.ballArray[4][3];
			// The panel-local centre y becomes a stage y by adding the panel's y, then 30 is taken
			// off to put the shot just below the pair; x is their midpoint, so both are in reach,
			// yet only the left ball at (3,3) is removed.
			game.collision_check((left.getCenterX() + right.getCenterX()) / 2, left.getCenterY() + game.ballsPanel.getMyY(false) - 30, false);
			return null;
		});
		assertTrue(waitReady());
		assertEquals(0, at(3, 3));
		assertEquals(41, at(4, 3));
	}

	@Test
	public void rateTablesClimbOverTheWholeDrawAndTheMultiColourUpgradeWidensItsShare() {
		play(0, () -> {
		});
		RateInfo rates = host.onFrame(() -> new RateInfo());
		for (int colours = 1; colours <= 6; colours++) {
			for (int same = colours + 1; same <= colours + 5; same++) {
				// Each table is cumulative: its entries do not fall and the last reaches 10000, so
				// a draw from 0 to 9999 lands in some slot.
				float[] table = rates.getShootRate(colours, same);
				for (int i = 1; i < table.length; i++) {
					assertTrue(colours + "_" + same, table[i] >= table[i - 1]);
				}
				// every draw from 0 to 9999 finds a slot
				assertTrue(colours + "_" + same, table[table.length - 1] >= 10000f);
			}
		}
		// == compares references: (9, 1) returns the same table object as (1, 2).
		assertTrue(rates.getShootRate(9, 1) == rates.getShootRate(1, 2));
		host.onFrame(() -> {
			// After setActive(25) on Utilities.strength, a new RateInfo's first entry for (1, 2)
			// is 100 lower.
			Utilities.strength.setActive(25);
			return null;
		});
		RateInfo upgraded = host.onFrame(() -> new RateInfo());
		assertEquals(rates.getShootRate(1, 2)[0] - 100, upgraded.getShootRate(1, 2)[0], 0.01f);
	}

	private void assertSpeedAt(float bottom, final float speed) {
		sinkTo(bottom);
		// The speed is compared exactly, so the test waits until the panel's own update has set
		// the speed for the new height.
		assertTrue(bottom + "", host.waitFor(2, () -> host.onFrame(() -> game.ballsPanel.getSpeed()) == speed));
	}

	@Test
	public void theBoardSinksFastFarAboveTheLineThenSlowerNearer() {
		play(0, () -> {
		});
		assertTrue(waitReady());
		float[] speeds = Settings.DropSpeeds[0];
		// 100 above normal_y the board drops at 5; below normal_y and then below slow_y it takes
		// the first two entries of DropSpeeds[0], the second in the DROP_SLOW state.
		assertSpeedAt(Settings.LinePots.normal_y + 100, 5f);
		assertSpeedAt(Settings.LinePots.normal_y - 50, speeds[0]);
		assertSpeedAt(Settings.LinePots.slow_y - 50, speeds[1]);
		assertEquals(BallsPanel.DROP_SLOW, (int) host.onFrame(() -> game.ballsPanel.STATE));
	}
}
