/*
 * Runs update steps on the settings screen by message code. Code 1 shows the download progress
 * dialog and starts the download from apkUrl, 2 launches the package installer on the downloaded
 * SportsAssistant.apk, and 3 shows arg1 as a percent.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class UpdateHandler extends Handler {

	final SettingsActivity activity;

	UpdateHandler(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			new AlertDialog.Builder(activity.context).setTitle("下载进度")
					.setView(activity.downloadView)
					.setPositiveButton("隐藏更新", null).show();
			activity.downloadApk(activity.apkUrl);
			break;
		case 2:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(
					Uri.fromFile(new File(activity
							.getFilesDir(),
							"SportsAssistant.apk")),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
			break;
		case 3:
			// The percent is also kept in a static field, so it outlives this activity instance;
			// an arg1 of 40 shows "40%" and sets the bar to 40.
			SettingsActivity.downloadProgress = msg.arg1;
			activity.progressText.setText(SettingsActivity.downloadProgress + "%");
			activity.progressBar.setProgress(SettingsActivity.downloadProgress);
			break;
		}
		super.handleMessage(msg);
	}

}
