/*
 * Opens the activity's reply dialog with the nickname of the leave message at the captured
 * position.
 */
package com.garletra.sa.adapter;

import android.view.View;

import java.util.Map;

class ReplyClickListener implements View.OnClickListener{
	final LeaveMessageAdapter adapter;
	private final int position;
	
	ReplyClickListener(LeaveMessageAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showReplyDialog((String)((Map)(adapter.items.get(position))).get("nickname"));
	}
}
