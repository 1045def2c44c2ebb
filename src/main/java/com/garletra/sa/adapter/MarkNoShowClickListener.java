/*
 * Posts a no-show mark for one participant: the adapter's activity id, the member's id at the
 * captured position, registtype 2 and the current user as operator, to the same register endpoint
 * that sign-in uses with registtype 1. The response goes to MarkNoShowResponseHandler along with
 * the row's holder.
 */
package com.garletra.sa.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

import java.util.Map;

class MarkNoShowClickListener implements View.OnClickListener {

	final ParticipantAdapter adapter;
	private final int position;
	private final ParticipantHolder holder;

	MarkNoShowClickListener(ParticipantAdapter adapter, int position,
			ParticipantHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("activityid", adapter.getActivityId());
		requestParams.put("userid", (String) ((Map) adapter.members.get(position)).get("id"));
		requestParams.put("registtype", "2");
		requestParams.put("operatoruserid", AppConfig.userId);

		adapter.httpClient.post(AppConfig.serverBase
				+ "appactivity/excuteActivityUserRegist.action", requestParams,
				new MarkNoShowResponseHandler(this, holder));
	}
}
