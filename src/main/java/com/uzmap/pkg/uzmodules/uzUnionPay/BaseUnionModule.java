package com.uzmap.pkg.uzmodules.uzUnionPay;

import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

public class BaseUnionModule extends UZModule {

	/**
	 * The pay call waiting for the result of request 100.
	 */
	protected UZModuleContext mModuleContext;

	public BaseUnionModule(UZWebView webView) {
		super(webView);
	}

	/**
	 * "00" production, "01" test; production when the call gives no mode.
	 */
	protected String getPayMode(UZModuleContext moduleContext) {
		// Any mode but "01", also none, gives production.
		return "01".equals(moduleContext.optString("mode")) ? "01" : "00";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 100 with a waiting call is answered; other results are left alone.
		if (requestCode != 100 || mModuleContext == null) {
			return;
		}
		// The payment plugin's answer: "success", "fail" or "cancel".
		String payResult = data == null ? null : data.getStringExtra("pay_result");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pay_result", payResult);
		// Anything but "success", null included, is answered as an error.
		if ("success".equals(payResult)) {
			MouleUtil.succes(mModuleContext, map, true);
		} else {
			MouleUtil.error(mModuleContext, map, true);
		}
		// Cleared so a later result for request 100 answers nothing.
		mModuleContext = null;
	}
}
