/*
 * Keeps PicPreviewActivity.currentPage in step with the pager's selected page, which the delete
 * button uses to pick the picture to remove; scroll callbacks are ignored.
 */
package com.garletra.app.ui;

import android.support.v4.view.ViewPager;

class PicPageChangeListener implements ViewPager.OnPageChangeListener {
	final PicPreviewActivity activity;

	PicPageChangeListener(PicPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
