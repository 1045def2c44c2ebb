/*
 * Tracks download progress published in ActivityList.progress. Above 99 it cancels notification 0
 * and stops the owning DownloadAPK service; otherwise it reports any increase and posts another
 * message to the owner's progressHandler.
 */
package com.garletra.sa.service;

import android.os.Handler;
import android.os.Message;

import com.garletra.app.ui.ActivityList;

class DownloadHandler extends Handler {

	final DownloadAPK owner;

	DownloadHandler(DownloadAPK owner) {

		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (ActivityList.progress > 99) {
			owner.notificationManager.cancel(0);
			owner.stopSelf();
		} else {
			if (ActivityList.progress > owner.lastProgress) {
				owner.updateProgress(ActivityList.progress);
			}
			owner.finished = false;
			Message message = owner.progressHandler.obtainMessage();
			owner.progressHandler.sendMessage(message);
			owner.lastProgress = ActivityList.progress;
			super.handleMessage(msg);
		}
	}
}
