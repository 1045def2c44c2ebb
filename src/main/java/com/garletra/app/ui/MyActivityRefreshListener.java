/*
 * Pull-to-refresh and load-more callbacks for the created-activities list in MyActicity.
 */
package com.garletra.app.ui;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListViewListener;

class MyActivityRefreshListener implements XListViewListener {

	final MyActicity activity;
	
	MyActivityRefreshListener(MyActicity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {

		// The backing list and the adapter are both emptied before the reload, so new results are
		// not appended to old ones.
		activity.createdList.clear();
		activity.createAdapter.clear();
        activity.loadCreatedActivities();
        // stopRefresh is called right after the load starts, not from a reply handler.
        activity.createActivityList.stopRefresh();
	}

	@Override
	public void onLoadMore() {

		activity.createPage++;
        
        RequestParams params = new RequestParams();
        params.put("userid", AppConfig.userId);
        params.put("limit", "10");
        // start is 1-based with 10 items per page: createPage 2 gives start 11, and createPage 3
        // gives 21.
        int start = (activity.createPage - 1) * 10 + 1;
        params.put("start", String.valueOf(start));
        activity.httpClient.post(AppConfig.ownActivitysUrl, params
        		, new MyActivityPageHandler(this));
        
        // httpClient.post returns without waiting, so the indicator stops before
        // MyActivityPageHandler gets the reply.
        activity.createActivityList.stopLoadMore();
	}

}
