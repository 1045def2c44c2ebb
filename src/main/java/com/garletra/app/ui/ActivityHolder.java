package com.garletra.app.ui;

import android.os.Handler;

class ActivityHolder extends Handler {
	final AlbumSelect activity;

	ActivityHolder(AlbumSelect activity) {
		this.activity = activity;
	}

}
