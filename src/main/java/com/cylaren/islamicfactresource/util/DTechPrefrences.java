package com.cylaren.islamicfactresource.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DTechPrefrences {

	/**
	 * All values live in the app's default shared preferences. The getters return 0 for a missing
	 * key, so this check is the only way to tell a stored 0 from an absent one.
	 */
	public static boolean checkPrefrenceExists(Context mContext, String prefrenceKey){
		SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(mContext);
		return sharePref.contains(prefrenceKey);
	}
	
	public static int getPreference(Context mContext, String prefrenceKey){
		// Reading a key stored under another type throws ClassCastException.
		return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(prefrenceKey, 0);
	}
	
	public static void setPreferenceForInt(Context mContext, String prefrenceKey, int value) {
		SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = sharePref.edit();
		editor.putInt(prefrenceKey, value);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		editor.commit();
	}
	
	public static void setFloatPrefrences(Context act, String key, float Values) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(act);
		pref.edit().putFloat(key, Values).commit();
	}

	public static float getFloatPrefrences(Context act,String key) {
		return PreferenceManager.getDefaultSharedPreferences(act).getFloat(key, 0);
	}

	public static void setLongPrefrences(Context act, String key, long Values) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(act);
		pref.edit().putLong(key, Values).commit();
	}

	public static long getLongPrefrences(Context act,String key) {
		return PreferenceManager.getDefaultSharedPreferences(act).getLong(key, 0);
	}
		
}
