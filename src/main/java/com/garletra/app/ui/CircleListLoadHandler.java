/*
 * Handles the first page of the circle list. The progress dialog shows while loading. On success
 * the owner's circles list is replaced with the parsed items, and they are appended to the
 * adapter.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.model.Dynamic;
import com.garletra.sa.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CircleListLoadHandler extends JsonHttpResponseHandler {
	final CircleListActivity owner;

	CircleListLoadHandler(CircleListActivity act) {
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
		List<Dynamic> dynamics = ResponseParser.parseDynamics(json.toString());
		if (null != dynamics) {
			// A fresh list is made here, so later pages added by CircleListMoreHandler build on
			// this page only.
			owner.circles = new ArrayList<Dynamic>();
			owner.circles.addAll(dynamics);
			owner.adapter.addItems(dynamics);
		} else {
			// A null parse result is reported with a toast saying that joining a club is needed to
			// see circle posts.
			owner.showToast("加入俱乐部可查看圈子动态");
		}
	}

}
