/*
 * Places a phone call to the number currently shown in ActivityDetails.phoneView.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneDialogListener implements DialogInterface.OnClickListener {

	final ActivityDetails details;
	
	CallPhoneDialogListener(ActivityDetails details) {
		
		this.details = details;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// ACTION_CALL dials at once: text "12345" gives the URI tel:12345. which is not checked,
		// so any button wired to this listener places the call.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + details.phoneView.getText().toString()));
		details.startActivity(intent);
	}
}
