/*
 * Reproduces an app start under Robolectric's Android environment and asserts nothing. After
 * SplashActivity is built, the main looper's clock runs for one second so the splash timer can
 * fire. If the splash started another activity, that activity is built from the very same intent
 * and given another second. Whichever screen is then current has its visible view tree printed and
 * its decor view rendered into the PNG.
 */
package com.cylaren.islamicfactresource;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as Android does it (not a test; `mvn -B test -Dtest=Launch`): starts
 * SplashActivity, lets its timer run, prints the screen then showing and saves it as
 * target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(screen).getNextStartedActivity();
		// Null means the splash started nothing within that second, so the splash itself is the
		// screen printed and saved.
		if (next != null) {
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		View root = screen.getWindow().getDecorView();
		System.out.println("Showing " + screen.getClass().getSimpleName());
		print(root, "  ");
		// The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode lets
		// draw() paint real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/launch.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png.getAbsolutePath());
	}

	/**
	 * Walks the tree depth-first and prints one line per view, indenting each level by two more
	 * spaces. A view that is not VISIBLE is skipped together with all of its children.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String line = indent + view.getClass().getSimpleName();
		// getId() > 0 leaves out NO_ID (-1), and a top byte of 0x7f keeps only app resource ids,
		// so getResourceEntryName is never asked about other ids.
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f)
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
