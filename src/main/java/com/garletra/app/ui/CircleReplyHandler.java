/*
 * Handles a reply posted on a CircleDetails screen: it shows the progress dialog while sending
 * and, on a result of "1", toasts success and reloads the comments.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class CircleReplyHandler extends JsonHttpResponseHandler {
	final CircleDetails circleDetails;

	CircleReplyHandler(CircleDetails circledetails) {
		super();
		circleDetails = circledetails;
	}

	@Override
	public void onStart() {
		super.onStart();
		circleDetails.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		circleDetails.progressDialog.dismiss();
		String result;
		try {
			result = response.getString("result");
			if (result.equals("1")) {
				circleDetails.showToast("回复成功！");
				circleDetails.loadComments();
			}else {
				// 请求失败
				Log.e("回复失败", response.toString());
			}
		} catch (Exception e) {
			// A response without a result key lands here too and is only logged.
			Log.e("回复失败", e.toString());
		}
	}
}
