/*
 * A scene2d group that slides its children down by a fixed step each frame; setSpeed chooses the
 * step from a quick constant or this level's two drop speeds in Settings. Child actions run only
 * when not paused, and the group moves only while no pause, finish, stop, ice or up flag is set.
 * The step is per frame and does not use delta.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.scenes.scene2d.Group;

public class BallsPanel extends Group {
	GameScreen.GameState mGameState;
	private float mSpeed;
	private boolean mIsStop=false;
	private float QUICK = 5;
	private float NORMAL;
	private float SLOW;
	public static int PANEL_TOP = 1000;
	public final static int DROP_QUICK = 0;
	public final static int DROP_NORMAL = 1;
	public final static int DROP_SLOW = 2;
	public int STATE = -1;
	public BallsPanel(GameScreen.GameState gameState) {
		mGameState = gameState;
		NORMAL =  Settings.DropSpeeds[mGameState.current_level][0];
		SLOW =  Settings.DropSpeeds[mGameState.current_level][1];
	}
	@Override
	public void act(float delta) {
		if (!mGameState.isGamePause) {
		super.act(delta);
		}
		if (!mGameState.isGamePause  && !mGameState.isFinished  && !mIsStop  && !mGameState.isIceFlag && !mGameState.isUpFlag) {
			setPosition(getX(), getY() - mSpeed);
		}
	}

	public void setSpeed(int speed) {
		// Codes other than the three DROP constants leave both mSpeed and STATE unchanged; before
		// the first valid call mSpeed is 0, so the panel does not move.
		switch (speed) {
		case DROP_QUICK:
			mSpeed = QUICK;
			STATE = DROP_QUICK;
			break;
		case DROP_NORMAL:
			mSpeed = NORMAL;
			STATE = DROP_NORMAL;
			break;
		case DROP_SLOW:
			mSpeed = SLOW;
			STATE = DROP_SLOW;
			break;
		}
	}

	public void setStop(boolean is) {
		mIsStop = is;
	}

	public float getMyY(boolean fi) {

		float y = 0;
		if (fi) {
			y = mSpeed / 2;
		}else{
			y = 0;
		}
		return this.getY() - y;
	}
	public float getSpeed(){
		return mSpeed;
	}
}
