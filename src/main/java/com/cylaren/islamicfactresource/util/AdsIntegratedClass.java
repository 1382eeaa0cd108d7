/*
 * Keeps one banner AdView in static state shared by all callers. setupAds creates a smart banner,
 * adds it to the given layout and requests an ad. The pause, resume and destroy calls act on
 * whichever view setupAds created last and do nothing before the first setup. Every exception is
 * swallowed.
 */
package com.cylaren.islamicfactresource.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdsIntegratedClass {

	/**
	 * Applied to each new banner when setupAds creates it.
	 */
	private static int mAdsVisibility = View.VISIBLE;
	static private String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static AdView mAdsView = null;

	public static void setupAds(LinearLayout addLayout, Activity act) {
		try {
			mAdsView = new AdView(act);
			mAdsView.setAdUnitId(AD_UNIT_ID);
			// Resource id 0 removes any background drawable.
			mAdsView.setBackgroundResource(0);
			mAdsView.setAdSize(AdSize.SMART_BANNER);
			mAdsView.setVisibility(mAdsVisibility);
			addLayout.addView(mAdsView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdsView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void pauseAdView() {
		try {
			if (mAdsView != null)
				mAdsView.pause();
		} catch (Exception e) {
		}
	}

	public static void resumeAdView() {
		try {
			if (mAdsView != null)
				mAdsView.resume();
		} catch (Exception e) {
		}
	}

	public static void destroyAdView() {
		try {
			if (mAdsView != null)
				mAdsView.destroy();
		} catch (Exception e) {
		}
	}

}
