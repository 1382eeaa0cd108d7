/*
 * Static helpers shared across screens: the app's fonts, the transition animations set when
 * screens open and close, whole-file reads of the bundled JSON fact assets, and sizes as
 * percentages of the screen. The percentage helpers read Screen directly and return 0 until it is
 * filled.
 */
package com.cylaren.islamicfactresource.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import com.androidquery.AQuery;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Utilities {

	/* Set by SplashActivity.setScreenSize */
	public static Typeface CUSTOM_FONT;
	public static Typeface CUSTOM_FONT_BOLD;

	/* Opening a screen: the new one slides in from the left */
	public static void setStartEndAnimation(AQuery aq) {
		aq.overridePendingTransition5(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/* Closing a screen: the reverse, fading back */
	public static void setEndStartAnimation(AQuery aq) {
		aq.overridePendingTransition5(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static String getStringFromFileOld(Context context) throws IOException {
		return readAsset(context, "oldfacts.json");
	}

	public static String getStringFromFile(Context context) throws IOException {
		return readAsset(context, "newfacts.json");
	}

	public static String getStringFromFileProphets(Context context) throws IOException {
		return readAsset(context, "prophets.json");
	}

	/* Whole text of an asset file, read as UTF-8 */
	private static String readAsset(Context context, String fileName) throws IOException {
		// A missing asset makes open throw an IOException before the try, so there is no stream to
		// close.
		InputStream in = context.getAssets().open(fileName);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// The bytes are collected first and decoded once, so a multi-byte UTF-8 character
			// split across two 8192-byte reads still decodes correctly.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public static ImageDimensions getImageSize(BitmapDrawable draw) throws FileNotFoundException {
		return new ImageDimensions(draw.getBitmap().getWidth(), draw.getBitmap().getHeight());
	}

	public static float getWidthDpPercent(float percent) {
		return Screen.WIDTH_DP * percent / 100f;
	}

	public static float getHeightDpPercent(float percent) {
		return Screen.HEIGHT_DP * percent / 100f;
	}

	public static float getWidthPixelsPercent(float percent) {
		// Unlike Scaler, the result keeps its fraction: WIDTH 1080 at 12.5 percent gives 135.0.
		return Screen.WIDTH * percent / 100f;
	}

	public static float getHeightPixelsPercent(float percent) {
		return Screen.HEIGHT * percent / 100f;
	}

}
