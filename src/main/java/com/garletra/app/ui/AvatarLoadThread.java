/*
 * Fetches the avatar from AppConfig.avatarUrl on its own thread, then passes the result to
 * center.avatarHandler, which sets the view on the handler's thread.
 */
package com.garletra.app.ui;

import android.graphics.Bitmap;
import android.os.Message;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.image.ImageUtils;

class AvatarLoadThread extends Thread {

	final PersonalCenter center;
	
	AvatarLoadThread(PersonalCenter center) {
		
		this.center = center;
	}
	
	@Override
	public void run() {

		super.run();
		
		// 尝试下载头像
		Bitmap avatarBitmap = ImageUtils.downloadBitmap(AppConfig.avatarUrl);
		// If the download returns null, the avatar falls back to a gender icon.
		if (avatarBitmap != null) {
			
			// 交给主线程显示
			Message msg = new Message();
			msg.obj = avatarBitmap;
			msg.what = 3;
			center.avatarHandler.sendMessage(msg);
			
		} else {
			
			// 男（1）或女（2）
			int sex = Integer.parseInt((String) center.userInfo.get("sex"));
			// The parsed value becomes msg.what directly, so "1" shows the first icon and "2" the
			// second; a non-numeric value makes parseInt throw, and run ends with no message sent.
			center.avatarHandler.sendEmptyMessage(sex);
		}
	}
}
