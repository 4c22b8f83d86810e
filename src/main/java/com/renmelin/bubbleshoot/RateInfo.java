/*
 * Builds cumulative probability tables for shots and serves them by key. The constructor creates
 * the map and calls init. init reads three strength values and turns them into per-band percentage
 * shares in an SRB. initShootRate then fills thirty float arrays from those shares and stores them
 * in the map under keys of the form "n_m". getShootRate rebuilds the same key from its two ints
 * and returns the stored array, or the "1_2" table when no table matches. In every table the
 * entries rise step by step, and the last one is 100 percent scaled by num, which is 10000.
 */
package com.renmelin.bubbleshoot;

import java.util.HashMap;

/**
 * Each instance owns its own map, and the map is filled again every time init runs.
 */
public class RateInfo {

	/**
	 * Separates the two numbers of a key. The literal keys put in initShootRate also use "_", so
	 * changing this value alone would make every lookup miss and fall back to the "1_2" table.
	 */
	public static final String SPLIT_STRING = "_";
	// 概率表
	float shootRate1_2[]; // 一种颜色成消个数
	/**
	 * For n colors, table n_m has m entries. The first m - n entries split the base share into
	 * equal steps. The last n entries each add one more share, in the order mul, bomb, steel, ice,
	 * blank, v, using as many of these as n allows.
	 */
	float shootRate1_3[]; // 一种颜色 成消 颜色个数
	float shootRate1_4[]; // 一种颜色 成消 颜色个数
	float shootRate1_5[]; // 一种颜色 成消 颜色个数
	float shootRate1_6[]; // 一种颜色 成消 概率

	float shootRate2_3[]; // 2种色 1号色成消颜色个数
	float shootRate2_4[]; // 2种色 1号色成消颜色个数
	float shootRate2_5[]; // 2种色 1号色成消颜色个数
	float shootRate2_6[]; // 2种色 1号色成消颜色个数
	float shootRate2_7[]; // 2种色 1号色成消颜色个数

	float shootRate3_4[]; // 3种色 1号色成消颜色个数
	float shootRate3_5[]; // 3种色 1号色成消颜色个数
	float shootRate3_6[]; // 3种色 1号色成消颜色个数
	float shootRate3_7[]; // 3种色 1号色成消颜色个数
	float shootRate3_8[]; // 3种色 1号色成消颜色个数

	float shootRate4_5[]; // 4种色 1号色成消颜色个数
	float shootRate4_6[]; // 4种色 1号色成消颜色个数
	float shootRate4_7[]; // 4种色 1号色成消颜色个数
	float shootRate4_8[]; // 4种色 1号色成消颜色个数
	float shootRate4_9[]; // 4种色 1号色成消颜色个数
	
	float shootRate5_6[]; // 5种色 1号色成消颜色个数
	float shootRate5_7[]; // 5种色 1号色成消颜色个数
	float shootRate5_8[]; // 5种色 1号色成消颜色个数
	float shootRate5_9[]; // 5种色 1号色成消颜色个数
	float shootRate5_10[]; // 5种色 1号色成消颜色个数

	float shootRate6_7[]; // 6种色 1号色成消颜色个数
	float shootRate6_8[]; // 6种色 1号色成消颜色个数
	float shootRate6_9[]; // 6种色 1号色成消颜色个数
	float shootRate6_10[]; // 6种色 1号色成消颜色个数
	float shootRate6_11[]; // 6种色 1号色成消颜色个数
	
	/** 下面的是存储，概率值的比较大小 */
	HashMap<String, float[]> shootTableAlls_up1;
	
	/**
	 * The map must exist before init runs, because initShootRate writes into it.
	 */
	public RateInfo() {
		shootTableAlls_up1 = new HashMap<String, float[]>();
		init();
	}



