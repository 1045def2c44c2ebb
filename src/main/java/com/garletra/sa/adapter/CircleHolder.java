package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CircleHolder {
	final CircleAdapter adapter;
	ImageView avatar;
	ImageView[] pictures;
	TextView name;
	TextView time;
	TextView content;
	TextView praiseCount;
	TextView replyCount;
	TextView commentText;

	CircleHolder(CircleAdapter adapter) {
		this.adapter = adapter;
		pictures = new ImageView[3];
	}
}
