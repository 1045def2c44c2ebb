/*
 * Sets PersonalCenter's avatar view from messages sent by AvatarLoadThread: what 1 and 2 pick the
 * two built-in icons, and what 3 carries a downloaded Bitmap in obj.
 */
package com.garletra.app.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class AvatarHandler extends Handler {

	final PersonalCenter center;
	
	AvatarHandler(PersonalCenter center) {
		
		this.center = center;
	}
	
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		
		// Any other what value matches no case and leaves the image as it was.
		switch (msg.what) {
		
		case 1:
			center.userImageView.setImageResource(R.drawable.boy_icon);
			break;
		case 2:
			center.userImageView.setImageResource(R.drawable.girl_icon);
			break;
		case 3:
			Bitmap avatarBitmap = (Bitmap) msg.obj;
			center.userImageView.setImageBitmap(avatarBitmap);
			break;
		}
	}
}
