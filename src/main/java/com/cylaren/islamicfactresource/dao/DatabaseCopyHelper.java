/*
 * Makes sure the bundled SQLite file exists in the app's databases directory before anything opens
 * it, then offers a second read-write connection to that same file. Construction checks for the
 * file and copies the asset only when it is absent. openDatabase must be called afterwards before
 * getSqliteDatabase returns anything, and close shuts that connection as well as the helper's own.
 * onUpgrade is empty, so a schema version change leaves the copied file as it is.
 */
package com.cylaren.islamicfactresource.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cylaren.islamicfactresource.db.dao.DaoMaster;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Open helper that, when it is constructed, copies the bundled database from assets into the app's
 * databases directory if no file is there yet.
 */
public class DatabaseCopyHelper extends DaoMaster.OpenHelper {
	private Context context;
	/**
	 * Static, so every construction overwrites it for all instances.
	 */
	private static String DB_PATH;
	private SQLiteDatabase sqliteDatabase;

	public DatabaseCopyHelper(Context context, SQLiteDatabase.CursorFactory factory) {
		// The helper and DB_PATH use the same file name, so the copied file is the one the helper
		// itself later opens.
		super(context, "IslamicFactsResource.sqlite", factory);
		this.context = context;
		DB_PATH = context.getDatabasePath("IslamicFactsResource.sqlite")
				.getPath();
		try {
			createDataBase();
		} catch (Exception e) {
			// Any failure while creating the database becomes an Error, which callers do not
			// normally catch.
			throw new Error("Unable to create database");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}

	/**
	 * getSqliteDatabase returns null until this method has been called.
	 */
	public void openDatabase() {
		sqliteDatabase = SQLiteDatabase.openDatabase(DB_PATH, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {

		if (sqliteDatabase != null && sqliteDatabase.isOpen()) {
			sqliteDatabase.close();
		}
		super.close();
	}

	public SQLiteDatabase getSqliteDatabase() {
		return this.sqliteDatabase;
	}

	/**
	 * Copies only when the file is missing, so an existing file is never replaced, even by a newer
	 * asset.
	 */
	public void createDataBase() {
		boolean dbExist = databaseExists();
		if (!dbExist) {

			copyDataBase();
		}
	}

	private boolean databaseExists() {
		File dbFile = new File(DB_PATH);
		return dbFile.exists();
	}

	public void copyDataBase() {

		byte[] buffer = new byte[1024];
		int length;
		// Before Android 7 the databases directory is not made until a database is opened.
		new File(DB_PATH).getParentFile().mkdirs();
		try (InputStream myInput = context.getAssets().open("IslamicFactsResource.sqlite");
				OutputStream myOutput = new FileOutputStream(DB_PATH)) {
			// read returns -1 at end of stream, which ends the loop.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
				myOutput.flush();
			}
		} catch (FileNotFoundException e) {
			// Either failure ends the copy without an exception, so neither ever reaches the
			// constructor's catch.
			return;
		} catch (IOException e) {
			return;
		}
	}
}
