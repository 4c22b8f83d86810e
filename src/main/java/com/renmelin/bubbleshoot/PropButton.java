/*
 * Builds a button-like group from atlas regions: init sizes the group to the up image and adds it
 * as the first child, while the constructors prepare the down and disabled drawables. Callers can
 * then overlay centred actors with setLock or addLableImage, and setDisable swaps in the disabled
 * drawable and drops the listeners.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class PropButton extends Group {
	Image background;
	TextureRegionDrawable upbg, downbg, disablebg;

	/**
	 * With one region, the same art serves as the up, down and disabled state.
	 */
	public PropButton(final TextureAtlas.AtlasRegion drawable) {
		downbg = new TextureRegionDrawable(drawable);
		disablebg = new TextureRegionDrawable(drawable);
		init(drawable);
	}

	public PropButton(final TextureAtlas.AtlasRegion updrawable,
			final TextureAtlas.AtlasRegion downdrawable) {
		downbg = new TextureRegionDrawable(downdrawable);
		disablebg = new TextureRegionDrawable(downdrawable);
		init(updrawable);
	}

	public PropButton(final TextureAtlas.AtlasRegion updrawable,
			final TextureAtlas.AtlasRegion downdrawable, final TextureRegion disabledrawable) {
		downbg = new TextureRegionDrawable(downdrawable);
		disablebg = new TextureRegionDrawable(disabledrawable);
		init(updrawable);
	}

	private void init(final TextureRegion drawable) {
		upbg = new TextureRegionDrawable(drawable);
		background = new Image(drawable);
		setSize(background.getWidth(), background.getHeight());
		addActor(background);
	}

	public void setLock() {
		Image lockImage = new Image(Assets.propLock);
		// Centres the lock using the group size set in init; for example, a 100-wide button and a
		// 40-wide lock give x = 30.
		lockImage.setPosition((getWidth() - lockImage.getWidth()) / 2,
				(getHeight() - lockImage.getHeight()) / 2);
		addActor(lockImage);
	}

	public void addLableImage(Actor actor) {
		actor.setPosition((getWidth() - actor.getWidth()) / 2,
				(getHeight() - actor.getHeight()) / 2);
		addActor(actor);
	}

	public void setDisable() {
		background.setDrawable(disablebg);
		// Removing the listeners stops the group from reacting to input afterwards.
		clearListeners();
	}
}
