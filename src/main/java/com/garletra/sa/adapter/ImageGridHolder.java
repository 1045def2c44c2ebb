/*
 * Keeps the image and delete button of one grid cell, so recycled cells are rebound without
 * lookups.
 */
package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;

class ImageGridHolder {
    final ImageGridAdapter adapter;
    ImageView image;
    Button deleteButton;

    ImageGridHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
