/*
 * Binds MyRowItemOut entries to list rows showing title, description and bitmap through the
 * getters ending in o. A row handed back for recycling is reused, and its ViewHolder, stored as
 * the view's tag, saves repeating the findViewById calls on later binds. Fragment2 creates this
 * adapter over the list it builds.
 */
package calranex.softech.superautomatic.callrecorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AdapterOutgoing extends ArrayAdapter<MyRowItemOut> {

	Context context;

	public AdapterOutgoing(Context context,  int resourceId,
			List<MyRowItemOut> items) {
		super(context, resourceId, items);
		
		this.context = context;
	}

	/*private view holder class*/
	private class ViewHolder {
		ImageView imageView;
		TextView txtDesc;
		TextView txtTitle;

	}
       

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		MyRowItemOut rowItemout = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// Inflates listitem, whose ids carry an s suffix, regardless of the resourceId passed
			// to the constructor; the null parent skips the root layout parameters.
			convertView = mInflater.inflate(R.layout.listitem, null);
			holder = new ViewHolder();
			holder.txtDesc = (TextView) convertView.findViewById(R.id.descs);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.titles);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icons);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
			

		// Applied on every call, whether the row is new or recycled, so a recycled row shows only
		// the current item's data.
		holder.txtDesc.setText(rowItemout.getDesco());
		holder.txtTitle.setText(rowItemout.getTitleo());
		holder.imageView.setImageBitmap(rowItemout.getImageo());
		

		return convertView;
	}
}
