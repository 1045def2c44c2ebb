/*
 * Click handler for the apply confirm button. It closes the owner's dialog first, then sends the
 * club application.
 */
package com.garletra.app.ui;

import android.view.View;

class ApplyConfirmClickListener implements View.OnClickListener {
	final ClubDetails owner;

	ApplyConfirmClickListener(ClubDetails act) {
		this.owner = act;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.cancel();
		owner.applyToClub();
	}
}
