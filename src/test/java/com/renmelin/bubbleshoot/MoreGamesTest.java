/*
 * Checks the more-games screen, an Android activity that fetches a game list from a local
 * MoreGameServer and shows it as a list. @Before starts the server on a free port and publishes
 * its address in the moregame.server system property, and @After stops it and closes any game
 * host. Each test opens the activity either from the game's options screen or directly from an
 * Intent built with getBundle. It then polls with waitFor, which keeps idling the main looper,
 * until the loading, list, error or empty view shows. The queries the server received are read
 * from server.requests.
 */
package com.renmelin.bubbleshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.egame.terminal.moregame.MoreGameActivity;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import standin.MoreGameServer;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
	/**
	 * The catalog the server answers with comes from the catalog system property, set outside the
	 * test.
	 */
	private static final String CATALOG = System.getProperty("catalog");
	private MoreGameServer server;
	private GameHost host;
	private MoreGameActivity screen;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the server pick a free port; serverDown restarts it on the same port so the
		// published address stays valid.
		server = new MoreGameServer(CATALOG, 0);
		System.setProperty("moregame.server", server.address());
	}

	@After
	public void stop() {
		server.stop();
		if (host != null) {
			host.close();
		}
	}

	/** From the options screen, the more-games button opens the more-games screen. */
	private MoreGameActivity openFromOptions() {
		// Unlike open, this path goes through the real options screen and checks that its native
		// moreGame button is visible and starts MoreGameActivity.
		host = GameHost.launch();
		host.show(() -> new OptionsScreen(BubbleShoot.game));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, host.activity.moreGame.getVisibility());
		host.activity.moreGame.performClick();
		// The click only records the started Intent and Robolectric does not launch it, so the
		// activity is built here from that same Intent.
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(MoreGameActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MoreGameActivity.class, intent).setup().get();
	}

	private MoreGameActivity open(String gameCode) {
		// Phone ids are given first so the request can carry the IMSI and device id the tests
		// compare against.
		GameHost.givePhoneIds();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreGameActivity.class).putExtras(MoreGameActivity.getBundle(gameCode));
		return Robolectric.buildActivity(MoreGameActivity.class, intent).setup().get();
	}

	private boolean waitFor(BooleanSupplier condition) {
		// Up to 250 tries 20 ms apart, about five seconds, idling the main looper each time so
		// results handed to the UI thread are delivered; false on time-out makes the caller's
		// assertTrue fail.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return false;
	}

	private boolean shows(int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private ListView list() {
		return (ListView) screen.findViewById(R.id.list);
	}

	private View row(int position) {
		ListView list = list();
		// Robolectric gives the list no size, so it is measured and laid out at 480 by 800 to
		// create its row views; getChildAt counts visible rows, which match adapter positions only
		// while the list is at the top.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position);
	}

	private static boolean isIcon(ImageView image) {
		Drawable drawable = image.getDrawable();
		// An image counts as a loaded icon only when it holds a bitmap 96 pixels wide; no drawable
		// or another kind of drawable is not yet loaded.
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 96;
	}

	private Intent clickAndGetIntent(View view) {
		view.performClick();
		// Activities started from a view are recorded on the application's shadow; this returns
		// the next one, or null if the click started none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void portraitListLoadsFromTheServerWithItsIcons() {
		screen = openFromOptions();
		assertTrue(waitFor(() -> shows(R.id.list)));
		assertEquals(3, list().getAdapter().getCount());
		// The first request is the list request; it must carry the game code, the IMSI, and a
		// req_log naming the IMSI, the device id and the game code.
		Map<String, String> request = server.requests.get(0);
		assertEquals("YOUR_EGAME_APP_ID", request.get("gameCode"));
		assertEquals(GameHost.IMSI, request.get("imsi"));
		assertTrue(request.get("req_log"), request.get("req_log").contains("log_imsi=" + GameHost.IMSI + "&log_device_id=" + GameHost.DEVICE_ID));
		assertTrue(request.get("req_log").endsWith("log_gamecode=YOUR_EGAME_APP_ID"));
		for (int i = 0; i < 3; i++) {
			// Icons load separately from the list, so each row's image is polled on its own.
			final ImageView image = (ImageView) row(i).findViewById(R.id.image);
			assertTrue("icon of game " + i, waitFor(() -> isIcon(image)));
		}
	}

	@Test
	public void landscapeShowsTwoGamesARow() {
		// With the landscape qualifier two games share a row: three games make two rows, the
		// second holding only its left image.
		RuntimeEnvironment.setQualifiers("+land");
		screen = openFromOptions();
		assertTrue(waitFor(() -> shows(R.id.list)));
		assertEquals(2, list().getAdapter().getCount());
		final ImageView left = (ImageView) row(1).findViewById(R.id.image1);
		ImageView right = (ImageView) row(1).findViewById(R.id.image2);
		assertTrue(waitFor(() -> isIcon(left)));
		// Only images that hold a game get a click listener, so row 1's empty right image has none
		// while row 0's right image does.
		assertTrue(left.hasOnClickListeners());
		assertFalse(right.hasOnClickListeners());
		assertTrue(((ImageView) row(0).findViewById(R.id.image2)).hasOnClickListeners());
	}

	@Test
	public void tappingAGameOpensItsLinkOrItsInstalledPackage() {
		screen = open("YOUR_EGAME_APP_ID");
		assertTrue(waitFor(() -> shows(R.id.list)));
		// link type 0: the download page, with the imsi
		Intent view = clickAndGetIntent(row(0).findViewById(R.id.image));
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://downloads.example/games/fish_party.apk?from=moregame&imsi=" + GameHost.IMSI, view.getDataString());
		// another type, not installed: the download page, the imsi as its query
		view = clickAndGetIntent(row(1).findViewById(R.id.image));
		assertEquals("http://downloads.example/games/star_jump.apk?imsi=" + GameHost.IMSI, view.getDataString());
		// another type, installed: the package starts
		install("com.example.iceroad");
		Intent launch = clickAndGetIntent(row(2).findViewById(R.id.image));
		assertEquals("com.example.iceroad", launch.getComponent().getPackageName());
		assertNull(launch.getData());
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Registers the package and a launcher activity for it with the shadow package manager, so
		// a MAIN/LAUNCHER lookup for that package finds an activity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = packageName;
		launcher.activityInfo.name = packageName + ".Main";
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launcher);
	}

	@Test
	public void serverDownShowsTheLoadErrorAndRetryLoadsAgain() throws Exception {
		// The port is kept so the restarted server answers at the address already published.
		int port = server.getPort();
		server.stop();
		screen = open("YOUR_EGAME_APP_ID");
		assertTrue(waitFor(() -> shows(R.id.loaderror)));
		assertFalse(shows(R.id.list));

		server = new MoreGameServer(CATALOG, port);
		screen.findViewById(R.id.retry).performClick();
		// Retry switches to the loading view at once, before the new request has answered.
		assertTrue(shows(R.id.loading));
		assertTrue(waitFor(() -> shows(R.id.list)));
		assertFalse(shows(R.id.loaderror));
		assertEquals(3, list().getAdapter().getCount());
	}

	@Test
	public void anUnknownGameCodeOrAnAnswerThatIsNotJsonIsALoadError() {
		screen = open("NOT_A_GAME");
		assertTrue(waitFor(() -> shows(R.id.loaderror)));
		// The server still receives the request with the unknown code, and the activity ends at
		// the error view.
		assertEquals("NOT_A_GAME", server.requests.get(0).get("gameCode"));

		// the list's address answered by an icon
		System.setProperty("moregame.server", server.address() + "/icons/fish_party.png?list=");
		screen = open("YOUR_EGAME_APP_ID");
		assertTrue(waitFor(() -> shows(R.id.loaderror)));
	}

	@Test
	public void aPhoneWithoutADeviceIdStillAsksForTheList() {
		GameHost.givePhoneIds();
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreGameActivity.class).putExtras(MoreGameActivity.getBundle("YOUR_EGAME_APP_ID"));
		screen = Robolectric.buildActivity(MoreGameActivity.class, intent).setup().get();
		assertTrue(waitFor(() -> shows(R.id.list)));
		// Without a device id the req_log still goes out, with the text "null" in that field.
		assertTrue(server.requests.get(0).get("req_log").contains("&log_device_id=null&"));
	}

	@Test
	public void anEmptyListShowsTheEmptyView() {
		screen = open("NO_GAMES");
		// NO_GAMES makes only the empty view visible, with neither the list nor the error view.
		assertTrue(waitFor(() -> shows(R.id.emptydata)));
		assertFalse(shows(R.id.list));
		assertFalse(shows(R.id.loaderror));
	}

	@Test
	public void closeFinishesAndTheStoreButtonsOpenTheirPages() {
		screen = open("YOUR_EGAME_APP_ID");
		Intent client = clickAndGetIntent(screen.findViewById(R.id.egame_client));
		assertEquals(Intent.ACTION_VIEW, client.getAction());
		// Both store buttons open their pages through VIEW intents with the IMSI as the query, and
		// close finishes the activity.
		assertEquals("http://downloads.example/sharefiles/gamehall/hall_6_0_4.apk?imsi=" + GameHost.IMSI, client.getDataString());
		Intent store = clickAndGetIntent(screen.findViewById(R.id.eggstore));
		assertTrue(store.getDataString(), store.getDataString().endsWith("/appstore/web/appstore_web.apk?imsi=" + GameHost.IMSI));
		screen.findViewById(R.id.close).performClick();
		assertTrue(screen.isFinishing());
	}
}
