// Stand-in for Google's interstitial ad (not served): there is no ad server, so it never loads.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public class PublisherInterstitialAd {

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	/**
	 * Empty body; the library's show() displays a loaded interstitial.
	 */
	public void show() {
	}
}
