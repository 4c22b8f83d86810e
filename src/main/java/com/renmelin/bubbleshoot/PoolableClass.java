package com.renmelin.bubbleshoot;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool;

public class PoolableClass {

	/**
	 * An image the pool can hand out again; it takes the size of the drawable it is given, so
	 * ImageFont can space its characters by their widths.
	 */
	public static class PoolImage extends Image implements Pool.Poolable {

		@Override
		public void setDrawable(Drawable drawable) {
			super.setDrawable(drawable);
			// A null drawable has a preferred size of 0, so the image shrinks to 0x0.
			setSize(getPrefWidth(), getPrefHeight());
		}

		@Override
		public void reset() {
			// Through the override above, this also sets the size to 0x0, so a reused image starts
			// out blank and at the origin.
			setDrawable(null);
			setPosition(0, 0);
		}
	}
}
