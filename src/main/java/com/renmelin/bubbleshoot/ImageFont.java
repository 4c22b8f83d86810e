/*
 * Draws a string as a row of pooled images, one per character, each looked up in a map keyed by
 * one-character strings. setText first returns the previous glyph images to the pool, then lays
 * the new ones out left to right and sets the group width to the total advance.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pool;

import java.util.HashMap;

public class ImageFont extends Group {

	/**
	 * Hands out PoolImage instances, creating a new one only when no freed instance is waiting;
	 * free keeps at most max of them for reuse.
	 */
	public class ImagePool extends Pool<PoolableClass.PoolImage> {
        public ImagePool(int initialCapacity, int max){
            super(initialCapacity, max);
        }

        @Override
        protected PoolableClass.PoolImage newObject () {
            return new PoolableClass.PoolImage();
        }
    }
	private ImagePool imagePool;
	private HashMap<String,TextureRegionDrawable> mCharacterHashMap; 
	/**
	 * Multiplies each glyph's width to get the step to the next glyph; 1.0 places glyphs edge to
	 * edge and smaller values overlap them.
	 */
	private float HorizontalSpace =1.0f;
	
	public ImageFont(HashMap<String,TextureRegionDrawable> characterHashMap,int initialCapacity,int max){
		mCharacterHashMap = characterHashMap;
		imagePool = new ImagePool(initialCapacity, max);
	}
	
	public ImageFont(HashMap<String,TextureRegionDrawable> characterHashMap,int initialCapacity,int max,float value){
		this(characterHashMap,initialCapacity,max);
		setHorizontalSpace(value);
	}
	
	
	public void setHorizontalSpace(float value){
		HorizontalSpace = value;
	}
	public void setText(String text){
		clearChildrenDeeply();
		int width = 0;
		for(int i=0;i<text.length();i++){
			Image image = imagePool.obtain();
			// A character with no entry in the map leaves the image with a null drawable.
			image.setDrawable(mCharacterHashMap.get(text.charAt(i)+""));
			image.setPosition(width, 0);
			// The width is an int, so each step is truncated: a 15-wide glyph at spacing 0.9 adds
			// 13, not 13.5.
			width+=image.getWidth()*HorizontalSpace;
			addActor(image);
		}
		setWidth(width);		
	}
	public void clearChildrenDeeply(){
		// The cast expects every child to be a pooled image, so actors added by other code would
		// fail here.
		Actor[] actors = getChildren().begin();
		for (int i = 0; i < getChildren().size; i++) {
			imagePool.free((PoolableClass.PoolImage) actors[i]);
		}
		getChildren().end();
		clearChildren();
	}
	@Override
	public boolean remove() {
		imagePool.clear();
		return super.remove();
	}
}
