/*
 * Supplies zoomable image pages for MagnifyPicActivity. Each page inflates a layout and starts
 * loading its image with the activity's loader and display options. The page is removed when the
 * pager destroys it. The page view itself is the key object, so isViewFromObject compares by
 * equality.
 */
package com.garletra.app.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

import com.garletra.sa.config.AppConfig;

class MagnifyPagerAdapter extends PagerAdapter
{
	final MagnifyPicActivity activity;
	String[] imageUrls;

	public MagnifyPagerAdapter(MagnifyPicActivity activity, String[] imageUrls)
	{
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

	@Override
	public int getCount()
	{
		// A null array counts as zero pages.
		return imageUrls == null ? 0 : imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position)
	{
		View imageLayout = LayoutInflater.from(activity).inflate(R.layout.item_pager_image, view, false);
		assert imageLayout != null;
		PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
		// The full URL is AppConfig.imageBase, then the activity's imageDir, then the relative
		// name at this position, joined with no separator added.
		activity.imageLoader2.displayImage(AppConfig.imageBase + activity.imageDir + imageUrls[position], imageView, activity.displayOptions, new MagnifyImageLoadListener(this, spinner));
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0.equals(arg1);
	}

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2)
	{
		arg0.removeView((View) arg2);
	}
}
