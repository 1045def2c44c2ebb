/*
 * Lets the user write a message to a club's members. The top-right button, re-skinned as a send
 * button, posts the text together with the club id from the "clubId" extra and AppConfig.userId,
 * and SendMessageResponseHandler handles the reply.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

public class SendMessage extends BaseActivity {

	EditText msgEdit;
	private Button sendButton;

	private void sendMessage() {
		String msgString = msgEdit.getText().toString();
		// The text is not trimmed, so a message made only of whitespace passes this check and is
		// sent.
		if (TextUtils.isEmpty(msgString)) {
			Toast.makeText(context, "消息不能为空", Toast.LENGTH_LONG).show();
		} else {
			RequestParams param = new RequestParams();
			// The extra is read at send time; if it is absent the value is null.
			param.put("clubid", getIntent().getStringExtra("clubId"));
			param.put("msg", msgString);
			param.put("userid", AppConfig.userId);
			httpClient.post(AppConfig.serverBase + "appclub/sendMsgToClubUsers.action", param,
					new SendMessageResponseHandler(this));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.searchButton) {
			sendMessage();
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentLayout(R.layout.send_message);
		setTitleText("写信息");
		showBackButton();
		msgEdit = (EditText) findViewById(R.id.msgContent);
		sendButton = (Button) findViewById(R.id.searchButton);
		sendButton.setBackgroundResource(R.drawable.send_msg);
		sendButton.setText(R.string.send_msg);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so that JPush sees this activity pause and resume.
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
