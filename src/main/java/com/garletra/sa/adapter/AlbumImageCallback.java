/*
 * Sets a loaded bitmap on its view only when the first extra parameter equals the view's current
 * tag. Otherwise the result is discarded, so a row recycled to another picture keeps its own
 * image.
 */
package com.garletra.sa.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.ImageLoadCallback;

class AlbumImageCallback implements ImageLoadCallback{
	
	final AlbumAdapter adapter;
	
	AlbumImageCallback(AlbumAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onImageLoaded(ImageView view, Bitmap bitmap, Object... params) {
		if(view!=null && bitmap!=null){
			String tag=(String)params[0];
			if(tag!=null && tag.equals(view.getTag())){
				view.setImageBitmap(bitmap);
			}
		}
	}

}
