/*
 * Draws the map of large levels. For each group up to maxLevel it places a torch at its HJ_POS
 * point, a star count with a star icon below it, and, from the second group on, the road piece at
 * ROAD_POS that joins it to the previous group. Each torch's touch listener opens the group's
 * level window, an unlock-all offer, or a not-enough-stars dialog.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class RouteLine extends Group {

	/**
	 * Road i connects torch i to torch i+1, so this table has one entry fewer than HJ_POS.
	 */
	int[][] ROAD_POS = { { 148, 130 }, { 136, 201 }, { 130, 236 },
			{ 53, 305 }, { 70, 459 }, { 146, 512 }, { 277, 505 }, { 323, 455 },
			{ 348, 413 }, { 282, 340 }, { 286, 238 } };
	int[][] HJ_POS = { { 98, 129 }, { 219, 191 }, { 73, 229 }, { 90, 316 },
			{ 57, 410 }, { 93, 498 }, { 230, 518 }, { 347, 497 }, { 291, 408 },
			{ 383, 352 }, { 236, 314 }, { 329, 181 } };

	MenuScreen mMenuScreen;
	int max_lev;

	// =========================================================
	// CONSTRUCTORS
	// =========================================================

	public RouteLine(final int maxLevel, final MenuScreen menuScreen) {
		mMenuScreen = menuScreen;
		setSize(Settings.WIDTH, Settings.HEIGH);
		max_lev = maxLevel;
		// maxLevel must not exceed the 12 entries of HJ_POS, or the lookup throws.
		for (int i = 0; i < max_lev; i++) {
			Image huoju;
			// Only the newest reachable group gets an animated torch.
			if (i == max_lev - 1) {
				huoju = new MyAnimation(0.3f, Assets.st);
			} else {
				huoju = new Image(Assets.larHJ);
			}
			huoju.setPosition(HJ_POS[i][0], HJ_POS[i][1]);

			ImageFont starLabel = new ImageFont(Assets.starFontHashMap, 8, 16);
			starLabel.setText(Utilities.info.getStarsInTotal(i));
			starLabel.setPosition(HJ_POS[i][0], HJ_POS[i][1] - 17);
			Image starImage = new Image(Assets.star[0]);
			starImage.setPosition(HJ_POS[i][0] + starLabel.getWidth(),
					HJ_POS[i][1] - 20);
			if (i > 0) {
				Image road = new Image(Assets.lu[i - 1]);
				road.setPosition(ROAD_POS[i - 1][0], ROAD_POS[i - 1][1]);
				addActor(road);
			}
			addActor(huoju);
			addActor(starLabel);
			addActor(starImage);

			final int larLev = i;
			huoju.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchDown(event, x, y, pointer, button);
					Utilities.playSound(Assets.sound_menu);
					// Unless the unlock flag equals 1, any group after the first shows the
					// unlock-all offer.
					if (larLev >= 1 && Utilities.info.x_lockAllLevsByMoney != 1) {
						mMenuScreen.backstage.addActor(PopWindow
								.showUnlockAllLevels());
					} else if ((larLev >= 1 && Utilities.info
							.getStarInLarlev(larLev - 1)
							- Settings.UnlockStar[larLev - 1] >= 0)
							|| (larLev == 0)) {
						// The level window is added to this group, while the other dialogs go to
						// the menu's backstage.
						addActor(PopWindow.showLargeLvel(larLev, mMenuScreen));
					} else {
						mMenuScreen.backstage.addActor(PopWindow
								.showNoEnoughStarsDialog(larLev));
					}
					return true;
				}

			});
		}

	}

}
