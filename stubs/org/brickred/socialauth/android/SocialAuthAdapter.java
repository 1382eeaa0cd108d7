// Stand-in for the SocialAuth adapter: a sign-in service, not rebuilt here. authorize()
// signs in at once and reports the provider (lower case) under "provider"; updateStatus()
// keeps the last message and reports status 200; signOut() forgets that provider.
package org.brickred.socialauth.android;

import java.util.Locale;

import android.content.Context;
import android.os.Bundle;

public class SocialAuthAdapter {

	public enum Provider {
		FACEBOOK, TWITTER;

		String providerName() {
			return name().toLowerCase(Locale.US);
		}
	}

	private final DialogListener mListener;
	private String mCurrentProvider;
	private String mLastStatus;

	public SocialAuthAdapter(DialogListener listener) {
		mListener = listener;
	}

	/**
	 * Reports success at once, where SocialAuth first shows the provider's login page.
	 */
	public void authorize(Context context, Provider provider) {
		String name = provider.providerName();
		mCurrentProvider = name;
		Bundle values = new Bundle();
		values.putString("provider", name);
		if (mListener != null) {
			mListener.onComplete(values);
		}
	}

	public void addCallBack(Provider provider, String callBackUrl) {
		// Sign-in completes at once here, so the callback URL is not needed.
	}

	/**
	 * Posts nothing, only keeps the message, where SocialAuth sends it to the network.
	 */
	public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareAll) {
		if (mCurrentProvider == null) {
			if (listener != null) {
				listener.onError(new SocialAuthError("Not signed in"));
			}
			return;
		}
		mLastStatus = message;
		if (listener != null) {
			listener.onExecute(mCurrentProvider, Integer.valueOf(200));
		}
	}

	public void signOut(Context context, String providerName) {
		if (providerName != null && providerName.equalsIgnoreCase(mCurrentProvider)) {
			mCurrentProvider = null;
		}
	}

	public String getLastStatus() {
		return mLastStatus;
	}
}
