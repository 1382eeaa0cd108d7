/*
 * Lazily creates one helper that overwrites the database file with the bundled asset and keeps a
 * single shared SQLiteDatabase opened straight from that file. getDatabaseInstance builds the
 * helper on the first call, and its constructor creates the file, copies the asset over it and
 * opens it; later calls only reopen the shared handle when it was closed.
 */
package com.cylaren.islamicfactresource.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cylaren.islamicfactresource.util.DTechPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

	private Context context;
	private static File dbFile;
	private static SQLiteDatabase dbObject = null;
	private static DatabaseOpenHelper dbInstance = null;

	public static SQLiteDatabase getDatabaseInstance(Context _context) {

		if (dbInstance == null) {
			dbInstance = new DatabaseOpenHelper(_context);
		}
		// dbFile is set by the constructor, so this needs the first call to have built the helper;
		// flags 0 equal OPEN_READWRITE.
		if (dbObject == null || !dbObject.isOpen()) {
			dbObject = SQLiteDatabase.openDatabase(dbFile.getPath(), null, 0);
		}
		return dbObject;
	}

	/**
	 * The version comes from DbChangePrefKey; a stored value below 1 makes SQLiteOpenHelper throw
	 * here, before any copy.
	 */
	private DatabaseOpenHelper(Context _context) {
		super(_context, "IslamicFactsResource.sqlite", null,
				DTechPreferences.getPreference(_context,
						"DbChangePrefKey"));
		context = _context;
		this.getWritableDatabase(); // create
									// empty
									// database

		dbFile = context.getDatabasePath("IslamicFactsResource.sqlite");
		try {
			// Unlike DatabaseCopyHelper, this copy always replaces the file. It runs once per
			// process because the constructor is reached only through the singleton.
			copyDataBaseFromAssets();
			open();
		} catch (IOException _e) {
			_e.printStackTrace();
		} catch (Exception _e) {
			_e.printStackTrace();
		}
	}

	/**
	 * Method to copy database from the assets folder.
	 * */
	public void copyDataBaseFromAssets() throws IOException {

		try (InputStream mInput = context.getAssets().open(
				"IslamicFactsResource.sqlite");
				OutputStream mOutput = new FileOutputStream(dbFile.getPath())) {
			byte[] mBuffer = new byte[1024];
			int mLength;
			while ((mLength = mInput.read(mBuffer)) > 0) {
				mOutput.write(mBuffer, 0, mLength);
			}
			mOutput.flush();
		}
	}

	/**
	 * Database open method
	 * */
	public synchronized void open() {
		try {
			if (dbObject == null || !dbObject.isOpen()) {
				dbObject = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
						SQLiteDatabase.OPEN_READWRITE);
			}
		} catch (Exception _exc) {
			_exc.printStackTrace();
		}
	}

	/**
	 * Both callbacks are empty, so a version change leaves the copied schema untouched.
	 */
	@Override
	public void onCreate(SQLiteDatabase _sqlDatabase) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase _sqlDatabase, int _oldVersion,
			int _newVersion) {

	}

	/**
	 * Database close method
	 * */
	@Override
	public synchronized void close() {

		// the singleton is usually this instance; closing it again would recurse
		if (dbInstance != null && dbInstance != this)
			dbInstance.close();

		// dbObject is static, so this closes the handle every caller shares; the next
		// getDatabaseInstance reopens it.
		if (dbObject != null)
			if (dbObject.isOpen())
				dbObject.close();
		super.close();
	}
}
