package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.parser.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class ActivityMoreHandler2 extends JsonHttpResponseHandler {

    final ActivityList activityList;

    ActivityMoreHandler2(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override
    public void onSuccess(JSONObject response) {
        List<Map<String, String>> activities = ResponseParser
                .parseActivityList(response.toString());
        if (activities != null) {
            activityList.adapter.setItems(activities);
            switch (activityList.currentTab) {
            case 1:
                activityList.allList.addAll(activities);
                activityList.currentList.addAll(activities);
                activityList.adapter.setItems(activityList.allList);
                break;
            case 2:
                activityList.list1.addAll(activities);
                activityList.currentList.addAll(activities);
                activityList.adapter.setItems(activities);
                break;
            case 3:
                activityList.list2.addAll(activities);
                activityList.currentList.addAll(activities);
                activityList.adapter.setItems(activities);
                break;
            case 4:
                activityList.list3.addAll(activities);
                activityList.currentList.addAll(activities);
                activityList.adapter.setItems(activities);
                break;
            default:
                break;
            }
        } else {
            activityList.showToast("没有了");
            activityList.activityListView.setPullLoadEnable(false);
        }
    }

}
