/*
 * Shows the leave messages of an activity detail screen; each entry is a map with nickname, msg,
 * time, tximg and sex values. Rows come from liuyan_item and are recycled through a
 * LeaveMessageHolder. Avatars load through the shared Universal Image Loader with rounded corners
 * and memory and disk caching, or fall back to a drawable by sex. Each row's reply button opens
 * the activity's reply dialog for that entry's nickname.
 */
package com.garletra.sa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.garletra.app.ui.ActivityDetails;
import com.garletra.app.ui.App;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeaveMessageAdapter extends BaseAdapter{
	
	ActivityDetails activity;
	List items;
	private LinearLayout.LayoutParams imageParams;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	public LeaveMessageAdapter(ActivityDetails activity){
		this.activity = activity;
		imageLoader = ImageLoader.getInstance();
		this.items = new ArrayList<Object>();
		// Stub, empty and error drawables cover loading, a null or empty URI and failure; corners
		// are rounded with radius 20.
		options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_stub)
        .showImageForEmptyUri(R.drawable.ic_empty)
        .showImageOnFail(R.drawable.ic_error)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .displayer(new RoundedBitmapDisplayer(20))
        .build();
	}
	
	public void clear(){
		// Skips the refresh when there is nothing to remove.
		if(items != null && !items.isEmpty()){
			items.clear();
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * Appends without calling notifyDataSetChanged, so callers must refresh the list themselves
	 * after adding.
	 */
	public void addItems(List elements){
		if(elements != null){
			this.items.addAll(elements);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LeaveMessageHolder holder;
  		
  		if(convertView == null){
  			
  			holder = new LeaveMessageHolder(this);
  			
  			// Inflated with a null parent, so the root layout params of the item layout are not
  			// applied.
  			convertView = LayoutInflater.from(this.activity).inflate(
  					R.layout.liuyan_item, null);
  			
  			holder.avatar = (ImageView) convertView.findViewById(R.id.item_touxiang);
  			holder.name = (TextView) convertView.findViewById(R.id.item_name);
  			holder.message = (TextView) convertView.findViewById(R.id.item_message);
  			holder.reply = (TextView) convertView.findViewById(R.id.huifu);
  			holder.time = (TextView) convertView.findViewById(R.id.item_time);
  			
  			// Resizes the avatar to 50 by 50 scaled units, on first inflation only.
  			imageParams = (LinearLayout.LayoutParams)holder.avatar.getLayoutParams();
			imageParams.width = App.scaleSize(50);
			imageParams.height = App.scaleSize(50);
			holder.avatar.setLayoutParams(imageParams); //touxiang
  			 			
			convertView.setTag(holder);
  		}else{
  			holder = (LeaveMessageHolder)convertView.getTag();
  		}
		
  		holder.name.setText((CharSequence)((Map)(items.get(position))).get("nickname"));
  		holder.message.setText((CharSequence)((Map)(items.get(position))).get("msg"));
  		holder.time.setText((CharSequence)((Map)(items.get(position))).get("time"));
  		
  		// A non-null tximg is used as the image URL. Otherwise sex "2" selects the girl icon and
  		// any other value the boy icon; a sex value must be present here.
  		if(((Map)(items.get(position))).get("tximg") != null){
  			imageLoader.displayImage((String)((Map)(items.get(position))).get("tximg"), holder.avatar, options);
  		}else{
  			if(((String)((Map)(items.get(position))).get("sex")).equals("2")){
  	  			holder.avatar.setImageResource(R.drawable.girl_icon);
  	  		}else{
  	  			holder.avatar.setImageResource(R.drawable.boy_icon);
  	  		}
  		}
  		
  		
  		// Rebound on each call, so the click uses the position currently shown.
  		holder.reply.setOnClickListener(new ReplyClickListener(this, position));
  		
		return convertView;
	} 
	
}
