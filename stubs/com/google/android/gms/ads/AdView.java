// Stand-in for the Google Mobile Ads SDK banner: an ad service, not rebuilt here.
// With no ad server nothing is ever loaded, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This AdView is a plain View, whereas the SDK's AdView is a ViewGroup that holds the ad.
 */
public class AdView extends View {

	private String mAdUnitId;
	private AdSize mAdSize;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void loadAd(AdRequest request) {
		// No ad server: nothing to load.
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
