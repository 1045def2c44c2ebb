/*
 * Lists game entries held as maps, showing each map's title value and, in the second text view,
 * its time value. Rows are inflated from game_item and recycled through a GameHolder stored in the
 * view tag.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameAdapter extends BaseAdapter {
	
	private Context context;
	private List items;
	
	public GameAdapter(Context context){
		this.context = context;
		this.items = new ArrayList<Object>();
	}
	
	@SuppressWarnings("rawtypes")
	public void addItems(List elements){
		items.addAll(elements);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so entries cannot be fetched back through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameHolder holder;
		if(convertView == null){
			holder = new GameHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.game_item, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.game_title);
			holder.content = (TextView) convertView.findViewById(R.id.game_content);
			
			convertView.setTag(holder);
		}else{
			holder = (GameHolder)convertView.getTag();
		}
		
		// Map values are cast to CharSequence, so title and time must be strings or other
		// CharSequences, or the cast throws.
		holder.title.setText((CharSequence)((Map)items.get(position)).get("title"));
		
		holder.content.setText((CharSequence)((Map)items.get(position)).get("time"));
		
		
		return convertView;
	}

}
