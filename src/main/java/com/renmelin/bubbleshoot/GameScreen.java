/*
 * Runs one level of a hex-grid bubble shooter as a libGDX Screen. show builds two stages and loads
 * the level into ballArray, and the ball panel slides into place until Ready-Go starts play. Each
 * frame of render eases the panel's drop speed against the warning and fail lines. It also tests
 * the emitter's flying ball against the grid at its current and next half-step positions. A hit
 * either fixes the shot into a slot through fixBall, which dispatches by ball type, or fires a
 * neighbour's effect, and most clear paths end in removeLeftBalls, which drops balls no longer
 * linked to row 0. Shared state lives in GameState, select_count, the hasSelected flags and the
 * helper lists, and touches only aim and fire while isReadyForEmmit holds.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * hide saves data and then disposes, which nulls gameState and the grid, so one instance serves a
 * single showing.
 */
public class GameScreen implements Screen {
	
	Game game;
	
	
	GameState gameState;
	/**
	 * Grid sizes are static and shared by all instances; ROWS and MAX_ROWS are set only in
	 * initBallpanel from the level data.
	 */
	static int MAX_COLUMNS = 9;
	static int COLUMNS = 9;
	/**
	 * MAX_ROWS is ROWS plus Settings.RETAIN_ROWS spare rows under the loaded ones, giving shots
	 * room to land below the starting layout.
	 */
	static int MAX_ROWS ;
	static int ROWS ;
	/**
	 * Equal to one slot width; a neighbour counts as touched when its centre is no farther than
	 * this from the probe point.
	 */
	public static float COLLISION_DISTANCE;  //二球碰撞的距离
	public static int slotWidth; // 子弹槽的宽度
	public static int ballWidth;//球的宽度
	public static int ballHeight;//球的高度
	public static int slotHeight;
	/**
	 * Keys are "column:row" strings built with SPLIT. getConnectBalls fills the map and
	 * removeLeftBalls clears it when it finishes.
	 */
	HashMap<String, Ball> stayBalls = new HashMap<String, Ball>();
	/**
	 * Holds one colour group at a time for mulImpl, and also serves as mulSelect's visited set
	 * through isSameColor.
	 */
	ArrayList<Ball> mulSelectBalls = new ArrayList<Ball>();
	/**
	 * Scratch list shared by shakeAround and bombAround; each clears it before filling, and
	 * bombAround runs right after shakeAround in fixBall.
	 */
	ArrayList<Ball> currentSelectBalls = new ArrayList<Ball>();
	/**
	 * Rises by 1/120 per unpaused frame and is reset by updateCombos, so a combo chain survives
	 * only if the next clear comes within about 120 frames.
	 */
	float combos_progress;
	BallEmitter ballEmitter;
	BallsPanel ballsPanel;
	Stage backstage; // 后景图片
	MyGameStage frontstage; // 前景图片
	/**
	 * Indexed [column][row], with row 0 at the top and higher rows lower on screen; null marks an
	 * empty slot.
	 */
	Ball[][] ballArray;
	GameScreen gameScreen;
	MyAnimation warn_line;
	public ImageFont scoreLable;
	public ImageFont levelLable;
	public ImageFont bestScore;
	/**
	 * Static and refreshed from Utilities.info.x_gold at the end of every render.
	 */
	public static ImageFont goldLabel;
	int select_count;

	/**
	 * The shown score, which updateScoreLabel moves toward gameState.current_score a step per
	 * frame.
	 */
	public int display_score;
	/**
	 * Ratios of the real screen size to the design size in Settings.
	 */
	public static float ratioX;
	public static float ratioY;
	/**
	 * Points of the most recent award, overwritten by each scoring method that awards anything.
	 */
	public int last_score;
	/**
	 * The separator keeps keys unambiguous: column 1 row 12 gives "1:12", and column 11 row 2
	 * gives "11:2".
	 */
	final String SPLIT = ":";
	final int INVALID_COLOR = -1;
    Boss boss;
    
