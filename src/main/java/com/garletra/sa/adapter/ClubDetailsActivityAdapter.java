/*
 * Shows a club's activities in a ClubDetails screen, as rows built from maps (id, status, title,
 * nickname, activityaddress, tdate, starttime, endtime). Each bind gives the row fresh listeners.
 * Three ActivityButtonClickListener instances serve the personnel, applicant and details buttons,
 * a CancelActivityClickListener serves the cancel button, and a ManageToggleClickListener shows or
 * hides the management strip. The listeners and response handlers reach back into this adapter's
 * package-visible context, items, httpClient, progressDialog, popupWindow and reasonInput. Because
 * a cancel reply changes the button held by the holder, getView resets that state when a holder is
 * reused for a different row.
 */
package com.garletra.sa.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.garletra.app.ui.ClubDetails;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ClubDetailsActivityAdapter extends BaseAdapter {
	ClubDetails context;
	List items;
	PopupWindow popupWindow;
	EditText reasonInput;
	AsyncHttpClient httpClient = new AsyncHttpClient();
	ProgressDialog progressDialog;
	private final String cancelUrl = "appactivity/cacelActivity.action";
	private String ownerUserId;

	public ClubDetailsActivityAdapter(ClubDetails context, String ownerUserId) {
		this.context = context;
		this.ownerUserId = ownerUserId;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("请稍候...");
		items = new ArrayList();
	}

	public void clearItems() {
		// Skips the notification when the list is already empty.
		if (items != null && !items.isEmpty()) {
			items.clear();
			notifyDataSetChanged();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void addItems(List items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's status value rather than the row map.
		return ((Map) items.get(position)).get("status");
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClubDetailsActivityHolder holder;
		if (convertView == null) {
			holder = new ClubDetailsActivityHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.club_activity_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.ca_item_title);
			holder.time = (TextView) convertView.findViewById(R.id.ca_item_time);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.address = (TextView) convertView
					.findViewById(R.id.ca_item_address);
			holder.manageImage = (ImageView) convertView
					.findViewById(R.id.manage_img);
			holder.manageLayout = (LinearLayout) convertView
					.findViewById(R.id.manageLayout);
			holder.joinButton = (Button) convertView.findViewById(R.id.join_personnel);
			holder.applyButton = (Button) convertView
					.findViewById(R.id.apply_personnel);
			holder.examineButton = (Button) convertView.findViewById(R.id.examine);
			holder.cancelButton = (Button) convertView.findViewById(R.id.cancel_activity);
			convertView.setTag(holder);
		} else {
			holder = (ClubDetailsActivityHolder) convertView.getTag();
		}
		if (holder.item != items.get(position)) { // a row of another activity: undo its cancelled state
			// Keeping the map itself means a rebind of the same row keeps a button that a cancel
			// reply has already disabled, even though that row's status was not changed.
			holder.item = items.get(position);
			holder.cancelButton.setText("取消活动");
			holder.cancelButton.setEnabled(true);
		}
		// A status of "1" shows the activity as already cancelled; status must be present, since
		// equals is called on it.
		if (((String) ((Map) items.get(position)).get("status")).equals("1")) {
			holder.cancelButton.setText("已取消");
			holder.cancelButton.setEnabled(false);
		}
		holder.joinButton.setOnClickListener(new ActivityButtonClickListener(
				this, (String) ((Map) items.get(position)).get("id")));
		holder.applyButton.setOnClickListener(new ActivityButtonClickListener(
				this, (String) ((Map) items.get(position)).get("id")));
		holder.examineButton.setOnClickListener(new ActivityButtonClickListener(
				this, (String) ((Map) items.get(position)).get("id")));
		holder.cancelButton.setOnClickListener(new CancelActivityClickListener(
				this, position, holder));
		holder.title.setText((CharSequence) ((Map) items.get(position)).get("title"));
		holder.nickname.setText((CharSequence) ((Map) items.get(position)).get("nickname"));
		holder.address.setText("地点：" + ((Map) items.get(position)).get("activityaddress"));
		// Example: tdate "D", starttime "9:00" and endtime "11:00" give the time label, "D", two
		// tabs, then "9:00-11:00".
		holder.time.setText("时间：" + ((Map) items.get(position)).get("tdate") + "\t\t" + ((Map) items.get(position)).get("starttime") + "-"
				+ ((Map) items.get(position)).get("endtime"));
		holder.manageImage.setOnClickListener(new ManageToggleClickListener(this, holder));
		return convertView;
	}
}
