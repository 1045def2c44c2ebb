/*
 * Cancels the adapter's current comment dialog, which is whichever one showCommentDialog created
 * most recently.
 */
package com.garletra.sa.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final CircleAdapter adapter;

	CancelClickListener(CircleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.cancel();
	}
}
