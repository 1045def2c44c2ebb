/*
 * Shows a grid of OptionItem pictures, each with a toggle, and lets the user select up to three.
 * Images load through TaggedImageLoader into PicImageLoadCallback, which sets a bitmap only if the
 * view's tag still matches, so a recycled cell does not get an older item's picture. Toggle clicks
 * go to PicToggleClickListener, which updates each item's checked flag, selectedCount and
 * selectedItems, reports counts to listener, and sends message 2 on handler when a fourth pick is
 * refused.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.garletra.sa.model.OptionItem;
import com.garletra.app.ui.R;

import app.image.ImageLoadCallback;
import app.image.TaggedImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicAdapter extends BaseAdapter {

	/**
	 * 选中的item个数
	 */
	int selectedCount = 0;
	
	private Context context = null;
	
	/**
	 * Receives message 2 from the toggle listener when the limit of three blocks a pick.
	 */
	Handler handler = null; 
	
	private TaggedImageLoader imageLoader = null;
	
	/**
	 * 列表的item数据
	 */
	List items = null;
	/**
	 * 选中的条目
	 */
	public Map selectedItems = null; 
	
	/**
	 * May be null; the toggle listener checks it before calling.
	 */
	SelectedCountListener listener = null;
	
	/**
	 * 图片加载回调
	 */
	private ImageLoadCallback loadCallback = new PicImageLoadCallback(this);
	

	public PicAdapter(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
		
		this.imageLoader = new TaggedImageLoader();

		this.items = new ArrayList();
		this.selectedItems = new HashMap();
	}

	/**
	 * A null list is ignored and leaves the current items in place.
	 */
	public void addItems(List items) {
		if (items != null) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicViewHolder holder;
		if (convertView == null) {
			holder = new PicViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pic_item, parent, false);
			
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
			
			convertView.setTag(holder);
		} else {
			holder = (PicViewHolder) convertView.getTag();
		}
		OptionItem item = (OptionItem) items.get(position);
		
		// Set before loadImage so the callback, which compares its first extra argument with this
		// tag, accepts only this item's bitmap.
		holder.imageView.setTag(item.getImagePath());
		this.imageLoader.loadImage(holder.imageView, item.getThumbnailPath(), 
				item.getImagePath(), loadCallback);
		
		// Set from the item on every bind, because a recycled button still shows the previous
		// item's background.
		holder.toggleButton.setBackgroundResource(item.isChecked() ? R.drawable.pic_select_true : R.drawable.pic_select_false);
		holder.toggleButton.setOnClickListener(
				new PicToggleClickListener(this, position, item));

		return convertView;
	}
}
