/*
 * Starts another activity, optionally with FLAG_ACTIVITY_CLEAR_TOP so an existing instance is
 * brought forward and the activities above it are finished, then plays the transition animation.
 * openLinkInBrowser opens a URL with ACTION_VIEW. Failures, such as no app handling the URL, are
 * dropped.
 */
package com.cylaren.islamicfactresource.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.androidquery.AQuery;

public class BottomTab {

	public static void switchToOtherActivity(Activity context, Class<?> gotoClass, AQuery aq, boolean isFlag) {
		try {
			Intent intent = new Intent(context, gotoClass);
			if(isFlag)
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			Utilities.setStartEndAnimation(aq);
		} catch (Exception e) {

		}
	}

	public static void openLinkInBrowser(Activity act, String url) {
		try {
			act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
		}
	}

}
