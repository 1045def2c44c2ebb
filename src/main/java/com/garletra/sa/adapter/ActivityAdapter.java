package com.garletra.sa.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.garletra.app.ui.App;
import com.garletra.app.ui.MyActicity;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Lists activities as maps read by the keys id, status, title, nickname, tdate, starttime, endtime
 * and address. It also holds the cancel dialog, its reason field and the HTTP client that
 * ActivityClickListener uses.
 */
public class ActivityAdapter extends BaseAdapter
{
	List activities;
	Context context;
	ProgressDialog progressDialog;
	AsyncHttpClient client = new AsyncHttpClient();
	private LinearLayout.LayoutParams imageParams;
	EditText reasonInput;
	AlertDialog cancelDialog;
	private MyActicity activity;
	
	/**
	 * This constructor leaves activities null, and getCount then reports 0. Only the MyActicity
	 * constructor creates the list and the progress dialog.
	 */
	public ActivityAdapter(Context context)
	{
		this.context = context;
	}
	
	public ActivityAdapter(MyActicity activity)
	{
		this.activity = activity;
		this.context = activity;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("请稍候...");
		activities = new ArrayList();
	}
	
	/**
	 * One cancel dialog is kept at a time. Opening another replaces cancelDialog and reasonInput,
	 * and the confirm listener reads both when it is clicked.
	 */
	final void showCancelDialog(String activityId, int position)
	  {
	    LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.search_dialog, null);
	    ((TextView)dialogLayout.findViewById(R.id.label)).setText("温馨提示！");
	    ((TextView)dialogLayout.findViewById(R.id.search_name)).setText("请填写取消活动的原因");
	    this.reasonInput = ((EditText)dialogLayout.findViewById(R.id.a_name));
	    ((Button)dialogLayout.findViewById(R.id.confirm)).setOnClickListener(new ActivityClickListener(this, activityId, position));
	    ((Button)dialogLayout.findViewById(R.id.cancel)).setOnClickListener(new CancelDialogListener(this));
	    this.cancelDialog = new AlertDialog.Builder(this.context).create();
	    this.cancelDialog.setView(dialogLayout);
	    this.cancelDialog.show();
	    // Runs ShowReasonKeyboardTask 300 ms after show(), so the dialog is already on screen.
	    new Timer().schedule(new ShowReasonKeyboardTask(this), 300L);
	}
	
	public void clear()
	{
		activities.clear();
		notifyDataSetChanged();
	}
	
	public void addActivities(List activities)
	{
		this.activities.addAll(activities);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return activities == null ? 0 : activities.size();
	}

	@Override
	public Object getItem(int position)
	{
		return activities.get(position);
	}

	@SuppressWarnings("deprecation")
	@Override
	public long getItemId(int position)
	{
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ActivityHolder holder;
		if (convertView == null)
		{
			holder = new ActivityHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.club_activity_item, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.ca_item_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.ca_item_time);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.nickname);
			holder.addressView = (TextView) convertView.findViewById(R.id.ca_item_address);
			
			holder.manageLayout = (LinearLayout) convertView.findViewById(R.id.manageLayout);
			holder.joinButton = (Button) convertView.findViewById(R.id.join_personnel);
			holder.manageImage = (ImageView) convertView.findViewById(R.id.manage_img);
			holder.applyButton = (Button) convertView.findViewById(R.id.apply_personnel);
			holder.examineButton = (Button) convertView.findViewById(R.id.examine);
			holder.cancelButton = (Button) convertView.findViewById(R.id.cancel_activity);
			// The icon is sized only when a row is inflated. Recycled rows keep the size they
			// already have.
			imageParams = (LinearLayout.LayoutParams) holder.manageImage.getLayoutParams();
			imageParams.width = App.scaleSize(44);
			imageParams.height = App.scaleSize(44);
			holder.manageImage.setLayoutParams(imageParams);
			convertView.setTag(holder);
		}
		else
			holder = (ActivityHolder) convertView.getTag();
		
		holder.nicknameView.setText((CharSequence)((Map)activities.get(position)).get("nickname"));
		// Listeners are rebuilt on every bind so that a recycled row never keeps the id of the
		// item it showed before.
		holder.joinButton.setOnClickListener(new ActivityClickListener(this, (String)((Map)activities.get(position)).get("id")));
		holder.applyButton.setOnClickListener(new ActivityClickListener(this, (String)((Map)activities.get(position)).get("id")));
		holder.examineButton.setOnClickListener(new ActivityClickListener(this, (String)((Map)activities.get(position)).get("id")));
		holder.manageImage.setOnClickListener(new ToggleDetailsListener(this, holder));
		// status must be present, or this line throws. Each branch resets what the other one sets,
		// because a recycled row can arrive from either state.
		if(((String)((Map)activities.get(position)).get("status")).equals("1"))
		{
			holder.titleView.setTextColor(context.getResources().getColor(R.color.red));
			holder.titleView.setText("已取消-"+((Map)activities.get(position)).get("title"));
			holder.manageImage.setVisibility(View.GONE);
			// The old listener stays attached, but a disabled button does not fire clicks.
			holder.cancelButton.setEnabled(false);
		}
		else
		{
			// Copies the nickname colours to undo the red that a status "1" row may have left.
			holder.titleView.setTextColor(holder.nicknameView.getTextColors());
			holder.titleView.setText((CharSequence)((Map)activities.get(position)).get("title"));
			holder.manageImage.setVisibility(View.VISIBLE);
			holder.cancelButton.setEnabled(true);
			// position travels through the dialog to the response handler of the cancel request.
			holder.cancelButton.setOnClickListener(new ActivityClickListener(this, (String)((Map)activities.get(position)).get("id"), position));
		}
		// Gives "tdate<tab><tab>starttime-endtime". A missing key prints as "null" through string
		// concatenation.
		holder.timeView.setText(((Map)activities.get(position)).get("tdate")+"\t\t"+((Map)activities.get(position)).get("starttime")+"-"+((Map)activities.get(position)).get("endtime"));
		holder.addressView.setText((CharSequence)((Map)activities.get(position)).get("address"));
		
		return convertView;
	}
}
