package com.meiqia.core.callback;

/** Stand-in for Meiqia's chat SDK (no registry here serves it): the answer to MQConfig.init. */
public interface OnInitCallback {
	void onSuccess(String clientId);

	void onFailure(int code, String message);
}
