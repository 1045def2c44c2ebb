/*
 * Handles the first-page reply for MyCircle after a refresh, with the progress dialog shown for
 * the request.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.model.Dynamic;
import com.garletra.sa.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class MyCircleRefreshHandler extends JsonHttpResponseHandler {

	final MyCircle circle;
	
	MyCircleRefreshHandler(MyCircle circle) {
		
		this.circle = circle;
	}
	
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {

		circle.showToast("网络连接超时，请稍后再试！");
		circle.progressDialog.dismiss();
	}

	@Override
	public void onStart() {

		circle.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {

		circle.progressDialog.dismiss();
		
		List<Dynamic> list = ResponseParser.parseDynamics(jsonObj.toString());
        if (list != null) {
        	
        	// circles is replaced outright while addItems appends, so any rows still in the
        	// adapter remain. MyCircleRefreshListener calls clearCircles before loadFirstPage.
        	circle.circles = new ArrayList<Dynamic>();
        	circle.circles.addAll(list);
        	circle.adapter.addItems(list);
        } else {
        	
        	// A null parse here means the user has not posted any circles yet, which the toast
        	// reports.
        	circle.showToast("您还没有发布过圈子");
        }
	}
}