	/**
	 * Slot sizes are fixed here before any level loads. The width minus both margins is split into
	 * COLUMNS + 0.5 slots, and the extra half slot fits odd rows that sit half a slot to the
	 * right. For example, 475 usable units give slotWidth 50, slotHeight 45, and balls of 50 minus
	 * twice the padding.
	 */
	public GameScreen(Game game,int level,boolean is42Star) {
		this.game = game;
		gameScreen = this;
		
		ratioX = Gdx.graphics.getWidth() * 1.0f / Settings.WIDTH;
		ratioY = Gdx.graphics.getHeight() * 1.0f / Settings.HEIGH;
		slotWidth = (int) ((Settings.WIDTH - Settings.HORIZONTAL_MARGIN* 2) / (COLUMNS + 0.5));
		slotHeight = (int) (0.9f * slotWidth);
		ballWidth = slotWidth - Settings.CANDY_PADDING*2;
		ballHeight = slotWidth - Settings.CANDY_PADDING*2;
		COLLISION_DISTANCE = slotWidth * 1.0f;
		gameState = new GameState();
		gameState.current_level = level;
		gameState.current_larLev = Utilities.getLarLev(level);
		gameState.best_score = Utilities.getMaxScore(level);
		// boss stays null on normal levels, so every boss path is reached only through isBoss or a
		// boss ball on the board.
		gameState.isBoss = Utilities.isBossLevel(level);
		if(gameState.isBoss){
			boss = new Boss(gameState.current_larLev, this);
		}
		// Sets the per-ball score base that every scoring method multiplies.
		gameState.setCurrentSingleScore(is42Star);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Drawing the scene to the screen
		if(!gameState.isGamePause){
			// Only the back stage acts while paused, which freezes the panel's motion; the front
			// stage keeps acting below so windows and the intro still animate.
			backstage.act();;
			// 连击计时，约120帧后清零
			combos_progress += 0.008333334f;
			if (combos_progress >= 1.0f) {
				combos_progress = 0.0f;
				gameState.combos = 0;
			}
		}
		
		backstage.draw();
		// Runs every frame, including paused ones, so the shown score keeps catching up during a
		// pause.
		updateScoreLabel();
		// READY is set by the panel's intro action and cleared here, so showReadyGo runs exactly
		// once.
		if (gameState.READY) {
			gameState.READY = false;
            showReadyGo();
		}
		if(gameState.GameStart&&!gameState.isFinished&&!gameState.isGamePause){
			scheduleBallpanel();
		}
		// Two probes per frame narrow the gap a fast shot could skip over. The second one, at the
		// next half step, uses the half-step panel offset unless the board is frozen.
		if(gameState.GameStart&&!gameState.isGamePause){
			collision_check(ballEmitter.getBall().getCenterX(), ballEmitter.getBall().getCenterY(),false);
			collision_check(ballEmitter.getBall().getNextHalfCenterX(), ballEmitter.getBall().getNextHalfCenterY(), gameState.isIceFlag?false:true);
		}
		// Polled each frame until the boss first scrolls into view; isBossShow then stops the
		// polling.
		if(gameState.isBoss&&!gameState.isBossShow&&gameState.GameStart){
			checkIsBossShow();
		}
		frontstage.act();
		// A window button that leaves the level switches screens inside act, and hide has then
		// disposed the stages.
		if(game.getScreen() == this) frontstage.draw();
		goldLabel.setText(Utilities.info.x_gold + "");
	}
    /**
     * Fires when the boss centre, moved by the panel offset, rises to half a slot under balls_top.
     * It pauses play and slides in a banner of three strips, a letter image and a 1.2-scaled copy
     * of the boss ball texture. The boss image's action removes all five and unpauses after 0.3 +
     * 0.3 + 1.5 = 2.1 seconds. They are on the front stage, which acts while paused, so the intro
     * runs even though play is paused.
     */
    private void checkIsBossShow(){
        if(boss.getCenterY()+ballsPanel.getMyY(false)<=Settings.SpeNums.balls_top-slotWidth/2){
        	Utilities.playBossMusic();
        	Utilities.playSound(Assets.sound_bossCome);
        	// Setting isBossShow first keeps render from starting the intro a second time.
        	gameState.isBossShow = true;
        	gameState.isGamePause = true;
        	final float time = 0.3f;
        	final float delay = 1.5f;
        	final Image boss_goLetter = new Image(Assets.boss_goLetter);
        	boss_goLetter.setPosition(-120, 330);
        	boss_goLetter.addAction(new SequenceAction(Actions.delay(time),Actions.moveTo(120, 330, time)));
        	final Image boss_left = new Image(Assets.boss_left);
        	boss_left.setPosition(-200, 200);
        	boss_left.addAction(Actions.moveTo(0,200, time));
        	final Image boss_mid = new Image(Assets.boss_mid);
        	boss_mid.setPosition((Settings.WIDTH-boss_mid.getWidth())/2, boss_left.getY()+(boss_left.getHeight()-boss_mid.getHeight())/2);
        	// The middle strip moves to its own start point, so it holds still for 0.3 seconds
        	// while the others slide in.
        	boss_mid.addAction(Actions.moveTo((Settings.WIDTH-boss_mid.getWidth())/2, boss_left.getY()+(boss_left.getHeight()-boss_mid.getHeight())/2,time));
        	final Image boss_right = new Image(Assets.boss_right);
        	boss_right.setPosition(680, 200);
        	boss_right.addAction(Actions.moveTo(Settings.WIDTH-boss_right.getWidth(), 200,time));
        	final Image bossImage = new Image(Assets.ball.get(boss.getBossBall().mValue+""));
        	bossImage.setPosition(-200,boss_left.getY()+(boss_left.getHeight()-bossImage.getHeight())/2);
        	bossImage.setOrigin(bossImage.getWidth()/2, bossImage.getHeight()/2);
        	bossImage.addAction(new SequenceAction(Actions.delay(time),Actions.moveTo((Settings.WIDTH-bossImage.getWidth())/2-15, boss_left.getY()+(boss_left.getHeight()-bossImage.getHeight())/2,time),Actions.delay(delay)
        			,new Action() {
						@Override
						public boolean act(float delta) {
							boss_goLetter.remove();
							boss_left.remove();
							boss_mid.remove();
							boss_right.remove();
							gameState.isGamePause = false;
							bossImage.remove();
							return true;
						}
					}));
        	bossImage.setScale(1.2f);
        	frontstage.addActor(boss_left);
        	frontstage.addActor(boss_right);
        	frontstage.addActor(boss_mid);
        	frontstage.addActor(boss_goLetter);
        	frontstage.addActor(bossImage);
        }
	}
	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Both stages use design resolution. backstage must exist before init, because initBallpanel
	 * adds the warning line and panel to it. frontstage holds the HUD, the emitter and the key
	 * handler and is the input processor.
	 */
	@Override
	public void show() {
		// create the Stage and set it as input processor
		backstage = new Stage(Settings.WIDTH, Settings.HEIGH, false);
		frontstage = new MyGameStage(Settings.WIDTH,Settings.HEIGH,false);		
		// Background image chosen by the large-level index, counted from 1.
		final Image shotBj = Utilities.getImage("shootBj_" + (gameState.current_larLev+1) + ".jpg");
		backstage.addActor(shotBj);
		backstage.addActor(new Image(Assets.ais_outer));
		init();
		final MyImageButton pauseButton = new MyImageButton(Assets.pause[0],Assets.pause[1]);
		pauseButton.setPosition(410, 740);
		// Pausing also stops the warning animation and its looping sound, so they don't run behind
		// the pause window.
		pauseButton.setAction(new Action() {
			
			@Override
			public boolean act(float delta) {
				gameState.isGamePause = true;
				warn_line.reset();
				warn_line.setStop(true);
				Assets.sound_nearFailLine.stop();
				frontstage.addActor(PopWindow.showPauseWindow(gameState));
				return true;
			}
		});
		
		final Image levelLetter = new Image(Assets.levelLetter);
		levelLetter.setPosition(17, 770);
		
		final Image goldImage = new Image(Assets.gold[1]);
		goldImage.setPosition(87,768);
		
		final Image fenshuLetter = new Image(Assets.score[0]);
		fenshuLetter.setPosition(138,770);
		
		final Image bestScoreLetter = new Image(Assets.bestScore[0]);
		bestScoreLetter.setPosition(265,770);
		
		frontstage.addActor(levelLetter);
		frontstage.addActor(goldImage);
		frontstage.addActor(fenshuLetter);
		frontstage.addActor(bestScoreLetter);
		frontstage.addActor(pauseButton);
		Gdx.input.setInputProcessor(frontstage);
		// The emitter aims on touch down and drag and fires on touch up, each only while
		// isReadyForEmmit holds and the touch is in the firing area. touchDown returns true so the
		// listener keeps getting the drag and up events for that pointer.
		ballEmitter.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				if(gameState.isReadyForEmmit()&& inEmmitToucharea(y)){
					touchDownLogic(x,y);
				}
				return true;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
				if(gameState.isReadyForEmmit()&&inEmmitToucharea(y)){
					touchMoveLogic(x, y);
				}
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				if(gameState.isReadyForEmmit()&&inEmmitToucharea(y)){
					touchUpLogic(x,y);
				}
			}
			
		});
		// The back key opens the pause window while playing. When paused it closes the window, but
		// only if the actor named pause_window is present, so other pause states such as the boss
		// intro are left alone.
		frontstage.setMyKeyAction(new MyGameStage.MyKeyAction() {
			
			@Override
			public void keyDownAction(int keyCode) {
				if(keyCode == Keys.BACK){
					if(!gameState.isGamePause&&!gameState.isFinished){
						gameState.isGamePause = true;
						frontstage.addActor(PopWindow.showPauseWindow(gameState));
					}else if(gameState.isGamePause&&frontstage.getRoot().findActor("pause_window") != null){
						gameState.isGamePause = false;
						frontstage.getRoot().findActor("pause_window").remove();
					}

				}
			}
		});
	}
	/**
	 * Accepts touches whose y is more than 20 units under warnline_y or higher.
	 */
	public boolean inEmmitToucharea(float y) {
		return y > Settings.LinePots.warnline_y-20;
	}
	/**
	 * Moves display_score by 1000 per frame while more than 1000 behind, by 100 while less behind,
	 * and snaps once level or past. For current 2350 from 0 it shows 1000, 2000, 2100, 2200, 2300,
	 * 2400, then 2350, so it can overshoot by up to 99 for one frame.
	 */
	private void updateScoreLabel(){
		if(display_score < gameState.current_score-1000){
			display_score += 1000;
		}else if(display_score < gameState.current_score){
			display_score += 100;
		}else {
			display_score = gameState.current_score;
		}
		scoreLable.setText(display_score+"");
	}
	/**
	 * Keeps only values inside the base range from the board's distinct values; the result is
	 * empty, never null, when none are on show. checkBall's question ball draws its new colour
	 * from it.
	 */
	public ArrayList<Integer> searchEye_baseBubs(){

		ArrayList<Integer> table1 = searchEye_allBubs();
		ArrayList<Integer> table2 = new ArrayList<Integer>();
		if(table1!=null){
			for(int i=0;i<table1.size();i++){
				if(table1.get(i)>=Settings.SpeNums.baseFirst&&table1.get(i)<=Settings.SpeNums.baseLast){
					Gdx.app.log("devtag", ""+table1.get(i));
					table2.add(table1.get(i));
				}
			}
			return table2;
		}else {
			return table2;
		}
	}
	//找到现在场上的球，为眼睛服务
	private ArrayList<Integer> searchEye_allBubs(){
		// Scans rows from the bottom up to the first visible one from getMaxRowRange, adding each
		// value once in first-seen order.
		ArrayList<Integer> table = new ArrayList<Integer>();
		for(int j=MAX_ROWS-1;j>=getMaxRowRange();j--){
			for(int i=0;i<COLUMNS;i++){
				if(exist(i,j)){
					if(table.isEmpty()){
						table.add(ballArray[i][j].mValue);
					}else if(!table.contains(ballArray[i][j].mValue)){
						table.add(ballArray[i][j].mValue);
					}
				}
			}
		}
		return table;
	}
	//屏幕上方看不见的行数
	public int getMaxRowRange(){
		int range =0;
		if(getPanelTop(false)>Settings.SpeNums.balls_top){
			return MathUtils.ceil((getPanelTop(false)-Settings.SpeNums.balls_top)/slotHeight);
		}else {
			return  range;
		}
	}
	//更新ballpanel
	public void scheduleBallpanel(){
		if (getPanelBottom(false) > Settings.LinePots.slow_warn) {
			warn_line.reset();
			warn_line.setStop(true);
			Assets.sound_nearFailLine.stop();
		}else {
			if(warn_line.isStop()){
				Utilities.loopSound(Assets.sound_nearFailLine);
				warn_line.setStop(false);
			}

		}
		// NATURE_DROP is off before Go and while frozen, so speed changes and the fail test are
		// skipped then.
		if (gameState.NATURE_DROP) {
			if (getPanelBottom(false) > Settings.LinePots.normal_y) {
				// setSpeed is called only when STATE differs, that is on a change of band, not
				// every frame.
				if (ballsPanel.STATE != 0) {
					Gdx.app.log("fast", ballsPanel.getSpeed() + "  "
							+ getPanelBottom(false));
					ballsPanel.setSpeed(0);
				}
			} else {
				if (getPanelBottom(false) > Settings.LinePots.slow_y) {
					if (ballsPanel.STATE != 1) {
						Gdx.app.log("normal", ballsPanel.getSpeed() + "  "
								+ getPanelBottom(false));
						ballsPanel.setSpeed(1);
					}
				} else {
					if (getPanelBottom(false) > Settings.LinePots.fail_y) {
						if (ballsPanel.STATE != 2) {
							Gdx.app.log("slow", ballsPanel.getSpeed() + "  "
									+ getPanelBottom(false));
							ballsPanel.setSpeed(2);
						}
					}else {
						// isFinished makes the revive dialog open only once.
						if(getPanelBottom(false) <= Settings.LinePots.fail_y&&!gameState.isFinished){
							gameState.isFinished = true;
							warn_line.reset();
							warn_line.setStop(true);
							Assets.sound_nearFailLine.stop();
							PopWindow.showReviveDialog(gameScreen);
						}
					}
				}

			}
		}
	}
	//检测碰撞
	public void collision_check(float x,float y,boolean isHalf){
		// Nothing is tested while the point is more than a slot under the lowest row, or more than
		// two slots under slow_warn.
		if (y < getPanelBottom(isHalf) - slotWidth || y < Settings.LinePots.slow_warn-slotWidth*2)
			return;
		int py = (int) ((getPanelTop(isHalf) - y) / slotHeight);
		boolean isEven = py % 2 == 0;
		int offset = isEven ? 0 : slotWidth / 2;
		int px = (int) ((x - offset - Settings.HORIZONTAL_MARGIN) / slotWidth);
		// A point in the spare half slot on the right of an odd row would give px == COLUMNS, so
		// it is pulled back to the last column.
		if (px == COLUMNS) {
			px = COLUMNS - 1;
		}
		// Steel shots go their own way. Any shot within half a slot of the top fixes at once. Ice
		// and bomb shots fix on any neighbour in reach without firing the neighbours' effects,
		// while other shots go through isCollision, which does.
		if(Utilities.isSteel(ballEmitter.getBall().mValue)){
			dealSteelBall(px,py,x,y,isEven,isHalf);
		}else if (y >= getPanelTop(isHalf) - slotWidth / 2) {
			fixBall(px, py, isEven, isHalf);
		}else {
			if(Utilities.isIce(ballEmitter.getBall().mValue)){
				// Subtracting the panel offset turns the stage y into panel space, where ball
				// centres are measured.
				if (isSampleCollision(px, py, x, y - ballsPanel.getMyY(isHalf),isEven,isHalf)) {
					fixBall(px, py, isEven, isHalf);
				}
			}else if(Utilities.isBomb(ballEmitter.getBall().mValue)){
				if (isSampleCollision(px, py, x, y - ballsPanel.getMyY(isHalf),isEven,isHalf)) {
					fixBall(px, py, isEven, isHalf);
				}
			}else {
				if (isCollision(px, py, x, y - ballsPanel.getMyY(isHalf),isEven,isHalf)) {
					// If a boss or down ball took the shot inside isCollision, the emitter ball is
					// already gone, so only ready() runs.
					if (ballEmitter.getBall() != null) {
						fixBall(px, py, isEven, isHalf);
					} else {
						ballEmitter.ready();
					}
				}
			}
		}
			
	}
	//处理如果撞到钢板，只有正好在最有端才会让它出现在格子里
	private void dealSteelBall(int px, int py, float x, float y, boolean isEven, boolean isHalf) {
		Ball ball = removeSteelCollision(px, py, x, y - ballsPanel.getMyY(isHalf),getSteelLimitY(isHalf),isEven);
		if (ball != null) {
			if (Utilities.isKey(ball.mValue)) {
				addKeyAnim(ball.posx, ball.posy,false);
				removeAllBalls();
			} else {
				boss.updateBossHp();
				ballEmitter.getBall().remove();
				ballEmitter.setBallNull();
				if(boss.current_hp == 0){
					bossLarGoldImpl();
					removeAllBalls();
				}else {
					bossClackImpl();
				}
				
			}
			ballEmitter.ready();
		}else {
			// select_count is zeroed first because removeLeftBalls both adds to it and scores with
			// it.
			if(y >= getPanelTop(isHalf)-slotWidth/2||y>getSteelMaxY(isHalf)-slotWidth/2){
				ballEmitter.getBall().remove();
				select_count = 0;
				removeLeftBalls();
				ballEmitter.ready();				
			}
		}
	}

	/**
	 * posy is the hidden-row count, as in getMaxRowRange. For top 790, balls_top 700, slotHeight
	 * 45 and a steelDis effect of 2, posy is 2 and the result is 790 - (2 + 1 - 2) x 45 = 745.
	 */
	public float getSteelMaxY(boolean isHalf) {
		int posy = MathUtils.ceil((getPanelTop(isHalf)-Settings.SpeNums.balls_top)/slotHeight);
		return getPanelTop(isHalf)-(posy+1-Utilities.strength.getEffect(Settings.StrengthOrder.steelDis))*slotHeight;
	}

	/**
	 * With the same numbers as getSteelMaxY it gives 2 + 1 - 2 - 1 = 0; removeSteelCollision
	 * leaves that row's neighbours alone.
	 */
	public int getSteelLimitY(boolean isHalf) {
		int posy = MathUtils.ceil((getPanelTop(isHalf)-Settings.SpeNums.balls_top)/slotHeight);
		return posy+1-Utilities.strength.getEffect(Settings.StrengthOrder.steelDis)-1;
	}

	/**
	 * Unlike isCollision, this ignores row parity and checks three columns in the rows above and
	 * below plus both sides in the same row, skipping any row equal to limity. Each one in reach
	 * goes through checkSteelClashBall, which clears ordinary balls at once. Of the bosses or keys
	 * found, the last one checked is returned.
	 */
	private Ball removeSteelCollision(int px, int py, float x, float y,int limity,boolean isEven) {
		Ball ball = null;
		if(py-1!=limity)
		{
			if(exist(px,py-1)&&getDistance(x, y, px, py-1)<=COLLISION_DISTANCE)
			{
	    		Ball tempBall = checkSteelClashBall(px,py-1);
	    		if(tempBall != null){
	    			ball = tempBall;
	    		}
			}
				
			if(exist(px-1, py-1)&&getDistance(x, y, px-1, py-1)<=COLLISION_DISTANCE)
			{
	    		Ball tempBall = checkSteelClashBall(px-1,py-1);
	    		if(tempBall != null){
	    			ball = tempBall;
	    		}
			}
			
			
			if(exist(px+1, py-1)&&getDistance(x, y, px+1, py-1)<=COLLISION_DISTANCE)
			{
				Ball tempBall = checkSteelClashBall(px+1,py-1);
				if(tempBall != null){
					ball = tempBall;
				}
			}
		}
		if(py!=limity){
			if(exist(px-1, py)&&getDistance(x, y, px-1, py)<=COLLISION_DISTANCE)
			{
	    		Ball tempBall = checkSteelClashBall(px-1,py);
	    		if(tempBall != null){
	    			ball = tempBall;
	    		}
			}
			
			if(exist(px+1, py)&&getDistance(x, y, px+1, py)<= COLLISION_DISTANCE)
			{
				Ball tempBall = checkSteelClashBall(px+1,py);
				if(tempBall != null){
					ball = tempBall;
				}
			}
		}
		if(py+1!=limity)
		{			
			if(exist(px, py+1)&&Utilities.getDistance(x, y ,px, py+1)<=COLLISION_DISTANCE)
			{
				Ball tempBall = checkSteelClashBall(px,py+1);
	    		if(tempBall != null){
	    			ball = tempBall;
	    		}
			}
			
			if(exist(px-1, py+1)&&Utilities.getDistance(x, y ,px-1, py+1)<=COLLISION_DISTANCE)
			{							
	    		Ball tempBall = checkSteelClashBall(px-1,py+1);
				if(tempBall != null){
					ball = tempBall;
				}
			}
			
			if(exist(px+1, py+1)&&getDistance(x, y ,px+1, py+1)<=COLLISION_DISTANCE)
			{
				Ball tempBall = checkSteelClashBall(px+1,py+1);
				if(tempBall != null){
					ball = tempBall;
				}
			}
		}
        return ball;

	}
	/**
	 * 
	 * 检测是否碰撞到boss或是钥匙
	 */
	public Ball checkSteelClashBall(int x,int y){
		int color = ballArray[x][y].mValue;
		Ball ball = null;
		if(Utilities.isBoss(color)||Utilities.isKey(color)){
			ball = ballArray[x][y]; 
		}else {
			//清除钢板前激活金银蛋和能量球
			if(Utilities.isGold(color)){
				addGoldAnim(x, y);
			}else if(Utilities.isEnegy(color)){
				addEnegyAnim(x, y);
			}else{
				selectBall(x, y);
				removeBubbleAnim(x, y, 0,1);
				Utilities.playSound(Assets.sound_steelCome);
			}
				
		}
		return ball;
	}
	/**
	 * This tests all six hex neighbours. The two diagonals depend on row parity: even rows use
	 * column x-1 and odd rows use x+1. checkBall runs for every neighbour in reach, so several
	 * special effects can fire on one hit, until a boss or down ball takes the shot, and the last
	 * result wins.
	 */
	private boolean isCollision(int px, int py, float x, float y,boolean isEven,boolean isHalf) {
		// Soft neighbours make checkBall return false, so if the last one in reach is soft the
		// shot keeps flying.
		boolean isCollision = false;
		if (isEven) {
			if(exist(px-1,py-1)&&getDistance(x, y, px-1, py-1)<=COLLISION_DISTANCE){
				isCollision = checkBall(px-1,  py-1, isHalf);
			}				
			if((exist(px-1,py+1)&&Utilities.getDistance(x, y, px-1, py+1)<=COLLISION_DISTANCE))
				isCollision = checkBall(px-1,  py+1, isHalf);
		} else {
			if(exist(px+1,py-1)&&getDistance(x, y, px+1, py-1)<=COLLISION_DISTANCE){
				isCollision = checkBall(px+1,  py-1, isHalf);
			}
			if((exist(px+1,py+1)&&getDistance(x, y, px+1, py+1)<=COLLISION_DISTANCE))
				isCollision = checkBall(px+1,  py+1, isHalf);
		}
		if((exist(px,py-1)&&getDistance(x, y, px,py-1)<=COLLISION_DISTANCE))
			isCollision = checkBall(px, py-1, isHalf);
		if((exist(px,py+1)&&Utilities.getDistance(x, y, px,py+1)<=COLLISION_DISTANCE))
			isCollision = checkBall(px, py+1, isHalf);
		if((exist(px-1,py)&&getDistance(x, y, px-1,py)<=COLLISION_DISTANCE))
			isCollision = checkBall(px-1, py, isHalf);
		if((exist(px+1,py)&&getDistance(x, y, px+1, py)<=COLLISION_DISTANCE))
			isCollision = checkBall(px+1, py, isHalf);
		return isCollision;
	}
	/**
	 * Same six-neighbour reach test as isCollision, but with no side effects; it is true as soon
	 * as any neighbour is in reach.
	 */
	private boolean isSampleCollision(int px, int py, float x, float y, boolean isEven,boolean isHalf) {
		return (isEven ? ((exist(px - 1, py - 1) && getDistance(x, y, px - 1,py - 1) <= COLLISION_DISTANCE)
				|| (exist(px - 1, py + 1) && Utilities.getDistance(x, y ,px - 1, py + 1) <= COLLISION_DISTANCE))
				: ((exist(px + 1, py - 1) && getDistance(x, y, px + 1,py - 1) <= COLLISION_DISTANCE)
					|| (exist(px + 1, py + 1) && getDistance(x, y, px + 1,py + 1) <= COLLISION_DISTANCE)))
						|| ((exist(px, py - 1) && getDistance(x, y, px,py - 1) <= COLLISION_DISTANCE)
							|| (exist(px,py + 1) && Utilities.getDistance(x, y ,px, py + 1) <= COLLISION_DISTANCE)
							|| (exist(px - 1, py) && getDistance(x, y, px - 1,py) <= COLLISION_DISTANCE)
							|| (exist(px + 1, py) && getDistance(x, y, px + 1,py) <= COLLISION_DISTANCE));
	}
	//检测碰撞的小球
	private boolean checkBall(int x,int y, boolean isHalf){
		// Once a boss or down ball has taken the shot, the other neighbours in reach take no
		// effect.
		if(ballEmitter.getBall() == null) return true;
		boolean isCollision = false;
		int color = ballArray[x][y].mValue;
		// Gold, empty, door and energy balls are soft. They are collected, popped or ignored, and
		// isCollision stays false, so the shot passes them.
		if(Utilities.isGold(color)||Utilities.isEmpty(color)||Utilities.isDoor(color)
				||Utilities.isEnegy(color)){
			if(Utilities.isGold(color)){
				addGoldAnim(x, y);
			}else if(Utilities.isEmpty(color)){
				Utilities.playSound(Assets.sound_bubSpeEmpty);
				// The empty ball pops through removeBubbleAnim with order 0, which takes one off
				// exploding_count, so it is first raised here to stay balanced.
				gameState.exploding_count ++;
				removeBubbleAnim(x,y,0,0);
				Gdx.app.log("devtag", "empty=========");
			}else if(Utilities.isEnegy(color)){
				addEnegyAnim(x, y);
			}else if(Utilities.isDoor(color)){
				//什么也不做，没有action
			}
		}else {
			//处理本身就有动作的小球
			if(Utilities.isKey(color)||Utilities.isBoss(color)||Utilities.isDown(color)){
				// Key, boss and down balls absorb the shot. A key wins the level, a boss loses a
				// hit point, and a down ball pushes the panel down and drops unlinked balls.
				isCollision = true;
				if(Utilities.isKey(color)){
					addKeyAnim(x, y,isHalf);
					removeAllBalls();
				}else if(Utilities.isBoss(color)){
					boss.updateBossHp();
					ballEmitter.getBall().remove();
					ballEmitter.setBallNull();
					if(boss.current_hp == 0){
						bossLarGoldImpl();
						removeAllBalls();
					}else {
						bossClackImpl();
					}
					
				}else if(Utilities.isDown(color)){
					addDownAnim(x, y, isHalf);
					removeLeftBalls();
				}
			}
			//不包括自带的动画
			else{
				// Every other ball stops the shot, and collision_check then calls fixBall to place
				// it.
				isCollision = true;
				if(Utilities.isQues(color)){
					Utilities.playSound(Assets.sound_bubComClack);
					// A question ball takes a random base colour that is already on show, or any
					// base value when none is. MathUtils.random with one bound includes it, so
					// random(size - 1) picks an index from 0 to size - 1.
					ArrayList<Integer> searchBalls = searchEye_baseBubs();
					int target_color; 
					if(searchBalls.size()==0){
						target_color = MathUtils.random(Settings.SpeNums.baseFirst, Settings.SpeNums.baseLast);
					}else {
						target_color = searchBalls.get(MathUtils.random(searchBalls.size()-1));
					}
					ballArray[x][y].changeColor(target_color);
				}else if(Utilities.isWoodPlate(color)){
					Utilities.playSound(Assets.sound_bubSpeWood);
				}else if(Utilities.isStonePlate(color)){
					Utilities.playSound(Assets.sound_bubSpeStone);
				}else {
					Utilities.playSound(Assets.sound_bubComClack);
				}

			}			
		}
		return isCollision;
	}
