/*
 * Handles the reply to a plain activity cancellation. It shows the adapter's progress dialog on
 * start and dismisses it on success or failure. A result of "1" turns the row's cancel button into
 * a disabled "cancelled" label and shows a toast. A result of "2" shows a toast saying an activity
 * cannot be cancelled within three hours of its start.
 */
package com.garletra.sa.adapter;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class CancelActivityResponseHandler extends JsonHttpResponseHandler {
	final CancelActivityClickListener owner;
	private final ClubDetailsActivityHolder holder;

	CancelActivityResponseHandler(CancelActivityClickListener owner, ClubDetailsActivityHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.adapter.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			owner.adapter.progressDialog.dismiss();
			// A missing result key throws into the catch below, after the dialog has already been
			// dismissed.
			if (response.getString("result").equals("1")) {
				holder.cancelButton.setText("已取消");
				holder.cancelButton.setEnabled(false);
				Toast.makeText(owner.adapter.context, "已取消活动", Toast.LENGTH_LONG).show();
				owner.adapter.notifyDataSetChanged();
			} else if (response.getString("result").equals("2")) {
				// The toast text is fixed; msg is only read to require the key, since getString
				// throws rather than returning null when it is absent.
				if (response.getString("msg") != null) {
					Toast.makeText(owner.adapter.context, "活动开始前3小时内不能取消活动", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		owner.adapter.progressDialog.dismiss();
	}
}
