/*
 * Click handler that closes the picture preview, leaving BitmapDecoder's shared selection
 * unchanged.
 */
package com.garletra.app.ui;

import android.view.View;

class PicPreviewCloseListener implements View.OnClickListener {

	final PicPreviewActivity activity;

	PicPreviewCloseListener(PicPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
