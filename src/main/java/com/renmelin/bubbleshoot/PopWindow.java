/*
 * Builds the game's popups and top-bar widgets as scene2d Groups: buying gold, lives and props,
 * revive, pause, success and fail screens, the level and large-level pickers, settings, help and
 * about. Most builders create a screen-sized Group with the Assets.zhezhao image behind the rest
 * and return it for the caller to add. Their buttons either remove that Group or hand it to
 * BubbleShoot.myRequestHandler for purchases. State is shared through Utilities.info, the static
 * goldCount, hpCount and hpTimeLabel widgets, and is42Star, which showLevelWindow resets and
 * getPropGroup sets before GameScreen is created. Utilities.info.x_lockAllLevsByMoney picks
 * between purchase layouts (value 1) and notice-only ones.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Every member is static, so dialogs are built by calling PopWindow methods directly, and the
 * top-bar widgets live in class fields shared by all screens.
 */
public class PopWindow {

	// 购买金币时，每次增加的金币数
	public static int getGold[] = { 480, 1060, 1740, 2520 };
	// 购买金币的价格
	public static int goldCost[] = { 2, 4, 6, 8 };
	// 购买钢球时，每次增加的钢球数
	public static int getSteelBall[] = { 4, 10, 17, 25 };
	// 购买钢球的价格
	public static int SteelBallCost[] = { 2, 4, 6, 8 };

	// ----------- 顶部条 --------------
	static ImageFont goldCount;
	/**
	 * Life counter inside the life bar. It is created by initHpBar and rewritten on every
	 * updateHpCount call, so initHpBar must have run before any life change goes through
	 * updateHpCount.
	 */
	static ImageFont hpCount;
	/**
	 * Created hidden with placeholder text by initHpBar; nothing in this file makes it visible or
	 * changes its text.
	 */
	static Label hpTimeLabel;
	/**
	 * Whether the first prop was bought for the level about to start. showLevelWindow resets it to
	 * false each time it builds, the unlocked prop button in getPropGroup sets it, and the start
	 * button passes it to the GameScreen constructor.
	 */
	static boolean is42Star;

