/*
 * Lists incoming messages as MessageBean rows with the sender name, the text, and pass and refuse
 * buttons. For types 21 and 11 the buttons stay active until the state is 1; then pass shows 已处理
 * and is disabled, and refuse is hidden. All other types hide both buttons. Clicking pass starts a
 * request through PassClickListener, using the client and progress dialog given to the
 * constructor.
 */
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

public class MessageAdapter extends BaseAdapter {
	
	List items;
	AsyncHttpClient client;
	ProgressDialog progressDialog;
	Context context;
	public MessageAdapter(Context context, AsyncHttpClient client, ProgressDialog progressDialog){
		this.client = client;
		this.progressDialog = progressDialog;
		this.context = context;
		this.items = new ArrayList<Object>();
	}
	
	@SuppressWarnings("unchecked")
	public void addItems(List elements){
		this.items.addAll(elements);
		this.notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MessageHolder holder;
  		
  		if(convertView == null){
  			
  			holder = new MessageHolder();
  			
  			convertView = LayoutInflater.from(this.context).inflate(
  					R.layout.msg_item, parent, false);
  			holder.userName = (TextView) convertView.findViewById(R.id.userName);
  			holder.msgContent = (TextView) convertView.findViewById(R.id.msgContent);
  			holder.pass = (Button) convertView.findViewById(R.id.pass);
  			holder.refused = (Button) convertView.findViewById(R.id.refused);
  			
  			
			convertView.setTag(holder);
  		}else{
  			holder = (MessageHolder)convertView.getTag();
  		}
		
		
		holder.msgContent.setText(((MessageBean)items.get(position)).getMessage());
		holder.userName.setText(((MessageBean)items.get(position)).getSenderName());
		
		// The type must not be null, since equals is called on it below.
		String type = ((MessageBean)items.get(position)).getType();
		if(holder.item != items.get(position)){ // a row of another message: undo its handled state
			holder.item = items.get(position);
			holder.pass.setText("通过");
			holder.pass.setEnabled(true);
			holder.pass.setVisibility(View.VISIBLE);
			holder.refused.setVisibility(View.VISIBLE);
		}
		// The handled look is only applied here and never undone in this block; the reset above
		// restores the buttons when the holder shows another message. For example, a holder that
		// showed a handled type 21 message and is reused for an unhandled one gets 通过 enabled
		// again before this check.
		if(type.equals("21") || type.equals("11")){
			if(((MessageBean)items.get(position)).getState().equals("1")){
				holder.pass.setText("已处理");
				holder.pass.setEnabled(false);
				holder.refused.setVisibility(View.GONE);
			}
		}else{
			holder.pass.setVisibility(View.GONE);
			holder.refused.setVisibility(View.GONE);
		}
		
		// The listener captures the holder so the response handler can update this row's buttons
		// directly.
		holder.pass.setOnClickListener(new PassClickListener(this, position, holder));
		
		return convertView;
	}
}
