/*
 * Builds the JSON answers that module methods send back to a JS call through UZModuleContext.
 * Success answers carry a string map or a chat message, and error answers carry a status object
 * plus a code and text. Every answer here passes false as isDelete.
 */
package com.dorrobex.meiqiaplus.Utils

import com.meiqia.core.bean.MQMessage
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONObject

object MouleUtil {

	/**
	 * The short form answers with {"info":"success"} and nothing else.
	 */
	fun succes(moduleContext: UZModuleContext) {
		val map = HashMap<String, String>()
		map.put("info", "success")
		succes(moduleContext, map, false)
	}

	fun succes(moduleContext: UZModuleContext, map: HashMap<String, String>, isDelete: Boolean) {
		moduleContext.success(JSONObject(map), isDelete)
	}

	fun callbackFail(moduleContext: UZModuleContext, code: Int, message: String) {
		errorCallback(moduleContext, code, message)
	}

	/**
	 * The first object only says status false, and the second carries code and msg. A null message
	 * leaves msg out, because Android's JSONObject.put with a null value removes the name.
	 */
	fun errorCallback(moduleContext: UZModuleContext, code: Int, message: String?) {
		val ret = JSONObject()
		ret.put("status", false)
		val err = JSONObject()
		err.put("code", code)
		err.put("msg", message)
		moduleContext.error(ret, err, false)
	}

	/**
	 * Each value is read with optString, so numbers and nested objects arrive as their string
	 * form, e.g. 3 becomes "3".
	 */
	fun parseJsonToMap(json: JSONObject): HashMap<String, String> {
		val map = HashMap<String, String>()
		for (key in json.keys()) {
			map.put(key, json.optString(key))
		}
		return map
	}

	/**
	 * A null message still answers success, just without the message object.
	 */
	fun callbackMessage(moduleContext: UZModuleContext, message: MQMessage?) {
		val obj = JSONObject()
		obj.put("info", "success")
		if (message != null) {
			val msg = JSONObject()
			msg.put("id", message.id)
			msg.put("content", message.content)
			msg.put("fromType", message.from_type)
			msg.put("createdOn", message.createdOn)
			obj.put("message", msg)
		}
		moduleContext.success(obj, false)
	}
}
