package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a member row's avatar and name views; kept as the row's tag.
 */
class MemberViewHolder {
	ImageView avatar;
	TextView nameView;

	final MemberAdapter adapter;
	
	MemberViewHolder(MemberAdapter adapter) {
		this.adapter = adapter;
	}
}
