/*
 * Handles taps on an area filter button in ActivityList. The tapped button's text becomes the
 * selected area, and the highlight moves from the previously chosen area button to this one.
 */
package com.garletra.app.ui;

import android.view.View;
import android.widget.Button;

class ActivityAreaClickListener implements View.OnClickListener {

    final ActivityList activityList;

    ActivityAreaClickListener(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override
    public void onClick(View v) {
        activityList.area = ((Button) v).getText().toString();

        // The null check covers the case where no area button has been recorded yet.
        if (activityList.allAreaButton != null) {
            activityList.allAreaButton
                    .setBackgroundResource(activityList.getResources().getColor(
                            R.color.touming));
        }
        v.setBackgroundResource(R.drawable.type_bg);
        activityList.allAreaButton = (Button) v;
        activityList.area = activityList.allAreaButton.getText().toString();
    }

}
