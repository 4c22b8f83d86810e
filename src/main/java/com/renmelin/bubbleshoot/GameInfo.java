/*
 * Player progress record: counters for items, guides, unlocks and totals, plus one LevInfo per
 * large level with per-level stars, finish flags and scores. saveScore maps a global level to its
 * large level and order through Utilities, marks it finished and raises the best score and stars,
 * while updateLevs raises the active level count and the count of large levels passed. The star
 * and finish getters read through getLevInfo, which finds an entry by its 1-based LarLev.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Gdx;

class GameInfo {

	public String x_today;
	public int x_todayBuy;
	public int x_todayScore;
	
	public int x_active_count; // total finished level
	public int x_failBubAll;
	public int x_sucShootNum;
	public int x_shootBubAll;
	public int x_buyOneDota;
	public int x_diamond;
	public int x_lossDiamond;
	public int x_introduce;
	public static class LevInfo {

		public int LarLev;
		public int[] starNum;
		public int[] finishInfo; // Info whether it had finished
		public int[] todayScore;
		public int[] maxScore; // current max score
		public int[] curScore;
		public int x_starNum;
		public int x_nineopen;
		public int x_nineGold;

		/**
		 * Overwrites maxScore without comparing, so callers check the score first as saveScore
		 * does; stars only go up, and a rise recomputes x_starNum.
		 */
		public void updateMaxScore(int order, int score, int stars) {
			maxScore[order] = score;
			if (stars > starNum[order]) {
				starNum[order] = stars;
				updateStarNum();
			}
		}

		/**
		 * Sums stars over every level of this large level; {3,2,0} gives 5.
		 */
		public void updateStarNum() {
			int num = 0;
			for (int i = 0; i < starNum.length; i++) {
				num += starNum[i];
			}
			x_starNum = num;
		}
	}

	public int x_bombNum;
	public int x_deepSeaBombNum;
	public int x_gameAllScore;
	public int x_lockAllLevsByMoney;
	public int x_bossLevAll;
	public LevInfo[] levs;
	public long x_HP_second;
	public int x_HP;
	public int x_bestScore;

	// guide
	public int x_intro_click;
	public int x_intro_bubV;
	public int x_intro_prop;
	public int x_fresh_useProp;
	public int x_intro_menu;

	public int x_fresh_prop;
	
	public int x_fresh_click1;
	public int x_fresh_click2;
	public int x_fresh_play;
	public int x_fresh_play2;
	public int x_fresh_hj;
	public int x_fresh_rebound;
	public int x_fresh_failStre;
	public int x_fresh_every;
	public int x_fresh_propScore;

	public int x_intro_boss;
	public int x_intro_key;
	public int x_intro_energy;
	
	
	// items
	public int x_intro_bub9;
	public int x_intro_bub17;
	public int x_intro_bub27;
	public int x_intro_bub28;
	public int x_intro_rebound;
	public int x_intro_bub38;
	public int x_intro_bub41;
	public int x_intro_steel;
	public int x_intro_bomb;
	public int x_intro_mul;
	
	public int x_intro_bub29;
	public int x_intro_bub30;
	public int x_intro_bub31;
	public int x_intro_bub32;
	public int x_intro_bub34;
	public int x_intro_bub35;
	
	public int x_intro_ice;
	public int x_intro_score;
	// boss
	public int x_intro_lar1;
	public int x_intro_lar2;
	public int x_intro_lar3;
	public int x_intro_lar4;
	
	public int x_intro_lar5;
	public int x_intro_lar6;
	public int x_intro_lar7;
	public int x_intro_lar8;
	
	public int x_intro_lar9;
	public int x_intro_lar10;
	public int x_intro_lar11;
	public int x_intro_lar12;
	
	// buy
	public int x_intro_buy;
	public int x_intro_defeat;

	public int x_unlock_bub26;
	public int x_unlock_bub35;
	public int x_unlock_bub29;
	public int x_unlock_bub31;
	public int x_unlock_bub36;
	public int x_unlock_bub30;
	
	public int x_overEye;

	public int x_gameTime;// game time total
	public int x_twoStar;
	public int x_conNum; // continuous num
	public int x_steelNum; // use steel ball
	public int x_waveNum; // hit on wall
	public int x_mulNum; // mlt pop

	public int x_gold;
	public int x_energy;
	public int[] todayDefeatBoss;

	public int x_bubble_evaluate;
	public int x_bubble_evaluateNO16;
	public int x_bubble_evaluateNO9;

	/**
	 * The function will be triggered when the level if finished.
	 * */
	public boolean saveScore(int level, int score, boolean isFinished) {
		boolean update = false;
		int larlev = Utilities.getLarlev(level);
		int orderInLarLev = Utilities.getOrderInLarlev(larlev, level);
		// Once marked finished a level stays finished; a later unfinished run does not clear the
		// flag.
		if (getLevInfo(larlev).finishInfo[orderInLarLev] != 1) {
			if (isFinished) {
				getLevInfo(larlev).finishInfo[orderInLarLev] = 1;
			}
		}
		// finished score>prev score update pre score
		if (score > getLevInfo(larlev).maxScore[orderInLarLev]) {
			update = true;
			getLevInfo(larlev).updateMaxScore(orderInLarLev, score,
					Utilities.ScoreToStars(level, score, isFinished));
		}

		Gdx.app.log("guojs",
				"level=" + level + " score="
						+ Utilities.info
								.getLevInfo(larlev).maxScore[orderInLarLev]);
		return update;
	}

	public LevInfo getLevInfo(int larlev) {

		for (int i = 0; i < levs.length; i++) {
			// LarLev is stored 1-based while larlev is 0-based; null comes back when nothing
			// matches, and the callers here require a match.
			if (larlev == levs[i].LarLev-1) {
				return levs[i];
			}
		}
		return null;
	}

	public void updateLevs(int level) {
		/** update when passing a level */
		Gdx.app.log("guojs-----", "level="+level);
		// curLev counts levels through this one, so passing level 4 makes at least 5 active.
		int curLev = level + 1;
		if (curLev > x_active_count) {
			x_active_count = curLev;
		}
		int num = 0;
		// Subtracts each large level's size in turn, needing 12 entries in LargeToSmall; with
		// sizes of 10 and curLev 25 it goes to 15, 5, then -5 and stops with num 2.
		for (int i = 0; i < 12; i++) {
			curLev -= Settings.LargeToSmall[i];
			if (curLev < 0) {
				break;
			} else {
				num++;
			}
		}
		Gdx.app.log("guojs", "x_bossLevAll=" + num);
		if (num > x_bossLevAll)
			x_bossLevAll = num;

	}
	

	public String getStarsInTotal(int level) {

		// The argument is used directly as a large-level index, and each level counts for three
		// stars; 10 levels with 17 stars gives "17/30".
		int total = getLevInfo(level).starNum.length * 3;
		int cur = getLevInfo(level).x_starNum;
		return cur + "/" + total;
	}
	public int getStarsInLevel(int level){
		int larlev = Utilities.getLarLev(level);
		int orderInLarLev = Utilities.getOrderInLarlev(larlev, level);
		return getLevInfo(larlev).starNum[orderInLarLev];
	}
	
	
	public int getStarInLarlev(int larlev){
		return getLevInfo(larlev).x_starNum;
	}
	/**
	 * return the finish state of the level,for distinguish whether display
	 * animation
	 */
	public boolean getFinishInfo(int level) {
		int larlev = Utilities.getLarlev(level);
		int orderInLarLev = Utilities.getOrderInLarlev(larlev, level);
		// True only when the flag equals 1.
		return getLevInfo(larlev).finishInfo[orderInLarLev] == 1;
	}
	
}
