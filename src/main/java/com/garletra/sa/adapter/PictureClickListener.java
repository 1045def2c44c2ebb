/*
 * Opens MagnifyPicActivity for a tapped picture. It passes every image URL under "picUrls" and the
 * tapped index under "position", inside a Bundle stored as the "bundle" extra.
 */
package com.garletra.sa.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garletra.app.ui.MagnifyPicActivity;

class PictureClickListener implements View.OnClickListener {
	final CircleAdapter adapter;
	int position;
	String[] imageUrls = null;

	public PictureClickListener(CircleAdapter adapter, String[] images, int position) {
		this.adapter = adapter;
		imageUrls = images;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putStringArray("picUrls", imageUrls);
		bundle.putInt("position", position);
		Intent it = new Intent(adapter.context, MagnifyPicActivity.class);
		it.putExtra("bundle", bundle);
		adapter.context.startActivity(it);
	}
}
