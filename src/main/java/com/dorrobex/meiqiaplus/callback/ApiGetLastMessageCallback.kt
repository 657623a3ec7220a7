package com.dorrobex.meiqiaplus.callback

import com.dorrobex.meiqiaplus.Utils.MouleUtil
import com.meiqia.core.bean.MQMessage
import com.meiqia.core.callback.OnGetMessageListCallback
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

class ApiGetLastMessageCallback(val moduleContext: UZModuleContext) : OnGetMessageListCallback {

    override fun onFailure(code: Int, message: String) {
        MouleUtil.callbackFail(moduleContext, code, message)
    }

    override fun onSuccess(messages: MutableList<out MQMessage>) {
        if (messages.size > 0) {
            val message: MQMessage = messages[0]
            MouleUtil.callbackMessage(moduleContext, message)
        } else {
            MouleUtil.callbackMessage(moduleContext, null)
        }
    }

}
