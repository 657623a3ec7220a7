/*
 * Receives WeChat payment results. Each incoming intent goes to mWxApi.handleIntent. onResp
 * rebroadcasts only the error code, with the action p + ".weixinpay" for package name p, limited
 * to this app's package, and then closes. Requests are ignored.
 */
package com.galdeNia.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzWxPay.Util;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI mWxApi;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	// Unlike the login entry, this uses the two-argument factory method.
    	mWxApi = WXAPIFactory.createWXAPI(this, Util.getAppId(getApplicationContext()));
        mWxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Lets a result that arrives while the activity is still open be dispatched too.
		mWxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("wxPay", String.valueOf(resp.errCode));
		Log.e("wxPay", String.valueOf(resp.errStr));
		Intent intent=new Intent();
        // errStr is logged but not put into the broadcast.
        intent.putExtra("errCode", resp.errCode);
        intent.setAction(this.getPackageName()+".weixinpay");
        intent.setPackage(this.getPackageName());
        sendBroadcast(intent);
        finish();
	} 
}
