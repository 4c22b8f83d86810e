/*
 * Holds the game's shared constants and per-level tuning tables as static fields that other
 * classes read directly, without creating instances. The class initializer opens the "AnimalShoot"
 * preferences through Gdx.app, so Settings must not be touched before libGDX has set Gdx.app.
 * STRENGTH_PROP, STRENGTH_PROP_PROMTP and StrengthOrder indexes 0 to 5 line up position by
 * position. Strength uses STRENGTH_PROP to turn a bubble code into an upgrade order. The per-level
 * tables ScoreToStar, HeadLev and DropSpeeds each have 88 rows, matching SpeNums.max_level.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

	public static final String MUSIC_ON ="music_on";
	public static final String SOUND_ON ="sound_on";
	
	public static final String BEST_SCORE ="best_score";
	
	public static final String SETTING_WINDOW ="setting_dialog";
	public static final String HELP_WINDOW="help_dialog";
	public static final String ABOUT_WINDOW="about_dialog";
	public static final String STRENGTH_WINDOW="strength_dialog";
	public static final String PAUSE_WINDOW="pause_window";
	public static final String EXIT_DIALOG="exit_dialog";
	/**
	 * Layout size is 480 by 800, a portrait shape since the height exceeds the width.
	 */
	public static final int WIDTH=480;
	public static final int HEIGH =800;
	public static final int BANNER_HEIGHT=95;
	
	
    public static final int COMBOS_TIME=2;
    public static final int MOVEUP_SPEED=700;
	  
	  //音乐索引
	  public static final int MUSIC=1;
	  //音效索引
	  public static final int SOUND=2;
	/**
	 * Six upgradable bubble codes, where the position of a code is its upgrade order: index 0 is
	 * SpeBubs.mul for StrengthOrder.mulBall and index 5 is SpeBubs.wave_s for
	 * StrengthOrder.waveRes. Strength.setActive and Strength.getPropOrder search this array, so
	 * reordering it changes which upgrade a code maps to.
	 */
	public static final int[] STRENGTH_PROP={SpeBubs.mul, SpeBubs.bomb_s, SpeBubs.steel_s, SpeBubs.ice, SpeBubs.bubV_s, SpeBubs.wave_s};
	/**
	 * Prompt texts in the same order as STRENGTH_PROP: doubled appearance chance for the colour
	 * ball, bomb power +1 ring, steel ball range +3 rows, ice freeze time doubled, magic colour
	 * ball power +2 rows, and wave push distance +2 rows. The \n splits each prompt over two
	 * lines.
	 */
	public static final String[] STRENGTH_PROP_PROMTP={"提高彩球的发射出现\n几率:出现几率翻倍",
		"提高炸弹的威力:+1\n圈",
		"提高钢球的摧毁射程\n:+3行",
		"提高冰球的作用时间\n:冰冻时间翻倍",
		"提高魔法彩球的威力\n:+2行",
		"提高波浪的推动距离\n:+2行"};
	 /**
	  * Not final, so the shared reference can be replaced, and every reader then sees whichever
	  * instance was assigned last.
	  */
	 public static Preferences prefs= Gdx.app.getPreferences("AnimalShoot");
	
	 /**
	  * The layout values below are mutable statics rather than constants. LinePots copies
	  * BOTTOM_MARGIN when that nested class is first initialized, so a later change to
	  * BOTTOM_MARGIN does not move those lines.
	  */
	 public static int CANDY_PADDING=0;
	 public static int HORIZONTAL_MARGIN=10;
	 public static int TOP_MARGIN=10;
	 public static int BOTTOM_MARGIN =0;
	 public static int RETAIN_ROWS=7;   
	 public static int START_POS=575;
	 public static int EVERY_GOLD=20;
	 public static int PUSHUP_DISTANCE=50;
		/**
		 * Ten values, one for each StrengthOrder index from 0 to 9: mulBall (0) reads 320 and
		 * every other order reads 480.
		 */
		public static final int[] STRENGTH_GOLD={320, 480, 480,480,480,480,480,480,480,480};
	
		public static final int[] LargeToSmall={3,5,7,6,8,8,9,9,8,7,9,9};
		/**
		 * UnlockStar has 11 entries and LargeToSmall has 12. UnlockStar never decreases from one
		 * entry to the next, except from index 8 to 9 (20 to 17).
		 */
		public static final int[] UnlockStar={3,8,11,13,19, 19,20,20 ,20 ,17,23};
		/**
		 * Seconds to regain one HP, indexed by the current HP (0 to 4).
		 */
		public static final int[] hpNeedTimes={300,300,300,300,300};
	 
	  
		
		/**
		 * Upgrade order numbers. Orders 0 to 5 mirror the positions in STRENGTH_PROP, while 6 to 9
		 * have no bubble code there, so Strength.setActive can never activate them.
		 */
		public static final class StrengthOrder{
			public static final int mulBall=0;
			public static final int bombRes=1;
			public static final int steelDis=2;
			public static final int iceTime=3;
			public static final int vRes=4;
			public static final int waveRes=5;
			
			public static final int enegyRate=6;
			public static final int goldSale=7;
			public static final int bombRate=8;
			public static final int iceRate=9;
		}
		/**
		 * Heights are offset from BOTTOM_MARGIN. With the margin at 0 they rise as fail_y 125,
		 * warnline_y 150, slow_warn 210, slow_y 231, normal_y 350 and fast_y 504. fast_down is a
		 * plain 6 with no margin added.
		 */
		public static final class LinePots{
			public static final int normal_y=Settings.BOTTOM_MARGIN+350;
			public static final int slow_y=Settings.BOTTOM_MARGIN+231;
			public static final int slow_warn=Settings.BOTTOM_MARGIN+210;
			public static final int fast_y=Settings.BOTTOM_MARGIN+504;
			public static final int fast_down=6;
			public static final int warnline_y=Settings.BOTTOM_MARGIN+150;
			public static final int fail_y=Settings.BOTTOM_MARGIN+125;
		}
		/**
		 * Codes of special bubbles, all 25 or higher, just above the ordinary ranges in SpeNums.
		 * Each _s code is its plain code plus 30, for example ice 29 and ice_s 59, or bomb 31 and
		 * bomb_s 61. The fields are package-private, so only this package can read them.
		 */
		public static class SpeBubs{
			static final int ice=29;
			static final int ice_s=59;
			static final int bubV=26;
			static final int bubV_s=56;
			static final int bubDoor=38;
			static final int bubS=39;
			static final int bubGold=34;			
			static final int bomb_s=61;		
			static final int steel=30;
			static final int steel_s=60;
			static final int energy=36;
			static final int mul=25;
			static final int bomb=31;
			static final int plate1=27;
			static final int plate2=28;
			static final int empty=33;
			static final int ques=32;
			static final int black=35;
			static final int bubKey=40;
			static final int down=41;
			static final int bubAddS=42;
			static final int bubKeys=43;
			static final int wave=37;
			static final int wave_s=67;
		}
		/**
		 * Ordinary codes fall in three back-to-back blocks of eight: base 1 to 8, split 9 to 16
		 * and dye 17 to 24. A code's offset within its block lines up across blocks, so 3, 11 and
		 * 19 all sit at offset 2.
		 */
		public static class SpeNums{
			static final int dyeFirst=17;
			static final int dyeLast=24;
			static final int splitFirst=9;
			static final int splitLast=16;
			static final int baseFirst=1;
			static final int baseLast=8;
			
			static final int balls_top=745;
			/**
			 * Equals the length of hpNeedTimes, which has 5 entries.
			 */
			static final int max_hp=5;
			static final int fall_down=5;
			static final int speedRatio=5;
			
			static final int addscore=50;
			static final int steel_line=1;
			static final int scoreSingle=100;
			static final int max_level=88;
		}
		/**
		 * Twelve codes of the form n*100+1 for n from 1 to 12, so n=5 gives 501.
		 */
		public static final int[] bosses={101,201,301,401,501,601,701,801,901,1001,1101,1201};
	  public static final int[] StrengthGold={320, 480, 480,480,480,480,480,480,480,480};
		
	  /**
	   * Each row holds two scores, with the lower one first.
	   */
	  public static int[][] ScoreToStar={
		  {41000,52600},
		  {70400,94000},
		  {72000,87000},
		  {65000,81000},
		  {76000,97000},
		  {84300,108000},
		  {72800,94000},
		  {71000,89000},
		  {89900,99000},
		  {93000,117000},
		  {78900,95100},
		  {100000,119200},//12
		  
		  {94800,121000},
		  {119000,139500},
		  {117000,139000},
		  {113200,139000},
		  {118000,135000},
		  {153000,168000},
		  {148000,168500},
		  {178000,204000},
		  {163200,185000},
		  {149000,173000},
		  
		  {149200,173000},
		  {144000,167000},
		  {119100,145500},
		  {154000,189000},
		  {165000,189000},
		  {149000,178500},
		  {205000,258000},
		  {193000,237000},
		  {173000,214000},
		  {142000,178500},
		  
		  {175000,218000},
		  {173000,214000},
		  {111000,154000},
		  {139000,179500},
		  {155000,195000},
		  {154000,206000},
		  {127000,174000},
		  {146000,189000},
		  {165000,214000},
		  {135000,184000},
		  
		  {106000,154000},
		  {139000,168000},
		  {133000,177000},
		  {211000,254000},
		  {145000,193300},
		  {143900,186200},
		  {158000,199000},
		  {151000,192000},
		  {133300,176000},
		  {169000,212500},
		  
		  {106000,153000},
		  {172000,217500},
		  {179600,229900},
		  {139900,179000},
		  {145000,185000},
		  {175000,213000},
		  {185000,216000},
		  {195000,220000},
		  {245000,292000},
		  {124000,172000},
		  
		  {195000,240000},
		  {236100,271000},
		  {223000,266000},
		  {103000,160000},
		  {253000,294000},
		  {252000,295000},
		  {167000,225000},
		  {248000,289000},
		  {100000,152000},
		  {250000,299000},
		  
		  {202000,255000},
		  {202200,254500},
		  {225000,267000},
		  {202000,256800},
		  {325000,359000},
		  {145000,192000},
		  {200000,250000},
		  {235000,271000},
		  {265000,315000},
		  {325000,365000},
		  
		  {236000,284000},
		  {79100,110900},
		  {229000,277000},
		  {216000,275000},
		  {223000,255000},
		  {245000,285000}//88
	  };
	  /**
	   * Each row holds five scores in ascending order.
	   */
	  public static int[][] HeadLev={
		      {50000,56900,64900,76800,92300},
			  {62100,67400,77100,84500,94300},
			  {82200,89200,101200,110220,126500},
			  {25000,32800,45800,49900,64000},
			  {74500,82100,95200,110500,123000},//5
			  {70100,77400, 89900,96400,115000},
			  {60100,66200,77500,84000,99900},
			  {61000,65900, 74800,83200,96600},
			  {74500,80900, 94100,97000,106500},
			  {86400,90200, 105000, 112000, 125000},//10
			  
			  {74500,80900, 94600, 97000, 106500},
			  {86000, 94900, 106500, 113000, 124000},
			  {74500,82100, 95200, 110500, 123000},
			  {77500,82900, 94100, 97000, 119500},
			  {101000,106300, 118000, 128000, 139900},//15
			  
			  {104700,110900, 130800, 138800, 151000},
			  {120200,126000, 141500, 147400, 161500},
			  {126000,134000, 149400, 157000, 165100},
			  {89000,95500, 108500, 116000, 135000},
			  {143000,151000, 169000, 176100, 195900},//20
			  
			  {141000,149000 ,161000,168200,180500},
			  {104000,110600,127200,132000,143200},
			  {114000,119000,	130200,139000,151000},
			  {126000,132000, 142000,148000,160200},
			  {104000,110600,127200,132000,143200},//25
			  
			  {145000,150100,163000,169200,187500},
			  {146100,151100, 163700,168900,188500},
			  {112000,118100,127900,135000,142000},
			  {182000,188900,198200,217000,239900},
			  {189000,194900 ,204200,227000,243900},//30
			  
			  {164000,170000,184000,194000,217000},
			  {112000,118100,127900,135000,142000},
			  {126000,134000,149400,157000,165100},
			  {164000,170000,184000,194000,217000},
			  {101000,106300,118000,128000,139900},//35
			  
			  {184000,192000,211000,215000,224000},
			  {103000,109000,120000,127000,144000},
			  {156000,162000,174000,178000,194000},
			  {154000,157000,169000,179000,197000},
			  {141000,149000,161000,168000,175000},//40
			  
			  {194000,198000,212000,222000,231100},
			  {204000,210000,224000,230000,249000},
			  {146000,151000,160400,169000,186000},
			  {134000,141000,156000,160800,179000},
			  {123200,127000,139000,147000,166000},//45
			  
			  {201000,208000,216000,223000,240100},
			  {142300,148200,160800,167900,182100},
			  {92430,98210,112200,119200,138800},
			  {140000,144900,159900,167000,179900},
			  {139000,146100,159200,166000,180400},//50
			  
			  {220400,229000,238700,249300,264600},
			  {175900,183800,197300,206200,218900},
			  {129000,137500,154000,158000,169400},
			  {184500,192000,206000,212200,226000},
			  {137900,143000,155000,161900,172000},//55
			  
			  {127000,132100,145600,149000,161100},
			  {221000,228900,239900,248700,253000},
			  {163400,169000,183000,195400,219900},
			  {164400,170100,181000,192400,224900},
			  {184400,189100,197000,208400,216900},//60
			  
			  {231000,238900,249900,258300,267800},
			  {111000,118300,129700,137900,145000},
			  {181900,188000,200100,207000,214200},
			  {224200,230700,239900,246800,259600},
			  {211000,216500,229000,235800,252200},//65
			  
			  {92300,97200,108600,114200,127900},
			  {239600,246300,260100,265600,281000},
			  {242300,247000,258900,266400,281000},
			  {156400,162300,173000,184600,195600},
			  {234000,241800,252000,259300,275000},//70
			  {91000,96700,106500,111000,127800},
			  {241000,246100,256000,261900,268900},
			  {243000,249200,259200,267000,274200},
			  {193400,196000,209200,216300,220000},
			  {212200,218000,230800,236400,242300},//75
			  {191500,196700,208800,216600,224000},
			  {316000,320000,334500,342000,372800},
			  {132100,138000,149900,163000,179300},
			  {187000,195000,207500,227600,252000},
			  {221000,226700,241000,246900,256200},
			  {248900,256800,269900,277400,289800},
			  {310000,317000,330600,346000,361100},
			  {222000,227400,241200,257400,269400},
			  {68900,74000,83900,87200,96000},
			  {207500,214500,221200,240100,250800},//85
			  
			  {193400,196000,209200,216300,220000},
			  {193400,196000,209200,216300,220000},
			  {193400,196000,209200,216300,220000}//88
			  	  
	  };
	  /**
	   * Each row holds three speeds. The first is always the largest (no first value is below 0.23
	   * and no second value is above 0.21), and the third never exceeds the second. Row 0, for
	   * example, is 0.52, 0.15, 0.12.
	   */
	  public static float[][] DropSpeeds =
	           {{0.52f,0.15f,0.12f},
			   {0.52f,0.15f,0.12f},
			   {0.23f,0.06f,0.06f},
			   {0.57f,0.15f,0.12f},
			   {0.57f,0.16f,0.12f},
			   {0.58f,0.15f,0.12f},
				  
			   {0.57f,0.16f,0.12f},
			   {0.43f,0.14f,0.06f},
			   {0.57f,0.16f,0.13f},
			   {0.58f,0.17f,0.13f},
			   {0.57f,0.16f,0.12f},
				  
			   {0.56f,0.17f,0.13f},
			   {0.56f,0.16f,0.12f},
			   {0.57f,0.17f,0.13f},
			   {0.44f,0.14f,0.06f},
			   {0.55f,0.16f,0.12f},
				  
			   {0.57f,0.16f,0.12f},
			   {0.56f,0.16f,0.13f},
			   {0.57f,0.16f,0.12f},
			   {0.56f,0.15f,0.11f},
			   {0.44f,0.18f,0.15f},
				  
			   {0.59f,0.18f,0.13f},
			   {0.58f,0.175f,0.13f},
			   {0.63f,0.175f,0.13f},
			   {0.62f,0.18f,0.13f},
			   {0.58f,0.175f,0.13f},
				  
			   {0.62f,0.18f,0.13f},
			   {0.62f,0.175f,0.13f},
			   {0.5f,0.18f,0.15f},
			   {0.63f,0.185f,0.13f},
			   {0.63f,0.19f,0.13f},
				  
			   {0.654f,0.185f,0.13f},
			   {0.63f,0.19f,0.13f},
			   {0.63f,0.185f,0.13f},
			   {0.654f,0.19f,0.13f},
			   {0.63f,0.185f,0.13f},
				  
			   {0.5f,0.19f,0.15f},
			   {0.63f,0.185f,0.14f},
			   {0.63f,0.19f,0.135f},
			   {0.654f,0.185f,0.14f},
			   {0.63f,0.19f,0.13f},
				  
			   {0.63f,0.185f,0.14f},
			   {0.654f,0.19f,0.13f},
			   {0.63f,0.185f,0.14f},
			   {0.63f,0.19f,0.13f},
			   {0.51f,0.2f,0.155f},
				  
			   {0.654f,0.19f,0.14f},
			   {0.654f,0.195f,0.14f},
			   {0.687f,0.19f,0.14f},
			   {0.654f,0.195f,0.14f},
			   {0.654f,0.19f,0.14f},
				  
			   {0.654f,0.195f,0.14f},
			   {0.687f,0.19f,0.14f},
			   {0.654f,0.195f,0.14f},
			   {0.51f,0.19f,0.155f},
			   {0.654f,0.19f,0.14f},
				  
			   {0.687f,0.195f,0.14f},
			   {0.654f,0.19f,0.145f},
			   {0.654f,0.195f,0.14f},
			   {0.654f,0.19f,0.145f},
			   {0.654f,0.195f,0.14f},
				  
			   {0.687f,0.19f,0.145f},
			   {0.51f,0.2f,0.16f},
			   {0.687f,0.195f,0.15f},
			   {0.717f,0.2f,0.15f},
			   {0.687f,0.195f,0.15f},
				  
			   {0.717f,0.2f,0.15f},
			   {0.687f,0.195f,0.15f},
			   {0.687f,0.2f,0.15f},
			   {0.52f,0.21f,0.16f},
			   {0.68f,0.2f,0.16f},
				  
			   {0.68f,0.195f,0.16f},
			   {0.67f,0.2f,0.165f},
			   {0.68f,0.195f,0.16f},
			   {0.68f,0.2f,0.16f},
			   {0.68f,0.195f,0.16f},
				  
			   {0.64f,0.2f,0.165f},
			   {0.67f,0.195f,0.16f},
			   {0.52f,0.21f,0.16f},
			   {0.64f,0.21f,0.17f},
			   {0.66f,0.205f,0.16f},
			   
			   {0.67f,0.21f,0.175f},
			   {0.68f,0.205f,0.17f},
			   {0.67f,0.21f,0.165f},
			   {0.67f,0.205f,0.17f},
			   {0.67f,0.21f,0.17f},
			      
			   {0.68f,0.205f,0.165f},
			   {0.52f,0.21f,0.16f}
			   };
	  
	/**
	 * Each array extends the one before it by one code, so shootSpeBall6 begins with the full
	 * contents of shootSpeBall5. mul appears three times in the six-entry list.
	 */
	public static int[] shootSpeBall1={SpeBubs.mul};
	public static int[] shootSpeBall2={SpeBubs.mul,SpeBubs.bomb};
	public static int[] shootSpeBall3={SpeBubs.mul,SpeBubs.bomb,SpeBubs.mul};
	public static int[] shootSpeBall4={SpeBubs.mul,SpeBubs.bomb,SpeBubs.mul,SpeBubs.ice};
	public static int[] shootSpeBall5={SpeBubs.mul, SpeBubs.bomb, SpeBubs.mul, SpeBubs.ice, SpeBubs.black};
	public static int[] shootSpeBall6={SpeBubs.mul, SpeBubs.bomb, SpeBubs.mul, SpeBubs.ice, SpeBubs.black, SpeBubs.mul};
	
	/**
	 * Six ascending levels, the same count as the shootSpeBall1 to shootSpeBall6 arrays.
	 */
	public static int[] rateLev={4,16,30,47,56,64};
	
	/**
	 * Parallel with speUnlockLev, where entry i of each array goes together: SpeBubs.ice pairs
	 * with 45 and SpeBubs.bomb with 14. The levels run from highest to lowest.
	 */
	public static int[] speUnlockBub={SpeBubs.bubV, SpeBubs.energy, SpeBubs.ice, SpeBubs.steel, SpeBubs.bomb};
	public static int[] speUnlockLev={62,54,45,28,14};
	
	/**
	 * Four fractions that rise from 0.1 to 0.3.
	 */
	public static float[] bossTime={0.1f,0.2f,0.25f,0.3f};
	/**
	 * propMon, propStartLevel and propType are parallel two-entry arrays: index 0 is bubAddS with
	 * 240 and start 0, and index 1 is wave with 140 and start 0.
	 */
	public static int[] propMon={240,140};
	public static int[] propStartLevel={0,0};
	public static int[] propType={SpeBubs.bubAddS,SpeBubs.wave};
	

}
