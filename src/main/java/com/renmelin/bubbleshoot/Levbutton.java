/*
 * Builds one level-select button from the saved progress: the level equal to the active count
 * shines, higher levels are locked, lower ones are plain. It shows the one-based level number on a
 * bubble, three stars for the stars earned, and either a lock icon or a click handler. A click
 * pops the bubble and opens the level window, using the static MenuScreen.mLock to ignore further
 * clicks until 0.6 seconds after the window is added.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Levbutton extends Group { 
		LabelImage levbtn;
		Image lockImage;
		boolean lock=false;
		boolean shine = false;
		MenuScreen mMenuScreen;
	    public Levbutton(final int level,MenuScreen menuScreen){
	    	mMenuScreen = menuScreen;
	    	init(level);
	    }
	    
		private void init(final int level){
	    	Gdx.app.log("level" ,"level="+level+"  activie_count="+Utilities.info.x_active_count);
			// With an active count of 5, level 5 shines, level 6 is locked and level 3 is neither.
			if(level == Utilities.info.x_active_count){
				shine = true;
			}else if(level > Utilities.info.x_active_count){
				lock = true;
			}
			
			Image tempImage = new Image(Assets.paopao[2]);
			// Width comes from the shining bubble image; the height is fixed at 130 to leave room
			// below for the stars.
			setSize(tempImage.getWidth(), 130);

			ImageFont levelFont = new ImageFont(Assets.levelBtnFontHashMap, 2, 4);
	        // Levels are zero-based but shown one-based, so level 0 displays "1".
	        levelFont.setText(level+1+"");
	        
	        if(shine){
		        levbtn = new LabelImage(Assets.paopao[2]);
		        levbtn.setPosition((getWidth() - levbtn.getWidth()) / 2, 30);
		        // Centres inside a 66-unit band; ImageFont sets only its width, so its height
		        // stays at the Group default of 0 and y works out to 33.
		        levelFont.setPosition((levbtn.getWidth() - levelFont.getWidth()) / 2, (66 - levelFont.getHeight()) / 2);
	        }else {
	        	levbtn = new LabelImage(Assets.paopao[0]);
	        	levbtn.setPosition((getWidth() - levbtn.getWidth()) / 2, 30);
	        	levelFont.setPosition((levbtn.getWidth() - levelFont.getWidth()) / 2, (66 - levelFont.getHeight()) / 2);
			}
	        levbtn.addActor(levelFont);
	        // Centring the origin makes the click pulse scale from the middle.
	        levbtn.setOrigin(levbtn.getWidth()/2, levbtn.getHeight()/2);
	        addActor(levbtn);
	        
	        int starNum = Utilities.info.getStarsInLevel(level);
	        // With 2 stars earned, two filled stars and one empty star sit at x = 17, 47 and 77.
	        for(int i =0;i<3;i++){
	        	Image starImage;
	        	if(i<starNum){
	        		starImage = new Image(Assets.star[0]);
	        	}else{
	        		starImage = new Image(Assets.star[1]);
	        	}
	        	starImage.setPosition(i*30+17, 20);
	        	addActor(starImage);
	        }
	        if(lock){
	        	Image lockImage = new Image(Assets.propLock);
	        	lockImage.setPosition(70,30);
	        	addActor(lockImage);
	        }else{
	        	levbtn.addListener(new ClickListener(){

		    		@Override
		    		public void touchUp(InputEvent event, float x, float y,
		    				int pointer, int button) {
		    			super.touchUp(event, x, y, pointer, button);
		    			// Acts only when the release lands on the bubble.
		    			if(levbtn.hit(x, y, true)!=null){
		    				if(!MenuScreen.mLock){
		    					Utilities.playSound(Assets.sound_menu);
		    					MenuScreen.mLock =true;

		    					// The bubble scales to 1.4 and back over 0.3 seconds, then hides
		    					// the set and strength actors and adds the level window; the lock
		    					// clears 0.6 seconds later.
		    					levbtn.addAction(new SequenceAction(Actions.scaleTo(1.4f, 1.4f,0.15f),Actions.scaleTo(1,1,0.15f),
		    							new Action(){
		    								@Override
		    								public boolean act(float delta) {
		    									mMenuScreen.set.setVisible(false);
		    									mMenuScreen.strength.setVisible(false);
		    									mMenuScreen.routeLine.addActor(PopWindow.showLevelWindow(level,mMenuScreen));
		    									return true;
		    								}
		    							},Actions.delay(0.6f,new Action(){
		    								@Override
		    								public boolean act(float delta) {
		    									MenuScreen.mLock = false;
		    									return true;
		    								}
		    							})));
		    				}
		    			}
		        		
		    		}
		    		
		    		
		    	});
	        }
		}
}
