/*
 * Base for the Robolectric tests, which drive the app screen by screen on the main looper. A test
 * starts at the splash, reads the intent each screen started, and builds the next screen from it
 * with open, advancing the looper so posted work runs. Helpers tap views, read the reader's
 * visible page and load facts straight from the database. After every test the static database
 * state in DaoManager is closed and reset.
 */
package com.cylaren.islamicfactresource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylaren.islamicfactresource.dao.DaoManager;
import com.cylaren.islamicfactresource.db.dao.DaoSession;
import com.cylaren.islamicfactresource.db.dao.FACTS;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the tests: the app is started from its launcher and each screen is opened with
 * the intent that the screen before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	/** DaoManager keeps its database in static fields, which outlive a test's app, as a process would. */
	@After
	public void endProcess() throws Exception {
		// Waiting first lets the reader's save threads finish writing before the database they use
		// is closed.
		saved();
		if (DaoManager.mSqliteDb != null)
			DaoManager.mSqliteDb.close();
		// These names must match DaoManager's static fields; nulling them makes the next test's
		// getSession build a fresh session.
		for (String name : new String[] { "mDaoMaster", "mDevOpenHelper", "mDaoSession", "mSqliteDb" }) {
			Field field = DaoManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** Starts SplashActivity and lets its timer open the wheel. */
	protected static MainActivity startApp() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle(1000);
		return next(splash);
	}

	/** Opens the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		// getNextStartedActivity only returns the recorded intent without starting anything, so
		// the screen is built here.
		return (T) open(shadowOf(from).getNextStartedActivity());
	}

	protected static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup runs the create, start and resume steps, and idle(0) then runs whatever those
			// steps posted.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle(0);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The reader of one category, opened as the category list opens it. */
	protected static Activity reader(long categoryId) {
		return open(intent(FactDisplayActivity.class).putExtra("SelectecCategory", categoryId));
	}

	/** Waits for the threads on which the reader saves its last-read fact when it is left. */
	protected static void saved() throws InterruptedException {
		// Threads whose class is nested in FactDisplayActivity have class names beginning with its
		// name, such as FactDisplayActivity$1; each one is joined for at most 2 seconds.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getName().startsWith(FactDisplayActivity.class.getName()))
				thread.join(2000);
	}

	/** The reader's count label, and the fact on the page that its pager shows. */
	protected static void assertShows(Activity reader, String count, long factId) {
		assertEquals(count, ((TextView) reader.findViewById(R.id.factCountTextView)).getText().toString());
		ViewGroup pager = (ViewGroup) reader.findViewById(R.id.customViewPager);
		CharSequence shown = null;
		// The visible page is the child whose left edge equals the pager's scroll position; if
		// none matches, shown stays null and the text compared is "null".
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				shown = ((TextView) pager.getChildAt(i).findViewById(R.id.pagerTextView)).getText();
		assertEquals(stored(factId).getFactText(), String.valueOf(shown));
	}

	/** A fact as the database holds it, not as the session caches it. */
	protected static FACTS stored(long id) {
		// clear empties the session's cache, so load reads the row again.
		db().clear();
		return db().getFACTSDao().load(id);
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A finger put down on the view and lifted. */
	protected static void tap(View view) {
		press(view, MotionEvent.ACTION_DOWN);
		press(view, MotionEvent.ACTION_UP);
	}

	protected static void press(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// The event lands at (1, 1) inside the view, with its down time and event time both set to
		// now.
		MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle(0);
	}

	protected static DaoSession db() {
		return DaoManager.getSession(Robolectric.buildActivity(Activity.class).get());
	}

	protected static Intent intent(Class<? extends Activity> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}
}
