/*
 * Plays a frame animation as a scene2d Image. Each draw shows the current frame, then advances its
 * own clock by the global frame time and switches the drawable. The first frame sets the size and
 * is restored by reset, while setStop freezes the current frame.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class MyAnimation extends Image{
	
	Animation animation;
	TextureRegionDrawable firstDrawable;
	
	float stateTime;
	boolean STOP_ANIMATION =false;
	
	public MyAnimation(float frameDuration, Array<TextureRegion> keyFrames){

		animation = new Animation(frameDuration, keyFrames);
		stateTime = 0f;
		init(keyFrames.get(0));
	}

	public MyAnimation(float frameDuration, TextureRegion... keyFrames){

		animation = new Animation(frameDuration, keyFrames);
		stateTime = 0f;
		init(keyFrames[0]);
	}
	
	private void init(TextureRegion background) {
		// A temporary Image gives the first frame's natural width and height.
		Image img = new Image(background);
		firstDrawable = new TextureRegionDrawable(background);
	
		setSize(img.getWidth(), img.getHeight());
		setPlayMode(Animation.LOOP);
	}
	
	@Override
	public void setSize (float width, float height) {
		setWidth(width);
		setHeight(height);
	}

	/** 设置动画的播放模式. */
	public void setPlayMode(int playMode){
		animation.setPlayMode(playMode);
	}
	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		// The frame picked after drawing appears on the next draw, and the clock only advances
		// while the actor is drawn.
		super.draw(batch, parentAlpha);
		if(!STOP_ANIMATION){
			stateTime += Gdx.graphics.getDeltaTime();
			setDrawable(new TextureRegionDrawable(animation.getKeyFrame(stateTime)));
		}
	}
	public void reset () {
		stateTime = 0f;
		setDrawable(firstDrawable);
	}
	
	public boolean isFinish(){
		return animation.isAnimationFinished(stateTime);
	}
	
    public void setVitualPosition(int x, int y){
		
		// Maps grid cell (x, y) to stage coordinates: with x at 2, the left edge is two slot
		// widths plus the margin and padding.
		setPosition(GameScreen.slotWidth * x + Settings.HORIZONTAL_MARGIN + Settings.CANDY_PADDING
				, GameScreen.slotHeight * y + Settings.BOTTOM_MARGIN + Settings.CANDY_PADDING);
	}
	
	public void setStop(boolean value) {
		this.STOP_ANIMATION = value;
	}
	
	public boolean isStop() {
		return this.STOP_ANIMATION;
	}

}
