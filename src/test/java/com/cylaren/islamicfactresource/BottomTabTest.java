/*
 * Checks what each bottom tab of the fact reader starts, using the reader for category 5. Most
 * tests only inspect the intent the tap recorded; the info test also builds the screen to compare
 * its texts with the string resources.
 */
package com.cylaren.islamicfactresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

/** Jobs 9 and 10: the reader's bottom tabs, and the info screen. */
public class BottomTabTest extends AppCase {

	@Test
	public void homeReturnsToTheWheelClosingTheScreensAboveIt() {
		startApp();
		Intent home = touch(reader(5), R.id.homeImageView);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// Masking keeps only the clear-top bit, so other flags on the intent do not affect the
		// check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void searchIsLimitedToTheCategoryBeingRead() {
		startApp();
		Intent search = touch(reader(5), R.id.adsImageView);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(5L, search.getLongExtra("SEARCH_CAT", -1));
		// A reader opened with RANDOMKEY instead of a category sends a search intent without the
		// SEARCH_CAT extra.
		search = touch(open(intent(FactDisplayActivity.class).putExtra("RANDOMKEY", 1)), R.id.adsImageView);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertFalse(search.hasExtra("SEARCH_CAT"));
	}

	@Test
	public void rateOpensTheStorePage() {
		startApp();
		Intent rate = touch(reader(5), R.id.rateImageView);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.cylaren.islamicfactresource", rate.getDataString());
	}

	@Test
	public void infoOpensTheAboutScreen() {
		startApp();
		Activity reader = reader(5);
		tap(reader.findViewById(R.id.infoImageView));
		Activity info = next(reader);
		assertEquals(InfoActivity.class, info.getClass());
		assertEquals(info.getString(R.string.about_app), ((TextView) info.findViewById(R.id.infoAboutTextView)).getText().toString());
		assertEquals(info.getString(R.string.app_copy_right), ((TextView) info.findViewById(R.id.infoCopyRightTextView)).getText().toString());
	}

	/**
	 * Returns null when the tap started nothing, which makes the caller's getComponent or
	 * getAction throw.
	 */
	private static Intent touch(Activity reader, int tab) {
		tap(reader.findViewById(tab));
		return shadowOf(reader).getNextStartedActivity();
	}
}
