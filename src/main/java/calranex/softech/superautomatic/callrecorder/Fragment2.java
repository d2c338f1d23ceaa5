/*
 * Lists the outgoing recordings kept in MyLauncherActivity's static lists with the newest at the
 * top, and opens MySingleView when a row is tapped. Each onCreateView replaces rowItemso with
 * items built from titleso, imageo and descriptionso in reverse order, then shows them through
 * AdapterOutgoing. A tap takes text and bitmap from rowItemso and the file path from patho,
 * mirrored the same way, so those lists have to stay equal in length and aligned.
 */
package calranex.softech.superautomatic.callrecorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class Fragment2 extends SherlockFragment {

	/**
	 * Static fields, so the list view and adapter are shared by every instance and stay reachable
	 * through the class.
	 */
	static ListView listViews;
	static AdapterOutgoing localCustomListViewAdapterOutgoing;

	public Fragment2() {

	}

	@Override
	public SherlockFragmentActivity getSherlockActivity() {
		return super.getSherlockActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
 
		View myview = inflater.inflate(R.layout.fragment2, container, false);

		MyLauncherActivity.rowItemso = new ArrayList<MyRowItemOut>();
		// Walking from the end reverses the order: for four entries, index 3 lands at row 0 and
		// index 0 at row 3.
		for (int i = MyLauncherActivity.titleso.size() - 1; i >= 0; i--) {
			MyRowItemOut item = new MyRowItemOut(
					MyLauncherActivity.imageo.get(i),
					MyLauncherActivity.titleso.get(i),
					MyLauncherActivity.descriptionso.get(i));
			MyLauncherActivity.rowItemso.add(item);
		}

		listViews = (ListView) myview.findViewById(R.id.list2);

		localCustomListViewAdapterOutgoing = new AdapterOutgoing(getActivity(), R.layout.listitem,
				MyLauncherActivity.rowItemso);
		listViews.setAdapter(localCustomListViewAdapterOutgoing);
		

		listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// rows are shown newest first, so the path list is indexed in reverse
				int j = MyLauncherActivity.patho.size();
				String desc = MyLauncherActivity.rowItemso.get(position)
						.getDesco();
				String title = MyLauncherActivity.rowItemso.get(position)
						.getTitleo();
				// With four paths, tapping row 1 reads index 4 - 1 - 1 = 2, the entry that was
				// placed at row 1 when the list was built.
				final String path = MyLauncherActivity.patho.get(j - position
						- 1);
				Bitmap image = MyLauncherActivity.rowItemso.get(position)
						.getImageo();

				Intent sendd = new Intent(getActivity(), MySingleView.class);
				// Requested on each tap before the detail screen opens.
				MyLauncherActivity.InitAdmobInterstitial();
				sendd.putExtra("time", desc);
				sendd.putExtra("name", title);
				sendd.putExtra("image", image);
				sendd.putExtra("path", path);
				// Marks the row as coming from the outgoing list; position is the displayed row
				// rather than the index into patho.
				sendd.putExtra("check", "F2");
				sendd.putExtra("position", position);

				startActivity(sendd);

			}

		});
		return myview;
		
	}
	
	// override on save instance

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
