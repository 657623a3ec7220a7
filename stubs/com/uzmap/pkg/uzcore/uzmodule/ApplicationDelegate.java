package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

/**
 * Stand-in for the APICloud engine's hook into the app's start: the engine's application
 * (UZApplication here) calls onApplicationCreate of each delegate the app names.
 */
public abstract class ApplicationDelegate {

	public void onApplicationCreate(Context context, AppInfo info) {
	}
}
