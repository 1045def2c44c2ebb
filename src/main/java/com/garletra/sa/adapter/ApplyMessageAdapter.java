package com.garletra.sa.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.garletra.sa.model.MessageBean;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists MessageBean requests with accept and reject buttons. The client and the progress dialog
 * are shared with the caller.
 */
public class ApplyMessageAdapter extends BaseAdapter
  {
    List items;
    Context context;
    AsyncHttpClient client;
    ProgressDialog progressDialog;
    private final String actionPath = "appactivity/excuteParticipateUser.action";

    public ApplyMessageAdapter(Context context, AsyncHttpClient client, ProgressDialog progressDialog)
    {
      this.client = client;
      this.progressDialog = progressDialog;
      this.context = context;
      this.items = new ArrayList();
    }

    public void addItems(List list)
    {
      this.items.addAll(list);
      notifyDataSetChanged();
    }

    public int getCount()
    {
      return this.items.size();
    }

    public Object getItem(int position)
    {
      return this.items.get(position);
    }

    public long getItemId(int position)
    {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      ActivityRowHolder holder;
      if (convertView == null)
      {
        holder = new ActivityRowHolder(this);
        convertView = LayoutInflater.from(this.context).inflate(R.layout.msg_item, parent, false);
        holder.title = ((TextView)convertView.findViewById(R.id.userName));
        holder.subtitle = ((TextView)convertView.findViewById(R.id.msgContent));
        holder.acceptButton = ((Button)convertView.findViewById(R.id.pass));
        holder.rejectButton = ((Button)convertView.findViewById(R.id.refused));
        convertView.setTag(holder);
      }
      else
      {
        holder = (ActivityRowHolder)convertView.getTag();
      }
      if (holder.item != this.items.get(position)) // a row of another message: undo its handled state
      {
        // The item is compared by reference. Rebinding the same message keeps any state its click
        // handlers set on the buttons.
        holder.item = this.items.get(position);
        holder.acceptButton.setText("通过");
        holder.acceptButton.setEnabled(true);
        holder.rejectButton.setEnabled(true);
        holder.rejectButton.setVisibility(View.VISIBLE);
      }
      holder.subtitle.setText(((MessageBean)this.items.get(position)).getMessage());
      holder.title.setText(((MessageBean)this.items.get(position)).getSenderName());
      // Type "11" with state "1" is shown as handled. getType and getState must not be null here.
      if ((((MessageBean)this.items.get(position)).getType().equals("11")) && (((MessageBean)this.items.get(position)).getState().equals("1")))
      {
        holder.acceptButton.setText("已处理");
        holder.acceptButton.setEnabled(false);
        holder.rejectButton.setVisibility(View.GONE);
      }
      // Recreated on each bind so the listeners carry the row's current position.
      holder.acceptButton.setOnClickListener(new ActivityAcceptClickListener(this, position, holder));
      holder.rejectButton.setOnClickListener(new ActivityRejectClickListener(this, position, holder));
      return convertView;
    }
}
