package com.garletra.app.ui;

import android.content.DialogInterface;

class ClubIndexSelectListener implements DialogInterface.OnClickListener {
	final CreateClub club;

	ClubIndexSelectListener(CreateClub club) {
		this.club = club;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		club.clubTypeIndex = which;

	}
}
