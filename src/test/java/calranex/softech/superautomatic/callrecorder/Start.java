package calranex.softech.superautomatic.callrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contacts.ContactsProvider;

/**
 * The start (README): launches the app under Robolectric from its launcher entry, with the contacts
 * stand-in, and prints the tabs and each list's rows. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		MyLauncherActivity main = Robolectric.buildActivity(MyLauncherActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		ActionBar bar = main.getSupportActionBar();
		for (int i = 0; i < bar.getTabCount(); i++) {
			bar.selectTab(bar.getTabAt(i));
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Tab " + i + ": " + bar.getTabAt(i).getText());
		}
		print("Incoming", Fragment1.listView);
		print("Outgoing", Fragment2.listViews);
	}

	private static void print(String name, ListView list) {
		System.out.println(name + ": " + list.getCount() + " recording(s)");
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i).toString().replace("\n", "  |  "));
		}
	}
}
