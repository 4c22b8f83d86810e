/*
 * Stand-in for the speaker: Robolectric's MediaPlayer refuses a data source it has no media info
 * for, so every source is given one (a second of silence) before it is set.
 */
package standin;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class ShadowSilentMediaPlayer extends ShadowMediaPlayer {

	@Override
	public void doSetDataSource(DataSource dataSource) {
		// Unknown sources get default media info here; Robolectric alone throws.
		if (getMediaInfo(dataSource) == null) {
			addMediaInfo(dataSource, new MediaInfo());
		}
		super.doSetDataSource(dataSource);
	}
}
