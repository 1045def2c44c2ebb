/*
 * Keeps the image and name views of one album cell, so recycled cells skip findViewById.
 */
package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClubAlbumHolder {
    final ClubAlbumAdapter adapter;
    ImageView image;
    TextView name;

    ClubAlbumHolder(ClubAlbumAdapter adapter) {
        this.adapter = adapter;
    }
}
