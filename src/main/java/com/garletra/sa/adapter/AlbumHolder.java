/*
 * Caches an album row's image and name views; the holder is stored as the row view's tag.
 */
package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumHolder{
	final AlbumAdapter adapter;
	
	AlbumHolder(AlbumAdapter adapter){
		this.adapter = adapter;
	}
	
	ImageView image;
	TextView name;
}
