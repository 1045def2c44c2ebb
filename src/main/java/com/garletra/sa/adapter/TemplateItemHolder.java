/*
 * Keeps the name view and check box of one template row, so recycled rows are rebound without
 * lookups.
 */
package com.garletra.sa.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class TemplateItemHolder {
    final TemplateAdapter adapter;
    TextView nameView;
    CheckBox checkBox;

    TemplateItemHolder(TemplateAdapter adapter) {
        this.adapter = adapter;
    }
}
