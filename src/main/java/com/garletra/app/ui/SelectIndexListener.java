package com.garletra.app.ui;

import android.content.DialogInterface;

class SelectIndexListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	SelectIndexListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedItemIndex = which;

	}

}
