/*
 * Opens ActivityDetails for the tapped row of ActivityList and passes that row's id under the ID
 * extra.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityList activityList;

    ActivityItemClickListener(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ActivityListLoadHandler sets currentList to the day list it loaded last, so the id comes
        // from the rows on screen.
        Intent intent = new Intent(activityList.context, ActivityDetails.class);
        // position - 1 skips the list header
        intent.putExtra("ID", (String) activityList.currentList.get(position - 1).get("id"));
        activityList.startActivity(intent);
    }

}
