// Stand-in for SocialAuth: callbacks for a request made for a signed-in provider.
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {

	void onExecute(String provider, T t);

	void onError(SocialAuthError e);
}
