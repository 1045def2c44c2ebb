/*
 * Response handler for a message-clear request; a successful reply is ignored and failures get the
 * library's default handling.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class MessageClearHandler extends JsonHttpResponseHandler {

	final MessageActivity activity;
	
	MessageClearHandler(MessageActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject jsonObj) {

		// 返回结果不做处理
	}
}
