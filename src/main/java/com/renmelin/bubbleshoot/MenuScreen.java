/*
 * Shows the level map: a background, the route line for unlocked large levels, strength and
 * settings buttons, and gold and HP bars, all on a fresh stage built in show. The constructor's
 * level and flag decide which popup show opens. After a new large level it is the unlock-all
 * offer, the large level window or a not-enough-stars notice; when returning from a level it
 * reopens that level's windows. Each frame refreshes the HP timer and gold labels around the
 * stage's act and draw, and progress is saved on hide and pause.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Action;

public class MenuScreen implements Screen {
	
	public static final boolean NEWLARLEV = true;
	public static final boolean NONEWLARLEV = false;
	public static boolean mLock = false;
	/**
	 * mLevel value meaning no small level is preselected, so show opens no level window.
	 */
	public static int INVALID = -1;
	MyImageButton strength;
	MyImageButton  set;
	
	/** 引用GameStage对象*/
	MyGameStage backstage;
	
	/** 游戏的启动类对象*/
	Game game;
	
	public float ratioX;
	public float ratioY;
	
	/** 第一次进menu选中的小关卡索引 */
	int mLevel = -1;
	
	/** 耐力时间刷新进度 */
	float timeProgress = 0f;
	
	boolean mNewLarLev;
	
	/** 菜单关卡上的数字 */
	ImageFont levelBtnFont = new ImageFont(Assets.levelBtnFontHashMap, 2, 4);
	
	/** 大关上的图片数字 */
	ImageFont levelFont = new ImageFont(Assets.levelFontHashMap, 2, 4);
	
	MenuScreen mMenuScreen;
	
	RouteLine routeLine;
	
	public MenuScreen(Game game, int level, boolean new_larlev) {
		
		this.game = game;
		// Screen pixels per virtual unit: a 960 px wide screen with a Settings.WIDTH of 480 gives
		// ratioX 2.0.
		ratioX = Gdx.graphics.getWidth() * 1.0f / Settings.WIDTH;
		ratioY = Gdx.graphics.getHeight() * 1.0f / Settings.HEIGH;
		
		mLevel = level;
		mNewLarLev = new_larlev;
		
		mMenuScreen = this;
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	    
		updateTimeLabel();

		backstage.act();
		backstage.draw();
		
		// Gold is written after drawing, so a change appears on the next frame.
		updateGoldLabel();

	}

	private void updateGoldLabel() {
		
		PopWindow.goldCount.setText(Utilities.info.x_gold + "");
	}
	
	/** 更新耐力时间. */
	public void updateTimeLabel() {
		
		// Progress grows by 0.1 per frame regardless of delta, so the HP labels refresh about
		// every tenth frame rather than on a time basis.
		timeProgress += 0.1f;
			if (timeProgress >= 1.0f) {
			timeProgress = 0.0f;
			int time = Utilities.scheduleHpTime();
			// A result of -1 hides the countdown; any other value is formatted by convertTime.
			if (time == -1) {
				PopWindow.hpTimeLabel.setVisible(false);
			} else {
				PopWindow.hpTimeLabel.setVisible(true);
				PopWindow.hpTimeLabel.setText(Utilities.convertTime(time)); 
			}
			PopWindow.hpCount.setText("" + Utilities.info.x_HP);

		}
	}

	@Override
	public void show() {
	    
	    BubbleShoot.myRequestHandler.showMoreGame(false);
	    
	    // Shared data is loaded once and kept in Utilities across screens.
	    if(Utilities.strength==null)
	          Utilities.strength = Utilities.getStrengthData();
		
		if(Utilities.info==null){
			Utilities.info = Utilities.getGameinfo();
		}
		
		backstage = new MyGameStage(Settings.WIDTH, Settings.HEIGH, false);
		backstage.addActor(Utilities.getImage("bgMain.jpg"));
		
		// The map shows one large level past the bosses beaten, capped at 12, so an x_bossLevAll
		// of 12 still gives 12.
		int larlev = Utilities.info.x_bossLevAll+1;
		if(larlev>12)
			larlev = 12;

		routeLine = new RouteLine(larlev,mMenuScreen);
		backstage.addActor(routeLine);
		
		initButton();
		
		//鉴定判断升级的条件
		if (mNewLarLev) {

			int larLev = Utilities.getLarlev(mLevel);
			// Without the paid unlock, reaching any large level past the first shows the unlock
			// offer, and stars are not checked.
			if(larLev >= 1 && Utilities.info.x_lockAllLevsByMoney != 1){
				mMenuScreen.backstage.addActor(PopWindow.showUnlockAllLevels());
			}
			else
			{
			    
				// Large level 0 always opens. Later ones need the stars earned in the previous
				// large level to reach that level's Settings.UnlockStar entry; for example, 30
				// stars against a need of 30 gives 0 and opens it.
				if( larLev>=1
						&&Utilities.info.getStarInLarlev(larLev - 1)
									- Settings.UnlockStar[larLev - 1] >= 0
					||larLev==0)
				    routeLine.addActor(PopWindow.showLargeLvel(larLev,mMenuScreen));
				else
					mMenuScreen.backstage.addActor(PopWindow.showNoEnoughStarsDialog(larLev));
				    
			}	
		}else{
		    
            // When returning with a level, the screen reopens its large level and level windows
            // and hides the two corner buttons.
            if (mLevel != INVALID) {
                routeLine.addActor(PopWindow.showLargeLvel(Utilities
                        .getLarlev(mLevel), mMenuScreen));
                strength.setVisible(false);
                set.setVisible(false);
                routeLine.addActor(PopWindow.showLevelWindow(mLevel, mMenuScreen));
            }
		    
		}

		if (Settings.prefs.getBoolean("music_on", true)) {
			if (!Assets.music_bground.isPlaying()) {

				Assets.music_bground.setLooping(true);
				Assets.music_bground.play();
			}
		} else {
			if (Assets.music_bground.isPlaying()) {

				Assets.music_bground.pause();
				Assets.music_bground.stop();
			}
		}
		
		backstage.setMyKeyAction(new MyGameStage.MyKeyAction() {
			
			@Override
			public void keyDownAction(int keycode) {
				if(keycode == Keys.BACK){
				    // Back closes the settings dialog first, then the strength dialog, and returns
				    // to the title menu only when neither is open.
				    if (backstage.getRoot().findActor("setting_dialog") != null)
				        backstage.getRoot().findActor("setting_dialog").remove();
				    else if (backstage.getRoot().findActor("strength_dialog") != null)
				        backstage.getRoot().findActor("strength_dialog").remove();
				    else{
				        game.setScreen(new OptionsScreen(game));
				    }
				}
			}
		});

		// Input goes to this screen's newly built stage.
		Gdx.input.setInputProcessor(backstage);

	}

	private void initButton() {
		
		/** 耐力按钮  */
		strength = new MyImageButton(Assets.strength[0],Assets.strength[1]);
		// Coordinates are in the stage's virtual Settings.WIDTH by Settings.HEIGH units.
		strength.setPosition(300, 10);
		strength.setAction(new Action(){
	    	  @Override
			public boolean act(float delta) {
	        	backstage.addActor(PopWindow.showStrengWindow());
				return true;}
		});
		backstage.addActor(strength);
		
		/** 设置按钮  */
		set = new MyImageButton(Assets.set[0],Assets.set[1]);
		set.setPosition(381,10);
		set.setAction(new Action(){
	    	  @Override
			public boolean act(float delta) {
	        	backstage.addActor(PopWindow.showSetWindow());
				return true;}
		});
		backstage.addActor(set);
		PopWindow.initGoldBar(backstage.getRoot());
		PopWindow.initHpBar(backstage.getRoot());
	}
	

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
		 // Saves whenever the screen is left; the stage itself is freed only in dispose.
		 Utilities.saveDataToFile();
	}

	@Override
	public void pause() {
		Utilities.saveDataToFile();
	}

	@Override
	public void resume() {
		PopWindow.goldCount.setText(Utilities.info.x_gold + "");

 	}

	@Override
	public void dispose() {
		backstage.dispose();
	}

}
