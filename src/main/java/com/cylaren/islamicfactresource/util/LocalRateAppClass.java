/*
 * Counts app uses in shared preferences and asks once for a store rating after enough of them.
 * updateRateCount adds one per call. checkRateDialogDisplayed shows the dialog only when the count
 * has reached RATE_COUNT and the shown flag is not yet 1: with the count at 4 nothing happens, and
 * at 5 the dialog appears.
 */
package com.cylaren.islamicfactresource.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class LocalRateAppClass {

	/* The rate dialog shows once the app has been used this many times */
	public static final int RATE_COUNT = 5;
	public static final String RATE_COUNT_KEY = "RateCountKey";
	public static final String RATE_DIALOG_SHOWN_KEY = "RateDialogShownKey";
	public static final String RATE_URL = "https://play.google.com/store/apps/details?id=com.cylaren.islamicfactresource";

	public static void printIntentKeys(Activity act) {
		Bundle extras = act.getIntent().getExtras();
		if (extras == null)
			return;
		for (String key : extras.keySet()) {
			DebugLog.log(key + " = " + extras.get(key));
		}
	}

	public static void updateRateCount(Activity act) {
		DTechPreferences.setPreferenceForInt(act, RATE_COUNT_KEY, DTechPreferences.getPreference(act, RATE_COUNT_KEY) + 1);
	}

	public static void checkRateDialogDisplayed(final Activity act) {
		if (DTechPreferences.getPreference(act, RATE_COUNT_KEY) < RATE_COUNT
				|| DTechPreferences.getPreference(act, RATE_DIALOG_SHOWN_KEY) == 1)
			return;
		// The flag is set before the dialog shows, so pressing Later also keeps it from ever
		// appearing again.
		DTechPreferences.setPreferenceForInt(act, RATE_DIALOG_SHOWN_KEY, 1);
		new AlertDialog.Builder(act)
				.setTitle("Rate Islamic Fact Resource")
				.setMessage("If you enjoy Islamic Fact Resource, please take a moment to rate it.")
				.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						BottomTab.openLinkInBrowser(act, RATE_URL);
					}
				})
				.setNegativeButton("Later", null)
				.show();
	}

}
