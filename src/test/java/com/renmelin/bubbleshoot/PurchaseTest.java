/*
 * Buys each paid item from the dialog where the game offers it: a test opens the screen, taps a
 * buy button, waits, then checks the toast and the fields of Utilities.info. EgamePay.pay answers
 * payFailed until answerPaidForTest(true) is called, so each item is first bought unpaid to show
 * nothing is granted, then paid to show the grant. Every test calls launch, which sets the shared
 * host that close releases. Game state is read and written inside host.onFrame lambdas.
 */
package com.renmelin.bubbleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import cn.egame.terminal.smspay.EgamePay;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The four purchases, tried from their dialogs, through MainActivity and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * Set by launch; every test calls launch before anything else, so close can use it.
	 */
	private GameHost host;

	@After
	public void close() {
		// The paid flag in EgamePay is static and outlives the test, so without this reset a later
		// test's first purchase would answer paid.
		EgamePay.answerPaidForTest(false);
		host.close();
	}

	private void launch(final boolean unlocked) {
		host = GameHost.launch();
		// Tests that pass true later expect the flag to stay 1, as the unknown-code test checks;
		// the unlock test passes false so that only a paid answer can set it.
		host.onFrame(() -> Utilities.info.x_lockAllLevsByMoney = unlocked ? 1 : 0);
	}

	private int info(final String field) {
		// Reads a public int field of Utilities.info by name through reflection, e.g.
		// info("x_gold") gives 500 right after launch in these tests.
		return host.onFrame(() -> GameInfo.class.getField(field).getInt(Utilities.info));
	}

	/** Taps the nth visible actor showing the region, then lets the payment's answer arrive. */
	private void buy(String region, int n) {
		// n indexes this list, so it must be below its size; the gold test first checks there are
		// four buy#0 buttons before using index 2.
		List<Actor> buttons = host.find(region);
		host.tap(buttons.get(n));
		host.waitSeconds(0.5);
	}

	private static void assertToast(String code, boolean paid) {
		String text = ShadowToast.getTextOfLatestToast();
		// The alias handed to pay must appear in parentheses, e.g. "(113666)"; the toast text is
		// the failure message.
		assertTrue(text, text.contains("(" + code + ")"));
		// The success text must appear exactly when paid, so it fails both for a missing success
		// text and for one shown on a failed payment.
		assertEquals(text, paid, text.contains("支付成功"));
	}

	private GameScreen play() {
		host.show(() -> new GameScreen(BubbleShoot.game, 0, false));
		final GameScreen game = host.onFrame(() -> (GameScreen) BubbleShoot.game.getScreen());
		// Fails the test after 8 seconds unless both gameState and ballEmitter report ready.
		assertTrue(host.waitFor(8, () -> host.onFrame(() -> game.gameState.isReadyForEmmit() && game.ballEmitter.ready)));
		return game;
	}

	@Test
	public void goldIsBoughtOnlyWhenPaid() {
		launch(true);
		host.show(() -> new MenuScreen(BubbleShoot.game, MenuScreen.INVALID, MenuScreen.NONEWLARLEV));
		host.tap(host.the("goldBar#0"));
		assertEquals(4, host.find("buy#0").size());
		buy("buy#0", 0);
		// The first gold pack fails: gold stays at 500 and the not-enough-gold window stays open.
		assertToast("113666", false);
		assertEquals(500, info("x_gold"));
		assertFalse(host.find("top_goldNoEnough.png").isEmpty());

		EgamePay.answerPaidForTest(true);
		buy("buy#0", 2);
		assertToast("113668", true);
		// The third pack adds 1740, so gold goes from 500 to 2240 and the window closes.
		assertEquals(500 + 1740, info("x_gold"));
		assertTrue(host.find("top_goldNoEnough.png").isEmpty());
	}

	@Test
	public void unlockAllOpensTheLargeLevelsOnlyWhenPaid() {
		launch(false);
		host.onFrame(() -> {
			Utilities.info.x_bossLevAll = 1;
			Utilities.info.getLevInfo(0).starNum[0] = 3;
			Utilities.info.getLevInfo(0).updateStarNum();
			// The block returns null because onFrame is given a value-returning lambda here.
			return null;
		});
		host.show(() -> new MenuScreen(BubbleShoot.game, MenuScreen.INVALID, MenuScreen.NONEWLARLEV));
		host.tap(host.the("st#*"));
		buy("an_sure#0", 0);
		assertToast("113674", false);
		assertEquals(0, info("x_lockAllLevsByMoney"));
		assertFalse(host.find("top_lockAllLevs.png").isEmpty());

		EgamePay.answerPaidForTest(true);
		buy("an_sure#0", 0);
		assertToast("113674", true);
		// A paid unlock sets the flag and also grants 2 bombs and 300 gold, from 500 to 800.
		assertEquals(1, info("x_lockAllLevsByMoney"));
		assertEquals(2, info("x_deepSeaBombNum"));
		assertEquals(800, info("x_gold"));
		assertTrue(host.find("top_lockAllLevs.png").isEmpty());
		host.tap(host.the("st#*"));
		// Reopening with st#* now shows bTitle_#2.
		assertFalse(host.find("bTitle_#2").isEmpty());
	}

	@Test
	public void deepSeaBombsAreBoughtOnlyWhenPaidAndPlayGoesOn() {
		launch(true);
		final GameScreen game = play();
		host.tap(host.the("add#2"));
		// Opening add#2 pauses the game, and a failed buy leaves it paused with no bombs.
		assertTrue(host.onFrame(() -> game.gameState.isGamePause));
		buy("buy#0", 0);
		assertToast("113670", false);
		assertEquals(0, info("x_deepSeaBombNum"));
		assertTrue(host.onFrame(() -> game.gameState.isGamePause));

		EgamePay.answerPaidForTest(true);
		buy("buy#0", 1);
		assertToast("113671", true);
		assertEquals(10, info("x_deepSeaBombNum"));
		// The second pack grants 10 bombs and play resumes.
		assertFalse(host.onFrame(() -> game.gameState.isGamePause));
		assertTrue(host.find("top_deepSeaBomb.png").isEmpty());
	}

	@Test
	public void reviveIsBoughtOnlyWhenPaidAndLiftsTheBoard() {
		launch(true);
		final GameScreen game = play();
		host.onFrame(() -> {
			// Shifts the panel by fail_y - 10 - bottom, so a bottom that moves with the panel
			// lands 10 under Settings.LinePots.fail_y; the revive dialog must then appear within 2
			// seconds.
			game.ballsPanel.setY(game.ballsPanel.getY() - game.getPanelBottom(false) + Settings.LinePots.fail_y - 10);
			return null;
		});
		assertTrue(host.waitFor(2, () -> !host.find("top_getLife.png").isEmpty()));
		buy("an_sure#0", 0);
		assertToast("113675", false);
		assertEquals(0, info("x_deepSeaBombNum"));
		// A failed revive leaves the game finished and grants no bomb.
		assertTrue(host.onFrame(() -> game.gameState.isFinished));

		EgamePay.answerPaidForTest(true);
		// Taken before paying, so the check below can require a paid revive to raise the panel by
		// more than 500.
		final float low = host.onFrame(() -> game.ballsPanel.getY());
		buy("an_sure#0", 0);
		assertToast("113675", true);
		// A paid revive also grants one bomb.
		assertEquals(1, info("x_deepSeaBombNum"));
		assertTrue(host.waitFor(2, () -> host.onFrame(() -> !game.gameState.isFinished)));
		assertTrue(host.onFrame(() -> game.ballsPanel.getY() > low + 500));
		assertTrue(host.find("top_getLife.png").isEmpty());
	}

	@Test
	public void aPaidAnswerForAnUnknownCodeGrantsNothing() throws Exception {
		launch(true);
		Field alias = MainActivity.class.getDeclaredField("payAlias");
		alias.setAccessible(true);
		// 999999 is a code no buy button uses in these tests.
		alias.set(host.activity, "999999");
		EgamePay.answerPaidForTest(true);
		host.activity.mHandler.sendMessage(Message.obtain(host.activity.mHandler, 1));
		host.waitSeconds(0.3);
		// The toast names 999999, so the message did reach a payment with that alias; the checks
		// below show gold, bombs and the unlock flag still at their launch values 500, 0 and 1.
		assertToast("999999", true);
		assertEquals(500, info("x_gold"));
		assertEquals(0, info("x_deepSeaBombNum"));
		assertEquals(1, info("x_lockAllLevsByMoney"));
	}
}
