/*
 * Shows the current user's messages in a list and lets the user clear them. onCreate builds the
 * views, then posts a request for the user's own messages, and the response goes to
 * MessageClearHandler. onResume, which also runs after onCreate, empties the adapter and refills
 * it from messages stored in the local database. The header's right button becomes a delete
 * control that asks for confirmation before ClearMessagesDialogListener acts.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.db.DatabaseManager;

import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */

public class MessageActivity extends BaseActivity {

	private RelativeLayout.LayoutParams buttonParams;
	private ListView messageList;
	private Button searchButton;
    private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

	// 消息列表适配器
	com.garletra.sa.adapter.MessageListAdapter adapter;
	List messages;

	/**
	 * The user id must already be resolved; initViews runs first and fills it from the stored
	 * login record when it is null.
	 */
	private void loadMessages() {
		RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
	    httpClient.post(AppConfig.serverBase + "appuser/getOwnMsg.action", params, new MessageClearHandler(this));
	}

	private void initViews() {
		setTitleText("消\t息");
		showBackButton();
		
		adapter = new com.garletra.sa.adapter.MessageListAdapter(context, httpClient, progressDialog);
		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setBackgroundResource(R.drawable.del_icon2);
		searchButton.setText(R.string.del_icon2);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(this);
		buttonParams = (RelativeLayout.LayoutParams) searchButton.getLayoutParams();
		// 设置按钮大小
		buttonParams.width = App.scaleSize(25);
		buttonParams.height = App.scaleSize(25);
		buttonParams.rightMargin = App.scaleSize(20);
		searchButton.setLayoutParams(buttonParams);
		
		messageList = (ListView) findViewById(R.id.msg_list);
		messageList.setOnItemClickListener(itemClickListener);
		messageList.setAdapter(adapter);
		
		// Falls back to the locally saved login user when the shared config has no id; if no row
		// is found, the id stays null.
		if (AppConfig.userId == null) {
			Map loginUserMap = DatabaseManager.getInstance(this).queryUser();
			if (loginUserMap != null) {
				AppConfig.userId = (String) loginUserMap.get("userid");
				AppConfig.nickname = (String) loginUserMap.get("username");
			}
		}	
	}

	private void refreshMessages() {
		messages = null;
		// Only rows matching the "0" argument are read; a null result leaves the adapter as
		// onResume cleared it.
		messages = DatabaseManager.getInstance(context).queryMessages("0");
		if (messages != null) {
			adapter.addMessages(messages);
		}
	}

	private void showClearDialog() {
		alertBuilder.setTitle("温馨提示！");
		alertBuilder.setMessage("清空消息？")
		.setPositiveButton("是", new ClearMessagesDialogListener(this))
		.setNegativeButton("否", null)
		.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			showClearDialog();
			break;
        default:
            break;
		}

		super.onClick(v);
	}

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.message_list);

		initViews();

		// Runs after initViews so AppConfig.userId already has its database fallback when the
		// request is built.
		loadMessages();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first keeps each return to the foreground from appending a second copy of the
		// rows.
		adapter.clear();
		refreshMessages();
	}
}
