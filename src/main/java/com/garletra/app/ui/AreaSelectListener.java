/*
 * Records which area item was tapped in the activity's selectedAreaIndex; the label only changes
 * when AreaConfirmListener runs on confirm.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class AreaSelectListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	AreaSelectListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedAreaIndex = which;

	}

}
