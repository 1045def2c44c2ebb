/*
 * On confirm, copies the picked time into the start or the end label, as isStartTime chooses;
 * startTime holds the picked value for either label.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class TimeSelectConfirmListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	TimeSelectConfirmListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.isStartTime){
			activity.startTimeText.setText(activity.startTime);
		} else {
			activity.endTimeText.setText(activity.startTime);
		}

	}

}
