/*
 * Checks the incoming and outgoing lists against recordings written into the folder. A row's title
 * is the contact name when the number matches a contact, otherwise the number itself. The expected
 * time reads "Today hh:mm aa" for now and "dd MMM hh:mm aa" for other times. Expected rows follow
 * the folder listing reversed, so the test does not fix a sort order of its own.
 */
package calranex.softech.superautomatic.callrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListTest extends AppTest {

	private final long now = System.currentTimeMillis();
	/**
	 * 2 × 24 × 3600 × 1000 = 172800000 ms; the L makes the last multiplication long.
	 */
	private final long twoDaysAgo = now - 2 * 24 * 3600 * 1000L;
	/**
	 * Maps each file's absolute path to the "title|time" row it should show.
	 */
	private final Map<String, String> shown = new HashMap<String, String>();

	private void recording(String type, String number, String title, long millis)
			throws Exception {
		File f = recording(type + "_" + number + "_" + millis, 10);
		String time = new SimpleDateFormat("hh:mm aa").format(new Date(millis));
		shown.put(f.getAbsolutePath(),
				title + "|" + (millis == now ? "Today " : new SimpleDateFormat("dd MMM ")
						.format(new Date(millis))) + time);
	}

	/** The rows expected for one type: the last file that the folder listing gives on top. */
	private List<String> expected(String type) {
		List<String> rows = new ArrayList<String>();
		// Java does not fix the order of listFiles, so the expectation follows whatever order it
		// gives, and reversing it puts the last listed file on top.
		for (File f : FOLDER.listFiles()) {
			if (f.getName().startsWith(type + "_")) {
				rows.add(shown.get(f.getAbsolutePath()));
			}
		}
		Collections.reverse(rows);
		return rows;
	}

	@Before
	public void recordings() throws Exception {
		// Alice's number appears once incoming and once outgoing, so each list has one row with a
		// name and one with a bare number.
		contact("Alice", "5551234");
		recording("I", "5551234", "Alice", now);
		recording("I", "5550000", "5550000", twoDaysAgo);
		recording("O", "5559876", "5559876", twoDaysAgo);
		recording("O", "5551234", "Alice", now);
	}

	@Test
	public void incomingListShowsIncomingRecordingsWithNameTimeAndPhoto() {
		launch();
		List<String> rows = rows(Fragment1.listView, R.id.title, R.id.desc);
		assertEquals(expected("I"), rows);
		assertEquals(2, rows.size());
		ImageView photo = (ImageView) Fragment1.listView.getAdapter().getView(0, null,
				Fragment1.listView).findViewById(R.id.icon);
		assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(
				BitmapFactory.decodeResource(app.getResources(), R.drawable.profile)));
	}

	@Test
	public void outgoingListShowsOutgoingRecordings() {
		MyLauncherActivity main = launch().get();
		main.mPager.setCurrentItem(2);
		idle();
		assertEquals(expected("O"), rows(Fragment2.listViews, R.id.titles, R.id.descs));
		assertEquals(2, Fragment2.listViews.getCount());
	}

	@Test
	public void listsSurviveReCreationAndListWithheldNumbers() throws Exception {
		// An empty number gives the file name I__<now>; its row must still appear, with an empty
		// title before the bar.
		recording("I", "", "", now);
		ActivityController<MyLauncherActivity> first = launch();
		assertEquals(expected("I"), rows(Fragment1.listView, R.id.title, R.id.desc));
		assertEquals(3, Fragment1.listView.getCount());

		// Destroying and relaunching must leave the incoming rows the same, neither doubled nor
		// lost.
		first.pause().stop().destroy();
		launch();
		assertEquals(expected("I"), rows(Fragment1.listView, R.id.title, R.id.desc));
	}
}
