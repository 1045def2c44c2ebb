package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumItemHolder {
    final AlbumAdapter2 adapter;
    ImageView image;
    TextView name;

    AlbumItemHolder(AlbumAdapter2 adapter) {
        this.adapter = adapter;
    }
}
