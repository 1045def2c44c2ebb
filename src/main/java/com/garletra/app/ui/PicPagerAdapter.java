/*
 * Pages a list of views for the picture preview and caches the list's size in count. setViews must
 * be called after the list changes, because count is not read again otherwise.
 */
package com.garletra.app.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PicPagerAdapter extends PagerAdapter {
	final PicPreviewActivity activity;

	public PicPagerAdapter(PicPreviewActivity activity, ArrayList<View> views) {
		super();
		this.activity = activity;
		this.views = views;
		this.count = views == null ? 0 : views.size();
	}

	private ArrayList<View> views;
	private int count;

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes each notifyDataSetChanged rebuild every page, which the
		// delete flow relies on after removing one.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		try {
			((ViewPager) container).addView(views.get(position % count), 0);
		} catch (Exception e) {
		}
		return views.get(position % count);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position % count));
	}

	@Override
	public void finishUpdate(View container) {
	}

	public void setViews(ArrayList<View> views) {
		this.views = views;
		this.count = views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
