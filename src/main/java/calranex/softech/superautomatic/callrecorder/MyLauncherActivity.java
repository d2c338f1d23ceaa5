/*
 * Builds the main screen of a call-recording list. On creation it scans a fixed recordings folder
 * and takes each file's phone number and millisecond timestamp from the underscore-separated path.
 * Files whose names start with "O_" or "I_" go into two sets of parallel static lists of path,
 * contact name (or the number), display date and contact photo. It then loads a banner and an
 * interstitial ad and wires three action bar tabs to a ViewPager so that tab and page stay in
 * step. The static lists outlive the activity, so onDestroy clears them.
 */
package calranex.softech.superautomatic.callrecorder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyLauncherActivity extends SherlockFragmentActivity {

	Notification n;
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	final static String PREFERENCE_FILENAME = "call";
	public final static String BROADCAST = "PACKAGE_NAME.android.action.broadcast";
	NotificationManager nm;

	ViewPager mPager;
	// Declare Tab Variable
	ActionBar.Tab tab;
	/**
	 * Static reference to the running activity, set in onCreate so other classes can reach it
	 * without an instance.
	 */
	static Context mCont;

	static List<MyRowItem> rowItems;
	static List<MyRowItemOut> rowItemso;

	/**
	 * The "o" lists hold "O_" files and the plain lists hold "I_" files; the same index across
	 * path, title, description and image lists always describes the same recording.
	 */
	final static ArrayList<String> titleso = new ArrayList<String>();
	final static ArrayList<String> titles = new ArrayList<String>();
	final static ArrayList<String> descriptionso = new ArrayList<String>();
	final static ArrayList<String> descriptions = new ArrayList<String>();
	final static ArrayList<Bitmap> imageo = new ArrayList<Bitmap>();
	final static ArrayList<Bitmap> image = new ArrayList<Bitmap>();
	final static ArrayList<String> patho = new ArrayList<String>();
	final static ArrayList<String> path = new ArrayList<String>();

	/**
	 * Static so InitAdmobInterstitial can use it without an instance; it is assigned only in
	 * onCreate, so that method must not run before onCreate.
	 */
	private static PublisherInterstitialAd interstitialAd;
	ActionBar mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_activity);

		// Runs before mCont is set, because it needs only this activity's content resolver and
		// resources.
		FromSd();
		mCont = this;
		
		// The banner view comes from the layout, so this must follow setContentView.
		InitAdmobBanner();
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
		// One try covers the whole tab setup, so an exception at any step skips the steps after it
		// and only prints the trace.
		try {
			mActionBar = getSupportActionBar();
			mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.header));
			mActionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.tabbg));
			mActionBar.setIcon(android.R.color.transparent);
			
			// Initialization
			mPager = (ViewPager) findViewById(R.id.pager);

			// Create OnPageChangeListener
			ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					super.onPageSelected(position);

					// Moves the tab highlight when the user swipes between pages.
					mActionBar.setSelectedNavigationItem(position);
				}
			};

			// Set OnPageChangeListener
			mPager.setOnPageChangeListener(mPageChangeListener);
			// Create Pager Adapter
			MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(
					getSupportFragmentManager());

			// Attach pager adapter for showing views
			mPager.setAdapter(mAdapter);

			// Create OnTabListener
			ActionBar.TabListener mTabListener = new ActionBar.TabListener() {

				@Override
				public void onTabReselected(ActionBar.Tab mTab, FragmentTransaction ft) {
				}

				@Override
				public void onTabSelected(ActionBar.Tab mTab, FragmentTransaction ft) {
					mPager.setCurrentItem(mTab.getPosition());
				}

				@Override
				public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
				}
			};

			// Tabs are added in page order, so their positions 0, 1 and 2 match the adapter's
			// pages as used by onTabSelected.
			tab = mActionBar
					.newTab()
					.setText(
							getApplicationContext().getString(
									R.string.menu_settings))
					.setTabListener(mTabListener);
			mActionBar.addTab(tab);

			tab = mActionBar.newTab()
					.setText(getApplicationContext().getString(R.string.inbox))
					.setTabListener(mTabListener);
			mActionBar.addTab(tab);

			tab = mActionBar.newTab()
					.setText(getApplicationContext().getString(R.string.saved))
					.setTabListener(mTabListener);
			mActionBar.addTab(tab);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void FromSd() {
		File root = new File("/sdcard/Callrecorder");

		final File list[] = root.listFiles();
		try {

			// A badly named file is skipped, and the files after it are still listed.
			for (File f : list) {
				try {
					// For "/sdcard/Callrecorder/I_5551234_1400000000000", sp[1] is "5551234" and
					// sp[2] is "1400000000000"; the indexes assume the path has underscores only
					// in the file name.
					String sp[] = f.getAbsolutePath().split("_");
					String pno = sp[1];
					String name = getContactName(pno);
					String date = getDateTime(Long.parseLong(sp[2]));

					// getContactName returns an empty string when no contact matches, so the
					// number is shown instead.
					if (name.isEmpty())
						name = pno;

					// Files matching neither prefix are not listed; each branch adds to all four
					// of its lists to keep their indexes aligned.
					if (f.getName().startsWith("O_") == true) {
						patho.add(f.getAbsolutePath());
						titleso.add(name);
						descriptionso.add(date);
						imageo.add(getContactPhoto(pno));
					} else if (f.getName().startsWith("I_") == true) {
						path.add(f.getAbsolutePath());
						titles.add(name);
						descriptions.add(date);
						image.add(getContactPhoto(pno));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	private static String getDateTime(long given_date) {
		String time = "";
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"dd MMM", Locale.getDefault());
		final SimpleDateFormat timeformat = new SimpleDateFormat("hh:mm aa",
				Locale.getDefault());
		// The calendar is read for the current hour and minute before it is reused for the given
		// date, so this order must hold.
		final Calendar cal = Calendar.getInstance();

		final long currentTime = System.currentTimeMillis();
		final long given_hours = cal.get(Calendar.HOUR_OF_DAY);
		// At 14:30, total_ms is 14×3,600,000 + 30×60,000 = 52,200,000, so currentTime - total_ms
		// lands near today's midnight; a call at 09:00 today prints "Today 09:00 AM".
		final long hour_in_ms = 60 * given_hours * 60 * 1000;
		final long min_in_mil = cal.get(Calendar.MINUTE) * 60 * 1000;
		final long total_ms = hour_in_ms + min_in_mil;

		cal.setTimeInMillis(given_date);
		final Date dateNtime = cal.getTime();

		// Anything before the start of today's current hour/minute offset is shown with its date
		if (currentTime - total_ms > given_date) {
			time = simpleDateFormat.format(dateNtime) + " "
					+ timeformat.format(dateNtime);
		} else {
			time = "Today " + timeformat.format(dateNtime);
		}
		return time;
	}

	public String getContactName(final String phoneNumber) {
		// The legacy Contacts provider and its "name" column are the defaults when PhoneLookup
		// cannot be found.
		Uri uri = Contacts.Phones.CONTENT_FILTER_URL;
		String[] projection = { "name" };
		try {
			Class<?> c = Class
					.forName("android.provider.ContactsContract$PhoneLookup");
			// CONTENT_FILTER_URI is a static field, so the argument to get is ignored.
			uri = (Uri) c.getField("CONTENT_FILTER_URI").get(uri);
			projection = new String[] { android.provider.ContactsContract.PhoneLookup.DISPLAY_NAME };
		} catch (final Exception e) {
			// Falls back to the legacy contacts provider
		}

		// The number is URI-encoded and appended as the filter path segment.
		uri = Uri.withAppendedPath(uri, Uri.encode(phoneNumber));
		Cursor cursor = this.getContentResolver().query(uri, projection, null,
				null, null);

		String contactName = "";
		if (cursor.moveToFirst()) {
			contactName = cursor.getString(0);
		}
		cursor.close();
		return contactName;
	}

	public Bitmap getContactPhoto(String phoneNumber) {
		Uri phoneUri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		ContentResolver contentResolver = getContentResolver();
		// Only the contact _ID is needed; the photo is then read through the contact's own URI.
		Cursor cursor = contentResolver.query(phoneUri,
				new String[] { ContactsContract.Contacts._ID }, null, null,
				null);

		if (cursor.moveToFirst()) {
			long userId = cursor.getLong(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));
			Uri UserUri = ContentUris.withAppendedId(
					ContactsContract.Contacts.CONTENT_URI, userId);

			if (UserUri != null) {
				InputStream inputStream = ContactsContract.Contacts
						.openContactPhotoInputStream(contentResolver, UserUri);

				// The cursor is closed on each return path; a contact without a photo gets the
				// default profile drawable, the same as no matching contact.
				if (inputStream != null) {
					cursor.close();
					return BitmapFactory.decodeStream(inputStream);
				} else {
					cursor.close();
					return BitmapFactory.decodeResource(getResources(),
							R.drawable.profile);
				}
			}
		}
		cursor.close();
		return BitmapFactory.decodeResource(getResources(),
				R.drawable.profile);
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		try {
			AlertDialog.Builder adb = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
			AlertDialog alert = adb.create();
			alert.setTitle("Exit Alert");
			alert.setIcon(R.drawable.icon);
			alert.setMessage("Do you really want to exit?");
			alert.setButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, int which) {

					try {
						// Ends the whole process, which also drops every static list.
						System.exit(0);
						MyLauncherActivity.this.finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
			});
			alert.setButton2("No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// Closes the prompt and leaves the activity showing.
					arg0.cancel();

				}
			});

			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All clears share one try, so an exception at any call skips the clears after it.
		try {
			titleso.clear();
			descriptionso.clear();
			imageo.clear();
			patho.clear();
			rowItems.clear();
			titles.clear();
			descriptions.clear();
			image.clear();
			path.clear();
			// rowItemso stays null until the Outgoing page is first made, so it is cleared last.
			rowItemso.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void InitAdmobBanner()
	{
		AdView mBannerAdView = (AdView) findViewById(R.id.adViewBottom);
		AdRequest mBannerAdRequest = new AdRequest.Builder().build();
		mBannerAdView.loadAd(mBannerAdRequest);
	}

	/**
	 * Shows the interstitial only if one has finished loading; either way a new request is started
	 * so the next call may find an ad ready.
	 */
	public  static void InitAdmobInterstitial()
	{
		
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();	   
			interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
		} 
		else
		{
			
			interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
			
		}
		
	}
	
	
}
