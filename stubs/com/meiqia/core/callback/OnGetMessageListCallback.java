package com.meiqia.core.callback;

import com.meiqia.core.bean.MQMessage;

import java.util.List;

/** Stand-in for Meiqia's chat SDK (no registry here serves it): a list of messages; the list handed over may be changed by the receiver. */
public interface OnGetMessageListCallback {
	void onSuccess(List<MQMessage> messages);

	void onFailure(int code, String message);
}
