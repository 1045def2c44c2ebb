package com.garletra.app.ui;

import android.content.DialogInterface;

class ApplyClickListener implements DialogInterface.OnClickListener {
	final CircleDetails owner;

	ApplyClickListener(CircleDetails act) {
		this.owner = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.praise();
	}
}
