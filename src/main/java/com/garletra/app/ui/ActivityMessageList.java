/*
 * Shows activity messages read from the local database: onCreate inflates the layout, then
 * initViews builds an adapter that gets the shared HTTP client and progress dialog and fills it
 * once from DatabaseManager.queryMessages with the key "11".
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.garletra.sa.adapter.ApplyMessageAdapter;
import com.garletra.sa.db.DatabaseManager;

import java.util.List;

/**
 * 活动消息列表
 */
public class ActivityMessageList extends BaseActivity {

  private ListView messageListView = null;
  
  private ApplyMessageAdapter messageAdapter = null;
  
  private List messages = null;

  private void initViews() {
    setTitleText("消\t息");
    showBackButton();
    
    messageAdapter = new ApplyMessageAdapter(context, httpClient, progressDialog);
    messageListView = (ListView) findViewById(R.id.activity_list);
    messageListView.setAdapter(messageAdapter);
    
    // The adapter must exist before this call, which adds items to it.
    loadMessages();
  }
  
  private void loadMessages() {
    //从本地获取活动消息
    messages = DatabaseManager.getInstance(context).queryMessages("11");
    // A null result leaves the list empty.
    if(messages != null) {
      messageAdapter.addItems(messages);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    super.addContentLayout(R.layout.activity_msg_list);
    
    initViews();
  }

}
