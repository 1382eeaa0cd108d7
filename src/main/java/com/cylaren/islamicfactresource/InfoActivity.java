/*
 * Shows the about layout and nothing more; the screen keeps no state and handles no input of its
 * own.
 */
package com.cylaren.islamicfactresource;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen; the layout shows the app text and copyright by itself.
 */
public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_dialog_layout);
	}

}
