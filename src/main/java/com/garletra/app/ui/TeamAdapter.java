/*
 * Adapter for PhotoAlbumList that always reports a single item, rendering position 0 with the
 * list's first icon and title in a team_item row.
 */
package com.garletra.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class TeamAdapter extends BaseAdapter {

	final PhotoAlbumList list;

	TeamAdapter(PhotoAlbumList list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return 1;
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
		ViewHolder holder;
		// Rows are inflated once, with their views cached in a ViewHolder tag; recycled rows reuse
		// that holder, so only the image and text are reset on each call.
		if (convertView == null) {
			holder = new ViewHolder(list);
			convertView = LayoutInflater.from(list.context).inflate(
					R.layout.team_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.team_imag);
			holder.title = (TextView) convertView.findViewById(R.id.team_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.image.setImageResource(list.icons[position]);
		holder.title.setText(list.titles[position]);
		return convertView;
	}
}
