/*
 * Loads an activity's details: the progress dialog opens in onStart and closes on failure or
 * success, and on success the JSON is parsed into activityInfo.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import com.garletra.sa.parser.ResponseParser;

class DetailsResponseHandler extends JsonHttpResponseHandler {
	final ActivityDetails details;
	DetailsResponseHandler(ActivityDetails details){
		this.details=details;
	}
	
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		details.progressDialog.dismiss();
		details.showToast("请求数据失败，请稍候再试！");
		
	}
	@Override
	public void onSuccess(JSONObject response) {
		details.progressDialog.dismiss();
		details.activityInfo = ResponseParser.parseActivityDetail(response.toString());
		// Comments are loaded only after the details are shown and only when parsing gave a
		// result; a null result is just logged.
		if (details.activityInfo != null) {
						
			details.showActivityInfo();
			details.loadComments();

		} else {
			Log.e("获取详情失败", response.toString());
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		details.progressDialog.show();
		

	}

}
