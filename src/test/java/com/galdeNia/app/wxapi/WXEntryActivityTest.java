/*
 * Plays WeChat sending answers and requests to WXEntryActivity and WXPayEntryActivity through the
 * SDK's MMessageActV2 channel, then checks what each screen passes on. fromWeChat sends a bundle,
 * takes the intent the send started, points it at the screen under test and builds that screen.
 * answer() also requires the screen to finish and returns the newest broadcast, which must be
 * restricted to the app's package. A second test registers a JS listener on UzWx and checks that a
 * mini program request reaches it while a launch request does not.
 */
package com.galdeNia.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uzmap.pkg.uzcore.Js;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;
import com.uzmap.pkg.uzmodules.uzWx.utils.Util;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	Application app = RuntimeEnvironment.getApplication();

	/** Plays WeChat: sends the bundle to screen through the SDK's own channel, and opens screen with it. */
	Activity fromWeChat(Class<? extends Activity> screen, Bundle bundle) {
		// The message targets this app's package and carries the app id from Util.getAppId in its
		// content URI. The WX token key and value are added so the bundle passes as a message from
		// WeChat.
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.content = "weixin://sendresp?appid=" + Util.getAppId(app);
		bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		args.bundle = bundle;
		assertTrue(MMessageActV2.send(app, args));
		// setClass overrides whatever component the SDK chose, so the screen under test is the one
		// that receives the intent.
		Intent intent = shadowOf(app).getNextStartedActivity().setClass(app, screen);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Responses and requests have separate base types with their own toBundle, hence the two
	 * overloads.
	 */
	static Bundle of(BaseResp resp) {
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		return bundle;
	}

	static Bundle of(BaseReq req) {
		Bundle bundle = new Bundle();
		req.toBundle(bundle);
		return bundle;
	}

	Intent answer(Class<? extends Activity> screen, Bundle bundle) {
		assertTrue(fromWeChat(screen, bundle).isFinishing());
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Broadcasts from earlier calls stay in the list, so only the last one belongs to the
		// screen just opened.
		Intent broadcast = sent.get(sent.size() - 1);
		assertEquals(app.getPackageName(), broadcast.getPackage());
		return broadcast;
	}

	@Test
	public void answersAreBroadcastInTheApp() {
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.code = "c1";
		Intent login = answer(WXEntryActivity.class, of(auth));
		// A login answer is broadcast with this action, carrying the code and the command type
		// COMMAND_SENDAUTH.
		assertEquals("com.galdeNia.app.weixinshare", login.getAction());
		assertEquals("c1", login.getStringExtra("code"));
		assertEquals(ConstantsAPI.COMMAND_SENDAUTH, login.getIntExtra("type", 0));

		WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
		mini.extMsg = "from mini";
		assertEquals("from mini", answer(WXEntryActivity.class, of(mini)).getStringExtra("extMsg"));

		// WeChat hands a subscribe-message answer over inside a show-message request
		ShowMessageFromWX.Req subscribe = new ShowMessageFromWX.Req();
		subscribe.message = new WXMediaMessage();
		// The query string in messageExt must come back as separate extras, with scene delivered
		// as the int 7.
		subscribe.message.messageExt = "weixin://resp?wx_internal_resptype=subscribemessage"
				+ "&template_id=t1&action=confirm&openid=o1&reserved=r1&scene=7";
		Intent sub = answer(WXEntryActivity.class, of(subscribe));
		assertEquals("t1 confirm o1 r1 7", sub.getStringExtra("templateId") + " " + sub.getStringExtra("action") + " "
				+ sub.getStringExtra("openId") + " " + sub.getStringExtra("reserved") + " " + sub.getIntExtra("scene", 0));

		PayResp pay = new PayResp();
		// The pay screen broadcasts the error code unchanged, here -2.
		pay.errCode = -2;
		Intent paid = answer(WXPayEntryActivity.class, of(pay));
		assertEquals("com.galdeNia.app.weixinpay", paid.getAction());
		assertEquals(-2, paid.getIntExtra("errCode", 0));
	}

	@Test
	public void miniProgramRequestReachesJs() throws Exception {
		Js js = new Js();
		// The listener stays registered and answers once for each mini program request that
		// arrives later.
		UZModuleContext listener = js.call(new UzWx(js.activity.page), "addMiniToAppListener", "{}");
		WXAppExtendObject extend = new WXAppExtendObject();
		extend.extInfo = "page=1";
		ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
		show.message = new WXMediaMessage(extend);
		fromWeChat(WXEntryActivity.class, of(show));
		// The extInfo of the app extend object is passed to JS as app_params.
		assertEquals("{\"app_params\":\"page=1\"}", Js.last(listener).toString());

		fromWeChat(WXEntryActivity.class, of(new LaunchFromWX.Req()));
		// A LaunchFromWX request must not answer the listener, so the count stays at one.
		assertEquals(1, listener.answers.size());
	}
}
