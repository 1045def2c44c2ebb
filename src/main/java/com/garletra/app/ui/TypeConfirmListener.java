/*
 * On confirm, shows the type name at activityType, which TypeSelectListener stores, and sets
 * typeCode from that name through ImageUtils.sportNameToId.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

import com.garletra.sa.image.ImageUtils;

class TypeConfirmListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	TypeConfirmListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	
		activity.activityTypeText.setText(activity.typeArray[activity.activityType]);
		// typeCode is derived from the displayed name, not the index, so it follows whatever order
		// typeArray has.
		activity.typeCode=ImageUtils.sportNameToId(activity.typeArray[activity.activityType]);

	}

}
