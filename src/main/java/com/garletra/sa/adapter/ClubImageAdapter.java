/*
 * Fills a grid with club images loaded by Universal Image Loader from AppConfig.imageBase, a
 * club_img/ path and the row Map's img value. The display options, built once, show stub, empty
 * and error drawables, cache in memory and on disk, and decode as RGB_565. Each cell is sized to
 * App.scaleSize(120) square at inflation and its delete button is hidden.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletra.sa.config.AppConfig;
import com.garletra.app.ui.App;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClubImageAdapter extends BaseAdapter {

	private Context context;
	private List images;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	/**
	 * Scratch field; each inflation overwrites it with the new cell's own params object before
	 * changing its size.
	 */
	private RelativeLayout.LayoutParams layoutParams;
	
	public ClubImageAdapter(Context context) {
		this.context = context;
		
		imageLoader = ImageLoader.getInstance();
		images = new ArrayList();
		// RGB_565 uses two bytes per pixel instead of four for ARGB_8888, halving bitmap memory at
		// the cost of transparency.
		displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	public void clear() {
		images.clear();
		notifyDataSetChanged();
	}
	
	public void addImages(List images) {
		this.images.addAll(images);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClubImageViewHolder holder;
		
		if (convertView == null) {
			holder = new ClubImageViewHolder(this);
		
			// Inflated with a null parent, so the layout root's own layout params are not applied
			// from the grid.
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
		
			holder.image = (ImageView) convertView.findViewById(R.id.imag_item);
			holder.deleteButton = (Button) convertView.findViewById(R.id.del_img);

			layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
			layoutParams.width = App.scaleSize(120);
			layoutParams.height = App.scaleSize(120);
			holder.image.setLayoutParams(layoutParams);
		
			holder.deleteButton.setVisibility(View.GONE);
		
			convertView.setTag(holder);
		} else {
			holder = (ClubImageViewHolder) convertView.getTag();
		}

		// Runs on every bind, including reuse, so a recycled cell gets this row's image; for
		// example img a.jpg gives imageBase + "club_img/a.jpg".
		imageLoader.displayImage(AppConfig.imageBase + "club_img/" + ((Map) images.get(position)).get("img"), holder.image, displayOptions);
		
		return convertView;
	}

}
