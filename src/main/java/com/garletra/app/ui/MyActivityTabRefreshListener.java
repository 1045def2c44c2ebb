/*
 * Refresh and load-more callbacks for the joined-activities list. They mirror the created list but
 * use joinPage and participateActivityUrl.
 */
package com.garletra.app.ui;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListViewListener;

class MyActivityTabRefreshListener implements XListViewListener {

	final MyActicity activity;
	
	MyActivityTabRefreshListener(MyActicity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {

		// Both are emptied first so loadJoinedActivities fills a blank list.
		activity.joinAdapter.clear();
		activity.joinedList.clear();
		activity.loadJoinedActivities();
		activity.joinActivityList.stopRefresh();
	}

	@Override
	public void onLoadMore() {

		activity.joinPage++;
        
        RequestParams params = new RequestParams();
        params.put("userid", AppConfig.userId);
        params.put("limit", "10");
        // joinPage 2 gives start 11 with limit 10, so each page starts ten items after the last.
        int start = (activity.joinPage - 1) * 10 + 1;
        params.put("start", String.valueOf(start));
        activity.httpClient.post(AppConfig.participateActivityUrl, params
        		, new MyActivityTabPageHandler(this));
        // stopLoadMore runs right after post returns, before MyActivityTabPageHandler sees the
        // reply.
        activity.joinActivityList.stopLoadMore();
	}

}
