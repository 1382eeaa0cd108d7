/*
 * Connects the app to Parse push notifications and names the screen that a tapped notification
 * opens.
 */
package com.cylaren.islamicfactresource.util;

import android.app.Activity;

import com.parse.Parse;
import com.parse.PushService;

public class ParserAPI {

	private static final String APPLICATION_ID = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX";
	private static final String CLIENT_KEY = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX";

	/* Push notifications open cls */
	public static void setNotification(Activity act, Class<? extends Activity> cls) {
		// The client is initialized first, and only then is the push callback set.
		Parse.initialize(act, APPLICATION_ID, CLIENT_KEY);
		PushService.setDefaultPushCallback(act, cls);
	}

}
