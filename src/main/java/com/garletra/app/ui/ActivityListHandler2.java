package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.parser.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class ActivityListHandler2 extends JsonHttpResponseHandler {

    final ActivityList activityList;
    private final int type;

    ActivityListHandler2(ActivityList activityList, int type) {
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
        List<Map<String, String>> activitys = ResponseParser
                .parseActivityList(response.toString());
        if (activitys != null) {
            switch (type) {
            case 1:
                activityList.todayList = activitys;
                activityList.currentList = activitys;
                activityList.adapter.setItems(activityList.todayList);
                break;
            case 2:
                activityList.tomorrowList = activitys;
                activityList.currentList = activitys;
                activityList.adapter.setItems(activityList.tomorrowList);
                break;
            case 3:
                activityList.dayAfterList = activitys;
                activityList.currentList = activitys;
                activityList.adapter.setItems(activityList.dayAfterList);
                break;
            case 4:
                activityList.laterList = activitys;
                activityList.currentList = activitys;
                activityList.adapter.setItems(activityList.laterList);
                break;
            default:
                break;
            }

        } else {
            Log.e("活动列表", response.toString());
        }
    }

}
