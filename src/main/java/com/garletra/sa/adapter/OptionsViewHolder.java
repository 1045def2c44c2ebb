/*
 * Holds one option row's icon and text views, kept in the row tag for reuse.
 */
package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OptionsViewHolder {
	ImageView icon;
	TextView text;
	
	final OptionsAdapter adapter;
	
	OptionsViewHolder(OptionsAdapter adapter) {
		this.adapter = adapter;
	}
	
}
