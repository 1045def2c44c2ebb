/*
 * Handles a choice from PhotoAlbumList's popup menu.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhotoAlbumListItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoAlbumList list;
	
	PhotoAlbumListItemClickListener(PhotoAlbumList list) {
		
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The popup closes before either action so it is not left over the dialog or the next
		// screen.
		list.popupWindow.dismiss();
		
		// Row 0 adds a new album; any other row opens AlbumSelect.
		if (position == 0) {
			
			// 添加新相册
			list.showAddAlbumDialog();
			
		} else {
			
			// 跳到相册选择
			Intent intent = new Intent(list.context, AlbumSelect.class);
			// clubId is forwarded from the intent that started PhotoAlbumList.
			intent.putExtra("clubId", list.getIntent().getStringExtra("clubId"));
			list.startActivity(intent);
		
		}
	}
}
