package com.garletra.sa.adapter;

import android.app.AlertDialog;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.AsyncHttpClient;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists member maps (id, nickname, tximg, sex). MODE_JOIN shows no buttons, MODE_AUDIT shows pass
 * and refuse, and mode 3 offers removal.
 */
public class ActivityMemberAdapter extends BaseAdapter
{
	private final String PASS_TYPE    = "1", REFUSE_TYPE   = "2";
	private final String PARTICIPATE_PATH = "appactivity/excuteParticipateUser.action";
	public static int MODE_JOIN = 1, MODE_AUDIT = 2;
	Context context;
	List items;
	AsyncHttpClient client = new AsyncHttpClient();
	ProgressDialog progressDialog;
	AlertDialog.Builder dialogBuilder;
	private int mode;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	/**
	 * Callers must set these before any click. ParticipateClickListener sends activityId and
	 * RemoveConfirmListener sends clubId.
	 */
	public String activityId, clubId;
	
	public ActivityMemberAdapter(Context context, int mode, ImageLoader imageLoader, DisplayImageOptions imageOptions)
	{
		this.context = context;
		this.mode = mode;
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("请稍候...");
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle("温馨提示！");
		items = new ArrayList();
	}
	
	/**
	 * Does not call notifyDataSetChanged, so the caller has to.
	 */
	public void addItems(List items)
	{
		this.items.addAll(items);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MemberHolder holder;
		if (convertView == null)
		{
			holder = new MemberHolder(this);
			// Inflated with a null parent, so the item root's XML layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.member_item, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.member_item_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.member_item_name);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.member_layout);
			holder.passButton = (Button) convertView.findViewById(R.id.pass);
			holder.refuseButton = (Button) convertView.findViewById(R.id.refused);
			
			convertView.setTag(holder);
		}
		else
			holder = (MemberHolder) convertView.getTag();
		
		// mode is fixed per adapter, so every row takes the same branch. The buttons a branch
		// hides therefore stay hidden on recycled rows.
		if(mode == MODE_AUDIT)
		{
			holder.passButton.setOnClickListener(new ParticipateClickListener(this, (String)((Map)items.get(position)).get("id"), PASS_TYPE));
			holder.refuseButton.setOnClickListener(new ParticipateClickListener(this, (String)((Map)items.get(position)).get("id"), REFUSE_TYPE));
		}
		// mode 3: members can be removed
		else if(mode == 3)
		{
			holder.passButton.setVisibility(View.GONE);
			holder.refuseButton.setText("踢出");
			holder.refuseButton.setOnClickListener(new RemoveClickListener(this, position, holder));
		}
		else
		{
			holder.passButton.setVisibility(View.GONE);
			holder.refuseButton.setVisibility(View.GONE);
		}
		
		// Without tximg, sex "1" gets the boy icon, and any other or missing sex gets the girl
		// icon.
		if(((Map)items.get(position)).get("tximg") != null)
			imageLoader.displayImage((String)((Map)items.get(position)).get("tximg"), holder.avatarView, imageOptions);
		else
			if(((Map)items.get(position)).get("sex") != null && ((String)((Map)items.get(position)).get("sex")).equals("1"))
			holder.avatarView.setImageResource(R.drawable.boy_icon);
			else
			holder.avatarView.setImageResource(R.drawable.girl_icon);
		
		holder.nameView.setText((CharSequence)((Map)items.get(position)).get("nickname"));
		
		return convertView;
	}
}
