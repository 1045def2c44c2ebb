/*
 * Shows the adapter's progress dialog while a no-show request runs and dismisses it on success or
 * failure. A result of "1" shows a toast, disables both buttons of the given holder and asks the
 * list to redraw.
 */
package com.garletra.sa.adapter;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class MarkNoShowResponseHandler extends JsonHttpResponseHandler {
	
	final MarkNoShowClickListener listener;
	private final ParticipantHolder holder;
	
	MarkNoShowResponseHandler(
			MarkNoShowClickListener listener,
			ParticipantHolder holder) {
		super();
		this.listener = listener;
		this.holder = holder;
	}

	@Override
	public void onStart() {
		super.onStart();
		listener.adapter.progressDialog.show();
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		try {
			listener.adapter.progressDialog.dismiss();
			// getString throws when result is missing; the catch below then ends the call with the
			// dialog already dismissed and no toast.
			String result = response.getString("result");
			if (result.equals("1")) {
				Toast.makeText(listener.adapter.context, "处理成功",
						Toast.LENGTH_SHORT).show();

				holder.signInButton.setEnabled(false);				
				holder.noShowButton.setEnabled(false);				
				listener.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		listener.adapter.progressDialog.dismiss();
	}
}
