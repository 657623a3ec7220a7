/*
 * Reads the WeChat app id through the uzWx module's Util, so both modules use the same resource.
 */
package com.uzmap.pkg.uzmodules.uzWxPay;

import android.content.Context;

public class Util {

	public static String getAppId(Context context) {
		return com.uzmap.pkg.uzmodules.uzWx.utils.Util.getAppId(context);
	}
}
