/*
 * Startup screen that starts asset loading, prepares save data, plays two logo fades, then shows a
 * background and progress bar. render polls the asset manager; once loading is done and the logos
 * have finished, it fetches the loaded assets and switches to OptionsScreen after one second. hide
 * disposes the stage.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LoadingScreen implements Screen {

	ProgressBar progressBar;
	Stage stage;
	/**
	 * isReady is set when the second logo ends; isLoaded makes the asset fetch and screen switch
	 * happen only once.
	 */
	boolean isReady = false;
	boolean isLoaded = false;
	Game game;
	
	public LoadingScreen(Game game){
		this.game=game;
		Assets.load();
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		// update is called first on every frame and advances loading; after isLoaded is set,
		// frames fall to the else branch and keep feeding the progress bar.
		if(Assets.assetManager.update() && !isLoaded){
			if(isReady){
				isLoaded=true;
				Assets.getMainAtlas();
				Assets.getAnniuAtlas();
				Assets.getBackground();
				Assets.getBalls();
				Assets.getOtAtlas();
				Assets.getMusic();
				Assets.getFont();
				isReady=false;
				// The one-second delay runs on the stage, so the switch happens inside stage.act.
				stage.addAction(Actions.delay(1f,new Action(){

					@Override
					public boolean act(float delta) {
						game.setScreen(new OptionsScreen(game));
						return true;
					}
					
				}));
			}
		}else{
			Gdx.app.log("guojs", "percent="+Assets.assetManager.getProgress());
			progressBar.setProgress(Assets.assetManager.getProgress());
		}
		stage.act();
		// The switch above runs inside act, and hide has then disposed the stage.
		if(game.getScreen() == this) stage.draw();
		
	}
	
	Group getLogo(Image image){
		
		Group logoScreen = new Group();
		Image whiteScreen = Utilities.getLoadingImage("whitebg.png");
		// scale adds to the current scale, so the white image ends at 10 times its size to cover
		// the screen.
		whiteScreen.scale(9);
		logoScreen.addActor(whiteScreen);
		// Centred horizontally, and raised 50 units above vertical centre.
		image.setPosition((Settings.WIDTH-image.getWidth())/2, (Settings.HEIGH-image.getHeight())/2+50);
		logoScreen.addActor(image);
		// Starting at alpha 0 lets the fade-in actions bring the whole group, children included,
		// into view.
		logoScreen.setColor(1, 1, 1, 0);
		return logoScreen;
	}
	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		stage = new Stage(Settings.WIDTH,Settings.HEIGH,false);
		// copy the bundled save files to local storage on first launch
		if(!Gdx.files.local("info.txt").exists()){
			FileHandle from = Gdx.files.internal("data/info.txt");
			from.copyTo(Gdx.files.local("info.txt"));
		}
		if(!Gdx.files.local("strength.txt").exists()){
			FileHandle from = Gdx.files.internal("data/strength.txt");
			from.copyTo(Gdx.files.local("strength.txt"));
		}
		// Data already in memory is kept if the screen is shown again.
		if(Utilities.strength == null){
			Utilities.strength = Utilities.getStrengthData();
		}
		if(Utilities.info == null){
			Utilities.info = Utilities.getGameinfo();
		}
		
		progressBar = new ProgressBar();
		// setPos moves only the bar's own drawing position; its actor position stays at 0, which
		// the loading text below reads.
		progressBar.setPos(160, 0);
		
		Group iplayGroup =getLogo(Utilities.getLoadingImage("iplaylogo.png"));
		Group langtian =getLogo(Utilities.getLoadingImage("langtian.png"));
		
		stage.addActor(iplayGroup);
		stage.addActor(langtian);
		
		
		// The first logo fades in over 0.2 s, holds for 3, fades out over 2 and is removed at 5.2
		// s.
		iplayGroup.addAction(new SequenceAction(Actions.alpha(1, 0.2f),Actions.delay(3),
				Actions.alpha(0, 2),Actions.removeActor()));
		// The second logo starts at 5.5 s and finishes fading out at 11.5 s; then loading may
		// complete and the bar and text appear.
		langtian.addAction(new SequenceAction(Actions.delay(5.5f),Actions.alpha(1, 1),Actions.delay(3),
				Actions.alpha(0, 2),new Action(){

					@Override
					public boolean act(float delta) {
						isReady = true;
						stage.addActor(Utilities.getLoadingImage("logo.jpg"));
						stage.addActor(progressBar);
						
						Image loadingletter = Utilities.getLoadingImage("loading2.png");
						loadingletter.setPosition(progressBar.getX()+160, progressBar.getY()+(progressBar.getHeight()-loadingletter.getHeight())/2);
						stage.addActor(loadingletter);
						
						return true;
					}
					
				}));
        
	}
	
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		stage.dispose();
		progressBar = null;
	}
	/**
	 * Draws a frame and a fill at its own x and y, with the fill cut to the loaded fraction of its
	 * full width.
	 */
	public class ProgressBar extends Actor {
		float height ;
		float width ;
		float x ;
		float y;
		float mProgress;

		TextureRegion kuang;
		TextureRegion jindutiao;
		
		public ProgressBar(){
			kuang = Utilities.getLoadingTextureRegion("loading1.png");
			jindutiao = Utilities.getLoadingTextureRegion("loading0.png");
			setSize(kuang.getRegionWidth(), kuang.getRegionHeight());
			// This two-argument setBounds stores the fill's full size and leaves the actor bounds
			// alone.
			setBounds(jindutiao.getRegionWidth(),jindutiao.getRegionHeight());
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			batch.draw(kuang, x, y, kuang.getRegionWidth(),kuang.getRegionHeight());
			// The fill sits one unit above the frame's bottom.
			batch.draw(jindutiao, x, 1+y,jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			// With a full width of 300 and progress 0.5 the fill is 150 wide; the result is
			// truncated to an int.
			jindutiao.setRegionWidth((int)(width*mProgress));
		}
		
		public void setProgress(float progress){
			mProgress = progress;
		}
		
		public void setPos(float x,float y){
			this.x=x;
			this.y=y;
		}
		
		public void setBounds(float w , float h){
			width=w;
			height=h;
		}
	}
}
