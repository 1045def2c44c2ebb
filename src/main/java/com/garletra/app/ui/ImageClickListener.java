/*
 * Opens MagnifyPicActivity on a circle's pictures, starting at the tapped image.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final CircleDetails owner;

	ImageClickListener(CircleDetails act) {
		this.owner = act;
	}

	@Override
	public void onClick(View v) {
		// The three image ids map to indices 0 to 2. Any other view id leaves owner.index at its
		// earlier value.
		switch (v.getId()) {
		case R.id.circleImag1:
			owner.index = 0;
			break;
		case R.id.circleImag2:
			owner.index = 1;
			break;
		case R.id.circleImag3:
			owner.index = 2;
			break;
		}
		// The position and the picture URL array travel together in one Bundle under the "bundle"
		// extra.
		Bundle arg = new Bundle();
		arg.putInt("position", owner.index);
		arg.putStringArray("picUrls", owner.circleInfo.getPictures());
		Intent intent = new Intent(owner.context, MagnifyPicActivity.class);
		intent.putExtra("bundle", arg);
		owner.startActivity(intent);
	}
}
