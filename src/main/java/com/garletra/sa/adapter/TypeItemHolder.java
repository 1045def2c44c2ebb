/*
 * Keeps the button of one type cell for reuse across getView calls.
 */
package com.garletra.sa.adapter;

import android.widget.Button;

class TypeItemHolder {
    final ClubTypeAdapter adapter;
    Button button;

    TypeItemHolder(ClubTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
