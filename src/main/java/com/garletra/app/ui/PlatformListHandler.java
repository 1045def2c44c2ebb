/*
 * Fetches the clubs for the platform picker, storing them in clubList and building platformArray
 * from them; a failure shows a timeout toast and dismisses the progress dialog.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import com.garletra.sa.model.Club;
import com.garletra.sa.parser.ResponseParser;

class PlatformListHandler extends JsonHttpResponseHandler {
	final CreateActivity activity;
	PlatformListHandler(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		activity.showToast("网络连接超时，请稍后再试！");
		activity.progressDialog.dismiss();
		}
		
	
	@Override
	public void onSuccess(JSONObject response) {
		
		activity.clubList = ResponseParser.parseClubs(response.toString());
		if (activity.clubList != null) {
		
			// first entry is the public platform, followed by the clubs
			activity.platformArray = new String[activity.clubList.size() + 1];
			// platformArray is one longer than clubList, so entry i above 0 takes the name of club
			// i - 1; with two clubs the array holds the fixed label, club 0, then club 1. A null
			// parse result leaves platformArray as it was.
			for (int i = 0; i < (activity.clubList.size() + 1); i++) {
				if (i == 0) {
					activity.platformArray[0] = "公众平台";
				} else {
					activity.platformArray[i] = ((Club) activity.clubList.get(i - 1)).getName();
				}
			}

		}

	}
}
