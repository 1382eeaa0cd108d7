/*
 * Builds intents for sharing text by SMS or e-mail.
 */
package com.cylaren.islamicfactresource.util;

import android.content.Intent;
import android.net.Uri;

public class IntentGenerator {

	/* Opens the SMS app with the body filled in */
	public static Intent getSMSIntent(String body) {
		// The sms: address has no number, so the messaging app opens with only the body filled in.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
		intent.putExtra("sms_body", body);
		return intent;
	}

	/* E-mail with the text as body */
	public static Intent getEmailIntent(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// This MIME type limits the chooser to e-mail apps.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Islamic Fact");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		return intent;
	}

}
