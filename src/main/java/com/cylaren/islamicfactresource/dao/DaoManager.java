/*
 * Keeps one process-wide greenDAO session over the app's SQLite file and, on first run, overwrites
 * that file with the copy bundled in assets. getSession sets the order: mark a pending change in
 * DbChangePrefKey, open the helper, database, master and session, copy the asset while copyDbKey
 * is unset, then, if the mark is 1, raise it to 2, drop every cached object and open them again.
 */
package com.cylaren.islamicfactresource.dao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.cylaren.islamicfactresource.db.dao.DaoMaster;
import com.cylaren.islamicfactresource.db.dao.DaoSession;
import com.cylaren.islamicfactresource.util.DTechPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DaoManager {
	private static DaoMaster mDaoMaster = null;
	private static DaoMaster.DevOpenHelper mDevOpenHelper = null;
	private static DaoSession mDaoSession = null;
	public static SQLiteDatabase mSqliteDb=null;
	public static final String DT_PREFERENCES="DTechPrefrences";
	public static final String KEY="copyDbKey";
	
	/**
	 * Example on a fresh install: copyDbKey is absent, so the mark becomes 1 and the helper opens
	 * with dbExists false; the asset is copied and copyDbKey is set; the mark goes to 2 and the
	 * reopened helper sees dbExists true. Later calls find both settled and return the cached
	 * session.
	 */
	public static DaoSession getSession(Activity act) {
		boolean existsVersionUpdate = checkPreferencesExists(act, KEY);
		if (!existsVersionUpdate) {
			DTechPreferences.setPreferenceForInt(act,
					"DbChangePrefKey", 1);
		}
		setSessionObj(act);
		if (!checkPreferencesExists(act, KEY))
			copyDataBase(act);
		int versionUpdate = DTechPreferences.getPreference(act,
				"DbChangePrefKey");
		if (versionUpdate == 1) {
			try {
				DTechPreferences.setPreferenceForInt(act,
						"DbChangePrefKey", 2);
				mDevOpenHelper=null;
				if(mSqliteDb!=null)
					mSqliteDb.close();
				mSqliteDb=null;
				mDaoMaster=null;
				mDaoSession=null;
				setSessionObj(act);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mDaoSession;
	}
	/**
	 * Each object is created only if its field is null, in dependency order; an exception is
	 * swallowed and leaves that field and the ones after it null, so getSession can then return
	 * null.
	 */
	private static void setSessionObj(Activity act){
		try {
			if (mDevOpenHelper == null)
				mDevOpenHelper = new DaoMaster.DevOpenHelper(act, "IslamicFactsResource.sqlite", null,checkPreferencesExists(act, KEY));
			if (mSqliteDb == null)
				mSqliteDb = mDevOpenHelper.getWritableDatabase();
			if (mDaoMaster == null)
				mDaoMaster = new DaoMaster(mSqliteDb,act);
			if (mDaoSession == null)
				mDaoSession = mDaoMaster.newSession();
		} catch (Exception e) {
		}
	}
	public static void copyDataBase(Context context){
        byte[] buffer = new byte[1024];
        int length;
        File outFile = context.getDatabasePath("IslamicFactsResource.sqlite");
        try (InputStream myInput = context.getAssets().open("IslamicFactsResource.sqlite");
                OutputStream myOutput = new FileOutputStream(outFile)) {
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
                myOutput.flush();
            }
            // The key is set only after the whole file was written; on an I/O error the method
            // returns with the key unset, so the next getSession copies again.
            setPreferences(context, 1, KEY);
        } catch (FileNotFoundException e) {
            return;
        } catch (IOException e) {
            return;
        }
	}
	public static boolean checkPreferencesExists(Context c, String key) {
		SharedPreferences myPrefs = c.getSharedPreferences(DT_PREFERENCES,Context.MODE_PRIVATE);
		return myPrefs.contains(key);
	}
	public static void setPreferences(Context c, int value, String key) {
		SharedPreferences sPrefs = c.getSharedPreferences(DT_PREFERENCES,Context.MODE_PRIVATE);
		sPrefs.edit().putInt(key, value).commit();
	}
	public static int getPreferencesInt(Context c, String key) {
		SharedPreferences sPrefs = c.getSharedPreferences(DT_PREFERENCES,Context.MODE_PRIVATE);
		// Returns 0 when the key has never been set.
		return sPrefs.getInt(key, 0);
	}
}
