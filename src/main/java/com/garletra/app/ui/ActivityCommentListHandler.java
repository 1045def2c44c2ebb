/*
 * Parses a JSON response into comment messages and appends them to the details screen's comment
 * adapter, then refreshes the list; a null parse result leaves the adapter untouched.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.parser.ResponseParser;

import java.util.List;

import org.json.JSONObject;

class ActivityCommentListHandler extends JsonHttpResponseHandler {

	final ActivityDetails details;

	ActivityCommentListHandler(ActivityDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(JSONObject response) {
		List commentsList = ResponseParser.parseMessages(response
				.toString());
		if (commentsList != null) {
			details.commentAdapter.addItems(commentsList);
			details.commentAdapter.notifyDataSetChanged();
		}
	}

}
