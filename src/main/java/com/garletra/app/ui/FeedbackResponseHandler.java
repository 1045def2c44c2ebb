/*
 * Handles the reply to a feedback submission, showing the progress dialog from onStart and
 * dismissing it on failure, with a timeout toast, or on any success reply.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class FeedbackResponseHandler extends JsonHttpResponseHandler {
	final FeedbackActivity activity;
	FeedbackResponseHandler(FeedbackActivity activity){
		this.activity=activity;
	}
	
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		activity.showToast("网络连接超时，请稍后再试！");
		activity.progressDialog.dismiss();
		
	}
	@Override
	public void onSuccess(JSONObject response) {
		activity.progressDialog.dismiss();
		try {
			if (response.getString("result").equals("1")) {

				// Only result "1" opens the thank-you dialog, built on the activity's context,
				// whose OK button finishes the screen; other results show nothing.
				new AlertDialog.Builder(activity.context)
						.setTitle("提示！")
						.setMessage("感谢您提出的宝贵意见！")
						.setPositiveButton("确定", new FeedbackOkListener(this))
						.show();

			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.show();
		
	}
	
}
