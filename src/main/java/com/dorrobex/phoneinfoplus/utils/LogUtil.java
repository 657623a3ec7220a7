/*
 * Writes debug messages to the Android log under this module's own tag.
 */
package com.dorrobex.phoneinfoplus.utils;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "PhoneInfoModule";

	public static void logd(String msg) {
		Log.d(TAG, msg);
	}
}
