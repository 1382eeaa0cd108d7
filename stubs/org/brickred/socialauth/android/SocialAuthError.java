// Stand-in for SocialAuth: the error handed to listeners.
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {

	private static final long serialVersionUID = 1L;

	public SocialAuthError(String message) {
		super(message);
	}
}
