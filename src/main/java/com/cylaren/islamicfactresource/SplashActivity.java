/*
 * Splash screen that stores the preference value 2 under DbChangePrefKey, opens the DAO session
 * and records screen metrics and fonts in static fields. After 1000 ms, or on a tap anywhere on
 * the layout, gotoMainScreen opens MainActivity if DaoManager reports that its KEY preference
 * exists. Otherwise it shows a dialog whose OK button finishes the activity. The pending timer is
 * removed on a tap and in finish, so only one of the two triggers takes effect.
 */
package com.cylaren.islamicfactresource;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.cylaren.islamicfactresource.dao.DaoManager;
import com.cylaren.islamicfactresource.util.DTechPreferences;
import com.cylaren.islamicfactresource.util.Screen;
import com.cylaren.islamicfactresource.util.Utilities;

public class SplashActivity extends Activity {

	private int SPLASH_TIME_OUT = 1000;
	private Handler mSplashTimeOutHandler = new Handler();

	private static int NEW_VERSION = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// Any exception from these setup steps is ignored and the splash continues.
		try {
			/*
			 * set the DbChangePrefKey according to the new db version;
			 * "DbChangePrefKey" is the key and the DB version number is the
			 * preference value
			 */
			DTechPreferences.setPreferenceForInt(
					SplashActivity.this, "DbChangePrefKey", NEW_VERSION);

			// make a call to DaoManager to get Db Object
			DaoManager.getSession(SplashActivity.this);

			// A zero width means the static screen values have not been filled in this process
			// yet.
			if (Screen.WIDTH == 0) {
				setScreenSize(SplashActivity.this);
			}
		} catch (Exception e) {

		}

		findViewById(R.id.splashLayout).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {

						gotoMainScreen();
						// Removing the timer stops gotoMainScreen from running a second time when
						// the delay ends.
						mSplashTimeOutHandler.removeCallbacks(splashRunnable);

					}
				});
		mSplashTimeOutHandler.postDelayed(splashRunnable, SPLASH_TIME_OUT);

	}

	/**
	 * Initialized with the field, before onCreate runs, so it is non-null when posted.
	 */
	private Runnable splashRunnable = new Runnable() {
		public void run() {

			gotoMainScreen();

		}
	};

	private void gotoMainScreen() {

		// False also when the check throws, which leads to the dialog.
		if (checkDbAvailability()) {

			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			AQuery aq=new AQuery(SplashActivity.this);
			Utilities.setStartEndAnimation(aq);
			finish();
		} else {
			// show copy db dialog
			handleDbCopyDialog();
		}

	}

	private boolean checkDbAvailability() {
		boolean status = false;
		try {
			status = DaoManager.checkPreferencesExists(
					SplashActivity.this, DaoManager.KEY);

		} catch (Exception e) {
		}
		return status;
	}

	/**
	 * Fills the Screen statics once per process. Example: 1080×1920 pixels at density 3 gives
	 * HEIGHT_FACTOR 160, WIDTH_FACTOR 135, WIDTH_DP 360 and HEIGHT_DP 640, all by integer
	 * division.
	 */
	public static void setScreenSize(Activity act) {
		if (Screen.WIDTH == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) act
					.getSystemService(Context.WINDOW_SERVICE);

			Display display = windowManager.getDefaultDisplay();
			display.getMetrics(metrics);
			Screen.WIDTH = metrics.widthPixels;
			Screen.HEIGHT = metrics.heightPixels;
			Screen.HEIGHT_FACTOR = Screen.HEIGHT / 12;
			Screen.WIDTH_FACTOR = Screen.WIDTH / 8;
			Screen.WIDTH_DP = (int) (Screen.WIDTH / metrics.density);
			Screen.HEIGHT_DP = (int) (Screen.HEIGHT / metrics.density);

			// Fonts are loaded from assets in the same one-time step as the metrics.
			Utilities.CUSTOM_FONT = Typeface.createFromAsset(act.getAssets(),"PERTILI.TTF");
			Utilities.CUSTOM_FONT_BOLD = Typeface.createFromAsset(act.getAssets(),"PERB_BOLD.TTF");

		}

	}

	/**
	 * Removes any pending timer so it cannot reach gotoMainScreen after the activity has finished.
	 */
	@Override
	public void finish() {
		try {
			mSplashTimeOutHandler.removeCallbacks(splashRunnable);
			System.gc();
		} catch (Exception e) {
		}
		super.finish();
	}

	private void handleDbCopyDialog() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// The dialog is cancelable, so Back dismisses it without finishing; only OK calls finish.
		alertDialogBuilder.setTitle("Write Access Denied!");
		alertDialogBuilder
				.setMessage("Please check your SD-card or Enable write permissions")
				.setCancelable(true)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								finish();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}
}
