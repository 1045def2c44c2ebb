/*
 * Runs when the dissolve dialog's positive button is pressed and posts the current user id and the
 * club id to deleteClubById.action. It passes itself to DeleteClubResponseHandler, so the handler
 * can reach the row position and the adapter.
 */
package com.garletra.sa.adapter;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

class DismissClubConfirmListener implements DialogInterface.OnClickListener {
	final DismissClubClickListener owner;

	DismissClubConfirmListener(DismissClubClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
		params.put("clubid", owner.clubId);
		owner.adapter.httpClient.post(AppConfig.serverBase + "appclub/deleteClubById.action", params, new DeleteClubResponseHandler(this));
	}
}
