/*
 * Lists the small levels of one large level as a one-column table with one Levbutton per row,
 * numbered on from the total levels of all earlier large levels.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ScrollLevelView extends Table {

	public Group container;
	public int startx = 0;
	public int starty = 400;
	public int deltay = 100;

	public ScrollLevelView(final int larLev, MenuScreen menuScreen) {
		Image background = Utilities.getImage("tc1.png");
		// The image only supplies the size and is never added to the table.
		setSize(background.getWidth(), background.getHeight() - 15);
		int startLevel = getStarNum(larLev);
		for (int i = 0; i < Settings.LargeToSmall[larLev]; i++) {
			Levbutton levBtn = new Levbutton(startLevel + i, menuScreen);
			add(levBtn);
			row();
		}
	}

	public int getStartLevel(int larLev) {
		int num = 0;
		for (int i = 0; i < larLev; i++) {
			num += Settings.LargeToSmall[i];
		}
		return num;
	}

	/**
	 * Sums LargeToSmall before larLev, as getStartLevel does; for example, counts of 15 and 20
	 * give larLev 2 a start of 35.
	 */
	public int getStarNum(int larLev) {
		int start = 0;
		for (int i = 0; i < larLev; i++) {
			start += Settings.LargeToSmall[i];
		}
		return start;
	}
}
