/*
 * Builds a bare screen with an optional title bar and a single text view listing the client's
 * messages; unlike Meiqia's chat screen, it has no input box, so nothing can be typed or sent
 * beyond the optional preSendText.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQAgent;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientOnlineCallback;
import com.meiqia.meiqiasdk.util.MQConfig;

import java.util.List;

/**
 * Stand-in for Meiqia's chat screen (no registry here serves the SDK): a plain screen that brings
 * the client ("customizedId" or "clientId") online, shows its messages (which marks them read),
 * then sends the "preSendText" as the client's message, and has a title bar with the right
 * button that MQConfig.ui describes.
 */
public class MQConversationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (MQConfig.ui.isShowTitle) {
			LinearLayout bar = new LinearLayout(this);
			TextView title = new TextView(this);
			title.setText("Chat");
			bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
			Button right = new Button(this);
			right.setText(MQConfig.ui.navRightButtonTxt);
			right.setOnClickListener(MQConfig.ui.navRightButtonOnClickListener);
			bar.addView(right);
			if (!TextUtils.isEmpty(MQConfig.ui.titleBackgroundColor)) {
				bar.setBackgroundColor(Color.parseColor(MQConfig.ui.titleBackgroundColor));
			}
			if (!TextUtils.isEmpty(MQConfig.ui.titleTextColor)) {
				title.setTextColor(Color.parseColor(MQConfig.ui.titleTextColor));
			}
			layout.addView(bar);
		}
		final TextView messages = new TextView(this);
		layout.addView(messages);
		setContentView(layout);

		final MQManager manager = MQManager.getInstance(this);
		OnClientOnlineCallback callback = new OnClientOnlineCallback() {
			@Override
			public void onSuccess(MQAgent agent, String conversationId, List<MQMessage> list) {
				StringBuilder text = new StringBuilder();
				for (MQMessage message : manager.currentMessages()) {
					message.setIsRead(true);
					text.append(message.from_type).append(": ").append(message.getContent()).append('\n');
				}
				String preSendText = getIntent().getStringExtra("preSendText");
				if (!TextUtils.isEmpty(preSendText)) {
					text.append("client: ").append(manager.sendClientMessage(preSendText).getContent());
				}
				messages.setText(text);
			}

			@Override
			public void onFailure(int code, String message) {
				messages.setText(message);
			}
		};
		String customizedId = getIntent().getStringExtra("customizedId");
		if (customizedId != null) {
			manager.setClientOnlineWithCustomizedId(customizedId, callback);
		} else {
			manager.setClientOnlineWithClientId(getIntent().getStringExtra("clientId"), callback);
		}
	}
}
