/*
 * A ViewPager that adds only a stored transition effect, defaulting to Standard; the two
 * constructors cover creation in code and inflation from a layout.
 */
package com.cylaren.islamicfactresource.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that remembers a page transition effect; Standard is plain paging.
 */
public class CustomViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard
	}

	private TransitionEffect mEffect = TransitionEffect.Standard;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
	}

}
