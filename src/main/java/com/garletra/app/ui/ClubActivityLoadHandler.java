/*
 * Loads a club's activity list into ClubDetails. The progress dialog shows at the start and closes
 * on either outcome. Parsed maps go to both owner.activities and the adapter, and a null parse
 * hides the list.
 */
package com.garletra.app.ui;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.parser.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class ClubActivityLoadHandler extends JsonHttpResponseHandler {
	final ClubDetails owner;

	ClubActivityLoadHandler(ClubDetails act) {
		this.owner = act;
	}

	@Override
	protected void handleFailureMessage(Throwable error, String content) {
		owner.showToast("俱乐部活动获取失败，请稍后再试！");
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
		List<Map<String, String>> activities = ResponseParser.parseActivityList(json.toString());
		if (null != activities) {
			// owner.activities and the adapter are filled together so that
			// ClubActivityClickListener can index both with the same position.
			owner.activities.addAll(activities);
			owner.activityAdapter.addItems(activities);
			owner.activityAdapter.notifyDataSetChanged();
		} else {
			// activityList is a static field on ClubDetails; a null parse hides it and logs the
			// raw response.
			ClubDetails.activityList.setVisibility(View.GONE);
			Log.e("俱乐部活动列表", json.toString());
		}
	}
}
