/*
 * Handles the load-more pages requested by ClubListRefreshListener. It reaches ClubActivityList
 * through the listener's owner field.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.model.Club;
import com.garletra.sa.parser.ResponseParser;

import java.util.List;

import org.json.JSONObject;

class ClubListPageHandler extends JsonHttpResponseHandler {
	final ClubListRefreshListener parent;

	ClubListPageHandler(ClubListRefreshListener listener) {
		this.parent = listener;
	}

	@Override
	protected void handleFailureMessage(Throwable error, String content) {
		parent.owner.progressDialog.dismiss();
		parent.owner.showToast("请求数据失败，请稍候再试！");
	}

	@Override
	public void onStart() {
		super.onStart();
		parent.owner.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		parent.owner.progressDialog.dismiss();
		List<Club> clubs = ResponseParser.parseClubs(json.toString());
		// The load-more indicator stops before the result is checked, so it stops whether or not
		// parsing succeeds.
		parent.owner.clubList.stopLoadMore();
		if (clubs != null) {
			// This appends to owner.clubs, which ClubListLoadHandler must have created first.
			parent.owner.clubs.addAll(clubs);
			parent.owner.clubAdapter.addItems(clubs);
			parent.owner.clubAdapter.notifyDataSetChanged();
		} else {
			// A null parse is taken as the end of the list. It shows a toast, disables load-more
			// and sets the footer to state 0.
			parent.owner.showToast("已全部加载完！");
			parent.owner.clubList.setPullLoadEnable(false);
			parent.owner.clubList.setFooterState(0);
		}
	}

}
