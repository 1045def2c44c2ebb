/*
 * A Handler that only holds the AlbumSelect screen it was built for.
 */
package com.garletra.app.ui;

import android.os.Handler;

class AlbumSelectHandler extends Handler {
	final AlbumSelect activity;

	AlbumSelectHandler(AlbumSelect activity) {
		this.activity = activity;
	}

}
