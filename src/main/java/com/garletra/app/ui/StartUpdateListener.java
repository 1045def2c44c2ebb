/*
 * Dialog button that sends empty message 1 to the settings screen's handler to begin downloading
 * the update.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class StartUpdateListener implements android.content.DialogInterface.OnClickListener {
	final UpdateCheckHandler handler;

	StartUpdateListener(UpdateCheckHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.handler.sendEmptyMessage(1);
	}

}
