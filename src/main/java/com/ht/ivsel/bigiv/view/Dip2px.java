/*
 * Converts dp to pixels by screen density, rounded to nearest: 70 dp at density 2.75 gives 193.
 */
package com.ht.ivsel.bigiv.view;

import android.content.Context;

public class Dip2px {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
