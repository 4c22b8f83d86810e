/*
 * Holds one boss's settings, picked by level index from parallel tables in the constructor,
 * together with its HP display and a progress bar actor. The bar's act drives two timers counted
 * in frames at 60 per second: the lar timer calls GameScreen.bossLarImpl and steps lar_num through
 * the lar tables, while the sep timer calls bossSepImpl again and again. getBossSepRate picks a
 * slot by a random percentage against cumulative thresholds, and updateBossHp lowers the current
 * HP and refreshes the HP images.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * while each level represents a BOSS,Boss Class is used for BOSS manager
 */
public class Boss {

	/**
	 * Every table has 12 rows indexed by larlev, so the constructor needs larlev from 0 to 11.
	 */
	private int bossHp[] = { 2, 2, 3, 3, 4, 3, 3, 3, 4, 3, 3, 4 };
	/**
	 * Seconds between sep triggers; ProgressSepBar.act adds 1/(time*60) per frame, so 9 means 540
	 * frames.
	 */
	private int bossSepTime[] = { 9, 10, 9, 10, 9, 9, 8, 7, 9, 8, 9, 7 };
	private int bossSepNums[] = { 1, 1, 2, 2, 2, 3, 2, 2, 2, 2, 3, 3 };
	private int bossSepSkill[][] = { { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6, 27 },
			{ 2, 3, 4, 6, 8, 27 }, { 3, 4, 5, 6, 8, 27, 28 },
			{ 2, 3, 4, 5, 6, 27, 28, 32 }, { 2, 3, 4, 5, 6, 27, 28, 32 },
			{ 2, 3, 4, 5, 6, 27, 28, 32 }, { 2, 3, 4, 5, 6, 27, 28, 32, 41 },
			{ 6, 3, 4, 5, 8, 27, 28, 32, 41 },
			{ 2, 3, 4, 5, 6, 27, 28, 32, 41, 35 },
			{ 2, 3, 4, 5, 6, 27, 28, 32, 41 },
			{ 2, 3, 4, 5, 6, 27, 28, 32, 41, 35 } };
	private int bossClackSkill[][] = { { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 },
			{ 2, 3, 4, 6, 8 }, { 3, 4, 5, 6, 8 }, { 2, 3, 4, 5, 6 },
			{ 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 },
			{ 6, 3, 4, 5, 8 }, { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 },
			{ 2, 3, 4, 5, 6 } };
	// cumulative percent thresholds, one per separation slot
	private int bossSepRate[][] = {
			{ 0, 20, 40, 60, 80 },
			{ 0, 19, 38, 57, 76, 95 },
			{ 0, 19, 38, 57, 76, 95 },
			{ 0, 18, 36, 54, 72, 90, 95 },
			{ 0, 17, 34, 51, 68, 85, 90, 95 },
			{ 0, 17, 34, 51, 68, 85, 90, 95 },
			{ 0, 17, 34, 51, 68, 85, 90, 95 },
			{ 0, 17, 34, 51, 68, 85, 89, 93, 97 },
			{ 0, 17, 34, 51, 68, 85, 89, 93, 97 },
			{ 0, 17, 34, 51, 68, 85, 88, 91, 94, 97 },
			{ 0, 17, 34, 51, 68, 85, 89, 93, 97 },
			{ 0, 17, 34, 51, 68, 85, 88, 91, 94, 97 }, };
	/**
	 * Seconds per lar phase; each row's length is the number of phases, and it matches the length
	 * of the same row in bossLarSkill and bossLarNums.
	 */
	private int bossLarTime[][] = {
	{ 5, 5 }, { 5, 6 }, { 7, 8, 9 }, { 7, 9, 11 }, { 8, 10, 9, 10 },
			{ 9, 15, 14 }, { 8, 8, 10 }, { 9, 9, 10 }, { 8, 8, 9, 10 },
			{ 14, 12, 10 }, { 14, 12, 10 }, { 12, 11, 10, 9 }, };
	private int bossLarSkill[][][] = {
	{ { 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6 } },
			{ { 2, 3, 5, 6 }, { 2, 3, 4, 5, 27 } },
			{ { 2, 3, 4 }, { 2, 3, 12, 14 }, { 2, 11, 12, 8 } },
			{ { 3, 4, 6, 27, 28 }, { 3, 4, 27, 28 }, { 3, 4, 8, 27, 28 } },
			{ { 2, 3, 4, 5 }, { 3, 4, 5, 6, 27 }, { 3, 4, 5, 6, 27, 28 },
					{ 2, 3, 5, 6, 27, 28 } },
			{ { 10, 11, 12, 13, 27, 28 }, { 10, 11, 13, 14, 27, 28 },
					{ 10, 12, 13, 14, 27, 28 } },
			{ { 41, 27, 2, 3 }, { 41, 27, 28, 5, 6 }, { 41, 28, 2, 3 } },
			{ { 2, 3, 4, 5, 6, 27 }, { 2, 3, 4, 5, 6, 27, 28 },
					{ 2, 3, 4, 5, 6, 28 } },
			{ { 1, 3, 4, 5, 8, 41 }, { 1, 3, 4, 5, 8, 41 }, { 41 },
					{ 28, 27, 41 }, },
			{ { 5, 6, 27 }, { 27, 28, 6 }, { 2, 3, 4, 5, 6, 28 } },
			{ { 41, 27 }, { 10, 11, 27, 28, 41 }, { 2, 6, 41, 28 } },
			{ { 10, 5, 6, 41, 27, 28 }, { 10, 11, 5, 6, 41, 28 },
					{ 41, 27, 2, 3 }, { 10, 11, 12, 14, 41, 28 }, }, };
	private int bossLarNums[][] = { { 3, 3 }, { 3, 3 }, { 3, 3, 2 },
			{ 3, 3, 3 }, { 4, 3, 2, 3 }, { 4, 3, 4 }, { 4, 5, 4 }, { 5, 6, 5 },
			{ 6, 3, 3, 5 }, { 5, 3, 6 }, { 5, 6, 5 }, { 6, 6, 4, 6 } };
	private int[] bossOutput = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
	
