/*
 * Caches the avatar, icon and text views of one activity list row, along with the adapter that
 * created it.
 */
package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityListHolder{
	final ActivityListAdapter adapter;
	
	ActivityListHolder(ActivityListAdapter adapter){
		this.adapter = adapter;
	}
	
	ImageView avatar;
	ImageView icon;
	TextView title;
	TextView time;
	TextView nickname;
	TextView address;
}
