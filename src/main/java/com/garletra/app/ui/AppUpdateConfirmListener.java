/*
 * Confirm button of AppVersionHandler's update prompt. It sends message 1, which AppUpdateHandler
 * answers by showing the progress dialog and starting the download.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class AppUpdateConfirmListener implements DialogInterface.OnClickListener {

    final AppVersionHandler versionHandler;

    AppUpdateConfirmListener(AppVersionHandler versionHandler) {
        this.versionHandler = versionHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        versionHandler.activityList.handler.sendEmptyMessage(1);
    }

}
