/*
 * Handles the reply to a participation request from ActivityPpply: the activity's progress dialog
 * is shown when the request starts and is dismissed on either failure or success.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class ParticipateResponseHandler extends JsonHttpResponseHandler {
	final ActivityPpply activity;
	ParticipateResponseHandler(ActivityPpply activity){
		this.activity=activity;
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
	public void onSuccess(JSONObject response) {
		activity.progressDialog.dismiss();
		try {
			// Only result "1" closes the activity; any other result shows the server's msg, or a
			// default text, and keeps the screen open.
			if (response.getString("result").equals("1")) {
				activity.showToast("报名成功");
				activity.finish();
			} else {
				activity.showToast(response.optString("msg", "报名失败"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
