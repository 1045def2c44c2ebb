/*
 * Keeps the text views and image of one venue row, so recycled rows are rebound without lookups.
 */
package com.garletra.sa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VenuesItemHolder {
    final VenuesAdapter adapter;
    TextView name, time, address, area, type;
    ImageView image;

    VenuesItemHolder(VenuesAdapter adapter) {
        this.adapter = adapter;
    }
}
