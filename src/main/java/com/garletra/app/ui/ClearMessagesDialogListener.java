/*
 * When the dialog is confirmed, deletes stored messages of type "0" and empties the
 * MessageActivity list so the screen matches the database.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

import com.garletra.sa.db.DatabaseManager;

class ClearMessagesDialogListener implements DialogInterface.OnClickListener {

	final MessageActivity activity;
	
	ClearMessagesDialogListener(MessageActivity activity
			) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		DatabaseManager.getInstance(activity.context)
		.deleteMessagesByType("0");
		
		// This runs only after the database delete call has returned.
		activity.adapter.clear();
	}
}
