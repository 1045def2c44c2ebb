/*
 * Closes the CreateClub screen when the OK button of the club creation success dialog is pressed,
 * reaching the screen through the response handler.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class ClubCreateOkListener implements DialogInterface.OnClickListener {
	final ClubCreateResponseHandler handler;

	ClubCreateOkListener(ClubCreateResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.club.finish();

	}

}
