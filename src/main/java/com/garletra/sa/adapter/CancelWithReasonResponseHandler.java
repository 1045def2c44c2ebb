/*
 * Handles the reply to a cancellation sent with a reason. On start it shows the progress dialog
 * and closes the adapter's popup window. On a result of "1" it removes the row at position from
 * the adapter's items and refreshes the list. Any other result, and any parse error, is only
 * logged.
 */
package com.garletra.sa.adapter;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class CancelWithReasonResponseHandler extends JsonHttpResponseHandler {
	final ClubDetailsActivityAdapter owner;
	int position;

	public CancelWithReasonResponseHandler(ClubDetailsActivityAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.progressDialog.show();
		owner.popupWindow.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			owner.progressDialog.dismiss();
			if (response.getString("result").equals("1")) {
				// Removal by index shifts every later row down by one, so position must still
				// point at the cancelled row when the reply arrives.
				owner.items.remove(position);
				owner.notifyDataSetChanged();
			} else {
				Log.e("取消结果", response.toString());
			}
		} catch (Exception e) {
			Log.e("取消结果", response.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		owner.progressDialog.dismiss();
	}
}
