package com.garletra.app.ui;

import android.content.DialogInterface;

class FinishOnClickListener2 implements android.content.DialogInterface.OnClickListener {

	final PicMessageHandler handler;

	FinishOnClickListener2(PicMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}

}
