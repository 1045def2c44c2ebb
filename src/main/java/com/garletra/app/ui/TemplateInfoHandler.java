/*
 * Receives one template's data, parses it with parseActivity and fills the create form with it; a
 * failure shows a timeout toast and dismisses the progress dialog.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

import com.garletra.sa.model.ActivityTemplate;
import com.garletra.sa.parser.ResponseParser;

class TemplateInfoHandler extends JsonHttpResponseHandler {
	final CreateActivity activity;
	TemplateInfoHandler(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {

			activity.showToast("网络连接超时，请稍后再试！");
			activity.progressDialog.dismiss();
		
	}
	@Override
	public void onSuccess(JSONObject response) {

		ActivityTemplate template = ResponseParser.parseActivity(response);
		// A null parse result leaves the form untouched.
		if (template != null) {
			
			activity.fillForm(template);
		}

	}
}
