// Stand-in for the Google Mobile Ads SDK (DoubleClick) interstitial: an ad service, not
// rebuilt here. With no ad server every load fails with a network error, isLoaded() stays
// false, and so nothing is ever shown.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {

	private String mAdUnitId;
	private AdListener mListener;

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(PublisherAdRequest request) {
		if (mListener != null) {
			// The failure is reported at once inside loadAd, whereas the SDK reports load results
			// later, asynchronously.
			mListener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NETWORK_ERROR);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		// Never loaded, so there is nothing to show.
	}
}
