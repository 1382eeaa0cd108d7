/*
 * Forwards activity start and stop to EasyTracker and sends one-off events through a Tracker for
 * GOOGLE_KEY. Each event has category "Screen", action "View", the caller's string as label and no
 * value. Any exception from the analytics library is swallowed.
 */
package com.cylaren.islamicfactresource.util;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class GoogleAnalyticsClass {
	public static final String GOOGLE_KEY = "UA-XXXXXXXX-X";
	
	public static final String M_LOG = "Main Screen ";
	public static final String CAT_LOG = "Category Screen ";
	public static final String FACT_LOG = "Fact Screen ";
	
	public static void startTracking(Activity context) {
		try {
			EasyTracker.getInstance(context).activityStart(context);
		} catch (Exception e) {
		}
	}

	public static void stopTracking(Activity context) {
		try {
			EasyTracker.getInstance(context).activityStop(context);
		} catch (Exception e) {
		}
	}

	public static void logGoogleEvents(String eventOne, Activity act) {
		try {
			GoogleAnalytics analyticsGoogle = GoogleAnalytics.getInstance(act);
			Tracker tracker = analyticsGoogle.getTracker(GOOGLE_KEY);
			// The null value argument sends the event with no numeric value.
			tracker.send(MapBuilder.createEvent("Screen", "View", eventOne, null).build());
		} catch (Exception e) {
		}
	}

}
