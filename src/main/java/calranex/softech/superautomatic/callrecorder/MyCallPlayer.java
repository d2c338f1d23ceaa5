/*
 * Plays one audio file, given as the launching intent's data URI, with an on-screen
 * MediaController. onCreate builds an AudioPlayerControler, which prepares the file asynchronously
 * and reports back to this activity. onPrepared then attaches the controller to the layout and
 * shows it. The activity finishes on completion, on a player error, or when the data source cannot
 * be set, and onDestroy releases the player.
 */
package calranex.softech.superautomatic.callrecorder;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.MediaController;

import java.io.IOException;

public class MyCallPlayer extends Activity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

	private ViewGroup anchor = null;
	private MediaController controller = null;
	private AudioPlayerControler aplayer = null;

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		finish();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.myplayer);

		anchor = (ViewGroup) findViewById(R.id.playerlayout);

		if (aplayer != null) {
			aplayer.destroy();
			aplayer = null;
		}

		if (controller != null) {
			controller = null;
		}

		// The intent must carry data; its encoded path is passed on directly as the file path.
		Uri file = getIntent().getData();
		String path = file.getEncodedPath();

		try {
			aplayer = new AudioPlayerControler(path, this);
		} catch (IOException e) {
			finish();
		}
	}

	public void onDestroy() {
		if (aplayer != null) {
			aplayer.destroy();
			aplayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		finish();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		// Returning false leaves every info event unhandled.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		controller = new MediaController(this, true);
		// aplayer is already set here, because this callback comes from the player it created.
		controller.setMediaPlayer(aplayer);
		controller.setAnchorView(anchor);
		controller.setEnabled(true);
		// A timeout of 0 keeps the controller shown until it is hidden explicitly.
		controller.show(0);
	}
}
