/*
 * Builds a panel of two upgrade rows, each showing a ball icon on a frame, a yellow prompt and a
 * buy button. Each row's ball type is turned into an upgrade order by Utilities.strength, and that
 * order picks both the prompt text and the price. The inner button reads and changes shared state:
 * it spends Utilities.info.x_gold and marks the upgrade active through Utilities.strength. If gold
 * runs short, it adds a buy-gold dialog to the container given to the constructor.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The group is sized to its background image, and children are placed in its local coordinates,
 * with the upper row near y 90 and the lower near y 15.
 */
public class StrengthTwoRow extends Group{
	Label.LabelStyle blueLabelStyle,yellowLabelStyle;
	int mValue1,mValue2;
	/**
	 * Parent that receives the buy-gold dialog; the inner button class reaches it through the
	 * enclosing instance.
	 */
	Group mContainer;
	public StrengthTwoRow(int type1,int type2,Group container){
		init(type1, type2, container);
	}
	
	
	private void init(int type1,int type2,Group container){
		mContainer = container;
		mValue1 = type1;
		mValue2 = type2;
		yellowLabelStyle = new Label.LabelStyle(Assets.hanzifont, Color.YELLOW);
		blueLabelStyle = new Label.LabelStyle(Assets.hanzifont, Color.BLUE);
		
		Image bg = new Image(Assets.qh_bg);
		this.addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		
		Image propBg1 = new Image(Assets.prop[0]);
		Image propBg2 = new Image(Assets.prop[0]);
		
		Image prop1 = new Image(Assets.ball.get(type1+""));
		
		Image prop2 = new Image(Assets.ball.get(type2+""));
		
		// The type is mapped to an order that indexes both STRENGTH_PROP_PROMTP and STRENGTH_GOLD,
		// so each type must yield an order inside those arrays.
		int order1 = Utilities.strength.getPropOrder(type1);
		int order2 = Utilities.strength.getPropOrder(type2);
		
		Label prompt1  = new Label(Settings.STRENGTH_PROP_PROMTP[order1], yellowLabelStyle);
		Label prompt2  = new Label(Settings.STRENGTH_PROP_PROMTP[order2], yellowLabelStyle);
		
		//need type to find order at three state button；
		ThreeStateButton buy1 = new ThreeStateButton(Settings.STRENGTH_GOLD[order1],type1);
		ThreeStateButton buy2 = new ThreeStateButton(Settings.STRENGTH_GOLD[order2],type2);
		
		propBg1.setPosition(20, 90);
		propBg2.setPosition(20, 15);
		
		// Centers the icon on its frame: a frame 60 wide at x 20 with a 40-wide icon puts the icon
		// at 20+(60-40)/2 = 30.
		prop1.setPosition(propBg1.getX()+(propBg1.getWidth()-prop1.getWidth())/2, propBg1.getY()+(propBg1.getHeight()-prop1.getHeight())/2);
		prop2.setPosition(propBg2.getX()+(propBg2.getWidth()-prop2.getWidth())/2, propBg2.getY()+(propBg2.getHeight()-prop2.getHeight())/2);
		
		prompt1.setPosition(90, 100);
		prompt2.setPosition(90, 25);
		buy1.setPosition(280, 93);
		buy2.setPosition(280, 18);
		
		this.addActor(propBg1);
		this.addActor(propBg2);
		this.addActor(prop1);
		this.addActor(prop2);
		this.addActor(prompt1);
		this.addActor(prompt2);
		this.addActor(buy1);
		this.addActor(buy2);
	}
	
	
	/**
	 * A non-static inner class, so its listener can use mContainer of the row that made it.
	 */
	class ThreeStateButton extends Group{
		
		final int UNCHECKED = 0;
		final int CHECKED = 1;
		// [0] from left to right :Unchecked，uncheck down，check；
		TextureRegionDrawable upbg,downbg,checkbg;
		//once CHECKED, touches no longer change the button
		int state;
		Image backgroud;
		ImageFont moneylabel;
		int mType;
		
		public ThreeStateButton(final int money,int type){
			mType = type;
			upbg = new TextureRegionDrawable(Assets.qh[0]);
			downbg = new TextureRegionDrawable(Assets.qh[1]);
			checkbg = new TextureRegionDrawable(Assets.qh[2]);
			
			// An upgrade that is already active gets only the checked image, with no price and no
			// listener, so it never reacts to touches.
			if(Utilities.strength.isStrength(Utilities.strength.getPropOrder(type))){
				backgroud = new Image(checkbg);
				this.addActor(backgroud);
			}else{
				backgroud  =new Image(upbg);
				this.addActor(backgroud);
				moneylabel = new ImageFont(Assets.scoreFontHashMap, 4, 8);
				moneylabel.setText(money+"");
				moneylabel.setPosition(20, 25);
				this.addActor(moneylabel);
				
				addListener(new ClickListener(){
						@Override
						public boolean touchDown(InputEvent event, float x, float y,
								int pointer, int button) {
							// Calling super keeps ClickListener's own tracking, and returning true
							// makes this listener receive the drag and up events of the same
							// touch.
							super.touchDown(event, x, y, pointer, button);
							if(state == UNCHECKED){
								backgroud.setDrawable(downbg);
							}
							return true;
						}
	
						@Override
						public void touchDragged(InputEvent event, float x, float y,
								int pointer) {
							super.touchDragged(event, x, y, pointer);
							if(state == UNCHECKED){
								// Hit testing in the background's coordinates gives press
								// feedback: dragging off shows the up image, and dragging back
								// shows the pressed one.
								if(backgroud.hit(x, y,true) != null){
									backgroud.setDrawable(downbg);
								}else{
									backgroud.setDrawable(upbg);
								}
							}
						}
	
						@Override
						public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
							if(state == UNCHECKED ){
								// A purchase only happens when the touch is released over the
								// button, so dragging off first cancels it.
								if(backgroud.hit(x, y,true) != null){
									// Equal gold is enough: with 300 gold and a price of 300, gold
									// drops to 0 and the upgrade turns active.
									if (Utilities.info.x_gold>= money) {
										Utilities.info.x_gold -= money;
										Utilities.strength.setActive(mType);
										backgroud.setDrawable(checkbg);
										moneylabel.remove();
										// Once CHECKED, every handler above skips its work, so the
										// button stays bought.
										state = CHECKED;
									}else {
										// With too little gold, the state stays UNCHECKED and the
										// image returns to up, so the player can try again after
										// buying gold.
										mContainer.addActor(PopWindow.buyGoldDialog());
										backgroud.setDrawable(upbg);
									}
								}
							}
						}
					});
			}
			
			
			
		}
	
	}

}
