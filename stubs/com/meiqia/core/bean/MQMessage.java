package com.meiqia.core.bean;

/** Stand-in for Meiqia's chat SDK (no registry here serves it): one message of a client's conversation, from "client" or "agent". */
public class MQMessage {
	private final long id;
	private final String content;
	private final long createdOn;
	private boolean isRead;
	public String from_type;

	public MQMessage(long id, String fromType, String content) {
		this.id = id;
		this.from_type = fromType;
		this.content = content;
		this.createdOn = System.currentTimeMillis();
	}

	public long getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public long getCreatedOn() {
		return createdOn;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}
}
