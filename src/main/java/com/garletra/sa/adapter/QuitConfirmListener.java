/*
 * Posts the quit request for the confirmed activity, sending the id of the Map at the captured
 * position as activityid and AppConfig.userId as userid to AppConfig.cancelParticipateUrl, and
 * hands the response to QuitActivityResponseHandler with the same position.
 */
package com.garletra.sa.adapter;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

import java.util.Map;

class QuitConfirmListener implements DialogInterface.OnClickListener {
	
	final QuitActivityClickListener owner;
	private final int position;

	QuitConfirmListener(QuitActivityClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("activityid", (String) ((Map) owner.adapter.items.get(position)).get("id"));
		requestParams.put("userid", AppConfig.userId);

		owner.adapter.httpClient.post(AppConfig.cancelParticipateUrl, requestParams, new QuitActivityResponseHandler(owner.adapter, position));
	}

}
