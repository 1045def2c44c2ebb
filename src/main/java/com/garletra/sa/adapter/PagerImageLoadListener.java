/*
 * Shows a page's progress bar when its image load starts and hides it when the load completes.
 * Failure and cancellation fall to the empty SimpleImageLoadingListener methods, which leave the
 * bar as it is.
 */
package com.garletra.sa.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PagerImageLoadListener extends SimpleImageLoadingListener{

	final ImagePagerAdapter adapter;
	private final ProgressBar progressBar;
	
	PagerImageLoadListener(ImagePagerAdapter adapter,ProgressBar progressBar){
		this.adapter = adapter;
		this.progressBar = progressBar;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

}
