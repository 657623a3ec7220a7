package com.ht.ivsel.bigiv.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the big pictures, usable from a layout.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	/**
	 * The constructor used when the pager is inflated from a layout.
	 */
	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
