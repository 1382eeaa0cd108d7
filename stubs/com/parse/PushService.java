// Stand-in for the Parse push service: not rebuilt here. It only keeps the activity class
// that a push notification would open.
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService {

	private static Class<? extends Activity> sDefaultPushCallback;

	private PushService() {
	}

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
		sDefaultPushCallback = cls;
	}

	public static Class<? extends Activity> getDefaultPushCallback() {
		return sDefaultPushCallback;
	}
}
