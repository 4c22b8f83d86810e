/*
 * Stand-in for libGDX's native library loading: 0.9.9 ships no library for every machine here, so
 * nothing is loaded and the native members that run are computed in Java by the shadows beside this.
 */
package standin;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Loads nothing, unlike libGDX, which loads native code.
 */
@Implements(GdxNativesLoader.class)
public class ShadowGdxNativesLoader {

	@Implementation
	public static void load() {
	}
}
