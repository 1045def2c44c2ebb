/*
 * Fetches the list of activity templates into templateList and reveals templateButton only when
 * parsing produced a list; a failure shows a timeout toast and dismisses the progress dialog.
 */
package com.garletra.app.ui;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import com.garletra.sa.parser.ResponseParser;

class TemplateBriefsHandler extends JsonHttpResponseHandler {
	final CreateActivity activity;
	TemplateBriefsHandler(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		
			activity.showToast("网络连接超时，请稍后再试！");
			activity.progressDialog.dismiss();
		
	}
	@Override
	public void onSuccess(JSONObject response) {
		activity.templateList = ResponseParser.parseActivityBriefs(response.toString());
		// A null list leaves the button's visibility as it was.
		if (activity.templateList != null) {
			activity.templateButton.setVisibility(View.VISIBLE);
		}

	}
}
