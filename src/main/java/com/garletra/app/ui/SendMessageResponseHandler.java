/*
 * Handles the reply to sending a message. It shows a progress dialog while the request runs; on
 * result "1" it clears the input box and toasts success, and otherwise it logs the reply or the
 * exception.
 */
package com.garletra.app.ui;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class SendMessageResponseHandler extends JsonHttpResponseHandler {
	final SendMessage activity;

	SendMessageResponseHandler(SendMessage activity) {
		this.activity = activity;
	}

	@Override
	protected void handleFailureMessage(Throwable error, String content) {
		activity.showToast("网络连接超时，请稍后再试！");
		activity.progressDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		try {
			// The dialog is closed before result is read, so it closes even when that key is
			// missing.
			activity.progressDialog.dismiss();
			if (json.getString("result").equals("1")) {
				activity.msgEdit.setText("");
				Toast.makeText(activity.context, "消息发送成功", Toast.LENGTH_LONG)
						.show();
			} else {
				Log.e("消息发送失败", json.toString());
			}
		} catch (Exception e) {
			Log.e("消息发送失败", e.toString());
		}
	}
}
