/*
 * Posts an approval for one message's request to AppConfig.excuteApplyUsersUrl. The request
 * carries the request id, the sender id, type 2 and the current user as operator. The reply goes
 * to a PassResponseHandler built with the same holder and position.
 */
package com.garletra.sa.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.MessageBean;

class PassClickListener implements View.OnClickListener{
	final MessageAdapter adapter;
	private final int position;
	private final MessageHolder holder;
	PassClickListener(MessageAdapter adapter, int position, MessageHolder holder){
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		RequestParams params = new RequestParams();
		params.put("id", ((MessageBean)adapter.items.get(position)).getRequestId());
		params.put("userid", ((MessageBean)adapter.items.get(position)).getSenderId());
		
		params.put("type", "2");
		params.put("redes", "dfds");
		params.put("operatoruserid", AppConfig.userId);
		
		adapter.client.post(AppConfig.excuteApplyUsersUrl, params, new PassResponseHandler(this, holder, position));
	}
}
