/*
 * Opens the comment dialog, then hands the clicked reply's nickname to the adapter's
 * ReplyTextListener, which must be set.
 */
package com.garletra.sa.adapter;

import android.view.View;

class ReplyTextClickListener implements View.OnClickListener{
	final CircleCommentAdapter adapter;
	String content;
	public ReplyTextClickListener(CircleCommentAdapter adapter, String content){
		this.adapter = adapter;
		this.content = content;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.showCommentDialog();
		adapter.replyListener.onReply(this.content);
	}
}
