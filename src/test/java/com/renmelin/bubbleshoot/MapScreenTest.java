/*
 * Drives the game's map and level windows through the GameHost harness under Robolectric, and
 * checks what they show and what taps change in the save data. Each test seeds Utilities.info or
 * Settings.prefs on the game's frame thread through onFrame, then shows a MenuScreen, so the
 * screen is built from the seeded state. openMap opens the bare map and openLevelWindow opens it
 * with one level's window. Actors are looked up by name with find and the, and gold, HP and
 * upgrades are read back through onFrame.
 */
package com.renmelin.bubbleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Json;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
	private GameHost host;

	@After
	public void close() {
		host.close();
	}

	/** The map, after the save data has been set as the test needs it. */
	private void openMap(final Runnable save) {
		host = GameHost.launch();
		// The save is seeded after launch but before show, so the MenuScreen reads the seeded
		// values when it is built; the lambda returns null because onFrame takes a value-returning
		// task, as gold() uses it.
		host.onFrame(() -> {
			save.run();
			return null;
		});
		// Passing MenuScreen.INVALID instead of a level index is what sets this apart from
		// openLevelWindow, whose index leads to a level window being shown over the map.
		host.show(() -> new MenuScreen(BubbleShoot.game, MenuScreen.INVALID, MenuScreen.NONEWLARLEV));
	}

	/**
	 * Once windows stack, several actors can share a name; this takes the final match from find
	 * and fails with the host's description of the screen when there is none.
	 */
	private Actor last(String what) {
		List<Actor> found = host.find(what);
		assertFalse("no " + what + " on " + host.describe(), found.isEmpty());
		return found.get(found.size() - 1);
	}

	/**
	 * Read on the frame thread so the value is the one the game last wrote.
	 */
	private int gold() {
		return host.onFrame(() -> Utilities.info.x_gold);
	}

	@Test
	public void mapShowsTheReachedLargeLevelsWithStarsGoldAndHp() {
		openMap(() -> {
			// Two large levels are reached, and the second (index 1) gets 3 and 2 stars in two of
			// its levels; updateStarNum must follow the starNum writes, and the 5/15 label below
			// is their 3 + 2 total.
			Utilities.info.x_bossLevAll = 2;
			Utilities.info.getLevInfo(1).starNum[0] = 3;
			Utilities.info.getLevInfo(1).starNum[2] = 2;
			Utilities.info.getLevInfo(1).updateStarNum();
		});
		assertEquals(2, host.find("larHJ#0").size());
		assertEquals(1, host.find("st#*").size());
		assertEquals(3, host.find("star#0").size());
		assertFalse(host.find("0/9").isEmpty());
		assertFalse(host.find("5/15").isEmpty());
		assertFalse(host.find("0/21").isEmpty());
		assertFalse(host.find("500").isEmpty());
		assertFalse(host.find("5").isEmpty());
		// Runs the tasks queued on the Android main looper, so a visibility change posted from the
		// game thread has applied before the button is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, host.activity.moreGame.getVisibility());
	}

	@Test
	public void hpCountsDownAndRefills() {
		openMap(() -> {
			Utilities.info.x_HP = 3;
			// 290 seconds since the last refill tick makes the countdown show 00:10 or 00:09: a
			// 300-second period less the 290 already passed, give or take the second that ticks
			// while waiting.
			Utilities.info.x_HP_second = System.currentTimeMillis() / 1000 - 290;
		});
		assertTrue(host.waitFor(2, () -> host.find("00:10").size() + host.find("00:09").size() > 0));
		assertTrue(host.waitFor(3, () -> host.find("00:08").size() + host.find("00:07").size() > 0));

		// Moving the stamp 301 seconds back crosses one period: HP goes from 3 to 4 and the timer
		// restarts one second into the next period, at 04:59 or 04:58.
		host.onFrame(() -> Utilities.info.x_HP_second = System.currentTimeMillis() / 1000 - 301);
		assertTrue(host.waitFor(2, () -> host.find("4").size() > 0 && host.find("04:59").size() + host.find("04:58").size() > 0));
		// One more full period takes HP to 5, after which the countdown label is hidden, as the
		// last check reads on the frame thread.
		host.onFrame(() -> Utilities.info.x_HP_second = System.currentTimeMillis() / 1000 - 300);
		assertTrue(host.waitFor(2, () -> host.find("5").size() > 0));
		assertTrue(host.onFrame(() -> !PopWindow.hpTimeLabel.isVisible()));
	}

	@Test
	public void firstLargeLevelListsItsLevelsAndOpensALevelWindow() {
		openMap(() -> {
			Utilities.info.x_active_count = 1;
			Utilities.info.getLevInfo(0).starNum[0] = 2;
		});
		host.tap(host.the("st#*"));
		assertFalse(host.find("bTitle_#1").isEmpty());
		assertEquals(1, host.find("paopao#2").size());
		assertEquals(2, host.find("paopao#0").size());
		assertEquals(1, host.find("propLock").size());
		assertEquals(2, host.find("star#0").size() - 1);

		// Tapping a level's bubble opens its level window; the map's strength and set buttons are
		// hidden while it is open and come back once its close button, the last cha#0 found, is
		// tapped.
		host.tap(host.the("paopao#2"));
		host.waitSeconds(1);
		assertFalse(host.find("play_bj.jpg").isEmpty());
		assertTrue(host.find("strength#0").isEmpty());
		assertTrue(host.find("set#0").isEmpty());
		host.tap(last("cha#0"));
		assertTrue(host.find("play_bj.jpg").isEmpty());
		assertFalse(host.find("strength#0").isEmpty());
		assertFalse(host.find("set#0").isEmpty());
	}

	@Test
	public void laterLargeLevelsNeedTheUnlockThenTheStars() {
		// One large level reached and nothing unlocked: the next large level's st#* shows the
		// pay-to-unlock window instead of its level list.
		openMap(() -> Utilities.info.x_bossLevAll = 1);
		host.tap(host.the("st#*"));
		assertFalse(host.find("top_lockAllLevs.png").isEmpty());
		host.tap(host.the("an_close#0"));
		host.onFrame(() -> {
			// Unlocked by money but with only two stars, the tap shows the star window with a "1"
			// label; once starNum[1] adds a third star below, the same tap opens the second large
			// level's list (bTitle_#2).
			Utilities.info.x_lockAllLevsByMoney = 1;
			Utilities.info.getLevInfo(0).starNum[0] = 2;
			Utilities.info.getLevInfo(0).updateStarNum();
			return null;
		});
		host.tap(host.the("st#*"));
		assertTrue(host.find("top_lockAllLevs.png").isEmpty());
		assertFalse(host.find("star_bj.png").isEmpty());
		assertFalse(host.find("1").isEmpty());
		host.tap(host.the("an_sure#0"));
		assertTrue(host.find("star_bj.png").isEmpty());

		host.onFrame(() -> {
			Utilities.info.getLevInfo(0).starNum[1] = 1;
			Utilities.info.getLevInfo(0).updateStarNum();
			return null;
		});
		host.tap(host.the("st#*"));
		assertFalse(host.find("bTitle_#2").isEmpty());
	}

	private void openLevelWindow(final int level, final Runnable save) {
		host = GameHost.launch();
		host.onFrame(() -> {
			save.run();
			return null;
		});
		host.show(() -> new MenuScreen(BubbleShoot.game, level, MenuScreen.NONEWLARLEV));
		// The one-second wait lets the level window finish opening before the test looks for its
		// actors.
		host.waitSeconds(1);
	}

	@Test
	public void levelWindowShowsStarsRankingAndSellsProps() {
		openLevelWindow(1, () -> {
			Utilities.info.x_active_count = 2;
			// Level 1 is slot 1 of large level 0; its best score and finish flag are what make the
			// window show three stars and the player's ranking row with 95000.
			Utilities.info.getLevInfo(0).maxScore[1] = 95000;
			Utilities.info.getLevInfo(0).finishInfo[1] = 1;
		});
		assertEquals(3, host.find("xingxing#0").size());
		assertFalse(host.find("you").isEmpty());
		assertFalse(host.find("95000").isEmpty());

		// The first prop#3 tap changes no gold but sets PopWindow.is42Star, and prop#4 costs
		// nothing either; the purchase is the tap on the last prop#3 found, which takes 140 gold
		// (260 to 120) and leaves x_waveNum at 2.
		host.tap(host.the("prop#3"));
		assertEquals(260, gold());
		assertTrue(PopWindow.is42Star);
		host.tap(host.the("prop#4"));
		assertEquals(260, gold());
		List<Actor> props = host.find("prop#3");
		host.tap(props.get(props.size() - 1));
		assertEquals(120, gold());
		assertEquals(2, (int) host.onFrame(() -> Utilities.info.x_waveNum));

		// With only 120 gold left after reopening the window, the same prop brings up the no-gold
		// window instead of a purchase, and an_cancel closes it.
		host.tap(last("cha#0"));
		host.tap(host.the("paopao#2"));
		host.waitSeconds(1);
		host.tap(host.the("prop#3"));
		assertEquals(120, gold());
		assertFalse(host.find("no_gold.png").isEmpty());
		host.tap(host.the("an_cancel#0"));
		assertTrue(host.find("no_gold.png").isEmpty());
	}

	@Test
	public void startTakesOneHpAndOpensTheLevel() {
		openLevelWindow(0, () -> Utilities.info.x_HP = 5);
		// Start takes one HP (5 to 4) before the GameScreen replaces the map, and the level index
		// given to openLevelWindow becomes the game's current_level.
		host.tap(host.the("play"));
		assertEquals(4, (int) host.onFrame(() -> Utilities.info.x_HP));
		assertTrue(host.waitFor(3, () -> host.screen() instanceof GameScreen));
		assertEquals(0, host.onFrame(() -> ((GameScreen) BubbleShoot.game.getScreen()).gameState.current_level).intValue());
	}

	@Test
	public void withNoHpStartOffersHpForGold() {
		openLevelWindow(0, () -> {
			Utilities.info.x_HP = 0;
			// HP 0 with the refill clock just reset means no HP comes back during the test, so
			// play asks to buy HP instead of starting.
			Utilities.info.x_HP_second = System.currentTimeMillis() / 1000;
			Utilities.info.x_gold = 300;
		});
		host.tap(host.the("play"));
		assertFalse(host.find("top_buyHp.png").isEmpty());
		assertTrue(host.screen() instanceof MenuScreen);
		// Buying refills HP to 5 for 240 gold (300 to 60).
		host.tap(host.the("an_sure#0"));
		assertEquals(5, (int) host.onFrame(() -> Utilities.info.x_HP));
		assertEquals(60, gold());
		assertTrue(host.find("top_buyHp.png").isEmpty());

		// The second time only 60 gold is left, short of 240, so the purchase fails: HP stays 0
		// and the no-gold window opens.
		host.onFrame(() -> {
			Utilities.info.x_HP = 0;
			Utilities.info.x_HP_second = System.currentTimeMillis() / 1000;
			return null;
		});
		host.tap(host.the("play"));
		host.tap(host.the("an_sure#0"));
		assertEquals(0, (int) host.onFrame(() -> Utilities.info.x_HP));
		assertFalse(host.find("no_gold.png").isEmpty());
	}

	@Test
	public void strengthWindowSellsUpgradesThatStayBought() {
		openMap(() -> Utilities.info.x_gold = 500);
		host.tap(host.the("strength#0"));
		// The 0.6-second wait lets the window finish opening before its labels are searched.
		host.waitSeconds(0.6);
		assertFalse(host.find("320").isEmpty());
		assertEquals(5, host.find("480").size());
		// The first qh_#0 button buys the 320-gold upgrade: 500 becomes 180, mulBall turns active
		// and one qh_#2 marker shows; the second tap then fails with 180 gold left.
		host.tap(host.find("qh_#0").get(0));
		assertEquals(180, gold());
		assertTrue(host.onFrame(() -> Utilities.strength.isStrength(Settings.StrengthOrder.mulBall)));
		assertEquals(1, host.find("qh_#2").size());
		host.tap(host.find("qh_#0").get(0));
		assertEquals(180, gold());
		assertFalse(host.find("no_gold.png").isEmpty());
		host.tap(host.the("an_cancel#0"));

		// Closing and reopening the window checks the purchase survives: the marker is still there
		// and the 320 price is gone.
		host.back();
		assertTrue(host.find(Settings.STRENGTH_WINDOW).isEmpty());
		host.tap(host.the("strength#0"));
		host.waitSeconds(0.6);
		assertEquals(1, host.find("qh_#2").size());
		assertTrue(host.find("320").isEmpty());

		host.back();
		host.back();
		assertTrue(host.screen() instanceof OptionsScreen);
		// strength.txt and info.txt in local storage are read back fresh with libGDX Json, so the
		// saved files are checked rather than the in-memory objects.
		assertTrue(host.onFrame(() -> new Json().fromJson(Strength.class, Gdx.files.local("strength.txt")).isStrength(Settings.StrengthOrder.mulBall)));
		assertEquals(180, (int) host.onFrame(() -> new Json().fromJson(GameInfo.class, Gdx.files.local("info.txt")).x_gold));
	}

	@Test
	public void settingsSwitchMusicAndSoundAndKeepTheChoice() {
		openMap(() -> {
			// Both switches start on, so the background music is playing when the map opens.
			Settings.prefs.putBoolean(Settings.MUSIC_ON, true);
			Settings.prefs.putBoolean(Settings.SOUND_ON, true);
		});
		assertTrue(host.onFrame(() -> Assets.music_bground.isPlaying()));
		host.tap(host.the("set#0"));
		host.waitSeconds(0.6);
		List<Actor> onButtons = host.find("on");
		assertEquals(2, onButtons.size());
		// The first on button is music: tapping it writes MUSIC_ON false and stops the music. Each
		// getBoolean default is the opposite of the expected value, so a key that was never
		// written fails the check.
		host.tap(onButtons.get(0));
		assertFalse(host.onFrame(() -> Settings.prefs.getBoolean(Settings.MUSIC_ON, true)));
		assertFalse(host.onFrame(() -> Assets.music_bground.isPlaying()));
		host.tap(host.find("on").get(1));
		assertFalse(host.onFrame(() -> Settings.prefs.getBoolean(Settings.SOUND_ON, true)));

		host.back();
		assertTrue(host.find(Settings.SETTING_WINDOW).isEmpty());
		host.tap(host.the("set#0"));
		host.waitSeconds(0.6);
		assertEquals(2, host.find("qh_#3").size());
		// After back closes the window and it is reopened, tapping the first off button writes
		// MUSIC_ON true and restarts the music.
		host.tap(host.find("off").get(0));
		assertTrue(host.onFrame(() -> Settings.prefs.getBoolean(Settings.MUSIC_ON, false)));
		assertTrue(host.onFrame(() -> Assets.music_bground.isPlaying()));
	}

	@Test
	public void pausingTheMapSavesTheGame() {
		openMap(() -> Utilities.info.x_gold = 777);
		// Closing the host is expected to save the game: Utilities.info outlives the host, and the
		// relaunch reads back the seeded 777 gold.
		host.close();
		assertNotNull(Utilities.info);
		host = GameHost.launch();
		assertEquals(777, Utilities.info.x_gold);
	}
}
