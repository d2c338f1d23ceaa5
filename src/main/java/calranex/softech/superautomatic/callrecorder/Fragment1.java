/*
 * Shows the recordings held in MyLauncherActivity's static incoming lists, newest first, and opens
 * MySingleView for the row the user taps. onCreateView rebuilds MyLauncherActivity.rowItems from
 * the parallel lists titles, image and descriptions, walking them from the end, and binds the
 * result through AdapterIncoming. A click reads the row's text and bitmap from rowItems and its
 * file path from MyLauncherActivity.path, so all of these lists must stay the same length and
 * order.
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
public class Fragment1 extends SherlockFragment {
	/**
	 * Static, so every instance of this fragment shares the list view and adapter, and both stay
	 * reachable through the class.
	 */
	static ListView listView;
	static AdapterIncoming localCustomListViewAdapterIncoming;

	public Fragment1() {
	}

	@Override
	public SherlockFragmentActivity getSherlockActivity() {
		return super.getSherlockActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {

		View myview = inflater.inflate(R.layout.fragment1, container, false);
		MyLauncherActivity.rowItems = new ArrayList<MyRowItem>();
		// Counting down from the last index puts the newest entry at row 0; with three entries,
		// index 2 becomes row 0 and index 0 becomes row 2.
		for (int i = MyLauncherActivity.titles.size() - 1; i >= 0; i--) {
			MyRowItem item = new MyRowItem(MyLauncherActivity.image.get(i),
					MyLauncherActivity.titles.get(i),
					MyLauncherActivity.descriptions.get(i));
			MyLauncherActivity.rowItems.add(item);
		}

		listView = (ListView) myview.findViewById(R.id.list);

		localCustomListViewAdapterIncoming = new AdapterIncoming(getActivity(), R.layout.list_item,
				MyLauncherActivity.rowItems);
		listView.setAdapter(localCustomListViewAdapterIncoming);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// rows are shown newest first, so the path list is indexed in reverse
				int j = MyLauncherActivity.path.size();
				String desc = MyLauncherActivity.rowItems.get(position)
						.getDesc();
				String title = MyLauncherActivity.rowItems.get(position)
						.getTitle();
				// With five paths, tapping row 0 reads index 5 - 0 - 1 = 4, the last path added,
				// which matches the reversal done when the rows were built.
				final String path = MyLauncherActivity.path.get(j - position
						- 1);
				Bitmap image = MyLauncherActivity.rowItems.get(position)
						.getImage();

				Intent sendd = new Intent(getActivity(), MySingleView.class);
				// Called on every row tap, just before the detail activity starts.
				MyLauncherActivity.InitAdmobInterstitial();
				sendd.putExtra("time", desc);
				sendd.putExtra("name", title);
				sendd.putExtra("image", image);
				sendd.putExtra("path", path);
				// Tells MySingleView which list the row came from; position is the on-screen row,
				// not the index used into path.
				sendd.putExtra("check", "F1");
				sendd.putExtra("position", position);

				startActivity(sendd);

			}

		});
		return myview;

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
