/*
 * Loads the members who joined an activity into ActivityPersonnel's participant adapter, showing
 * the progress dialog while it waits.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.parser.ResponseParser;

import java.util.List;

import org.json.JSONObject;

class JoinedPersonnelHandler extends JsonHttpResponseHandler {

    final ActivityPersonnel activityPersonnel;

    JoinedPersonnelHandler(ActivityPersonnel activityPersonnel) {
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
        List members = ResponseParser.parseMembers(response.toString());
        // A non-null list is appended and the view refreshed. Null is treated as nobody having
        // joined: a toast is shown and the raw reply is logged.
        if (members != null) {
            activityPersonnel.participantAdapter.addMembers(members);
            activityPersonnel.participantAdapter.notifyDataSetChanged();
        } else {
            activityPersonnel.showToast("暂无参加人员");
            Log.e("参加人员", response.toString());
        }
    }

}
