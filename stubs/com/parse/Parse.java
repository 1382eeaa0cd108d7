// Stand-in for the Parse SDK: a push service, not rebuilt here. initialize() accepts the
// keys and connects to nothing.
package com.parse;

import android.content.Context;

public class Parse {

	private Parse() {
	}

	/**
	 * Does nothing here, unlike Parse, which sets up its client with these keys.
	 */
	public static void initialize(Context context, String applicationId, String clientKey) {
	}
}
