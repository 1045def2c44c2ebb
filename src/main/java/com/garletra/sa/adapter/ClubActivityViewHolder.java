/*
 * Caches the child views of one club activity row so ClubActivityAdapter.getView looks them up
 * once per inflated row and stores the holder in the row tag.
 */
package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ClubActivityViewHolder {
	TextView titleView;
	TextView timeView;
	TextView addressView;
	TextView nicknameView;
	LinearLayout manageLayout;
	Button joinButton;
	ImageView manageImage;
	Button applyButton;
	Button examineButton;
	Button cancelButton;

	final ClubActivityAdapter adapter;
	
	ClubActivityViewHolder(ClubActivityAdapter adapter) {
		this.adapter = adapter;
	}

}
