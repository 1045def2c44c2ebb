/*
 * Stores the tapped type item's index in activityType; the label and typeCode only change when
 * TypeConfirmListener runs.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class TypeSelectListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	TypeSelectListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.activityType = which;

	}

}
