// Stand-in for the Google+ share builder: builds a plain ACTION_SEND intent aimed at the
// Google+ app, so starting it fails (as the caller expects) where that app is missing.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {

	private static final String PLUS_PACKAGE = "com.google.android.apps.plus";

	private PlusShare() {
	}

	public static class Builder {

		private String mType;
		private CharSequence mText;
		private Uri mContentUrl;

		public Builder(Activity activity) {
		}

		public Builder setType(String type) {
			mType = type;
			return this;
		}

		public Builder setText(CharSequence text) {
			mText = text;
			return this;
		}

		public Builder setContentUrl(Uri contentUrl) {
			mContentUrl = contentUrl;
			return this;
		}

		public Intent getIntent() {
			Intent intent = new Intent(Intent.ACTION_SEND);
			if (mType != null) {
				intent.setType(mType);
			}
			String text = mText == null ? "" : mText.toString();
			// The content URL is appended to the text here, where the Google+ library sends it in
			// an extra of its own.
			if (mContentUrl != null) {
				text = text.length() == 0 ? mContentUrl.toString() : text + "\n" + mContentUrl.toString();
			}
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.setPackage(PLUS_PACKAGE);
			return intent;
		}
	}
}
