/*
 * Supplies image pages to a ViewPager. Each image is loaded from AppConfig.imageBase plus a folder
 * chosen by type plus the page's file name. Each page inflates item_pager_image and hands its
 * spinner to a PagerImageLoadListener, which shows and hides the spinner around the load.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletra.sa.config.AppConfig;
import com.garletra.app.ui.R;

public class ImagePagerAdapter extends PagerAdapter {
	private Context context;
	private ImageLoader imageLoader;
	private String folder;
	private String[] urls;
	
	public ImagePagerAdapter(Context context, int type, String[] urls){
		this.context = context;
		// Type 1 selects activity_img/ and every other value selects venues_img/; for example,
		// type 1 with name a.jpg loads imageBase + activity_img/a.jpg.
		if(type == 1){
			folder = "activity_img/";
		}else{
			folder = "venues_img/";
		}
		this.urls = urls;
		imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	public int getCount() {
		// A null array still yields one page, so the pager shows the default image instead of
		// nothing.
		return urls == null ? 1 : urls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = LayoutInflater.from(context).inflate(R.layout.item_pager_image, null);
		assert imageLayout != null;
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
		
		// A null or empty array gets the default drawable; otherwise the position indexes urls
		// directly.
		if(urls == null || urls.length == 0){
			imageView.setImageResource(R.drawable.default_img);
		}else{
			imageLoader.displayImage(AppConfig.imageBase+folder+urls[position], imageView, new PagerImageLoadListener(this, spinner));
		}
		
		// The page's root view is returned as its key, which isViewFromObject matches using
		// equals.
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
}
