/*
 * Caches one activity row's views for ClubDetailsActivityAdapter, plus item, the row map last
 * bound, which the adapter compares by identity to decide whether to reset the cancel button.
 */
package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ClubDetailsActivityHolder {
	final ClubDetailsActivityAdapter adapter;
	ImageView manageImage;
	LinearLayout manageLayout;
	TextView title;
	TextView time;
	TextView address;
	TextView nickname;
	Button joinButton;
	Button applyButton;
	Button examineButton;
	Button cancelButton;
	Object item;

	ClubDetailsActivityHolder(ClubDetailsActivityAdapter adapter) {
		this.adapter = adapter;
	}
}
