/*
 * Handles a comment row's reply button. It reports the row's position, sets the activity's
 * replyMode before updating the hint, and opens the comment dialog.
 */
package com.garletra.sa.adapter;

import android.view.View;

class CommentReplyClickListener implements View.OnClickListener{
	final CircleCommentAdapter adapter;
	private final int position;
	CommentReplyClickListener(CircleCommentAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.positionListener.onPosition(this.position);
		adapter.activity.replyMode = true;
		adapter.activity.showCommentDialog();
		adapter.activity.updateCommentHint();
	}
}
