/*
 * Turns upload messages into UI on the picture screen. Message 1 shows an uploaded notice whose
 * confirm button finishes the screen and whose other button keeps it open; message 2 toasts a
 * limit of three pictures per batch.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PicMessageHandler extends Handler {
	final PicActivity activity;

	PicMessageHandler(PicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			new AlertDialog.Builder(activity.context).setTitle("温馨提示：")
					.setMessage("图片已上传")
					.setNegativeButton("确定", new PicUploadFinishListener(this))
					.setPositiveButton("继续上传", null).show();
			break;
		case 2:
			Toast.makeText(activity.context, "一次最多三张", Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}

}
