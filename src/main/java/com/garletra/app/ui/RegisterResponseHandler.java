/*
 * Handles the registration reply. A progress dialog spans the request; a result of "1" toasts
 * success and closes the registration screen, and any other result toasts the server's msg text.
 */
package com.garletra.app.ui;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class RegisterResponseHandler extends JsonHttpResponseHandler {

	final RegisteredActivity activity;

	RegisterResponseHandler(RegisteredActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void handleFailureMessage(Throwable error, String content) {
		activity.showToast("网络连接超时，请重试！");
		activity.progressDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.show();

	}

	@Override
	public void onSuccess(JSONObject json) {
		com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(json
				.toString());
		activity.progressDialog.dismiss();
		if (jsonObj.getString("result").equals("1")) {
			activity.showToast("注册成功！请登录");
			activity.finish();
		} else {
			activity.showToast(jsonObj.getString("msg"));
		}
	}

}
