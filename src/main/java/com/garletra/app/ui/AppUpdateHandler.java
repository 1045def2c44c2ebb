/*
 * Message handler that drives the app update on ActivityList. The codes arrive in order: 1 opens
 * the progress dialog and starts the download, 3 updates the shown percentage, 2 launches the
 * package installer on the finished file, and 4 closes the dialog after a failed download. The
 * current percentage is kept in ActivityList's static progress field.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

class AppUpdateHandler extends Handler {

    final ActivityList activityList;

    AppUpdateHandler(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // Show the download progress dialog and start downloading
            activityList.dialogBuilder = new AlertDialog.Builder(
                    activityList.context);
            activityList.dialogBuilder.setTitle("下载进度");
            // footerView serves as the dialog body.
            activityList.dialogBuilder.setView(activityList.footerView);

            activityList.dialogBuilder.setNegativeButton(
                    "取消", new ActivityUpdateCancelListener(this));
            activityList.alertDialog = activityList.dialogBuilder.create();
            activityList.alertDialog.show();
            // The download starts only after the dialog is shown, so progress messages have a
            // dialog to update.
            activityList.downloadApk(activityList.apkUrl);
            break;
        case 2:
            // Download finished: open the installer
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start as a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This path must match the file name the download thread writes.
            intent.setDataAndType(
                    Uri.fromFile(new File(activityList
                            .getFilesDir(),
                            "SportsAssistant.apk")),
                    "application/vnd.android.package-archive");
            activityList.startActivity(intent);
            break;
        case 3:
            // arg1 carries the percent; for example, 50 shows "50%" and sets the bar to 50.
            ActivityList.progress = msg.arg1;
            activityList.footerText.setText(ActivityList.progress + "%");
            activityList.progressBar.setProgress(ActivityList.progress);
            break;
        case 4:
            activityList.alertDialog.dismiss();
            Toast.makeText(activityList.context, "未检测到外部储存卡",
                    Toast.LENGTH_LONG).show();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }

}
