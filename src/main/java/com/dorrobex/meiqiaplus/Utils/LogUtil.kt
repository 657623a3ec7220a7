/*
 * Sends debug messages to the Android log under one fixed tag for the whole module.
 */
package com.dorrobex.meiqiaplus.Utils

import android.util.Log

object LogUtil {
	private const val TAG = "MeiqiaPlus"

	fun logd(msg: String) {
		Log.d(TAG, msg)
	}
}
