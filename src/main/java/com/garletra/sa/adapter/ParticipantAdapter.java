/*
 * Lists activity participants, each a Map with id, nickname, tximg, sex and registtype, with a
 * sign-in and a no-show button on every row. The buttons post through SignInClickListener and
 * MarkNoShowClickListener, which read activityId, members, httpClient, context and progressDialog
 * from this adapter, so setActivityId must run before a button is clicked. Button state comes from
 * registtype on each bind: "1" shows a disabled signed-in label and hides no-show, "2" shows a
 * disabled no-show label and hides sign-in.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.AsyncHttpClient;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParticipantAdapter extends BaseAdapter {

	private final String registerPath = "appactivity/excuteActivityUserRegist.action";

	/**
	 * Created by this adapter, unlike ClubActivityAdapter, which receives its client from the
	 * caller.
	 */
	AsyncHttpClient httpClient = new AsyncHttpClient();
	Context context;
	ProgressDialog progressDialog;

	private String activityId;
	
	private ImageLoader imageLoader;

	List members;

	public ParticipantAdapter(Context context) {
		this.context = context;
		this.progressDialog = new ProgressDialog(context);
		this.progressDialog.setMessage("请稍候...");

		this.imageLoader = ImageLoader.getInstance();

		this.members = new ArrayList();
	}

	public String getActivityId() {
		return this.activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	/**
	 * Appends without calling notifyDataSetChanged; new rows appear once the list is next
	 * notified.
	 */
	public void addMembers(List members) {
		this.members.addAll(members);
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParticipantHolder holder;
		if (convertView == null) {
			holder = new ParticipantHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.member_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.member_item_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.member_item_name);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.member_layout);
			holder.signInButton = (Button) convertView.findViewById(R.id.pass);
			holder.noShowButton = (Button) convertView
					.findViewById(R.id.refused);
			// These labels are set again below whenever the holder moves to another member,
			// because binding can change them.
			holder.signInButton.setText("签到");
			holder.noShowButton.setText("放鸽子");

			convertView.setTag(holder);
		} else {
			holder = (ParticipantHolder) convertView.getTag();
		}

		holder.nameView.setText((CharSequence) ((Map) members.get(position))
				.get("nickname"));
		// With no tximg, "1".equals keeps a null sex from throwing; "1" gives the boy icon and
		// anything else, null included, the girl icon, the reverse of MemberAdapter's test on "2".
		if (((Map) members.get(position)).get("tximg") != null) {
			this.imageLoader.displayImage((String) ((Map) members.get(position))
					.get("tximg"), holder.avatar);
		} else {
			if ("1".equals(((Map) members.get(position)).get("sex"))) {
				holder.avatar.setImageResource(R.drawable.boy_icon);
			} else {
				holder.avatar.setImageResource(R.drawable.girl_icon);
			}
		}
		
		// Compared by reference, so binding the same Map again keeps the current button state,
		// while a different Map object resets both buttons.
		if (holder.item != members.get(position)) { // a row of another member: undo its sign-in or no-show
			holder.item = members.get(position);
			holder.signInButton.setText("签到");
			holder.signInButton.setEnabled(true);
			holder.signInButton.setVisibility(View.VISIBLE);
			holder.noShowButton.setText("放鸽子");
			holder.noShowButton.setEnabled(true);
			holder.noShowButton.setVisibility(View.VISIBLE);
		}
		// registtype must be present, since equals is called on the cast value; "1" gives the
		// signed-in state, "2" the no-show state, and any other value leaves the buttons as they
		// were.
		if (((String) ((Map) members.get(position)).get("registtype"))
				.equals("1")) {
			holder.signInButton.setText("已签到");
			holder.signInButton.setEnabled(false);
			holder.noShowButton.setVisibility(View.GONE);
		} else if (((String) ((Map) members.get(position)).get("registtype"))
				.equals("2")) {
			holder.noShowButton.setText("被放鸽子");
			holder.signInButton.setVisibility(View.GONE);
			holder.noShowButton.setEnabled(false);
		}

		// Fresh listeners on every bind, so each carries this row's position and holder.
		holder.signInButton.setOnClickListener(new SignInClickListener(this,
				position, holder));

		holder.noShowButton.setOnClickListener(new MarkNoShowClickListener(this,
				position, holder));

		return convertView;
	}

}
