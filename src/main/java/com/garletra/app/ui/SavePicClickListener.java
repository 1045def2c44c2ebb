package com.garletra.app.ui;

import android.view.View;

import photo.PicFiles;
import photo.SelectedPictures;

class SavePicClickListener implements View.OnClickListener {

	final PicPreviewActivity activity;

	SavePicClickListener(PicPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SelectedPictures.bitmaps = activity.bitmaps;
		SelectedPictures.paths = activity.paths;
		SelectedPictures.count = activity.position;
		for (int i = 0; i < activity.bitmapCache.size(); i++) {
			PicFiles.delete(activity.bitmapCache.get(i) + ".JPEG");
		}
		activity.finish();
	}

}
