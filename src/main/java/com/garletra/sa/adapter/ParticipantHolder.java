/*
 * Holds the name view, avatar, layout and two buttons of one row, plus the item it was last bound
 * to, together with its ParticipantAdapter.
 */
package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ParticipantHolder {
    final ParticipantAdapter adapter;
    TextView nameView;
    Button signInButton, noShowButton;
    ImageView avatar;
    RelativeLayout layout;
    Object item;

    ParticipantHolder(ParticipantAdapter adapter) {
        this.adapter = adapter;
    }
}
