/*
 * Caches one applicant row's views (layout, avatar, title, handle and refuse buttons) and its
 * bound item, tied to the owning adapter.
 */
package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ApplyUserHolder {
	final ApplyUsersAdapter adapter;

	ApplyUserHolder(ApplyUsersAdapter adapter) {
		this.adapter = adapter;
	}

	RelativeLayout layout;
	ImageView avatar;
	TextView title;
	Button handleButton, refuseButton;
	Object item;
}
