/*
 * Top game class: it keeps static references to itself and to the platform request handler,
 * catches the back key, opens a LoadingScreen first, and on dispose clears and disposes the shared
 * asset manager.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;

public class BubbleShoot extends Game {
	public static BubbleShoot game;
    /**
     * Set by the constructor, so it is ready before create runs.
     */
    public static IActivityRequestHandler myRequestHandler;

	public BubbleShoot(IActivityRequestHandler myRequestHandler) {
		BubbleShoot.myRequestHandler = myRequestHandler;
	}
	
	@Override
	public void create() {
		game = this;
		Gdx.input.setCatchBackKey(true);
		setScreen(new LoadingScreen(this));
		fps = new FPSLogger();
	}

	FPSLogger fps;
	long startTime;
	boolean firstTimeCreate = true;

	@Override
	public void render() {
		super.render();
		log();

	}

	public void log() {
		if (System.currentTimeMillis() - startTime > 3000) {
			startTime = System.currentTimeMillis();
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		Assets.assetManager.clear();
		Assets.assetManager.dispose();
	}

}