	public void init() {

		// Strength values at indexes 0, 8 and 9 feed the normal, bomb and steel shares. Each one
		// is subtracted from base and added back to its own share, so it moves probability between
		// bands without changing any table's total.
		int normal = Utilities.strength.getStrengthEveryData(0);
		int bomb = Utilities.strength.getStrengthEveryData(8);
		int steel = Utilities.strength.getStrengthEveryData(9);
		
		// SRB is an inner class, so it is created through this instance; its only job is to carry
		// the derived arrays into initShootRate.
		SRB srb= new SRB(normal,bomb, steel);  

		
			// Reassigns every table field and replaces each map entry by key, so calling init
			// again after the strength values change rebuilds all tables. Arrays already handed
			// out keep their old values.
			initShootRate(srb);  

	}

	/**
	 * 
	 * @param nColor 本次发射的颜色数
	 * @param mColor //本次发射同一种颜色数
	 * @return
	 */
	public float[] getShootRate(int nColor, int mColor) {
		// For example, nColor 3 and mColor 6 give the key "3_6".
		String key = ""+nColor + SPLIT_STRING+mColor;
		float[] rate = shootTableAlls_up1.get(key);
		// Any pair without a table, such as m outside n+1..n+5 or n outside 1..6, gets the
		// two-entry 1_2 table. Because init always stores 1_2, the result is never null.
		if(rate == null){
			rate = shootTableAlls_up1.get("1"+SPLIT_STRING+"2");
		}
		// The stored array itself is returned, so writing into it changes the table for every
		// later caller until init runs again.
		return rate;
	}
	
