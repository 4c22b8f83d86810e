package com.renmelin.bubbleshoot;

import cn.egame.terminal.moregame.MoreGameActivity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.MoreGameServer;

/**
 * The start (see README): launches MainActivity with the stand-ins and the more-games list server
 * stand-in beside it, then applies the steps of the system property "steps", separated by ';':
 * "wait S" (seconds), "tap X Y" (stage coordinates, 480x800, y up), "back". After each step it
 * prints the screen that is showing and its visible actors.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		MoreGameServer server = new MoreGameServer(System.getProperty("catalog"), 0);
		System.setProperty("moregame.server", server.address());
		GameHost host = GameHost.launch();
		String steps = System.getProperty("steps", "wait 13");
		for (String step : steps.split(";")) {
			String[] words = step.trim().split("\\s+");
			if (words[0].equals("wait")) {
				host.waitSeconds(Double.parseDouble(words[1]));
			} else if (words[0].equals("tap")) {
				host.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("back")) {
				host.back();
			} else {
				throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println("== after '" + step.trim() + "'");
			System.out.print(host.describe());
		}
		System.out.println("more-games button: " + (host.activity.moreGame.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
		server.stop();
	}
}
