/*
 * Caches the avatar, action icon and text views of one ClubAdapter row; it is stored as the row
 * view's tag.
 */
package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClubItemHolder {
	ImageView avatar;
	ImageView actionButton;
	TextView name;
	TextView description;
	TextView type;
	TextView memberCount;
	final ClubAdapter adapter;

	ClubItemHolder(ClubAdapter adapter) {
		this.adapter = adapter;
	}
}
