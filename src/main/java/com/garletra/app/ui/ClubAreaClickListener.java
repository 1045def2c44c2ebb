/*
 * Handles taps on a ClubActivityList area button. The button's label becomes the owner's areaName,
 * the previously selected button loses its highlight, and the tapped one is highlighted and
 * remembered as selected.
 */
package com.garletra.app.ui;

import android.view.View;
import android.widget.Button;

class ClubAreaClickListener implements View.OnClickListener {
	final ClubActivityList owner;

	ClubAreaClickListener(ClubActivityList act) {
		this.owner = act;
	}

	@Override
	public void onClick(View v) {
		owner.areaName = ((Button) v).getText().toString();
		if (owner.selectedAreaButton != null) {
			owner.selectedAreaButton.setBackgroundResource(owner.getResources().getColor(R.color.touming));
		}
		v.setBackgroundResource(R.drawable.type_bg);
		owner.selectedAreaButton = (Button) v;
		owner.areaName = owner.selectedAreaButton.getText().toString();
	}
}