//加分动画
	private void addScoreAnim(float x, float y, int num) {
		if(num>0){
			final int score = gameState.singleScore*num;
			final ImageFont scoreImage = new ImageFont(Assets.scoreFontHashMap, 4, 8);
			scoreImage.setText(score+"");
			scoreImage.setOrigin(scoreImage.getWidth()/2, scoreImage.getHeight()/2);
			scoreImage.setPosition(x, ballsPanel.getY()+y);
			scoreImage.setVisible(false);
			scoreImage.setScale(0.2f);
			
			SequenceAction sequenceAction = new SequenceAction(new Action() {
				@Override
				public boolean act(float delta) {
					scoreImage.setVisible(true);
					return true;
				}
			},Actions.scaleTo(1.2f, 1.2f, 0.3f),Actions.scaleTo(1.0f, 1.0f, 0.2f),Actions.fadeOut(1.0f),new Action() {
				
				@Override
				public boolean act(float delta) {
					scoreImage.remove();
					return true;
				}
			});
			SequenceAction shackAction = new SequenceAction();
			for(int i=0;i<11;i++){
				shackAction.addAction(Actions.moveBy(MathUtils.random(-4, 4), 2.0f, 0.2f));
			}
			scoreImage.addAction(new ParallelAction(sequenceAction,shackAction));
			ballEmitter.addActor(scoreImage);		
			}
	}
	//钥匙动画
	private void addKeyAnim(int x,int y,boolean isHalf){
		Utilities.playSound(Assets.sound_key);
		ballsPanel.setStop(true);
		gameState.isFinished = true;
		final Image keyImage = new Image(Assets.big_key);
		keyImage.setSize(ballWidth, ballHeight);
		float startx = ballArray[x][y].getCenterX() - keyImage.getWidth()/2;
		float starty = ballArray[x][y].getCenterY() + ballsPanel.getMyY(isHalf) - keyImage.getHeight()/2;
		
		ballArray[x][y].remove();
		ballArray[x][y] = null;
		if(ballEmitter.getBall() != null){
			ballEmitter.getBall().remove();
			ballEmitter.setBallNull();
		}
		float time = 1.0f;
		keyImage.setOrigin(keyImage.getWidth()/2, keyImage.getHeight()/2);
		keyImage.setPosition(startx-keyImage.getWidth()/2, starty-keyImage.getHeight()/2);
		float targetx = 240-keyImage.getWidth()/2;
		float targety = 400-keyImage.getHeight()/2;
		ParallelAction parallelAction = new ParallelAction(Actions.rotateBy(720, time),Actions.scaleBy(4.0f, 4.0f, time),Actions.moveTo(targetx,targety, time));
		keyImage.addAction(new SequenceAction(parallelAction,new Action() {
			@Override
			public boolean act(float delta) {
				keyImage.remove();
				return true;
			}
		}));
		ballEmitter.addActor(keyImage);
	}
	//下沉动画
	private void addDownAnimOnFix(int x,int y,boolean isHalf){
		Utilities.playSound(Assets.sound_bubSpeDown);
		
		float posy = ballArray[x][y].getCenterY() + ballsPanel.getMyY(false);
		final int speed = 1000;
		ballArray[x][y].remove();
		ballArray[x][y] = null;
		
		float distance = slotHeight*2;
		
		if(getPanelBottom(isHalf)-Settings.LinePots.fail_y<= distance){
			distance  = getPanelBottom(isHalf)-Settings.LinePots.fail_y;
		}
		final Image down_eff = new Image(Assets.down_eff);
		down_eff.setPosition((Settings.WIDTH-down_eff.getWidth())/2, posy-down_eff.getHeight());
		ballsPanel.addAction(Actions.moveBy(0, -1.0f*distance, distance/speed));
		down_eff.addAction(new SequenceAction(Actions.moveBy(0, -1.0f*distance, distance/speed),new Action() {
			
			@Override
			public boolean act(float delta) {
				down_eff.remove();
				return true;
			}
		}));
		ballEmitter.addActor(down_eff);
	}
	//下沉动画
	private void addDownAnim(int x,int y,boolean isHalf){
		Utilities.playSound(Assets.sound_bubSpeDown);
		float posy = ballArray[x][y].getCenterY() + ballsPanel.getMyY(false);
		final int speed = 1000;
		ballArray[x][y].remove();
		ballArray[x][y] = null;
		ballEmitter.getBall().remove();
		ballEmitter.setBallNull();

		float distance = slotHeight*2;
		
		if(getPanelBottom(isHalf)-Settings.LinePots.fail_y<= distance){
			distance  = getPanelBottom(isHalf)-Settings.LinePots.fail_y;
		}
		final Image down_eff = new Image(Assets.down_eff);
		down_eff.setPosition((Settings.WIDTH-down_eff.getWidth())/2, posy-down_eff.getHeight());
		ballsPanel.addAction(Actions.moveBy(0, -1.0f*distance, distance/speed));
		down_eff.addAction(new SequenceAction(Actions.moveBy(0, -1.0f*distance, distance/speed),new Action() {
			
			@Override
			public boolean act(float delta) {
				down_eff.remove();
				return true;
			}
		}));
		ballEmitter.addActor(down_eff);
	}

	//能量球动画
	private void addEnegyAnim(int x,int y){
		Utilities.playSound(Assets.sound_bubSpeEnergy);
		float posx = ballArray[x][y].getCenterX();
		float posy = ballArray[x][y].getCenterY()+ballsPanel.getMyY(false);
		float distance = getDistance(355, 30, x, y);
		final int speed = 400;
		
		ballArray[x][y].remove();
		ballArray[x][y] = null;
		final Image energyFly = new Image(Assets.energy_fly);
		energyFly.setPosition(posx - energyFly.getWidth()/2, posy - energyFly.getHeight()/2);
		ballEmitter.addActor(energyFly);
		energyFly.addAction(new SequenceAction(Actions.moveTo(355, 30, distance/speed,Interpolation.sineOut), new Action() {
			
			@Override
			public boolean act(float delta) {
				ballEmitter.mEnergyProgressBar.updateProgress();
				energyFly.remove();
				return true;
			}
		}));	
	}
	
	//金银蛋动画
	private void addGoldAnim(int x,int y){
		Utilities.playSound(Assets.sound_bubSpeGold);
		float posx = ballArray[x][y].getCenterX();
		float posy =ballArray[x][y].getCenterY()+ballsPanel.getMyY(false);
		float distance = getDistance(100, 755, x, y);
		Utilities.info.x_gold += Settings.EVERY_GOLD;
		final int speed = 1000;
		if(exist(x,y)){
			ballArray[x][y].remove();
			ballArray[x][y] = null;
		}
		
		final Image goldImage = new Image(Assets.gold[2]);
		goldImage.setPosition(posx-goldImage.getWidth()/2, posy-goldImage.getHeight()/2);
		ballEmitter.addActor(goldImage);
		goldImage.setOrigin(goldImage.getWidth()/2, goldImage.getHeight()/2);
		float time = 0.1f;
		ParallelAction parallelAction1 = new ParallelAction(Actions.moveBy(50, 0, time,Interpolation.sineIn),Actions.moveBy(0, 50, time,Interpolation.sineIn),Actions.rotateBy(360, time));
		ParallelAction parallelAction2 = new ParallelAction(Actions.moveBy(-50, 0, time,Interpolation.sineIn),Actions.moveBy(0, 50, time,Interpolation.sineIn),Actions.rotateBy(360, time));
		goldImage.addAction(new SequenceAction(parallelAction1,parallelAction2,Actions.moveTo(100, 755, distance/speed),new Action() {
			@Override
			public boolean act(float delta) {
				goldImage.remove();
				return true;
			}
		}));
	}
	/**
	 * Distance from a point to the centre of the ball in slot (px, py) in panel space; that slot
	 * must hold a ball.
	 */
	public float getDistance(float x1,float y1,int px,int py){
		return Utilities.getDistance(x1, y1, ballArray[px][py].getCenterX(), ballArray[px][py].getCenterY());
	}
	//确定球的位置
	private void fixBall(int x, int y, boolean isEven,boolean isHalf) {
		Ball temp = ballEmitter.getBall().clone();
		temp.joinPanel(x, y, isEven);

		ballsPanel.addActor(temp);
		//移除下层的被碰撞的球
		if(ballArray[x][y]!=null){
			Gdx.app.log("devtag", "222222222222");
			// A replaced ball that is still flying will never run the closing action that lowers
			// flying_count, because a removed actor no longer acts, so the count is lowered here.
			if(ballArray[x][y].getFlying()){
				gameState.flying_count --;
			}
			ballArray[x][y].remove();
			ballArray[x][y] = null;
		}
		//设置现在的球
		ballArray[x][y] = temp;
		ballEmitter.getBall().remove();
		ballEmitter.setBallNull();
        //如果是冰冻球
		if (Utilities.isIce(temp.mValue)) {
			Utilities.playSound(Assets.sound_iceCome);
			Utilities.playSound(Assets.sound_iceScreen);
			temp.remove();
			ballArray[x][y] = null;
			gameState.freeze();
		} else if (Utilities.isBomb(temp.mValue)) {
			//如果是炸弹球
			shakeAround(x, y);
			bombAround(x, y, isEven);
		}else if(Utilities.isBubV(temp.mValue)){
			//bub v 
			shakeAround(x, y);
			bubVImpl(x,y,isEven);
		}else if(Utilities.isMul(temp.mValue)){
			//万能球
			shakeAround(x, y);
			mulImpl(x,y,isEven);
		}else if(Utilities.isBlack(temp.mValue)){
			// A black ball stays where it lands and clears nothing.
			Utilities.playSound(Assets.sound_bubSpeBlack);
		}else {
			//普通5色和分裂色，染色的处理都在这个里面
			dismiss(x, y, isEven,isHalf);
		}
		ballEmitter.ready();
	}
	/*
	 * 万能球
	 */
	private void mulImpl(int x,int y,boolean isEven){
		Ball ball = getAroundFirstSpecialBubble(x,y,isEven);
		select_count = 0;
		gameState.total_explode_count = 0;
		boolean mulDismiss = false;
		if(ball==null){
			ArrayList<Integer> colors =new ArrayList<Integer>();
			if(exist(x-1,y)){
				int color = ballArray[x-1][y].mValue;
				if(Utilities.isBase(color)){
					if(!colors.contains(color))
					   colors.add(color);
				}
			}
			if(exist(x+1,y)){
				int color = ballArray[x+1][y].mValue;
				if(Utilities.isBase(color)){
					if(!colors.contains(color))
					   colors.add(color);
				}
			}
			if(exist(x,y-1)){
				int color = ballArray[x][y-1].mValue;
				if(Utilities.isBase(color)){
					if(!colors.contains(color))
					   colors.add(color);
				}
			}
			if(exist(x,y+1)){
				int color = ballArray[x][y+1].mValue;
				if(Utilities.isBase(color)){
					if(!colors.contains(color))
					   colors.add(color);
				}
			}
			if (isEven) {
				if (exist(x - 1, y-1)) {
					int color = ballArray[x-1][y-1].mValue;
					if(Utilities.isBase(color)){
						if(!colors.contains(color))
						   colors.add(color);
					}
				}
				if(exist(x-1,y+1)){
					int color = ballArray[x - 1][y+1].mValue;
					if(Utilities.isBase(color)){
						if(!colors.contains(color))
						   colors.add(color);
					}
				}
			}else {
				if (exist(x + 1, y-1)) {
					int color = ballArray[x+1][y-1].mValue;
					if(Utilities.isBase(color)){
						if(!colors.contains(color))
						   colors.add(color);
					}
				}
				if(exist(x+1,y+1)){
					int color = ballArray[x+1][y+1].mValue;
					if(Utilities.isBase(color)){
						if(!colors.contains(color))
						   colors.add(color);
					}
				}
			}
			for(int k=0;k<colors.size();k++){
				int compareColor = colors.get(k);
				mulSelectBalls.clear();
				mulSelect(x,y,compareColor,isEven);
				// A colour needs two or more connected balls besides the wildcard to count.
				if(mulSelectBalls.size()>=2){
					for(int i=0;i<mulSelectBalls.size();i++){
						mulSelectBalls.get(i).hasSelected =true;
						select_count ++;
						gameState.exploding_count ++;
					}
					mulDismiss = true;
				}
			}
			//对选中的球进行爆破
			if(mulDismiss){
				// The scan runs from the bottom row upward, and order delays each pop by 0.03
				// seconds per step, so lower balls burst first.
				int row_end = getPanelBottomY();
				int order = 0;
				updateCombos();
				// Marking the wildcard itself lets the same sweep pop it and count it.
				selectBall(x, y);
				for(int j=row_end;j>=0;j--){
					for(int i=0;i<MAX_COLUMNS;i++){						
						 if(exist(i, j)&&ballArray[i][j].hasSelected){
							order ++;
							removeBubbleAnim(i,j,order,order);
						}
					}
				}
				gameState.total_explode_count += select_count;
				updateScore(select_count);
				select_count = 0;
				removeLeftBalls();
			}
		}else {
			// A down neighbour removes the wildcard and pushes the panel down.
			if (ball.mValue == Settings.SpeBubs.down) {
				ballArray[x][y].remove();
				ballArray[x][y] = null;
				addDownAnimOnFix(ball.posx,ball.posy,false);
				removeLeftBalls();
			}else if(ball.mValue>=Settings.SpeNums.splitFirst&&ball.mValue<=Settings.SpeNums.splitLast){
				splitImpl(ball.posx,ball.posy,ball.isEven);
			}else if(ball.mValue>=Settings.SpeNums.dyeFirst&&ball.mValue<=Settings.SpeNums.dyeLast){
				dyeImpl(ball.posx,ball.posy,ball.isEven);
			}
		}
	}
	
	/**
	 * Depth-first search from (x, y) for balls of one value. The start cell is not added, and
	 * mulSelectBalls doubles as the visited set. isEven follows the row as the search changes rows
	 * and picks which diagonal neighbours to test.
	 */
	private void mulSelect(int x,int y,int color,boolean isEven){
		if(isSameColor(x-1, y, color)){
			mulSelectBalls.add(ballArray[x - 1][y]);
			mulSelect(x-1,y,color,isEven);
		}
		
		if(isSameColor(x+1, y, color)){
			mulSelectBalls.add(ballArray[x+1][y]);
			mulSelect(x+1,y,color,isEven);
		}
		
		if(isSameColor(x, y+1, color)){
			mulSelectBalls.add(ballArray[x][y+1]);
			mulSelect(x,y+1,color,!isEven);
		}
		
		if(isSameColor(x, y-1, color)){
			mulSelectBalls.add(ballArray[x][y-1]);
			mulSelect(x,y-1,color,!isEven);
		}
		
		
		if(isEven){
			if(isSameColor(x-1, y+1, color)){
				mulSelectBalls.add(ballArray[x - 1][y+1]);
				mulSelect(x-1,y+1,color,!isEven);
			}
			
			if(isSameColor(x-1, y-1, color)){
				mulSelectBalls.add(ballArray[x - 1][y-1]);
				mulSelect(x-1,y-1,color,!isEven?true:false);
			}
					
		}else {
			if(isSameColor(x+1, y+1, color)){
				mulSelectBalls.add(ballArray[x +1][y+1]);
				mulSelect(x+1,y+1,color,!isEven);
			}
			
			if(isSameColor(x+1, y-1, color)){
				mulSelectBalls.add(ballArray[x + 1][y-1]);
				mulSelect(x+1,y-1,color,!isEven?true:false);
			}
		}
		
	}
	private boolean isSameColor(int x, int y, int color) {
		return (exist(x, y)&&ballArray[x][y].mValue == color&&!mulSelectBalls.contains(ballArray[x][y]));
	}
	

	//bub v 的处理
	private void bubVImpl(int x, int y, boolean isEven) {
		Utilities.playSound(Assets.sound_bubVCome);
		int color = getVAroundFirstBubble(x,y);
		select_count = 0;
		gameState.total_explode_count = 0;
		selectBall(x,y);
		removeBubbleAnim(x, y,0,1);
		if(color!=-1){
			int bubvStrength = Utilities.strength.getEffect(Settings.StrengthOrder.vRes);
			int top = y-bubvStrength+1;
			if(top<=0){
				top = 0;
			}
			int order = 0;
			for(int j = MAX_ROWS -1 ; j >= top; j--){
				for(int i = 0; i < MAX_COLUMNS; i++){									
					if(exist(i, j)&&ballArray[i][j].mValue==color){
						selectBall(i, j);
						order ++;
						removeBubbleAnim(i, j,order,order);
					}
				}
			}
			if(select_count > 0){
				updateScore(select_count);
				gameState.total_explode_count += select_count;
				updateCombos();
			}
			select_count = 0;
			removeLeftBalls();
		}
	}
	
	/*
	 *  拿到bub v 周围被消除的颜色
	 *   return -1表示没有
	 */
	
	private int getVAroundFirstBubble(int x,int y){
		int mValue;
		boolean isEven = y%2 == 0;
		if(isBubVCanRemove(x-1, y))//判断x-1，y位置是否有球
			mValue = ballArray[x-1][y].mValue;
		else if(isBubVCanRemove(x+1, y))//判断x+1，y位置是否有球
			mValue = ballArray[x+1][y].mValue;
		else if(isBubVCanRemove(x, y+1))//判断x，y+1位置是否有球
			mValue = ballArray[x][y+1].mValue;
		else if(isBubVCanRemove(x, y-1))//判断x，y-1位置是否有球
			mValue = ballArray[x][y-1].mValue;
		else {
			if(isEven){
				if(isBubVCanRemove(x-1, y+1))
					mValue = ballArray[x-1][y+1].mValue;
				else if(isBubVCanRemove(x-1, y-1))
					mValue = ballArray[x-1][y-1].mValue;
				else {
					mValue = -1;
				}
			}else {
				if(isBubVCanRemove(x+1, y+1))
					mValue = ballArray[x+1][y+1].mValue;
				else if(isBubVCanRemove(x+1, y-1))
					mValue = ballArray[x+1][y-1].mValue;
				else {
					mValue = -1;
				}
			}	
		}		
		return mValue;
	}
	

	/*
	 * 拿到周围像素点的弹球的颜色 
	 */
	private int getAroundFirstExistBubble(int x, int y) {
		int color;
		boolean isEven = y % 2 == 0;
		if (exist(x-1, y)) 
			color = ballArray[x-1][y].mValue;
		else if (exist(x + 1, y)) 
			color = ballArray[x+1][y].mValue;
		else if (exist(x, y +1)) 
			color = ballArray[x][y+1].mValue;
		else if (exist(x, y-1)) 
			color = ballArray[x][y-1].mValue;
		else {
			if (isEven) {
				if (exist(x-1, y+1)) 
					return ballArray[x - 1][y+1].mValue;
				else if (exist(x-1, y-1)) 
					return ballArray[x- 1][y - 1].mValue;
				else {
					color = -1;
				}
			} else {
				if (exist(x+1, y +1))   
					return ballArray[x+1][y+1].mValue;
				else if (exist(x+1, y -1))   
					return ballArray[x+1][y-1].mValue;
				else {
					color = -1;
				}
			}
		}
		return color;
	}
	
	
	/**
	 * Returns the first split, dye or down neighbour in the usual order, or null.
	 */
	private Ball getAroundFirstSpecialBubble(int x, int y, boolean isEven) {		
		Ball ball;
		if (isSpecicalBubble(x-1, y)) {
			ball = ballArray[x-1][y];
		}
		else if (isSpecicalBubble(x + 1, y)) {
			ball = ballArray[x+1][y];
		}
		else if (isSpecicalBubble(x, y +1)) {
			ball = ballArray[x][y+1];
		}
		else if (isSpecicalBubble(x, y- 1)) {
			ball = ballArray[x][y-1];
		}
		else {
			if (isEven) {
				if (isSpecicalBubble(x - 1, y+1)) {
					return ballArray[x-1][y+1];
				}
				else if (isSpecicalBubble(x- 1, y - 1)) {
					return ballArray[x- 1][y- 1];
				}else {
					ball = null;
				}
			} else {
				if (isSpecicalBubble(x+1, y +1)) {
					return ballArray[x+1][y+1];
				}
				else if (isSpecicalBubble(x + 1, y -1)) {
					return ballArray[x+1][y-1];
				}else {
					ball = null;
				}
			}
		}
		return ball;
	}
	
	
