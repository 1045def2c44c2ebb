/*
 * Handles taps on an activity type button in ActivityList. The button's view id, as a string,
 * becomes the selected type, and the highlight moves from the previous type button to this one.
 */
package com.garletra.app.ui;

import android.view.View;
import android.widget.Button;

class ActivityTypeClickListener implements View.OnClickListener {

    final ActivityList activityList;

    ActivityTypeClickListener(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override
    public void onClick(View v) {
        if (activityList.allTypeButton != null) {
            activityList.allTypeButton
                    .setBackgroundResource(activityList.getResources().getColor(
                            R.color.touming));
        }
        // The button id is the type id
        activityList.activityType = String.valueOf(v.getId());
        v.setBackgroundResource(R.drawable.type_bg);
        activityList.allTypeButton = (Button) v;
    }

}
