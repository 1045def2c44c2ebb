/*
 * Dialog confirm callback that deletes the circle shown in CircleDetails. It does not check which
 * button was pressed.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class DeleteCircleConfirmListener implements DialogInterface.OnClickListener {
	final CircleDetails owner;

	DeleteCircleConfirmListener(CircleDetails act) {
		this.owner = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.deleteCircle();
	}
}
