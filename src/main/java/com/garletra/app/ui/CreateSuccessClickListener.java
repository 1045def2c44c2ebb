/*
 * Finishes the create activity screen when the success alert's confirm button is pressed, reaching
 * it through the handler's activity field.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class CreateSuccessClickListener implements DialogInterface.OnClickListener {
	final CreateResultHandler handler;
	CreateSuccessClickListener(CreateResultHandler handler){
		this.handler=handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();

	}

}