	/**
	 * Holds per-color-count shares in percent. Each array is indexed 1..5 by how many base entries
	 * its table has, so table n_m uses index m - n. Index 0 is never read.
	 */
	public class SRB{
		/**
		 * Scales percent to the table unit, so a full 100 percent becomes 10000.
		 */
		int num = 100 ;
		float base1[],mul1[];
		float base2[],mul2[],bomb2[];
		float base3[],mul3[],bomb3[],steel3[];
		float base4[],mul4[],bomb4[],steel4[],ice4[];
		float base5[],mul5[],bomb5[],steel5[],ice5[],blank5[];
		float base6[],mul6[],bomb6[],steel6[],ice6[],blank6[],v6[];
		public SRB(int normal, int bomb, int steel) {
			// For one color, the base and mul shares at each index add up to 100 whatever normal
			// is; for example, index 2 gives (90 - normal) + (10 + normal) = 100.
			base1 = new float[] { 0, 85 - normal, 90 - normal, 91 - normal, 92 - normal, 94 - normal };
			mul1 = new float[] { 0, 15 + normal, 10 + normal, 9 + normal, 8 + normal, 6 + normal };
			// Bomb is taken from base here and given back in bomb2, so base2 + mul2 + bomb2 is 100
			// at each index; for example, index 1 gives 86 + 14 + 0.
			base2 = new float[] { 0, 86 - normal - bomb, 90 - normal - bomb, 91 - normal - bomb, 92 - normal - bomb, 93 - normal - bomb };
			mul2 = new float[] { 0, 14 + normal, 8 + normal, 7 + normal, 6 + normal, 5 + normal };
			bomb2 = new float[] { 0, 0 + bomb, 2 + bomb, 2 + bomb, 2 + bomb, 2 + bomb };
			// Steel joins the same balance. Index 3 gives 90.8 + 6 + 2 + 1.2 = 100, with normal,
			// bomb and steel cancelling out.
			base3 = new float[] { 0, 86 - normal - bomb - steel, 90 - normal - bomb - steel, 90.8f - normal - bomb - steel, 91.8f - normal - bomb - steel, 91.8f - normal - bomb - steel };
			mul3 = new float[] { 0, 14 + normal, 8 + normal, 6 + normal, 5 + normal, 5 + normal };
			bomb3 = new float[] { 0, 0 + bomb, 2 + bomb, 2 + bomb, 2 + bomb, 2 + bomb };
			steel3 = new float[] { 0, 0 + steel,  0+steel,1.2f+steel, 1.2f+steel, 1.2f + steel };
			base4 = new float[] { 0, 90 - normal - bomb - steel, 90 - normal - bomb - steel, 90.5f - normal - bomb - steel, 91.5f - normal - bomb - steel, 91.5f - normal - bomb - steel };
			mul4 = new float[] { 0, 10 + normal, 8 + normal, 5 + normal, 4 + normal, 4 + normal };
			bomb4 = new float[] { 0, 0 + bomb, 2 + bomb, 2 + bomb, 2 + bomb, 2 + bomb };
			steel4 = new float[] { 0, 0 + steel,  0+steel,1.2f+steel, 1.2f+steel, 1.2f + steel };
			// Ice has no strength term, so its share is fixed. Its 1.3 at indexes 3 to 5 is
			// already allowed for by base4 being 90.5 and 91.5 there.
			ice4 = new float[] { 0, 0 , 0,1.3f, 1.3f, 1.3f };
			// From five colors on, base shrinks to leave room for blank; index 1 gives 84 + 10 + 0
			// + 0 + 0 + 6 = 100.
			base5 = new float[] { 0, 84 - normal - bomb - steel, 85 - normal - bomb - steel, 84 - normal - bomb - steel, 85 - normal - bomb - steel, 86 - normal - bomb - steel };
			mul5 = new float[] { 0, 10 + normal, 7 + normal, 5 + normal, 4 + normal, 3 + normal };
			bomb5 = new float[] { 0, 0 + bomb, 2 + bomb, 2 + bomb, 2 + bomb, 2 + bomb };
			steel5 = new float[] { 0, 0 + steel,  0 +steel,1.2f+steel, 1.2f+steel, 1.2f + steel };
			ice5 = new float[] { 0, 0 , 0,1.3f, 1.3f, 1.3f };
			blank5 = new float[] { 0, 6 , 6,6.5f, 6.5f, 6.5f };
			// Six colors add v; index 3 gives 83 + 5 + 2 + 1.2 + 1.3 + 6.5 + 1 = 100.
			base6 = new float[] { 0, 85 - normal - bomb - steel, 86 - normal - bomb - steel, 83 - normal - bomb - steel, 84 - normal - bomb - steel, 85 - normal - bomb - steel };
			mul6 = new float[] { 0, 10 + normal, 7 + normal, 5 + normal, 4 + normal, 3 + normal };
			bomb6 = new float[] { 0, 0 + bomb, 2 + bomb, 2 + bomb, 2 + bomb, 2 + bomb };
			steel6 = new float[] { 0, 0 + steel,  0 +steel,1.2f+steel, 1.2f+steel, 1.2f + steel };
			ice6 = new float[] { 0, 0 , 0,1.3f, 1.3f, 1.3f };
			blank6 = new float[] { 0, 5 , 5,6.5f, 6.5f, 6.5f };
			v6 = new float[] { 0, 0 , 0,1, 1, 1};
		}
		
	}

