/*
 * Exposes the Meiqia chat SDK to script as jsmethod_ calls. Some methods write the shared MQConfig
 * or MQManager settings at once. Others only store values in instance fields, which take effect
 * when jsmethod_show builds and launches the conversation activity. So configChat, setClientInfo,
 * setPreSendTextMessage and the login-id setters must run before show. Each login-id setter nulls
 * the other id, so at most one of clientId and customizedId is non-null, and setClientOnline uses
 * whichever is set. Message events come from LocalBroadcastManager through a single
 * ApiMessageReceiver, which addMessageListener replaces on each call.
 */
package com.dorrobex.meiqiaplus

import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.View

import com.dorrobex.meiqiaplus.Utils.LogUtil
import com.dorrobex.meiqiaplus.Utils.MouleUtil
import com.dorrobex.meiqiaplus.Utils.MyConfig
import com.dorrobex.meiqiaplus.callback.ApiGetLastMessageCallback
import com.dorrobex.meiqiaplus.callback.ApiGetUnReadMessageListCallback
import com.dorrobex.meiqiaplus.callback.ApiOnLineCallback
import com.meiqia.core.MQManager
import com.meiqia.core.MQScheduleRule
import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.activity.MQConversationActivity
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.uzmap.pkg.uzcore.UZCoreUtil
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModule
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import com.uzmap.pkg.uzkit.UZUtility

import org.json.JSONException
import org.json.JSONObject

class MeiqiaPlusKTModule(webView: UZWebView) : UZModule(webView) {

    private var clientId: String? = null
    private var customizedId: String? = null

    /**
     * Back-button size and margin filled by configChat. They stay 0 until it runs and are copied
     * into MQConfig.ui on every show.
     */
    private var backWidth: Int = 0
    private var backHeight: Int = 0
    private var marginLeft: Int = 0
    private var backImg: String? = null
    /**
     * Parsed by setClientInfo and sent with the conversation intent as the clientInfo extra. While
     * null, no extra is added.
     */
    private var clientInfoMap: HashMap<String, String>? = null
    /**
     * Sent as preSendText on every show, even while it is still null.
     */
    private var preSendMessage: String? = null

    /**
     * Receiver currently registered with LocalBroadcastManager, or null when no listener is
     * active.
     */
    private var mReceiver: ApiMessageReceiver? = null

    fun jsmethod_test(uzModuleContext: UZModuleContext) {
        MouleUtil.succes(uzModuleContext)
    }

    /**
     * 初始化美洽, 必须要先进行服务器的初始化，然后方能和服务器链接上，进行后续的动作
     *
     * @param moduleContext
     */
    fun jsmethod_initMeiQia(moduleContext: UZModuleContext) {
        val appkey = moduleContext.optString("appkey")
        val appKey = moduleContext.optString("appKey")


        // Both key spellings are accepted, and the lower-case appkey wins unless it is empty. For
        // example, {appKey:'x'} alone yields 'x'.
        val ak = if (TextUtils.isEmpty(appkey)) appKey else appkey

        val map: MutableMap<String, Any?> = HashMap()
        map.put("channel", "apicloud")
        // The channel tag is set on the manager before MQConfig.init starts.
        MQManager.getInstance(moduleContext.context).setSDKInfo(map)

        MQConfig.init(moduleContext.context, ak, object : OnInitCallback {
            // Success reports the clientId the SDK assigned. Failure passes the SDK's code and
            // message through unchanged.
            override fun onSuccess(clientId: String) {
                val maps = HashMap<String, String>()
                maps.put("info", "success")
                maps.put("clientId", clientId)
                MouleUtil.succes(moduleContext, maps, false)
            }

            override fun onFailure(code: Int, message: String) {
                MouleUtil.callbackFail(moduleContext, code, message)
            }
        })
    }

    fun jsmethod_setClientInfo(moduleContext: UZModuleContext) {
        // A missing parameter object fails with code 0. Otherwise the stored client info is
        // replaced entirely, not merged.
        val json = moduleContext.get() ?: return MouleUtil.callbackFail(moduleContext, 0, "param error")
        clientInfoMap = MouleUtil.parseJsonToMap(json)
    }

