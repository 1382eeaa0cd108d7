// Stand-in for the Google Mobile Ads SDK (DoubleClick): a request with no options,
// plus the error codes passed to AdListener.onAdFailedToLoad.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	private PublisherAdRequest() {
	}

	public static class Builder {

		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
