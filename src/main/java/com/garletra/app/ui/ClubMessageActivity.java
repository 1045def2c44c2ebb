/*
 * Lists stored club messages read from the local database once, when the screen is created.
 * Nothing here reloads them, so new messages appear only the next time the screen is created.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.garletra.sa.adapter.MessageAdapter;
import com.garletra.sa.db.DatabaseManager;

import java.util.List;

public class ClubMessageActivity extends BaseActivity {
	/** Global variables **/
	
	/** ListView: 要显示的列表 **/
	private ListView messageList = null;
	
	/** MessageAdapter: 列表适配器 **/
	private MessageAdapter messageAdapter = null;

	/** messagess: 从数据库查询得到结果 **/
	private List messages = null;
	
	/** Private methods **/
	
	/** initViews: 初始化视图工作 **/
	private void initViews() {
		setTitleText("消\t息");
		showBackButton();
		// The adapter receives the HTTP client and progress dialog that this class gets from
		// BaseActivity.
		messageAdapter = new MessageAdapter(context, httpClient, progressDialog);
		
		messageList = (ListView) findViewById(R.id.club_msg_list);
		messageList.setAdapter(messageAdapter);
		
		loadMessages();
	}
	
	/** 初始化数据 **/
	private void loadMessages() {
		// Queries with the fixed argument "21". A null result leaves the adapter empty.
		messages = DatabaseManager.getInstance(context).queryMessages("21");
		if(messages!=null)
			messageAdapter.addItems(messages);
	}
	
	/** Protected methods **/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.club_msg_activity);
		initViews();
	}
}
