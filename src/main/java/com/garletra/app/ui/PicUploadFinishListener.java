/*
 * Dialog button that finishes the PicActivity owning the message handler once the user
 * acknowledges that the upload is done.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class PicUploadFinishListener implements android.content.DialogInterface.OnClickListener {

	final PicMessageHandler handler;

	PicUploadFinishListener(PicMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}

}