    /**
     * 设置客服或客服组
     *
     * @param moduleContext
     */
    fun jsmethod_setScheduledAgentOrAgentGroup(moduleContext: UZModuleContext) {
        val agentId = moduleContext.optString("agentId")
        val agentGroup = moduleContext.optString("agentGroup")
        var scheduleRule = moduleContext.optString("scheduleRule")
        // Any scheduleRule other than none or group, including an empty or absent one, falls back
        // to REDIRECT_ENTERPRISE.
        var rule = MQScheduleRule.REDIRECT_ENTERPRISE
        if ("none" == scheduleRule) {
            rule = MQScheduleRule.REDIRECT_NONE
        } else if ("group" == scheduleRule) {
            rule = MQScheduleRule.REDIRECT_GROUP
        }
        // All local messages are deleted before the new agent or group is applied.
        MQManager.getInstance(context()).deleteAllMessage()
        MQManager.getInstance(moduleContext.context).setScheduledAgentOrGroupWithId(agentId, agentGroup, rule)
    }

    /**
     * 设置customizedId
     *
     * @param moduleContext
     */
    fun jsmethod_setLoginCustomizedId(moduleContext: UZModuleContext) {
        customizedId = moduleContext.optString("id")
        clientId = null
    }

    /**
     * 设置clientId
     *
     * @param moduleContext
     */
    fun jsmethod_setLoginMQClientId(moduleContext: UZModuleContext) {
        clientId = moduleContext.optString("id")
        customizedId = null
    }

    /**
     * Client上线
     *
     * @param uzModuleContext
     */
    fun jsmethod_setClientOnline(uzModuleContext: UZModuleContext) {
        // Fails with -1 until one of the two login-id setters has run.
        if (null == clientId && null == customizedId) {
            MouleUtil.errorCallback(uzModuleContext, -1, "no clientId")
            return
        }
        val apiOnLineCallback = ApiOnLineCallback(uzModuleContext)
        // clientId is checked first, although the setters leave only one of the two non-null.
        if (null == clientId) {
            MQManager.getInstance(context()).setClientOnlineWithCustomizedId(customizedId, apiOnLineCallback)
        } else {
            MQManager.getInstance(context()).setClientOnlineWithClientId(clientId, apiOnLineCallback)
        }
    }

    /**
     * 跳转到聊天窗口
     *
     * @param moduleContext
     */
    fun jsmethod_show(moduleContext: UZModuleContext) {
        // The send and camera features default to on, while the avatar defaults to off, when the
        // call omits them.
        val sendVoice = moduleContext.optBoolean("enableSendVoice", true)
        val sendImage = moduleContext.optBoolean("enableSendImage", true)
        val sendEmoji = moduleContext.optBoolean("enableSendEmoji", true)
        val camera = moduleContext.optBoolean("enableCamera", true)

        val intentBuilder = MQIntentBuilder(context())
        val intent = Intent(moduleContext.context, MQConversationActivity::class.java)
        // Each id is added only when non-empty, so an empty string from optString adds no extra.
        if (!TextUtils.isEmpty(customizedId)) {
            intentBuilder.setCustomizedId(customizedId)
            intent.putExtra("customizedId", customizedId)
        }
        if (!TextUtils.isEmpty(clientId)) {
            intent.putExtra("clientId", clientId)
        }
        intent.putExtra("preSendText", preSendMessage)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // These MQConfig values are shared, so each show overwrites what an earlier show set. With
        // no configChat call, the size and margin are 0 and backImg is null.
        MQConfig.ui.backNavHeight = backHeight
        MQConfig.ui.backNavWidth = backWidth
        MQConfig.ui.backNavMarginLeft = marginLeft
        LogUtil.logd("[show] marginLeft===" + marginLeft)
        LogUtil.logd("[show] backImg===" + backImg)
        LogUtil.logd("[show] backImg===" + UZUtility.getLocalImage(backImg))
        MQConfig.ui.backNavIcon = UZUtility.getLocalImage(backImg)
        MQConfig.isShowClientAvatar = moduleContext.optBoolean("showAvatar", false)
        MQConfig.ui.isShowTitle = moduleContext.optBoolean("showTitle", true)
        if (null != clientInfoMap) {
            intent.putExtra("clientInfo", clientInfoMap)
        }
        MQConfig.isCameraImageSendOpen = camera
        MQConfig.isEmojiSendOpen = sendEmoji
        MQConfig.isPhotoSendOpen = sendImage
        MQConfig.isVoiceSwitchOpen = sendVoice
        startActivity(intent)
    }

