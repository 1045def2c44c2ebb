/*
 * Fills ActivityPersonnel's club adapter with the list the server returns, parsed with
 * parseNotices, and shows a progress dialog while it waits.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.parser.ResponseParser;

import java.util.List;

import org.json.JSONObject;

class PersonnelLoadHandler extends JsonHttpResponseHandler {

    final ActivityPersonnel activityPersonnel;

    PersonnelLoadHandler(ActivityPersonnel activityPersonnel) {
        this.activityPersonnel = activityPersonnel;
    }

    @Override
    protected void handleFailureMessage(Throwable error, String content) {
        activityPersonnel.showToast("网络连接超时，请稍后再试！");
        activityPersonnel.progressDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        activityPersonnel.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Parsing happens before the dialog is dismissed; a null result means there is no one to
        // show, so only a toast appears.
        List notices = ResponseParser.parseNotices(response.toString());
        activityPersonnel.progressDialog.dismiss();
        if (notices != null) {
            activityPersonnel.clubAdapter.addUsers(notices);
            activityPersonnel.clubAdapter.notifyDataSetChanged();
        } else {
            activityPersonnel.showToast("没有人员申请");
        }
    }

}
