/*
 * Uploads files through the qiniuKodo module's putObject to a KodoServer reached over HTTPS, then
 * checks both the JS answers and the bytes the server stored. The server is built once in the
 * @Before method and kept in a static field. It has two accounts: one for tokens made by token(),
 * and one holding the module's own feature keys. The JVM's HTTPS proxy properties point at the
 * server's relay port, so the SDK's requests reach it. put() waits for the answer flagged del,
 * which ends the call, so a test always sees the full list of answers.
 */
package com.dorrobex.qiniuKodo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qiniu.android.collect.Config;
import com.qiniu.android.utils.UrlSafeBase64;
import com.uzmap.pkg.uzcore.Js;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.qiniu.KodoServer;

@RunWith(RobolectricTestRunner.class)
public class QiniuKodoTest {

	/**
	 * One stand-in for the whole class: the SDK keeps the zones it was told for the JVM's life. Its
	 * certificate is the JVM's trust store (surefire's argLine); the relay is the HTTPS proxy.
	 */
	static KodoServer kodo;
	Js js = new Js();
	/**
	 * A new module and page for every test, while kodo stays static and is shared by the whole
	 * class.
	 */
	qiniuKodo module = new qiniuKodo(js.activity.page);

	@Before
	public void reachTheStandIn() throws Exception {
		// Set before every test, not just the first, so these SDK Config flags are off whichever
		// test runs first.
		Config.isRecord = false;
		Config.isUpload = false;
		// Only the first test builds the server, adds the accounts and sets the proxy properties;
		// later tests reuse all three, since they are JVM-wide.
		if (kodo == null) {
			// The PKCS12 key store holding the server's key is read from the build's target
			// directory, using the same password for the store and the key.
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream("target/qiniu-standin.p12")) {
				keys.load(in, "standin".toCharArray());
			}
			kodo = new KodoServer(keys, "standin".toCharArray());
			// This account matches token(): access key test-ak, secret test-sk, bucket
			// test-bucket.
			kodo.addAccount("test-ak", "test-sk", "test-bucket");
			// The second account uses the ak, sk and bucket the module reads from its feature
			// config, so an upload without a token can succeed with the app's own keys.
			kodo.addAccount(module.getFeatureValue("qiniuKodo", "ak"), module.getFeatureValue("qiniuKodo", "sk"),
					module.getFeatureValue("qiniuKodo", "bucket"));
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", String.valueOf(kodo.relayPort()));
		}
	}

	/**
	 * Builds a token of the form "test-ak:<signature>:<policy>". The policy is URL-safe Base64 of
	 * {scope, deadline}, with the deadline 600 seconds from now in epoch seconds. The encoded
	 * policy string, not the raw JSON, is what gets signed with sk, so a wrong sk produces a
	 * signature the server refuses.
	 */
	static String token(String sk) throws Exception {
		String policy = UrlSafeBase64.encodeToString(new JSONObject().put("scope", "test-bucket")
				.put("deadline", System.currentTimeMillis() / 1000 + 600).toString().getBytes());
		return "test-ak:" + UrlSafeBase64.encodeToString(qiniuKodo.HamcSHA1Encrypt(policy, sk)) + ":" + policy;
	}

	/** Uploads as JS does, and waits for the answer that ends the call. */
	UZModuleContext put(String args) throws Exception {
		UZModuleContext ctx = js.call(module, "putObject", args);
		// Progress answers carry del false and only the final one carries del true, so waiting on
		// the last answer's del flag covers both completion and error.
		Js.await(() -> !ctx.answers.isEmpty() && ctx.answers.get(ctx.answers.size() - 1).optBoolean("del"));
		return ctx;
	}

	@Test
	public void uploadWithTheCallersToken() throws Exception {
		File file = new File(js.activity.getCacheDir(), "photo.jpg");
		// 600 KiB, which is 614400 bytes. The seeded Random(1) fills it with the same bytes on
		// every run.
		byte[] bytes = new byte[600 * 1024];
		new Random(1).nextBytes(bytes);
		Files.write(file.toPath(), bytes);
		UZModuleContext ctx = put(new JSONObject().put("objectKey", "k1").put("filePath", file.getPath())
				.put("token", token("test-sk")).toString());
		JSONObject done = Js.last(ctx);
		// Event type, key and HTTP status are joined so that a single assertion checks all three.
		assertEquals("onComplete k1 200", done.getString("eventType") + " " + done.getString("key") + " " + done.getInt("status"));
		assertFalse(done.getString("requestID").isEmpty());
		JSONObject progress = ctx.answers.get(0);
		assertEquals("onProgress", progress.getJSONObject("ret").getString("eventType"));
		assertFalse(progress.getBoolean("del"));
		// percent must be an integral Long, not a floating-point value.
		assertTrue(progress.getJSONObject("ret").get("percent") instanceof Long);
		// The server stores each object under "bucket/key", so this reads back exactly what was
		// uploaded as k1.
		assertArrayEquals(bytes, kodo.objects.get("test-bucket/k1"));
	}

	@Test
	public void uploadOfAWidgetFileWithTheAppsKeys() throws Exception {
		JSONObject done = Js.last(put("{\"objectKey\":\"k2\",\"filePath\":\"widget://image/react.png\"}"));
		assertEquals("onComplete", done.getString("eventType"));
		try (InputStream in = js.activity.getAssets().open("widget/image/react.png")) {
			// The whole asset is read at once, with available() used as its size.
			byte[] asset = new byte[in.available()];
			in.read(asset);
			assertArrayEquals(asset, kodo.objects.get("app-bucket/k2"));
		}
	}

	@Test
	public void refusedTokenEndsInError() throws Exception {
		File file = new File(js.activity.getCacheDir(), "a.txt");
		Files.write(file.toPath(), "abc".getBytes());
		JSONObject error = Js.last(put(new JSONObject().put("objectKey", "k3").put("filePath", file.getPath())
				.put("token", token("wrong-sk")).toString()));
		assertEquals("{\"eventType\":\"onError\",\"msg\":\"bad token\"}", error.toString());
	}
}
