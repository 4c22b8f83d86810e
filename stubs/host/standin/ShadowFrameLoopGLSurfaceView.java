/*
 * Stand-in for the GL thread of android.opengl.GLSurfaceView, which cannot run here: once resumed,
 * a thread of its own hands the renderer a GL stand-in (GLStandIn), the display size and a frame
 * every ~16 ms until the view is paused;
 * pausing waits for the frame that is drawing. A frame that throws is recorded and the frames go
 * on, so that a pause still completes and a test fails on it rather than hang.
 */
package standin;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowFrameLoopGLSurfaceView extends ShadowGLSurfaceView {

	@RealObject
	private GLSurfaceView view;
	private GLSurfaceView.Renderer renderer;
	private volatile Thread frames;
	public static volatile Throwable failure;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * The mode is ignored: frames come every ~16 ms even with RENDERMODE_WHEN_DIRTY, where
	 * GLSurfaceView draws only on request.
	 */
	@Implementation
	protected void setRenderMode(int renderMode) {
	}

	@Implementation
	protected void requestRender() {
	}

	@Implementation
	@Override
	protected void onResume() {
		final DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		final GL10 gl = GLStandIn.create(GL10.class);
		failure = null;
		frames = new Thread("frames") {
			@Override
			public void run() {
				renderer.onSurfaceCreated(gl, null);
				renderer.onSurfaceChanged(gl, metrics.widthPixels, metrics.heightPixels);
				while (frames == this) {
					try {
						renderer.onDrawFrame(gl);
					} catch (Throwable e) {
						if (failure == null) {
							failure = e;
							e.printStackTrace();
						}
					}
					try {
						Thread.sleep(16);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		frames.setDaemon(true);
		frames.start();
	}

	@Implementation
	@Override
	protected void onPause() {
		Thread last = frames;
		frames = null;
		// as the platform's, this returns once the GL thread has paused
		try {
			last.join(5000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
