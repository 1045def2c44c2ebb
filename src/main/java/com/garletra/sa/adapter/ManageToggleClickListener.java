/*
 * Toggles the row's management button strip between gone and visible. isShown is also false when
 * an ancestor is hidden, and in that case a click makes the strip visible.
 */
package com.garletra.sa.adapter;

import android.view.View;

class ManageToggleClickListener implements View.OnClickListener {
	private final ClubDetailsActivityHolder holder;
	final ClubDetailsActivityAdapter adapter;

	ManageToggleClickListener(ClubDetailsActivityAdapter adapter, ClubDetailsActivityHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.manageLayout.isShown()) {
			holder.manageLayout.setVisibility(View.GONE);
		} else {
			holder.manageLayout.setVisibility(View.VISIBLE);
		}
	}
}
