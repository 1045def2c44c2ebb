/*
 * Cancel button of the download progress dialog built by AppUpdateHandler; it closes that dialog
 * through ActivityList's alertDialog field.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class ActivityUpdateCancelListener implements DialogInterface.OnClickListener {

    final AppUpdateHandler updateHandler;

    ActivityUpdateCancelListener(AppUpdateHandler updateHandler) {
        this.updateHandler = updateHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updateHandler.activityList.alertDialog.dismiss();
    }

}
