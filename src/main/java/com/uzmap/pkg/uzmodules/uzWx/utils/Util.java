package com.uzmap.pkg.uzmodules.uzWx.utils;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

public class Util {

	/**
	 * The app's WeChat app id, kept in the string resource wx_app_id.
	 */
	public static String getAppId(Context context) {
		// Read from resources on each call, so it follows the build's wx_app_id.
		return context.getString(UZResourcesIDFinder.getResStringID("wx_app_id"));
	}
}
