/*
 * Checks MainActivity's wheel. A tap turns the needle image to that item's angle over about 600
 * ms, and only then starts the item's screen, while other taps are ignored during the turn. The
 * angles shown are 180 for moreAppsImageView, which opens SearchActivity, 0 for Categories, 90 for
 * Random and 270 for Favourites. A tap on the item the needle already points at starts its screen
 * at once. The file also checks the empty-favourites dialog and the rate prompt that appears after
 * enough wheel starts.
 */
package com.cylaren.islamicfactresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.cylaren.islamicfactresource.db.dao.FACTS;
import com.cylaren.islamicfactresource.util.DTechPreferences;
import com.cylaren.islamicfactresource.util.LocalRateAppClass;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/** Jobs 3 and 11: the wheel menu and the rate prompt. */
public class WheelTest extends AppCase {

	private static float needle(Activity wheel) {
		return wheel.findViewById(R.id.needleImageView).getRotation();
	}

	/**
	 * Moves time in 15 ms steps, rounding up: 300 ms takes 20 steps, and 400 ms takes 27 steps,
	 * which is 405 ms.
	 */
	private static void turn(long millis) {
		for (long ms = 0; ms < millis; ms += 15)
			idle(15);
	}

	@Test
	public void categoriesTurnsTheNeedleToZeroThenOpensTheListWithTouchesOffMeanwhile() {
		MainActivity wheel = startApp();
		idle(100);
		assertEquals(180f, needle(wheel), 0f);
		// Frames follow the clock in 15 ms steps, so the turn takes its 600 ms.
		ShadowChoreographer.setPaused(true);
		tap(wheel.findViewById(R.id.categoryImageView));
		turn(300);
		// Halfway through the turn nothing has started yet, and the needle lies between 180 and 0.
		assertNull(shadowOf(wheel).getNextStartedActivity());
		assertTrue(needle(wheel) > 0f && needle(wheel) < 180f);
		// This Random tap falls inside the turn, so about 705 ms after the first tap the needle is
		// at 0, not 90, and only the list has started.
		tap(wheel.findViewById(R.id.randomImageView));
		turn(400);
		assertEquals(0f, needle(wheel), 0f);
		assertEquals(CategoryListActivity.class.getName(), shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
		// Here a tap made after the list was started starts nothing, even after 700 ms.
		tap(wheel.findViewById(R.id.randomImageView));
		turn(700);
		assertNull(shadowOf(wheel).getNextStartedActivity());
	}

	@Test
	public void randomOpensTheReaderAndTouchesComeBackSoSearchCanBeTurnedTo() {
		MainActivity wheel = startApp();
		tap(wheel.findViewById(R.id.randomImageView));
		idle(600);
		assertEquals(90f, needle(wheel), 0f);
		Intent random = shadowOf(wheel).getNextStartedActivity();
		assertEquals(FactDisplayActivity.class.getName(), random.getComponent().getClassName());
		assertEquals(1, random.getIntExtra("RANDOMKEY", -1));
		// After Random the wheel accepts taps again, and the turn from 90 back to 180 also
		// finishes within 600 ms.
		tap(wheel.findViewById(R.id.moreAppsImageView));
		idle(600);
		assertEquals(180f, needle(wheel), 0f);
		assertEquals(SearchActivity.class.getName(), shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchWhereTheNeedleStartsOpensAtOnce() {
		MainActivity wheel = startApp();
		idle(100);
		ShadowChoreographer.setPaused(true);
		// The needle already rests at 180, so Search starts at once even with frames paused.
		tap(wheel.findViewById(R.id.moreAppsImageView));
		assertEquals(SearchActivity.class.getName(), shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
		assertEquals(180f, needle(wheel), 0f);
	}

	@Test
	public void favouritesWithNoneSaysTheListIsEmptyAndWithOneOpensTheReader() {
		MainActivity wheel = startApp();
		View favourites = wheel.findViewById(R.id.favroteImageView);
		tap(favourites);
		idle(600);
		assertEquals(270f, needle(wheel), 0f);
		assertNull(shadowOf(wheel).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Favourite List is Empty", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());

		FACTS fact = db().getFACTSDao().load(5L);
		fact.setISFAVORITE(true);
		db().getFACTSDao().update(fact);
		// Once fact 5 is marked, the same tap starts the reader without any idle, because the
		// needle is already at 270.
		tap(favourites);
		Intent opened = shadowOf(wheel).getNextStartedActivity();
		assertEquals(FactDisplayActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(3, opened.getIntExtra("FAVORITESKEY", -1));
	}

	@Test
	public void theRatePromptShowsOnceWhenTheUsesReachTheCount() {
		startApp().finish();
		// startApp and then RATE_COUNT - 1 more openings bring the stored count to RATE_COUNT, and
		// no prompt appears along the way.
		for (int uses = 1; uses < LocalRateAppClass.RATE_COUNT; uses++) {
			open(intent(MainActivity.class)).finish();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		assertEquals(LocalRateAppClass.RATE_COUNT, DTechPreferences.getPreference(RuntimeEnvironment.getApplication(), LocalRateAppClass.RATE_COUNT_KEY));
		// The next opening, past RATE_COUNT uses, shows the prompt.
		Activity wheel = open(intent(MainActivity.class));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button rate = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Rate Now", rate.getText().toString());
		rate.performClick();
		idle(0);
		Intent store = shadowOf(wheel).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.cylaren.islamicfactresource", store.getDataString());
		wheel.finish();
		open(intent(MainActivity.class));
		// Once Rate Now has been pressed no new dialog is made, so the latest dialog is still the
		// same object.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
