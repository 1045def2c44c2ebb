/*
 * Handles circle deletion. On result "1" it shows a success toast, marks MyCircle for refresh and
 * closes CircleDetails.
 */
package com.garletra.app.ui;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class DeleteCircleHandler extends JsonHttpResponseHandler {
	final CircleDetails owner;

	DeleteCircleHandler(CircleDetails act) {
		this.owner = act;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.progressDialog.show();
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		owner.progressDialog.dismiss();
		// A failure shows a timeout toast and keeps the screen open.
		Toast.makeText(owner.context, "网络连接超时，请稍后再试！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.progressDialog.dismiss();
		String result;
		try {
			result = json.getString("result");
			if (result.equals("1")) {
				Toast.makeText(owner.context, "删除成功", Toast.LENGTH_SHORT).show();
				// MyCircle.needRefresh is a static flag, set here before finish().
				MyCircle.needRefresh = true;
				owner.finish();
			}
		} catch (Exception e) {
			// A JSON error is only logged, and the screen stays open.
			Log.e("圈子删除异常", e.toString());
		}
	}
}
