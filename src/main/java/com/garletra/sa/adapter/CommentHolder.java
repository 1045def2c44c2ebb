/*
 * Caches the views of one comment row, including the LinearLayout that holds the reply lines
 * rebuilt on each bind.
 */
package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentHolder{
	final CircleCommentAdapter adapter;
	CommentHolder(CircleCommentAdapter adapter){
		this.adapter = adapter;
	}
	ImageView avatar;
	TextView name;
	TextView time;
	TextView content;
	TextView reply;
	LinearLayout replies;
}
