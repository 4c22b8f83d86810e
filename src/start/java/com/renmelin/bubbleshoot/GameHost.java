package com.renmelin.bubbleshoot;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ShadowFrameLoopGLSurfaceView;

/**
 * Runs MainActivity in Robolectric, as the start and the tests use it: its frames run on the frame
 * stand-in's thread, taps and back keys go to the game view as a phone sends them, and the game's
 * state is read on the frame thread.
 */
public class GameHost {
	/**
	 * Fixed ids that the phone reports to the game.
	 */
	public static final String IMSI = "460030912121001";
	public static final String DEVICE_ID = "867530900000001";

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	private GameHost(ActivityController<MainActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/**
	 * Starts MainActivity as in a new process (the game's statics fresh), on a phone that has its
	 * subscriber and device ids.
	 */
	public static GameHost launch() {
		// Statics survive between launches in the same JVM. Clearing them makes each launch start
		// from the bundled save data.
		Utilities.info = null;
		Utilities.strength = null;
		Assets.assetManager = new AssetManager();
		// The ids are set before the activity is built, so they are already there when it starts.
		givePhoneIds();
		// Blocks until the game's create has run and one frame has passed.
		GameHost host = new GameHost(Robolectric.buildActivity(MainActivity.class).setup());
		// the game is created before the first frame
		host.onFrame(() -> null);
		return host;
	}

	/** The subscriber and device ids, as a phone has them. */
	public static void givePhoneIds() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSubscriberId(IMSI);
		shadowOf(phone).setDeviceId(DEVICE_ID);
	}

	/**
	 * Finishes loading the assets and fetches them as LoadingScreen does after its splashes, then
	 * shows the given screen: for jobs that start past the loading screen.
	 */
	public void show(final Callable<Screen> screen) {
		onFrame(() -> {
			// Blocks until every queued asset has loaded, so the getters below find them ready.
			Assets.assetManager.finishLoading();
			Assets.getMainAtlas();
			Assets.getAnniuAtlas();
			Assets.getBackground();
			Assets.getBalls();
			Assets.getOtAtlas();
			Assets.getMusic();
			Assets.getFont();
			// The screen is set on the frame thread, where the game's state lives. The wait
			// afterwards gives it a few frames to draw.
			BubbleShoot.game.setScreen(screen.call());
			return null;
		});
		waitSeconds(0.2);
	}

	/** Pauses the activity, as leaving the game does; its frames stop. */
	public void close() {
		// onFrame waits for frames, so it does not return until they resume.
		controller.pause();
	}

	/** Lets frames and the main looper run for the given seconds. */
	public void waitSeconds(double seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// At least one idle runs even for 0 seconds. 0.3 gives about 300 ms of real time.
		do {
			idle();
		} while (System.currentTimeMillis() < end);
	}

