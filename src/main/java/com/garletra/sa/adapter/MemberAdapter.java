/*
 * Shows members as a name and an avatar, with the whole list replaced by setItems. Avatars load
 * from the row's tximg URL through Universal Image Loader with corners rounded by radius 20, or,
 * when tximg is absent, use a girl icon for sex "2" and a boy icon otherwise. The avatar view is
 * sized to App.scaleSize(50) square once per inflated row.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletra.app.ui.App;
import com.garletra.app.ui.R;

import java.util.List;
import java.util.Map;

public class MemberAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Null until setItems runs; getCount treats null as empty so the list can be attached before
	 * data arrives.
	 */
	private List items;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	private LinearLayout.LayoutParams layoutParams;

	public MemberAdapter(Context context) {
		this.context = context;
		
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
			.build();
	}
	
	/**
	 * Keeps the caller's list itself, so changes the caller makes to it show on the next redraw.
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;

		if (convertView == null) {
			holder = new MemberViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.people_num_item, parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.user_name);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.user_img);
			
			layoutParams = (LinearLayout.LayoutParams) holder.avatar
					.getLayoutParams();
			layoutParams.width = App.scaleSize(50);
			layoutParams.height = App.scaleSize(50);
			holder.avatar.setLayoutParams(layoutParams);

			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		holder.nameView.setText((CharSequence) ((Map) items.get(position)).get("nickname"));
		
		// 如果头像为空，就默认显示，男，女图标
		if (((Map) items.get(position)).get("tximg") == null) {
			String sex = (String) ((Map) items.get(position)).get("sex");
			// sex must be present when tximg is null, since equals is called on it; any value
			// other than "2", such as "1" or "0", gets the boy icon.
			if (sex.equals("2")) {
				holder.avatar.setImageResource(R.drawable.girl_icon);
			} else {
				holder.avatar.setImageResource(R.drawable.boy_icon);
			}
		} else {
			imageLoader.displayImage((String) ((Map) items.get(position))
					.get("tximg"), holder.avatar, displayOptions);
		}

		return convertView;
	}

}
