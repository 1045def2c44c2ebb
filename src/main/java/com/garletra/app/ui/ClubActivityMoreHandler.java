/*
 * Appends a further page of club activities to ClubDetails, in the same way as
 * ClubActivityLoadHandler. The difference is that a null parse shows a toast instead of hiding the
 * list.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.parser.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class ClubActivityMoreHandler extends JsonHttpResponseHandler {
	final ClubDetails owner;

	ClubActivityMoreHandler(ClubDetails act) {
		this.owner = act;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.progressDialog.show();
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		owner.progressDialog.dismiss();
		owner.page--;
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.progressDialog.dismiss();
		List<Map<String, String>> activities = ResponseParser.parseActivityList(json.toString());
		if (null != activities) {
			owner.activities.addAll(activities);
			owner.activityAdapter.addItems(activities);
			owner.activityAdapter.notifyDataSetChanged();
		} else {
			// A null parse shows a toast saying there are no more items, and the page counter is
			// left as it is.
			owner.showToast("没有了");
		}
	}
}
