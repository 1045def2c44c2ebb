/*
 * Shows a list of club activities, each a Map with title, nickname, tdate, starttime, endtime,
 * address and status, and lets the user quit one from a quit icon on its row. Rows are inflated
 * once and reused through a ClubActivityViewHolder kept in the view tag. The quit path reads this
 * adapter's context, httpClient, progressDialog and items: QuitActivityClickListener asks for
 * confirmation, QuitConfirmListener posts the request, and QuitActivityResponseHandler removes the
 * row by its position on success.
 */
package com.garletra.sa.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClubActivityAdapter extends BaseAdapter {

	Context context;
	AsyncHttpClient httpClient;
	/**
	 * One dialog, built on the adapter's context, that the quit response handler shows when a
	 * request starts and dismisses when it ends.
	 */
	ProgressDialog progressDialog;
	/**
	 * Raw list of Map rows; quit listeners index into it by the position captured at the last
	 * bind.
	 */
	List items;

	public ClubActivityAdapter(Context context, AsyncHttpClient httpClient) {
		this.context = context;
		this.httpClient = httpClient;
		this.progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("请稍候...");
		this.items = new ArrayList();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends rather than replaces, so call clear first to reload.
	 */
	public void addItems(List items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
		ClubActivityViewHolder holder;
		if (convertView == null) {
			holder = new ClubActivityViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.club_activity_item, parent, false);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.ca_item_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.ca_item_time);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.ca_item_address);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.nickname);
			holder.manageLayout = (LinearLayout) convertView
					.findViewById(R.id.manageLayout);
			holder.joinButton = (Button) convertView
					.findViewById(R.id.join_personnel);
			holder.manageImage = (ImageView) convertView
					.findViewById(R.id.manage_img);
			holder.applyButton = (Button) convertView
					.findViewById(R.id.apply_personnel);
			holder.examineButton = (Button) convertView
					.findViewById(R.id.examine);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.cancel_activity);
		
			// Set only at inflation because the icon is the same for every row.
			holder.manageImage.setImageResource(R.drawable.quit_icon);
			
			convertView.setTag(holder);
		} else {
			holder = (ClubActivityViewHolder) convertView.getTag();
		}
		holder.titleView.setText((CharSequence) ((Map) items.get(position))
				.get("title"));
		holder.nicknameView.setText((CharSequence) ((Map) items.get(position)).get("nickname"));
		
		// Produces, for example, the date, two tabs, then start-end such as 18:00-20:00; a missing
		// key prints as the text null through string concatenation.
		holder.timeView
				.setText(((Map) items.get(position)).get("tdate") + "\t\t"
						+ ((Map) items.get(position)).get("starttime") + "-"
						+ ((Map) items.get(position)).get("endtime"));
		holder.addressView.setText((CharSequence) ((Map) items.get(position)).get("address"));
		
			// Status "1" marks a cancelled activity with a red, prefixed title; status must be
			// present since equals is called on the cast value. Both branches set color and text,
			// so a recycled row does not keep a previous row's red title.
			if (((String) ((Map) items.get(position)).get("status"))
					.equals("1")) {
				holder.titleView.setTextColor(context.getResources().getColor(
						R.color.red));
				holder.titleView.setText("已取消-"
						+ ((Map) items.get(position)).get("title"));
			} else {
				// Borrows the nickname view's color list to restore the default title color.
				holder.titleView.setTextColor(holder.nicknameView.getTextColors());
				holder.titleView.setText((CharSequence) ((Map) items.get(position))
						.get("title"));
			}
		
			// Rebound on every bind so the listener carries this row's current position.
			holder.manageImage.setOnClickListener(new QuitActivityClickListener(this, position));
		
		return convertView;
	}

}
