package com.meiqia.core.bean;

/** Stand-in for Meiqia's chat SDK (no registry here serves it): the agent a client talks to. */
public class MQAgent {
	private final String id;

	public MQAgent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
