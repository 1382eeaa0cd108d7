/*
 * Checks every target of the reader's share dialog: the text that is sent, where it goes and
 * whether the dialog closes. Facebook and Twitter posts are read back as
 * MainActivity.mSocialAdapter's last status. SMS, email and Google+ are checked through the
 * intents the reader starts. share() clicks the share image and at once taps an item in the newest
 * dialog, so that click must create the dialog synchronously.
 */
package com.cylaren.islamicfactresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.cylaren.islamicfactresource.util.DTechPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the share dialog of the reader. */
public class ShareTest extends AppCase {

	/** Opens the share dialog and taps one of its items. */
	private static Dialog share(Activity reader, int item) {
		reader.findViewById(R.id.shareImageView).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		tap(dialog.findViewById(item));
		return dialog;
	}

	private static String posted() {
		return MainActivity.mSocialAdapter.getLastStatus();
	}

	@Test
	public void facebookSmsAndEmailCarryTheShownFactAndTheAppLink() {
		startApp();
		Activity reader = reader(1);
		tap(reader.findViewById(R.id.forwardImageView));
		Dialog dialog = share(reader, R.id.facebookImageView);
		assertEquals("Fact has been shared on facebook", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		String post = posted();
		// The post begins with the fact on screen, fact 2 after one forward step, followed by a
		// blank line, and it carries the store link further on.
		assertTrue(post.startsWith(stored(2).getFactText() + "\n\n"));
		assertTrue(post.contains("play.google.com/store/apps/details?id=com.cylaren.islamicfactresource"));

		share(reader, R.id.smsImageView);
		Intent sms = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:", sms.getDataString());
		// The SMS body is exactly the text of the Facebook post.
		assertEquals(post, sms.getStringExtra("sms_body"));

		share(reader, R.id.emailImageView);
		// Email goes through a chooser started for a result, and the actual email intent is the
		// chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(reader).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(post, email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void twitterAndGooglePlusEachRotateThePromoLineOnTheirOwnKey() {
		startApp();
		Activity reader = reader(1);
		String[] tweets = new String[4];
		// A tweet never carries the fact text, only a promo line that changes from one share to
		// the next.
		for (int i = 0; i < 4; i++) {
			share(reader, R.id.twitterImageView);
			tweets[i] = posted();
			assertFalse(tweets[i].contains(stored(1).getFactText()));
		}
		assertEquals("Fact has been shared on twitter", ShadowToast.getTextOfLatestToast());
		assertNotEquals(tweets[0], tweets[1]);
		assertNotEquals(tweets[1], tweets[2]);
		assertNotEquals(tweets[0], tweets[2]);
		// The lines repeat every three shares: tweets 0, 1 and 2 all differ, and tweet 3 is the
		// same as tweet 0.
		assertEquals(tweets[0], tweets[3]);
		// Four shares leave the twitter key at 1, which is 4 modulo 3.
		assertEquals(1, DTechPreferences.getPreference(reader, "dtechTwitterPrefKey"));

		// Google+ has a key of its own, so its first two posts use tweets 0 and 1's lines rather
		// than carrying on from Twitter's.
		for (int i = 0; i < 2; i++) {
			Dialog dialog = share(reader, R.id.gPlusImageView);
			IntentForResult plus = shadowOf(reader).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_SEND, plus.intent.getAction());
			assertEquals(stored(1).getFactText() + "\n\n" + tweets[i] + "\nhttps://plus.google.com/+ExampleBooks/posts",
					plus.intent.getStringExtra(Intent.EXTRA_TEXT));
			assertTrue(dialog.isShowing());
			// The dialog stays open while Google+ is out and closes only when the result comes
			// back.
			shadowOf(reader).receiveResult(plus.intent, Activity.RESULT_OK, null);
			assertFalse(dialog.isShowing());
		}
	}
}
