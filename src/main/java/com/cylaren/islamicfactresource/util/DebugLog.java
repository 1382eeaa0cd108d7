/*
 * Sends debug-level messages to the Android log under one fixed tag.
 */
package com.cylaren.islamicfactresource.util;

import android.util.Log;

public class DebugLog {

	private static final String TAG = "IslamicFactResource";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

}
