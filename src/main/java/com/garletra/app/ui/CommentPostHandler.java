/*
 * Posts a comment from CircleDetails. When the server's result is "1", it shows a success toast,
 * clears the input and reloads the comments.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class CommentPostHandler extends JsonHttpResponseHandler {
	final CircleDetails owner;

	CommentPostHandler(CircleDetails act) {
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
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.progressDialog.dismiss();
		// Any other result, or a missing result key, leaves the input text unchanged and shows
		// nothing.
		try {
			String result = json.getString("result");
			if (result.equals("1")) {
				owner.showToast("评论成功！");
				owner.commentInput.setText("");
				owner.loadComments();
			}
		} catch (Exception e) {
		}
	}

}
