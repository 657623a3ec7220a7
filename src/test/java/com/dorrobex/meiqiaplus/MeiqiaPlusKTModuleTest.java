/*
 * Runs the module's JS methods under Robolectric. js.call passes JSON args to a method and returns
 * its UZModuleContext, whose answers the tests read. The tests cover setup and going online, the
 * chat screen's start intent and MQConfig looks, message listeners and counts, and the crash
 * handler installed at start. Module state such as the client id and MQConfig persists between
 * calls, so the order of calls within a test matters.
 */
package com.dorrobex.meiqiaplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorrobex.meiqiaplus.Utils.MyConfig;
import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.nrs.utils.tools.CrashHandler;
import com.uzmap.pkg.uzcore.Js;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeiqiaPlusKTModuleTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets a fresh harness and module.
	 */
	Js js = new Js();
	MeiqiaPlusKTModule module = new MeiqiaPlusKTModule(js.activity.page);

	String call(String method, String args) throws Exception {
		UZModuleContext ctx = js.call(module, method, args);
		// Returns null when the call never answered; otherwise the last answer as JSON text.
		return ctx.answers.isEmpty() ? null : Js.last(ctx).toString();
	}

	/** Opens the chat screen as the module starts it. */
	Intent show(String args) throws Exception {
		call("show", args);
		// The started intent is taken, and MQConversationActivity is built from it and run through
		// create, start and resume.
		Intent intent = shadowOf(js.activity).getNextStartedActivity();
		Robolectric.buildActivity(MQConversationActivity.class, intent).setup();
		return intent;
	}

	@Test
	public void initAndOnline() throws Exception {
		// The key spelled appkey still answers with a clientId, which is kept for
		// setLoginMQClientId below.
		String clientId = Js.last(js.call(module, "initMeiQia", "{\"appkey\":\"k1\"}")).getString("clientId");
		assertTrue(call("initMeiQia", "{\"appKey\":\"k2\"}").contains("\"info\":\"success\""));
		// With no app key at all, the error answer carries code 400.
		assertEquals("{\"code\":400,\"msg\":\"appKey is empty\"}", call("initMeiQia", "{}"));
		// Going online fails with -1 before any client id is set, and with 404 for an unknown id.
		assertEquals("{\"code\":-1,\"msg\":\"no clientId\"}", call("setClientOnline", "{}"));
		call("setLoginMQClientId", "{\"id\":\"nobody\"}");
		assertTrue(call("setClientOnline", "{}").contains("\"code\":404"));
		// The id returned by initMeiQia goes online, and so does a customized id set afterwards.
		call("setLoginMQClientId", "{\"id\":\"" + clientId + "\"}");
		assertEquals("{\"status\":true}", call("setClientOnline", "{}"));
		call("setLoginCustomizedId", "{\"id\":\"u1\"}");
		assertEquals("{\"status\":true}", call("setClientOnline", "{}"));
	}

	@Test
	public void chatScreenStartsWithTheLooksAndInfoGiven() throws Exception {
		// A call with no args at all is a param error with code 0.
		assertEquals("{\"code\":0,\"msg\":\"param error\"}", call("setClientInfo", null));
		call("setClientInfo", "{\"name\":\"Tom\"}");
		call("setLoginCustomizedId", "{\"id\":\"u2\"}");
		call("configChat", "{\"backConfig\":{\"img\":\"widget://image/react.png\",\"w\":30,\"h\":20}}");
		call("setTitleColor", "{\"color\":\"#FF0000\"}");
		call("setTitleBarColor", "{\"color\":\"#FFFFFF\"}");
		call("setPreSendTextMessage", "{\"message\":\"hi\"}");
		// Kept to check that the right nav button's click answers this very call.
		UZModuleContext right = js.call(module, "setNavRightButton", "{\"title\":\"More\"}");
		// Client info, customized id and pre-send text arrive as extras of the started intent. The
		// looks and switches land in static MQConfig instead.
		Intent intent = show("{\"showAvatar\":true,\"enableSendVoice\":false}");
		assertEquals("u2", intent.getStringExtra("customizedId"));
		assertEquals("hi", intent.getStringExtra("preSendText"));
		assertEquals("Tom", ((HashMap<?, ?>) intent.getSerializableExtra("clientInfo")).get("name"));
		// setTitleColor's value is expected as titleBackgroundColor, and setTitleBarColor's as
		// titleTextColor.
		assertEquals("#FF0000", MQConfig.ui.titleBackgroundColor);
		assertEquals("#FFFFFF", MQConfig.ui.titleTextColor);
		assertEquals(30, MQConfig.ui.backNavWidth);
		assertEquals(20, MQConfig.ui.backNavHeight);
		// The left margin is expected to be 20, though the call gave only w and h.
		assertEquals(20, MQConfig.ui.backNavMarginLeft);
		assertNotNull(MQConfig.ui.backNavIcon);
		assertTrue(MQConfig.isShowClientAvatar);
		assertFalse(MQConfig.isVoiceSwitchOpen);
		assertEquals("More", MQConfig.ui.navRightButtonTxt);
		// Invoking the click listener directly answers the setNavRightButton call.
		MQConfig.ui.navRightButtonOnClickListener.onClick(null);
		assertEquals("{\"info\":\"success\"}", Js.last(right).toString());
	}

	@Test
	public void messages() throws Exception {
		MQManager service = MQManager.getInstance(js.activity);
		call("setLoginCustomizedId", "{\"id\":\"u3\"}");
		call("setClientOnline", "{}");
		UZModuleContext listener = js.call(module, "addMessageListener", "{}");
		service.receiveAgentMessage("hello");
		// Delivery reaches the listener through the main looper, so the looper is idled before
		// checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("agent", Js.last(listener).getJSONObject("message").getString("fromType"));
		assertEquals("hello", Js.last(listener).getJSONObject("message").getString("content"));
		assertTrue(call("getUnreadMessageCount", "{}").contains("\"count\":1"));
		call("setPreSendTextMessage", "{\"message\":\"hi\"}");
		// Opening the chat screen clears the earlier unread message, so after "again" the count is
		// still 1.
		show("{}");
		service.receiveAgentMessage("again");
		assertTrue(call("getUnreadMessageCount", "{}").contains("\"count\":1"));
		assertTrue(call("getLastMessage", "{}").contains("\"content\":\"again\""));
		call("cancelMessageListener", "{}");
		call("setScheduledAgentOrAgentGroup", "{\"agentId\":\"a1\",\"scheduleRule\":\"none\"}");
		assertTrue(call("getUnreadMessageCount", "{}").contains("\"count\":0"));
		// "unheard" comes after the listener was cancelled, and "offline" after the client went
		// offline.
		service.receiveAgentMessage("unheard");
		UZModuleContext offline = js.call(module, "addMessageListener", "{}");
		call("setClientOffline", "{}");
		service.receiveAgentMessage("offline");
		shadowOf(Looper.getMainLooper()).idle();
		// The offline listener still has no answers at the end, so both answers here belong to the
		// first listener.
		assertEquals(2, listener.answers.size() + offline.answers.size());
		assertEquals("{\"info\":\"success\"}", call("deleteAllMessage", "{}"));
		// With every message deleted, getLastMessage answers success without a message object.
		assertEquals("{\"info\":\"success\"}", call("getLastMessage", "{}"));
		assertEquals("{\"info\":\"success\"}", call("test", "{}"));
		UZModuleContext chatView = js.call(module, "addChatViewListener", "{}");
		// addChatViewListener keeps its call in MyConfig's mChatViewModule.
		assertSame(chatView, MyConfig.INSTANCE.getMChatViewModule());
		call("setClientOnline", "{}");
		UZModuleContext second = js.call(module, "addMessageListener", "{}");
		service.receiveAgentMessage("once");
		shadowOf(Looper.getMainLooper()).idle();
		// After going online again, only the newest listener hears "once"; the one added while
		// offline still has nothing.
		assertEquals("0 1", offline.answers.size() + " " + second.answers.size());
	}

	@Test
	public void crashHandlerInstalledAtStartWritesTheCrash() throws Exception {
		// Starting the app has already made CrashHandler the default handler.
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		// init does nothing while CrashHandler is already the default, so clearing it first lets
		// init run. The previous handler it records is then null, so the crash below is not passed
		// on and the test thread keeps running.
		Thread.setDefaultUncaughtExceptionHandler(null);
		CrashHandler.getInstance().init(js.activity);
		CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		// The crash log is expected to be the first file in the fresh files folder.
		File[] logs = js.activity.getFilesDir().listFiles();
		assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: boom"));
	}
}
