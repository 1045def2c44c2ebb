/*
 * Lists Club objects and, depending on mode, gives each row an action icon. Mode 1 leaves the icon
 * alone, mode 2 shows a dismiss icon wired to DismissClubClickListener, and any other mode shows a
 * quit icon wired to ExitClubClickListener. Those listeners share this adapter's dialogBuilder,
 * httpClient, progressDialog and items. Their response handlers remove the row by position on
 * success. Rows are inflated from club_item once and reused through the view tag.
 */
package com.garletra.sa.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletra.sa.model.Club;
import com.garletra.app.ui.App;
import com.garletra.app.ui.R;
import com.garletra.sa.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ClubAdapter extends BaseAdapter {
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Package-visible so the exit and dismiss response handlers can remove rows directly.
	 */
	List items;
	private int mode;
	AsyncHttpClient httpClient = new AsyncHttpClient();
	ProgressDialog progressDialog;
	/**
	 * One builder serves every confirmation dialog; each click resets its message and both buttons
	 * before calling show.
	 */
	AlertDialog.Builder dialogBuilder;

	public ClubAdapter(Context context, int mode) {
		this.context = context;
		this.mode = mode;
		imageLoader = ImageLoader.getInstance();
		items = new ArrayList();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("请稍候...");
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle("温馨提示！");
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	public void addItems(List list) {
		// The list must be non-null, since addAll throws on null.
		items.addAll(list);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClubItemHolder holder;
		if (convertView == null) {
			holder = new ClubItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.club_item, parent, false);
			holder.avatar = (ImageView) convertView.findViewById(R.id.club_img);
			holder.actionButton = (ImageView) convertView
					.findViewById(R.id.quan);
			holder.name = (TextView) convertView.findViewById(R.id.club_name);
			holder.description = (TextView) convertView
					.findViewById(R.id.club_des);
			holder.type = (TextView) convertView.findViewById(R.id.club_type);
			holder.memberCount = (TextView) convertView.findViewById(R.id.pnum);
			// Sets fresh LinearLayout params of scaleSize(40) square on the avatar, so its parent
			// in club_item is expected to be a LinearLayout.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					App.scaleSize(40), App.scaleSize(40));
			holder.avatar.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ClubItemHolder) convertView.getTag();
		}
		// mode is set only in the constructor, so in mode 1 every row keeps the action icon as
		// inflated, with no listener from this adapter.
		if (mode == 1) {
			// mode 1 shows no action on the club
		} else if (mode == 2) {
			holder.actionButton.setImageResource(R.drawable.dismiss_icon);
			// A new listener on every bind captures the club id and position of the row now shown.
			holder.actionButton.setOnClickListener(new DismissClubClickListener(this,
					((Club) items.get(position)).getClubId(), position));
		} else {
			holder.actionButton.setImageResource(R.drawable.quit_icon);
			holder.actionButton.setOnClickListener(new ExitClubClickListener(this,
					((Club) items.get(position)).getClubId(), position));
		}
		if (((Club) items.get(position)).getTximg() != null) {
			imageLoader.displayImage(
					((Club) items.get(position)).getTximg(), holder.avatar);
		} else if (((Club) items.get(position)).getSex().equals("1")) {
			holder.avatar.setImageResource(R.drawable.boy_icon);
		} else {
			holder.avatar.setImageResource(R.drawable.girl_icon);
		}
		holder.name.setText(((Club) items.get(position)).getName());
		holder.description.setText(((Club) items.get(position)).getDes());
		holder.type.setText(ImageUtils.getSportName(((Club) items.get(position))
				.getType()));
		holder.memberCount.setText(((Club) items.get(position))
				.getPnum());
		return convertView;
	}

}
