/*
 * Builds a button from a background image that shows its down drawable while pressed and pointed
 * at, and its up drawable otherwise. A release inside the image plays the menu sound and starts
 * the stored action on the background. While disabled, the disabled drawable is shown and touches
 * change nothing.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LabelImage extends Group { 
		Image background;
		TextureRegionDrawable upbg;
		TextureRegionDrawable downbg;
		TextureRegionDrawable disablebg;
		boolean disable = false;
		/**
		 * Added to the background on each release inside; when null, a release only plays the
		 * sound.
		 */
		Action mAction ;
		
	    /**
	     * With one region, the down and disabled looks are that same region, so pressing shows no
	     * change.
	     */
	    public LabelImage(TextureAtlas.AtlasRegion drawable) {
	        downbg = new TextureRegionDrawable(drawable);
	        disablebg = new TextureRegionDrawable(drawable);
	    	init(drawable);
		}

	    /**
	     * With two regions, the disabled look is the up region.
	     */
	    public LabelImage(TextureAtlas.AtlasRegion updrawable,TextureAtlas.AtlasRegion downdrawable) {
	        downbg = new TextureRegionDrawable(downdrawable);
	        disablebg = new TextureRegionDrawable(updrawable);
	        init(updrawable);
		}

	    public LabelImage(TextureAtlas.AtlasRegion updrawable,TextureAtlas.AtlasRegion downdrawable,TextureRegion disabledrawable) {
	        downbg = new TextureRegionDrawable(downdrawable);
	        disablebg = new TextureRegionDrawable(disabledrawable);
	        init(updrawable);
		}

		private void init(TextureRegion drawable){
			upbg = new TextureRegionDrawable(drawable);
			background = new Image(drawable);
			// The group takes the background's size, and addLableImage centres against that size.
			setSize(background.getWidth(), background.getHeight());
			addActor(background);
	    	addListener(new ClickListener(){
	    		@Override
	    		public boolean touchDown(InputEvent event, float x, float y,
	    				int pointer, int button) {
	    			super.touchDown(event, x, y, pointer, button);
	    			if(!disable){
	    				background.setDrawable(downbg);	
	    			}
	    			// Returning true makes this listener receive the drag and release events for
	    			// this pointer.
	    			return true;
	    		}

	    		@Override
	    		public void touchDragged(InputEvent event, float x, float y,
	    				int pointer) {
	    			super.touchDragged(event, x, y, pointer);
	    			if(!disable){
	    				// The group's coordinates match the background's because the background
	    				// sits at the group's origin; dragging off shows the up drawable, dragging
	    				// back shows the down one.
	    				if(background.hit(x, y, true)!=null){
	        				background.setDrawable(downbg);	
	        			}else{
	        				background.setDrawable(upbg);
	        			}
	    			}
	    		}

	    		@Override
	    		public void touchUp(InputEvent event, float x, float y,
	    				int pointer, int button) {
	    			super.touchUp(event, x, y, pointer, button);
	    			if(!disable){
	    				if(background.hit(x, y, true)!=null){
	        				Utilities.playSound(Assets.sound_menu);
	        				if(mAction!=null){
	        					background.addAction(mAction);
	        				}
	        			}
	        			// The up drawable comes back whether the release landed inside or outside.
	        			background.setDrawable(upbg);	
	    			}
	    		}
	    		
	    		
	    	});
		}
		
		public void setDisable(boolean value){
			disable = value;
			// Enabling again restores the up drawable, not the down one.
			background.setDrawable(disable?disablebg:upbg);
		}
		public void setAction(Action action){
			mAction = action;
		}
		
		/**
		 * @category 请调用这个方法而不要调用addActor
		 */
		public void addLableImage(Actor actor){
			// Centres by current sizes: in a 100×60 button a 40×20 actor goes to (30, 20).
			actor.setPosition((getWidth()-actor.getWidth())/2, (getHeight()-actor.getHeight())/2);
			addActor(actor);
		}
}
