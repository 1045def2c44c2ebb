/*
 * Moves the selection highlight to the clicked type button. The old button gets the unselected
 * background, and the clicked one becomes selectedButton with the selected background. The
 * position is then stored and passed to the adapter's listener.
 */
package com.garletra.sa.adapter;

import android.view.View;
import android.widget.Button;

import com.garletra.app.ui.R;

class TypeClickListener implements View.OnClickListener {
    final ClubTypeAdapter adapter;
    private final int position;

    TypeClickListener(ClubTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (adapter.selectedButton != null) adapter.selectedButton.setBackgroundResource(R.drawable.type_false);
        adapter.selectedButton = (Button) v;
        adapter.selectedButton.setBackgroundResource(R.drawable.type_true);
        adapter.selectedType = position;
        adapter.listener.onTypeSelected(position);
    }
}
