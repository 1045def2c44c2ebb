package com.garletra.app.ui;

import android.content.DialogInterface;

class OptionSelectListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	OptionSelectListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedClubIndex = which;

	}

}
