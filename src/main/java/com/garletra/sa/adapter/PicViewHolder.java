/*
 * Holds one picture cell's image and toggle, kept in the cell tag for reuse.
 */
package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.ToggleButton;

class PicViewHolder {
	ImageView imageView;
	ToggleButton toggleButton;
	
	final PicAdapter adapter;
	
	PicViewHolder(PicAdapter adapter) {
		this.adapter = adapter;
	}

}
