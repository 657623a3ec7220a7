package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the APICloud engine's record of one JS call: its JSON arguments, and the answers
 * handed back to JS, kept in order as {"ret", "err", "del"} for a host example or a test to read.
 * After an answer that deletes the callback, JS gets no more.
 */
public class UZModuleContext {

	private final UZWebView mWebView;
	private final JSONObject mArgs;
	public final List<JSONObject> answers = new CopyOnWriteArrayList<JSONObject>();

	public UZModuleContext(UZWebView webView, JSONObject args) {
		mWebView = webView;
		mArgs = args;
	}

	public Context getContext() {
		return mWebView.getContext();
	}

	public JSONObject get() {
		return mArgs;
	}

	public String optString(String key) {
		return mArgs == null ? "" : mArgs.optString(key);
	}

	public boolean optBoolean(String key, boolean defaultValue) {
		return mArgs == null ? defaultValue : mArgs.optBoolean(key, defaultValue);
	}

	public JSONObject optJSONObject(String key) {
		return mArgs == null ? null : mArgs.optJSONObject(key);
	}

	public boolean isNull(String key) {
		return mArgs == null || mArgs.isNull(key);
	}

	public void success(JSONObject ret, boolean delete) {
		answer(ret, null, delete);
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		answer(ret, err, delete);
	}

	private synchronized void answer(JSONObject ret, JSONObject err, boolean delete) {
		if (!answers.isEmpty() && answers.get(answers.size() - 1).optBoolean("del")) {
			return;
		}
		try {
			answers.add(new JSONObject().put("ret", ret).put("err", err).put("del", delete));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
