/*
 * Response handler for the circle-detail request on CircleDetails. The progress dialog shows when
 * the request starts and closes on both success and failure. A successful response is parsed into
 * a Circle and bound to the screen.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.model.Circle;
import com.garletra.sa.parser.ResponseParser;

import org.json.JSONObject;

class CircleDetailHandler extends JsonHttpResponseHandler {
	final CircleDetails owner;

	CircleDetailHandler(CircleDetails act) {
		this.owner = act;
	}

	@Override
	protected void handleFailureMessage(Throwable error, String content) {
		// On failure a timeout toast is shown before the dialog closes.
		owner.showToast("网络连接超时，请稍后再试！");
		owner.progressDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.progressDialog.dismiss();
		Circle circle = ResponseParser.parseDynamicDetail(json.toString());
		// A null parse result leaves the screen unbound and only logs the raw JSON.
		if (null != circle) {
			owner.bindCircle(circle);
		} else {
			Log.e("圈子详情", json.toString());
		}
	}
}