	public GameScreen.GameState mGameState;
	public GameScreen mGameScreen;
	public int boss_hp; // total
	public int current_hp; // current
	public BossHp bossHpGroup;
	public ProgressSepBar progressBar;
	public int currentBossSepTime;
	public int currentBossSepNums;
	public int currentBossClackSkill[];
	public int currentBossSepSkill[];
	public int currentBossSepRate[];
	public int currentBossLarTime[];
	public int currentBossLarSkill[][];
	public int currentBossLarNums[];
	public int currentBossOutput;
	/**
	 * Index of the current lar phase, advanced only in ProgressSepBar.act; bossLarImpl is called
	 * before the increment, so during that call getBossLarSkill and getBossLarNum read the phase
	 * that just filled.
	 */
	int lar_num = 0;
	private Ball mBall;
	private float x,y;
	public Boss(int larlev, GameScreen gameScreen) {
		mGameScreen = gameScreen;
		mGameState = gameScreen.gameState;
		// The current* fields point at the table rows; Java array assignment shares them instead
		// of copying.
		boss_hp = bossHp[larlev];
		bossHpGroup = new BossHp(boss_hp);
		progressBar = new ProgressSepBar();
		current_hp = boss_hp;
		currentBossSepTime = bossSepTime[larlev];
		currentBossSepNums = bossSepNums[larlev];
		currentBossSepSkill = bossSepSkill[larlev];
		currentBossClackSkill = bossClackSkill[larlev];
		currentBossSepRate = bossSepRate[larlev];

		currentBossLarTime = bossLarTime[larlev];
		currentBossLarSkill = bossLarSkill[larlev];
		currentBossLarNums = bossLarNums[larlev];
		currentBossOutput = bossOutput[larlev];
		
	}

	/**
	 * True when one HP remains, so the next updateBossHp brings it to 0.
	 */
	public boolean isLastHp() {
		return current_hp == 1;
	}

	public void updateBossHp() {
		current_hp--;
		bossHpGroup.updateHp(current_hp);
	}

	public int getBossSepRate() {
		// MathUtils.random(100) yields 0 to 100 inclusive, and the first slot whose threshold is
		// at least the roll wins; with {0,20,40,60,80} a roll of 0 gives 0, 35 gives 2, and 81 to
		// 100 pass every entry and fall back to 0.
		int random = MathUtils.random(100);
		int result = 0;
		for (result = 0; result < currentBossSepRate.length; result++) {
			if (currentBossSepRate[result] >= random) {
				return result;
			}
		}
		return 0;
	}

	public float getCenterX(){
		return x;
	}
	public float getCenterY(){
		return y;
	}
	public void setPos(float posx,float posy){
		x = posx;
		y = posy;
	}
	
	public void setBossBall(Ball ball) {
		mBall = ball;
	}

	public Ball getBossBall() {
		return mBall;
	}

	public int[] getBossLarSkill() {
		return currentBossLarSkill[lar_num];
	}

