/*
 * Receives the first page of joined activities for MyActicity. It adds the items to joinAdapter
 * and joinedList, or shows the no-data layout when nothing parses.
 */
package com.garletra.app.ui;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.parser.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class MyActivityTabListHandler extends JsonHttpResponseHandler {

	final MyActicity activity;
	
	MyActivityTabListHandler(MyActicity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onStart() {

		super.onStart();
		activity.progressDialog.show();
	}

	/**
	 * Closes the dialog opened in onStart and shows the network-timeout toast for any failure
	 * reported here.
	 */
	@Override
	public void onFailure(Throwable throwable, String content) {

		activity.progressDialog.dismiss();
		activity.showToast("网络连接超时，请稍后再试！");
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {

		activity.progressDialog.dismiss();
		
		List<Map<String, String>> list = ResponseParser.parseMyActivities(jsonObj.toString());
        if (list != null) {
        	
        	activity.joinAdapter.addItems(list);
        	activity.joinedList.addAll(list);
        } else {
        	
        	activity.joinedListLayout.setVisibility(View.GONE);
        	activity.noJoinDataLayout.setVisibility(View.VISIBLE);
        }
	}
}
