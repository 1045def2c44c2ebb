/*
 * Handles the server reply to a club creation request: the progress dialog opens in onStart and is
 * dismissed by both the failure path and the success path. A result of "1" shows a success alert
 * whose OK button closes the screen.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class ClubCreateResponseHandler extends JsonHttpResponseHandler {
	final CreateClub club;

	ClubCreateResponseHandler(CreateClub club) {
		this.club = club;
	}

	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		club.progressDialog.dismiss();
		club.showToast("请求数据失败，请稍候再试！");

	}

	@Override
	public void onSuccess(JSONObject response) {
		club.progressDialog.dismiss();
		try {
			// A result of "2" is only logged, and a missing result key makes getString throw into
			// the catch, which also just logs.
			if (response.getString("result").equals("1")) {
				club.alertBuilder.setTitle("温馨提示！");
				club.alertBuilder.setMessage("创建成功");
				club.alertBuilder.setPositiveButton("确定",
						new ClubCreateOkListener(this));
				club.alertBuilder.show();
			} else if (response.getString("result").equals("2")) {
				Log.e("创建俱乐部失败", response.toString());
			}

		} catch (Exception e) {
			Log.e("创建俱乐部失败", e.toString());
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		club.progressDialog.show();
	}

}
