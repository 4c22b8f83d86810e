/*
 * Checks launch and the options screen: after the first launch, info.txt and strength.txt exist
 * and gold is 500, the splash images appear in turn, loading completes and OptionsScreen opens
 * with the moreGame view shown. The options test walks the help and about windows and the back key
 * through the exit dialog, where btn_no keeps the process alive and btn_ok finishes the activity
 * and kills it. The last test shows a gold value set before close is read back on the next launch.
 * Each test creates host itself; close releases it.
 */
package com.renmelin.bubbleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartAndOptionsTest {
	private GameHost host;

	@After
	public void close() {
		host.close();
	}

	private boolean moreGameShown() {
		// Runs tasks queued on the main looper first, so a visibility change posted there is seen.
		shadowOf(Looper.getMainLooper()).idle();
		return host.activity.moreGame.getVisibility() == View.VISIBLE;
	}

	@Test
	public void launchCopiesSavesShowsSplashesLoadsAndOpensOptions() {
		host = GameHost.launch();
		assertTrue(host.onFrame(() -> Gdx.files.local("info.txt").exists() && Gdx.files.local("strength.txt").exists()));
		assertEquals(500, Utilities.info.x_gold);
		assertTrue(host.screen() instanceof LoadingScreen);
		assertFalse(host.find("iplaylogo.png").isEmpty());
		// Up to 9 seconds for the second splash to replace iplaylogo.png, then up to 9 more for
		// the loading images.
		assertTrue(host.waitFor(9, () -> host.find("langtian.png").size() > 0 && host.find("iplaylogo.png").isEmpty()));
		assertTrue(host.waitFor(9, () -> host.find("loading2.png").size() > 0 && host.find("logo.jpg").size() > 0));
		assertTrue(host.waitFor(5, () -> host.screen() instanceof OptionsScreen));
		// Loading must be fully done: progress exactly 1.
		assertEquals(1f, (float) host.onFrame(() -> Assets.assetManager.getProgress()), 0f);
		assertTrue(moreGameShown());

		host.tap(host.the("btn_play#0"));
		assertTrue(host.screen() instanceof MenuScreen);
		// Tapping play opens MenuScreen and hides the moreGame view.
		assertFalse(moreGameShown());
	}

	@Test
	public void optionsWindowsBackKeyAndExitDialog() {
		host = GameHost.launch();
		host.show(() -> new OptionsScreen(BubbleShoot.game));

		host.tap(host.the("help#0"));
		assertFalse(host.find(Settings.HELP_WINDOW).isEmpty());
		host.back();
		assertTrue(host.find(Settings.HELP_WINDOW).isEmpty());
		// Back closes the help window without also opening the exit dialog.
		assertTrue(host.find(Settings.EXIT_DIALOG).isEmpty());

		host.tap(host.the("about#0"));
		host.waitSeconds(0.6);
		host.tap(host.the("menu_ais_back#0"));
		assertTrue(host.find(Settings.ABOUT_WINDOW).isEmpty());

		host.back();
		// With no window open, back opens the exit dialog and a second back closes it.
		assertFalse(host.find(Settings.EXIT_DIALOG).isEmpty());
		host.back();
		assertTrue(host.find(Settings.EXIT_DIALOG).isEmpty());
		host.back();
		host.tap(host.the("btn_no#0"));
		// btn_no also closes the dialog and must leave the process alive.
		assertTrue(host.find(Settings.EXIT_DIALOG).isEmpty());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		host.back();
		host.tap(host.the("btn_ok#0"));
		assertTrue(host.activity.isFinishing());
		// btn_ok finishes the activity and kills the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void secondLaunchKeepsTheSavedInfo() {
		host = GameHost.launch();
		host.show(() -> new OptionsScreen(BubbleShoot.game));
		host.onFrame(() -> Utilities.info.x_gold = 1234);
		// Gold is 500 on a first launch, so reading 1234 on the next launch shows the value set
		// here was kept across close.
		host.close();

		host = GameHost.launch();
		assertEquals(1234, Utilities.info.x_gold);
	}
}
