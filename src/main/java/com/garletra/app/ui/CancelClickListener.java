package com.garletra.app.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ClubDetails owner;

	CancelClickListener(ClubDetails act) {
		this.owner = act;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.cancel();
		owner.applyToClub();
	}
}
