/*
 * Handles pull gestures on the ActivityList view: refresh reloads the current tab, and load-more
 * fetches the next page.
 */
package com.garletra.app.ui;

import com.garletra.sa.widget.XListViewListener;

class ActivityListRefreshListener implements XListViewListener {

    final ActivityList activityList;

    ActivityListRefreshListener(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override
    public void onRefresh() {
        activityList.adapter.clearItems();
        activityList.loadActivities(activityList.currentTab,
                activityList.currentFlag);
        // Re-enabled here because ActivityListMoreHandler switches load-more off once no more rows
        // come back.
        activityList.activityListView.setPullLoadEnable(true);
        activityList.activityListView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        activityList.loadMoreActivities();
        activityList.activityListView.stopLoadMore();
    }

}
