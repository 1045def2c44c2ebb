/*
 * Loads the people who applied to an activity into ActivityPersonnel's apply adapter, with a
 * progress dialog around the request.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.parser.ResponseParser;

import java.util.List;

import org.json.JSONObject;

class ApplyPersonnelHandler extends JsonHttpResponseHandler {

    final ActivityPersonnel activityPersonnel;

    ApplyPersonnelHandler(ActivityPersonnel activityPersonnel) {
        this.activityPersonnel = activityPersonnel;
    }

    @Override
    public void onStart() {
        super.onStart();
        activityPersonnel.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        activityPersonnel.progressDialog.dismiss();
        List members = ResponseParser.parseMembers(response
                .toString());
        if (members != null) {
            // addItems goes to the existing adapter; this handler clears nothing first.
            activityPersonnel.applyAdapter.addItems(members);
            activityPersonnel.applyAdapter.notifyDataSetChanged();
        } else {
            activityPersonnel.showToast("暂无申请人员");
            Log.e("申请人员", response.toString());
        }
    }

    /**
     * On failure the dialog is closed and no message is shown.
     */
    @Override
    public void onFailure(Throwable throwable, String content) {
        activityPersonnel.progressDialog.dismiss();
    }

}
