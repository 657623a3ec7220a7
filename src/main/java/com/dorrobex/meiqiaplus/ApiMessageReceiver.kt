/*
 * Forwards newly received chat messages to script: on a new-message broadcast it loads the message
 * by id and reports it through the module context it holds.
 */
package com.dorrobex.meiqiaplus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.dorrobex.meiqiaplus.Utils.MouleUtil
import com.meiqia.core.MQMessageManager
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

class ApiMessageReceiver(val moduleContext: UZModuleContext) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions registered alongside this one also arrive here but produce no callback.
        if (TextUtils.equals(intent!!.action, "new_msg_received_action")) {
            val messageId = intent.getStringExtra("msgId")
            val message = MQMessageManager.getInstance(context).getMQMessage(messageId)
            MouleUtil.callbackMessage(moduleContext, message)
        }
    }


}
