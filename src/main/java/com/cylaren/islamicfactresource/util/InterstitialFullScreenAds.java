/*
 * Wraps a PublisherInterstitialAd created with a fixed unit id and an inner listener. Callers call
 * loadInterstitial first, then showInterstitial. showInterstitial only displays a loaded ad and
 * otherwise does nothing. When the ad is closed the listener requests a new one, so a later show
 * can succeed without another explicit load. The other listener callbacks only log.
 */
package com.cylaren.islamicfactresource.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class InterstitialFullScreenAds {

	/**
	 * 20000 fits in a short, whose maximum is 32767.
	 */
	public static final short DELAY = 20000;
	public static final short SKIPS_DIVISOR = 3;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static final String LOG_TAG = "DfpInterstitialSample";
	private PublisherInterstitialAd interstitialAd;
	private Context mContext;

	public InterstitialFullScreenAds(Context pContext) {
		this.mContext = pContext;
		this.interstitialAd = new PublisherInterstitialAd(mContext);
		this.interstitialAd.setAdUnitId(AD_UNIT_ID);
		this.interstitialAd.setAdListener(new InterstitialAdListener());
	}

	public void loadInterstitial() {
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		this.interstitialAd.loadAd(adRequest);
	}

	public void showInterstitial() {
		// An ad that is not yet loaded is silently skipped, so an early call shows nothing and
		// does not queue a later show.
		if (this.interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	public boolean isLoaded() {
		return this.interstitialAd.isLoaded();
	}

	/**
	 * Non-static, so the callbacks can call the outer instance's loadInterstitial.
	 */
	private class InterstitialAdListener extends AdListener {
		@Override
		public void onAdLoaded() {
			Log.d(LOG_TAG, "onAdLoaded");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			String errorReason = this.getErrorReason(errorCode);
			String message = String.format("onAdFailedToLoad (%s)", errorReason);
			Log.d(LOG_TAG, message);
		}

		@Override
		public void onAdOpened() {
			Log.d(LOG_TAG, "onAdOpened");
		}



		@Override
		public void onAdClosed() {
			Log.d(LOG_TAG, "onAdClosed");
			// Requests the next ad as soon as this one is dismissed.
			loadInterstitial();
		}

		@Override
		public void onAdLeftApplication() {
			Log.d(LOG_TAG, "onAdLeftApplication");
		}

		private String getErrorReason(int errorCode) {
			String errorReason = "";
			// Maps the four known PublisherAdRequest error codes to text for the log message.
			switch (errorCode) {
			case PublisherAdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case PublisherAdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case PublisherAdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case PublisherAdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
			// Any code outside the four cases is logged as "Unknown error".
			default:
				errorReason = "Unknown error";
				break;
			}
			return errorReason;
		}
	}
}
