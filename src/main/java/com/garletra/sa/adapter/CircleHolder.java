/*
 * Caches the views of one CircleAdapter row, including three picture slots, so a recycled view can
 * be refilled without looking them up again.
 */
package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CircleHolder {
	final CircleAdapter adapter;
	ImageView avatar;
	ImageView[] pics;
	TextView title;
	TextView time;
	TextView content;
	TextView praise;
	TextView reply;
	TextView commentText;
	TextView delete;

	CircleHolder(CircleAdapter adapter) {
		this.adapter = adapter;
		pics = new ImageView[3];
	}
}
