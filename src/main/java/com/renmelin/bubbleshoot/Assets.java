/*
 * Holds every texture region, font, music track and sound the game uses in public static fields
 * that other classes read directly. load queues the atlases, the font and, through loadMusic,
 * every audio file on one shared AssetManager. Later, the get methods pull the finished assets out
 * of that manager and slice each atlas into named regions, region arrays and digit lookup maps.
 * The get methods only work once the manager has finished loading what load queued, because
 * AssetManager.get fails for an asset that is not loaded. getOtAtlas must run before getFont,
 * since the star digit map takes its slash image from the xiegang region that getOtAtlas fills.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;

/**
 * Every member is static, so the whole process shares one set of assets. Each field stays null
 * until the get method that owns it has run, and regions missing from an atlas stay null too,
 * because findRegion returns null instead of throwing.
 */
public class Assets {

	// 背景
	public static TextureAtlas bg1; // 图集
	public static TextureAtlas bg3;
	public static TextureAtlas.AtlasRegion gamebk;
	public static TextureAtlas.AtlasRegion ais_ui;
	public static TextureAtlas.AtlasRegion option;
	public static TextureAtlas.AtlasRegion menu; // 主菜单
	public static TextureAtlas.AtlasRegion ais_outer;
	public static TextureAtlas.AtlasRegion ais_framework;
	/**
	 * Filled by getAnniuAtlas with indices 0 and 1 of one region name. Like every two-slot array
	 * here, its length must be at least the loop bound of 2 in that method, or the loop throws an
	 * index error.
	 */
	public static TextureAtlas.AtlasRegion[] menu_ais_back = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion sh;
	public static TextureAtlas.AtlasRegion set_bj;
	public static TextureAtlas.AtlasRegion[] readyGo = new TextureAtlas.AtlasRegion[2]; // 子弹发射前的发射点
	public static TextureAtlas.AtlasRegion[] score = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] bestScore = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] menu_restart = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] menu_exit = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] goldBar = new TextureAtlas.AtlasRegion[2]; // 黄金
	public static TextureAtlas.AtlasRegion[] lifeBar = new TextureAtlas.AtlasRegion[2]; // 漂漂石
	public static TextureAtlas.AtlasRegion[] strength = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] set = new TextureAtlas.AtlasRegion[2];
	/**
	 * Four slots for the anniu regions named qh_ with indices 0 to 3.
	 */
	public static TextureAtlas.AtlasRegion[] qh = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion qh_bg;
	public static BitmapFont hanzifont; // 汉字字体
	static public TextureAtlas fontAtlas;
	public static Label.LabelStyle yellowStyle;
	public static TextureAtlas.AtlasRegion djs;
	/**
	 * Digit maps filled by getFont. Their keys are the strings "0" to "9", each mapping to that
	 * digit's image, so a number is drawn by looking up each character of its decimal text. Only
	 * starFontHashMap also has a "/" key.
	 */
	public static HashMap<String, TextureRegionDrawable> starFontHashMap = new HashMap<String, TextureRegionDrawable>();
	public static HashMap<String, TextureRegionDrawable> scoreFontHashMap = new HashMap<String, TextureRegionDrawable>();
	public static HashMap<String, TextureRegionDrawable> goldFontHashMap = new HashMap<String, TextureRegionDrawable>();
	public static HashMap<String, TextureRegionDrawable> levelFontHashMap = new HashMap<String, TextureRegionDrawable>();
	public static HashMap<String, TextureRegionDrawable> levelBtnFontHashMap = new HashMap<String, TextureRegionDrawable>();
	public static TextureRegionDrawable[] CANDY = new TextureRegionDrawable[11];

	public static TextureAtlas balls; // 子弹图集
	/**
	 * Keyed by the decimal text of the atlas index, such as "7" or "301", and filled by getBalls.
	 * A key that getBalls did not add returns null from get.
	 */
	public static HashMap<String, TextureAtlas.AtlasRegion> ball = new HashMap<String, TextureAtlas.AtlasRegion>();
	public static TextureAtlas.AtlasRegion paper;
	public static TextureAtlas.AtlasRegion paperEnd;
	public static TextureAtlas.AtlasRegion zhezhao;

	public static TextureAtlas.AtlasRegion xiegang;

	public static TextureAtlas.AtlasRegion energy_fly;
	public static TextureAtlas.AtlasRegion energy_around;
	public static TextureAtlas.AtlasRegion tm;
	public static TextureAtlas.AtlasRegion bomb;
	public static TextureAtlas.AtlasRegion propLock;
	public static TextureAtlas.AtlasRegion steelAngle;
	public static TextureAtlas.AtlasRegion sche_bar; // 骷髅的进度条
	public static TextureAtlas.AtlasRegion big_key;
	public static TextureAtlas.AtlasRegion down_eff;
	public static TextureAtlas.AtlasRegion clash_bub;

	public static TextureAtlas ot; // 各种界面及子弹特效的图集
	public static TextureAtlas.AtlasRegion add;

	public static TextureAtlas.AtlasRegion boss_left;
	public static TextureAtlas.AtlasRegion boss_mid;
	public static TextureAtlas.AtlasRegion boss_right;

	public static TextureAtlas anniu; // 按钮图集
	public static TextureAtlas.AtlasRegion[] btn_sure = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_cancel = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_buy = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion soundoff;
	public static TextureAtlas.AtlasRegion[] btn_play = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_help = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_about = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] an_close = new TextureAtlas.AtlasRegion[3];
	public static TextureAtlas.AtlasRegion[] cha = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_ok = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] btn_no = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] menu_shopPlay = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion music_t;
	public static TextureAtlas.AtlasRegion sound_t;
	public static TextureAtlas.AtlasRegion scoreMax;
	public static TextureAtlas.AtlasRegion onletter;
	public static TextureAtlas.AtlasRegion offletter;
	public static TextureAtlas.AtlasRegion musicLetter;
	public static TextureAtlas.AtlasRegion soundLetter;

	public static TextureAtlas.AtlasRegion[] paopao = new TextureAtlas.AtlasRegion[5];

	public static TextureAtlas.AtlasRegion[] prop = new TextureAtlas.AtlasRegion[5];

	public static TextureAtlas.AtlasRegion[] pause = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion larHJ; // 漂漂石外面的那个黄光
	public static TextureAtlas.AtlasRegion nextLetter;
	public static TextureAtlas.AtlasRegion retryLetter;
	public static TextureAtlas.AtlasRegion playLetter;
	public static TextureAtlas.AtlasRegion youLetter;
	public static TextureAtlas.AtlasRegion boss_goLetter;
	public static TextureAtlas.AtlasRegion buyPropLetter;
	public static TextureAtlas.AtlasRegion optionLetter;
	public static TextureAtlas.AtlasRegion increaseLetter;

	public static TextureAtlas.AtlasRegion failureLetter;
	public static TextureAtlas.AtlasRegion completed;
	public static TextureAtlas.AtlasRegion levelProLetter;
	public static TextureAtlas.AtlasRegion levelLetter;
	public static TextureAtlas.AtlasRegion pauseLetter;
	public static TextureAtlas.AtlasRegion resume;

	/**
	 * Slots 0 to 5 hold link indices 1 to 6.
	 */
	public static TextureAtlas.AtlasRegion[] link = new TextureAtlas.AtlasRegion[6]; // 连接奖励中的连接图形
	public static TextureAtlas.AtlasRegion[] xingxing = new TextureAtlas.AtlasRegion[2]; // 连接奖励图形中的星星
	/**
	 * Slots 0 to 11 hold bTitle_ indices 1 to 12.
	 */
	public static TextureAtlas.AtlasRegion[] bTitle = new TextureAtlas.AtlasRegion[12];
	public static TextureAtlas.AtlasRegion[] name = new TextureAtlas.AtlasRegion[5];
	/**
	 * Filled from the anniu regions named st_, not from the ot regions named st that fill st
	 * below.
	 */
	public static TextureAtlas.AtlasRegion[] order = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion[] star = new TextureAtlas.AtlasRegion[2]; // 爆星
	public static TextureAtlas.AtlasRegion[] lu = new TextureAtlas.AtlasRegion[11]; // 陆地
	public static TextureAtlas.AtlasRegion[] hb = new TextureAtlas.AtlasRegion[5];
	public static TextureAtlas.AtlasRegion[] fish = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion boss_ch;
	public static TextureAtlas.AtlasRegion[] st = new TextureAtlas.AtlasRegion[4];
	public static TextureAtlas.AtlasRegion[] bossEye = new TextureAtlas.AtlasRegion[12];
	public static TextureAtlas.AtlasRegion[] con = new TextureAtlas.AtlasRegion[8];
	public static TextureAtlas.AtlasRegion[] boss_hp = new TextureAtlas.AtlasRegion[6];
	public static TextureAtlas.AtlasRegion[] warnline = new TextureAtlas.AtlasRegion[2]; // 帝王蟹警戒线
	public static TextureAtlas.AtlasRegion[] delHp = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] topLine = new TextureAtlas.AtlasRegion[2];
	public static TextureAtlas.AtlasRegion[] hp_progress = new TextureAtlas.AtlasRegion[2];

	/**
	 * Filled by getBalls from the balls regions named jt, indices 1 to 10.
	 */
	public static TextureAtlas.AtlasRegion pointer[] = new TextureAtlas.AtlasRegion[10];

	public static TextureAtlas.AtlasRegion[] bossSep_ef = new TextureAtlas.AtlasRegion[2];

	public static TextureAtlas.AtlasRegion[] gold = new TextureAtlas.AtlasRegion[3];

	/**
	 * Shared by load, loadMusic and every get method. A path passed to get must match, character
	 * for character, the one passed to load.
	 */
	public static AssetManager assetManager = new AssetManager(); // 用于从本地读取资源

	public static Music music_boss;
	public static Music music_bground;
	public static Sound sound_bombCome; // 捕捉炸弹出现
	public static Sound sound_bomb; // 炸弹爆炸
	public static Sound sound_bossCome; // Boss登场
	public static Sound sound_bossLarSkill;
	public static Sound sound_bubComClack;
	public static Sound sound_bubComShoot;
	public static Sound sound_bubDel;
	public static Sound sound_bubSpeBlack;
	public static Sound sound_bubSpeDown;
	public static Sound sound_bubSpeDye;
	public static Sound sound_bubSpeEmpty;
	public static Sound sound_bubSpeEnergy;
	public static Sound sound_bubSpeGold;
	public static Sound sound_bubSpeSplit;
	public static Sound sound_bubSpeSteelBombClack;
	public static Sound sound_bubSpeSteelShoot;
	public static Sound sound_bubSpeStone;
	public static Sound sound_bubSpeWave;
	public static Sound sound_bubSpeWood;
	public static Sound sound_bubVCome;
	public static Sound sound_buyGoldGems;
	public static Sound sound_con2;
	public static Sound sound_con3;
	public static Sound sound_con4;
	public static Sound sound_con5;
	public static Sound sound_failure;
	public static Sound sound_getStars;
	public static Sound sound_iceCome;
	public static Sound sound_iceScreen;
	public static Sound sound_iceShoot;
	public static Sound sound_key;
	public static Sound sound_levStart;
	public static Sound sound_maxBestScore;
	/**
	 * Bound by getMusic to the file sound_menu2.mp3.
	 */
	public static Sound sound_menu;
	public static Sound sound_nearFailLine;
	public static Sound sound_nextBubJump;
	public static Sound sound_rebound;
	public static Sound sound_select;
	public static Sound sound_steelCome;
	public static Sound sound_success; // Level success
	public static ParticleEffect pe;

	/**
	 * Only queues files. AssetManager loads them later as it is updated, so no field is set here,
	 * and the get methods must wait until loading completes. Each atlas is described by a .txt
	 * pack file, and the Chinese font by a .fnt file.
	 */
	static public void load() {
		assetManager.load("bg1.txt", TextureAtlas.class);
		assetManager.load("bg3.txt", TextureAtlas.class);
		assetManager.load("ot.txt", TextureAtlas.class);
		assetManager.load("anniu.txt", TextureAtlas.class);
		assetManager.load("balls.txt", TextureAtlas.class);
		assetManager.load("fonts/font.txt", TextureAtlas.class);
		assetManager.load("fonts/hanzi.fnt", BitmapFont.class); // 汉字字体

		// Audio is queued on the same manager, so one loading pass covers both images and sounds.
		loadMusic(); // 加载音乐
	}

	// 装载声音
	static public void loadMusic() {
		// Only the two music_ files are queued as Music, which libGDX streams. All the others are
		// queued as Sound, which is decoded into memory for short repeated playback.
		assetManager.load("sound/music_bground.mp3", Music.class);
		assetManager.load("sound/music_boss.mp3", Music.class);

		assetManager.load("sound/sound_bombCome.mp3", Sound.class);
		assetManager.load("sound/sound_bomb.mp3", Sound.class);
		assetManager.load("sound/sound_bossCome.mp3", Sound.class);
		assetManager.load("sound/sound_bossLarSkill.mp3", Sound.class);
		assetManager.load("sound/sound_bubComClack.mp3", Sound.class);
		assetManager.load("sound/sound_bubComShoot.mp3", Sound.class);
		assetManager.load("sound/sound_bubDel.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeBlack.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeDown.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeDye.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeEmpty.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeEnergy.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeGold.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeSplit.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeSteelBombClack.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeSteelShoot.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeStone.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeWave.mp3", Sound.class);
		assetManager.load("sound/sound_bubSpeWood.mp3", Sound.class);
		assetManager.load("sound/sound_bubVCome.mp3", Sound.class);
		assetManager.load("sound/sound_buyGoldGems.mp3", Sound.class);
		assetManager.load("sound/sound_con2.mp3", Sound.class);
		assetManager.load("sound/sound_con3.mp3", Sound.class);
		assetManager.load("sound/sound_con4.mp3", Sound.class);
		assetManager.load("sound/sound_con5.mp3", Sound.class);
		assetManager.load("sound/sound_failure.mp3", Sound.class);
		assetManager.load("sound/sound_getStars.mp3", Sound.class);
		assetManager.load("sound/sound_iceCome.mp3", Sound.class);
		assetManager.load("sound/sound_iceScreen.mp3", Sound.class);
		assetManager.load("sound/sound_iceShoot.mp3", Sound.class);
		assetManager.load("sound/sound_key.mp3", Sound.class);
		assetManager.load("sound/sound_levStart.mp3", Sound.class);
		assetManager.load("sound/sound_maxBestScore.mp3", Sound.class);
		assetManager.load("sound/sound_rebound.mp3", Sound.class);
		// Both menu sounds are queued; getMusic binds sound_menu to sound_menu2.
		assetManager.load("sound/sound_menu1.mp3", Sound.class);
		assetManager.load("sound/sound_menu2.mp3", Sound.class);
		assetManager.load("sound/sound_nearFailLine.mp3", Sound.class);
		assetManager.load("sound/sound_nextBubJump.mp3", Sound.class);
		assetManager.load("sound/sound_select.mp3", Sound.class);
		assetManager.load("sound/sound_steelCome.mp3", Sound.class);
		assetManager.load("sound/sound_success.mp3", Sound.class);
	}

	// 主场景的
	public static void getMainAtlas() {

	}

	// 获取按钮资源
	static public void getAnniuAtlas() {
		// The generic get takes TextureAtlas from the field type and fails if anniu.txt has not
		// finished loading.
		anniu = assetManager.get("anniu.txt");
		// Each array filled in this loop has two slots, and slot i takes index i of the region
		// with the given name. A name and index pair absent from the atlas leaves a null in that
		// slot.
		for (int i = 0; i < 2; i++) {
			goldBar[i] = anniu.findRegion("goldBar", i);
			lifeBar[i] = anniu.findRegion("lifeBar", i);
			strength[i] = anniu.findRegion("strength", i);
			set[i] = anniu.findRegion("set", i);
			btn_sure[i] = anniu.findRegion("an_sure", i);
			btn_cancel[i] = anniu.findRegion("an_cancel", i);
			btn_buy[i] = anniu.findRegion("buy", i);
			btn_play[i] = anniu.findRegion("btn_play", i);
			btn_help[i] = anniu.findRegion("help", i);
			btn_about[i] = anniu.findRegion("about", i);
			menu_ais_back[i] = anniu.findRegion("menu_ais_back", i);
			cha[i] = anniu.findRegion("cha", i);
			btn_ok[i] = anniu.findRegion("btn_ok", i);
			btn_no[i] = anniu.findRegion("btn_no", i);
			pause[i] = anniu.findRegion("pauseok", i);
			readyGo[i] = anniu.findRegion("readyGo", i);
			score[i] = anniu.findRegion("score", i);
			bestScore[i] = anniu.findRegion("bestScore", i);
			// These region names end in an underscore, and the underscore is part of the name the
			// atlas is searched for.
			menu_restart[i] = anniu.findRegion("menu_restart_", i);
			menu_exit[i] = anniu.findRegion("menu_exit_", i);
			menu_shopPlay[i] = anniu.findRegion("menu_shopPlay", i);
		}
		// an_close is the only three-slot button array, holding indices 0 to 2.
		for (int i = 0; i < 3; i++) {
			an_close[i] = anniu.findRegion("an_close", i);
		}
		for (int i = 0; i < 5; i++) {
			prop[i] = anniu.findRegion("prop", i);
		}
		for (int i = 0; i < 4; i++) {
			qh[i] = anniu.findRegion("qh_", i);
		}
		// Looked up by name alone. With no index, findRegion returns the first region of that
		// name, whatever its index.
		music_t= anniu.findRegion("music_t");
		sound_t = anniu.findRegion("sound_t");
		scoreMax  = anniu.findRegion("scoreMax");
		onletter = anniu.findRegion("on");
		offletter = anniu.findRegion("off");
		musicLetter = anniu.findRegion("music");
		soundLetter = anniu.findRegion("sound");

		for (int i = 0; i < 5; i++) {
			paopao[i] = anniu.findRegion("paopao", i);
		}
		for (int i = 0; i < 8; i++) {
			// Offset of 2: con[0] holds con index 2 and con[7] holds index 9.
			con[i] = anniu.findRegion("con", i + 2);
		}
		for (int i = 0; i < 6; i++) {
			// This loop and the three below start at atlas index 1, so slot i holds index i + 1.
			// For example, bTitle[11] holds bTitle_ index 12.
			link[i] = anniu.findRegion("link", i + 1);
		}
		for (int i = 0; i < 12; i++) {
			bTitle[i] = anniu.findRegion("bTitle_", i + 1);
		}
		for (int i = 0; i < 5; i++) {
			name[i] = anniu.findRegion("name_", i + 1);
		}
		for (int i = 0; i < 5; i++) {
			order[i] = anniu.findRegion("st_", i + 1);
		}
		// Asks for index 0 explicitly, unlike the name-only lookups that follow.
		levelLetter = anniu.findRegion("level", 0);
		pauseLetter = anniu.findRegion("pauseLetter");
		resume = anniu.findRegion("resume");
		menu = anniu.findRegion("menu");
		option = anniu.findRegion("option");
		levelProLetter = anniu.findRegion("levelProLetter");
		completed = anniu.findRegion("completed");
		failureLetter = anniu.findRegion("failureLetter");
		nextLetter = anniu.findRegion("next");
		retryLetter = anniu.findRegion("retry");
		playLetter = anniu.findRegion("play");
		youLetter = anniu.findRegion("you");
		boss_goLetter = anniu.findRegion("boss_go");
		buyPropLetter = anniu.findRegion("buyProp");
		optionLetter = anniu.findRegion("options");
		increaseLetter = anniu.findRegion("qhIncrease");

	}

	static public void getOtAtlas() {
		// Fails unless ot.txt has finished loading.
		ot = assetManager.get("ot.txt");
		for (int i = 0; i < 11; i++) {
			// Slots 0 to 10 hold lu indices 1 to 11.
			lu[i] = ot.findRegion("lu", i + 1);
		}
		for (int i = 0; i < 4; i++) {
			st[i] = ot.findRegion("st", i + 1);
		}
		for (int i = 0; i < 2; i++) {
			star[i] = ot.findRegion("star", i);
			delHp[i] = ot.findRegion("delHp", i);
			warnline[i] = ot.findRegion("warnLine", i);
			xingxing[i] = ot.findRegion("xingxing", i);
			topLine[i] = ot.findRegion("topLine", i);
			// hp_progress is filled from the regions named xp_.
			hp_progress[i] = ot.findRegion("xp_", i);
			bossSep_ef[i] = ot.findRegion("bossSep_ef", i);
		}
		// Index 0 is requested explicitly.
		larHJ = ot.findRegion("larHJ", 0);
		// tm takes the first bm region regardless of index, while bomb below asks for bm index 1.
		tm = ot.findRegion("bm");
		propLock = ot.findRegion("propLock");
		clash_bub = ot.findRegion("clash_bub");
		energy_around = ot.findRegion("energy_around");
		sche_bar = ot.findRegion("sche_bar");
		steelAngle = ot.findRegion("steelAngle");
		bomb = ot.findRegion("bm", 1);
		// Only index 2 of the add regions is taken.
		add = ot.findRegion("add", 2);
		for (int i = 0; i < 3; i++) {
			gold[i] = ot.findRegion("gold", i);
		}
		energy_fly = ot.findRegion("energy_fly");
		down_eff = ot.findRegion("down_eff");
		// big_key comes from the region named key.
		big_key = ot.findRegion("key");

		// getFont reads xiegang to build the slash entry of starFontHashMap, so this assignment
		// must happen before getFont runs.
		xiegang = ot.findRegion("xiegang");
		boss_left = ot.findRegion("boss_left");
		boss_mid = ot.findRegion("boss_mid");
		boss_right = ot.findRegion("boss_right");
		for (int i = 0; i < 12; i++) {
			// Slots 0 to 11 hold bossEye_ indices 1 to 12.
			bossEye[i] = ot.findRegion("bossEye_", i + 1);
		}
		boss_ch = ot.findRegion("boss_ch");
		for (int i = 0; i < 5; i++) {
			hb[i] = ot.findRegion("hb_", i + 1);
		}
		for (int i = 0; i < 4; i++) {
			// Unlike hb and boss_hp, fish starts at index 0, so slots 0 to 3 hold indices 0 to 3.
			fish[i] = ot.findRegion("fish", i);
		}

		for (int i = 0; i < 6; i++) {
			// Slots 0 to 5 hold boss_hp_ indices 1 to 6.
			boss_hp[i] = ot.findRegion("boss_hp_", i + 1);
		}
	}

	public static void getBackground() {

		// Reads from two atlases, so both bg1.txt and bg3.txt must be loaded before this runs.
		bg1 = assetManager.get("bg1.txt");
		ais_outer = bg1.findRegion("ais_outer");
		ais_ui = bg1.findRegion("ais_ui");
		// qh_bg is filled from the region named qh_bj.
		qh_bg = bg1.findRegion("qh_bj");
		set_bj = bg1.findRegion("set_bj");
		djs = bg1.findRegion("djs");
		// framework and sh are both taken at index 1.
		ais_framework = bg1.findRegion("framework", 1);
		sh = bg1.findRegion("sh", 1);
		bg3 = assetManager.get("bg3.txt");
		zhezhao = bg3.findRegion("zhezhao");
		paper = bg3.findRegion("paper");
		paperEnd = bg3.findRegion("paperEnd");

	}

	static public void getBalls() {
		// Fails unless balls.txt has finished loading.
		balls = assetManager.get("balls.txt");

		// Keys "1" to "42" map to the ball region with the same index, so callers look balls up by
		// the text of their number.
		for (int i = 1; i < 43; i++) {
			ball.put("" + i, balls.findRegion("ball", i));
		}
		for (int i = 1; i < 13; i++) {
			// Keys "101", "201" up to "1201". For i = 3, the key is "3" + "01" = "301" and the
			// index is 3 * 100 + 1 = 301, so key and index still agree.
			ball.put(i + "01", balls.findRegion("ball", i * 100 + 1));
		}
		// Keys "135" to "142".
		for (int i = 135; i < 143; i++) {
			ball.put("" + i, balls.findRegion("ball", i));
		}
		// Covers 145 to 152 but skips 149, so ball.get("149") returns null.
		for (int i = 145; i < 153; i++) {
			if (i == 149) {
				continue;
			}
			ball.put("" + i, balls.findRegion("ball", i));
		}
		// Single indices outside the ranges above are added one by one, again with the key equal
		// to the index.
		ball.put("52", balls.findRegion("ball", 52));
		ball.put("56", balls.findRegion("ball", 56));
		ball.put("59", balls.findRegion("ball", 59));
		ball.put("60", balls.findRegion("ball", 60));
		ball.put("61", balls.findRegion("ball", 61));
		ball.put("67", balls.findRegion("ball", 67));
		ball.put("119", balls.findRegion("ball", 119));
		ball.put("127", balls.findRegion("ball", 127));

		// Slots 0 to 9 hold jt indices 1 to 10.
		for (int i = 0; i < 10; i++) {
			pointer[i] = balls.findRegion("jt", i + 1);
		}
	}

	// 获取游戏中音效
	public static void getMusic() {

		// Each get here must name a path queued in loadMusic, and the result type is taken from
		// the field it is assigned to.
		music_boss = assetManager.get("sound/music_boss.mp3");
		music_bground = assetManager.get("sound/music_bground.mp3");
		sound_bombCome = assetManager.get("sound/sound_bombCome.mp3");
		sound_bomb = assetManager.get("sound/sound_bomb.mp3");
		sound_bossCome = assetManager.get("sound/sound_bossCome.mp3");
		sound_bossLarSkill = assetManager.get("sound/sound_bossLarSkill.mp3");
		sound_bubComClack = assetManager.get("sound/sound_bubComClack.mp3");
		sound_bubComShoot = assetManager.get("sound/sound_bubComShoot.mp3");
		sound_bubDel = assetManager.get("sound/sound_bubDel.mp3");
		sound_bubSpeBlack = assetManager.get("sound/sound_bubSpeBlack.mp3");
		sound_bubSpeDown = assetManager.get("sound/sound_bubSpeDown.mp3");
		sound_bubSpeDye = assetManager.get("sound/sound_bubSpeDye.mp3");
		sound_bubSpeEmpty = assetManager.get("sound/sound_bubSpeEmpty.mp3");
		sound_bubSpeEnergy = assetManager.get("sound/sound_bubSpeEnergy.mp3");
		sound_bubSpeGold = assetManager.get("sound/sound_bubSpeGold.mp3");
		sound_bubSpeSplit = assetManager.get("sound/sound_bubSpeSplit.mp3");
		sound_bubSpeSteelBombClack = assetManager
				.get("sound/sound_bubSpeSteelBombClack.mp3");
		sound_bubSpeSteelShoot = assetManager
				.get("sound/sound_bubSpeSteelShoot.mp3");
		sound_bubSpeStone = assetManager.get("sound/sound_bubSpeStone.mp3");
		sound_bubSpeWave = assetManager.get("sound/sound_bubSpeWave.mp3");
		sound_bubSpeWood = assetManager.get("sound/sound_bubSpeWood.mp3");
		sound_bubVCome = assetManager.get("sound/sound_bubVCome.mp3");
		sound_buyGoldGems = assetManager.get("sound/sound_buyGoldGems.mp3");
		sound_con2 = assetManager.get("sound/sound_con2.mp3");
		sound_con3 = assetManager.get("sound/sound_con3.mp3");
		sound_con4 = assetManager.get("sound/sound_con4.mp3");
		sound_con5 = assetManager.get("sound/sound_con5.mp3");
		sound_failure = assetManager.get("sound/sound_failure.mp3");
		sound_getStars = assetManager.get("sound/sound_getStars.mp3");
		sound_iceCome = assetManager.get("sound/sound_iceCome.mp3");
		sound_iceScreen = assetManager.get("sound/sound_iceScreen.mp3");
		sound_iceShoot = assetManager.get("sound/sound_iceShoot.mp3");
		sound_key = assetManager.get("sound/sound_key.mp3");
		sound_levStart = assetManager.get("sound/sound_levStart.mp3");
		sound_maxBestScore = assetManager.get("sound/sound_maxBestScore.mp3");
		// sound_menu is bound to the file sound_menu2.mp3.
		sound_menu = assetManager.get("sound/sound_menu2.mp3");
		sound_nearFailLine = assetManager.get("sound/sound_nearFailLine.mp3");
		sound_nextBubJump = assetManager.get("sound/sound_nextBubJump.mp3");
		sound_rebound = assetManager.get("sound/sound_rebound.mp3");
		sound_select = assetManager.get("sound/sound_select.mp3");
		sound_steelCome = assetManager.get("sound/sound_steelCome.mp3");
		sound_success = assetManager.get("sound/sound_success.mp3");
	}

	public static void getFont() {
		// The explicit class argument returns the BitmapFont loaded under this path.
		hanzifont = assetManager.get("fonts/hanzi.fnt", BitmapFont.class);
		// Labels using yellowStyle draw with the Chinese font in yellow.
		yellowStyle = new Label.LabelStyle(hanzifont, Color.YELLOW);

		fontAtlas = assetManager.get("fonts/font.txt");
		// Fills five maps in one pass with keys "0" to "9". Each entry wraps index i of its digit
		// region in a new drawable. Calling getFont again replaces the entries, because put
		// overwrites existing keys.
		for (int i = 0; i < 10; i++) {
			starFontHashMap.put("" + i, new TextureRegionDrawable(fontAtlas.findRegion("star", i))); // 关卡结束显示的爆星
			scoreFontHashMap.put("" + i, new TextureRegionDrawable(fontAtlas.findRegion("score", i))); // 关卡途中显示的分数
			goldFontHashMap.put("" + i, new TextureRegionDrawable(fontAtlas.findRegion("gold", i))); // 关卡结束显示的金币
			levelBtnFontHashMap.put("" + i, new TextureRegionDrawable(fontAtlas.findRegion("level", i))); // 地图上关卡名称
			// levelFontHashMap is filled from the regions named guanqia.
			levelFontHashMap.put("" + i, new TextureRegionDrawable(fontAtlas.findRegion("guanqia", i)));
		}
		// Uses xiegang from getOtAtlas. If getOtAtlas has not run yet, this entry is built from a
		// null region.
		starFontHashMap.put("/", new TextureRegionDrawable(xiegang));
	}
}
