/*
 * Fetches the game list: onStart shows the progress dialog, and both failure and success dismiss
 * it before acting on the reply.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import com.garletra.sa.parser.ResponseParser;

class GameResponseHandler extends JsonHttpResponseHandler {
	final GameActivity activity;
	GameResponseHandler(GameActivity activity){
		this.activity=activity;
	}
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {

		activity.progressDialog.dismiss();
		activity.showToast("连接超时，请重试！");
		
		
	}
	@Override
	public void onSuccess(int statusCode, JSONObject response) {

		try {
			activity.progressDialog.dismiss();
			// Only result "1" is parsed; the parsed list replaces gameList, which
			// GameItemClickListener reads, and when not null it is passed to gameAdapter.addItems.
			// A missing result key is caught and printed.
			if (response.getString("result").equals("1")) {
				activity.gameList = ResponseParser.parseActivitySummaries(response);
				if(activity.gameList != null){
					activity.gameAdapter.addItems(activity.gameList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.show();
		
	}

}