/*
 * 判断是否可以消除 
 */
	private boolean isBubVCanRemove(int x,int y) {
		boolean flag = true;
		if(exist(x,y)){
			int color = ballArray[x][y].mValue;
			// Relies on base through split values forming one unbroken range; black balls also
			// count.
			if((color >= Settings.SpeNums.baseFirst&&color<=Settings.SpeNums.splitLast)||(color==Settings.SpeBubs.black))
				flag = true;
			else {
				flag = false;
			}
		}else
			flag = false;
		return flag;
	}
	
	/*
	 * 是否是特殊的球，包括分裂、染色和下沉
	 */
	private boolean isSpecicalBubble(int x, int y) {
		boolean flag = false;
		if (exist(x, y)) {		
			int color = ballArray[x][y].mValue;
			// Split first through dye last is taken as one unbroken range, plus the single down
			// value.
			if ((color >= Settings.SpeNums.splitFirst && color <= Settings.SpeNums.dyeLast) || color == Settings.SpeBubs.down)
				flag = true;
		}
		return flag;
	}
	//更新combo显示
	private void updateCombos() {
		combos_progress = 0.0f;
		gameState.combos++;
		if (gameState.combos > 1) {
			if (gameState.combos > 9) {
				gameState.combos = 9;
			}

			showCombos();
		}
	}
	//动画显示combo
		private void showCombos() {
			pushPanelUp();
			playCombosSound();
			final Image combosImage = new Image(Assets.con[gameState.combos - 2]);
			combosImage.setOrigin(combosImage.getWidth()/2, combosImage.getHeight()/2);
			Ball ball = getPanelBottomBall();
			float y = MathUtils.random(240,570);
			float x = 210.0f;
			if(ball!=null){
				if(ball.getY()+ballsPanel.getY()<600.0f){
					y = ball.getY()+ballsPanel.getY();
				}
				if(ball.getX()>210.0f){
					x = MathUtils.random(110,210);
				}else {
					x = MathUtils.random(210,320);
				}
			}
			
			combosImage.setPosition(x, y);
			combosImage.setVisible(false);
			combosImage.setScale(0.2f);			
			SequenceAction sequenceAction = new SequenceAction(new Action() {
				@Override
				public boolean act(float delta) {
					combosImage.setVisible(true);
					return true;
				}
			},Actions.scaleTo(2.5f, 2.5f, 0.4f),Actions.scaleTo(1.3f, 1.3f, 0.3f),Actions.fadeOut(1.5f),new Action() {
				
				@Override
				public boolean act(float delta) {
					combosImage.remove();
					return true;
				}
			});
			SequenceAction shackAction = new SequenceAction();
			for(int i=0;i<11;i++){
				shackAction.addAction(Actions.moveBy(MathUtils.random(-4, 4), 2.0f, 0.2f));
			}
			combosImage.addAction(new ParallelAction(sequenceAction,shackAction));
			ballEmitter.addActor(combosImage);
			
		}

	private void playCombosSound() {
		if (gameState.combos == 2)
			Utilities.playSound(Assets.sound_con2);
		else if (gameState.combos == 3)
			Utilities.playSound(Assets.sound_con3);
		else if (gameState.combos == 4)
			Utilities.playSound(Assets.sound_con4);
		else if (gameState.combos >= 5)
			Utilities.playSound(Assets.sound_con5);
	}
	
	/**
	 * Maps the clear size in bands of two: 4 to 5 gives 0, 6 to 7 gives 1 and so on, 14 or more
	 * gives 5. Fewer than 4 gives -1, meaning no image.
	 */
	private int goodTips(){
		int linkPicNum = -1;
		int t = gameState.total_explode_count;
		if(t>=4&&t<=5){
			linkPicNum = 0;
		}else if(t>=6&&t<=7){
			linkPicNum = 1;
		}else if(t>=8&&t<=9){
			linkPicNum = 2;
		}else if(t>=10&&t<=11){
			linkPicNum = 3;
		}else if(t>=12&&t<=13){
			linkPicNum = 4;
		}else if(t>=14){
			linkPicNum = 5;
		}
		return linkPicNum;
		
	}
	//连击提示
			private void showLinkAnim() {
			int index = goodTips();
			if(index>= 0){
				final Image linkImage = new Image(Assets.link[index]);
				linkImage.setOrigin(linkImage.getWidth()/2, linkImage.getHeight()/2);
				Ball ball = getPanelBottomBall();
				float y = MathUtils.random(420,570);
				float x = 210.0f;
				if(ball!=null){
					if(ball.getY()+ballsPanel.getY()<600.0f){
						y = ball.getY()+ballsPanel.getY();
					}
					if(ball.getX()<210.0f){
						x = MathUtils.random(110,210);
					}else {
						x = MathUtils.random(210,320);
					}
				}
				
				
				linkImage.setPosition(x, y);
				linkImage.setVisible(false);
				linkImage.setScale(0.2f);			
				SequenceAction sequenceAction = new SequenceAction(new Action() {
					@Override
					public boolean act(float delta) {
						linkImage.setVisible(true);
						return true;
					}
				},Actions.scaleTo(2.5f, 2.5f, 0.4f),Actions.scaleTo(1.3f, 1.3f, 0.3f),Actions.fadeOut(1.5f),new Action() {
					
					@Override
					public boolean act(float delta) {
						linkImage.remove();
						return true;
					}
				});
				SequenceAction shackAction = new SequenceAction();
				for(int i=0;i<11;i++){
					shackAction.addAction(Actions.moveBy(MathUtils.random(-4, 4), 2.0f, 0.2f));
				}
				linkImage.addAction(new ParallelAction(sequenceAction,shackAction));
				ballEmitter.addActor(linkImage);
			}

		}
	//炸弹连锁
	private void bombAround(int x,int y,boolean isEven){
		Utilities.playSound(Assets.sound_bombCome);
		Utilities.playSound(Assets.sound_bomb);
		boolean isKey = false;
		boolean isBossLastHp = false;
		final Image bombImage = new Image(Assets.bomb);
		bombImage.setOrigin(bombImage.getWidth()/2, bombImage.getHeight()/2);
		bombImage.setScale(0.5f);
		bombImage.setPosition(ballArray[x][y].getCenterX()-bombImage.getWidth()/2, ballArray[x][y].getCenterY()-bombImage.getHeight()/2);
		bombImage.addAction(new SequenceAction(Actions.scaleTo(3.0f, 3.0f, 0.5f),new Action() {
			
			@Override
			public boolean act(float delta) {
				bombImage.remove();
				return true;
			}
		}));
		ballsPanel.addActor(bombImage);
		ballArray[x][y].remove();
		ballArray[x][y] = null;
		// This wipes the list shakeAround just filled, since the bomb reuses it for its own
		// selection.
		currentSelectBalls.clear();
		ArrayList<Ball> aroundSix = getBombAroundSix(x, y);
		currentSelectBalls.addAll(aroundSix);
		if(Utilities.strength.isStrength(Settings.StrengthOrder.bombRes)){
			for(int i=0;i<aroundSix.size();i++){
				int posx = aroundSix.get(i).posx;
				int posy = aroundSix.get(i).posy;
				ArrayList<Ball> aroundSix1 = getBombAroundSix(posx, posy);
				currentSelectBalls.addAll(aroundSix1);
			}
		}

		gameState.total_explode_count = 0;
		select_count = 0;
		for(int i = 0; i < currentSelectBalls.size(); i++){
			if(!Utilities.isKey(currentSelectBalls.get(i).mValue)&&
					!Utilities.isBoss(currentSelectBalls.get(i).mValue)&&
					!Utilities.isStonePlate(currentSelectBalls.get(i).mValue)){
				selectBallByPot(currentSelectBalls.get(i));
			}
		}
		
		gameState.total_explode_count += select_count;
		// Scored before anything pops, from the count selectBall built.
		updateBombScore(select_count);
		if(select_count > 0){
			updateCombos();
		}
		int order = 0;
		int num = 0;
		
		for(int i = 0; i < currentSelectBalls.size(); i++){
			int color = currentSelectBalls.get(i).mValue;
			int potx = currentSelectBalls.get(i).posx;
			int poty = currentSelectBalls.get(i).posy;
			if(Utilities.isKey(color)){
				isKey = true;
				order = i;
			}else {
				if(Utilities.isBoss(color)){
					if(boss.current_hp==1){
						order = i;
						isBossLastHp = true;
					}else {
						// Clearing the mark lets a later bomb reach the boss again, because
						// getBombAroundSix skips marked balls.
						boss.getBossBall().hasSelected=false;
						boss.updateBossHp();
						bossClackImpl();
					}
				}else if(Utilities.isGold(color)){
					// These balls leave through their collect animations rather than
					// removeBubbleAnim, so selectBall's increment is undone here.
					gameState.exploding_count --;
					addGoldAnim(potx, poty);
				}else if(Utilities.isEnegy(color)){
					gameState.exploding_count --;
					addEnegyAnim(potx, poty);
				}else if(Utilities.isStonePlate(color)){
					//什么都不做，已经筛掉啦
				}else {
					// order 0 removes each ball at once, while num raises each score label by one
					// more multiple of singleScore.
					num ++;
					removeBubbleAnim(potx, poty,0,num);
				}
			}
		}
		if(isKey){
			int potx = currentSelectBalls.get(order).posx;
			int poty = currentSelectBalls.get(order).posy;
			addKeyAnim(potx, poty,false);
			removeAllBalls();
		}else if(isBossLastHp){
			boss.updateBossHp();
			bossLarGoldImpl();
			removeAllBalls();
		} else {
			// Zeroed so removeLeftBalls scores only the balls that drop.
			select_count = 0;
			removeLeftBalls();
		}
	}

	/**
	 * 炸弹爆炸找邻近的六个点
	 */
	private ArrayList<Ball> getBombAroundSix(int x, int y) {
		ArrayList<Ball> arrayList = new ArrayList<Ball>();
		if (exist(x-1, y)&&!ballArray[x-1][y].hasSelected&&!Utilities.isStonePlate(ballArray[x-1][y].mValue)) {
			ballArray[x-1][y].hasSelected = true;
			arrayList.add(ballArray[x-1][y]);
		}
		if (exist(x + 1, y)&&!ballArray[x+1][y].hasSelected&&!Utilities.isStonePlate(ballArray[x+1][y].mValue)) {
			ballArray[x+1][y].hasSelected = true;
			arrayList.add(ballArray[x+1][y]);
		}
		if (exist(x, y +1)&&!ballArray[x][y +1].hasSelected&&!Utilities.isStonePlate(ballArray[x][y +1].mValue)) {
			ballArray[x][y+1].hasSelected = true;
			arrayList.add(ballArray[x][y+1]);
		}
		if (exist(x, y- 1)&&!ballArray[x][y -1].hasSelected&&!Utilities.isStonePlate(ballArray[x][y -1].mValue)) {
			ballArray[x][y- 1].hasSelected = true;
			arrayList.add(ballArray[x][y- 1]);
		}
		boolean isEven = y%2 == 0;
		if (isEven) {
			if (exist(x - 1, y+1)&&!ballArray[x - 1][y + 1].hasSelected&&!Utilities.isStonePlate(ballArray[x - 1][y + 1].mValue)) {
				ballArray[x - 1][y + 1].hasSelected = true;
				arrayList.add(ballArray[x - 1][y + 1]);
			}
			if (exist(x- 1, y - 1)&&!ballArray[x - 1][y - 1].hasSelected&&!Utilities.isStonePlate(ballArray[x - 1][y - 1].mValue)) {
				ballArray[x - 1][y - 1].hasSelected = true;
				arrayList.add(ballArray[x - 1][y - 1]);
			}
		}else {
			if (exist(x+1, y + 1)&&!ballArray[x+1][y + 1].hasSelected&&!Utilities.isStonePlate(ballArray[x+1][y + 1].mValue)) {
				ballArray[x+1][y + 1].hasSelected = true;
				arrayList.add(ballArray[x+1][y + 1]);
			}
			if (exist(x + 1, y- 1)&&!ballArray[x+1][y - 1].hasSelected&&!Utilities.isStonePlate(ballArray[x+1][y - 1].mValue)) {
				ballArray[x+1][y - 1].hasSelected = true;
				arrayList.add(ballArray[x+1][y - 1]);
			}
		}
		return arrayList;
	}

	// 1. 爆破附近相同颜色的小球
	private void dismiss(int x,int y,boolean isEven,boolean isHalf){

		select_count = 1;
		gameState.total_explode_count = 0;
		int realcolor = ballArray[x][y].mValue;
        Ball ball = getAroundFirstSpecialBubble(x, y, isEven);
		if(ball!=null&&(realcolor+8!=ball.mValue)){
			if(ball.mValue == Settings.SpeBubs.down){
				shakeAround(x, y);
				ballArray[x][y].remove();
				ballArray[x][y]=null;
				addDownAnimOnFix(ball.posx,ball.posy,isHalf);
				select_count = 0;
				removeLeftBalls();
			}else if(ball.mValue>=Settings.SpeNums.splitFirst&&ball.mValue<=Settings.SpeNums.splitLast){
				splitImpl(ball.posx,ball.posy,ball.isEven);
			}else if(ball.mValue>=Settings.SpeNums.dyeFirst&&ball.mValue<=Settings.SpeNums.dyeLast){
				dyeImpl(ball.posx,ball.posy,ball.isEven);
			}	
		}else {
			shakeAround(x, y);
			selectAround(x, y,realcolor,isEven);

			int row_end = getPanelBottomY();
			// Called for any group size; updateScore itself awards nothing under 3.
			updateScore(select_count);

			// Marks must be cleared from a group that is too small, or later flood fills and
			// sweeps would treat those balls as selected.
			if(select_count < 3 ) {				
				for(int i=0;i<COLUMNS;i++){			
					for(int j=0;j<=row_end;j++){
						if (ballArray[i][j]!=null&&ballArray[i][j].hasSelected) {
							ballArray[i][j].hasSelected = false;
						}
					}
				}
			}else {
				updateCombos();
				int order = 0;
				for(int j=row_end;j>=0;j--){
					for(int i=0;i<COLUMNS;i++){
						if (ballArray[i][j]!=null&&ballArray[i][j].hasSelected) {
							order ++;
							// selectAround doesn't call selectBall, so exploding_count is raised
							// here once per ball that will pop.
							gameState.exploding_count ++;
							removeBubbleAnim(i,j,order,order);
						}
					}
				}
				gameState.total_explode_count += select_count;
			}
			select_count = 0;
			removeLeftBalls();
		}
	}

	//晃动六个球
	public void shakeAround(int x,int y){
		if(!gameState.isIceFlag){
			ArrayList<Ball> aroundBalls = getAroundExistSix(x, y);
			currentSelectBalls.clear();
			currentSelectBalls.addAll(aroundBalls);
			for(int i=0;i<aroundBalls.size();i++){
				ArrayList<Ball> temp = getAroundExistSix(aroundBalls.get(i).posx, aroundBalls.get(i).posy);
				for(int j =0;j<temp.size();j++){
					if(!currentSelectBalls.contains(temp.get(j))){
						currentSelectBalls.add(temp.get(j));
					}
				}
			}
			if(!currentSelectBalls.contains(ballArray[x][y])){
				currentSelectBalls.add(ballArray[x][y]);
			}
			for(int i=0;i<currentSelectBalls.size();i++){
				currentSelectBalls.get(i).addAction(new SequenceAction(Actions.moveBy(0, 15, 0.2f),Actions.moveBy(0, -15, 0.2f)));
			}
		}
	}
   
	/**
	 * 
	 * 向上一个单位
	 */
	private void pushPanelUp(){
		if(!gameState.isIceFlag){
			gameState.isUpFlag = true;
			ballsPanel.addAction(new SequenceAction(Actions.moveBy(0,
					Settings.PUSHUP_DISTANCE, 0.7f), new Action() {

				@Override
				public boolean act(float delta) {
					gameState.isUpFlag = false;
					return true;
				}
			}));
		}
	}
	/**
	 * 2.染色处理 当球的值为有染色球落下时，调用染色
	 */
	
	private void dyeImpl(int x, int y,boolean isEven) {
		Utilities.playSound(Assets.sound_bubSpeDye);
		int realcolor = ballArray[x][y].mValue - 16;
		ArrayList<Ball> existArrayList = getAroundExistSix(x, y);
		final Ball dyeBall = ballArray[x][y];
		float time = 0.1f;
		dyeBall.changeColor(realcolor);
		for (int i = 0; i < existArrayList.size(); i++) {
			Ball ball = existArrayList.get(i);
			if(isDyeBall(ball.mValue))
			    ball.changeColor(realcolor);
			ball.toFront();
			float xoffset = (dyeBall.getCenterX() - ball.getCenterX()) / 2.0f;
			float yoffset = (dyeBall.getCenterY() - ball.getCenterY()) / 2.0f;
			existArrayList.get(i).addAction(
					new SequenceAction(Actions.moveBy(-xoffset,  -yoffset,time), Actions.moveBy(xoffset,  yoffset,time)));
		}
	}

	/**
	 * Gold, black, boss, key, door, down, empty and energy balls keep their value; every other
	 * type is recoloured.
	 */
	private boolean isDyeBall(int mValue) {
		return !Utilities.isGold(mValue)&&!Utilities.isBlack(mValue)&&!Utilities.isBoss(mValue)
				&&!Utilities.isKey(mValue)&&!Utilities.isDoor(mValue)&&!Utilities.isDown(mValue)
				&&!Utilities.isEmpty(mValue)&&!Utilities.isEnegy(mValue);
	}

	/**
	 * 3.分裂处理 当球的值为分裂球落下时，调用分裂
	 */

	private void splitImpl(int x, int y, boolean isEven) {
		Utilities.playSound(Assets.sound_bubSpeSplit);
		int realcolor = ballArray[x][y].mValue - 8;
		ArrayList<Ball> existArrayList = getAroundExistSix(x, y);
		ArrayList<Ball> noExistArrayList = getAroundNoExistSix(x, y, realcolor, isEven);
		final Ball splitBall = ballArray[x][y];
		float time = 0.2f;
		splitBall.changeColor(realcolor);
		// The split ball is drawn above its neighbours while they move over it.
		splitBall.setZIndex(2);

		for (int i = 0; i < existArrayList.size(); i++) {
			Ball ball = existArrayList.get(i);
			ball.setZIndex(1);
			float xoffset = splitBall.getCenterX() - ball.getCenterX();
			float yoffset = splitBall.getCenterY() - ball.getCenterY();
			
			existArrayList.get(i).addAction(
					new SequenceAction(Actions.moveBy(xoffset, yoffset,time), 
							Actions.moveBy(-xoffset, -yoffset,time)));
		}

		for (int i = 0; i < noExistArrayList.size(); i++) {
			Ball ball = noExistArrayList.get(i);
			ball.setZIndex(1);
			ballsPanel.addActor(ball);
			float xoffset = splitBall.getCenterX() - ball.getCenterX();
			float yoffset = splitBall.getCenterY() - ball.getCenterY();
			noExistArrayList.get(i).addAction(
					new SequenceAction(Actions.moveBy(
							xoffset , yoffset,time),Actions.show(), Actions.moveBy(-xoffset,-yoffset,time)));
		}
	}

	/*
	 * 获得周围存在球的6个点位,无论是否被select
	 */
	private ArrayList<Ball> getAroundExistSix(int x, int y) {
		ArrayList<Ball> arrayList = new ArrayList<Ball>();
		if (exist(x-1, y)) {
			arrayList.add(ballArray[x-1][y]);
		}
		if (exist(x + 1, y)) {
			arrayList.add(ballArray[x+1][y]);
		}
		if (exist(x, y +1)) {
			arrayList.add(ballArray[x][y +1]);
		}
		if (exist(x, y- 1)) {
			arrayList.add(ballArray[x][y- 1]);
		}
		boolean isEven = y%2 == 0;
		if (isEven) {
			if (exist(x - 1, y+1)) {
				arrayList.add(ballArray[x - 1][y + 1]);
			}
			if (exist(x- 1, y - 1)) {
				arrayList.add(ballArray[x - 1][y - 1]);
			}
		}else {
			if (exist(x+1, y + 1)) {
				arrayList.add(ballArray[x+1][y + 1]);
			}
			if (exist(x + 1, y- 1)) {
				arrayList.add(ballArray[x+1][y - 1]);
			}
		}
		return arrayList;
	}

	/*
	 * 获得周围没有球的6个点位
	 */
	private ArrayList<Ball> getAroundNoExistSix(int x, int y, int realcolor, boolean isEven) {
		ArrayList<Ball> arrayList = new ArrayList<Ball>();
		if (nullInThePanel(x-1, y)) {
			ballArray[x-1][y] = new Ball(realcolor, isEven);
			ballArray[x-1][y].setPos(x-1, y);
			ballArray[x-1][y].setPanelPosition(x-1, y);
			ballArray[x-1][y].setVisible(false);
			arrayList.add(ballArray[x-1][y]);
		}
		if (nullInThePanel(x + 1, y)) {
			ballArray[x+1][y] = new Ball(realcolor, isEven);
			ballArray[x+1][y].setPos(x+1, y);
			ballArray[x+1][y].setPanelPosition(x+1, y);
			ballArray[x+1][y].setVisible(false);
			arrayList.add(ballArray[x+1][y]);
		}
		if (nullInThePanel(x, y +1)) {
			ballArray[x][y +1] = new Ball(realcolor, !isEven);
			ballArray[x][y+1].setPos(x, y+1);
			ballArray[x][y+1].setPanelPosition(x, y+1);
			ballArray[x][y+1].setVisible(false);
			arrayList.add(ballArray[x][y+1]);
		}
		if (nullInThePanel(x, y- 1)) {
			ballArray[x][y- 1] = new Ball(realcolor, !isEven);
			ballArray[x][y- 1].setPos(x, y- 1);
			ballArray[x][y- 1].setPanelPosition(x, y- 1);
			ballArray[x][y- 1].setVisible(false);						
			arrayList.add(ballArray[x][y- 1]);
		}
		if (isEven) {
			if (nullInThePanel(x - 1, y+1)) {
				ballArray[x - 1][y + 1] = new Ball(realcolor, !isEven);
				ballArray[x - 1][y +1].setPos(x - 1, y+1);
				ballArray[x - 1][y +1].setPanelPosition(x - 1, y +1);
				ballArray[x - 1][y +1].setVisible(false);			
				arrayList.add(ballArray[x - 1][y+1]);
			}
			if (nullInThePanel(x- 1, y - 1)) {
				ballArray[x - 1][y - 1] = new Ball(realcolor, isEven ? false : true);
				ballArray[x - 1][y -1].setPos(x - 1, y-1);
				ballArray[x - 1][y -1].setPanelPosition(x - 1, y -1);
				ballArray[x - 1][y -1].setVisible(false);			
				arrayList.add(ballArray[x - 1][y-1]);
			}
		}else {
			if (nullInThePanel(x+1, y + 1)) {
				ballArray[x+1][y + 1] = new Ball(realcolor, !isEven);
				ballArray[x + 1][y +1].setPos(x +1, y+1);
				ballArray[x + 1][y +1].setPanelPosition(x + 1, y +1);
				ballArray[x + 1][y +1].setVisible(false);			
				arrayList.add(ballArray[x+1][y+1]);
			}
			if (nullInThePanel(x + 1, y- 1)) {
				ballArray[x+1][y - 1] = new Ball(realcolor, isEven ? false : true);
				ballArray[x+1][y -1].setPos(x +1, y-1);
				ballArray[x+1][y -1].setPanelPosition(x + 1, y -1);
				ballArray[x+1][y -1].setVisible(false);			
				arrayList.add(ballArray[x+1][y-1]);
			}
		}
		return arrayList;
	}
	public void selectBallByPot(Ball ball){
		selectBall(ball.posx, ball.posy);
	}
	/**
	 * Every selected ball must later pass through removeBubbleAnim or undo the increment.
	 * Otherwise exploding_count stays above zero and isReadyForEmmit never lets the player fire
	 * again.
	 */
	public void selectBall(int x,int y){
		ballArray[x][y].hasSelected = true;
		select_count ++;
		gameState.exploding_count ++;		
	}
	//爆破的动画
	private void removeBubbleAnim(final int x,final int y,int order,int num){
		final Image clash_bub  = new Image(Assets.clash_bub);
		clash_bub.setOrigin(clash_bub.getWidth()/2, clash_bub.getHeight()/2);
		clash_bub.setScale(0.3f);
		clash_bub.setVisible(false);
		clash_bub.setPosition(ballArray[x][y].getX(),ballArray[x][y].getY());
		addScoreAnim(ballArray[x][y].getX(),ballArray[x][y].getY(),num);
		ParallelAction paragraphAction = new ParallelAction(Actions.scaleTo(3.0f, 3.0f, 0.3f),Actions.fadeOut(0.3f));
		ballArray[x][y].isDroping = true;
		Gdx.app.log("devtag","remove");
		if(order == 0){
			gameState.exploding_count --;
			Gdx.app.log("devtag","exploding_count=="+"order0000000" + gameState.exploding_count );
			if(ballArray[x][y] != null){
				if(ballArray[x][y].getFlying()){
					gameState.flying_count --;
				}
				ballArray[x][y].remove();
				ballArray[x][y] = null;
			}
			clash_bub.setVisible(true);
			clash_bub.addAction(new SequenceAction(paragraphAction,new Action() {
				@Override
				public boolean act(float delta) {
					clash_bub.remove();
					return true;
				}
			}));
		}else {
			clash_bub.addAction(new SequenceAction(Actions.delay(order*0.03f),new Action() {
				@Override
				public boolean act(float delta) {
					gameState.exploding_count --;
					Gdx.app.log("devtag","exploding_count==" + gameState.exploding_count);
					if(ballArray[x][y] != null){
						if(ballArray[x][y].getFlying()){
							gameState.flying_count --;
						}
						ballArray[x][y].remove();
						ballArray[x][y] = null;
					}
					Utilities.playSound(Assets.sound_bubDel);
					clash_bub.setVisible(true);
					return true;
				}
				
			},paragraphAction,new Action() {
				@Override
				public boolean act(float delta) {
					clash_bub.remove();
					return true;
				}
			}));
		}

		ballsPanel.addActor(clash_bub);

	}
	/**
	 * Every ball on row 0 seeds getConnectBalls, with row 0 taken as even. Any ball not reached is
	 * selected and popped from the bottom up. Scoring uses select_count, so callers zero it first.
	 */
	private void removeLeftBalls(){
		for (int i=0;i<COLUMNS;i++) {
			if (exist(i, 0)) {
				getConnectBalls(i, 0,true);
			}
		}
	
		int order = 0;
		int row_end = getPanelBottomY();
		for(int j=row_end;j>=0;j--){
			for(int i=0;i<COLUMNS;i++){
				if(exist(i, j)&&!stayBalls.containsKey(i+SPLIT+j)){
					order ++;
					selectBall(i, j);				
					removeBubbleAnim(i,j,order,order);
					Gdx.app.log("===", "==================i,j"+i+"  "+j);
				}
			}
		}
		// This always adds at least 100, even when nothing drops; three drops at singleScore 100
		// give 100 x 3 x 4 + 100 = 1300.
		updateScoreBelow(select_count);
	    gameState.total_explode_count += select_count;
	    showLinkAnim();
		updateGameProgress();
	    stayBalls.clear();	
	}
	/**
	 * Pops every ball on the board from the bottom up, collecting gold instead of popping it,
	 * scores them all, and opens the success window after two seconds.
	 */
	private void removeAllBalls(){
		select_count = 0;
		Assets.sound_nearFailLine.stop();
		int row_end = getPanelBottomY();
		int order = 0;
		for(int j=row_end;j>=0;j--){
			for(int i=0;i<COLUMNS;i++){
				if(exist(i, j)){
					selectBall(i, j);
					if(!Utilities.isGold(ballArray[i][j].mValue)){
						// order starts at 0, so the first ball is removed at once; num is order +
						// 1, so score labels count from 1.
						removeBubbleAnim(i,j,order,order+1);
					}else {
						addGoldAnim(i, j);
						// Gold leaves through addGoldAnim, so selectBall's increment is undone
						// here.
						gameState.exploding_count--;
					}
					order ++;
				}
			}
		}				
		updateScoreBelow(select_count);			 
		frontstage.addAction(new SequenceAction(Actions.delay(2.0f),new Action() {
			@Override
			public boolean act(float delta) {
				frontstage.addActor(PopWindow.showSuccessWindow(gameState));
				return true;
			}
		}));
	}


	public void updateGameProgress(){
		int currentNum = 0;
	    for(int i=0;i<MAX_COLUMNS;i++){
			for(int j=0;j<MAX_ROWS;j++){
				if(exist(i, j)){
					currentNum ++;
				}
			}
		}
		// Progress is the share of the level's starting balls that are gone. With totalNum 50 and
		// 20 left it gives 60. Having totalNum balls or more on the board shows 0.
		if(currentNum>=gameState.totalNum){
			gameState.progress = 0;
		}else {
			float p = (gameState.totalNum-currentNum)*1.0f/gameState.totalNum;
			gameState.progress = (int) (p*100); 
		}
	}
	/**
	 * Depth-first search with stayBalls as the visited set. isEven follows the row and chooses the
	 * diagonals: even rows reach x - 1 and odd rows x + 1, since odd rows sit half a slot to the
	 * right.
	 */
	private void getConnectBalls(int x,int y,boolean isEven){
		stayBalls.put(x+SPLIT+y, ballArray[x][y]);
		if(shouldAddToStay(x-1,y)){
			getConnectBalls(x-1,y,isEven);
		}
		if(shouldAddToStay(x+1,y)){
			getConnectBalls(x+1,y,isEven);
		}
		if(shouldAddToStay(x,y+1)){
			getConnectBalls(x,y+1,!isEven);
		}
		if(shouldAddToStay(x,y-1)){
			getConnectBalls(x,y-1,!isEven);
		}
		
		// on even row            // on odd row
		// . . . .               . . . .
		//  . x .                 . x .
		//   . .                   . .
		if (isEven) {
			if (shouldAddToStay(x-1, y+1)){
				getConnectBalls(x-1,y+1,!isEven);
			}
			if (shouldAddToStay(x-1, y-1)){
				getConnectBalls(x-1,y-1,!isEven?true:false);
			}
		}else {
			if (shouldAddToStay(x+1, y+1)){
				getConnectBalls(x+1,y+1,!isEven);
			}
			if (shouldAddToStay(x+1, y-1)){
				getConnectBalls(x+1,y-1,!isEven?true:false);
			}
		}
	}
	
	private boolean shouldAddToStay(int x,int y){
		return exist(x,y)&&!stayBalls.containsKey(x+SPLIT+y);
	}
	/**
	 * All neighbour lookups go through this check, so callers may pass -1 or COLUMNS with no index
	 * error. Dropping balls count as absent.
	 */
	private boolean exist(int x,int y){
		return (x >= 0 && x < COLUMNS && y >= 0 && y < MAX_ROWS
				&& ballArray[x][y] != null&&!ballArray[x][y].isDroping);
	}
	/**
	 * Unlike exist, a dropping ball counts as occupied here, so split balls never fill a slot that
	 * is still popping.
	 */
	private boolean nullInThePanel(int x, int y) {
		boolean isInthePanel = ((x >= 0 && x < COLUMNS && y >= 0 && y < MAX_ROWS));
		return (isInthePanel && ballArray[x][y] == null);
	}
	//炸弹计算分数
	private void updateBombScore(int count){
		if(count>0&&count<4){
			last_score = count*100+100;
			gameState.current_score += last_score;
		}else if(count > 3){
			last_score = select_count*100*(select_count-3)+700;
			gameState.current_score += last_score;
		}
	}
	//计算消除得分
	private void updateScore(int count) {
		if(count>=3){
			if(count==3){
				last_score = gameState.singleScore*6;
				gameState.current_score += last_score;
			} else{
				last_score = gameState.singleScore*select_count*(select_count-3)+700;
				gameState.current_score += last_score;
			}
		}
	}
	//与爆破动画同时间计分数
	private void updateScoreBelow(int count) {
		last_score = gameState.singleScore*select_count*(select_count+1)+100;
		gameState.current_score += last_score;
	}
	/**
	 * Each matching neighbour found for the first time adds one to select_count and marks both
	 * ends before the search goes on. The start is already marked when a neighbour looks back at
	 * it, so each ball counts once.
	 */
	private void selectAround(int x, int y,int realcolor,boolean isEven){
		if(compare(x, y, x-1, y, realcolor)){
			select_count ++;
			ballArray[x][y].hasSelected = true;
			ballArray[x-1][y].hasSelected = true;
			selectAround(x-1, y,realcolor,isEven);
		}
		if(compare(x, y, x+1, y, realcolor)){
			select_count ++;	
			ballArray[x][y].hasSelected = true;
			ballArray[x+1][y].hasSelected = true;
			selectAround(x+1, y,realcolor,isEven);
		}
		if(compare(x, y, x, y+1, realcolor)){
			select_count ++;
			ballArray[x][y].hasSelected = true;
			ballArray[x][y+1].hasSelected = true;
			selectAround(x, y+1,realcolor,!isEven);
		}
		if(compare(x, y, x, y-1, realcolor)){
			select_count ++;
			ballArray[x][y].hasSelected = true;
			ballArray[x][y-1].hasSelected = true;
			selectAround(x, y-1,realcolor,!isEven);
		}
		if(isEven){
			if(compare(x, y, x-1, y+1, realcolor)){
				select_count ++;
				ballArray[x][y].hasSelected = true;
				ballArray[x-1][y+1].hasSelected = true;
				selectAround(x-1, y+1,realcolor,!isEven);
			}
			if(compare(x, y, x-1, y-1, realcolor)){
				select_count ++;
				ballArray[x][y].hasSelected = true;
				ballArray[x-1][y-1].hasSelected = true;
				selectAround(x-1, y-1,realcolor,!isEven?true:false);
			}
		}else {
			if(compare(x, y, x+1, y+1, realcolor)){
				select_count ++;
				ballArray[x][y].hasSelected = true;
				ballArray[x +1][y+1].hasSelected = true;
				selectAround(x+1, y+1,realcolor,!isEven);
			}
			if(compare(x, y, x+1, y-1, realcolor)){
				select_count ++;
				ballArray[x][y].hasSelected = true;
				ballArray[x + 1][y-1].hasSelected = true;
				selectAround(x+1, y-1,realcolor,!isEven?true:false);
			}
		}
	}

	/**
	 * The target must exist, be unmarked and not be black. It matches if it is a wildcard, a split
	 * ball whose value is 8 above realcolor, or an exact match. A wildcard keeps realcolor in the
	 * search, so it links same-coloured balls on both sides.
	 */
	private boolean compare(int x1,int y1,int x2,int y2,int realcolor){
		boolean flag = false;
		if(exist(x1, y1)&&exist(x2, y2)&&!ballArray[x2][y2].hasSelected 
				&&!Utilities.isBlack(ballArray[x2][y2].mValue)){
			if(Utilities.isMul(ballArray[x2][y2].mValue)){
				flag = true;
			}else if(Utilities.isSplit(ballArray[x2][y2].mValue)&&(ballArray[x2][y2].mValue - realcolor)==8){			
				flag = true;
			}else if(ballArray[x2][y2].mValue == realcolor) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Stage y of the lower edge of the lowest occupied row. With PANEL_TOP 900, lowest row 9,
	 * slotHeight 45 and offset -200 it gives 900 - 450 - 200 = 250; an empty board gives 0.
	 */
	public float getPanelBottom(boolean isHalf) {
		for(int j=MAX_ROWS-1;j>=0;j--){
			for(int i=0;i<COLUMNS;i++){
				if(exist(i, j)){
					return BallsPanel.PANEL_TOP-((j+1)*slotHeight)+ballsPanel.getMyY(isHalf);
				}
			}
		}		
		return 0;
	}
	
	/**
	 * An empty board gives 0, so the bottom-up sweeps still scan row 0.
	 */
	public int getPanelBottomY() {
		for(int j=MAX_ROWS-1;j>=0;j--){
			for(int i=0;i<COLUMNS;i++){
				if(exist(i, j)){
					return ballArray[i][j].posy;
				}
			}
		}		
		return 0;
	}
	public Ball  getPanelBottomBall() {
		for(int j=MAX_ROWS-1;j>=0;j--){
			for(int i=0;i<COLUMNS;i++){
				if(exist(i, j)){
					return ballArray[i][j];
				}
			}
		}		
		return null;
	}
	public float getPanelTop(boolean isHalf) {
		return ballsPanel.getMyY(isHalf)+BallsPanel.PANEL_TOP;
	}
	
	/**
	 * Must follow stage creation in show, since both helpers add actors to the stages.
	 */
	public void init() {
		gameState.isFinished = false;
		gameState.isGamePause = false; 
		initBallpanel();
		initScore();
		
	}
	//初始化分数
	public void initScore() {
		scoreLable = new ImageFont(Assets.scoreFontHashMap,8,16,0.9f);
		scoreLable.setPosition(150, 743);
		levelLable = new ImageFont(Assets.scoreFontHashMap, 2, 4);
		levelLable.setText((gameState.current_level + 1)+"");
		levelLable.setPosition(30, 743);
		bestScore = new ImageFont(Assets.scoreFontHashMap,8,16,0.9f);
		bestScore.setText(gameState.best_score+"");
		bestScore.setPosition(305, 743);
		goldLabel = new ImageFont(Assets.scoreFontHashMap, 4, 8);
		goldLabel.setText(Utilities.info.x_gold+"");
		goldLabel.setPosition(80, 743);
		frontstage.addActor(scoreLable);
		frontstage.addActor(levelLable);
		frontstage.addActor(bestScore);
		frontstage.addActor(goldLabel);
	}
	/**
	 * Loads level current_level + 1. MAX_ROWS and PANEL_TOP are set before the grid array is
	 * created and the panel is placed with its top edge at stage y 0. The panel then slides up,
	 * and its last action sets READY, which makes render start Ready-Go.
	 */
	private void initBallpanel() {
		Json json = new Json();
		System.out.print(json.toJson(Utilities.strength));
		Level level = Utilities.getLevelData(gameState.current_level + 1);
		gameState.totalNum = level.levballs.ballsNum;
		ballsPanel = new BallsPanel(gameState);
		ballEmitter = new BallEmitter(gameScreen);					
		ROWS = level.levballs.lines;
	    MAX_ROWS = ROWS + Settings.RETAIN_ROWS;
		BallsPanel.PANEL_TOP = MAX_ROWS * slotHeight;
		ballArray = new Ball[MAX_COLUMNS][MAX_ROWS];
		ballsPanel.setPosition(0, -BallsPanel.PANEL_TOP);
		if(!gameState.isBoss){
			Image topline = new Image(Assets.topLine[0]);
			topline.setPosition((Settings.WIDTH-topline.getWidth())/2, BallsPanel.PANEL_TOP-10);
			ballsPanel.addActor(topline);
		}else {
			Image topline = new Image(Assets.topLine[1]);
			topline.setPosition((Settings.WIDTH-topline.getWidth())/2, BallsPanel.PANEL_TOP);
			Boss.BossHp bossHp = boss.bossHpGroup;
			bossHp.setPosition(100, BallsPanel.PANEL_TOP+7);
			Boss.ProgressSepBar progressBar = boss.progressBar;
			progressBar.setPos(270, BallsPanel.PANEL_TOP+11);
			ballsPanel.addActor(topline);
			ballsPanel.addActor(bossHp);
			ballsPanel.addActor(progressBar);
		}

		int k = 0;

		// The level list is row by row, and k walks the columns inside each row, so row 2 column 3
		// reads entry 2 x 9 + 3 = 21; 0 marks an empty slot.
		for (int j = 0; j < ROWS; j++) {
			for (int i = 0; i < COLUMNS; i++) {
				int value = level.levballs.balls[k];
				k++;
				if (value!= 0) {
					// Even rows are flagged isEven, which sets their unshifted horizontal
					// position.
					if (j%2 == 0) {
						ballArray[i][j] = new Ball(value, true);
					} else {
						ballArray[i][j] = new Ball(value, false);
					}
					ballArray[i][j].setPos(i, j);

					ballArray[i][j].setPanelPosition(i, j);
				}
			}
		}
		
		// The boss is looked up in row 0, and if more than one boss value is there, the last one
		// wins.
		if(gameState.isBoss){
			for(int i=0;i<COLUMNS;i++){
				if(exist(i,0)&&Utilities.isBoss(ballArray[i][0].mValue)){
				   boss.setPos(ballArray[i][0].getCenterX(), ballArray[i][0].getCenterY());
				   boss.setBossBall(ballArray[i][0]);
				}
			}
		}
		ballEmitter.setBullet(level.serveballs.balls);
		warn_line = new MyAnimation(0.3f, Assets.warnline);
		warn_line.setStop(true);
		warn_line.setPosition((Settings.WIDTH-warn_line.getWidth())/2, Settings.LinePots.warnline_y);
		warn_line.reset();
		warn_line.setVisible(false);
		backstage.addActor(warn_line);
		backstage.addActor(ballsPanel);
		frontstage.addActor(ballEmitter);
		ballEmitter.Assemble();
		// Balls join the panel after the lines and HUD pieces, so they draw on top of them.
		for (int i = 0; i < COLUMNS; i++) {
			for (int j = 0; j < ROWS; j++) {
				if (ballArray[i][j] != null) {
					ballsPanel.addActor(ballArray[i][j]);
				}
			}
		}
		// The duration is distance over MOVEUP_SPEED. The panel travels from -PANEL_TOP up to
		// START_POS - RETAIN_ROWS x slotHeight, which is START_POS + PANEL_TOP - RETAIN_ROWS x
		// slotHeight.
		ballsPanel.addAction(Actions.sequence(Actions.moveTo(0, Settings.START_POS-Settings.RETAIN_ROWS*slotHeight, (Settings.START_POS+BallsPanel.PANEL_TOP- Settings.RETAIN_ROWS*slotHeight)/Settings.MOVEUP_SPEED), new Action() {
					@Override
					public boolean act(float delta) {
						gameState.READY = true;
						return true;
					}
				}));
		
	}
	
	/**
	 * Under 4 balls use columns bossX - 1 to bossX + 1, otherwise bossX - 2 to bossX + 2, clamped
	 * to 0 through 8. Equal bounds make exactly larNum balls, scanned from row 0.
	 */
	public void bossLarImpl(){
		Utilities.playSound(Assets.sound_bossLarSkill);
		int bossX = boss.getBossBall().posx;
		int[] bossLarSkill = boss.getBossLarSkill();
		int larNum = boss.getBossLarNum();
		if(larNum<4){
			int col_start = (bossX-1>=0)?bossX-1:0;
			int col_end = (bossX+1<9)?bossX+1:8;
			genBossLarBlockBub(bossLarSkill,larNum,larNum,col_start,col_end,0);
		}else {
			int col_start = (bossX-2>=0)?bossX-2:0;
			int col_end = (bossX+2<9)?bossX+2:8;
			genBossLarBlockBub(bossLarSkill,larNum,larNum,col_start,col_end,0);
		}
	}

	/**
	 * The boss ball pulses up and fades, then snaps back. Four or five balls from the clack skill
	 * table fill slots within one column of the boss.
	 */
	public void bossClackImpl(){
		int ran_start = 4,ran_end = 5;
		Utilities.playSound(Assets.sound_bubComClack);
		int bossX = boss.getBossBall().posx;
		//防止越界
		int col_start = (bossX-1>=0)?bossX-1:0;
		int col_end = (bossX+1<9)?bossX+1:8;
		ParallelAction parallelAction = new ParallelAction(Actions.scaleBy(0.6f, 0.6f, 0.5f),Actions.alpha(0.2f, 0.5f));
		ParallelAction parallelAction2 = new ParallelAction(Actions.scaleBy(-0.6f, -0.6f),Actions.alpha(1.0f));
		boss.getBossBall().addAction(new SequenceAction(parallelAction,parallelAction2));
		genBossLarBlockBub(boss.currentBossClackSkill,ran_start,ran_end,col_start,col_end,0);
	}
	/**
	 * Ends play and fades the boss ball for 1.5 seconds before removing it. goldNum balls of the
	 * one listed value fill slots within two columns of the boss.
	 */
	public void bossLarGoldImpl(){
		int col_start,col_end;
		int bossX = boss.getBossBall().posx;
		int posy = boss.getBossBall().posy;
		gameState.isFinished = true;
		int goldNum = boss.currentBossOutput;		
		col_start = (bossX-2>=0)?bossX-2:0;
		col_end = (bossX+2<9)?bossX+2:8;
		ParallelAction parallelAction = new ParallelAction(Actions.scaleBy(0.6f, 0.6f, 0.5f),Actions.alpha(0.2f, 1.5f));
		boss.getBossBall().addAction(new SequenceAction(parallelAction,new Action() {
			@Override
			public boolean act(float delta) {
				boss.getBossBall().remove();
				return true;
			}
		}));
		genBossLarBlockBub(new int[]{34},goldNum,goldNum,col_start,col_end,0);
	}
	/**
	 * Draws a count from 1 to currentBossSepNums and fills the table with one getBossSepRate pick
	 * per entry. The balls may go anywhere in columns 0 to 8 from row 1 down.
	 */
	public void bossSepImpl() {
		Utilities.playSound(Assets.sound_bossLarSkill);
		int bossSepNum = MathUtils.random(1, boss.currentBossSepNums);
		int[] table = new int[bossSepNum];
		for(int i=0;i<bossSepNum;i++){
			table[i] = boss.currentBossSepSkill[boss.getBossSepRate()];
		}
		genBossSepBub(table,bossSepNum,bossSepNum,0,8,1);
	}
	/**
	 * Scans from the bottom row up. Each empty slot that touches a ball, or lies in row 0, gets a
	 * new ball with a 1 in 4 chance, since MathUtils.random(3) gives 0 to 3. Each new ball starts
	 * hidden on the boss centre and flies back to its slot over a random bossTime. flying_count
	 * covers it until it lands, and the scan stops once randum balls exist.
	 */
	public void genBossSepBub(int[] table,int ran_start,int ran_end,int col_start,int col_end,int row_start){
		int randum = MathUtils.random(ran_start, ran_end);
		int num = 0;
		int row_end = getPanelBottomY();
		for(int j=row_end;j>=row_start;j--){
			for(int i = col_start;i<=col_end;i++){
				// New balls enter ballArray at once, so a slot filled earlier in the scan can make
				// the next empty slot eligible.
				if(ballArray[i][j]==null&&((getAroundFirstExistBubble(i, j)!=-1)||(j==0))){
					int rdm = MathUtils.random(3);					
					if(rdm==1){
						gameState.flying_count ++;
						boolean isEvenRow = j%2==0;	
						int color = table[MathUtils.random(table.length-1)];									
						ballArray[i][j] = new Ball(color, isEvenRow);
						final Ball tempBall = ballArray[i][j];
						tempBall.setPos(i, j);
						tempBall.setPanelPosition(i, j);
						tempBall.setVisible(false);
						tempBall.setFlying(true);
						final float difx = boss.getCenterX()-tempBall.getCenterX();
						final float dify = boss.getCenterY()-tempBall.getCenterY();
						ballArray[i][j].addAction(new SequenceAction(Actions.moveBy(difx, dify),
								new Action() {
									@Override
									public boolean act(float delta) {
										tempBall.setVisible(true);
										tempBall.toFront();										
										return true;
									}
								},Actions.moveBy(-difx, -dify, Settings.bossTime[MathUtils.random(Settings.bossTime.length-1)]),
								new Action() {
									
									@Override
									public boolean act(float delta) {							
										gameState.flying_count --;
										tempBall.setFlying(false);
										Gdx.app.log("flyingcount", "count=" + gameState.flying_count);
										addSepAnim(tempBall.getCenterX(), tempBall.getCenterY(), false);
										return true;
									}
								}));
						ballsPanel.addActor(tempBall);
						num ++;
						if(num==randum){
							// isRunFly is cleared on both exits, the early return and the end of
							// the scan.
							gameState.isRunFly =false;
							return;
						}
					}
				}
			}
		}
		gameState.isRunFly =false;
	}
	/**
	 * Scans from row_start downward and, unlike genBossSepBub, fills every eligible slot until
	 * randum balls exist. Each ball also plays the large burst effect on the boss when it appears,
	 * and the small one where it lands.
	 */
	public void genBossLarBlockBub(int[] table,int ran_start,int ran_end,int col_start,int col_end,int row_start){
		int randum = MathUtils.random(ran_start, ran_end);
		int num = 0;
		int row_end = getPanelBottomY();
		for(int j=row_start;j<row_end+1;j++){
			for(int i = col_start;i<=col_end;i++){
				if(ballArray[i][j]==null&&((getAroundFirstExistBubble(i, j)!=-1)||(j==0))){
						gameState.flying_count ++;
						boolean isEvenRow = j%2==0;	
						int color = table[MathUtils.random(table.length-1)];									
						ballArray[i][j] = new Ball(color, isEvenRow);
						final Ball tempBall = ballArray[i][j];
						tempBall.setPos(i, j);
						tempBall.setPanelPosition(i, j);
						tempBall.setVisible(false);
						tempBall.setFlying(true);
						final float difx = boss.getCenterX()-tempBall.getCenterX();
						final float dify = boss.getCenterY()-tempBall.getCenterY();
						ballArray[i][j].addAction(new SequenceAction(Actions.moveBy(difx, dify),
								new Action() {
									@Override
									public boolean act(float delta) {
										tempBall.setVisible(true);
										tempBall.toFront();	
										addSepAnim(boss.getCenterX(), boss.getCenterY(), true);
										return true;
									}
								},Actions.moveBy(-difx, -dify, Settings.bossTime[MathUtils.random(Settings.bossTime.length-1)]),
								new Action() {
									
									@Override
									public boolean act(float delta) {									
										gameState.flying_count --;
										tempBall.setFlying(false);
										addSepAnim(tempBall.getCenterX(), tempBall.getCenterY(), false);
										return true;
									}
								}));
						ballsPanel.addActor(tempBall);
						num ++;
						if(num==randum){
							gameState.isRunFly =false;
							return;
						}
					}
				}
			}
			gameState.isRunFly =false;
	}
	/**
	 * isLar picks the larger burst image; the effect shows, grows to 1.5 and fades out over 0.4
	 * seconds before it is removed.
	 */
	private void addSepAnim(float x,float y,boolean isLar){
		final Image sepEffect;
		if(isLar){
			sepEffect = new Image(Assets.bossSep_ef[1]);
		}else {
			sepEffect = new Image(Assets.bossSep_ef[0]);
		}
		sepEffect.setOrigin(sepEffect.getWidth()/2, sepEffect.getHeight()/2);
		sepEffect.setPosition(x-sepEffect.getWidth()/2, y-sepEffect.getHeight()/2);
		sepEffect.setVisible(false);
		sepEffect.setScale(0.1f);
		float time = 0.4f;
		ParallelAction parallelAction = new ParallelAction(Actions.scaleTo(1.5f, 1.5f, time),Actions.fadeOut(0.4f));
		final Image image = sepEffect;
		sepEffect.addAction(new SequenceAction(new Action() {
			@Override
			public boolean act(float delta) {
				image.setVisible(true);
				return true;
			}
		},parallelAction,new Action() {
			@Override
			public boolean act(float delta) {
				image.remove();
				return true;
			}
		}));
		ballsPanel.addActor(sepEffect);
	}

	/**
	 * Ready grows and shrinks, then fades over 0.6 seconds and hands over to Go. Go waits 0.3
	 * seconds after it is added before it shows, grows and fades. Only then are the emitter
	 * readied, the warning line shown and GameStart and NATURE_DROP turned on.
	 */
	public void showReadyGo() {		
		final Image readyLetter = new Image(Assets.readyGo[0]);
		final Image goLetter = new Image(Assets.readyGo[1]);
		readyLetter.setOrigin(readyLetter.getWidth()/2, readyLetter.getHeight()/2);
		goLetter.setOrigin(goLetter.getWidth()/2, goLetter.getHeight()/2);
		readyLetter.setPosition((Settings.WIDTH-readyLetter.getWidth())/2, 500);
		goLetter.setPosition((Settings.WIDTH-goLetter.getWidth())/2, 500);
		ballEmitter.addActor(readyLetter);	
		Utilities.playSound(Assets.sound_levStart);
		readyLetter.addAction(new SequenceAction(Actions.scaleBy(0.8f, 0.8f, 0.3f),Actions.scaleBy(-0.8f, -0.8f, 0.1f),Actions.fadeOut(0.2f),new Action(){
			@Override
			public boolean act(float delta) {
				ballEmitter.addActor(goLetter);
				readyLetter.remove();
				return true;
			}
		}));
		goLetter.setVisible(false);
		goLetter.addAction(new SequenceAction(Actions.delay(0.3f, Actions.show()),Actions.scaleBy(0.8f, 0.8f, 0.3f),Actions.scaleBy(-0.8f, -0.8f, 0.1f),Actions.fadeOut(0.2f),new Action(){
			@Override
			public boolean act(float delta) {
				goLetter.remove();
				ballEmitter.ready();
				warn_line.setVisible(true);
				gameState.GameStart = true;
				gameState.NATURE_DROP = true;
				return true;
			}
		}));					
	}

	/**
	 * Touch down and drag only aim; the shot goes on touch up.
	 */
	private void touchDownLogic(float x, float y) {
		ballEmitter.changeAngle(x, y);
	}

	
	private void touchMoveLogic(float x, float y) {
		ballEmitter.changeAngle(x, y);
	}
	
	private void touchUpLogic(float x,float y){
		ballEmitter.emit();
	}
	
	
	
	@Override
	public void hide() {
		Utilities.saveDataToFile();
		dispose();
	}

	/**
	 * libGDX calls this when the app loses focus. Data is saved and the warning sound stopped
	 * first, and a pause window opens unless play is already paused or finished.
	 */
	@Override
	public void pause() {
		Utilities.saveDataToFile();
		Assets.sound_nearFailLine.stop();
		if (!gameState.isGamePause&&!gameState.isFinished) {
			gameState.isGamePause = true;		
			warn_line.reset();
			warn_line.setStop(true);
			frontstage.addActor(PopWindow.showPauseWindow(gameState));
		}
	}

	@Override
	public void resume() {
	}

	/**
	 * Frees both stages and drops the grid and the main references.
	 */
	@Override
	public void dispose() {
		backstage.dispose();
		frontstage.dispose();
		ballArray = null;
     	currentSelectBalls = null;
     	ballEmitter = null;
     	ballsPanel = null;
     	mulSelectBalls = null;
     	gameState = null;
	}

	/**
	 * A non-static inner class, so freeze can reach the screen's ballsPanel and ballEmitter.
	 */
	public class GameState {

		int totalNum;
		boolean isSwapBall = false;
		boolean isUpFlag = false;
		boolean isRunFly = false;
		boolean isWaveFlag = false;
		boolean isIceFlag = false;

		boolean isGamePause = false;
		boolean GameStart = false;
		boolean isFinished = false;
		boolean READY = false;
		boolean GO = false;
		boolean NATURE_DROP = false;
		
		boolean isBoss = false;
		boolean isBossShow = false;
		boolean isSteelBossHit = false;
		
		boolean is42Star = false;
		
		/**
		 * exploding_count holds balls selected but not yet removed. flying_count holds boss-made
		 * balls still flying to their slots, and both must be zero before the next shot.
		 */
		int total_explode_count = 0;	
		int exploding_count = 0;
		int flying_count = 0;
        /**
         * progress is a percentage from 0 to 100 of starting balls cleared, set by
         * updateGameProgress.
         */
        int progress = 0;
        int current_score = 0;
		int current_level = 1;
        int current_larLev = 1;
        int best_score = 0;
        int combos = 0;
        int singleScore;
		
		/**
		 * Only an unfrozen board freezes. Natural drop stops and the panel's pending actions are
		 * cleared, cancelling any push or drop in progress. Overlays show for iceTime seconds. The
		 * timer runs on the emitter on the front stage, which acts while paused, so the freeze
		 * keeps counting down during a pause.
		 */
		public void freeze() {
			if (!isIceFlag) {
				isIceFlag = true;
				NATURE_DROP = false;
				final Image freezeImage = Utilities.getImage("ice_add_ef.png");
				final Image coldAirImage = Utilities.getImage("coldAir.png");
				freezeImage.setPosition(8, 8);
				coldAirImage.setPosition(5, 2);
				ballsPanel.clearActions();
				ballEmitter.addActor(freezeImage);
				ballEmitter.ballsContainer.addActor(coldAirImage);
				ballEmitter.addAction(Actions.delay(Utilities.strength.getEffect(Settings.StrengthOrder.iceTime),new Action(){
					@Override
					public boolean act(float delta) {
						freezeImage.remove();
						coldAirImage.remove();
						unfreezed();
						return true;
					}
				}));
			}
		}
		public void unfreezed() {
			isIceFlag =false;
			NATURE_DROP = true;
		}
		/**
		 * The base is 150 for a 42-star level and 100 otherwise.
		 */
		public void setCurrentSingleScore(boolean isMore) {
			is42Star = isMore;
			int i = 0;
			if(is42Star) i = 50;
			i+=100;
			singleScore = i;
		}
		/**
		 * Firing waits until play has started and isn't finished, paused, swapping or running a
		 * boss fill, and until no balls are exploding or flying.
		 */
		public boolean isReadyForEmmit(){
			return !isFinished&&!isSwapBall&&!isGamePause&&GameStart
					&&(exploding_count==0)&&!isRunFly&&(flying_count==0);
		}
	}

}
