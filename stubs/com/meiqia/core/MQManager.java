package com.meiqia.core;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.meiqia.core.bean.MQAgent;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientOnlineCallback;
import com.meiqia.core.callback.OnGetMessageListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Meiqia's chat SDK and its service (no registry here serves them): clients and their
 * messages are kept in memory. A message from an agent (receiveAgentMessage, the service's side)
 * is stored and, while its client is online, announced with the local broadcast
 * "new_msg_received_action" carrying "msgId".
 */
public class MQManager {

	private static MQManager instance;
	private static long lastId;
	private static final Map<String, String> deviceClients = new HashMap<String, String>();
	private static final Map<String, String> customizedClients = new HashMap<String, String>();
	private static final Map<String, List<MQMessage>> messages = new HashMap<String, List<MQMessage>>();

	private Context context;
	private String agentId;
	private String groupId;
	private String clientId;
	private boolean online;

	public static synchronized MQManager getInstance(Context context) {
		if (instance == null) {
			instance = new MQManager();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	/** The client id the service gives this device for an app key; it becomes the current client. */
	public synchronized String registerDevice(String appKey) {
		if (!deviceClients.containsKey(appKey)) {
			deviceClients.put(appKey, newClient());
		}
		clientId = deviceClients.get(appKey);
		return clientId;
	}

	private static String newClient() {
		String id = "client" + (++lastId);
		messages.put(id, new ArrayList<MQMessage>());
		return id;
	}

	static synchronized MQMessage findMessage(long id) {
		for (List<MQMessage> list : messages.values()) {
			for (MQMessage message : list) {
				if (message.getId() == id) {
					return message;
				}
			}
		}
		return null;
	}

	/** The SDK's description of its host app, which this stand-in does not report anywhere. */
	public void setSDKInfo(Map<String, Object> info) {
	}

	/**
	 * The rule is ignored in this stub, so a conversation is never handed on to another agent or
	 * group as MQScheduleRule describes.
	 */
	public void setScheduledAgentOrGroupWithId(String agentId, String groupId, MQScheduleRule rule) {
		this.agentId = agentId;
		this.groupId = groupId;
	}

	public synchronized void deleteAllMessage() {
		if (clientId != null) {
			messages.get(clientId).clear();
		}
	}

	public synchronized void setClientOnlineWithClientId(String id, OnClientOnlineCallback callback) {
		if (!messages.containsKey(id)) {
			callback.onFailure(404, "client not found: " + id);
			return;
		}
		clientId = id;
		online = true;
		String agent = agentId == null || agentId.length() == 0 ? groupId : agentId;
		callback.onSuccess(new MQAgent(agent), "conversation-" + id, new ArrayList<MQMessage>(messages.get(id)));
	}

	/** A customized id new to the service gets a client of its own. */
	public synchronized void setClientOnlineWithCustomizedId(String customizedId, OnClientOnlineCallback callback) {
		if (!customizedClients.containsKey(customizedId)) {
			customizedClients.put(customizedId, newClient());
		}
		setClientOnlineWithClientId(customizedClients.get(customizedId), callback);
	}

	public synchronized void setClientOffline() {
		online = false;
	}

	public synchronized void getUnreadMessages(OnGetMessageListCallback callback) {
		List<MQMessage> unread = new ArrayList<MQMessage>();
		for (MQMessage message : currentMessages()) {
			if (!message.isRead()) {
				unread.add(message);
			}
		}
		callback.onSuccess(unread);
	}

	/** Up to count of the current client's messages made at or before time, newest first. */
	public synchronized void getMQMessageFromService(long time, int count, OnGetMessageListCallback callback) {
		List<MQMessage> list = new ArrayList<MQMessage>();
		List<MQMessage> all = currentMessages();
		for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
			if (all.get(i).getCreatedOn() <= time) {
				list.add(all.get(i));
			}
		}
		callback.onSuccess(list);
	}

	/** The current client's messages; the chat screen marks them read when it shows them. */
	public synchronized List<MQMessage> currentMessages() {
		return clientId == null ? new ArrayList<MQMessage>() : messages.get(clientId);
	}

	/** The client sends a text message from the chat screen. */
	public synchronized MQMessage sendClientMessage(String content) {
		MQMessage message = new MQMessage(++lastId, "client", content);
		currentMessages().add(message);
		return message;
	}

	/** The service's side: an agent's message to the current client arrives. */
	public MQMessage receiveAgentMessage(String content) {
		MQMessage message;
		boolean announce;
		synchronized (this) {
			message = new MQMessage(++lastId, "agent", content);
			currentMessages().add(message);
			announce = online;
		}
		if (announce) {
			Intent intent = new Intent("new_msg_received_action");
			intent.putExtra("msgId", String.valueOf(message.getId()));
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
		return message;
	}
}
