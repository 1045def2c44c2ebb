package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder{
	final ActivityListAdapter adapter;
	
	ItemHolder(ActivityListAdapter adapter){
		this.adapter = adapter;
	}
	
	ImageView avatar;
	ImageView icon;
	TextView title;
	TextView time;
	TextView nickname;
	TextView address;
}
