package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the APICloud engine's page activity: it shows one page (UZWebView) and hands the
 * activity results to the module that asked for them.
 */
public class PageActivity extends Activity {

	public UZWebView page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
		page = new UZWebView(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (page.resultModule != null) {
			page.resultModule.onActivityResult(requestCode, resultCode, data);
		}
	}
}
