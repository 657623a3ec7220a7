package com.dorrobex.meiqiaplus.callback

import com.dorrobex.meiqiaplus.Utils.MouleUtil
import com.meiqia.core.bean.MQAgent
import com.meiqia.core.bean.MQMessage
import com.meiqia.core.callback.OnClientOnlineCallback
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONException
import org.json.JSONObject

class ApiOnLineCallback(val uzModuleContext: UZModuleContext) : OnClientOnlineCallback {

    override fun onFailure(code: Int, message: String?) {
        MouleUtil.errorCallback(uzModuleContext, code, message)
    }

    override fun onSuccess(mqAgent: MQAgent?, conversationId: String?, mqMessages: MutableList<out MQMessage>?) {
        val obj: JSONObject = JSONObject()
        try {
            obj.put("status", true)
            uzModuleContext.success(obj, false)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
