/*
 * Builds and runs the bubble launcher at the bottom of the screen: the loaded ball, the next ball
 * waiting beside it, the aim pointer, the steel bomb and wave buttons, and an energy bar that
 * refills waves. Each shot follows one order: Assemble builds the next ball, ready turns it into
 * the loaded ball and assembles another, changeAngle aims, and emit launches it once the hop
 * animation has set ready. The bomb, wave and energy counts live in Utilities.info, so draw
 * re-reads them every frame. All child animations stop while the game state reports a pause.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

public class BallEmitter extends Group{
	/**
	 * Aim direction in radians from the positive x axis; it starts at pi/2, straight up, matching
	 * the pointer's initial 90 degree rotation.
	 */
	float angle = 1.5707964f;
	/**
	 * Speed of a launched ball; emit splits it into x and y parts by the aim angle.
	 */
	final float BallVelocity = 25f;
	final float MIN_ANGLE = 0.5235988f; 
	final float MAX_ANGLE = 2.617994f;
	/**
	 * The next ball comes to rest at (ballx, bally); ready then moves it by deltax and deltay, so
	 * the loaded ball rests at (75+141, 0+15) = (216, 15).
	 */
	final int ballx = 75;
	final int bally = 0;
	/**
	 * Position of the next entry to read from bullet.
	 */
	int index = 0;
	/**
	 * True only between the end of the loaded ball's hop in ready and the next emit; emit and the
	 * steel button both check it.
	 */
	boolean ready = false;
	int deltax = 141;
	int deltay = 15;
	/**
	 * Aim pivot, the loaded ball's rest spot offset by half a slot; set at the end of init.
	 */
	float centerX, centerY;
	
	/**
	 * zeroShootFlag marks that the fixed bullet list is used up; speShootFlag marks that the one
	 * special ball that follows it has been handed out.
	 */
	boolean zeroShootFlag = false;
	boolean speShootFlag = false;
	MyAnimation wave;
	int wave_strength;
	Ball ball, assembleBall;
	/**
	 * These static fields are reassigned on each construction, so they point at the widgets of the
	 * most recently built emitter.
	 */
	public static ImageFont fishCount;
	public static ImageFont steelCount;
	Group ballsContainer;
	public static MyImageButton addImage;
	public static Image enegyImage;
	Image baseIndicator;
	Image steelIndicator;
	Image steelball;
	Image fish;
	EnergyProgressBar mEnergyProgressBar;
	/**
	 * bullet is the fixed order of ball kinds set by setBullet; shootSpeBall is the special kinds
	 * for the level tier, chosen by speColor; shootComBall is the pool shootRandom draws from,
	 * rebuilt by colorSame.
	 */
	int[] bullet;
	int[] shootSpeBall;
	RateInfo rateInfo;
	ArrayList<Integer> shootComBall;
	GameScreen mGameScreen;
	public BallEmitter(GameScreen gameScreen) {
		mGameScreen = gameScreen;
		init();
	}
	/**
	 * Skipping super.act while paused freezes every child animation here, including the hop, the
	 * slide of the next ball and the swap fades; the wave is added to frontstage, not to this
	 * group, so it is not held by this check.
	 */
	public void act(float delta) {
		if(!mGameScreen.gameState.isGamePause) {
			super.act(delta);
		}
	}
	
	/**
	 * Re-reads the bomb and wave counts every frame so changes made outside this class show
	 * without any callback.
	 */
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// With no bombs left the count is hidden and the add button shown in its place; init and
		// the steel listener apply the same rule.
		if(Utilities.info.x_deepSeaBombNum == 0) {
			addImage.setVisible(true);
			steelCount.setVisible(false);
		}else {
			addImage.setVisible(false);
			steelCount.setVisible(true);
			steelCount.setText(""+Utilities.info.x_deepSeaBombNum);
		}
		fishCount.setText(""+Utilities.info.x_waveNum);
		// The rotating glow around the fish shows only while at least one wave is available.
		if(Utilities.info.x_waveNum == 0) {
			enegyImage.setVisible(false);
		}else {
			
			if(!enegyImage.isVisible()) {
				enegyImage.setVisible(true);
			}
		}
		
	}
	public void init(){
		this.angle = 1.5707964f;
		// speColor reads mGameScreen.gameState, so the constructor must set mGameScreen before
		// calling init.
		speColor();
		rateInfo = new RateInfo();
		ballsContainer = new Group();
		// Children draw in the order added, so the frame image added next covers everything inside
		// ballsContainer, while the buttons and counters added later by initFish and initSteel
		// draw over the frame.
		addActor(ballsContainer);
		addActor(new Image(Assets.ais_framework));
		
		// The pointer starts with no drawable and only borrows the size of the first pointer
		// texture; changeIndicator gives it a texture once a ball is loaded.
		baseIndicator = new Image();
		Image temp = new Image(Assets.pointer[0]);
		baseIndicator.setSize(temp.getWidth(), temp.getHeight());
		baseIndicator.setPosition(230, 10);
		// The pivot sits 10 pixels in from the left edge at mid height, so setRotation swings the
		// pointer around its base.
		baseIndicator.setOrigin(10, baseIndicator.getHeight()/2);
		baseIndicator.setRotation(90);
		
		Image shootballbg = new Image(Assets.sh);
		ballsContainer.addActor(shootballbg);
		ballsContainer.addActor(baseIndicator);
		shootballbg.setPosition((Settings.WIDTH-shootballbg.getWidth())/2, 0);
		
		initFish();
		initSteel();
		// With the ball rest spot (216, 15) this gives (216 + slotWidth/2, 15 + slotWidth/2).
		centerX = deltax + ballx+GameScreen.slotWidth / 2;
		centerY = GameScreen.slotWidth / 2 + deltay;
	}	
	
	/**
	 * Chooses the special set by the 1-based level number: tier n applies when rateLev[n-1] <=
	 * level+1 < rateLev[n], and tier 6 has no upper bound. shootRandom uses the same ranges for
	 * its rate tier.
	 */
	public void speColor()
	{
		if(Settings.rateLev[0]<=mGameScreen.gameState.current_level+1 && mGameScreen.gameState.current_level+1<Settings.rateLev[1])
		{
			shootSpeBall = Settings.shootSpeBall1;
		}
		else if(Settings.rateLev[1]<=mGameScreen.gameState.current_level+1 && mGameScreen.gameState.current_level+1<Settings.rateLev[2])
		{
			shootSpeBall = Settings.shootSpeBall2;
		}
		else if(Settings.rateLev[2]<=mGameScreen.gameState.current_level+1 && mGameScreen.gameState.current_level+1<Settings.rateLev[3])
		{
			shootSpeBall = Settings.shootSpeBall3;
		}
		else if(Settings.rateLev[3]<=mGameScreen.gameState.current_level+1 && mGameScreen.gameState.current_level+1<Settings.rateLev[4])
		{
			shootSpeBall = Settings.shootSpeBall4;
		}
		else if(Settings.rateLev[4]<=mGameScreen.gameState.current_level+1 && mGameScreen.gameState.current_level+1<Settings.rateLev[5])
		{
			shootSpeBall = Settings.shootSpeBall5;
		}
		else if(Settings.rateLev[5]<=mGameScreen.gameState.current_level+1 )
		{
			shootSpeBall = Settings.shootSpeBall6;
		}
	}
	private void initSteel() {
		steelball = new Image(Assets.ball.get(""+Settings.STRENGTH_PROP[2])); 
		steelball.setPosition(410,7);
		
		// The add button opens the same bomb purchase pop-up as tapping the bomb with none left,
		// pausing the game first.
		addImage = new MyImageButton(Assets.add);
		addImage.setPosition(440,50);
		addImage.setAction(new Action() {
			public boolean act(float delta) {
				mGameScreen.gameState.isGamePause = true;
				mGameScreen.frontstage.addActor(PopWindow.showBuyTopSeaBomb(mGameScreen));
				return true;
			}
		});
		
		steelCount = new ImageFont(Assets.starFontHashMap , 2, 4);
		steelCount.setText(""+Utilities.info.x_deepSeaBombNum);
		steelCount.setPosition(395 , 12);
		addActor(steelCount);
		if(Utilities.info.x_deepSeaBombNum == 0) {
			addImage.setVisible(true);
			steelCount.setVisible(false);
		}else {
			addImage.setVisible(false);
			steelCount.setVisible(true);
		}
		// The steel guide stays hidden until a steel ball is loaded; changeIndicator toggles it.
		steelIndicator = new Image(Assets.steelAngle);
		steelIndicator.setSize(steelIndicator.getWidth(), steelIndicator.getHeight());
		steelIndicator.setOrigin(20, steelIndicator.getHeight()/2);
		steelIndicator.setRotation(90);
		steelIndicator.setPosition(220,-65);
		steelIndicator.setVisible(false);
		ballsContainer.addActor(steelIndicator);
		
		// A tap counts only when it lands on the image, the game state allows a shot, and the
		// loaded ball has finished its hop.
		steelball.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				if(steelball.hit(x, y, true) != null && mGameScreen.gameState.isReadyForEmmit()) {
					
					if(ready) {
						if(Utilities.info.x_deepSeaBombNum == 0) {
							mGameScreen.gameState.isGamePause = true;
							mGameScreen.frontstage.addActor(PopWindow.showBuyTopSeaBomb(mGameScreen));
						}else {
							// A ball that is already steel is left alone, so a second tap does not
							// spend another bomb.
							if(!Utilities.isSteel(getBall().mValue)) {
								Utilities.info.x_deepSeaBombNum--;
								// At zero the count text is cleared and the add button shown,
								// matching what draw does each frame.
								if(Utilities.info.x_deepSeaBombNum == 0) {
									steelCount.setText("");
									addImage.setVisible(true);
								}else {
									steelCount.setText(""+Utilities.info.x_deepSeaBombNum);
								}
								// The steelDis strength picks the upgraded steel kind; the pointer
								// is switched too so the steel guide appears.
								if(Utilities.strength.isStrength(Settings.StrengthOrder.steelDis)) {
									getBall().changeColor(Settings.SpeBubs.steel_s);
									changeIndicator(Settings.SpeBubs.steel_s);
								}else {
									getBall().changeColor(Settings.SpeBubs.steel);
									changeIndicator(Settings.SpeBubs.steel);
								}
							}
						}
					}
					
				}
				
			}
		});
		addActor(steelball);
		addActor(addImage);
	}
	private void initFish() {
		
		mEnergyProgressBar = new EnergyProgressBar();
		mEnergyProgressBar.setPos(328, 3);

		//绘制环绕特效图片
		enegyImage = new Image(Assets.energy_around);
		// Centering the origin makes the endless turn of 360 degrees every 2 seconds spin the glow
		// in place.
		enegyImage.setOrigin(enegyImage.getWidth()/2, enegyImage.getHeight()/2);
		enegyImage.addAction(Actions.forever(Actions.rotateBy(360, 2)));
		enegyImage.setPosition(321,4);
		if(Utilities.info.x_waveNum == 0) {
			enegyImage.setVisible(false);
		}
		//宝物-浪涌  是否加持泡泡
		boolean fishstrength = Utilities.strength.isStrength(Settings.StrengthOrder.waveRes);
		// Used as a count of slot heights that one wave pushes the board up.
		wave_strength = Utilities.strength.getEffect(Settings.StrengthOrder.waveRes);
		
		//绘制&加持浪涌图片
		if(fishstrength) {
			fish = new Image(Assets.fish[0]);
		}else {
			fish = new Image(Assets.fish[1]);
		}
		
		fish.setPosition(330, 11);
		addActor(mEnergyProgressBar);
		addActor(fish);
		fishCount = new ImageFont(Assets.starFontHashMap , 2, 4);
		fishCount.setText(""+Utilities.info.x_waveNum);
		fishCount.setPosition(305, 7);
		addActor(fishCount);
		//添加海浪
		TextureRegion[] seaWave = {Utilities.getTextureRegion("seaWave0.png") , Utilities.getTextureRegion("seaWave1.png")};
		// A single wave actor is built here and reused on every tap.
		wave = new MyAnimation(0.3f, seaWave);
		
		fish.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				if(fish.hit(x, y, true) != null && mGameScreen.gameState.isReadyForEmmit()) {
					
					//浪涌流程
					if(Utilities.info.x_waveNum > 0) {
						Utilities.playSound(Assets.sound_bubSpeWave);
						Utilities.info.x_waveNum--;
						fishCount.setText(""+Utilities.info.x_waveNum);
						if(Utilities.info.x_waveNum == 0) {
							enegyImage.setVisible(false);
						}
						// The wave starts 30 pixels below the bottom edge, out of view, and its
						// first move ends with its top edge at getPanelBottom(false).
						wave.setPosition(0, -wave.getHeight()-30);
						mGameScreen.frontstage.addActor(wave);
						
						// The first leg lasts (panel bottom - wave height)/600 seconds and the
						// second slotHeight*wave_strength/100 seconds; the board's sequence below
						// uses the same two durations, so the board starts rising when the wave
						// arrives and both stop together. With wave_strength 2 the rise is two
						// slot heights over 2*slotHeight/100 seconds.
						wave.addAction(new SequenceAction(
								Actions.moveTo(0, mGameScreen.getPanelBottom(false) - wave.getHeight(), (mGameScreen.getPanelBottom(false) - wave.getHeight())/600),
								Actions.moveBy(0, GameScreen.slotHeight*wave_strength, GameScreen.slotHeight*wave_strength/100),
								new Action() {		
									@Override
									public boolean act(float delta) {
										wave.remove();
										return true;
									}
								}));
						//掉落
						mGameScreen.ballsPanel.addAction(
								new SequenceAction(
										Actions.delay((mGameScreen.getPanelBottom(false) - wave.getHeight()) / 600,new Action() {
											@Override
											public boolean act(float delta) {
												// NATURE_DROP is switched off for the length of the
												// push and back on once the board stops moving.
												mGameScreen.gameState.NATURE_DROP = false;
												return true;
											}
										}),
										Actions.moveBy(0, GameScreen.slotHeight*wave_strength, GameScreen.slotHeight*wave_strength/100),
										new Action() {
											@Override
											public boolean act(float delta) {
												mGameScreen.gameState.NATURE_DROP = true;
												return true;
											}
										}));
						
						
					}else {
						// With no waves left the tap pauses the game and opens the wave purchase
						// pop-up instead.
						mGameScreen.gameState.isGamePause = true;
						mGameScreen.frontstage.addActor(PopWindow.showBuyFish(mGameScreen));
					}
				}
				
			}
		});
		
		// The glow goes into ballsContainer, beneath the frame image, unlike the fish and its
		// counter which draw above it.
		ballsContainer.addActor(enegyImage);
	}
	
	/**
	 * Does nothing unless a ball is loaded and ready, and clears ready at once so a second call
	 * cannot relaunch it. At 30 degrees the velocity is about (21.65, 12.5).
	 */
	public void emit(){
		if(ready){
			ready = false;
			getBall().setVelocity(MathUtils.cos(angle) * BallVelocity, MathUtils.sin(angle) * BallVelocity);
			
			// Ice and steel balls each have their own launch sound; every other kind uses the
			// common one.
			if(Utilities.isIce(getBall().mValue))
			{
				Utilities.playSound(Assets.sound_iceShoot);
			}
			else
			{
				if(Utilities.isSteel(getBall().mValue))
				{
					Utilities.playSound(Assets.sound_bubSpeSteelShoot);
				}
				else
				{
					Utilities.playSound(Assets.sound_bubComShoot);
				}
			}
		}
	}
	
	public Ball getBall() {
		return ball;
	}
	
	public void setBallNull() {
		// getBall returns null from here until the next ready call.
		ball = null;
	}

	public void setBullet(int[] kinds){
		// Assemble reads bullet.length, so this must be called before the first Assemble.
		bullet = kinds;
	}
	/**
	 * Needs an assembleBall already built by an earlier Assemble call. The next ball is cloned
	 * into the loaded slot, upgraded by checkStrength, and a new next ball is assembled straight
	 * away.
	 */
	public void ready(){
		Utilities.playSound(Assets.sound_nextBubJump);
		
		assembleBall.remove();
		ball = assembleBall.clone();
		checkStrength(ball);
		Assemble();
		ballsContainer.addActor(ball);
		
		Interpolation interpolation1 = Interpolation.pow2Out;
		Interpolation interpolation2 = Interpolation.pow2In;
		// The hop rises 70 pixels then falls 55, a net rise of deltay = 15, while the parallel
		// move adds deltax = 141 sideways over the same 0.3 seconds; only when the sequence ends
		// does ready turn true and the pointer take the ball's kind.
		SequenceAction sequenceAction = new SequenceAction(
				Actions.moveBy(0, 70, 0.15f, interpolation1),
				Actions.moveBy(0, -(70 - deltay), 0.15f, interpolation2),
				new Action() {
					@Override
					public boolean act(float delta) {
						ready = true;
						changeIndicator(ball.mValue);
						return true;
					}
				}
				);
		ball.addAction(new ParallelAction(sequenceAction, Actions.scaleTo(1.15f, 1.15f, 0.3f), Actions.moveBy(deltax, 0, 0.3f)));
	}
	
	/**
	 * Upgrades the three kinds that have strengthened forms when their strength is active; other
	 * kinds pass through. It runs only on the loaded clone, so the waiting next ball shows the
	 * plain form.
	 */
	public void checkStrength(Ball ball) {
		switch(ball.mValue) {
		case Settings.SpeBubs.bubV:
			if(Utilities.strength.isStrength(Utilities.strength.getPropOrder(ball.mValue))) {
				ball.changeColor(Settings.SpeBubs.bubV_s);
			}
			break;
		case Settings.SpeBubs.ice:
			if(Utilities.strength.isStrength(Utilities.strength.getPropOrder(ball.mValue))) {
				ball.changeColor(Settings.SpeBubs.ice_s);
			}
			break;
		case Settings.SpeBubs.bomb:
			if(Utilities.strength.isStrength(Utilities.strength.getPropOrder(ball.mValue))) {
				ball.changeColor(Settings.SpeBubs.bomb_s);
			}
			break;
		}
	}
	
	public void Assemble() {
		int type = 1;
		
		if(index < bullet.length && !zeroShootFlag) {
			type = bullet[index];
			index++;
			// The fixed bullet list ends at its first 0 or after its last entry, whichever comes
			// first. The 0 itself is replaced below, because zeroShootFlag is already set in this
			// call; the last entry is still served.
			if(type == 0) {
				zeroShootFlag = true;
			}
		} else {
			zeroShootFlag = true;
		}
		 
		// After the fixed list, while current_larLev is below 1, the next ball copies a random
		// base kind found on the board, or any base kind from baseFirst to baseLast inclusive when
		// none is found; speShootFlag stays false on this path.
		if(zeroShootFlag && mGameScreen.gameState.current_larLev < 1){
			ArrayList<Integer> table = mGameScreen.searchEye_baseBubs();
			if(table.size() > 0){
				type = table.get(MathUtils.random(table.size()-1));
			}else {
				type = MathUtils.random(Settings.SpeNums.baseFirst , Settings.SpeNums.baseLast);
			}
		} else if(zeroShootFlag && !speShootFlag ) {
			// At current_larLev 1 or more, exactly one ball from the tier's special set follows
			// the fixed list, and every later ball comes from shootRandom.
			type = shootSpeBall[MathUtils.random(shootSpeBall.length-1)];
			speShootFlag = true;
		}else if(zeroShootFlag && speShootFlag){
			type = shootRandom();
		}
		
		assembleBall = new Ball(type);
		
		assembleBall.setScale(0.95f);
		// The new ball starts one width left of ballx and slides right by its width in 0.2
		// seconds, ending at x = ballx.
		assembleBall.setPosition(ballx-assembleBall.getWidth(), bally);
		assembleBall.addAction(Actions.moveBy(assembleBall.getWidth(), 0, 0.2f));
		ballsContainer.addActor(assembleBall);
	}
	
	/**
	 * Exchanges kinds between the loaded and next ball by fading each out, recolouring, and fading
	 * back in; isSwapBall stays true until the next ball has faded back in, 0.6 seconds later.
	 */
	private void swapBall () {
		if(ready) {
			mGameScreen.gameState.isSwapBall = true;
			// Both kinds are captured before any action runs, because each recolour happens
			// halfway through and would otherwise read the other ball's already changed kind. The
			// next ball gets the plain form, the loaded ball the strengthened form.
			final int shootballValue = getRealValue(ball.mValue);
			final int assembleballValue = getStrengthValue(assembleBall.mValue);
			assembleBall.addAction(new SequenceAction(Actions.fadeOut(0.3f), new Action() {
				
				@Override
				public boolean act(float delta) {
					assembleBall.changeColor(shootballValue);
					return true;
				}
			}, Actions.fadeIn(0.3f), new Action() {
				
				@Override
				public boolean act(float delta) {
					mGameScreen.gameState.isSwapBall = false;
					return true;
				}
			}));
			ball.addAction(new SequenceAction(Actions.fadeOut(0.3f), new Action() {
				
				@Override
				public boolean act(float delta) {
					ball.changeColor(assembleballValue);
					return true;
				}
			}, Actions.fadeIn(0.3f)));
		}
	}
	
	/**
	 * Maps each strengthened kind back to its plain kind; any other value returns unchanged.
	 */
	public int getRealValue (int value) {
		switch(value) {
		case Settings.SpeBubs.bubV_s:
			value = Settings.SpeBubs.bubV;
			break;
		case Settings.SpeBubs.ice_s:
			value = Settings.SpeBubs.ice;
			break;
		case Settings.SpeBubs.bomb_s:
			value = Settings.SpeBubs.bomb;
			break;
		}
		return value;
	}
	
	/**
	 * Maps the three plain kinds to their strengthened forms, testing the strength order looked up
	 * for the loaded ball's current kind; other values return unchanged.
	 */
	public int getStrengthValue (int value) {
		switch(value) {
		case Settings.SpeBubs.bubV:
			if(Utilities.strength.isStrength(Utilities.strength.getPropOrder(ball.mValue))) {
				value = Settings.SpeBubs.bubV_s;
			}
			break;
		case Settings.SpeBubs.ice:
			if(Utilities.strength.isStrength(Utilities.strength.getPropOrder(ball.mValue))) {
				value = Settings.SpeBubs.ice_s;
			}
			break;
		case Settings.SpeBubs.bomb:
			if(Utilities.strength.isStrength(Utilities.strength.getPropOrder(ball.mValue))) {
				value = Settings.SpeBubs.bomb_s;
			}
			break;
		}
		return value;
	}
	
	/**
	 * Picks a weighted random kind from the pool colorSame rebuilds on each call.
	 */
	private int shootRandom()
	{
		colorSame();
		//random number in 0..9999
		int ran = MathUtils.random(9999);
		int right = shootComBall.size();
		//rate tier of the current level
		int left = 0;
		if(Settings.rateLev[0]<=mGameScreen.gameState.current_level+1 && mGameScreen.gameState.current_level+1<Settings.rateLev[1])
		{
			left=1;
		}
		else if(Settings.rateLev[1]<=mGameScreen.gameState.current_level+1 && mGameScreen.gameState.current_level+1<Settings.rateLev[2])
		{
			left=2;
		}
		else if(Settings.rateLev[2]<=mGameScreen.gameState.current_level+1 && mGameScreen.gameState.current_level+1<Settings.rateLev[3])
		{
			left=3;
		}
		else if(Settings.rateLev[3]<=mGameScreen.gameState.current_level+1 && mGameScreen.gameState.current_level+1<Settings.rateLev[4])
		{
			left=4;
		}
		else if(Settings.rateLev[4]<=mGameScreen.gameState.current_level+1 && mGameScreen.gameState.current_level+1<Settings.rateLev[5])
		{
			left=5;
		}
		else if(Settings.rateLev[5]<=mGameScreen.gameState.current_level+1 )
		{
			left=6;
		}
		
		// The table is read as running thresholds out of 10000, one per pool entry; an empty table
		// falls back to tier 1 with two entries. With thresholds 6000 and 10000 and pool [3, 7],
		// ran 7321 gives 7 and ran 1200 gives 3; if no threshold exceeds ran, kind 1 is returned.
		float[] rateTable = rateInfo.getShootRate(left,right);
		if(rateTable.length == 0) rateTable = rateInfo.getShootRate(1,2);
		int length = rateTable.length;
		
		int posBB = 1;
		Gdx.app.log("guojs", "left=,right=,i="+left+" "+right+" length="+length);
		for (int i=0; i<length; i++) {
			if(ran < rateTable[i]) {
				posBB = shootComBall.get(i);
		        break;
			}
	    }
		return posBB;
	}
	
	/**
	 * Rebuilds the pool as the base kinds found on the board, or mul alone when none are, followed
	 * by every special kind of the tier; its size is what shootRandom passes to getShootRate.
	 */
	public void colorSame() {
		shootComBall = mGameScreen.searchEye_baseBubs();
		if(shootComBall.size() == 0) shootComBall.add(Settings.SpeBubs.mul);
		for(int i=0; i<shootSpeBall.length; i++) {
			shootComBall.add(shootSpeBall[i]);
		}
	}
	
	public float getCenterX () {
		return centerX;
	}
	public float getCenterY () {
		return centerY;
	}
	
	public void changeAngle(float x, float y) {
		// A touch directly above the center points straight up. Otherwise the angle is clamped to
		// 30..150 degrees (MIN_ANGLE..MAX_ANGLE), on the side of the touch, so shots never go flat
		// or downward.
		if(x == getCenterX()) angle = MathUtils.PI/2 ;
	    else {
	    	// atan2 returns -pi..pi. A result below -pi/2, a touch below and to the left, clamps
	    	// to MAX_ANGLE; one from -pi/2 up to MIN_ANGLE clamps to MIN_ANGLE. A touch 10 left
	    	// and 1 below gives about -3.04, so 150 degrees.
	    	angle = MathUtils.atan2( y-getCenterY(), x - getCenterX());
			if(angle > MAX_ANGLE || angle < -MathUtils.PI/2) {
				angle = MAX_ANGLE;
			}else if(angle < MIN_ANGLE) {
				angle = MIN_ANGLE;
			}
	    }
		// scene2d rotations are in degrees, so pi/2 becomes 90, matching init.
		baseIndicator.setRotation(angle*180f/MathUtils.PI);
	}
	
	/**
	 * Base kinds pick pointer[value-1]; every other kind uses pointer[9], and only steel also
	 * shows the steel guide.
	 */
	public void changeIndicator(int value) {
		if(Utilities.isBase(value)) {
			baseIndicator.setDrawable(new TextureRegionDrawable(Assets.pointer[value-1]));
			if(steelIndicator.isVisible()) {
				steelIndicator.setVisible(false);
			}
		}else {
			if(Utilities.isSteel(value)) {
				steelIndicator.setVisible(true);
			}else {
				if(steelIndicator.isVisible()) {
					steelIndicator.setVisible(false);
				}
			}
			baseIndicator.setDrawable(new TextureRegionDrawable(Assets.pointer[9]));
		}
	}
	public void updateWaveNum(int num) {
		// Adds num to the shared wave count and refreshes the label and glow; the energy bar calls
		// it with 1 each time it fills.
		Utilities.info.x_waveNum+=num;
		fishCount.setText(""+Utilities.info.x_waveNum);
		if(Utilities.info.x_waveNum == 0) {
			enegyImage.setVisible(false);
		}else {
			enegyImage.setVisible(true);
		}
	}
	
	/**
	 * Draws a bar whose width follows the saved energy level in fifths, easing up each frame and
	 * turning a full bar into one extra wave.
	 */
	public class EnergyProgressBar extends Actor{
        /** Width of the progressbar */
        float width;
        /** Height of the progressbar */
        float height;
        /** X position of the progressbar */
        float x;
        /** Y position of the progressbar */
        float y;
 
        /** progress bar amount */
        float progress;
 
        int index;
        /** progress amounts for each energy level */
        float[] PROGRESS = {0, 0.2f, 0.4f, 0.6f, 0.8f, 1f};
        float target_progress;
        
        //进度条贴图
        TextureRegion jindutiao;
 
	    public EnergyProgressBar()
	    {
	    	super();
	    	jindutiao = new TextureRegion(Assets.sche_bar);
	    	// progress starts at 0, so a new bar grows from empty up to the saved level.
	    	target_progress = PROGRESS[Utilities.info.x_energy];
	    	setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
	    	Gdx.app.log("guojs", "width="+jindutiao.getRegionWidth()+"height="+jindutiao.getRegionHeight());
	    }
 
	    public void draw(SpriteBatch batch, float parentAlpha)
	    {
	    	// Growth is 0.01 per frame, not per second, so one level of 0.2 takes about 20 frames.
	    	// Once progress reaches or passes the target it is snapped to the exact array value,
	    	// which lets the full-bar check compare with 1.0f.
	    	if(progress < target_progress) {
	    		progress = (float) (progress + 0.01);        
                
            }else {
            	progress = target_progress;
            	// A full bar resets energy to 0, grants a wave, and drops the bar straight back to
            	// empty.
            	if(progress == 1.0f) {
            		Utilities.info.x_energy = 0;
            		updateWaveNum(1);
            		target_progress =  PROGRESS[Utilities.info.x_energy];
            		progress = target_progress;
            	}
            }
            // The region is cut to the filled share of the full texture width, so only its left
            // part is drawn; at progress 0.4 with a 100 pixel texture, 40 pixels show.
            jindutiao.setRegionWidth((int)(width*(progress)));
        	batch.draw(jindutiao, x, y, jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
	    }
 
	    /*
	     * Sets the progress bar position
	     * @param x x position on screen of progress bar
	     * @param y y position on screen
	     */
	    public void setPos(float x, float y)
	    {
	    	// draw uses these coordinates, not the actor's own position.
	    	this.x = x;
	    	this.y = y;
	    }
 
	    /*
	     * Sets size of the progress bar
	     * @param w Width of progress bar
	     * @param h Height of progress bar
	     */
	    public void setBounds(float w, float h)
	    {
	    	// Records only the full size that draw scales; the constructor calls it with the
	    	// texture size.
	    	width = w;
	    	height = h;
	    }
	    
	    public void updateProgress() {
	    	// Each call raises the energy level by one and the bar animates toward the new target.
	    	// PROGRESS has six entries, so the level must stay in 0..5; draw resets it to 0 once
	    	// it reaches 5, and a gain that comes before that turns the full bar into its charge.
	    	if(Utilities.info.x_energy == 5) {
	    		Utilities.info.x_energy = 0;
	    		updateWaveNum(1);
	    	}
	    	Utilities.info.x_energy++; 
	    	target_progress = PROGRESS[Utilities.info.x_energy];
	    }
    }
}
