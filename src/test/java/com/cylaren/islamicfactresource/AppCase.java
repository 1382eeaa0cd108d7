package com.cylaren.islamicfactresource;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cylaren.islamicfactresource.dao.DaoManager;
import com.cylaren.islamicfactresource.db.dao.DaoSession;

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
		if (DaoManager.mSqliteDb != null)
			DaoManager.mSqliteDb.close();
		for (String name : new String[] { "mDaomaster", "mDevOpenHelper", "mDaoSession", "mSqliteDb" }) {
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
		return (T) open(shadowOf(from).getNextStartedActivity());
	}

	protected static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle(0);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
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
