/*
 * Adapts a MediaPlayer to MediaController's control interface for a single audio file. The
 * constructor hands all four player callbacks to the MyCallPlayer activity and starts preparing
 * asynchronously. The transport methods are meant for use only after onPrepared fires there, and
 * destroy releases the player once the activity is done.
 */
package calranex.softech.superautomatic.callrecorder;

import android.media.MediaPlayer;
import android.widget.MediaController;

import java.io.IOException;

class AudioPlayerControler implements MediaController.MediaPlayerControl {
	private MediaPlayer player = null;

	public AudioPlayerControler(String path, MyCallPlayer mycallplayer)
			throws IOException {
		player = new MediaPlayer();
		player.setDataSource(path);
		player.setOnPreparedListener(mycallplayer);
		player.setOnInfoListener(mycallplayer);
		player.setOnErrorListener(mycallplayer);
		player.setOnCompletionListener(mycallplayer);
		// Returns at once; readiness or failure arrives later through the listeners registered
		// above.
		player.prepareAsync();
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	public void destroy() {
		if (player != null) {
			player.reset();
			player.release();
			// Nulling the field makes a second destroy do nothing; the control methods use the
			// field unchecked, so they must not run after this.
			player = null;
		}
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getBufferPercentage() {
		// Reports the file as fully buffered.
		return 100;
	}

	@Override
	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return player.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void seekTo(int pos) {
		player.seekTo(pos);
	}

	@Override
	public void start() {
		player.start();
	}

}
