/*
 * Opens PhotoActivity for a tapped album, passing the album's id and name taken from
 * PhotoAlbumList.albums.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ClubAlbumItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoAlbumList list;
	
	ClubAlbumItemClickListener(PhotoAlbumList list) {
		
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		list.intent = new Intent(list.context, PhotoActivity.class);
        // A tapped row maps to albums entry position + 3, so row 0 reads entry 3. albums must hold
        // at least position + 4 entries or get throws.
        list.intent.putExtra("albumId", (String) ((Map) list.albums.get(position + 3)).get("id"));
        list.intent.putExtra("name", (String) ((Map) list.albums.get(position + 3)).get("name"));
        list.startActivity(list.intent);
	}
}
