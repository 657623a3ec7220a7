/*
 * Sends JSON answers for the pay module's JS calls, and a null map becomes an empty object. The
 * shorter overloads pass true as isDelete.
 */
package com.uzmap.pkg.uzmodules.uzUnionPay;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

import org.json.JSONObject;

public class MouleUtil {

	public static void succes(UZModuleContext moduleContext) {
		succes(moduleContext, null, true);
	}

	public static void succes(UZModuleContext moduleContext, HashMap<String, Object> map, boolean isDelete) {
		moduleContext.success(toJson(map), isDelete);
	}

	public static void error(UZModuleContext moduleContext, HashMap<String, Object> map) {
		error(moduleContext, map, true);
	}

	public static void error(UZModuleContext moduleContext, HashMap<String, Object> map, boolean isDelete) {
		// The first argument is null, so an error carries only the map's JSON.
		moduleContext.error(null, toJson(map), isDelete);
	}

	private static JSONObject toJson(HashMap<String, Object> map) {
		// Each key of the map becomes a JSON name.
		return map == null ? new JSONObject() : new JSONObject(map);
	}
}
