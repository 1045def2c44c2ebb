/*
 * Opens PicActivity with the image items of the tapped album, plus the picker's type and book id,
 * and then closes the album picker.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garletra.sa.model.Section;

import java.io.Serializable;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumSelect albumSelect;

	AlbumItemClickListener(AlbumSelect albumselect) {
		super();
		albumSelect = albumselect;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(albumSelect.getApplicationContext(),
				PicActivity.class);
		// The cast needs the Section's items to be Serializable, or the click throws
		// ClassCastException.
		intent.putExtra("imgList",
				(Serializable) ((Section) albumSelect.albums.get(position)).items);
		if (albumSelect.type != null) {
			intent.putExtra("type", albumSelect.type);
		}
		intent.putExtra("bookid", albumSelect.bookId);
		albumSelect.startActivity(intent);
		// Finishing the picker means going back from PicActivity skips it.
		albumSelect.finish();
	}

}
