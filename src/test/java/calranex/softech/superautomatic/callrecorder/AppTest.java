/*
 * Base class for the Robolectric tests. Before each test it registers ContactsProvider under the
 * contacts authority, and after each test it deletes the files it wrote and resets
 * MyLauncherActivity's static lists, which would otherwise carry over between tests in one JVM.
 * Subclasses add contacts with contact() and write files with recording(), then call launch() to
 * go through Splash into MyLauncherActivity; idle(), click() and rows() drive and read the lists.
 */
package calranex.softech.superautomatic.callrecorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import contacts.ContactsProvider;

/**
 * Test helper: the contacts stand-in, recordings made in /sdcard/Callrecorder and removed after,
 * the app started from its launcher entry, and the static lists emptied as a new process has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final File FOLDER = new File("/sdcard/Callrecorder");
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Holds the files written by recording(), deleted in removeRecordings; a file written any
	 * other way stays in FOLDER.
	 */
	private final List<File> made = new ArrayList<File>();

	@Before
	public void registerContacts() {
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
	}

	@After
	public void removeRecordings() {
		for (File f : made) {
			f.delete();
		}
		// Static fields outlive the test instance, so each list is emptied here for the next test.
		for (List<?> list : new List<?>[] { MyLauncherActivity.titles, MyLauncherActivity.titleso,
				MyLauncherActivity.descriptions, MyLauncherActivity.descriptionso,
				MyLauncherActivity.image, MyLauncherActivity.imageo, MyLauncherActivity.path,
				MyLauncherActivity.patho }) {
			list.clear();
		}
		MyLauncherActivity.rowItems = null;
		MyLauncherActivity.rowItemso = null;
	}

	void contact(String name, String number) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.PhoneLookup.DISPLAY_NAME, name);
		values.put(ContactsContract.PhoneLookup.NUMBER, number);
		// ContactsProvider ignores the URI and keeps the name and number, which a later
		// phone_lookup by that number returns.
		app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, values);
	}

	File recording(String name, int bytes) throws IOException {
		FOLDER.mkdirs();
		File f = new File(FOLDER, name);
		FileOutputStream out = new FileOutputStream(f);
		// The content is zeros because only the name and length matter; for example, 3000 bytes is
		// what gives "Size 2 KB" in RecordingScreenTest.
		out.write(new byte[bytes]);
		out.close();
		made.add(f);
		return f;
	}

	ActivityController<MyLauncherActivity> launch() {
		// The package's launch intent goes to Splash, which must finish at once; the intent Splash
		// started is then what builds MyLauncherActivity, so the main screen receives exactly what
		// Splash sent.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		assertTrue(splash.isFinishing());
		return Robolectric.buildActivity(MyLauncherActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup();
	}

	static void idle() {
		// Runs the pending main-looper tasks, so posted work has happened before anything is
		// asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(ListView list, int position) {
		// The adapter builds a fresh row view for the click, and the position is also passed as
		// the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** Row texts as the list's adapter shows them: one "title|desc" each, top first. */
	static List<String> rows(ListView list, int titleId, int descId) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built afresh through getView, so the result reads what the adapter would
			// show now, not views already on screen.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(titleId)).getText() + "|"
					+ ((TextView) row.findViewById(descId)).getText());
		}
		return rows;
	}
}
