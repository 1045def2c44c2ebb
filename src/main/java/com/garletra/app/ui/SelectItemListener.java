/*
 * Marks a reply to the comment at the given adapter position. The comment is stored in replyInfo
 * and replyMode is turned on.
 */
package com.garletra.app.ui;

import com.garletra.sa.adapter.PositionListener;
import com.garletra.sa.model.Comment;

class SelectItemListener implements PositionListener {
	final CircleDetails owner;

	SelectItemListener(CircleDetails act) {
		this.owner = act;
	}

	@Override
	public void onPosition(int position) {
		owner.replyInfo = null;
		owner.replyInfo = (Comment) owner.commentAdapter.getItem(position);
		owner.replyMode = true;
	}
}
