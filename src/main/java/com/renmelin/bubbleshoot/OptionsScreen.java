/*
 * Builds the title menu on a new stage each time it is shown, with play, help and about buttons
 * centred, and makes the more-games button visible. Play opens the level map with no preselected
 * level, and help and about add popups. The back key closes those popups or toggles the exit
 * dialog. Hiding the screen disposes its stage, so only show may rebuild it.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Action;

public class OptionsScreen implements Screen {

	Game game;
	MyGameStage backstage;

	public OptionsScreen(Game game) {

		this.game = game;
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		backstage.act();
		// Play switches screens inside act, and hide has then disposed the stage.
		if(game.getScreen() == this) backstage.draw();

	}

	@Override
	public void show() {
	    
	    //更多游戏按钮显示
	    BubbleShoot.myRequestHandler.showMoreGame(true);
	    
		backstage = new MyGameStage(Settings.WIDTH, Settings.HEIGH, false);
		backstage.addActor(Utilities.getImage("menu.jpg"));

		MyImageButton btn_play = new MyImageButton(Assets.btn_play[0],
				Assets.btn_play[1]);
		// Buttons are centred horizontally and stacked at heights 500, 400 and 300.
		btn_play.setPosition((Settings.WIDTH - btn_play.getWidth()) / 2, 500);

		MyImageButton btn_help = new MyImageButton(Assets.btn_help[0],
				Assets.btn_help[1]);
		btn_play.setAction(new Action() {
			@Override
			public boolean act(float delta) {

				// INVALID and NONEWLARLEV make the level map open with no popup.
				game.setScreen(new MenuScreen(game, MenuScreen.INVALID,
						MenuScreen.NONEWLARLEV));
				return true;
			}
		});
		btn_help.setPosition((Settings.WIDTH - btn_help.getWidth()) / 2, 400);
		btn_help.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				backstage.addActor(PopWindow.showHelpWindow());
				return true;
			}
		});

		MyImageButton btn_about = new MyImageButton(Assets.btn_about[0],
				Assets.btn_about[1]);
		btn_about.setPosition((Settings.WIDTH - btn_about.getWidth()) / 2, 300);
		btn_about.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				backstage.addActor(PopWindow.showAboutWindow());
				return true;
			}
		});

		backstage.addActor(btn_play);
		backstage.addActor(btn_help);
		backstage.addActor(btn_about);

		if (Settings.prefs.getBoolean("music_on", true)) {
			if (!Assets.music_bground.isPlaying()) {

				Assets.music_bground.setLooping(true);
				Assets.music_bground.play();
			}
		} else {
			if (Assets.music_bground.isPlaying()) {

				Assets.music_bground.pause();
				Assets.music_bground.stop();
			}
		}

		backstage.setMyKeyAction(new MyGameStage.MyKeyAction() {

			@Override
			public void keyDownAction(int keycode) {

				if (keycode == Keys.BACK) {
					// Back removes help or about first; otherwise it opens the exit dialog, or
					// closes it if it is already shown.
					if (backstage.getRoot().findActor("help_dialog") != null)
						backstage.getRoot().findActor("help_dialog").remove();
					else if (backstage.getRoot().findActor("about_dialog") != null)
						backstage.getRoot().findActor("about_dialog").remove();
					else if (backstage.getRoot().findActor("exit_dialog") == null)
						PopWindow.showGameExitDialog(backstage.getRoot());
					else
						backstage.getRoot().findActor("exit_dialog").remove();
				}
			}
		});

		Gdx.input.setInputProcessor(backstage);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {
		// Disposing here frees the stage as soon as another screen replaces this one.
		dispose();
	}

	@Override
	public void pause() {

		// Saves on pause; resume has nothing to restore because the stage is kept.
		Utilities.saveDataToFile();
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		backstage.dispose();
	}

}
