/*
 * Receives the first page of the user's created activities for MyActicity. The progress dialog is
 * shown for the request and closed on success or failure.
 */
package com.garletra.app.ui;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.parser.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class MyActivityListHandler extends JsonHttpResponseHandler {

	final MyActicity activity;
	
	MyActivityListHandler(MyActicity activity) {
		
		this.activity = activity;
	}
	
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		
		activity.showToast("网络连接超时，请稍后再试！");
		activity.progressDialog.dismiss();
	}

	@Override
	public void onStart() {

		super.onStart();
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {

		activity.progressDialog.dismiss();
		
		List<Map<String, String>> activities = ResponseParser.parseMyActivities(jsonObj.toString());
        // Results go into both createdList and createAdapter so the two stay in step. A null
        // parse, such as an empty reply, swaps in the no-data layout.
        if(activities != null) {
        	
        	activity.createdList.addAll(activities);
        	activity.createAdapter.addActivities(activities);
        } else {
        	
        	activity.haveDataLayout.setVisibility(View.GONE);
        	activity.noDataLayout.setVisibility(View.VISIBLE);
        }
	}
}
