/*
 * Marks one applicant row as handled when any button of the dialog is pressed: it relabels and
 * disables the handle button, hides the refuse button, then refreshes the adapter reached through
 * the parent handler.
 */
package com.garletra.sa.adapter;

import android.content.DialogInterface;
import android.view.View;

class ApplyRejectDialogListener implements DialogInterface.OnClickListener {
	final ApplyRejectResponseHandler parent;
	private final ApplyUserHolder holder;

	ApplyRejectDialogListener(ApplyRejectResponseHandler parent,
			ApplyUserHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		holder.handleButton.setText("已处理");
		holder.handleButton.setEnabled(false);
		holder.refuseButton.setVisibility(View.GONE);
		parent.owner.adapter.notifyDataSetChanged();
	}
}
