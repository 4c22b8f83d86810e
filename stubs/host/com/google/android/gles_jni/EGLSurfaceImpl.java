/*
 * Stand-in for the platform's EGLSurface handle (see EGLImpl).
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLSurface;

public class EGLSurfaceImpl extends EGLSurface {
	final long handle;

	public EGLSurfaceImpl(long handle) {
		this.handle = handle;
	}
}
