/*
 * Caches the views and bound item of one ApplyMessageAdapter row, so that click listeners and
 * response handlers can update that row directly.
 */
package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.TextView;

class ActivityRowHolder {
    final ApplyMessageAdapter adapter;
    TextView title, subtitle;
    Button acceptButton, rejectButton;
    Object item;

    ActivityRowHolder(ApplyMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
