/*
 * Checks everything that happens before the wheel is used. SplashActivity copies the bundled
 * database, records that in preferences, and starts MainActivity after one second or at once on a
 * tap. The file also covers a failed copy, reopening the shared database, and the facts the first
 * start adds, which a paid product does not get. Last, it checks the banner and push callback set
 * up for the unpaid product. The counts rest on the 32 bundled facts.
 */
package com.cylaren.islamicfactresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.view.ViewGroup;

import com.cylaren.islamicfactresource.dao.DaoManager;
import com.cylaren.islamicfactresource.dao.DatabaseOpenHelper;
import com.cylaren.islamicfactresource.db.dao.CATEGORY;
import com.cylaren.islamicfactresource.db.dao.FACTS;
import com.cylaren.islamicfactresource.db.dao.Product;
import com.cylaren.islamicfactresource.util.DTechPreferences;
import com.google.android.gms.ads.AdView;
import com.parse.PushService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1, 2 and 12: the splash, the first-start data, and what is set up for the unpaid product. */
public class StartTest extends AppCase {

	@Test
	public void splashCopiesTheDatabaseThenOpensTheWheelAfterItsSecond() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash waits a full second: nothing has started at 900 ms, and by 1000 ms
		// MainActivity has been started and the splash is finishing.
		idle(900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(100);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(DaoManager.checkPreferencesExists(splash, "copyDbKey"));
		assertEquals(2, DTechPreferences.getPreference(splash, "DbChangePrefKey"));
		assertEquals("Quran", db().getCATEGORYDao().load(1L).getName());
		// The started MainActivity has not run at this point, so the table still holds only the 32
		// bundled facts.
		assertEquals(32, db().getFACTSDao().count());
	}

	@Test
	public void aTapOpensTheWheelAtOnceAndTheTimerDoesNotOpenItAgain() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.findViewById(R.id.splashLayout).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The tap cancels the timer, so a further two seconds record no second start.
		idle(2000);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void withoutTheCopiedDatabaseTheSplashSaysWriteAccessDenied() {
		// A folder where the database file belongs makes the copy fail.
		RuntimeEnvironment.getApplication().getDatabasePath("IslamicFactsResource.sqlite").mkdirs();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle(1000);
		// A failed copy starts nothing and shows a dialog instead, and its OK button finishes the
		// splash.
		assertNull(shadowOf(splash).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Write Access Denied!", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void theSharedCopyOfTheBundledDatabaseOpensAgainAfterItIsClosed() {
		Context app = RuntimeEnvironment.getApplication();
		DTechPreferences.setPreferenceForInt(app, "DbChangePrefKey", 1);
		// getDatabaseInstance has to hand out a working database after the one it returned earlier
		// was closed.
		DatabaseOpenHelper.getDatabaseInstance(app).close();
		assertEquals(32, DatabaseUtils.queryNumEntries(DatabaseOpenHelper.getDatabaseInstance(app), "FACTS"));
	}

	@Test
	public void firstStartAddsDreamsLoadsEachFactFileOnceAndDropsTheOldFacts() throws Exception {
		startApp();
		CATEGORY dreams = db().getCATEGORYDao().load(9L);
		assertEquals("Dreams", dreams.getName());
		assertTrue(dreams.getISNEW());
		// Fact 24 is the one bundled fact this start removes, which leaves 31.
		assertNull(db().getFACTSDao().load(24L));
		List<FACTS> facts = db().getFACTSDao().loadAll();
		// 31 bundled facts left, 3 old ones, 4 new ones and 4 Prophets' entries joined in pairs
		assertEquals(31 + 3 + 4 + 2, facts.size());
		Set<String> texts = new HashSet<String>();
		for (FACTS fact : facts) {
			// Set.add returns false on a repeat, so any duplicate text fails here and is named in
			// the message.
			assertTrue(fact.getFactText(), texts.add(fact.getFactText()));
			// Ids above 32 are the facts added on this start, and each must be new and belong to a
			// category marked new.
			if (fact.getId() > 32) {
				assertTrue(fact.getISNEW());
				assertTrue(fact.getCATEGORY().getISNEW());
			}
		}
		// The last row is one of the joined Prophets entries: category 3, holding two texts
		// separated by a newline.
		FACTS prophets = facts.get(facts.size() - 1);
		assertEquals(3, prophets.getCategoryId());
		assertTrue(prophets.getFactText().startsWith("Isa (Jesus)"));
		assertTrue(prophets.getFactText().contains("\nHis mother Maryam"));

		// A later start, in a new process, keeps the database and loads nothing again.
		prophets.setISFAVORITE(true);
		db().getFACTSDao().update(prophets);
		endProcess();
		startApp();
		// The totals are still 40 facts (31 + 3 + 4 + 2) and 9 categories, and the favourite flag
		// is still set, so the database was kept and nothing was loaded twice.
		assertEquals(40, db().getFACTSDao().count());
		assertEquals(9, db().getCATEGORYDao().count());
		assertTrue(db().getFACTSDao().load(prophets.getId()).getISFAVORITE());
	}

	@Test
	public void theUnpaidProductGetsTheBannerNewFactsAndPush() {
		ViewGroup banner = (ViewGroup) startApp().findViewById(R.id.mainBannerLinearLayout);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertEquals(MainActivity.class, PushService.getDefaultPushCallback());
	}

	@Test
	public void aPaidProductGetsNoBannerAndNoNewFacts() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Product product = db().getProductDao().load(1L);
		// The product becomes paid during the splash second, after the copy but before
		// MainActivity runs.
		product.setStatus(1);
		db().getProductDao().update(product);
		idle(1000);
		MainActivity wheel = next(splash);
		assertEquals(0, ((ViewGroup) wheel.findViewById(R.id.mainBannerLinearLayout)).getChildCount());
		// 34 = 31 + 3: fact 24 is still dropped and the three old facts still come in, but the
		// four new facts and the joined Prophets entries are never loaded.
		assertEquals(31 + 3, db().getFACTSDao().count());
	}
}
