/*
 * Exposes UnionPay to scripts through three methods. pay stores the calling context in the shared
 * field mModuleContext and then launches TransActivity with request code 100. getSEPayinfo reports
 * the device's secure-element payment info through success or error callbacks.
 * checkWalletInstalled reports whether the wallet is present.
 */
package com.uzmap.pkg.uzmodules.uzUnionPay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

public class UzUnionPay extends BaseUnionModule {

	public UzUnionPay(UZWebView webView){
		super(webView);
	}

	public void jsmethod_pay(UZModuleContext moduleContext) {
		String seType = moduleContext.optString("seType");
		this.mModuleContext = moduleContext;

		String tn = moduleContext.optString("tn");
		String payMode = getPayMode(moduleContext);
		
		Intent intent = new Intent(context(), TransActivity.class);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", payMode);
		// seType is added only when it is non-empty, and TransActivity uses its absence to choose
		// the plain flow over the secure-element one.
		if (!TextUtils.isEmpty(seType)) {
			intent.putExtra("seType", seType);
		}
		startActivityForResult(intent, 100);
	}

	public void jsmethod_getSEPayinfo(final UZModuleContext uzModuleContext) {

		UPPayAssistEx.getSEPayInfo(context(), new UPQuerySEPayInfoCallback() {
			@Override
			public void onResult(String seName, String seType, int cardNumbers, Bundle bundle) {
				// The callback's Bundle is not included; only the name, type and card count reach
				// the script.
				HashMap<String,Object> map = new HashMap<String, Object>();
				map.put("seName", seName);
				map.put("seType", seType);
				map.put("cardNumbers", cardNumbers);
				 MouleUtil.succes(uzModuleContext, map, true);
			}

			@Override
			public void onError(String seName, String seType, String errorCode, String errorDesc) {
				HashMap<String,Object> map = new HashMap<String, Object>();
				map.put("seName", seName);
				map.put("seType", seType);
				map.put("errorCode", errorCode);
				 MouleUtil.error(uzModuleContext, map, true);
			}
		});
	}

	public void jsmethod_checkWalletInstalled(UZModuleContext moduleContext) {
		
		
		boolean  success = UPPayAssistEx.checkWalletInstalled(context());
		 if(success){
		 MouleUtil.succes(moduleContext);
		 }else{
		 // A missing wallet is reported through the error callback with no extra data.
		 MouleUtil.error(moduleContext , null);
		 }
	}
}
