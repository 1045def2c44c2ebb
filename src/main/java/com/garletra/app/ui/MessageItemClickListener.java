/*
 * Opens MessageDetails for a tapped message and marks that message read in the local database.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garletra.sa.db.DatabaseManager;
import com.garletra.sa.model.MessageBean;

import java.io.Serializable;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageActivity activity;
	
	MessageItemClickListener(MessageActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(activity.context, MessageDetails.class);
		// The whole MessageBean goes into extra "msg", so it must be Serializable or the cast
		// throws.
		intent.putExtra("msg", (Serializable) activity.messages.get(position));
		activity.startActivity(intent);

		// startActivity returns at once, so the read mark is written after the launch. The id must
		// be numeric: "42" gives 42, otherwise parseInt throws.
		int msgId = Integer.parseInt(((MessageBean) activity.messages.get(position)).getId());
		DatabaseManager.getInstance(activity.context).markMessageRead(msgId);
	}
}
