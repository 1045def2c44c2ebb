/*
 * Backs a list of activities whose rows are untyped maps read by key (title, tdate, starttime,
 * endtime, activityaddress, nickname, tximg, sex). setItems replaces the contents by clearing and
 * then appending, and each step calls notifyDataSetChanged. getView inflates activity_item only
 * for a fresh row and caches its views in an ActivityListHolder stored as the view's tag. It then
 * fills those views from the map at that position. The avatar comes from the image loader when
 * tximg is present, otherwise from a boy or girl icon chosen by sex.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletra.app.ui.App;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityListAdapter extends BaseAdapter {
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	/**
	 * Raw list of Map rows; each element is cast to Map when it is bound.
	 */
	private List items;
	/**
	 * Reassigned only when a new row is inflated, then used to resize that row's avatar.
	 */
	private RelativeLayout.LayoutParams layoutParams;

	public ActivityListAdapter(Context context, ImageLoader imageLoader,
			DisplayImageOptions imageOptions) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
		items = new ArrayList();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	// 替换当前显示的列表
	public void setItems(List list) {
		clearItems();
		addItems(list);
	}

	@SuppressWarnings("unchecked")
	public void addItems(List list) {
		// A null list is ignored, leaving items unchanged and sending no notification.
		if (list != null) {
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityListHolder holder;
		// Inflating only when no recycled view is given, and otherwise reading the holder from the
		// tag, keeps findViewById off the scrolling path.
		if (convertView == null) {
			holder = new ActivityListHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_item, parent, false);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.activity_img);
			holder.icon = (ImageView) convertView.findViewById(R.id.match_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.activity_title);
			holder.time = (TextView) convertView.findViewById(R.id.activity_date);
			holder.address = (TextView) convertView
					.findViewById(R.id.activity_address);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.activity_club);
			// The cast requires the avatar's parent in activity_item to be a RelativeLayout; its
			// existing params are resized to a scaled 60 by 60 square.
			layoutParams = (RelativeLayout.LayoutParams) holder.avatar
					.getLayoutParams();
			layoutParams.width = App.scaleSize(60);
			layoutParams.height = App.scaleSize(60);
			holder.avatar.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ActivityListHolder) convertView.getTag();
		}
		holder.title.setText((CharSequence) ((Map) items.get(position)).get("title"));
		// Example: tdate "D", starttime "9:00" and endtime "11:00" give "D", three tabs, then
		// "9:00-11:00"; a missing key prints as "null".
		holder.time.setText(((Map) items.get(position)).get("tdate")
				+ "\t\t\t"
				+ ((Map) items.get(position)).get("starttime") + "-"
				+ ((Map) items.get(position)).get("endtime"));
		holder.address.setText((CharSequence) ((Map) items.get(position))
				.get("activityaddress"));
		holder.nickname.setText((CharSequence) ((Map) items.get(position)).get("nickname"));
		// Without tximg the row must carry a sex value, since equals is called on it; "1" picks
		// the boy icon and any other value the girl icon.
		if (((Map) items.get(position)).get("tximg") != null) {
			imageLoader.displayImage((String) ((Map) items.get(position)).get("tximg"),
					holder.avatar, imageOptions);
		} else if (((String) ((Map) items.get(position)).get("sex")).equals("1")) {
			holder.avatar.setImageResource(R.drawable.boy_icon);
		} else {
			holder.avatar.setImageResource(R.drawable.girl_icon);
		}
		return convertView;
	}
}
