/*
 * Fetches the user's profile into center.userInfo, which AvatarLoadThread also reads for its "sex"
 * fallback.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.parser.ResponseParser;

import org.json.JSONObject;

class UserInfoHandler extends JsonHttpResponseHandler {

	final PersonalCenter center;
	
	UserInfoHandler(PersonalCenter center) {
		
		this.center = center;
	}

	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		
		center.showToast("网络连接超时，请稍后再试！");
		center.progressDialog.dismiss();
	}

	@Override
	public void onStart() {

		super.onStart();
		center.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {

		center.progressDialog.dismiss();
		
		// Assigned before the null check, so a reply that does not parse sets userInfo to null and
		// updateUserInfo is skipped.
		center.userInfo = ResponseParser.parseProfile(jsonObj.toString());
		if (center.userInfo != null) {
			
			center.updateUserInfo();
		}
	}
	
}
