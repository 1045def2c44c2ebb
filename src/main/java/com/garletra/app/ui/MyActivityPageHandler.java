/*
 * Receives a later page of created activities requested by MyActivityRefreshListener.onLoadMore
 * and appends it to createdList and createAdapter.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.parser.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class MyActivityPageHandler extends JsonHttpResponseHandler {

	final MyActivityRefreshListener listener;
	
	MyActivityPageHandler(MyActivityRefreshListener listener) {
		
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(JSONObject jsonObj) {

		// This handler never shows the dialog itself; it calls dismiss either way.
		listener.activity.progressDialog.dismiss();
		
		List<Map<String, String>> activities = ResponseParser.parseMyActivities(jsonObj.toString());
        // A null parse means there are no more pages, so only a short toast is shown and the rows
        // already loaded stay.
        if(activities != null) {
        	
        	listener.activity.createdList.addAll(activities);
        	listener.activity.createAdapter.addActivities(activities);
        } else {
        	
        	listener.activity.showToast("没有了");
        }
	}
}
