/*
 * Caches a team row's image and title views so that TeamAdapter avoids repeated lookups.
 */
package com.garletra.app.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final PhotoAlbumList list;
	ImageView image;
	TextView title;

	ViewHolder(PhotoAlbumList list) {
		this.list = list;
	}
}
