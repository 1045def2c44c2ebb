/*
 * Sets the comment input hint to name the user being replied to.
 */
package com.garletra.app.ui;

import com.garletra.sa.adapter.ReplyTextListener;

class ReplyHintListener implements ReplyTextListener {
	final CircleDetails owner;

	ReplyHintListener(CircleDetails act) {
		this.owner = act;
	}

	@Override
	public void onReply(String username) {
		owner.commentInput.setHint("回复给：" + username);
	}
}
