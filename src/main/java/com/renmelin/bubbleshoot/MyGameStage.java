/*
 * A Stage that passes every key press to an optional callback after normal stage handling,
 * returning the stage's own result so the callback cannot change it.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class MyGameStage extends Stage{
	
	interface MyKeyAction{
		public void keyDownAction(int keycode);
	}
	
    private MyKeyAction myKeyAction;
	
	public MyGameStage( int viewportWidth, int viewportHeight, boolean keepAspectRatio){
		super(viewportWidth, viewportHeight, keepAspectRatio);
		
	}
	
	public void setMyKeyAction(MyKeyAction value){
		myKeyAction = value;
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		boolean res = super.keyDown(keyCode);
		if(myKeyAction != null){
			myKeyAction.keyDownAction(keyCode);
		}
		return res;
	}

}
