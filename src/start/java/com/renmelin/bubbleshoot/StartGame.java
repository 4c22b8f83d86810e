package com.renmelin.bubbleshoot;

import static org.robolectric.Shadows.shadowOf;

import cn.egame.terminal.moregame.MoreGameActivity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import standin.MoreGameServer;

/**
 * The start (see README): launches MainActivity with the stand-ins and the more-games list server
 * stand-in beside it, then applies the steps of the system property "steps", separated by ';'.
 * On the game: "wait S" (seconds), "tap X Y" (stage coordinates, 480x800, y up), "back", "more"
 * (the more-games button). On the more-games screen: "game N" (the Nth game's icon), "click ID"
 * (close, retry, egame_client, eggstore). Around them: "relaunch" (leaves the game and starts it
 * again as a new process), "server off", "server on", "land" (turns
 * the phone before "more"). After each step it prints what shows, and a new toast. With the
 * system property "follow" naming a file, further steps are read from its new lines until "end".
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	private GameHost host;
	private MoreGameActivity moreGames;

	@Test
	public void start() throws Exception {
		// The port it got is kept, so "server on" can start again at the same address the system
		// property already points to.
		MoreGameServer server = new MoreGameServer(System.getProperty("catalog"), 0);
		int port = server.getPort();
		// Must be set before any more-games load reads it.
		System.setProperty("moregame.server", server.address());
		host = GameHost.launch();
		String toast = null;
		List<String> steps = new ArrayList<String>(Arrays.asList(System.getProperty("steps", "wait 13").split(";")));
		String follow = System.getProperty("follow");
		int followed = 0;
		while (true) {
			if (steps.isEmpty() && follow != null) {
				// further steps, a line at a time, from the file, until a line "end"
				List<String> lines = Files.exists(Paths.get(follow)) ? Files.readAllLines(Paths.get(follow)) : new ArrayList<String>();
				// The file is read again on every pass. followed counts the lines already used,
				// and each new line may hold several steps separated by ';'. While the file has no
				// new line, it polls every 0.2 s.
				if (lines.size() > followed) {
					steps.addAll(Arrays.asList(lines.get(followed++).split(";")));
				} else {
					host.waitSeconds(0.2);
					continue;
				}
			}
			// The "end" is never removed, so the loop stops on it for good.
			if (steps.isEmpty() || steps.get(0).trim().equals("end")) {
				break;
			}
			String step = steps.remove(0);
			String[] words = step.trim().split("\\s+");
			Intent started = null;
			if (words[0].equals("wait")) {
				host.waitSeconds(Double.parseDouble(words[1]));
			} else if (words[0].equals("tap")) {
				host.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("back")) {
				host.back();
			} else if (words[0].equals("more")) {
				// The button starts MoreGameActivity. Pausing the game and building that activity
				// from the started intent stand in for the switch the system would make.
				host.activity.moreGame.performClick();
				host.close();
				moreGames = Robolectric.buildActivity(MoreGameActivity.class, shadowOf(host.activity).getNextStartedActivity()).setup().get();
				host.waitSeconds(1);
			} else if (words[0].equals("game")) {
				int game = Integer.parseInt(words[1]);
				// When a row is itself an ImageView, there is one game per row. Otherwise each row
				// holds two, so game 3 is row 1, image2.
				View row = rows().getChildAt(0) instanceof ImageView ? rows().getChildAt(game) : rows().getChildAt(game / 2);
				(row instanceof ImageView ? row : row.findViewById(game % 2 == 0 ? R.id.image1 : R.id.image2)).performClick();
				started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			} else if (words[0].equals("click")) {
				moreGames.findViewById(moreGames.getResources().getIdentifier(words[1], "id", moreGames.getPackageName())).performClick();
				started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				host.waitSeconds(1);
				// When "close" has finished the more-games screen, the game comes back to the
				// front.
				if (moreGames.isFinishing()) {
					moreGames = null;
					host.controller.resume();
				}
			} else if (step.trim().equals("server off")) {
				server.stop();
			} else if (step.trim().equals("server on")) {
				server = new MoreGameServer(System.getProperty("catalog"), port);
			} else if (words[0].equals("relaunch")) {
				host.close();
				host = GameHost.launch();
			} else if (words[0].equals("land")) {
				// Only applies to activities built afterwards, so it has to come before "more".
				RuntimeEnvironment.setQualifiers("+land");
			} else {
				throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println("\n== after '" + step.trim() + "'");
			System.out.print(moreGames == null ? host.describe() : describeMoreGames());
			// A toast is printed only when its text differs from the last one printed. The same
			// text shown again is not repeated.
			if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
				toast = ShadowToast.getTextOfLatestToast();
				System.out.println("toast: " + toast);
			}
			if (started != null) {
				System.out.println("started: " + started.getAction() + " " + (started.getData() != null ? started.getData() : started.getComponent()));
			}
		}
		// Runs anything still posted, such as finish calls, before the final state is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("more-games button: " + (host.activity.moreGame.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
		// Only true when the activity is finishing and the process was killed, as exitGame does.
		System.out.println("game ended: " + (host.activity.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid())));
		server.stop();
	}

	private ListView rows() {
		ListView list = (ListView) moreGames.findViewById(R.id.list);
		// There is no window here, so measuring and laying out at most 800x800 is what makes the
		// ListView create its rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
		return list;
	}

	private String describeMoreGames() {
		shadowOf(Looper.getMainLooper()).idle();
		// 2 is Configuration.ORIENTATION_LANDSCAPE.
		StringBuilder text = new StringBuilder("screen: MoreGameActivity (" + (moreGames.getResources().getConfiguration().orientation == 2 ? "landscape" : "portrait") + ")\n");
		for (String id : new String[] {"loading", "loaderror", "emptydata", "list"}) {
			if (moreGames.findViewById(moreGames.getResources().getIdentifier(id, "id", moreGames.getPackageName())).getVisibility() == View.VISIBLE) {
				text.append("  shows ").append(id).append("\n");
			}
		}
		ListView list = rows();
		for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			text.append("  row ").append(i).append(":");
			for (int k = 0; k < (row instanceof ImageView ? 1 : ((ViewGroup) row).getChildCount()); k++) {
				ImageView image = (ImageView) (row instanceof ImageView ? row : ((ViewGroup) row).getChildAt(k));
				// Only a bitmap 96 wide counts as the game's icon. Anything else, the placeholder
				// included, counts as still loading.
				boolean icon = image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 96;
				// An image with no click listener has no game in it.
				text.append(image.hasOnClickListeners() ? (icon ? " game with its icon" : " game, icon loading") : " empty");
			}
			text.append("\n");
		}
		return text.toString();
	}
}
