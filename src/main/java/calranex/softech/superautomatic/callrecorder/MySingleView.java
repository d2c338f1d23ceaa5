/*
 * Shows one call recording passed in through intent extras (picture, name, time, file path, list
 * tag and row index) and offers five actions on it in a list: play, call back, share, delete and
 * show size. Deleting asks for confirmation, removes the file, removes the matching entries from
 * the static lists held in MyLauncherActivity, refreshes the Fragment1 or Fragment2 list according
 * to the tag, and closes the screen. A banner ad loads once in onCreate. An interstitial is
 * requested there too, and each later InitAdmobInterstitial call shows it if it is ready and then
 * requests the next one.
 */
package calranex.softech.superautomatic.callrecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MySingleView extends Activity {
	/**
	 * Row labels read from the string array resource, used by index 0 to 4 alongside icons.
	 */
	String[] option;
	LinearLayout share, play, delete, call, detail;
	/**
	 * filePath is the recording every action works on; check picks which list set a delete
	 * updates: "F1" for the Fragment1 lists, any other value for the lists ending in "o".
	 */
	String filePath,check;
	/**
	 * Index of this recording's row in the list it was opened from; 0 when the extra is absent.
	 */
	int position = 0;
	
	   private PublisherInterstitialAd interstitialAd;

	/**
	 * Drawable ids in the same order as the rows, so icons[i] goes with option[i].
	 */
	int[] icons = new int[] { R.drawable.play_selector, R.drawable.call_selector, R.drawable.share_selector, R.drawable.delete_selector,R.drawable.info_selector};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mysingleview);
		ImageView myIV = (ImageView) findViewById(R.id.imageView1);
		Bitmap bitmap = getIntent().getParcelableExtra("image");
		myIV.setImageBitmap(bitmap);
		String name = getIntent().getStringExtra("name");
		String time = getIntent().getStringExtra("time");
		filePath = getIntent().getStringExtra("path");
		check = getIntent().getStringExtra("check");
		position = getIntent().getIntExtra("position", 0);
		TextView myTV = (TextView) findViewById(R.id.textView1);
		TextView myTV2 = (TextView) findViewById(R.id.textView2);
		myTV.setText(name);
		myTV2.setText(time);
		
		option = getResources().getStringArray(R.array.array);

		ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		
		InitAdmobBanner();
		
	    // The first interstitial request starts here, so a later InitAdmobInterstitial call can
	    // find an ad already loaded.
	    interstitialAd = new PublisherInterstitialAd(MySingleView.this);
	    interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    PublisherAdRequest adRequestNew = new PublisherAdRequest.Builder().build();
	    interstitialAd.loadAd(adRequestNew);

		// Makes exactly five rows, so the string array and icons need at least five entries. Row
		// index i is the click position handled below: 0 play, 1 call, 2 share, 3 delete, 4 info.
		for (int i = 0; i < 5; i++) {

			HashMap<String, String> map = new HashMap<String, String>();

			map.put("txt", option[i]);
			// SimpleAdapter gets the icon as text; when binding to an ImageView it parses a
			// numeric string as a resource id.
			map.put("icon", Integer.toString(icons[i]));
			data.add(map);
		}

		String[] from = { "icon", "txt" };

		int[] to = { R.id.list_image, R.id.title };

		// Each row uses the calldata layout, with "icon" bound to list_image and "txt" bound to
		// title.
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data,
				R.layout.calldata, from, to);

		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// This position parameter hides the field of the same name; here it is the clicked
			// row, not the recording's list index.
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				switch (position) {
				case 0:
					File fileToPlay = new File(filePath);
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(fileToPlay), "audio/*");
					
					InitAdmobInterstitial();

					startActivity(intent);

					break;

				case 1:

					// the phone number is the second "_"-separated part of the file path
					String no = filePath.split("_")[1];

					Intent call = new Intent(Intent.ACTION_CALL);
					// Example: for a path "/rec/in_5551234_x.amr" the split gives "5551234", so
					// the URI is "tel:5551234"; ACTION_CALL places the call at once instead of
					// opening the dialer.
					call.setData(Uri.parse("tel:" + no));
					startActivity(call);

					break;

				case 2:

					Uri uri = Uri.fromFile(new File(filePath));
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("audio/*");
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(shareIntent,
							"Share Sound File"));

					break;
				case 3:

					dialog();

					break;
					
				case 4:
						
					File f = new File(filePath);
					
					AlertDialog.Builder build = new AlertDialog.Builder(MySingleView.this);
					// Integer division rounds down, so 1536 bytes shows "Size 1 KB" and anything
					// under 1024 bytes shows "Size 0 KB".
					build.setMessage("Size "+f.length()/1024+" KB").setCancelable(true).setNegativeButton("OK", null);
					AlertDialog alrt = build.create();
					alrt.show();
					
					InitAdmobInterstitial();

					break;

				}

			}
		});
	}

	/**
	 * Builds the delete confirmation; the file and the list entries are removed only in the "yes"
	 * handler.
	 */
	private void dialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				MySingleView.this);
		// setCancelable(false) keeps back and outside taps from closing it, so only yes or no
		// dismisses it.
		builder.setMessage(getApplicationContext().getString(R.string.delete_your_audio_))
				.setCancelable(false)
				.setPositiveButton(getApplicationContext().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								File file = new File(filePath);
								// The result of delete is not checked; the list entries are
								// removed either way.
								file.delete();
								if(check.equals("F1")){
									
									// Removes the row by the index received in the intent, and the
									// recording, by its path, from the lists the rows come from.
									MyLauncherActivity.rowItems.remove(position);
									// The lookup happens before any removal from path, and the
									// same index is removed from all four lists so they stay
									// aligned row for row.
									int index = MyLauncherActivity.path.indexOf(filePath);
									MyLauncherActivity.path.remove(index);
									MyLauncherActivity.titles.remove(index);
									MyLauncherActivity.descriptions.remove(index);
									MyLauncherActivity.image.remove(index);
									// invalidateViews redraws the visible rows, and
									// notifyDataSetChanged makes the adapter recount its data
									// after the removal.
									Fragment1.listView.invalidateViews();
									runOnUiThread(new Runnable() {
										   public void run() {
											Fragment1.localCustomListViewAdapterIncoming.notifyDataSetChanged();
										   }
										  });
									
								}
								
								else{
									MyLauncherActivity.rowItemso.remove(position);
									int index = MyLauncherActivity.patho.indexOf(filePath);
									MyLauncherActivity.patho.remove(index);
									MyLauncherActivity.titleso.remove(index);
									MyLauncherActivity.descriptionso.remove(index);
									MyLauncherActivity.imageo.remove(index);
									Fragment2.listViews.invalidateViews();
									runOnUiThread(new Runnable() {
										   public void run() {
											Fragment2.localCustomListViewAdapterOutgoing.notifyDataSetChanged();
										   }
										  });
									
								}
								
								InitAdmobInterstitial();
								
								// Closes this screen because the recording it shows has been
								// deleted.
								finish();
							}

						})
				.setNegativeButton(getApplicationContext().getString(R.string.no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
			   			
						InitAdmobInterstitial();
						
						// Only dismisses the dialog; the file and the lists stay unchanged.
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	
	/**
	 * Loads the bottom banner once from onCreate; the layout must contain adViewBottom.
	 */
	private void InitAdmobBanner()

	{

		AdView adViewBottom = (AdView) findViewById(R.id.adViewBottom);

		AdRequest adRequest = new AdRequest.Builder().build();

		adViewBottom.loadAd(adRequest);

	}
		
	/**
	 * Every call either shows a ready ad and requests the next one, or only requests one, so an ad
	 * is usually loading or ready for the next action.
	 */
	private void InitAdmobInterstitial(){		
		
		if (interstitialAd.isLoaded()) {
			  interstitialAd.show();
			                                
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());

			 } else {

			                                interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
			        }
		
	}
	
}
