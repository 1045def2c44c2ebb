/*
 * Stores the tapped platform index in selectedClubIndex; PlatformConfirmListener reads it to set
 * the label and the formValues flag.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class PlatformSelectListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	PlatformSelectListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedClubIndex = which;

	}

}
