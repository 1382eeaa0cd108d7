// Stand-in for a Google Analytics tracker: an analytics service, not rebuilt here.
// send() accepts the hit and sends nothing.
package com.google.analytics.tracking.android;

import java.util.Map;

public class Tracker {

	private final String mTrackingId;

	Tracker(String trackingId) {
		mTrackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		// No analytics server: nothing is sent.
	}
}