    fun jsmethod_configChat(moduleContext: UZModuleContext) {
        // Without backConfig nothing changes, and values from an earlier call remain.
        if (!moduleContext.isNull("backConfig")) {
            val backConfig = moduleContext.optJSONObject("backConfig")
            // The image path is resolved through makeRealPath before it is stored.
            backImg = makeRealPath(backConfig.optString("img"))
            // An omitted w reads as 0. If pixToDip then returns 0, backWidth becomes -1; otherwise
            // the converted value is kept. Height follows the same rule.
            backWidth = if (UZCoreUtil.pixToDip(backConfig.optInt("w", 0)) == 0) {
                -1
            } else {
                UZCoreUtil.pixToDip(backConfig.optInt("w", 0))
            }
            backHeight = if (UZCoreUtil.pixToDip(backConfig.optInt("h", 0)) == 0) {
                -1
            } else {
                UZCoreUtil.pixToDip(backConfig.optInt("h", 0))
            }
            // The margin defaults to 20 before conversion and has no -1 case.
            marginLeft = UZCoreUtil.pixToDip(backConfig.optInt("marginLeft", 20))
        }
    }

    /**
     * 全局配置titlebar背景颜色
     *
     * @param moduleContext
     */
    fun jsmethod_setTitleColor(moduleContext: UZModuleContext) {
        // This writes the shared MQConfig directly, so it applies to any conversation opened
        // afterwards, whether or not show runs again.
        MQConfig.ui.titleBackgroundColor = moduleContext.optString("color")
    }

    /**
     * 全局配置titlebat文字颜色
     *
     * @param moduleContext
     */
    fun jsmethod_setTitleBarColor(moduleContext: UZModuleContext) {
        // Like the background colour, this takes effect globally at once.
        MQConfig.ui.titleTextColor = moduleContext.optString("color")
    }

    // setPreSendTextMessage(message)
    fun jsmethod_setPreSendTextMessage(moduleContext: UZModuleContext) {
        // Held until the next show, which sends it as preSendText.
        preSendMessage = moduleContext.optString("message")
    }

    fun jsmethod_setNavRightButton(moduleContext: UZModuleContext) {
        val title = moduleContext.optString("title")
        val image = moduleContext.optString("image")
        MQConfig.ui.navRightButtonTxt = title
        MQConfig.ui.navRightButtonImageUrl = image
        // The listener reads clientId when it is clicked, not when it is set, and answers through
        // this call's moduleContext.
        MQConfig.ui.navRightButtonOnClickListener = View.OnClickListener {
            val obj = JSONObject()
            try {
                obj.put("info", "success")
                obj.put("clientId", clientId)
                moduleContext.success(obj, false)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    // 获取未读消息数量
    fun jsmethod_getUnreadMessageCount(moduleContext: UZModuleContext) {
        // The count is delivered later through the callback object, not by this method.
        MQManager.getInstance(moduleContext.context).getUnreadMessages(ApiGetUnReadMessageListCallback(moduleContext))
    }

    /**
     * 现实页面有新消息的时候回调回来
     *
     * @param moduleContext
     */
    fun jsmethod_addMessageListener(moduleContext: UZModuleContext) {
        // Cancelling first leaves mReceiver null, so a fresh receiver bound to this latest
        // moduleContext is always created. The old receiver does not stay registered.
        jsmethod_cancelMessageListener(moduleContext)
        if (null == mReceiver) {
            mReceiver = ApiMessageReceiver(moduleContext)
        }
        val filter = IntentFilter()
        filter.addAction("new_msg_received_action")
        filter.addAction("agent_inputting_action")
        filter.addAction("agent_change_action")
        LocalBroadcastManager.getInstance(moduleContext.context).registerReceiver(mReceiver, filter)
    }

    fun jsmethod_cancelMessageListener(moduleContext: UZModuleContext) {
        if (null != mReceiver) {
            LocalBroadcastManager.getInstance(moduleContext.context).unregisterReceiver(mReceiver)
            mReceiver = null
        }
    }


    // 断开链接
    fun jsmethod_setClientOffline(moduleContext: UZModuleContext) {
        MQManager.getInstance(moduleContext.context).setClientOffline()
    }

    // 获取最后一条消息
    fun jsmethod_getLastMessage(moduleContext: UZModuleContext) {
        val time = System.currentTimeMillis()
        // Asks the service for one message, passing the current time.
        MQManager.getInstance(moduleContext.context).getMQMessageFromService(time, 1, ApiGetLastMessageCallback(moduleContext))
    }

    // 注册监听，聊天界面
    fun jsmethod_addChatViewListener(moduleContext: UZModuleContext?) {
        // Stored in the shared MyConfig, so each call replaces the previous listener context. A
        // null argument is stored as it is.
        MyConfig.mChatViewModule = moduleContext
    }

    fun jsmethod_deleteAllMessage(moduleContext: UZModuleContext) {
        MQManager.getInstance(moduleContext.context).deleteAllMessage()
        // Success is reported right after the delete call, without any result from it.
        MouleUtil.succes(moduleContext)
    }
}
