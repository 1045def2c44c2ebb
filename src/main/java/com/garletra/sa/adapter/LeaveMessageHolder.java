/*
 * Caches the avatar, name, message, time and reply views of one leave message row.
 */
package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeaveMessageHolder{
	final LeaveMessageAdapter adapter;
	LeaveMessageHolder(LeaveMessageAdapter adapter){
		this.adapter = adapter;
	}
	
	ImageView avatar;
	TextView name;
	TextView message;
	TextView time;
	TextView reply;
}
