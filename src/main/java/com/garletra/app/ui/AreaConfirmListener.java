/*
 * When the area dialog is confirmed, shows the area name at selectedAreaIndex, the index
 * AreaSelectListener stored when an item was tapped.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

import com.garletra.sa.config.AppConfig;

class AreaConfirmListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	AreaConfirmListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		activity.areaText.setText(AppConfig.areaNames[activity.selectedAreaIndex]);
	}

}
