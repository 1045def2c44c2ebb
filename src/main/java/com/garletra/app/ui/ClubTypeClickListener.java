package com.garletra.app.ui;

import android.view.View;
import android.widget.Button;

class ClubTypeClickListener implements View.OnClickListener {
	final ClubActivityList owner;

	ClubTypeClickListener(ClubActivityList act) {
		this.owner = act;
	}

	@Override
	public void onClick(View v) {
		owner.areaName = ((Button) v).getText().toString();
		if (owner.allTypeButton != null) {
			owner.allTypeButton.setBackgroundResource(owner.getResources().getColor(R.color.touming));
		}
		v.setBackgroundResource(R.drawable.type_bg);
		owner.allTypeButton = (Button) v;
		owner.areaName = owner.allTypeButton.getText().toString();
	}
}
