/*
 * Drives the category list the way a user reaches it. openList starts the app, taps the wheel's
 * Categories image, lets the 600 ms turn pass and takes the activity that was started. The tests
 * then read the rows from its ListView adapter and check what a row tap starts. Expectations are
 * kept by row position, so the order of names and of the mark string must match the adapter's
 * order.
 */
package com.cylaren.islamicfactresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Job 4: the category list reached from the wheel's Categories item. */
public class CategoryListTest extends AppCase {

	private static ListView openList() {
		MainActivity wheel = startApp();
		tap(wheel.findViewById(R.id.categoryImageView));
		idle(600);
		CategoryListActivity list = next(wheel);
		return (ListView) list.findViewById(R.id.list);
	}

	@Test
	public void everyCategoryShowsItsPictureNameAndNewMark() {
		ListView list = openList();
		String[] names = { "Quran", "Prayer", "Prophets", "Fasting", "Hajj", "History", "Mosques", "Charity", "Dreams" };
		// One digit per row, in the order of names: 1 expects the new-category mark VISIBLE and 0
		// expects it INVISIBLE, so the fifth digit, 0, expects Hajj's mark hidden.
		String marked = "111101101";
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.categoryNameTextView)).getText().toString());
			assertNotNull(names[i], ((ImageView) row.findViewById(R.id.categoryImageView)).getDrawable());
			int mark = marked.charAt(i) == '1' ? View.VISIBLE : View.INVISIBLE;
			assertEquals(names[i], mark, row.findViewById(R.id.newCategoryImageView).getVisibility());
		}
	}

	@Test
	public void aTapOnARowOpensThatCategorysFacts() {
		ListView list = openList();
		for (int position : new int[] { 4, 8 }) {
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
			Intent opened = shadowOf((CategoryListActivity) list.getContext()).getNextStartedActivity();
			assertEquals(FactDisplayActivity.class.getName(), opened.getComponent().getClassName());
			// The extra carries the row position plus one, so row 4 sends 5 and row 8 sends 9,
			// while sCatPosition keeps the position itself.
			assertEquals(position + 1, opened.getLongExtra("SelectecCategory", -1));
			assertEquals(position, CategoryListActivity.sCatPosition);
		}
	}
}
