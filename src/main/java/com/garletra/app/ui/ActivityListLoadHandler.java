/*
 * Handles the reply to loading one day tab of ActivityList. type chooses which list field receives
 * the parsed rows: 1 today, 2 tomorrow, 3 the day after, 4 later. That list also becomes
 * currentList, which item clicks index into, and is handed to the adapter.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.parser.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class ActivityListLoadHandler extends JsonHttpResponseHandler {

    final ActivityList activityList;
    private final int type;

    ActivityListLoadHandler(ActivityList activityList, int type) {
        this.activityList = activityList;
        this.type = type;
    }

    @Override
    protected void handleFailureMessage(Throwable error, String content) {
        activityList.progressDialog.dismiss();
        activityList.showToast("请求数据失败，请稍候再试！");
    }

    @Override
    public void onStart() {
        activityList.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        activityList.progressDialog.dismiss();
        List<Map<String, String>> activities = ResponseParser
                .parseActivityList(response.toString());
        // A null parse result leaves every list and the adapter unchanged and only logs the raw
        // reply.
        if (activities != null) {
            switch (type) {
            case 1:
                activityList.todayList = activities;
                activityList.currentList = activities;
                activityList.adapter.setItems(activityList.todayList);
                break;
            case 2:
                activityList.tomorrowList = activities;
                activityList.currentList = activities;
                activityList.adapter.setItems(activityList.tomorrowList);
                break;
            case 3:
                activityList.dayAfterList = activities;
                activityList.currentList = activities;
                activityList.adapter.setItems(activityList.dayAfterList);
                break;
            case 4:
                activityList.laterList = activities;
                activityList.currentList = activities;
                activityList.adapter.setItems(activityList.laterList);
                break;
            // A type outside 1 to 4 discards the parsed rows.
            default:
                break;
            }

        } else {
            Log.e("活动列表", response.toString());
        }
    }

}
