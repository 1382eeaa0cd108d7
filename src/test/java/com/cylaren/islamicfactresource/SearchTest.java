/*
 * Checks SearchActivity by typing into its EditText and reading the list rows back as title texts.
 * Those texts are compared with the stored texts of given fact ids. Opened on its own, the search
 * covers every fact; opened from a reader's tab, it covers only that reader's category. A tapped
 * result hands the whole result list to the reader, which opens at the tapped row.
 */
package com.cylaren.islamicfactresource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaren.islamicfactresource.adapter.SearchFactCustomAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Job 7: search over all facts or one category's, and reading a result. */
public class SearchTest extends AppCase {

	/**
	 * Only the text is set, with no button pressed, so the rows are expected to follow the text as
	 * it changes.
	 */
	private static List<String> search(Activity screen, String text) {
		((EditText) screen.findViewById(R.id.EditTextView)).setText(text);
		return rows(screen);
	}

	private static List<String> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		ListAdapter rows = list.getAdapter();
		List<String> texts = new ArrayList<String>();
		// Each row view is built fresh from the adapter, so the list reflects the adapter's data
		// rather than what is drawn on screen.
		for (int i = 0; i < rows.getCount(); i++)
			texts.add(((TextView) rows.getView(i, null, list).findViewById(R.id.titleItemTextView)).getText().toString());
		return texts;
	}

	private static List<String> texts(long... ids) {
		List<String> texts = new ArrayList<String>();
		for (long id : ids)
			texts.add(stored(id).getFactText());
		return texts;
	}

	@Test
	public void fromTheWheelAllFactsAreSearchedIgnoringCaseAndATapOpensTheResult() {
		startApp();
		Activity search = open(intent(SearchActivity.class));
		// kaaba finds facts 6, 19, 25 and 40 whatever their case, listed in id order.
		assertEquals(texts(6, 19, 25, 40), search(search, "kaaba"));
		assertEquals(texts(13, 14, 15, 16, 32), search(search, "rAMADAN"));
		ListView list = (ListView) search.findViewById(R.id.list);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent sent = shadowOf(search).peekNextStartedActivity();
		// The reader receives every result id, the first result's id (13) and the tapped row (1),
		// so it opens at 2/5 on fact 14.
		assertEquals(Arrays.asList(13, 14, 15, 16, 32), sent.getIntegerArrayListExtra("SEARCH_ID"));
		assertEquals(13, sent.getIntExtra("SEARCHKEY", 0));
		assertEquals(1, sent.getIntExtra("POSITION", -1));
		Activity reader = next(search);
		assertShows(reader, "2/5", 14);
		tap(reader.findViewById(R.id.forwardImageView));
		assertShows(reader, "3/5", 15);
		tap(reader.findViewById(R.id.backImageView));
		tap(reader.findViewById(R.id.backImageView));
		assertShows(reader, "1/5", 13);
	}

	@Test
	public void fromTheReadersSearchTabOnlyThatCategoryIsSearched() {
		startApp();
		Activity reader = reader(4);
		tap(reader.findViewById(R.id.adsImageView));
		Activity search = next(reader);
		// Category 4 is Fasting, so only facts 13 to 16 match and fact 32 from the all-facts
		// search does not.
		assertEquals(texts(13, 14, 15, 16), search(search, "Ramadan"));
		// Ramadan alone matches four facts here, so the text is not split into words that could
		// each match on their own.
		assertEquals(texts(), search(search, "ramadan prayer"));
		// A list handed to the rows afterwards replaces them.
		((SearchFactCustomAdapter) ((ListView) search.findViewById(R.id.list)).getAdapter()).setDataList(Arrays.asList(stored(15)));
		assertEquals(texts(15), rows(search));
	}
}
