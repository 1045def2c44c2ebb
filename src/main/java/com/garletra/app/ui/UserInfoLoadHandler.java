/*
 * Loads the user's profile for UserInfoActivity, stores the parsed result in its info field, and
 * fills the screen from it.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.parser.ResponseParser;

import org.json.JSONObject;

class UserInfoLoadHandler extends JsonHttpResponseHandler {

    final UserInfoActivity userInfo;

    UserInfoLoadHandler(UserInfoActivity userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected void handleFailureMessage(Throwable error, String content) {
        userInfo.showToast("网络连接超时，请稍后再试！");
        userInfo.progressDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        userInfo.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        userInfo.progressDialog.dismiss();
        userInfo.info = ResponseParser.parseProfile(response.toString());
        // info is overwritten even when parsing yields null, but the screen is filled only for a
        // non-null profile.
        if (userInfo.info != null) {
            userInfo.fillUserInfo();
        }
    }

}
