/*
 * Shows the comments of a circle detail screen, each with an avatar, nickname, time, content and a
 * nested list of reply lines. Rows are recycled through a CommentHolder. Avatars load through
 * Universal Image Loader with options supplied by the caller, or fall back to a drawable chosen by
 * sex. Clicking a reply line opens the comment dialog and passes that reply's nickname to the
 * ReplyTextListener. Clicking the row's reply button reports the row's position to the
 * PositionListener and switches the activity to reply mode, so both listeners must be set before
 * such clicks.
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
import com.garletra.sa.model.Comment;
import com.garletra.sa.model.Reply;
import com.garletra.app.ui.App;
import com.garletra.app.ui.CircleDetails;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CircleCommentAdapter extends BaseAdapter {
	
	private List items;
	CircleDetails activity;
	private LinearLayout.LayoutParams imageParams;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	
	ReplyTextListener replyListener;
	PositionListener positionListener;
	
	
	public CircleCommentAdapter(CircleDetails activity, ImageLoader imageLoader, DisplayImageOptions options){
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.options = options;
		this.items = new ArrayList<Object>();
	}
	
	/**
	 * Empties the list and redraws at once, for example before the comments are loaded again.
	 */
	public void clear(){
		items.clear();
		this.notifyDataSetChanged();
	}
	
	public void setPositionListener(PositionListener listener){
		this.positionListener = listener;
	}
	
	public void setReplyListener(ReplyTextListener listener){
		this.replyListener = listener;
	}
	
	@SuppressWarnings("unchecked")
	public void addItems(List elements){
		this.items.addAll(elements);
		this.notifyDataSetChanged();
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
		CommentHolder holder;
		
		if(convertView == null){
			holder = new CommentHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.dynamic_comment_item, parent, false);
			holder.avatar = (ImageView) convertView.findViewById(R.id.touxiang);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.reply = (TextView) convertView.findViewById(R.id.huifu);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.replies = (LinearLayout) convertView.findViewById(R.id.huifu_list);
			
			// Reuses the avatar's existing LinearLayout params, resized to 60 by 60 scaled units;
			// the field is overwritten for each newly inflated row.
			imageParams = (LinearLayout.LayoutParams)holder.avatar.getLayoutParams();
			imageParams.width = App.scaleSize(60);
			imageParams.height = App.scaleSize(60);
			holder.avatar.setLayoutParams(imageParams);
			convertView.setTag(holder);
		}else{
			holder = (CommentHolder)convertView.getTag();
		}
		
		holder.name.setText(((Comment)items.get(position)).getNickname());
		holder.time.setText(((Comment)items.get(position)).getTime());
		holder.content.setText(((Comment)items.get(position)).getContent());
		
		// A null face URL falls back to a drawable: sex "1" gives the boy icon, and any other
		// value, including null, gives the girl icon.
		if(((Comment)items.get(position)).getUserFace() != null){
			imageLoader.displayImage(
					((Comment)items.get(position)).getUserFace(), holder.avatar, options);
		}else{
			if("1".equals(((Comment)items.get(position)).getSex())){
				holder.avatar.setImageResource(R.drawable.boy_icon);
			}else{
				holder.avatar.setImageResource(R.drawable.girl_icon);
			}
		}
		
		// Reply views are rebuilt on every bind; without this removal a recycled row would also
		// keep the previous comment's replies.
		holder.replies.removeAllViews();
		if(((Comment)items.get(position)).getReply() != null && ((Comment)items.get(position)).getReply().size() > 0){
			for(int i = 0, max = ((Comment)items.get(position)).getReply().size(); i < max; i++){
				// Each reply becomes a new TextView reading the getRedusernickname value, a
				// full-width colon, then the content; for example, nickname A with content hi
				// reads A：hi.
				TextView replyView = new TextView(activity, null, R.style.activity_detail_text);
				replyView.setTextSize(12.0f);
				replyView.setTextColor(activity.getResources().getColor(R.color.jiuwu));
				replyView.setText(((Reply)((Comment)items.get(position)).getReply().get(i)).getRedusernickname()+"："+
						((Reply)((Comment)items.get(position)).getReply().get(i)).getContent());
				// The click passes only this reply's getRedusernickname value to the listener, not
				// its content.
				replyView.setOnClickListener(new ReplyTextClickListener(this, (((Reply)((Comment)items.get(position)).getReply().get(i)).getRedusernickname())));
				holder.replies.addView(replyView);
			}
		}
		
		
		// A fresh listener is attached on every bind, so the captured position matches the row
		// currently shown.
		holder.reply.setOnClickListener(new CommentReplyClickListener(this,position));
		
		return convertView;
	}
}
