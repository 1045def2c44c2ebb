/*
 * When the club area dialog is confirmed, sets the club's area label to the AppConfig name at
 * clubAreaIndex, which ClubAreaSelectListener stores on each tap.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

import com.garletra.sa.config.AppConfig;

class ClubAreaConfirmListener implements DialogInterface.OnClickListener {
	final CreateClub club;

	ClubAreaConfirmListener(CreateClub club) {
		this.club = club;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		club.clubAreaText.setText(AppConfig.areaNames[club.clubAreaIndex]);

	}

}
