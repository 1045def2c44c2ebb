/*
 * Handles the first page of the club search, showing the dialog while loading. On success it
 * replaces owner.clubs with the parsed clubs and appends them to the adapter; otherwise it shows a
 * no-results toast.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.model.Club;
import com.garletra.sa.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ClubListLoadHandler extends JsonHttpResponseHandler {
	final ClubActivityList owner;

	ClubListLoadHandler(ClubActivityList act) {
		this.owner = act;
	}

	@Override
	protected void handleFailureMessage(Throwable error, String content) {
		owner.progressDialog.dismiss();
		owner.showToast("请求数据失败，请稍候再试！");
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.progressDialog.dismiss();
		List<Club> clubs = ResponseParser.parseClubs(json.toString());
		if (clubs != null) {
			// A new list is created here so that ClubListPageHandler can append later pages to it.
			owner.clubs = new ArrayList<Club>();
			owner.clubs.addAll(clubs);
			owner.clubAdapter.addItems(clubs);
			// notifyDataSetChanged redraws the list after the additions.
			owner.clubAdapter.notifyDataSetChanged();
		} else {
			owner.showToast("暂无结果");
		}
	}
}
