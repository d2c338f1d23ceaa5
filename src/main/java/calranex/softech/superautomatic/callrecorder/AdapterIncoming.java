/*
 * Turns each MyRowItem into a list row that shows its title, description and bitmap. getView
 * reuses a recycled row whenever the list passes one back. It keeps that row's three child views
 * in a ViewHolder stored as the row's tag, so the lookups by id run only when a row is first
 * inflated. Fragment1 builds this adapter over the list it fills.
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

public class AdapterIncoming extends ArrayAdapter<MyRowItem> {

	/**
	 * Kept only so getView can fetch the layout inflater service.
	 */
	Context context;

	public AdapterIncoming(Context context,  int resourceId,
			List<MyRowItem> items) {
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
		MyRowItem rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// Always inflates list_item, whatever resourceId the constructor was given; with a
			// null parent the layout's root parameters are not applied.
			convertView = mInflater.inflate(R.layout.list_item, null);
			holder = new ViewHolder();
			holder.txtDesc = (TextView) convertView.findViewById(R.id.desc);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
			

		// Runs for new and recycled rows alike, so all three views are overwritten and nothing
		// from the row's previous item is left behind.
		holder.txtDesc.setText(rowItem.getDesc());
		holder.txtTitle.setText(rowItem.getTitle());
		holder.imageView.setImageBitmap(rowItem.getImage());
		

		return convertView;
	}
}
