/*
 * Static helpers that read and write int, float and long values in the app's default shared
 * preferences, one key at a time. Each call fetches the same preferences object, so a value saved
 * by one helper is seen by any later getter for that key. Every getter falls back to 0 when the
 * key is absent. LocalRateAppClass, for example, reads a count with getPreference and writes it
 * back one higher with setPreferenceForInt.
 */
package com.cylaren.islamicfactresource.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DTechPreferences {

	/**
	 * All values live in the app's default shared preferences. The getters return 0 for a missing
	 * key, so this check is the only way to tell a stored 0 from an absent one.
	 */
	public static boolean checkPreferenceExists(Context mContext, String preferenceKey){
		SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(mContext);
		return sharePref.contains(preferenceKey);
	}
	
	public static int getPreference(Context mContext, String preferenceKey){
		// Reading a key stored under another type throws ClassCastException.
		return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(preferenceKey, 0);
	}
	
	public static void setPreferenceForInt(Context mContext, String preferenceKey, int value) {
		SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = sharePref.edit();
		editor.putInt(preferenceKey, value);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		editor.commit();
	}
	
	public static void setFloatPreferences(Context act, String key, float Values) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(act);
		// Like the int setter, this writes with commit, so the value is on disk when the call
		// returns.
		pref.edit().putFloat(key, Values).commit();
	}

	public static float getFloatPreferences(Context act,String key) {
		return PreferenceManager.getDefaultSharedPreferences(act).getFloat(key, 0);
	}

	public static void setLongPreferences(Context act, String key, long Values) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(act);
		pref.edit().putLong(key, Values).commit();
	}

	public static long getLongPreferences(Context act,String key) {
		return PreferenceManager.getDefaultSharedPreferences(act).getLong(key, 0);
	}
		
}
