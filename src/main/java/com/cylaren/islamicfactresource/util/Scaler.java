/*
 * Resizes drawables and computes sizes as percentages of the measured screen, all from the static
 * Screen values.
 */
package com.cylaren.islamicfactresource.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Scales the "_xx" art, drawn for a baseWidth x baseHeight screen, to this screen. Screen must
 * be measured first (SplashActivity.setScreenSize), otherwise images shrink to 1 px.
 */
public class Scaler {

	private Activity mAct;
	private int mBaseWidth;
	private int mBaseHeight;

	public Scaler(Activity act, int baseWidth, int baseHeight) {
		mAct = act;
		mBaseWidth = baseWidth;
		mBaseHeight = baseHeight;
	}

	/* mode 1 scales by the width ratio, mode 2 by the height ratio; both sides by the same ratio */
	public Drawable getDrawable(int id, short mode) {
		Bitmap bitmap = BitmapFactory.decodeResource(mAct.getResources(), id);
		// Example for mode 1: with Screen.WIDTH 1080 and a base width of 720 the ratio is 1.5, so
		// a 200 x 100 bitmap becomes 300 x 150. Any mode other than 2 uses the width.
		float ratio = mode == 2 ? (float) Screen.HEIGHT / mBaseHeight : (float) Screen.WIDTH / mBaseWidth;
		// Rounding can give 0 for tiny images or small ratios, and createScaledBitmap rejects a
		// size of 0, so each side is kept at least 1.
		int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
		int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
		return new BitmapDrawable(mAct.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
	}

	public void scaleImage(int drawableId, int viewId) {
		scaleImage(drawableId, viewId, (short) 1);
	}

	public void scaleImage(int drawableId, int viewId, short mode) {
		((ImageView) mAct.findViewById(viewId)).setImageDrawable(getDrawable(drawableId, mode));
	}

	public int getDpFromPercentageOfHeight(float percent) {
		// The int cast truncates: with HEIGHT_DP 640, 12.5 percent gives 80, and 12.6 percent
		// (80.64) also gives 80.
		return (int) (Screen.HEIGHT_DP * percent / 100);
	}

	public int getDpFromPercentageOfWidth(float percent) {
		return (int) (Screen.WIDTH_DP * percent / 100);
	}

	public int getPixelsFromPercentageOfWidth(float percent) {
		return (int) (Screen.WIDTH * percent / 100);
	}

	public int getPixelsFromPercentageOfHeight(float percent) {
		return (int) (Screen.HEIGHT * percent / 100);
	}

}
