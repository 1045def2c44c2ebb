package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.parser.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class ActivityListMoreHandler extends JsonHttpResponseHandler {

    final ActivityList activityList;

    ActivityListMoreHandler(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override
    public void onSuccess(JSONObject response) {
        List<Map<String, String>> activities = ResponseParser
                .parseActivityList(response.toString());
        if (activities != null) {
            switch (activityList.currentTab) {
            case 1:
                activityList.allList.addAll(activities);
                activityList.adapter.setItems(activityList.allList);
                break;
            case 2:
                activityList.list1.addAll(activities);
                activityList.adapter.setItems(activityList.list1);
                break;
            case 3:
                activityList.list2.addAll(activities);
                activityList.adapter.setItems(activityList.list2);
                break;
            case 4:
                activityList.list3.addAll(activities);
                activityList.adapter.setItems(activityList.list3);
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
