/*
 * Checks the settings page of MyLauncherActivity. The record-calls checkbox and the format spinner
 * must be saved and shown again after re-creation, and the ongoing notification must follow its
 * checkbox and open the main screen. The share, more-apps and rate buttons must start the expected
 * intents.
 */
package calranex.softech.superautomatic.callrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SettingsTest extends AppTest {

	private static final String DETAILS =
			"https://play.google.com/store/apps/details?id=calranex.softech.superautomatic.callrecorder";

	private Notification ongoing() {
		NotificationManager nm = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The app's notification is looked up by this id; null means nothing is posted under it.
		return shadowOf(nm).getNotification(145558);
	}

	@Test
	public void recordCallsAndFormatAreSavedAndShownAgain() {
		ActivityController<MyLauncherActivity> first = launch();
		((CheckBox) first.get().findViewById(R.id.checkBox1)).setChecked(false);
		((Spinner) first.get().findViewById(R.id.spinner)).setSelection(1);
		idle();
		first.pause().stop().destroy();
		// The value is read only after destroy, so saving may happen at any point before the
		// activity ends.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("format", 1));

		MyLauncherActivity again = launch().get();
		assertFalse(((CheckBox) again.findViewById(R.id.checkBox1)).isChecked());
		assertEquals("WAV", ((Spinner) again.findViewById(R.id.spinner)).getSelectedItem());
	}

	@Test
	public void notificationFollowsItsSettingAndOpensTheMainScreen() {
		ActivityController<MyLauncherActivity> first = launch();
		Notification posted = ongoing();
		// FLAG_ONGOING_EVENT keeps the user from swiping the notification away.
		assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// getSavedIntent gives the intent that the PendingIntent wraps, so the tap's target is
		// checked without firing it.
		Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(MyLauncherActivity.class.getName(), tap.getComponent().getClassName());

		((CheckBox) first.get().findViewById(R.id.checkBox2)).setChecked(false);
		// Unchecking must cancel the notification at once, and a relaunch must neither re-check
		// the box nor post the notification again.
		assertNull(ongoing());
		first.pause().stop().destroy();
		MyLauncherActivity again = launch().get();
		assertFalse(((CheckBox) again.findViewById(R.id.checkBox2)).isChecked());
		assertNull(ongoing());
	}

	@Test
	public void shareAppMoreAppsAndRateOpenTheirLinks() {
		MyLauncherActivity main = launch().get();
		// The share button goes through a chooser, so the SEND intent is its EXTRA_INTENT; the
		// other two buttons start their intents directly.
		main.findViewById(R.id.button2).performClick();
		Intent share = shadowOf(main).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(DETAILS, share.getStringExtra(Intent.EXTRA_TEXT));

		main.findViewById(R.id.button3).performClick();
		assertEquals(Uri.parse(
				"https://play.google.com/store/apps/developer?id=Example+Developer"),
				shadowOf(main).getNextStartedActivity().getData());

		main.findViewById(R.id.button4).performClick();
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(DETAILS), rate.getData());
	}
}
