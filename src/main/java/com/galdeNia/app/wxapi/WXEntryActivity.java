/*
 * Receives WeChat SDK callbacks for login, sharing, mini program and subscribe-message results.
 * onCreate and onNewIntent pass the incoming intent to api.handleIntent, which calls back onReq or
 * onResp. onReq takes the extInfo of an app-extend message, wraps it as app_params and hands it to
 * UzWx.miniToApp when that callback is set. onResp copies the response fields into a broadcast
 * limited to this app's own package, logs the error code, and closes the activity.
 */
package com.galdeNia.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;
import com.uzmap.pkg.uzmodules.uzWx.utils.Util;

import org.json.JSONObject;

public class WXEntryActivity extends Activity  implements IWXAPIEventHandler{
	
	private static final String TAG = "WXEntryActivity";
	/**
	 * Created in onCreate; onNewIntent relies on it already existing.
	 */
	private IWXAPI api;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不管是登录还是分享都可以调用这个类   
        Log.e("Tim","=========onCreate============");
        // The third argument is the SDK's checkSignature flag.
        api = WXAPIFactory.createWXAPI(this, Util.getAppId(getApplicationContext()), false);
        api.handleIntent(getIntent(), this);
    }

	 @Override  
	protected void onNewIntent(Intent intent) {  
	    super.onNewIntent(intent);  
	    Log.e("Tim","=========onNewIntent============");
	    // Replaces the stored intent so later getIntent calls return the newest one.
	    setIntent(intent);  
	    api.handleIntent(intent, this);  
	}   
	 public void onReq(BaseReq req) {
		 Log.e("Tim","=========onReq============");
		 if (req != null) {
         	try {
				// A request of another type, or one whose media object is not WXAppExtendObject,
				// throws in a cast here and falls into the empty catch, so nothing is forwarded.
				ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
				if (showReq != null) {
				    WXAppExtendObject obj = (WXAppExtendObject) showReq.message.mediaObject;
				    String extInfo = obj.extInfo;
			 	    // For extInfo "abc" the payload is {"app_params":"abc"}.
			 	    JSONObject dataJson = new JSONObject();
				    dataJson.put("app_params", extInfo);
				    if(UzWx.miniToApp != null){
				    	UzWx.miniToApp.success(dataJson, false);
				    }
				}
		} catch (Exception e) {
		}
         }
      
	 }
	@Override
	public void onResp(BaseResp resp) {
		Log.e("Tim","=========onResp============");
		Intent intent=new Intent();
		// errCode, type and msg go into every broadcast, whatever the command type.
		intent.putExtra("errCode", resp.errCode);
		intent.putExtra("type", resp.getType());
		intent.putExtra("msg", resp.errStr);
		// The command type picks the subclass to cast: login auth, mini program launch, subscribe
		// message. A cast to the wrong subclass would throw.
		if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { //登录授权返回
			intent.putExtra("code", ((SendAuth.Resp)resp).code);            
		}else if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){ //跳转小程序
			 intent.putExtra("extMsg", ((WXLaunchMiniProgram.Resp) resp).extMsg);
		}else if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) { //订阅消息
			intent.putExtra("templateId", ((SubscribeMessage.Resp) resp).templateID);
			intent.putExtra("action", ((SubscribeMessage.Resp) resp).action);
			intent.putExtra("openId", ((SubscribeMessage.Resp) resp).openId);
			intent.putExtra("reserved", ((SubscribeMessage.Resp) resp).reserved);
			intent.putExtra("scene", ((SubscribeMessage.Resp) resp).scene);
		}
		// For package name p the action is p + ".weixinshare"; setPackage limits delivery to
		// receivers inside this app.
		intent.setAction(this.getPackageName()+".weixinshare");
		intent.setPackage(this.getPackageName());
		sendBroadcast(intent);		

		// This switch only logs; the result has already been broadcast.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK://正确返回
			Log.v(TAG, "发送成功");
	        break;
		case BaseResp.ErrCode.ERR_USER_CANCEL://取消
			Log.v(TAG, "发送取消");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝
			Log.v(TAG, "发送被拒绝");
			break;
		default://其他返回
			Log.v(TAG, "发送返回");
			break;
		}
		// The activity sets no layout and closes after each response.
		finish();
	}
}
