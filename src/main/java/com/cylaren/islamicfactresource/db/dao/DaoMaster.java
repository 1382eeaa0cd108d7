/*
 * Defines the greenDAO master for the CATEGORY, FACTS and Product tables and the open helpers that
 * create or upgrade them. The schema version everywhere is DbChangePrefKey. The static sDbExists
 * is set by each DevOpenHelper. It tells onCreate whether to use IF NOT EXISTS, and it tells
 * onUpgrade whether to rebuild the tables or only add columns to the copied file.
 */
package com.cylaren.islamicfactresource.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cylaren.islamicfactresource.util.DTechPreferences;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Static, so the last DevOpenHelper built decides for every helper in the process.
	 */
	public static boolean sDbExists = false;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		CATEGORYDao.createTable(db, ifNotExists);
		FACTSDao.createTable(db, ifNotExists);
		ProductDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		CATEGORYDao.dropTable(db, ifExists);
		FACTSDao.dropTable(db, ifExists);
		ProductDao.dropTable(db, ifExists);
	}

	public static abstract class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, DTechPreferences.getPreference(context, "DbChangePrefKey"));
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version ");
			createAllTables(db, sDbExists);
		}

	}

	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory,boolean dbExists) {
			super(context, name, factory);
			sDbExists = dbExists;
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion
					+ " to " + newVersion + " by dropping all tables");
			if (!sDbExists) {
				dropAllTables(db, true);
				onCreate(db);
			} else {
				// copied database already exists: add the new columns instead of recreating
				try {
					// The three statements share one try, so if one fails, for instance because
					// its column already exists, the later ones are skipped and the error is
					// ignored.
					String alter = "ALTER TABLE CATEGORY ADD COLUMN ISNEW INTEGER DEFAULT 0";
					db.execSQL(alter);
					alter = "ALTER TABLE FACTS ADD COLUMN ISNEW INTEGER DEFAULT 0";
					db.execSQL(alter);
					alter = "ALTER TABLE FACTS ADD COLUMN ISVISIBLEFREE INTEGER DEFAULT 0";
					db.execSQL(alter);

				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Registering the three DAO classes fills daoConfigMap, which newSession hands to every
	 * DaoSession.
	 */
	public DaoMaster(SQLiteDatabase db,Context context) {
		super(db,DTechPreferences.getPreference(context, "DbChangePrefKey"));
		registerDaoClass(CATEGORYDao.class);
		registerDaoClass(FACTSDao.class);
		registerDaoClass(ProductDao.class);
	}

	@Override
	public DaoSession newSession() {
		// Defaults to a session identity scope, so an entity loaded twice by key in one session is
		// the same object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

}
