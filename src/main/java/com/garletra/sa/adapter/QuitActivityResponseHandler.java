/*
 * Shows the adapter's dialog while the quit request runs. On a result of "1" it removes the row at
 * the captured position and redraws; other results are logged with the full response.
 */
package com.garletra.sa.adapter;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class QuitActivityResponseHandler extends JsonHttpResponseHandler {
	
	final ClubActivityAdapter adapter;
	int position;

	public QuitActivityResponseHandler(ClubActivityAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onStart() {
		super.onStart();
		adapter.progressDialog.show();
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		try {
			adapter.progressDialog.dismiss();
			String result = response.getString("result");
			if (result.equals("1")) {
				// remove with an int argument removes by index, shifting each later row down by
				// one.
				adapter.items.remove(position);
				adapter.notifyDataSetChanged();
			} else {
				Log.e("退出结果", response.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		adapter.progressDialog.dismiss();
	}
}
