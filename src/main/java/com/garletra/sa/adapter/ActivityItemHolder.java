package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ActivityItemHolder {
    final ActivityMemberAdapter2 adapter;
    TextView nameView;
    Button passButton, refusedButton;
    ImageView avatar;
    RelativeLayout layout;
    Object item;

    ActivityItemHolder(ActivityMemberAdapter2 adapter) {
        this.adapter = adapter;
    }
}