	// -------------------通用的金币对话框------------------
	public static Group buyGoldDialog() {

		// Dialog root sized to the whole screen. The dimming image is added first, so it is drawn
		// behind every later child.
		final Group zhezhao = new Group();
		zhezhao.setSize(Settings.WIDTH, Settings.HEIGH);
		zhezhao.addActor(new Image(Assets.zhezhao));

		// Purchases off (flag not 1): the dialog shrinks to a notice plus a cancel button and
		// returns early, so no buy rows and no request-handler calls exist in this variant.
		if (Utilities.info.x_lockAllLevsByMoney != 1) {
			// 不能购买金币时，显示提示文本
			Image cantBuyGold = Utilities.getImage("no_gold.png");
			zhezhao.addActor(cantBuyGold);
			Utilities.setCenter(cantBuyGold);

			MyImageButton btn_back = new MyImageButton(Assets.btn_cancel[0],
					Assets.btn_cancel[1]);
			// y-up coordinates, so the cancel button's bottom sits 30 units above the notice
			// image's bottom edge, inside its lower area, centred horizontally.
			btn_back.setPosition(
					(zhezhao.getWidth() - btn_back.getWidth()) / 2,
					cantBuyGold.getY() + 30);
			btn_back.setAction(new Action() {
				@Override
				public boolean act(float delta) {
					zhezhao.remove();
					return true;
				}
			});
			zhezhao.addActor(btn_back);
			return zhezhao;
		}

		// Centred by hand: x = (group width − image width) / 2. For example, a 400-wide image in a
		// 480-wide group starts at x = 40, and the same formula is used for y.
		Image buyGold = Utilities.getImage("top_goldNoEnough.png");
		buyGold.setPosition((zhezhao.getWidth() - buyGold.getWidth()) / 2,
				(zhezhao.getHeight() - buyGold.getHeight()) / 2);

		MyImageButton btn_back = new MyImageButton(Assets.btn_cancel[0],
				Assets.btn_cancel[1]);
		btn_back.setPosition((zhezhao.getWidth() - btn_back.getWidth()) / 2,
				buyGold.getY() + 30);

		zhezhao.addActor(buyGold);
		zhezhao.addActor(btn_back);

		// One buy row per tier, four in all, matching the four-entry price tables above. The loop
		// counter is copied into the final local index because the anonymous Action can only
		// capture effectively-final variables.
		for (int i = 0; i < 4; i++) {
			final MyImageButton buy = new MyImageButton(Assets.btn_buy[0],
					Assets.btn_buy[1]);
			// Fixed layout: x = 350 and y steps down 87 per row from 536, giving 536, 449, 362 and
			// 275 for i = 0 to 3.
			buy.setPosition(350, 536 - i * 87);
			final int index = i;
			buy.setAction(new Action() {
				@Override
				public boolean act(float delta) {
					// The purchase runs in the request handler, which gets the player info, this
					// dialog and the tier index 0–3. The dialog is not removed here, so closing it
					// after a purchase is left to the handler or the cancel button.
					BubbleShoot.myRequestHandler.buyGold(Utilities.info,
							zhezhao, index);
					return true;
				}

			});
			zhezhao.addActor(buy);
		}

		btn_back.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				zhezhao.remove();
				return true;
			}
		});

		return zhezhao;
	}

	// -------------------买血对话框------------------
	public static Group buyHpDialog() {

		// Life-purchase dialog: a centred image, a close button in its top-right corner and a
		// confirm button at y = 315.
		final Group zhezhao = new Group();
		zhezhao.setSize(Settings.WIDTH, Settings.HEIGH);
		zhezhao.addActor(new Image(Assets.zhezhao));

		Image buyHp = Utilities.getImage("top_buyHp.png");
		MyImageButton buyHpSure = new MyImageButton(Assets.btn_sure[0],
				Assets.btn_sure[1]);
		MyImageButton buyHpCancel = new MyImageButton(Assets.an_close[0],
				Assets.an_close[0]);
		buyHp.setPosition((zhezhao.getWidth() - buyHp.getWidth()) / 2,
				(zhezhao.getHeight() - buyHp.getHeight()) / 2);
		// Close button pinned to the image's top-right corner with a 10-unit inset: x = right −
		// width − 10, y = top − height − 10.
		buyHpCancel.setPosition(buyHp.getRight() - buyHpCancel.getWidth() - 10,
				buyHp.getTop() - buyHpCancel.getHeight() - 10);
		buyHpSure.setPosition(
				(zhezhao.getWidth() - buyHpSure.getWidth()) / 2, 315);

		zhezhao.addActor(buyHp);
		zhezhao.addActor(buyHpCancel);
		zhezhao.addActor(buyHpSure);

		buyHpCancel.setAction(new Action() {

			@Override
			public boolean act(float delta) {
				zhezhao.remove();
				return true;
			}

		});

		buyHpSure.setAction(new Action() {

			@Override
			public boolean act(float delta) {
				// Five lives cost 240 gold, and the gold is taken before updateHpCount applies its
				// max_hp clamp. Passing null as the group works because, with count = 5, the
				// branch that uses the group needs x_HP below −5.
				if (Utilities.info.x_gold >= 240) {
					Utilities.info.x_gold -= 240;
					updateHpCount(5,null);
					zhezhao.remove();
				} else {
					// When gold is short, the gold dialog is added as a child of this one, so
					// closing it returns to the life dialog.
					zhezhao.addActor(buyGoldDialog());
				}
				return true;
			}

		});

		return zhezhao;
	}

	// ---------------------初始化金币条--------------------
	public static void initGoldBar(final Group stage) {

		LabelImage goldbar = new LabelImage(Assets.goldBar[0],
				Assets.goldBar[1]);
		// Gold count shown from Utilities.info.x_gold. It is a child of goldbar, so its position
		// is in the bar's own coordinates, centred horizontally, 18 units up.
		goldCount = new ImageFont(Assets.scoreFontHashMap, 4, 8, 1);
		goldCount.setText(Utilities.info.x_gold + "");
		goldCount
				.setPosition((goldbar.getWidth() - goldCount.getWidth()) / 2,
						18);
		goldbar.addActor(goldCount);

		// Each tap on the gold bar adds a fresh buy-gold dialog to the given group. Nothing stops
		// several from stacking if it is tapped again before one is closed.
		goldbar.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				stage.addActor(buyGoldDialog());
				return true;
			}

		});

		goldbar.setPosition(44, 725);
		stage.addActor(goldbar);
	}

	// ---------------------初始化血条--------------------
	public static void initHpBar(final Group stage) {

		LabelImage hpbar = new LabelImage(Assets.lifeBar[0], Assets.lifeBar[1]);
		// Life count shown from Utilities.info.x_HP, centred inside the bar like the gold count.
		hpCount = new ImageFont(Assets.scoreFontHashMap, 2, 4);
		hpCount.setText(Utilities.info.x_HP + "");
		hpCount.setPosition((hpbar.getWidth() - hpCount.getWidth()) / 2, 16);
		// The timer label is added to stage itself, not to hpbar, so 205,705 are stage
		// coordinates. It starts hidden.
		hpTimeLabel = new Label("12:00", Assets.yellowStyle);
		hpTimeLabel.setPosition(205, 705);
		hpTimeLabel.setVisible(false);

		hpbar.addActor(hpCount);
		// Tapping the life bar opens the life-purchase dialog on the stage group.
		hpbar.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				stage.addActor(buyHpDialog());
				return true;
			}
		});

		hpbar.setPosition(172, 728);
		stage.addActor(hpbar);
		stage.addActor(hpTimeLabel);
	}

	// ---------------------更新金币数--------------------
	public static boolean updateGoldCount(int count, Group group) {

		// Applies a signed change, so a negative count spends gold. The change is refused when the
		// balance would drop below zero. For example, 100 gold with count −240 gives −140: the
		// gold dialog is added to group and false is returned. Reaching exactly 0 is allowed.
		// group is only used on refusal, and the gold bar text is not touched here.
		boolean success = true;
		if (Utilities.info.x_gold + count < 0) {
			group.addActor(buyGoldDialog());
			success = false;
		} else
			Utilities.info.x_gold += count;

		return success;
	}

	// ---------------------更新血量显示--------------------
	public static boolean updateHpCount(int count, Group group) {

		boolean success;
		// Three cases in this order. Reaching or passing max_hp clamps to max_hp. Going below zero
		// refuses and opens the life dialog in group. Anything else adds count. With a cap of 5,
		// as an illustration: 4 + 3 clamps to 5, 0 − 1 is refused and 3 − 1 gives 2. Because the
		// clamp is tested first, a positive count never reaches the refusal branch while x_HP is
		// non-negative.
		if (Utilities.info.x_HP + count >= Settings.SpeNums.max_hp) {
			// Whole seconds since the epoch, recorded on every accepted change including a clamp,
			// and never on refusal.
			Utilities.info.x_HP_second = System.currentTimeMillis() / 1000;
			Utilities.info.x_HP = Settings.SpeNums.max_hp;
			success = true;
		} else if (Utilities.info.x_HP + count < 0) {
			group.addActor(buyHpDialog());
			success = false;
		} else {
			Utilities.info.x_HP_second = System.currentTimeMillis() / 1000;
			Utilities.info.x_HP += count;
			success = true;
		}

		// The counter is refreshed on every path, refusal included, so hpCount must already exist.
		hpCount.setText(Utilities.info.x_HP + "");
		return success;
	}

	// -------------失败后复活的互动窗口---------------
	public static void showReviveDialog(final GameScreen gameScreen) {

		// Revive prompt shown on a game over. It adds itself to gameScreen.frontstage instead of
		// returning the Group.
		final Group container = new Group();
		container.setSize(Settings.WIDTH, Settings.HEIGH);
		container.addActor(new Image(Assets.zhezhao));

		Image reviveBg;
		// Two layouts chosen by the purchase flag. With purchases off, a centred go_revive image
		// and a revive that costs nothing. With purchases on, top_getLife at y = 100 and a confirm
		// button that goes through the request handler.
		if (Utilities.info.x_lockAllLevsByMoney != 1) {
			reviveBg = Utilities.getImage("go_revive.png");
			container.addActor(reviveBg);
			Utilities.setCenter(reviveBg);
		} else {
			reviveBg = Utilities.getImage("top_getLife.png");
			reviveBg.setPosition((Settings.WIDTH - reviveBg.getWidth()) / 2, 100);
			container.addActor(reviveBg);
		}

		MyImageButton cancel = new MyImageButton(Assets.an_close[0],
				Assets.an_close[0]);

		// Declining swaps this prompt for the fail window. The fail window is added to frontstage
		// before this container is removed.
		cancel.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				gameScreen.frontstage.addActor(showFailWindow(gameScreen.gameState));
				container.remove();
				return true;
			}

		});

		// Close button in the background's top-right corner with a 10-unit inset, as in the life
		// dialog.
		cancel.setPosition(reviveBg.getRight() - cancel.getWidth() - 10,
				reviveBg.getTop() - cancel.getHeight() - 10);

		MyImageButton sure = new MyImageButton(Assets.btn_sure[0],
				Assets.btn_sure[1]);
		sure.setPosition((Settings.WIDTH - sure.getWidth()) / 2, 295);

		if (Utilities.info.x_lockAllLevsByMoney != 1) {
			sure.setAction(new Action() {
				@Override
				public boolean act(float delta) {
					// Revive without purchase: the balls panel slides up 600 units over one
					// second. Only after the slide ends does the SequenceAction run the inline
					// step, which clears isFinished and removes the prompt, so the game stays
					// finished during the slide.
					gameScreen.ballsPanel.addAction(new SequenceAction(Actions
							.moveBy(0, 600, 1), new Action() {

						@Override
						public boolean act(float delta) {
							gameScreen.gameState.isFinished = false;
							container.remove();
							return true;
						}

					}));
					return true;
				}

			});
		} else {
			sure.setAction(new Action() {
				@Override
				public boolean act(float delta) {
					// Paid revive is handed to the request handler with the screen, player info
					// and this container, so the handler can resume the game and close the prompt.
					BubbleShoot.myRequestHandler.buyRevive(gameScreen,
							Utilities.info, container);
					return true;
				}

			});
		}

		// Confirm button centred horizontally, 50 units above the background's bottom edge.
		sure.setPosition((Settings.WIDTH - sure.getWidth()) / 2,
				reviveBg.getY() + 50);

		container.addActor(cancel);
		container.addActor(sure);

		gameScreen.frontstage.addActor(container);
	}

	// ---------------显示帮助窗口------------
	public static Group showHelpWindow() {

		// Full-screen help image with a back button. It zooms in from its centre when added.
		final Group container = new Group();
		// The name lets a caller find an open help dialog among a group's children with findActor.
		container.setName("help_dialog");

		Image bg = Utilities.getImage("helpscreen.jpg");
		container.addActor(bg);
		// Origin used as the pivot for the zoom animation below.
		container.setOrigin(240, 400);

		MyImageButton back = new MyImageButton(Assets.menu_ais_back[0],
				Assets.menu_ais_back[1]);
		back.setPosition(
				(Settings.WIDTH - back.getWidth()) / 2 + 5, 3);
		back.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				container.remove();
				return true;
			}
		});

		container.addActor(back);
		// scale adds to the current scale, so 1 − 0.9 leaves 0.1. scaleBy then adds 0.9 back over
		// 0.5 s, ending at 1.0. The action only runs once the container is on a stage that acts.
		container.scale(-0.9f);
		container
				.addAction(Actions.scaleBy(0.9f, 0.9f, 0.5f));
		return container;
	}

	// ---------------显示关于窗口------------
	public static Group showAboutWindow() {

		// Same layout and 0.1-to-1 zoom as the help window, with the about image and a separate
		// name.
		final Group container = new Group();
		container.setName("about_dialog");

		Image bg = Utilities.getImage("aboutscreen.jpg");

		container.addActor(bg);
		container.setOrigin(240, 400);

		MyImageButton back = new MyImageButton(Assets.menu_ais_back[0],
				Assets.menu_ais_back[1]);
		back.setPosition(
				(Settings.WIDTH - back.getWidth()) / 2 + 5, 3);
		back.setAction(new Action() {

			@Override
			public boolean act(float delta) {
				container.remove();
				return true;
			}

		});

		container.addActor(back);
		container.scale(-0.9f);
		container
				.addAction(Actions.scaleBy(0.9f, 0.9f, 0.5f));
		return container;
	}

	// ---------------显示加强窗口------------
	public static Group showStrengWindow() {

		final Group container = new Group();
		container.setName("strength_dialog");
		container.setSize(Settings.WIDTH, Settings.HEIGH);
		// Origin at the centre of the screen-sized group, so the zoom grows from the middle.
		container.setOrigin(container.getWidth() / 2, container.getHeight() / 2);

		container.addActor(Utilities.getImage("ais_bj.jpg"));

		Image ais_ui = new Image(Assets.ais_ui);
		ais_ui.setPosition((Settings.WIDTH - ais_ui.getWidth()) / 2,
				0);
		container.addActor(ais_ui);

		Image ais_flower = new Image(Assets.ais_outer);
		container.addActor(ais_flower);

		MyImageButton back = new MyImageButton(Assets.menu_ais_back[0],
				Assets.menu_ais_back[1]);
		back.setPosition(
				(Settings.WIDTH - back.getWidth()) / 2 + 5, 3);
		back.setAction(new Action() {

			@Override
			public boolean act(float delta) {
				container.remove();
				return true;
			}

		});
		// Three rows of two special bubbles each, stacked at y = 570, 370 and 170, 200 units
		// apart. Each row also receives the container.
		StrengthTwoRow row1 = new StrengthTwoRow(Settings.SpeBubs.mul, Settings.SpeBubs.bomb_s, container);
		row1.setPosition((Settings.WIDTH - row1.getWidth()) / 2, 570);

		StrengthTwoRow row2 = new StrengthTwoRow(Settings.SpeBubs.steel_s, Settings.SpeBubs.ice, container);
		row2.setPosition((Settings.WIDTH - row1.getWidth()) / 2, 370);

		StrengthTwoRow row3 = new StrengthTwoRow(Settings.SpeBubs.bubV_s, Settings.SpeBubs.wave_s, container);
		row3.setPosition((Settings.WIDTH - row1.getWidth()) / 2, 170);

		Image strengthLetter = new Image(Assets.increaseLetter);
		strengthLetter.setPosition(
				(Settings.WIDTH - strengthLetter.getWidth()) / 2,
				750);

		// The zoom is queued before the children are added. That is harmless because actions only
		// run when the stage acts, by which time all children are present.
		container.scale(-0.9f);
		container
				.addAction(Actions.scaleBy(0.9f, 0.9f, 0.5f));
		container.addActor(back);
		container.addActor(row1);
		container.addActor(row2);
		container.addActor(row3);
		container.addActor(strengthLetter);
		return container;
	}

	// ---------------显示设置窗口------------
	public static Group showSetWindow() {

		// Settings window with music and sound rows. It is built like the strengthen window but
		// appears through a hidden-then-visible sequence.
		final Group container = new Group();
		container.setName("setting_dialog");
		container.setSize(Settings.WIDTH, Settings.HEIGH);
		container.setOrigin(container.getWidth() / 2, container.getHeight() / 2);

		container.addActor(Utilities.getImage("ais_bj.jpg"));

		Image ais_ui = new Image(Assets.ais_ui);
		ais_ui.setPosition((Settings.WIDTH - ais_ui.getWidth()) / 2,
				0);
		container.addActor(ais_ui);

		Image ais_flower = new Image(Assets.ais_outer);
		container.addActor(ais_flower);

		MyImageButton back = new MyImageButton(Assets.menu_ais_back[0],
				Assets.menu_ais_back[1]);
		back.setPosition(
				(Settings.WIDTH - back.getWidth()) / 2 + 5, 3);
		back.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				container.remove();
				return true;
			}
		});

		Image setLetter = new Image(Assets.optionLetter);
		setLetter.setPosition(
				(Settings.WIDTH - setLetter.getWidth()) / 2, 750);

		final SetOneRow musicOneRow = new SetOneRow(Settings.MUSIC);
		musicOneRow.setPosition(
				(Settings.WIDTH - musicOneRow.getWidth()) / 2, 500);

		SetOneRow soundOneRow = new SetOneRow(Settings.SOUND);
		soundOneRow.setPosition(
				(Settings.WIDTH - soundOneRow.getWidth()) / 2, 350);

		// 先隐藏窗口，动画开始时再显示并放大
		container.setVisible(false);
		container.scale(-0.9f);
		// The visibility step is first in the sequence, so the window is shown on the same act in
		// which its 0.5 s growth from 0.1 to 1 begins.
		container.addAction(new SequenceAction(new Action() {
			@Override
			public boolean act(float delta) {
				container.setVisible(true);
				return true;
			}
		}, Actions.scaleBy(0.9f, 0.9f, 0.5f)));


		container.addActor(back);
		container.addActor(setLetter);
		container.addActor(musicOneRow);
		container.addActor(soundOneRow);

		return container;

	}

	// --------------- 大关卡选择窗口 ---------------
	public static Group showLargeLvel(final int larlev, final MenuScreen mMenuScreen) {

		// Large-level popup. larlev is zero-based: the illustration file uses larlev + 1 (larlev 0
		// loads chahua_1.jpg), while the Assets arrays are indexed with larlev directly.
		final Group container = new Group();

		Image zhezhaoImage = new Image(Assets.zhezhao);

		Image backImage = Utilities.getImage("tc0.png");
		backImage.setPosition(
				(Settings.WIDTH - backImage.getWidth()) / 2,
				(Settings.HEIGH - backImage.getHeight()) / 2);

		Image chahuaImage = Utilities.getImage("chahua_" + (larlev + 1) + ".jpg");
		chahuaImage.setPosition(backImage.getX() + 53, backImage.getY() + 250);

		Image levTitle = new Image(Assets.bTitle[larlev]);
		levTitle.setPosition(135, backImage.getY() + 540);

		Image boss_ch = new Image(Assets.boss_ch);
		boss_ch.setPosition(backImage.getX() + 37, backImage.getY() + 540);

		Image bossImage = new Image(Assets.bossEye[larlev]);
		// The boss image is placed from the background's top edge down: y = top − own height − 85.
		bossImage.setPosition(backImage.getX() + 40, backImage.getTop()
				- bossImage.getHeight() - 85);

		final ImageFont starNumLabel = new ImageFont(Assets.starFontHashMap, 4,
				8);
		// The star total is right-aligned so its right edge stays at x = 360 whatever the number
		// of digits.
		starNumLabel.setText(Utilities.info.getStarsInTotal(larlev));
		starNumLabel.setPosition(360 - starNumLabel.getWidth(), 578);

		// The level grid scrolls inside a ScrollPane sized from the grid itself, so the grid must
		// have its size set by its constructor.
		final ScrollLevelView scrollLevelView = new ScrollLevelView(larlev,mMenuScreen);
		ScrollPane scrollPane = new ScrollPane(scrollLevelView);
		scrollPane.setSize(scrollLevelView.getWidth(),
				scrollLevelView.getHeight());
		scrollPane.setPosition(backImage.getRight() - 187,
				backImage.getY() + 135);

		MyImageButton closeButton = new MyImageButton(Assets.cha[0],
				Assets.cha[1]);
		closeButton.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				container.remove();
				return true;
			}
		});

		closeButton.setPosition(backImage.getRight() - 74,
				backImage.getTop() - 150);

		// Add order is draw order: the dimming image first, the close button last, so it draws
		// over the pane.
		container.addActor(zhezhaoImage);
		container.addActor(backImage);
		container.addActor(levTitle);
		container.addActor(chahuaImage);
		container.addActor(boss_ch);
		container.addActor(bossImage);
		container.addActor(starNumLabel);
		container.addActor(scrollPane);
		container.addActor(closeButton);

		return container;

	}

	// ---------------显示确认返回窗口------------
	public static Group showExitConfirm(final GameScreen.GameState gameState,
			final boolean isShowLevelWindow) {

		// Asks before leaving a game. Confirming always replaces the screen with a new MenuScreen.
		final Group window = new Group();
		window.setSize(Settings.WIDTH, Settings.HEIGH);
		window.addActor(new Image(Assets.zhezhao));

		Image confirmWindow = Utilities.getImage("menu_bj.png");
		confirmWindow.setPosition(
				(Settings.WIDTH - confirmWindow.getWidth()) / 2,
				(Settings.HEIGH - confirmWindow.getHeight()) / 2);

		MyImageButton exit = new MyImageButton(Assets.menu_exit[0],
				Assets.menu_exit[1]);
		exit.setPosition((Settings.WIDTH - exit.getWidth()) / 2, 270);
		// 点击返回按鈕
		exit.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				// With isShowLevelWindow the menu is opened at the current level, otherwise at
				// MenuScreen.INVALID. The pause window passes true for its restart button and
				// false for its menu button.
				if (isShowLevelWindow)
					BubbleShoot.game.setScreen(new MenuScreen(BubbleShoot.game,
							gameState.current_level, false));
				else
					BubbleShoot.game.setScreen(new MenuScreen(BubbleShoot.game,
							MenuScreen.INVALID, false));
				return true;
			}
		});

		MyImageButton cha = new MyImageButton(Assets.cha[0], Assets.cha[1]);
		// The close button uses fixed coordinates, not ones taken from confirmWindow.
		cha.setPosition(390, 515);
		cha.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				window.remove();
				return true;
			}
		});

		window.addActor(confirmWindow);
		window.addActor(exit);
		window.addActor(cha);

		return window;
	}

	// ---------------显示暂停窗口------------
	public static Group showPauseWindow(final GameScreen.GameState gameState) {

		// Building the pause window lowers current_score: scores from 5001 to 9999 lose 1000,
		// scores above 10000 lose 2000, and exactly 5000, exactly 10000 or less are unchanged. For
		// example, 7500 becomes 6500 and 12000 becomes 10000. The cut is applied on each call.
		if (gameState.current_score > 5000 && gameState.current_score < 10000)
			gameState.current_score -= 1000;
		else if (gameState.current_score > 10000)
			gameState.current_score -= 2000;

		final Group window = new Group();
		// Named so the open pause window can be looked up among a group's children.
		window.setName("pause_window");
		window.setSize(Settings.WIDTH, Settings.HEIGH);
		window.addActor(new Image(Assets.zhezhao));

		Image bg = new Image(Assets.paper);

		bg.setPosition((Settings.WIDTH - bg.getWidth()) / 2,
				(Settings.HEIGH - bg.getHeight()) / 2);

		// 点击设置按钮
		LabelImage setButton = new LabelImage(Assets.paopao[0],
				Assets.paopao[1]);
		setButton.addLableImage(new Image(Assets.option));
		setButton.setPosition(100, 300);
		// Settings and exit-confirm windows are added as children of the pause window, so they
		// draw over it and vanish with it.
		setButton.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				window.addActor(showSetWindow());
				return true;
			}
		});

		// 点击菜单按钮
		LabelImage menuButton = new LabelImage(Assets.paopao[0],
				Assets.paopao[1]);
		menuButton.addLableImage(new Image(Assets.menu));
		menuButton.setPosition(300, 300);
		menuButton.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				window.addActor(showExitConfirm(gameState, false));
				return true;
			}
		});

		// 点击继续游戏按钮
		LabelImage backButton = new LabelImage(Assets.paopao[3],
				Assets.paopao[4]);
		backButton.addLableImage(new Image(Assets.resume));
		backButton.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				// Resume is the only control in this window that clears isGamePause before
				// removing the window.
				gameState.isGamePause = false;
				window.remove();
				return true;
			}
		});
		backButton.setPosition(300, 450);

		// 点击重新开始按钮
		MyImageButton restart = new MyImageButton(Assets.menu_restart[0],
				Assets.menu_restart[1]);
		restart.setPosition(100, 400);
		restart.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				window.addActor(showExitConfirm(gameState, true));
				return true;
			}
		});

		Image pauseImage = new Image(Assets.pauseLetter);
		pauseImage.setPosition(
				(Settings.WIDTH - pauseImage.getWidth()) / 2, 600);
		Image progressLetter = new Image(Assets.levelProLetter);
		progressLetter.setPosition(150, 550);
		// Level progress shown as a plain percentage from gameState.progress.
		Label progress = new Label(gameState.progress + "%", Assets.yellowStyle);
		progress.setPosition(260, 550);

		// --------------得分条------------------------

		Group rateGroup = getRateGroup(gameState.best_score,
				gameState.current_level);
		rateGroup.setPosition(77, 140);

		window.addActor(bg);
		window.addActor(setButton);
		window.addActor(menuButton);
		window.addActor(backButton);
		window.addActor(restart);
		window.addActor(pauseImage);
		window.addActor(progressLetter);
		window.addActor(progress);
		window.addActor(rateGroup);
		return window;
	}

	// ---------------显示成功窗口------------
	public static Group showSuccessWindow(final GameScreen.GameState gameState) {

		// Stops boss music and plays the success sound as soon as the window is built, before
		// anything is displayed.
		Utilities.stopBossMusic();
		Utilities.playSound(Assets.sound_success);
		final Group window = new Group();
		window.setSize(Settings.WIDTH, Settings.HEIGH);
		window.addActor(new Image(Assets.zhezhao));

		Image bg = new Image(Assets.paperEnd);
		bg.setPosition((Settings.WIDTH - bg.getWidth()) / 2,
				(Settings.HEIGH - bg.getHeight()) / 2);

		Image fishImage = new Image(Assets.fish[3]);
		fishImage.setPosition(10, 500);

		Image completed = new Image(Assets.completed);
		completed.setPosition(180, 570);

		ImageFont levelLabel = new ImageFont(Assets.levelFontHashMap, 2, 4);
		levelLabel.setText((gameState.current_level + 1) + "");
		levelLabel.setPosition(280, 600);

		Label plusOne = new Label("+1", Assets.yellowStyle);
		// The reward life is added straight to x_HP when the window is built, matching the +1
		// label.
		Utilities.info.x_HP += 1;
		plusOne.setPosition(320, 570);

		Image heartImage = new Image(Assets.delHp[0]);
		heartImage.setPosition(290, 570);

		MyImageButton cha = new MyImageButton(Assets.cha[0], Assets.cha[1]);
		cha.setPosition(bg.getRight() - cha.getWidth() + 15,
				bg.getTop() - cha.getHeight() - 2);
		cha.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				BubbleShoot.game.setScreen(new MenuScreen(BubbleShoot.game,
						gameState.current_level, false));
				return true;
			}
		});

		// success = true with wide = false gives stars from current_score with the drop-in
		// animation in getStarImage.
		Group stars = getStarImage(gameState.current_score,
				gameState.current_level, true, false);

		stars.setPosition(145, 490);

		// 保存最佳得分，如果这次得分为最高分，则显示“最高分”
		boolean new_record = Utilities.info.saveScore(gameState.current_level,
				gameState.current_score, true);
		// 更新已解锁关卡
		Utilities.info.updateLevs(gameState.current_level);

		// saveScore and updateLevs have already run here with the cleared level. The value
		// saveScore returned picks the score layout below.
		window.addActor(bg);
		window.addActor(fishImage);
		window.addActor(completed);
		window.addActor(levelLabel);
		window.addActor(plusOne);
		window.addActor(heartImage);
		window.addActor(cha);
		window.addActor(stars);

		// A new record shows one max-score line. Otherwise the current score and
		// gameState.best_score are shown on two rows, 67 units apart.
		if (new_record) {
			// -------- 新纪录 --------
			Image score = new Image(Assets.scoreMax);
			score.setPosition(50, 410);

			ImageFont scoreLabel = new ImageFont(Assets.scoreFontHashMap, 8, 16);
			scoreLabel.setText(gameState.current_score + "");
			scoreLabel.setPosition(230, 445);

			window.addActor(score);
			window.addActor(scoreLabel);

		} else {
			// ------------ 成功但不是一次新纪录-------------
			Image score = new Image(Assets.score[1]);
			score.setPosition(170, 460);

			ImageFont scoreLabel = new ImageFont(Assets.scoreFontHashMap, 8, 16);
			scoreLabel.setText(gameState.current_score + "");
			scoreLabel.setPosition(270, 465);

			Image bestScore = new Image(Assets.bestScore[1]);
			bestScore.setPosition(170, 393);

			ImageFont bestScoreLabel = new ImageFont(Assets.scoreFontHashMap, 8,
					16);
			bestScoreLabel.setText(gameState.best_score + "");
			bestScoreLabel.setPosition(270, 398);

			window.addActor(score);
			window.addActor(scoreLabel);
			window.addActor(bestScore);
			window.addActor(bestScoreLabel);
		}

		MyImageButton restartButton = new MyImageButton(Assets.menu_restart[0],
				Assets.menu_restart[1]);
		restartButton.setPosition(100, 280);
		restartButton.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				// Restart opens the menu at the same level rather than starting a game directly.
				BubbleShoot.game.setScreen(new MenuScreen(BubbleShoot.game,
						gameState.current_level, false));
				return true;
			}
		});

		// No next button from level index 87 on, which the level label displays as 88.
		if (gameState.current_level < 87) {
			LabelImage nextImage = new LabelImage(Assets.prop[3],
					Assets.prop[4]);
			nextImage.setPosition(260, 280);
			nextImage.addLableImage(new Image(Assets.nextLetter));

			nextImage.setAction(new Action() {
				@Override
				public boolean act(float delta) {
					boolean newlarlev;
					// Compares the large-level index of the next level with that of the current
					// one. MenuScreen receives the next level index and whether a large-level
					// boundary was crossed.
					if (Utilities.getLarlev(gameState.current_level + 1) > Utilities
							.getLarlev(gameState.current_level))
						newlarlev = true;
					else
						newlarlev = false;
					BubbleShoot.game.setScreen(new MenuScreen(
							BubbleShoot.game, gameState.current_level + 1,
							newlarlev));
					return true;
				}
			});

			window.addActor(nextImage);

		}

		// Ranking uses Utilities.getMaxScore for this level, read after saveScore has run above.
		Group rateGroup = getRateGroup(
				Utilities.getMaxScore(gameState.current_level),
				gameState.current_level);
		rateGroup.setPosition(77, 140);

		window.addActor(restartButton);
		window.addActor(rateGroup);

		return window;
	}

	// ---------------显示失败窗口------------
	public static Group showFailWindow(final GameScreen.GameState gameState) {

		// Same frame as the success window, with failure art, score, progress, retry and a
		// shortcut to the strengthen window.
		Utilities.stopBossMusic();
		Utilities.playSound(Assets.sound_failure);
		final Group window = new Group();
		window.setSize(Settings.WIDTH, Settings.HEIGH);
		window.addActor(new Image(Assets.zhezhao));

		Image bg = new Image(Assets.paper);
		bg.setPosition((Settings.WIDTH - bg.getWidth()) / 2,
				(Settings.HEIGH - bg.getHeight()) / 2);

		Image fishImage = new Image(Assets.fish[2]);
		fishImage.setPosition(10, 500);

		Image failureLetter = new Image(Assets.failureLetter);
		failureLetter.setPosition(180, 570);

		ImageFont levelLabel = new ImageFont(Assets.levelFontHashMap, 2, 4);
		levelLabel.setText((gameState.current_level + 1) + "");
		levelLabel.setPosition(280, 600);

		MyImageButton cha = new MyImageButton(Assets.cha[0], Assets.cha[1]);
		cha.setPosition(bg.getRight() - cha.getWidth() + 15,
				bg.getTop() - cha.getHeight() - 2);
		cha.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				BubbleShoot.game.setScreen(new MenuScreen(BubbleShoot.game,
						gameState.current_level, false));
				return true;
			}
		});

		// With success = false, getStarImage shows three empty stars with no animation and never
		// reads its level argument.
		Group stars = getStarImage(gameState.current_score,
				gameState.current_larLev, false, false);

		stars.setPosition(145, 490);

		Image score = new Image(Assets.score[1]);
		score.setPosition(170, 450);

		ImageFont scoreLabel = new ImageFont(Assets.scoreFontHashMap, 8, 16);
		scoreLabel.setText(gameState.current_score + "");
		scoreLabel.setPosition(270, 452);

		
		Image levelProLetter = new Image(Assets.levelProLetter);
		levelProLetter.setPosition(170, 400);

		Label progressLabel = new Label(gameState.progress + "%",
				Assets.yellowStyle);
		progressLabel.setPosition(320, 400);

		LabelImage retry = new LabelImage(Assets.paopao[3], Assets.paopao[4]);
		retry.setPosition(
				(Settings.WIDTH - retry.getWidth()) / 2, 260);
		retry.addLableImage(new Image(Assets.retryLetter));

		// Retry, like the close button, opens the menu at the current level.
		retry.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				BubbleShoot.game.setScreen(new MenuScreen(BubbleShoot.game,
						gameState.current_level, false));
				return true;
			}
		});

		MyImageButton strength = new MyImageButton(Assets.strength[0],
				Assets.strength[1]);
		strength.setPosition(320, 270);
		// The strengthen window is added inside the fail window, so removing it returns here.
		strength.setAction(new Action() {
			@Override
			public boolean act(final float delta) {
				window.addActor(showStrengWindow());
				return true;
			}
		});

		Group rateGroup = getRateGroup(Utilities.getMaxScore(gameState.current_level),
				gameState.current_level);
		rateGroup.setPosition(77, 140);

		window.addActor(bg);
		window.addActor(fishImage);
		window.addActor(failureLetter);
		window.addActor(levelLabel);
		window.addActor(cha);
		window.addActor(stars);
		window.addActor(score);
		window.addActor(scoreLabel);
		window.addActor(levelProLetter);
		window.addActor(progressLabel);
		window.addActor(retry);
		window.addActor(strength);
		window.addActor(rateGroup);

		return window;
	}

	// ---------------显示关卡窗口------------
	public static Group showLevelWindow(final int level, final MenuScreen mMenuScreen) {

		// Pre-level window: stars, props, ranking and a start button that spends one life.
		final Group container = new Group();
		container.setSize(Settings.WIDTH, Settings.HEIGH);

		Image bg = Utilities.getImage("play_bj.jpg");
		container.addActor(bg);

		Image guanqia = new Image(Assets.levelLetter);

		// Reset on every build so a prop bought for an earlier level does not reach this level's
		// GameScreen.
		is42Star = false;
		ImageFont quanqiaLabel = new ImageFont(Assets.levelFontHashMap, 2, 4);
		quanqiaLabel.setText((level + 1) + "");

		guanqia.setPosition(
				(Settings.WIDTH - guanqia.getWidth()) / 2 - 30, 620);
		quanqiaLabel.setPosition(guanqia.getRight() + 40, 620);

		MyImageButton cha = new MyImageButton(Assets.cha[0], Assets.cha[1]);
		cha.setPosition(400, 600);
		cha.setAction(new Action() {

			@Override
			public boolean act(float delta) {
				// Makes MenuScreen's set and strength actors visible again, then removes this
				// window.
				mMenuScreen.set.setVisible(true);
				mMenuScreen.strength.setVisible(true);
				container.remove();
				return true;
			}
		});

		// Stars from the stored best score, with the level's finish flag as success and wide
		// spacing, so no drop animation runs.
		Group stars = getStarImage(Utilities.getMaxScore(level), level,
				Utilities.info.getFinishInfo(level), true);
		stars.setPosition(120, 525);

		Group propGroup = getPropGroup(level, container);
		propGroup.setPosition(130, 420);

		Group rateGroup = getRateGroup(Utilities.getMaxScore(level), level);
		// Scaled to 1.3 around its origin at 0,0, so it grows up and to the right from 28,67.
		rateGroup.setScale(1.3f);
		rateGroup.setPosition(28, 67);

		final LabelImage startbtn = new LabelImage(Assets.paopao[3], Assets.paopao[4]);
		startbtn.addLableImage(new Image(Assets.playLetter));

		Image delhp = new Image(Assets.delHp[1]);
		// startbtn is still at 0,0 here, so getRight() equals its width. The small heart sits 50
		// units left of the button's right edge and 20 up, in the button's own coordinates.
		delhp.setPosition(startbtn.getRight() - 50, startbtn.getY() + 20);
		startbtn.addActor(delhp);

		final Image heart = new Image(Assets.delHp[1]);
		heart.setPosition(177, 732);
		startbtn.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				// Starting costs one life through updateHpCount. If that is refused, the life
				// dialog opens inside this container and nothing else happens. On success, a heart
				// flies from 177,732 to 250,260 in 0.8 s, then the GameScreen is built with the
				// level and is42Star and set as the screen. startbtn is disabled at once so taps
				// during the flight spend no more lives.
				if (updateHpCount(-1, container)) {
					container.addActor(heart);
					heart.addAction(new SequenceAction(Actions.moveTo(250, 260,
							0.8f), new Action() {

						@Override
						public boolean act(float delta) {
							GameScreen gameScreen = new GameScreen(
									BubbleShoot.game, level, is42Star);
							BubbleShoot.game.setScreen(gameScreen);
							heart.remove();
							return true;
						}

					}));
					startbtn.setDisable(true);
				}

				return true;
			}
		});

		startbtn.setPosition(
				(Settings.WIDTH - startbtn.getWidth()) / 2, 240);

		container.addActor(guanqia);
		container.addActor(quanqiaLabel);
		container.addActor(cha);
		container.addActor(stars);
		container.addActor(propGroup);
		container.addActor(rateGroup);
		container.addActor(startbtn);

		// scaleBy(−0.7) takes the scale from 1 to 0.3 instantly. The window is shown only after
		// that step, then scaleTo grows it back to 1 in 0.5 s, so it does not appear at full size
		// first.
		container.setOrigin(container.getWidth() / 2, container.getHeight() / 2);
		container.setVisible(false);
		container.addAction(new SequenceAction(
				Actions.scaleBy(-0.7f, -0.7f),
				new Action() {
					@Override
					public boolean act(float delta) {
						container.setVisible(true);
						return true;
					}
				}, Actions.scaleTo(1, 1, 0.5f)));

		return container;
	}

	// ---------------加强道具所在的组----------
	public static Group getPropGroup(int level, final Group container) {

		// Two prop buttons for the level window, each either locked or buyable with gold.
		Group group = new Group();
		boolean is42Lock, isWaveLock;

		// A level below propStartLevel[0] locks the first prop, and below propStartLevel[1] the
		// second. With a start level of 10, for example, indexes 0–9 get a locked button.
		if (level < Settings.propStartLevel[0])
			is42Lock = true;
		else
			is42Lock = false;
		if (level < Settings.propStartLevel[1])
			isWaveLock = true;
		else
			isWaveLock = false;

		final PropButton prop42Button;
		final PropButton prop37Button;

		if (is42Lock) {
			prop42Button = new PropButton(Assets.prop[3]);
			prop42Button.setLock();
		} else {
			prop42Button = new PropButton(Assets.prop[3], Assets.prop[4]);
			prop42Button.addLableImage(new Image(Assets.ball.get("152")));

			// Labels are children of the button: count at 75,0, gold icon and price below it at
			// negative y, in button coordinates.
			Label numLabel = new Label("x1", Assets.yellowStyle);
			numLabel.setPosition(75, 0);
			Image goldImage = new Image(Assets.gold[0]);
			goldImage.setPosition(5, -50);
			ImageFont moneyLabel = new ImageFont(Assets.scoreFontHashMap, 4, 8);
			moneyLabel.setText(Settings.propMon[0] + "");
			moneyLabel.setPosition(50, -40);
			prop42Button.addActor(numLabel);
			prop42Button.addActor(goldImage);
			prop42Button.addActor(moneyLabel);

			final PropButton button1 = prop42Button;
			// Buys on touch release. It costs propMon[0] gold, sets is42Star for the coming
			// GameScreen and disables the button. With too little gold, the buy-gold dialog opens
			// in container and nothing is spent.
			prop42Button.addListener(new ClickListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					// ClickListener passes x,y in the button's local coordinates, so hit returns
					// non-null only when the release point is still over the button.
					if (button1.hit(x, y, true) != null) {
						if (Utilities.info.x_gold >= Settings.propMon[0]) {
							Utilities.info.x_gold -= Settings.propMon[0];
							is42Star = true;
							button1.setDisable();
						} else {
							container.addActor(buyGoldDialog());
						}
					}
				}
			});
		}

		if (isWaveLock) {
			prop37Button = new PropButton(Assets.prop[3]);
			prop37Button.setLock();
		} else {
			prop37Button = new PropButton(Assets.prop[3], Assets.prop[4]);
			prop37Button.addLableImage(new Image(Assets.ball.get("147")));

			Label numLabel = new Label("x2", Assets.yellowStyle);
			numLabel.setPosition(75, 0);
			Image goldImage = new Image(Assets.gold[0]);
			goldImage.setPosition(5, -50);
			ImageFont moneyLabel = new ImageFont(Assets.scoreFontHashMap, 4, 8);
			moneyLabel.setText(Settings.propMon[1] + "");
			moneyLabel.setPosition(50, -40);
			prop37Button.addActor(numLabel);
			prop37Button.addActor(goldImage);
			prop37Button.addActor(moneyLabel);

			final PropButton button1 = prop37Button;

			prop37Button.addListener(new ClickListener() {

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					if (button1.hit(x, y, true) != null) {
						if (Utilities.info.x_gold >= Settings.propMon[1]) {
							Utilities.info.x_gold -= Settings.propMon[1];
							// The second prop adds 2 to the stored x_waveNum, matching its x2
							// label, instead of setting a flag.
							Utilities.info.x_waveNum += 2;
							button1.setDisable();
						} else {
							container.addActor(buyGoldDialog());
						}
					}
				}
			});
		}

		group.addActor(prop42Button);
		// The second button sits to the right of the first with a 40-unit gap.
		prop37Button.setPosition(prop42Button.getWidth() + 40, 0);
		group.addActor(prop37Button);

		return group;
	}

	// ---------------点击进入大关卡时，判断是否有足够的星数---------------
	public static Group showNoEnoughStarsDialog(final int larlev) {

		final Group container = new Group();
		container.setSize(Settings.WIDTH, Settings.HEIGH);
		container.addActor(new Image(Assets.zhezhao));

		Image noEnoughStar = Utilities.getImage("star_bj.png");
		noEnoughStar.setPosition(
				(Settings.WIDTH - noEnoughStar.getWidth()) / 2,
				(Settings.HEIGH - noEnoughStar.getHeight()) / 2);

		MyImageButton sure = new MyImageButton(Assets.btn_sure[0],
				Assets.btn_sure[1]);
		sure.setPosition((Settings.WIDTH - sure.getWidth()) / 2, 245);
		sure.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				container.remove();
				return true;
			}
		});

		// Needs larlev ≥ 1: both the requirement and the stars earned come from the previous large
		// level, larlev − 1. If 30 stars are required and 22 earned, 8 is shown. larlev 0 would
		// index −1 and throw.
		int lackStar = Settings.UnlockStar[larlev - 1]
				- Utilities.info.getStarInLarlev(larlev - 1);
		ImageFont lackStarLabel = new ImageFont(Assets.scoreFontHashMap, 2, 4);
		lackStarLabel.setText(lackStar + "");
		lackStarLabel.setPosition(175, 475);

		MyImageButton cancel = new MyImageButton(Assets.an_close[0],
				Assets.an_close[0]);
		// The close button uses fixed coordinates, the same as in the unlock-all dialog.
		cancel.setPosition(395, 530);
		cancel.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				container.remove();
				return true;
			}
		});

		container.addActor(noEnoughStar);
		container.addActor(sure);
		container.addActor(lackStarLabel);
		container.addActor(cancel);

		return container;
	}

	// -------------- 解锁全部关卡时，确认窗口------------
	public static Group showUnlockAllLevels() {

		final Group container = new Group();
		container.setSize(Settings.WIDTH, Settings.HEIGH);
		container.addActor(new Image(Assets.zhezhao));

		Image unlockAllLevs = Utilities.getImage("top_lockAllLevs.png");
		unlockAllLevs.setPosition(
				(Settings.WIDTH - unlockAllLevs.getWidth()) / 2,
				(Settings.HEIGH - unlockAllLevs.getHeight()) / 2);

		MyImageButton sure = new MyImageButton(Assets.btn_sure[0],
				Assets.btn_sure[1]);
		sure.setPosition((Settings.WIDTH - sure.getWidth()) / 2, 270);
		sure.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				// Unlocking is handed to the request handler with the player info and this
				// container. The dialog stays open until the handler or the close button removes
				// it.
				BubbleShoot.myRequestHandler.unlockAllLevel(Utilities.info,container);
				return true;
			}
		});

		MyImageButton cancel = new MyImageButton(Assets.an_close[0],
				Assets.an_close[0]);
		cancel.setPosition(395, 530);
		cancel.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				container.remove();
				return true;
			}
		});

		container.addActor(unlockAllLevs);
		container.addActor(sure);
		container.addActor(cancel);

		return container;
	}

	/**
	 * Bomb purchase during play. Unlike buyGoldDialog, flag == 1 is tested first and builds the
	 * buy rows, while other values show the no_ball notice.
	 */
	public static Group showBuyTopSeaBomb(final GameScreen gameScreen) {

		final Group container = new Group();
		container.setSize(Settings.WIDTH, Settings.HEIGH);
		container.addActor(new Image(Assets.zhezhao));

		if (Utilities.info.x_lockAllLevsByMoney == 1) {
			Image deepSeaBomb = Utilities.getImage("top_deepSeaBomb.png");
			deepSeaBomb.setPosition(
					(Settings.WIDTH - deepSeaBomb.getWidth()) / 2,
					(Settings.HEIGH - deepSeaBomb.getHeight()) / 2);
			container.addActor(deepSeaBomb);

			MyImageButton btn_back = new MyImageButton(Assets.btn_cancel[0],
					Assets.btn_cancel[1]);
			btn_back.setPosition((Settings.WIDTH - btn_back.getWidth()) / 2, deepSeaBomb
					.getY() + 30);
			btn_back.setAction(new Action() {
				@Override
				public boolean act(float delta) {
					// Closing resumes play by clearing isGamePause on both layouts.
					gameScreen.gameState.isGamePause = false;
					container.remove();
					return true;
				}
			});

			for (int i = 0; i < 4; i++) {
				final MyImageButton buy = new MyImageButton(Assets.btn_buy[0],
						Assets.btn_buy[1]);
				// Rows at x = 350, y = 516, 433, 350 and 267 (83 apart). The index is copied into
				// a final local for the Action.
				buy.setPosition(350, 516 - i * 83);
				final int index=i;
				buy.setAction(new Action() {
					@Override
					public boolean act(float delta) {
						// The handler also gets the game state, so a purchase can change the
						// running game.
						BubbleShoot.myRequestHandler.buyDeepSeaBomb(gameScreen.gameState, Utilities.info, container, index);
						return true;
					}

				});
				container.addActor(buy);
			}

			container.addActor(btn_back);

		} else {
			Image cantBuyBall = Utilities.getImage("no_ball.png");
			container.addActor(cantBuyBall);
			Utilities.setCenter(cantBuyBall);

			MyImageButton btn_back = new MyImageButton(Assets.btn_cancel[0],
					Assets.btn_cancel[1]);
			btn_back.setPosition((Settings.WIDTH - btn_back.getWidth()) / 2, cantBuyBall
					.getY() + 30);
			btn_back.setAction(new Action() {
				@Override
				public boolean act(float delta) {
					gameScreen.gameState.isGamePause = false;
					container.remove();
					return true;
				}
			});
			container.addActor(btn_back);
		}

		return container;
	}

	/**
	 * In-game prop shop. Both the play button and the close button resume the game and remove the
	 * dialog.
	 */
	public static Group showBuyFish(final GameScreen gameScreen) {

		final Group container = new Group();
		container.setSize(Settings.WIDTH, Settings.HEIGH);

		container.addActor(new Image(Assets.zhezhao));

		Image dialog = new Image(Assets.djs);
		dialog.setPosition((Settings.WIDTH - dialog.getWidth()) / 2, 150);

		Image buypropLetter = new Image(Assets.buyPropLetter);
		buypropLetter.setPosition(dialog.getX() + 10, dialog.getY() + 150);

		MyImageButton sure = new MyImageButton(Assets.menu_shopPlay[0],
				Assets.menu_shopPlay[1]);
		sure.setPosition((Settings.WIDTH - sure.getWidth()) / 2, dialog.getY() + 10);
		sure.setAction(new Action() {

			@Override
			public boolean act(float delta) {
				gameScreen.gameState.isGamePause = false;
				container.remove();
				return true;
			}

		});

		MyImageButton cancel = new MyImageButton(Assets.cha[0], Assets.cha[0]);
		cancel.setPosition(dialog.getRight() - cancel.getWidth(), dialog.getTop()
				- cancel.getHeight());
		cancel.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				gameScreen.gameState.isGamePause = false;
				container.remove();
				return true;
			}
		});

		final PropButton prop42Button = new PropButton(Assets.prop[0],
				Assets.prop[1]);
		prop42Button.addLableImage(new Image(Assets.ball.get("42")));
		Label prop42Num = new Label("X1", Assets.yellowStyle);
		prop42Num.setPosition(prop42Button.getWidth() - 5, 0);
		Image prop42Gold = new Image(Assets.gold[2]);
		prop42Gold.setPosition(0, -25);
		ImageFont prop42Cost = new ImageFont(Assets.scoreFontHashMap, 4, 8);
		prop42Cost.setText(Settings.propMon[0] + "");
		prop42Cost.setPosition(30, -20);

		prop42Button.addActor(prop42Num);
		prop42Button.addActor(prop42Gold);
		prop42Button.addActor(prop42Cost);

		// If the first prop is already active in this game, the button is disabled and gets no
		// listener. Otherwise a purchase calls setCurrentSingleScore(true) on the game state
		// instead of setting is42Star.
		if (gameScreen.gameState.is42Star)
			prop42Button.setDisable();
		else {

			prop42Button.addListener(new ClickListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					if (prop42Button.hit(x, y, true) != null) {
						if (Utilities.info.x_gold >= Settings.propMon[0]) {
							Utilities.info.x_gold -= Settings.propMon[0];
							gameScreen.gameState.setCurrentSingleScore(true);
							prop42Button.setDisable();
						} else {
							container.addActor(buyGoldDialog());
						}

					}
				}
			});
		}

		// Prop buttons sit 100 units apart at x = 160 and 260, 85 above the dialog's bottom edge.
		prop42Button.setPosition(160, dialog.getY() + 85);

		final PropButton prop37Button = new PropButton(Assets.prop[0],
				Assets.prop[1]);
		prop37Button.addLableImage(new Image(Assets.ball.get("37")));
		Label prop37Num = new Label("X2", Assets.yellowStyle);
		prop37Num.setPosition(prop37Button.getWidth() - 5, 0);
		Image prop37Gold = new Image(Assets.gold[2]);
		prop37Gold.setPosition(0, -25);
		ImageFont prop37Cost = new ImageFont(Assets.scoreFontHashMap, 4, 8);
		prop37Cost.setText(Settings.propMon[1] + "");
		prop37Cost.setPosition(30, -20);

		prop37Button.addActor(prop37Num);
		prop37Button.addActor(prop37Gold);
		prop37Button.addActor(prop37Cost);

		// The second prop is always buyable here, adding 2 to x_waveNum per purchase, and is then
		// disabled for this dialog.
		prop37Button.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (prop37Button.hit(x, y, true) != null) {
					if (Utilities.info.x_gold >= Settings.propMon[1]) {
						Utilities.info.x_gold -= Settings.propMon[1];
						Utilities.info.x_waveNum += 2;
						prop37Button.setDisable();
					} else {
						container.addActor(buyGoldDialog());
					}

				}
			}
		});
		prop37Button.setPosition(260, dialog.getY() + 85);

		container.addActor(dialog);
		container.addActor(buypropLetter);
		container.addActor(sure);
		container.addActor(cancel);
		container.addActor(prop42Button);
		container.addActor(prop37Button);

		return container;
	}

	// --------------------------星级图片---------------------
	public static Group getStarImage(int score, int level, boolean success,
			boolean wide) {

		// Builds a row of three stars, filled ones first, optionally animated.
		Group container = new Group();

		int starNum = 0;
		Image temp = new Image(Assets.xingxing[0]);

		// Stars only on success. Above ScoreToStar[level][1] gives 3, above [level][0] gives 2,
		// anything else 1. The tests are strict: with thresholds 1000 and 2000, a score of 2000
		// gives 2 and 2001 gives 3. Without success all three are empty.
		if (success) {
			if (score > Settings.ScoreToStar[level][1])
				starNum = 3;
			else if (score > Settings.ScoreToStar[level][0])
				starNum = 2;
			else
				starNum = 1;

		}

		for (int i = 0; i < 3; i++) {

			Image starImage;
			if (i < starNum)
				starImage = new Image(Assets.xingxing[0]);
			else
				starImage = new Image(Assets.xingxing[1]);

			// The narrow layout overlaps each star by 5 (x = i·w − 5i) and the wide layout adds 10
			// (x = i·w + 10i). With w = 50, narrow gives x = 0, 45, 90 and wide gives 0, 60, 120.
			if (!wide)
				starImage.setPosition(i * starImage.getWidth() - i * 5, 0);
			else
				starImage.setPosition(
						i * starImage.getWidth() + i * 10, 0);

			if (success && !wide) {

				final Image image = starImage;
				starImage.setVisible(false);
				// Narrow successful rows animate every star, filled or empty. Each jumps 600 up
				// while hidden, waits 0.5 s times its place (0.5, 1.0, 1.5 s), appears, falls back
				// 600 in 0.3 s, then plays the star sound.
				starImage.addAction(new SequenceAction(Actions.moveBy(0, 600),
						Actions.delay((i + 1) * 0.5f),
						new Action() {

							@Override
							public boolean act(float delta) {
								image.setVisible(true);
								return true;
							}

						}, Actions.moveBy(0, -600, 0.3f),
						new Action() {

							@Override
							public boolean act(float delta) {
								Utilities.playSound(Assets.sound_getStars);
								return true;
							}
						}));
			}

			container.addActor(starImage);
		}

		// Size is three filled-star widths by one height, not adjusted for the overlap or gap
		// above.
		container.setSize(temp.getWidth() * 3, temp.getHeight());
		return container;
	}

	// -------------排行榜---------------
	public static Group getRateGroup(int score, int level) {

		// order is the player's rank slot, 0 to 4. It stays −1 for a score of 0, meaning the
		// player appears nowhere in the strip.
		Group container = new Group();
		int order = -1;

		if (score == 0) {
		} else {
			// Thresholds are read from HeadLev[level][4] downward: at least [4] ranks first (order
			// 0), at least [3] second, and so on. Anything below [1] ranks fifth, so [0] is never
			// compared.
			if (score >= Settings.HeadLev[level][4])
				order = 0;
			else if (score >= Settings.HeadLev[level][3])
				order = 1;
			else if (score >= Settings.HeadLev[level][2])
				order = 2;
			else if (score >= Settings.HeadLev[level][1])
				order = 3;
			else
				order = 4;
		}

		// Five columns. Slots before the player's show opponent i with HeadLev[level][4 − i].
		// Slots after it shift each opponent down one place, showing HeadLev[level][5 − i] and
		// name[i − 1]. With order 2: slots 0 and 1 show [4] and [3], slot 2 shows the player,
		// slots 3 and 4 show [2] and [1], and the fifth opponent drops out.
		for (int i = 0; i < 5; i++) {

			Image orderImage = new Image(Assets.order[i]);
			Image header;
			ImageFont scoreLabel;
			Image name;

			// 玩家自己所在的名次
			if (order == i) {
				header = new Image(Assets.fish[0]);
				scoreLabel = new ImageFont(Assets.scoreFontHashMap, 8, 16, 0.9f);
				scoreLabel.setText(score + "");
				name = new Image(Assets.youLetter);

			} else {

				header = new Image(Assets.hb[i]);
				if (i < order) {
					scoreLabel = new ImageFont(Assets.scoreFontHashMap, 8, 16,
							0.9f);
					scoreLabel.setText(Settings.HeadLev[level][4 - i] + "");
					name = new Image(Assets.name[i]);
				} else {
					if (order != -1) {
						scoreLabel = new ImageFont(Assets.scoreFontHashMap, 8,
								16, 0.9f);
						scoreLabel
								.setText(Settings.HeadLev[level][4 - i + 1] + "");
						name = new Image(Assets.name[i - 1]);
					} else {
						scoreLabel = new ImageFont(Assets.scoreFontHashMap, 8,
								16, 0.9f);
						scoreLabel.setText(Settings.HeadLev[level][4 - i] + "");
						name = new Image(Assets.name[i]);
					}
				}

			}

			// Columns 68 apart. Score, name, header and rank image are stacked at y = 0, 20, 45
			// and 110, each centred on the header.
			header.setPosition(i * 68, 45);
			scoreLabel.setPosition(header.getX()
					+ (header.getWidth() - scoreLabel.getWidth()) / 2, 0);
			name.setPosition(header.getX() + (header.getWidth() - name.getWidth())
					/ 2, 20);
			orderImage.setPosition(header.getX()
					+ (header.getWidth() - orderImage.getWidth()) / 2, 110);

			container.addActor(scoreLabel);
			container.addActor(name);
			container.addActor(header);
			container.addActor(orderImage);
		}

		return container;
	}

	// ---------------显示游戏返回到android桌面的对话框------------
	public static void showGameExitDialog(final Group root) {

		// Exit-to-desktop prompt added straight to root. It is named so a caller can look it up
		// and avoid opening a second one.
		final Group container = new Group();
		container.setName("exit_dialog");
		container.addActor(new Image(Assets.zhezhao));
		Image dialog = Utilities.getImage("exit_dialog.png");
		dialog.setPosition((Settings.WIDTH - dialog.getWidth()) / 2,
				(Settings.HEIGH - dialog.getHeight()) / 2);

		MyImageButton cancel = new MyImageButton(Assets.btn_no[0],
				Assets.btn_no[1]);
		cancel.setPosition(dialog.getX() + 50, dialog.getY() + 60);
		cancel.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				container.remove();
				return true;
			}
		});

		MyImageButton ok = new MyImageButton(Assets.btn_ok[0], Assets.btn_ok[1]);
		ok.setPosition(dialog.getX() + 200, dialog.getY() + 60);
		ok.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				// Leaving is delegated to the request handler. This dialog is not removed first.
				BubbleShoot.myRequestHandler.exitGame();
				return true;
			}
		});

		container.addActor(dialog);
		container.addActor(cancel);
		container.addActor(ok);

		root.addActor(container);
	}

}
