/*
 * Runs the UnionPay module's pay jsmethod through its whole screen chain, then checks the order
 * extras and the JS answer. The module starts TransActivity for a result with request code 100.
 * TransActivity starts PayActivity with the order intent, and PayActivity finishes at once. pay()
 * then hands each result back by hand: first from the plugin to TransActivity, then from
 * TransActivity to the page. The test also checks the SE pay info answer and the wallet check
 * before and after the wallet package is installed.
 */
package com.uzmap.pkg.uzmodules.uzUnionPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.unionpay.uppay.PayActivity;
import com.uzmap.pkg.uzcore.Js;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UzUnionPayTest {

	Js js = new Js();
	UzUnionPay module = new UzUnionPay(js.activity.page);
	/**
	 * The order intent from the latest pay() call, kept so tests can read its extras.
	 */
	Intent order;

	/** Pays as JS does, with Android handing each screen's result back to the one that started it. */
	UZModuleContext pay(String args) throws Exception {
		UZModuleContext ctx = js.call(module, "pay", args);
		ShadowActivity.IntentForResult toTrans = shadowOf(js.activity).getNextStartedActivityForResult();
		assertEquals(100, toTrans.requestCode);
		TransActivity trans = Robolectric.buildActivity(TransActivity.class, toTrans.intent).setup().get();
		order = shadowOf(trans).getNextStartedActivityForResult().intent;
		PayActivity plugin = Robolectric.buildActivity(PayActivity.class, order).setup().get();
		assertTrue(plugin.isFinishing());
		// The results are handed back in this order because TransActivity must have the plugin's
		// result before its own result can reach the page.
		shadowOf(trans).receiveResult(order, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		shadowOf(js.activity).receiveResult(toTrans.intent, shadowOf(trans).getResultCode(), shadowOf(trans).getResultIntent());
		return ctx;
	}

	@Test
	public void payAnswersUnpaidUnlessThePluginSaysSuccess() throws Exception {
		// The tn " 201 " reaches the plugin trimmed to "201", while mode and seType pass through
		// unchanged.
		UZModuleContext ctx = pay("{\"tn\":\" 201 \",\"mode\":\"01\",\"seType\":\"02\"}");
		assertEquals("201", order.getStringExtra("tn"));
		assertEquals("01", order.getStringExtra("mode"));
		assertEquals("02", order.getStringExtra("seType"));
		// Without a success from the plugin, the answer is an err with pay_result cancel.
		assertEquals("{\"pay_result\":\"cancel\"}", ctx.answers.get(0).getJSONObject("err").toString());

		PayActivity.answerNextPayWith("success");
		ctx = pay("{\"tn\":\"202\"}");
		// When mode is left out it becomes "00", and seType is left off the order entirely.
		assertEquals("00", order.getStringExtra("mode"));
		assertNull(order.getStringExtra("seType"));
		assertEquals("{\"pay_result\":\"success\"}", ctx.answers.get(0).getJSONObject("ret").toString());
	}

	@Test
	public void sePayInfoAndWallet() throws Exception {
		// getSEPayinfo answers with errorCode "01".
		assertEquals("01", Js.last(js.call(module, "getSEPayinfo", "{}")).getString("errorCode"));
		assertTrue(js.call(module, "checkWalletInstalled", "{}").answers.get(0).has("err"));
		PackageInfo wallet = new PackageInfo();
		wallet.packageName = "com.unionpay";
		// Once a package named com.unionpay is installed, the wallet check answers without err.
		shadowOf(js.activity.getPackageManager()).installPackage(wallet);
		assertFalse(js.call(module, "checkWalletInstalled", "{}").answers.get(0).has("err"));
	}
}
