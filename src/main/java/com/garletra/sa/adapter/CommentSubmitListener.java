/*
 * Submits a comment on the Dynamic at position when the adapter's commentInput holds text. It
 * cancels the adapter's dialog and posts the reviewer id, the dynamic's id and the text to
 * saveReviewUrl. ReviewResponseHandler gets the reply together with the same row holder. Empty
 * input does nothing and leaves the dialog open.
 */
package com.garletra.sa.adapter;

import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.Dynamic;

class CommentSubmitListener implements View.OnClickListener {
	final CircleAdapter adapter;
	private final int position;
	private final CircleHolder holder;

	CommentSubmitListener(CircleAdapter adapter, int position, CircleHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(adapter.commentInput.getText().toString())) {
			// Cancelled before the request is posted, so the dialog is closed whatever the reply
			// turns out to be.
			adapter.dialog.cancel();
			RequestParams params = new RequestParams();
			params.put("reviewuserid", AppConfig.userId);
			params.put("dynamicmoodid", ((Dynamic) adapter.items.get(position)).getId());
			params.put("recontent", adapter.commentInput.getText().toString());
			adapter.httpClient.post(AppConfig.saveReviewUrl, params, new ReviewResponseHandler(this, position, holder));
		}
	}
}