	/** Waits, at most the given seconds, until the condition holds. */
	public boolean waitFor(double seconds, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// Returns false at once if seconds is 0 or less. The condition runs on the calling thread,
		// not the frame thread.
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) {
				return true;
			}
			idle();
		}
		return false;
	}

	private void idle() {
		// Runs the tasks queued on the main looper, then gives the frame thread about 20 ms of
		// real time.
		shadowOf(Looper.getMainLooper()).idle();
		SystemClock.sleep(0);
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set for the caller.
			Thread.currentThread().interrupt();
		}
	}

	/** Runs the call on the frame thread, between two frames, and gives its result. */
	public <T> T onFrame(final Callable<T> call) {
		final AtomicReference<Object> result = new AtomicReference<Object>();
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					// A Throwable thrown by the call and a Throwable returned by it look the same
					// here, and both come out as AssertionError.
					result.set(call.call());
				} catch (Throwable e) {
					result.set(e);
				}
				done.countDown();
			}
		});
		// There is no time limit. The wait ends only when the call has run or a frame has failed.
		// Checking for a failure on every pass turns a crashed frame loop into an error.
		while (done.getCount() > 0) {
			if (ShadowFrameLoopGLSurfaceView.failure != null) {
				throw new AssertionError("a frame failed", ShadowFrameLoopGLSurfaceView.failure);
			}
			idle();
		}
		if (result.get() instanceof Throwable) {
			throw new AssertionError("on the frame thread", (Throwable) result.get());
		}
		@SuppressWarnings("unchecked")
		T value = (T) result.get();
		return value;
	}

	public View gameView() {
		return ((AndroidGraphics) activity.getGraphics()).getView();
	}

	/** A tap at stage coordinates (480x800, y up), then a few frames. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitSeconds(0.1);
		touch(MotionEvent.ACTION_UP, x, y);
		waitSeconds(0.3);
	}

	/** A finger going down or up at stage coordinates. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Stage y points up and view y points down, so y is flipped. tap(240, 700) arrives at view
		// y 100. x is passed unchanged, which means the view is taken to be 480 wide.
		gameView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 800 - y, 0));
	}

	/** A tap on the middle of the actor. */
	public void tap(final Actor actor) {
		// Read on the frame thread, where the actor's position changes.
		Vector2 centre = onFrame(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		tap(centre.x, centre.y);
	}

	public void back() {
		// Down and then up, like a real key press.
		gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitSeconds(0.3);
	}

	public Screen screen() {
		// Gives null when the game has not been created yet.
		return onFrame(() -> BubbleShoot.game == null ? null : BubbleShoot.game.getScreen());
	}

	/** The stages of the screen that is showing, back to front. */
	public static List<Stage> stages(Screen screen) {
		List<Stage> stages = new ArrayList<Stage>();
		// Walks up the superclasses as well, so Stage fields declared in a base screen class are
		// found. Fields that are null are skipped.
		for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (Stage.class.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					try {
						if (field.get(screen) != null) {
							stages.add((Stage) field.get(screen));
						}
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return stages;
	}

	/**
	 * The visible actors of the showing screen whose name, region or text is the given one (or,
	 * ending with '*', starts with it).
	 */
	public List<Actor> find(final String what) {
		// Runs on the frame thread so the actor tree does not change while it is being walked.
		return onFrame(() -> {
			List<Actor> found = new ArrayList<Actor>();
			for (Stage stage : stages(BubbleShoot.game.getScreen())) {
				collect(stage.getRoot(), what, found);
			}
			return found;
		});
	}

	/** The first visible actor found by find, or an AssertionError. */
	public Actor the(String what) {
		List<Actor> found = find(what);
		if (found.isEmpty()) {
			throw new AssertionError("no visible " + what + " on " + describe());
		}
		return found.get(0);
	}

	private static void collect(Actor actor, String what, List<Actor> found) {
		if (!actor.isVisible()) {
			return;
		}
		String shows = label(actor);
		// The trailing '*' only matches against what the actor shows, never its name. "play*"
		// matches the text "play again", for example.
		if (what.equals(actor.getName()) || what.equals(shows)
				|| what.endsWith("*") && shows != null && shows.startsWith(what.substring(0, what.length() - 1))) {
			found.add(actor);
		}
		// Glyphs inside an ImageFont are not searched; the font matches as a whole through its
		// text. An invisible actor hides its whole subtree.
		if (actor instanceof Group && !(actor instanceof ImageFont)) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, what, found);
			}
		}
	}

	/** What the actor shows: its region (name#index) or image file, an ImageFont's text, a Label's text. */
	public static String label(Actor actor) {
		// Each glyph contributes its region index. Glyphs num#1 and num#2 give "12". A region with
		// no index gives "/" and an unlabelled glyph gives "?".
		if (actor instanceof ImageFont) {
			StringBuilder text = new StringBuilder();
			for (Actor glyph : ((ImageFont) actor).getChildren()) {
				String region = label(glyph);
				text.append(region == null ? "?" : region.contains("#") ? region.substring(region.indexOf('#') + 1) : "/");
			}
			return text.toString();
		}
		if (actor instanceof Label) {
			return ((Label) actor).getText().toString();
		}
		if (actor instanceof Image) {
			Drawable drawable = ((Image) actor).getDrawable();
			if (drawable instanceof TextureRegionDrawable) {
				TextureRegion region = ((TextureRegionDrawable) drawable).getRegion();
				if (region instanceof TextureAtlas.AtlasRegion) {
					TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion) region;
					// An index below 0 means the region has no index, so only its name is
					// returned.
					return atlasRegion.index < 0 ? atlasRegion.name : atlasRegion.name + "#" + atlasRegion.index;
				}
				if (region.getTexture().getTextureData() instanceof FileTextureData) {
					return ((FileTextureData) region.getTexture().getTextureData()).getFileHandle().name();
				}
			}
		}
		return null;
	}

	/** The showing screen and its visible actors, one a line, with their stage bounds. */
	public String describe() {
		return onFrame(() -> {
			Screen screen = BubbleShoot.game.getScreen();
			StringBuilder text = new StringBuilder("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()) + "\n");
			if (screen != null) {
				for (Stage stage : stages(screen)) {
					for (Actor actor : stage.getActors()) {
						describe(actor, "  ", text);
					}
				}
			}
			return text.toString();
		});
	}

	private static void describe(Actor actor, String indent, StringBuilder text) {
		if (!actor.isVisible()) {
			return;
		}
		// The stage position of the actor's local origin, which is its bottom-left corner.
		Vector2 corner = actor.localToStageCoordinates(new Vector2(0, 0));
		String shows = label(actor);
		// Anonymous classes have an empty simple name, so "Actor" is shown instead. A line looks
		// like "  Image 'play' btn at 120,300 size 240x80".
		text.append(indent).append(actor.getClass().getSimpleName().isEmpty() ? "Actor" : actor.getClass().getSimpleName())
				.append(actor.getName() == null ? "" : " '" + actor.getName() + "'")
				.append(shows == null ? "" : " " + shows)
				.append(String.format(" at %.0f,%.0f size %.0fx%.0f%n", corner.x, corner.y, actor.getWidth(), actor.getHeight()));
		if (actor instanceof Group && !(actor instanceof ImageFont)) {
			for (Actor child : ((Group) actor).getChildren()) {
				describe(child, indent + "  ", text);
			}
		}
	}
}
