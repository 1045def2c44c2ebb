/*
 * Commits the preview edits: it publishes the remaining bitmaps, paths and position to
 * BitmapDecoder's shared fields, deletes the JPEG files of pictures removed during the preview,
 * and closes the screen.
 */
package com.garletra.app.ui;

import android.view.View;

import app.image.ImageFileManager;
import app.image.BitmapDecoder;

class SavePicClickListener implements View.OnClickListener {

	final PicPreviewActivity activity;

	SavePicClickListener(PicPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BitmapDecoder.bitmaps = activity.bitmaps;
		BitmapDecoder.selectedPaths = activity.paths;
		BitmapDecoder.decodedCount = activity.position;
		for (int i = 0; i < activity.bitmapCache.size(); i++) {
			ImageFileManager.deleteImage(activity.bitmapCache.get(i) + ".JPEG");
		}
		activity.finish();
	}

}
