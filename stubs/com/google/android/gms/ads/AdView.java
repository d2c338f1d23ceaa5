// Stand-in for Google's ads banner (not served): an empty view that layouts inflate. No ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty body: nothing is requested or drawn, unlike the library's AdView.
	 */
	public void loadAd(AdRequest request) {
	}
}
