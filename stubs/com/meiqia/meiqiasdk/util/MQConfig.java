package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;

/**
 * Stand-in for Meiqia's chat SDK configuration (no registry here serves the SDK): init with the
 * app key, and the switches and looks of the chat screen.
 */
public class MQConfig {

	public static boolean isShowClientAvatar;
	public static boolean isCameraImageSendOpen = true;
	public static boolean isEmojiSendOpen = true;
	public static boolean isPhotoSendOpen = true;
	public static boolean isVoiceSwitchOpen = true;

	public static class ui {
		public static int backNavWidth;
		public static int backNavHeight;
		public static int backNavMarginLeft;
		public static Bitmap backNavIcon;
		public static boolean isShowTitle = true;
		public static String titleBackgroundColor;
		public static String titleTextColor;
		public static String navRightButtonTxt;
		public static String navRightButtonImageUrl;
		public static View.OnClickListener navRightButtonOnClickListener;
	}

	/** Fails for an empty app key; otherwise the service gives this device a client id. */
	public static void init(Context context, String appKey, OnInitCallback callback) {
		if (TextUtils.isEmpty(appKey)) {
			callback.onFailure(400, "appKey is empty");
			return;
		}
		callback.onSuccess(MQManager.getInstance(context).registerDevice(appKey));
	}
}
