/*
 * Posts a cancellation without a reason for the activity at position. It reads that row's "id"
 * from the adapter's map and sends the current user id with it. CancelActivityResponseHandler gets
 * the reply together with this row's holder, so it can update the cancel button.
 */
package com.garletra.sa.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

import java.util.Map;

class CancelActivityClickListener implements View.OnClickListener {
	/**
	 * Captured at bind time; the id is looked up by this index only when the click happens.
	 */
	private final int position;
	private final ClubDetailsActivityHolder holder;
	final ClubDetailsActivityAdapter adapter;

	CancelActivityClickListener(ClubDetailsActivityAdapter adapter, int position, ClubDetailsActivityHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		RequestParams params = new RequestParams();
		params.put("activityid", (String) ((Map) adapter.items.get(position)).get("id"));
		params.put("userid", AppConfig.userId);
		adapter.httpClient.post(AppConfig.serverBase + "appactivity/cacelActivity.action", params, new CancelActivityResponseHandler(this, holder));
	}
}
