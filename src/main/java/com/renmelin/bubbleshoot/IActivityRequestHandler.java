/*
 * Callbacks from the game to its host platform: showing more games, exiting, and purchase or
 * unlock flows that get the game info and a scene2d group, plus the screen or state where needed.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.scenes.scene2d.Group;

public interface IActivityRequestHandler {

    public void showMoreGame(boolean show);
    public void exitGame();
    public void buyDeepSeaBomb(GameScreen.GameState gameState, GameInfo info,Group group, int index);
	public void buyGold(GameInfo info,Group group, int index);
	public void buyRevive(GameScreen gameScreen, GameInfo info,Group group);
	public void unlockAllLevel(GameInfo info,Group group);
}
