/*
 * Handles a like request on a circle. Result "1" shows a success toast; any other result shows a
 * toast that the user has already liked it.
 */
package com.garletra.app.ui;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class PraiseHandler extends JsonHttpResponseHandler {
	final CircleDetails owner;

	PraiseHandler(CircleDetails act) {
		this.owner = act;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.progressDialog.dismiss();
		try {
			String result = json.getString("result");
			if (result.equals("1")) {
				Toast.makeText(owner.context, "点赞成功！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(owner.context, "您已点赞过！", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// A missing result key is only printed, and no toast appears.
			e.printStackTrace();
		}
	}
}
