/*
 * Lists the activities the current user created, requesting them from the server with limit 15 and
 * start 1 and passing the reply to InitiateResponseHandler.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.ActivityAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListView;

import java.util.List;

public class InitiateOfActivity extends BaseActivity {
	ActivityAdapter activityAdapter;
	private final String activitiesUrl = "appuser/getOwnActivitys.action";
	/**
	 * Static, so the list view can be reached without an instance; each run of initViews replaces
	 * it.
	 */
	public static XListView activityListView;
	private JsonHttpResponseHandler responseHandler = new InitiateResponseHandler(
			this);

	List activityList;
	private void initViews() {
		this.setTitleText("发起的活动");
		this.showBackButton();

		activityAdapter = new ActivityAdapter(context);
		activityListView = (XListView) findViewById(R.id.initiateList);
		activityListView.setPullLoadEnable(false);
		activityListView.setPullRefreshEnable(false);
		activityListView.setAdapter(activityAdapter);
	
		
	}

	/**
	 * onCreate calls this before initViews builds the adapter; the request is asynchronous, and
	 * the reply comes back through responseHandler.
	 */
	private void loadActivities() {
		RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
		params.put("limit", "15");
		params.put("start", "1");
		this.httpClient
				.post(AppConfig.serverBase + activitiesUrl, params,
						responseHandler);
		
	}

	/**
	 * Only the back button is handled, and clicks are not passed on to BaseActivity.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_but:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.initiate_of_activity);
		loadActivities();
		initViews();
	}
}
