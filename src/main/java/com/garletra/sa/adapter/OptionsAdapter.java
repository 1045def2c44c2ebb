/*
 * Lists seven fixed menu options, pairing each drawable in icons with the string at the same index
 * of the options array resource. The row count comes from icons, so the resource array needs at
 * least seven entries.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletra.app.ui.R;

public class OptionsAdapter extends BaseAdapter {

	private String[] options;
	private int[] icons = { R.drawable.sa_1, R.drawable.sa_2, R.drawable.sa_3,
			R.drawable.sa_4, R.drawable.sa_5, R.drawable.sa_6, R.drawable.sa_7 };
	private Context context;

	public OptionsAdapter(Context context) {
		this.context = context;
		options = context.getResources().getStringArray(R.array.options);
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the drawable resource id as the item id, for example R.drawable.sa_1 at position 0,
		// giving each row a distinct id.
		return icons[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionsViewHolder holder;
		if (convertView == null) {
			holder = new OptionsViewHolder(this);

			// The inflated root is cast to LinearLayout right after, so the layout's root must be
			// one.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.options_item, parent, false);

			((LinearLayout) convertView).setGravity(Gravity.CENTER);

			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.text = (TextView) convertView.findViewById(R.id.text);

			convertView.setTag(holder);
		} else {
			holder = (OptionsViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(icons[position]);
		holder.text.setText(options[position]);

		return convertView;
	}

}
