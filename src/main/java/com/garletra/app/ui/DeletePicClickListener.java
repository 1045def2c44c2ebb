/*
 * Removes the current page from the picture preview. When it is the last page, it instead clears
 * BitmapDecoder's shared selection and the image directory and closes the screen.
 */
package com.garletra.app.ui;

import android.view.View;

import app.image.ImageFileManager;
import app.image.BitmapDecoder;

class DeletePicClickListener implements View.OnClickListener {

	final PicPreviewActivity activity;

	DeletePicClickListener(PicPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.pageViews.size() == 1) {
			BitmapDecoder.bitmaps.clear();
			BitmapDecoder.selectedPaths.clear();
			BitmapDecoder.decodedCount = 0;
			ImageFileManager.clearImageDir();
			activity.finish();
		} else {
			// Takes the file name between the last slash and the last dot, so "/a/b/img12.JPEG"
			// gives "img12"; SavePicClickListener later deletes the names queued in bitmapCache.
			String iconName = activity.paths.get(activity.currentPage).substring(
					activity.paths.get(activity.currentPage).lastIndexOf("/") + 1,
					activity.paths.get(activity.currentPage).lastIndexOf("."));
			activity.bitmaps.remove(activity.currentPage);
			activity.paths.remove(activity.currentPage);
			activity.bitmapCache.add(iconName);
			activity.position--;
			activity.viewPager.removeAllViews();
			activity.pageViews.remove(activity.currentPage);
			activity.pagerAdapter.setViews(activity.pageViews);
			activity.pagerAdapter.notifyDataSetChanged();
		}
	}

}
