package com.dorrobex.meiqiaplus.callback

import com.dorrobex.meiqiaplus.Utils.MouleUtil
import com.meiqia.core.bean.MQMessage
import com.meiqia.core.callback.OnGetMessageListCallback
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONException
import org.json.JSONObject

class ApiGetUnReadMessageListCallback(val moduleContext: UZModuleContext) : OnGetMessageListCallback {

	override fun onFailure(code: Int, message: String) {
		MouleUtil.callbackFail(moduleContext, code, message)
	}

	override fun onSuccess(messages: MutableList<MQMessage>) {
		val jsonObject = JSONObject()

		// messages sent by the client itself are not counted as unread
		val iterator: MutableIterator<MQMessage> = messages.iterator()
		while (iterator.hasNext()) {
			val caMessage: MQMessage = iterator.next()
			if ("client".equals(caMessage.from_type)) {
				iterator.remove()
			}
		}
		try {
			jsonObject.put("info", "success")
			jsonObject.put("count", messages.size)
			moduleContext.success(jsonObject, true)
		} catch (e: JSONException) {
			e.printStackTrace()
		}
	}

}
