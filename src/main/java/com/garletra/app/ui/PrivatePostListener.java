/*
 * Submits the activity with the argument "0" when this dialog button is pressed;
 * PublicPostListener does the same with "1".
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class PrivatePostListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	PrivatePostListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitActivity("0");

	}

}
