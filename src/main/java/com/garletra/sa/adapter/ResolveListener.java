package com.garletra.sa.adapter;

import android.content.DialogInterface;
import android.view.View;

class ResolveListener implements DialogInterface.OnClickListener {
	final ApplyRejectResponseHandler parent;
	private final ItemViewHolder holder;

	ResolveListener(ApplyRejectResponseHandler parent,
			ItemViewHolder holder) {
		this.parent = parent;
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		holder.handleButton.setText("已处理");
		holder.handleButton.setEnabled(false);
		holder.refuseButton.setVisibility(View.GONE);
		parent.owner.owner.notifyDataSetChanged();
	}
}
