package com.uzmap.pkg.uzmodules.uzWx;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class UzWx extends UZModule {

	/**
	 * The JS call that receives what a mini program sends to the app (see WXEntryActivity.onReq).
	 */
	public static UZModuleContext miniToApp;

	public UzWx(UZWebView webView) {
		super(webView);
	}

	/**
	 * Each call replaces the last one; only the newest call gets what a mini program sends.
	 */
	public void jsmethod_addMiniToAppListener(UZModuleContext moduleContext) {
		miniToApp = moduleContext;
	}
}
