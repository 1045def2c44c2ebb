/*
 * Handles a load-more reply for MyCircle. Success appends the parsed Dynamic items to circles and
 * the adapter, a null parse turns off pull-to-load, and failure steps circle.page back by one.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.model.Dynamic;
import com.garletra.sa.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class MyCircleLoadMoreHandler extends JsonHttpResponseHandler {

	final MyCircle circle;
	
	MyCircleLoadMoreHandler(MyCircle circle) {
		
		this.circle = circle;
	}
	
	@Override
	public void onStart() {

		circle.progressDialog.show();
	}

	@Override
	public void onFailure(Throwable throwable, String content) {

		circle.progressDialog.dismiss();
		circle.page--;
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {

		circle.progressDialog.dismiss();
		
		List<Dynamic> list = ResponseParser.parseDynamics(jsonObj.toString());
        if (list != null) {
        	
        	// circles can still be null if no page has loaded yet, so it is created before addAll.
        	if (circle.circles == null) {
        		circle.circles = new ArrayList<Dynamic>();
        	}
        	circle.circles.addAll(list);
        	circle.adapter.addItems(list);
        } else {
        	
        	// Further load-more pulls stay off until MyCircleRefreshListener.onRefresh turns them
        	// back on.
        	circle.circleListView.setPullLoadEnable(false);
        }
	}
}