	public int getBossLarNum() {
		return currentBossLarNums[lar_num];
	}

	/**
	 * represent Hp Group of BOSS(Display Object)
	 */
	public class BossHp extends Group {
		Image[] hpImages;
		int HP_NUM;

		public BossHp(int hp_num) {
			HP_NUM = hp_num;
			hpImages = new Image[hp_num];
			// Images sit 27 pixels apart: the first uses frame 0, the last frame 4, and the middle
			// ones frame 2, one pixel higher; with hp_num 1 only the first kind is made.
			for (int i = 0; i < hp_num; i++) {
				if (i == 0) {
					hpImages[i] = new Image(Assets.boss_hp[0]);
					hpImages[i].setPosition(i * 27, 0);
				} else if (i == hp_num - 1) {
					hpImages[i] = new Image(Assets.boss_hp[4]);
					hpImages[i].setPosition(i * 27, 0);
				} else {
					hpImages[i] = new Image(Assets.boss_hp[2]);
					hpImages[i].setPosition(i * 27, 1);
				}
				this.addActor(hpImages[i]);
			}
		}

		public void updateHp(int num) {
			for (int i = 0; i < HP_NUM; i++) {
				int flag = 0;
				// Slots at or past the remaining HP switch to the next frame (1, 3 or 5); with
				// HP_NUM 4 and num 2, slots 2 and 3 change.
				if (i >= num) {
					flag = 1;
				}
				if (i == 0) {
					hpImages[i].setDrawable(new TextureRegionDrawable(
							Assets.boss_hp[0 + flag]));
				} else if (i == HP_NUM - 1) {
					hpImages[i].setDrawable(new TextureRegionDrawable(
							Assets.boss_hp[4 + flag]));
				} else {
					hpImages[i].setDrawable(new TextureRegionDrawable(
							Assets.boss_hp[2 + flag]));
				}
			}
		}
	}

	/**
	 * Progress Bar of BOSS
	 */
	public class ProgressSepBar extends Actor {
		TextureRegion kuang = new TextureRegion(Assets.hp_progress[1]);
		TextureRegion jindutiao = new TextureRegion(Assets.hp_progress[0]);
		float width, height;
		float x, y; 
		float sepProgress;
		float larProgress;

		public ProgressSepBar() {
			// Stores the bar's full region size in width and height; act scales the drawn width
			// from this saved width.
			setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
		}

		/**
		 * Draws at the x and y given to setPos, not the actor's own position, with jindutiao one
		 * pixel above kuang.
		 */
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			batch.draw(kuang, x, y, kuang.getRegionWidth(),
					kuang.getRegionHeight());
			batch.draw(jindutiao, x, y + 1, jindutiao.getRegionWidth(),
					jindutiao.getRegionHeight());
		}

		@Override
		public void act(float delta) {
			if (!mGameState.isGamePause) {
				super.act(delta);
			}
			// The lar timer runs only while the boss is shown and no explosion is counting, and
			// stops once lar_num passes the last phase.
			if (mGameState.isBossShow  && !mGameState.isFinished  && !mGameState.isGamePause
					&& !mGameState.isIceFlag && lar_num < currentBossLarTime.length && mGameState.exploding_count == 0) {
				// With a 5-second phase the step is 1/300, so the bar fills in 300 frames.
				larProgress += 1.0f / (currentBossLarTime[lar_num] * 60);
				if (larProgress >= 1) {
					larProgress = 1;
					// A full bar waits at 1 until the game state is ready to emit, then fires and
					// starts the next phase; after the last phase larProgress stays at 1.
					if (mGameState.isReadyForEmmit()) {
						mGameState.isRunFly = true;
						mGameScreen.bossLarImpl();
						lar_num++;
						if (lar_num < currentBossLarTime.length) {
							larProgress = 0;
						}
					}
				}
			}
			// The sep timer ignores isBossShow and exploding_count, so it keeps running where the
			// lar timer is held.
			if (!mGameState.isFinished  && !mGameState.isGamePause  &&  !mGameState.isIceFlag) {
				sepProgress += 1.0f / (currentBossSepTime * 60);
				if (sepProgress >= 1) {
					sepProgress = 0;
					mGameScreen.bossSepImpl();
				}
			}
				// Visible width follows larProgress only; a width of 200 at 0.5 draws 100 pixels.
				jindutiao.setRegionWidth((int) (width * larProgress));
		}

		public void setPos(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void setBounds(float w, float h) {
			width = w;
			height = h;
		}
	}
}
