/*
 * Handles a further page of the circle list. Parsed items are appended to both owner.circles and
 * the adapter. Pull-to-load is turned off when the response parses to nothing.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.model.Dynamic;
import com.garletra.sa.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CircleListMoreHandler extends JsonHttpResponseHandler {
	final CircleListActivity owner;

	CircleListMoreHandler(CircleListActivity act) {
		this.owner = act;
	}

	@Override
	protected void handleFailureMessage(Throwable error, String content) {
		owner.progressDialog.dismiss();
		owner.showToast("请求数据失败，请稍候再试！");
		// On failure, owner.page is stepped back by one after the toast.
		owner.page--;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.progressDialog.dismiss();
		List<Dynamic> dynamics = ResponseParser.parseDynamics(json.toString());
		if (null != dynamics) {
			// circles may still be null if no first page loaded, so it is created here before
			// appending.
			if (null == owner.circles) {
				owner.circles = new ArrayList<Dynamic>();
			}
			owner.circles.addAll(dynamics);
			owner.adapter.addItems(dynamics);
		} else {
			Log.e("圈子列表", json.toString());
			// A null parse is taken as no more items, so load-more stays off until
			// CircleListRefreshListener re-enables it.
			owner.listView.setPullLoadEnable(false);
		}
	}

}
