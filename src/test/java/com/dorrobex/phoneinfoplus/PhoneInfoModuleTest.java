/*
 * Checks that each phone info jsmethod answers JS with a JSON object holding only its own key,
 * built from the device state Robolectric presents. Every call goes through Js.call as a page
 * would, and answer() turns the last answer's ret into a string. Battery, Android ID and memory
 * are set on the device before their calls, so the expected values are known in advance. The
 * advertising identifier can't be predicted, so the test checks only its shape and that a second
 * call returns the same value.
 */
package com.dorrobex.phoneinfoplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;

import com.uzmap.pkg.uzcore.Js;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoModuleTest {

	Js js = new Js();
	/**
	 * Each test instance gets a new PageActivity from Js, so the module is created on a fresh page
	 * every time.
	 */
	PhoneInfoModule module = new PhoneInfoModule(js.activity.page);

	/**
	 * Returns the last answer's ret as a string, or null when the method gave no answer, so a test
	 * can assert that nothing was sent.
	 */
	String answer(String method) throws Exception {
		UZModuleContext ctx = js.call(module, method, "{}");
		// Only getAdvertisingIdentifier is waited on; for every other method the condition is
		// already true, so await returns without looping and no answer arrives later.
		Js.await(() -> !method.equals("getAdvertisingIdentifier") || !ctx.answers.isEmpty());
		return ctx.answers.isEmpty() ? null : Js.last(ctx).toString();
	}

	@Test
	public void plainAnswersHoldOnlyTheirOwnKey() throws Exception {
		assertEquals("{\"name\":\"" + Build.BRAND + "\"}", answer("getName"));
		assertEquals("{\"systemName\":\"Android\"}", answer("getSystemName"));
		assertEquals("{\"systemVersion\":\"" + Build.VERSION.RELEASE + "\"}", answer("getSystemVersion"));
		assertEquals("{\"language\":\"" + Locale.getDefault().getLanguage() + "\"}", answer("getDeviceLanguage"));
	}

	@Test
	public void batteryLevelOnlyWithAReading() throws Exception {
		// No sticky ACTION_BATTERY_CHANGED broadcast exists yet, so the method gives no answer and
		// answer() returns null.
		assertEquals(null, answer("getBatteryLevel"));
		// Level 45 on a scale of 100 must come back as the string "45".
		js.activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
		assertEquals("{\"batteryLevel\":\"45\"}", answer("getBatteryLevel"));
	}

	@Test
	public void uuidAndMemory() throws Exception {
		Settings.Secure.putString(js.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		assertEquals("{\"uuid\":\"a1b2\"}", answer("getUUID"));
		ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
		// 3L << 30 is 3221225472 bytes; the answer must carry that byte count as a string.
		ram.totalMem = 3L << 30;
		shadowOf((ActivityManager) js.activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(ram);
		assertEquals("{\"memory\":\"" + (3L << 30) + "\"}", answer("getPhysicalMemory"));
	}

	@Test
	public void advertisingIdentifierStaysTheSame() throws Exception {
		String first = answer("getAdvertisingIdentifier");
		// The value must be 36 characters of lowercase hex digits and hyphens, the length of a
		// textual UUID.
		assertTrue(first, first.matches("\\{\"advertisingIdentifier\":\"[-0-9a-f]{36}\"\\}"));
		assertEquals(first, answer("getAdvertisingIdentifier"));
	}
}
