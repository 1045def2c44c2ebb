/*
 * Reports the outcome of saving the user's profile from UserInfoActivity, with a progress dialog
 * while the request runs.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class UserInfoUpdateHandler extends JsonHttpResponseHandler {

    final UserInfoActivity userInfo;

    UserInfoUpdateHandler(UserInfoActivity userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onStart() {
        super.onStart();
        userInfo.progressDialog.show();
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        userInfo.progressDialog.dismiss();
        userInfo.showToast("网络连接超时，请稍后再试！");
    }

    @Override
    public void onSuccess(JSONObject response) {
        userInfo.progressDialog.dismiss();
        try {
            // Only result "1" shows the success toast; other results are logged, and a reply with
            // no result field is caught below.
            if (response.getString("result").equals("1")) {
                userInfo.showToast("更新成功");
            } else {
                Log.e("更新失败", response.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
