/*
 * Handles a club join request. On result "1" it shows an alert that the application awaits the
 * organizer's review.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class JoinClubHandler extends JsonHttpResponseHandler {
	final ClubDetails owner;

	JoinClubHandler(ClubDetails act) {
		this.owner = act;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		try {
			// The dialog is dismissed inside the try, before result is read, so it still closes
			// when reading result fails.
			owner.progressDialog.dismiss();
			String result = json.getString("result");
			if (result.equals("1")) {
				owner.alertBuilder.setTitle("温馨提示！");
				owner.alertBuilder.setMessage("申请成功，等待发起者审核");
				// A null listener makes this button simply close the alert.
				owner.alertBuilder.setNegativeButton("确定", null);
				owner.alertBuilder.show();
			} else {
				// Any other result logs the raw JSON instead.
				Log.e("加入俱乐部失败", json.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
