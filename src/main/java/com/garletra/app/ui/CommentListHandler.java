/*
 * Replaces the comment list on CircleDetails with the parsed reviews and dismisses the progress
 * dialog.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.model.Comment;
import com.garletra.sa.parser.ResponseParser;

import java.util.List;

import org.json.JSONObject;

class CommentListHandler extends JsonHttpResponseHandler {
	final CircleDetails owner;

	CommentListHandler(CircleDetails act) {
		this.owner = act;
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.progressDialog.dismiss();
		List<Comment> comments = ResponseParser.parseReviews(json.toString());
		if (null != comments) {
			// The adapter is cleared before adding, so repeated loads do not stack entries. A null
			// parse keeps the old list and logs the JSON.
			owner.commentAdapter.clear();
			owner.commentAdapter.addItems(comments);
		} else {
			Log.e("评论列表", json.toString());
		}
	}
}
