package com.garletra.sa.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.garletra.sa.model.MessageBean;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each message's sender name and text, with an icon marking unread messages.
 */
public class MessageListAdapter extends BaseAdapter
{
  private List messages;
  private Context context;

  public MessageListAdapter(Context context, AsyncHttpClient client, ProgressDialog progressDialog)
  {
    this.context = context;
    this.messages = new ArrayList();
  }

  public void clear()
  {
    this.messages.clear();
    notifyDataSetChanged();
  }

  /**
   * Appends and redraws at once. clear() likewise empties the list and redraws.
   */
  public void addMessages(List list)
  {
    this.messages.addAll(list);
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.messages.size();
  }

  public Object getItem(int position)
  {
    return null;
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    MessageListHolder holder;
    if (convertView == null)
    {
      holder = new MessageListHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.msg_item, parent, false);
      holder.titleView = ((TextView)convertView.findViewById(R.id.userName));
      holder.contentView = ((TextView)convertView.findViewById(R.id.msgContent));
      holder.passButton = ((Button)convertView.findViewById(R.id.pass));
      // The shared msg_item layout has pass and refuse buttons. They are hidden at inflate, and no
      // bind step shows them again.
      holder.passButton.setVisibility(View.GONE);
      holder.refuseButton = ((Button)convertView.findViewById(R.id.refused));
      holder.refuseButton.setVisibility(View.GONE);
      holder.iconView = ((ImageView)convertView.findViewById(R.id.msg_icon));
      convertView.setTag(holder);
    }
    else
    {
      holder = (MessageListHolder)convertView.getTag();
    }
    holder.contentView.setText(((MessageBean)this.messages.get(position)).getMessage());
    holder.titleView.setText(((MessageBean)this.messages.get(position)).getSenderName());
    // read "0" shows the unread icon, and any other value hides it. It is set on every bind so
    // reused rows don't keep the previous state.
    if (((MessageBean)this.messages.get(position)).getRead().equals("0"))
      holder.iconView.setVisibility(View.VISIBLE);
    else
      holder.iconView.setVisibility(View.GONE);
    return convertView;
  }
}
