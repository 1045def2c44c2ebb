package com.garletra.app.ui;

import android.content.DialogInterface;

class FinishOnClickListener implements android.content.DialogInterface.OnClickListener {

	final ActivityHolder holder;

	FinishOnClickListener(ActivityHolder activityholder) {
		super();
		holder = activityholder;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		holder.activity.finish();
	}

}
