/*
 * Exercises MySingleView, the screen that a row of the incoming list opens. It must show the
 * contact name, the time and a photo, and offer five actions in the order Play, Call, Share,
 * Delete, Info. Each action is driven by clicking its row, then reading the activity or dialog it
 * starts. Setup writes an older 100-byte recording of an unknown number and a newer 3000-byte one
 * of Alice, then launches the app.
 */
package calranex.softech.superautomatic.callrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class RecordingScreenTest extends AppTest {

	private File newer;
	private MyLauncherActivity main;

	@Before
	public void twoIncomingRecordings() throws Exception {
		contact("Alice", "5551234");
		// The older file is dated one minute earlier, so the two names differ.
		recording("I_5550000_" + (System.currentTimeMillis() - 60000), 100);
		newer = recording("I_5551234_" + System.currentTimeMillis(), 3000);
		main = launch().get();
	}

	/** Taps the incoming row that shows the file and opens the screen that the tap starts. */
	private MySingleView open(File f) {
		// Rows show MyLauncherActivity.path reversed, so path index i sits in row size-1-i; with
		// two paths, index 1 is row 0 and index 0 is row 1.
		click(Fragment1.listView, MyLauncherActivity.path.size() - 1
				- MyLauncherActivity.path.indexOf(f.getAbsolutePath()));
		Intent opened = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(MySingleView.class, opened).setup().get();
	}

	private static Intent act(MySingleView screen, int action) {
		// Action positions are 0 Play, 1 Call, 2 Share, 3 Delete and 4 Info.
		click((ListView) screen.findViewById(R.id.list), action);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void rowOpensItsRecordingWithFiveActions() {
		MySingleView screen = open(newer);
		assertEquals("Alice", ((TextView) screen.findViewById(R.id.textView1)).getText());
		assertTrue(((TextView) screen.findViewById(R.id.textView2)).getText().toString()
				.startsWith("Today "));
		assertNotNull(((ImageView) screen.findViewById(R.id.imageView1)).getDrawable());
		assertEquals(newer.getAbsolutePath(), screen.filePath);
		ListView actions = (ListView) screen.findViewById(R.id.list);
		String shown = "";
		for (int i = 0; i < actions.getCount(); i++) {
			shown += ((TextView) actions.getAdapter().getView(i, null, actions)
					.findViewById(R.id.title)).getText() + " ";
		}
		assertEquals("Play Call Share Delete Info ", shown);
	}

	@Test
	public void playOpensThePlayerWhoseControllerPlaysPausesAndSeeks() {
		Intent play = act(open(newer), 0);
		assertEquals(Uri.fromFile(newer), play.getData());
		// The Play intent need not name MyCallPlayer; the package manager must resolve it there,
		// which tests the manifest's intent filter.
		assertEquals(MyCallPlayer.class.getName(),
				app.getPackageManager().resolveActivity(play, 0).activityInfo.name);

		// Robolectric's player needs media info registered for a source before it can prepare it;
		// here the length is 60000 ms with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(newer.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		MyCallPlayer player = Robolectric.buildActivity(MyCallPlayer.class, play).setup().get();
		idle();
		// Private fields are read by name, so renaming controller or aplayer in MyCallPlayer
		// breaks this test.
		MediaController controller = ReflectionHelpers.getField(player, "controller");
		MediaController.MediaPlayerControl control = ReflectionHelpers.getField(player, "aplayer");
		assertTrue(controller.isShowing());
		View playPause = controller.findViewById(id("pause"));
		playPause.performClick();
		assertTrue(control.isPlaying());
		playPause.performClick();
		assertFalse(control.isPlaying());
		// Fast-forward in MediaController moves 15000 ms ahead; starting from position 0, since
		// the clock does not run between play and pause, the position must become 15000.
		controller.findViewById(id("ffwd")).performClick();
		idle();
		assertEquals(15000, control.getCurrentPosition());
	}

	private int id(String name) {
		// Looks up the framework's own ids for the controller's buttons.
		return app.getResources().getIdentifier(name, "id", "android");
	}

	@Test
	public void callDialsTheRecordingsNumber() {
		Intent call = act(open(newer), 1);
		// ACTION_CALL dials at once rather than opening the dialer with the number filled in.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:5551234"), call.getData());
	}

	@Test
	public void shareOffersTheRecordingsFileUri() {
		Intent chooser = act(open(newer), 2);
		// Share is wrapped in a chooser, so the SEND intent is the chooser's EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(newer), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteAsksFirstThenRemovesTheFileAndItsRow() {
		// path index 1 is the top row and index 0 the one below (see open()).
		File top = new File(MyLauncherActivity.path.get(1));
		File below = new File(MyLauncherActivity.path.get(0));
		MySingleView screen = open(top);
		act(screen, 3);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Delete your audio?", shadowOf(ask).getMessage());
		// Cancelling must leave both the file and its row in place.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(top.exists());
		assertEquals(2, Fragment1.listView.getCount());

		act(screen, 3);
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After confirming, the file must be gone and the list must shrink to one row, whose click
		// now opens the file that was below.
		idle();
		assertFalse(top.exists());
		assertEquals(1, Fragment1.listView.getCount());
		click(Fragment1.listView, 0);
		assertEquals(below.getAbsolutePath(),
				shadowOf(main).getNextStartedActivity().getStringExtra("path"));
	}

	@Test
	public void infoShowsTheSizeInKb() {
		act(open(newer), 4);
		// 3000 / 1024 = 2.93, which is expected to show truncated as 2.
		assertEquals("Size 2 KB", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
