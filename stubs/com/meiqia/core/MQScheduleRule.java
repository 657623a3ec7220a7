package com.meiqia.core;

/** Stand-in for Meiqia's chat SDK (no registry here serves it): how a conversation is handed on when the chosen agent or group can't take it. */
public enum MQScheduleRule {
	REDIRECT_NONE, REDIRECT_GROUP, REDIRECT_ENTERPRISE
}
