/*
 * Holds a grid cell's icon view and is stored as the cell's tag.
 */
package com.garletra.app.ui;

import android.widget.ImageView;

class PicGridViewHolder
{
	final PicGridAdapter adapter;
	PicGridViewHolder(PicGridAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	ImageView icon;
}
