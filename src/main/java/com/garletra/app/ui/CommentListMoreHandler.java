/*
 * Appends a further page of reviews to the CircleDetails comment adapter without clearing it.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.model.Comment;
import com.garletra.sa.parser.ResponseParser;

import java.util.List;

import org.json.JSONObject;

class CommentListMoreHandler extends JsonHttpResponseHandler {
	final CircleDetails owner;

	CommentListMoreHandler(CircleDetails act) {
		this.owner = act;
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.progressDialog.dismiss();
		List<Comment> comments = ResponseParser.parseReviews(json.toString());
		if (null != comments) {
			owner.commentAdapter.addItems(comments);
		} else {
			// A null parse shows a toast saying there are no more comments.
			owner.showToast("没有了");
		}
	}
}
