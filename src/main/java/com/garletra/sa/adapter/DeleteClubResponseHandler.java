/*
 * Handles the reply to dissolving a club, reaching the ClubAdapter through its confirm and click
 * listeners. A successful reply removes the row at the clicked position without reading the
 * response body. A failure dismisses the progress dialog and shows a network-timeout toast.
 */
package com.garletra.sa.adapter;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class DeleteClubResponseHandler extends JsonHttpResponseHandler {
	final DismissClubConfirmListener owner;

	DeleteClubResponseHandler(DismissClubConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.owner.adapter.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		owner.owner.adapter.progressDialog.dismiss();
		owner.owner.adapter.items.remove(owner.owner.position);
		owner.owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		owner.owner.adapter.progressDialog.dismiss();
		// Uses the dialog's context because ClubAdapter keeps its own context private.
		Toast.makeText(owner.owner.adapter.progressDialog.getContext(), "网络连接超时，请稍后再试！", Toast.LENGTH_SHORT).show();
	}
}
