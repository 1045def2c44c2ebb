/*
 * Receives a later page of joined activities from MyActivityTabRefreshListener.onLoadMore and
 * appends it to joinAdapter and joinedList.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.parser.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class MyActivityTabPageHandler extends JsonHttpResponseHandler {

	final MyActivityTabRefreshListener listener;
	
	MyActivityTabPageHandler(MyActivityTabRefreshListener listener) {
		
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(JSONObject jsonObj) {

		listener.activity.progressDialog.dismiss();
		
		List<Map<String, String>> activities = ResponseParser.parseMyActivities(jsonObj.toString());
        if(activities != null) {
        	
        	listener.activity.joinAdapter.addItems(activities);
        	listener.activity.joinedList.addAll(activities);
        } else {
        	
        	// A null parse is read as no more pages: only a toast is shown and the list keeps its
        	// rows.
        	listener.activity.showToast("没有了");
        }
	}
}
