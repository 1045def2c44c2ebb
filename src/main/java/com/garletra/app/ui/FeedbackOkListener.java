/*
 * Closes the feedback screen when the thank-you dialog's OK button is pressed, reaching the
 * activity through the response handler that built the dialog.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class FeedbackOkListener implements DialogInterface.OnClickListener {
	final FeedbackResponseHandler handler;
	FeedbackOkListener(FeedbackResponseHandler handler){
		this.handler=handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();

	}

}
