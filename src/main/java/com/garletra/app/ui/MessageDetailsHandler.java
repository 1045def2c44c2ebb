/*
 * Handles the reply to a message action from MessageDetails. The progress dialog is shown on start
 * and closed on both success and failure. A result of "1" hides throughButton and refusedButton
 * and records state "1" for this message locally; any other result is only logged.
 */
package com.garletra.app.ui;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.db.DatabaseManager;

import org.json.JSONObject;

class MessageDetailsHandler extends JsonHttpResponseHandler {

	final MessageDetails details;
	
	MessageDetailsHandler(MessageDetails details) {
		
		this.details = details;
	}

	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		
		details.showToast("网络连接超时，请稍后再试！");
		details.progressDialog.dismiss();
	}

	@Override
	public void onStart() {

		super.onStart();
		details.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject jsonObj) {

		try {
			
			// Dismissed before parsing, so the dialog closes even if getString below throws and
			// the exception is swallowed.
			details.progressDialog.dismiss();
			
			if (jsonObj.getString("result").equals("1")) {
				
				details.throughButton.setVisibility(View.GONE);
				details.refusedButton.setVisibility(View.GONE);
				
				// The row is matched by request id and sender id, so the stored state changes
				// without reloading the list.
				DatabaseManager.getInstance(details.context).updateMessageState(
						"1", details.message.getRequestId(), details.message.getSenderId());
				
			} else {
				
				// 处理失败
				Log.e("处理结果", jsonObj.toString());
			}
			
		} catch (Exception e) {

			// 这个异常无视
		}
	}
}
