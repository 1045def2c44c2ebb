/*
 * Stores the tapped area item's index in clubAreaIndex so that ClubAreaConfirmListener can show
 * that area's name on confirm.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class ClubAreaSelectListener implements DialogInterface.OnClickListener {
	final CreateClub club;

	ClubAreaSelectListener(CreateClub club) {
		this.club = club;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		club.clubAreaIndex = which;

	}
}
