package com.dorrobex.meiqiaplus.Utils

import android.view.View
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

object MyConfig {
	var mChatViewModule: UZModuleContext? = null  //聊天界面  UZModuleContext
	var rightButtonText: String? = null    //右上角 文字
	var rightButtonImageUrl: String? = null //右上角 图标
	var showTitle: Boolean = true           //是否显示标题 默认显示
	var showSendVoiceButton: Boolean = true //是否显示语音按钮 默认显示
	var showSendImageButton: Boolean = true //是否显示发图片按钮 默认显示
	var showCamearPicButton: Boolean = true //是否显示拍照按钮 默认显示
	var showEmojiButton: Boolean = true     //是否显示表情按钮 默认显示
	var rightIconOnClickListener: View.OnClickListener? = null  //右上角按钮点击事件
}
