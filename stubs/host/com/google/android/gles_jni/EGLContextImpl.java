/*
 * Stand-in for the platform's EGLContext (see EGLImpl): its GL is the GL stand-in.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

import standin.GLStandIn;

public class EGLContextImpl extends EGLContext {
	final long handle;

	public EGLContextImpl(long handle) {
		this.handle = handle;
	}

	@Override
	public GL getGL() {
		return GLStandIn.create(GL10.class);
	}
}
