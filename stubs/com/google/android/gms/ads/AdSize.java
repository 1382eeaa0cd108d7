// Stand-in for the Google Mobile Ads SDK: banner sizes, only the one the app uses.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
