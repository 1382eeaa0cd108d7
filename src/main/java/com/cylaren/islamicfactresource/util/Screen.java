/*
 * Static screen metrics in pixels and dp that Scaler and Utilities turn into sizes.
 */
package com.cylaren.islamicfactresource.util;

/**
 * Screen size, filled once by SplashActivity.setScreenSize. All values are 0 until then.
 */
public class Screen {

	public static int WIDTH;
	public static int HEIGHT;
	public static int WIDTH_FACTOR;
	public static int HEIGHT_FACTOR;
	public static int WIDTH_DP;
	public static int HEIGHT_DP;

}
