/*
 * Submits the activity with the argument "1" when this dialog button is pressed, the counterpart
 * of PrivatePostListener's "0".
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class PublicPostListener implements DialogInterface.OnClickListener {
	final CreateActivity activity;
	PublicPostListener(CreateActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitActivity("1");

	}

}
