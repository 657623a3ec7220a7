package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;

/** Stand-in for Meiqia's chat SDK (no registry here serves it): looks a stored message up by its id. */
public class MQMessageManager {
	private static final MQMessageManager INSTANCE = new MQMessageManager();

	public static MQMessageManager getInstance(Context context) {
		return INSTANCE;
	}

	public MQMessage getMQMessage(String id) {
		return MQManager.findMessage(Long.parseLong(id));
	}
}