	// 6种普通发射的概率表
	private void initShootRate(SRB srb) {
		// Every entry is the previous one plus the next share, all scaled by num, so entries rise
		// and the last equals 100 × num. They keep rising only while each share is zero or more,
		// which holds as long as the strength values stay below the base constants. With normal 0,
		// this table is {8500, 10000}.
		shootRate1_2 = new float[] { srb.base1[1]*srb.num, 
									(srb.base1[1] + srb.mul1[1])*srb.num 
									};

		// With k base entries, the base share is cut into k equal steps of base × j / k. With
		// normal 0, this table is {4500, 9000, 10000}.
		shootRate1_3 = new float[] { srb.base1[2]/2f*srb.num, srb.base1[2]*srb.num,
				(srb.base1[2] + srb.mul1[2])*srb.num };

		shootRate1_4 = new float[] { srb.base1[3]/3f*srb.num, srb.base1[3]*2/3f*srb.num, srb.base1[3]*srb.num,
				(srb.base1[3] + srb.mul1[3])*srb.num, };

		shootRate1_5 = new float[] { srb.base1[4]/4f*srb.num, srb.base1[4]*2/4f*srb.num, srb.base1[4]*3/4f*srb.num,
				srb.base1[4]*srb.num, (srb.base1[4] + srb.mul1[4])*srb.num, };

		shootRate1_6 = new float[] { srb.base1[5]/5f*srb.num, srb.base1[5]*2/5f*srb.num, srb.base1[5]*3/5f*srb.num, srb.base1[5]*4/5f*srb.num,
				srb.base1[5]*srb.num, (srb.base1[5] + srb.mul1[5])*srb.num, };

		// Two colors add bomb after mul. bomb2[1] holds only bomb, so with bomb 0 the last two
		// entries here are both 10000.
		shootRate2_3 = new float[] { srb.base2[1]*srb.num, (srb.base2[1] + srb.mul2[1])*srb.num,
				(srb.base2[1] + srb.mul2[1] + srb.bomb2[1])*srb.num };

		shootRate2_4 = new float[] { srb.base2[2]/2f*srb.num, srb.base2[2]*srb.num,(srb.base2[2] + srb.mul2[2])*srb.num,
				(srb.base2[2] + srb.mul2[2] + srb.bomb2[2])*srb.num };

		shootRate2_5 = new float[] { srb.base2[3]/3f*srb.num, srb.base2[3]*2/3f*srb.num, srb.base2[3]*srb.num,
				(srb.base2[3] + srb.mul2[3])*srb.num, (srb.base2[3] + srb.mul2[3] + srb.bomb2[3])*srb.num, };

		shootRate2_6 = new float[] { srb.base2[4]/4f*srb.num, srb.base2[4]*2/4f*srb.num, srb.base2[4]*3/4f*srb.num, srb.base2[4]*srb.num,
				(srb.base2[4] + srb.mul2[4])*srb.num, (srb.base2[4] + srb.mul2[4] + srb.bomb2[4])*srb.num, };

		shootRate2_7 = new float[] { srb.base2[5]/5f*srb.num, srb.base2[5]*2/5f*srb.num, srb.base2[5]*3/5f*srb.num, srb.base2[5]*4/5f*srb.num,
				srb.base2[5]*srb.num, (srb.base2[5] + srb.mul2[5])*srb.num, (srb.base2[5] + srb.mul2[5] + srb.bomb2[5])*srb.num, };

		// Three colors add steel as the last step. At indexes 1 and 2, steel3 holds only steel, so
		// that step is exactly as wide as the steel strength value times num.
		shootRate3_4 = new float[] { srb.base3[1]*srb.num, (srb.base3[1] + srb.mul3[1])*srb.num, (srb.base3[1] + srb.mul3[1] + srb.bomb3[1])*srb.num,
				(srb.base3[1] + srb.mul3[1] + srb.bomb3[1] + srb.steel3[1])*srb.num, };

		shootRate3_5 = new float[] { srb.base3[2]/2f*srb.num, srb.base3[2]*srb.num, (srb.base3[2] + srb.mul3[2])*srb.num, (srb.base3[2] + srb.mul3[2] + srb.bomb3[2])*srb.num,
				(srb.base3[2] + srb.mul3[2] + srb.bomb3[2] + srb.steel3[2])*srb.num, };

		shootRate3_6 = new float[] { srb.base3[3]/3f*srb.num, srb.base3[3]*2/3f*srb.num, srb.base3[3]*srb.num, (srb.base3[3] + srb.mul3[3])*srb.num,
				(srb.base3[3] + srb.mul3[3] + srb.bomb3[3])*srb.num, (srb.base3[3] + srb.mul3[3] + srb.bomb3[3] + srb.steel3[3])*srb.num, };

		shootRate3_7 = new float[] { srb.base3[4]/4f*srb.num, srb.base3[4]*2/4f*srb.num, srb.base3[4]*3/4f*srb.num, srb.base3[4]*srb.num,
				(srb.base3[4] + srb.mul3[4])*srb.num, (srb.base3[4] + srb.mul3[4] + srb.bomb3[4])*srb.num,
				(srb.base3[4] + srb.mul3[4] + srb.bomb3[4] + srb.steel3[4])*srb.num, };

		shootRate3_8 = new float[] { srb.base3[5]/5f*srb.num, srb.base3[5]*2/5f*srb.num, srb.base3[5]*3/5f*srb.num, srb.base3[5]*4/5f*srb.num,
				srb.base3[5]*srb.num, (srb.base3[5] + srb.mul3[5])*srb.num, (srb.base3[5] + srb.mul3[5] + srb.bomb3[5])*srb.num,
				(srb.base3[5] + srb.mul3[5] + srb.bomb3[5] + srb.steel3[5])*srb.num, };

		// Four colors end with ice. ice4[1] is 0, so this table's last two entries are always
		// equal.
		shootRate4_5 = new float[] { srb.base4[1]*srb.num, (srb.base4[1] + srb.mul4[1])*srb.num, (srb.base4[1] + srb.mul4[1] + srb.bomb4[1])*srb.num,
				(srb.base4[1] + srb.mul4[1] + srb.bomb4[1] + srb.steel4[1])*srb.num,
				(srb.base4[1] + srb.mul4[1] + srb.bomb4[1] + srb.steel4[1] + srb.ice4[1])*srb.num, };

		shootRate4_6 = new float[] { srb.base4[2]/2f*srb.num, srb.base4[2]*srb.num, (srb.base4[2] + srb.mul4[2])*srb.num,
				(srb.base4[2] + srb.mul4[2] + srb.bomb4[2])*srb.num, (srb.base4[2] + srb.mul4[2] + srb.bomb4[2] + srb.steel4[2])*srb.num,
				(srb.base4[2] + srb.mul4[2] + srb.bomb4[2] + srb.steel4[2] + srb.ice4[2])*srb.num, };

		shootRate4_7 = new float[] { srb.base4[3]/3f*srb.num, srb.base4[3]*2/3f*srb.num, srb.base4[3]*srb.num, (srb.base4[3] + srb.mul4[3])*srb.num,
				(srb.base4[3] + srb.mul4[3] + srb.bomb4[3])*srb.num, (srb.base4[3] + srb.mul4[3] + srb.bomb4[3] + srb.steel4[3])*srb.num,
				(srb.base4[3] + srb.mul4[3] + srb.bomb4[3] + srb.steel4[3] + srb.ice4[3])*srb.num, };

		shootRate4_8 = new float[] { srb.base4[4]/4f*srb.num, srb.base4[4]*2/4f*srb.num, srb.base4[4]*3/4f*srb.num, srb.base4[4]*srb.num,
				(srb.base4[4] + srb.mul4[4])*srb.num, (srb.base4[4] + srb.mul4[4] + srb.bomb4[4])*srb.num,
				(srb.base4[4] + srb.mul4[4] + srb.bomb4[4] + srb.steel4[4])*srb.num,
				(srb.base4[4] + srb.mul4[4] + srb.bomb4[4] + srb.steel4[4] + srb.ice4[4])*srb.num, };

		// The last entry adds ice4[4], which holds the same 1.3 as ice4[5], so the total stays 100
		// × num.
		shootRate4_9 = new float[] { srb.base4[5]/5f*srb.num, srb.base4[5]*2/5f*srb.num, srb.base4[5]*3/5f*srb.num, srb.base4[5]*4/5f*srb.num,
				srb.base4[5]*srb.num, (srb.base4[5] + srb.mul4[5])*srb.num, (srb.base4[5] + srb.mul4[5] + srb.bomb4[5])*srb.num,
				(srb.base4[5] + srb.mul4[5] + srb.bomb4[5] + srb.steel4[5])*srb.num,
				(srb.base4[5] + srb.mul4[5] + srb.bomb4[5] + srb.steel4[5] + srb.ice4[4])*srb.num, };

		// Five colors add blank last. With normal, bomb and steel all 0, this table is {8400,
		// 9400, 9400, 9400, 9400, 10000}.
		shootRate5_6 = new float[] { srb.base5[1]*srb.num, (srb.base5[1] + srb.mul5[1])*srb.num, (srb.base5[1] + srb.mul5[1] + srb.bomb5[1])*srb.num,
				(srb.base5[1] + srb.mul5[1] + srb.bomb5[1] + srb.steel5[1])*srb.num,
				(srb.base5[1] + srb.mul5[1] + srb.bomb5[1] + srb.steel5[1] + srb.ice5[1])*srb.num,
				(srb.base5[1] + srb.mul5[1] + srb.bomb5[1] + srb.steel5[1] + srb.ice5[1] + srb.blank5[1])*srb.num, };

		shootRate5_7 = new float[] { srb.base5[2]/2f*srb.num, srb.base5[2]*srb.num, (srb.base5[2] + srb.mul5[2])*srb.num,
				(srb.base5[2] + srb.mul5[2] + srb.bomb5[2])*srb.num, (srb.base5[2] + srb.mul5[2] + srb.bomb5[2] + srb.steel5[2])*srb.num,
				(srb.base5[2] + srb.mul5[2] + srb.bomb5[2] + srb.steel5[2] + srb.ice5[2])*srb.num,
				(srb.base5[2] + srb.mul5[2] + srb.bomb5[2] + srb.steel5[2] + srb.ice5[2] + srb.blank5[2])*srb.num, };

		shootRate5_8 = new float[] { srb.base5[3]/3f*srb.num, srb.base5[3]*2/3f*srb.num, srb.base5[3]*srb.num, (srb.base5[3] + srb.mul5[3])*srb.num,
				(srb.base5[3] + srb.mul5[3] + srb.bomb5[3])*srb.num, (srb.base5[3] + srb.mul5[3] + srb.bomb5[3] + srb.steel5[3])*srb.num,
				(srb.base5[3] + srb.mul5[3] + srb.bomb5[3] + srb.steel5[3] + srb.ice5[3])*srb.num,
				(srb.base5[3] + srb.mul5[3] + srb.bomb5[3] + srb.steel5[3] + srb.ice5[3] + srb.blank5[3])*srb.num, };

		shootRate5_9 = new float[] { srb.base5[4]/4f*srb.num, srb.base5[4]*2/4f*srb.num, srb.base5[4]*3/4f*srb.num, srb.base5[4]*srb.num,
				(srb.base5[4] + srb.mul5[4])*srb.num, (srb.base5[4] + srb.mul5[4] + srb.bomb5[4])*srb.num,
				(srb.base5[4] + srb.mul5[4] + srb.bomb5[4] + srb.steel5[4])*srb.num,
				(srb.base5[4] + srb.mul5[4] + srb.bomb5[4] + srb.steel5[4] + srb.ice5[4])*srb.num,
				(srb.base5[4] + srb.mul5[4] + srb.bomb5[4] + srb.steel5[4] + srb.ice5[4] + srb.blank5[4])*srb.num, };

		shootRate5_10 = new float[] { srb.base5[5]/5f*srb.num, srb.base5[5]*2/5f*srb.num, srb.base5[5]*3/5f*srb.num, srb.base5[5]*4/5f*srb.num,
				srb.base5[5]*srb.num, (srb.base5[5] + srb.mul5[5])*srb.num, (srb.base5[5] + srb.mul5[5] + srb.bomb5[5])*srb.num,
				(srb.base5[5] + srb.mul5[5] + srb.bomb5[5] + srb.steel5[5])*srb.num,
				(srb.base5[5] + srb.mul5[5] + srb.bomb5[5] + srb.steel5[5] + srb.ice5[5])*srb.num,
				(srb.base5[5] + srb.mul5[5] + srb.bomb5[5] + srb.steel5[5] + srb.ice5[5] + srb.blank5[5])*srb.num, };

		// Six colors end with v. v6 is 0 at indexes 1 and 2, so here and in 6_8 the last two
		// entries are equal.
		shootRate6_7 = new float[] { srb.base6[1]*srb.num, (srb.base6[1] + srb.mul6[1])*srb.num, (srb.base6[1] + srb.mul6[1] + srb.bomb6[1])*srb.num,
				(srb.base6[1] + srb.mul6[1] + srb.bomb6[1] + srb.steel6[1])*srb.num,
				(srb.base6[1] + srb.mul6[1] + srb.bomb6[1] + srb.steel6[1] + srb.ice6[1])*srb.num,
				(srb.base6[1] + srb.mul6[1] + srb.bomb6[1] + srb.steel6[1] + srb.ice6[1] + srb.blank6[1])*srb.num,
				(srb.base6[1] + srb.mul6[1] + srb.bomb6[1] + srb.steel6[1] + srb.ice6[1] + srb.blank6[1]+srb.v6[1])*srb.num,
						};

		shootRate6_8 = new float[] { srb.base6[2]/2f*srb.num, srb.base6[2]*srb.num, (srb.base6[2] + srb.mul6[2])*srb.num,
				(srb.base6[2] + srb.mul6[2] + srb.bomb6[2])*srb.num, (srb.base6[2] + srb.mul6[2] + srb.bomb6[2] + srb.steel6[2])*srb.num,
				(srb.base6[2] + srb.mul6[2] + srb.bomb6[2] + srb.steel6[2] + srb.ice6[2])*srb.num,
				(srb.base6[2] + srb.mul6[2] + srb.bomb6[2] + srb.steel6[2] + srb.ice6[2] + srb.blank6[2])*srb.num,
				(srb.base6[2] + srb.mul6[2] + srb.bomb6[2] + srb.steel6[2] + srb.ice6[2] + srb.blank6[2]+srb.v6[2])*srb.num,
						};

		shootRate6_9 = new float[] { srb.base6[3]/3f*srb.num, srb.base6[3]*2/3f*srb.num, srb.base6[3]*srb.num, (srb.base6[3] + srb.mul6[3])*srb.num,
				(srb.base6[3] + srb.mul6[3] + srb.bomb6[3])*srb.num, (srb.base6[3] + srb.mul6[3] + srb.bomb6[3] + srb.steel6[3])*srb.num,
				(srb.base6[3] + srb.mul6[3] + srb.bomb6[3] + srb.steel6[3] + srb.ice6[3])*srb.num,
				(srb.base6[3] + srb.mul6[3] + srb.bomb6[3] + srb.steel6[3] + srb.ice6[3] + srb.blank6[3])*srb.num,
				(srb.base6[3] + srb.mul6[3] + srb.bomb6[3] + srb.steel6[3] + srb.ice6[3] + srb.blank6[3]+srb.v6[3])*srb.num, };

		shootRate6_10 = new float[] { srb.base6[4]/4f*srb.num, srb.base6[4]*2/4f*srb.num, srb.base6[4]*3/4f*srb.num, srb.base6[4]*srb.num,
				(srb.base6[4] + srb.mul6[4])*srb.num, (srb.base6[4] + srb.mul6[4] + srb.bomb6[4])*srb.num,
				(srb.base6[4] + srb.mul6[4] + srb.bomb6[4] + srb.steel6[4])*srb.num,
				(srb.base6[4] + srb.mul6[4] + srb.bomb6[4] + srb.steel6[4] + srb.ice6[4])*srb.num,
				(srb.base6[4] + srb.mul6[4] + srb.bomb6[4] + srb.steel6[4] + srb.ice6[4] + srb.blank6[4])*srb.num,
				(srb.base6[4] + srb.mul6[4] + srb.bomb6[4] + srb.steel6[4] + srb.ice6[4] + srb.blank6[4]+srb.v6[4])*srb.num,
						};

		shootRate6_11 = new float[] { srb.base6[5]/5f*srb.num, srb.base6[5]*2/5f*srb.num, srb.base6[5]*3/5f*srb.num, srb.base6[5]*4/5f*srb.num,
				srb.base6[5]*srb.num, (srb.base6[5] + srb.mul6[5])*srb.num, (srb.base6[5] + srb.mul6[5] + srb.bomb6[5])*srb.num,
				(srb.base6[5] + srb.mul6[5] + srb.bomb6[5] + srb.steel6[5])*srb.num,
				(srb.base6[5] + srb.mul6[5] + srb.bomb6[5] + srb.steel6[5] + srb.ice6[5])*srb.num,
				(srb.base6[5] + srb.mul6[5] + srb.bomb6[5] + srb.steel6[5] + srb.ice6[5] + srb.blank6[5])*srb.num,
				(srb.base6[5] + srb.mul6[5] + srb.bomb6[5] + srb.steel6[5] + srb.ice6[5] + srb.blank6[5]+srb.v6[5])*srb.num };

		// These keys are literals that must match what getShootRate builds with SPLIT_STRING. Each
		// key's second number equals its table's length, so the mColor a caller passes also fixes
		// how many entries come back.
		shootTableAlls_up1.put("1_2", shootRate1_2);
		shootTableAlls_up1.put("1_3", shootRate1_3);
		shootTableAlls_up1.put("1_4", shootRate1_4);
		shootTableAlls_up1.put("1_5", shootRate1_5);
		shootTableAlls_up1.put("1_6", shootRate1_6);

		shootTableAlls_up1.put("2_3", shootRate2_3);
		shootTableAlls_up1.put("2_4", shootRate2_4);
		shootTableAlls_up1.put("2_5", shootRate2_5);
		shootTableAlls_up1.put("2_6", shootRate2_6);
		shootTableAlls_up1.put("2_7", shootRate2_7);

		shootTableAlls_up1.put("3_4", shootRate3_4);
		shootTableAlls_up1.put("3_5", shootRate3_5);
		shootTableAlls_up1.put("3_6", shootRate3_6);
		shootTableAlls_up1.put("3_7", shootRate3_7);
		shootTableAlls_up1.put("3_8", shootRate3_8);

		shootTableAlls_up1.put("4_5", shootRate4_5);
		shootTableAlls_up1.put("4_6", shootRate4_6);
		shootTableAlls_up1.put("4_7", shootRate4_7);
		shootTableAlls_up1.put("4_8", shootRate4_8);
		shootTableAlls_up1.put("4_9", shootRate4_9);

		shootTableAlls_up1.put("5_6", shootRate5_6);
		shootTableAlls_up1.put("5_7", shootRate5_7);
		shootTableAlls_up1.put("5_8", shootRate5_8);
		shootTableAlls_up1.put("5_9", shootRate5_9);
		shootTableAlls_up1.put("5_10", shootRate5_10);

		// 6_11 is the largest key, so a call such as getShootRate(6, 12) falls back to the 1_2
		// table.
		shootTableAlls_up1.put("6_7", shootRate6_7);
		shootTableAlls_up1.put("6_8", shootRate6_8);
		shootTableAlls_up1.put("6_9", shootRate6_9);
		shootTableAlls_up1.put("6_10", shootRate6_10);
		shootTableAlls_up1.put("6_11", shootRate6_11);
	}


}
