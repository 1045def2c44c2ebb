/*
 * On confirm, shows in platformText the platform chosen through PlatformSelectListener and writes
 * a flag into slot 10 of formValues.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class PlatformConfirmListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	PlatformConfirmListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.platformText.setText(activity.platformArray[activity.selectedClubIndex]);

		// index 0 is the public platform, the others are clubs
		if (activity.selectedClubIndex == 0) {
			
			// The first entry stores "0" in that slot; any other entry stores "1".
			activity.formValues[10] = "0";
		} else {
			
			activity.formValues[10] = "1";
		}
	}

}
