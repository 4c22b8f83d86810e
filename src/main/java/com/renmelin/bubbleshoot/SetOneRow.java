/*
 * Builds one settings row for sound or music: a background, an icon, a caption and a
 * TwoButtonSwitch holding on and off buttons. The row reads its initial look from the sound_on or
 * music_on preference, defaulting to true. The switch writes that preference back on each change
 * and, for music, starts or stops the looping background track.
 */
package com.renmelin.bubbleshoot;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SetOneRow extends Group {

	public SetOneRow(int type) {
		init(type);
	}

	private void init(int type) {
		Image background = new Image(Assets.set_bj);
		setSize(background.getWidth(), background.getHeight());
		addActor(background);

		LabelImage musicButton = new LabelImage(Assets.prop[0]);
		TwoButtonSwitch musicSwitch = new TwoButtonSwitch();
		// The type must be set before any switch change, since changeState uses it to pick the
		// preference key.
		musicSwitch.setType(type);
		if (type == Settings.SOUND) {
			musicButton.addLableImage(new Image(Assets.sound_t));
			Image soundLetter = new Image(Assets.soundLetter);
			soundLetter.setPosition(100,
					background.getY() + (background.getHeight() - soundLetter.getHeight())/2);
			addActor(soundLetter);
			musicSwitch.setEnable(Settings.prefs.getBoolean("sound_on", true));
		} else if (type == Settings.MUSIC) {
			musicButton.addLableImage(new Image(Assets.music_t));
			Image musicLetter = new Image(Assets.musicLetter);
			musicLetter.setPosition(100,
					background.getY() + (background.getHeight() - musicLetter.getHeight())/2);
			addActor(musicLetter);
			musicSwitch.setEnable(Settings.prefs.getBoolean("music_on", true));
		}
		musicButton.setPosition(20, 20);
		musicSwitch.setPosition(180, 20);
		addActor(musicButton);
		addActor(musicSwitch);
	}

	class TwoButtonSwitch extends Group {

		LabelImage openImage, closeImage;
		final boolean CLOSE = false;
		final boolean OPEN = true;
		boolean state;

		public TwoButtonSwitch() {
			initialize();
		}
		
		int mType;
		public void setType(int type){
			mType = type;
		}

		/**
		 * Only updates which button looks disabled; unlike changeState, it writes no preference.
		 */
		public void setEnable(boolean value) {
			openImage.setDisable(!value);
			closeImage.setDisable(value);
		}

		private void initialize() {
			state = OPEN;
			closeImage = new LabelImage(Assets.qh[0], Assets.qh[1], Assets.qh[3]);
			closeImage.addLableImage(new Image(Assets.offletter));

			openImage = new LabelImage(Assets.qh[0], Assets.qh[1], Assets.qh[3]);
			openImage.setPosition(0, 0);
			closeImage.setPosition(openImage.getWidth() + 10, 0);

			openImage.addLableImage(new Image(Assets.onletter));

			changeState(state);
			// The action on the on button turns the switch off, and the action on the off button
			// turns it on.
			openImage.setAction(new Action() {
				@Override
				public boolean act(float delta) {
					state = CLOSE;
					changeState(state);
					return true;
				}
			});
			closeImage.setAction(new Action() {
				@Override
				public boolean act(float delta) {
					state = OPEN;
					changeState(state);
					return true;
				}
			});
			addActor(openImage);
			addActor(closeImage);
		}

		/**
		 * b true means on: the on button is shown enabled and the off button disabled, and the
		 * value is flushed to preferences at once.
		 */
		public void changeState(boolean b) {
			openImage.setDisable(!b);
			closeImage.setDisable(b);
			if(mType == Settings.SOUND){
				Settings.prefs.putBoolean("sound_on", b);
				Settings.prefs.flush();
			}else if(mType == Settings.MUSIC){
				Settings.prefs.putBoolean("music_on", b);
				Settings.prefs.flush();
				if(b){
					// Checking the play state means turning music on again does not restart it,
					// and turning it off only stops a track that is playing.
					if(!Assets.music_bground.isPlaying()){
						Assets.music_bground.setLooping(true);
						Assets.music_bground.play();
					}
				}else{
					if (Assets.music_bground.isPlaying()) {
						Assets.music_bground.pause();
						Assets.music_bground.stop();
					}
				}
			}
		}
	}
}
