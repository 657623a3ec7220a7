/*
 * Copies a LinkedHashMap's entries, in insertion order, into a JSONObject, then either returns
 * that object or passes it to a module context's success callback.
 */
package com.dorrobex.phoneinfoplus;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MouleUtil {
	public static void successResult (UZModuleContext uzModuleContext, LinkedHashMap<String, Object> linkedHashMap) {
		// A null context means nothing is sent, while a null or empty map still sends an empty
		// JSON object.
		if (uzModuleContext == null) {
			return;
		}
		JSONObject ret = new JSONObject();
		try {
			if (linkedHashMap != null && linkedHashMap.size() > 0) {
				for (String key : linkedHashMap.keySet()) {
					ret.put(key, linkedHashMap.get(key));
				}
			}
			uzModuleContext.success(ret, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static JSONObject getResultJson (LinkedHashMap<String, Object> linkedHashMap) {
		JSONObject ret = new JSONObject();
		try {
			if (linkedHashMap != null && linkedHashMap.size() > 0) {
				for (String key : linkedHashMap.keySet()) {
					ret.put(key, linkedHashMap.get(key));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
