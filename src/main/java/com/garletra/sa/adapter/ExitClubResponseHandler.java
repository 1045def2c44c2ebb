/*
 * Handles the reply to leaving a club. It shows the adapter's progress dialog on start. On a
 * successful reply it logs the reply, dismisses the dialog and removes the row at the clicked
 * position. A failure only dismisses the dialog and keeps the row.
 */
package com.garletra.sa.adapter;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class ExitClubResponseHandler extends JsonHttpResponseHandler {
	final ExitClubConfirmListener owner;

	ExitClubResponseHandler(ExitClubConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.owner.adapter.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		Log.e("退出俱乐部", response.toString());
		owner.owner.adapter.progressDialog.dismiss();
		// Removing by index shifts later rows up by one; the refresh that follows rebinds them
		// with new listeners carrying their new positions.
		owner.owner.adapter.items.remove(owner.owner.position);
		owner.owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		owner.owner.adapter.progressDialog.dismiss();
	}
}
