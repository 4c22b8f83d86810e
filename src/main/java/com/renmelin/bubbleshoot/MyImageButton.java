/*
 * Turns an Image into a push button. Pressing shows the down drawable, and dragging swaps between
 * down and up as the finger leaves or re-enters the bounds. Releasing inside plays a sound and
 * queues the stored action on the button, and the up drawable is restored on every release.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MyImageButton extends Image {
	/** 按钮点击后执行的action */
	Action action = null;

	/** 对自身的引用 */
	MyImageButton mybutton = this;

	Drawable touchup;

	Drawable touchdown;

	public MyImageButton(Drawable imageUp, Drawable imageDown) {
		super(imageUp);

		touchup = imageUp;
		touchdown = imageDown;

		addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				super.touchDown(event, x, y, pointer, button);
				setDrawable(touchdown);

				// Returning true claims the touch so drag and release events reach this listener.
				return true;
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
				
				if(mybutton.hit(x, y, true) != null){
					setDrawable(touchdown);
				}
				else
					setDrawable(touchup);
				
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (mybutton.hit(x, y, true) != null
						&& action != null) {

					Utilities.playSound(Assets.sound_select);
					// The same Action object is added on every click, and it runs during the next
					// act.
					mybutton.addAction(action);

				} 

				setDrawable(touchup);

			}
		});

	}

	public MyImageButton(TextureAtlas.AtlasRegion imageUp) {

		// One region serves as both states, so pressing shows no visual change.
		this(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(
				imageUp));
	}

	public MyImageButton(TextureAtlas.AtlasRegion imageUp, TextureAtlas.AtlasRegion imageDown) {

		this(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(
				imageDown));
	}

	public void setAction(Action mAction) {
		action = mAction;
	}
}
