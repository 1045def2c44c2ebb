/*
 * Shows two paged lists of the user's activities, those created and those joined, behind a
 * radio-group tab switch. Each list has its own adapter, pull listener, item click listener and
 * response handler, each built with this activity. initViews wires both lists but requests only
 * the first page of created activities. loadJoinedActivities posts the joined query, and tabType
 * together with resetTabs records the current tab. Clicks either restart the tab screen on its
 * activity tab or open the create-activity and template screens.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListView;
import com.garletra.sa.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class MyActicity extends BaseActivity {

	LinearLayout createLayout;
	LinearLayout joinLayout;
	LinearLayout haveDataLayout;
	LinearLayout noDataLayout;
	LinearLayout noJoinDataLayout;
	List createdList;
	List joinedList;
	XListView createActivityList;
	public XListView joinActivityList;
	/**
	 * Page counters for each list; both loaders reset them to 1 before posting.
	 */
	int createPage;
	int joinPage;
	LinearLayout joinedListLayout;
	// 活动列表适配器
	com.garletra.sa.adapter.ActivityAdapter createAdapter;
	com.garletra.sa.adapter.ClubActivityAdapter joinAdapter;
	boolean loaded = false;
	private XListViewListener createListener = new MyActivityRefreshListener(this);
    private XListViewListener joinListener = new MyActivityTabRefreshListener(this);
    private RadioGroup.OnCheckedChangeListener groupCheckListener = new MyActivityTabChangeListener(this);
    private AdapterView.OnItemClickListener createItemClickListener = new MyActivityItemClickListener(this);
    private AdapterView.OnItemClickListener joinItemClickListener = new MyActivityTabItemClickListener(this);

	private void initViews() {
		setTitleText(getString(R.string.activity));
		showBackButton();
		setRightButtonIcon(R.drawable.template_icon);
		
		// Both backing lists start empty and non-null.
		createdList = new ArrayList();
		joinedList = new ArrayList();
		createAdapter = new com.garletra.sa.adapter.ActivityAdapter(MyActicity.this);
		createLayout = (LinearLayout)findViewById(R.id.create_layout);
		haveDataLayout = (LinearLayout)findViewById(R.id.have_data);
		noDataLayout = (LinearLayout)findViewById(R.id.no_data);
		createActivityList = (XListView) findViewById(R.id.create_activity_list);
		createActivityList.setOnItemClickListener(createItemClickListener);
		createActivityList.setXListViewListener(createListener);
		// Pull-to-refresh and load-more are enabled on both lists; what each gesture does is
		// decided by the listener objects set just above.
		createActivityList.setPullRefreshEnable(true);
		createActivityList.setPullLoadEnable(true);
		createActivityList.setAdapter(createAdapter);
		
		joinAdapter = new com.garletra.sa.adapter.ClubActivityAdapter(context, httpClient);
		joinLayout = (LinearLayout)findViewById(R.id.join_layout);
		joinedListLayout = (LinearLayout)findViewById(R.id.myj_list);
		noJoinDataLayout = (LinearLayout)findViewById(R.id.no_data2);
		joinActivityList = (XListView) findViewById(R.id.join_activity_list);
		joinActivityList.setOnItemClickListener(joinItemClickListener);
		joinActivityList.setXListViewListener(joinListener);
		joinActivityList.setPullRefreshEnable(true);
		joinActivityList.setPullLoadEnable(true);
		joinActivityList.setAdapter(joinAdapter);
		
		// Only the created tab is fetched on start; the joined list stays empty until
		// loadJoinedActivities is called.
		loadCreatedActivities();
		
		((LinearLayout)(findViewById(R.id.join_club_layout))).setOnClickListener(this);
		((LinearLayout)(findViewById(R.id.join_activity_layout2))).setOnClickListener(this);
		((LinearLayout)(findViewById(R.id.create_club2))).setOnClickListener(this);
		
		((RadioGroup)(findViewById(R.id.activity_group))).setOnCheckedChangeListener(groupCheckListener);
	}
	
	/**
	 * Always requests the first page: start is sent as the page number itself, 1, with a page size
	 * of 10, and the result goes to MyActivityListHandler.
	 */
	final void loadCreatedActivities() {
		createPage = 1;
		RequestParams params = new RequestParams();
        params.put("userid", AppConfig.userId);
        params.put("limit", "10");
        params.put("start", String.valueOf(createPage));
        httpClient.post(AppConfig.ownActivitysUrl, params, new MyActivityListHandler(this));
	}
	
	/**
	 * Same request shape as the created list but to the participation url, with
	 * MyActivityTabListHandler taking the response.
	 */
	final void loadJoinedActivities() {
		joinPage = 1;
		RequestParams params = new RequestParams();
        params.put("userid", AppConfig.userId);
        params.put("limit", "10");
        params.put("start", String.valueOf(joinPage));
        httpClient.post(AppConfig.participateActivityUrl, params, new MyActivityTabListHandler(this));
	}
	
	// 当前标签：0 我创建的，1 我参加的
	int tabType;
	
	/**
	 * Within the shown code only resetTabs calls this, passing 1.
	 */
	final void setTabType(int type) {
		tabType = type;
	}
	
	// 切换到我参加的标签前，先隐藏两个标签页
	final void resetTabs() {
		createLayout.setVisibility(View.GONE);
		joinLayout.setVisibility(View.GONE);
		setTabType(1);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.join_club_layout:
		case R.id.join_activity_layout2:
			// Every tracked activity is closed before TabActivity starts with the activity tag,
			// and this screen finishes itself too.
			App.getInstance().finishAll();
			// 跳转到活动标签页
	        Intent mainIntent = new Intent(MyActicity.this,
	        TabActivity.class);
	        mainIntent.putExtra("tag", "activity");
	        MyActicity.this.startActivity(mainIntent);
	        MyActicity.this.finish();
		    break;
		case R.id.create_club2:
		// 跳转到创建活动界面
        Intent mainIntent1 = new Intent(context, CreateActivity.class);
        startActivity(mainIntent1);
		    break;
		case R.id.searchButton:
			// 跳转到模板列表界面
			Intent mainIntent2 = new Intent(context, TemplateList.class);
			startActivity(mainIntent2);
			break;
        default:
            break;
		}

		// The base class onClick runs for every click, after the local handling.
		super.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.my_acticity);
		initViews();
	}
}
