/*
 * Removes the image path at the position captured when the cell was bound and redraws the grid,
 * which shifts each later image down one cell.
 */
package com.garletra.sa.adapter;

import android.view.View;

class ImageRemoveListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    ImageRemoveListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.paths.remove(position);
        adapter.notifyDataSetChanged();
    }
}
