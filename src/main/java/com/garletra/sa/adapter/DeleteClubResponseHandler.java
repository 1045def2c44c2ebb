package com.garletra.sa.adapter;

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
}
