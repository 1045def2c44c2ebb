/*
 * Handles the reply to loading another page of the current ActivityList tab. currentTab picks
 * which day list the parsed rows are appended to, and the grown list is handed back to the
 * adapter. A null parse is taken to mean there is no more data.
 */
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
                // addAll grows the list in place, so currentList also sees the new rows when it
                // refers to the same list.
                activityList.todayList.addAll(activities);
                activityList.adapter.setItems(activityList.todayList);
                break;
            case 2:
                activityList.tomorrowList.addAll(activities);
                activityList.adapter.setItems(activityList.tomorrowList);
                break;
            case 3:
                activityList.dayAfterList.addAll(activities);
                activityList.adapter.setItems(activityList.dayAfterList);
                break;
            case 4:
                activityList.laterList.addAll(activities);
                activityList.adapter.setItems(activityList.laterList);
                break;
            default:
                break;
            }
        } else {
            activityList.showToast("没有了");
            // Turns off pull-to-load-more; ActivityListRefreshListener turns it back on when the
            // tab is refreshed.
            activityList.activityListView.setPullLoadEnable(false);
        }
    }

}
