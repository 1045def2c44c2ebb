/*
 * Sets a loaded bitmap on its view only when the first extra argument equals the view's current
 * tag, dropping results for views since rebound to another image; null views, bitmaps or tags are
 * ignored.
 */
package com.garletra.sa.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.ImageLoadCallback;

class PicImageLoadCallback implements ImageLoadCallback {
	
	final PicAdapter adapter;

	PicImageLoadCallback(PicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bitmap, Object... paramArgs) {
		if (view == null || bitmap == null) {
			return;
		}
		String tag = (String) paramArgs[0];
		if (tag == null) {
			return;
		}
		
		if (tag.equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}
