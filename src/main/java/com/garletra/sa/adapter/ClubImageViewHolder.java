/*
 * Holds the image and delete button of one club image cell for reuse through the view tag.
 */
package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;

class ClubImageViewHolder {
	ImageView image;
	Button deleteButton;
	
	final ClubImageAdapter adapter;
	
	ClubImageViewHolder(ClubImageAdapter adapter) {
		this.adapter = adapter;
	}
}
