/*
 * Dialog button listener that closes the activity held by an AlbumSelectHandler, whichever button
 * it is attached to.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class FinishOnClickListener implements android.content.DialogInterface.OnClickListener {

	final AlbumSelectHandler handler;

	FinishOnClickListener(AlbumSelectHandler handler) {
		super();
		this.handler = handler;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}

}
