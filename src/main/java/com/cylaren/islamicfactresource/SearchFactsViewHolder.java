/*
 * Caches a search row's title view; rows store it as their tag.
 */
package com.cylaren.islamicfactresource;

import android.widget.TextView;

public class SearchFactsViewHolder {
	public TextView mMenuItemTextView;
	public long id = 0;

}
