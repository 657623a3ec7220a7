package com.meiqia.meiqiasdk.util;

import android.content.Context;

/**
 * Stand-in for Meiqia's chat SDK intent builder (no registry here serves the SDK): it only keeps
 * the customized id it is given.
 */
public class MQIntentBuilder {

	private String customizedId;

	public MQIntentBuilder(Context context) {
	}

	public MQIntentBuilder setCustomizedId(String customizedId) {
		this.customizedId = customizedId;
		return this;
	}
}
