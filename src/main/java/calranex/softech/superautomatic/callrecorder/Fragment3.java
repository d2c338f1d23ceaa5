/*
 * Settings screen backed by three keys in the default SharedPreferences: callrecord (boolean,
 * default true), format (1 to 3 for AMR, WAV and MP3, default 1) and notification (boolean,
 * default true). onCreateView applies an asset font to the labels, wires the share, more-apps and
 * rate links, and restores the saved values into the checkboxes and spinner. Only after that does
 * it attach change listeners that commit each change. notification() posts or cancels an ongoing
 * status-bar entry according to notificationOn, which the notification checkbox keeps in step with
 * its saved value.
 */
package calranex.softech.superautomatic.callrecorder;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Fragment3 extends SherlockFragment implements
		AdapterView.OnItemSelectedListener {

	Spinner spinner;

	TextView share;
	/**
	 * Developer page address opened by the more-apps view.
	 */
	String moreApps = "https://play.google.com/store/apps/developer?id=Example+Developer";
	/**
	 * Store listing for this package, used both as the shared text and as the target of the rate
	 * view.
	 */
	String rateLink = "https://play.google.com/store/apps/details?id=calranex.softech.superautomatic.callrecorder";

	TextView more;

	TextView rate;

	private CheckBox callrec;
	private CheckBox chkn;

	public static final String PREFERENCE_FILENAME = "call";
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * Read by notification() to choose between posting and cancelling; every caller sets it first.
	 */
	private boolean notificationOn = true;

	/**
	 * Builds the notification on every call, even when it will only be cancelled. Tapping it
	 * reopens MyLauncherActivity through an immutable PendingIntent. The title comes from the
	 * record_calls string, and the body text is empty.
	 */
	private void notification() {
		int icon;
		String textNow = "";
		String textLater;
		Notification notification;

		NotificationManager nm = (NotificationManager) getActivity()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notificationIntent = new Intent(getActivity(),
				MyLauncherActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(),
				0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

		textLater = getActivity().getString(R.string.record_calls);
		icon = R.drawable.icon;

		notification = new Notification(icon, "", System.currentTimeMillis());
		notification.contentIntent = pendingIntent;

		if (Build.VERSION.SDK_INT < 11) {
			// setLatestEventInfo is looked up by reflection for old platforms
			try {
				Method setLatestEventInfo = notification.getClass().getMethod(
						"setLatestEventInfo", Context.class, CharSequence.class,
						CharSequence.class, PendingIntent.class);
				setLatestEventInfo.invoke(notification, getActivity(),
						textLater, textNow, pendingIntent);
			} catch (Exception e) {
			}
		} else {
			Notification.Builder nb = new Notification.Builder(getActivity())
					.setContentIntent(pendingIntent).setSmallIcon(icon)
					.setContentTitle(textLater).setContentText(textNow);
			notification = nb.build();
		}

		// A plain assignment, so this replaces any flags the builder set; an ongoing event is not
		// removed when the user clears notifications.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		if (notificationOn) {
			// notify and cancel share one fixed id, so cancelling removes the entry posted
			// earlier, and posting again replaces that entry instead of adding a second one.
			nm.notify(145558, notification);
		} else {
			nm.cancel(145558);
		}

	}

	@Override
	public SherlockFragmentActivity getSherlockActivity() {
		return super.getSherlockActivity();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View myview = inflater.inflate(R.layout.fragment3, container, false);

		// Loaded on every view creation and applied to the three labels and the three link views.
		Typeface font = Typeface.createFromAsset(
				getActivity().getAssets(), "Sunrise.ttf");

		TextView mtv1 = (TextView) myview.findViewById(R.id.textView1);
		mtv1.setTypeface(font);

		TextView mtv2 = (TextView) myview.findViewById(R.id.textView2);
		mtv2.setTypeface(font);

		TextView mtv4 = (TextView) myview.findViewById(R.id.textView4);
		mtv4.setTypeface(font);

		callrec = (CheckBox) myview.findViewById(R.id.checkBox1);

		chkn = (CheckBox) myview.findViewById(R.id.checkBox2);

		spinner = (Spinner) myview.findViewById(R.id.spinner);

		share = (TextView) myview.findViewById(R.id.button2);
		share.setTypeface(font);
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// A plain-text send with an empty chooser title; the only text shared is the store
				// link.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");

				share.putExtra(Intent.EXTRA_TEXT, rateLink);

				startActivity(Intent.createChooser(share, ""));
			}
		});

		more = (TextView) myview.findViewById(R.id.button3);
		more.setTypeface(font);
		more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent aboutIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(moreApps));
				startActivity(aboutIntent);
			}
		});

		rate = (TextView) myview.findViewById(R.id.button4);
		rate.setTypeface(font);
		rate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(rateLink));
				startActivity(i);
			}
		});

		// Registered before the saved selection is restored, so restoring it also reaches
		// onItemSelected, which commits a matching format back. A stored value outside 1 to 3
		// leaves row 0 selected, so 1 gets written.
		spinner.setOnItemSelectedListener(this);

		List<String> list = new ArrayList<String>();
		list.add("AMR");
		list.add("WAV");
		list.add("MP3");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_item, list);
		dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// The editor is kept in the field so that both checkbox listeners and onItemSelected share
		// it.
		editor = pref.edit();
		editor.commit();
		callrec.setChecked(pref.getBoolean("callrecord", true));
		// Maps stored 1, 2 and 3 to spinner rows 0, 1 and 2.
		int select = pref.getInt("format", 1);
		if (select == 1) {
			spinner.setSelection(0);
		}
		if (select == 2) {
			spinner.setSelection(1);
		}
		if (select == 3) {
			spinner.setSelection(2);
		}

		// The saved flag is applied before any listener is attached, so restoring it commits
		// nothing and requests no interstitial; notification() then runs once to post or cancel to
		// match.
		chkn.setChecked(pref.getBoolean("notification", true));
		notificationOn = chkn.isChecked();
		notification();

		chkn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,

					boolean isChecked) {
				// Both checkbox listeners request an interstitial on every toggle, before saving.
				MyLauncherActivity.InitAdmobInterstitial();
				// Each branch commits the new value synchronously and then refreshes the
				// status-bar entry; unchecking cancels it.
				if (isChecked) {
					editor.putBoolean("notification", true);
					editor.commit();
					notificationOn = true;
					notification();

				} else {
					editor.putBoolean("notification", false);
					editor.commit();
					notificationOn = false;
					notification();

				}
			}
		});

		callrec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				MyLauncherActivity.InitAdmobInterstitial();
				if (isChecked) {
					// Only stores the flag; nothing in this file reads callrecord back except the
					// restore in onCreateView.
					editor.putBoolean("callrecord", true);
					editor.commit();

				} else {
					editor.putBoolean("callrecord", false);
					editor.commit();
				}

			}

		});

		return myview;
	}

	// spinner

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Matches on the displayed label, so these strings must stay identical to the ones added
		// to the spinner list; an unmatched label writes nothing.
		String item = parent.getItemAtPosition(position).toString();

		if (item.equals("AMR")) {
			editor.putInt("format", 1);
			editor.commit();
		}
		if (item.equals("WAV")) {
			editor.putInt("format", 2);
			editor.commit();
		}
		if (item.equals("MP3")) {
			editor.putInt("format", 3);
			editor.commit();
		}

	}

	/**
	 * Leaves the stored format unchanged.
	 */
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@SuppressLint("NewApi")
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}

	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
