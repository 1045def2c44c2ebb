/*
 * Switches an ActivityDetails screen between its discussion panel and its personnel list as the
 * radio selection changes, keeping exactly one of the two visible.
 */
package com.garletra.app.ui;

import android.view.View;
import android.widget.RadioGroup;

class ActivityDetailsCheckListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {

	final ActivityDetails activityDetails;

	ActivityDetailsCheckListener(ActivityDetails activitydetails) {
		super();
		activityDetails = activitydetails;
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the comment button shows the discussion panel; any other checked id shows the
		// personnel list instead.
		if (checkedId == R.id.comment) {
			activityDetails.discussLayout.setVisibility(View.VISIBLE);
			activityDetails.personnelListView.setVisibility(View.GONE);
		} else {
			activityDetails.personnelListView.setVisibility(View.VISIBLE);
			activityDetails.discussLayout.setVisibility(View.GONE);
		}
		
	}

}
