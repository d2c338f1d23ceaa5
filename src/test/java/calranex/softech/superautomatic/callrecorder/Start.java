/*
 * Runs the app once and prints what it shows. Every tab is selected in turn before any rows are
 * read, so both list pages have been shown when the static list views are read.
 */
package calranex.softech.superautomatic.callrecorder;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;

/**
 * The start (README): launches the app under Robolectric from its launcher entry, with the contacts
 * stand-in, and prints the tabs and each list's rows (title|time) as the screen shows them. Not
 * part of the plain test run.
 */
public class Start extends AppTest {

	@Test
	public void start() {
		ActionBar bar = launch().get().getSupportActionBar();
		for (int i = 0; i < bar.getTabCount(); i++) {
			// The Outgoing list is read only after its tab has been selected, as ListTest also
			// does before reading it.
			bar.selectTab(bar.getTabAt(i));
			idle();
			System.out.println("Tab " + i + ": " + bar.getTabAt(i).getText());
		}
		System.out.println("Incoming: " + rows(Fragment1.listView, R.id.title, R.id.desc));
		System.out.println("Outgoing: " + rows(Fragment2.listViews, R.id.titles, R.id.descs));
	}
}
