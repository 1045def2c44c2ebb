/*
 * Handles the server reply to posting a comment from ActivityDetails, and shows its progress
 * dialog while the request runs.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityCommentHandler extends JsonHttpResponseHandler {

    final ActivityDetails activityDetails;

    ActivityCommentHandler(ActivityDetails activityDetails) {
        this.activityDetails = activityDetails;
    }

    @Override
    public void onStart() {
        super.onStart();
        activityDetails.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        activityDetails.progressDialog.dismiss();
        try {
            // A result of "1" counts as success: the input box is emptied, and the comment list is
            // cleared and reloaded so the new comment appears. Any other result is only logged.
            if (response.getString("result").equals("1")) {
                activityDetails.showToast("评论成功");
                activityDetails.discussEdit.setText("");
                activityDetails.commentAdapter.clear();
                activityDetails.loadComments();
            } else {
                Log.e("评论失败", response.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
