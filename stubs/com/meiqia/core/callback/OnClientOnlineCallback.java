package com.meiqia.core.callback;

import com.meiqia.core.bean.MQAgent;
import com.meiqia.core.bean.MQMessage;

import java.util.List;

/** Stand-in for Meiqia's chat SDK (no registry here serves it): the answer to a client going online. */
public interface OnClientOnlineCallback {
	void onSuccess(MQAgent agent, String conversationId, List<MQMessage> messages);

	void onFailure(int code, String message);
}
