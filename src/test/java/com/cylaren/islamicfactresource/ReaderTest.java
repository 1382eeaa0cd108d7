/*
 * Checks the fact reader, FactDisplayActivity, through its forward and back images, its seek bar
 * and its heart, against the stored facts. Each test starts the app and then opens a reader for a
 * category, for random or for favourites. Every assertShows call pairs the expected counter text
 * with the id of the fact expected on screen. State left behind by a screen, such as the last read
 * position or a favourite flag, is checked by reopening a reader or by loading the fact again.
 */
package com.cylaren.islamicfactresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cylaren.islamicfactresource.db.dao.FACTSDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 5 and 6: reading facts in the pager, and the favourites heart. */
public class ReaderTest extends AppCase {

	@Test
	public void aCategoryIsReadPageByPageAndStopsAtBothEnds() {
		startApp();
		// Category 5 is Hajj, and its four facts are ids 17 to 20, so n/4 shows fact 16 + n.
		Activity reader = reader(5);
		assertEquals("Hajj", text(reader, R.id.catNameTextView));
		assertShows(reader, "1/4", 17);
		// Back on the first fact changes nothing, just as forward on the last one does further
		// down.
		tap(reader.findViewById(R.id.backImageView));
		assertShows(reader, "1/4", 17);
		tap(reader.findViewById(R.id.forwardImageView));
		assertShows(reader, "2/4", 18);
		// Progress is zero-based, so 3 selects the fourth fact, 4/4.
		seekBar(reader).setProgress(3);
		idle(0);
		assertShows(reader, "4/4", 20);
		tap(reader.findViewById(R.id.forwardImageView));
		assertShows(reader, "4/4", 20);
		tap(reader.findViewById(R.id.backImageView));
		assertShows(reader, "3/4", 19);
		// The buttons move the seek bar as well: one step back from 4/4 leaves its progress at 2.
		assertEquals(2, seekBar(reader).getProgress());
	}

	@Test
	public void aNewFactIsMarkedOnlyTheFirstTimeItIsSeen() {
		startApp();
		// Category 1 has five facts, and its first one has already been seen, so the mark starts
		// hidden while fact 33, the fifth, is still stored as new.
		Activity reader = reader(1);
		View mark = reader.findViewById(R.id.newFactImageView);
		assertEquals(View.INVISIBLE, mark.getVisibility());
		assertTrue(stored(33).getISNEW());
		seekBar(reader).setProgress(4);
		idle(0);
		assertShows(reader, "5/5", 33);
		assertEquals(View.VISIBLE, mark.getVisibility());
		// Showing a new fact clears both its own new flag and its category's, so the mark appears
		// only on that first visit.
		assertFalse(stored(33).getISNEW());
		assertFalse(stored(33).getCATEGORY().getISNEW());
		tap(reader.findViewById(R.id.backImageView));
		tap(reader.findViewById(R.id.forwardImageView));
		assertEquals(View.INVISIBLE, mark.getVisibility());
	}

	@Test
	public void eachCategoryReopensAtItsLastReadFactWhetherLeftByBackOrHome() throws Exception {
		startApp();
		// Category 2's facts are ids 5 to 9, so two forward taps reach 3/5, which is fact 7.
		Activity reader = reader(2);
		tap(reader.findViewById(R.id.forwardImageView));
		tap(reader.findViewById(R.id.forwardImageView));
		reader.onBackPressed();
		saved();
		// Opening category 1 in between shows its own first fact, so each category keeps its own
		// position.
		assertShows(reader(1), "1/5", 1);
		reader = reader(2);
		assertShows(reader, "3/5", 7);
		tap(reader.findViewById(R.id.forwardImageView));
		// Leaving by the home image keeps the position just as back does, so the reader reopens at
		// 4/5 on fact 8.
		tap(reader.findViewById(R.id.homeImageView));
		saved();
		assertShows(reader(2), "4/5", 8);
	}

	@Test
	public void randomReopensAtItsOwnLastReadFact() throws Exception {
		startApp();
		// Random covers all 40 facts, shown here in id order, and keeps a position of its own
		// apart from the categories.
		Activity reader = random();
		assertShows(reader, "1/40", 1);
		tap(reader.findViewById(R.id.forwardImageView));
		tap(reader.findViewById(R.id.forwardImageView));
		reader.onBackPressed();
		saved();
		assertTrue(stored(3).getISREAD());
		assertShows(random(), "3/40", 3);
		assertShows(reader(1), "1/5", 1);
	}

	@Test
	public void aCategoryWithoutFactsSaysSoAndClosesOnOkOrBack() throws Exception {
		startApp();
		FACTSDao facts = db().getFACTSDao();
		facts.deleteInTx(facts.queryBuilder().where(FACTSDao.Properties.CategoryId.eq(5L)).list());
		Activity reader = reader(5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Facts are found yet :)", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(reader.isFinishing());
		reader = reader(5);
		// Back on the dialog closes the reader just as OK does.
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		idle(0);
		assertTrue(reader.isFinishing());
	}

	@Test
	public void theHeartMarksAFavouriteAndUnmarksIt() {
		startApp();
		View heart = reader(5).findViewById(R.id.factFavImageView);
		tap(heart);
		assertTrue(stored(17).getISFAVORITE());
		tap(heart);
		assertFalse(stored(17).getISFAVORITE());
	}

	@Test
	public void unmarkingInFavouritesDropsTheFactDownToTheEmptyList() {
		startApp();
		Activity reader = reader(5);
		// Marks facts 17, 18 and 19 as favourites, stepping forward after each one.
		for (int i = 0; i < 3; i++) {
			tap(reader.findViewById(R.id.factFavImageView));
			tap(reader.findViewById(R.id.forwardImageView));
		}
		reader = favourites();
		View heart = reader.findViewById(R.id.factFavImageView);
		// The favourites reader lists only marked facts, in id order: 17, 18 and 19.
		assertShows(reader, "1/3", 17);
		seekBar(reader).setProgress(2);
		idle(0);
		// Unmarking 19, the last entry, drops it from the list at once, and the reader falls back
		// to the new last fact, 18 at 2/2.
		tap(heart);
		assertShows(reader, "2/2", 18);
		assertFalse(stored(19).getISFAVORITE());
		tap(reader.findViewById(R.id.backImageView));
		// Back to 17, then unmark it, leaves 18 as the only favourite, shown as 1/1.
		tap(heart);
		assertShows(reader, "1/1", 18);
		tap(heart);
		assertEquals("0/0", text(reader, R.id.factCountTextView));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Facts are found yet :)", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(reader.isFinishing());
		assertEquals(0, db().getFACTSDao().queryBuilder().where(FACTSDao.Properties.ISFAVORITE.eq(true)).count());
	}

	/**
	 * The extras RANDOMKEY 1 and FAVORITESKEY 3 match the ones WheelTest sees the wheel send for
	 * these two modes.
	 */
	private static Activity random() {
		return open(intent(FactDisplayActivity.class).putExtra("RANDOMKEY", 1));
	}

	private static Activity favourites() {
		return open(intent(FactDisplayActivity.class).putExtra("FAVORITESKEY", 3));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static SeekBar seekBar(Activity reader) {
		return (SeekBar) reader.findViewById(R.id.factSeekBar);
	}

}
