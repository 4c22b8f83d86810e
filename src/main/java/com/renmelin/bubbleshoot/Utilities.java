/*
 * Holds static helpers and the game's shared state, the player info and strength objects. Both are
 * read from JSON in local storage and written back by saveDataToFile. Other helpers load level
 * JSON from internal files and play sound or music only when the matching preference is on. Two
 * helpers count HP refill time from a stored start second and format what remains. Global level
 * numbers are split into a large level and a position inside it by subtracting the sizes in
 * Settings.LargeToSmall. The rest are predicates that test a bubble color code against Settings
 * constants.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Json;

public class Utilities {

	/**
	 * Shared player state for gold, HP, refill start and level records; it must be set before
	 * scheduleHpTime, convertTime or getMaxScore run, since they read it directly.
	 */
	public static GameInfo info ;
	public static Strength strength;
	
	static final int HIDE_TIME = -1;

	/**
	 * Euclidean distance; for example (0,0) and (3,4) give 5.
	 */
	public static float getDistance(float x1,float y1,float x2,float y2){
		return (float) Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
	}
	
	// larlev and smalllev start at 0;
	public static  Level getLevelData(int lev){
		// The level number goes straight into the file name, and calNum runs on the parsed level
		// before it is returned.
		FileHandle file = Gdx.files.internal("level/leva_"+lev+".txt");
		String data = file.readString();
		Json json = new Json();
		Level level = json.fromJson(Level.class, data);
		level.calNum();
		return level;
	}
	
	public static void playSound(Sound sound){
		// The preference defaults to true, so sound plays when the key has never been saved.
		if(Settings.prefs.getBoolean("sound_on", true)){
			sound.play();
		}
	}
	
	public static void loopSound(Sound sound){
		if(Settings.prefs.getBoolean("sound_on", true)){
			sound.loop();
		}
	}
	
	public static void stopSound(Sound sound){
		sound.stop();
	}
	
	public static Image getImage(String path){
		return new Image(getTextureRegion(path));
	}
	public static TextureRegion getTextureRegion(String path){
		// Each call loads a new Texture from the bg folder, with nothing cached here; linear
		// filtering smooths the image when it is scaled.
		Texture texture = new Texture(Gdx.files.internal("bg/"+path));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return new TextureRegion(texture);
	}
	public static Image getLoadingImage(String path){
		return new Image(getLoadingTextureRegion(path));
	}
	public static TextureRegion getLoadingTextureRegion(String path){
		Texture texture = new Texture(Gdx.files.internal("loading/"+path));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return new TextureRegion(texture);
	}
	
	public static void setCenter(Actor actor){
		Actor parent= actor.getParent();
		if(parent!=null){
			// Centers in the parent's local coordinates; an actor with no parent is left
			// unchanged, so add it to a parent first.
			actor.setPosition((parent.getWidth()-actor.getWidth())/2, (parent.getHeight()-actor.getHeight())/2);
		}
	}
	
	public static void playBossMusic(){
		if(Settings.prefs.getBoolean("music_on", true)){
			// Stops the background track before starting the looping boss track; none of this
			// happens when music is turned off.
			if(Assets.music_bground.isPlaying()){
				Assets.music_bground.pause();
				Assets.music_bground.stop();
			}
				Assets.music_boss.setLooping(true);
				Assets.music_boss.play();
		}
	}
	public static void stopBossMusic(){
		if(Settings.prefs.getBoolean("music_on", true)){
			if(Assets.music_boss.isPlaying()){
				Assets.music_boss.pause();
				Assets.music_boss.stop();
			}
				
				Assets.music_bground.setLooping(true);
				Assets.music_bground.play();
		}
	}
	
	public static Strength getStrengthData(){
		// Reads writable local storage, the same file saveDataToFile overwrites.
		FileHandle file = Gdx.files.local("strength.txt");
		String data = file.readString();
		Json json = new Json();
		Strength strength= json.fromJson(Strength.class, data);
		return strength;
	}
	
	//获取信息
	public static GameInfo getGameinfo(){
		FileHandle file = Gdx.files.local("info.txt");
		String data = file.readString();
		Json json = new Json();
		GameInfo gameinfo = json.fromJson(GameInfo.class,  data);
		return gameinfo;
	}
	
	
	//return time to next 
	public static int  scheduleHpTime(){
		//if hp = 5, say -1
		if(info.x_HP!=Settings.SpeNums.max_hp){
			long now = System.currentTimeMillis()/1000;
			// A clock now earlier than the stored start resets the start to now, so the elapsed
			// time is never negative.
			if(now < info.x_HP_second){
				
				info.x_HP_second = now;
			}
			int time = (int) (now - info.x_HP_second);
			while(true){
				
				if((time - Settings.hpNeedTimes[info.x_HP])<0){
					return time;
				}else{
					time  = time - Settings.hpNeedTimes[info.x_HP];
					info.x_HP++;
					// Each refill moves the start to now less the leftover seconds, so they
					// carry on toward the next refill, as the return value does.
					info.x_HP_second =now - time;
					if(info.x_HP == Settings.SpeNums.max_hp){
						return HIDE_TIME;
					}
				}
			}
		}else{
			return HIDE_TIME;
		}

	}
	
	
	public static String  convertTime(int time){
		// Turns elapsed seconds into time left as mm:ss; a need of 300 and a time of 100 leave
		// 200, shown as 03:20. It uses the current x_HP, so pair it with scheduleHpTime's result.
		int lefttime = Settings.hpNeedTimes[info.x_HP]-time;
		int left = lefttime/60;
		String leftString;
		int right = lefttime%60;
		String rightStringString;
		
		if(left<10){
			leftString = "0"+left;
		}else{
			leftString = left+"";
		}
		if(right<10){
			rightStringString = "0"+right;
		}else{
			rightStringString = right+"";
		}
		return leftString+":"+rightStringString;
	}
	
	public static void saveDataToFile(){
		FileHandle strengthfile = Gdx.files.local("strength.txt");
		Json json = new Json();
		if(strength !=null){
			// Passing false replaces the file's contents, and a null object leaves its file as it
			// is.
			strengthfile.writeString(json.toJson(strength), false);
		}
		FileHandle infoFile = Gdx.files.local("info.txt");
		if(info!=null){
			Gdx.app.log("bubblelog", "save info file");
			infoFile.writeString(json.toJson(info), false);
		}
	}
	
	public static int getRestMoney(){
		return 100;
	}
	
	//钱够返回true，否则返回false；
	public static boolean spendMoney(int money){
		// Only reports whether the amount from getRestMoney covers the cost; nothing is deducted
		// here.
		int haveMoney = getRestMoney();
		if(haveMoney>=money){
			return true;
		}else{
			return false;
		}
	}
	
	public static int getLarLev(int level){
		int leve = level;
		// Subtracts each large level's size until the count goes negative; with sizes {10,12},
		// level 15 gives 5, then -7, so the result is 1.
		for(int i =0;;i++){
			leve -= Settings.LargeToSmall[i];
			if(leve<0){
				return i;
			}
		}
	}
	
	public static boolean isStonePlate(int color){
		if(color==Settings.SpeBubs.plate2){
			return true;
		}else {
			return false;
		}
	}
	public static boolean isWoodPlate(int color){
		if(color==Settings.SpeBubs.plate1){
			return true;
		}else {
			return false;
		}
	}
	
	
	/*	 
	 * 	 *  大关卡的最后一关会有强力宝珠；也就是当大关卡+1>大关卡则为最后一关；
	 */
	public static boolean isBossLevel(int level){
		boolean result = false;
		//87关直接当作boss关处理；
		if(level==87){
			result = true;
		}else{
			// A level is the last of its large level when the next level falls in a later one;
			// with sizes {10,12}, level 9 maps to 0 and level 10 to 1, so 9 counts.
			int larlev = Utilities.getLarlev(level);
			int larlev2 = Utilities.getLarlev(level+1);
			if(larlev2>larlev){
				result = true;
			}
		}
		return result;
	}
	
	//list of boss colors is defined, judge if color is boss;
	public static boolean isBoss(int color) {
		boolean result =false;
		for ( int i = 0; i < Settings.bosses.length; i++) {
			if(color==Settings.bosses[i]){
				result = true;
				break;
			}
		}
		return result;
	}
	public static boolean isKey(int color){
		if(color==Settings.SpeBubs.bubKey){
			return true;
		}else {
			return false;
		}
	}
	
	public static boolean isDoor(int color){
		if(color==Settings.SpeBubs.bubDoor){
			return true;
		}else {
			return false;
		}
	}
	
	public static boolean isBlack(int color){
		if(color ==Settings.SpeBubs.black){
			return true;
		}else{
			return false;
		}
	}
	public static boolean isEnegy(int color){
		return color == Settings.SpeBubs.energy;
	}
	public static boolean isEmpty(int color){
		if(color==Settings.SpeBubs.empty){
			return true;
		}else{
			return false;
		}
	}
	public static boolean isGold(int color){
		if(color==Settings.SpeBubs.bubGold){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isQues(int color){
		if(color==Settings.SpeBubs.ques){
			return true;
		}else{
			return false;
		}
	}
	public static boolean isDown(int color){
		if(color==Settings.SpeBubs.down){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isMul(int color){
		if(color==Settings.SpeBubs.mul){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isIce(int color){
		if(color ==Settings.SpeBubs.ice || color ==Settings.SpeBubs.ice_s){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isBomb(int color){
		if(color ==Settings.SpeBubs.bomb || color == Settings.SpeBubs.bomb_s){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isBubV(int color){
		if(color ==Settings.SpeBubs.bubV || color ==Settings.SpeBubs.bubV_s){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isSteel(int color){
		if(color ==Settings.SpeBubs.steel || color == Settings.SpeBubs.steel_s){
			return true;
		}else{
			return false;
		}
	}
	public static boolean isWave(int color){
		return color==Settings.SpeBubs.wave || color==Settings.SpeBubs.wave_s;
	}
	
	
	public static boolean isDye(int color){
		// Both bounds are inclusive, as in the other range checks below.
		if(color >= Settings.SpeNums.dyeFirst && color <= Settings.SpeNums.dyeLast){
			return true;
		}else {
			return false;
		}
	}
	
	public static boolean  isSplit(int color){
		//color = 9~16为水珠
		if(color >= Settings.SpeNums.splitFirst && color <= Settings.SpeNums.splitLast){
			return true;
		}else {
			return false;
		}
	}
	//判断是否是普通泡泡；
	public static boolean isBase(int color){
		if(color >= Settings.SpeNums.baseFirst  && color <= Settings.SpeNums.baseLast){
			return true;
		}else {
			return false;
		}
	}
	
	/*
	 * 将num转换成pipenum(图片编号)；最大为6，也就是14个及以上泡泡连击
	 */
	public static int goodTips(int num){
		// Pairs of counts map to picture numbers: 9 gives 3, 14 or more gives 6, and anything
		// below 4 also gives 1.
		int linkPicNum;
		if(num>=4 && num<=5){
			linkPicNum = 1;
		}else if(num >=6 && num <=7){
			linkPicNum = 2;
		}else if(num >=8 && num <=9){
			linkPicNum = 3;
		}else if(num >=10 && num <=11){
			linkPicNum = 4;
		}else if(num >=12 && num <=13){
			linkPicNum = 5;
		}else if(num >=14){
			linkPicNum = 6;
		}else{
			linkPicNum = 1;
		}
		return  linkPicNum;
	}
	
	/*
	 * 计算过关星星数
	 * level 关卡数，
	 * score 成绩，
	 * success 胜利标志
	 * 返回 0,1,2,3
	 */
	public static int ScoreToStars(int level , int score , boolean success){
		if(!success){
			return 0;
		}else{
			// Both thresholds are strict, so a score equal to ScoreToStar[level][1] earns 2 stars,
			// not 3.
			if(score>Settings.ScoreToStar[level][1]){
				return 3;
			}else if(score >Settings.ScoreToStar[level][0]){
				return 2;
			}else{
				return 1;
			}
		}
	}
	
	//需要传入larLev；
	public static int getOrderInLarlev(int larlev,int level){
		// Removes the sizes of all earlier large levels, leaving a zero-based position; with sizes
		// {10,12}, level 15 in large level 1 gives 5.
		int orderInLarlev = level;
		for(int i =0;i<larlev;i++){
			orderInLarlev -= Settings.LargeToSmall[i];
		}
		return orderInLarlev;
	}
	
	public static int getMaxScore(int level){
		int larlev = Utilities.getLarlev(level);
		int levelInLarlev = Utilities.getOrderInLarlev(larlev,level);
		Gdx.app.log("bubblelog", "larlev="+larlev+"  level="+level);
		// The zero-based position indexes the maxScore array of that large level's record.
		return info.getLevInfo(larlev).maxScore[levelInLarlev];
	}

	
	public static int getLarlev(int level){
		int larlev = 0;
		int leve = level;
		// Same subtraction loop as getLarLev, leaving through a break instead of a return.
		for(int i =0;;i++){
			leve -= Settings.LargeToSmall[i];
			if(leve<0){
				larlev = i;
				break;
			}
		}
		return larlev;
	}
}
