/*
 * Shows two lists, the clubs the user created and the clubs the user joined, switched by a radio
 * group. Each list has its own ClubAdapter and click listener. The two loaders post separate
 * requests whose responses go to MyClubListHandler and MyClubJoinedListHandler. onResume reloads
 * both lists every time the screen is shown, and clicks either reopen the tab screen on its club
 * tab or open the create-club screen.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

import java.util.List;

/**
 * 我的俱乐部
 */

public class MyClub extends BaseActivity {

	LinearLayout noDataLayout;
	LinearLayout noJoinDataLayout;
	LinearLayout createLayout;
	LinearLayout joinLayout;
	LinearLayout joinedListLayout;
	LinearLayout createClubButton;
	/**
	 * Null until something assigns them; onResume clears an adapter only when its list field is
	 * non-null.
	 */
	List createdList;
	List joinedList;
	ListView createClubList;
	// 我的俱乐部列表适配器
	com.garletra.sa.adapter.ClubAdapter createAdapter;
	com.garletra.sa.adapter.ClubAdapter joinAdapter;
    private RadioGroup.OnCheckedChangeListener groupListener = new MyClubTabChangeListener(this);
    private AdapterView.OnItemClickListener createItemClickListener = new MyClubItemClickListener(this);
    private AdapterView.OnItemClickListener joinItemClickListener = new MyClubJoinedItemClickListener(this);
    private ListView joinClubList;
	
	/**
	 * Sends only the user id, with no paging parameters.
	 */
	private void loadCreatedClubs() {
		RequestParams params = new RequestParams();
        params.put("userid", AppConfig.userId);
        httpClient.post(AppConfig.ownCreateClubUrl, params, new MyClubListHandler(this));
	}
	
	private void loadJoinedClubs() {
		RequestParams params = new RequestParams();
        params.put("userid", AppConfig.userId);
        httpClient.post(AppConfig.ownAddClubUrl, params, new MyClubJoinedListHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.join_club_layout:
		case R.id.join_club_layout2:
			// Every activity registered with App is finished, and TabActivity is started with the
			// club tag.
			App.getInstance().finishAll();
			// 跳转到俱乐部标签页
	        Intent mainIntent = new Intent(MyClub.this,
	        TabActivity.class);
	        mainIntent.putExtra("tag", "club");
	        MyClub.this.startActivity(mainIntent);
	        MyClub.this.finish();
		    break;
        // The create button and its twin in the other layout both lead to CreateClub.
        case R.id.create_club:
		case R.id.create_club2:
        	// 跳转到创建俱乐部界面
        	Intent mainIntent1 = new Intent(MyClub.this, CreateClub.class);
		    MyClub.this.startActivity(mainIntent1);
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
		super.addContentLayout(R.layout.my_club);

		// Registers this screen with App, so the finishAll call from the join buttons also covers
		// it.
		App.getInstance().addActivity(this);
		
		setTitleText(getString(R.string.club));
		showBackButton();
		
		// Two adapters of the same class, distinguished only by the constructor argument.
		createAdapter = new com.garletra.sa.adapter.ClubAdapter(context, 2);
		joinAdapter = new com.garletra.sa.adapter.ClubAdapter(context, 3);
		joinClubList = (ListView) findViewById(R.id.join_club_list);
		joinClubList.setOnItemClickListener(joinItemClickListener);
		joinClubList.setAdapter(joinAdapter);
		
		createClubList = (ListView) findViewById(R.id.create_club_list);
		createClubList.setOnItemClickListener(createItemClickListener);
		createClubList.setAdapter(createAdapter);
		noDataLayout = (LinearLayout)findViewById(R.id.no_data);
		noJoinDataLayout = (LinearLayout)findViewById(R.id.no_data2);
		joinLayout = (LinearLayout)findViewById(R.id.join_layout);
		joinedListLayout = (LinearLayout)findViewById(R.id.myj_list);
		createLayout = (LinearLayout)findViewById(R.id.create_layout);
		createClubButton = (LinearLayout)findViewById(R.id.create_club);
		// create_club gets the same listener twice, once through this field and once through the
		// cast on the next line.
		createClubButton.setOnClickListener(this);
		((LinearLayout)(findViewById(R.id.create_club))).setOnClickListener(this);
		((LinearLayout)(findViewById(R.id.create_club2))).setOnClickListener(this);
		((LinearLayout)(findViewById(R.id.join_club_layout))).setOnClickListener(this);
		((LinearLayout)(findViewById(R.id.join_club_layout2))).setOnClickListener(this);
		
		((RadioGroup)(findViewById(R.id.club_group))).setOnCheckedChangeListener(groupListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each list is cleared before its reload so a return to the screen does not keep the
		// previous rows; the load runs even when the list was null.
		if (createdList != null) {
			createdList = null;
			createAdapter.clearItems();
		}
		loadCreatedClubs();
		if (joinedList != null) {
			joinedList = null;
			joinAdapter.clearItems();
		}
		loadJoinedClubs();
	}
}
