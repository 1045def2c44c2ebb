/*
 * On a click, opens the adapter's comment dialog for the row this listener was built for, passing
 * that row's position and holder.
 */
package com.garletra.sa.adapter;

import android.view.View;

class CircleReplyClickListener implements View.OnClickListener {
	private final CircleHolder holder;
	private final int position;
	final CircleAdapter adapter;

	CircleReplyClickListener(CircleAdapter adapter,
			int position, CircleHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.showCommentDialog(position, holder);
	}
}
