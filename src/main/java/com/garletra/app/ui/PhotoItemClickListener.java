/*
 * Opens MagnifyPicActivity for a tapped photo. It passes the tapped position and all of photoUrls
 * in a Bundle under "bundle".
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoActivity activity;
	
	PhotoItemClickListener(PhotoActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // photoUrls is set by PhotoListHandler when the photo list loads.
        bundle.putStringArray("picUrls", activity.photoUrls);
        Intent intent = new Intent(activity.context, MagnifyPicActivity.class);
        intent.putExtra("bundle", bundle);
        // The tag extra is the fixed string "club_img/".
        intent.putExtra("tag", "club_img/");
		activity.startActivity(intent);
	}
	
}
