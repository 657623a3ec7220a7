package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

/**
 * Stand-in for the APICloud engine's page (no registry serves the engine): here it only holds the
 * Android activity the page shows in, and the module that waits for an activity result.
 */
public class UZWebView {

	public final Activity activity;
	public UZModule resultModule;

	public UZWebView(Activity activity) {
		this.activity = activity;
	}

	public Context getContext() {
		return activity;
	}
}
